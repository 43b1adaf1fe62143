/*
 * Models a childless instruction term that exists as one shared object per class. Static setup
 * computes the hash and then stores the single instance produced by factory.build, and make hands
 * back that stored object. Because the arity is zero, setChildren returns the same object for an
 * empty array, and the other child accessors return nothing or throw. Conversion to and from ATerm
 * uses an unquoted application with no arguments, and ordering checks the cached hash before the
 * symbol name.
 */
package tom.library.adt.bytecode.types.instruction;

import aterm.ATerm;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Fadd extends  Instruction  implements Visitable { 
    /**
     * fromTerm compares this field with the term's name, so it has to match the string returned by
     * symbolName().
     */
    private static String symbolName = "Fadd";
  
    /**
* Private constructor to enforce the use of the factory.
*/
private Fadd() {
 super();
}

    /**
     * Must come before gomProto in the source: static initializers run top to bottom, so
     * hashCode() already returns this value if called while the instance is being built.
     */
    private static int hashCode = hashFunction();
  
    /**
* Main factory method.
*
* @return an only instantiation of Fadd
*/
    private static Fadd gomProto =  (Fadd) factory.build(new Fadd());
    /**
     * Always returns the stored reference, so all results of make() are the same object.
     */
    public static Fadd make() {
      return gomProto;
    }
  
    /**
* Returns the symbol name associated to this term construction
*
* @return the symbol name associated to Fadd
*/
public String symbolName() {
return "Fadd";
}


  
    /**
     * Nine rounds of subtraction, shifts and xor combine the class-specific constant in b with the
     * arity in c; overflow wraps silently, and since the arity is 0, the output depends only on
     * the fixed constants.
     */
    protected static  int hashFunction() {
      int a, b, c;
    /*
    * Set up the internal state
    */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x67349a00 ; /* an arbitrary value */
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
      // The superclass result wins whenever it is non-null, and a new application is made only
      // when it returns null.
      ATerm res = super.toATerm();
      if (res != null) {
        return res;
      }
      aterm.ATerm [] childATerms  = new aterm.ATerm [getArity()];
        // Creates an unquoted function symbol of arity 0 applied to zero children, matching what
        // fromTerm recognises.
        return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), childATerms);
    }

    public Visitable setChildren(Visitable[] childArray) {
      // Accepts just an empty array and returns the shared instance: null throws
      // NullPointerException, and a non-zero length throws IndexOutOfBoundsException.
      if (childArray.length == getChildCount()) {
        return make();
      }
      throw new IndexOutOfBoundsException();
    }

    public Visitable getChildAt(int index) {
      switch(index) {
        // No index is valid for a term with no children.
        default: throw new IndexOutOfBoundsException();


      }
    }

    public Visitable setChildAt(int index, Visitable v) {
      switch(index) {
        default: throw new IndexOutOfBoundsException();


      }
    }

    public Visitable[] getChildren() {
      // Each call allocates a fresh array of length 0 rather than returning null.
      Visitable[] childVisitablesArray = new Visitable[getArity()];
        return childVisitablesArray;
    }

    public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>, tom.library.enumerator.Enumeration<Instruction>> funMake() {
      return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>, tom.library.enumerator.Enumeration<Instruction>>() {
        public tom.library.enumerator.Enumeration<Instruction> apply(tom.library.enumerator.Enumeration<Instruction> e) {
          // The argument e is unused, and the result is always a singleton enumeration of the
          // shared instance.
          return tom.library.enumerator.Enumeration.singleton(make());
        }
      };
    }

    public shared.SharedObject duplicate() {
      // There is no state to copy, so the shared instance itself is returned.
      return this;
    }

    public void toStringBuilder(StringBuilder buffer) {
    buffer.append(symbolName());
    buffer.append('(');
    // Produces the name and empty parentheses, e.g. Fadd().
    buffer.append(')');
    }

    public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
      // The term is converted before inspection, so matching applies to the converted form.
      trm = atConv.convert(trm);
        if (trm instanceof aterm.ATermAppl) {
            aterm.ATermAppl appl = (aterm.ATermAppl) trm;
            if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted() ) {
                    return make();

            }
        }
      // Returns null when the term is not an application, carries a different name, or has a
      // quoted symbol.
      return null;
}

    public int compareToLPO(Object o) {
      BytecodeAbstractType ao = (BytecodeAbstractType) o;
      if (ao == this) {
        return 0;
      }
      // Orders by String.compareTo on the names, e.g. "Fadd" against "Faload" is negative because
      // 'd' is below 'l'.
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      }
      // Only a different object with an equal symbol name gets here.
      throw new RuntimeException("Unable to compare");
    }

    @Override
    public int compareTo(Object o) {
      BytecodeAbstractType ao = (BytecodeAbstractType) o;
      if (ao == this) {
        return 0;
      }
      // The per-class hash is compared first, and the names break a tie between equal hashes.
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
      // Every instance of this class is equivalent since it holds no data, and a null argument is
      // not an instance and gives false.
      if (obj instanceof Fadd) {
        return true;
      }
      return false;
    }

  /* test: isFadd */
  @Override
  public boolean isFadd() {
    // Overrides the test from Instruction, so an Instruction can be identified as this constructor
    // without a cast.
    return true;
  }
 }
