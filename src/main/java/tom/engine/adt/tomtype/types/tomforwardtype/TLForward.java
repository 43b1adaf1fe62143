/*
 * Implements the one-String constructor of TomForwardType, built through the inherited factory
 * from a reused prototype in the same way as TLType. Every way of producing a new value (make,
 * setString, fromTerm, setChildAt, setChildren) goes through make, which rewrites proto's string
 * and hash before calling factory.build. Comparison and equivalence depend only on the string
 * after the symbol name. toATerm and fromTerm map that string to and from a quoted zero-arity
 * argument.
 */
package tom.engine.adt.tomtype.types.tomforwardtype;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.types.TomForwardType;
import tom.library.sl.VisitableBuiltin;

/**
 * Constructor with one String slot; instances are hash-consed through the shared factory.
 */
public final class TLForward extends tom.engine.adt.tomtype.types.TomForwardType
   implements tom.library.sl.Visitable {

  /**
   * Set by initHashCode or copied by init; hashCode() returns it unchanged.
   */
  private int hashCode;

  private TLForward() {}
  /**
   * Shared scratch prototype; fromTerm also reads its symbolName.
   */
  private static TLForward proto = new TLForward();
  private String _String;

  public static TLForward make(String _String) {
    // The hash is computed from the string first, so a null string throws NullPointerException in
    // hashFunction.
    proto.initHashCode(_String);
    return (TLForward) factory.build(proto);
  }
  private void init(String _String, int hashCode) {
    this._String = _String;
    this.hashCode = hashCode;
  }
  private void initHashCode(String _String) {
    this._String = _String;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TLForward";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    // Fresh object with the same string and stored hash, independent of later changes to proto.
    TLForward clone = new TLForward();
    clone.init(_String, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TLForward(");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_String, 0, true)).toString());
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) {
      return 0;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) {
        return symbCmp;
      } else {
        // Reached only when the symbol names match, so the other object is a TLForward and the
        // cast holds.
        TLForward tco = (TLForward) ao;
        int _StringCmp = _String.compareTo(tco._String);
        if(_StringCmp != 0) {
          return _StringCmp;
        }
        throw new RuntimeException("Unable to compare");
      }
    }
  }
  public int compareTo(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) {
      return 0;
    } else {
      // Orders by hash first, then symbol name, then string; two distinct objects equal on all
      // three throw RuntimeException.
      if(this.hashCode() != ao.hashCode()) {
        return this.hashCode() < ao.hashCode() ? -1 : 1;
      } else {
        int symbCmp = symbolName().compareTo(ao.symbolName());
        if(symbCmp != 0) {
          return symbCmp;
        } else {
          TLForward tco = (TLForward) ao;
          int _StringCmp = _String.compareTo(tco._String);
          if(_StringCmp != 0) {
            return _StringCmp;
          }
          throw new RuntimeException("Unable to compare");
        }
      }
    }
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TLForward) {
      TLForward peer = (TLForward) obj;
      return _String.equals(peer._String);
    } else {
      return false;
    }
  }

  public boolean isTLForward() {return true;}
  public String getString() { return _String; }
  public TomForwardType setString(String set_arg) { return make(set_arg); }

  public ATerm toATerm() {
    // Always builds the term directly: TLForward with one argument, the string as a quoted
    // constant.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(getString(), 0, true))});
  }

  /**
   * Returns null when the symbol differs, so TomForwardType.fromTerm can try other constructors.
   */
  public static TomForwardType fromTerm(aterm.ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only the symbol name is checked, and no converter is applied. The argument is read as an
      // ATermAppl and its symbol name becomes the string, so a term built by toATerm reads back to
      // the same value.
      if(proto.symbolName().equals(appl.getName())) {
        return TLForward.make(((ATermAppl) appl.getArgument(0)).getName());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return new VisitableBuiltin<String>(_String);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0: return make(((VisitableBuiltin<String>) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] childs) {
    // Any one-element array is accepted; a child that is not a VisitableBuiltin of String fails at
    // the cast.
    if(childs.length==1) {
      return make(((VisitableBuiltin<String>) childs[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] childs = new tom.library.sl.Visitable[getChildCount()];
    childs[0] = new VisitableBuiltin<String>(_String);
    return childs;
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // Per-operator seed for b. With a fixed and the string's hashCode added to it, the result
    // depends only on the string.
    b = 0x6e5a2d00;
    c = getArity();
    a += _String.hashCode();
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

}
