/*
 * Represents an appSubsT term that pairs a SubstitutionList with a Term. It is built through the
 * shared factory, so equal terms are one object. make loads both children into the static
 * prototype, computes a hash from their cached hash codes, and lets factory.build return the
 * canonical instance. Equality, ordering, hashing, printing and ATerm conversion all handle the
 * two children in the same order, Subs then T. Setters return a new term made by make, and the
 * Visitable methods let strategies read or replace either child by index.
 */
package tom.engine.adt.il.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.SubstitutionList;
import tom.engine.adt.il.types.Term;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Operator appSubsT of sort Term, with Subs, T.
 */
public final class appSubsT extends Term implements Visitable {
  private static String symbolName = "appSubsT";

  private appSubsT() {}
  private int hashCode;
  /**
   * Shared by every make call and overwritten each time. The factory stores a duplicate, so a
   * returned term never aliases this object.
   */
  private static appSubsT gomProto = new appSubsT();
  private SubstitutionList _Subs;
  private Term _T;

  /**
   * Fills the shared prototype and lets the factory return the shared equal term.
   */
  public static appSubsT make(SubstitutionList _Subs, Term _T) {
    gomProto.initHashCode(_Subs, _T);
    return (appSubsT) factory.build(gomProto);
  }

  /**
   * Used only by duplicate, so the copy takes the hash already computed for the prototype.
   */
  private void init(SubstitutionList _Subs, Term _T, int hashCode) {
    this._Subs = _Subs;
    this._T = _T;
    this.hashCode = hashCode;
  }

  private void initHashCode(SubstitutionList _Subs, Term _T) {
    this._Subs = _Subs;
    this._T = _T;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "appSubsT";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    appSubsT clone = new appSubsT();
    clone.init(_Subs, _T, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("appSubsT(");
    // Delegates to each child's own printer, giving appSubsT(subs(...),...).
    _Subs.toStringBuilder(buffer);
    buffer.append(",");
    _T.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    appSubsT tco = (appSubsT) ao;
    // Compares children in order with their own compareToLPO, so Subs decides before T. If both
    // are equal on a different object, it throws.
    int _SubsCmp = _Subs.compareToLPO(tco._Subs);
    if(_SubsCmp != 0) { return _SubsCmp; }
    int _TCmp = _T.compareToLPO(tco._T);
    if(_TCmp != 0) { return _TCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    // Hash codes come first, so two terms sort by their hash before their children are compared.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    appSubsT tco = (appSubsT) ao;
    int _SubsCmp = _Subs.compareTo(tco._Subs);
    if(_SubsCmp != 0) { return _SubsCmp; }
    int _TCmp = _T.compareTo(tco._T);
    if(_TCmp != 0) { return _TCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof appSubsT) {
      appSubsT peer = (appSubsT) obj;
      // Compares children by reference, which matches structural equality only if the children
      // were themselves built through the factory.
      return _Subs == peer._Subs && _T == peer._T;
    }
    return false;
  }

  public boolean isappSubsT() {
    return true;
  }

  public SubstitutionList getSubs() {
    return _Subs;
  }

  public Term setSubs(SubstitutionList set_arg) {
    return make(set_arg, _T);
  }

  public Term getT() {
    return _T;
  }

  public Term setT(Term set_arg) {
    return make(_Subs, set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    // The substitution child is written by its own toATerm, which for a subs list is the bracketed
    // list form.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getSubs().toATerm(), getT().toATerm()});
  }

  public static Term fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Argument 0 is read as a SubstitutionList and argument 1 as a Term, each through the same
        // converter.
        return make(SubstitutionList.fromTerm(appl.getArgument(0), atConv), Term.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // Index 0 is Subs and index 1 is T, the same order used by getChildren, setChildren and
      // make.
      case 0: return _Subs;
      case 1: return _T;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The cast throws ClassCastException if v is not of the child's sort. The new term keeps the
      // other child.
      case 0: return make((SubstitutionList) v, _T);
      case 1: return make(_Subs, (Term) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Needs exactly two children of the right sorts, in order; otherwise it throws
    // IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof SubstitutionList && children[1] instanceof Term) {
      return make((SubstitutionList) children[0], (Term) children[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Subs, _T};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x1882e300;
    c = getArity();
    // Shifts the Subs hash left by 8 before adding the T hash, so swapping two children with
    // different hashes usually changes the result. The rounds below then mix a, b and c.
    a += (_Subs.hashCode() << 8);
    a += _T.hashCode();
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
  public static F<Enumeration<SubstitutionList>, F<Enumeration<Term>, Enumeration<Term>>> funMake() {
    return new F<Enumeration<SubstitutionList>, F<Enumeration<Term>, Enumeration<Term>>>() {
      public F<Enumeration<Term>, Enumeration<Term>> apply(final Enumeration<SubstitutionList> e1) {
        return new F<Enumeration<Term>, Enumeration<Term>>() {
          public Enumeration<Term> apply(final Enumeration<Term> e2) {
            // The inner singleton applies to e1 and then the outer application to e2, so
            // constructor slots line up with enumerations in order. pay is applied once at the
            // end.
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<SubstitutionList, F<Term, Term>>() {
              public F<Term, Term> apply(final SubstitutionList t1) {
                return new F<Term, Term>() {
                  public Term apply(final Term t2) {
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
