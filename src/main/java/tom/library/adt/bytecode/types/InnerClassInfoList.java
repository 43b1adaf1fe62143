package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.innerclassinfolist.ConsPathInnerClassInfoList;
import tom.library.adt.bytecode.types.innerclassinfolist.EmptyPathInnerClassInfoList;
import tom.library.adt.bytecode.types.innerclassinfolist.PathInnerClassInfoList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the InnerClassInfoList terms: tests answer false and slot accessors throw unless the runtime
 * constructor overrides them.
 */
public abstract class InnerClassInfoList extends BytecodeAbstractType
 {
  protected InnerClassInfoList() {}
  /** returns true if the top symbol is 'ConsPathInnerClassInfoList' */
  public boolean isConsPathInnerClassInfoList() { return false; }
  /** returns true if the top symbol is 'EmptyPathInnerClassInfoList' */
  public boolean isEmptyPathInnerClassInfoList() { return false; }
  /** returns the value of the slot 'HeadPathInnerClassInfoList' */
  public int getHeadPathInnerClassInfoList() {
    // Throws on this root; only a constructor class that overrides it holds the slot.
    throw new UnsupportedOperationException("This InnerClassInfoList has no HeadPathInnerClassInfoList");
  }
  public InnerClassInfoList setHeadPathInnerClassInfoList(int _arg) {
    // Setters throw here too instead of returning a new term.
    throw new UnsupportedOperationException("This InnerClassInfoList has no HeadPathInnerClassInfoList");
  }
  /** returns the value of the slot 'TailPathInnerClassInfoList' */
  public InnerClassInfoList getTailPathInnerClassInfoList() {
    throw new UnsupportedOperationException("This InnerClassInfoList has no TailPathInnerClassInfoList");
  }
  public InnerClassInfoList setTailPathInnerClassInfoList(InnerClassInfoList _arg) {
    throw new UnsupportedOperationException("This InnerClassInfoList has no TailPathInnerClassInfoList");
  }
  // converter used when no ATermConverter is given
  protected static IdConverter idConv = new IdConverter();
  @Override
  public aterm.ATerm toATerm() {
    // Null at this level unless a subclass overrides it.
    return null ;
  }
  /**
   * Uses the shared IdConverter, so the term is read as given.
   */
  public static InnerClassInfoList fromTerm(aterm.ATerm trm) {
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static InnerClassInfoList fromString(String s) {
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static InnerClassInfoList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static InnerClassInfoList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Convert once, then offer the same converted term and the same converter to every
    // constructor.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<InnerClassInfoList> results = new java.util.ArrayList<InnerClassInfoList>();
    InnerClassInfoList tmp;
    // Each constructor answers null when the term is not its own. The order of these attempts
    // decides which candidate wins when more than one matches.
    tmp = ConsPathInnerClassInfoList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyPathInnerClassInfoList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = PathInnerClassInfoList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // Zero matches throw, one match is returned, and several log a warning listing all candidates
    // and return the first one tried.
    switch(results.size()) {
      case 0:
        // The message shows the term as given, not the converted one.
        throw new IllegalArgumentException(trm + " is not a InnerClassInfoList");
      case 1:
        return results.get(0);
      default:
          java.util.logging.Logger.getLogger("InnerClassInfoList").log(java.util.logging.Level.WARNING,
              "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
              new Object[]{results.toString(),"tom.library.adt.bytecode.types.InnerClassInfoList"
              , results.get(0).toString()});
        return results.get(0);
    }
  }
  // the fromString method is implemented using the fromTerm method
  public static InnerClassInfoList fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static InnerClassInfoList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      // Throws IllegalArgumentException on this root, while the slot accessors above throw
      // UnsupportedOperationException.
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public InnerClassInfoList reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Integer> getCollectionPathInnerClassInfoList() {
      throw new UnsupportedOperationException("This InnerClassInfoList cannot be converted into a Collection"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<InnerClassInfoList> enumInnerClassInfoList = null;
    /**
     * Placeholder for this sort's own enumeration while it is being built.
     */
    public final static Enumeration<InnerClassInfoList> tmpenumInnerClassInfoList = new Enumeration<InnerClassInfoList>((LazyList<Finite<InnerClassInfoList>>) null);
    public static Enumeration<InnerClassInfoList> getEnumeration() {
      if (enumInnerClassInfoList == null) {
        // No operator of InnerClassInfoList is enumerated: the enumeration has no part.
        enumInnerClassInfoList = new Enumeration<InnerClassInfoList>(Enumeration.<InnerClassInfoList>singleton(null).parts().tail());
        // Filled after enumInnerClassInfoList is assigned; _1 reads that field on each call, so
        // the placeholder mirrors these parts.
        tmpenumInnerClassInfoList.p1 = new P1<LazyList<Finite<InnerClassInfoList>>>() {
          public LazyList<Finite<InnerClassInfoList>> _1() {return enumInnerClassInfoList.parts();}}; 
      }
      return enumInnerClassInfoList;
    }

}
