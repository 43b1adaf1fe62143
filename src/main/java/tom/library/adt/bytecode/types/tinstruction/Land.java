/*
 * Land is kept as one shared, childless instruction term: make returns the proto object that the
 * inherited factory built when the class loaded. The private constructor is called only for proto
 * and by duplicate. Comparison, equivalence and hashing need no fields, because every instance
 * carries the same static hash and name. fromTerm maps a matching ATerm application back to the
 * shared object.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;

public final  class Land extends TInstruction implements Visitable { 

  private Land(){}
  
  /**
   * Must stay above proto: static initializers run top to bottom, so anything that reads
   * hashCode() while proto is built already sees this value.
   */
  private static int hashCode = hashFunction();

  private static Land proto = (Land) Land.factory.build(new Land());
  public static Land make() { return proto; } 

  
   public String symbolName() {
    return "Land";
  }

  private static int getArity() { 
    return 0 ;
  }
  
  /**
   * The copy is not proto, so == against make() is false for it, while equivalent still returns
   * true.
   */
  public SharedObject duplicate() { 
    return new Land();
  }
  

  public  void toStringBuffer(StringBuffer buffer) {
     buffer.append("Land(");
    buffer.append(")");
  }

  /**
   * Against Lastore the names split at the third character, and 'n' sorts before 's', so this
   * returns a negative number.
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
    // The hash is static and shared by every Land, so a differing hash means the other term
    // belongs to another class.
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
    if (obj instanceof Land) {
        return true;
    }
    return false;
  }

  public boolean isLand(){
    return true;
  }


  
  public  ATerm toATerm() {
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {
        });
  }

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
   * Zero children is the only accepted shape, so an empty array yields the shared instance and any
   * other length throws.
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
    // Arity is fixed at 0 in c, so this seed is the only input here that varies between these
    // instruction classes.
    b = 1498757632;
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
