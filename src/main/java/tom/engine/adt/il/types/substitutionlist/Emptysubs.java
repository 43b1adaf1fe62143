/*
 * Represents the empty substitution list as a single shared instance with no children. The static
 * hash is computed during class loading before the instance is built through factory.build, and
 * make, duplicate, setChildren and fromTerm all return that one object. Child access goes through
 * an empty array, so each index lookup fails.
 */
package tom.engine.adt.il.types.substitutionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.SubstitutionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Emptysubs extends subs implements Visitable  {
  private static String symbolName = "Emptysubs";


  /**
   * Placed ahead of gomProto because static initializers run in textual order; the hash therefore
   * exists when the instance reaches factory.build.
   */
  private static int hashCode = hashFunction();
  private Emptysubs() {}
  private static Emptysubs gomProto = (Emptysubs) factory.build(new Emptysubs());
   
  
  /**
   * Constructor that builds a term rooted by Emptysubs
   *
   * @return a term rooted by Emptysubs
   */
  public static Emptysubs make() {
    
    return gomProto;

  }


  // ------------------------------------------------------------
  public String symbolName() {
    return "Emptysubs";
  }

  private static int getArity() {
    return 0;
  }

  // ------------------------------------------------------------
  public SharedObject duplicate() {
    // A single instance with no state, so returning this serves as the copy.
    return this;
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
    // All Emptysubs share one static hash, so two distinct ones reach the symbol check, match, and
    // end in the exception below.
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
      // Every Emptysubs is equivalent to every other one, as there are no children to compare.
      if (obj instanceof Emptysubs) {
        
          return true;
      } else {
          return false;
      }
  }
  // ------------------------------------------------------------
   
  public boolean isEmptysubs() {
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

  public static SubstitutionList fromTerm(ATerm trm,ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Arguments of the application are not read; only the unquoted name Emptysubs must match
      // after conversion.
      if (symbolName.equals(appl.getName())
          && !appl.getAFun().isQuoted()) {
        
 return make();      }
    }
    return null;
  }

  /**
   * Always 0, since getChildren returns a fresh empty array.
   */
  public int getChildCount() {
    return getChildren().length;
  }
  
  public Visitable getChildAt(int index) {
    // Any index throws ArrayIndexOutOfBoundsException from the empty array.
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable v) {
    // There is no position to replace, so every index is rejected.
    throw new IndexOutOfBoundsException();
  }
  
  public Visitable setChildren(Visitable[] children) {
    // An empty array leaves the list as it is and returns this.
    if(children.length == getChildCount()) {
      return this;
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
    int hashB = 0xf1ec8600;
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
    public static F<Enumeration<SubstitutionList>,Enumeration<SubstitutionList>> funMake(){
		return   new F<Enumeration<SubstitutionList>,Enumeration<SubstitutionList>>(){
			// The argument is ignored; the result always holds just the empty list.
			public Enumeration<SubstitutionList> apply(Enumeration<SubstitutionList> e) {
				return Enumeration.singleton(make());
			}
		};
	}

}
