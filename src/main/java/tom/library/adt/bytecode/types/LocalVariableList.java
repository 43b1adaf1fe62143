package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.localvariablelist.ConsPathLocalVariableList;
import tom.library.adt.bytecode.types.localvariablelist.EmptyPathLocalVariableList;
import tom.library.adt.bytecode.types.localvariablelist.ConsLocalVariableList;
import tom.library.adt.bytecode.types.localvariablelist.EmptyLocalVariableList;
import tom.library.adt.bytecode.types.localvariablelist.PathLocalVariableList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the LocalVariableList terms: tests answer false and slot accessors throw unless the runtime
 * constructor overrides them.
 */
public abstract class LocalVariableList extends BytecodeAbstractType
 {
  /**
   * Only subclasses can construct a LocalVariableList; the class is abstract and this is its sole
   * constructor.
   */
  protected LocalVariableList() {}
  /** returns true if the top symbol is 'ConsPathLocalVariableList' */
  public boolean isConsPathLocalVariableList() { return false; }
  /** returns true if the top symbol is 'EmptyPathLocalVariableList' */
  public boolean isEmptyPathLocalVariableList() { return false; }
  /** returns true if the top symbol is 'ConsLocalVariableList' */
  public boolean isConsLocalVariableList() { return false; }
  /** returns true if the top symbol is 'EmptyLocalVariableList' */
  public boolean isEmptyLocalVariableList() { return false; }
  /** returns the value of the slot 'HeadPathLocalVariableList' */
  public int getHeadPathLocalVariableList() {
    throw new UnsupportedOperationException("This LocalVariableList has no HeadPathLocalVariableList");
  }
  /**
   * A setter returns a LocalVariableList rather than void. At this level it always throws; it
   * works only where a constructor with this slot overrides it.
   */
  public LocalVariableList setHeadPathLocalVariableList(int _arg) {
    throw new UnsupportedOperationException("This LocalVariableList has no HeadPathLocalVariableList");
  }
  /** returns the value of the slot 'TailPathLocalVariableList' */
  public LocalVariableList getTailPathLocalVariableList() {
    throw new UnsupportedOperationException("This LocalVariableList has no TailPathLocalVariableList");
  }
  public LocalVariableList setTailPathLocalVariableList(LocalVariableList _arg) {
    throw new UnsupportedOperationException("This LocalVariableList has no TailPathLocalVariableList");
  }
  /** returns the value of the slot 'HeadLocalVariableList' */
  public LocalVariable getHeadLocalVariableList() {
    throw new UnsupportedOperationException("This LocalVariableList has no HeadLocalVariableList");
  }
  public LocalVariableList setHeadLocalVariableList(LocalVariable _arg) {
    throw new UnsupportedOperationException("This LocalVariableList has no HeadLocalVariableList");
  }
  /** returns the value of the slot 'TailLocalVariableList' */
  public LocalVariableList getTailLocalVariableList() {
    throw new UnsupportedOperationException("This LocalVariableList has no TailLocalVariableList");
  }
  public LocalVariableList setTailLocalVariableList(LocalVariableList _arg) {
    throw new UnsupportedOperationException("This LocalVariableList has no TailLocalVariableList");
  }
  // converter used when no ATermConverter is given
  protected static IdConverter idConv = new IdConverter();
  @Override
  public aterm.ATerm toATerm() {
    // At the sort level no term is built. Callers get null unless the runtime constructor
    // overrides this method.
    return null ;
  }
  /**
   * Uses the shared IdConverter, so the term is read as given.
   */
  public static LocalVariableList fromTerm(aterm.ATerm trm) {
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static LocalVariableList fromString(String s) {
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static LocalVariableList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static LocalVariableList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Every candidate below sees the converted term, and atConv is passed on so nested subterms
    // are converted the same way.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<LocalVariableList> results = new java.util.ArrayList<LocalVariableList>();
    LocalVariableList tmp;
    // Each constructor's fromTerm returns null when the term does not match it. Candidates are
    // tried in a fixed order, so this order decides which match wins on ambiguity.
    tmp = ConsPathLocalVariableList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyPathLocalVariableList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = ConsLocalVariableList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyLocalVariableList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // This is qualified by package because a class of the same simple name sits in the
    // localvariablelist package.
    tmp = tom.library.adt.bytecode.types.localvariablelist.LocalVariableList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = PathLocalVariableList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // The result depends on how many matches there are. With none, the exception names the
    // original trm, not the converted one. With one, that match is returned. With two or more, a
    // warning is logged and the earliest candidate in try order wins.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a LocalVariableList");
      case 1:
        return results.get(0);
      default:
          java.util.logging.Logger.getLogger("LocalVariableList").log(java.util.logging.Level.WARNING,
              "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
              new Object[]{results.toString(),"tom.library.adt.bytecode.types.LocalVariableList"
              , results.get(0).toString()});
        return results.get(0);
    }
  }
  // the fromString method is implemented using the fromTerm method
  public static LocalVariableList fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static LocalVariableList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      // This throws IllegalArgumentException, unlike the slot accessors, which throw
      // UnsupportedOperationException.
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public LocalVariableList reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Integer> getCollectionPathLocalVariableList() {
      throw new UnsupportedOperationException("This LocalVariableList cannot be converted into a Collection"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<LocalVariable> getCollectionLocalVariableList() {
      throw new UnsupportedOperationException("This LocalVariableList cannot be converted into a Collection"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<LocalVariableList> enumLocalVariableList = null;
    /**
     * Placeholder for this sort's own enumeration while it is being built.
     */
    public final static Enumeration<LocalVariableList> tmpenumLocalVariableList = new Enumeration<LocalVariableList>((LazyList<Finite<LocalVariableList>>) null);
    public static Enumeration<LocalVariableList> getEnumeration() {
      // The enumeration is built on the first call only; later calls return the same object.
      if (enumLocalVariableList == null) {
        // No operator of LocalVariableList is enumerated: the enumeration has no part.
        enumLocalVariableList = new Enumeration<LocalVariableList>(Enumeration.<LocalVariableList>singleton(null).parts().tail());
        // The placeholder's parts are pointed at the real enumeration, read only when _1() is
        // called. Enumerations built from tmpenumLocalVariableList before this call therefore
        // follow the real one.
        tmpenumLocalVariableList.p1 = new P1<LazyList<Finite<LocalVariableList>>>() {
          public LazyList<Finite<LocalVariableList>> _1() {return enumLocalVariableList.parts();}}; 
      }
      return enumLocalVariableList;
    }

}
