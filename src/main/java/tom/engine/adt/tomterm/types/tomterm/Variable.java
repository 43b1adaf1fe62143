/*
 * Represents the four-child Variable node of TomTerm as an immutable term. make fills a reused
 * static prototype, computes its hash and hands it to factory.build. Every setter, setChildAt and
 * setChildren call builds a fresh term through make instead of changing fields. compareTo orders
 * by cached hash first, while compareToLPO orders by symbol name and then children. toATerm and
 * fromTerm convert to and from an ATerm application named Variable, and funMake turns enumerations
 * of the four child sorts into an enumeration of Variable terms.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Implementation of Variable[Options:OptionList, AstName:TomName, AstType:TomType, Constraints:ConstraintList].
 */
public final class Variable extends TomTerm implements Visitable {
  /**
   * Static copy of the operator name, so fromTerm can recognise a matching ATerm without an
   * instance.
   */
  private static String symbolName = "Variable";

  /**
   * Private, so instances come only from the static prototype, make and duplicate.
   */
  private Variable() {}
  private int hashCode;
  /**
   * A single reused prototype whose fields every make call overwrites; callers must keep the
   * object returned by factory.build, never gomProto itself.
   */
  private static Variable gomProto = new Variable();

  public static Variable make(OptionList _Options, TomName _AstName, TomType _AstType, ConstraintList _Constraints) {
    // Fields and hash are set on the prototype before build, so the factory is handed a complete
    // term; the result is cast back to Variable.
    gomProto.initHashCode(_Options, _AstName, _AstType, _Constraints);
    return (Variable) factory.build(gomProto);
  }

  /**
   * Used only by duplicate: it copies a hash already known instead of recomputing it.
   */
  private void init(OptionList _Options, TomName _AstName, TomType _AstType, ConstraintList _Constraints, int hashCode) {
    this._Options = _Options;
    this._AstName = _AstName;
    this._AstType = _AstType;
    this._Constraints = _Constraints;
    this.hashCode = hashCode;
  }

  /**
   * Fields are assigned before hashFunction runs because it reads them; hashing first would mix in
   * the previous make call's children.
   */
  private void initHashCode(OptionList _Options, TomName _AstName, TomType _AstType, ConstraintList _Constraints) {
    this._Options = _Options;
    this._AstName = _AstName;
    this._AstType = _AstType;
    this._Constraints = _Constraints;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Variable";
  }

  private int getArity() {
    return 4;
  }

  /**
   * The copy shares the same child references and reuses the cached hash, so it is equivalent to
   * the original and hashes the same.
   */
  public SharedObject duplicate() {
    Variable clone = new Variable();
    clone.init(_Options, _AstName, _AstType, _Constraints, hashCode);
    return clone;
  }

  /**
   * Writes prefix form, e.g. Variable(o,n,t,c), where each letter stands for that child's own text
   * in field order.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Variable(");
    _Options.toStringBuilder(buffer);
    buffer.append(",");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _AstType.toStringBuilder(buffer);
    buffer.append(",");
    _Constraints.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name before anything else, so against an XMLAppl the result is negative
   * because "V" sorts before "X". On equal names the children are compared left to right and the
   * first non-zero result is returned.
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
    // The cast relies on an equal symbol name meaning the other term is also a Variable.
    Variable tco = (Variable) ao;
    int _OptionsCmp = _Options.compareToLPO(tco._Options);
    if(_OptionsCmp != 0) {
      return _OptionsCmp;
    }
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _AstTypeCmp = _AstType.compareToLPO(tco._AstType);
    if(_AstTypeCmp != 0) {
      return _AstTypeCmp;
    }
    int _ConstraintsCmp = _Constraints.compareToLPO(tco._Constraints);
    if(_ConstraintsCmp != 0) {
      return _ConstraintsCmp;
    }
    // Reached only when all four children compare equal although the two objects are different
    // references.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders first by cached hash, e.g. hashes 5 and 9 give -1 with no look at the children. Symbol
   * names and children are compared only on a hash tie.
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
    Variable tco = (Variable) ao;
    int _OptionsCmp = _Options.compareTo(tco._Options);
    if(_OptionsCmp != 0) {
      return _OptionsCmp;
    }
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _AstTypeCmp = _AstType.compareTo(tco._AstType);
    if(_AstTypeCmp != 0) {
      return _AstTypeCmp;
    }
    int _ConstraintsCmp = _Constraints.compareTo(tco._Constraints);
    if(_ConstraintsCmp != 0) {
      return _ConstraintsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference with ==, not equals, so equal but distinct child objects
   * make two Variables non-equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Variable) {
      Variable peer = (Variable) obj;
      return _Options==peer._Options && _AstName==peer._AstName && _AstType==peer._AstType && _Constraints==peer._Constraints;
    }
    return false;
  }

  public boolean isVariable() {
    return true;
  }

  public OptionList getOptions() {
    return _Options;
  }

  /**
   * Like the other setters, returns a new term through make; this instance keeps its old Options.
   */
  public TomTerm setOptions(OptionList set_arg) {
    return make(set_arg, _AstName, _AstType, _Constraints);
  }

