/*
 * Represents an Automata node with four children: an option list, a constraint, a number list and
 * an instruction. make loads them and their combined hash into the shared prototype, and the
 * shared-object factory returns either an existing equal node or a new duplicate, so nodes with
 * equal children are one object. Setters, setChildAt and setChildren all rebuild through make.
 * Getters, toATerm, fromTerm, the visitor methods, comparison and the curried enumeration
 * constructor all use the fixed order options, constraint, number list, instruction.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomname.types.TomNumberList;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Implementation of Automata[Options:OptionList, Constraint:Constraint, NumberList:TomNumberList, Inst:Instruction].
 */
public final class Automata extends TomTerm implements Visitable {
  private static String symbolName = "Automata";

  private Automata() {}
  private int hashCode;
  /**
   * Scratch instance that every make call overwrites; for a new node the factory stores a
   * duplicate of it instead.
   */
  private static Automata gomProto = new Automata();

  public static Automata make(OptionList _Options, Constraint _Constraint, TomNumberList _NumberList, Instruction _Inst) {
    gomProto.initHashCode(_Options, _Constraint, _NumberList, _Inst);
    return (Automata) factory.build(gomProto);
  }

  private void init(OptionList _Options, Constraint _Constraint, TomNumberList _NumberList, Instruction _Inst, int hashCode) {
    this._Options = _Options;
    this._Constraint = _Constraint;
    this._NumberList = _NumberList;
    this._Inst = _Inst;
    this.hashCode = hashCode;
  }

  private void initHashCode(OptionList _Options, Constraint _Constraint, TomNumberList _NumberList, Instruction _Inst) {
    this._Options = _Options;
    this._Constraint = _Constraint;
    this._NumberList = _NumberList;
    this._Inst = _Inst;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Automata";
  }

  private int getArity() {
    return 4;
  }

