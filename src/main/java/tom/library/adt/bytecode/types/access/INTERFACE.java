/*
 * Holds the INTERFACE access flag as one shared instance with no fields, produced by the inherited
 * factory during class loading and returned by make(). It renders as an unquoted zero-arity ATerm
 * application and is rebuilt from one by fromTerm. It acts as a leaf for visitors and orders
 * against other constructors by hash and then by name.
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

public  final class INTERFACE extends Access implements Visitable {

    private static String symbolName = "INTERFACE";

    
    private INTERFACE() {}

    /**
     * Initialized ahead of gomProto in declaration order, so the value is ready before the factory
     * builds the instance.
     */
    private static int hashCode = hashFunction();

    /**
    * @return the unique instance
    */
    public static INTERFACE make() {
        return gomProto;
    }
    
    /**
     * The instance the factory returns is the one make() hands out; the cast narrows it back to
     * INTERFACE.
     */
    private static INTERFACE gomProto = (INTERFACE) INTERFACE.factory.build(new INTERFACE());

    public String symbolName() {
        return "INTERFACE";
    }

    private static int getArity() {
        return 0;
    }

    public SharedObject duplicate() {
        return this;
    }

    @Override
    public void toStringBuilder(StringBuilder buffer) {
        buffer.append("INTERFACE(");
        buffer.append(")");
    }

    @Override
    public int compareToLPO(Object o) {
        BytecodeAbstractType ao = (BytecodeAbstractType) o;
        if (ao == this) {
            return 0;
        }
        // Name order decides against other constructors; a distinct object also named INTERFACE
        // ends in the throw.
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
    // A constructor whose hash is smaller than this one's sorts before it, whatever its name;
    // names count only when hashes match.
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
    if (obj instanceof INTERFACE) {
      return true;
    } else {
      return false;
    }
  }
  

    /**
    * returns true for the INTERFACE symbol
    */
    public boolean isINTERFACE() {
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
        // A term counts only if, after conversion, it is an ATermAppl named INTERFACE whose
        // function symbol is unquoted; then the singleton is returned, else null.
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
        // There are no child slots, so every index throws.
        switch(index) {
    
      default: throw new IndexOutOfBoundsException();
        }
    }

    public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
        // An empty array gives back the singleton; a non-empty one throws.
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
        // Per-constructor seed; the arity 0 in c contributes nothing in the first round, leaving a
        // equal to a - b.
        b = 0x4e320300;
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
    * returns an enumeration for the constructor INTERFACE
    */

    public static F<Enumeration<Access>, Enumeration<Access>> funMake() {
        return new F<Enumeration<Access>, Enumeration<Access>>() {
            // The argument is unused; the enumeration contains only the INTERFACE instance.
            public Enumeration<Access> apply(Enumeration<Access> e) {

                return Enumeration.singleton(INTERFACE.make());
            }
        };
    }
        }
