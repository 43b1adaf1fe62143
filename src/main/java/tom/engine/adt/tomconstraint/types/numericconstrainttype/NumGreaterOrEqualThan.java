/*
 * Provides a data-free constraint constant whose only instance is built at class load and reused
 * by make(), setChildren, fromTerm and funMake. Static initialization first computes the hash
 * through hashFunction and then builds that instance. The cached hash serves hashCode() and the
 * hash-first ordering in compareTo, while compareToLPO orders by name alone. For ATerm exchange,
 * toATerm produces an unquoted application with no arguments, and fromTerm accepts a matching one
 * and returns null for anything else.
 */
package tom.engine.adt.tomconstraint.types.numericconstrainttype;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.NumericConstraintType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final  class NumGreaterOrEqualThan extends NumericConstraintType implements Visitable {
  
  
  /**
   * Compared with the ATerm function name in fromTerm; it carries the same text that symbolName()
   * returns.
   */
  private static String symbolName = "NumGreaterOrEqualThan";
  

  private NumGreaterOrEqualThan() {}

  /**
   * Computed once before gomProto is built, because static initializers run in textual order;
   * hashCode() and compareTo both read this cached value.
   */
  private static int hashCode = hashFunction();

  private static NumGreaterOrEqualThan gomProto = (NumGreaterOrEqualThan) NumGreaterOrEqualThan.factory.build(new NumGreaterOrEqualThan());
  
  /**
   * Constructor that builds a term rooted by NumGreaterOrEqualThan
   */
  public static NumGreaterOrEqualThan make() {
    return gomProto;
  }
  
  

  public String symbolName() {
    return "NumGreaterOrEqualThan";
  }

  
  private static int getArity() {return 0;}
  
  public SharedObject duplicate() {
    return this;
  }
  
  @SuppressWarnings("unchecked")
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("NumGreaterOrEqualThan(");
    buffer.append(")");
  }
  
  public int compareToLPO(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType)o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    else {
      throw new RuntimeException("Unable to compare");
    }
  }
  
  
  public int compareTo(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType)o;
    if(ao == this) { return 0; }
    // Example: with a hash of 5 here and 9 in the other term, the result is -1 without looking at
    // names; equal hashes fall through to the name comparison.
    if(hashCode != ao.hashCode()) { return hashCode < ao.hashCode() ? -1 : 1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    else {
      // Equal names and equal hashes on distinct objects leave nothing else to compare, so the
      // comparison gives up with an exception.
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public final int hashCode() {
    return hashCode;
  }
  
  /**
   * True for any NumGreaterOrEqualThan because there is no content to compare; false for null and
   * for other constructors.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof NumGreaterOrEqualThan) {
      return true;
    }
    else {
      return false;
    }
  }

  

  
  /** Checks this term corresponds to the constructor NumGreaterOrEqualThan */
  
  public boolean isNumGreaterOrEqualThan() { return true; }
  
  
  public aterm.ATerm toATerm() {
    // A non-null superclass result is returned as is, and no new application is built.
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[0]);
  }
  
  
  
  
  
  /**
  * Conversion from ATerm
  */
  public static NumericConstraintType fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // The arity is not checked; a name match on an unquoted symbol is enough to return the
      // shared instance, and any other input yields null.
      if (symbolName.equals(appl.getName())
        && !appl.getAFun().isQuoted()) {
          return make();
      }
    }
    return null;
  }
  
  
  /**
   * Returns the number of childs of the term
   */
  public int getChildCount() {
    return 0;
  }
  
  /**
   * Returns the i-th child of the term
   * @param index child number
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a new term where the i-th child is replaced
   * @param index child number
   * @param v new child
   * @throws IndexOutOfBoundsException
   */
  public Visitable setChildAt(int index, Visitable v) {
    // No child is present to replace, so every index throws.
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * Returns a term built with the given childs
   */
  public Visitable setChildren(Visitable[] children) {
    // Accepts only a zero-length array; a null array fails with NullPointerException when its
    // length is read.
    if (children.length == this.getChildCount()) {
      return make();
    }
    else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] array = new Visitable[this.getChildCount()];
    
    return array;
  }

  protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x7a7fd100;
    c = getArity(); /* the arity */
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
  /**
   * The function ignores the incoming enumeration and returns a singleton holding the shared term.
   */
  public static F<Enumeration<NumericConstraintType> , Enumeration<NumericConstraintType> > funMake() {
    return new F<Enumeration<NumericConstraintType> , Enumeration<NumericConstraintType> >() {
        public Enumeration<NumericConstraintType>  apply(Enumeration<NumericConstraintType>  e) {
          return Enumeration.singleton(NumGreaterOrEqualThan.make());
        }
    };
  }
  
  
}
