/*
 * Represents the empty code list as one instance: the static prototype is built through
 * factory.build when the class loads, and make always returns it. Its hash is a constant computed
 * from the arity alone. It has no children and converts to and from ATerm form.
 */
package tom.engine.adt.code.types.codelist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.CodeList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyconcCode extends concCode implements Visitable  {

  private  EmptyconcCode() {}
  private static String symbolName = "EmptyconcCode";

  /**
   * Static fields initialize in order, so this hash is already set when the next initializer
   * passes the prototype to factory.build.
   */
  private static int hashCode = hashFunction();
  private static EmptyconcCode gomProto = (EmptyconcCode) factory.build(new EmptyconcCode());
  public static EmptyconcCode make() {
    return gomProto;
  }

  private static int getArity() { return 0; }

  public String symbolName() {
    return "EmptyconcCode";
  }

  /**
   * Only one instance is built, so duplicate returns it instead of copying.
   */
  public SharedObject duplicate() {
    return this;
  }

  /**
   * With no fields to compare, only identity or a different symbol name decides the order.
   */
  @SuppressWarnings("unchecked") 
  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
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
   * Hash first, then symbol name, the same order ConsconcCode.compareTo uses.
   */
  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }

    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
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

  /**
   * Every EmptyconcCode is equivalent to every other, since there are no fields to compare.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyconcCode) {
      return true;
    } else {
      return false;
    }
  }
  public boolean isEmptyconcCode() {
    return true;
  }

  /**
   * Returns a ATerm representation of this term.
   */
  public ATerm toATerm() {
    // The list form from concCode is used when it is non-null; otherwise an application of the
    // symbol with no arguments is built.
    ATerm res = super.toATerm();
    if (res!=null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {});
  }

  /**
   * Returns a CodeList representation from a shared ATerm.
   */
  public static CodeList fromTerm(ATerm trm,ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make() ;
      }
    }
    return null;
  }

  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return ((Visitable[])getChildren())[index];
  }

  /**
   * There is no child to replace, so every index is out of range.
   */
  public Visitable setChildAt(int index,Visitable v) {
    throw new IndexOutOfBoundsException();
  }
  /**
   * Only an empty array is accepted, and then this same instance is returned.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  /**
   * Static because the class initializer needs the hash; with arity zero it depends only on the
   * two seed constants.
   */
  protected static int hashFunction() {
    int a, b, c;
    {
      a = (-0x61c88647);
      b = (1662857216);
      c = getArity();
    }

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
   * Ignores its argument and yields the enumeration holding only the empty list.
   */
  public static F<Enumeration<CodeList>, Enumeration<CodeList>> funMake() {
    return new F<Enumeration<CodeList>, Enumeration<CodeList>>() {
      public Enumeration<CodeList> apply(Enumeration<CodeList> e) {
        return Enumeration.singleton(EmptyconcCode.make());
      }
    };
  }


}
