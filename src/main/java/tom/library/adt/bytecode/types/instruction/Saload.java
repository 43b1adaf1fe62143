package tom.library.adt.bytecode.types.instruction;

import aterm.ATerm;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.utils.ATermConverter;

public  final class Saload extends Instruction implements tom.library.sl.Visitable {
  
  private static String symbolName = "Saload";
  

  private Saload() {}
  /**
   * Static initializers run in textual order, so this hash is set before the static block passes
   * the prototype to factory.build. Placed below it, hashCode() would return 0 during that call.
   */
  private static int hashCode = hashFunction();
  private static Saload gomProto;
  static {
    // make() always hands out the object that factory.build returns, not the freshly constructed
    // one.
    gomProto = (Saload) Saload.factory.build(new Saload());
  }

  /**
   * Constructor that builds a term rooted by Saload
   *
   * @return a term rooted by Saload
   */

  public static Saload make() {
    return gomProto;
  }

  /**
   * Returns the symbol
   * 
   * @return the symbol Saload
   */
  @Override
  public String symbolName() {
    return "Saload";
  }

  /**
   * Returns the arity of this symbol.
   * 
   * @return the arity of this symbol.
   */
  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    return this;
  }

  /**
   * Returns a string representation of this term.
   * 
   * @return a string representation of this term.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Saload(");
  
    buffer.append(")");
  }
  
  public int compareToLPO(Object o) { 
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    //Different symbol
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    // Saload has no slots, so only a distinct object with the same symbol reaches this point. It
    // throws here instead of returning 0.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares two objects.
   * 
   * @param o the object to compare to.
   * @return a negative number, 0, or a positive number if this object is lesser than,
   *         equal to, or greater than the object to compare to.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    //Different hashcode
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    //Different symbol
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the hashcode associated to this term.
   * 
   * @return the hashcode associated to this term.
   */
  public final int hashCode() {
    return hashCode;
  }
  
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Saload) {
      return true;
    }
    return false;
  }


  /**
   * Returns true since this term is rooted by Saload
   * 
   * @return true
   */
  @Override
  public boolean isSaload() {
    return true;
  }

  /**
  * Returns an ATerm representation of this term.
  * 
  * @return an ATerm representation of this term.
  */
  @Override
  public ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the plain nullary application.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{});
  }

  public static Instruction fromTerm(aterm.ATerm trm,ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName())) {
        // A quoted symbol with the same name is rejected. A null result means the term is not a
        // Saload.
        if(appl.getAFun().isQuoted()) {
          return null;
        }
        return Saload.make();
      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) { 
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) { 
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only an empty array is accepted. A null array throws NullPointerException here.
    if (children.length == getChildCount()) {
      return Saload.make();
    }
    throw new IndexOutOfBoundsException();
  }
  
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] result = new tom.library.sl.Visitable[0];
    return result;
  }

  protected static int hashFunction() {
    int a, b, _c;
    a = 0x9e3779b9; b=0x36023700 ;
    // Only the arity, which is always 0, is mixed with this class's seed in b, so the hash is a
    // constant for the class.
    _c = Saload.getArity();
    a -= b; a -= _c; a ^= (_c>>13); 
    b -= _c; b -= a; b ^= (a<<8); 
    _c -= a; _c -= b; _c ^= (b>>13); 
    a -= b; a -= _c; a ^= (_c>>12);  
    b -= _c; b -= a; b ^= (a<<16); 
    _c -= a; _c -= b; _c ^= (b>>5); 
    a -= b; a -= _c; a ^= (_c>>3);  
    b -= _c; b -= a; b ^= (a<<10); 
    _c -= a; _c -= b; _c ^= (b>>15); 
    return _c;
  }


  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction> , tom.library.enumerator.Enumeration<Instruction>> funMake() {
	  return
		new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.Enumeration<Instruction>>() {
		  
		  // The argument is ignored, and the enumeration always holds the single shared Saload.
		  public tom.library.enumerator.Enumeration<Instruction> apply(tom.library.enumerator.Enumeration<Instruction>  e) {
			
			// e is unused
			return tom.library.enumerator.Enumeration.singleton((Instruction)Saload.make());
			
		  }

		};
	    
  }


}
