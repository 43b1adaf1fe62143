/*
 * Represents an immutable, maximally shared term node with five children: an option list, a
 * codomain type, a constructor name, a slot list and an operator list. Instances are obtained only
 * through make, which loads the shared static prototype and lets the shared-object factory return
 * either an existing equivalent node or a fresh duplicate. The hash is cached at construction, and
 * both equivalent and compareTo rely on it. Setters, setChildAt and setChildren never mutate; they
 * rebuild through make. The class also converts to and from ATerm form, exposes its children to
 * strategy traversal, and builds enumerations through funMake.
 */
package tom.engine.adt.cst.types.cstblock;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstBlock;
import tom.engine.adt.cst.types.CstName;
import tom.engine.adt.cst.types.CstOperatorList;
import tom.engine.adt.cst.types.CstOptionList;
import tom.engine.adt.cst.types.CstSlotList;
import tom.engine.adt.cst.types.CstType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Cst_OpConstruct extends CstBlock implements Visitable  {
  /**
   * fromTerm matches incoming applications against this name; symbolName() returns the same text
   * as a literal.
   */
  private  static  String symbolName = "Cst_OpConstruct";

  private Cst_OpConstruct() {}
  /**
   * Cached hash, set once by init or initHashCode and returned by hashCode() without
   * recomputation.
   */
  private int hashCode;
  /**
   * Scratch instance reused by every make call; its fields are overwritten before each factory
   * lookup, so it must not be handed out.
   */
  private static Cst_OpConstruct gomProto = new Cst_OpConstruct();
  private  CstOptionList _optionList;
  private  CstType _codomain;
  private  CstName _ctorName;
  private  CstSlotList _argumentList;
  private  CstOperatorList _operatorList;

   /**
    * Used only by duplicate: copies fields together with an already computed hash, avoiding a
    * second run of hashFunction.
    */
   private  void init(CstOptionList _optionList, CstType _codomain, CstName _ctorName, CstSlotList _argumentList, CstOperatorList _operatorList,int hashCode) {
    this._optionList = _optionList;
    this._codomain = _codomain;
    this._ctorName = _ctorName;
    this._argumentList = _argumentList;
    this._operatorList = _operatorList;
    this.hashCode = hashCode;
  }
  /**
   * Sets the fields first because hashFunction reads them; swapping the order would hash the
   * previous contents.
   */
  private  void initHashCode(CstOptionList _optionList, CstType _codomain, CstName _ctorName, CstSlotList _argumentList, CstOperatorList _operatorList) {
    this._optionList = _optionList;
    this._codomain = _codomain;
    this._ctorName = _ctorName;
    this._argumentList = _argumentList;
    this._operatorList = _operatorList;
    this.hashCode = hashFunction();
  }

  public  static Cst_OpConstruct make(CstOptionList _optionList, CstType _codomain, CstName _ctorName, CstSlotList _argumentList, CstOperatorList _operatorList) {
    // ensure maximal sharing
    gomProto.initHashCode( _optionList, _codomain, _ctorName, _argumentList, _operatorList);
    // The factory finds an existing equivalent node via hashCode and equivalent, or stores a
    // duplicate of the prototype, so equal contents yield the same instance.
    return (Cst_OpConstruct) factory.build(gomProto);
  }
  public String symbolName() {
    return "Cst_OpConstruct";
  }

  private int getArity() { return 5; }

  /**
   * Called by the factory when no equivalent node exists; copies the prototype's state, including
   * its cached hash, into a new object.
   */
  public SharedObject duplicate() {
    Cst_OpConstruct clone = new Cst_OpConstruct();
    clone.init(_optionList, _codomain, _ctorName, _argumentList, _operatorList, hashCode);
    return  clone;
  }

    /**
     * Writes the children in field order, for example Cst_OpConstruct(a,b,c,d,e) with each child
     * rendering itself in place.
     */
    public  void toStringBuilder(StringBuilder buffer)  {
        buffer.append("Cst_OpConstruct(");
    _optionList.toStringBuilder(buffer);
    buffer.append(",");
    _codomain.toStringBuilder(buffer);
    buffer.append(",");
    _ctorName.toStringBuilder(buffer);
    buffer.append(",");
    _argumentList.toStringBuilder(buffer);
    buffer.append(",");
    _operatorList.toStringBuilder(buffer);
        buffer.append(")");
  }

  /**
   * Orders first by constructor name, then child by child in field order, returning the first
   * nonzero result. The cast on the next check succeeds because equal names mean the same
   * constructor.
   */
  public  int compareToLPO(Object o) {
    CSTAbstractType aTerm = (CSTAbstractType) o;
    if (aTerm == this) {
      return 0;
    }
    int nameCmp =  symbolName().compareTo(aTerm.symbolName());
    if (nameCmp != 0) {
      return nameCmp;
    }
    Cst_OpConstruct tco = (Cst_OpConstruct)  aTerm;
    int _optionListCmp =  _optionList.compareToLPO(tco._optionList);
    if (_optionListCmp != 0) {
      return _optionListCmp;
    }
    int _codomainCmp =  _codomain.compareToLPO(tco._codomain);
    if (_codomainCmp != 0) {
      return _codomainCmp;
    }
    int _ctorNameCmp =  _ctorName.compareToLPO(tco._ctorName);
    if (_ctorNameCmp != 0) {
      return _ctorNameCmp;
    }
    int _argumentListCmp =  _argumentList.compareToLPO(tco._argumentList);
    if (_argumentListCmp != 0) {
      return _argumentListCmp;
    }
    int _operatorListCmp =  _operatorList.compareToLPO(tco._operatorList);
    if (_operatorListCmp != 0) {
      return _operatorListCmp;
    }

    // Reached only when every child compares equal and the objects are not identical.
    throw new RuntimeException("Unable to compare");
  }

  
  /**
   * Unlike compareToLPO, this orders first by cached hash. For example, a node hashing to 3 sorts
   * before one hashing to 7 whatever their contents; names and children break only hash ties.
   */
  public  int compareTo(Object o) {
    CSTAbstractType aTerm = (CSTAbstractType) o;
    if (aTerm == this) {
      return 0;
    }
    if (hashCode != aTerm.hashCode()) {
      // Uses an explicit comparison instead of subtraction, so large hashes of opposite sign
      // cannot overflow into the wrong sign.
      return (hashCode < aTerm.hashCode()) ? -1 : 1;
    }
    int nameCmp =  symbolName().compareTo(aTerm.symbolName());
    if (nameCmp != 0) {
      return nameCmp;
    }
    Cst_OpConstruct tco = (Cst_OpConstruct)  aTerm;
    int _optionListCmp =  _optionList.compareTo(tco._optionList);
    if (_optionListCmp != 0) {
      return _optionListCmp;
    }
    int _codomainCmp =  _codomain.compareTo(tco._codomain);
    if (_codomainCmp != 0) {
      return _codomainCmp;
    }
    int _ctorNameCmp =  _ctorName.compareTo(tco._ctorName);
    if (_ctorNameCmp != 0) {
      return _ctorNameCmp;
    }
    int _argumentListCmp =  _argumentList.compareTo(tco._argumentList);
    if (_argumentListCmp != 0) {
      return _argumentListCmp;
    }
    int _operatorListCmp =  _operatorList.compareTo(tco._operatorList);
    if (_operatorListCmp != 0) {
      return _operatorListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode()
  {
    return hashCode;
  }

  /**
   * Compares children by reference. That equals structural equality only because children are
   * themselves shared, and it keeps factory lookups cheap.
   */
  public final boolean equivalent(SharedObject peer) {

    if (peer instanceof Cst_OpConstruct) {
      Cst_OpConstruct peerConcrete = (Cst_OpConstruct) peer;
      return (_optionList==peerConcrete._optionList) && (_codomain==peerConcrete._codomain) && (_ctorName==peerConcrete._ctorName) && (_argumentList==peerConcrete._argumentList) && (_operatorList==peerConcrete._operatorList) ;
    } else {
      return false;
    }

  }
    
  public  boolean isCst_OpConstruct() {return true;}

    
  public  CstOptionList getoptionList() {
    return _optionList;
  }

  /**
   * Returns the shared node with one child replaced. This node is left unchanged; when the
   * argument is the current child, make yields this same instance.
   */
  public  CstBlock setoptionList(CstOptionList set_arg) {
     return make(set_arg, _codomain, _ctorName, _argumentList, _operatorList);
   }
  public  CstType getcodomain() {
    return _codomain;
  }

  public  CstBlock setcodomain(CstType set_arg) {
     return make(_optionList, set_arg, _ctorName, _argumentList, _operatorList);
   }
  public  CstName getctorName() {
    return _ctorName;
  }

  public  CstBlock setctorName(CstName set_arg) {
     return make(_optionList, _codomain, set_arg, _argumentList, _operatorList);
   }
  public  CstSlotList getargumentList() {
    return _argumentList;
  }

  public  CstBlock setargumentList(CstSlotList set_arg) {
     return make(_optionList, _codomain, _ctorName, set_arg, _operatorList);
   }
  public  CstOperatorList getoperatorList() {
    return _operatorList;
  }

  public  CstBlock setoperatorList(CstOperatorList set_arg) {
     return make(_optionList, _codomain, _ctorName, _argumentList, set_arg);
   }
  /**
   * A non-null result from the superclass is returned as is. Otherwise builds an unquoted
   * application named Cst_OpConstruct with arity 5 whose arguments are the children's own ATerms
   * in field order.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res!=null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false), new ATerm[]{   getoptionList().toATerm()  ,   getcodomain().toATerm()  ,   getctorName().toATerm()  ,   getargumentList().toATerm()  ,   getoperatorList().toATerm()  });
  }

  public  static CstBlock fromTerm(ATerm trm, ATermConverter atConv) {
  // The converter runs first, so it can rewrite the term before the name and quoting are checked.
  trm = atConv.convert(trm);    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted function symbol with the same name is rejected, so only the plain constructor
      // form is accepted.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(
  CstOptionList.fromTerm(appl.getArgument(0), atConv)  ,  
  CstType.fromTerm(appl.getArgument(1), atConv)  ,  
  CstName.fromTerm(appl.getArgument(2), atConv)  ,  
  CstSlotList.fromTerm(appl.getArgument(3), atConv)  ,  
  CstOperatorList.fromTerm(appl.getArgument(4), atConv)  );
      }
  }
     // Returned for non-application terms or a different symbol, so callers must check for null.
     return null;
}


  // Provide access to subterms (Collection)

  public int getChildCount() {return 5;}

  /**
   * Indices 0 to 4 follow field order; any other index throws IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _optionList;
      case 1: return _codomain;
      case 2: return _ctorName;
      case 3: return _argumentList;
      case 4: return _operatorList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts v to the child type expected at that index, so a wrongly typed visitable fails with
   * ClassCastException. The result is a new shared node, never this one mutated.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0: return make((CstOptionList)v, _codomain, _ctorName, _argumentList, _operatorList);
      case 1: return make(_optionList, (CstType)v, _ctorName, _argumentList, _operatorList);
      case 2: return make(_optionList, _codomain, (CstName)v, _argumentList, _operatorList);
      case 3: return make(_optionList, _codomain, _ctorName, (CstSlotList)v, _operatorList);
      case 4: return make(_optionList, _codomain, _ctorName, _argumentList, (CstOperatorList)v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] childArray) {
    // Requires exactly five children, each of the expected type. Any mismatch in count or type
    // throws IndexOutOfBoundsException rather than a cast error.
    if (childArray.length == getChildCount() && childArray[0] instanceof CstOptionList && childArray[1] instanceof CstType && childArray[2] instanceof CstName && childArray[3] instanceof CstSlotList && childArray[4] instanceof CstOperatorList) {
      return make((CstOptionList)childArray[0], (CstType)childArray[1], (CstName)childArray[2], (CstSlotList)childArray[3], (CstOperatorList)childArray[4]);
    }
    throw new IndexOutOfBoundsException();
  }

  public tom.library.sl.Visitable[] getChildren() {
    // Returns a fresh array, so callers may modify it without affecting this node.
    tom.library.sl.Visitable[] childArray = new tom.library.sl.Visitable[getChildCount()];
      childArray[0] = (tom.library.sl.Visitable)_optionList;
      childArray[1] = (tom.library.sl.Visitable)_codomain;
      childArray[2] = (tom.library.sl.Visitable)_ctorName;
      childArray[3] = (tom.library.sl.Visitable)_argumentList;
      childArray[4] = (tom.library.sl.Visitable)_operatorList;
    return childArray;
  }

  // hashFunction
  protected int hashFunction() {
    // Follows the a, b, c mixing scheme: c starts as the arity, 5, and the constants seed a and b.
    int a, b, c;
    a = 0x9e3779b9;
    b = 162057216;
    c = getArity();

    // The option list hash feeds b unshifted, while the other four children are added into a at
    // shifts 24, 16, 8 and 0. For example, a codomain hash of 1 adds 16777216 to a.
    b += _optionList.hashCode() << 0;
    a += _codomain.hashCode() << 24;
    a += _ctorName.hashCode() << 16;
    a += _argumentList.hashCode() << 8;
    a += _operatorList.hashCode() << 0;

    // Nine rounds of subtract, subtract and xor-shift spread each input bit across all three
    // words; only c is returned.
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
   * Curried over five enumerations, one per child, in field order; applying all five yields an
   * enumeration of blocks built by make.
   */
  public static F<Enumeration<CstOptionList>, F<Enumeration<CstType>, F<Enumeration<CstName>, F<Enumeration<CstSlotList>, F<Enumeration<CstOperatorList>, Enumeration<CstBlock>>>>>> funMake() {
    return new F<Enumeration<CstOptionList>, F<Enumeration<CstType>, F<Enumeration<CstName>, F<Enumeration<CstSlotList>, F<Enumeration<CstOperatorList>, Enumeration<CstBlock>>>>>>() {
      public F<Enumeration<CstType>, F<Enumeration<CstName>, F<Enumeration<CstSlotList>, F<Enumeration<CstOperatorList>, Enumeration<CstBlock>>>>> apply(final Enumeration<CstOptionList> t1) {
        return new F<Enumeration<CstType>, F<Enumeration<CstName>, F<Enumeration<CstSlotList>, F<Enumeration<CstOperatorList>, Enumeration<CstBlock>>>>>() {
          public F<Enumeration<CstName>, F<Enumeration<CstSlotList>, F<Enumeration<CstOperatorList>, Enumeration<CstBlock>>>> apply(final Enumeration<CstType> t2) {
            return new F<Enumeration<CstName>, F<Enumeration<CstSlotList>, F<Enumeration<CstOperatorList>, Enumeration<CstBlock>>>>() {
              public F<Enumeration<CstSlotList>, F<Enumeration<CstOperatorList>, Enumeration<CstBlock>>> apply(final Enumeration<CstName> t3) {
                return new F<Enumeration<CstSlotList>, F<Enumeration<CstOperatorList>, Enumeration<CstBlock>>>() {
                  public F<Enumeration<CstOperatorList>, Enumeration<CstBlock>> apply(final Enumeration<CstSlotList> t4) {
                    return new F<Enumeration<CstOperatorList>, Enumeration<CstBlock>>() {
                      public Enumeration<CstBlock> apply(final Enumeration<CstOperatorList> t5) {
                        // Lifts a curried make into a singleton enumeration and applies it to t1
                        // through t5 in turn, so each result combines one value from each input.
                        // pay() is then applied to the combined enumeration.
                        return
                          Enumeration.apply(
                          Enumeration.apply(
                          Enumeration.apply(
                          Enumeration.apply(
                          Enumeration.apply(Enumeration.singleton(new F<CstOptionList,F<CstType,F<CstName,F<CstSlotList,F<CstOperatorList,CstBlock>>>>>(){public F<CstType,F<CstName,F<CstSlotList,F<CstOperatorList,CstBlock>>>> apply(final CstOptionList t1){return new F<CstType,F<CstName,F<CstSlotList,F<CstOperatorList,CstBlock>>>>(){public F<CstName,F<CstSlotList,F<CstOperatorList,CstBlock>>> apply(final CstType t2){return new F<CstName,F<CstSlotList,F<CstOperatorList,CstBlock>>>(){public F<CstSlotList,F<CstOperatorList,CstBlock>> apply(final CstName t3){return new F<CstSlotList,F<CstOperatorList,CstBlock>>(){public F<CstOperatorList,CstBlock> apply(final CstSlotList t4){return new F<CstOperatorList,CstBlock>(){public CstBlock apply(final CstOperatorList t5){return make(t1,t2,t3,t4,t5);}};}};}};}};}}),t1),t2),t3),t4),t5).pay();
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
