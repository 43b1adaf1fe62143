/*
 * Represents the ENUM access flag as a single instance with no fields, built through the inherited
 * factory when the class loads and returned by every make() call. Conversion to and from ATerm
 * uses an unquoted application of arity zero, and traversal sees no children. Ordering compares
 * hash values before symbol names.
 */
package tom.library.adt.bytecode.types.access;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Access;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class ENUM extends Access implements Visitable {

    private static String symbolName = "ENUM";

    
    private ENUM() {}

    private static int hashCode = hashFunction();

    /**
    * @return the unique instance
    */
    public static ENUM make() {
        return gomProto;
    }
    
    /**
     * gomProto is initialized after hashCode in textual order, so the factory's build sees the
     * computed hash; make() returns whatever instance the build returns.
     */
    private static ENUM gomProto = (ENUM) ENUM.factory.build(new ENUM());

    public String symbolName() {
        return "ENUM";
    }

    private static int getArity() {
        return 0;
    }

    public SharedObject duplicate() {
        // No copy is made, because the object has no state and sharing it is equivalent to
        // copying.
        return this;
    }

    @Override
    public void toStringBuilder(StringBuilder buffer) {
        buffer.append("ENUM(");
        buffer.append(")");
    }

    @Override
    public int compareToLPO(Object o) {
        BytecodeAbstractType ao = (BytecodeAbstractType) o;
        if (ao == this) {
            return 0;
        }
        // Only the symbol name is compared, so ENUM sorts against other constructors by name, and
        // a different object also named ENUM throws.
        int symbCmp = symbolName().compareTo(ao.symbolName());
        if (symbCmp != 0) {
            return symbCmp;
        }
        
        throw new RuntimeException("Unable to compare");
    }
    

  @Override
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }
    // Hash values decide first, with names as the tie-break; equal hash and name on distinct
    // objects reach the throw.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { 
      return symbCmp;
    }
    
    
    throw new RuntimeException("Unable to compare");
  }
    
    public final int hashCode() {
        return hashCode;
    }

    
  public final boolean equivalent(SharedObject obj) {
    // Every ENUM is equivalent, since there are no fields to compare.
    if (obj instanceof ENUM) {
      return true;
    } else {
      return false;
    }
  }
  

    /**
    * returns true for the ENUM symbol
    */
    public boolean isENUM() {
        return true;
    }
    

    public ATerm toATerm() {
        ATerm res = super.toATerm();
        if (res != null) {
            return res;
        }

        return atermFactory.makeAppl(
            atermFactory.makeAFun(symbolName(), getArity(), false),new ATerm[]{}
        );
    }
    
    public static Access fromTerm(ATerm trm, ATermConverter atConv) {
        // After conversion, only an unquoted application whose name equals ENUM maps to the
        // singleton; any other term, including a list or integer term, gives null.
        trm = atConv.convert(trm);
        if(trm instanceof ATermAppl) {
            ATermAppl appl = (ATermAppl) trm;
            if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
                return make();
            }
        }
        return null;
    }

    public int getChildCount() {
        return 0;
    }
    
    public  Visitable getChildAt(int index) {
        switch(index) {
        
      default: throw new IndexOutOfBoundsException();
        }
    }

    public Visitable setChildAt(int index, Visitable v) {
        switch(index) {
    
      default: throw new IndexOutOfBoundsException();
        }
    }

    public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
        // An empty array returns the singleton; any other length throws IndexOutOfBoundsException.
        if (children.length == this.getChildCount()) {
            return make();
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public tom.library.sl.Visitable[] getChildren() {
    
        
    return new tom.library.sl.Visitable[]{};
    }

    static protected int hashFunction() {
        int a, b, c;
        /* Set up the internal state */
        a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
        // The per-constructor constant feeds the mix together with arity 0; in the first round c
        // is 0, so a -= c and a ^= (c >> 13) change nothing.
        b = 0x775e8b00;
        c = getArity(); /* the arity */
        a -= b; a -= c; a ^= (c >> 13);
        b -= c; b -= a; b ^= (a << 8); 
        c -= a; c -= b; c ^= (b >> 13);
        a -= b; a -= c; a ^= (c >> 12);
        b -= c; b -= a; b ^= (a << 16);
        c -= a; c -= b; c ^= (b >> 5); 
        a -= b; a -= c; a ^= (c >> 3); 
        b -= c; b -= a; b ^= (a << 10);
        c -= a; c -= b; c ^= (b >> 15);
        return c; 
    }

    /**
    * returns an enumeration for the constructor ENUM
    */

    public static F<Enumeration<Access>, Enumeration<Access>> funMake() {
        return new F<Enumeration<Access>, Enumeration<Access>>() {
            // The argument e is ignored, and the result is always a one-element enumeration of the
            // shared instance.
            public Enumeration<Access> apply(Enumeration<Access> e) {

                return Enumeration.singleton(ENUM.make());
            }
        };
    }
        }
