/*
 * Represents a Tableswitch term holding two ints, _min and _max, a default label and a label list.
 * make loads all four into the reused proto, hashes them and returns the inherited factory's build
 * result. Every setter, setChildAt and setChildren rebuild through make, so a change yields a new
 * term. Only the two label fields are exposed as Visitable children, default first, while the ints
 * stay out of traversal. toATerm and fromTerm convert the four fields by position to and from an
 * ATerm application.
 */
package tom.library.adt.bytecode.types.tinstruction;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.TLabelList;
import tom.library.sl.Visitable;

/**
 * Immutable 4-slot term. The set and setChild methods return a new term from make and leave
 * this instance unchanged.
 */
public final class Tableswitch extends TInstruction implements Visitable {

  private int hashCode;

  private Tableswitch() {}
  /**
   * Scratch object reused by make. Its four fields and its hash are overwritten on every call.
   */
  private static Tableswitch proto = new Tableswitch();
  private int _min;
  private int _max;
  private TLabel _dflt;
  private TLabelList _labels;

  /**
   * _dflt and _labels must be non-null, because hashFunction calls hashCode() on both and a null
   * raises NullPointerException here.
   */
  public static Tableswitch make(int _min, int _max, TLabel _dflt, TLabelList _labels) {
    proto.initHashCode(_min, _max, _dflt, _labels);
    return (Tableswitch) factory.build(proto);
  }

  private void init(int _min, int _max, TLabel _dflt, TLabelList _labels, int hashCode) {
    this._min = _min;
    this._max = _max;
    this._dflt = _dflt;
    this._labels = _labels;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _min, int _max, TLabel _dflt, TLabelList _labels) {
    this._min = _min;
    this._max = _max;
    this._dflt = _dflt;
    this._labels = _labels;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Tableswitch";
  }

  private int getArity() {
    return 4;
  }

  /**
   * Copies the field references and the cached hash without rehashing, so the clone shares the
   * same label objects.
   */
  public SharedObject duplicate() {
    Tableswitch clone = new Tableswitch();
    clone.init(_min, _max, _dflt, _labels, hashCode);
    return clone;
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Tableswitch(");
    buffer.append(_min);
    buffer.append(",");
    buffer.append(_max);
    buffer.append(",");
    _dflt.toStringBuffer(buffer);
    buffer.append(",");
    _labels.toStringBuffer(buffer);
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

    Tableswitch tco = (Tableswitch) ao;
    if (_min != tco._min) {
      return (_min < tco._min) ? -1 : 1;
    }
    if (_max != tco._max) {
      return (_max < tco._max) ? -1 : 1;
    }
    // Ties on the ints are broken by the labels' own LPO order, the default label before the list.
    int _dfltCmp = _dflt.compareToLPO(tco._dflt);
    if(_dfltCmp != 0) {
      return _dfltCmp;
    }
    int _labelsCmp = _labels.compareToLPO(tco._labels);
    if(_labelsCmp != 0) {
      return _labelsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    // Hash goes first, so two switches with different hashes are ordered by hash even when _min
    // would order them the other way.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    Tableswitch tco = (Tableswitch) ao;
    if (_min != tco._min) {
      return (_min < tco._min) ? -1 : 1;
    }
    if (_max != tco._max) {
      return (_max < tco._max) ? -1 : 1;
    }
    int _dfltCmp = _dflt.compareTo(tco._dflt);
    if(_dfltCmp != 0) {
      return _dfltCmp;
    }
    int _labelsCmp = _labels.compareTo(tco._labels);
    if(_labelsCmp != 0) {
      return _labelsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Tableswitch) {
      Tableswitch peer = (Tableswitch) obj;
      // The labels are compared by reference, so two terms match only when they hold the very same
      // label objects; the ints are compared by value.
      return (_min == peer._min) && (_max == peer._max) && (_dflt == peer._dflt) && (_labels == peer._labels);
    }
    return false;
  }

  public boolean isTableswitch() {return true; }

  public int getmin() {
    return _min;
  }

  public TInstruction setmin(int set_arg) {
    return make(set_arg, _max, _dflt, _labels);
  }

  public int getmax() {
    return _max;
  }

  public TInstruction setmax(int set_arg) {
    return make(_min, set_arg, _dflt, _labels);
  }

  public TLabel getdflt() {
    return _dflt;
  }

  public TInstruction setdflt(TLabel set_arg) {
    return make(_min, _max, set_arg, _labels);
  }

  public TLabelList getlabels() {
    return _labels;
  }

  public TInstruction setlabels(TLabelList set_arg) {
    return make(_min, _max, _dflt, set_arg);
  }

  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          atermFactory.makeInt(getmin()),
          atermFactory.makeInt(getmax()),
          getdflt().toATerm(),
          getlabels().toATerm(),
         });
  }

  /**
   * Arguments are read by position. Arguments 0 and 1 must be integer terms, and 2 and 3 are
   * decoded by TLabel and TLabelList. A non-application or another name gives null.
   */
  public static TInstruction fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return make(((aterm.ATermInt) appl.getArgument(0)).getInt(),
            ((aterm.ATermInt) appl.getArgument(1)).getInt(),
            TLabel.fromTerm(appl.getArgument(2)),
            TLabelList.fromTerm(appl.getArgument(3)));
      }
    }
    return null;
  }

  /**
   * Counts only the two label fields; _min and _max are ints and are never visited.
   */
  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _dflt;
      case 1: return _labels;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // v must match the slot's type, or the cast throws ClassCastException.
      case 0: return make(_min, _max, (TLabel) v, _labels);
      case 1: return make(_min, _max, _dflt, (TLabelList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly two children, default label then label list, in the order getChildren returns
   * them.
   */
  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 2) {
      return make(_min, _max, (TLabel) childs[0], (TLabelList) childs[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_dflt, _labels};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x85da7000;
    c = getArity();
    // Each field is shifted into a lane before mixing, so only the low 8 bits of _min count. _min
    // = 1 adds 0x01000000, while _min = 256 shifts out entirely and adds 0, the same as _min = 0.
    a += (_min << 24);
    a += (_max << 16);
    a += (_dflt.hashCode() << 8);
    a += (_labels.hashCode());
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
