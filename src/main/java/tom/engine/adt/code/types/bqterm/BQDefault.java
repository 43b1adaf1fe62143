/*
 * Represents a constant term with no children, held as one canonical instance. Its hash is
 * computed once in a static initializer, and the instance is built through the factory when the
 * class loads, so make just returns it. Child access, ATerm conversion and enumeration all follow
 * the zero-arity case.
 */
package tom.engine.adt.code.types.bqterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.BQTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class BQDefault extends BQTerm implements Visitable  {
  
  private static String symbolName = "BQDefault";


  private BQDefault() {}
  /**
   * Static because every BQDefault shares one hash. The static block sets it before gomProto below
   * is built, because static initializers run in textual order and build reads hashCode.
   */
  private static int hashCode;
  static {
    hashCode = hashFunction();
  }
  private static BQDefault gomProto = (BQDefault) factory.build(new BQDefault());

  

  /**
   * Constructor that builds a term from its arguments and stores it in the hashconsing table
   */ 
  public static BQDefault make() {
    
    
    // Returns the same object on every call, so BQDefault terms can be compared by reference.
    return gomProto;
  }

  

  // name of the symbol's constructor of this class
  public String symbolName() {
    return "BQDefault";
  }



  
  private static int getArity() {
    return 0;
  }


  /**
   * Returns itself, since there are no fields to copy.
   */
  public SharedObject duplicate() {
    return this;
  }


  public void toStringBuilder(StringBuilder buffer) {
    
    buffer.append("BQDefault(");
    
    buffer.append(")");
  }
  
  
  
  

  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

    // Reached only when ao is a BQDefault other than this object.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) { return 0; }
    
    // hashCode here is the static field shared by all BQDefault objects.
    if(hashCode != ao.hashCode()){
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    // Any BQDefault is equivalent to any other, since there are no children to compare.
    if(obj instanceof BQDefault) {
      return   
        true;
    } else {
      return false;
    }
  }
	



  public boolean isBQDefault() {
    return true;
  }






  /**
   * the toATerm() method
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // Encoded as an unquoted function symbol of arity 0 with an empty argument array.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new ATerm[]{});
  }
  /**
   * the fromTerm() method
   */
  public static BQTerm fromTerm(ATerm trm, ATermConverter atConv) {
    
    
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // No argument of appl is read; a matching name yields the single instance.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(
              );
      }
    }
    
    return null;
  }



  
	public int getChildCount() { return 0; }
 
	public Visitable getChildAt(int index) {
		switch(index) {
	
			default: throw new IndexOutOfBoundsException();

		}
	}
 
	public Visitable setChildAt(int index, Visitable v) {
		switch(index) {

			
			default: throw new IndexOutOfBoundsException();

		}
	}
  
	/**
	 * Accepts only an empty array; any other length throws.
	 */
	public Visitable setChildren(Visitable[] children) {
		if(children.length == getChildCount() ) {
			return make( ); 
		} else {
			throw new IndexOutOfBoundsException();
		}
	}
 
	public Visitable[] getChildren() {
		Visitable[] children = new Visitable[getChildCount()];
		return children;
	}
	
   

  /**
   * Static so that the static initializer can call it. With no children, the result depends only
   * on the seed in b and arity 0 in c.
   */
  protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9;  // the golden ratio; an arbitrary value
    b = 0xF95C8400;
    c = getArity();

    
    // ------------------------------------- report the result
    // mix 3 32-bit values reversibly
    a -= b;a -= c;a ^= (c>>13);
    b -= c;b -= a;b ^= (a<<8);
    c -= a;c -= b;c ^= (b>>13);
    a -= b;a -= c;a ^= (c>>12);
    b -= c;b -= a;b ^= (a<<16);
    c -= a;c -= b;c ^= (b>>5);
    a -= b;a -= c;a ^= (c>>3);
    b -= c;b -= a;b ^= (a<<10);
    c -= a;c -= b;c ^= (b>>15);
    return c;
  }
  

  /**
   * Ignores its argument enumeration and returns a one-element enumeration holding the single
   * instance.
   */
  public static F<Enumeration<BQTerm>,Enumeration<BQTerm>> funMake() {
    return
      new F<Enumeration<BQTerm>,Enumeration<BQTerm>>() {
        public Enumeration<BQTerm> apply(final Enumeration<BQTerm> e) {
          return Enumeration.singleton(BQDefault.make());
                
                
        } 
      };
  }

}
