/*
 * Defines a childless constraint constant that exists as one shared instance: make(), setChildren,
 * fromTerm and funMake all return the same gomProto object. Its hash is computed once at class
 * load by hashFunction and kept in a static field that both hashCode() and compareTo read. toATerm
 * and fromTerm convert between this term and an ATerm application of its symbol name with no
 * arguments. fromTerm returns null for any term that does not match.
 */
package tom.engine.adt.tomconstraint.types.numericconstrainttype;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.NumericConstraintType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final  class NumDifferent extends NumericConstraintType implements Visitable {
  
  
  private static String symbolName = "NumDifferent";
  

  private NumDifferent() {}

  /**
   * Static fields initialize in textual order, so this value is set before gomProto is built
   * below; if it were moved after that line, any hashCode() call made during the build would see
   * 0.
   */
  private static int hashCode = hashFunction();

  private static NumDifferent gomProto = (NumDifferent) NumDifferent.factory.build(new NumDifferent());
  
  /**
   * Constructor that builds a term rooted by NumDifferent
   */
  public static NumDifferent make() {
    return gomProto;
  }
  
  

  public String symbolName() {
    return "NumDifferent";
  }

  
  private static int getArity() {return 0;}
  
  public SharedObject duplicate() {
    return this;
  }
  
  @SuppressWarnings("unchecked")
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("NumDifferent(");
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
    // Hashes decide first: when this hash is below the other term's the result is -1, when above
    // it is 1, and symbol names are compared only when the hashes tie.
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
   * The term has no fields or children, so any NumDifferent instance is equivalent; null or
   * another constructor yields false.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof NumDifferent) {
      return true;
    }
    else {
      return false;
    }
  }

  

  
  /** Checks this term corresponds to the constructor NumDifferent */
  
  public boolean isNumDifferent() { return true; }
  
  
  public aterm.ATerm toATerm() {
    // The superclass result wins when it is non-null; otherwise an unquoted zero-arity application
    // with an empty argument array is built.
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
      // Only the name and the unquoted flag are tested, not the arity; anything else, including a
      // term that is not an application, falls through to null.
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
    // Accepts only an empty array and returns the shared instance rather than a copy.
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
   * Runs nine subtract-and-xor-shift rounds over three words and returns c; since c starts at the
   * arity 0, the result depends only on the two seeds and is the same on every load.
   */
  protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x737f5300;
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
  public static F<Enumeration<NumericConstraintType> , Enumeration<NumericConstraintType> > funMake() {
    return new F<Enumeration<NumericConstraintType> , Enumeration<NumericConstraintType> >() {
        public Enumeration<NumericConstraintType>  apply(Enumeration<NumericConstraintType>  e) {
          return Enumeration.singleton(NumDifferent.make());
        }
    };
  }
  
  
}
