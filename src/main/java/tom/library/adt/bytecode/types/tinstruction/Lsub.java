/*
 * Represents the operand-free Lsub instruction as one shared term: the inherited factory builds
 * the static proto at class load, and make returns it. fromTerm maps an ATerm application named
 * Lsub back to that instance. toATerm and toStringBuffer emit a zero-argument application or
 * Lsub(). The hash is a single class constant from hashFunction, and the Visitable methods report
 * no children, so strategies treat it as a leaf.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.types.TInstruction;

public final class Lsub extends TInstruction implements tom.library.sl.Visitable  {
  
  private Lsub() {}
  /**
   * Declaration order makes this run before proto's build; moved below, hashCode() would still be
   * 0 while the factory registers the prototype.
   */
  private static int hashCode = hashFunction();
  private static Lsub proto = (Lsub) Lsub.factory.build(new Lsub());
  public static  Lsub make() {
    return proto;
  }
  public String symbolName() {
    return "Lsub";
  }

private static int getArity() {
    return 0;
  }

public  SharedObject duplicate() {
    // A plain new instance is a complete copy, since the hash lives in a static field.
    return new Lsub();
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Lsub(");
    buffer.append(")");
  }

  public int compareToLPO( Object o  ) {
    tom.library.adt.bytecode.BytecodeAbstractType ao = (tom.library.adt.bytecode.BytecodeAbstractType) o; 
    if (ao == this) {
      return 0;
    }
    // Orders by name: Lsub against Lshl differs at 'u' versus 'h', giving 117 - 104 = 13. A
    // distinct object with the same name throws.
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
    // Hashes are compared first, and the name only breaks ties.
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
    // No fields exist, so any Lsub is equivalent.
    if (obj instanceof Lsub) {
      return true;
    }
    return false;
  }

    public boolean isLsub() {
    return true;
  }

  
    public ATerm toATerm() {
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] { });
    }

    
    public static TInstruction fromTerm(ATerm trm) {
      if (trm instanceof ATermAppl) {
        ATermAppl appl = (ATermAppl) trm;
          // Checks the name but not the arity; non-matching input yields null.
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
      // Accepts only zero children and returns make() instead of this.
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
    // Per-class seed that differs among the classes here, separating hashes of constructors with
    // equal arity.
    b = 1865367552;
    c = getArity();
    
    // The mixing relies on wrapping int arithmetic and sign-preserving shifts. With c at arity 0,
    // the two seeds alone determine the result.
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
