/*
 * Represents an Expr node that holds one SubstitutionList. make fills a static prototype with the
 * list and its hash and passes it to the factory. setSubst, setChildAt, setChildren, fromTerm and
 * funMake all build through make. equivalent compares the list by reference, and compareTo orders
 * by cached hash before comparing symbol names and the list.
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.SubstitutionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Operator iltrue of sort Expr, with Subst.
 */
public final class iltrue extends Expr implements Visitable {
  private static String symbolName = "iltrue";

  private iltrue() {}
  private int hashCode;
  /**
   * Single prototype overwritten by each make call.
   */
  private static iltrue gomProto = new iltrue();
  private SubstitutionList _Subst;

  /**
   * Fills the shared prototype and lets the factory return the shared equal term.
   */
  public static iltrue make(SubstitutionList _Subst) {
    gomProto.initHashCode(_Subst);
    return (iltrue) factory.build(gomProto);
  }

  /**
   * Used by duplicate to copy the list and the cached hash without rehashing.
   */
  private void init(SubstitutionList _Subst, int hashCode) {
    this._Subst = _Subst;
    this.hashCode = hashCode;
  }

  private void initHashCode(SubstitutionList _Subst) {
    this._Subst = _Subst;
    // Reads _Subst, so it must follow the assignment above.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "iltrue";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    iltrue clone = new iltrue();
    clone.init(_Subst, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("iltrue(");
    _Subst.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    iltrue tco = (iltrue) ao;
    // Reached only for two iltrue nodes; the lists are compared with their own compareToLPO.
    int _SubstCmp = _Subst.compareToLPO(tco._Subst);
    if(_SubstCmp != 0) { return _SubstCmp; }
    // Throws when a distinct iltrue holds a list that compares equal.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    // Hash order first: different hashes give -1 or 1 before any list comparison.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    iltrue tco = (iltrue) ao;
    int _SubstCmp = _Subst.compareTo(tco._Subst);
    if(_SubstCmp != 0) { return _SubstCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof iltrue) {
      iltrue peer = (iltrue) obj;
      // Reference test, so both nodes must hold the same shared list object.
      return _Subst == peer._Subst;
    }
    return false;
  }

  public boolean isiltrue() {
    return true;
  }

  public SubstitutionList getSubst() {
    return _Subst;
  }

  /**
   * Returns the node make builds for the new list, typed as Expr.
   */
  public Expr setSubst(SubstitutionList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    // Encodes as an unquoted arity-1 function whose one argument is the list's own ATerm form.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getSubst().toATerm()});
  }

  public static Expr fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // The argument is decoded by SubstitutionList.fromTerm with the same converter.
        return make(SubstitutionList.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Subst;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Cast to SubstitutionList; a visitable of another type throws ClassCastException.
      case 0: return make((SubstitutionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong length or a child of another type is rejected with IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof SubstitutionList) {
      return make((SubstitutionList) children[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Subst};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x4b335c00;
    c = getArity();
    // Both iltrue and ilnot have arity 1 and add one child hash unshifted, but their b constants
    // differ, so the mixing starts from a different b even when the child hashes are equal.
    a += _Subst.hashCode();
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
  public static F<Enumeration<SubstitutionList>, Enumeration<Expr>> funMake() {
    return new F<Enumeration<SubstitutionList>, Enumeration<Expr>>() {
      public Enumeration<Expr> apply(final Enumeration<SubstitutionList> e1) {
        // Lifts make over e1 through a singleton function, then calls pay() on the result.
        return Enumeration.apply(Enumeration.singleton(new F<SubstitutionList, Expr>() {
          public Expr apply(final SubstitutionList t1) {
            return make(t1);
          }
        }), e1).pay();
      }
    };
  }

}
