/*
 * A bytecode instruction that takes no operands, held as one shared term with no children. The
 * private constructor leaves make() as the way to get an instance, and make, fromTerm and
 * setChildren all return the same proto object. The hash is computed once by hashFunction when the
 * class loads. hashCode returns it, and compareTo uses it as its first sort key. toATerm and
 * fromTerm convert to and from an ATerm application named by symbolName.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;

public  final class Caload extends  TInstruction  implements Visitable{
  
/**Constructor*/
  private Caload() {}

  private static int hashCode = hashFunction();
  /**
   * Java runs static initialisers in textual order, so hashCode is already set when this line
   * runs. proto keeps whatever factory.build returns for a fresh instance.
   */
  private static Caload proto = (Caload) Caload.factory.build(new Caload());

  public static Caload make() {
  
    return proto;
  }

  public String symbolName() {
    return "Caload";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    return new Caload();
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Caload(");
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
    // Sorts by the cached hash first: if the other term's hash is larger the result is -1, and if
    // it is smaller the result is 1. Names are compared only when the hashes match, and two
    // distinct objects with the same hash and the same name throw.
    if(hashCode != ao.hashCode()) { 
      return hashCode<ao.hashCode()?-1:1; 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() { return hashCode; }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Caload) { return true; } 
    return false;
  }

/**Return true if the term is Caload*/
   public  boolean 	 isCaload()
  {return true;}
  
   public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),new aterm.ATerm[] {});
  }

  /**
   * A null term, a term that is not an application, or an application with any other name gives
   * null; otherwise proto is returned.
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
    b = 0x87557800;
    c = getArity();

    // c starts at getArity(), which is 0, so the result depends only on the constant in b. These
    // rounds of subtract, xor and shift mix a, b and c, and only c is returned.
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
