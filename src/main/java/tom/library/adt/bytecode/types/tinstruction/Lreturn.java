/*
 * Represents the operand-free Lreturn instruction as one shared term: make always returns the
 * static proto, which is built through the inherited factory when the class loads. fromTerm turns
 * an ATerm application named Lreturn back into that instance, and toATerm or toStringBuffer
 * produce a zero-argument application or the text Lreturn(). The hash is a per-class constant from
 * hashFunction. The Visitable methods describe a node with no children, so traversals stop here.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.types.TInstruction;

public final class Lreturn extends TInstruction implements tom.library.sl.Visitable  {
  
  private Lreturn() {}
  /**
   * Must stay above proto: static fields initialize in order, and putting it after would leave
   * hashCode() at 0 while factory.build runs.
   */
  private static int hashCode = hashFunction();
  private static Lreturn proto = (Lreturn) Lreturn.factory.build(new Lreturn());
  public static  Lreturn make() {
    return proto;
  }
  public String symbolName() {
    return "Lreturn";
  }

private static int getArity() {
    return 0;
  }

public  SharedObject duplicate() {
    // A bare new instance is a full copy, since the only hash lives in a static field.
    return new Lreturn();
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Lreturn(");
    buffer.append(")");
  }

  public int compareToLPO( Object o  ) {
    tom.library.adt.bytecode.BytecodeAbstractType ao = (tom.library.adt.bytecode.BytecodeAbstractType) o; 
    if (ao == this) {
      return 0;
    }
    // Name order only: Lreturn against Lrem differs at 't' versus 'm' and yields 116 - 109 = 7,
    // and against Lshl 'r' versus 's' yields -1. A distinct object with the same name falls
    // through to the throw.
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
    // The int hashes decide first; only on a hash tie is the name compared.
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
    // With no fields to compare, class membership alone decides equivalence.
    if (obj instanceof Lreturn) {
      return true;
    }
    return false;
  }

    public boolean isLreturn() {
    return true;
  }

  
    public ATerm toATerm() {
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] { });
    }

    
    public static TInstruction fromTerm(ATerm trm) {
      if (trm instanceof ATermAppl) {
        ATermAppl appl = (ATermAppl) trm;
          // Matches on the name only and ignores the argument count; any other term, or a
          // non-application, gives null.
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
      // Accepts only an empty array and answers with the shared instance from make().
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
    // Class-specific seed; it differs between the instruction classes shown, so their hashes
    // differ even at equal arity.
    b = -1126408960;
    c = getArity();
    
    // The mixing rounds wrap on int overflow and use sign-preserving >>. With c at arity 0, the
    // output is fixed by a and b.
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
