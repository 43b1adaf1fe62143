/*
 * Represents one non-empty node of an immutable linked list of TInnerClassInfo, holding a head
 * element and a tail list. make loads both into the shared static proto with a freshly computed
 * hash and passes it to factory.build. EmptyInnerClassInfoList ends the chain, and the list
 * operations in InnerClassInfoList walk the nodes through getTailInnerClassInfoList. Equivalence
 * compares head and tail by identity, and comparison goes head first, then recurses into the tail.
 */
package tom.library.adt.bytecode.types.tinnerclassinfolist;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInnerClassInfo;
import tom.library.adt.bytecode.types.TInnerClassInfoList;
import tom.library.sl.Visitable;

public final class ConsInnerClassInfoList extends InnerClassInfoList implements Visitable {

  /**
   * Hash computed once in initHashCode from the head and tail hashes; compareTo orders on it
   * first.
   */
  private int hashCode;

  private ConsInnerClassInfoList() {}
  /**
   * Prototype overwritten by each make call; fromTerm also reads its symbol name.
   */
  private static ConsInnerClassInfoList proto = new ConsInnerClassInfoList();
  private TInnerClassInfo _HeadInnerClassInfoList;
  private TInnerClassInfoList _TailInnerClassInfoList;

  /**
   * The hash reads only the tail's hashCode, which Cons and Empty tails return from a stored
   * value, so making a node costs the same for any list length.
   */
  public static ConsInnerClassInfoList make(TInnerClassInfo _HeadInnerClassInfoList, TInnerClassInfoList _TailInnerClassInfoList) {
    proto.initHashCode(_HeadInnerClassInfoList, _TailInnerClassInfoList);
    return (ConsInnerClassInfoList) factory.build(proto);
  }

  private void init(TInnerClassInfo _HeadInnerClassInfoList, TInnerClassInfoList _TailInnerClassInfoList, int hashCode) {
    this._HeadInnerClassInfoList = _HeadInnerClassInfoList;
    this._TailInnerClassInfoList = _TailInnerClassInfoList;
    this.hashCode = hashCode;
  }

  private void initHashCode(TInnerClassInfo _HeadInnerClassInfoList, TInnerClassInfoList _TailInnerClassInfoList) {
    this._HeadInnerClassInfoList = _HeadInnerClassInfoList;
    this._TailInnerClassInfoList = _TailInnerClassInfoList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsInnerClassInfoList";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsInnerClassInfoList clone = new ConsInnerClassInfoList();
    clone.init(_HeadInnerClassInfoList, _TailInnerClassInfoList, hashCode);
    return clone;
  }

  /**
   * Compares symbol names first. Two Cons nodes then compare their heads by compareToLPO and, when
   * the heads tie, their tails recursively, so lists are ordered element by element from the
   * front. If both head and tail tie, it throws RuntimeException.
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
    ConsInnerClassInfoList tco = (ConsInnerClassInfoList) ao;
    int _HeadInnerClassInfoListCmp = _HeadInnerClassInfoList.compareToLPO(tco._HeadInnerClassInfoList);
    if(_HeadInnerClassInfoListCmp != 0) {
      return _HeadInnerClassInfoListCmp;
    } else {
      int _TailInnerClassInfoListCmp = _TailInnerClassInfoList.compareToLPO(tco._TailInnerClassInfoList);
      if(_TailInnerClassInfoListCmp != 0) {
        return _TailInnerClassInfoListCmp;
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Follows the same walk as compareToLPO, but the cached hash is tested first. Unequal hashes
   * decide at once, so 3 against 7 gives -1; only equal hashes reach the head and tail comparison.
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
    ConsInnerClassInfoList tco = (ConsInnerClassInfoList) ao;
    int _HeadInnerClassInfoListCmp = _HeadInnerClassInfoList.compareTo(tco._HeadInnerClassInfoList);
    if(_HeadInnerClassInfoListCmp != 0) {
      return _HeadInnerClassInfoListCmp;
    } else {
      int _TailInnerClassInfoListCmp = _TailInnerClassInfoList.compareTo(tco._TailInnerClassInfoList);
      if(_TailInnerClassInfoListCmp != 0) {
        return _TailInnerClassInfoListCmp;
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Two nodes match only when they hold the very same head and tail objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsInnerClassInfoList) {
      ConsInnerClassInfoList peer = (ConsInnerClassInfoList) obj;
      return (_HeadInnerClassInfoList == peer._HeadInnerClassInfoList) &&  (_TailInnerClassInfoList == peer._TailInnerClassInfoList);
    }
    return false;
  }

  public boolean isConsInnerClassInfoList() {return true; }

  public  TInnerClassInfo getHeadInnerClassInfoList() {
    return _HeadInnerClassInfoList;
  }

  public  TInnerClassInfoList setHeadInnerClassInfoList( TInnerClassInfo  set_arg) {
    return make( set_arg, _TailInnerClassInfoList);
  }

  public  TInnerClassInfoList getTailInnerClassInfoList() {
    return _TailInnerClassInfoList;
  }

  public  TInnerClassInfoList setTailInnerClassInfoList( TInnerClassInfoList  set_arg) {
    return make( _HeadInnerClassInfoList, set_arg);
  }

  /**
   * Writes the node as a nested application ConsInnerClassInfoList(head, tail) of arity 2, unlike
   * the flat InnerClassInfoList(...) text that toStringBuffer produces.
   */
  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          getHeadInnerClassInfoList().toATerm(),
          getTailInnerClassInfoList().toATerm(),
         });
  }

  /**
   * Returns null unless trm is an application named ConsInnerClassInfoList. The tail is read
   * through TInnerClassInfoList.fromTerm.
   */
  public static TInnerClassInfoList fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return  make(TInnerClassInfo.fromTerm(appl.getArgument(0)),
         TInnerClassInfoList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadInnerClassInfoList;
      case 1: return _TailInnerClassInfoList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the head and index 1 the tail, each through make. A value of the wrong type
   * throws ClassCastException, and any other index throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make(( TInnerClassInfo) v, _TailInnerClassInfoList);
      case 1: return make(_HeadInnerClassInfoList, ( TInnerClassInfoList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly two elements, head first and then tail.
   */
  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 2) {
      return make(( TInnerClassInfo) childs[0],
                  ( TInnerClassInfoList) childs[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _HeadInnerClassInfoList;
    children[1] = _TailInnerClassInfoList;
    return children;
  }

  /**
   * The head hash is shifted by 8 bits before the tail hash is added, so the two do not enter a at
   * the same position. The mixing rounds then fold a and b into c, which is seeded with the arity
   * 2.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x177f2d00;
    c = getArity();
    a += (_HeadInnerClassInfoList.hashCode() << 8);
    a += (_TailInnerClassInfoList.hashCode());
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
