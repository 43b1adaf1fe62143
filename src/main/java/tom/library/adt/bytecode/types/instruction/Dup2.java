/*
 * Gives the argument-free Dup2 instruction a single canonical instance. The class fixes a hash
 * when loaded and registers one prototype with the inherited factory; make, setChildren and
 * fromTerm all return it. It is read from and written to an unquoted ATerm application Dup2 with
 * no arguments, renders as Dup2(), and has no children for visitors. Ordering against other terms
 * uses the hash first and the symbol name second.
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

public final class Dup2 extends tom.library.adt.bytecode.types.Instruction
  implements Visitable { 
  /**
   * Name that fromTerm requires on the incoming application.
   */
  private  static String symbolName = "Dup2";


  /**
   * Construction stays inside the class, and make hands out the single prototype.
   */
  private Dup2() {}
  // hashCode "magic" number
  private static int hashCode = hashFunction();
  /**
   * hashCode is declared and initialized above, so the new object already has its final hash when
   * factory.build receives it.
   */
  private static Dup2 gomProto = (Dup2) Dup2.factory.build(new Dup2());
  /**
   * Repeated calls return the same reference.
   */
  public static Dup2 make() {
  return gomProto;
}
  public String symbolName() {
    return "Dup2";
  }

  private static int getArity() {
    return 0;
  }
  /**
   * Clones this object implementing sharing
   *
   * @return the clone
   */
  public shared.SharedObject duplicate() {
    // No copy is made; the caller gets this same object back.
    return this;
  }

  public void  toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Dup2(");


    buffer.append(")");
  }


  /**
   * Name order only: compared with Dup2_x1 the result is negative, since "Dup2" is a prefix of it.
   * A distinct object that is also named Dup2 causes the throw.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }
    // use the 'natural' order of the symbols
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Reached only when the names match but the objects differ.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }
    // look at the hash code
    if (hashCode != ao.hashCode()) {
      // When hashes differ, their numeric order alone sets the sign.
      return ((hashCode < ao.hashCode()) ?-1:1);
    }
    // use the 'natural' order of the symbols
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Needs another object with an equal hash and the name Dup2.
    throw new RuntimeException("Unable to compare");
  }


	@Override
  public final int hashCode() {
    return hashCode;
  }


  /**
   * Compares two terms modulo their annotations
   *
   * @param obj the reference object
   * @return <code>true</code> if the objects are equivalent; <code>false</code>
   * otherwise
   */
  public final boolean equivalent(SharedObject obj) {
    // Every Dup2 is equivalent, since there are no fields to compare.
    if (obj instanceof Dup2) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean isDup2() {return true;}


  @Override
  public ATerm toATerm() {
    // Returns the superclass result when it is non-null; otherwise a fresh unquoted function
    // symbol of arity 0 applied to an empty array.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false)    , new ATerm[] {});
  }

  public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter may rewrite the term, and all later checks use its output.
    trm = atConv.convert(trm);
    // Yields null unless the term is an application named Dup2 whose function symbol is unquoted.
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if(!appl.getAFun().isQuoted()) {
          return make();
        }
      }
    }
    return null;
  }

  public int getChildCount() { 
    return 0; 

  }
  public Visitable getChildAt(int index) {
    switch (index) {
          // Every index falls to the default branch and throws.
          default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
          default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildren(Visitable[] children) {
    // Zero children gives the prototype back; any other count throws.
    if (children.length == getChildCount()) {
      return make();
    } else {
      throw new IndexOutOfBoundsException();
    }}

  public Visitable[] getChildren() {

    return  new Visitable[0];
  }

    protected static int hashFunction() {
    
  // Scrambles a constant in b, different for each class, together with arity 0 in c across nine
  // subtract, xor and shift rounds. The first round only sets a to 0x9e3779b9 - b, because c is 0.
  // The final c is the class hash.
  int a, b, c;
  /* Set up the internal state */
  a = 0x9e3779b9;      /* the golden ratio; an arbitrary value */
  b = -350624512;
  c = getArity();
  a -= b; a -= c; a ^= (c>>13);
  b -= c; b -= a; b ^= (a<<8);
  c -= a; c -= b; c ^= (b>>13);
  a -= b; a -= c; a ^= (c>>12);
  b -= c; b -= a; b ^= (a<<16);
  c -= a; c -= b; c ^= (b>>5);
  a -= b; a -= c; a ^= (c>>3);
  b -= c; b -= a; b ^= (a<<10);
  c -= a; c -= b; c ^= (b>>15);
  return c;
    
    
    }
  
    public static F<Enumeration<Instruction>,Enumeration<Instruction>> funMake() {
      return new F<Enumeration<Instruction>,Enumeration<Instruction>>() {
        // Returns a one-element enumeration containing the prototype and ignores the enumeration
        // it is given.
        public Enumeration<Instruction> apply(Enumeration<Instruction> e) {
           return Enumeration.singleton(Dup2.make());
        }
      };
    }
}
