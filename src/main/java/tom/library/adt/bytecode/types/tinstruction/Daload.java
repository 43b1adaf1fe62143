/*
 * A bytecode instruction with no operands, modelled as one term that has no children and no
 * fields. Static initialisation first computes the hash with hashFunction and then builds proto
 * through factory.build. make, fromTerm and setChildren then return that proto. The child-access
 * methods report zero children and throw for any index. toATerm and fromTerm convert between this
 * term and an ATerm application named Daload.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;

public  final class Daload extends  TInstruction  implements Visitable{
  
/**Constructor*/
  private Daload() {}

  /**
   * Must come before proto: static fields initialise in textual order, and this value does not
   * change afterwards.
   */
  private static int hashCode = hashFunction();
  private static Daload proto = (Daload) Daload.factory.build(new Daload());

  public static Daload make() {
  
    return proto;
  }

  public String symbolName() {
    return "Daload";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * Builds a new Daload directly, so the result is not the proto that make() returns.
   */
  public SharedObject duplicate() {
    return new Daload();
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Daload(");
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
    // The cached hash decides the order whenever it differs. For example, if this hash is larger
    // than the other term's, the result is 1.
    if(hashCode != ao.hashCode()) { 
      return hashCode<ao.hashCode()?-1:1; 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() { return hashCode; }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Daload) { return true; } 
    return false;
  }

/**Return true if the term is Daload*/
   public  boolean 	 isDaload()
  {return true;}
  
   public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),new aterm.ATerm[] {});
  }

  public static  tom.library.adt.bytecode.types.TInstruction fromTerm(aterm.ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A name match returns proto. A term of another kind or name, or null, leads to null below.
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
   * Accepts only a zero-length array and returns proto; a longer array throws.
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
    b = 0xf48da600;
    c = getArity();

    // c begins at 0, the arity, so the hash comes only from the constant in b through these
    // shift-and-xor rounds.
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
