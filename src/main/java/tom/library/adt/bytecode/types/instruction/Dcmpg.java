/*
 * Models the argument-free Dcmpg instruction as one shared term. The class computes its hash at
 * load time and then registers one prototype, which make, setChildren and funMake all return.
 * Conversion to an ATerm produces an unquoted application with zero arguments unless the
 * superclass supplies a result. fromTerm maps that application back to the prototype after
 * applying the given converter.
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

public final class Dcmpg extends tom.library.adt.bytecode.types.Instruction implements Visitable {

  private static String symbolName = "Dcmpg";

  private Dcmpg() {
  }
  /**
   * Computed before gomProto below; static initializers run in textual order, so the hash is ready
   * when the prototype is built.
   */
  private static int hashCode = hashFunction();

  /**
   * The private constructor leaves this factory-built object as the sole Dcmpg that make can
   * return.
   */
  private static  Dcmpg gomProto = ( Dcmpg) Dcmpg.factory.build(new  Dcmpg());
  
  /**
  * Constructor that builds a term rooted by Dcmpg
  *
  * @return a Dcmpg
  */  
  public static  Dcmpg make() {
    return gomProto;
  }

  @Override
	public String symbolName() {
    return "Dcmpg";
  }

  private static int getArity() {
    return 0;
  }
  
  public  SharedObject duplicate() {
    return this;
  }

  @Override
	public void toStringBuilder(StringBuilder buffer) {
          buffer.append("Dcmpg(");

buffer.append(")");}

  @Override
	public int compareToLPO(Object o) {
    BytecodeAbstractType ao = ( BytecodeAbstractType)o;
    if (ao == this) { return 0; }
    // Names are compared as strings: "Dcmpg" against "Dadd" differs at 'c' versus 'a', so the
    // result is positive.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    
    // no children left to compare
    throw new RuntimeException("Unable to compare"); 
  }

  @Override
	public int compareTo(Object o) {
    BytecodeAbstractType ao = ( BytecodeAbstractType)o;
    if (ao == this) { return 0; }
    // compareTo orders by hash first, then by name, unlike compareToLPO, which uses the name
    // alone.
    if (Dcmpg.hashCode != ao.hashCode()) { return Dcmpg.hashCode < ao.hashCode()?-1:1; }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    
    // no children left to compare
    throw new RuntimeException("Unable to compare");
  }

  @Override
	public final int hashCode() {
    return Dcmpg.hashCode;
	}

  public final boolean equivalent(SharedObject obj) {
  
    // A test of class alone suffices, because a Dcmpg carries no fields.
    if (obj instanceof  Dcmpg ) {
      return true;
    }
    return false;
  }

  @Override
  public boolean isDcmpg() { return true; }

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
      // Only an unquoted application whose name equals "Dcmpg" yields the shared instance;
      // everything else, including quoted names, yields null.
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
    // An empty array returns the shared term; one or more elements throw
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
    // This class's fixed b seed, together with c at the arity 0, runs through the shared mixing
    // rounds to give a per-class hash.
    b = -1998039552;
    c = Dcmpg.getArity();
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
          // The argument e is never read; the enumeration always holds the single shared Dcmpg.
          return Enumeration.singleton(Dcmpg.make());
      }   
    };
	}

}
