package tom.engine.adt.code.types.targetlanguage;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.TargetLanguage;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Constant with no children; one shared instance serves every use.
 */
public final class noTL extends TargetLanguage implements Visitable   {
  
  private static String symbolName = "noTL";




  
  private noTL() {}
  /* The hash code is computed before the single shared instance is built */
  private static int hashCode = hashFunction();
  /**
   * Static initialisers run in order, so hashCode must be set before build, which may hash the new
   * instance.
   */
  private static noTL gomProto = ( noTL) noTL.factory.build(new noTL());

  
   public static noTL make() {
    return gomProto;
  }

  @Override
  public /*inline*/ String symbolName() {
    return "noTL";
  }

  private static /*inline*/ int getArity() {
    return 0;
  }

  /**
   * Returning this is sound because the single instance never changes.
   */
  public SharedObject duplicate() {
    return this;
  }

  /**
   * Print the object to a StringBuilder
   */
  @Override
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("noTL(");
    buffer.append(")");
  }
  
  /**
   * Accept a Comparable following a Lexicographic Path Order
   * @param o The object to compare to
   * @return a negative value if this < o, 0 if this == o, a positive value if this > o
   */
  @Override
  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    
    // compare the Symbol symbols 
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0 ) {
      return symbCmp;
    }
    
    
    
    // Any other object with the same symbol name should be this very instance, so reaching here
    // means sharing was bypassed.
    throw new RuntimeException("Unable to compare");
  }
        
  /**
   * Accept a Comparable
   * @param o The object to compare to
   * @return a negative value if this < o, 0 if this == o, a positive value if this > o
   */
  @Override
  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    
    //compare the hashcodes
    if ( this.hashCode != ao.hashCode() ) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }
    
    // compare the Symbol symbols 
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0 ) {
      return symbCmp;
    }
    
    
    
    throw new RuntimeException("Unable to compare");
  }
  
  
  /**
   * Returns the hashcode
   */
    @Override
   public final int hashCode() {
    return hashCode;
  }
  /**
   * Returns true if the obj argument is considered as equivalent to this
   */
  public final boolean equivalent(SharedObject obj) {
    
    if(obj instanceof noTL) {
      
      
      // Every noTL is equivalent, since it holds no fields.
      return 

true;
        
    } else {
      
      return false;
    }
  }
  
  /** Checks whether the term is built on the given Symbol */
  @Override
  public boolean isnoTL() {
    return true;
  }
   
  
  
  

  /**
   * Returns an ATerm representation of this term.
   */
  @Override
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) { return res; }
    res = atermFactory.makeAppl(atermFactory.makeAFun(
      symbolName(), getArity(), false),
      new ATerm[] {  });
    
    return res;
  }
  
  /**
   * Returns a noTL from an ATerm.
   */
  public static  TargetLanguage fromTerm(ATerm trm,ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return (noTL) make();
      }
    }
    return null;
  }
  
  /**
   * Returns the number of children of this.
   */
  public int getChildCount() {
    return 0;
  }

  /**
   * Returns a child of this.
   */
  public Visitable getChildAt(int index) {
    // With no children, every index is out of range.
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * Returns a copy of this term where the ith child is the given child.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Return a copy of this term with its children set to the given children.
   */
  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted, and it returns the shared instance.
    if (children.length == getChildCount()) {
      return make(  );
    }
    else
      throw new IndexOutOfBoundsException();
  }
  
  /**
   * Returns an array of children of this.
   */
  public Visitable[] getChildren() {
    Visitable[] stratChildren = new Visitable[getChildCount()];
    
    return stratChildren;
  }

  


  
  /**
   * Mixes the arity into a hash code
   */
  protected static int hashFunction() {
    // Static so it can run during class initialisation; with arity 0 and no children the result is
    // the same constant on every run.
    int a, b, c;
   /* Set up the internal state */
    a = 0x9e3779b9;      /* the golden ratio; an arbitrary value */
    b = 347851008;
    c = getArity();
    /* handle most of the key */
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8); 
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5); 
    a -= b; a -= c; a ^= (c >> 3); 
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    /* report the result */
    return c;
  }

    public static F<Enumeration<TargetLanguage>,Enumeration<TargetLanguage>> funMake()
	{
	    return
		new F<Enumeration<TargetLanguage>,Enumeration<TargetLanguage>>() {
			@Override
			public Enumeration<TargetLanguage> apply(
				Enumeration<TargetLanguage> languages)
			{
				// The input enumeration is ignored; the constant is the only value and costs no
				// size.
				return Enumeration.singleton(noTL.make());
			    };
		    };
	}
}