  /**
   * Factory callback for a new node: copies the four children and the stored hash, so the result
   * survives the next make.
   */
  public SharedObject duplicate() {
    Automata clone = new Automata();
    clone.init(_Options, _Constraint, _NumberList, _Inst, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Automata(");
    _Options.toStringBuilder(buffer);
    buffer.append(",");
    _Constraint.toStringBuilder(buffer);
    buffer.append(",");
    _NumberList.toStringBuilder(buffer);
    buffer.append(",");
    _Inst.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Lexicographic on the symbol name, then options, constraint, number list and instruction, each
   * through compareToLPO; a full tie between distinct objects throws.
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
    Automata tco = (Automata) ao;
    int _OptionsCmp = _Options.compareToLPO(tco._Options);
    if(_OptionsCmp != 0) {
      return _OptionsCmp;
    }
    int _ConstraintCmp = _Constraint.compareToLPO(tco._Constraint);
    if(_ConstraintCmp != 0) {
      return _ConstraintCmp;
    }
    int _NumberListCmp = _NumberList.compareToLPO(tco._NumberList);
    if(_NumberListCmp != 0) {
      return _NumberListCmp;
    }
    int _InstCmp = _Inst.compareToLPO(tco._Inst);
    if(_InstCmp != 0) {
      return _InstCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash codes decide first, so hash 3 against -7 returns 1; the symbol name and the four children
   * in order only break ties, and a full tie between distinct objects throws.
   */
  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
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
    Automata tco = (Automata) ao;
    int _OptionsCmp = _Options.compareTo(tco._Options);
    if(_OptionsCmp != 0) {
      return _OptionsCmp;
    }
    int _ConstraintCmp = _Constraint.compareTo(tco._Constraint);
    if(_ConstraintCmp != 0) {
      return _ConstraintCmp;
    }
    int _NumberListCmp = _NumberList.compareTo(tco._NumberList);
    if(_NumberListCmp != 0) {
      return _NumberListCmp;
    }
    int _InstCmp = _Inst.compareTo(tco._Inst);
    if(_InstCmp != 0) {
      return _InstCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Identity on each child is enough because children are shared terms, so equal children are the
   * same object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Automata) {
      Automata peer = (Automata) obj;
      return _Options==peer._Options && _Constraint==peer._Constraint && _NumberList==peer._NumberList && _Inst==peer._Inst;
    }
    return false;
  }

  public boolean isAutomata() {
    return true;
  }

  public OptionList getOptions() {
    return _Options;
  }

  /**
   * Each setter returns a new node with one child replaced and leaves this one unchanged.
   */
  public TomTerm setOptions(OptionList set_arg) {
    return make(set_arg, _Constraint, _NumberList, _Inst);
  }

  private OptionList _Options;

  public Constraint getConstraint() {
    return _Constraint;
  }

  public TomTerm setConstraint(Constraint set_arg) {
    return make(_Options, set_arg, _NumberList, _Inst);
  }

  private Constraint _Constraint;

  public TomNumberList getNumberList() {
    return _NumberList;
  }

  public TomTerm setNumberList(TomNumberList set_arg) {
    return make(_Options, _Constraint, set_arg, _Inst);
  }

  private TomNumberList _NumberList;

  public Instruction getInst() {
    return _Inst;
  }

  public TomTerm setInst(Instruction set_arg) {
    return make(_Options, _Constraint, _NumberList, set_arg);
  }

  private Instruction _Inst;

  /**
   * Uses TomTerm's toATerm when that is non-null; otherwise writes an unquoted application of
   * arity 4 over the children's ATerms in declared order.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getOptions().toATerm(), getConstraint().toATerm(), getNumberList().toATerm(), getInst().toATerm()});
  }

  /**
   * Each argument is read by the fromTerm of the matching type; any other name, or a quoted one,
   * gives null.
   */
  public static TomTerm fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(OptionList.fromTerm(appl.getArgument(0), atConv), Constraint.fromTerm(appl.getArgument(1), atConv), TomNumberList.fromTerm(appl.getArgument(2), atConv), Instruction.fromTerm(appl.getArgument(3), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 4;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Options;
      case 1: return _Constraint;
      case 2: return _NumberList;
      case 3: return _Inst;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts v to the type held at that position, so a wrong type fails with ClassCastException;
   * indexes outside 0 to 3 throw IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((OptionList) v, _Constraint, _NumberList, _Inst);
      case 1: return make(_Options, (Constraint) v, _NumberList, _Inst);
      case 2: return make(_Options, _Constraint, (TomNumberList) v, _Inst);
      case 3: return make(_Options, _Constraint, _NumberList, (Instruction) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Checks the length and the type at each position together, and throws IndexOutOfBoundsException
   * if any check fails.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()
        && children[0] instanceof OptionList
        && children[1] instanceof Constraint
        && children[2] instanceof TomNumberList
        && children[3] instanceof Instruction) {
      return make((OptionList) children[0], (Constraint) children[1], (TomNumberList) children[2], (Instruction) children[3]);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Builds a new array on every call, so callers may change it without affecting the node.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _Options;
    children[1] = _Constraint;
    children[2] = _NumberList;
    children[3] = _Inst;
    return children;
  }

  /**
   * Adds the four child hashes at shifts 24, 16, 8 and 0, so each position lands on different
   * bits; if all four hash to 1, a grows by 16843009 (0x01010101) over its seed before the mixing
   * rounds.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1495707648;
    c = getArity();
    a += (_Options.hashCode() << 24);
    a += (_Constraint.hashCode() << 16);
    a += (_NumberList.hashCode() << 8);
    a += _Inst.hashCode();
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
   * Curried over the four enumerations in child order; once all four are supplied, a singleton
   * enumeration of curried make is applied to each in turn and the result goes through pay().
   */
  public static F<Enumeration<OptionList>, F<Enumeration<Constraint>, F<Enumeration<TomNumberList>, F<Enumeration<Instruction>, Enumeration<TomTerm>>>>> funMake() {
    return new F<Enumeration<OptionList>, F<Enumeration<Constraint>, F<Enumeration<TomNumberList>, F<Enumeration<Instruction>, Enumeration<TomTerm>>>>>() {
      public F<Enumeration<Constraint>, F<Enumeration<TomNumberList>, F<Enumeration<Instruction>, Enumeration<TomTerm>>>> apply(final Enumeration<OptionList> e1) {
        return new F<Enumeration<Constraint>, F<Enumeration<TomNumberList>, F<Enumeration<Instruction>, Enumeration<TomTerm>>>>() {
          public F<Enumeration<TomNumberList>, F<Enumeration<Instruction>, Enumeration<TomTerm>>> apply(final Enumeration<Constraint> e2) {
            return new F<Enumeration<TomNumberList>, F<Enumeration<Instruction>, Enumeration<TomTerm>>>() {
              public F<Enumeration<Instruction>, Enumeration<TomTerm>> apply(final Enumeration<TomNumberList> e3) {
                return new F<Enumeration<Instruction>, Enumeration<TomTerm>>() {
                  public Enumeration<TomTerm> apply(final Enumeration<Instruction> e4) {
                    // The inner t1 to t4 are single values drawn from e1 to e4, bound one at a
                    // time by the nested applies.
                    return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<OptionList, F<Constraint, F<TomNumberList, F<Instruction, TomTerm>>>>() {
                      public F<Constraint, F<TomNumberList, F<Instruction, TomTerm>>> apply(final OptionList t1) {
                        return new F<Constraint, F<TomNumberList, F<Instruction, TomTerm>>>() {
                          public F<TomNumberList, F<Instruction, TomTerm>> apply(final Constraint t2) {
                            return new F<TomNumberList, F<Instruction, TomTerm>>() {
                              public F<Instruction, TomTerm> apply(final TomNumberList t3) {
                                return new F<Instruction, TomTerm>() {
                                  public TomTerm apply(final Instruction t4) {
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
