/*
 * The zero-argument terminator of the path InnerClassInfoList sort, held as one instance. The
 * static initializer first computes the class-wide hash and then registers a prototype with the
 * shared-object factory, keeping whatever build returns in gomProto. make, fromTerm and funMake
 * all return that object. The class has no fields, so any instance of it is equivalent and there
 * are no children to visit or replace.
 */
package tom.library.adt.bytecode.types.innerclassinfolist;

import aterm.ATerm;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public  final class EmptyPathInnerClassInfoList extends PathInnerClassInfoList implements Visitable {
  private EmptyPathInnerClassInfoList() {}

  private static EmptyPathInnerClassInfoList gomProto;

  /**
   * Static, so every instance reports the same hash; it is set once in the static initializer.
   */
  private static int hashCode;


  public static EmptyPathInnerClassInfoList make() {
    // Returns the instance stored by the static initializer; make never builds a new one.
    return gomProto;
  }

  private static String symbolName = "EmptyPathInnerClassInfoList";

  public String symbolName() {
    return "EmptyPathInnerClassInfoList";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    // Returning this is enough because there are no fields to copy.
    return this;
  }

  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) { return 0; }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { 
      return symbCmp; 
    }

    // Reached for a different object with the same symbol name, which this order cannot separate.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) { return 0; }

    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode() ? -1:1);
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { 
      return symbCmp; 
    }

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(final SharedObject obj) {
    if (obj instanceof EmptyPathInnerClassInfoList) {
      return true;
    } else {
      return false;
    }
  }
  public  boolean isEmptyPathInnerClassInfoList() {
    return true;
  }

  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), 
        new ATerm[] {  });
  }

  public static tom.library.adt.bytecode.types.InnerClassInfoList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Only the name and the unquoted symbol are checked; the application's arguments are not
      // inspected.
      if (symbolName.equals(appl.getName()) && !((aterm.ATermAppl)appl).getAFun().isQuoted() ) {
        
        return make(
          );
        
      } 
    } 
    return null;
  }

  public  int getChildCount() {
    // Derived from getChildren, so the count is always 0.
    return getChildren().length;
  }

  public  tom.library.sl.Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
      // No index holds a child, so every call throws.
      throw new IndexOutOfBoundsException();
  }

  public  tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only an empty array is accepted, and it returns this same instance.
    if (children.length == this.getChildCount()) {
      return this;
    }
    else
      throw new IndexOutOfBoundsException();
  }

  public  tom.library.sl.Visitable[] getChildren() {
    return new tom.library.sl.Visitable[0];
  }

  /**
   * Static because the static initializer calls it before any instance exists. It mixes a
   * per-class seed with arity 0 and no fields, so the result is a constant.
   */
  static protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1910713088;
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

  // the hash code must be set before the prototype is shared by the factory
  static {
    hashCode=hashFunction();
    // The factory's result, not proto, becomes the instance that make returns.
    EmptyPathInnerClassInfoList proto = new EmptyPathInnerClassInfoList();
    gomProto = (EmptyPathInnerClassInfoList)EmptyPathInnerClassInfoList.factory.build(proto);
  }

  /**
   * The argument enumeration is ignored, and the result holds only the single empty term.
   */
  public static F<Enumeration<tom.library.adt.bytecode.types.InnerClassInfoList>, Enumeration<tom.library.adt.bytecode.types.InnerClassInfoList>> funMake() {
    return new F<Enumeration<tom.library.adt.bytecode.types.InnerClassInfoList>, Enumeration<tom.library.adt.bytecode.types.InnerClassInfoList>>() {
      public Enumeration<tom.library.adt.bytecode.types.InnerClassInfoList> apply(Enumeration<tom.library.adt.bytecode.types.InnerClassInfoList> e) {
        return Enumeration.singleton(EmptyPathInnerClassInfoList.make());
      }
    };
  }

}
