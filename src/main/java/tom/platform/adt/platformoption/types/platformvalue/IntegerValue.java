/*
 * Represents an option value that holds a plain int as a maximally shared term. make writes the
 * int and its hash into the static prototype and asks the factory for the stored equal term, so
 * each int value maps to one object. Because the int is not a term, traversals see it wrapped in a
 * fresh VisitableBuiltin, and the setters unwrap it before calling make. The remaining methods
 * print, order, convert to and from ATerm and enumerate the values.
 */
package tom.platform.adt.platformoption.types.platformvalue;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;
import tom.platform.adt.platformoption.PlatformOptionAbstractType;
import tom.platform.adt.platformoption.types.PlatformValue;

/**
 * An option value holding an int.
 */
public final class IntegerValue extends PlatformValue implements Visitable {
  private IntegerValue() {}
  private int hashCode;
  private static String symbolName = "IntegerValue";
  public boolean isIntegerValue() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static IntegerValue gomProto = new IntegerValue();
  /**
   * A primitive, so equivalent compares it by value and the child needs no interning or sharing.
   */
  private int _IntegerValue;

  public static IntegerValue make(int _IntegerValue) {
    // The prototype is overwritten on every call and is only the lookup key.
    gomProto.initHashCode(_IntegerValue);
    return (IntegerValue) factory.build(gomProto);
  }

  private void init(int _IntegerValue, int hashCode) {
    this._IntegerValue = _IntegerValue;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _IntegerValue) {
    this._IntegerValue = _IntegerValue;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "IntegerValue";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    IntegerValue clone = new IntegerValue();
    clone.init(_IntegerValue, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("IntegerValue(");
    buffer.append(_IntegerValue);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    IntegerValue tco = (IntegerValue) ao;
    // After the constructor names match, values compare numerically: IntegerValue(3) against
    // IntegerValue(5) gives -1, and any IntegerValue against a StringValue gives a negative result
    // because "I" < "S".
    if(_IntegerValue != tco._IntegerValue) {
      return (_IntegerValue < tco._IntegerValue) ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hash codes decide first, then the symbol and the children.
    if(hashCode != ao.hashCode()) {
      // Unlike compareToLPO, a hash difference decides first here, so IntegerValue(3) need not
      // sort before IntegerValue(5).
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    IntegerValue tco = (IntegerValue) ao;
    if(_IntegerValue != tco._IntegerValue) {
      return (_IntegerValue < tco._IntegerValue) ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof IntegerValue) {
      IntegerValue peer = (IntegerValue) obj;
      // Strings are interned and children shared, so identity is enough.
      return _IntegerValue == peer._IntegerValue;
    }
    return false;
  }

  public int getIntegerValue() {
    return _IntegerValue;
  }

  public PlatformValue setIntegerValue(int set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Builds the unquoted IntegerValue application over an ATermInt, so 7 becomes IntegerValue(7).
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeInt(getIntegerValue())});
  }

  public static PlatformValue fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted symbol with this name is a string, not this constructor.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // convertATermToInt is an inherited helper that reads the single argument as an int.
        return make(convertATermToInt(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // Each call creates a new wrapper, so two calls return objects that are not ==, and callers
      // must compare them through getBuiltin.
      case 0: return new VisitableBuiltin<Integer>(_IntegerValue);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The builtin is cast to Integer and unboxed; another type throws ClassCastException, and a
      // null builtin throws NullPointerException.
      case 0: return make((Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Only a one-element array holding a VisitableBuiltin is accepted; any other shape throws
    // IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof VisitableBuiltin) {
      return make((Integer) ((VisitableBuiltin) children[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<Integer>(_IntegerValue)};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -303281920;
    c = getArity();
    // The int is added straight to a, so IntegerValue(0) and IntegerValue(1) enter the mix one
    // apart, and the rounds spread that difference into c.
    a += _IntegerValue;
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

  /** Curried: the enumerations of the slots, in order, give the enumeration of IntegerValue. */
  public static F<Enumeration<java.lang.Integer>, Enumeration<PlatformValue>> funMake() {
    // Each Integer in the argument enumeration maps through make to exactly one IntegerValue.
    return new F<Enumeration<java.lang.Integer>, Enumeration<PlatformValue>>() {
      public Enumeration<PlatformValue> apply(final Enumeration<java.lang.Integer> e0) {
        Enumeration<F<java.lang.Integer, PlatformValue>> fs = Enumeration.singleton((F<java.lang.Integer, PlatformValue>) new F<java.lang.Integer, PlatformValue>() {
            public PlatformValue apply(final java.lang.Integer t0) {
              return make(t0);
            }
        });
        // pay: the constructor adds one to the size
        return Enumeration.apply(fs, e0).pay();
      }
    };
  }

}
