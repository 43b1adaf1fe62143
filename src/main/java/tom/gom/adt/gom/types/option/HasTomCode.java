/*
 * Represents an Option term that holds one boolean flag. It is built the same way as other shared
 * terms: make writes the flag and its hash into a static prototype and passes it to factory.build.
 * The flag is written as 1 or 0 in text and as an ATerm integer, is read back through
 * convertATermToBoolean, and is exposed to traversal as a boxed Boolean. Both comparisons put
 * false before true once the earlier keys tie.
 */
package tom.gom.adt.gom.types.option;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children Value. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class HasTomCode extends Option implements Visitable  {
  
  private static String symbolName = "HasTomCode";

  /**
   * Fixed when the term is built; since it depends only on the flag, just two distinct values
   * occur.
   */
  private int hashCode;
  private HasTomCode() {}
  /**
   * Reusable key object; make overwrites it on every call, so it holds only the latest flag.
   */
  private static HasTomCode gomProto = new HasTomCode();
  private boolean _Value;

   /**
  * Constructor that builds a term rooted by HasTomCode
  *
  * @return a term rooted by HasTomCode
  */
  public static HasTomCode make(boolean _Value) {

    // The flag is set before the hash because hashFunction reads _Value.
    gomProto.initHashCode(_Value);
    return (HasTomCode) factory.build(gomProto);

  }

  /**
   * Used by duplicate to copy the flag and the hash that was already computed for it.
   */
  private void init(boolean _Value, int hashCode) {
    this._Value = _Value;
    this.hashCode = hashCode;
  }
  private void initHashCode(boolean _Value) {
    this._Value = _Value;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "HasTomCode";
  }

  private int getArity() {
    return 1;
  }

  /**
  * Duplicates this term, sharing its subterms
  *
  * @return a duplicated term
  */
  public SharedObject duplicate() {
    // Copying into a new object keeps the copy unchanged when later make calls overwrite the
    // prototype.
    HasTomCode clone = new HasTomCode();
    clone.init(_Value, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("HasTomCode(");
    // Prints the flag as a number, for example HasTomCode(1) for true, matching the integer used
    // in toATerm.
    buffer.append(_Value ? 1 : 0);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    HasTomCode tco = (HasTomCode) ao;
    // false sorts before true: (false, true) gives -1, (true, false) gives 1, and equal flags give
    // 0 and fall through to the throw.
    int _ValueCmp = (_Value == tco._Value) ? 0 : ((!_Value && tco._Value) ? -1 : 1);
    if (_ValueCmp != 0) { return _ValueCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    // The hash decides first, so the order follows hash values rather than the flag; only equal
    // hashes reach the symbol and flag checks.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    HasTomCode tco = (HasTomCode) ao;
    int _ValueCmp = (_Value == tco._Value) ? 0 : ((!_Value && tco._Value) ? -1 : 1);
    if (_ValueCmp != 0) { return _ValueCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  /**
   * Flags are compared by value; an object that is not a HasTomCode is never equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof HasTomCode) {
      HasTomCode peer = (HasTomCode) obj;
      return ( _Value == peer._Value );
    } else {
      return false;
    }
  }

  public boolean isHasTomCode() {
    return true; 
  }

  public boolean getValue() {
    return _Value;
  }

  public Option setValue(boolean set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // Unless the superclass supplies a term, encodes as an unquoted HasTomCode application whose
    // single argument is the integer 1 or 0.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { atermFactory.makeInt(getValue() ? 1 : 0) });
  }

  /**
   * Runs the converter first, then accepts only an unquoted HasTomCode application whose argument
   * convertATermToBoolean decodes; any other shape yields null.
   */
  public static Option fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(convertATermToBoolean(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      // Autoboxes the flag into a Boolean, wrapped in a new VisitableBuiltin on each call.
      case 0: return new VisitableBuiltin<Boolean>(_Value);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Unboxes the wrapped Boolean; a wrapper holding null throws NullPointerException, and a
      // Visitable of another class throws ClassCastException.
      case 0: return make(((VisitableBuiltin<Boolean>) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Needs exactly one VisitableBuiltin child; otherwise it throws IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof VisitableBuiltin) {
      return make(((VisitableBuiltin<Boolean>) children[0]).getBuiltin());
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stockArray = new Visitable[getChildCount()];
    for(int stockIndex = 0; stockIndex < getChildCount(); stockIndex++) {
      stockArray[stockIndex] = getChildAt(stockIndex);
    }
    return stockArray;
  }


  /**
 * Algorithme de hashage
 *
  */
protected int hashFunction() {
  int a, b, c;
  // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  b = 0xcd787300;
  c = getArity(); 

  // The flag adds 1 or 0 to a, so true and false start the mixing from states that differ by one.
  a += (_Value ? 1 : 0);

  // The rounds spread that one-bit difference across a, b and c, and the final c is returned.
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
 * make unboxes each Boolean from x0 into one HasTomCode term, and pay is applied to the result.
 */
public static F<Enumeration<Boolean>,Enumeration<Option>> funMake() {
  return new F<Enumeration<Boolean>,Enumeration<Option>>() {
    public Enumeration<Option> apply(final Enumeration<Boolean> x0) {
      return Enumeration.apply(Enumeration.singleton(new F<Boolean,Option>() {
          public Option apply(final Boolean t0) {
            return HasTomCode.make(t0);
          }
        }),x0).pay();
    }
  };
}

}
