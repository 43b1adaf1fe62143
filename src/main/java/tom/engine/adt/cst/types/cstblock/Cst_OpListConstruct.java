/*
 * Shared term node with five slots: an option list, a codomain CstType, a constructor name, a
 * domain CstType and an operator list. make fills one static prototype and asks the factory for
 * the shared instance. Each setter and setChildAt therefore returns another node built through
 * make rather than changing this one. Hashing, equivalence, both orderings, ATerm conversion and
 * the Visitable child methods all walk the slots in the same fixed order 0 to 4. funMake lifts
 * make to enumerations of the slot sorts.
 */
package tom.engine.adt.cst.types.cstblock;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

@SuppressWarnings("all")
public final class Cst_OpListConstruct extends tom.engine.adt.cst.types.CstBlock implements tom.library.sl.Visitable
{
  /**
   * Compared with the ATerm function name in fromTerm to recognise this constructor.
   */
  private static String symbolName = "Cst_OpListConstruct";

  private Cst_OpListConstruct() {}
  /**
   * Cached at construction so hashCode() costs nothing. It is set by hashFunction in initHashCode
   * or copied as is by duplicate.
   */
  private int hashCode;
  /**
   * One prototype reused by every make call. Its fields are overwritten on each call and then
   * passed to factory.build, which returns the shared node.
   */
  private static Cst_OpListConstruct gomProto = new Cst_OpListConstruct();
  private tom.engine.adt.cst.types.CstOptionList _optionList;
  private tom.engine.adt.cst.types.CstType _codomain;
  private tom.engine.adt.cst.types.CstName _ctorName;
  private tom.engine.adt.cst.types.CstType _domain;
  private tom.engine.adt.cst.types.CstOperatorList _operatorList;

  /**
  * Constructor that builds a term rooted by Cst_OpListConstruct
  * @return a term rooted by Cst_OpListConstruct
  */

  public static Cst_OpListConstruct make(tom.engine.adt.cst.types.CstOptionList _optionList, tom.engine.adt.cst.types.CstType _codomain, tom.engine.adt.cst.types.CstName _ctorName, tom.engine.adt.cst.types.CstType _domain, tom.engine.adt.cst.types.CstOperatorList _operatorList) {
    // The hash is computed before build because the factory finds existing nodes through hashCode
    // and equivalent on this prototype.
    gomProto.initHashCode( _optionList, _codomain, _ctorName, _domain, _operatorList);
    return (Cst_OpListConstruct) factory.build(gomProto);

  }

  private void init(tom.engine.adt.cst.types.CstOptionList _optionList, tom.engine.adt.cst.types.CstType _codomain, tom.engine.adt.cst.types.CstName _ctorName, tom.engine.adt.cst.types.CstType _domain, tom.engine.adt.cst.types.CstOperatorList _operatorList, int hashCode) {
    this._optionList = _optionList;
    this._codomain = _codomain;
    this._ctorName = _ctorName;
    this._domain = _domain;
    this._operatorList = _operatorList;

    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.cst.types.CstOptionList _optionList, tom.engine.adt.cst.types.CstType _codomain, tom.engine.adt.cst.types.CstName _ctorName, tom.engine.adt.cst.types.CstType _domain, tom.engine.adt.cst.types.CstOperatorList _operatorList) {
    this._optionList = _optionList;
    this._codomain = _codomain;
    this._ctorName = _ctorName;
    this._domain = _domain;
    this._operatorList = _operatorList;

    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Cst_OpListConstruct";
  }

  private int getArity() {
    return 5;
  }

  /**
   * Copies the prototype's slots and its already computed hash into a fresh object, which the
   * factory keeps when no equivalent node exists yet.
   */
  public SharedObject duplicate() {
    Cst_OpListConstruct clone = new Cst_OpListConstruct();
    clone.init(_optionList, _codomain, _ctorName, _domain, _operatorList,hashCode);
    return clone;
  }

