/*
 * Represents an access path with no steps as one shared instance of a PathAccess subtype, built by
 * the inherited factory at class load and returned by make(). It converts to and from an unquoted
 * zero-arity ATerm application. Its child accessors derive everything from an always-empty
 * getChildren() array, so visitors see a leaf.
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

/**
 * No accessPath
 */

public  final class EmptyPathAccess extends PathAccess implements Visitable {

    private static String symbolName = "EmptyPathAccess";

    
    private EmptyPathAccess() {}

    /**
     * Declared before gomProto, so the hash exists when the factory builds the instance during
     * static initialization.
     */
    private static int hashCode = hashFunction();

    /**
    * @return the unique instance
    */
    public static EmptyPathAccess make() {
        return gomProto;
    }
    
    private static EmptyPathAccess gomProto = (EmptyPathAccess) EmptyPathAccess.factory.build(new EmptyPathAccess());

    public String symbolName() {
        return "EmptyPathAccess";
    }

    private static int getArity() {
        return 0;
    }

    public SharedObject duplicate() {
        return this;
    }


    @Override
    public int compareToLPO(Object o) {
        BytecodeAbstractType ao = (BytecodeAbstractType) o;
        if (ao == this) {
            return 0;
        }
        // Comparison is by symbol name alone; a non-identical object with this same name throws.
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
    // A lower hash sorts first regardless of name; names break ties, and an unbroken tie throws.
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
    if (obj instanceof EmptyPathAccess) {
      return true;
    } else {
      return false;
    }
  }
  

    /**
    * returns true for the EmptyPathAccess symbol
    */
    public boolean isEmptyPathAccess() {
        return true;
    }
    

    public ATerm toATerm() {
        // A term supplied by the superclass takes priority over building a fresh application.
        ATerm res = super.toATerm();
        if (res != null) {
            return res;
        }

        return atermFactory.makeAppl(
            atermFactory.makeAFun(symbolName(), getArity(), false),new ATerm[]{}
        );
    }
    
    public static Access fromTerm(ATerm trm, ATermConverter atConv) {
        // The converted term must be an ATermAppl named EmptyPathAccess with an unquoted function
        // symbol to yield the singleton; otherwise the result is null.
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
        // Derived from the empty array, so this is 0.
        return getChildren().length;
    }
    
    public  Visitable getChildAt(int index) {
        // Indexing the empty array throws ArrayIndexOutOfBoundsException, a subclass of
        // IndexOutOfBoundsException, for every index.
        return getChildren()[index];
    }

    public Visitable setChildAt(int index, Visitable v) {
        throw new IndexOutOfBoundsException();
    }

    public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
        // Only a zero-length array is accepted, and the same object is returned unchanged.
        if (children.length == this.getChildCount()) {
            return this;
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
        // Constructor-specific seed; c begins at the arity 0, so in round one only a -= b changes
        // a.
        b = 0x85e0fe00;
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
    * returns an enumeration for the constructor EmptyPathAccess
    */

    public static F<Enumeration<Access>, Enumeration<Access>> funMake() {
        return new F<Enumeration<Access>, Enumeration<Access>>() {
            // Ignores e and yields an enumeration of exactly the one empty path.
            public Enumeration<Access> apply(Enumeration<Access> e) {

                return Enumeration.singleton(EmptyPathAccess.make());
            }
        };
    }
        }
