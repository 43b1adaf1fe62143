/*
 * Represents a condition with two Term children, t1 and t2, whose instances come from the
 * inherited shared-object factory. make loads a single static prototype, computes its hash from
 * both children, and passes it to factory.build. Setters and setChildAt never change an instance;
 * they call make with one child replaced. toATerm and fromTerm map to and from an unquoted
 * CondEquals application of two arguments. funMake lifts make to enumerations of Terms.
 */
package tom.gom.adt.rule.types.condition;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Condition;
import tom.gom.adt.rule.types.Term;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class CondEquals extends Condition implements Visitable {
  private static String symbolName = "CondEquals";
  private int hashCode;

  private CondEquals() {}

  /**
   * Reused by every make call as scratch space; build is handed this object rather than a new one.
   */
  private static CondEquals gomProto = new CondEquals();

  public static CondEquals make(Term _t1, Term _t2) {
    // Fields and hash are filled before build, because this prototype's hashCode and equivalent
    // read them.
    gomProto.initHashCode( _t1,  _t2);
    return (CondEquals) factory.build(gomProto);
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
    return "CondEquals";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Gives the factory a fresh object carrying the prototype's current fields and cached hash, so
   * the result stays independent of the reused gomProto.
   */
  public SharedObject duplicate() {
    CondEquals clone = new CondEquals();
    clone.init(_t1, _t2,  hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CondEquals(");
    _t1.toStringBuilder(buffer);
    buffer.append(",");
    _t2.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    RuleAbstractType rt = (RuleAbstractType)o;
    if (rt == this) { return 0; }
    int c;
    // Orders by symbol name first; only equal names reach the cast below, so tco is a CondEquals.
    if ((c = symbolName().compareTo(rt.symbolName())) != 0) { return c; }
    CondEquals tco = (CondEquals) rt;
    if ((c = _t1.compareToLPO(tco._t1)) != 0) { return c; }
    if ((c = _t2.compareToLPO(tco._t2)) != 0) { return c; }
    // Reached only when both children compare equal, and it throws rather than returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    RuleAbstractType rt = (RuleAbstractType)o;
    if (rt == this) { return 0; }
    // Unlike compareToLPO, the cached hash decides first; for example, hashes 5 and 9 give -1
    // without looking at the children.
    if (hashCode != rt.hashCode()) {
      return hashCode < rt.hashCode() ? -1 : 1;
    }
    int c;
    if ((c = symbolName().compareTo(rt.symbolName())) != 0) { return c; }
    CondEquals tco = (CondEquals) rt;
    if ((c = _t1.compareTo(tco._t1)) != 0) { return c; }
    if ((c = _t2.compareTo(tco._t2)) != 0) { return c; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() { return hashCode; }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof CondEquals) {
      CondEquals peer = (CondEquals) obj;
      // Children are compared by identity, so two conditions are equivalent only when they hold
      // the very same Term objects.
      return ((this._t1==peer._t1) && (this._t2==peer._t2));
    }
    return false;
  }
  public boolean isCondEquals() {
    return true;
  }

  private  Term _t1;
  public Term gett1() {
    return _t1;
  }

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
    // A non-null result from the inherited toATerm is used as is; otherwise the term is built from
    // the two children.
    if (res != null) { return res; }

    res = atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {  gett1().toATerm(), gett2().toATerm() });
    return res;
  }

  public static Condition fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Only an unquoted function named CondEquals matches; any other term yields null, which
      // tells the caller there was no match.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Each argument goes back through Term.fromTerm, which converts it again with atConv and
        // throws if it is not a Term.
        return make( Term.fromTerm(appl.getArgument(0), atConv), Term.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }


  public int getChildCount() { return 2; }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _t1;
      case 1: return _t2;
      default: throw new IndexOutOfBoundsException();
    } }
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make(( Term) v, this._t2);
      case 1: return make(this._t1, ( Term) v);
      default: throw new IndexOutOfBoundsException();
    } }
  public Visitable setChildren(Visitable[] children) {
    // Requires exactly two children, both Terms; anything else throws IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof  Term && children[1] instanceof  Term ) {  return make(( Term) children[0], ( Term) children[1]); }
    else { throw new IndexOutOfBoundsException(); } }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _t1; children[1] = _t2;
    return children; }

  protected int hashFunction() {
    int a, b, c;
    {
      // a mixes in t1's hash shifted left 8 bits, b holds a constant that differs from
      // CondGreaterEquals', and c holds the arity. t2's hash joins a before the mixing rounds, so
      // swapping t1 and t2 generally changes the result.
      a = 0x9e3779b9 + ( _t1.hashCode()<<8 );
      b = -169700864;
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
   * Curried: given enumerations for t1 and t2, it applies a singleton enumeration of the curried
   * constructor to each in turn, and pay() counts the constructor as one extra unit of size.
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
