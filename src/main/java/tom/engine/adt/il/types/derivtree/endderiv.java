/*
 * Represents endderiv, a DerivTree with no children, kept as one instance. The class builds it
 * once through factory.build when it loads; make returns that object, and duplicate returns the
 * same object. Its hash is likewise computed once, from constants and arity 0. No index is valid
 * for the Visitable child methods, and toATerm and fromTerm map the node to and from an unquoted
 * zero-argument application named endderiv.
 */
package tom.engine.adt.il.types.derivtree;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.DerivTree;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class endderiv extends DerivTree implements Visitable  {
  private static String symbolName = "endderiv";
  

  private endderiv() {}
  /**
   * Declared before gomProto: static initializers run in textual order, so the hash is already set
   * if factory.build reads hashCode while building the instance.
   */
  private static int hashCode = hashFunction();
  /**
   * Built once when the class loads, and make returns this object on every call.
   */
  private static endderiv gomProto = (endderiv) factory.build(new endderiv());
  public static  endderiv make() {
    
    return gomProto;

  }

  @Override
  public String symbolName() {
    return "endderiv";
  }
    
  private static int getArity() {
    return 0;
  }
  
  /**
   * Returning this is enough because the node carries no per-instance state to copy.
   */
  public SharedObject duplicate() {
    return this;
  }

  @Override
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("endderiv(");
    buffer.append(")");
  }

  /**
   * With no children, only the symbol name can separate this node from nodes of other symbols.
   */
  @Override
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares cached hashes first, then symbol names; there are no children to fall back on.
   */
  @Override
  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if (this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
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
   * Any endderiv counts as equivalent, since there are no children to compare.
   */
  @Override
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof endderiv) {
      return true;
    }
    return false;
  }
  @Override
  public boolean isendderiv() {
    return true;
     
  }

  
            
  /**
   * A non-null superclass result takes precedence; otherwise it builds an unquoted application
   * with arity 0 and an empty argument array.
   */
  @Override
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    
    return atermFactory.makeAppl(
      atermFactory.makeAFun(
        this.symbolName(),
        this.getArity(),
        false
      ),
      new aterm.ATerm[] {
   }
    );
  }

  /**
   * After conversion, an unquoted application named endderiv yields the single instance without
   * reading any argument; anything else yields null.
   */
  public static DerivTree fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        
        return  make(
);
      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * There is no valid index, so every call throws.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts only an empty array and returns the single instance; any other length throws
   * IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == this.getChildCount()) {
      return make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    Visitable[] stored = new Visitable[] {};
    return stored;
  }
  /**
   * Static and child-free: only two fixed constants and arity 0 are mixed, so it returns the same
   * value each time it runs.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = -720408320;
    c = getArity();

    a -= b;  a -= c;  a ^= (c >> 13);
    b -= c;  b -= a;  b ^= (a << 8);
    c -= a;  c -= b;  c ^= (b >> 13);
    a -= b;  a -= c;  a ^= (c >> 12);
    b -= c;  b -= a;  b ^= (a << 16);
    c -= a;  c -= b;  c ^= (b >> 5);
    a -= b;  a -= c;  a ^= (c >> 3);
    b -= c;  b -= a;  b ^= (a << 10);
    c -= a;  c -= b;  c ^= (b >> 15);

    return c;
  }
  /**
   * The argument e is ignored; the result is a singleton enumeration holding the one instance.
   */
  public static F<tom.library.enumerator.Enumeration<DerivTree>,tom.library.enumerator.Enumeration<DerivTree>> funMake() {
    return new F<tom.library.enumerator.Enumeration<DerivTree>,tom.library.enumerator.Enumeration<DerivTree>>() {
      public tom.library.enumerator.Enumeration<DerivTree> apply(final tom.library.enumerator.Enumeration<DerivTree> e) {
        return tom.library.enumerator.Enumeration.singleton(endderiv.make());
      }
    };
  }    
}