  private OptionList _Options;

  public TomName getAstName() {
    return _AstName;
  }

  public TomTerm setAstName(TomName set_arg) {
    return make(_Options, set_arg, _AstType, _Constraints);
  }

  private TomName _AstName;

  public TomType getAstType() {
    return _AstType;
  }

  public TomTerm setAstType(TomType set_arg) {
    return make(_Options, _AstName, set_arg, _Constraints);
  }

  private TomType _AstType;

  public ConstraintList getConstraints() {
    return _Constraints;
  }

  public TomTerm setConstraints(ConstraintList set_arg) {
    return make(_Options, _AstName, _AstType, set_arg);
  }

  private ConstraintList _Constraints;

  /**
   * A non-null result from the superclass is returned as is. Otherwise it builds an unquoted
   * application of arity 4 whose arguments are the children's ATerms in field order.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getOptions().toATerm(), getAstName().toATerm(), getAstType().toATerm(), getConstraints().toATerm()});
  }

  /**
   * Returns null rather than throwing when the converted term is not an unquoted application named
   * Variable, which tells a caller there is no match. Arguments 0 to 3 are decoded with the same
   * converter.
   */
  public static TomTerm fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(OptionList.fromTerm(appl.getArgument(0), atConv), TomName.fromTerm(appl.getArgument(1), atConv), TomType.fromTerm(appl.getArgument(2), atConv), ConstraintList.fromTerm(appl.getArgument(3), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 4;
  }

  /**
   * Indices follow field order, 0 to 3; any other index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Options;
      case 1: return _AstName;
      case 2: return _AstType;
      case 3: return _Constraints;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a new term with one child replaced. A child of the wrong sort fails at the cast with
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((OptionList) v, _AstName, _AstType, _Constraints);
      case 1: return make(_Options, (TomName) v, _AstType, _Constraints);
      case 2: return make(_Options, _AstName, (TomType) v, _Constraints);
      case 3: return make(_Options, _AstName, _AstType, (ConstraintList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly four children of the right sorts in field order; a wrong count and a wrong sort
   * both end in IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()
        && children[0] instanceof OptionList
        && children[1] instanceof TomName
        && children[2] instanceof TomType
        && children[3] instanceof ConstraintList) {
      return make((OptionList) children[0], (TomName) children[1], (TomType) children[2], (ConstraintList) children[3]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    // A fresh array on each call, so writing into it leaves this term unchanged.
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _Options;
    children[1] = _AstName;
    children[2] = _AstType;
    children[3] = _Constraints;
    return children;
  }

  /**
   * Called once per make through initHashCode and cached in hashCode. It reads only the four
   * children's hashes and the arity.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1597414400;
    c = getArity();
    // Child hashes are shifted left by 24, 16, 8 and 0 bits before being added, so the same hash
    // in a different position contributes a different value.
    a += (_Options.hashCode() << 24);
    a += (_AstName.hashCode() << 16);
    a += (_AstType.hashCode() << 8);
    a += _Constraints.hashCode();
    // Fixed rounds of subtraction, xor and shifts spread the bits of a, b and c into each other; c
    // after the last round is the result.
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
   * Curried in four steps, as in funMake().apply(e1).apply(e2).apply(e3).apply(e4), where e1 to e4
   * enumerate Options, AstName, AstType and Constraints; the last step yields the enumeration of
   * Variable terms.
   */
  public static F<Enumeration<OptionList>, F<Enumeration<TomName>, F<Enumeration<TomType>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>>> funMake() {
    return new F<Enumeration<OptionList>, F<Enumeration<TomName>, F<Enumeration<TomType>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>>>() {
      public F<Enumeration<TomName>, F<Enumeration<TomType>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>> apply(final Enumeration<OptionList> e1) {
        return new F<Enumeration<TomName>, F<Enumeration<TomType>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>>() {
          public F<Enumeration<TomType>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>> apply(final Enumeration<TomName> e2) {
            return new F<Enumeration<TomType>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>() {
              public F<Enumeration<ConstraintList>, Enumeration<TomTerm>> apply(final Enumeration<TomType> e3) {
                return new F<Enumeration<ConstraintList>, Enumeration<TomTerm>>() {
                  public Enumeration<TomTerm> apply(final Enumeration<ConstraintList> e4) {
                    // A singleton curried constructor is applied to e1 through e4 in turn,
                    // combining every choice of children into make calls, and pay() is called on
                    // the combined enumeration.
                    return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<OptionList, F<TomName, F<TomType, F<ConstraintList, TomTerm>>>>() {
                      public F<TomName, F<TomType, F<ConstraintList, TomTerm>>> apply(final OptionList t1) {
                        return new F<TomName, F<TomType, F<ConstraintList, TomTerm>>>() {
                          public F<TomType, F<ConstraintList, TomTerm>> apply(final TomName t2) {
                            return new F<TomType, F<ConstraintList, TomTerm>>() {
                              public F<ConstraintList, TomTerm> apply(final TomType t3) {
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
