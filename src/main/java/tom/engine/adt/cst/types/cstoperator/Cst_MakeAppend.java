/*
 * Represents an immutable tree node with two CstName children and one CstBlockList child. make
 * loads the three children into a single static prototype, computes their combined hash, and hands
 * the prototype to the shared-object factory. Setters and setChildAt never alter the receiver;
 * they return a node obtained through make. The node converts to and from an ATerm application
 * named Cst_MakeAppend, exposes its children by position for visitors, and funMake lifts make to
 * enumerations of arguments.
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

public final class Cst_MakeAppend extends CstOperator implements Visitable  {
  /**
   * fromTerm matches this against the ATerm function name; it holds the same text that
   * symbolName() returns.
   */
  private static String symbolName = "Cst_MakeAppend";

  private Cst_MakeAppend() {}
  /**
   * Computed once by hashFunction when the fields are set; hashCode and compareTo read it without
   * recomputing.
   */
  private int hashCode;
  /**
   * Reusable scratch instance whose fields every make call overwrites. duplicate copies those
   * fields into a fresh object, so a copied node does not depend on what the prototype holds
   * later.
   */
  private static Cst_MakeAppend gomProto = new Cst_MakeAppend();
  private CstName _argName1;
  private CstName _argName2;
  private CstBlockList _block;

  /**
   * Fields and hash are ready before the factory sees the prototype, since the factory may look
   * for an existing equal node by hashCode and equivalent. A null argument fails in hashFunction
   * with NullPointerException.
   */
  public static Cst_MakeAppend make(CstName _argName1, CstName _argName2, CstBlockList _block) {
    gomProto.initHashCode( _argName1,  _argName2,  _block);
    return (Cst_MakeAppend) factory.build(gomProto);

  }

  private void init(CstName _argName1, CstName _argName2, CstBlockList _block, int hashCode) {
    this._argName1 = _argName1;
    this._argName2 = _argName2;
    this._block = _block;
    this.hashCode = hashCode;
  }
  /**
   * The fields must be assigned before hashFunction runs, because the hash is derived from the
   * children's hash codes.
   */
  private void initHashCode(CstName _argName1, CstName _argName2, CstBlockList _block) {
    this._argName1 = _argName1;
    this._argName2 = _argName2;
    this._block = _block;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Cst_MakeAppend";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Copies the child references and the cached hash into a new instance, so the copy needs no
   * rehashing and keeps its values when make later overwrites the prototype.
   */
  public SharedObject duplicate() {
    Cst_MakeAppend clone = new Cst_MakeAppend();
    clone.init(_argName1, _argName2, _block, hashCode);
    return clone;
  }
   
   public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Cst_MakeAppend(");
    _argName1.toStringBuilder(buffer);
      buffer.append(",");
    _argName2.toStringBuilder(buffer);
      buffer.append(",");
    _block.toStringBuilder(buffer);
    buffer.append(")");
  }

   /**
    * Compares symbol names first, then argName1, argName2 and block in turn, and returns the first
    * non-zero result. Unlike compareTo, it ignores hash codes.
    */
   public int compareToLPO(Object o) {
     CSTAbstractType ao = (CSTAbstractType)o;
     if (ao == this) { return 0; }
     
     int symbCmp = symbolName().compareTo(ao.symbolName());
     if(symbCmp != 0) { return symbCmp;}
     // This is reached only when the symbol names match, so the cast relies on equal names meaning
     // the same class.
     Cst_MakeAppend tco = (Cst_MakeAppend) ao;
     int _argName1Cmp = _argName1.compareToLPO(tco._argName1);
     if(_argName1Cmp != 0) { return _argName1Cmp;}
     int _argName2Cmp = _argName2.compareToLPO(tco._argName2);
     if(_argName2Cmp != 0) { return _argName2Cmp;}
     int _blockCmp = _block.compareToLPO(tco._block);
     if(_blockCmp != 0) { return _blockCmp;}
     // Reached when every child compares equal but the other node is a distinct object.
     throw new RuntimeException("Unable to compare");
   }
   
   public int compareTo(Object o) {
     CSTAbstractType ao = (CSTAbstractType)o;
     if (ao == this) { return 0; }
     // The cached hash decides first, so the order is cheap but unrelated to structure. For
     // example, hashes 5 and 9 give -1 without any child being inspected.
     if (this.hashCode != ao.hashCode()) {
     return this.hashCode < ao.hashCode() ? -1 : 1;
   }
     int symbCmp = symbolName().compareTo(ao.symbolName());
     if(symbCmp != 0) { return symbCmp;}
     Cst_MakeAppend tco = (Cst_MakeAppend) ao;
     int _argName1Cmp = _argName1.compareTo(tco._argName1);
     if(_argName1Cmp != 0) { return _argName1Cmp;}
     int _argName2Cmp = _argName2.compareTo(tco._argName2);
     if(_argName2Cmp != 0) { return _argName2Cmp;}
     int _blockCmp = _block.compareTo(tco._block);
     if(_blockCmp != 0) { return _blockCmp;}
     throw new RuntimeException("Unable to compare");
   }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference (==), not equals, so two nodes are equivalent only when
   * they hold the very same child objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Cst_MakeAppend) {
      Cst_MakeAppend peer = (Cst_MakeAppend) obj;
      return (( (this._argName1 == peer._argName1)) && (( (this._argName2 == peer._argName2)) && (( (this._block == peer._block)) && true)));
    } else { return false; }
  }
  public boolean isCst_MakeAppend() {
    return true;
  }

  
  public CstName getargName1() {
    return _argName1;
  }

  
  /**
   * Returns a node from make with the new first name; this node keeps its old argName1.
   */
  public CstOperator setargName1(CstName set_arg) {
    return  make(set_arg, _argName2, _block) ;
  }

  
  public CstName getargName2() {
    return _argName2;
  }

  
  public CstOperator setargName2(CstName set_arg) {
    return  make(_argName1, set_arg, _block) ;
  }

  
  public CstBlockList getblock() {
    return _block;
  }

  
  public CstOperator setblock(CstBlockList set_arg) {
    return  make(_argName1, _argName2, set_arg) ;
  }
  
   /**
    * A non-null result from the superclass wins. Otherwise an unquoted application named
    * Cst_MakeAppend with arity 3 is built from the children's own ATerms, in field order.
    */
   public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName() , getArity(), false),
    new ATerm[] { getargName1().toATerm(), getargName2().toATerm(), getblock().toATerm()});
  }

  /**
   * The term first passes through atConv. The result is null unless the converted term is an
   * application named Cst_MakeAppend with an unquoted function symbol; in that case the arguments
   * at positions 0, 1 and 2 are decoded and rebuilt through make.
   */
  public static CstOperator fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName .equals (appl.getName()))  {
        if( !appl.getAFun().isQuoted()) {
          return make( CstName.fromTerm(appl.getArgument(0), atConv), CstName.fromTerm(appl.getArgument(1), atConv), CstBlockList.fromTerm(appl.getArgument(2), atConv));
        }
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  /**
   * Positions follow field order: 0 is argName1, 1 is argName2 and 2 is block. Any other index
   * throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      
      case 0: return _argName1;
      case 1: return _argName2;
      case 2: return _block;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      
      // The cast throws ClassCastException when v is not the child type for that position.
      case 0: return make( (CstName) v, _argName2, _block);
      case 1: return make( _argName1, (CstName) v, _block);
      case 2: return make( _argName1, _argName2, (CstBlockList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly three children typed CstName, CstName, CstBlockList in that order. A wrong
   * length or type throws IndexOutOfBoundsException rather than ClassCastException.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount() && 
    children[0] instanceof CstName &&
    children[1] instanceof CstName &&
    children[2] instanceof CstBlockList)  {
      return make( (CstName) children[0] ,  (CstName) children[1] ,  (CstBlockList) children[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] { _argName1, _argName2, _block };
  }
  
  // mixes the arity and the children's hash codes
  protected int hashFunction() {
    // The children's hashes are shifted by 16, 8 and 0 bits before being added, so their order
    // matters. Hashes 1 and 2 add 65536 + 512 = 66048, while swapped they add 131072 + 256 =
    // 131328. All arithmetic wraps silently on int overflow.
    int a, b, c;
    a = 0x9e3779b9;
    // This starting value differs among the three operator classes here, so equal child hashes
    // under different operators begin from different states.
    b = 0xa6cd6d00;
    c = getArity();
    a += (_argName1.hashCode() << 16);
    a += (_argName2.hashCode() << 8);
    a += (_block.hashCode());
    // Repeated subtract, xor and shift steps mix a, b and c together; only c is returned.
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
  * Curried over the argument enumerations in constructor order: argName1, then argName2, then
  * block.
  */
 public static F<Enumeration<CstName>, F<Enumeration<CstName>, F<Enumeration<CstBlockList>, Enumeration<CstOperator>>>> funMake() {
  return new F<Enumeration<CstName>, F<Enumeration<CstName>, F<Enumeration<CstBlockList>, Enumeration<CstOperator>>>> () {
    public F<Enumeration<CstName>, F<Enumeration<CstBlockList>, Enumeration<CstOperator>>> apply(final Enumeration<CstName> names1) {
      return new F<Enumeration<CstName>, F<Enumeration<CstBlockList>, Enumeration<CstOperator>>>() {
        public F<Enumeration<CstBlockList>, Enumeration<CstOperator>> apply(final Enumeration<CstName> names2) {
          return new F<Enumeration<CstBlockList>, Enumeration<CstOperator>>() {
            public Enumeration<CstOperator> apply(final Enumeration<CstBlockList> blocks) {
              // A singleton enumeration holding the curried constructor is combined with names1,
              // names2 and blocks by one Enumeration.apply per argument. Each produced value is
              // therefore make applied to one element drawn from each enumeration, and pay() is
              // then called on the combined result.
              return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<CstName, F<CstName, F<CstBlockList, CstOperator>>>() {
                public F<CstName, F<CstBlockList, CstOperator>> apply(final CstName name1) {
                  return new F<CstName, F<CstBlockList, CstOperator>>() {
                    public F<CstBlockList, CstOperator> apply(final CstName name2) {
                      return new F<CstBlockList, CstOperator>() {
                        public CstOperator apply(final CstBlockList block) {
                          return Cst_MakeAppend.make(name1, name2, block);
                        }
                      };
                    }
                  };
                }

              }), names1), names2), blocks).pay();
            }
          };
        }
      };
    }
  };
}
}
