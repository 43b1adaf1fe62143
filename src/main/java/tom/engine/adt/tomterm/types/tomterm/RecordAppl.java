/*
 * Builds immutable RecordAppl nodes from four children in fixed order: options, a name list, slots
 * and constraints. Every instance comes from make, which loads the static prototype gomProto with
 * all four children and a hash mixed from them, then hands it to factory.build; duplicate makes an
 * independent copy. Each setter and setChildAt rebuilds through make with one position replaced
 * and the other three reused, so nodes never change after creation. Positions 0 to 3 mean the same
 * thing everywhere: in printing, comparison, ATerm arguments, Visitable children and the curried
 * funMake. A change to this order has to be made consistently across every one of those methods.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomname.types.TomNameList;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomslot.types.SlotList;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Implementation of RecordAppl[Options:OptionList, NameList:TomNameList, Slots:SlotList, Constraints:ConstraintList].
 */
public final class RecordAppl extends TomTerm implements Visitable {
  private static String symbolName = "RecordAppl";

  private RecordAppl() {}
  /**
   * Computed once from all four children when the prototype is filled, or copied by init; later
   * reads return it directly.
   */
  private int hashCode;
  /**
   * Shared scratch prototype that every make call overwrites before calling factory.build.
   */
  private static RecordAppl gomProto = new RecordAppl();

  public static RecordAppl make(OptionList _Options, TomNameList _NameList, SlotList _Slots, ConstraintList _Constraints) {
    // All four children and the hash are in place before build, since the factory relies on
    // hashCode and equivalent of this prototype.
    gomProto.initHashCode(_Options, _NameList, _Slots, _Constraints);
    return (RecordAppl) factory.build(gomProto);
  }

  private void init(OptionList _Options, TomNameList _NameList, SlotList _Slots, ConstraintList _Constraints, int hashCode) {
    this._Options = _Options;
    this._NameList = _NameList;
    this._Slots = _Slots;
    this._Constraints = _Constraints;
    this.hashCode = hashCode;
  }

  private void initHashCode(OptionList _Options, TomNameList _NameList, SlotList _Slots, ConstraintList _Constraints) {
    this._Options = _Options;
    this._NameList = _NameList;
    this._Slots = _Slots;
    this._Constraints = _Constraints;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "RecordAppl";
  }

  private int getArity() {
    return 4;
  }

  /**
   * The copy takes the four child references and the cached hash, so it is unaffected when
   * gomProto is refilled by a later make.
   */
  public SharedObject duplicate() {
    RecordAppl clone = new RecordAppl();
    clone.init(_Options, _NameList, _Slots, _Constraints, hashCode);
    return clone;
  }

