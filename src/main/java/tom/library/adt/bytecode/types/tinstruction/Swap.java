/*
 * Represents the field-free Swap term as a single shared object. Class initialization computes the
 * hash and then builds proto through the inherited factory. make, setChildren and fromTerm all
 * return that proto. toATerm writes an application with no arguments. Since every Swap shares one
 * name and one hash, the comparison methods can only separate it from other term types.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.types.TInstruction;

/**
 * Zero-argument term; make() always hands out the single instance held in proto.
 */
public final class Swap extends TInstruction implements tom.library.sl.Visitable  {
  
  private Swap() {}
  /**
   * Must precede proto: static fields initialize in textual order, so the hash is ready while
   * build runs below. In reversed order, hashCode() would return 0 during that call.
   */
  private static int hashCode = hashFunction();
  private static Swap proto = (Swap) Swap.factory.build(new Swap());
  public static  Swap make() {
    return proto;
  }
  public String symbolName() {
    return "Swap";
  }

/**
 * Static because the static hashFunction calls it during class initialization.
 */
private static int getArity() {
    return 0;
  }

/**
 * Creates a new object that still has the static hash and is equivalent to proto.
 */
public  SharedObject duplicate() {
    return new Swap();
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Swap(");
    buffer.append(")");
  }

  /**
   * Two distinct Swap objects tie on the name and reach the throw.
   */
  public int compareToLPO( Object o  ) {
    tom.library.adt.bytecode.BytecodeAbstractType ao = (tom.library.adt.bytecode.BytecodeAbstractType) o; 
    if (ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }


  /**
   * Orders by hash first, then by symbol name. Two distinct Swap objects tie on both and throw.
   */
  public int compareTo( Object o  ) {
    tom.library.adt.bytecode.BytecodeAbstractType ao = (tom.library.adt.bytecode.BytecodeAbstractType) o; 
    if (ao == this) {
      return 0;
    }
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
  /**
   * With no fields, every Swap is equivalent to every other.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Swap) {
      return true;
    }
    return false;
  }

    public boolean isSwap() {
    return true;
  }

  
    public ATerm toATerm() {
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] { });
    }

    
    /**
     * Matches on the name alone, ignoring arity. Otherwise it returns null.
     */
    public static TInstruction fromTerm(ATerm trm) {
      if (trm instanceof ATermAppl) {
        ATermAppl appl = (ATermAppl) trm;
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
    
    /**
     * Valid only for an empty array, which yields the shared proto.
     */
    public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] childs) {
      if (childs.length == 0) {
        return make();}
      else {
        throw new IndexOutOfBoundsException();
      }
    }
    
    public tom.library.sl.Visitable[] getChildren() {
      return new tom.library.sl.Visitable[0];
    }
  
  
  
  /**
   * With arity 0 and the same starting a in all four zero-argument terms, b is the only input that
   * keeps this hash apart from Athrow, Baload and Bastore. The step a -= b+c equals the split
   * subtractions in the one-field terms.
   */
  protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = -1640531527;  /* the golden ratio; an arbitrary value */
    b = 1489462528;
    c = getArity();
    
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
