/*
 * Represents the five-child XMLAppl node of TomTerm as an immutable term: options, a name list,
 * two term lists and constraints. Instances come from make, which fills a reused static prototype,
 * caches its hash and passes it to factory.build. Setters, setChildAt and setChildren all return
 * new terms from make rather than changing fields. compareTo orders by cached hash, then symbol
 * name, then children, while compareToLPO leaves out the hash. toATerm and fromTerm map the term
 * to and from an ATerm application named XMLAppl, and funMake enumerates XMLAppl terms from five
 * child enumerations.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomname.types.TomNameList;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Implementation of XMLAppl[Options:OptionList, NameList:TomNameList, AttrList:TomList, ChildList:TomList, Constraints:ConstraintList].
 */
public final class XMLAppl extends TomTerm implements Visitable {
  /**
   * Static copy of the operator name, so fromTerm can check an ATerm's name without an instance.
   */
  private static String symbolName = "XMLAppl";

  /**
   * Private, so instances come only from the static prototype, make and duplicate.
   */
  private XMLAppl() {}
  private int hashCode;
  /**
   * One prototype reused by every make call and overwritten each time; only the object
   * factory.build returns should be kept.
   */
  private static XMLAppl gomProto = new XMLAppl();

  public static XMLAppl make(OptionList _Options, TomNameList _NameList, TomList _AttrList, TomList _ChildList, ConstraintList _Constraints) {
    // The prototype gets all five fields and its hash before build, so the factory sees the
    // complete term.
    gomProto.initHashCode(_Options, _NameList, _AttrList, _ChildList, _Constraints);
    return (XMLAppl) factory.build(gomProto);
  }

  /**
   * Used only by duplicate, which passes in the hash it already has.
   */
  private void init(OptionList _Options, TomNameList _NameList, TomList _AttrList, TomList _ChildList, ConstraintList _Constraints, int hashCode) {
    this._Options = _Options;
    this._NameList = _NameList;
    this._AttrList = _AttrList;
    this._ChildList = _ChildList;
    this._Constraints = _Constraints;
    this.hashCode = hashCode;
  }

  /**
   * Fields must be set before hashFunction runs, since it reads them; the other order would hash
   * the previous call's children.
   */
  private void initHashCode(OptionList _Options, TomNameList _NameList, TomList _AttrList, TomList _ChildList, ConstraintList _Constraints) {
    this._Options = _Options;
    this._NameList = _NameList;
    this._AttrList = _AttrList;
    this._ChildList = _ChildList;
    this._Constraints = _Constraints;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "XMLAppl";
  }

  private int getArity() {
    return 5;
  }

  /**
   * The copy shares child references and keeps the cached hash, so it is equivalent to the
   * original.
   */
  public SharedObject duplicate() {
    XMLAppl clone = new XMLAppl();
    clone.init(_Options, _NameList, _AttrList, _ChildList, _Constraints, hashCode);
    return clone;
  }

