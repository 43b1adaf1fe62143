/*
 * Represents an immutable one-slot term node wrapping an AbsTerm. Nodes are built only through
 * make, which fills the static prototype and passes it to the shared factory so that equal nodes
 * are one object. The hash is fixed when a node is built, and equivalent compares the wrapped
 * AbsTerm by identity. The node converts to and from ATerm, shows its single slot as its only
 * visitor child, and supplies a curried enumerator constructor.
 */
package tom.engine.adt.il.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.AbsTerm;
import tom.engine.adt.il.types.Term;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Operator tau of sort Term, with Abst.
 */
public final class tau extends Term implements Visitable {
  private static String symbolName = "tau";

  private tau() {}
  private int hashCode;
  /**
   * Overwritten by each make call, so only copies made by duplicate may be kept by the factory.
   */
  private static tau gomProto = new tau();
  private AbsTerm _Abst;

  /**
   * Fills the shared prototype and lets the factory return the shared equal term.
   */
  public static tau make(AbsTerm _Abst) {
    // The hash must be set before build, which looks up a stored term by hashCode and equivalent.
    gomProto.initHashCode(_Abst);
    return (tau) factory.build(gomProto);
  }

  private void init(AbsTerm _Abst, int hashCode) {
    this._Abst = _Abst;
    this.hashCode = hashCode;
  }

  private void initHashCode(AbsTerm _Abst) {
    this._Abst = _Abst;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "tau";
  }

  private int getArity() {
    return 1;
  }

  /**
   * The clone gets the already computed hash through init rather than recomputing it.
   */
  public SharedObject duplicate() {
    tau clone = new tau();
    clone.init(_Abst, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("tau(");
    _Abst.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * With the names equal, the order falls to the wrapped AbsTerm. Against a subterm, "tau"
   * compares 't' with 's', so a tau is always greater.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    tau tco = (tau) ao;
    int _AbstCmp = _Abst.compareToLPO(tco._Abst);
    if(_AbstCmp != 0) { return _AbstCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    // The hash comes first, so two tau nodes are ordered by hash value and only hash ties reach
    // the AbsTerm comparison.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    tau tco = (tau) ao;
    int _AbstCmp = _Abst.compareTo(tco._Abst);
    if(_AbstCmp != 0) { return _AbstCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof tau) {
      tau peer = (tau) obj;
      // Identity comparison: only the same AbsTerm object makes two tau prototypes equivalent.
      return _Abst == peer._Abst;
    }
    return false;
  }

  public boolean istau() {
    return true;
  }

  public AbsTerm getAbst() {
    return _Abst;
  }

  /**
   * Builds a new node through make; this node stays unchanged.
   */
  public Term setAbst(AbsTerm set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // The superclass result takes precedence; otherwise an unquoted arity-1 application of the
    // AbsTerm's ATerm is built.
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getAbst().toATerm()});
  }

  public static Term fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named "tau" is accepted; anything else returns null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(AbsTerm.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Abst;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((AbsTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly one child of type AbsTerm, and anything else throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount() && children[0] instanceof AbsTerm) {
      return make((AbsTerm) children[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Abst};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x9f9dfb00;
    c = getArity();
    // With a single slot, the AbsTerm hash is added without a shift before the mixing rounds.
    a += _Abst.hashCode();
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
  public static F<Enumeration<AbsTerm>, Enumeration<Term>> funMake() {
    return new F<Enumeration<AbsTerm>, Enumeration<Term>>() {
      public Enumeration<Term> apply(final Enumeration<AbsTerm> e1) {
        // The constructor is lifted into a singleton enumeration and applied to e1, so each value
        // it yields is make(abst).
        return Enumeration.apply(Enumeration.singleton(new F<AbsTerm, Term>() {
          public Term apply(final AbsTerm t1) {
            return make(t1);
          }
        }), e1).pay();
      }
    };
  }

}
