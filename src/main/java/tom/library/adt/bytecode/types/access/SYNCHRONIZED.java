/*
 * Defines SYNCHRONIZED, a childless constructor of the Access sort, as one shared instance:
 * make(), setChildren, fromTerm and funMake all hand back the prototype built at class load. The
 * remaining methods print it, convert it to ATerm form, order it against other
 * BytecodeAbstractType terms, and report an empty child list to Visitable traversals.
 */
package tom.library.adt.bytecode.types.access;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Access;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class SYNCHRONIZED extends Access implements Visitable  {
  private static String symbolName = "SYNCHRONIZED";


  private SYNCHRONIZED() {}
  /**
   * Set during class initialization before gomProto, so hashCode() returns the mixed value rather
   * than the default 0 while the prototype is built.
   */
  private static int hashCode = hashFunction();
  /**
   * The fresh object passes through the inherited factory's build, and whatever that returns
   * becomes the single instance.
   */
  private static SYNCHRONIZED gomProto = (SYNCHRONIZED)SYNCHRONIZED.factory.build(new SYNCHRONIZED());
  public static SYNCHRONIZED make() {
    return gomProto;
  }



  /**
   * Returns the symbol name.
   *
   * @return the symbol name
   */
  @Override
  public String symbolName() {
    return "SYNCHRONIZED";
  }



	/**
   * Returns the number of subterms.
   *
   * @return the number of subterms.
   */
 private static int getArity() {
    return 0;
  }
  public SharedObject duplicate() {
    return this;
  }
  @Override
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("SYNCHRONIZED(");
    buffer.append(")");
  }
  /*
  * step 1: ascending sort of symbol names 
  * (using term sorting (cf TomAbstractTerm.compareTo)
  * step 2: for each symbol, ascending term sorting of arguments.
  */
  @Override
  public int compareToLPO(Object o) {
    // Orders by name only: against SYNTHETIC, the first difference is 'C' (67) against 'T' (84) at
    // the fourth character, giving -17; another object with the same name reaches the throw.
    BytecodeAbstractType t = (BytecodeAbstractType) o;
    if (t == this) { return 0; }
    int ares = symbolName().compareTo(t.symbolName());
    if (ares != 0) { return ares; }
    throw new RuntimeException("Unable to compare");
  }
  @Override
  public int compareTo(Object o) {
    BytecodeAbstractType t = (BytecodeAbstractType) o;
    if (t == this) { return 0; }
    // Hashes decide first, so different constructors are ordered by their mixed hash values; names
    // matter only when hashes tie.
    if (hashCode != t.hashCode() ) {
      return (hashCode < t.hashCode()) ? -1 : 1;
    }
    int ares = symbolName().compareTo(t.symbolName());
    if (ares != 0) { return ares; }
    throw new RuntimeException("Unable to compare");
  }
  @Override
  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject o) {
    if (o instanceof SYNCHRONIZED) {
      return true;
    } else {
      return false;
    }
  }
  @Override
  public boolean isSYNCHRONIZED() {
    return true;
  }
  @Override
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {});
  }
  public static Access fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first; afterwards only the application name and the unquoted flag are
    // checked, and any other input yields null.
    trm = (ATerm) atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())  && !appl.getAFun().isQuoted() )  {
        return SYNCHRONIZED.make();
      }
    }
    return null;
  }
  public int getChildCount() {
    return 0;
  }
  public Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildren(Visitable[] children) { 
    // Only an empty array is accepted; any other length throws.
    if (children.length == getChildCount()) {
      return SYNCHRONIZED.make();
    }
    else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
      Visitable[] children = new Visitable[getChildCount()];
      return children; 
  }



    protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state 
    a = 0x9e3779b9;  // the golden ratio; an arbitrary value 
    b = 0xf282eb00;
    c = getArity();
    // Nine subtract, shift and xor rounds; with arity 0, c starts at 0, so the result depends only
    // on a and the per-class b.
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
  public static F<Enumeration<Access>,Enumeration<Access>> funMake() {
    return new F<Enumeration<Access>,Enumeration<Access>>() {
      // The argument is ignored since the constructor takes no operands.
      public Enumeration<Access> apply(Enumeration<Access> arg) {
        return Enumeration.singleton(SYNCHRONIZED.make());
      }
    };
  }

}
