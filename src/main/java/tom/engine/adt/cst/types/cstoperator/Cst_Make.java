/*
 * Cst_Make is an immutable term node with two children, a CstNameList and a CstBlockList.
 * Construction always goes through make, which fills the shared static prototype gomProto,
 * computes its hash and asks the factory to build it. The factory either returns a stored
 * equivalent term or keeps a duplicate. Any change, through a setter, setChildAt or setChildren,
 * gives a new node from make and leaves the original as it was. Conversion to and from ATerm,
 * printing, comparison and child access all take nameList first and block second.
 */
package tom.engine.adt.cst.types.cstoperator;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

@SuppressWarnings("all")
public final class Cst_Make extends tom.engine.adt.cst.types.CstOperator implements tom.library.sl.Visitable
{
  /**
   * Kept static because fromTerm is static and must match the application name without an
   * instance.
   */
  private static String symbolName = "Cst_Make";

  private Cst_Make() {}
  private int hashCode;
  /**
   * make writes into this single prototype on every call, so its fields are only meaningful while
   * make runs.
   */
  private static Cst_Make gomProto = new Cst_Make();
  private tom.engine.adt.cst.types.CstNameList _nameList;
  private tom.engine.adt.cst.types.CstBlockList _block;

  /**
  * Constructor that builds a term rooted by Cst_Make
  * @return a term rooted by Cst_Make
  */

  public static Cst_Make make(tom.engine.adt.cst.types.CstNameList _nameList, tom.engine.adt.cst.types.CstBlockList _block) {
    // The hash has to be set before build: the factory finds an existing equal term by hashCode
    // and then equivalent. Without it, the lookup would use stale values from the previous make.
    gomProto.initHashCode( _nameList, _block);
    return (Cst_Make) factory.build(gomProto);

  }

  private void init(tom.engine.adt.cst.types.CstNameList _nameList, tom.engine.adt.cst.types.CstBlockList _block, int hashCode) {
    this._nameList = _nameList;
    this._block = _block;

    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.cst.types.CstNameList _nameList, tom.engine.adt.cst.types.CstBlockList _block) {
    this._nameList = _nameList;
    this._block = _block;

    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Cst_Make";
  }

  private int getArity() {
    return 2;
  }

