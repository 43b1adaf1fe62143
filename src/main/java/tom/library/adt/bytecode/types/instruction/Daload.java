/*
 * Models the argument-free Daload instruction as one shared term. A per-class hash is computed at
 * class load, followed by one prototype that make, setChildren and funMake all return. Conversion
 * to an ATerm defers to the superclass first and otherwise builds an unquoted application with
 * zero arguments. fromTerm maps a matching unquoted application back to the prototype and returns
 * null for anything else.
 */
package tom.library.adt.bytecode.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Daload extends tom.library.adt.bytecode.types.Instruction implements Visitable {

  private static String symbolName = "Daload";

  private Daload() {
  }
  /**
   * This initializer precedes gomProto's, so hashCode() already returns the computed hash when the
   * prototype is built.
   */
  private static int hashCode = hashFunction();

  private static  Daload gomProto = ( Daload) Daload.factory.build(new  Daload());
  
  /**
  * Constructor that builds a term rooted by Daload
  *
  * @return a Daload
  */  
  public static  Daload make() {
    return gomProto;
  }

  @Override
	public String symbolName() {
    return "Daload";
  }

  private static int getArity() {
    return 0;
  }
  
  /**
   * Returning this keeps one instance per symbol, which the stateless term permits.
   */
  public  SharedObject duplicate() {
    return this;
  }

  @Override
	public void toStringBuilder(StringBuilder buffer) {
          buffer.append("Daload(");

buffer.append(")");}

  @Override
	public int compareToLPO(Object o) {
    BytecodeAbstractType ao = ( BytecodeAbstractType)o;
    if (ao == this) { return 0; }
    // By name, "Daload" against "Dastore" diverges at 'l' versus 's', so the result is negative.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    
    // no children left to compare
    throw new RuntimeException("Unable to compare"); 
  }

  @Override
	public int compareTo(Object o) {
    BytecodeAbstractType ao = ( BytecodeAbstractType)o;
    if (ao == this) { return 0; }
    // The per-class hash decides first; names are only compared when two hashes are equal.
    if (Daload.hashCode != ao.hashCode()) { return Daload.hashCode < ao.hashCode()?-1:1; }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    
    // no children left to compare
    throw new RuntimeException("Unable to compare");
  }

  @Override
	public final int hashCode() {
    return Daload.hashCode;
	}

  public final boolean equivalent(SharedObject obj) {
  
    if (obj instanceof  Daload ) {
      return true;
    }
    return false;
  }

  @Override
  public boolean isDaload() { return true; }

  /**
  * Convert this term to an ATerm
  *
  * @return the ATerm representation of this term
  */
  @Override
	public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null)
      return res;
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[0]);
  }

  /**
  * Construct a term from an ATerm
  *
  * @param trm an ATerm
  * @param atConv conversion applied to the ATerm first
  * @return a converted term
  */
  public static  Instruction fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;        
      // Both conditions must hold: the name equals "Daload" and the AFun is unquoted. Otherwise
      // the method returns null.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make() ;
      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }
  public Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A zero-length array yields the shared instance; a length of 1 or more throws
    // IndexOutOfBoundsException.
    if (children.length == getChildCount()) { 
      return make();
    } 
    else {
      throw new IndexOutOfBoundsException();
    }
  }  
  
  public Visitable[] getChildren() {
    Visitable[] tmp = new Visitable[getChildCount()];
    return (Visitable[]) tmp;
  }
  // mixes the arity into fixed seeds
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // b is this class's fixed seed and c is the arity 0; nine mixing rounds fold them into the
    // constant stored in hashCode.
    b = -1795177984;
    c = Daload.getArity();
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

	public static F<Enumeration<Instruction>, Enumeration<Instruction>> funMake() {
		return new F<Enumeration<Instruction>, Enumeration<Instruction>>() {
      @Override
      public Enumeration<Instruction> apply(Enumeration<Instruction> e) {
          // The incoming enumeration is ignored, and the result is a one-element enumeration of
          // the shared Daload.
          return Enumeration.singleton(Daload.make());
      }   
    };
	}

}
