/*
 * Models a term node with one child that is another Term. It provides construction with sharing,
 * ordering, hashing, ATerm conversion and visitor access to the child. make writes the child into
 * the static prototype and computes its hash, then factory.build returns the instance to use.
 * Every setter goes back through make, so a node is never changed after it is built. hashCode,
 * compareTo and equivalent read the cached hash and the child reference, and toATerm and fromTerm
 * map the node to and from an ATerm application named after symbolName.
 */
package tom.gom.adt.rule.types.term;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class Anti extends Term implements Visitable {

  private static String symbolName = "Anti";

  private Anti() {}
  private int hashCode;
  /**
   * Shared scratch instance: make overwrites its child and hash on every call before passing it to
   * factory.build, so its contents matter only within one make call.
   */
  private static Anti gomProto = new Anti();private Term _term;

  public static Anti make(Term _term) {

    gomProto.initHashCode( _term);

    return (Anti) factory.build(gomProto);

  }

  private void init(Term _term, int hashCode) {
this._term = _term;
    this.hashCode = hashCode;
  }
  private void initHashCode(Term _term) {
this._term = _term;

    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Anti";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the child and the cached hash without recomputing it, so the copy compares and hashes
   * exactly like the original.
   */
  public SharedObject duplicate() {
    Anti clone = new Anti();
    clone.init(_term, hashCode);
    return clone;
  }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Anti(");
    _term.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first and then by the child's own compareToLPO, never by hash; two
   * distinct nodes that tie on both reach the exception.
   */
  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType)o;
    if(ao == this) {
      return 0;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

    Anti tco = (Anti) ao;

      int _termCmp = _term.compareToLPO(tco._term);
      if(_termCmp != 0) { return _termCmp; }
  
throw new RuntimeException("Unable to compare");
  }
  /**
   * Orders by cached hash first, e.g. hashes 5 and 9 give -1, and falls back to symbol name and
   * then the child only on a hash tie; a full tie between distinct objects throws.
   */
  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType)o;
    if(ao == this) { return 0; }

    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

    Anti tco = (Anti) ao;

      int _termCmp = _term.compareTo(tco._term);
      if(_termCmp != 0) { return _termCmp; }
  
throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Anti) {
      Anti peer = (Anti) obj;
        // Compares the children by reference, so two nodes are equivalent only when they hold the
        // very same child object.
        return (_term==peer._term);
      }
    return false;
  }

  public boolean isAnti() { return true; }
  public Term getterm(){
    return this._term;
  }

  public Term setterm(Term set_arg){
    return make(set_arg);
  }

  public aterm.ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the structural encoding below.
    aterm.ATerm res = super.toATerm();
    if(res != null) { return res; }

    // The AFun is created unquoted, which matches the isQuoted check in fromTerm so that the
    // result converts back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),  getArity(), false), 
     new aterm.ATerm[] { getterm().toATerm() });
  }

  public static Term fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs first, so the name check sees the converted term; anything that is not an
    // unquoted application named Anti gives null.
    trm = atConv.convert(trm);

    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;

      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()){
          return make(Term.fromTerm(appl.getArgument(0), atConv));}

    }

    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
      switch (index) {
        case 0: return this._term;
        default: throw new IndexOutOfBoundsException();
      }
  }

  public Visitable setChildAt(int index, Visitable child) {
      switch (index) {
        // A child that is not a Term fails here with ClassCastException.
        case 0: return make((Term) child);

        default: throw new IndexOutOfBoundsException();
      }
  }

  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount() 
       && children[0] instanceof Term    ) {
      return make(((Term) children[0]));
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] result = new Visitable[getChildCount()];
    result[0] = this._term;

    return result;
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 0x64745c00;
    c = getArity();

      // The only input is the child's cached hash, combined with the per-type constant in b and
      // the arity in c, then mixed by the rounds below.
      a+=_term.hashCode();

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
   * Builds a function that maps an enumeration of Terms to an enumeration of Anti terms.
   *
   * @return a function returning an enumeration of Anti built from the given Terms.
   */
  public static F<Enumeration<Term>, Enumeration<Term>> funMake() {

    return new F<Enumeration<Term>, Enumeration<Term>>() {
      public Enumeration<Term> apply(Enumeration<Term> children) {
        // Applies a singleton enumeration holding the make function to the child enumeration, so
        // each enumerated Term yields one Anti wrapping it, then calls pay() on the result.
        return Enumeration.apply(Enumeration.singleton(new F<Term, Term>() {
          public Term apply(Term t1) {
            return make(t1);
          }
        }), children).pay();
      }
    };
  }

}
