/*
 * Lconst_1 is a childless instruction term served as one shared object: the inherited factory
 * builds proto when the class loads, and make returns it. A single static hash serves all
 * instances, and compareTo uses it first and the name second. The Visitable methods expose no
 * children. fromTerm turns a same-named ATerm application back into the shared instance, and
 * toATerm produces such an application.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;

public final  class Lconst_1 extends TInstruction implements Visitable { 

  private Lconst_1(){}
  
  /**
   * Placed before proto so its value is set when the instance is created, because static
   * initializers run top to bottom.
   */
  private static int hashCode = hashFunction();

  private static Lconst_1 proto = (Lconst_1) Lconst_1.factory.build(new Lconst_1());
  public static Lconst_1 make() { return proto; } 

  
   public String symbolName() {
    return "Lconst_1";
  }

  private static int getArity() { 
    return 0 ;
  }
  
  public SharedObject duplicate() { 
    return new Lconst_1();
  }
  

  public  void toStringBuffer(StringBuffer buffer) {
     buffer.append("Lconst_1(");
    buffer.append(")");
  }

  /**
   * Against Lconst_0 only the final character differs, and '1' sorts after '0', so the result is
   * positive.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Equal hash and equal name on distinct objects, such as proto and a duplicate, end in the
   * exception.
   */
  public int compareTo(Object o) {
     BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Every Lconst_1 matches, because the class holds no fields that could differ.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Lconst_1) {
        return true;
    }
    return false;
  }

  public boolean isLconst_1(){
    return true;
  }


  
  public  ATerm toATerm() {
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {
        });
  }

 /**
  * Any application named Lconst_1 maps to the shared instance; non-applications and other names
  * give null.
  */
 public static TInstruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make();
      }
    }
    return null;
  }

  public   int getChildCount() { 
    return 0 ;
  }

  public   Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public   Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only an empty array is accepted, and it yields the shared instance.
   */
  public   Visitable setChildren(Visitable[] childs) {
    if(childs.length == 0) return  make();
    throw new IndexOutOfBoundsException();
  }

  public   Visitable[] getChildren() {
    return new Visitable[] {};
  }

  
  protected static int hashFunction() {
   int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9 /* the golden ratio; an arbitrary value */;
    // A negative seed works as well as a positive one, because the arithmetic wraps modulo 2^32
    // and right shifts copy the sign bit.
    b = -2111334144;
    c = getArity();
    
    a -=b; a -=c; a ^= (c >> 13); 
    b -=c; b -=a; b ^= (a << 8); 
    c -=a; c -=b; c ^= (b >> 13); 
    a -=b; a -=c; a ^= (c >> 12); 
    b -=c; b -=a; b ^= (a << 16); 
    c -=a; c -=b; c ^= (b >> 5); 
    a -=b; a -=c; a ^= (c >> 3); 
    b -=c; b -=a; b ^= (a << 10); 
    c -=a; c -=b; c ^= (b >> 15);
    return c;
  }
}
