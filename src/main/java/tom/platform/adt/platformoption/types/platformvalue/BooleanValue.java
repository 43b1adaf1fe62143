/*
 * Represents an option value that wraps one PlatformBoolean as a maximally shared term. Instances
 * are built through make, which fills the static prototype with the child and its hash and hands
 * it to the factory; the factory returns the stored equal term or keeps a copy made by duplicate.
 * Because of this sharing, equivalent compares the child by identity, and the hash computed once
 * by hashFunction is cached in a field. The remaining methods expose the single child to
 * traversals, convert to and from ATerm form, order terms and build an enumeration of all values.
 */
package tom.platform.adt.platformoption.types.platformvalue;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;
import tom.platform.adt.platformoption.PlatformOptionAbstractType;
import tom.platform.adt.platformoption.types.PlatformBoolean;
import tom.platform.adt.platformoption.types.PlatformValue;

/**
 * An option value holding a PlatformBoolean.
 */
public final class BooleanValue extends PlatformValue implements Visitable {
  private BooleanValue() {}
  /**
   * Set once by initHashCode or copied by duplicate and never recomputed, so the child must not
   * change after construction.
   */
  private int hashCode;
  private static String symbolName = "BooleanValue";
  public boolean isBooleanValue() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static BooleanValue gomProto = new BooleanValue();
  private PlatformBoolean _BooleanValue;

  /**
   * Calling make twice with the same shared child yields the same object, which is why results can
   * be compared with ==.
   */
  public static BooleanValue make(PlatformBoolean _BooleanValue) {
    // The prototype is overwritten on every call and is only the lookup key.
    gomProto.initHashCode(_BooleanValue);
    return (BooleanValue) factory.build(gomProto);
  }

  private void init(PlatformBoolean _BooleanValue, int hashCode) {
    this._BooleanValue = _BooleanValue;
    this.hashCode = hashCode;
  }

  private void initHashCode(PlatformBoolean _BooleanValue) {
    this._BooleanValue = _BooleanValue;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "BooleanValue";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the child reference and the cached hash without rehashing; the factory keeps this copy,
   * not the prototype that make reuses.
   */
  public SharedObject duplicate() {
    BooleanValue clone = new BooleanValue();
    clone.init(_BooleanValue, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("BooleanValue(");
    _BooleanValue.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by constructor name first, so a BooleanValue sorts before an IntegerValue because "B" <
   * "I". It then orders by the child's own compareToLPO; two distinct objects with equal children
   * reach the throw.
   */
  public int compareToLPO(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    BooleanValue tco = (BooleanValue) ao;
    int _BooleanValueCmp = _BooleanValue.compareToLPO(tco._BooleanValue);
    if(_BooleanValueCmp != 0) {
      return _BooleanValueCmp;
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
      // Any hash difference decides here, so two values with different children are ordered by
      // their hashes rather than by the children.
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    BooleanValue tco = (BooleanValue) ao;
    int _BooleanValueCmp = _BooleanValue.compareTo(tco._BooleanValue);
    if(_BooleanValueCmp != 0) {
      return _BooleanValueCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof BooleanValue) {
      BooleanValue peer = (BooleanValue) obj;
      // Strings are interned and children shared, so identity is enough.
      return _BooleanValue == peer._BooleanValue;
    }
    return false;
  }

  public PlatformBoolean getBooleanValue() {
    return _BooleanValue;
  }

  public PlatformValue setBooleanValue(PlatformBoolean set_arg) {
    return make(set_arg);
  }

  /**
   * A non-null term from the parent's toATerm takes precedence; otherwise the result is an
   * unquoted BooleanValue application of arity 1 over the child's own ATerm.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {getBooleanValue().toATerm()});
  }

  /**
   * The converter runs before matching. Null means the term is not an unquoted BooleanValue
   * application, and the single argument is read by PlatformBoolean.fromTerm.
   */
  public static PlatformValue fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted symbol with this name is a string, not this constructor.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(PlatformBoolean.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _BooleanValue;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((PlatformBoolean) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A wrong length and a child of another type both throw IndexOutOfBoundsException; a matching
   * array goes through make, so the result is the shared term.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount() && children[0] instanceof PlatformBoolean) {
      return make((PlatformBoolean) children[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_BooleanValue};
  }

  /**
   * Mixes a fixed seed, a per-class constant, the arity 1 and the child's hash through add,
   * subtract and xor-shift rounds. The constant differs in IntegerValue and StringValue, so equal
   * inputs there still start the mix apart.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1032578816;
    c = getArity();
    a += _BooleanValue.hashCode();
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

  /** Curried: the enumerations of the slots, in order, give the enumeration of BooleanValue. */
  public static F<Enumeration<PlatformBoolean>, Enumeration<PlatformValue>> funMake() {
    // The singleton holds make as its only function, so applying it to the child enumeration maps
    // each PlatformBoolean to exactly one BooleanValue.
    return new F<Enumeration<PlatformBoolean>, Enumeration<PlatformValue>>() {
      public Enumeration<PlatformValue> apply(final Enumeration<PlatformBoolean> e0) {
        Enumeration<F<PlatformBoolean, PlatformValue>> fs = Enumeration.singleton((F<PlatformBoolean, PlatformValue>) new F<PlatformBoolean, PlatformValue>() {
            public PlatformValue apply(final PlatformBoolean t0) {
              return make(t0);
            }
        });
        // pay: the constructor adds one to the size
        return Enumeration.apply(fs, e0).pay();
      }
    };
  }

}
