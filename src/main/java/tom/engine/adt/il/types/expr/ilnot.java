/*
 * Represents an Expr node that wraps exactly one Expr child. make fills a static prototype with
 * the child and its hash and passes it to the factory. setExp, setChildAt, setChildren, fromTerm
 * and funMake all go through make to produce a node for a new child. equivalent compares the child
 * by reference, and the hash mixes the child's hash with arity 1 and a constant.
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
 * Operator ilnot of sort Expr, with Exp.
 */
public final class ilnot extends Expr implements Visitable {
  private static String symbolName = "ilnot";

  private ilnot() {}
  private int hashCode;
  /**
   * Single prototype overwritten by each make call.
   */
  private static ilnot gomProto = new ilnot();
  private Expr _Exp;

  /**
   * Fills the shared prototype and lets the factory return the shared equal term.
   */
  public static ilnot make(Expr _Exp) {
    gomProto.initHashCode(_Exp);
    return (ilnot) factory.build(gomProto);
  }

  /**
   * Used by duplicate to copy the child and the cached hash without rehashing.
   */
  private void init(Expr _Exp, int hashCode) {
    this._Exp = _Exp;
    this.hashCode = hashCode;
  }

  private void initHashCode(Expr _Exp) {
    this._Exp = _Exp;
    // Reads _Exp, so the assignment above must come first.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ilnot";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    ilnot clone = new ilnot();
    clone.init(_Exp, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ilnot(");
    _Exp.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ilnot tco = (ilnot) ao;
    // Symbol names decide first; only two ilnot nodes reach the child comparison, and a tie there
    // throws.
    int _ExpCmp = _Exp.compareToLPO(tco._Exp);
    if(_ExpCmp != 0) { return _ExpCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    // Hash order first: different hashes give -1 or 1 without comparing children.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ilnot tco = (ilnot) ao;
    int _ExpCmp = _Exp.compareTo(tco._Exp);
    if(_ExpCmp != 0) { return _ExpCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ilnot) {
      ilnot peer = (ilnot) obj;
      // Reference test, so the children must be the same shared objects.
      return _Exp == peer._Exp;
    }
    return false;
  }

  public boolean isilnot() {
    return true;
  }

  public Expr getExp() {
    return _Exp;
  }

  public Expr setExp(Expr set_arg) {
    // Ignores the current child and returns the node make builds for the new one.
    return make(set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getExp().toATerm()});
  }

  public static Expr fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // The single argument is decoded recursively as an Expr with the same converter.
        return make(Expr.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Exp;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Cast to Expr; a visitable of another type throws ClassCastException.
      case 0: return make((Expr) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong length or a non-Expr child is rejected with IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof Expr) {
      return make((Expr) children[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Exp};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x1b007700;
    c = getArity();
    // The child's hash enters unshifted, so equal child hashes give equal ilnot hashes.
    a += _Exp.hashCode();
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
   * Curried: one enumeration a slot, in slot order.
   */
  public static F<Enumeration<Expr>, Enumeration<Expr>> funMake() {
    return new F<Enumeration<Expr>, Enumeration<Expr>>() {
      public Enumeration<Expr> apply(final Enumeration<Expr> e1) {
        // Lifts make over e1 through a singleton function, then calls pay() on the result.
        return Enumeration.apply(Enumeration.singleton(new F<Expr, Expr>() {
          public Expr apply(final Expr t1) {
            return make(t1);
          }
        }), e1).pay();
      }
    };
  }

}
