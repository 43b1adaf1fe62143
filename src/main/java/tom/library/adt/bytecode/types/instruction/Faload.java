/*
 * Provides a zero-arity instruction term backed by exactly one object per class. During class
 * setup the hash is computed first, then factory.build produces the instance that make returns on
 * every call. The child methods reflect the empty arity: getChildren returns an empty array,
 * setChildren accepts only an empty array, and index access always throws. toATerm and fromTerm
 * round-trip through an unquoted ATerm application without arguments, and compareTo uses the
 * cached hash and then the name.
 */
package tom.library.adt.bytecode.types.instruction;

import aterm.ATerm;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Faload extends  Instruction  implements Visitable { 
    /**
     * Used in fromTerm to recognise the incoming term by name, so it must stay equal to the
     * literal in symbolName().
     */
    private static String symbolName = "Faload";
  
    /**
* Private constructor to enforce the use of the factory.
*/
private Faload() {
 super();
}

    /**
     * Precedes gomProto because Java runs static initializers in source order, so this value is in
     * place before factory.build runs and hashCode() cannot report 0 during the build.
     */
    private static int hashCode = hashFunction();
  
    /**
* Main factory method.
*
* @return an only instantiation of Faload
*/
    private static Faload gomProto =  (Faload) factory.build(new Faload());
    /**
     * Returns the same stored object on every call, so instances from make() are identical.
     */
    public static Faload make() {
      return gomProto;
    }
  
    /**
* Returns the symbol name associated to this term construction
*
* @return the symbol name associated to Faload
*/
public String symbolName() {
return "Faload";
}


  
    /**
     * Scrambles the class-specific constant in b and the arity through nine subtract, shift and
     * xor steps with wrapping int arithmetic and sign-keeping >>; with c starting at 0 for arity
     * 0, only the constants shape the result.
     */
    protected static  int hashFunction() {
      int a, b, c;
    /*
    * Set up the internal state
    */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x75805100 ; /* an arbitrary value */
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
      // If the superclass supplies a non-null term, it is returned as is; otherwise a new one is
      // built below.
      ATerm res = super.toATerm();
      if (res != null) {
        return res;
      }
      aterm.ATerm [] childATerms  = new aterm.ATerm [getArity()];
        // Uses an unquoted symbol of arity 0 and an empty child array, the exact form fromTerm
        // maps back to make().
        return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), childATerms);
    }

    public Visitable setChildren(Visitable[] childArray) {
      // Only a zero-length array is valid: null fails with NullPointerException and any other
      // length with IndexOutOfBoundsException.
      if (childArray.length == getChildCount()) {
        return make();
      }
      throw new IndexOutOfBoundsException();
    }

    public Visitable getChildAt(int index) {
      switch(index) {
        // The term has no children, so every index throws.
        default: throw new IndexOutOfBoundsException();


      }
    }

    public Visitable setChildAt(int index, Visitable v) {
      switch(index) {
        default: throw new IndexOutOfBoundsException();


      }
    }

    public Visitable[] getChildren() {
      // A fresh empty array is returned on each call, never null.
      Visitable[] childVisitablesArray = new Visitable[getArity()];
        return childVisitablesArray;
    }

    public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>, tom.library.enumerator.Enumeration<Instruction>> funMake() {
      return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>, tom.library.enumerator.Enumeration<Instruction>>() {
        public tom.library.enumerator.Enumeration<Instruction> apply(tom.library.enumerator.Enumeration<Instruction> e) {
          // Whatever enumeration e is passed, the result is a one-element enumeration of the
          // shared instance.
          return tom.library.enumerator.Enumeration.singleton(make());
        }
      };
    }

    public shared.SharedObject duplicate() {
      // Nothing needs copying, so the method returns this and the object stays unique.
      return this;
    }

    public void toStringBuilder(StringBuilder buffer) {
    buffer.append(symbolName());
    buffer.append('(');
    // Writes the name with empty parentheses, e.g. Faload().
    buffer.append(')');
    }

    public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
      // Conversion happens first, so the name and quoting checks run on the converted term.
      trm = atConv.convert(trm);
        if (trm instanceof aterm.ATermAppl) {
            aterm.ATermAppl appl = (aterm.ATermAppl) trm;
            if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted() ) {
                    return make();

            }
        }
      // A null result signals that the term was not an application, had another name, or used a
      // quoted symbol.
      return null;
}

    public int compareToLPO(Object o) {
      BytecodeAbstractType ao = (BytecodeAbstractType) o;
      if (ao == this) {
        return 0;
      }
      // Names decide the order through String.compareTo, e.g. "Faload" against "Fastore" is
      // negative because 'l' is below 's'.
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      }
      // Reached only when a separate object shares this symbol name.
      throw new RuntimeException("Unable to compare");
    }

    @Override
    public int compareTo(Object o) {
      BytecodeAbstractType ao = (BytecodeAbstractType) o;
      if (ao == this) {
        return 0;
      }
      // The cached hash settles the order when the hashes differ, and the name is consulted only
      // on equal hashes.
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
      // All instances of this class are equivalent because the term has no fields, and null is not
      // an instance and returns false.
      if (obj instanceof Faload) {
        return true;
      }
      return false;
    }

  /* test: isFaload */
  @Override
  public boolean isFaload() {
    // Overrides the Instruction test, so holders of an Instruction can detect this constructor
    // without a cast.
    return true;
  }
 }
