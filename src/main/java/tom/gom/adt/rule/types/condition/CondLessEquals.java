/*
 * Builds and handles a two-Term condition node that is never altered through its public methods.
 * Every instance comes from make, which fills a single shared prototype, hashes it from its
 * children, and passes it to factory.build. Setters and the Visitable child-replacement methods
 * produce new nodes through make instead of editing fields. The same node can be written out as an
 * ATerm application, read back by fromTerm, ordered by hash or by symbol and children, and
 * generated from term enumerations through funMake.
 */
package tom.gom.adt.rule.types.condition;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Condition;
import tom.gom.adt.rule.types.Term;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class CondLessEquals extends Condition implements Visitable {
  /**
   * Text that fromTerm compares against application names; it matches what symbolName() returns.
   */
  private static String symbolName = "CondLessEquals";
  private int hashCode;

  private CondLessEquals() {}

  /**
   * Shared across all make calls and refilled on each one, so a reference to it is valid only
   * until the next make.
   */
  private static CondLessEquals gomProto = new CondLessEquals();

  public static CondLessEquals make(Term _t1, Term _t2) {
    // The hash depends on the children, so they are stored before build receives the prototype.
    gomProto.initHashCode( _t1,  _t2);
    return (CondLessEquals) factory.build(gomProto);
  }

  private void init(Term _t1, Term _t2, int hashCode) {
    this._t1 = _t1;
    this._t2 = _t2;
    this.hashCode = hashCode;
  }

  private void initHashCode(Term _t1, Term _t2) {
    this._t1 = _t1;
    this._t2 = _t2;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "CondLessEquals";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    CondLessEquals clone = new CondLessEquals();
    // Carries the cached hash over instead of recomputing it, which keeps hashCode stable for the
    // copy.
    clone.init(_t1, _t2,  hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CondLessEquals(");
    _t1.toStringBuilder(buffer);
    buffer.append(",");
    _t2.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    RuleAbstractType rt = (RuleAbstractType)o;
    if (rt == this) { return 0; }
    int c;
    // Ordering by name comes first: "CondLessEquals" against "CondLessThan" compares 'E' with 'T'
    // and returns -15.
    if ((c = symbolName().compareTo(rt.symbolName())) != 0) { return c; }
    CondLessEquals tco = (CondLessEquals) rt;
    // Children are ordered left to right, and the second child matters only when the first ties.
    if ((c = _t1.compareToLPO(tco._t1)) != 0) { return c; }
    if ((c = _t2.compareToLPO(tco._t2)) != 0) { return c; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    RuleAbstractType rt = (RuleAbstractType)o;
    if (rt == this) { return 0; }
    // Nodes with different hashes are ordered by hash alone, without checking names or children.
    if (hashCode != rt.hashCode()) {
      return hashCode < rt.hashCode() ? -1 : 1;
    }
    int c;
    if ((c = symbolName().compareTo(rt.symbolName())) != 0) { return c; }
    CondLessEquals tco = (CondLessEquals) rt;
    if ((c = _t1.compareTo(tco._t1)) != 0) { return c; }
    if ((c = _t2.compareTo(tco._t2)) != 0) { return c; }
    // Thrown when distinct objects share the same hash, name and children order.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() { return hashCode; }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof CondLessEquals) {
      CondLessEquals peer = (CondLessEquals) obj;
      // Reference comparison of children: equal-looking but separate Term objects make this false.
      return ((this._t1==peer._t1) && (this._t2==peer._t2));
    }
    return false;
  }
  public boolean isCondLessEquals() {
    return true;
  }

  private  Term _t1;
  public Term gett1() {
    return _t1;
  }

  /**
   * Builds a node through make and leaves this one untouched.
   */
  public Condition sett1(Term set_arg) {
    return make(set_arg, this._t2);
  }
  private  Term _t2;
  public Term gett2() {
    return _t2;
  }

  public Condition sett2(Term set_arg) {
    return make(this._t1, set_arg);
  }

  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if (res != null) { return res; }

    // Unquoted function symbol of arity 2, whose arguments are the children converted recursively.
    res = atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {  gett1().toATerm(), gett2().toATerm() });
    return res;
  }

  public static Condition fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs before any check, so the name test applies to the converted term.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( Term.fromTerm(appl.getArgument(0), atConv), Term.fromTerm(appl.getArgument(1), atConv));
      }
    }
    // Returned for any term that is not this symbol's unquoted application.
    return null;
  }


  public int getChildCount() { return 2; }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _t1;
      case 1: return _t2;
      default: throw new IndexOutOfBoundsException();
    } }
  /**
   * Casting a non-Term v throws ClassCastException. Indices other than 0 and 1 throw
   * IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make(( Term) v, this._t2);
      case 1: return make(this._t1, ( Term) v);
      default: throw new IndexOutOfBoundsException();
    } }
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount() && children[0] instanceof  Term && children[1] instanceof  Term ) {  return make(( Term) children[0], ( Term) children[1]); }
    else { throw new IndexOutOfBoundsException(); } }
  public Visitable[] getChildren() {
    // A fresh array each call, so writing into it does not affect this node.
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _t1; children[1] = _t2;
    return children; }

  protected int hashFunction() {
    int a, b, c;
    {
      // a starts from the first child's hash shifted left 8 bits and c from the arity 2. b's
      // constant differs among these condition classes, so the same children hash differently per
      // class.
      a = 0x9e3779b9 + ( _t1.hashCode()<<8 );
      b = 97351936;
      c = getArity();
    }

    {
      a+= _t2.hashCode();

      {
        a -=b;a-=c;a^=(c>>13);
        b -=c;b-=a;b^=(a<<8);
        c -=a;c-=b;c^=(b>>13);
        a -=b;a-=c;a^=(c>>12);
        b -=c;b-=a;b^=(a<<16);
        c -=a;c-=b;c^=(b>>5);
        a -=b;a-=c;a^=(c>>3);
        b -=c;b-=a;b^=(a<<10);
        c -=a;c-=b;c^=(b>>15);
      }
    }
    return c;
  }



  /**
   * Returns a function of two enumerations of Terms, in order. It maps each pair of drawn terms
   * through make and passes the combined enumeration through pay().
   */
  public static F<Enumeration<Term>,F<Enumeration<Term>,Enumeration<Condition>>> funMake () {
    return new F<Enumeration<Term>,F<Enumeration<Term>,Enumeration<Condition>>> () {
      public F<Enumeration<Term>,Enumeration<Condition>> apply (Enumeration<Term> t1) {
        return new F<Enumeration<Term>,Enumeration<Condition>> () {
          public Enumeration<Condition> apply (Enumeration<Term> t2) {
            return Enumeration.apply( Enumeration.apply( Enumeration.singleton( new F<Term,F<Term,Condition>>() {
              public F<Term,Condition> apply (final Term t1) {
                return new F<Term,Condition> () {
                  public Condition apply (Term t2) {
                    return make(t1,  t2);
                  }
                };
              }
            } ),t1),t2).pay();
          }
        };
      }
    };
  }
}
