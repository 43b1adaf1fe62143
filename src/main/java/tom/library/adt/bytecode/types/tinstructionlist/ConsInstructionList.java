/*
 * Represents one non-empty cell of an instruction list, holding a head instruction and the rest of
 * the list. Cells are created through make, which loads the single shared proto with the fields
 * and their hash and passes it to factory.build; the object returned by build is what callers
 * receive. The setters and setChild methods do not change a cell; each returns a new cell through
 * make. compareTo, equivalent, hashFunction, toATerm and fromTerm all recurse into the head and
 * tail, so they rely on those types doing the same.
 */
package tom.library.adt.bytecode.types.tinstructionlist;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.adt.bytecode.types.TInstructionList;
import tom.library.sl.Visitable;

public final class ConsInstructionList extends InstructionList implements Visitable {

  /**
   * Set by initHashCode or copied by init, so hashCode() returns it without walking the whole
   * tail.
   */
  private int hashCode;

  private ConsInstructionList() {}
  /**
   * One scratch instance that every make call overwrites; fromTerm uses it only for its fixed
   * symbol name.
   */
  private static ConsInstructionList proto = new ConsInstructionList();
  private TInstruction _HeadInstructionList;
  private TInstructionList _TailInstructionList;

  public static ConsInstructionList make(TInstruction _HeadInstructionList, TInstructionList _TailInstructionList) {
    // The hash is computed here, before build, so proto already carries both its fields and its
    // hash when it is handed over.
    proto.initHashCode(_HeadInstructionList, _TailInstructionList);
    return (ConsInstructionList) factory.build(proto);
  }

  private void init(TInstruction _HeadInstructionList, TInstructionList _TailInstructionList, int hashCode) {
    this._HeadInstructionList = _HeadInstructionList;
    this._TailInstructionList = _TailInstructionList;
    this.hashCode = hashCode;
  }

  private void initHashCode(TInstruction _HeadInstructionList, TInstructionList _TailInstructionList) {
    this._HeadInstructionList = _HeadInstructionList;
    this._TailInstructionList = _TailInstructionList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsInstructionList";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the fields and the cached hash without recomputing them, giving a separate object that
   * later make calls on proto cannot alter.
   */
  public SharedObject duplicate() {
    ConsInstructionList clone = new ConsInstructionList();
    clone.init(_HeadInstructionList, _TailInstructionList, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name first, then head, then tail, and never looks at hash codes. For example,
   * a ConsInstructionList sorts before an EmptyInstructionList because "C" precedes "E". The
   * exception is reached only when head and tail both compare as 0 against a different object.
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
    ConsInstructionList tco = (ConsInstructionList) ao;
    int _HeadInstructionListCmp = _HeadInstructionList.compareToLPO(tco._HeadInstructionList);
    if(_HeadInstructionListCmp != 0) {
      return _HeadInstructionListCmp;
    } else {
      int _TailInstructionListCmp = _TailInstructionList.compareToLPO(tco._TailInstructionList);
      if(_TailInstructionListCmp != 0) {
        return _TailInstructionListCmp;
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders first by cached hash code, so the result is consistent but does not follow structure.
   * Only when the hashes are equal does it fall back to symbol name, head and tail, as
   * compareToLPO does.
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
    ConsInstructionList tco = (ConsInstructionList) ao;
    int _HeadInstructionListCmp = _HeadInstructionList.compareTo(tco._HeadInstructionList);
    if(_HeadInstructionListCmp != 0) {
      return _HeadInstructionListCmp;
    } else {
      int _TailInstructionListCmp = _TailInstructionList.compareTo(tco._TailInstructionList);
      if(_TailInstructionListCmp != 0) {
        return _TailInstructionListCmp;
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares head and tail with ==, so two cells match only when they hold the very same child
   * objects, not merely equal ones.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsInstructionList) {
      ConsInstructionList peer = (ConsInstructionList) obj;
      return (_HeadInstructionList == peer._HeadInstructionList) &&  (_TailInstructionList == peer._TailInstructionList);
    }
    return false;
  }

  public boolean isConsInstructionList() {return true; }

  public  TInstruction getHeadInstructionList() {
    return _HeadInstructionList;
  }

  public  TInstructionList setHeadInstructionList( TInstruction  set_arg) {
    return make( set_arg, _TailInstructionList);
  }

  public  TInstructionList getTailInstructionList() {
    return _TailInstructionList;
  }

  public  TInstructionList setTailInstructionList( TInstructionList  set_arg) {
    return make( _HeadInstructionList, set_arg);
  }

  /**
   * Produces the nested form ConsInstructionList(head, tail), which fromTerm below parses back.
   * This differs from the flat InstructionList(...) text written by toStringBuffer.
   */
  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          getHeadInstructionList().toATerm(),
          getTailInstructionList().toATerm(),
         });
  }

  /**
   * Returns null unless trm is an application named ConsInstructionList. The tail is read
   * through TInstructionList.fromTerm.
   */
  public static TInstructionList fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return  make(TInstruction.fromTerm(appl.getArgument(0)),
         TInstructionList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  /**
   * Index 0 is the head and index 1 the tail, the same order used by getChildren and setChildAt.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadInstructionList;
      case 1: return _TailInstructionList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make(( TInstruction) v, _TailInstructionList);
      case 1: return make(_HeadInstructionList, ( TInstructionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Rebuilds from exactly two children; the casts throw ClassCastException if a child is not of
   * the expected type.
   */
  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 2) {
      return make(( TInstruction) childs[0],
                  ( TInstructionList) childs[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _HeadInstructionList;
    children[1] = _TailInstructionList;
    return children;
  }

  /**
   * Mixes the arity with the head and tail hashes. The head hash is shifted left 8 bits before it
   * is added, so it weighs differently from the tail. The constant in b differs per constructor,
   * so cells of other kinds with the same children tend to hash differently.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xdabe6700;
    c = getArity();
    a += (_HeadInstructionList.hashCode() << 8);
    a += (_TailInstructionList.hashCode());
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
