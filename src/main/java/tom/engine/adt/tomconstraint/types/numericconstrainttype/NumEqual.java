/*
 * Models a constraint constant with no children, backed by a single instance that make() hands out
 * and that setChildren, fromTerm and funMake also return. hashFunction runs once during class
 * initialization, and the cached result feeds hashCode() and the first step of compareTo. Two
 * orderings are offered: compareTo, which uses hash and then name, and compareToLPO, which uses
 * the name only. toATerm writes the term as an unquoted zero-argument application, and fromTerm
 * reads it back or yields null.
 */
package tom.engine.adt.tomconstraint.types.numericconstrainttype;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.NumericConstraintType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final  class NumEqual extends NumericConstraintType implements Visitable {
  
  
  private static String symbolName = "NumEqual";
  

  private NumEqual() {}

  private static int hashCode = hashFunction();

  /**
   * Created once during class initialization by passing a fresh instance through factory.build;
   * make() returns this object on every call.
   */
  private static NumEqual gomProto = (NumEqual) NumEqual.factory.build(new NumEqual());
  
  /**
   * Constructor that builds a term rooted by NumEqual
   */
  public static NumEqual make() {
    return gomProto;
  }
  
  

  public String symbolName() {
    return "NumEqual";
  }

  
  private static int getArity() {return 0;}
  
  /**
   * Since the single instance has no state, duplication returns the term itself.
   */
  public SharedObject duplicate() {
    return this;
  }
  
  @SuppressWarnings("unchecked")
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("NumEqual(");
    buffer.append(")");
  }
  
  /**
   * Orders by symbol name alone, ignoring hashes; an argument that is not a
   * TomConstraintAbstractType fails the cast with ClassCastException.
   */
  public int compareToLPO(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType)o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    else {
      // Reached only when the names match but the other term is a different object, since no
      // further key exists to break the tie.
      throw new RuntimeException("Unable to compare");
    }
  }
  
  
  public int compareTo(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType)o;
    if(ao == this) { return 0; }
    // Unlike compareToLPO, the cached hash is compared before the symbol name, so the two orders
    // can rank the same pair differently.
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
  
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof NumEqual) {
      return true;
    }
    else {
      return false;
    }
  }

  

  
  /** Checks this term corresponds to the constructor NumEqual */
  
  public boolean isNumEqual() { return true; }
  
  
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Built only when super.toATerm() returned null: an unquoted function symbol with arity 0
    // applied to an empty argument array.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[0]);
  }
  
  
  
  
  
  /**
  * Conversion from ATerm
  */
  public static NumericConstraintType fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    // The converter runs before the shape test, so the name check applies to whatever term it
    // returns.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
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
    // No index is valid for a childless term, so every call throws IndexOutOfBoundsException.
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
    // A new zero-length array is created on each call.
    Visitable[] array = new Visitable[this.getChildCount()];
    
    return array;
  }

  protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x4f9c1400;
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
   * The returned function ignores its argument and yields a one-element enumeration holding the
   * shared NumEqual.
   */
  public static F<Enumeration<NumericConstraintType> , Enumeration<NumericConstraintType> > funMake() {
    return new F<Enumeration<NumericConstraintType> , Enumeration<NumericConstraintType> >() {
        public Enumeration<NumericConstraintType>  apply(Enumeration<NumericConstraintType>  e) {
          return Enumeration.singleton(NumEqual.make());
        }
    };
  }
  
  
}
