package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.localvariable.ConsPathLocalVariable;
import tom.library.adt.bytecode.types.localvariable.EmptyPathLocalVariable;
import tom.library.adt.bytecode.types.localvariable.PathLocalVariable;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the LocalVariable terms: tests answer false and slot accessors throw unless the runtime
 * constructor overrides them.
 */
public abstract class LocalVariable extends BytecodeAbstractType
 {
  /**
   * Only subclasses can create instances; this sort itself is never a concrete term.
   */
  protected LocalVariable() {}
  /** returns true if the top symbol is 'ConsPathLocalVariable' */
  public boolean isConsPathLocalVariable() { return false; }
  /** returns true if the top symbol is 'EmptyPathLocalVariable' */
  public boolean isEmptyPathLocalVariable() { return false; }
  /** returns the value of the slot 'HeadPathLocalVariable' */
  public int getHeadPathLocalVariable() {
    // Slot getters and setters throw here, so a constructor that owns the slot must override both.
    throw new UnsupportedOperationException("This LocalVariable has no HeadPathLocalVariable");
  }
  public LocalVariable setHeadPathLocalVariable(int _arg) {
    throw new UnsupportedOperationException("This LocalVariable has no HeadPathLocalVariable");
  }
  /** returns the value of the slot 'TailPathLocalVariable' */
  public LocalVariable getTailPathLocalVariable() {
    throw new UnsupportedOperationException("This LocalVariable has no TailPathLocalVariable");
  }
  public LocalVariable setTailPathLocalVariable(LocalVariable _arg) {
    throw new UnsupportedOperationException("This LocalVariable has no TailPathLocalVariable");
  }
  // converter used when no ATermConverter is given
  protected static IdConverter idConv = new IdConverter();
  @Override
  public aterm.ATerm toATerm() {
    // There is no term form at this level, so callers get null unless the concrete constructor
    // overrides this.
    return null ;
  }
  /**
   * Uses the shared IdConverter, so the term is read as given.
   */
  public static LocalVariable fromTerm(aterm.ATerm trm) {
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static LocalVariable fromString(String s) {
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static LocalVariable fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static LocalVariable fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs once here, and each candidate below gets both the converted term and the
    // converter.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<LocalVariable> results = new java.util.ArrayList<LocalVariable>();
    LocalVariable tmp;
    // All three candidates are always tried. The order of these blocks decides which one wins when
    // several accept the term.
    tmp = ConsPathLocalVariable.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyPathLocalVariable.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // PathLocalVariable comes last, so it is chosen only when neither path constructor above
    // accepts the term.
    tmp = PathLocalVariable.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // With no match this throws, naming the term as passed in, before conversion. One match is
    // returned. Several matches log a warning and keep the first one added.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a LocalVariable");
      case 1:
        return results.get(0);
      default:
          java.util.logging.Logger.getLogger("LocalVariable").log(java.util.logging.Level.WARNING,
              "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
              new Object[]{results.toString(),"tom.library.adt.bytecode.types.LocalVariable"
              , results.get(0).toString()});
        return results.get(0);
    }
  }
  // the fromString method is implemented using the fromTerm method
  public static LocalVariable fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static LocalVariable fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      // List operations throw IllegalArgumentException here, unlike the slot accessors above, so a
      // caller catching only one kind misses the other.
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public LocalVariable reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Integer> getCollectionPathLocalVariable() {
      // Throws unless a list constructor overrides it.
      throw new UnsupportedOperationException("This LocalVariable cannot be converted into a Collection"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<LocalVariable> enumLocalVariable = null;
    /**
     * Placeholder for this sort's own enumeration while it is being built.
     */
    public final static Enumeration<LocalVariable> tmpenumLocalVariable = new Enumeration<LocalVariable>((LazyList<Finite<LocalVariable>>) null);
    /**
     * Built on the first call and reused afterwards, so later calls return the same object.
     */
    public static Enumeration<LocalVariable> getEnumeration() {
      if (enumLocalVariable == null) {
        // No operator of LocalVariable is enumerated: the enumeration has no part.
        enumLocalVariable = new Enumeration<LocalVariable>(Enumeration.<LocalVariable>singleton(null).parts().tail());
        // The placeholder is linked lazily. Anything built on it before this call sees the
        // finished parts once it is forced.
        tmpenumLocalVariable.p1 = new P1<LazyList<Finite<LocalVariable>>>() {
          public LazyList<Finite<LocalVariable>> _1() {return enumLocalVariable.parts();}}; 
      }
      return enumLocalVariable;
    }

}
