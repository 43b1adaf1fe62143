package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.intlist.ConsIntList;
import tom.library.adt.bytecode.types.intlist.EmptyIntList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the IntList terms: tests answer false and slot accessors throw unless the runtime
 * constructor overrides them.
 */
public abstract class IntList extends BytecodeAbstractType
 {
  /**
   * Only subclasses can create instances; this sort itself is never a concrete term.
   */
  protected IntList() {}
  /** returns true if the top symbol is 'ConsIntList' */
  public boolean isConsIntList() { return false; }
  /** returns true if the top symbol is 'EmptyIntList' */
  public boolean isEmptyIntList() { return false; }
  /** returns the value of the slot 'HeadIntList' */
  public int getHeadIntList() {
    // Slot getters and setters throw here, so a constructor that owns the slot must override both.
    throw new UnsupportedOperationException("This IntList has no HeadIntList");
  }
  public IntList setHeadIntList(int _arg) {
    throw new UnsupportedOperationException("This IntList has no HeadIntList");
  }
  /** returns the value of the slot 'TailIntList' */
  public IntList getTailIntList() {
    throw new UnsupportedOperationException("This IntList has no TailIntList");
  }
  public IntList setTailIntList(IntList _arg) {
    throw new UnsupportedOperationException("This IntList has no TailIntList");
  }
  // converter used when no ATermConverter is given
  protected static IdConverter idConv = new IdConverter();
  @Override
  public aterm.ATerm toATerm() {
    // There is no term form at this level: null unless an overriding constructor supplies one.
    return null ;
  }
  /**
   * Uses the shared IdConverter, so the term is read as given.
   */
  public static IntList fromTerm(aterm.ATerm trm) {
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static IntList fromString(String s) {
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static IntList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static IntList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs once, and each candidate below gets the converted term and the converter
    // too.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<IntList> results = new java.util.ArrayList<IntList>();
    IntList tmp;
    // All three candidates are always tried, and the order of these blocks decides the winner when
    // more than one accepts.
    tmp = ConsIntList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyIntList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // Fully qualified because the class in the intlist package has the same simple name as this
    // sort.
    tmp = tom.library.adt.bytecode.types.intlist.IntList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // With no match this throws, naming the unconverted input. One match is returned. Several
    // matches log a warning and keep the first one added.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a IntList");
      case 1:
        return results.get(0);
      default:
          java.util.logging.Logger.getLogger("IntList").log(java.util.logging.Level.WARNING,
              "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
              new Object[]{results.toString(),"tom.library.adt.bytecode.types.IntList"
              , results.get(0).toString()});
        return results.get(0);
    }
  }
  // the fromString method is implemented using the fromTerm method
  public static IntList fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static IntList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      // Throws IllegalArgumentException, not the UnsupportedOperationException thrown by the slot
      // accessors.
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public IntList reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Integer> getCollectionIntList() {
      throw new UnsupportedOperationException("This IntList cannot be converted into a Collection"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<IntList> enumIntList = null;
    /**
     * Placeholder for this sort's own enumeration while it is being built.
     */
    public final static Enumeration<IntList> tmpenumIntList = new Enumeration<IntList>((LazyList<Finite<IntList>>) null);
    /**
     * Built on the first call and reused afterwards.
     */
    public static Enumeration<IntList> getEnumeration() {
      if (enumIntList == null) {
        // No operator of IntList is enumerated: the enumeration has no part.
        enumIntList = new Enumeration<IntList>(Enumeration.<IntList>singleton(null).parts().tail());
        // The placeholder is linked lazily, so users of it see the finished parts when forced.
        tmpenumIntList.p1 = new P1<LazyList<Finite<IntList>>>() {
          public LazyList<Finite<IntList>> _1() {return enumIntList.parts();}}; 
      }
      return enumIntList;
    }

}