  /**
   * Prints the children comma-separated in constructor order inside "RecordAppl(...)", each child
   * writing its own text into the same buffer.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("RecordAppl(");
    _Options.toStringBuilder(buffer);
    buffer.append(",");
    _NameList.toStringBuilder(buffer);
    buffer.append(",");
    _Slots.toStringBuilder(buffer);
    buffer.append(",");
    _Constraints.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Lexicographic: symbol name first, then Options, NameList, Slots and Constraints in turn, and
   * the first nonzero child comparison is returned, so a difference in Options outweighs any
   * difference in later children.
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
    // Matching symbol names are taken to mean the other node is also a RecordAppl.
    RecordAppl tco = (RecordAppl) ao;
    int _OptionsCmp = _Options.compareToLPO(tco._Options);
    if(_OptionsCmp != 0) {
      return _OptionsCmp;
    }
    int _NameListCmp = _NameList.compareToLPO(tco._NameList);
    if(_NameListCmp != 0) {
      return _NameListCmp;
    }
    int _SlotsCmp = _Slots.compareToLPO(tco._Slots);
    if(_SlotsCmp != 0) {
      return _SlotsCmp;
    }
    int _ConstraintsCmp = _Constraints.compareToLPO(tco._Constraints);
    if(_ConstraintsCmp != 0) {
      return _ConstraintsCmp;
    }
    // Reached only when all four children compare equal yet ao is a distinct object.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first; the four children are compared, in the same order as above, only
    // when two hashes tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    RecordAppl tco = (RecordAppl) ao;
    int _OptionsCmp = _Options.compareTo(tco._Options);
    if(_OptionsCmp != 0) {
      return _OptionsCmp;
    }
    int _NameListCmp = _NameList.compareTo(tco._NameList);
    if(_NameListCmp != 0) {
      return _NameListCmp;
    }
    int _SlotsCmp = _Slots.compareTo(tco._Slots);
    if(_SlotsCmp != 0) {
      return _SlotsCmp;
    }
    int _ConstraintsCmp = _Constraints.compareTo(tco._Constraints);
    if(_ConstraintsCmp != 0) {
      return _ConstraintsCmp;
    }
    // Reached only when hashes, names and all four children tie but the objects differ.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof RecordAppl) {
      RecordAppl peer = (RecordAppl) obj;
      // Reference equality on each child: two records are equivalent only when they hold the same
      // four child instances.
      return _Options==peer._Options && _NameList==peer._NameList && _Slots==peer._Slots && _Constraints==peer._Constraints;
    }
    return false;
  }

  public boolean isRecordAppl() {
    return true;
  }

  public OptionList getOptions() {
    return _Options;
  }

  public TomTerm setOptions(OptionList set_arg) {
    // Rebuilds through make with the new options and the current other three children; the
    // receiver is unchanged.
    return make(set_arg, _NameList, _Slots, _Constraints);
  }

  private OptionList _Options;

  public TomNameList getNameList() {
    return _NameList;
  }

  public TomTerm setNameList(TomNameList set_arg) {
    // Same pattern as setOptions, replacing only the name list.
    return make(_Options, set_arg, _Slots, _Constraints);
  }

  private TomNameList _NameList;

  public SlotList getSlots() {
    return _Slots;
  }

  public TomTerm setSlots(SlotList set_arg) {
    // Replaces only the slot list, reusing the other three children.
    return make(_Options, _NameList, set_arg, _Constraints);
  }

  private SlotList _Slots;

  public ConstraintList getConstraints() {
    return _Constraints;
  }

  public TomTerm setConstraints(ConstraintList set_arg) {
    // Replaces only the constraint list, reusing the other three children.
    return make(_Options, _NameList, _Slots, set_arg);
  }

  private ConstraintList _Constraints;

  public ATerm toATerm() {
    // If the superclass yields a term it is returned; otherwise an unquoted arity-4 symbol is
    // applied to the four children's ATerms in constructor order.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getOptions().toATerm(), getNameList().toATerm(), getSlots().toATerm(), getConstraints().toATerm()});
  }

  /**
   * After conversion, only an unquoted application named "RecordAppl" is accepted; arguments 0 to
   * 3 are decoded by the fromTerm of OptionList, TomNameList, SlotList and ConstraintList
   * respectively, and any other term yields null.
   */
  public static TomTerm fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(OptionList.fromTerm(appl.getArgument(0), atConv), TomNameList.fromTerm(appl.getArgument(1), atConv), SlotList.fromTerm(appl.getArgument(2), atConv), ConstraintList.fromTerm(appl.getArgument(3), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 4;
  }

  public Visitable getChildAt(int index) {
    // Indices follow constructor order; anything outside 0 to 3 throws.
    switch(index) {
      case 0: return _Options;
      case 1: return _NameList;
      case 2: return _Slots;
      case 3: return _Constraints;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    // The cast fixes the type each index accepts; a visitor returning the wrong type at an index
    // fails with ClassCastException.
    switch(index) {
      case 0: return make((OptionList) v, _NameList, _Slots, _Constraints);
      case 1: return make(_Options, (TomNameList) v, _Slots, _Constraints);
      case 2: return make(_Options, _NameList, (SlotList) v, _Constraints);
      case 3: return make(_Options, _NameList, _Slots, (ConstraintList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Requires exactly four children, each of the type its position needs; a wrong length or type
    // throws IndexOutOfBoundsException.
    if(children.length == getChildCount()
        && children[0] instanceof OptionList
        && children[1] instanceof TomNameList
        && children[2] instanceof SlotList
        && children[3] instanceof ConstraintList) {
      return make((OptionList) children[0], (TomNameList) children[1], (SlotList) children[2], (ConstraintList) children[3]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    // Array length comes from getChildCount, so it is always 4 here.
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _Options;
    children[1] = _NameList;
    children[2] = _Slots;
    children[3] = _Constraints;
    return children;
  }

  /**
   * Mixes the four child hashes into one int with a per-constructor seed in b and the arity 4 in
   * c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1762231296;
    c = getArity();
    // Each child hash is shifted before adding so the children weigh differently; shifting drops
    // the high bits, for example an Options hash of 0x12345678 contributes only 0x78000000,
    // NameList keeps its low 16 bits, Slots its low 24, and Constraints contributes in full.
    a += (_Options.hashCode() << 24);
    a += (_NameList.hashCode() << 16);
    a += (_Slots.hashCode() << 8);
    a += _Constraints.hashCode();
    // Nine rounds of wrapping subtract, shift and xor spread the combined input across all three
    // words; c is returned.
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
   * Curried constructor over enumerations: the caller supplies the options, name, slot and
   * constraint enumerations one at a time, in that order, and only the fourth application builds
   * an Enumeration.
   */
  public static F<Enumeration<OptionList>, F<Enumeration<TomNameList>, F<Enumeration<SlotList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>>> funMake() {
    return new F<Enumeration<OptionList>, F<Enumeration<TomNameList>, F<Enumeration<SlotList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>>>() {
      public F<Enumeration<TomNameList>, F<Enumeration<SlotList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>> apply(final Enumeration<OptionList> e1) {
        return new F<Enumeration<TomNameList>, F<Enumeration<SlotList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>>() {
          public F<Enumeration<SlotList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>> apply(final Enumeration<TomNameList> e2) {
            return new F<Enumeration<SlotList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>() {
              public F<Enumeration<ConstraintList>, Enumeration<TomTerm>> apply(final Enumeration<SlotList> e3) {
                return new F<Enumeration<ConstraintList>, Enumeration<TomTerm>>() {
                  public Enumeration<TomTerm> apply(final Enumeration<ConstraintList> e4) {
                    // The constructor itself is also curried so that each Enumeration.apply feeds
                    // one argument: the singleton is applied to e1, that result to e2, then e3 and
                    // e4, and the final enumeration goes through pay().
                    return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<OptionList, F<TomNameList, F<SlotList, F<ConstraintList, TomTerm>>>>() {
                      public F<TomNameList, F<SlotList, F<ConstraintList, TomTerm>>> apply(final OptionList t1) {
                        return new F<TomNameList, F<SlotList, F<ConstraintList, TomTerm>>>() {
                          public F<SlotList, F<ConstraintList, TomTerm>> apply(final TomNameList t2) {
                            return new F<SlotList, F<ConstraintList, TomTerm>>() {
                              public F<ConstraintList, TomTerm> apply(final SlotList t3) {
                                return new F<ConstraintList, TomTerm>() {
                                  public TomTerm apply(final ConstraintList t4) {
                                    return make(t1, t2, t3, t4);
                                  }
                                };
                              }
                            };
                          }
                        };
                      }
                    }), e1), e2), e3), e4).pay();
                  }
                };
              }
            };
          }
        };
      }
    };
  }

}
