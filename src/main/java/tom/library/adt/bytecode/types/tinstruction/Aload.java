/*
 * Represents an instruction term with one int operand, kept maximally shared. make writes the
 * operand and its mixed hash into the static proto, then returns whatever factory.build yields for
 * that probe. The stored hash drives hashCode and the first step of compareTo. equivalent compares
 * operands, so terms with the same operand match. The int is serialised as an ATerm integer
 * argument but is not a Visitable child, so the child accessors see none.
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
public final class Aload extends TInstruction implements Visitable {

  private int hashCode;

  private Aload() {}
  /**
   * Scratch object reused by every make call. Its fields are overwritten each time, so it holds no
   * stable value of its own.
   */
  private static Aload proto = new Aload();
  private int _var;

  public static Aload make(int _var) {
    // The operand must be stored before hashing, because hashFunction reads _var. For example,
    // make(3) puts 3 and then the hash of 3 into proto before the factory lookup.
    proto.initHashCode(_var);
    return (Aload) factory.build(proto);
  }

  private void init(int _var, int hashCode) {
    this._var = _var;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _var) {
    this._var = _var;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Aload";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Aload clone = new Aload();
    // Copies the stored hash instead of recomputing it, so the copy hashes and compares exactly
    // like its source.
    clone.init(_var, hashCode);
    return clone;
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Aload(");
    buffer.append(_var);
    buffer.append(")");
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

    Aload tco = (Aload) ao;
    // Reached only after equal symbol names, and the cast above assumes that means the other
    // object is an Aload. Equal operands fall through to the exception.
    if (_var != tco._var) {
      return (_var < tco._var) ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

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

    Aload tco = (Aload) ao;
    if (_var != tco._var) {
      return (_var < tco._var) ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Aload) {
      Aload peer = (Aload) obj;
      return (_var == peer._var);
    }
    return false;
  }

  public boolean isAload() {return true; }

  public int getvar() {
    return _var;
  }

  public TInstruction setvar(int set_arg) {
    return make(set_arg);
  }

  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          atermFactory.makeInt(getvar()),
         });
  }

  public static TInstruction fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        // Argument 0 is cast to an ATerm integer, so a term named Aload whose argument is not an
        // integer fails with ClassCastException.
        return make(((aterm.ATermInt) appl.getArgument(0)).getInt());
      }
    }
    return null;
  }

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

  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 0) {
      // With no children, the rebuild reuses the current operand and yields a term equivalent to
      // this one.
      return make(_var);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xbdb13500;
    c = getArity();
    // Adding the operand to a before mixing ties the hash to its value. Overflow wraps, and >>
    // keeps the sign during the shifts.
    a += (_var);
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
