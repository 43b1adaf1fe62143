/*
 * Represents the constant FalseTL of sort Expression as a single shared object. The static
 * initialiser computes the hash from arity zero, builds the prototype through the inherited
 * factory, and keeps the result. make, setChildren, fromTerm and the enumeration all return that
 * one instance. Having no children, it reports a child count of zero and throws
 * IndexOutOfBoundsException for any index. In ATerm form it is an unquoted function symbol of
 * arity 0.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Constant FalseTL of sort Expression; exactly one shared instance exists.
 */
public final class FalseTL extends tom.engine.adt.tomexpression.types.Expression implements Visitable {
  /**
   * Static copy of the name that fromTerm matches against; symbolName() returns the same text as a
   * literal.
   */
  private static String symbolName = "FalseTL";

  private FalseTL() {}
  /**
   * Static because the term has no fields: every FalseTL shares one hash, fixed once by
   * hashFunction.
   */
  private static int hashCode;
  static {
    // Must run before gomProto is built below, since the factory reads hashCode when storing it.
    hashCode = hashFunction();
  }
  /**
   * The cast result of factory.build is what make hands out, so later calls to make allocate
   * nothing.
   */
  private static FalseTL gomProto = (FalseTL) factory.build(new FalseTL());

  public static FalseTL make() {
    return gomProto;
  }

  public String symbolName() {
    return "FalseTL";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * Returning this is enough here, since there are no fields to copy.
   */
  public SharedObject duplicate() {
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("FalseTL(");
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    // Reached only when ao has the same symbol name yet is a different object.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType) o;
    if(ao == this) { return 0; }
    // Uses < rather than subtraction, so the sign cannot overflow; against another Expression
    // constructor the hashes decide unless they tie.
    if(hashCode != ao.hashCode()){
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    return obj instanceof FalseTL;
  }

  public boolean isFalseTL() {
    return true;
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // Used only when super.toATerm() yields null: an unquoted symbol named FalseTL with arity 0
    // and an empty argument array.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new ATerm[]{});
  }

  public static tom.engine.adt.tomexpression.types.Expression fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first; the result must be an application with this name and an unquoted
    // symbol, otherwise null is returned.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    return null;
  }

  public int getChildCount() { return 0; }

  public Visitable getChildAt(int index) {
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted, and it yields the shared instance, not a new one.
    if(children.length == getChildCount()) {
      return make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1577141504;
    // With c starting at arity 0 and fixed seeds in a and b, the result is the same constant on
    // every run.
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

  /**
   * The enumeration holding the single FalseTL term; the argument is ignored.
   */
  public static F<Enumeration<tom.engine.adt.tomexpression.types.Expression>,Enumeration<tom.engine.adt.tomexpression.types.Expression>> funMake() {
    return new F<Enumeration<tom.engine.adt.tomexpression.types.Expression>,Enumeration<tom.engine.adt.tomexpression.types.Expression>>() {
      public Enumeration<tom.engine.adt.tomexpression.types.Expression> apply(final Enumeration<tom.engine.adt.tomexpression.types.Expression> e) {
        return Enumeration.singleton((tom.engine.adt.tomexpression.types.Expression) make());
      }
    };
  }

}
