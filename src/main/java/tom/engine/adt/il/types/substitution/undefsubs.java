/*
 * Represents the constant substitution undefsubs, which has no children and exists as one shared
 * instance. Its hash is computed once when the class loads, the instance is built through
 * factory.build right after, and make, duplicate and fromTerm all hand back that same object. Each
 * child accessor either returns an empty result or throws, and funMake produces a one-element
 * enumeration holding the constant.
 */
package tom.engine.adt.il.types.substitution;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Substitution;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class undefsubs extends Substitution implements Visitable  {
  private static String symbolName = "undefsubs";


  /**
   * Must stay declared before gomProto: static initializers run in textual order, so the hash is
   * already set when the instance is passed to factory.build; in the other order hashCode would
   * still report 0 at that point.
   */
  private static int hashCode = hashFunction();
  private undefsubs() {}
  private static undefsubs gomProto = (undefsubs) factory.build(new undefsubs());
   
  
  /**
   * Constructor that builds a term rooted by undefsubs
   *
   * @return a term rooted by undefsubs
   */
  public static undefsubs make() {
    
    return gomProto;

  }


  // ------------------------------------------------------------
  public String symbolName() {
    return "undefsubs";
  }

  private static int getArity() {
    return 0;
  }

  // ------------------------------------------------------------
  public SharedObject duplicate() {
    // Returning this keeps a single instance; with no fields there is nothing to copy.
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("undefsubs(");
    
    buffer.append(')');
  }	
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if (ao == this) { return 0; }

    // Compare function symbols
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }

    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if (ao == this) { return 0; }
    // Every undefsubs reports the same static hash, so two distinct ones fall through to the
    // symbol check, match there, and reach the exception below.
    if (this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }
    // Compare function symbols
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }

    throw new RuntimeException("Unable to compare");
  }


  // ------------------------------------------------------------
      public final int hashCode() {
      return this.hashCode;
  }
  public final boolean equivalent(SharedObject obj) {
      // Any undefsubs is equivalent to any other, since there are no children to compare.
      if (obj instanceof undefsubs) {
        
          return true;
      } else {
          return false;
      }
  }
  // ------------------------------------------------------------
   
  public boolean isundefsubs() {
      return true;
  }

   
    
  // ------------------------------------------------------------
  
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(
        atermFactory.makeAFun(symbolName(),getArity(),false),
        new ATerm[] { }
    );
  }

  /**
   * The converted term only needs to be an unquoted application named undefsubs; its arguments are
   * not examined.
   */
  public static Substitution fromTerm(ATerm trm,ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())
          && !appl.getAFun().isQuoted()) {
        
 return make();      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }
  
  /**
   * With no children, every index, including 0, throws IndexOutOfBoundsException.
   */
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
    // Only an empty array is accepted, and it yields the shared instance.
    if(children.length == getChildCount())  {
       return  make();
    }
    else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[]{
      
      
          };
  }
  
  
	// Mixes the arity and a per-symbol constant
  protected static int hashFunction() {
	  int hashA = 0x9e3779b9;
    int hashB = 0x86b73600;
    int hashC = getArity();
		hashA -= hashB; hashA -= hashC; hashA ^= (hashC >> 13);
    hashB -= hashC; hashB -= hashA; hashB ^= (hashA << 8);
    hashC -= hashA; hashC -= hashB; hashC ^= (hashB >> 13);
    hashA -= hashB; hashA -= hashC; hashA ^= (hashC >> 12);
    hashB -= hashC; hashB -= hashA; hashB ^= (hashA << 16);
    hashC -= hashA; hashC -= hashB; hashC ^= (hashB >> 5);
    hashA -= hashB; hashA -= hashC; hashA ^= (hashC >> 3);
    hashB -= hashC; hashB -= hashA; hashB ^= (hashA << 10);
    hashC -= hashA; hashC -= hashB; hashC ^= (hashB >> 15);
    return hashC;
	}
    /**
     * The argument enumeration is ignored; the result always holds just the constant.
     */
    public static F<Enumeration<Substitution>,Enumeration<Substitution>> funMake(){
		return   new F<Enumeration<Substitution>,Enumeration<Substitution>>(){
			public Enumeration<Substitution> apply(Enumeration<Substitution> e) {
				return Enumeration.singleton(make());
			}
		};
	}

}
