/*
 * Represents an Expr node with two ordered Expr children, Left and Right. make fills a static
 * prototype with both children and their combined hash and passes it to the factory. The setters,
 * setChildAt, setChildren, fromTerm and funMake all go through make. Order matters everywhere:
 * equivalent, both comparisons and the hash treat Left and Right as separate positions, so
 * swapping the children gives a different term.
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
 * Operator ilor of sort Expr, with Left, Right.
 */
public final class ilor extends Expr implements Visitable {
  private static String symbolName = "ilor";

  private ilor() {}
  private int hashCode;
  /**
   * Shared prototype that make overwrites on each call.
   */
  private static ilor gomProto = new ilor();
  private Expr _Left;
  private Expr _Right;

  /**
   * Fills the shared prototype and lets the factory return the shared equal term.
   */
  public static ilor make(Expr _Left, Expr _Right) {
    gomProto.initHashCode(_Left, _Right);
    return (ilor) factory.build(gomProto);
  }

  /**
   * Copies both children and the cached hash for duplicate.
   */
  private void init(Expr _Left, Expr _Right, int hashCode) {
    this._Left = _Left;
    this._Right = _Right;
    this.hashCode = hashCode;
  }

  private void initHashCode(Expr _Left, Expr _Right) {
    this._Left = _Left;
    this._Right = _Right;
    // Computed after both children are set, as hashFunction reads them.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ilor";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ilor clone = new ilor();
    clone.init(_Left, _Right, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ilor(");
    _Left.toStringBuilder(buffer);
    buffer.append(",");
    _Right.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    // Compares symbol names, then Left, then Right with compareToLPO; Right is consulted only when
    // Left ties.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ilor tco = (ilor) ao;
    int _LeftCmp = _Left.compareToLPO(tco._Left);
    if(_LeftCmp != 0) { return _LeftCmp; }
    int _RightCmp = _Right.compareToLPO(tco._Right);
    if(_RightCmp != 0) { return _RightCmp; }
    // Throws when a distinct ilor matches in both children.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    // Hash values decide first, so this order does not follow the children's own order.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ilor tco = (ilor) ao;
    int _LeftCmp = _Left.compareTo(tco._Left);
    if(_LeftCmp != 0) { return _LeftCmp; }
    int _RightCmp = _Right.compareTo(tco._Right);
    if(_RightCmp != 0) { return _RightCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ilor) {
      ilor peer = (ilor) obj;
      // Both children must be the very same objects in the same positions; swapped children are
      // not equivalent.
      return _Left == peer._Left && _Right == peer._Right;
    }
    return false;
  }

  public boolean isilor() {
    return true;
  }

  public Expr getLeft() {
    return _Left;
  }

  public Expr setLeft(Expr set_arg) {
    // Keeps Right and builds a node through make with the new Left.
    return make(set_arg, _Right);
  }

  public Expr getRight() {
    return _Right;
  }

  public Expr setRight(Expr set_arg) {
    // Keeps Left and builds a node through make with the new Right.
    return make(_Left, set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getLeft().toATerm(), getRight().toATerm()});
  }

  public static Expr fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Argument 0 becomes Left and argument 1 Right, the same order toATerm writes them.
        return make(Expr.fromTerm(appl.getArgument(0), atConv), Expr.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Left;
      case 1: return _Right;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Index 0 replaces Left and 1 replaces Right; the value is cast to Expr.
      case 0: return make((Expr) v, _Right);
      case 1: return make(_Left, (Expr) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Length and both child types are checked before anything is built.
    if(children.length == getChildCount() && children[0] instanceof Expr && children[1] instanceof Expr) {
      return make((Expr) children[0], (Expr) children[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Left, _Right};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x9e7ef100;
    c = getArity();
    // Left is shifted by 8 bits so swapped children feed different sums into the mixing: Left 1
    // and Right 2 add 258 to a, while Left 2 and Right 1 add 513.
    a += (_Left.hashCode() << 8);
    a += _Right.hashCode();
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
  public static F<Enumeration<Expr>, F<Enumeration<Expr>, Enumeration<Expr>>> funMake() {
    return new F<Enumeration<Expr>, F<Enumeration<Expr>, Enumeration<Expr>>>() {
      public F<Enumeration<Expr>, Enumeration<Expr>> apply(final Enumeration<Expr> e1) {
        return new F<Enumeration<Expr>, Enumeration<Expr>>() {
          public Enumeration<Expr> apply(final Enumeration<Expr> e2) {
            // Two nested applications apply the singleton curried constructor to e1 and then e2,
            // and pay() is called on the combined enumeration.
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Expr, F<Expr, Expr>>() {
              public F<Expr, Expr> apply(final Expr t1) {
                return new F<Expr, Expr>() {
                  public Expr apply(final Expr t2) {
                    // Every enumerated pair is built through make like any other ilor.
                    return make(t1, t2);
                  }
                };
              }
            }), e1), e2).pay();
          }
        };
      }
    };
  }

}
