package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.accesslist.ConsPathAccessList;
import tom.library.adt.bytecode.types.accesslist.EmptyPathAccessList;
import tom.library.adt.bytecode.types.accesslist.ConsAccessList;
import tom.library.adt.bytecode.types.accesslist.EmptyAccessList;
import tom.library.adt.bytecode.types.accesslist.PathAccessList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the AccessList terms: tests answer false and slot accessors throw unless the runtime
 * constructor overrides them.
 */
public abstract class AccessList extends BytecodeAbstractType
 {
  /**
   * Protected so that only subclasses create instances.
   */
  protected AccessList() {}
  /** returns true if the top symbol is 'ConsPathAccessList' */
  public boolean isConsPathAccessList() { return false; }
  /** returns true if the top symbol is 'EmptyPathAccessList' */
  public boolean isEmptyPathAccessList() { return false; }
  /** returns true if the top symbol is 'ConsAccessList' */
  public boolean isConsAccessList() { return false; }
  /** returns true if the top symbol is 'EmptyAccessList' */
  public boolean isEmptyAccessList() { return false; }
  /** returns the value of the slot 'HeadPathAccessList' */
  public int getHeadPathAccessList() {
    // Reached whenever the runtime class does not override this getter; the same rule holds for
    // every slot getter and setter below.
    throw new UnsupportedOperationException("This AccessList has no HeadPathAccessList");
  }
  public AccessList setHeadPathAccessList(int _arg) {
    throw new UnsupportedOperationException("This AccessList has no HeadPathAccessList");
  }
  /** returns the value of the slot 'TailPathAccessList' */
  public AccessList getTailPathAccessList() {
    throw new UnsupportedOperationException("This AccessList has no TailPathAccessList");
  }
  public AccessList setTailPathAccessList(AccessList _arg) {
    throw new UnsupportedOperationException("This AccessList has no TailPathAccessList");
  }
  /** returns the value of the slot 'HeadAccessList' */
  public Access getHeadAccessList() {
    throw new UnsupportedOperationException("This AccessList has no HeadAccessList");
  }
  public AccessList setHeadAccessList(Access _arg) {
    throw new UnsupportedOperationException("This AccessList has no HeadAccessList");
  }
  /** returns the value of the slot 'TailAccessList' */
  public AccessList getTailAccessList() {
    throw new UnsupportedOperationException("This AccessList has no TailAccessList");
  }
  public AccessList setTailAccessList(AccessList _arg) {
    throw new UnsupportedOperationException("This AccessList has no TailAccessList");
  }
  // converter used when no ATermConverter is given
  protected static IdConverter idConv = new IdConverter();
  @Override
  public aterm.ATerm toATerm() {
    return null ;
  }
  /**
   * Uses the shared IdConverter, so the term is read as given.
   */
  public static AccessList fromTerm(aterm.ATerm trm) {
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static AccessList fromString(String s) {
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static AccessList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static AccessList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs once and all candidates parse its result; an error message still names
    // the unconverted trm.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<AccessList> results = new java.util.ArrayList<AccessList>();
    AccessList tmp;
    // All six candidates are tried. On a tie the earliest in this order wins, so
    // ConsPathAccessList is preferred over every other match.
    tmp = ConsPathAccessList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyPathAccessList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = ConsAccessList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyAccessList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // Fully qualified because the simple name AccessList here means this abstract sort, not the
    // class in the accesslist package.
    tmp = tom.library.adt.bytecode.types.accesslist.AccessList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // PathAccessList is tried last and is returned alone only when nothing earlier matched.
    tmp = PathAccessList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // No match throws IllegalArgumentException. Several matches log a warning under "AccessList"
    // and return the first.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a AccessList");
      case 1:
        return results.get(0);
      default:
          java.util.logging.Logger.getLogger("AccessList").log(java.util.logging.Level.WARNING,
              "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
              new Object[]{results.toString(),"tom.library.adt.bytecode.types.AccessList"
              , results.get(0).toString()});
        return results.get(0);
    }
  }
  // the fromString method is implemented using the fromTerm method
  public static AccessList fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static AccessList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      // This throws IllegalArgumentException, unlike the collection accessors below, which throw
      // UnsupportedOperationException.
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public AccessList reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Integer> getCollectionPathAccessList() {
      throw new UnsupportedOperationException("This AccessList cannot be converted into a Collection"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Access> getCollectionAccessList() {
      throw new UnsupportedOperationException("This AccessList cannot be converted into a Collection"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<AccessList> enumAccessList = null;
    /**
     * Placeholder for this sort's own enumeration while it is being built.
     */
    public final static Enumeration<AccessList> tmpenumAccessList = new Enumeration<AccessList>((LazyList<Finite<AccessList>>) null);
    /**
     * Built on the first call and cached; later calls return the same object.
     */
    public static Enumeration<AccessList> getEnumeration() {
      if (enumAccessList == null) {
        // No operator of AccessList is enumerated: the enumeration has no part.
        enumAccessList = new Enumeration<AccessList>(Enumeration.<AccessList>singleton(null).parts().tail());
        // Set after the assignment so the placeholder forwards to the finished, part-less
        // enumeration.
        tmpenumAccessList.p1 = new P1<LazyList<Finite<AccessList>>>() {
          public LazyList<Finite<AccessList>> _1() {return enumAccessList.parts();}}; 
      }
      return enumAccessList;
    }

}
