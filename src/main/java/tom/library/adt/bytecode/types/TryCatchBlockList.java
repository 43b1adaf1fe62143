package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.trycatchblocklist.ConsPathTryCatchBlockList;
import tom.library.adt.bytecode.types.trycatchblocklist.EmptyPathTryCatchBlockList;
import tom.library.adt.bytecode.types.trycatchblocklist.ConsTryCatchBlockList;
import tom.library.adt.bytecode.types.trycatchblocklist.EmptyTryCatchBlockList;
import tom.library.adt.bytecode.types.trycatchblocklist.PathTryCatchBlockList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the TryCatchBlockList terms: tests answer false and slot accessors throw unless the runtime
 * constructor overrides them.
 */
public abstract class TryCatchBlockList extends BytecodeAbstractType
 {
  protected TryCatchBlockList() {}
  /** returns true if the top symbol is 'ConsPathTryCatchBlockList' */
  public boolean isConsPathTryCatchBlockList() { return false; }
  /** returns true if the top symbol is 'EmptyPathTryCatchBlockList' */
  public boolean isEmptyPathTryCatchBlockList() { return false; }
  /** returns true if the top symbol is 'ConsTryCatchBlockList' */
  public boolean isConsTryCatchBlockList() { return false; }
  /** returns true if the top symbol is 'EmptyTryCatchBlockList' */
  public boolean isEmptyTryCatchBlockList() { return false; }
  /** returns the value of the slot 'HeadPathTryCatchBlockList' */
  public int getHeadPathTryCatchBlockList() {
    throw new UnsupportedOperationException("This TryCatchBlockList has no HeadPathTryCatchBlockList");
  }
  public TryCatchBlockList setHeadPathTryCatchBlockList(int _arg) {
    throw new UnsupportedOperationException("This TryCatchBlockList has no HeadPathTryCatchBlockList");
  }
  /** returns the value of the slot 'TailPathTryCatchBlockList' */
  public TryCatchBlockList getTailPathTryCatchBlockList() {
    throw new UnsupportedOperationException("This TryCatchBlockList has no TailPathTryCatchBlockList");
  }
  public TryCatchBlockList setTailPathTryCatchBlockList(TryCatchBlockList _arg) {
    throw new UnsupportedOperationException("This TryCatchBlockList has no TailPathTryCatchBlockList");
  }
  /** returns the value of the slot 'HeadTryCatchBlockList' */
  public TryCatchBlock getHeadTryCatchBlockList() {
    throw new UnsupportedOperationException("This TryCatchBlockList has no HeadTryCatchBlockList");
  }
  public TryCatchBlockList setHeadTryCatchBlockList(TryCatchBlock _arg) {
    throw new UnsupportedOperationException("This TryCatchBlockList has no HeadTryCatchBlockList");
  }
  /** returns the value of the slot 'TailTryCatchBlockList' */
  public TryCatchBlockList getTailTryCatchBlockList() {
    throw new UnsupportedOperationException("This TryCatchBlockList has no TailTryCatchBlockList");
  }
  public TryCatchBlockList setTailTryCatchBlockList(TryCatchBlockList _arg) {
    throw new UnsupportedOperationException("This TryCatchBlockList has no TailTryCatchBlockList");
  }
  // converter used when no ATermConverter is given
  protected static IdConverter idConv = new IdConverter();
  @Override
  public aterm.ATerm toATerm() {
    // Always null here, so a caller serialising this sort gets no term back.
    return null ;
  }
  /**
   * Uses the shared IdConverter, so the term is read as given.
   */
  public static TryCatchBlockList fromTerm(aterm.ATerm trm) {
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static TryCatchBlockList fromString(String s) {
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static TryCatchBlockList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static TryCatchBlockList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The term is converted once, and the same converted term goes to every candidate. atConv must
    // not be null, because this first call on it would throw NullPointerException.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    // Every candidate is tried, not just up to the first match, so that an ambiguous term can be
    // detected below.
    java.util.ArrayList<TryCatchBlockList> results = new java.util.ArrayList<TryCatchBlockList>();
    TryCatchBlockList tmp;
    tmp = ConsPathTryCatchBlockList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyPathTryCatchBlockList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = ConsTryCatchBlockList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyTryCatchBlockList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // Fully qualified, because the plain name TryCatchBlockList here means this enclosing sort,
    // not the operator class of the same name in the trycatchblocklist package.
    tmp = tom.library.adt.bytecode.types.trycatchblocklist.TryCatchBlockList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = PathTryCatchBlockList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // No result throws, with the unconverted trm in the message. One result is returned. With
    // more, the earliest in the try order wins: if both ConsTryCatchBlockList and
    // PathTryCatchBlockList accepted a term, results would hold 2 entries and the Cons reading
    // would be returned. Reordering the six attempts therefore changes which reading is chosen.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a TryCatchBlockList");
      case 1:
        return results.get(0);
      default:
          // Logged at WARNING on the logger named "TryCatchBlockList". {0} is the whole candidate
          // list, {1} the sort name and {2} the element returned.
          java.util.logging.Logger.getLogger("TryCatchBlockList").log(java.util.logging.Level.WARNING,
              "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
              new Object[]{results.toString(),"tom.library.adt.bytecode.types.TryCatchBlockList"
              , results.get(0).toString()});
        return results.get(0);
    }
  }
  // the fromString method is implemented using the fromTerm method
  public static TryCatchBlockList fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static TryCatchBlockList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public TryCatchBlockList reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Integer> getCollectionPathTryCatchBlockList() {
      throw new UnsupportedOperationException("This TryCatchBlockList cannot be converted into a Collection"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<TryCatchBlock> getCollectionTryCatchBlockList() {
      throw new UnsupportedOperationException("This TryCatchBlockList cannot be converted into a Collection"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<TryCatchBlockList> enumTryCatchBlockList = null;
    /**
     * Placeholder for this sort's own enumeration while it is being built.
     */
    public final static Enumeration<TryCatchBlockList> tmpenumTryCatchBlockList = new Enumeration<TryCatchBlockList>((LazyList<Finite<TryCatchBlockList>>) null);
    public static Enumeration<TryCatchBlockList> getEnumeration() {
      // Built on the first call and cached after that. singleton(null) gives one part, and tail()
      // removes it, so this enumeration has zero parts and yields no list.
      if (enumTryCatchBlockList == null) {
        // No operator of TryCatchBlockList is enumerated: the enumeration has no part.
        enumTryCatchBlockList = new Enumeration<TryCatchBlockList>(Enumeration.<TryCatchBlockList>singleton(null).parts().tail());
        // The placeholder's p1 is set only here, so references to tmpenumTryCatchBlockList see
        // parts only after this method has run once.
        tmpenumTryCatchBlockList.p1 = new P1<LazyList<Finite<TryCatchBlockList>>>() {
          public LazyList<Finite<TryCatchBlockList>> _1() {return enumTryCatchBlockList.parts();}}; 
      }
      return enumTryCatchBlockList;
    }

}
