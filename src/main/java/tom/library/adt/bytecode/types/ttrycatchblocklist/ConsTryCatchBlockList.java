/*
 * Represents one non-empty cell of a singly linked list of try/catch blocks, holding a head block
 * and a tail list that is either another cell or the empty list. Cells are made only by make,
 * which fills the shared static proto with head, tail and their hash and returns the result of
 * factory.build. The setters and Visitable child setters call make again, so changing a list
 * builds new cells and leaves the existing ones as they are. Comparison, hashing and ATerm
 * conversion follow the TryCatchBlock pattern over two children, while the list-wide operations
 * are inherited from TryCatchBlockList.
 */
package tom.library.adt.bytecode.types.ttrycatchblocklist;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TTryCatchBlock;
import tom.library.adt.bytecode.types.TTryCatchBlockList;
import tom.library.sl.Visitable;

public final class ConsTryCatchBlockList extends TryCatchBlockList implements Visitable {

  private int hashCode;

  private ConsTryCatchBlockList() {}
  /**
   * Scratch instance that make overwrites before each factory.build call; fromTerm also reads its
   * symbol name.
   */
  private static ConsTryCatchBlockList proto = new ConsTryCatchBlockList();
  private TTryCatchBlock _HeadTryCatchBlockList;
  private TTryCatchBlockList _TailTryCatchBlockList;

  public static ConsTryCatchBlockList make(TTryCatchBlock _HeadTryCatchBlockList, TTryCatchBlockList _TailTryCatchBlockList) {
    // The hash is computed from the head and tail just stored, before build, because hashCode only
    // returns this cached field.
    proto.initHashCode(_HeadTryCatchBlockList, _TailTryCatchBlockList);
    return (ConsTryCatchBlockList) factory.build(proto);
  }

  /**
   * Copies head, tail and the existing hash without recomputing them; used by duplicate.
   */
  private void init(TTryCatchBlock _HeadTryCatchBlockList, TTryCatchBlockList _TailTryCatchBlockList, int hashCode) {
    this._HeadTryCatchBlockList = _HeadTryCatchBlockList;
    this._TailTryCatchBlockList = _TailTryCatchBlockList;
    this.hashCode = hashCode;
  }

  private void initHashCode(TTryCatchBlock _HeadTryCatchBlockList, TTryCatchBlockList _TailTryCatchBlockList) {
    this._HeadTryCatchBlockList = _HeadTryCatchBlockList;
    this._TailTryCatchBlockList = _TailTryCatchBlockList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsTryCatchBlockList";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsTryCatchBlockList clone = new ConsTryCatchBlockList();
    clone.init(_HeadTryCatchBlockList, _TailTryCatchBlockList, hashCode);
    return clone;
  }

  /**
   * Compares by symbol name, then head, then tail. The tail comparison recurses into the next
   * cell, so [x,y] against [x,z] ties on the head and is decided by y against z. It throws
   * RuntimeException when head and tail both compare 0 for distinct objects.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    // we have two Cons symbols
    ConsTryCatchBlockList tco = (ConsTryCatchBlockList) ao;
    int _HeadTryCatchBlockListCmp = _HeadTryCatchBlockList.compareToLPO(tco._HeadTryCatchBlockList);
    if(_HeadTryCatchBlockListCmp != 0) {
      return _HeadTryCatchBlockListCmp;
    } else {
      int _TailTryCatchBlockListCmp = _TailTryCatchBlockList.compareToLPO(tco._TailTryCatchBlockList);
      if(_TailTryCatchBlockListCmp != 0) {
        return _TailTryCatchBlockListCmp;
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by cached hash first, so the result follows hash values, not list contents; head and
   * tail are compared only when the hashes and names are equal.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    // we have two Cons symbols
    ConsTryCatchBlockList tco = (ConsTryCatchBlockList) ao;
    int _HeadTryCatchBlockListCmp = _HeadTryCatchBlockList.compareTo(tco._HeadTryCatchBlockList);
    if(_HeadTryCatchBlockListCmp != 0) {
      return _HeadTryCatchBlockListCmp;
    } else {
      int _TailTryCatchBlockListCmp = _TailTryCatchBlockList.compareTo(tco._TailTryCatchBlockList);
      if(_TailTryCatchBlockListCmp != 0) {
        return _TailTryCatchBlockListCmp;
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Head and tail are compared by reference, so two cells match only when they share the very same
   * head object and tail object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsTryCatchBlockList) {
      ConsTryCatchBlockList peer = (ConsTryCatchBlockList) obj;
      return (_HeadTryCatchBlockList == peer._HeadTryCatchBlockList) &&  (_TailTryCatchBlockList == peer._TailTryCatchBlockList);
    }
    return false;
  }

  public boolean isConsTryCatchBlockList() {return true; }

  public  TTryCatchBlock getHeadTryCatchBlockList() {
    return _HeadTryCatchBlockList;
  }

  /**
   * The new cell shares this cell's tail object, so only one cell is allocated, not a copy of the
   * list.
   */
  public  TTryCatchBlockList setHeadTryCatchBlockList( TTryCatchBlock  set_arg) {
    return make( set_arg, _TailTryCatchBlockList);
  }

  public  TTryCatchBlockList getTailTryCatchBlockList() {
    return _TailTryCatchBlockList;
  }

  public  TTryCatchBlockList setTailTryCatchBlockList( TTryCatchBlockList  set_arg) {
    return make( _HeadTryCatchBlockList, set_arg);
  }

  /**
   * Writes one nested ConsTryCatchBlockList(head, tail) application per cell, with the tail's own
   * form inside it. This differs from the flat TryCatchBlockList form that
   * TryCatchBlockList.fromTerm reads.
   */
  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          getHeadTryCatchBlockList().toATerm(),
          getTailTryCatchBlockList().toATerm(),
         });
  }

  /**
   * Hands the head to TTryCatchBlock.fromTerm and the tail to TTryCatchBlockList.fromTerm, so a
   * nested term is read one cell per call. Any other name or term kind gives null.
   */
  public static TTryCatchBlockList fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return  make(TTryCatchBlock.fromTerm(appl.getArgument(0)),
         TTryCatchBlockList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadTryCatchBlockList;
      case 1: return _TailTryCatchBlockList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the head and index 1 the tail, through make. A value of the wrong type fails
   * the cast, and other indexes throw IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make(( TTryCatchBlock) v, _TailTryCatchBlockList);
      case 1: return make(_HeadTryCatchBlockList, ( TTryCatchBlockList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly two children, head then tail; otherwise it throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 2) {
      return make(( TTryCatchBlock) childs[0],
                  ( TTryCatchBlockList) childs[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _HeadTryCatchBlockList;
    children[1] = _TailTryCatchBlockList;
    return children;
  }

  /**
   * Folds the head hash shifted by 8 and the tail hash unshifted into a, with c seeded by the
   * arity 2, then applies the same mixing rounds as TryCatchBlock. Because the tail's hash is
   * folded into each cell's hash, every cell's hash depends on the whole rest of the list.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x28f75800;
    c = getArity();
    a += (_HeadTryCatchBlockList.hashCode() << 8);
    a += (_TailTryCatchBlockList.hashCode());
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

}
