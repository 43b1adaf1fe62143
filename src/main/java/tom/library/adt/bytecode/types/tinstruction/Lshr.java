/*
 * Represents the operand-free Lshr instruction as one shared term: make returns the static proto
 * that the inherited factory built when the class loaded. fromTerm converts an ATerm application
 * named Lshr back to it. toATerm and toStringBuffer give a zero-argument application and the text
 * Lshr(). Hashing uses a class-wide constant from hashFunction, and the child accessors present a
 * leaf to strategy traversals.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.types.TInstruction;

public final class Lshr extends TInstruction implements tom.library.sl.Visitable  {
  
  private Lshr() {}
  /**
   * Comes before proto in declaration order, so it is already computed when factory.build is
   * called; otherwise hashCode() would read 0 there.
   */
  private static int hashCode = hashFunction();
  private static Lshr proto = (Lshr) Lshr.factory.build(new Lshr());
  public static  Lshr make() {
    return proto;
  }
  public String symbolName() {
    return "Lshr";
  }

private static int getArity() {
    return 0;
  }

public  SharedObject duplicate() {
    // A fresh instance suffices as a copy, because the hash is static.
    return new Lshr();
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Lshr(");
    buffer.append(")");
  }

  public int compareToLPO( Object o  ) {
    tom.library.adt.bytecode.BytecodeAbstractType ao = (tom.library.adt.bytecode.BytecodeAbstractType) o; 
    if (ao == this) {
      return 0;
    }
    // Names decide the order: Lshr against Lshl differs at 'r' versus 'l', giving 114 - 108 = 6. A
    // distinct object with an equal name reaches the throw.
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
    // Integer hashes are compared first; the name is consulted only when they tie.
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
    // Lshr has no fields, so the class check is the whole test.
    if (obj instanceof Lshr) {
      return true;
    }
    return false;
  }

    public boolean isLshr() {
    return true;
  }

  
    public ATerm toATerm() {
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] { });
    }

    
    public static TInstruction fromTerm(ATerm trm) {
      if (trm instanceof ATermAppl) {
        ATermAppl appl = (ATermAppl) trm;
          // The name alone selects this class, and the argument count is ignored; mismatches
          // return null.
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
      // Only an empty child array is valid, and the answer is the shared make() result.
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
    // Per-class seed, differing across the instruction classes here, so equal arities still hash
    // apart.
    b = -953987584;
    c = getArity();
    
    // The rounds rely on wrapping int overflow and sign-keeping >>. c starts at arity 0, so only
    // the seeds shape the output.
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
