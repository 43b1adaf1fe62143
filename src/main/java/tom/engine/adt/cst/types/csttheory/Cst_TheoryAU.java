/*
 * Models a constant of the CstTheory sort with no subterms, kept as one shared object that make,
 * setChildren and fromTerm all return. hashCode reports a value mixed once at class load.
 * compareTo orders by that hash and then by name, while compareToLPO uses the name only. toATerm
 * and fromTerm round-trip the constant as an unquoted, zero-arity application carrying its symbol
 * name. funMake wraps it as an enumerator function.
 */
package tom.engine.adt.cst.types.csttheory;

public final class Cst_TheoryAU extends tom.engine.adt.cst.types.CstTheory implements tom.library.sl.Visitable  {
  private Cst_TheoryAU() {}
  private static int hashCode = hashFunction();
  /**
   * Because hashCode is assigned on the previous line, the hash is ready before factory.build sees
   * the instance.
   */
  private static Cst_TheoryAU gomProto = (Cst_TheoryAU) factory.build(new Cst_TheoryAU());
  public static Cst_TheoryAU make() {
    return gomProto;
  }

  public String symbolName() {
    return "Cst_TheoryAU";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * The instance has no fields and is shared, so the receiver serves as its own copy.
   */
  @Override
  public shared.SharedObject duplicate() {
    return this;
  }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Cst_TheoryAU(");
    buffer.append(")");
  }

  /**
   * Compared with Cst_TheoryDEFAULT, the first differing characters are 'A' (65) and 'D' (68),
   * giving -3; a distinct object with the same name throws.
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
   * Hash order takes priority over names, so this can disagree with compareToLPO when both hashes
   * differ.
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
   * With no fields, any instance of this class is equivalent to any other.
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if(obj instanceof Cst_TheoryAU) {
      return true;
    }
    return false;
  }


  @Override
  public boolean isCst_TheoryAU() {
    return true;
  }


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
   * The term is normalised by the converter first. A quoted name or any non-application form
   * returns null.
   */
  public static tom.engine.adt.cst.types.CstTheory fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
        if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
          return Cst_TheoryAU.make();
        }

    }
    return null;
  }
  private static String symbolName = "Cst_TheoryAU";

  public int getChildCount() {
    return 0;
  }
  /**
   * No index is valid because the node has no children.
   */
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
   * A non-empty array throws; an empty one gives back the singleton rather than a new node.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == this.getChildCount()) {
      return Cst_TheoryAU.make();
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
    // No input varies: arity is fixed at 0, so the same value comes out on each load.
    int a, b, c;
    a = 0x9e3779b9;
    b = 2078184704;
    c = Cst_TheoryAU.getArity();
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
   * The argument is unused; each application returns a one-element enumeration of the shared
   * instance.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory>,tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory>,tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory>>() {
      public tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory> apply(tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstTheory> e) {
        return tom.library.enumerator.Enumeration.singleton(Cst_TheoryAU.make());
      }
    };
  }
    
}
