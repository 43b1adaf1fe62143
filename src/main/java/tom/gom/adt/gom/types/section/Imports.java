/*
 * Wraps an ImportList as a one-child Section term. make fills a reused prototype and its cached
 * hash before factory.build returns the shared instance. The setters, setChildAt and setChildren
 * all rebuild through make instead of mutating, so a changed child always yields a different term.
 * fromTerm and toATerm convert in both directions, recursing into the ImportList.
 */
package tom.gom.adt.gom.types.section;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.ImportList;
import tom.gom.adt.gom.types.Section;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children ImportList. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class Imports extends Section implements Visitable  {
  
  private static String symbolName = "Imports";

  private int hashCode;
  private Imports() {}
  private static Imports gomProto = new Imports();
  private ImportList _ImportList;

   /**
  * Constructor that builds a term rooted by Imports
  *
  * @return a term rooted by Imports
  */
  public static Imports make(ImportList _ImportList) {

    // The prototype is overwritten on every call; only the object returned by factory.build is
    // valid to keep.
    gomProto.initHashCode(_ImportList);
    return (Imports) factory.build(gomProto);

  }

  private void init(ImportList _ImportList, int hashCode) {
    this._ImportList = _ImportList;
    this.hashCode = hashCode;
  }
  private void initHashCode(ImportList _ImportList) {
    this._ImportList = _ImportList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Imports";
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
    Imports clone = new Imports();
    clone.init(_ImportList, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    // Writes the term in constructor form, for example Imports( followed by the list's own text
    // and a closing parenthesis.
    buffer.append("Imports(");
    _ImportList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by constructor name first, then by the ImportList, compared recursively. Reaching the
   * throw means two distinct objects with identical children.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    Imports tco = (Imports) ao;
    int _ImportListCmp = _ImportList.compareToLPO(tco._ImportList);
    if (_ImportListCmp != 0) { return _ImportListCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    // Orders by cached hash first, so the name and child are compared only when two hashes are
    // equal.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    Imports tco = (Imports) ao;
    int _ImportListCmp = _ImportList.compareTo(tco._ImportList);
    if (_ImportListCmp != 0) { return _ImportListCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Imports) {
      Imports peer = (Imports) obj;
      // Identity comparison of the child is enough because ImportList instances are shared too.
      return ( _ImportList == peer._ImportList );
    } else {
      return false;
    }
  }

  public boolean isImports() {
    return true; 
  }

  public ImportList getImportList() {
    return _ImportList;
  }

  /**
   * Returns a new shared term and leaves this one unchanged.
   */
  public Section setImportList(ImportList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    // A non-null result from the superclass takes precedence. Otherwise an unquoted arity-1
    // application is built around the converted ImportList.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getImportList().toATerm() });
  }

  public static Section fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Accepts only an unquoted application named Imports and decodes argument 0 as an
      // ImportList. Any other term gives null, so callers can try other Section constructors.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(ImportList.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _ImportList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // The cast to ImportList throws ClassCastException if v has another type.
      case 0: return make((ImportList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong length or a child of the wrong type both raise IndexOutOfBoundsException rather than
    // ClassCastException.
    if (children.length == getChildCount() && children[0] instanceof ImportList) {
      return make((ImportList) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A fresh array is built on every call, so callers may modify it freely.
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
  b = 0x74c86f00;
  c = getArity(); 

  // The child's cached hash is folded into a before mixing, so terms with shared, identical
  // children hash identically.
  a += _ImportList.hashCode();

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
 * Lifts make over an enumeration of ImportList values through Enumeration.apply on a singleton
 * function, then calls pay() on the result.
 */
public static F<Enumeration<ImportList>,Enumeration<Section>> funMake() {
  return new F<Enumeration<ImportList>,Enumeration<Section>>() {
    public Enumeration<Section> apply(final Enumeration<ImportList> x0) {
      return Enumeration.apply(Enumeration.singleton(new F<ImportList,Section>() {
          public Section apply(final ImportList t0) {
            return Imports.make(t0);
          }
        }),x0).pay();
    }
  };
}

}
