/*
 * A bytecode instruction without operands, stored as a single childless term. make() returns the
 * static proto, which is built when the class loads, right after the class hash is computed.
 * compareTo sorts by that hash first and then by symbol name, while compareToLPO uses the name
 * only. toATerm turns the term into an ATerm application with no arguments, and fromTerm maps a
 * matching application back to proto.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;

public  final class Dadd extends  TInstruction  implements Visitable{
  
/**Constructor*/
  private Dadd() {}

  private static int hashCode = hashFunction();
  /**
   * make, fromTerm and setChildren all return this one object, so code that holds a Dadd normally
   * holds proto.
   */
  private static Dadd proto = (Dadd) Dadd.factory.build(new Dadd());

  public static Dadd make() {
  
    return proto;
  }

  public String symbolName() {
    return "Dadd";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    return new Dadd();
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Dadd(");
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
    // With distinct objects, the smaller hash sorts first: a hash of 5 against 9 gives -1. Equal
    // hashes fall through to the name check, and equal names then throw.
    if(hashCode != ao.hashCode()) { 
      return hashCode<ao.hashCode()?-1:1; 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() { return hashCode; }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Dadd) { return true; } 
    return false;
  }

/**Return true if the term is Dadd*/
   public  boolean 	 isDadd()
  {return true;}
  
   public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),new aterm.ATerm[] {});
  }

  /**
   * Only the application's name is checked. A match returns proto, and anything else, including
   * null, returns null.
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

  /**
   * A new empty array is built on every call, matching getChildCount() of 0.
   */
  public Visitable[] getChildren() {
    Visitable[] childs = new Visitable[0];
    return childs;
  }

  protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9;  /* the golden ratio; an arbitrary value */
    // The only per-class input to the mixing below, because c, taken from getArity(), is 0 here.
    b = 0x82c76100;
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
