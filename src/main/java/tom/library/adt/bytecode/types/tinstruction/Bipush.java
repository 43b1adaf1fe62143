/*
 * Represents the Bipush term carrying one int, _operand. make stores the operand and its hash in
 * the reused static proto and returns the result of the inherited factory's build. setoperand and
 * setChildren call make again, so a change yields a new term. toATerm and fromTerm convert the
 * term to and from an ATerm application with one integer argument. equivalent, compareTo and
 * compareToLPO decide identity and order from the hash, the symbol name and _operand.
 */
package tom.library.adt.bytecode.types.tinstruction;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;

/**
 * Immutable 1-slot term. The set and setChild methods return a new term from make and leave
 * this instance unchanged.
 */
public final class Bipush extends TInstruction implements Visitable {

  /**
   * Set once by initHashCode or copied by duplicate. hashCode() returns it without recomputing, so
   * _operand must not change afterwards.
   */
  private int hashCode;

  private Bipush() {}
  /**
   * Scratch object for make. Every call overwrites its fields before build, so it reflects only
   * the most recent call.
   */
  private static Bipush proto = new Bipush();
  private int _operand;

  public static Bipush make(int _operand) {
    proto.initHashCode(_operand);
    return (Bipush) factory.build(proto);
  }

  private void init(int _operand, int hashCode) {
    this._operand = _operand;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _operand) {
    this._operand = _operand;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Bipush";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Carries the cached hash over instead of rerunning hashFunction, so the clone hashes
   * identically.
   */
  public SharedObject duplicate() {
    Bipush clone = new Bipush();
    clone.init(_operand, hashCode);
    return clone;
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Bipush(");
    buffer.append(_operand);
    buffer.append(")");
  }

  /**
   * Once names match, the cast assumes the same class and _operand decides the order. Equal
   * operands on distinct objects throw instead of giving 0.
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

    Bipush tco = (Bipush) ao;
    if (_operand != tco._operand) {
      return (_operand < tco._operand) ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    // Hash is compared first, so for example two Bipush terms whose hashes differ are ordered by
    // hash even if _operand would order them the other way.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    Bipush tco = (Bipush) ao;
    if (_operand != tco._operand) {
      return (_operand < tco._operand) ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares only _operand: any Bipush with the same operand matches, and any other type never
   * does.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Bipush) {
      Bipush peer = (Bipush) obj;
      return (_operand == peer._operand);
    }
    return false;
  }

  public boolean isBipush() {return true; }

  public int getoperand() {
    return _operand;
  }

  public TInstruction setoperand(int set_arg) {
    return make(set_arg);
  }

  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          atermFactory.makeInt(getoperand()),
         });
  }

  /**
   * Returns null for anything but an application named Bipush. The arity is unchecked, and a
   * non-integer first argument raises ClassCastException.
   */
  public static TInstruction fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return make(((aterm.ATermInt) appl.getArgument(0)).getInt());
      }
    }
    return null;
  }

  /**
   * _operand is an int rather than a Visitable, so there are no children despite arity 1.
   */
  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only an empty array is accepted, and the result is rebuilt through make with the current
   * _operand.
   */
  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 0) {
      return make(_operand);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {};
  }

  /**
   * Mixes arity 1 and _operand in nine subtract, shift and xor rounds. _operand = 10, for example,
   * starts a at 0x9e3779b9 + 10 with c = 1.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x83c93300;
    c = getArity();
    a += (_operand);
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
