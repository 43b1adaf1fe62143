/*
 * Represents one fixed Status value with no arguments, kept as a single shared instance. The
 * prototype is built once through the factory and make always returns it, so every use sees the
 * same object. Ordering, ATerm conversion and the visitor accessors all treat it as a leaf with
 * zero children. fromTerm and funMake, the ways in from an ATerm or an enumeration, both end in
 * make.
 */
package tom.gom.adt.symboltable.types.status;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.symboltable.SymbolTableAbstractType;
import tom.gom.adt.symboltable.types.Status;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final  class SRefreshPoint extends Status implements Visitable  {
  private  SRefreshPoint() {}
  private static String symbolName = "SRefreshPoint";

  /**
   * Static fields initialise in textual order, so hashCode is set before proto is built and
   * hashCode() already returns the mixed value at that point.
   */
  private static int hashCode = hashFunction();
  private static  SRefreshPoint proto = (SRefreshPoint) SRefreshPoint.factory.build(new SRefreshPoint());

  public static  SRefreshPoint make() {
    return proto;
  }

  public String symbolName() {
    return "SRefreshPoint";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    return this;
  }
    
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("SRefreshPoint");
    buffer.append("()");
  }

  /**
   * A zero-arity term can differ only by symbol name: a node of another kind orders by name, and a
   * distinct object with the same name throws instead of returning 0.
   */
  public int compareToLPO(Object o) {
    SymbolTableAbstractType ao = (SymbolTableAbstractType)o;
    if(ao == this) {
      return 0;
    }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp!=0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash codes are compared first, so the order follows the hash; the name decides only on a hash
   * tie.
   */
  public int compareTo(Object o) {
    SymbolTableAbstractType ao = (SymbolTableAbstractType)o;
    if(ao == this) {
      return 0;
    }
    if (this.hashCode() != ao.hashCode()) {
      return this.hashCode()<ao.hashCode()?-1:1;
    } else

    {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp!=0) {
        return symbCmp;
      }
      throw new RuntimeException("Unable to compare");
    }

  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof SRefreshPoint) {
      return true;
    }
    return false;
  }

  public boolean isSRefreshPoint()  {
    return true;
  }

  public  ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{});
  }

  /**
   * The converter runs before matching; a non-application, another name or a quoted function
   * symbol gives null rather than an exception.
   */
  public static Status fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if( symbolName.equals(appl.getName()) && !(appl.getAFun().isQuoted() ) ) {
        return  SRefreshPoint.make();
      }
    }
    return null; // because ifAppl fails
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
  /**
   * Only an empty array is accepted, giving back the shared instance; any other length throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()) {
      return (SRefreshPoint) SRefreshPoint.make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] array = {};
    return array;
  }
  /**
   * Mixes the per-type constant in b with the arity (0) in c by subtract, shift and xor rounds; no
   * instance data is read, so it runs once statically.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xe710e300;
    c = SRefreshPoint.getArity();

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
 * The argument enumeration is ignored; the result is always a one-element enumeration of the
 * shared instance.
 */
public static F<Enumeration<tom.gom.adt.symboltable.types.Status>, Enumeration<tom.gom.adt.symboltable.types.Status>> funMake() {
    return new F<Enumeration<tom.gom.adt.symboltable.types.Status>, Enumeration<tom.gom.adt.symboltable.types.Status>>() {
      public Enumeration<tom.gom.adt.symboltable.types.Status> apply(Enumeration<tom.gom.adt.symboltable.types.Status> e) {
        return  Enumeration.singleton(tom.gom.adt.symboltable.types.status.SRefreshPoint.make());
      }
    };
      }


}
