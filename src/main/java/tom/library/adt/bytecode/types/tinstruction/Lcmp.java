/*
 * Lcmp is a leaf instruction term with one shared instance, proto, which is built through the
 * inherited factory and returned by make. Hashing uses a static value fixed at class load, so
 * hashCode never recomputes it. compareTo ranks by that hash and then by name, and compareToLPO
 * uses the name alone. Conversions to and from ATerm go through a name-only application with arity
 * 0.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;

public final  class Lcmp extends TInstruction implements Visitable { 

  private Lcmp(){}
  
  /**
   * Precedes proto on purpose: a later declaration would leave it at 0 while the factory handles
   * the new instance.
   */
  private static int hashCode = hashFunction();

  private static Lcmp proto = (Lcmp) Lcmp.factory.build(new Lcmp());
  public static Lcmp make() { return proto; } 

  
   public String symbolName() {
    return "Lcmp";
  }

  private static int getArity() { 
    return 0 ;
  }
  
  public SharedObject duplicate() { 
    return new Lcmp();
  }
  

  public  void toStringBuffer(StringBuffer buffer) {
     buffer.append("Lcmp(");
    buffer.append(")");
  }

  /**
   * Against Lconst_0 the third characters 'm' and 'o' differ, so the result is negative.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Two separate Lcmp objects have the same hash and name, so comparing them throws rather than
   * returning 0.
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
    if (obj instanceof Lcmp) {
        return true;
    }
    return false;
  }

  public boolean isLcmp(){
    return true;
  }


  
  /**
   * Builds the application from the symbol name and arity 0, with an empty argument array to match
   * that arity.
   */
  public  ATerm toATerm() {
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {
        });
  }

 /**
  * The name check uses proto, so this never allocates. A match returns the shared instance, and
  * anything else returns null.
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
   * An empty array returns make(), a longer one throws, and a null array fails when its length is
   * read.
   */
  public   Visitable setChildren(Visitable[] childs) {
    if(childs.length == 0) return  make();
    throw new IndexOutOfBoundsException();
  }

  public   Visitable[] getChildren() {
    return new Visitable[] {};
  }

  
  /**
   * The seed in b sets this class's hash apart, since a, c and the mixing steps are the same in
   * each sibling class.
   */
  protected static int hashFunction() {
   int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9 /* the golden ratio; an arbitrary value */;
    b = 234458368;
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
