/*
 * Represents a childless constant of the ElementaryTheory sort. make hands out one shared object,
 * built once through the sort's factory, and fromTerm and setChildren also lead back to it.
 * Ordering uses a hash computed once from the arity and then the symbol name. Equality accepts any
 * TrueAU, since there are no fields to compare.
 */
package tom.engine.adt.theory.types.elementarytheory;

public final class TrueAU extends tom.engine.adt.theory.types.ElementaryTheory implements tom.library.sl.Visitable  {
  
  private TrueAU() {}
  /**
   * Static fields initialise in textual order, so this is set before proto is built; with the two
   * swapped, hashCode() would return 0 during that build.
   */
  private static int hashCode = hashFunction();
  private static TrueAU proto = (TrueAU) tom.engine.adt.theory.types.ElementaryTheory.factory.build(new TrueAU());

  public static TrueAU make() {
    
    return proto;
  }

  public String symbolName() {
    return "TrueAU";
  }

  private static int getArity() {
    return 0;
  }

  public shared.SharedObject duplicate() {
    return new TrueAU();
  }
  
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("TrueAU(");
    buffer.append(")");
  }
  
  /**
   * Orders only by symbol name. A distinct object with the same name, such as one returned by
   * duplicate, cannot be ranked and throws.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.theory.TheoryAbstractType ao = (tom.engine.adt.theory.TheoryAbstractType) o;
    // this < ao ==> -1    this == ao ===> 0    this > ao ===> 1
    if (ao == this) { //optimization
      return 0;
    } else { /* diff. symbols => alphabetical order */
      int symbCmp = symbolName().compareTo(ao.symbolName());  
      if (symbCmp != 0) { 
        return symbCmp;      
      } else {
        throw new RuntimeException("Unable to compare");
      }                                              
    }                          
  }
  
  public int compareTo(Object o) {
    tom.engine.adt.theory.TheoryAbstractType ao = (tom.engine.adt.theory.TheoryAbstractType) o;
    // this < ao ==> -1    this == ao ===> 0    this > ao ===> 1
    if (ao == this) { //optimization
      return 0;
    } else if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ?-1:1;
    } else{
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0){ /* diff. symbols => alphabetical order */
        return symbCmp;
      } else {
        throw new RuntimeException("Unable to compare");
      }                                      
    }                                        
  }
  
  public final int hashCode() {
    return hashCode;
  }
  
  public final boolean equivalent(shared.SharedObject obj) {
    if(obj instanceof TrueAU) {
      return true;
    }
    return false;
  }

  public boolean isTrueAU() {
    return true;
  }
  public aterm.ATerm toATerm() {
    // The false flag asks the ATerm library for an unquoted function symbol. Arity 0 matches the
    // empty argument array.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false),
                                 new aterm.ATerm[] { });
  }

  public static tom.engine.adt.theory.types.ElementaryTheory fromTerm(aterm.ATerm trm) {
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Only the name is checked, so an application named TrueAU that has arguments still maps to
      // the shared instance. Anything else yields null.
      if(proto.symbolName().equals(appl.getName())) {
        return make( );
      }
    }
    return null;
  }
 
 

	// Methods implementing the Visitable interface
	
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
	public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] childs) {
		// An empty array gives back the shared instance. Any non-empty array throws, and a null
		// array throws NullPointerException.
		if (childs.length == 0) {
			return make();
		}
		throw new IndexOutOfBoundsException();
	}
	public tom.library.sl.Visitable[] getChildren() {
		tom.library.sl.Visitable[] childs = new tom.library.sl.Visitable[0];
		return childs;
	}
  protected static int hashFunction() {
    int a, b, c;
		a = 0x9e3779b9;
		b = 0x2641ed00;
		// Every input here is constant (arity 0), so the mix gives the same value on each run.
		c = getArity();
		// ----------------------------------------------- handle most of the key
		a -= b; a -= c; a ^= (c >> 13);
		b -= c; b -= a; b ^= (a << 8); 
		c -= a; c -= b; c ^= (b >> 13);
		a -= b; a -= c; a ^= (c >> 12);
		b -= c; b -= a; b ^= (a << 16);
		c -= a; c -= b; c ^= (b >> 5); 
		a -= b; a -= c; a ^= (c >> 3); 
		b -= c; b -= a; b ^= (a << 10);
		c -= a; c -= b; c ^= (b >> 15);
		// ------------------------------------------- report the result 
		return c;
  }
  



}
