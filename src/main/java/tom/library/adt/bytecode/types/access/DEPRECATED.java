/*
 * Models the DEPRECATED access flag as one shared, fieldless instance that the inherited factory
 * builds when the class loads and that make() returns. toATerm and fromTerm convert between that
 * instance and an unquoted zero-arity ATerm application. The visitor methods treat it as a leaf,
 * and compareTo orders it against other constructors by hash first, then by name.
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

public  final class DEPRECATED extends Access implements Visitable {

    private static String symbolName = "DEPRECATED";

    
    private DEPRECATED() {}

    /**
     * Static fields initialize in textual order, so this hash is set before gomProto is built
     * below, and hashCode() already returns it during that build.
     */
    private static int hashCode = hashFunction();

    /**
    * @return the unique instance
    */
    public static DEPRECATED make() {
        return gomProto;
    }
    
    private static DEPRECATED gomProto = (DEPRECATED) DEPRECATED.factory.build(new DEPRECATED());

    public String symbolName() {
        return "DEPRECATED";
    }

    private static int getArity() {
        return 0;
    }

    public SharedObject duplicate() {
        return this;
    }

    @Override
    public void toStringBuilder(StringBuilder buffer) {
        buffer.append("DEPRECATED(");
        buffer.append(")");
    }

    @Override
    public int compareToLPO(Object o) {
        BytecodeAbstractType ao = (BytecodeAbstractType) o;
        if (ao == this) {
            return 0;
        }
        // Different constructors are ordered by symbol name alone; a distinct object with the same
        // name falls through to the throw.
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
    // Order between constructors follows their mixed hashes first; names decide only when two
    // hashes are equal.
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
    if (obj instanceof DEPRECATED) {
      return true;
    } else {
      return false;
    }
  }
  

    /**
    * returns true for the DEPRECATED symbol
    */
    public boolean isDEPRECATED() {
        return true;
    }
    

    public ATerm toATerm() {
        // A non-null term from the superclass wins; otherwise a fresh zero-arity application is
        // built.
        ATerm res = super.toATerm();
        if (res != null) {
            return res;
        }

        return atermFactory.makeAppl(
            atermFactory.makeAFun(symbolName(), getArity(), false),new ATerm[]{}
        );
    }
    
    public static Access fromTerm(ATerm trm, ATermConverter atConv) {
        // The converter runs first, so matching sees its output; an application named DEPRECATED
        // with an unquoted symbol yields the singleton, and anything else yields null.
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
        // Only an empty array is accepted, and the singleton comes back; a non-empty array throws,
        // and a null one fails on length.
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
        // This constant differs between constructors and seeds their distinct hashes; with arity
        // 0, c starts at 0, so the first round leaves a as a - b.
        b = 0xea8b2200;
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
    * returns an enumeration for the constructor DEPRECATED
    */

    public static F<Enumeration<Access>, Enumeration<Access>> funMake() {
        return new F<Enumeration<Access>, Enumeration<Access>>() {
            public Enumeration<Access> apply(Enumeration<Access> e) {

                // The argument is ignored, because a fieldless constructor enumerates to exactly
                // one value.
                return Enumeration.singleton(DEPRECATED.make());
            }
        };
    }
        }
