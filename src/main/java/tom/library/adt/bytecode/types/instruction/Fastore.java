/*
 * Implements an instruction term with no arguments as a single shared object. Static
 * initialization computes the hash and then stores the one object returned by factory.build, which
 * make returns each time. Being arity zero, it exposes no children: getChildren yields an empty
 * array, setChildren returns the same instance for an empty array, and indexed access throws. It
 * converts to and from an unquoted argument-free ATerm application, and it orders against other
 * terms by cached hash, then by name.
 */
package tom.library.adt.bytecode.types.instruction;

import aterm.ATerm;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Fastore extends  Instruction  implements Visitable { 
    /**
     * fromTerm checks incoming names against this field, so it must equal the literal returned by
     * symbolName().
     */
    private static String symbolName = "Fastore";
  
    /**
* Private constructor to enforce the use of the factory.
*/
private Fastore() {
 super();
}

    /**
     * Initialized ahead of gomProto since static fields are set in textual order, so hashCode()
     * returns the computed value, not 0, if invoked while factory.build runs.
     */
    private static int hashCode = hashFunction();
  
    /**
* Main factory method.
*
* @return an only instantiation of Fastore
*/
    private static Fastore gomProto =  (Fastore) factory.build(new Fastore());
    /**
     * The one stored reference is handed out on every call, so all make() results are the same
     * object.
     */
    public static Fastore make() {
      return gomProto;
    }
  
    /**
* Returns the symbol name associated to this term construction
*
* @return the symbol name associated to Fastore
*/
public String symbolName() {
return "Fastore";
}


  
    /**
     * Blends the per-class constant in b with the arity in c over nine subtract, shift and xor
     * rounds using wrapping int arithmetic; because the arity is 0, c starts at 0 and the outcome
     * depends only on the constants.
     */
    protected static  int hashFunction() {
      int a, b, c;
    /*
    * Set up the internal state
    */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0xf38ef400 ; /* an arbitrary value */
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
      // A non-null superclass term is returned directly, and construction below happens only on
      // null.
      ATerm res = super.toATerm();
      if (res != null) {
        return res;
      }
      aterm.ATerm [] childATerms  = new aterm.ATerm [getArity()];
        // An unquoted symbol of arity 0 applied to an empty child array is produced, the shape
        // fromTerm turns back into make().
        return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), childATerms);
    }

    public Visitable setChildren(Visitable[] childArray) {
      // Returns the shared instance only for an empty array; a null array raises
      // NullPointerException and a non-empty one raises IndexOutOfBoundsException.
      if (childArray.length == getChildCount()) {
        return make();
      }
      throw new IndexOutOfBoundsException();
    }

    public Visitable getChildAt(int index) {
      switch(index) {
        // There are no children, so any index is rejected.
        default: throw new IndexOutOfBoundsException();


      }
    }

    public Visitable setChildAt(int index, Visitable v) {
      switch(index) {
        default: throw new IndexOutOfBoundsException();


      }
    }

    public Visitable[] getChildren() {
      // A new zero-length array is created per call, so the result is never null.
      Visitable[] childVisitablesArray = new Visitable[getArity()];
        return childVisitablesArray;
    }

    public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>, tom.library.enumerator.Enumeration<Instruction>> funMake() {
      return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>, tom.library.enumerator.Enumeration<Instruction>>() {
        public tom.library.enumerator.Enumeration<Instruction> apply(tom.library.enumerator.Enumeration<Instruction> e) {
          // e is ignored, and the function always yields a singleton enumeration containing the
          // shared instance.
          return tom.library.enumerator.Enumeration.singleton(make());
        }
      };
    }

    public shared.SharedObject duplicate() {
      // Without fields to duplicate, this is returned and the instance stays the only one.
      return this;
    }

    public void toStringBuilder(StringBuilder buffer) {
    buffer.append(symbolName());
    buffer.append('(');
    // Appends the name then empty parentheses, e.g. Fastore().
    buffer.append(')');
    }

    public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
      // The converter is applied before any check, so the name comparison sees the converted term.
      trm = atConv.convert(trm);
        if (trm instanceof aterm.ATermAppl) {
            aterm.ATermAppl appl = (aterm.ATermAppl) trm;
            if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted() ) {
                    return make();

            }
        }
      // null is the no-match answer for a non-application, a different name, or a quoted symbol.
      return null;
}

    public int compareToLPO(Object o) {
      BytecodeAbstractType ao = (BytecodeAbstractType) o;
      if (ao == this) {
        return 0;
      }
      // Distinct constructors order by String.compareTo of their names, e.g. "Fastore" against
      // "Fcmpg" is negative since 'a' is below 'c'.
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      }
      // Only a distinct object with the same symbol name arrives here.
      throw new RuntimeException("Unable to compare");
    }

    @Override
    public int compareTo(Object o) {
      BytecodeAbstractType ao = (BytecodeAbstractType) o;
      if (ao == this) {
        return 0;
      }
      // Differing cached hashes fix the order immediately, and names are compared only on a tie.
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
      // Any instance of this class is equivalent, the term holding no data, and a null argument
      // fails instanceof and gives false.
      if (obj instanceof Fastore) {
        return true;
      }
      return false;
    }

  /* test: isFastore */
  @Override
  public boolean isFastore() {
    // Overrides the Instruction test, letting code with an Instruction reference spot this
    // constructor without casting.
    return true;
  }
 }
