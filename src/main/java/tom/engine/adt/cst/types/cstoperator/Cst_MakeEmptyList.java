/*
 * Represents an immutable tree node wrapping a single CstBlockList. make loads the static
 * prototype with the block and its hash before the shared-object factory builds the result.
 * setblock, setChildAt and setChildren each return a node from make and never change the receiver.
 * The node round-trips through an ATerm application named Cst_MakeEmptyList of arity 1, and
 * funMake maps make over an enumeration of block lists.
 */
package tom.engine.adt.cst.types.cstoperator;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstBlockList;
import tom.engine.adt.cst.types.CstOperator;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Cst_MakeEmptyList extends CstOperator implements Visitable  {
  private static String symbolName = "Cst_MakeEmptyList";

  private Cst_MakeEmptyList() {}
  private int hashCode;
  /**
   * Overwritten by each make call. duplicate copies the block and hash out, so a copied node is
   * unaffected by later calls.
   */
  private static Cst_MakeEmptyList gomProto = new Cst_MakeEmptyList();
  private CstBlockList _block;

  /**
   * A null block throws NullPointerException when hashFunction reads its hash code.
   */
  public static Cst_MakeEmptyList make(CstBlockList _block) {
    gomProto.initHashCode( _block);
    return (Cst_MakeEmptyList) factory.build(gomProto);

  }

  private void init(CstBlockList _block, int hashCode) {
    this._block = _block;
    this.hashCode = hashCode;
  }
  /**
   * The block must be stored first because hashFunction reads it.
   */
  private void initHashCode(CstBlockList _block) {
    this._block = _block;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Cst_MakeEmptyList";
  }

  private int getArity() {
    return 1;
  }

  /**
   * The new instance takes over the cached hash, so no rehashing is needed.
   */
  public SharedObject duplicate() {
    Cst_MakeEmptyList clone = new Cst_MakeEmptyList();
    clone.init(_block, hashCode);
    return clone;
  }
   
   public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Cst_MakeEmptyList(");
    _block.toStringBuilder(buffer);
    buffer.append(")");
  }

   /**
    * After the symbol names, only the block remains to compare; the hash is not consulted.
    */
   public int compareToLPO(Object o) {
     CSTAbstractType ao = (CSTAbstractType)o;
     if (ao == this) { return 0; }
     
     int symbCmp = symbolName().compareTo(ao.symbolName());
     if(symbCmp != 0) { return symbCmp;}
     Cst_MakeEmptyList tco = (Cst_MakeEmptyList) ao;
     int _blockCmp = _block.compareToLPO(tco._block);
     if(_blockCmp != 0) { return _blockCmp;}
     // Reached when the blocks compare equal but the other node is a different object.
     throw new RuntimeException("Unable to compare");
   }
   
   public int compareTo(Object o) {
     CSTAbstractType ao = (CSTAbstractType)o;
     if (ao == this) { return 0; }
     // Nodes with different cached hashes are ordered by hash alone, before any name or child
     // comparison.
     if (this.hashCode != ao.hashCode()) {
     return this.hashCode < ao.hashCode() ? -1 : 1;
   }
     int symbCmp = symbolName().compareTo(ao.symbolName());
     if(symbCmp != 0) { return symbCmp;}
     Cst_MakeEmptyList tco = (Cst_MakeEmptyList) ao;
     int _blockCmp = _block.compareTo(tco._block);
     if(_blockCmp != 0) { return _blockCmp;}
     throw new RuntimeException("Unable to compare");
   }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Cst_MakeEmptyList) {
      Cst_MakeEmptyList peer = (Cst_MakeEmptyList) obj;
      // The block is compared by identity, so only a node holding the very same block object is
      // equivalent.
      return (( (this._block == peer._block)) && true);
    } else { return false; }
  }
  public boolean isCst_MakeEmptyList() {
    return true;
  }

  
  public CstBlockList getblock() {
    return _block;
  }

  
  public CstOperator setblock(CstBlockList set_arg) {
    return  make(set_arg) ;
  }
  
   /**
    * Falls back to an unquoted arity-1 application holding the block's ATerm when the superclass
    * returns null.
    */
   public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName() , getArity(), false),
    new ATerm[] { getblock().toATerm()});
  }

  /**
   * After conversion by atConv, only an unquoted application named Cst_MakeEmptyList yields a
   * node; its first argument is decoded as the block. Any other term gives null.
   */
  public static CstOperator fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName .equals (appl.getName()))  {
        if( !appl.getAFun().isQuoted()) {
          return make( CstBlockList.fromTerm(appl.getArgument(0), atConv));
        }
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      
      case 0: return _block;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 casts v to CstBlockList, throwing ClassCastException on a mismatch; other indexes
   * throw IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      
      case 0: return make( (CstBlockList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly one CstBlockList; a wrong length or type throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount() && 
    children[0] instanceof CstBlockList)  {
      return make( (CstBlockList) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] { _block };
  }
  
  // mixes the arity and the child's hash code
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xc93b0200;
    c = getArity();
    // The block's hash is added unshifted, since there is no other child whose position needs
    // separating.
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
  * Lifts make to enumerations: the singleton constructor is applied to blocks, so each element is
  * make on one block, and pay() is called on the result.
  */
 public static F<Enumeration<CstBlockList>, Enumeration<CstOperator>> funMake() {
  return new F<Enumeration<CstBlockList>, Enumeration<CstOperator>> () {
    public Enumeration<CstOperator> apply(final Enumeration<CstBlockList> blocks) {
      return Enumeration.apply(Enumeration.singleton(new F<CstBlockList, CstOperator>() {
        public CstOperator apply(final CstBlockList block) {
          return Cst_MakeEmptyList.make(block);
        }
      }), blocks).pay();
    }
  };
}
}
