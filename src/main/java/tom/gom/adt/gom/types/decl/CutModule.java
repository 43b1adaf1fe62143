/*
 * Represents a CutModule node with a single ModuleDecl child as an immutable, hash-consed term.
 * make fills a reused prototype and hands it to factory.build, so equal children yield one shared
 * instance and identity is enough for equality. duplicate is how a lasting copy of that prototype
 * is taken. The other members convert to and from ATerms, print, order terms, expose the child to
 * visitors, and turn the constructor into an enumeration combinator.
 */
package tom.gom.adt.gom.types.decl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Decl;
import tom.gom.adt.gom.types.ModuleDecl;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children MDecl. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class CutModule extends Decl implements Visitable  {
  
  /**
   * fromTerm compares this name with the application name of the incoming term.
   */
  private static String symbolName = "CutModule";

  private int hashCode;
  private CutModule() {}
  /**
   * Scratch instance that each make call overwrites before factory.build; it must not reach
   * callers, because the next make would change it.
   */
  private static CutModule gomProto = new CutModule();
  private ModuleDecl _MDecl;

   /**
  * Constructor that builds a term rooted by CutModule
  *
  * @return a term rooted by CutModule
  */
  public static CutModule make(ModuleDecl _MDecl) {

    // The child and hash are set on the prototype first, because the factory looks terms up by
    // hashCode and equivalent.
    gomProto.initHashCode(_MDecl);
    return (CutModule) factory.build(gomProto);

  }

  /**
   * Used by duplicate, which copies the cached hash instead of recomputing it.
   */
  private void init(ModuleDecl _MDecl, int hashCode) {
    this._MDecl = _MDecl;
    this.hashCode = hashCode;
  }
  private void initHashCode(ModuleDecl _MDecl) {
    this._MDecl = _MDecl;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "CutModule";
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
    // A new object is needed because gomProto is reused; the clone keeps the same child reference
    // and the same hash.
    CutModule clone = new CutModule();
    clone.init(_MDecl, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CutModule(");
    _MDecl.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders first by symbol name, then by the child's LPO comparison; the throw is reached only
   * when two distinct objects have the same symbol and a child comparing equal.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    CutModule tco = (CutModule) ao;
    int _MDeclCmp = _MDecl.compareToLPO(tco._MDecl);
    if (_MDeclCmp != 0) { return _MDeclCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    // Hash is the first, cheap key: with hashes 5 and 9 the result is -1 without touching the
    // child, and names and children are compared only when the hashes are equal.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    CutModule tco = (CutModule) ao;
    int _MDeclCmp = _MDecl.compareTo(tco._MDecl);
    if (_MDeclCmp != 0) { return _MDeclCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof CutModule) {
      CutModule peer = (CutModule) obj;
      // Identity on the child suffices because children are shared terms, so equal children are
      // the same object.
      return ( _MDecl == peer._MDecl );
    } else {
      return false;
    }
  }

  public boolean isCutModule() {
    return true; 
  }

  public ModuleDecl getMDecl() {
    return _MDecl;
  }

  /**
   * Returns a new shared term and leaves the receiver unchanged.
   */
  public Decl setMDecl(ModuleDecl set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    // A non-null encoding from the superclass takes precedence over the one built here.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // Encodes as an unquoted application of arity 1, CutModule(child), which is the shape fromTerm
    // accepts.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getMDecl().toATerm() });
  }

  public static Decl fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // The name must match and the function symbol must be unquoted, since quoted symbols carry
      // strings, as NamedField uses for its name. Any other term yields null, so a caller trying
      // several variants moves on.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(ModuleDecl.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _MDecl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // A v that is not a ModuleDecl makes this cast throw ClassCastException.
      case 0: return make((ModuleDecl) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Both the length and the child type are checked, and either mismatch throws
    // IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof ModuleDecl) {
      return make((ModuleDecl) children[0]);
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
  // Mixes a per-class seed, the arity and the child's hash through fixed rounds of subtract, xor
  // and shift, so equal children always give equal hashes.
  int a, b, c;
  // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  b = 0x2cc62d00;
  c = getArity(); 

  a += _MDecl.hashCode();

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
 * Lifts make into the enumeration library: the singleton constructor is applied to the ModuleDecl
 * enumeration, and pay() is applied to the result, so each CutModule layer counts toward
 * enumeration cost.
 */
public static F<Enumeration<ModuleDecl>,Enumeration<Decl>> funMake() {
  return new F<Enumeration<ModuleDecl>,Enumeration<Decl>>() {
    public Enumeration<Decl> apply(final Enumeration<ModuleDecl> x0) {
      return Enumeration.apply(Enumeration.singleton(new F<ModuleDecl,Decl>() {
          public Decl apply(final ModuleDecl t0) {
            return CutModule.make(t0);
          }
        }),x0).pay();
    }
  };
}

}
