/*
 * Represents a condition wrapping exactly one Term as a maximally shared node. make loads the
 * static prototype with the term and its hash, and the factory hands back the existing equal node
 * or a copy made by duplicate. Because equal nodes are one object, equivalent compares the child
 * by reference, and setters build fresh nodes instead of mutating. The other methods expose the
 * child to visitors, convert to and from ATerm applications, give two orderings and build
 * enumerations.
 */
package tom.gom.adt.rule.types.condition;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Condition;
import tom.gom.adt.rule.types.Term;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Hash-consed condition node with the slots t.
 */
public final class CondTerm extends Condition implements Visitable {
  private static String symbolName = "CondTerm";

  private CondTerm() {}
  private int hashCode;
  /**
   * Reused by every call to make: its fields are overwritten on each call, so their contents
   * matter only during that build.
   */
  private static CondTerm gomProto = new CondTerm();
  private Term _t;

  /**
   * Fills the shared prototype and lets the factory return the shared equal term.
   */
  public static CondTerm make(Term _t) {
    // Hash and child must be set before build, since the factory's lookup uses the prototype's
    // hashCode and equivalent.
    gomProto.initHashCode(_t);
    return (CondTerm) factory.build(gomProto);
  }

  /**
   * Takes the hash as given, so duplicate copies the prototype's precomputed value instead of
   * recomputing it.
   */
  private void init(Term _t, int hashCode) {
    this._t = _t;
    this.hashCode = hashCode;
  }

  private void initHashCode(Term _t) {
    this._t = _t;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "CondTerm";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    CondTerm clone = new CondTerm();
    clone.init(_t, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CondTerm(");
    _t.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    CondTerm tco = (CondTerm) ao;
    int _tCmp = _t.compareToLPO(tco._t);
    if(_tCmp != 0) { return _tCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) { return 0; }
    // Orders by cached hash first, which is arbitrary but cheap; symbol name and child only decide
    // ties.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    CondTerm tco = (CondTerm) ao;
    int _tCmp = _t.compareTo(tco._t);
    if(_tCmp != 0) { return _tCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof CondTerm) {
      CondTerm peer = (CondTerm) obj;
      // Identity test: two nodes are equivalent only when they hold the very same Term object.
      return _t == peer._t;
    }
    return false;
  }

  public boolean isCondTerm() {
    return true;
  }

  public Term gett() {
    return _t;
  }

  public Condition sett(Term set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the application built below.
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {gett().toATerm()});
  }

  public static Condition fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Requires the unquoted name CondTerm after conversion; a quoted name, another name or a
      // non-application yields null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(Term.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _t;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Term) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Exactly one Term child is accepted; a wrong count or a non-Term child both give
    // IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof Term) {
      return make((Term) children[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_t};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x594abe00;
    c = getArity();
    // Only the child's hash varies the input; c starts at the arity 1, and the shifted
    // subtract-xor rounds spread its bits before c is returned.
    a += _t.hashCode();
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
  public static F<Enumeration<Term>, Enumeration<Condition>> funMake() {
    return new F<Enumeration<Term>, Enumeration<Condition>>() {
      // Maps make over every Term that e1 enumerates, then calls pay on the result.
      public Enumeration<Condition> apply(final Enumeration<Term> e1) {
        return Enumeration.apply(Enumeration.singleton(new F<Term, Condition>() {
          public Condition apply(final Term t1) {
            return make(t1);
          }
        }), e1).pay();
      }
    };
  }

}
