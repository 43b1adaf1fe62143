/*
 * An operand-free bytecode instruction held as one shared, childless term. Static initialisation
 * computes its hash and builds proto, and make() hands that object out. Ordering uses the hash and
 * then the symbol name. Equivalence only checks the class, because the term has no fields. toATerm
 * and fromTerm map the term to and from an ATerm application that has no arguments.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;

public  final class Dastore extends  TInstruction  implements Visitable{
  
/**Constructor*/
  private Dastore() {}

  private static int hashCode = hashFunction();
  /**
   * Built once by factory.build from a fresh instance. make() returns it on every call.
   */
  private static Dastore proto = (Dastore) Dastore.factory.build(new Dastore());

  public static Dastore make() {
  
    return proto;
  }

  public String symbolName() {
    return "Dastore";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    return new Dastore();
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Dastore(");
        buffer.append(")");
  }

  /**
   * Sorts by symbolName only. Two distinct Dastore objects therefore reach the exception below.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {    
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) { 
      return hashCode<ao.hashCode()?-1:1; 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() { return hashCode; }

  /**
   * There is nothing to compare besides the class, so every Dastore is equivalent to every other
   * Dastore.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Dastore) { return true; } 
    return false;
  }

/**Return true if the term is Dastore*/
   public  boolean 	 isDastore()
  {return true;}
  
   /**
    * Builds an application whose function symbol has the name symbolName() and the arity
    * getArity(), which is 0, with an empty argument array.
    */
   public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),new aterm.ATerm[] {});
  }

  public static  tom.library.adt.bytecode.types.TInstruction fromTerm(aterm.ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return  make();
      }
    }
    return null;
  }

  public int getChildCount() { return 0; }
  
  /**
   * There are no children, so every index, including 0, throws.
   */
  public Visitable getChildAt(int index) { switch(index) {
      default: throw new IndexOutOfBoundsException();
    } }

  public Visitable setChildAt(int index, Visitable v) { switch(index) {
      default: throw new IndexOutOfBoundsException();
    } }

  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 0)
    return  make();
    else
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    Visitable[] childs = new Visitable[0];
    return childs;
  }

  protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9;  /* the golden ratio; an arbitrary value */
    // The per-class constant mixed with the arity, which is 0. Only c is returned at the end.
    b = 0x4ace8000;
    c = getArity();

    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);

    return c;
  }

}
