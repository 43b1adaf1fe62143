/*
 * A childless, operand-free bytecode instruction kept as a single shared term. Callers get it
 * through make(), which returns the static proto built once through factory.build. Equality,
 * hashing and ordering rest on the class itself and its symbol name, because there are no fields.
 * toATerm writes the term out as an ATerm application with no arguments, and fromTerm reads such
 * an application back into proto.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;

public  final class Castore extends  TInstruction  implements Visitable{
  
/**Constructor*/
  private Castore() {}

  /**
   * Computed once when the class loads. With arity 0 the value depends only on the constant set in
   * hashFunction, so every Castore has the same hash.
   */
  private static int hashCode = hashFunction();
  private static Castore proto = (Castore) Castore.factory.build(new Castore());

  public static Castore make() {
  
    return proto;
  }

  public String symbolName() {
    return "Castore";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * Creates a new object instead of returning proto, so the copy is a separate instance.
   */
  public SharedObject duplicate() {
    return new Castore();
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Castore(");
        buffer.append(")");
  }

  /**
   * Unlike compareTo, this skips the hash and sorts by symbolName alone, so two distinct objects
   * with the same name throw.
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
   * Castore has no fields, so any Castore counts as equivalent to any other.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Castore) { return true; } 
    return false;
  }

/**Return true if the term is Castore*/
   public  boolean 	 isCastore()
  {return true;}
  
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
  
  public Visitable getChildAt(int index) { switch(index) {
      default: throw new IndexOutOfBoundsException();
    } }

  public Visitable setChildAt(int index, Visitable v) { switch(index) {
      default: throw new IndexOutOfBoundsException();
    } }

  /**
   * An empty array gives back proto. Any array that is not empty throws, because there are no
   * children to set.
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
    b = 0x5fe52800;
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
