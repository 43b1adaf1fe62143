/*
 * Builds and handles a two-child term holding a CstName and a CstBlockList. Every term is produced
 * by make: it overwrites the static prototype with the children, computes and caches its hash, and
 * passes it to the inherited factory, which is given equivalent and duplicate to work with.
 * Setters and setChildAt return new terms from make instead of editing fields. toATerm and
 * fromTerm map the term to and from an unquoted ATerm application, the child accessors support
 * Visitable traversal, and funMake lifts make over enumerations.
 */
package tom.engine.adt.cst.types.cstoperator;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

@SuppressWarnings("all")
public final class Cst_GetSize extends tom.engine.adt.cst.types.CstOperator implements tom.library.sl.Visitable
{
  /**
   * Static so fromTerm, which has no instance, can compare names against it.
   */
  private static String symbolName = "Cst_GetSize";

  private Cst_GetSize() {}
  /**
   * Hash kept with the term; hashCode only reads it.
   */
  private int hashCode;
  /**
   * Shared prototype reused by every make call; its fields hold whatever the latest call set.
   */
  private static Cst_GetSize gomProto = new Cst_GetSize();
  private tom.engine.adt.cst.types.CstName _argName;
  private tom.engine.adt.cst.types.CstBlockList _block;

  /**
  * Constructor that builds a term rooted by Cst_GetSize
  * @return a term rooted by Cst_GetSize
  */

  public static Cst_GetSize make(tom.engine.adt.cst.types.CstName _argName, tom.engine.adt.cst.types.CstBlockList _block) {
    // Setting the children and hash here is what the factory sees. A null child throws a
    // NullPointerException inside hashFunction before build runs.
    gomProto.initHashCode( _argName, _block);
    return (Cst_GetSize) factory.build(gomProto);

  }

  /**
   * Accepts a precomputed hash, used by duplicate to skip hashFunction.
   */
  private void init(tom.engine.adt.cst.types.CstName _argName, tom.engine.adt.cst.types.CstBlockList _block, int hashCode) {
    this._argName = _argName;
    this._block = _block;

    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.cst.types.CstName _argName, tom.engine.adt.cst.types.CstBlockList _block) {
    this._argName = _argName;
    this._block = _block;

    // Has to come after the fields are set, since hashFunction reads them.
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Cst_GetSize";
  }

  private int getArity() {
    return 2;
  }

  /**
   * New instance with the same child references and cached hash; nothing is rehashed or
   * deep-copied.
   */
  public SharedObject duplicate() {
    Cst_GetSize clone = new Cst_GetSize();
    clone.init(_argName, _block,hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("Cst_GetSize(");
    _argName.toStringBuilder(buffer);
    buffer.append(",");
    _block.toStringBuilder(buffer);
    buffer.append(")");
  }
  
  /**
   * Compares symbol names, then _argName, then _block, each with compareToLPO, returning the first
   * nonzero result. Example: "Cst_GetSize" against "Cst_GetSlot" first differ at 'i' versus 'l',
   * so this returns a negative value.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_GetSize tco = (Cst_GetSize) ao;
      // compare _argName
      int _argNameCmp = _argName.compareToLPO(tco._argName);
      if( _argNameCmp != 0) { return _argNameCmp; }
      // compare _block
      int _blockCmp = _block.compareToLPO(tco._block);
      if( _blockCmp != 0) { return _blockCmp; }
      // Reached only when names and both children compare equal while ao is another object.
      throw new RuntimeException("Unable to compare");
    }
  }
  
  /**
   * Cached hash codes are compared before anything else, so this order follows the hashes, not
   * term structure; hashes 12 and 3 give 1 at once.
   */
  public int compareTo(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    if(this.hashCode() != ao.hashCode()) {
       return this.hashCode()<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_GetSize tco = (Cst_GetSize) ao;
      // compare _argName
      int _argNameCmp = _argName.compareTo(tco._argName);
      if( _argNameCmp != 0) { return _argNameCmp; }
      // compare _block
      int _blockCmp = _block.compareTo(tco._block);
      if( _blockCmp != 0) { return _blockCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public final int hashCode() {
    return hashCode;
  }
  /**
   * True only when peer is a Cst_GetSize whose children are identical by reference; no deep
   * comparison happens.
   */
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_GetSize) {
      Cst_GetSize peer_ = (Cst_GetSize) peer;
      return _argName==peer_._argName
      && _block==peer_._block;
    } else {
      return false;
    }
  }

  @Override
  public boolean isCst_GetSize() { return true;}

  @Override
  public tom.engine.adt.cst.types.CstName getargName() {
     return _argName;
  }

  /**
   * Returns a term built from the new name and the current block; this term is left as it was.
   */
  @Override
  public tom.engine.adt.cst.types.CstOperator setargName(tom.engine.adt.cst.types.CstName set_arg) {
     return make(set_arg, _block);
   }
  @Override
  public tom.engine.adt.cst.types.CstBlockList getblock() {
     return _block;
  }

  @Override
  public tom.engine.adt.cst.types.CstOperator setblock(tom.engine.adt.cst.types.CstBlockList set_arg) {
     return make(_argName, set_arg);
   }

  /**
   * The superclass result is used when it is not null; otherwise an application of arity 2 is
   * built from the children's ATerm forms in child order.
   */
  public ATerm toATerm() {
    ATerm res  = super.toATerm();
    if(res!=null) return res;
    ATerm[] args = new ATerm[2];
    args[0] = getargName().toATerm();
    args[1] = getblock().toATerm();
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), args);
  }

