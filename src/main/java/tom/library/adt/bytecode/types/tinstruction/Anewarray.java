/*
 * Represents an instruction term carrying one type-descriptor string, kept maximally shared. make
 * interns the string, hashes it into the static proto and returns the factory's result for that
 * probe. Every path that sets the string interns it, so equivalent can compare with == and still
 * match equal text. The string is written as a quoted ATerm constant and printed as an escaped
 * literal. It is not a Visitable child, so the child accessors see none.
 */
package tom.library.adt.bytecode.types.tinstruction;

import shared.HashFunctions;
import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;

/**
 * Immutable 1-slot term. The set and setChild methods return a new term from make and leave
 * this instance unchanged.
 */
public final class Anewarray extends TInstruction implements Visitable {

  private int hashCode;

  private Anewarray() {}
  /**
   * Shared probe whose descriptor and hash change on each make call.
   */
  private static Anewarray proto = new Anewarray();
  private String _typeDesc;

  public static Anewarray make(String _typeDesc) {
    proto.initHashCode(_typeDesc);
    return (Anewarray) factory.build(proto);
  }

  private void init(String _typeDesc, int hashCode) {
    // Interning here as well as in initHashCode makes every copy point at the canonical string. A
    // null descriptor throws NullPointerException.
    this._typeDesc = _typeDesc.intern();
    this.hashCode = hashCode;
  }

  private void initHashCode(String _typeDesc) {
    this._typeDesc = _typeDesc.intern();
    // The descriptor is stored before hashing, because hashFunction reads it.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Anewarray";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Anewarray clone = new Anewarray();
    clone.init(_typeDesc, hashCode);
    return clone;
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Anewarray(");
    buffer.append('"');
    // Escapes newline, tab, carriage return, double quote and backslash, and passes other
    // characters through. For example, the text a"b prints as Anewarray("a\"b").
    for (char c : _typeDesc.toCharArray()) {
      switch (c) {
        case '\n': buffer.append("\\n"); break;
        case '\t': buffer.append("\\t"); break;
        case '\r': buffer.append("\\r"); break;
        case '"': buffer.append("\\\""); break;
        case '\\': buffer.append("\\\\"); break;
        default: buffer.append(c);
      }
    }
    buffer.append('"');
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

    Anewarray tco = (Anewarray) ao;
    // With equal symbols, descriptors are ordered lexicographically by String.compareTo. Identical
    // text reaches the exception.
    int _typeDescCmp = _typeDesc.compareTo(tco._typeDesc);
    if(_typeDescCmp != 0) {
      return _typeDescCmp;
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

    Anewarray tco = (Anewarray) ao;
    int _typeDescCmp = _typeDesc.compareTo(tco._typeDesc);
    if(_typeDescCmp != 0) {
      return _typeDescCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Anewarray) {
      Anewarray peer = (Anewarray) obj;
      // Works because both strings were interned when set, so equal text is the same object.
      return (_typeDesc == peer._typeDesc);
    }
    return false;
  }

  public boolean isAnewarray() {return true; }

  public String gettypeDesc() {
    return _typeDesc;
  }

  public TInstruction settypeDesc(String set_arg) {
    return make(set_arg);
  }

  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          atermFactory.makeAppl(atermFactory.makeAFun(gettypeDesc(), 0, true)),
         });
  }

  public static TInstruction fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        // Argument 0 must be an ATerm application, otherwise the cast throws ClassCastException.
        // Its name is taken as the descriptor and interned again by make.
        return make(((aterm.ATermAppl) appl.getArgument(0)).getName());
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
      // Rebuilding with an empty array reuses the current descriptor. Any other length throws.
      return make(_typeDesc);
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
    b = 0xc1f98800;
    c = getArity();
    // The string's hash is added to a before the mixing rounds, so descriptors with the same text
    // always hash alike.
    a += (HashFunctions.stringHashFunction(_typeDesc, 1));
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
