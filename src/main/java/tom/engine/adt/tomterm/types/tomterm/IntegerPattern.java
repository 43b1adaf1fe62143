/*
 * Builds immutable IntegerPattern nodes holding one primitive int, created only through make so
 * equal values can be shared. make fills the static prototype gomProto with the value and its
 * mixed hash and passes it to factory.build; duplicate supplies an independent copy. The int is
 * not itself a Visitable, so traversal code sees it wrapped in a VisitableBuiltin and the child
 * setters unwrap it again before calling make. ATerm conversion stores the value as an ATerm
 * integer, and funMake turns an enumeration of Integers into one of nodes.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Implementation of IntegerPattern[value:int].
 */
public final class IntegerPattern extends TomTerm implements Visitable {
  private static String symbolName = "IntegerPattern";

  private IntegerPattern() {}
  /**
   * Set once by initHashCode or copied by init; never recomputed afterwards.
   */
  private int hashCode;
  /**
   * Prototype reused and overwritten by every make call; it serves only as the argument to
   * factory.build.
   */
  private static IntegerPattern gomProto = new IntegerPattern();

  public static IntegerPattern make(int _value) {
    gomProto.initHashCode(_value);
    return (IntegerPattern) factory.build(gomProto);
  }

  private void init(int _value, int hashCode) {
    this._value = _value;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _value) {
    this._value = _value;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "IntegerPattern";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies both the value and the cached hash so the copy does not depend on later changes to
   * gomProto.
   */
  public SharedObject duplicate() {
    IntegerPattern clone = new IntegerPattern();
    clone.init(_value, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("IntegerPattern(");
    buffer.append(_value);
    buffer.append(")");
  }

  /**
   * Symbol name decides first; for two IntegerPatterns the smaller value comes first.
   */
  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    IntegerPattern tco = (IntegerPattern) ao;
    if(_value != tco._value) {
      // Uses a comparison instead of subtraction, which would wrap for operands far apart, for
      // example Integer.MIN_VALUE minus 1.
      return _value < tco._value ? -1 : 1;
    }
    // Reached only when both values are equal yet the objects differ.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hash orders nodes before their values do, so 3 may sort after 7 when its hash is
    // larger.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    IntegerPattern tco = (IntegerPattern) ao;
    if(_value != tco._value) {
      return _value < tco._value ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof IntegerPattern) {
      IntegerPattern peer = (IntegerPattern) obj;
      // Primitive values, so == compares the numbers themselves.
      return _value==peer._value;
    }
    return false;
  }

  public boolean isIntegerPattern() {
    return true;
  }

  public int getvalue() {
    return _value;
  }

  public TomTerm setvalue(int set_arg) {
    return make(set_arg);
  }

  private int _value;

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // A non-null superclass result is returned unchanged; otherwise the value becomes an ATerm
    // integer under an unquoted arity-1 symbol.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {atermFactory.makeInt(getvalue())});
  }

  /**
   * Returns null unless the converted term is an unquoted application named "IntegerPattern"; its
   * first argument is turned into an int by convertATermToInt.
   */
  public static TomTerm fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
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
      // A new wrapper is created on each call, so two calls return distinct objects holding the
      // same Integer.
      case 0: return new VisitableBuiltin<Integer>(_value);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The visitor must pass back a VisitableBuiltin holding an Integer; its payload is unboxed
      // to int for make.
      case 0: return make(((VisitableBuiltin<Integer>) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()
        && children[0] instanceof VisitableBuiltin) {
      return make(((VisitableBuiltin<Integer>) children[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = new VisitableBuiltin<Integer>(_value);
    return children;
  }

  /**
   * a starts from a fixed constant plus the raw value, so value 5 gives 0x9e3779b9 + 5 =
   * 0x9e3779be before mixing; b is a seed fixed for this constructor, c is the arity 1, and the
   * nine rounds of wrapping subtract, shift and xor produce the result in c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 680301056;
    c = getArity();
    a += _value;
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
   * Maps each enumerated Integer through make, unboxing with intValue, by applying a singleton
   * enumeration of the constructor to e1; the result goes through pay().
   */
  public static F<Enumeration<Integer>, Enumeration<TomTerm>> funMake() {
    return new F<Enumeration<Integer>, Enumeration<TomTerm>>() {
      public Enumeration<TomTerm> apply(final Enumeration<Integer> e1) {
        return Enumeration.apply(Enumeration.singleton(new F<Integer, TomTerm>() {
          public TomTerm apply(final Integer t1) {
            return make(t1.intValue());
          }
        }), e1).pay();
      }
    };
  }

}
