/*
 * Represents a key entry that wraps one TomType as an immutable term built only by make. make
 * fills a static prototype, computes its hash from the type's hashCode and passes it to
 * factory.build. Readers use getTypedef or the Visitable child methods, while setTypedef,
 * setChildAt and setChildren each build a new entry through make. The entry converts to and from
 * an unquoted ATerm application of arity 1 named UsedType, and funMake maps make over an
 * enumeration of types.
 */
package tom.engine.adt.tomsignature.types.keyentry;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.KeyEntry;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class UsedType extends KeyEntry implements Visitable  {
  private static String symbolName = "UsedType";

  private int hashCode;
  private UsedType() {}
  /**
   * Reused by each make call, which overwrites its child and hash before handing it to
   * factory.build.
   */
  private static UsedType gomProto = new UsedType();

  public static UsedType make(TomType _Typedef) {
    
    gomProto.initHashCode( _Typedef);
    return (UsedType) factory.build(gomProto);

  }

  private void init(TomType _Typedef, int hashCode) {
        this._Typedef = _Typedef;
    this.hashCode = hashCode;
  }
  private void initHashCode(TomType _Typedef) {
    // _Typedef has to be set first since hashFunction reads its hashCode; a null type throws
    // NullPointerException at that point.
    this._Typedef = _Typedef;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "UsedType";
  }

  private int getArity() {
    return 1;
  }

  /**
   * The clone takes the child reference and the already computed hash, so no hashing happens here.
   */
  public SharedObject duplicate() {
    UsedType clone = new UsedType();
    clone.init(_Typedef, hashCode);
    return clone;
  }
  
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("UsedType(");
    _Typedef.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares class names first and then the type through its own compareToLPO; the hash takes no
   * part, unlike in compareTo.
   */
  public int compareToLPO(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    UsedType tco = (UsedType) ao;
    int _TypedefCmp = _Typedef.compareToLPO(tco._Typedef);
    if(_TypedefCmp != 0) { return _TypedefCmp; }



      throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    // fast path
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) { return 0; }
    // Example: a stored hash of 12 against 7 gives 1 at once; names and children are compared only
    // when the hashes are equal.
    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    UsedType tco = (UsedType) ao;
    int _TypedefCmp = _Typedef.compareTo(tco._Typedef);
    if(_TypedefCmp != 0) { return _TypedefCmp; }



      throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() { return hashCode; }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof UsedType) {
      UsedType peer = (UsedType) obj;
      // Uses reference identity on the child, so two separate TomType objects with equal content
      // do not make the entries equivalent.
      return (( (        this._Typedef==null && peer._Typedef==null ) ||(         this._Typedef!=null && peer._Typedef!=null && (        this._Typedef == peer._Typedef))));
    } else {
      return false;
    }
  }

  public boolean isUsedType() {
    return true;
  }

  private TomType _Typedef;
  
  public TomType getTypedef() {
	  return _Typedef;
  }
  
  public KeyEntry setTypedef(TomType set_arg) {
	  return make(set_arg);
  }  
  

  public ATerm toATerm() {
    // When the superclass conversion yields a term, that term is returned instead of the
    // application built below.
    ATerm res = super.toATerm();
    if(res != null) { return res;}

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),

        new ATerm[] {getTypedef().toATerm()});



  }

  /**
   * Yields null unless the converted term is an unquoted application named UsedType; argument 0 is
   * then read back with TomType.fromTerm.
   */
  public static KeyEntry fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(TomType.fromTerm(appl.getArgument(0), atConv));




      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {

      case 0: return _Typedef;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Passing a v that is not a TomType ends in ClassCastException from the cast.
      case 0: return make((TomType) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Exactly one child of type TomType is accepted; any other count or type throws
    // IndexOutOfBoundsException.
    if (children.length == getChildCount()
        && children[0] instanceof TomType)
  {
    return make((TomType) children[0]);
  }
    else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _Typedef;




    return children;
  }



  /**
   * Seeds a with a fixed constant, b with a constant of this class and c with the arity 1, adds
   * the type's hash to a, and mixes a, b and c through nine rounds of subtraction, xor and shifts
   * before returning c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1882606336;
    c = getArity();
    // ------------------------------------------- handle most of the key
    a += _Typedef.hashCode();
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
   * Applies a singleton enumeration of the make function to the type enumeration t1, so each
   * TomType yields one UsedType, then calls pay() on the combined enumeration.
   */
  public static F<Enumeration<TomType>, Enumeration<KeyEntry>> funMake() {
  	return new F<Enumeration<TomType>, Enumeration<KeyEntry>>() {
  		public Enumeration<KeyEntry> apply(Enumeration<TomType> t1) {
  			return Enumeration.apply(
  				Enumeration.singleton(
  					new F<TomType, KeyEntry>() {
  						public KeyEntry apply(TomType t1) {
  							return UsedType.make(t1);
  						}
  					}
  				)
  			,
  			t1).pay();
  		}	
  	};
  }

}
