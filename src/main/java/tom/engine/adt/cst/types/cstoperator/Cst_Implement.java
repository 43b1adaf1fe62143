/*
 * Represents a one-child operator term wrapping a CstBlockList, obtained only through make. make
 * refills the shared prototype gomProto and its hash and hands it to factory.build. Comparison,
 * equivalence, ATerm conversion and the Visitable accessors all work from the single block child
 * at index 0. setblock returns a term built by make and leaves the receiver unchanged, while
 * funMake maps an enumeration of block lists to an enumeration of these terms.
 */
package tom.engine.adt.cst.types.cstoperator;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

@SuppressWarnings("all")
public final class Cst_Implement extends tom.engine.adt.cst.types.CstOperator implements tom.library.sl.Visitable
{
  private static String symbolName = "Cst_Implement";

  /**
   * Private, so instances come only from make or duplicate; _block stays null until init or
   * initHashCode sets it.
   */
  private Cst_Implement() {}
  private int hashCode;
  /**
   * Probe object reused by each make call; callers must keep the term make returns, not this
   * prototype.
   */
  private static Cst_Implement gomProto = new Cst_Implement();
  private tom.engine.adt.cst.types.CstBlockList _block;

  /**
  * Constructor that builds a term rooted by Cst_Implement
  * @return a term rooted by Cst_Implement
  */

  public static Cst_Implement make(tom.engine.adt.cst.types.CstBlockList _block) {
    // The block and hash are set first because factory.build matches candidates by hashCode and
    // equivalent.
    gomProto.initHashCode( _block);
    return (Cst_Implement) factory.build(gomProto);

  }

  private void init(tom.engine.adt.cst.types.CstBlockList _block, int hashCode) {
    this._block = _block;

    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.cst.types.CstBlockList _block) {
    this._block = _block;

    // A null block makes hashFunction throw a NullPointerException here.
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Cst_Implement";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Cst_Implement clone = new Cst_Implement();
    // Copies the cached hash rather than recomputing it and shares the same block object.
    clone.init(_block,hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("Cst_Implement(");
    _block.toStringBuilder(buffer);
    buffer.append(")");
  }
  
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_Implement tco = (Cst_Implement) ao;
      // compare _block
      int _blockCmp = _block.compareToLPO(tco._block);
      if( _blockCmp != 0) { return _blockCmp; }
      // Reached only when the symbol and the block compare equal, a case with no ordering value.
      throw new RuntimeException("Unable to compare");
    }
  }
  
  @SuppressWarnings("unchecked") public int compareTo(Object o) {    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    // Orders by hash before anything structural: hashes 3 and -4 make this term compare greater,
    // returning 1.
    if(this.hashCode() != ao.hashCode()) {
       return this.hashCode()<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_Implement tco = (Cst_Implement) ao;
      // compare _block
      int _blockCmp = _block.compareTo(tco._block);
      if( _blockCmp != 0) { return _blockCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_Implement) {
      Cst_Implement peer_ = (Cst_Implement) peer;
      // Identity test: equivalent only when both terms hold the very same block object.
      return _block==peer_._block
;
    } else {
      return false;
    }
  }

  @Override
  public boolean isCst_Implement() { return true;}

  @Override
  public tom.engine.adt.cst.types.CstBlockList getblock() {
     return _block;
  }

  @Override
  public tom.engine.adt.cst.types.CstOperator setblock(tom.engine.adt.cst.types.CstBlockList set_arg) {
     // Returns a term built by make from set_arg; this term keeps its old block.
     return make(set_arg);
   }

  public ATerm toATerm() {
    ATerm res  = super.toATerm();
    // A non-null superclass encoding wins over the arity-1 application built below.
    if(res!=null) return res;
    ATerm[] args = new ATerm[1];
    args[0] = getblock().toATerm();
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), args);
  }

  public static tom.engine.adt.cst.types.CstOperator fromTerm(ATerm trm,tom.library.utils.ATermConverter atConv) {
    // Conversion happens before the name test, so the converter can reshape input into this form.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.cst.types.CstBlockList.fromTerm(appl.getArgument(0),atConv));
      }
    }
    // Returned for anything that is not an unquoted application named Cst_Implement.
    return null;
  }


public int getChildCount() {
    return 1;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _block;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Throws ClassCastException if v is not a CstBlockList; any index other than 0 throws
      // IndexOutOfBoundsException.
      case 0: return Cst_Implement.make((tom.engine.adt.cst.types.CstBlockList)v);
      default: throw new IndexOutOfBoundsException();
    }
  }
public Visitable setChildren(Visitable[] children) {
    // A wrong length and a wrong child type both raise IndexOutOfBoundsException.
    if (children.length == this.getChildCount() && children[0] instanceof tom.engine.adt.cst.types.CstBlockList) {
      return Cst_Implement.make((tom.engine.adt.cst.types.CstBlockList) children[0]);}
    else {throw new IndexOutOfBoundsException();}
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = _block;
    return children;
  }
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -492136704;
    // c starts at 1 from the arity, and b holds a constant distinct from the one used by the
    // two-child operators.
    c = getArity();
    a += _block.hashCode();
    // Subtract and xor-with-shift rounds mix the block hash through all three words; int overflow
    // wraps, and the final c is the hash.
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
   * Takes an enumeration of block lists and returns an enumeration of terms built by make for each
   * element.
   */
  public static F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>> funMake() {
    return new F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>>() {
      public Enumeration<tom.engine.adt.cst.types.CstOperator> apply(Enumeration<tom.engine.adt.cst.types.CstBlockList> t1) {
        return Enumeration.apply(
  Enumeration.singleton(new F<tom.engine.adt.cst.types.CstBlockList, tom.engine.adt.cst.types.CstOperator>() {
    // This t1 is one CstBlockList and shadows the enumeration parameter of the same name.
    public tom.engine.adt.cst.types.CstOperator apply(final tom.engine.adt.cst.types.CstBlockList t1) {
      return Cst_Implement.make(t1);
    }
  })
,t1).pay();
      }
    };
  }

}
