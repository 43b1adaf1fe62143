/*
 * Represents one non-empty cell of a method list as an immutable, shared term that holds a head
 * method and the rest of the list. Instances come only from make. It loads the fields and the hash
 * into the single reused proto and passes that to the shared factory, so equal cells resolve to
 * one stored object, and duplicate supplies the fresh copy the factory can keep. Because the
 * children are shared terms too, equivalent compares them by reference. A cell can be turned into
 * a nested ATerm, rebuilt from one, walked through the Visitable child accessors, and ordered by
 * two comparisons.
 */
package tom.library.adt.bytecode.types.tmethodlist;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TMethod;
import tom.library.adt.bytecode.types.TMethodList;
import tom.library.sl.Visitable;

public final class ConsMethodList extends MethodList implements Visitable {

  /**
   * Computed once from the children in initHashCode and copied by duplicate. Because hashCode()
   * just returns it, the children must not change after construction.
   */
  private int hashCode;

  private ConsMethodList() {}
  /**
   * Scratch instance that every make call overwrites before passing it to factory.build.
   */
  private static ConsMethodList proto = new ConsMethodList();
  private TMethod _HeadMethodList;
  private TMethodList _TailMethodList;

  public static ConsMethodList make(TMethod _HeadMethodList, TMethodList _TailMethodList) {
    // The hash must be set before build, because finding an existing equal cell goes through
    // hashCode and equivalent on proto.
    proto.initHashCode(_HeadMethodList, _TailMethodList);
    return (ConsMethodList) factory.build(proto);
  }

  /**
   * Used only by duplicate; it copies an already known hash rather than recomputing it.
   */
  private void init(TMethod _HeadMethodList, TMethodList _TailMethodList, int hashCode) {
    this._HeadMethodList = _HeadMethodList;
    this._TailMethodList = _TailMethodList;
    this.hashCode = hashCode;
  }

  private void initHashCode(TMethod _HeadMethodList, TMethodList _TailMethodList) {
    this._HeadMethodList = _HeadMethodList;
    this._TailMethodList = _TailMethodList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsMethodList";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsMethodList clone = new ConsMethodList();
    // The clone carries the same child references and hash as proto, so it is equivalent to proto
    // and can stand for it once proto is reused.
    clone.init(_HeadMethodList, _TailMethodList, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name first, then head, then tail, and uses no hashes. A cons cell compared
   * with an EmptyMethodList is settled by the names alone.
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
    ConsMethodList tco = (ConsMethodList) ao;
    int _HeadMethodListCmp = _HeadMethodList.compareToLPO(tco._HeadMethodList);
    if(_HeadMethodListCmp != 0) {
      return _HeadMethodListCmp;
    } else {
      int _TailMethodListCmp = _TailMethodList.compareToLPO(tco._TailMethodList);
      if(_TailMethodListCmp != 0) {
        return _TailMethodListCmp;
      }
    }
    // Reached only when ao is a different object whose head and tail both compare as 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    // The hash test comes first, so this order follows hash values rather than list contents. A
    // cell with a smaller hash sorts before any term with a larger hash, whatever that term's
    // symbol.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    // we have two Cons symbols
    ConsMethodList tco = (ConsMethodList) ao;
    int _HeadMethodListCmp = _HeadMethodList.compareTo(tco._HeadMethodList);
    if(_HeadMethodListCmp != 0) {
      return _HeadMethodListCmp;
    } else {
      int _TailMethodListCmp = _TailMethodList.compareTo(tco._TailMethodList);
      if(_TailMethodListCmp != 0) {
        return _TailMethodListCmp;
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsMethodList) {
      ConsMethodList peer = (ConsMethodList) obj;
      // Children count as equal only when they are the same object, which matches structural
      // equality when the children are shared terms.
      return (_HeadMethodList == peer._HeadMethodList) &&  (_TailMethodList == peer._TailMethodList);
    }
    return false;
  }

  public boolean isConsMethodList() {return true; }

  public  TMethod getHeadMethodList() {
    return _HeadMethodList;
  }

  public  TMethodList setHeadMethodList( TMethod  set_arg) {
    // Setters never mutate; each builds a new cell through make, so other holders of this cell see
    // no change.
    return make( set_arg, _TailMethodList);
  }

  public  TMethodList getTailMethodList() {
    return _TailMethodList;
  }

  public  TMethodList setTailMethodList( TMethodList  set_arg) {
    return make( _HeadMethodList, set_arg);
  }

  public aterm.ATerm toATerm() {
    // Produces the nested form ConsMethodList(head, tail), with the tail written recursively down
    // to EmptyMethodList(). This differs from the flat MethodList(...) form that toStringBuffer
    // writes.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          getHeadMethodList().toATerm(),
          getTailMethodList().toATerm(),
         });
  }

  /**
   * Returns null unless trm is an application named ConsMethodList. The tail is read
   * through TMethodList.fromTerm.
   */
  public static TMethodList fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Here proto is used only for its constant symbol name, not for its fields.
      if (proto.symbolName().equals(appl.getName())) {
        return  make(TMethod.fromTerm(appl.getArgument(0)),
         TMethodList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  /**
   * Index 0 is the head and 1 is the tail; any other index throws.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadMethodList;
      case 1: return _TailMethodList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make(( TMethod) v, _TailMethodList);
      case 1: return make(_HeadMethodList, ( TMethodList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Throws IndexOutOfBoundsException unless exactly two children are given. A child of the wrong
   * type fails at the cast with ClassCastException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 2) {
      return make(( TMethod) childs[0],
                  ( TMethodList) childs[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _HeadMethodList;
    children[1] = _TailMethodList;
    return children;
  }

  /**
   * Seeds a with a fixed value, b with a per-symbol constant and c with the arity 2. It then adds
   * the head hash shifted left by 8 and the tail hash into a, and runs nine rounds of subtract,
   * xor and shift, all wrapping on int overflow.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xf1cc0d00;
    c = getArity();
    a += (_HeadMethodList.hashCode() << 8);
    a += (_TailMethodList.hashCode());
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
