/*
 * Represents an immutable tree node pairing a CstName with a CstBlockList. make writes both
 * children and their combined hash into a static prototype, from which the shared-object factory
 * builds the result. setargName, setblock, setChildAt and setChildren return new nodes through
 * make and leave the receiver as it was. The node maps to and from an ATerm application named
 * Cst_MakeEmptyArray, lists its two children for visitors, and funMake lifts make to enumerations
 * of names and blocks.
 */
package tom.engine.adt.cst.types.cstoperator;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstBlockList;
import tom.engine.adt.cst.types.CstName;
import tom.engine.adt.cst.types.CstOperator;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Cst_MakeEmptyArray extends CstOperator implements Visitable  {
  private static String symbolName = "Cst_MakeEmptyArray";

  private Cst_MakeEmptyArray() {}
  private int hashCode;
  /**
   * Scratch instance that each make call overwrites. duplicate copies its state into a separate
   * object, so results do not track later changes to the prototype.
   */
  private static Cst_MakeEmptyArray gomProto = new Cst_MakeEmptyArray();
  private CstName _argName;
  private CstBlockList _block;

  /**
   * The hash is computed before the factory receives the prototype, so lookups by hashCode see the
   * new children. A null child throws NullPointerException inside hashFunction.
   */
  public static Cst_MakeEmptyArray make(CstName _argName, CstBlockList _block) {
    gomProto.initHashCode( _argName,  _block);
    return (Cst_MakeEmptyArray) factory.build(gomProto);

  }

  private void init(CstName _argName, CstBlockList _block, int hashCode) {
    this._argName = _argName;
    this._block = _block;
    this.hashCode = hashCode;
  }
  /**
   * Both fields must be set before hashFunction reads their hash codes.
   */
  private void initHashCode(CstName _argName, CstBlockList _block) {
    this._argName = _argName;
    this._block = _block;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Cst_MakeEmptyArray";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Reuses the cached hash rather than recomputing it, and shares the same child references with
   * the prototype.
   */
  public SharedObject duplicate() {
    Cst_MakeEmptyArray clone = new Cst_MakeEmptyArray();
    clone.init(_argName, _block, hashCode);
    return clone;
  }
   
   public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Cst_MakeEmptyArray(");
    _argName.toStringBuilder(buffer);
      buffer.append(",");
    _block.toStringBuilder(buffer);
    buffer.append(")");
  }

   /**
    * Orders by symbol name, then argName, then block, and ignores the cached hash.
    */
   public int compareToLPO(Object o) {
     CSTAbstractType ao = (CSTAbstractType)o;
     if (ao == this) { return 0; }
     
     int symbCmp = symbolName().compareTo(ao.symbolName());
     if(symbCmp != 0) { return symbCmp;}
     Cst_MakeEmptyArray tco = (Cst_MakeEmptyArray) ao;
     int _argNameCmp = _argName.compareToLPO(tco._argName);
     if(_argNameCmp != 0) { return _argNameCmp;}
     int _blockCmp = _block.compareToLPO(tco._block);
     if(_blockCmp != 0) { return _blockCmp;}
     // Reached when both children compare equal yet the argument is a different object.
     throw new RuntimeException("Unable to compare");
   }
   
   public int compareTo(Object o) {
     CSTAbstractType ao = (CSTAbstractType)o;
     if (ao == this) { return 0; }
     // Different cached hashes settle the order immediately, so two structurally similar nodes may
     // sort far apart.
     if (this.hashCode != ao.hashCode()) {
     return this.hashCode < ao.hashCode() ? -1 : 1;
   }
     int symbCmp = symbolName().compareTo(ao.symbolName());
     if(symbCmp != 0) { return symbCmp;}
     Cst_MakeEmptyArray tco = (Cst_MakeEmptyArray) ao;
     int _argNameCmp = _argName.compareTo(tco._argName);
     if(_argNameCmp != 0) { return _argNameCmp;}
     int _blockCmp = _block.compareTo(tco._block);
     if(_blockCmp != 0) { return _blockCmp;}
     throw new RuntimeException("Unable to compare");
   }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Equivalence requires both children to be the identical objects, not merely equal ones.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Cst_MakeEmptyArray) {
      Cst_MakeEmptyArray peer = (Cst_MakeEmptyArray) obj;
      return (( (this._argName == peer._argName)) && (( (this._block == peer._block)) && true));
    } else { return false; }
  }
  public boolean isCst_MakeEmptyArray() {
    return true;
  }

  
  public CstName getargName() {
    return _argName;
  }

  
  public CstOperator setargName(CstName set_arg) {
    return  make(set_arg, _block) ;
  }

  
  public CstBlockList getblock() {
    return _block;
  }

  
  public CstOperator setblock(CstBlockList set_arg) {
    return  make(_argName, set_arg) ;
  }
  
   /**
    * Unless the superclass supplies a term, this builds an unquoted arity-2 application whose
    * arguments are the ATerms of argName and block, in that order.
    */
   public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName() , getArity(), false),
    new ATerm[] { getargName().toATerm(), getblock().toATerm()});
  }

  /**
   * Returns null when the converted term is not an unquoted application named Cst_MakeEmptyArray.
   * Otherwise argument 0 is decoded as a CstName and argument 1 as a CstBlockList.
   */
  public static CstOperator fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName .equals (appl.getName()))  {
        if( !appl.getAFun().isQuoted()) {
          return make( CstName.fromTerm(appl.getArgument(0), atConv), CstBlockList.fromTerm(appl.getArgument(1), atConv));
        }
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  /**
   * Index 0 is argName and 1 is block; any other index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      
      case 0: return _argName;
      case 1: return _block;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A v of the wrong type for the index throws ClassCastException at the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      
      case 0: return make( (CstName) v, _block);
      case 1: return make( _argName, (CstBlockList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts only an array of length 2 holding a CstName then a CstBlockList; anything else throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount() && 
    children[0] instanceof CstName &&
    children[1] instanceof CstBlockList)  {
      return make( (CstName) children[0] ,  (CstBlockList) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] { _argName, _block };
  }
  
  // mixes the arity and the children's hash codes
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // This seed differs from the ones the other two operator classes here use.
    b = 0x9c3ab600;
    c = getArity();
    // argName's hash is shifted left 8 bits before block's is added, so hashes 1 and 2 sum to 256
    // + 2 = 258, while swapped they give 512 + 1 = 513.
    a += (_argName.hashCode() << 8);
    a += (_block.hashCode());
    a -= b;a -= c;a ^= (c>>13);
		b -= c;b -= a;b ^= (a<<8);
		c -= a;c -= b;c ^= (b>>13);
		a -= b;a -= c;a ^= (c>>12);
		b -= c;b -= a;b ^= (a<<16);
		c -= a;c -= b;c ^= (b>>5);
		a -= b;a -= c;a ^= (c>>3);
		b -= c;b -= a;b ^= (a<<10);
		c -= a;c -= b;c ^= (b>>15);
    return c;
  }

 /**
  * Returns a curried function that takes the name enumeration first and the block enumeration
  * second.
  */
 public static F<Enumeration<CstName>, F<Enumeration<CstBlockList>, Enumeration<CstOperator>>> funMake() {
  return new F<Enumeration<CstName>, F<Enumeration<CstBlockList>, Enumeration<CstOperator>>> () {
    public F<Enumeration<CstBlockList>, Enumeration<CstOperator>> apply(final Enumeration<CstName> names) {
      return new F<Enumeration<CstBlockList>, Enumeration<CstOperator>>() {
        public Enumeration<CstOperator> apply(final Enumeration<CstBlockList> blocks) {
          // The singleton curried constructor is applied first to names, then to blocks. Each
          // element of the result is make on one name and one block, and pay() is called on that
          // combined enumeration.
          return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<CstName, F<CstBlockList, CstOperator>>() {
            public F<CstBlockList, CstOperator> apply(final CstName name) {
              return new F<CstBlockList, CstOperator>() {
                public CstOperator apply(final CstBlockList block) {
                  return Cst_MakeEmptyArray.make(name, block);
                }
              };
            }

          }), names), blocks).pay();
        }
      };
    }
  };
}
}
