/*
 * Represents a constraint constant with arity 0 as one shared object, which make() returns and
 * which setChildren, fromTerm and funMake reuse instead of building new terms. The hash is fixed
 * at class load and cached for hashCode() and compareTo. Child access always fails, because the
 * term has no children. toATerm and fromTerm map the term to and from an unquoted ATerm
 * application of its symbol name, and fromTerm returns null on mismatch.
 */
package tom.engine.adt.tomconstraint.types.numericconstrainttype;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.NumericConstraintType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final  class NumGreaterThan extends NumericConstraintType implements Visitable {
  
  
  private static String symbolName = "NumGreaterThan";
  

  private NumGreaterThan() {}

  private static int hashCode = hashFunction();

  /**
   * The single instance, made during class initialization through factory.build; hashCode is
   * already set when this runs because it is declared above.
   */
  private static NumGreaterThan gomProto = (NumGreaterThan) NumGreaterThan.factory.build(new NumGreaterThan());
  
  /**
   * Constructor that builds a term rooted by NumGreaterThan
   */
  public static NumGreaterThan make() {
    // Returns the same object on each call, which is what the identity checks at the start of
    // compareTo and compareToLPO find.
    return gomProto;
  }
  
  

  public String symbolName() {
    return "NumGreaterThan";
  }

  
  private static int getArity() {return 0;}
  
  public SharedObject duplicate() {
    return this;
  }
  
  @SuppressWarnings("unchecked")
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("NumGreaterThan(");
    buffer.append(")");
  }
  
  public int compareToLPO(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType)o;
    if(ao == this) { return 0; }
    // String.compareTo on the names: any term whose name sorts after NumGreaterThan gives a
    // negative result.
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
    // Hash order comes before name order here, so compareTo and compareToLPO can rank the same
    // pair differently.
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
    // Matches by class alone: the term carries no data, so every NumGreaterThan is equivalent, and
    // null gives false.
    if (obj instanceof NumGreaterThan) {
      return true;
    }
    else {
      return false;
    }
  }

  

  
  /** Checks this term corresponds to the constructor NumGreaterThan */
  
  public boolean isNumGreaterThan() { return true; }
  
  
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Reached only when super.toATerm() returned null; builds an unquoted arity-0 application with
    // no arguments.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[0]);
  }
  
  
  
  
  
  /**
  * Conversion from ATerm
  */
  public static NumericConstraintType fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // A quoted symbol with the right name is rejected, as is any term that is not an
      // application; both cases return null.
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
    // An empty array yields the shared instance; any other length throws
    // IndexOutOfBoundsException.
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
   * Nine rounds mix the seed a, the seed b and the arity in c, and the method returns c; with
   * arity 0 the value is the same on every load.
   */
  protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x3d9fc200;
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
   * Gives a function that discards its argument enumeration and returns a singleton of the shared
   * term.
   */
  public static F<Enumeration<NumericConstraintType> , Enumeration<NumericConstraintType> > funMake() {
    return new F<Enumeration<NumericConstraintType> , Enumeration<NumericConstraintType> >() {
        public Enumeration<NumericConstraintType>  apply(Enumeration<NumericConstraintType>  e) {
          return Enumeration.singleton(NumGreaterThan.make());
        }
    };
  }
  
  
}
