/*
 * Builds one cell of a label list: a head label and a tail list, where the tail is either another
 * cell or the empty list. Every way of building one goes through make: the setters, setChildAt,
 * setChildren and fromTerm. make writes the fields and hash into the shared static proto and
 * returns the cast result of factory.build. Both equivalent and the hash rest on the two children.
 * toATerm writes the nested ConsLabelList(head, tail) form, while printing is inherited from
 * LabelList as a flat list.
 */
package tom.library.adt.bytecode.types.tlabellist;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.TLabelList;
import tom.library.sl.Visitable;

public final class ConsLabelList extends LabelList implements Visitable {

  /**
   * Set from hashFunction in initHashCode, or copied by init in duplicate; never recomputed
   * afterwards.
   */
  private int hashCode;

  private ConsLabelList() {}
  private static ConsLabelList proto = new ConsLabelList();
  private TLabel _HeadLabelList;
  private TLabelList _TailLabelList;

  public static ConsLabelList make(TLabel _HeadLabelList, TLabelList _TailLabelList) {
    proto.initHashCode(_HeadLabelList, _TailLabelList);
    return (ConsLabelList) factory.build(proto);
  }

  private void init(TLabel _HeadLabelList, TLabelList _TailLabelList, int hashCode) {
    this._HeadLabelList = _HeadLabelList;
    this._TailLabelList = _TailLabelList;
    this.hashCode = hashCode;
  }

  private void initHashCode(TLabel _HeadLabelList, TLabelList _TailLabelList) {
    this._HeadLabelList = _HeadLabelList;
    this._TailLabelList = _TailLabelList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsLabelList";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsLabelList clone = new ConsLabelList();
    clone.init(_HeadLabelList, _TailLabelList, hashCode);
    return clone;
  }

  /**
   * Compares heads first and looks at the tails only when the heads are equal, so the order is
   * lexicographic from the front of the list. Against an EmptyLabelList the symbol names already
   * differ, and "ConsLabelList" sorts first because 'C' precedes 'E'.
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
    ConsLabelList tco = (ConsLabelList) ao;
    int _HeadLabelListCmp = _HeadLabelList.compareToLPO(tco._HeadLabelList);
    if(_HeadLabelListCmp != 0) {
      return _HeadLabelListCmp;
    } else {
      int _TailLabelListCmp = _TailLabelList.compareToLPO(tco._TailLabelList);
      if(_TailLabelListCmp != 0) {
        return _TailLabelListCmp;
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    // Orders by cached hash first; only equal hashes fall through to the symbol and then the
    // children, so this is not a list-lexicographic order.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    // we have two Cons symbols
    ConsLabelList tco = (ConsLabelList) ao;
    int _HeadLabelListCmp = _HeadLabelList.compareTo(tco._HeadLabelList);
    if(_HeadLabelListCmp != 0) {
      return _HeadLabelListCmp;
    } else {
      int _TailLabelListCmp = _TailLabelList.compareTo(tco._TailLabelList);
      if(_TailLabelListCmp != 0) {
        return _TailLabelListCmp;
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsLabelList) {
      ConsLabelList peer = (ConsLabelList) obj;
      // Children are compared by reference, not by equals, so two cells count as equivalent only
      // when they hold the very same head and tail objects.
      return (_HeadLabelList == peer._HeadLabelList) &&  (_TailLabelList == peer._TailLabelList);
    }
    return false;
  }

  public boolean isConsLabelList() {return true; }

  public  TLabel getHeadLabelList() {
    return _HeadLabelList;
  }

  public  TLabelList setHeadLabelList( TLabel  set_arg) {
    return make( set_arg, _TailLabelList);
  }

  public  TLabelList getTailLabelList() {
    return _TailLabelList;
  }

  public  TLabelList setTailLabelList( TLabelList  set_arg) {
    return make( _HeadLabelList, set_arg);
  }

  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          getHeadLabelList().toATerm(),
          getTailLabelList().toATerm(),
         });
  }

  /**
   * Returns null unless trm is an application named ConsLabelList. The tail is read
   * through TLabelList.fromTerm.
   */
  public static TLabelList fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        // Argument 0 is the head and argument 1 the tail, matching the order in which toATerm
        // writes them.
        return  make(TLabel.fromTerm(appl.getArgument(0)),
         TLabelList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadLabelList;
      case 1: return _TailLabelList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Index 0 replaces the head and index 1 the tail; v is cast, so a value of the wrong type
      // throws ClassCastException.
      case 0: return make(( TLabel) v, _TailLabelList);
      case 1: return make(_HeadLabelList, ( TLabelList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 2) {
      return make(( TLabel) childs[0],
                  ( TLabelList) childs[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _HeadLabelList;
    children[1] = _TailLabelList;
    return children;
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xc36d7300;
    c = getArity();
    // The head hash is shifted left 8 bits before the tail hash is added, so swapping the two
    // hashes gives a different seed. The arity 2 seeds c before the mixing rounds.
    a += (_HeadLabelList.hashCode() << 8);
    a += (_TailLabelList.hashCode());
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
