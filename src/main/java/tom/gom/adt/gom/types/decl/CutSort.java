/*
 * Represents a Decl node with one SortDecl child and implements the shared-term protocol for it:
 * construction, hashing, ordering, ATerm conversion, visitor child access and enumeration. Every
 * builder, including setSort, setChildAt, setChildren, fromTerm and funMake, goes through make.
 * make loads the static prototype with the child and its hash, then hands it to factory.build. The
 * cached hash is computed once per make and is read by hashCode and compareTo.
 */
package tom.gom.adt.gom.types.decl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Decl;
import tom.gom.adt.gom.types.SortDecl;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class CutSort extends Decl implements Visitable  {
  
  private static String symbolName = "CutSort";

  private int hashCode;
  private CutSort() {}
  /**
   * Reusable scratch instance: each make overwrites its child and hash, so its fields hold only
   * the arguments of the most recent call.
   */
  private static CutSort gomProto = new CutSort();
  private SortDecl _Sort;

   /**
  * Constructor that builds a term rooted by CutSort
  *
  * @return a term rooted by CutSort
  */
  public static CutSort make(SortDecl _Sort) {

    // The hash is set here, before build, so the prototype already carries the cached value that
    // duplicate copies into a new term.
    gomProto.initHashCode( _Sort);
    return (CutSort) factory.build(gomProto);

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
    return "CutSort";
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
    // Copies the child reference and the cached hash into a fresh object, so the clone hashes and
    // compares like the prototype without running hashFunction again.
    CutSort clone = new CutSort();
    clone.init( _Sort, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CutSort(");
    _Sort.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name and then by the child's LPO order, without the hash shortcut that
   * compareTo uses. Two distinct objects that tie on both throw a RuntimeException instead of
   * returning 0.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    CutSort tco = (CutSort) ao;
    int _SortCmp = _Sort.compareToLPO(tco._Sort);
    if (_SortCmp != 0) { return _SortCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  /**
   * Orders first by cached hash: hashes 5 and 9 give -1 before any name or child is examined. Only
   * equal hashes fall through to symbol name and then the child, and a full tie between distinct
   * objects throws.
   */
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    CutSort tco = (CutSort) ao;
    int _SortCmp = _Sort.compareTo(tco._Sort);
    if (_SortCmp != 0) { return _SortCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  /**
   * Compares the child by reference, not with equals, so two terms are equivalent only when they
   * hold the very same SortDecl object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof CutSort) {
      CutSort peer = (CutSort) obj;
      return ( _Sort == peer._Sort );
    } else {
      return false;
    }
  }

  public boolean isCutSort() {
    return true; 
  }

  public SortDecl getSort() {
    return _Sort;
  }
  
  public Decl setSort(SortDecl set_arg) {
     return make(set_arg);
   }
  
  /**
   * A non-null result from the superclass takes precedence. Otherwise the method builds an
   * unquoted function symbol named CutSort with arity 1, which is the form fromTerm accepts.
   */
  public ATerm toATerm() {
     ATerm res = super.toATerm();
     if (res != null) {
       return res;
     }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getSort().toATerm() });
  }

  /**
   * Runs the converter first, then accepts only an unquoted application named CutSort and rebuilds
   * its argument recursively. Any other term gives null.
   */
  public static Decl fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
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
      case 0: return make((SortDecl) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A wrong child count and a non-SortDecl child both end in IndexOutOfBoundsException.
   */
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
  // Adds the child's hash to a, then mixes a, b and c through fixed subtract, xor and shift
  // rounds, with c starting at the arity 1. The final c is the hash.
  int a, b, c;
  // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  b = 0xa7984b00;
  c = getArity(); 

  a += _Sort.hashCode();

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
 * Applies a singleton enumeration holding make to the enumeration of sorts, giving one CutSort per
 * SortDecl, and calls pay on the result.
 */
public static F<Enumeration<SortDecl>,Enumeration<Decl>> funMake() {
  return new F<Enumeration<SortDecl>,Enumeration<Decl>>() {
      public Enumeration<Decl> apply(Enumeration<SortDecl> xSorts) {
        return Enumeration.apply(Enumeration.singleton(new F<SortDecl,Decl>() {
            public Decl apply(SortDecl sort) {
              return CutSort.make(sort);
            }
          }),xSorts).pay();
      }
   };
}

}
