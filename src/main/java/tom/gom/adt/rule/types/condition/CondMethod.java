/*
 * Models an immutable condition node holding two Terms around a String name. Instances come only
 * from make, which loads one static prototype, computes its hash from the slots and hands it to
 * factory.build. Every setter and setChildAt rebuilds through make instead of mutating, and
 * equivalent compares the slots by reference, relying on the interned name. The node converts to
 * and from ATerms, exposes its slots to visitors with the name wrapped as a VisitableBuiltin, and
 * provides a curried constructor over enumerations.
 */
package tom.gom.adt.rule.types.condition;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.HashFunctions;
import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Condition;
import tom.gom.adt.rule.types.Term;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Hash-consed condition node with the slots t1, name, t2.
 */
public final class CondMethod extends Condition implements Visitable {
  /**
   * Matched against the application name in fromTerm; symbolName() returns the same literal.
   */
  private static String symbolName = "CondMethod";

  private CondMethod() {}
  private int hashCode;
  /**
   * Every make call reuses this as scratch space, overwriting its fields before factory.build sees
   * it.
   */
  private static CondMethod gomProto = new CondMethod();
  private Term _t1;
  private String _name;
  private Term _t2;

  /**
   * Fills the shared prototype and lets the factory return the shared equal term.
   */
  public static CondMethod make(Term _t1, String _name, Term _t2) {
    // The fields must be set before the hash is computed, since hashFunction reads _t1, _name and
    // _t2.
    gomProto.initHashCode(_t1, _name, _t2);
    return (CondMethod) factory.build(gomProto);
  }

  /**
   * Copies the slots together with an already known hash, so duplicate does not recompute it.
   */
  private void init(Term _t1, String _name, Term _t2, int hashCode) {
    this._t1 = _t1;
    this._name = _name.intern();
    this._t2 = _t2;
    this.hashCode = hashCode;
  }

  private void initHashCode(Term _t1, String _name, Term _t2) {
    this._t1 = _t1;
    // Interning lets the reference test on _name in equivalent agree with string equality.
    this._name = _name.intern();
    this._t2 = _t2;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "CondMethod";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    CondMethod clone = new CondMethod();
    clone.init(_t1, _name, _t2, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CondMethod(");
    _t1.toStringBuilder(buffer);
    buffer.append(",");
    // The name is printed as a quoted zero-arity ATerm application, so it appears in quoted ATerm
    // form rather than as raw text.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_name, 0, true)).toString());
    buffer.append(",");
    _t2.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Lexicographic order on symbol name, then t1, name and t2, without the hash shortcut that
   * compareTo takes first.
   */
  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    CondMethod tco = (CondMethod) ao;
    int _t1Cmp = _t1.compareToLPO(tco._t1);
    if(_t1Cmp != 0) { return _t1Cmp; }
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) { return _nameCmp; }
    int _t2Cmp = _t2.compareToLPO(tco._t2);
    if(_t2Cmp != 0) { return _t2Cmp; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) { return 0; }
    // Differing cached hashes decide the order at once, as -1 or 1; the symbol name and slots are
    // consulted only on a hash tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    CondMethod tco = (CondMethod) ao;
    int _t1Cmp = _t1.compareTo(tco._t1);
    if(_t1Cmp != 0) { return _t1Cmp; }
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) { return _nameCmp; }
    int _t2Cmp = _t2.compareTo(tco._t2);
    if(_t2Cmp != 0) { return _t2Cmp; }
    // Reached only when every slot compares equal while the two objects are not the same instance.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof CondMethod) {
      CondMethod peer = (CondMethod) obj;
      // The Term slots are compared by reference; the name can be too, because both sides hold
      // interned strings.
      return _t1 == peer._t1 && _name == peer._name && _t2 == peer._t2;
    }
    return false;
  }

  public boolean isCondMethod() {
    return true;
  }

  public Term gett1() {
    return _t1;
  }

  /**
   * Returns a node built by make; this node keeps its old t1.
   */
  public Condition sett1(Term set_arg) {
    return make(set_arg, _name, _t2);
  }

  public String getname() {
    return _name;
  }

  public Condition setname(String set_arg) {
    return make(_t1, set_arg, _t2);
  }

  public Term gett2() {
    return _t2;
  }

  public Condition sett2(Term set_arg) {
    return make(_t1, _name, set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    // The name becomes a quoted zero-arity application placed between the two converted Terms, the
    // shape fromTerm reads back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {gett1().toATerm(), atermFactory.makeAppl(atermFactory.makeAFun(getname(), 0, true)), gett2().toATerm()});
  }

  public static Condition fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named CondMethod is accepted; any other term yields null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(Term.fromTerm(appl.getArgument(0), atConv), convertATermToString(appl.getArgument(1), atConv), Term.fromTerm(appl.getArgument(2), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _t1;
      // A new wrapper is created on each call, so index 1 never returns the same object twice.
      case 1: return new VisitableBuiltin<String>(_name);
      case 2: return _t2;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Term) v, _name, _t2);
      // Index 1 expects a VisitableBuiltin wrapping a String and unwraps it before rebuilding.
      case 1: return make(_t1, ((VisitableBuiltin<String>) v).getBuiltin(), _t2);
      case 2: return make(_t1, _name, (Term) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Requires exactly three children of the expected kinds; a wrong type also raises
    // IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof Term && children[1] instanceof VisitableBuiltin && children[2] instanceof Term) {
      return make((Term) children[0], ((VisitableBuiltin<String>) children[1]).getBuiltin(), (Term) children[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_t1, new VisitableBuiltin<String>(_name), _t2};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x55db5300;
    c = getArity();
    // Child hashes are added into a with shifts of 16, 8 and 0, so the same hash in different
    // slots contributes differently; c starts at the arity 3.
    a += (_t1.hashCode() << 16);
    a += (HashFunctions.stringHashFunction(_name, 3) << 8);
    a += _t2.hashCode();
    // Rounds of subtraction and xor-shifts fold a, b and c together, and only c is returned.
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
  public static F<Enumeration<Term>, F<Enumeration<String>, F<Enumeration<Term>, Enumeration<Condition>>>> funMake() {
    return new F<Enumeration<Term>, F<Enumeration<String>, F<Enumeration<Term>, Enumeration<Condition>>>>() {
      public F<Enumeration<String>, F<Enumeration<Term>, Enumeration<Condition>>> apply(final Enumeration<Term> e1) {
        return new F<Enumeration<String>, F<Enumeration<Term>, Enumeration<Condition>>>() {
          public F<Enumeration<Term>, Enumeration<Condition>> apply(final Enumeration<String> e2) {
            return new F<Enumeration<Term>, Enumeration<Condition>>() {
              public Enumeration<Condition> apply(final Enumeration<Term> e3) {
                // The curried make is wrapped as a singleton enumeration, applied to e1, then e2,
                // then e3 in slot order, and pay is called on the combined enumeration.
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Term, F<String, F<Term, Condition>>>() {
                  public F<String, F<Term, Condition>> apply(final Term t1) {
                    return new F<String, F<Term, Condition>>() {
                      public F<Term, Condition> apply(final String t2) {
                        return new F<Term, Condition>() {
                          public Condition apply(final Term t3) {
                            return make(t1, t2, t3);
                          }
                        };
                      }
                    };
                  }
                }), e1), e2), e3).pay();
              }
            };
          }
        };
      }
    };
  }

}
