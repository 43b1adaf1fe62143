/*
 * Represents the Expr constant with no children: one instance is built through the factory during
 * class initialization, and make returns that same object. fromTerm returns make(), while
 * duplicate and setChildren return this. Its hash depends only on arity 0 and a constant, and any
 * two ilfalse objects are equivalent.
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Expr;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Operator ilfalse of sort Expr.
 */
public final class ilfalse extends Expr implements Visitable {
  /**
   * Checked by fromTerm against the ATerm function name.
   */
  private static String symbolName = "ilfalse";

  private ilfalse() {}
  /**
   * Set before gomProto, because the factory reads the hash while building it.
   */
  private static int hashCode = hashFunction();
  /**
   * Built once from a fresh instance; the factory's result is what make returns on every call.
   */
  private static ilfalse gomProto = (ilfalse) factory.build(new ilfalse());

  public static ilfalse make() {
    return gomProto;
  }

  public String symbolName() {
    return "ilfalse";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    // There are no slots to copy, so the node serves as its own duplicate.
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ilfalse(");
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    // Two distinct ilfalse objects reach this point and throw, since there are no slots to break
    // the tie.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ilfalse) {
      // No fields to compare, so any ilfalse is equivalent to any other.
      return true;
    }
    return false;
  }

  public boolean isilfalse() {
    return true;
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {});
  }

  public static Expr fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Accepts only an empty array and returns this node unchanged.
    if(children.length == getChildCount()) {
      return this;
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {};
  }

  /**
   * Static because it runs during class initialization; with arity 0 and no children it returns
   * the same value on every call.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xf73d0d00;
    c = getArity();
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

  public static F<Enumeration<Expr>, Enumeration<Expr>> funMake() {
    return new F<Enumeration<Expr>, Enumeration<Expr>>() {
      // The argument enumeration is ignored; the result is a singleton of the shared constant,
      // without a pay() call.
      public Enumeration<Expr> apply(Enumeration<Expr> e) {
        return Enumeration.<Expr>singleton(make());
      }
    };
  }

}
