/*
 * Represents one fixed, argument-free local-variable path as a single shared instance. The
 * instance is built through the factory once, at class load. make always hands back that object,
 * and duplicate returns itself. Hashing, comparison, equivalence and ATerm conversion treat every
 * instance of the class as the same term, and the visitor methods report no children.
 */
package tom.library.adt.bytecode.types.localvariable;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyPathLocalVariable extends PathLocalVariable implements Visitable  {

  /**
   * Kept static so that fromTerm can match an application's name without an instance.
   */
  private static String symbolName = "EmptyPathLocalVariable";

  private EmptyPathLocalVariable() {}
  /**
   * Static initializers run in textual order, so this hash is already set when gomProto is built
   * on the next line; swapping the two would let the factory see a hash of 0.
   */
  private static int hashCode = hashFunction();
  private static EmptyPathLocalVariable gomProto = (EmptyPathLocalVariable) EmptyPathLocalVariable.factory.build(new EmptyPathLocalVariable());

  public static EmptyPathLocalVariable make() {
    return gomProto;
  }

  public String symbolName() {
    return "EmptyPathLocalVariable";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    return this;
  }

  /**
   * Names decide first; two distinct objects of this class have equal names and reach the
   * exception.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) {
      return 0;
    }

    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by the precomputed hash before the name, so the order follows hash values, not meaning.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) {
      return 0;
    }

    if (this.hashCode() != ao.hashCode()) {
      return this.hashCode() < ao.hashCode() ? -1 : 1;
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
   * The class has no fields, so any instance of it counts as the same term.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyPathLocalVariable) {
      return true;
    }

    return false;
  }

  public boolean isEmptyPathLocalVariable() {
    return true;
  }

  /**
   * A non-null term from the superclass takes precedence; otherwise an unquoted application of
   * arity 0 named by symbolName is built.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    } else {
      return atermFactory.makeAppl(atermFactory.makeAFun(this.symbolName(), getArity(), false), new ATerm[] { });
    }
  }

  /**
   * After conversion, only an unquoted application with this exact name yields the shared
   * instance; its argument count is not checked, and anything else gives null.
   */
  public static tom.library.adt.bytecode.types.LocalVariable fromTerm(ATerm trm, ATermConverter atConv) {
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
    return getChildren().length;
  }

  public  Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * There are no children, so every index is out of range.
   */
  public  Visitable setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  /**
   * Only an empty array is accepted, and the result is this same instance.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == this.getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable[] getChildren() { return new Visitable[0];}


  
  /**
   * Mixes the constant b and the arity 0 through nine subtract-and-xor-shift rounds; nothing else
   * goes in, so the value is the same on every run.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 150481664;
    c = getArity();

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
   * Builds the enumeration of this term from the enumeration of its arguments */
  public static F<Enumeration<tom.library.adt.bytecode.types.LocalVariable>, Enumeration<tom.library.adt.bytecode.types.LocalVariable>> funMake() {
    return new F<Enumeration<tom.library.adt.bytecode.types.LocalVariable>, Enumeration<tom.library.adt.bytecode.types.LocalVariable>>() {
      public Enumeration<tom.library.adt.bytecode.types.LocalVariable> apply(final Enumeration<tom.library.adt.bytecode.types.LocalVariable> e) {
        // The argument enumeration is ignored because this constructor takes no arguments; the
        // result enumerates just the shared instance.
        return Enumeration.<tom.library.adt.bytecode.types.LocalVariable>singleton(EmptyPathLocalVariable.make());
      }
    };
  }

}
