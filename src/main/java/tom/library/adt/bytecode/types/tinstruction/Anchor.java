/*
 * Represents an instruction term holding one label, kept maximally shared. make stores the label
 * and its mixed hash in the static proto and returns what factory.build gives for that probe.
 * Unlike a plain value, the label is a Visitable child, so getChildAt, setChildAt and setChildren
 * expose and replace it, each replacement going back through make. Ordering, printing and ATerm
 * conversion delegate to the label's own compareTo, compareToLPO, toStringBuffer, toATerm and
 * TLabel.fromTerm.
 */
package tom.library.adt.bytecode.types.tinstruction;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.adt.bytecode.types.TLabel;
import tom.library.sl.Visitable;

/**
 * Immutable 1-slot term. The set and setChild methods return a new term from make and leave
 * this instance unchanged.
 */
public final class Anchor extends TInstruction implements Visitable {

  private int hashCode;

  private Anchor() {}
  /**
   * Probe whose label and hash are rewritten on every make call before it is passed to the
   * factory.
   */
  private static Anchor proto = new Anchor();
  private TLabel _label;

  public static Anchor make(TLabel _label) {
    proto.initHashCode(_label);
    return (Anchor) factory.build(proto);
  }

  private void init(TLabel _label, int hashCode) {
    this._label = _label;
    this.hashCode = hashCode;
  }

  private void initHashCode(TLabel _label) {
    this._label = _label;
    // Order matters: hashFunction reads _label, so the label is set first.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Anchor";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Anchor clone = new Anchor();
    // Carries over the stored hash rather than rehashing the label.
    clone.init(_label, hashCode);
    return clone;
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Anchor(");
    _label.toStringBuffer(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    Anchor tco = (Anchor) ao;
    // With equal symbols, the order comes from the labels' own LPO ordering. Labels that compare
    // as 0 reach the exception.
    int _labelCmp = _label.compareToLPO(tco._label);
    if(_labelCmp != 0) {
      return _labelCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    Anchor tco = (Anchor) ao;
    // The tie-break after hash and symbol uses the label's hash-first compareTo, not its LPO
    // order.
    int _labelCmp = _label.compareTo(tco._label);
    if(_labelCmp != 0) {
      return _labelCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Anchor) {
      Anchor peer = (Anchor) obj;
      // Compares labels by reference. This equals value equality only if equal labels are
      // themselves the same shared object.
      return (_label == peer._label);
    }
    return false;
  }

  public boolean isAnchor() {return true; }

  public TLabel getlabel() {
    return _label;
  }

  public TInstruction setlabel(TLabel set_arg) {
    return make(set_arg);
  }

  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          getlabel().toATerm(),
         });
  }

  public static TInstruction fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return make(TLabel.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _label;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Index 0 is the only slot. The value is cast to TLabel, so any other Visitable throws
      // ClassCastException.
      case 0: return make((TLabel) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 1) {
      // Exactly one child is accepted. Arrays of length 0 or 2 throw IndexOutOfBoundsException.
      return make((TLabel) childs[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_label};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x0f4c0700;
    c = getArity();
    // The label's hash feeds a, so equal labels give equal hashes, and a null label throws
    // NullPointerException here.
    a += (_label.hashCode());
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
