/*
 * Lconst_0 is a childless instruction term shared through one proto instance, which the inherited
 * factory builds at class load and make returns. duplicate creates separate objects, and
 * equivalent treats them as equal to proto. compareTo orders by the static hash, then by name, and
 * the Visitable methods expose no children. toATerm and fromTerm map the term to and from a
 * zero-argument ATerm application.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;

public final  class Lconst_0 extends TInstruction implements Visitable { 

  private Lconst_0(){}
  
  /**
   * Must be declared above proto, because static fields initialize in order and the instance is
   * built during that pass.
   */
  private static int hashCode = hashFunction();

  private static Lconst_0 proto = (Lconst_0) Lconst_0.factory.build(new Lconst_0());
  public static Lconst_0 make() { return proto; } 

  
   public String symbolName() {
    return "Lconst_0";
  }

  private static int getArity() { 
    return 0 ;
  }
  
  /**
   * A new object each call; it is not the shared proto, so identity comparisons with make() do not
   * hold.
   */
  public SharedObject duplicate() { 
    return new Lconst_0();
  }
  

  public  void toStringBuffer(StringBuffer buffer) {
     buffer.append("Lconst_0(");
    buffer.append(")");
  }

  /**
   * Against Lconst_1 only the last character differs, and '0' sorts before '1', so the result is
   * negative.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The hash is checked first for a cheap ordering, and names are checked only when two hashes
   * collide.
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

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Lconst_0) {
        return true;
    }
    return false;
  }

  public boolean isLconst_0(){
    return true;
  }


  
  public  ATerm toATerm() {
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {
        });
  }

 /**
  * Matches by name alone and ignores the argument count; anything else returns null.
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

  /**
   * Rejects every index before v is used, as the term has no slots.
   */
  public   Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public   Visitable setChildren(Visitable[] childs) {
    if(childs.length == 0) return  make();
    throw new IndexOutOfBoundsException();
  }

  public   Visitable[] getChildren() {
    return new Visitable[] {};
  }

  
  /**
   * Nine rounds fold a, b and c together with subtraction, xor and shifts, and the final c becomes
   * the class-wide hash.
   */
  protected static int hashFunction() {
   int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9 /* the golden ratio; an arbitrary value */;
    b = 607906560;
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
