/*
 * Wraps a GrammarList as a one-child Section term. make writes the child into a reused prototype,
 * computes the cached hash and lets factory.build supply the shared instance. Every modifier,
 * including setGrammarList, setChildAt and setChildren, goes back through make rather than
 * changing fields. fromTerm and toATerm convert the term to and from ATerm form, recursing into
 * the GrammarList.
 */
package tom.gom.adt.gom.types.section;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.GrammarList;
import tom.gom.adt.gom.types.Section;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children GrammarList. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class Public extends Section implements Visitable  {
  
  private static String symbolName = "Public";

  private int hashCode;
  private Public() {}
  private static Public gomProto = new Public();
  private GrammarList _GrammarList;

   /**
  * Constructor that builds a term rooted by Public
  *
  * @return a term rooted by Public
  */
  public static Public make(GrammarList _GrammarList) {

    // Because gomProto is reused, it must not be handed out; callers keep only the object returned
    // by factory.build.
    gomProto.initHashCode(_GrammarList);
    return (Public) factory.build(gomProto);

  }

  private void init(GrammarList _GrammarList, int hashCode) {
    this._GrammarList = _GrammarList;
    this.hashCode = hashCode;
  }
  private void initHashCode(GrammarList _GrammarList) {
    this._GrammarList = _GrammarList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Public";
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
    Public clone = new Public();
    clone.init(_GrammarList, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    // Produces constructor syntax, for example Public( then the GrammarList's own text and then a
    // closing parenthesis.
    buffer.append("Public(");
    _GrammarList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares constructor names first, then the GrammarList recursively with compareToLPO. Equal
   * names and equal children on distinct objects end in the throw.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    Public tco = (Public) ao;
    int _GrammarListCmp = _GrammarList.compareToLPO(tco._GrammarList);
    if (_GrammarListCmp != 0) { return _GrammarListCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    // Cached hashes decide the order whenever they differ; the name and child are compared only on
    // a hash tie.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    Public tco = (Public) ao;
    int _GrammarListCmp = _GrammarList.compareTo(tco._GrammarList);
    if (_GrammarListCmp != 0) { return _GrammarListCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Public) {
      Public peer = (Public) obj;
      // The child is compared by reference, which works because GrammarList terms are shared as
      // well.
      return ( _GrammarList == peer._GrammarList );
    } else {
      return false;
    }
  }

  public boolean isPublic() {
    return true; 
  }

  public GrammarList getGrammarList() {
    return _GrammarList;
  }

  /**
   * Builds and returns a new shared term; this term keeps its original child.
   */
  public Section setGrammarList(GrammarList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    // A non-null superclass result is returned as is. Otherwise the term becomes an unquoted
    // application of arity 1 over the converted GrammarList.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getGrammarList().toATerm() });
  }

  public static Section fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named Public is decoded, with argument 0 read as a
      // GrammarList. Any other term yields null, so another Section constructor can try it.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(GrammarList.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _GrammarList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Casting v to GrammarList raises ClassCastException when v is of another type.
      case 0: return make((GrammarList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Both a length other than 1 and a non-GrammarList child end in IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof GrammarList) {
      return make((GrammarList) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // Each call returns a new array, so changing it does not affect this term.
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
  b = 0x58ff5500;
  c = getArity(); 

  // The child's cached hash is the only variable input; arity and both seeds are fixed, so equal
  // children always give equal hashes.
  a += _GrammarList.hashCode();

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
 * Produces an enumeration of Public terms by lifting make over the GrammarList enumeration with
 * Enumeration.apply, then calling pay().
 */
public static F<Enumeration<GrammarList>,Enumeration<Section>> funMake() {
  return new F<Enumeration<GrammarList>,Enumeration<Section>>() {
    public Enumeration<Section> apply(final Enumeration<GrammarList> x0) {
      return Enumeration.apply(Enumeration.singleton(new F<GrammarList,Section>() {
          public Section apply(final GrammarList t0) {
            return Public.make(t0);
          }
        }),x0).pay();
    }
  };
}

}
