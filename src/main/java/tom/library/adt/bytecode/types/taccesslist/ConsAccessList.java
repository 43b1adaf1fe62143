/*
 * Non-empty access list cell holding one TAccess head and a TAccessList tail, built only through
 * make. make writes its arguments into the single static proto, computes the hash from them, and
 * passes proto to factory.build, so every call overwrites proto and the steps must run in that
 * order. duplicate copies the fields and hash into a new cell, so any object kept from a build is
 * independent of the reused proto. Setters and setChild calls never modify a cell; they return
 * another make result.
 */
package tom.library.adt.bytecode.types.taccesslist;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TAccess;
import tom.library.adt.bytecode.types.TAccessList;
import tom.library.sl.Visitable;

public final class ConsAccessList extends AccessList implements Visitable {

  /**
   * Computed once from the head and tail hashes when the cell is built, and returned by hashCode
   * without recomputation.
   */
  private int hashCode;

  private ConsAccessList() {}
  private static ConsAccessList proto = new ConsAccessList();
  private TAccess _HeadAccessList;
  private TAccessList _TailAccessList;

  public static ConsAccessList make(TAccess _HeadAccessList, TAccessList _TailAccessList) {
    proto.initHashCode(_HeadAccessList, _TailAccessList);
    return (ConsAccessList) factory.build(proto);
  }

  /**
   * Takes a hash already computed, so duplicate avoids calling hashFunction again.
   */
  private void init(TAccess _HeadAccessList, TAccessList _TailAccessList, int hashCode) {
    this._HeadAccessList = _HeadAccessList;
    this._TailAccessList = _TailAccessList;
    this.hashCode = hashCode;
  }

  private void initHashCode(TAccess _HeadAccessList, TAccessList _TailAccessList) {
    this._HeadAccessList = _HeadAccessList;
    this._TailAccessList = _TailAccessList;
    // hashFunction reads the two fields, so they must be assigned before this call.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsAccessList";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsAccessList clone = new ConsAccessList();
    clone.init(_HeadAccessList, _TailAccessList, hashCode);
    return clone;
  }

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
    ConsAccessList tco = (ConsAccessList) ao;
    // Same symbol: order by head, and by tail only when the heads tie.
    int _HeadAccessListCmp = _HeadAccessList.compareToLPO(tco._HeadAccessList);
    if(_HeadAccessListCmp != 0) {
      return _HeadAccessListCmp;
    } else {
      int _TailAccessListCmp = _TailAccessList.compareToLPO(tco._TailAccessList);
      if(_TailAccessListCmp != 0) {
        return _TailAccessListCmp;
      }
    }
    // Reached when a different object ties on both head and tail.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    // Hash order comes first, so two cells with different hashes are ordered by those hashes
    // regardless of their elements.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    // we have two Cons symbols
    ConsAccessList tco = (ConsAccessList) ao;
    int _HeadAccessListCmp = _HeadAccessList.compareTo(tco._HeadAccessList);
    if(_HeadAccessListCmp != 0) {
      return _HeadAccessListCmp;
    } else {
      int _TailAccessListCmp = _TailAccessList.compareTo(tco._TailAccessList);
      if(_TailAccessListCmp != 0) {
        return _TailAccessListCmp;
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsAccessList) {
      ConsAccessList peer = (ConsAccessList) obj;
      // Children are compared by reference, so two cells match only when they hold the very same
      // head and tail objects.
      return (_HeadAccessList == peer._HeadAccessList) &&  (_TailAccessList == peer._TailAccessList);
    }
    return false;
  }

  public boolean isConsAccessList() {return true; }

  public  TAccess getHeadAccessList() {
    return _HeadAccessList;
  }

  public  TAccessList setHeadAccessList( TAccess  set_arg) {
    return make( set_arg, _TailAccessList);
  }

  public  TAccessList getTailAccessList() {
    return _TailAccessList;
  }

  public  TAccessList setTailAccessList( TAccessList  set_arg) {
    return make( _HeadAccessList, set_arg);
  }

  public aterm.ATerm toATerm() {
    // Produces the nested form ConsAccessList(head,tail), unlike the flat AccessList(...) text
    // written by toStringBuffer.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          getHeadAccessList().toATerm(),
          getTailAccessList().toATerm(),
         });
  }

  /**
   * Returns null unless trm is an application named ConsAccessList. The tail is read
   * through TAccessList.fromTerm.
   */
  public static TAccessList fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return  make(TAccess.fromTerm(appl.getArgument(0)),
         TAccessList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadAccessList;
      case 1: return _TailAccessList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // The cast fails with ClassCastException when v has the wrong type for the slot.
      case 0: return make(( TAccess) v, _TailAccessList);
      case 1: return make(_HeadAccessList, ( TAccessList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 2) {
      return make(( TAccess) childs[0],
                  ( TAccessList) childs[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _HeadAccessList;
    children[1] = _TailAccessList;
    return children;
  }

  /**
   * The head hash is shifted left 8 before the tail hash is added into a, so swapping head and
   * tail usually changes the result; nine mixing rounds then spread it into c. A null head or tail
   * throws NullPointerException here.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xb405ad00;
    c = getArity();
    a += (_HeadAccessList.hashCode() << 8);
    a += (_TailAccessList.hashCode());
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
