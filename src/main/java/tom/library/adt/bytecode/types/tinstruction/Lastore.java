/*
 * Lastore is a zero-arity instruction term held as a singleton: the static proto, produced by the
 * inherited factory from a fresh instance, is what make returns. Its hash is computed once for the
 * class by hashFunction and returned by hashCode, and compareTo checks it before falling back to
 * the name. The Visitable and ATerm methods treat the term as a leaf with no arguments.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;

public final  class Lastore extends TInstruction implements Visitable { 

  private Lastore(){}
  
  /**
   * Initialized before proto in textual order, so the hash is ready by the time the factory
   * receives the new instance.
   */
  private static int hashCode = hashFunction();

  private static Lastore proto = (Lastore) Lastore.factory.build(new Lastore());
  public static Lastore make() { return proto; } 

  
   public String symbolName() {
    return "Lastore";
  }

  private static int getArity() { 
    return 0 ;
  }
  
  public SharedObject duplicate() { 
    return new Lastore();
  }
  

  public  void toStringBuffer(StringBuffer buffer) {
     buffer.append("Lastore(");
    buffer.append(")");
  }

  /**
   * Against Lcmp the names differ at the second character, and 'a' sorts before 'c', so the result
   * is negative. An equal name on a different object throws instead of returning 0.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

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
   * Any Lastore counts as equivalent, because the class has no instance fields to compare.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Lastore) {
        return true;
    }
    return false;
  }

  public boolean isLastore(){
    return true;
  }


  
  public  ATerm toATerm() {
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {
        });
  }

 /**
  * Returns the shared instance for an application named Lastore whatever its arguments. It returns
  * null for a term that is not an application or has another name.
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

  /**
   * Every index falls to default and throws, since there are no children.
   */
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
   * Runs the same nine mixing rounds as its sibling classes. Only the seed in b differs, and c
   * starts at the arity 0.
   */
  protected static int hashFunction() {
   int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9 /* the golden ratio; an arbitrary value */;
    b = 2011447296;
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