  /**
   * The returned node gets the children and cached hash without rehashing. This copy is what
   * survives once gomProto is reused.
   */
  public SharedObject duplicate() {
    Cst_Make clone = new Cst_Make();
    clone.init(_nameList, _block,hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("Cst_Make(");
    _nameList.toStringBuilder(buffer);
    buffer.append(",");
    _block.toStringBuilder(buffer);
    buffer.append(")");
  }
  
  /**
   * Symbol name decides first. Only between two Cst_Make nodes are nameList and then block
   * compared, each with compareToLPO.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_Make tco = (Cst_Make) ao;
      // compare _nameList
      int _nameListCmp = _nameList.compareToLPO(tco._nameList);
      if( _nameListCmp != 0) { return _nameListCmp; }
      // compare _block
      int _blockCmp = _block.compareToLPO(tco._block);
      if( _blockCmp != 0) { return _blockCmp; }
      // Reached only when both children compare equal although the two nodes are different
      // objects.
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public int compareTo(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    // Unequal hashes settle the order at once: the lower hash sorts first, whatever the structure.
    if(this.hashCode() != ao.hashCode()) {
       return this.hashCode()<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_Make tco = (Cst_Make) ao;
      // compare _nameList
      int _nameListCmp = _nameList.compareTo(tco._nameList);
      if( _nameListCmp != 0) { return _nameListCmp; }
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
   * Equal only to another Cst_Make whose two children are the very same objects, tested with ==.
   */
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_Make) {
      Cst_Make peer_ = (Cst_Make) peer;
      return _nameList==peer_._nameList
      && _block==peer_._block;
    } else {
      return false;
    }
  }

  @Override
  public boolean isCst_Make() { return true;}

  @Override
  public tom.engine.adt.cst.types.CstNameList getnameList() {
     return _nameList;
  }

  @Override
  public tom.engine.adt.cst.types.CstOperator setnameList(tom.engine.adt.cst.types.CstNameList set_arg) {
     return make(set_arg, _block);
   }
  @Override
  public tom.engine.adt.cst.types.CstBlockList getblock() {
     return _block;
  }

  @Override
  public tom.engine.adt.cst.types.CstOperator setblock(tom.engine.adt.cst.types.CstBlockList set_arg) {
     return make(_nameList, set_arg);
   }

  /**
   * Uses the superclass encoding when it is non-null. Otherwise it builds an unquoted Cst_Make
   * application of arity 2 from the children's ATerms.
   */
  public ATerm toATerm() {
    ATerm res  = super.toATerm();
    if(res!=null) return res;
    ATerm[] args = new ATerm[2];
    args[0] = getnameList().toATerm();
    args[1] = getblock().toATerm();
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), args);
  }

  /**
   * Returns null, not an exception, when the converted term is not an application, has another
   * name or has a quoted function symbol. Children are decoded with their own fromTerm.
   */
  public static tom.engine.adt.cst.types.CstOperator fromTerm(ATerm trm,tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.cst.types.CstNameList.fromTerm(appl.getArgument(0),atConv),tom.engine.adt.cst.types.CstBlockList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }


  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _nameList;
      case 1: return _block;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Builds a new node through make. The cast fails with ClassCastException if v does not fit the
   * slot, and any index other than 0 or 1 throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return Cst_Make.make((tom.engine.adt.cst.types.CstNameList) v, _block);
      case 1: return Cst_Make.make(_nameList, (tom.engine.adt.cst.types.CstBlockList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Both the length check and the type checks must pass; any mismatch throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == this.getChildCount() && children[0] instanceof tom.engine.adt.cst.types.CstNameList && children[1] instanceof tom.engine.adt.cst.types.CstBlockList) {
      return Cst_Make.make((tom.engine.adt.cst.types.CstNameList) children[0], (tom.engine.adt.cst.types.CstBlockList) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = _nameList;
    children[1] = _block;
    return children;
  }
  /**
   * nameList's hash is shifted left 8 bits and block's is added as is. nameList hash 2 with block
   * hash 5 adds 512 + 5 = 517 to a. The seed in b differs from other operators, and c starts at
   * arity 2 before the mixing rounds.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 788185344;
    c = getArity();
    a += (_nameList.hashCode() << 8);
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
   * Returns a two-step curried function over enumerations. It applies the singleton curried make
   * first to the name-list enumeration t1, then to the block-list enumeration t2, and calls pay()
   * on the result.
   */
  public static F<Enumeration<tom.engine.adt.cst.types.CstNameList>,F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>>> funMake() {
    return new F<Enumeration<tom.engine.adt.cst.types.CstNameList>,F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>>>() {
      public F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>> apply(final Enumeration<tom.engine.adt.cst.types.CstNameList> t1) {
        return new F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>>() {
          public Enumeration<tom.engine.adt.cst.types.CstOperator> apply(final Enumeration<tom.engine.adt.cst.types.CstBlockList> t2) {
            return Enumeration.apply(
  Enumeration.apply(
  Enumeration.singleton(new F<tom.engine.adt.cst.types.CstNameList,F<tom.engine.adt.cst.types.CstBlockList,tom.engine.adt.cst.types.CstOperator>>() {
    // These t1 and t2 are single children, shadowing the enumeration parameters named t1 and t2
    // above.
    public F<tom.engine.adt.cst.types.CstBlockList,tom.engine.adt.cst.types.CstOperator> apply(final tom.engine.adt.cst.types.CstNameList t1) {
      return new F<tom.engine.adt.cst.types.CstBlockList,tom.engine.adt.cst.types.CstOperator>() {
        public tom.engine.adt.cst.types.CstOperator apply(final tom.engine.adt.cst.types.CstBlockList t2) {
          return Cst_Make.make(t1,t2);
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
