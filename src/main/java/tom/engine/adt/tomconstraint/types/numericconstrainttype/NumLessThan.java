/*
 * Defines the less-than kind of numeric constraint as one shared leaf value of
 * NumericConstraintType. Its prototype is built through the sharing factory as the class loads,
 * and make(), fromTerm and setChildren all return that single object. The ATerm, printing,
 * comparison and visitor methods treat it as a leaf with no children.
 */
package tom.engine.adt.tomconstraint.types.numericconstrainttype;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.NumericConstraintType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Implementation of NumLessThan; one shared instance.
 */
public final class NumLessThan extends NumericConstraintType implements Visitable {
  /**
   * Read by fromTerm to recognize the application name; it matches the literal returned by
   * symbolName().
   */
  private static String symbolName = "NumLessThan";

  private NumLessThan() {}
  /**
   * Must stay above gomProto: statics initialize in order, so the hash exists before factory.build
   * sees the new object.
   */
  private static int hashCode = hashFunction();
  /**
   * The only instance; the private constructor blocks others, and make() returns this one each
   * call.
   */
  private static NumLessThan gomProto = (NumLessThan) NumLessThan.factory.build(new NumLessThan());

  public static NumLessThan make() {
    return gomProto;
  }

  public String symbolName() {
    return "NumLessThan";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * The shared immutable instance stands in for its own copy.
   */
  public SharedObject duplicate() {
    return this;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("NumLessThan(");
    buffer.append(")");
  }

  /**
   * Orders by symbol name; a distinct object with the same name cannot be ranked and throws
   * RuntimeException.
   */
  public int compareToLPO(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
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
   * Hash values are compared before names, so the ordering follows hashes; names only resolve
   * equal hashes.
   */
  public int compareTo(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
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

  /**
   * No fields exist, so being a NumLessThan is enough for equivalence.
   */
  public final boolean equivalent(SharedObject obj) {
    return obj instanceof NumLessThan;
  }

  public boolean isNumLessThan() {
    return true;
  }

  /**
   * Falls back to an unquoted zero-arity application only when the superclass returns null.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {});
  }

  /**
   * Converts, then requires an unquoted application named NumLessThan, because quoted names denote
   * strings; other terms give null.
   */
  public static NumericConstraintType fromTerm(ATerm trm, ATermConverter atConv) {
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

  public Visitable getChildAt(int index) {
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  /**
   * Accepts only an empty array and then returns the shared instance; any child is out of range.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == 0) {
      return make();
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  /**
   * Mixes a fixed seed and the arity 0 through nine subtract-shift-xor rounds; computed once when
   * the class loads.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -893362176;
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
   * The function's argument is unused; the result enumerates only the shared instance.
   */
  public static F<Enumeration<NumericConstraintType>, Enumeration<NumericConstraintType>> funMake() {
    return new F<Enumeration<NumericConstraintType>, Enumeration<NumericConstraintType>>() {
      public Enumeration<NumericConstraintType> apply(Enumeration<NumericConstraintType> e) {
        return Enumeration.singleton((NumericConstraintType) make());
      }
    };
  }

}