  /**
   * Writes prefix form, e.g. XMLAppl(o,n,a,c,k), with each child's own text in field order.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("XMLAppl(");
    _Options.toStringBuilder(buffer);
    buffer.append(",");
    _NameList.toStringBuilder(buffer);
    buffer.append(",");
    _AttrList.toStringBuilder(buffer);
    buffer.append(",");
    _ChildList.toStringBuilder(buffer);
    buffer.append(",");
    _Constraints.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names first, so against a Variable the result is positive because "X" sorts
   * after "V". On equal names the five children are compared left to right and the first non-zero
   * result is returned.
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
    // The cast relies on an equal symbol name meaning the other term is also an XMLAppl.
    XMLAppl tco = (XMLAppl) ao;
    int _OptionsCmp = _Options.compareToLPO(tco._Options);
    if(_OptionsCmp != 0) {
      return _OptionsCmp;
    }
    int _NameListCmp = _NameList.compareToLPO(tco._NameList);
    if(_NameListCmp != 0) {
      return _NameListCmp;
    }
    int _AttrListCmp = _AttrList.compareToLPO(tco._AttrList);
    if(_AttrListCmp != 0) {
      return _AttrListCmp;
    }
    int _ChildListCmp = _ChildList.compareToLPO(tco._ChildList);
    if(_ChildListCmp != 0) {
      return _ChildListCmp;
    }
    int _ConstraintsCmp = _Constraints.compareToLPO(tco._Constraints);
    if(_ConstraintsCmp != 0) {
      return _ConstraintsCmp;
    }
    // Reached only when all five children compare equal although the objects are different
    // references.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders first by cached hash, e.g. hashes 9 and 5 give 1 whatever the children are. Symbol name
   * and children decide only on a hash tie.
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
    XMLAppl tco = (XMLAppl) ao;
    int _OptionsCmp = _Options.compareTo(tco._Options);
    if(_OptionsCmp != 0) {
      return _OptionsCmp;
    }
    int _NameListCmp = _NameList.compareTo(tco._NameList);
    if(_NameListCmp != 0) {
      return _NameListCmp;
    }
    int _AttrListCmp = _AttrList.compareTo(tco._AttrList);
    if(_AttrListCmp != 0) {
      return _AttrListCmp;
    }
    int _ChildListCmp = _ChildList.compareTo(tco._ChildList);
    if(_ChildListCmp != 0) {
      return _ChildListCmp;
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
   * Reference comparison with == for all five children; equal but distinct child objects make the
   * terms non-equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof XMLAppl) {
      XMLAppl peer = (XMLAppl) obj;
      return _Options==peer._Options && _NameList==peer._NameList && _AttrList==peer._AttrList && _ChildList==peer._ChildList && _Constraints==peer._Constraints;
    }
    return false;
  }

  public boolean isXMLAppl() {
    return true;
  }

  public OptionList getOptions() {
    return _Options;
  }

  /**
   * Returns a new term through make, as every setter here does; this instance is left unchanged.
   */
  public TomTerm setOptions(OptionList set_arg) {
    return make(set_arg, _NameList, _AttrList, _ChildList, _Constraints);
  }

  private OptionList _Options;

  public TomNameList getNameList() {
    return _NameList;
  }

  public TomTerm setNameList(TomNameList set_arg) {
    return make(_Options, set_arg, _AttrList, _ChildList, _Constraints);
  }

  private TomNameList _NameList;

  public TomList getAttrList() {
    return _AttrList;
  }

  /**
   * AttrList and ChildList share the type TomList, so passing one where the other is meant
   * compiles and runs without complaint.
   */
  public TomTerm setAttrList(TomList set_arg) {
    return make(_Options, _NameList, set_arg, _ChildList, _Constraints);
  }

  private TomList _AttrList;

  public TomList getChildList() {
    return _ChildList;
  }

  public TomTerm setChildList(TomList set_arg) {
    return make(_Options, _NameList, _AttrList, set_arg, _Constraints);
  }

  private TomList _ChildList;

  public ConstraintList getConstraints() {
    return _Constraints;
  }

  public TomTerm setConstraints(ConstraintList set_arg) {
    return make(_Options, _NameList, _AttrList, _ChildList, set_arg);
  }

  private ConstraintList _Constraints;

