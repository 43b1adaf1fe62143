/*
 * Models the VARARGS access flag as a stateless singleton of the Access sort. Class initialisation
 * computes a constant hash and then registers the prototype with the factory, and every
 * constructor-like entry point returns that object. Comparison, printing and ATerm conversion use
 * only the fixed name and an arity of zero.
 */
package tom.library.adt.bytecode.types.access;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Access;
import tom.library.sl.Visitable;

public final class VARARGS extends Access implements tom.library.sl.Visitable {
  private static  String symbolName = "VARARGS";

  private VARARGS() {}
  /**
   * Initialised ahead of gomProto, so the hash is already set if the factory calls hashCode()
   * during build.
   */
  private static int hashCode = hashFunction();
  /**
   * The object returned by the factory, not the fresh one, is kept and served by make.
   */
  private static  VARARGS gomProto = (VARARGS) VARARGS.factory.build(new VARARGS());
  public static VARARGS make() {
    return gomProto;
  }

  public String symbolName() {
    return "VARARGS";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    return this; 
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("VARARGS(");
    buffer.append(")");
  }

  /**
   * Uses only symbol names: VARARGS against VOLATILE is negative, since at the second character
   * 'A' precedes 'O'. A distinct object with the same name throws.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao  = (BytecodeAbstractType) o;
    if(ao == this) {                                                                            
      return 0;                                                                                 
    }                                                                                           
    int symbCmp = symbolName().compareTo(ao.symbolName());                                      
    if(symbCmp != 0) {                                                                          
      return symbCmp;                                                                           
    }                                                                                           
    throw new RuntimeException("Unable to compare");
  }

  /**
   * A hash difference settles the order before names are consulted. Distinct objects with equal
   * hash and name cause an exception.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao  = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof VARARGS) {
      return true;
    }
    return false;
  }

  public boolean isVARARGS() {
    return true;
  }

  /**
   * Prefers the superclass's term when it is non-null, otherwise produces an unquoted application
   * with no arguments, matching what fromTerm recognises.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { });
  }

  /**
   * The term is converted first. A quoted name or a non-application gives null, and the argument
   * count is not checked.
   */
  public static Access fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())
          && !appl.getAFun().isQuoted()) {
        return make();
      }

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
  /**
   * Accepts only a zero-length array, returning the singleton. Any other length throws, and null
   * fails when its length is read.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()) {
      return make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    return children;
  }

  /**
   * Built entirely from constants, so it returns the same value on every call. The second seed is
   * what distinguishes this class's hash from TRANSIENT and VOLATILE.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xf5707300;
    c = getArity();
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a <<  8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >>  5);
    a -= b; a -= c; a ^= (c >>  3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }

  /**
   * Builds a function returning the singleton enumeration of VARARGS.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<Access>, tom.library.enumerator.Enumeration<Access>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Access>,tom.library.enumerator.Enumeration<Access>>() {
      // The argument is unused, and each call returns a singleton enumeration holding the shared
      // VARARGS.
      public tom.library.enumerator.Enumeration<Access> apply(tom.library.enumerator.Enumeration<Access> e) {
        return tom.library.enumerator.Enumeration.singleton(VARARGS.make());
      }
    };
  }
}