  /**
   * After conversion, only an unquoted ATermAppl named Cst_GetSize is rebuilt, each argument
   * through its own type's fromTerm; anything else returns null.
   */
  public static tom.engine.adt.cst.types.CstOperator fromTerm(ATerm trm,tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.cst.types.CstName.fromTerm(appl.getArgument(0),atConv),tom.engine.adt.cst.types.CstBlockList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }


  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _argName;
      case 1: return _block;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Builds a replacement term rather than mutating this one; a mistyped child throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return Cst_GetSize.make((tom.engine.adt.cst.types.CstName) v, _block);
      case 1: return Cst_GetSize.make(_argName, (tom.engine.adt.cst.types.CstBlockList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Either a length other than 2 or a child of the wrong type raises IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == this.getChildCount() && children[0] instanceof tom.engine.adt.cst.types.CstName && children[1] instanceof tom.engine.adt.cst.types.CstBlockList) {
      return Cst_GetSize.make((tom.engine.adt.cst.types.CstName) children[0], (tom.engine.adt.cst.types.CstBlockList) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = _argName;
    children[1] = _block;
    return children;
  }
  /**
   * Sums the child hashes into a, runs nine subtract, xor and shift rounds over a, b and c with
   * wrapping int overflow, and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // Operator-specific seed for b; the other operators here use different seeds, so the same
    // children give different starting states.
    b = -76856320;
    c = getArity();
    // The 8-bit shift keeps the children apart: name hash 3 and block hash 5 add 768 + 5 = 773,
    // but swapped they would add 1280 + 3 = 1283.
    a += (_argName.hashCode() << 8);
    a += (_block.hashCode());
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
   * Returns make in curried form over enumerations: first the names, then the block lists,
   * yielding terms for their combinations, with pay() applied to the combined enumeration.
   */
  public static F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>>> funMake() {
    return new F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>>>() {
      public F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>> apply(final Enumeration<tom.engine.adt.cst.types.CstName> t1) {
        return new F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>>() {
          public Enumeration<tom.engine.adt.cst.types.CstOperator> apply(final Enumeration<tom.engine.adt.cst.types.CstBlockList> t2) {
            return Enumeration.apply(
  Enumeration.apply(
  Enumeration.singleton(new F<tom.engine.adt.cst.types.CstName,F<tom.engine.adt.cst.types.CstBlockList,tom.engine.adt.cst.types.CstOperator>>() {
    // This t1, like t2 below, is a single element that shadows the outer enumeration parameter of
    // the same name.
    public F<tom.engine.adt.cst.types.CstBlockList,tom.engine.adt.cst.types.CstOperator> apply(final tom.engine.adt.cst.types.CstName t1) {
      return new F<tom.engine.adt.cst.types.CstBlockList,tom.engine.adt.cst.types.CstOperator>() {
        public tom.engine.adt.cst.types.CstOperator apply(final tom.engine.adt.cst.types.CstBlockList t2) {
          return Cst_GetSize.make(t1,t2);
        }
      };
    }
  })
,t1)
,t2).pay();
          }
        };
      }
    };
  }

}
