/*
 * Builds one hash-consed cell of a string list. make interns the head, keeps the tail and computes
 * the hash into the shared proto, then passes it to factory.build. The tail is the only Visitable
 * child, so traversals see index 0 as the tail, while the head string stays a plain field.
 * Comparisons go head first, then tail. toATerm and fromTerm map the cell to ConsStringList(head,
 * tail), with the head as a quoted constant.
 */
package tom.library.adt.bytecode.types.tstringlist;

import shared.HashFunctions;
import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TStringList;
import tom.library.sl.Visitable;

/**
 * List cell holding one element and the rest of the list. The head is a plain String, not a
 * child; the setters and setChild methods return new cells.
 */
public final class ConsStringList extends StringList implements Visitable {

  /**
   * Mixes the head's string hash with the tail's hashCode; it is set once in initHashCode and
   * copied by duplicate.
   */
  private int hashCode;

  private ConsStringList() {}
  private static ConsStringList proto = new ConsStringList();
  private String _HeadStringList;
  private TStringList _TailStringList;

  public static ConsStringList make(String _HeadStringList, TStringList _TailStringList) {
    // A null head or tail throws NullPointerException here, through intern or through the tail's
    // hashCode in hashFunction.
    proto.initHashCode(_HeadStringList, _TailStringList);
    return (ConsStringList) factory.build(proto);
  }

  private void init(String _HeadStringList, TStringList _TailStringList, int hashCode) {
    // Interning lets equivalent compare heads with ==.
    this._HeadStringList = _HeadStringList.intern();
    this._TailStringList = _TailStringList;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _HeadStringList, TStringList _TailStringList) {
    this._HeadStringList = _HeadStringList.intern();
    this._TailStringList = _TailStringList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsStringList";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsStringList clone = new ConsStringList();
    clone.init(_HeadStringList, _TailStringList, hashCode);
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

    ConsStringList tco = (ConsStringList) ao;
    int _HeadStringListCmp = _HeadStringList.compareTo(tco._HeadStringList);
    if(_HeadStringListCmp != 0) {
      return _HeadStringListCmp;
    }
    // The tail is compared with compareToLPO recursively, so two lists order by their first
    // differing head; equal lists held in distinct references reach the throw below.
    int _TailStringListCmp = _TailStringList.compareToLPO(tco._TailStringList);
    if(_TailStringListCmp != 0) {
      return _TailStringListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    // The hash comes first, so this order is not lexical; symbol name, head and tail decide only
    // on equal hashes.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    ConsStringList tco = (ConsStringList) ao;
    int _HeadStringListCmp = _HeadStringList.compareTo(tco._HeadStringList);
    if(_HeadStringListCmp != 0) {
      return _HeadStringListCmp;
    }
    // Recurses with compareTo on the tail, which again orders by hash first.
    int _TailStringListCmp = _TailStringList.compareTo(tco._TailStringList);
    if(_TailStringListCmp != 0) {
      return _TailStringListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsStringList) {
      ConsStringList peer = (ConsStringList) obj;
      // Reference equality on both fields: heads are interned, and the tail must be the very same
      // object.
      return (_HeadStringList == peer._HeadStringList) && (_TailStringList == peer._TailStringList);
    }
    return false;
  }

  public boolean isConsStringList() {return true; }

  public String getHeadStringList() {
    return _HeadStringList;
  }

  public TStringList setHeadStringList(String set_arg) {
    // Returns a new cell; this one keeps its head.
    return make(set_arg, _TailStringList);
  }

  public TStringList getTailStringList() {
    return _TailStringList;
  }

  public TStringList setTailStringList(TStringList set_arg) {
    return make(_HeadStringList, set_arg);
  }

  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          atermFactory.makeAppl(atermFactory.makeAFun(getHeadStringList(), 0, true)),
          getTailStringList().toATerm(),
         });
  }

  public static TStringList fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        // Argument 0 must be an application whose name is the head; argument 1 is decoded back
        // into a list by TStringList.fromTerm.
        return make(((aterm.ATermAppl) appl.getArgument(0)).getName(),
            TStringList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    // Only the tail counts as a child, so traversals skip the head string.
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _TailStringList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Index 0 replaces the tail; a value that is not a TStringList makes the cast throw.
      case 0: return make(_HeadStringList, (TStringList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 1) {
      return make(_HeadStringList, (TStringList) childs[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_TailStringList};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xee860d00;
    c = getArity();
    // c starts at the arity 2; the head hash, shifted left by 8, and the tail hash are added to a
    // before the mixing rounds.
    a += (HashFunctions.stringHashFunction(_HeadStringList, 2) << 8);
    a += (_TailStringList.hashCode());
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
