/*
 * Models the argument-free Dadd instruction as a single shared term. Its hash is computed once
 * when the class loads, and then the one prototype is registered through the inherited factory.
 * make, setChildren and funMake all return that prototype. With no children, both comparison
 * methods can only tell terms apart by hash code or symbol name, and otherwise they throw.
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

public final class Dadd extends tom.library.adt.bytecode.types.Instruction implements Visitable {

  private static String symbolName = "Dadd";

  private Dadd() {
  }
  /**
   * This is declared above gomProto so the hash exists before the prototype is built, since static
   * initializers run top to bottom.
   */
  private static int hashCode = hashFunction();

  private static  Dadd gomProto = ( Dadd) Dadd.factory.build(new  Dadd());
  
  /**
  * Constructor that builds a term rooted by Dadd
  *
  * @return a Dadd
  */  
  public static  Dadd make() {
    return gomProto;
  }

  @Override
	public String symbolName() {
    return "Dadd";
  }

  private static int getArity() {
    return 0;
  }
  
  /**
   * No fields means nothing to copy, so the shared instance serves as its own duplicate.
   */
  public  SharedObject duplicate() {
    return this;
  }

  @Override
	public void toStringBuilder(StringBuilder buffer) {
          buffer.append("Dadd(");

buffer.append(")");}

  @Override
	public int compareToLPO(Object o) {
    BytecodeAbstractType ao = ( BytecodeAbstractType)o;
    if (ao == this) { return 0; }
    // For example, "Dadd" against "Daload" first differs at 'd' versus 'l', giving a negative
    // value.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    
    // no children left to compare
    throw new RuntimeException("Unable to compare"); 
  }

  @Override
	public int compareTo(Object o) {
    BytecodeAbstractType ao = ( BytecodeAbstractType)o;
    if (ao == this) { return 0; }
    // compareTo sorts by hash before name, while compareToLPO above sorts by name only.
    if (Dadd.hashCode != ao.hashCode()) { return Dadd.hashCode < ao.hashCode()?-1:1; }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    
    // no children left to compare
    throw new RuntimeException("Unable to compare");
  }

  @Override
	public final int hashCode() {
    return Dadd.hashCode;
	}

  public final boolean equivalent(SharedObject obj) {
  
    // Any Dadd matches, since there are no children whose equality would need checking.
    if (obj instanceof  Dadd ) {
      return true;
    }
    return false;
  }

  @Override
  public boolean isDadd() { return true; }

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
    // The AFun is unquoted with arity 0, which is the shape fromTerm accepts.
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
    // The converter runs before the shape test, so a term it rewrites into an unquoted Dadd
    // application is accepted.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;        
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
    if (children.length == getChildCount()) { 
      return make();
    } 
    else {
      throw new IndexOutOfBoundsException();
    }
  }  
  
  /**
   * Each call allocates a new zero-length array.
   */
  public Visitable[] getChildren() {
    Visitable[] tmp = new Visitable[getChildCount()];
    return (Visitable[]) tmp;
  }
  // mixes the arity into fixed seeds
  protected static int hashFunction() {
    int a, b, c;
    // Only the b seed differs between these constructor classes, and c starts at the arity 0, so
    // the rounds below yield a distinct constant per class.
    a = 0x9e3779b9;
    b = -2085502464;
    c = Dadd.getArity();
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
          // e is not used; the enumeration always holds exactly the shared Dadd.
          return Enumeration.singleton(Dadd.make());
      }   
    };
	}

}
