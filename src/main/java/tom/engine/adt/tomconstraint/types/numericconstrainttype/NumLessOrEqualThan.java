/*
 * Supplies a childless constraint constant held as one instance, which make() returns and which
 * setChildren, fromTerm and funMake reuse. Class initialization runs hashFunction before building
 * that instance through factory.build. The resulting hash orders terms first in compareTo, while
 * compareToLPO goes straight to symbol names. Conversion to an ATerm yields an unquoted
 * application with no arguments, and fromTerm turns a matching application back into the shared
 * instance or returns null.
 */
package tom.engine.adt.tomconstraint.types.numericconstrainttype;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.NumericConstraintType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final  class NumLessOrEqualThan extends NumericConstraintType implements Visitable {
  
  
  private static String symbolName = "NumLessOrEqualThan";
  

  private NumLessOrEqualThan() {}

  /**
   * Declared before gomProto so the hash exists by the time that instance is built; hashFunction
   * needs nothing but the constant arity.
   */
  private static int hashCode = hashFunction();

  private static NumLessOrEqualThan gomProto = (NumLessOrEqualThan) NumLessOrEqualThan.factory.build(new NumLessOrEqualThan());
  
  /**
   * Constructor that builds a term rooted by NumLessOrEqualThan
   */
  public static NumLessOrEqualThan make() {
    return gomProto;
  }
  
  

  public String symbolName() {
    return "NumLessOrEqualThan";
  }

  
  private static int getArity() {return 0;}
  
  public SharedObject duplicate() {
    return this;
  }
  
  @SuppressWarnings("unchecked")
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("NumLessOrEqualThan(");
    buffer.append(")");
  }
  
  /**
   * Symbol names alone decide here; for two different objects with the same name, the method
   * throws instead of returning 0.
   */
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
    // Example: if this hash is 10 and the other is 3, the result is 1 with no name comparison;
    // only equal hashes reach the names.
    if(hashCode != ao.hashCode()) { return hashCode < ao.hashCode() ? -1 : 1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    else {
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public final int hashCode() {
    return hashCode;
  }
  
  /**
   * Class membership is the whole test, since there are no fields; null and other constructors
   * give false.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof NumLessOrEqualThan) {
      return true;
    }
    else {
      return false;
    }
  }

  

  
  /** Checks this term corresponds to the constructor NumLessOrEqualThan */
  
  public boolean isNumLessOrEqualThan() { return true; }
  
  
  public aterm.ATerm toATerm() {
    // The superclass may already supply the ATerm; only a null result leads to building one here.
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
    // The converter may rewrite the term before matching, so the checks below see its output
    // rather than the argument as passed.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Name and unquoted flag must both match, and arity is not checked; a mismatch in either, or
      // a term that is not an application, returns null.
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
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * Returns a term built with the given childs
   */
  public Visitable setChildren(Visitable[] children) {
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

  /**
   * Nine subtract and xor-shift rounds mix a, b and c, and c is returned; c starts at the arity 0,
   * so the hash is the same on every load.
   */
  protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x362df000;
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
   * The returned function ignores its argument and always yields a one-element enumeration of the
   * shared NumLessOrEqualThan.
   */
  public static F<Enumeration<NumericConstraintType> , Enumeration<NumericConstraintType> > funMake() {
    return new F<Enumeration<NumericConstraintType> , Enumeration<NumericConstraintType> >() {
        public Enumeration<NumericConstraintType>  apply(Enumeration<NumericConstraintType>  e) {
          return Enumeration.singleton(NumLessOrEqualThan.make());
        }
    };
  }
  
  
}
