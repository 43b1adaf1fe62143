/*
 * Represents the empty GomClassList as one shared leaf with no children. Static initialization
 * computes a fixed hash and then registers a single prototype with factory.build. make, fromTerm
 * and funMake all return that instance, and comparison, ATerm output and the Visitable accessors
 * treat the node as arity 0.
 */
package tom.gom.adt.objects.types.gomclasslist;

import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

/**
 * The shared empty GomClassList. Exactly one instance exists, so it can be compared by reference.
 */
public final class EmptyConcGomClass extends ConcGomClass
                        implements Visitable {
  private static String symbolName = "EmptyConcGomClass";

  private EmptyConcGomClass() {
  }
  /**
   * Static fields initialize in textual order, so this hash is already set when the prototype
   * below is passed to factory.build.
   */
  private static int hashCode = hashFunction();
  
  /**
   * Holds the instance returned by factory.build for a fresh node; make, fromTerm and funMake all
   * hand back this one object.
   */
  private static EmptyConcGomClass gomProto = 
    (EmptyConcGomClass) factory.build(new EmptyConcGomClass());

  public static EmptyConcGomClass make() {
    return gomProto;
  }

  

  public String symbolName() {
    return "EmptyConcGomClass";
  }

  private static  int getArity() {
     return 0;
  }

  /**
   * Returns itself rather than a copy, since the node carries no state to copy.
   */
  public SharedObject duplicate() {
    return this;
  }

  public int compareToLPO(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;

    if (ao == this)
      return 0;

    // Past the identity check, only symbol order can separate the two; a different object with the
    // same symbol name reaches the throw.
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
  
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;

    if(ao == this) {
      return 0; 
    }

    // Orders by hash first, so whenever the hashes differ the result follows hash values rather
    // than symbol names.
    if (this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }

    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
  
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Any EmptyConcGomClass is equivalent, because the node has no fields.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyConcGomClass) {
      return true ;
    } 
    return false;
  }

  public boolean isEmptyConcGomClass() {
    return true ;
  }

  public aterm.ATerm toATerm() {
    // A non-null result from the superclass takes precedence; otherwise an arity-0, unquoted
    // application named after the symbol is built.
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    
    res = atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] {});
    
    return res;
  }

  
  public static tom.gom.adt.objects.types.GomClassList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs first; only an unquoted application whose name matches symbolName maps
    // back to the singleton, and every other term yields null.
    trm = atConv.convert(trm);

    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    
    return null;
  } 

  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable child) {
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted, and the result is this same instance.
    if (children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new tom.library.sl.Visitable[0];
    return children;
  }

  /**
   * Runs the mix over a fixed seed pair with c set to the arity 0, so the result is a constant
   * computed once at class load.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = 0x87bd3e00;
    c = getArity();
    // ---- mix(a, b, c);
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

  /**
   * Ignores its argument: whatever enumeration is passed in, the result enumerates just the shared
   * empty list.
   */
  public static F<Enumeration<tom.gom.adt.objects.types.GomClassList>,Enumeration<tom.gom.adt.objects.types.GomClassList>> funMake() {
    return new F<Enumeration<tom.gom.adt.objects.types.GomClassList>, Enumeration<tom.gom.adt.objects.types.GomClassList>> () {
      public  Enumeration<tom.gom.adt.objects.types.GomClassList> apply( Enumeration<tom.gom.adt.objects.types.GomClassList> e) {
        return Enumeration.singleton(EmptyConcGomClass.make());
      }
    };
  }
  

}
