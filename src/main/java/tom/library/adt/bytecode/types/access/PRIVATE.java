/*
 * Models the PRIVATE constant of the Access sort as a single shared instance with no children. The
 * instance comes from the factory during static initialization, after the hash is computed, and
 * make() returns it. Comparison, hashing and equivalence work from constants alone. ATerm
 * conversion maps it to and from an unquoted application named PRIVATE with no arguments.
 */
package tom.library.adt.bytecode.types.access;

import aterm.ATerm;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Access;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class PRIVATE extends Access implements Visitable  {
    
    private static String symbolName = "PRIVATE";

    private PRIVATE() {}
    /**
     * Assigned before gomProto by textual order, so the prototype's hashCode() already holds the
     * mixed value when the factory receives it.
     */
    private static int hashCode = hashFunction();
    /**
     * The factory's result, not the raw constructor output, is what every caller shares.
     */
    private static PRIVATE gomProto = (PRIVATE) PRIVATE.factory.build(new PRIVATE());
    public static PRIVATE make() {
        return gomProto;
    }
    
    
    @Override
    public String symbolName() {
        return "PRIVATE";
    }

    
    /**
     * Zero arity enters the hash mix and sets the argument count of the AFun in toATerm.
     */
    private static int getArity() {
        return 0;
    }
  
    

    public SharedObject duplicate() {
        return this;
    }

    

    @Override
    public void toStringBuilder(java.lang.StringBuilder buffer) {
        buffer.append("PRIVATE("  );
        buffer.append(")");
    }

    /**
     * Compares symbol names only: "PRIVATE" against "PUBLIC" differs at 'R' versus 'U', giving a
     * negative result.
     */
    @Override
    public int compareToLPO(Object o) {
        BytecodeAbstractType ao = (BytecodeAbstractType) o;
        if (ao == this) { return 0; }
        int symbCmp = symbolName().compareTo(ao.symbolName());
        if(symbCmp != 0) {
            return symbCmp;
        }
        throw new RuntimeException("Unable to compare");
    }
    /**
     * The hash decides first and the name only on a hash tie; equal hash and name on two distinct
     * objects throws.
     */
    @Override
    public int compareTo(Object o) {
        BytecodeAbstractType ao = (BytecodeAbstractType) o;
        if (ao == this) { return 0; }
        if(hashCode != ao.hashCode()) {
            return hashCode<ao.hashCode()?-1:1;
        }
        int symbCmp = symbolName().compareTo(ao.symbolName());
        if(symbCmp != 0) {
            return symbCmp;
        }
        throw new RuntimeException("Unable to compare");
    }

    @Override
    public final int hashCode() {
        return hashCode;
    }

    /**
     * True for any PRIVATE object, since there is no state to compare.
     */
    public final boolean equivalent(SharedObject obj) {
        if (obj instanceof PRIVATE) {
            return true;
        }
        return false;
    }

    @Override public boolean isPRIVATE() { return true; }
    
    @Override
    public ATerm toATerm() {
        // Defers to a non-null superclass term before building its own.
        ATerm res = super.toATerm();
        if (res != null) return res;
        return
        atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                               new ATerm[] { });
    }
    /**
     * The converter may rewrite the term before matching; only an unquoted application named
     * PRIVATE maps to the instance, and everything else returns null.
     */
    public static Access fromTerm(aterm.ATerm trm, ATermConverter atConv) {
        trm = atConv.convert(trm);
        
        if(trm instanceof aterm.ATermAppl) {
            aterm.ATermAppl appl = (aterm.ATermAppl) trm;
            if(symbolName.equals(appl.getName())) {
                if(appl.getAFun().isQuoted()) {
                    return null;
                }
                
                return make();
            }
            return null;
        }
        return null;
    }

  

    public int getChildCount() {
        return 0;
    }
    
    public Visitable getChildAt(int index) {
        switch(index) {
        default: throw new IndexOutOfBoundsException();
        }
    }
    
    public Visitable setChildAt(int index, Visitable v) {
        switch(index) {
        default: throw new IndexOutOfBoundsException();
        }
    }
    
    public Visitable setChildren(Visitable[] children) {
        // A non-empty array throws; an empty one returns the shared instance.
        if (children.length == this.getChildCount()) {
            return make();
        } else {
            throw new IndexOutOfBoundsException();
        }
    }
    
    public Visitable[] getChildren() {
        Visitable[] stratChilds = new Visitable[getChildCount()];
        return stratChilds;
    }
/**
 * The result depends only on the seed, the constant in b and arity 0, so it is fixed for the
 * class.
 */
protected static int hashFunction() {
int a, b, c;
// uses Bob Jenkins' hash mixing
a = 0x9e3779b9;
b = 801103616;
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
    public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<Access>, tom.library.enumerator.Enumeration<Access>> funMake() {
        return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Access>, tom.library.enumerator.Enumeration<Access>>() {
            // Returns a one-element enumeration of the shared instance whatever enumeration is
            // passed in.
            public tom.library.enumerator.Enumeration<Access> apply(tom.library.enumerator.Enumeration<Access> e) {
                return tom.library.enumerator.Enumeration.singleton(make());
            }
        };
    }

}
