/*
 * Encodes the Iconst_m1 instruction, which has no operands, as a single value. The class first
 * sets its name, then a constant hash mixed from a seed and arity zero, and only then builds the
 * prototype through the inherited factory. Every Iconst_m1-returning method yields that prototype.
 * It exposes no children to visitors and converts to and from an unquoted ATerm application with
 * no arguments.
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

public final class Iconst_m1 extends Instruction implements Visitable {
  private static String symbolName = "Iconst_m1";

  private Iconst_m1() {}
  /**
   * Ordered before gomProto so, under Java's top-to-bottom static initialization, the hash is set
   * before the factory sees the prototype.
   */
  private static int hashCode = hashFunction(); 
  @SuppressWarnings("unused")
  private static Iconst_m1 gomProto = (Iconst_m1)Iconst_m1.factory.build(new Iconst_m1());
  public static Iconst_m1 make() {
    return (Iconst_m1) gomProto;
  }

  
  public String symbolName() {
    return symbolName;
  }

  
  private static int getArity() {
    return 0;
  }
  public SharedObject duplicate() {
    return this;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Iconst_m1(");
    buffer.append(")");
  }
  
  /**
   * Compares names only. For example, Iconst_m1 against Iconst_2 first differs at 'm' (109) versus
   * '2' (50), giving 59. An equal name on a non-identical object throws.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if (ao == (BytecodeAbstractType) this) {
      return 0;
    }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Sorts by hash first, so the order can disagree with compareToLPO. When hash and name both
   * match but the objects differ, it throws.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
  
    if (ao == (BytecodeAbstractType) this) {
      return 0;
    }
    if (hashCode() != ao.hashCode()) {
      return ((hashCode() < ao.hashCode())?-1:1);
    }
    int symbCmp = this.symbolName().compareTo(ao.symbolName()); 
    if (symbCmp != 0 )
      return symbCmp;
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  
  /**
   * Any Iconst_m1 is equivalent, with no identity check; instanceof makes null false.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Iconst_m1) {return true;}
    return false;
  }
  
  public boolean isIconst_m1() {return true;}
  
  public ATerm toATerm() {
    // A non-null term from the superclass is returned unchanged; otherwise an unquoted zero-arity
    // application is built.
    ATerm res = super.toATerm();
    if(res != null) { return res; }

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { });
  }
  
  public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
    // Matching uses the converted term; non-applications, other names and quoted symbols all give
    // null.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && appl.getAFun().isQuoted() == false) {
        return (Iconst_m1)Iconst_m1.make();
      }
    }
    return null;
  }
  
  @SuppressWarnings("unchecked")
  public int getChildCount() {
    int count = 0;
    return count;
  }
  @SuppressWarnings("unchecked")
  public Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  @SuppressWarnings("unchecked")
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  @SuppressWarnings("unchecked")
  public Visitable setChildren(Visitable[] children) {
    // Only an empty child array passes and returns the shared instance; anything longer throws.
    if (children.length == getChildCount())  {
        return Iconst_m1.make();
    }
    else {
        throw new IndexOutOfBoundsException();
    }
  }
  @SuppressWarnings("unchecked")
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
  
    return children;
  }

  /**
   * Three rounds of subtract, xor and shift over fixed inputs, with int overflow wrapping, produce
   * a per-class constant.
   */
  protected static int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x4ff53600; /* per-symbol seed */
    c = getArity(); /* arity of the symbol */

    /*---------------------------------------- handle most of the key */
    a -= b;
    a -= c;
    a ^= (c >> 13);
    b -= c;
    b -= a;
    b ^= (a << 8);
    c -= a;
    c -= b;
    c ^= (b >> 13);
    a -= b;
    a -= c;
    a ^= (c >> 12);
    b -= c;
    b -= a;
    b ^= (a << 16);
    c -= a;
    c -= b;
    c ^= (b >> 5);
    a -= b;
    a -= c;
    a ^= (c >> 3);
    b -= c;
    b -= a;
    b ^= (a << 10);
    c -= a;
    c -= b;
    c ^= (b >> 15);
    /*-------------------------------------------- report the result */
    return c;
  }

  /**
   * The input enumeration plays no part; the result is always a singleton of the shared instance.
   */
  public static F<Enumeration<Instruction>,Enumeration<Instruction>> funMake() {
    return new F<Enumeration<Instruction>,Enumeration<Instruction>>() {
	    public Enumeration<Instruction> apply(Enumeration<Instruction> e) {
		return Enumeration.singleton(Iconst_m1.make());
	    }
	  };
  }

}
