/*
 * Provides the CstTheory constant with no subterms as a single interned object: make returns
 * gomProto, and setChildren and fromTerm reuse it. The hash is fixed at class load. compareTo
 * ranks by that hash before names, whereas compareToLPO ranks by names alone. An unquoted,
 * zero-arity ATerm bearing the symbol name is both what toATerm emits and what fromTerm
 * recognises. funMake lets the enumerator library produce this constant.
 */
package tom.engine.adt.cst.types.csttheory;

public final class Cst_TheoryDEFAULT extends tom.engine.adt.cst.types.CstTheory implements tom.library.sl.Visitable  {
  private Cst_TheoryDEFAULT() {}
  /**
   * Textual initialisation order puts this hash in place before the next line passes the fresh
   * object to factory.build.
   */
  private static int hashCode = hashFunction();
  private static Cst_TheoryDEFAULT gomProto = (Cst_TheoryDEFAULT) factory.build(new Cst_TheoryDEFAULT());
  public static Cst_TheoryDEFAULT make() {
    return gomProto;
  }

  public String symbolName() {
    return "Cst_TheoryDEFAULT";
  }

  private static int getArity() {
    return 0;
  }

  @Override
  public shared.SharedObject duplicate() {
    return this;
  }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Cst_TheoryDEFAULT(");
    buffer.append(")");
  }

  /**
   * Against Cst_TheoryAC the first differing characters are 'D' (68) and 'A' (65), giving 3. An
   * equal name on a different object throws instead of returning 0.
   */
  @Override
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType)o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
  /**
   * Differing hashes return -1 or 1 without looking at names; names are compared only on a hash
   * tie.
   */
  @Override
  public int compareTo(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType)o;
    if(ao == this) {
      return 0;
    }

    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
  
  @Override
  public final int hashCode() {
    return hashCode;
  }
  
  /**
   * Every instance counts as equivalent because there is no state to compare.
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if(obj instanceof Cst_TheoryDEFAULT) {
      return true;
    }
    return false;
  }


  @Override
  public boolean isCst_TheoryDEFAULT() {
    return true;
  }


  /**
   * The superclass term is used when non-null; otherwise a zero-arity, unquoted application of the
   * symbol name is created.
   */
  @Override
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(this.symbolName(), getArity(), false)
      );
  }

  /**
   * Conversion through atConv happens before the check. Only an unquoted application with this
   * exact name maps to the singleton; otherwise null is returned.
   */
  public static tom.engine.adt.cst.types.CstTheory fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
        if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
          return Cst_TheoryDEFAULT.make();
        }

    }
    return null;
  }
  private static String symbolName = "Cst_TheoryDEFAULT";

  public int getChildCount() {
    return 0;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The length must equal getChildCount, which is 0; then the shared instance is returned, and any
   * other length throws.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == this.getChildCount()) {
      return Cst_TheoryDEFAULT.make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Each call allocates a new zero-length array.
   */
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] container = new tom.library.sl.Visitable[this.getChildCount()];

    return container;
  }

  // Mixes fixed seeds with the arity into a constant hash for this symbol
  protected static int hashFunction() {
    // Since arity is 0, the output is a fixed function of these seeds.
    int a, b, c;
    a = 0x9e3779b9;
    b = 1965094656;
    c = Cst_TheoryDEFAULT.getArity();
    a -= b; a -= c; a ^=(c>>13);
    b -= c; b -= a; b ^=(a<<8);
    c -= a; c -= b; c ^=(b>>13);
    a -= b; a -= c; a ^=(c>>12);
    b -= c; b -= a; b ^=(a<<16);
    c -= a; c -= b; c ^=(b>>5);
    a -= b; a -= c; a ^=(c>>3);
    b -= c; b -= a; b ^=(a<<10);
    c -= a; c -= b; c ^=(b>>15);
    return c;
  }

  /**
   * The supplied enumeration is ignored; each call yields a singleton enumeration of the shared
   * instance.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory>,tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory>,tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory>>() {
      public tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory> apply(tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory> e) {
        return tom.library.enumerator.Enumeration.singleton(Cst_TheoryDEFAULT.make());
      }
    };
  }
    
}