  /**
   * A non-null superclass result takes precedence. Otherwise it builds an unquoted application of
   * arity 5 from the children's ATerms in field order.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getOptions().toATerm(), getNameList().toATerm(), getAttrList().toATerm(), getChildList().toATerm(), getConstraints().toATerm()});
  }

  /**
   * Returns null when the converted term is not an unquoted application named XMLAppl, which
   * signals no match. Arguments 2 and 3 are both decoded as TomList, so only their position tells
   * AttrList from ChildList.
   */
  public static TomTerm fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(OptionList.fromTerm(appl.getArgument(0), atConv), TomNameList.fromTerm(appl.getArgument(1), atConv), TomList.fromTerm(appl.getArgument(2), atConv), TomList.fromTerm(appl.getArgument(3), atConv), ConstraintList.fromTerm(appl.getArgument(4), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 5;
  }

  /**
   * Indices 0 to 4 follow field order; any other index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Options;
      case 1: return _NameList;
      case 2: return _AttrList;
      case 3: return _ChildList;
      case 4: return _Constraints;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a new term with one child replaced; a child of the wrong sort fails at the cast with
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((OptionList) v, _NameList, _AttrList, _ChildList, _Constraints);
      case 1: return make(_Options, (TomNameList) v, _AttrList, _ChildList, _Constraints);
      case 2: return make(_Options, _NameList, (TomList) v, _ChildList, _Constraints);
      case 3: return make(_Options, _NameList, _AttrList, (TomList) v, _Constraints);
      case 4: return make(_Options, _NameList, _AttrList, _ChildList, (ConstraintList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly five children of the right sorts; a wrong count or sort ends in
   * IndexOutOfBoundsException. The checks at indices 2 and 3 are the same, so swapped term lists
   * pass.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()
        && children[0] instanceof OptionList
        && children[1] instanceof TomNameList
        && children[2] instanceof TomList
        && children[3] instanceof TomList
        && children[4] instanceof ConstraintList) {
      return make((OptionList) children[0], (TomNameList) children[1], (TomList) children[2], (TomList) children[3], (ConstraintList) children[4]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    // A fresh array on each call, so writing into it leaves this term unchanged.
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _Options;
    children[1] = _NameList;
    children[2] = _AttrList;
    children[3] = _ChildList;
    children[4] = _Constraints;
    return children;
  }

  /**
   * Runs once per make through initHashCode, and the result is cached in hashCode; only the
   * children's hashes and the arity go in.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -675347968;
    c = getArity();
    // Options and Constraints are added unshifted, while NameList, AttrList and ChildList are
    // shifted left by 24, 16 and 8 bits.
    a += _Options.hashCode();
    a += (_NameList.hashCode() << 24);
    a += (_AttrList.hashCode() << 16);
    a += (_ChildList.hashCode() << 8);
    a += _Constraints.hashCode();
    // Fixed rounds of subtraction, xor and shifts spread the bits of a, b and c into each other; c
    // after the last round is the hash.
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
   * Curried in five steps, as in funMake().apply(e1).apply(e2).apply(e3).apply(e4).apply(e5), with
   * one enumeration per child in field order; the last step yields the XMLAppl enumeration.
   */
  public static F<Enumeration<OptionList>, F<Enumeration<TomNameList>, F<Enumeration<TomList>, F<Enumeration<TomList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>>>> funMake() {
    return new F<Enumeration<OptionList>, F<Enumeration<TomNameList>, F<Enumeration<TomList>, F<Enumeration<TomList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>>>>() {
      public F<Enumeration<TomNameList>, F<Enumeration<TomList>, F<Enumeration<TomList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>>> apply(final Enumeration<OptionList> e1) {
        return new F<Enumeration<TomNameList>, F<Enumeration<TomList>, F<Enumeration<TomList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>>>() {
          public F<Enumeration<TomList>, F<Enumeration<TomList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>> apply(final Enumeration<TomNameList> e2) {
            return new F<Enumeration<TomList>, F<Enumeration<TomList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>>() {
              public F<Enumeration<TomList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>> apply(final Enumeration<TomList> e3) {
                return new F<Enumeration<TomList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>() {
                  public F<Enumeration<ConstraintList>, Enumeration<TomTerm>> apply(final Enumeration<TomList> e4) {
                    return new F<Enumeration<ConstraintList>, Enumeration<TomTerm>>() {
                      public Enumeration<TomTerm> apply(final Enumeration<ConstraintList> e5) {
                        // A singleton curried constructor is applied to e1 through e5 in turn, so
                        // every combination of children reaches make, and pay() is called on the
                        // combined result.
                        return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<OptionList, F<TomNameList, F<TomList, F<TomList, F<ConstraintList, TomTerm>>>>>() {
                          public F<TomNameList, F<TomList, F<TomList, F<ConstraintList, TomTerm>>>> apply(final OptionList t1) {
                            return new F<TomNameList, F<TomList, F<TomList, F<ConstraintList, TomTerm>>>>() {
                              public F<TomList, F<TomList, F<ConstraintList, TomTerm>>> apply(final TomNameList t2) {
                                return new F<TomList, F<TomList, F<ConstraintList, TomTerm>>>() {
                                  public F<TomList, F<ConstraintList, TomTerm>> apply(final TomList t3) {
                                    return new F<TomList, F<ConstraintList, TomTerm>>() {
                                      public F<ConstraintList, TomTerm> apply(final TomList t4) {
                                        return new F<ConstraintList, TomTerm>() {
                                          public TomTerm apply(final ConstraintList t5) {
                                            return make(t1, t2, t3, t4, t5);
                                          }
                                        };
                                      }
                                    };
                                  }
                                };
                              }
                            };
                          }
                        }), e1), e2), e3), e4), e5).pay();
                      }
                    };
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
