/*
 * Provides the one shared object for an instruction symbol with no arguments. It is constructed
 * once during class loading, passed through factory.build, and returned by make, fromTerm,
 * setChildren and the enumeration function. Hashing uses a constant mixed once for the class, and
 * comparison falls back to the symbol name because the type has no fields.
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

/**
 * Iconst_0 construction
 */

public final class Iconst_0 extends tom.library.adt.bytecode.types.Instruction implements Visitable  {
  
  private static String symbolName = "Iconst_0";

  /* Internal constructor used in the life cycle of the object:
   * initialisation of the prototype value
   * Unique constructor of the class
   */
  private Iconst_0() {}
  /*
   * Hash function
   */
  private static int hashCode = hashFunction();
  /**
   * Its initializer runs after hashCode's because of text order, so the hash is ready when the
   * prototype is built; make hands back this object each time.
   */
  private static Iconst_0 gomProto = (Iconst_0) tom.library.adt.bytecode.types.instruction.Iconst_0.factory.build(new Iconst_0());

  /**
   * @return a shared (default) instance of tom.library.adt.bytecode.types.instruction.Iconst_0
   */
  public static  Iconst_0 make() {
    return gomProto;
  }

  @Override /**
  * @return a canonical representation of the attribute symbolName of the current object
  */
  public  String symbolName() {
    return "Iconst_0";
  }

  private static int getArity() {
    return 0 ;
  }

  @Override
  public SharedObject duplicate() {
    // Having no instance state, the object is its own duplicate.
    return this;
  }

  @Override
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Iconst_0(");
    buffer.append(")");
  }

  @Override
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
    // If the names are equal and the objects differ, nothing remains to compare and the call
    // throws.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0){ return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }
  @Override
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; } // Optimal sharing gives this feature
    if(hashCode != ao.hashCode()) {
      // Compares the cached hashes first, so ordering between classes follows the hash values and
      // uses names only on a hash tie.
      return hashCode < ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0){ return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  @Override
  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject obj) {
    // There are no fields to compare, so the type test alone decides equivalence.
    if (obj instanceof  Iconst_0 ) {
      return true;
    }
    return false;
  }
  

    /**
    * @return true if the current instance is [Iconst_0 ]
    */
  @Override
  public boolean isIconst_0() {
    return true;
  }
  

  @Override
  public  ATerm toATerm() {
    /*
     * Attempt to return a generic representation,
     * coming from the super classes
     */
    ATerm res = super.toATerm();
    // A non-null superclass representation is returned unchanged; only otherwise is the
    // zero-argument application built.
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(), false),new ATerm[]{});
  }
  public static  Instruction fromTerm(ATerm trm,final ATermConverter atConv) {

    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Accepts only an unquoted function symbol whose name equals symbolName; every other term,
      // and any non-application, ends at the null return.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted())  {
        return make();
      }
    }
    return null;
  }

  @Override
  public int getChildCount() {
    return 0 ;
  }
  @Override
  public Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  @Override
  public Visitable setChildAt(int index, Visitable v) {
    // Every index throws, since there are no children to replace.
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  @Override
  public Visitable setChildren(Visitable[] children) {
    // The only accepted length is 0, which returns the shared instance.
    if(children.length == this.getChildCount()) {
      return make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  @Override
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    return children;
  }

  protected static int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9;
    b = 537369344;
    // Arity is 0, so c is zero, and the first round leaves a = a - b, with a ^= 0 having no
    // effect.
    c = getArity();

    /* Mix the internal state */
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    // The returned value is computed once at class load and cached in hashCode.
    return c;
  }

  public static F<Enumeration<Instruction> ,Enumeration<Instruction> > funMake() {
  return new F<Enumeration<Instruction> ,Enumeration<Instruction> >() {
    @Override
    public Enumeration<Instruction> apply(Enumeration<Instruction> e) {
      // The enumeration passed in is ignored, and the result is a singleton of make().
      return Enumeration.<Instruction>singleton( make());
     }
    };
   }
 }
