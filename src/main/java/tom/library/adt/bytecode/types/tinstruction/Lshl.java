/*
 * Represents the operand-free Lshl instruction as a single shared term: the static proto is built
 * through the inherited factory during class loading, and make hands back that instance. fromTerm
 * accepts an ATerm application named Lshl and returns the same instance. toATerm and
 * toStringBuffer emit a zero-argument application or Lshl(). The hash is computed once per class
 * by hashFunction, and the Visitable methods expose no children.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.types.TInstruction;

public final class Lshl extends TInstruction implements tom.library.sl.Visitable  {
  
  private Lshl() {}
  /**
   * Initialized before proto by declaration order, so the hash is ready when factory.build runs;
   * reordering would leave it 0 at that point.
   */
  private static int hashCode = hashFunction();
  private static Lshl proto = (Lshl) Lshl.factory.build(new Lshl());
  public static  Lshl make() {
    return proto;
  }
  public String symbolName() {
    return "Lshl";
  }

private static int getArity() {
    return 0;
  }

public  SharedObject duplicate() {
    // Needs no field copying, since the hash is static.
    return new Lshl();
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Lshl(");
    buffer.append(")");
  }

  public int compareToLPO( Object o  ) {
    tom.library.adt.bytecode.BytecodeAbstractType ao = (tom.library.adt.bytecode.BytecodeAbstractType) o; 
    if (ao == this) {
      return 0;
    }
    // Compares names lexicographically: Lshl against Lshr differs at 'l' versus 'r', giving 108 -
    // 114 = -6. Equal names on distinct objects throw.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }


  public int compareTo( Object o  ) {
    tom.library.adt.bytecode.BytecodeAbstractType ao = (tom.library.adt.bytecode.BytecodeAbstractType) o; 
    if (ao == this) {
      return 0;
    }
    // A hash mismatch settles the order before any string work is done.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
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
    // No fields, so every Lshl is equivalent to every other.
    if (obj instanceof Lshl) {
      return true;
    }
    return false;
  }

    public boolean isLshl() {
    return true;
  }

  
    public ATerm toATerm() {
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] { });
    }

    
    public static TInstruction fromTerm(ATerm trm) {
      if (trm instanceof ATermAppl) {
        ATermAppl appl = (ATermAppl) trm;
          // Only the name is tested, not the arity; anything else yields null.
          if (proto.symbolName().equals(appl.getName())) {
            return make();
          }
      }
      return null;
    }
    
    public int getChildCount() { return 0; }
  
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
    
    public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] childs) {
      // A non-empty array throws, and an empty one returns make() rather than this.
      if (childs.length == 0) {
        return make();}
      else {
        throw new IndexOutOfBoundsException();
      }
    }
    
    public tom.library.sl.Visitable[] getChildren() {
      return new tom.library.sl.Visitable[0];
    }
  
  
  
  protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = -1640531527;  /* the golden ratio; an arbitrary value */
    // Per-class seed, distinct among the classes here, which keeps equal-arity constructors from
    // colliding.
    b = -1354603008;
    c = getArity();
    
    // Each round mixes with wrapping int arithmetic and arithmetic right shifts. Since arity 0
    // feeds c, the result comes from the seeds alone.
    a -= b+c; a ^= c >> 13;
    b -= c+a; b ^= a << 8;
    c -= a+b; c ^= b >> 13;
    a -= b+c; a ^= c >> 12;
    b -= c+a; b ^= a << 16;
    c -= a+b; c ^= b >> 5;
    a -= b+c; a ^= c >> 3;
    b -= c+a; b ^= a << 10;
    c -= a+b; c ^= b >> 15;
    
    /*-------------------------------------------- report the result */
    
    return c;
  }
  
  
  
  
  
}
