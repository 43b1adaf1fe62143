/*
 * Nullary forward-type constructor with a single shared instance: the prototype is built through
 * the factory when the class loads, and make returns it. Its hash is a constant derived from arity
 * 0, and equivalent accepts any EmptyForward. The ATerm form is an application of the symbol name
 * with no arguments, which fromTerm recognises by name alone.
 */
package tom.engine.adt.tomtype.types.tomforwardtype;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.types.TomForwardType;

public final class EmptyForward extends tom.engine.adt.tomtype.types.TomForwardType
   implements tom.library.sl.Visitable {

  private EmptyForward() {}
  /**
   * Declared before proto, so static initialisation computes the hash before proto is built
   * through the factory.
   */
  private static int hashCode = hashFunction();
  private static EmptyForward proto =
    (EmptyForward) EmptyForward.factory.build(new EmptyForward());

  public static EmptyForward make()  {
    return proto;
  }

  private static  int getArity() {
    
      return 0;
  }

  public String symbolName() {
    return "EmptyForward";
  }

  /**
   * Gives the factory a fresh object; with no fields, there is nothing to copy.
   */
  public SharedObject duplicate() {
      return new EmptyForward();
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("EmptyForward(");
    buffer.append(")");
  }

  /**
   * A different symbol orders by String.compareTo on the names, but two distinct objects with the
   * same symbol cannot be ordered and throw RuntimeException.
   */
  public int compareToLPO(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) {
      return 0;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) {
        return symbCmp;
      } else {
        throw new RuntimeException("Unable to compare");
      }
    }
  }
  /**
   * Orders first by hash code, so hashes 3 and 7 give -1, and then by symbol name; an equal hash
   * and symbol on a different object throws.
   */
  public int compareTo(Object o) {
      TomTypeAbstractType ao = (TomTypeAbstractType) o;
      if(ao == this) {
        return 0;
      } else {
        if(this.hashCode() != ao.hashCode()) {
          return this.hashCode() < ao.hashCode() ? -1 : 1;
        } else {
          // hash code are equal => test symbol, then each subterm
          int symbCmp = symbolName().compareTo(ao.symbolName());
          if(symbCmp != 0) {
            return symbCmp;
          } else {
            throw new RuntimeException("Unable to compare");
          }
        }
      }
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyForward) {
       return true;
    } else {
       return false;
    }
  }
  

 public boolean isEmptyForward() {return true;}
  
  
  

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false),
        new ATerm[] {
        });
  }

  /**
   * Returns null rather than throwing on a non-match, which lets TomForwardType.fromTerm go on to
   * try the next constructor.
   */
  public static TomForwardType fromTerm(aterm.ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return EmptyForward.make();
      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * Accepts only an empty array, and the result is the shared instance, not a new term.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] childs) {
    if(childs.length==0) { return make(); } throw new IndexOutOfBoundsException(); }  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] childs = new tom.library.sl.Visitable[getChildCount()];
  return childs; }
  

  /**
   * Static because its only input is the constant arity; three rounds of subtract and xor-shift
   * steps mix it into one int.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0xf7391300;
    c = getArity();
    a -= b;
    a -= c;
    a ^= (c >> 13);
    b -= c;
    b -= a;
    b ^= (a << 8);
    c -= a;
    c -= b;
    c ^= (b >> 13);

    a -= b;
    a -= c;
    a ^= (c >> 12);
    b -= c;
    b -= a;
    b ^= (a << 16);
    c -= a;
    c -= b;
    c ^= (b >> 5);
    
    a -= b;
    a -= c;
    a ^= (c >> 3);
    b -= c;
    b -= a;
    b ^= (a << 10);
    c -= a;
    c -= b;
    c ^= (b >> 15);
    return c;
  }

}
