/*
 * Represents a CutOperator node with a single OperatorDecl child as an immutable, hash-consed
 * term. make writes the child into a reused prototype, computes its hash and passes it to
 * factory.build, which returns the one shared instance for that child. duplicate supplies a fresh
 * copy of the prototype. The rest converts to and from ATerms, prints, compares, exposes the child
 * to visitors, and lifts make into an enumeration.
 */
package tom.gom.adt.gom.types.decl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Decl;
import tom.gom.adt.gom.types.OperatorDecl;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children ODecl. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class CutOperator extends Decl implements Visitable  {
  
  /**
   * Name checked against the incoming application in fromTerm.
   */
  private static String symbolName = "CutOperator";

  private int hashCode;
  private CutOperator() {}
  /**
   * Reused scratch object for make; because each call overwrites it, it must never be handed out.
   */
  private static CutOperator gomProto = new CutOperator();
  private OperatorDecl _ODecl;

   /**
  * Constructor that builds a term rooted by CutOperator
  *
  * @return a term rooted by CutOperator
  */
  public static CutOperator make(OperatorDecl _ODecl) {

    // The hash must be ready before build, since the factory finds existing terms by hashCode and
    // then equivalent.
    gomProto.initHashCode(_ODecl);
    return (CutOperator) factory.build(gomProto);

  }

  /**
   * Called only from duplicate, with the hash already computed, so nothing is rehashed.
   */
  private void init(OperatorDecl _ODecl, int hashCode) {
    this._ODecl = _ODecl;
    this.hashCode = hashCode;
  }
  private void initHashCode(OperatorDecl _ODecl) {
    this._ODecl = _ODecl;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "CutOperator";
  }

  private int getArity() {
    return 1;
  }

  /**
  * Duplicates this term, sharing its subterms
  *
  * @return a duplicated term
  */
  public SharedObject duplicate() {
    // The copy is what outlives make, because gomProto is overwritten on the next call.
    CutOperator clone = new CutOperator();
    clone.init(_ODecl, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CutOperator(");
    _ODecl.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol name first, then the child's LPO order; reaching the throw means two distinct objects
   * whose symbol and child compare equal.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    CutOperator tco = (CutOperator) ao;
    int _ODeclCmp = _ODecl.compareToLPO(tco._ODecl);
    if (_ODeclCmp != 0) { return _ODeclCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    // Hash order decides first: hashes -3 and 7 give -1 at once, and symbol and child are
    // consulted only on a tie.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    CutOperator tco = (CutOperator) ao;
    int _ODeclCmp = _ODecl.compareTo(tco._ODecl);
    if (_ODeclCmp != 0) { return _ODeclCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof CutOperator) {
      CutOperator peer = (CutOperator) obj;
      // Reference comparison is enough because the OperatorDecl child is itself shared, so equal
      // children are the same object.
      return ( _ODecl == peer._ODecl );
    } else {
      return false;
    }
  }

  public boolean isCutOperator() {
    return true; 
  }

  public OperatorDecl getODecl() {
    return _ODecl;
  }

  /**
   * Builds and returns a different shared term; this one is immutable.
   */
  public Decl setODecl(OperatorDecl set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    // Any non-null encoding from the superclass is used as is.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // Unquoted application of arity 1, CutOperator(child), which fromTerm reads back.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getODecl().toATerm() });
  }

  public static Decl fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Requires a matching name on an unquoted symbol; otherwise null is returned so that other
      // variants can be tried.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(OperatorDecl.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _ODecl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Throws ClassCastException when v is not an OperatorDecl.
      case 0: return make((OperatorDecl) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong array length or child type throws IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof OperatorDecl) {
      return make((OperatorDecl) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stockArray = new Visitable[getChildCount()];
    for(int stockIndex = 0; stockIndex < getChildCount(); stockIndex++) {
      stockArray[stockIndex] = getChildAt(stockIndex);
    }
    return stockArray;
  }


  /**
 * Algorithme de hashage
 *
  */
protected int hashFunction() {
  // Folds a per-class seed, the arity and the child's hash through fixed mixing rounds, so the
  // hash depends only on the class and the child.
  int a, b, c;
  // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  b = 0xdb37b400;
  c = getArity(); 

  a += _ODecl.hashCode();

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
 * Applies the singleton CutOperator constructor to an enumeration of OperatorDecl, and pay() marks
 * each constructor layer as adding cost.
 */
public static F<Enumeration<OperatorDecl>,Enumeration<Decl>> funMake() {
  return new F<Enumeration<OperatorDecl>,Enumeration<Decl>>() {
    public Enumeration<Decl> apply(final Enumeration<OperatorDecl> x0) {
      return Enumeration.apply(Enumeration.singleton(new F<OperatorDecl,Decl>() {
          public Decl apply(final OperatorDecl t0) {
            return CutOperator.make(t0);
          }
        }),x0).pay();
    }
  };
}

}
