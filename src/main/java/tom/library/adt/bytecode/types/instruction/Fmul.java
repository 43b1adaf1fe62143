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

/**
 * A nullary constructor: a single shared instance is returned for every make call.
 */
public  final class Fmul extends  Instruction  implements Visitable {
  private static String symbolName = "Fmul";

  /* Constructor for the internal factory */
  private Fmul() {}
    
  /**
   * Declared before gomProto, and static fields initialise in textual order, so the hash is ready
   * before the prototype is built.
   */
  private static int hashCode = hashFunction();

  /**
   * Built once at class load; make always returns this same instance.
   */
  private static  Fmul gomProto = (Fmul) factory.build(new Fmul());

  public static Fmul make() {
    return gomProto;
  }
    
  /* Name getter */
  public String symbolName() {
    return "Fmul";
  }
    

  /* Arity getter */
  private static int getArity() {
    return 0;
  }
    

  public SharedObject duplicate() {
    // There is one instance only, so duplicating returns it rather than a copy.
    return this;
  }
   
  public  void toStringBuilder( StringBuilder buffer) {
    buffer.append("Fmul(");
    buffer.append(")");
  }

  /**
   * Compare 2 objects with respect to the Lexicographic Path Ordering
   * Implementation tailored for ATermAppls
   *
   * @param o the term to compare
   * @return -1 if smaller, 0 if equals, 1 if bigger
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }
            
    // With no fields, terms are ordered only by symbol name.
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
        
    // Reached only for a distinct object with the same symbol name, which cannot come from make.
    throw new RuntimeException("Unable to compare");
  }
    
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;

    if (ao == this) {
      return 0;
    }

    // Terms with different hash codes cannot be equal, directly compare hash codes
    if (hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }

    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
        
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compute the hashcode of this object
   */
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Efficiently compute the equivalence between 2 terms
   * (called by SharedObject.equals)
   *
   * @param obj the reference object
   * @return true if the 2 objects are equivalent
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Fmul) {
      // Any Fmul is equivalent, since there are no fields to compare.
      return true;
    }
    return false;
  }
    
  public boolean isFmul() {
    return true;
  }

   
  /**
   * Returns an ATerm equivalent to the object
   * This method can be redefined in order to change the
   * mapping, or to give an ATerm when the mapping requires a context
   * (ie. for variadic operators, annotations)
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {  });
  }
    
  public static  Instruction fromTerm(ATerm trm, ATermConverter atConv) {
    trm=atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
            
      if(symbolName.equals(appl.getName()) &&
         !appl.getAFun().isQuoted()) {
              
        // Returns the shared instance on a match; a quoted symbol or another name gives null.
        return make();
             
      }
    }
    return null;
  }

  /*
   * get the number of children
   */
  public int getChildCount() {
    return 0;
  }

  /*
   * get the nth child
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  /*
   * return a new term where the nth child is set to v
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  /*
   * return a new term built from the given children
   */
  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted; any child makes it throw.
    if(children.length == getChildCount()
       ) {
      return make();
    }
    else { throw new IndexOutOfBoundsException(); }
  }

  public Visitable[] getChildren() {
    Visitable[] stillChildren = new Visitable[0];
        return stillChildren;
  }

  
  protected static int hashFunction() {
    
    // The b constant is specific to this constructor and c is the arity 0, so nullary constructors
    // differ only through b.
    int a=0x9e3779b9, b=-233845248, c=getArity();


        
    // ----------------------------------------- handle most of the key
        
     
    a -= b; a -= c; a ^= c >> 13;
    b -= c; b -= a; b ^= a << 8;
    c -= a; c -= b; c ^= b >> 13;
    a -= b; a -= c; a ^= c >> 12;
    b -= c; b -= a; b ^= a << 16;
    c -= a; c -= b; c ^= b >> 5;
    a -= b; a -= c; a ^= c >> 3;
    b -= c; b -= a; b ^= a << 10;
    c -= a; c -= b; c ^= b >> 15;
    
    return c;
  }
    
  public static F<Enumeration<Instruction>, Enumeration<Instruction>> funMake() {
    return new F<Enumeration<Instruction>, Enumeration<Instruction>> () {
      public Enumeration<Instruction> apply(Enumeration<Instruction> e) {
        // A single value, whatever enumeration is passed in.
        return Enumeration.<Instruction>singleton(make());
      }
    };
  }
}
