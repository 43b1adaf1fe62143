/*
 * Represents a key entry that wraps one TomSymbol as an immutable term. Instances come only from
 * make, which fills a reused static prototype, computes its hash from the child and hands it to
 * factory.build. The child is reached through getSymbol, the Visitable child methods and
 * getChildren, and every setter returns a new entry through make instead of changing this one.
 * toATerm and fromTerm convert to and from an unquoted ATerm application of arity 1 named after
 * the class, and funMake lifts make to enumerations.
 */
package tom.engine.adt.tomsignature.types.keyentry;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.KeyEntry;
import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class UsedSymbolDestructor extends KeyEntry implements Visitable  {
  private static String symbolName = "UsedSymbolDestructor";

  private int hashCode;
  private UsedSymbolDestructor() {}
  /**
   * Every call to make shares this prototype and overwrites its child and hash before calling
   * factory.build.
   */
  private static UsedSymbolDestructor gomProto = new UsedSymbolDestructor();

  public static UsedSymbolDestructor make(TomSymbol _Symbol) {
    
    gomProto.initHashCode( _Symbol);
    return (UsedSymbolDestructor) factory.build(gomProto);

  }

  private void init(TomSymbol _Symbol, int hashCode) {
        this._Symbol = _Symbol;
    this.hashCode = hashCode;
  }
  private void initHashCode(TomSymbol _Symbol) {
    // The child is assigned before hashFunction runs because the hash reads _Symbol.hashCode(), so
    // a null symbol fails here with NullPointerException.
    this._Symbol = _Symbol;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "UsedSymbolDestructor";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the child reference and the stored hash through init, so the hash is not computed
   * again.
   */
  public SharedObject duplicate() {
    UsedSymbolDestructor clone = new UsedSymbolDestructor();
    clone.init(_Symbol, hashCode);
    return clone;
  }
  
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("UsedSymbolDestructor(");
    _Symbol.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders first by class symbol name, then by the child's LPO order; unlike compareTo it skips
   * the hash test, so the order follows term structure rather than hash values.
   */
  public int compareToLPO(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    UsedSymbolDestructor tco = (UsedSymbolDestructor) ao;
    int _SymbolCmp = _Symbol.compareToLPO(tco._Symbol);
    if(_SymbolCmp != 0) { return _SymbolCmp; }



      throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    // fast path
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) { return 0; }
    // Example: stored hashes 5 and 9 give -1 without looking at the child; only equal hashes fall
    // through to the name and child comparison.
    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    UsedSymbolDestructor tco = (UsedSymbolDestructor) ao;
    int _SymbolCmp = _Symbol.compareTo(tco._Symbol);
    if(_SymbolCmp != 0) { return _SymbolCmp; }



      throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() { return hashCode; }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof UsedSymbolDestructor) {
      UsedSymbolDestructor peer = (UsedSymbolDestructor) obj;
      // Children match only when both are null or are the very same reference, so distinct
      // TomSymbol objects with equal structure are not equivalent.
      return (( (        this._Symbol==null && peer._Symbol==null ) ||(         this._Symbol!=null && peer._Symbol!=null && (        this._Symbol == peer._Symbol))));
    } else {
      return false;
    }
  }

  public boolean isUsedSymbolDestructor() {
    return true;
  }

  private TomSymbol _Symbol;
  
  public TomSymbol getSymbol() {
	  return _Symbol;
  }
  
  public KeyEntry setSymbol(TomSymbol set_arg) {
	  // Leaves this instance unchanged and returns the entry built by make.
	  return make(set_arg);
  }  
  

  public ATerm toATerm() {
    // A non-null result from the superclass conversion takes precedence over building the
    // application here.
    ATerm res = super.toATerm();
    if(res != null) { return res;}

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),

        new ATerm[] {getSymbol().toATerm()});



  }

  /**
   * Returns null for anything that, after atConv.convert, is not an unquoted application named
   * UsedSymbolDestructor; its first argument is decoded as a TomSymbol.
   */
  public static KeyEntry fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(TomSymbol.fromTerm(appl.getArgument(0), atConv));




      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {

      case 0: return _Symbol;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // A v that is not a TomSymbol raises ClassCastException from the cast.
      case 0: return make((TomSymbol) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong count and a wrong child type both throw IndexOutOfBoundsException.
    if (children.length == getChildCount()
        && children[0] instanceof TomSymbol)
  {
    return make((TomSymbol) children[0]);
  }
    else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _Symbol;




    return children;
  }



  /**
   * Starts from a fixed seed in a, a per-class constant in b and the arity 1 in c, adds the
   * child's hash to a, then mixes all three through nine rounds of subtraction, xor and shifts; b
   * differs from UsedType's constant, so the same child hash starts from a different state in each
   * class.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 2125101056;
    c = getArity();
    // ------------------------------------------- handle most of the key
    a += _Symbol.hashCode();
    // ------------------------------------------- mix the values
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
   * A singleton enumeration holding the make function is applied to the symbol enumeration t1,
   * giving one KeyEntry per symbol, and pay() is applied to that result.
   */
  public static F<Enumeration<TomSymbol>, Enumeration<KeyEntry>> funMake() {
  	return new F<Enumeration<TomSymbol>, Enumeration<KeyEntry>>() {
  		public Enumeration<KeyEntry> apply(Enumeration<TomSymbol> t1) {
  			return Enumeration.apply(
  				Enumeration.singleton(
  					new F<TomSymbol, KeyEntry>() {
  						public KeyEntry apply(TomSymbol t1) {
  							return UsedSymbolDestructor.make(t1);
  						}
  					}
  				)
  			,
  			t1).pay();
  		}	
  	};
  }

}
