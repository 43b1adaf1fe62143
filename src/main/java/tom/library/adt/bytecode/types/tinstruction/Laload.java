/*
 * Represents one argument-free instruction as a single shared object: proto is built once through
 * the inherited factory when the class loads, and make hands it back on every call. With no
 * children, the Visitable methods report none and reject every index. Terms are ordered by a
 * precomputed hash and then by name, and toATerm and fromTerm convert to and from an ATerm
 * application of arity 0.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;

public final  class Laload extends TInstruction implements Visitable { 

  private Laload(){}
  
  /**
   * Declared before proto because static fields initialize in textual order; if the two were
   * swapped, this field would still read 0 while the instance is being built.
   */
  private static int hashCode = hashFunction();

  private static Laload proto = (Laload) Laload.factory.build(new Laload());
  public static Laload make() { return proto; } 

  
   public String symbolName() {
    return "Laload";
  }

  private static int getArity() { 
    return 0 ;
  }
  
  public SharedObject duplicate() { 
    return new Laload();
  }
  

  public  void toStringBuffer(StringBuffer buffer) {
     buffer.append("Laload(");
    buffer.append(")");
  }

  /**
   * Orders by name alone: against Land, the names first differ at the third character, and 'l'
   * sorts before 'n', so the result is negative.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Distinct instances of this class, such as proto and a duplicate, share both hash and name, so
   * they fall through to the exception.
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
    if (obj instanceof Laload) {
        return true;
    }
    return false;
  }

  public boolean isLaload(){
    return true;
  }


  
  public  ATerm toATerm() {
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {
        });
  }

 /**
  * Only the application's name is matched, not its argument count; any other term yields null.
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

  public   Visitable setChildren(Visitable[] childs) {
    if(childs.length == 0) return  make();
    throw new IndexOutOfBoundsException();
  }

  public   Visitable[] getChildren() {
    return new Visitable[] {};
  }

  
  /**
   * Mixes a fixed constant in a, a per-class seed in b and the arity in c through nine subtract,
   * xor and shift rounds, returning c. Int overflow wraps and right shifts extend the sign.
   */
  protected static int hashFunction() {
   int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9 /* the golden ratio; an arbitrary value */;
    b = 1016468480;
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
