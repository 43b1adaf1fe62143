/*
 * Represents the Variadic term, a TypedProduction whose single child is a SortDecl, and keeps it
 * maximally shared. make writes the child and its hash into the static prototype gomProto and asks
 * factory.build for the shared instance. duplicate creates a fresh copy carrying the same child
 * and hash. Every way of changing the child, through setSort, setChildAt or setChildren, builds a
 * new term through make, and the ATerm methods read and write the unquoted application
 * Variadic(sort).
 */
package tom.gom.adt.gom.types.typedproduction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.SortDecl;
import tom.gom.adt.gom.types.TypedProduction;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children Sort. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class Variadic extends TypedProduction implements Visitable  {
  
  private static String symbolName = "Variadic";

  /**
   * Set once from hashFunction in initHashCode, or copied in duplicate, and returned unchanged by
   * hashCode.
   */
  private int hashCode;
  private Variadic() {}
  /**
   * Shared scratch prototype that every make call refills before the factory lookup. It is never
   * returned to callers.
   */
  private static Variadic gomProto = new Variadic();
  private SortDecl _Sort;

   /**
  * Constructor that builds a term rooted by Variadic
  *
  * @return a term rooted by Variadic
  */
  public static Variadic make(SortDecl _Sort) {

    gomProto.initHashCode(_Sort);
    return (Variadic) factory.build(gomProto);

  }

  private void init(SortDecl _Sort, int hashCode) {
    this._Sort = _Sort;
    this.hashCode = hashCode;
  }
  private void initHashCode(SortDecl _Sort) {
    this._Sort = _Sort;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Variadic";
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
    Variadic clone = new Variadic();
    clone.init(_Sort, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Variadic(");
    _Sort.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names and then the child's LPO order, ignoring hash values. If both are equal
   * but the objects differ, a RuntimeException is thrown.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    Variadic tco = (Variadic) ao;
    int _SortCmp = _Sort.compareToLPO(tco._Sort);
    if (_SortCmp != 0) { return _SortCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    // Hash comparison comes first, so two different symbols can be ordered by hash alone; for
    // example, hash 7 sorts after hash -2.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    Variadic tco = (Variadic) ao;
    int _SortCmp = _Sort.compareTo(tco._Sort);
    if (_SortCmp != 0) { return _SortCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Variadic) {
      Variadic peer = (Variadic) obj;
      // Identity comparison of the children, which matches structural equality when the children
      // are shared terms themselves.
      return ( _Sort == peer._Sort );
    } else {
      return false;
    }
  }

  public boolean isVariadic() {
    return true; 
  }

  public SortDecl getSort() {
    return _Sort;
  }

  public TypedProduction setSort(SortDecl set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    // A non-null term from the superclass takes precedence. Otherwise an unquoted application of
    // arity 1 wrapping the child's ATerm is built.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getSort().toATerm() });
  }

  public static TypedProduction fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Requires the name Variadic and an unquoted function symbol. Anything else returns null,
      // and the child is parsed only after the name matches.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(SortDecl.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Sort;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // A child that is not a SortDecl causes a ClassCastException here. setChildren instead
      // reports a wrong type or a wrong count as IndexOutOfBoundsException.
      case 0: return make((SortDecl) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount() && children[0] instanceof SortDecl) {
      return make((SortDecl) children[0]);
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
  int a, b, c;
  // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  // This starting value of b is what distinguishes Variadic's hash from Slots' hash for children
  // with the same hash code.
  b = 0xa06bec00;
  c = getArity(); 

  a += _Sort.hashCode();

  // The subtract, xor and shift rounds fold the child's hash and the arity together, so the
  // returned c depends on both.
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
       

public static F<Enumeration<SortDecl>,Enumeration<TypedProduction>> funMake() {
  return new F<Enumeration<SortDecl>,Enumeration<TypedProduction>>() {
    public Enumeration<TypedProduction> apply(final Enumeration<SortDecl> x0) {
      // Wraps make as a function enumeration and applies it to x0, producing one Variadic term for
      // each listed SortDecl, then applies pay() to the resulting enumeration.
      return Enumeration.apply(Enumeration.singleton(new F<SortDecl,TypedProduction>() {
          public TypedProduction apply(final SortDecl t0) {
            return Variadic.make(t0);
          }
        }),x0).pay();
    }
  };
}

}
