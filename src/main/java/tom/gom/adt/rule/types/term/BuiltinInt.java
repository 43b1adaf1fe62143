/*
 * Models a term node holding a single primitive int, using the same prototype-based construction,
 * ordering, hashing and ATerm conversion as the other term nodes. make stores the int in the
 * static prototype and computes the hash, then factory.build returns the instance to use. seti
 * goes through make rather than changing the node. For the visitor interface the int is exposed as
 * one child wrapped in a VisitableBuiltin<Integer>, and replacing that child unwraps it and calls
 * make again.
 */
package tom.gom.adt.rule.types.term;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class BuiltinInt extends Term implements Visitable {

  private static String symbolName = "BuiltinInt";

  private BuiltinInt() {}
  private int hashCode;
  /**
   * Shared prototype: each make call overwrites _i and the hash before building, so the prototype
   * holds meaningful data only during that call.
   */
  private static BuiltinInt gomProto = new BuiltinInt();private int _i;

  public static BuiltinInt make(int _i) {

    gomProto.initHashCode( _i);

    return (BuiltinInt) factory.build(gomProto);

  }

  private void init(int _i, int hashCode) {
this._i = _i;
    this.hashCode = hashCode;
  }
  private void initHashCode(int _i) {
this._i = _i;

    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "BuiltinInt";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the int and the already computed hash; no rehash is needed because the hash depends
   * only on _i.
   */
  public SharedObject duplicate() {
    BuiltinInt clone = new BuiltinInt();
    clone.init(_i, hashCode);
    return clone;
  }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("BuiltinInt(");
    buffer.append(_i);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType)o;
    if(ao == this) {
      return 0;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

    BuiltinInt tco = (BuiltinInt) ao;

      // With equal symbol names the ints decide directly, e.g. 3 against 7 gives -1; equal ints on
      // distinct objects fall through to the exception.
      if(_i != tco._i) { return (_i < tco._i) ? -1 : 1; }
  
throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType)o;
    if(ao == this) { return 0; }

    // The hash is compared before the symbol name or the value, so this order differs from
    // compareToLPO; values 1 and 2 sort here by their mixed hashes, not by size.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

    BuiltinInt tco = (BuiltinInt) ao;

      if(_i != tco._i) { return (_i < tco._i) ? -1 : 1; }
  
throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof BuiltinInt) {
      BuiltinInt peer = (BuiltinInt) obj;
        // Equivalence is plain int equality on the stored value.
        return (_i==peer._i);
      }
    return false;
  }

  public boolean isBuiltinInt() { return true; }
  public int geti(){
    return this._i;
  }

  public Term seti(int set_arg){
    return make(set_arg);
  }

  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) { return res; }

    // The int is encoded as an ATerm integer argument under an unquoted AFun of arity 1, which
    // fromTerm accepts back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),  getArity(), false), 
     new aterm.ATerm[] { atermFactory.makeInt(geti()) });
  }

  public static Term fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);

    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;

      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()){
          // Reads argument 0 as an int through convertATermToInt; a term with another name or a
          // quoted AFun yields null below.
          return make(convertATermToInt(appl.getArgument(0), atConv));}

    }

    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
      switch (index) {
        // A new wrapper is built on every call, so two calls give different Visitable objects for
        // the same int.
        case 0: return new VisitableBuiltin<Integer>(this._i);
        default: throw new IndexOutOfBoundsException();
      }
  }

  public Visitable setChildAt(int index, Visitable child) {
      switch (index) {
        case 0: {
 // Unboxes the wrapped Integer; a wrapper holding null throws NullPointerException, and a child of
 // another class throws ClassCastException.
 return make((Integer)((VisitableBuiltin<Integer>)child).getBuiltin()); 
}

        default: throw new IndexOutOfBoundsException();
      }
  }

  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount() 
       && children[0] instanceof VisitableBuiltin    ) {
      return make((Integer)((VisitableBuiltin<Integer>)children[0]).getBuiltin());
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] result = new Visitable[getChildCount()];
    result[0] = new VisitableBuiltin<Integer>(this._i);

    return result;
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 0x75022200;
    c = getArity();

      // The int is added to a as it is, e.g. _i = 5 raises a by 5 before the mixing rounds.
      a+=_i;

    // ----- end of boilerplate

    a=a-b;  a=a-c;  a=a^(c >>13);
    b=b-c;  b=b-a;  b=b^(a << 8);
    c=c-a;  c=c-b;  c=c^(b >>13);

    a=a-b;  a=a-c;  a=a^(c >>12);
    b=b-c;  b=b-a;  b=b^(a <<16);
    c=c-a;  c=c-b;  c=c^(b >> 5);

    a=a-b;  a=a-c;  a=a^(c >> 3);
    b=b-c;  b=b-a;  b=b^(a <<10);
    c=c-a;  c=c-b;  c=c^(b >>15);

    return c;
  }

  /**
   * Builds a function that maps an enumeration of Integers to an enumeration of BuiltinInt terms.
   *
   * @return a function returning an enumeration of BuiltinInt built from the given Integers.
   */
  public static F<Enumeration<Integer>, Enumeration<Term>> funMake() {

    return new F<Enumeration<Integer>, Enumeration<Term>>() {
      public Enumeration<Term> apply(Enumeration<Integer> children) {
        // Lifts make over an enumeration of Integers by applying a singleton enumeration of the
        // constructor to it, then calls pay() on the result.
        return Enumeration.apply(Enumeration.singleton(new F<Integer, Term>() {
          public Term apply(Integer t1) {
            return make(t1);
          }
        }), children).pay();
      }
    };
  }

}
