/*
 * A bytecode instruction without operands, represented as a shared term with no children. make()
 * returns proto, which is created when the class loads, after hashFunction has set the cached
 * hash. hashCode and the first step of compareTo use that hash, and symbolName is the next
 * tie-breaker. toATerm emits an ATerm application with no arguments, and fromTerm recognises one
 * by name and returns proto.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;

public  final class Dcmpg extends  TInstruction  implements Visitable{
  
/**Constructor*/
  private Dcmpg() {}

  /**
   * Computed once at class load from hashFunction. With arity 0 it is fixed for every Dcmpg
   * object.
   */
  private static int hashCode = hashFunction();
  private static Dcmpg proto = (Dcmpg) Dcmpg.factory.build(new Dcmpg());

  public static Dcmpg make() {
  
    return proto;
  }

  public String symbolName() {
    return "Dcmpg";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * Returns a new object, separate from proto, instead of calling make().
   */
  public SharedObject duplicate() {
    return new Dcmpg();
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Dcmpg(");
        buffer.append(")");
  }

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
    // Distinct objects are sorted by hash: -1 if the other term's hash is larger, 1 if it is
    // smaller. Only equal hashes reach the name check.
    if(hashCode != ao.hashCode()) { 
      return hashCode<ao.hashCode()?-1:1; 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() { return hashCode; }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Dcmpg) { return true; } 
    return false;
  }

/**Return true if the term is Dcmpg*/
   public  boolean 	 isDcmpg()
  {return true;}
  
   public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),new aterm.ATerm[] {});
  }

  /**
   * Only an application named Dcmpg gives proto; null or any other term gives null.
   */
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
  
  public Visitable getChildAt(int index) { switch(index) {
      default: throw new IndexOutOfBoundsException();
    } }

  public Visitable setChildAt(int index, Visitable v) { switch(index) {
      default: throw new IndexOutOfBoundsException();
    } }

  /**
   * An empty array returns proto, and a non-empty one throws, because the term has no children to
   * replace.
   */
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
    b = 0x77133e00;
    c = getArity();

    // These rounds of subtract, xor and shift mix a, b and c, with c starting at 0. The last value
    // of c becomes the hash.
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
