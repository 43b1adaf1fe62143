/*
 * Represents an Origin option that holds one int line value as an immutable shared term. make
 * writes the value and its hash into a reused prototype and passes it to factory.build; callers
 * use the instance that call returns. Every setter, setChildAt and setChildren call goes back
 * through make rather than changing the receiver. The term converts to and from ATerms and exposes
 * its int to visitors as one VisitableBuiltin child. It offers two orderings: compareTo looks at
 * hash codes first, while compareToLPO looks only at the symbol name and the line.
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
 * Immutable, maximally shared term with children Line. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class Origin extends Option implements Visitable  {
  
  /**
   * fromTerm matches incoming applications against this name; symbolName() returns the same text
   * as a literal.
   */
  private static String symbolName = "Origin";

  /**
   * Cached result of hashFunction, set on each initialisation and returned by hashCode() without
   * recomputing it.
   */
  private int hashCode;
  private Origin() {}
  /**
   * Scratch instance reused by every make call; its fields are overwritten each time, so it is
   * never the value handed back to callers.
   */
  private static Origin gomProto = new Origin();
  private int _Line;

   /**
  * Constructor that builds a term rooted by Origin
  *
  * @return a term rooted by Origin
  */
  public static Origin make(int _Line) {

    // initHashCode stores the line before hashing because hashFunction reads _Line, so the
    // prototype reaches build with both fields consistent.
    gomProto.initHashCode(_Line);
    return (Origin) factory.build(gomProto);

  }

  private void init(int _Line, int hashCode) {
    this._Line = _Line;
    this.hashCode = hashCode;
  }
  private void initHashCode(int _Line) {
    this._Line = _Line;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Origin";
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
    Origin clone = new Origin();
    // The copy takes the stored hash as it is rather than rerunning hashFunction; the hash stays
    // correct because the copied line is the same.
    clone.init(_Line, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Origin(");
    buffer.append(_Line);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    Origin tco = (Origin) ao;
    int _LineCmp = (_Line == tco._Line) ? 0 : ((_Line < tco._Line) ? -1 : 1);
    if (_LineCmp != 0) { return _LineCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    Origin tco = (Origin) ao;
    int _LineCmp = (_Line == tco._Line) ? 0 : ((_Line < tco._Line) ? -1 : 1);
    if (_LineCmp != 0) { return _LineCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  /**
   * Two Origin terms are equivalent when their line values are equal; an object of any other type
   * never is.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Origin) {
      Origin peer = (Origin) obj;
      return ( _Line == peer._Line );
    } else {
      return false;
    }
  }

  public boolean isOrigin() {
    return true; 
  }

  public int getLine() {
    return _Line;
  }

  /**
   * Returns a term built by make with the new line; the receiver keeps its old value.
   */
  public Option setLine(int set_arg) {
    return make(set_arg);
  }

  /**
   * A non-null result from the superclass is returned unchanged. Otherwise the term becomes an
   * unquoted application of arity 1 whose argument is an ATerm int, e.g. Origin(42).
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { atermFactory.makeInt(getLine()) });
  }

  /**
   * The converter runs first. Only an unquoted application named Origin is read, with its first
   * argument taken as the line; any other shape yields null.
   */
  public static Option fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(convertATermToInt(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      // Each call wraps the int in a new VisitableBuiltin, so two calls return different wrapper
      // objects.
      case 0: return new VisitableBuiltin<Integer>(_Line);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // v must be a VisitableBuiltin that holds an Integer, or the cast fails.
      case 0: return make(((VisitableBuiltin<Integer>) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Exactly one child that is a VisitableBuiltin is accepted; any other length or type throws
    // IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof VisitableBuiltin) {
      return make(((VisitableBuiltin<Integer>) children[0]).getBuiltin());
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
  b = 0x1d875600;
  c = getArity(); 

  // The line is the only child mixed in, and c starts at the arity, 1.
  a += _Line;

  // These subtract, subtract and xor-with-shift rounds spread the bits of a, b and c into c, which
  // is returned as the hash.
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
 * Lifts make to enumerations: each Integer drawn from x0 is mapped to Origin.make of that value,
 * giving an enumeration of Option terms.
 */
public static F<Enumeration<Integer>,Enumeration<Option>> funMake() {
  return new F<Enumeration<Integer>,Enumeration<Option>>() {
    public Enumeration<Option> apply(final Enumeration<Integer> x0) {
      return Enumeration.apply(Enumeration.singleton(new F<Integer,Option>() {
          public Option apply(final Integer t0) {
            return Origin.make(t0);
          }
        }),x0).pay();
    }
  };
}

}
