/*
 * Represents a repr term that carries a single string. Instances are built through the shared
 * factory, so equal terms share one object. make puts the interned string into the static
 * prototype, computes its hash, and asks factory.build for the canonical term, which is a
 * duplicate of the prototype. Printing and the ATerm form both write the string as a quoted
 * constant, as in repr("text"), and fromTerm reads it back only from an unquoted repr application.
 * The Visitable methods expose the string as one VisitableBuiltin child.
 */
package tom.engine.adt.il.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.HashFunctions;
import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Term;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Operator repr of sort Term, with Term.
 */
public final class repr extends Term implements Visitable {
  private static String symbolName = "repr";

  private repr() {}
  private int hashCode;
  /**
   * Every make overwrites this one instance, and the factory keeps a duplicate rather than the
   * prototype itself.
   */
  private static repr gomProto = new repr();
  private String _Term;

  /**
   * Fills the shared prototype and lets the factory return the shared equal term.
   */
  public static repr make(String _Term) {
    gomProto.initHashCode(_Term);
    return (repr) factory.build(gomProto);
  }

  private void init(String _Term, int hashCode) {
    // The string is interned here as in initHashCode, so copies made by duplicate also pass the
    // reference check in equivalent.
    this._Term = _Term.intern();
    this.hashCode = hashCode;
  }

  private void initHashCode(String _Term) {
    this._Term = _Term.intern();
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "repr";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    repr clone = new repr();
    clone.init(_Term, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("repr(");
    // The string is quoted through an ATerm constant, so quotes and escapes in it come out in
    // ATerm syntax.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Term, 0, true)).toString());
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    // Compares operator names first and then the strings themselves; an equal string on another
    // object throws RuntimeException.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    repr tco = (repr) ao;
    int _TermCmp = _Term.compareTo(tco._Term);
    if(_TermCmp != 0) { return _TermCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    // Hash codes take precedence here, so two repr terms sort by hash before their strings are
    // compared.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    repr tco = (repr) ao;
    int _TermCmp = _Term.compareTo(tco._Term);
    if(_TermCmp != 0) { return _TermCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof repr) {
      repr peer = (repr) obj;
      // Interning in init and initHashCode is what makes this reference comparison match string
      // equality.
      return _Term == peer._Term;
    }
    return false;
  }

  public boolean isrepr() {
    return true;
  }

  public String getTerm() {
    return _Term;
  }

  public Term setTerm(String set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // Any non-null result from the base class is returned in place of the default repr("...")
    // form.
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(getTerm(), 0, true))});
  }

  public static Term fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // An unquoted application named repr is the only input that matches; for it, argument 0 is
      // turned into the string, and any other input gives null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(convertATermToString(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // Only index 0 exists; the string is wrapped each time, so every call returns a new wrapper.
      case 0: return new VisitableBuiltin<String>(_Term);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make(((VisitableBuiltin<String>) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Exactly one VisitableBuiltin child is accepted; any other array throws
    // IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof VisitableBuiltin) {
      return make(((VisitableBuiltin<String>) children[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_Term)};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x1748d100;
    c = getArity();
    // The string hash is added into a before the mixing rounds; b starts from this operator's
    // fixed seed and c from the arity.
    a += HashFunctions.stringHashFunction(_Term, 1);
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
  public static F<Enumeration<String>, Enumeration<Term>> funMake() {
    return new F<Enumeration<String>, Enumeration<Term>>() {
      public Enumeration<Term> apply(final Enumeration<String> e1) {
        // Applies the singleton constructor to e1, then pay adds one step of cost to the resulting
        // enumeration.
        return Enumeration.apply(Enumeration.singleton(new F<String, Term>() {
          public Term apply(final String t1) {
            return make(t1);
          }
        }), e1).pay();
      }
    };
  }

}
