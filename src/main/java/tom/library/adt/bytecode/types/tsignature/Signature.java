/*
 * Represents a signature string as a hash-consed term with the symbol Signature. make refills the
 * shared proto with the interned string and its hash, then factory.build returns the term built
 * from it. The string is a plain field, not a Visitable child, so the child methods report none.
 * toATerm writes the string as a quoted constant under a one-argument application, and fromTerm
 * reads it back. Ordering and equality look only at the symbol name and the string.
 */
package tom.library.adt.bytecode.types.tsignature;

import shared.HashFunctions;
import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TSignature;
import tom.library.sl.Visitable;

/**
 * Immutable 1-slot term. The set and setChild methods return a new term from make and leave
 * this instance unchanged.
 */
public final class Signature extends TSignature implements Visitable {

  /**
   * Computed once by hashFunction in initHashCode and copied as is by duplicate, so hashCode()
   * never recomputes it.
   */
  private int hashCode;

  private Signature() {}
  private static Signature proto = new Signature();
  private String _sig;

  public static Signature make(String _sig) {
    // proto is one static instance refilled on each call, so its string and hash are set before
    // build sees it.
    proto.initHashCode(_sig);
    return (Signature) factory.build(proto);
  }

  private void init(String _sig, int hashCode) {
    // Interning makes equal strings the same reference, which equivalent relies on when it
    // compares with ==.
    this._sig = _sig.intern();
    this.hashCode = hashCode;
  }

  private void initHashCode(String _sig) {
    this._sig = _sig.intern();
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Signature";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Signature clone = new Signature();
    clone.init(_sig, hashCode);
    return clone;
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Signature(");
    buffer.append('"');
    // Escapes newline, tab, carriage return, quote and backslash, so a signature holding a"b
    // prints as Signature("a\"b").
    for (char c : _sig.toCharArray()) {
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

    Signature tco = (Signature) ao;
    int _sigCmp = _sig.compareTo(tco._sig);
    if(_sigCmp != 0) {
      return _sigCmp;
    }
    // Two distinct instances holding the same string reach this throw, after the order by symbol
    // name and then by string.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    // Orders first by the stored hash, so this order differs from compareToLPO; the symbol name
    // and string decide only when the hashes are equal.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    Signature tco = (Signature) ao;
    int _sigCmp = _sig.compareTo(tco._sig);
    if(_sigCmp != 0) {
      return _sigCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Signature) {
      Signature peer = (Signature) obj;
      return (_sig == peer._sig);
    }
    return false;
  }

  public boolean isSignature() {return true; }

  public String getsig() {
    return _sig;
  }

  public TSignature setsig(String set_arg) {
    return make(set_arg);
  }

  public aterm.ATerm toATerm() {
    // The string becomes a zero-arity quoted function symbol, the one argument of the Signature
    // application.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          atermFactory.makeAppl(atermFactory.makeAFun(getsig(), 0, true)),
         });
  }

  public static TSignature fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        // Takes the name of the first argument; an argument that is not an application makes the
        // cast throw ClassCastException.
        return make(((aterm.ATermAppl) appl.getArgument(0)).getName());
      }
    }
    return null;
  }

  public int getChildCount() {
    // The string is not a Visitable, so there are no children even though getArity is 1.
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
      // Only an empty array is accepted, and it rebuilds the same signature.
      return make(_sig);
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
    b = 0x35995000;
    c = getArity();
    // c starts at the arity 1 and a takes the string hash; the rounds below mix the three words,
    // and c is the result.
    a += (HashFunctions.stringHashFunction(_sig, 1));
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
