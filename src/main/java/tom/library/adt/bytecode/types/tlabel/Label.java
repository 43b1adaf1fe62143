/*
 * Represents a label as a term holding one int id, built only through make, which loads the id and
 * its hash into a shared static proto and returns what factory.build gives back, cast to Label.
 * The id is the only slot, but it is carried as an int rather than a child term. Traversal
 * therefore sees no children, while toATerm, fromTerm and toStringBuffer all read or write the id.
 * Ordering comes in two forms: compareTo looks at the stored hash first, and compareToLPO looks at
 * the symbol name and then the id.
 */
package tom.library.adt.bytecode.types.tlabel;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TLabel;
import tom.library.sl.Visitable;

/**
 * Immutable 1-slot term. The set and setChild methods return a new term from make and leave
 * this instance unchanged.
 */
public final class Label extends TLabel implements Visitable {

  /**
   * Cached result of hashFunction, set when make runs and copied unchanged by duplicate.
   */
  private int hashCode;

  private Label() {}
  private static Label proto = new Label();
  private int _id;

  public static Label make(int _id) {
    proto.initHashCode(_id);
    return (Label) factory.build(proto);
  }

  private void init(int _id, int hashCode) {
    this._id = _id;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _id) {
    this._id = _id;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Label";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Label clone = new Label();
    clone.init(_id, hashCode);
    return clone;
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Label(");
    buffer.append(_id);
    buffer.append(")");
  }

  /**
   * Orders first by symbol name, then numerically by id; for example Label(3) against Label(7)
   * returns -1. Two distinct Label objects with the same id fall through to the exception.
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

    Label tco = (Label) ao;
    if (_id != tco._id) {
      return (_id < tco._id) ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    // Hash order comes first, so this is not an order by id: the term with the smaller hash sorts
    // first whatever the ids are.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    Label tco = (Label) ao;
    if (_id != tco._id) {
      return (_id < tco._id) ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Only the id is compared; the cached hash is not looked at.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Label) {
      Label peer = (Label) obj;
      return (_id == peer._id);
    }
    return false;
  }

  public boolean isLabel() {return true; }

  public int getid() {
    return _id;
  }

  public TLabel setid(int set_arg) {
    return make(set_arg);
  }

  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          atermFactory.makeInt(getid()),
         });
  }

  public static TLabel fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        // The single argument must be an ATermInt, or the cast throws ClassCastException.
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
      return make(_id);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {};
  }

  /**
   * The id is added to the seed a and the arity 1 seeds c. The fixed subtract, xor and shift
   * rounds then spread it across all bits of the returned c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x88bbc800;
    c = getArity();
    a += (_id);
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
