/*
 * Gives the FINAL access flag a single, fieldless instance that the inherited factory creates when
 * the class loads; make() always returns it. toATerm and fromTerm map it to and from an unquoted
 * ATerm application with no arguments. The visitor methods report no children, and compareTo ranks
 * constructors by hash before name.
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

public  final class FINAL extends Access implements Visitable {

    private static String symbolName = "FINAL";

    
    private FINAL() {}

    /**
     * Must stay above gomProto, because statics run top to bottom, so hashCode() returns this
     * value rather than 0 if the build below calls it.
     */
    private static int hashCode = hashFunction();

    /**
    * @return the unique instance
    */
    public static FINAL make() {
        return gomProto;
    }
    
    private static FINAL gomProto = (FINAL) FINAL.factory.build(new FINAL());

    public String symbolName() {
        return "FINAL";
    }

    private static int getArity() {
        return 0;
    }

    public SharedObject duplicate() {
        return this;
    }

    @Override
    public void toStringBuilder(StringBuilder buffer) {
        buffer.append("FINAL(");
        buffer.append(")");
    }

    @Override
    public int compareToLPO(Object o) {
        BytecodeAbstractType ao = (BytecodeAbstractType) o;
        if (ao == this) {
            return 0;
        }
        // Constructors are ranked by name; reaching the throw needs a second object named FINAL
        // that is not this one.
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
    // Ranking by mixed hash first means the order is not alphabetical; name comparison matters
    // only on equal hashes.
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
    // Any FINAL instance matches because no fields exist to differ.
    if (obj instanceof FINAL) {
      return true;
    } else {
      return false;
    }
  }
  

    /**
    * returns true for the FINAL symbol
    */
    public boolean isFINAL() {
        return true;
    }
    

    public ATerm toATerm() {
        // The superclass result is returned when present; only a null result leads to building the
        // zero-arity application.
        ATerm res = super.toATerm();
        if (res != null) {
            return res;
        }

        return atermFactory.makeAppl(
            atermFactory.makeAFun(symbolName(), getArity(), false),new ATerm[]{}
        );
    }
    
    public static Access fromTerm(ATerm trm, ATermConverter atConv) {
        // Matching happens on the converted term: an unquoted application named FINAL returns the
        // singleton, and everything else returns null.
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
        // Accepts only an empty array, returning the singleton; a longer array throws, and null
        // throws NullPointerException.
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
        // Seed unique to this constructor; because c starts at the arity 0, the first round's c
        // terms are no-ops and a becomes a - b.
        b = 0xd6ac6d00;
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
    * returns an enumeration for the constructor FINAL
    */

    public static F<Enumeration<Access>, Enumeration<Access>> funMake() {
        return new F<Enumeration<Access>, Enumeration<Access>>() {
            // The incoming enumeration plays no part; the result holds just the FINAL instance.
            public Enumeration<Access> apply(Enumeration<Access> e) {

                return Enumeration.singleton(FINAL.make());
            }
        };
    }
        }
