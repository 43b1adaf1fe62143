/*
 * Represents one non-empty cell of an int list, holding a plain int head and the rest of the list.
 * Cells are created only through make, which loads the shared proto with the fields and their hash
 * and passes it to factory.build. Because the head is an int, it is compared numerically, hashed
 * directly and written as an ATerm integer. The visitor interface sees the tail as the only child.
 */
package tom.library.adt.bytecode.types.tintlist;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TintList;
import tom.library.sl.Visitable;

/**
 * List cell holding one element and the rest of the list. The head is a plain int, not a
 * child; the setters and setChild methods return new cells.
 */
public final class ConsintList extends intList implements Visitable {

  /**
   * Set once per cell by hashFunction or copied in duplicate; hashCode() returns it without
   * walking the tail.
   */
  private int hashCode;

  private ConsintList() {}
  /**
   * Scratch instance that every make call reuses and overwrites.
   */
  private static ConsintList proto = new ConsintList();
  private int _HeadintList;
  private TintList _TailintList;

  public static ConsintList make(int _HeadintList, TintList _TailintList) {
    proto.initHashCode(_HeadintList, _TailintList);
    return (ConsintList) factory.build(proto);
  }

  /**
   * Used only by duplicate, to copy the fields and the hash that was already computed.
   */
  private void init(int _HeadintList, TintList _TailintList, int hashCode) {
    this._HeadintList = _HeadintList;
    this._TailintList = _TailintList;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _HeadintList, TintList _TailintList) {
    this._HeadintList = _HeadintList;
    this._TailintList = _TailintList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsintList";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsintList clone = new ConsintList();
    clone.init(_HeadintList, _TailintList, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then numerically by head, then by tail. For example, heads 3 and 7 give
   * -1 without the tails being looked at.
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

    ConsintList tco = (ConsintList) ao;
    if (_HeadintList != tco._HeadintList) {
      return (_HeadintList < tco._HeadintList) ? -1 : 1;
    }
    int _TailintListCmp = _TailintList.compareToLPO(tco._TailintList);
    if(_TailintListCmp != 0) {
      return _TailintListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders first by cached hash, then as compareToLPO does. The order is consistent across calls
   * but does not follow the element values.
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

    ConsintList tco = (ConsintList) ao;
    if (_HeadintList != tco._HeadintList) {
      return (_HeadintList < tco._HeadintList) ? -1 : 1;
    }
    int _TailintListCmp = _TailintList.compareTo(tco._TailintList);
    if(_TailintListCmp != 0) {
      return _TailintListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * The head is compared by value and the tail by reference, so two cells match only when they
   * share the very same tail object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsintList) {
      ConsintList peer = (ConsintList) obj;
      return (_HeadintList == peer._HeadintList) && (_TailintList == peer._TailintList);
    }
    return false;
  }

  public boolean isConsintList() {return true; }

  public int getHeadintList() {
    return _HeadintList;
  }

  public TintList setHeadintList(int set_arg) {
    return make(set_arg, _TailintList);
  }

  public TintList getTailintList() {
    return _TailintList;
  }

  public TintList setTailintList(TintList set_arg) {
    return make(_HeadintList, set_arg);
  }

  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          atermFactory.makeInt(getHeadintList()),
          getTailintList().toATerm(),
         });
  }

  /**
   * Returns null unless trm is an application named ConsintList. A first argument that is not an
   * ATermInt throws ClassCastException.
   */
  public static TintList fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return make(((aterm.ATermInt) appl.getArgument(0)).getInt(),
            TintList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  /**
   * Only the tail counts as a child, so visitors that walk children never see the int head.
   */
  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _TailintList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Keeps the head and replaces only the tail.
      case 0: return make(_HeadintList, (TintList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 1) {
      return make(_HeadintList, (TintList) childs[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_TailintList};
  }

  /**
   * The head is added shifted left 8 bits, so a head of 5 adds 1280 to a before mixing, and the
   * tail contributes its cached hash. The constant in b differs from the other constructors.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x3d9bc900;
    c = getArity();
    a += (_HeadintList << 8);
    a += (_TailintList.hashCode());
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
