/*
 * Defines a childless instruction term held as a single object per class. At class load the hash
 * is computed, then factory.build yields the instance that make returns on every call. Arity zero
 * shapes the child API: an empty array is returned, setChildren accepts only an empty array and
 * gives back the same instance, and index access throws. ATerm conversion works in both directions
 * through an unquoted application without arguments, and compareTo compares cached hashes before
 * names.
 */
package tom.library.adt.bytecode.types.instruction;

import aterm.ATerm;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Fcmpg extends  Instruction  implements Visitable { 
    /**
     * fromTerm matches term names against this value, so it must stay equal to what symbolName()
     * returns.
     */
    private static String symbolName = "Fcmpg";
  
    /**
* Private constructor to enforce the use of the factory.
*/
private Fcmpg() {
 super();
}

    /**
     * Placed before gomProto because static initializers run in source order, so the hash is
     * already set if hashCode() is called during factory.build.
     */
    private static int hashCode = hashFunction();
  
    /**
* Main factory method.
*
* @return an only instantiation of Fcmpg
*/
    private static Fcmpg gomProto =  (Fcmpg) factory.build(new Fcmpg());
    /**
     * Each call returns the single stored object, so every make() result is the same reference.
     */
    public static Fcmpg make() {
      return gomProto;
    }
  
    /**
* Returns the symbol name associated to this term construction
*
* @return the symbol name associated to Fcmpg
*/
public String symbolName() {
return "Fcmpg";
}


  
    /**
     * Runs nine subtract, shift and xor rounds over the class-specific constant in b and the arity
     * in c, with int overflow wrapping and >> preserving the sign; arity 0 leaves c at 0
     * initially, so only the constants determine the result.
     */
    protected static  int hashFunction() {
      int a, b, c;
    /*
    * Set up the internal state
    */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x7df6d800 ; /* an arbitrary value */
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
      // The superclass result is used whenever it is non-null, and a new application is built only
      // otherwise.
      ATerm res = super.toATerm();
      if (res != null) {
        return res;
      }
      aterm.ATerm [] childATerms  = new aterm.ATerm [getArity()];
        // Builds an unquoted arity-0 symbol over an empty child array, which fromTerm accepts back
        // as this constructor.
        return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), childATerms);
    }

    public Visitable setChildren(Visitable[] childArray) {
      // Only an empty array yields the shared instance; null throws NullPointerException and any
      // other length throws IndexOutOfBoundsException.
      if (childArray.length == getChildCount()) {
        return make();
      }
      throw new IndexOutOfBoundsException();
    }

    public Visitable getChildAt(int index) {
      switch(index) {
        // Every index is out of range because there are no children.
        default: throw new IndexOutOfBoundsException();


      }
    }

    public Visitable setChildAt(int index, Visitable v) {
      switch(index) {
        default: throw new IndexOutOfBoundsException();


      }
    }

    public Visitable[] getChildren() {
      // Allocates a fresh empty array on each call instead of returning null.
      Visitable[] childVisitablesArray = new Visitable[getArity()];
        return childVisitablesArray;
    }

    public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>, tom.library.enumerator.Enumeration<Instruction>> funMake() {
      return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>, tom.library.enumerator.Enumeration<Instruction>>() {
        public tom.library.enumerator.Enumeration<Instruction> apply(tom.library.enumerator.Enumeration<Instruction> e) {
          // Ignores e and returns a one-element enumeration of the shared instance.
          return tom.library.enumerator.Enumeration.singleton(make());
        }
      };
    }

    public shared.SharedObject duplicate() {
      // There are no fields to copy, so the unique instance itself is returned.
      return this;
    }

    public void toStringBuilder(StringBuilder buffer) {
    buffer.append(symbolName());
    buffer.append('(');
    // Emits the name and empty parentheses, e.g. Fcmpg().
    buffer.append(')');
    }

    public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
      // The term passes through the converter first, so the checks below apply to the converted
      // result.
      trm = atConv.convert(trm);
        if (trm instanceof aterm.ATermAppl) {
            aterm.ATermAppl appl = (aterm.ATermAppl) trm;
            if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted() ) {
                    return make();

            }
        }
      // Returns null if the term is not an application, has a different name, or has a quoted
      // symbol.
      return null;
}

    public int compareToLPO(Object o) {
      BytecodeAbstractType ao = (BytecodeAbstractType) o;
      if (ao == this) {
        return 0;
      }
      // Names order distinct constructors via String.compareTo, e.g. "Fcmpg" against "F2l" is
      // positive since 'c' is above '2'.
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      }
      // Reached only for a different object carrying the same symbol name.
      throw new RuntimeException("Unable to compare");
    }

    @Override
    public int compareTo(Object o) {
      BytecodeAbstractType ao = (BytecodeAbstractType) o;
      if (ao == this) {
        return 0;
      }
      // The cached hash orders first, and the names break a tie between equal hashes.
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
      // All instances of this class are equivalent since the term has no data, and null fails
      // instanceof and yields false.
      if (obj instanceof Fcmpg) {
        return true;
      }
      return false;
    }

  /* test: isFcmpg */
  @Override
  public boolean isFcmpg() {
    // Overrides the test in Instruction, so an Instruction can be recognised as this constructor
    // without a cast.
    return true;
  }
 }
