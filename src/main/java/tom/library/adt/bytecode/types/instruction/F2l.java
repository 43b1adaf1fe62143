/*
 * Represents one argument-free instruction term as a single shared object. Class initialization
 * first computes a fixed hash, then builds the instance once through factory.build, and make
 * returns that instance on every call. With arity zero, the child accessors return an empty result
 * or throw, and setChildren hands back the same instance. toATerm and fromTerm convert to and from
 * an unquoted ATerm application with no arguments, while compareTo orders by the cached hash
 * before falling back to the symbol name.
 */
package tom.library.adt.bytecode.types.instruction;

import aterm.ATerm;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class F2l extends  Instruction  implements Visitable { 
    /**
     * Matched against the incoming term's name in fromTerm, so it must stay equal to the literal
     * returned by symbolName().
     */
    private static String symbolName = "F2l";
  
    /**
* Private constructor to enforce the use of the factory.
*/
private F2l() {
 super();
}

    /**
     * Declared before gomProto because static fields initialize in textual order, so a hashCode()
     * call made while the instance is being built already sees this value rather than 0.
     */
    private static int hashCode = hashFunction();
  
    /**
* Main factory method.
*
* @return an only instantiation of F2l
*/
    private static F2l gomProto =  (F2l) factory.build(new F2l());
    /**
     * Every call returns the one stored reference, so results of make() are identical objects.
     */
    public static F2l make() {
      return gomProto;
    }
  
    /**
* Returns the symbol name associated to this term construction
*
* @return the symbol name associated to F2l
*/
public String symbolName() {
return "F2l";
}


  
    /**
     * Mixes the per-class constant in b with the arity through nine subtract, shift and xor
     * rounds, where int arithmetic wraps on overflow and >> keeps the sign; with arity 0, c starts
     * at 0 and the result depends only on the constants.
     */
    protected static  int hashFunction() {
      int a, b, c;
    /*
    * Set up the internal state
    */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x6e9a9a00 ; /* an arbitrary value */
    c = getArity(); /* the arity */
    /*
    * Mix the bits
    */
      a -= b; a -= c; a ^= (c >> 13);
      b -= c; b -= a; b ^= (a << 8);
      c -= a; c -= b; c ^= (b >> 13);
      a -= b; a -= c; a ^= (c >> 12);
      b -= c; b -= a; b ^= (a << 16);
      c -= a; c -= b; c ^= (b >> 5);
      a -= b; a -= c; a ^= (c >> 3);
      b -= c; b -= a; b ^= (a << 10);
      c -= a; c -= b; c ^= (b >> 15);
    /*
    * Report the result
    */
    return c;

}

    private static int getArity() {
      return 0;
    }

    public int getChildCount() {
      return 0;
    }

    public aterm.ATerm toATerm() {
      // A non-null term from the superclass is returned unchanged, and only otherwise is a fresh
      // application built.
      ATerm res = super.toATerm();
      if (res != null) {
        return res;
      }
      aterm.ATerm [] childATerms  = new aterm.ATerm [getArity()];
        // Builds an unquoted function symbol of arity 0 over an empty child array, which is the
        // shape fromTerm accepts back.
        return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), childATerms);
    }

    public Visitable setChildren(Visitable[] childArray) {
      // Only an empty array is accepted: a null array throws NullPointerException on length, and
      // any other length throws IndexOutOfBoundsException.
      if (childArray.length == getChildCount()) {
        return make();
      }
      throw new IndexOutOfBoundsException();
    }

    public Visitable getChildAt(int index) {
      switch(index) {
        // With no children, every index, 0 included, is out of range.
        default: throw new IndexOutOfBoundsException();


      }
    }

    public Visitable setChildAt(int index, Visitable v) {
      switch(index) {
        default: throw new IndexOutOfBoundsException();


      }
    }

    public Visitable[] getChildren() {
      // Returns a new zero-length array on each call, never null.
      Visitable[] childVisitablesArray = new Visitable[getArity()];
        return childVisitablesArray;
    }

    public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>, tom.library.enumerator.Enumeration<Instruction>> funMake() {
      return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>, tom.library.enumerator.Enumeration<Instruction>>() {
        public tom.library.enumerator.Enumeration<Instruction> apply(tom.library.enumerator.Enumeration<Instruction> e) {
          // Ignores e and yields a one-element enumeration holding the shared instance.
          return tom.library.enumerator.Enumeration.singleton(make());
        }
      };
    }

    public shared.SharedObject duplicate() {
      // With no fields to copy, returning this preserves the single shared instance.
      return this;
    }

    public void toStringBuilder(StringBuilder buffer) {
    buffer.append(symbolName());
    buffer.append('(');
    // The output is the name followed by empty parentheses, e.g. F2l().
    buffer.append(')');
    }

    public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
      // The converter runs first, so the name check below sees the converted term.
      trm = atConv.convert(trm);
        if (trm instanceof aterm.ATermAppl) {
            aterm.ATermAppl appl = (aterm.ATermAppl) trm;
            if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted() ) {
                    return make();

            }
        }
      // null means no match: the term is not an application, has another name, or uses a quoted
      // symbol.
      return null;
}

    public int compareToLPO(Object o) {
      BytecodeAbstractType ao = (BytecodeAbstractType) o;
      if (ao == this) {
        return 0;
      }
      // Different constructors order by String.compareTo on their names, e.g. "F2l" sorts before
      // "Fadd" since '2' is below 'a'.
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      }
      // Reached only for a distinct object that has the same symbol name.
      throw new RuntimeException("Unable to compare");
    }

    @Override
    public int compareTo(Object o) {
      BytecodeAbstractType ao = (BytecodeAbstractType) o;
      if (ao == this) {
        return 0;
      }
      // The cached per-class hash decides first, and names are compared only when the hashes tie.
      if (hashCode != ao.hashCode()) {
        return hashCode < ao.hashCode() ? -1 : 1;
      }
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      }
      throw new RuntimeException("Unable to compare");
    }

    @Override
    public final int hashCode() {
      return hashCode;
    }

    public final boolean equivalent(SharedObject obj) {
      // Any instance of this class counts as equivalent because the term carries no data, and null
      // fails instanceof and yields false.
      if (obj instanceof F2l) {
        return true;
      }
      return false;
    }

  /* test: isF2l */
  @Override
  public boolean isF2l() {
    // Overrides the test declared in Instruction, so code holding an Instruction can recognise
    // this constructor without a cast.
    return true;
  }
 }
