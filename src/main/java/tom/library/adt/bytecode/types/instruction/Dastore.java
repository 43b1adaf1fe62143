/*
 * Models the argument-free Dastore instruction as one shared term. When the class loads, its hash
 * is computed first and then a single prototype is registered via the inherited factory. Every way
 * of obtaining a Dastore here (make, setChildren, funMake) returns that prototype. The ATerm
 * conversions are symmetric: toATerm emits an unquoted zero-arity application named Dastore, and
 * fromTerm accepts exactly that name unquoted.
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

public final class Dastore extends tom.library.adt.bytecode.types.Instruction implements Visitable {

  private static String symbolName = "Dastore";

  private Dastore() {
  }
  /**
   * This is set before gomProto because static fields initialize in declaration order, so the
   * prototype is built with the hash already in place.
   */
  private static int hashCode = hashFunction();

  private static  Dastore gomProto = ( Dastore) Dastore.factory.build(new  Dastore());
  
  /**
  * Constructor that builds a term rooted by Dastore
  *
  * @return a Dastore
  */  
  public static  Dastore make() {
    return gomProto;
  }

  @Override
	public String symbolName() {
    return "Dastore";
  }

  private static int getArity() {
    return 0;
  }
  
  /**
   * With no state to copy, this stays the one shared object.
   */
  public  SharedObject duplicate() {
    return this;
  }

  @Override
	public void toStringBuilder(StringBuilder buffer) {
          buffer.append("Dastore(");

buffer.append(")");}

  @Override
	public int compareToLPO(Object o) {
    BytecodeAbstractType ao = ( BytecodeAbstractType)o;
    if (ao == this) { return 0; }
    // Compared by name only: "Dastore" against "Dcmpg" differs at 'a' versus 'c', so the result is
    // negative.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    
    // no children left to compare
    throw new RuntimeException("Unable to compare"); 
  }

  @Override
	public int compareTo(Object o) {
    BytecodeAbstractType ao = ( BytecodeAbstractType)o;
    if (ao == this) { return 0; }
    // Hash codes are compared before symbol names, so the order depends on the seeded hashes
    // rather than on spelling.
    if (Dastore.hashCode != ao.hashCode()) { return Dastore.hashCode < ao.hashCode()?-1:1; }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    
    // no children left to compare
    throw new RuntimeException("Unable to compare");
  }

  @Override
	public final int hashCode() {
    return Dastore.hashCode;
	}

  public final boolean equivalent(SharedObject obj) {
  
    // Every Dastore is equivalent to every other, since the class has no fields.
    if (obj instanceof  Dastore ) {
      return true;
    }
    return false;
  }

  @Override
  public boolean isDastore() { return true; }

  /**
  * Convert this term to an ATerm
  *
  * @return the ATerm representation of this term
  */
  @Override
	public ATerm toATerm() {
    // A non-null superclass result is returned as is; only a null falls through to building the
    // plain application.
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
      // A quoted "Dastore", a different name or a non-application term gives null rather than an
      // exception.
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
    // This passes only for an empty array, because the term has no children.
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
    // The b seed is specific to this class and c begins at arity 0, so the mixing steps produce
    // this class's own hash constant.
    b = 2048629760;
    c = Dastore.getArity();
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
          return Enumeration.singleton(Dastore.make());
      }   
    };
	}

}
