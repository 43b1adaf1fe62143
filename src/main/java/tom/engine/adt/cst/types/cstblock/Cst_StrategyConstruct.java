/*
 * Represents one immutable, hash-consed tree node with five children: an option list, a name, a
 * slot list, a backquote term and a visit list. Every instance comes from make, which loads the
 * children into one shared prototype and hands it to the shared-object factory; the factory works
 * through hashCode, equivalent and duplicate. The setters, setChildAt and setChildren never mutate
 * the node and return the result of make. The node converts to and from ATerm form, and it exposes
 * its children by index so strategies can traverse and rebuild it. funMake lifts the constructor
 * to enumerations of children.
 */
package tom.engine.adt.cst.types.cstblock;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstBQTerm;
import tom.engine.adt.cst.types.CstBlock;
import tom.engine.adt.cst.types.CstName;
import tom.engine.adt.cst.types.CstOptionList;
import tom.engine.adt.cst.types.CstSlotList;
import tom.engine.adt.cst.types.CstVisitList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Cst_StrategyConstruct extends CstBlock implements Visitable  {
  /**
   * Static copy of the constructor name, used by fromTerm to match ATerm application names;
   * symbolName() returns the same text.
   */
  private static String symbolName = "Cst_StrategyConstruct";

  /**
   * Cached hash, set once by initHashCode or copied by duplicate, so hashCode() never recomputes
   * it.
   */
  private int hashCode;


  /**
   * Private so that code outside the class can only get nodes through make and the factory.
   */
  private Cst_StrategyConstruct() {}


  /**
   * Single reusable prototype: make overwrites its fields on every call before passing it to the
   * factory, so it holds only the latest arguments.
   */
  private static Cst_StrategyConstruct gomProto =
    new Cst_StrategyConstruct();

  private CstOptionList _optionList;
  private CstName _stratName;
  private CstSlotList _stratArgs;
  private CstBQTerm _extendsTerm;
  private CstVisitList _visitList;

  /**
   * The hash must be computed on the prototype before build, since the factory looks up candidates
   * by hashCode and then checks them with equivalent.
   */
  public static Cst_StrategyConstruct make(CstOptionList _optionList, CstName _stratName, CstSlotList _stratArgs, CstBQTerm _extendsTerm, CstVisitList _visitList) {

    gomProto.initHashCode( _optionList,  _stratName,  _stratArgs,  _extendsTerm,  _visitList);
    return (Cst_StrategyConstruct) factory.build(gomProto);

  }

  /**
   * Copies the children and an already known hash without recomputing it; only duplicate calls
   * this.
   */
  private void init(CstOptionList _optionList, CstName _stratName, CstSlotList _stratArgs, CstBQTerm _extendsTerm, CstVisitList _visitList, int hashCode) {
    this._optionList = _optionList;
    this._stratName = _stratName;
    this._stratArgs = _stratArgs;
    this._extendsTerm = _extendsTerm;
    this._visitList = _visitList;
    this.hashCode = hashCode;
  }
  /**
   * Sets the children first because hashFunction reads them; reversing the order would hash the
   * previous call's children.
   */
  private void initHashCode(CstOptionList _optionList, CstName _stratName, CstSlotList _stratArgs, CstBQTerm _extendsTerm, CstVisitList _visitList) {
    this._optionList = _optionList;
    this._stratName = _stratName;
    this._stratArgs = _stratArgs;
    this._extendsTerm = _extendsTerm;
    this._visitList = _visitList;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Cst_StrategyConstruct";
  }

  /**
   * Matches getChildCount and the five ATerm arguments; it is also mixed into hashFunction.
   */
  private int getArity() {
    return 5;
  }

  /**
   * Gives the factory a fresh node to keep, so later changes to gomProto do not affect stored
   * instances.
   */
  public SharedObject duplicate() {
    Cst_StrategyConstruct clone = new Cst_StrategyConstruct();
    clone.init(_optionList,_stratName,_stratArgs,_extendsTerm,_visitList, hashCode);
    return clone;
  }

  /**
   * Prints the children in field order, comma separated, inside Cst_StrategyConstruct( ... ), with
   * each child printing itself recursively.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Cst_StrategyConstruct(");
    _optionList.toStringBuilder(buffer);
    buffer.append(",");
    _stratName.toStringBuilder(buffer);
    buffer.append(",");
    _stratArgs.toStringBuilder(buffer);
    buffer.append(",");
    _extendsTerm.toStringBuilder(buffer);
    buffer.append(",");
    _visitList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by constructor name, then lexicographically by the children in field order using their
   * own compareToLPO. The exception is reached only when ao is a different object whose five
   * children all compare as 0.
   */
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if (ao == this) {
      return 0;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    // The cast is safe here because equal symbol names mean ao is this same constructor.
    Cst_StrategyConstruct tco = (Cst_StrategyConstruct) ao;


    int _optionListCmp = _optionList.compareToLPO(tco._optionList);
    if (_optionListCmp != 0) {
      return _optionListCmp;
    }

    int _stratNameCmp = _stratName.compareToLPO(tco._stratName);
    if (_stratNameCmp != 0) {
      return _stratNameCmp;
    }

    int _stratArgsCmp = _stratArgs.compareToLPO(tco._stratArgs);
    if (_stratArgsCmp != 0) {
      return _stratArgsCmp;
    }

    int _extendsTermCmp = _extendsTerm.compareToLPO(tco._extendsTerm);
    if (_extendsTermCmp != 0) {
      return _extendsTermCmp;
    }

    int _visitListCmp = _visitList.compareToLPO(tco._visitList);
    if (_visitListCmp != 0) {
      return _visitListCmp;
    }



    throw new RuntimeException("Unable to compare");

  }

  /**
   * Puts hash codes first: a node with hash 5 sorts before one with hash 9 without looking at
   * children. Symbol names and then children break hash ties, and the exception fires only when
   * all of them tie.
   */
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if (ao == this) {
      return 0;
    }

    if (this.hashCode() != ao.hashCode()) {
      return ((this.hashCode() < ao.hashCode()) ? -1 : 1);
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    Cst_StrategyConstruct tco = (Cst_StrategyConstruct) ao;


    int _optionListCmp = _optionList.compareTo(tco._optionList);
    if (_optionListCmp != 0) {
      return _optionListCmp;
    }

    int _stratNameCmp = _stratName.compareTo(tco._stratName);
    if (_stratNameCmp != 0) {
      return _stratNameCmp;
    }

    int _stratArgsCmp = _stratArgs.compareTo(tco._stratArgs);
    if (_stratArgsCmp != 0) {
      return _stratArgsCmp;
    }

    int _extendsTermCmp = _extendsTerm.compareTo(tco._extendsTerm);
    if (_extendsTermCmp != 0) {
      return _extendsTermCmp;
    }

    int _visitListCmp = _visitList.compareTo(tco._visitList);
    if (_visitListCmp != 0) {
      return _visitListCmp;
    }



    throw new RuntimeException("Unable to compare");

  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares children by reference, not with equals, so two nodes are equivalent only when they
   * hold the very same child instances.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Cst_StrategyConstruct) {
      Cst_StrategyConstruct peer = (Cst_StrategyConstruct) obj;
      return  _optionList==peer._optionList && _stratName==peer._stratName && _stratArgs==peer._stratArgs && _extendsTerm==peer._extendsTerm && _visitList==peer._visitList;
    }
    return false;
  }

  public boolean isCst_StrategyConstruct() {
    return true;
  }

  public  CstOptionList getoptionList() {
    return _optionList;
  }

  /**
   * Each setter rebuilds through make with one child replaced, returning a possibly shared node
   * and leaving this one unchanged.
   */
  public  CstBlock setoptionList(CstOptionList set_arg) {
    return  make(set_arg, _stratName, _stratArgs, _extendsTerm, _visitList);
  }

  public  CstName getstratName() {
    return _stratName;
  }

  public  CstBlock setstratName(CstName set_arg) {
    return  make(_optionList, set_arg, _stratArgs, _extendsTerm, _visitList);
  }

  public  CstSlotList getstratArgs() {
    return _stratArgs;
  }

  public  CstBlock setstratArgs(CstSlotList set_arg) {
    return  make(_optionList, _stratName, set_arg, _extendsTerm, _visitList);
  }

  public  CstBQTerm getextendsTerm() {
    return _extendsTerm;
  }

  public  CstBlock setextendsTerm(CstBQTerm set_arg) {
    return  make(_optionList, _stratName, _stratArgs, set_arg, _visitList);
  }

  public  CstVisitList getvisitList() {
    return _visitList;
  }

  public  CstBlock setvisitList(CstVisitList set_arg) {
    return  make(_optionList, _stratName, _stratArgs, _extendsTerm, set_arg);
  }

  /**
   * Uses the superclass conversion when it gives a non-null term; otherwise builds an unquoted
   * application of arity 5 whose arguments are the children's own ATerms, in field order.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res!=null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { getoptionList().toATerm(),  getstratName().toATerm(),  getstratArgs().toATerm(),  getextendsTerm().toATerm(),  getvisitList().toATerm()});
  }

  /**
   * Runs the converter first, then accepts only an application whose name matches and whose
   * function symbol is unquoted, rebuilding each child from arguments 0 to 4. Any other term gives
   * null, which lets callers try other constructors.
   */
  public static CstBlock fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if(!appl.getAFun().isQuoted()) {
          return  make(CstOptionList.fromTerm(appl.getArgument(0), atConv), CstName.fromTerm(appl.getArgument(1), atConv), CstSlotList.fromTerm(appl.getArgument(2), atConv), CstBQTerm.fromTerm(appl.getArgument(3), atConv), CstVisitList.fromTerm(appl.getArgument(4), atConv));
        }
      }
    }
    return null;
  }

  public int getChildCount() {
    return 5;
  }

  /**
   * Indexes follow field order 0 to 4; any other index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return  _optionList;
      case 1: return  _stratName;
      case 2: return  _stratArgs;
      case 3: return  _extendsTerm;
      case 4: return  _visitList;

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts v to the type of the slot being replaced, so a value of the wrong type throws
   * ClassCastException, not IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return  make((CstOptionList) v, _stratName, _stratArgs, _extendsTerm, _visitList);
      case 1: return  make(_optionList, (CstName) v, _stratArgs, _extendsTerm, _visitList);
      case 2: return  make(_optionList, _stratName, (CstSlotList) v, _extendsTerm, _visitList);
      case 3: return  make(_optionList, _stratName, _stratArgs, (CstBQTerm) v, _visitList);
      case 4: return  make(_optionList, _stratName, _stratArgs, _extendsTerm, (CstVisitList) v);

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Accepts exactly five children of the right types in field order; a wrong length or a wrong
    // type at any position both throw IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof CstOptionList && children[1] instanceof CstName && children[2] instanceof CstSlotList && children[3] instanceof CstBQTerm && children[4] instanceof CstVisitList) {
      return  make((CstOptionList) children[0], (CstName) children[1], (CstSlotList) children[2], (CstBQTerm) children[3], (CstVisitList) children[4]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a new array on each call, so writing into it does not change this node.
   */
  public Visitable[] getChildren() {
    Visitable[] stratChilds = new Visitable[getChildCount()];
    stratChilds[0] =  _optionList;
    stratChilds[1] =  _stratName;
    stratChilds[2] =  _stratArgs;
    stratChilds[3] =  _extendsTerm;
    stratChilds[4] =  _visitList;
    return stratChilds;
  }

  /**
    * Lifts the constructor to work on enumerations: it enumerates all
    * blocks that can be built by combining the enumerations of the child objects.
    */
  public static F<Enumeration<CstOptionList>,F<Enumeration<CstName>,F<Enumeration<CstSlotList>,F<Enumeration<CstBQTerm>,F<Enumeration<CstVisitList>,Enumeration<CstBlock>>>>>> funMake() {
    return new F<Enumeration<CstOptionList>,F<Enumeration<CstName>,F<Enumeration<CstSlotList>,F<Enumeration<CstBQTerm>,F<Enumeration<CstVisitList>,Enumeration<CstBlock>>>>>>() {
      public F<Enumeration<CstName>,F<Enumeration<CstSlotList>,F<Enumeration<CstBQTerm>,F<Enumeration<CstVisitList>,Enumeration<CstBlock>>>>> apply(Enumeration<CstOptionList> optionList) {
        return new F<Enumeration<CstName>,F<Enumeration<CstSlotList>,F<Enumeration<CstBQTerm>,F<Enumeration<CstVisitList>,Enumeration<CstBlock>>>>>() {
          public F<Enumeration<CstSlotList>,F<Enumeration<CstBQTerm>,F<Enumeration<CstVisitList>,Enumeration<CstBlock>>>> apply(Enumeration<CstName> stratName) {
            return new F<Enumeration<CstSlotList>,F<Enumeration<CstBQTerm>,F<Enumeration<CstVisitList>,Enumeration<CstBlock>>>>() {
              public F<Enumeration<CstBQTerm>,F<Enumeration<CstVisitList>,Enumeration<CstBlock>>> apply(Enumeration<CstSlotList> stratArgs) {
                return new F<Enumeration<CstBQTerm>,F<Enumeration<CstVisitList>,Enumeration<CstBlock>>>() {
                  public F<Enumeration<CstVisitList>,Enumeration<CstBlock>> apply(Enumeration<CstBQTerm> extendsTerm) {
                    return new F<Enumeration<CstVisitList>,Enumeration<CstBlock>>() {
                      public Enumeration<CstBlock> apply(Enumeration<CstVisitList> visitList) {
                        // Starts from a singleton enumeration holding the curried constructor and
                        // applies it, one Enumeration.apply per child, to the five child
                        // enumerations in field order. pay() is then called on the combined
                        // result.
                        return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<CstOptionList,F<CstName,F<CstSlotList,F<CstBQTerm,F<CstVisitList,CstBlock>>>>>() {
                          public F<CstName,F<CstSlotList,F<CstBQTerm,F<CstVisitList,CstBlock>>>> apply(final CstOptionList var_optionList) {
                            return new F<CstName,F<CstSlotList,F<CstBQTerm,F<CstVisitList,CstBlock>>>>() {
                              public F<CstSlotList,F<CstBQTerm,F<CstVisitList,CstBlock>>> apply(final CstName var_stratName) {
                                return new F<CstSlotList,F<CstBQTerm,F<CstVisitList,CstBlock>>>() {
                                  public F<CstBQTerm,F<CstVisitList,CstBlock>> apply(final CstSlotList var_stratArgs) {
                                    return new F<CstBQTerm,F<CstVisitList,CstBlock>>() {
                                      public F<CstVisitList,CstBlock> apply(final CstBQTerm var_extendsTerm) {
                                        return new F<CstVisitList,CstBlock>() {
                                          public CstBlock apply(final CstVisitList var_visitList) {
                                            return Cst_StrategyConstruct.make(var_optionList,var_stratName,var_stratArgs,var_extendsTerm,var_visitList);
                                          }
                                        };
                                      }
                                    };
                                  }
                                };
                              }
                            };
                          }
                        }), optionList), stratName), stratArgs), extendsTerm), visitList).pay();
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
  /**
   * Mixes the children's hashes into three ints: the option list goes into b, and the other four
   * go into a, shifted by 24, 16, 8 and 0 bits; c starts as the arity 5. For example, a name hash
   * of 1 adds 1 << 24 = 16777216 to a. Nine rounds of subtract, xor and shift then spread these
   * bits, and c is returned. Because equivalent nodes share child instances, they get equal
   * hashes.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -139224832;
    c = getArity();
    b+=  _optionList.hashCode();
    a+=  _stratName.hashCode() << 24;
    a+=  _stratArgs.hashCode() << 16;
    a+=  _extendsTerm.hashCode() << 8;
    a+=  _visitList.hashCode();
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
