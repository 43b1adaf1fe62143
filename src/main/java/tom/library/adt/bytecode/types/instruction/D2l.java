/*
 * Models the argument-free D2l instruction as one shared term. The static initializer first
 * computes a per-class hash and then registers a single prototype through the inherited factory.
 * make, setChildren and funMake all return that prototype. toATerm writes an unquoted application
 * with zero arguments, and fromTerm reads back only an unquoted application with the same name.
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

public final class D2l extends tom.library.adt.bytecode.types.Instruction implements Visitable {

  private static String symbolName = "D2l";

  private D2l() {
  }
  /**
   * Static fields initialize in textual order, so this hash is already set when gomProto's
   * initializer runs below.
   */
  private static int hashCode = hashFunction();

  /**
   * The private constructor means this object, passed through factory.build, is the only D2l that
   * make returns.
   */
  private static  D2l gomProto = ( D2l) D2l.factory.build(new  D2l());
  
  /**
  * Constructor that builds a term rooted by D2l
  *
  * @return a D2l
  */  
  public static  D2l make() {
    return gomProto;
  }

  @Override
	public String symbolName() {
    return "D2l";
  }

  private static int getArity() {
    return 0;
  }
  
  public  SharedObject duplicate() {
    return this;
  }

  @Override
	public void toStringBuilder(StringBuilder buffer) {
          buffer.append("D2l(");

buffer.append(")");}

  @Override
	public int compareToLPO(Object o) {
    BytecodeAbstractType ao = ( BytecodeAbstractType)o;
    if (ao == this) { return 0; }
    // Ordering is by name string: "D2l" against "Dadd" compares '2' with 'a' and gives a negative
    // result.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    
    // no children left to compare
    throw new RuntimeException("Unable to compare"); 
  }

  @Override
	public int compareTo(Object o) {
    BytecodeAbstractType ao = ( BytecodeAbstractType)o;
    if (ao == this) { return 0; }
    // The hash is compared before the name, so this ordering need not follow alphabetical order of
    // symbol names.
    if (D2l.hashCode != ao.hashCode()) { return D2l.hashCode < ao.hashCode()?-1:1; }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    
    // no children left to compare
    throw new RuntimeException("Unable to compare");
  }

  @Override
	public final int hashCode() {
    return D2l.hashCode;
	}

  public final boolean equivalent(SharedObject obj) {
  
    if (obj instanceof  D2l ) {
      return true;
    }
    return false;
  }

  @Override
  public boolean isD2l() { return true; }

  /**
  * Convert this term to an ATerm
  *
  * @return the ATerm representation of this term
  */
  @Override
	public ATerm toATerm() {
    // When the superclass produces a non-null ATerm, that result wins over the application built
    // below.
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
      // This accepts an unquoted application named D2l. A quoted name, another name or a
      // non-application falls through to null.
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
    // An empty array returns the shared instance, because getChildCount is 0; any longer array
    // throws IndexOutOfBoundsException.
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
    // The seed in b differs from class to class and c starts at the arity 0, so the mixing rounds
    // give each constructor its own fixed hash.
    int a, b, c;
    a = 0x9e3779b9;
    b = -1926344448;
    c = D2l.getArity();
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
          return Enumeration.singleton(D2l.make());
      }   
    };
	}

}
