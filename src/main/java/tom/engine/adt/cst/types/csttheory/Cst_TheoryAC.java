/*
 * Represents one argument-free constructor of the CstTheory sort as a single shared instance.
 * make, setChildren and fromTerm all return the object held in gomProto, so identity can stand in
 * for equality. The hash is computed once when the class loads, and the orderings fall back to the
 * symbol name. ATerm conversion uses a zero-arity, unquoted application named after the symbol,
 * and funMake offers the constructor to the enumerator library.
 */
package tom.engine.adt.cst.types.csttheory;

public final class Cst_TheoryAC extends tom.engine.adt.cst.types.CstTheory implements tom.library.sl.Visitable  {
  private Cst_TheoryAC() {}
  /**
   * Static fields initialise in textual order, so this hash is already set when factory.build
   * receives the new object on the next line.
   */
  private static int hashCode = hashFunction();
  private static Cst_TheoryAC gomProto = (Cst_TheoryAC) factory.build(new Cst_TheoryAC());
  public static Cst_TheoryAC make() {
    return gomProto;
  }

  public String symbolName() {
    return "Cst_TheoryAC";
  }

  private static int getArity() {
    return 0;
  }

  @Override
  public shared.SharedObject duplicate() {
    return this;
  }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Cst_TheoryAC(");
    buffer.append(")");
  }

  /**
   * Identity gives 0; otherwise the names decide. Against Cst_TheoryAU, for example, the first
   * differing characters are 'C' (67) and 'U' (85), giving -18. Two different objects with the
   * same name throw.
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
   * The cached hashes are compared before the names and, when they differ, alone decide -1 or 1.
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
  
  public final boolean equivalent(shared.SharedObject obj) {
    if(obj instanceof Cst_TheoryAC) {
      return true;
    }
    return false;
  }


  @Override
  public boolean isCst_TheoryAC() {
    return true;
  }


  /**
   * A non-null superclass result wins; otherwise the built term has exactly the shape fromTerm
   * accepts.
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
   * The converter runs before matching. Any unquoted application with this name yields the
   * singleton; anything else yields null.
   */
  public static tom.engine.adt.cst.types.CstTheory fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
        if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
          return Cst_TheoryAC.make();
        }

    }
    return null;
  }
  private static String symbolName = "Cst_TheoryAC";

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
   * Only an empty array is accepted, and it returns the shared instance.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == this.getChildCount()) {
      return Cst_TheoryAC.make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] container = new tom.library.sl.Visitable[this.getChildCount()];

    return container;
  }

  // Mixes fixed seeds with the arity into a constant hash for this symbol
  protected static int hashFunction() {
    // Arity is 0, so the result depends only on these seeds and is identical on every run.
    int a, b, c;
    a = 0x9e3779b9;
    b = 1432669440;
    c = Cst_TheoryAC.getArity();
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
   * The input enumeration is ignored because the constructor has no subterms; the result holds
   * only the shared instance.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory>,tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory>,tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory>>() {
      public tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory> apply(tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory> e) {
        return tom.library.enumerator.Enumeration.singleton(Cst_TheoryAC.make());
      }
    };
  }
    
}