  /**
   * Writes Cst_OpListConstruct(a,b,c,d,e), with each slot printed by its own toStringBuilder in
   * slot order.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("Cst_OpListConstruct(");
    _optionList.toStringBuilder(buffer);
    buffer.append(",");
    _codomain.toStringBuilder(buffer);
    buffer.append(",");
    _ctorName.toStringBuilder(buffer);
    buffer.append(",");
    _domain.toStringBuilder(buffer);
    buffer.append(",");
    _operatorList.toStringBuilder(buffer);
    buffer.append(")");
  }
  
  /**
   * Orders first by symbol name, then slot by slot from left to right, and the first non-zero slot
   * result decides. The cast is valid because the symbol names matched. Identical objects give 0,
   * but distinct nodes whose five slots all compare equal throw RuntimeException instead.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_OpListConstruct tco = (Cst_OpListConstruct) ao;
      // compare _optionList
      int _optionListCmp = _optionList.compareToLPO(tco._optionList);
      if( _optionListCmp != 0) { return _optionListCmp; }
      // compare _codomain
      int _codomainCmp = _codomain.compareToLPO(tco._codomain);
      if( _codomainCmp != 0) { return _codomainCmp; }
      // compare _ctorName
      int _ctorNameCmp = _ctorName.compareToLPO(tco._ctorName);
      if( _ctorNameCmp != 0) { return _ctorNameCmp; }
      // compare _domain
      int _domainCmp = _domain.compareToLPO(tco._domain);
      if( _domainCmp != 0) { return _domainCmp; }
      // compare _operatorList
      int _operatorListCmp = _operatorList.compareToLPO(tco._operatorList);
      if( _operatorListCmp != 0) { return _operatorListCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  /**
   * Unlike compareToLPO, this orders by hash first. With hashes 3 and 7 it returns -1 without
   * looking at symbols or slots, so the order is consistent but not structural. Only on equal
   * hashes does it fall back to symbol name and then the slots.
   */
  public int compareTo(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    if(this.hashCode() != ao.hashCode()) {
       return this.hashCode()<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_OpListConstruct tco = (Cst_OpListConstruct) ao;
      // compare _optionList
      int _optionListCmp = _optionList.compareTo(tco._optionList);
      if( _optionListCmp != 0) { return _optionListCmp; }
      // compare _codomain
      int _codomainCmp = _codomain.compareTo(tco._codomain);
      if( _codomainCmp != 0) { return _codomainCmp; }
      // compare _ctorName
      int _ctorNameCmp = _ctorName.compareTo(tco._ctorName);
      if( _ctorNameCmp != 0) { return _ctorNameCmp; }
      // compare _domain
      int _domainCmp = _domain.compareTo(tco._domain);
      if( _domainCmp != 0) { return _domainCmp; }
      // compare _operatorList
      int _operatorListCmp = _operatorList.compareTo(tco._operatorList);
      if( _operatorListCmp != 0) { return _operatorListCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Compares slots with ==, so two nodes are equivalent only when they hold the very same five
   * child objects. Any other class gives false.
   */
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_OpListConstruct) {
      Cst_OpListConstruct peer_ = (Cst_OpListConstruct) peer;
      return _optionList==peer_._optionList
      && _codomain==peer_._codomain
      && _ctorName==peer_._ctorName
      && _domain==peer_._domain
      && _operatorList==peer_._operatorList;
    } else {
      return false;
    }
  }

  @Override
  public boolean isCst_OpListConstruct() { return true;}

  @Override
  public tom.engine.adt.cst.types.CstOptionList getoptionList() {
     return _optionList;
  }

  /**
   * Returns a new shared node with the option list replaced, and this node keeps its old value.
   * The other four setters follow the same pattern for their slot.
   */
  @Override
  public tom.engine.adt.cst.types.CstBlock setoptionList(tom.engine.adt.cst.types.CstOptionList set_arg) {
     return make(set_arg, _codomain, _ctorName, _domain, _operatorList);
   }
  @Override
  public tom.engine.adt.cst.types.CstType getcodomain() {
     return _codomain;
  }

  @Override
  public tom.engine.adt.cst.types.CstBlock setcodomain(tom.engine.adt.cst.types.CstType set_arg) {
     return make(_optionList, set_arg, _ctorName, _domain, _operatorList);
   }
  @Override
  public tom.engine.adt.cst.types.CstName getctorName() {
     return _ctorName;
  }

  @Override
  public tom.engine.adt.cst.types.CstBlock setctorName(tom.engine.adt.cst.types.CstName set_arg) {
     return make(_optionList, _codomain, set_arg, _domain, _operatorList);
   }
  @Override
  public tom.engine.adt.cst.types.CstType getdomain() {
     return _domain;
  }

  @Override
  public tom.engine.adt.cst.types.CstBlock setdomain(tom.engine.adt.cst.types.CstType set_arg) {
     return make(_optionList, _codomain, _ctorName, set_arg, _operatorList);
   }
  @Override
  public tom.engine.adt.cst.types.CstOperatorList getoperatorList() {
     return _operatorList;
  }

  @Override
  public tom.engine.adt.cst.types.CstBlock setoperatorList(tom.engine.adt.cst.types.CstOperatorList set_arg) {
     return make(_optionList, _codomain, _ctorName, _domain, set_arg);
   }

  /**
   * Only a null from the superclass lets this method encode the slots itself. The result applies
   * an unquoted five-argument function named by symbolName to the slots' own ATerms in slot order.
   */
  public ATerm toATerm() {
    ATerm res  = super.toATerm();
    if(res!=null) return res;
    ATerm[] args = new ATerm[5];
    args[0] = getoptionList().toATerm();
    args[1] = getcodomain().toATerm();
    args[2] = getctorName().toATerm();
    args[3] = getdomain().toATerm();
    args[4] = getoperatorList().toATerm();
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), args);
  }

  /**
   * Inverse of toATerm. An application with this name and an unquoted function symbol has its five
   * arguments read by their sorts' fromTerm, which throw IllegalArgumentException on a mismatch.
   * Any other term yields null, so the sort-level reader can try its other constructors.
   */
  public static tom.engine.adt.cst.types.CstBlock fromTerm(ATerm trm,tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.cst.types.CstOptionList.fromTerm(appl.getArgument(0),atConv),tom.engine.adt.cst.types.CstType.fromTerm(appl.getArgument(1),atConv),tom.engine.adt.cst.types.CstName.fromTerm(appl.getArgument(2),atConv),tom.engine.adt.cst.types.CstType.fromTerm(appl.getArgument(3),atConv),tom.engine.adt.cst.types.CstOperatorList.fromTerm(appl.getArgument(4),atConv));
      }
    }
    return null;
  }


  public int getChildCount() {
    return 5;
  }
  /**
   * Child indexes follow slot order: 0 option list, 1 codomain, 2 constructor name, 3 domain, 4
   * operator list. Any other index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _optionList;
      case 1: return _codomain;
      case 2: return _ctorName;
      case 3: return _domain;
      case 4: return _operatorList;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Casts v to that slot's sort, so a value of the wrong type fails with ClassCastException. The
   * result is a new node built by make.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return Cst_OpListConstruct.make((tom.engine.adt.cst.types.CstOptionList) v, _codomain, _ctorName, _domain, _operatorList);
      case 1: return Cst_OpListConstruct.make(_optionList, (tom.engine.adt.cst.types.CstType) v, _ctorName, _domain, _operatorList);
      case 2: return Cst_OpListConstruct.make(_optionList, _codomain, (tom.engine.adt.cst.types.CstName) v, _domain, _operatorList);
      case 3: return Cst_OpListConstruct.make(_optionList, _codomain, _ctorName, (tom.engine.adt.cst.types.CstType) v, _operatorList);
      case 4: return Cst_OpListConstruct.make(_optionList, _codomain, _ctorName, _domain, (tom.engine.adt.cst.types.CstOperatorList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Accepts only an array of exactly five children of the right sorts in slot order. A wrong
   * length or a wrong sort both throw IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == this.getChildCount() && children[0] instanceof tom.engine.adt.cst.types.CstOptionList && children[1] instanceof tom.engine.adt.cst.types.CstType && children[2] instanceof tom.engine.adt.cst.types.CstName && children[3] instanceof tom.engine.adt.cst.types.CstType && children[4] instanceof tom.engine.adt.cst.types.CstOperatorList) {
      return Cst_OpListConstruct.make((tom.engine.adt.cst.types.CstOptionList) children[0], (tom.engine.adt.cst.types.CstType) children[1], (tom.engine.adt.cst.types.CstName) children[2], (tom.engine.adt.cst.types.CstType) children[3], (tom.engine.adt.cst.types.CstOperatorList) children[4]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Builds a fresh array on each call, so writing into the returned array does not change this
   * node.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = _optionList;
    children[1] = _codomain;
    children[2] = _ctorName;
    children[3] = _domain;
    children[4] = _operatorList;
    return children;
  }
  /**
   * Folds the slots into three words: the option list into b, the other four into a after left
   * shifts of 24, 16, 8 and 0 bits, and the arity 5 into c. Nine subtract and xor-shift rounds
   * then mix a, b and c, and c is returned. The method reads the children's cached hashes, so
   * every child must already be built.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 101188608;
    c = getArity();
    b += (_optionList.hashCode());
    a += (_codomain.hashCode() << 24);
    a += (_ctorName.hashCode() << 16);
    a += (_domain.hashCode() << 8);
    a += (_operatorList.hashCode());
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
   * Curried over five slot enumerations taken in slot order. The innermost apply lifts make over
   * them and calls pay(), so each node counts as one size unit above its children.
   */
  public static F<Enumeration<tom.engine.adt.cst.types.CstOptionList>,F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>>>>> funMake() {
    return new F<Enumeration<tom.engine.adt.cst.types.CstOptionList>,F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>>>>>() {
      public F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>>>> apply(final Enumeration<tom.engine.adt.cst.types.CstOptionList> t1) {
        return new F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>>>>() {
          public F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>>> apply(final Enumeration<tom.engine.adt.cst.types.CstType> t2) {
            return new F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>>>() {
              public F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>> apply(final Enumeration<tom.engine.adt.cst.types.CstName> t3) {
                return new F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>>() {
                  public F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>> apply(final Enumeration<tom.engine.adt.cst.types.CstType> t4) {
                    return new F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>() {
                      public Enumeration<tom.engine.adt.cst.types.CstBlock> apply(final Enumeration<tom.engine.adt.cst.types.CstOperatorList> t5) {
                        // Starts from a singleton enumeration holding the curried make and applies
                        // it to t1 through t5 in turn, pairing every combination of slot values.
                        return Enumeration.apply(
  Enumeration.apply(
  Enumeration.apply(
  Enumeration.apply(
  Enumeration.apply(
  Enumeration.singleton(new F<tom.engine.adt.cst.types.CstOptionList,F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstName,F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock>>>>>() {
    public F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstName,F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock>>>> apply(final tom.engine.adt.cst.types.CstOptionList t1) {
      return new F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstName,F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock>>>>() {
        public F<tom.engine.adt.cst.types.CstName,F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock>>> apply(final tom.engine.adt.cst.types.CstType t2) {
          return new F<tom.engine.adt.cst.types.CstName,F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock>>>() {
            public F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock>> apply(final tom.engine.adt.cst.types.CstName t3) {
              return new F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock>>() {
                public F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock> apply(final tom.engine.adt.cst.types.CstType t4) {
                  return new F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock>() {
                    public tom.engine.adt.cst.types.CstBlock apply(final tom.engine.adt.cst.types.CstOperatorList t5) {
                      // Uses the same make as the parser, so enumerated nodes are shared exactly
                      // like parsed ones.
                      return Cst_OpListConstruct.make(t1,t2,t3,t4,t5);
                    }
                  };
                }
              };
            }
          };
        }
      };
    }
  })
,t1)
,t2)
,t3)
,t4)
,t5).pay();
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
