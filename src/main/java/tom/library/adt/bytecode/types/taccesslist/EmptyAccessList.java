/*
 * End of an access list with no children, kept as one shared instance: the static initializer
 * computes a fixed hash, then registers proto with the factory, and make and fromTerm return it.
 * Any EmptyAccessList counts as equivalent to any other, and comparison, ATerm conversion and the
 * child methods treat it as a leaf.
 */
package tom.library.adt.bytecode.types.taccesslist;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TAccessList;
import tom.library.sl.Visitable;

public final class EmptyAccessList extends AccessList implements Visitable {

  private EmptyAccessList() {}
  /**
   * Initialized before proto because static fields run in textual order and the factory receives
   * the instance on the next line.
   */
  private static int hashCode = hashFunction();
  private static EmptyAccessList proto = (EmptyAccessList) EmptyAccessList.factory.build(new EmptyAccessList());


  public static EmptyAccessList make() {
    return proto;
  }

  public String symbolName() {
    return "EmptyAccessList";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    return new EmptyAccessList();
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
    // Distinct EmptyAccessList objects share the same name, so they cannot be ordered and this
    // throws.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    // Every EmptyAccessList holds this same static value, so this branch only fires against other
    // kinds of term.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyAccessList) {
      return true;
    }
    return false;
  }

  public boolean isEmptyAccessList() {return true; }

  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
        });
  }

  /**
   * Returns null unless trm is an application named EmptyAccessList.
   */
  public static TAccessList fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return  make();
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
    // Only a zero-length array is accepted; it returns the shared instance.
    if (childs.length == 0) {
      return make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    return children;
  }

  /**
   * Mixes fixed seeds with c = arity 0 through nine rounds; the result depends on no input and is
   * the same on every run.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x84611500;
    c = getArity();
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
