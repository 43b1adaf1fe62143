/*
 * Models a return descriptor as an immutable term with one TFieldDescriptor child. Terms are made
 * only by make, which loads the child and its hash into the shared static proto and hands proto to
 * factory.build. compareTo orders by the cached hash, then the symbol name, then the child;
 * compareToLPO skips the hash. The term also converts to and from the aterm form and exposes its
 * child through the Visitable interface.
 */
package tom.library.adt.bytecode.types.treturndescriptor;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.adt.bytecode.types.TReturnDescriptor;
import tom.library.sl.Visitable;

/**
 * Immutable 1-slot term. The set and setChild methods return a new term from make and leave
 * this instance unchanged.
 */
public final class ReturnDescriptor extends TReturnDescriptor implements Visitable {

  /**
   * Set by hashFunction in initHashCode, or copied as is when duplicate calls init.
   */
  private int hashCode;

  private ReturnDescriptor() {}
  /**
   * Every make call reuses this object and overwrites its fields before passing it to
   * factory.build.
   */
  private static ReturnDescriptor proto = new ReturnDescriptor();
  private TFieldDescriptor _type;

  public static ReturnDescriptor make(TFieldDescriptor _type) {
    proto.initHashCode(_type);
    return (ReturnDescriptor) factory.build(proto);
  }

  /**
   * Used by duplicate, so the copy takes over the already computed hash instead of calling
   * hashFunction again.
   */
  private void init(TFieldDescriptor _type, int hashCode) {
    this._type = _type;
    this.hashCode = hashCode;
  }

  private void initHashCode(TFieldDescriptor _type) {
    this._type = _type;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ReturnDescriptor";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    ReturnDescriptor clone = new ReturnDescriptor();
    clone.init(_type, hashCode);
    return clone;
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("ReturnDescriptor(");
    _type.toStringBuffer(buffer);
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

    ReturnDescriptor tco = (ReturnDescriptor) ao;
    int _typeCmp = _type.compareToLPO(tco._type);
    if(_typeCmp != 0) {
      return _typeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The hash decides first: a term with hash -5 sorts before one with hash 3 and returns -1
   * without looking at names or children. Only equal hashes fall through to the symbol name and
   * then the child, and a full tie between distinct objects throws.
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

    ReturnDescriptor tco = (ReturnDescriptor) ao;
    int _typeCmp = _type.compareTo(tco._type);
    if(_typeCmp != 0) {
      return _typeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ReturnDescriptor) {
      ReturnDescriptor peer = (ReturnDescriptor) obj;
      // The child is compared by reference, so two terms are equivalent only when they hold the
      // very same child object.
      return (_type == peer._type);
    }
    return false;
  }

  public boolean isReturnDescriptor() {return true; }

  public TFieldDescriptor gettype() {
    return _type;
  }

  public TReturnDescriptor settype(TFieldDescriptor set_arg) {
    return make(set_arg);
  }

  /**
   * Builds an application with an unquoted function symbol of this name and arity 1, holding the
   * child's own encoding.
   */
  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          gettype().toATerm(),
         });
  }

  /**
   * Gives null unless trm is an application named ReturnDescriptor; the first argument is decoded
   * by the field-descriptor sort and wrapped by make.
   */
  public static TReturnDescriptor fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return make(TFieldDescriptor.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  /**
   * Index 0 is the only child; any other index throws.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _type;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make((TFieldDescriptor) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 1) {
      return make((TFieldDescriptor) childs[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_type};
  }

  /**
   * Adds the child's hash into a, then runs nine subtract-shift-xor rounds over a, b and c, with c
   * seeded by the arity 1; c is the result. The child is read here, so initHashCode must assign
   * _type before calling this.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x67983c00;
    c = getArity();
    a += (_type.hashCode());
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
