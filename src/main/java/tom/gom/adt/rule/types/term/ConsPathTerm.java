/*
 * Models a path cons cell holding an int head and a Term tail, built through the shared prototype
 * and factory.build like the other term nodes. The head and tail feed the hash, equivalence and
 * both comparisons, and each setter rebuilds through make with one field replaced. toATerm writes
 * the head as an ATerm integer followed by the tail's own ATerm, and fromTerm reads them back in
 * that order. For visitor access, children come from toArray as boxed integers, are cached as
 * VisitableBuiltin wrappers, and are rebuilt through fromArray when set.
 */
package tom.gom.adt.rule.types.term;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class ConsPathTerm extends PathTerm implements Visitable {

  private static String symbolName = "ConsPathTerm";

  private ConsPathTerm() {}
  private int hashCode;
  /**
   * Shared prototype whose head and tail are overwritten on every make call before the hash is
   * computed and the instance is built.
   */
  private static ConsPathTerm gomProto = new ConsPathTerm();private int _HeadPathTerm;private Term _TailPathTerm;

  public static ConsPathTerm make(int _HeadPathTerm, Term _TailPathTerm) {

    gomProto.initHashCode( _HeadPathTerm, _TailPathTerm);

    return (ConsPathTerm) factory.build(gomProto);

  }

  private void init(int _HeadPathTerm, Term _TailPathTerm, int hashCode) {
this._HeadPathTerm = _HeadPathTerm;
this._TailPathTerm = _TailPathTerm;
    this.hashCode = hashCode;
  }
  private void initHashCode(int _HeadPathTerm, Term _TailPathTerm) {
this._HeadPathTerm = _HeadPathTerm;
this._TailPathTerm = _TailPathTerm;

    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsPathTerm";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsPathTerm clone = new ConsPathTerm();
    // The cached hash is copied rather than recomputed, and the children cache is not copied, so
    // the copy builds its own on first use.
    clone.init(_HeadPathTerm, _TailPathTerm, hashCode);
    return clone;
  }

  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType)o;
    if(ao == this) {
      return 0;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

    ConsPathTerm tco = (ConsPathTerm) ao;

      // Head ints are compared before the tail, e.g. heads 2 and 4 give -1 without looking at the
      // tails.
      if(_HeadPathTerm != tco._HeadPathTerm) { return (_HeadPathTerm < tco._HeadPathTerm) ? -1 : 1; }
  

      int _TailPathTermCmp = _TailPathTerm.compareToLPO(tco._TailPathTerm);
      if(_TailPathTermCmp != 0) { return _TailPathTermCmp; }
  
throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType)o;
    if(ao == this) { return 0; }

    // Hash order comes first here, so two cells can sort differently than under compareToLPO.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

    ConsPathTerm tco = (ConsPathTerm) ao;

      if(_HeadPathTerm != tco._HeadPathTerm) { return (_HeadPathTerm < tco._HeadPathTerm) ? -1 : 1; }
  

      int _TailPathTermCmp = _TailPathTerm.compareTo(tco._TailPathTerm);
      if(_TailPathTermCmp != 0) { return _TailPathTermCmp; }
  
throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsPathTerm) {
      ConsPathTerm peer = (ConsPathTerm) obj;
        // The tail is compared by reference, so cells with equal heads and distinct but
        // structurally equal tail objects are not equivalent.
        return ((_HeadPathTerm==peer._HeadPathTerm) && (_TailPathTerm==peer._TailPathTerm));
      }
    return false;
  }

  public boolean isConsPathTerm() { return true; }
  public int getHeadPathTerm(){
    return this._HeadPathTerm;
  }

  public Term setHeadPathTerm(int set_arg){
    // Keeps the current tail and builds a new cell through make, leaving this one unchanged.
    return make(set_arg, _TailPathTerm);
  }

  public Term getTailPathTerm(){
    return this._TailPathTerm;
  }

  public Term setTailPathTerm(Term set_arg){
    return make(_HeadPathTerm, set_arg);
  }

  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) { return res; }

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),  getArity(), false), 
     new aterm.ATerm[] { atermFactory.makeInt(getHeadPathTerm())
, getTailPathTerm().toATerm() });
  }

  public static Term fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);

    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;

      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()){
          // Argument 0 is read as the int head and argument 1 as the Term tail, mirroring the
          // order that toATerm writes.
          return make(convertATermToInt(appl.getArgument(0), atConv)
,Term.fromTerm(appl.getArgument(1), atConv));}

    }

    return null;
  }

  /**
   * Lazily filled cache of wrapped children; it stays null until the first getChildren call.
   */
  private VisitableBuiltin<Integer>[] children;
  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable child) {
    Visitable[] children = getChildren();
    // Unwraps every current child into an int array, replaces the one at index, and rebuilds
    // through fromArray; an index out of range throws ArrayIndexOutOfBoundsException.
    int[] new_children = new int[children.length];
    for(int i = 0; i<children.length; i++) {
      new_children[i] = ((VisitableBuiltin<Integer>)children[i]).getBuiltin();
    }
    new_children[index] = ((VisitableBuiltin<Integer>)child).getBuiltin();
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()) {
      // Accepts only an array whose length matches getChildCount(), unwrapping each element as an
      // Integer before handing the ints to fromArray.
      int[] builtin_children = new int[children.length];
      for(int i = 0; i<children.length; i++) {
        builtin_children[i] = ((VisitableBuiltin<Integer>)children[i]).getBuiltin();
      }
      return fromArray(builtin_children);
    }
    throw new IndexOutOfBoundsException();
  }

  @SuppressWarnings("unchecked")
  public Visitable[] getChildren() {
    if(children == null) {
      // The boxed values come from toArray and are wrapped once; later calls reuse the cache.
      Integer[] object_children = this.toArray(new Integer[0]);
      this.children = new VisitableBuiltin[object_children.length];
      for(int i = 0; i<object_children.length; i++) {
        this.children[i] = new VisitableBuiltin<Integer>(object_children[i]);
      }
    }
    // Returns a copy so that a caller writing into the array cannot change the cache.
    return java.util.Arrays.copyOf(children, children.length);
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 0xb1c46c00;
    c = getArity();

  // The head is shifted left by 8 before being added, e.g. a head of 3 adds 768 to a, and the tail
  // contributes its cached hash.
  a+=_HeadPathTerm<<8;a+=_TailPathTerm.hashCode();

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
   * Builds a function that returns an ConsPathTerm using the children.
   *
   * @return a curryfied function using the children.
   */
    public static F<Enumeration<Integer>, F<Enumeration<Term>, Enumeration<Term>>> funMake() {
        return new F<Enumeration<Integer>, F<Enumeration<Term>, Enumeration<Term>>>() {
            public F<Enumeration<Term>, Enumeration<Term>> apply(final Enumeration<Integer> t1) {
                return new F<Enumeration<Term>, Enumeration<Term>>() {
                    public Enumeration<Term> apply(final Enumeration<Term> t2) {
                        // Applies a singleton enumeration of the curried constructor first to the
                        // head enumeration and then to the tail enumeration, calling pay() on the
                        // result.
                        return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Integer, F<Term, Term>>() {
                            // Inside this function t1 and t2 name single Integer and Term values,
                            // shadowing the enumeration parameters of the same names above.
                            public F<Term, Term> apply(final Integer t1) {
                                return new F<Term, Term>(){
                                    public Term apply(Term t2) {
                                        return make(t1, t2);
                                    }
                                };
                            }
                        }), t1), t2).pay();
                    }
                };
            }
        };
    }
  }
