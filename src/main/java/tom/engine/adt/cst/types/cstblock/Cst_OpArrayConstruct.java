/*
 * Models one immutable tree node with five children (an option list, a codomain type, a
 * constructor name, a domain type and an operator list), which is created only through make. make
 * fills a single shared prototype, computes its hash, and passes it to the shared factory. That
 * factory looks nodes up through hashCode and equivalent and keeps copies made by duplicate.
 * Setters, setChildAt and setChildren never change a node; each goes back through make. The rest
 * converts the node to and from ATerm form, exposes its children to visitors in field order,
 * compares and hashes it, and builds enumerations of such nodes.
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
import tom.engine.adt.cst.types.CstType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class Cst_OpArrayConstruct extends CstBlock implements Visitable 
{
  /**
   * Static copy of the name that fromTerm matches against incoming applications; it must stay
   * equal to the string returned by symbolName() and used in toATerm, or a round trip through
   * ATerm would return null.
   */
  private static String symbolName = "Cst_OpArrayConstruct";

  /**
   * Private so that instances come only from make (through the factory), duplicate and the
   * prototype below.
   */
  private Cst_OpArrayConstruct()
  {
    super();
  }
  /**
   * Cached hash, set by initHashCode or copied by init; hashCode() and compareTo read it instead
   * of rehashing the children.
   */
  private int hashCode;
  /**
   * One prototype shared by every call to make; each call overwrites its five fields and hash
   * before handing it to the factory.
   */
  private static Cst_OpArrayConstruct gomProto = new Cst_OpArrayConstruct();
  private CstOptionList _optionList;
  private CstType _codomain;
  private CstName _ctorName;
  private CstType _domain;
  private CstOperatorList _operatorList;

  /**
   * Builds a {@code Cst_OpArrayConstruct} with the given fields through the shared factory.
   * @param _optionList
   * @param _codomain
   * @param _ctorName
   * @param _domain
   * @param _operatorList
   * @return A reference to the shared {@code Cst_OpArrayConstruct}.
   */
  public static Cst_OpArrayConstruct make(CstOptionList _optionList, CstType _codomain, CstName _ctorName, CstType _domain, CstOperatorList _operatorList)
  {
    // Fields and hash must be filled before build, since the factory compares the prototype with
    // stored nodes by hash and equivalent.
    gomProto.initHashCode( _optionList, _codomain, _ctorName, _domain, _operatorList);
    return (Cst_OpArrayConstruct) factory.build(gomProto);
  }
  /**
   * Used only by duplicate: copies fields together with an already computed hash, avoiding a
   * second pass through hashFunction.
   */
  private void init(CstOptionList _optionList, CstType _codomain, CstName _ctorName, CstType _domain, CstOperatorList _operatorList, int hashCode)
  {
    this._optionList = _optionList;
    this._codomain = _codomain;
    this._ctorName = _ctorName;
    this._domain = _domain;
    this._operatorList = _operatorList;
    this.hashCode = hashCode;
  }
  /**
   * Fields are assigned before hashFunction runs because it reads them back through the getters;
   * reversing the order would hash the previous node's children.
   */
  private void initHashCode(CstOptionList _optionList, CstType _codomain, CstName _ctorName, CstType _domain, CstOperatorList _operatorList)
  {
    this._optionList = _optionList;
    this._codomain = _codomain;
    this._ctorName = _ctorName;
    this._domain = _domain;
    this._operatorList = _operatorList;
    this.hashCode = hashFunction();
  }
  /**
   * Returns the constant symbol name.
   */
  public String symbolName()
  {
    return "Cst_OpArrayConstruct";
  }

  /**
   * Return the arity of the current symbol.
   */
  private int getArity()
  {
    // Five, matching the fields, getChildCount, the AFun built in toATerm, and the seed of c in
    // hashFunction.
    return 5;
  }

  public SharedObject duplicate() {
    // Gives the factory its own copy to keep, since the prototype it was built from is overwritten
    // by the next make.
    Cst_OpArrayConstruct clone = new Cst_OpArrayConstruct() ;
    clone.init(_optionList,_codomain,_ctorName,_domain,_operatorList, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer)
  {
    // Produces Cst_OpArrayConstruct(a,b,c,d,e), each child rendering itself in field order; a null
    // child would raise NullPointerException here.
    buffer.append("Cst_OpArrayConstruct(");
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

  /* 
   * Compare this element with a shared object following the LPO.
   * Used for AC symbols.
   * @param o target object
   */
  public int compareToLPO(Object o)
  {

    
    // A non CSTAbstractType argument fails with ClassCastException; the identity check gives 0
    // before any child is compared.
    CSTAbstractType ao = (CSTAbstractType) o;
    if (ao == (CSTAbstractType) this) {
      return 0;
    }
    // Nodes of different constructors are ordered by plain String comparison of their names;
    // children are compared only when the names match.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
        return symbCmp;
    } else {
      // Reached only when the names match, so the argument is taken to be this class; children are
      // then compared lexicographically in field order, the first nonzero result winning.
      Cst_OpArrayConstruct tco = (Cst_OpArrayConstruct) ao;
      int _optionListCmp;
      _optionListCmp = _optionList.compareToLPO(tco._optionList);
      if (_optionListCmp != 0) {
        return _optionListCmp;
      }

      int _codomainCmp;
      _codomainCmp = _codomain.compareToLPO(tco._codomain);
      if (_codomainCmp != 0) {
        return _codomainCmp;
      }

      int _ctorNameCmp;
      _ctorNameCmp = _ctorName.compareToLPO(tco._ctorName);
      if (_ctorNameCmp != 0) {
        return _ctorNameCmp;
      }

      int _domainCmp;
      _domainCmp = _domain.compareToLPO(tco._domain);
      if (_domainCmp != 0) {
        return _domainCmp;
      }

      int _operatorListCmp;
      _operatorListCmp = _operatorList.compareToLPO(tco._operatorList);
      if (_operatorListCmp != 0) {
        return _operatorListCmp;
      }

      // assert: both objects are equal
      throw new RuntimeException("Unable to compare");
    }
  }

  /* 
   * Compare this element with a shared object.
   * @param o target object
   */
        
  public int compareTo(Object o)
  {
    CSTAbstractType ao = (CSTAbstractType) o;

    if (ao == (CSTAbstractType) this) {
      return 0;
    }
    // Orders by cached hash before anything else, so the order is cheap but unrelated to
    // structure; for example hashes 3 and 7 give -1 without looking at children.
    if (hashCode != ao.hashCode()) {
    return (hashCode < ao.hashCode()) ? -1 : 1;
    }

    // Only nodes with equal hashes get here; they are then ordered by name and then child by child
    // with compareTo, as in compareToLPO.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    } else {
      Cst_OpArrayConstruct tco = (Cst_OpArrayConstruct) ao;
      int _optionListCmp;
      _optionListCmp = _optionList.compareTo(tco._optionList);
      if (_optionListCmp != 0) {
        return _optionListCmp;
      }

      int _codomainCmp;
      _codomainCmp = _codomain.compareTo(tco._codomain);
      if (_codomainCmp != 0) {
        return _codomainCmp;
      }

      int _ctorNameCmp;
      _ctorNameCmp = _ctorName.compareTo(tco._ctorName);
      if (_ctorNameCmp != 0) {
        return _ctorNameCmp;
      }

      int _domainCmp;
      _domainCmp = _domain.compareTo(tco._domain);
      if (_domainCmp != 0) {
        return _domainCmp;
      }

      int _operatorListCmp;
      _operatorListCmp = _operatorList.compareTo(tco._operatorList);
      if (_operatorListCmp != 0) {
        return _operatorListCmp;
      }

      // assert: both objects are equal
      throw new RuntimeException("Unable to compare");
    }
  }

  /**
   * Return the precomputed hashcode of the current object.
   */
  public final int hashCode()
  {
    // Stays consistent with equivalent because the hash depends only on the children's hashes, and
    // equivalent requires the same child objects.
    return hashCode;
  }

  /**
   * Test if this term is structurally equivalent to the object in parameter.
   * Compare all the fields foreach class implementing ATerm (variadic operators are implemented with lists)
   */
  public final boolean equivalent(SharedObject obj)
  {
    // Children are compared with ==, so structural equality reduces to identity of the five
    // children; this matches nodes correctly only when the children are themselves shared.
    if (obj instanceof Cst_OpArrayConstruct) {
      Cst_OpArrayConstruct peer = (Cst_OpArrayConstruct) obj;

            return
        (
                  (this._optionList == peer._optionList) &&

                  (this._codomain == peer._codomain) &&

                  (this._ctorName == peer._ctorName) &&

                  (this._domain == peer._domain) &&

                  (this._operatorList == peer._operatorList) ) ;
    } else {
      return false;
    }
  }

  public boolean isCst_OpArrayConstruct()
  {
    return true;
  }

  public CstOptionList getoptionList()
  {
    return _optionList;
  }

  public CstBlock  setoptionList(CstOptionList  set_arg)
  {
    // Each setter builds the node with one field replaced and returns it; the receiver keeps its
    // old value.
    return  make(set_arg, _codomain, _ctorName, _domain, _operatorList);
  }
  public CstType getcodomain()
  {
    return _codomain;
  }

  public CstBlock  setcodomain(CstType  set_arg)
  {
    return  make(_optionList, set_arg, _ctorName, _domain, _operatorList);
  }
  public CstName getctorName()
  {
    return _ctorName;
  }

  public CstBlock  setctorName(CstName  set_arg)
  {
    return  make(_optionList, _codomain, set_arg, _domain, _operatorList);
  }
  public CstType getdomain()
  {
    return _domain;
  }

  public CstBlock  setdomain(CstType  set_arg)
  {
    return  make(_optionList, _codomain, _ctorName, set_arg, _operatorList);
  }
  public CstOperatorList getoperatorList()
  {
    return _operatorList;
  }

  public CstBlock  setoperatorList(CstOperatorList  set_arg)
  {
    return  make(_optionList, _codomain, _ctorName, _domain, set_arg);
  }
  /**
   * Returns a prefixed shared object (ATerm) that represents the data structure.
   * @return a pointer to a prefixed shared ATerm
   */
  public ATerm toATerm()
  {
    // A non-null result from the superclass is returned unchanged; otherwise an unquoted
    // application of arity five is built, with the children converted recursively in field order.
    ATerm res = (ATerm) super.toATerm();
    if (res != null)  { return res; } 
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false)
, new ATerm[] { getoptionList().toATerm(), getcodomain().toATerm(), getctorName().toATerm(), getdomain().toATerm(), getoperatorList().toATerm() });
  }

  /** 
   * Return a Cst_OpArrayConstruct from a Term or null if unknown
   */
  public static CstBlock fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    // The converter runs first, so the name check applies to its output; anything that is not an
    // application falls through to null.
    trm = (aterm.ATerm) atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // The quoted test mirrors the false passed to makeAFun in toATerm, so terms this class
      // writes are read back, while a quoted symbol of the same name is rejected.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Arguments 0 to 4 are decoded by their own sorts and rebuilt through make, giving the
        // shared node instead of a fresh object.
        return  make(
            CstOptionList.fromTerm(appl.getArgument(0), atConv)
            , CstType.fromTerm(appl.getArgument(1), atConv)
            , CstName.fromTerm(appl.getArgument(2), atConv)
            , CstType.fromTerm(appl.getArgument(3), atConv)
            , CstOperatorList.fromTerm(appl.getArgument(4), atConv)
            );
      }
    }
    return null;
  }

  /**
   * Return the number of childs of the term
   */
  public int getChildCount() {
    return 5;
  }
  /**
   * Return the i-th child
   * Throw an IndexOutOfBoundsException if the index is out of range
   */
  public Visitable getChildAt(int index) {
    // Index order is the field order, the same as in getChildren, setChildAt, setChildren and the
    // ATerm arguments.
    switch (index) {
      case 0:
        return (Visitable) _optionList;
      case 1:
        return (Visitable) _codomain;
      case 2:
        return (Visitable) _ctorName;
      case 3:
        return (Visitable) _domain;
      case 4:
        return (Visitable) _operatorList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Return a new term where the i-th child is the child parameter
   * Throw an IndexOutOfBoundsException if the index is out of range
   */
  public Visitable setChildAt(int index, Visitable child) {
    // Replaces one child through make and returns the new node; a child of the wrong sort throws
    // ClassCastException at the cast.
    switch (index) {
      case 0:
        return (Visitable) make((CstOptionList) child, _codomain, _ctorName, _domain, _operatorList);
      case 1:
        return (Visitable) make(_optionList, (CstType) child, _ctorName, _domain, _operatorList);
      case 2:
        return (Visitable) make(_optionList, _codomain, (CstName) child, _domain, _operatorList);
      case 3:
        return (Visitable) make(_optionList, _codomain, _ctorName, (CstType) child, _operatorList);
      case 4:
        return (Visitable) make(_optionList, _codomain, _ctorName, _domain, (CstOperatorList) child);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Return a new term where the children are the children parameter
   * Throw an IndexOutOfBoundsException if the number or the types of the children are incompatible with the function symbol
   */
  public Visitable setChildren(Visitable[] children) {
    // Checks the count and each child's sort before building; indices 1 and 3 are both CstType, so
    // an array with codomain and domain swapped still passes and yields a different node.
    if (children.length==getChildCount()
        && children[0] instanceof CstOptionList
        && children[1] instanceof CstType
        && children[2] instanceof CstName
        && children[3] instanceof CstType
        && children[4] instanceof CstOperatorList)
      return (Visitable) make((CstOptionList) children[0], (CstType) children[1], (CstName) children[2], (CstType) children[3], (CstOperatorList) children[4]);
    else throw new IndexOutOfBoundsException();
  }

  /**
   * Return the children of the term
   */
  public Visitable[] getChildren() {
    // Builds a new array on each call, so writing into it does not change this node.
    return new Visitable[] { _optionList, _codomain, _ctorName, _domain, _operatorList };
  }
  protected int hashFunction() {
    // Seeds a and b with fixed constants and c with the arity 5, then folds the five children's
    // hashes in, the option list into b and the rest into a.
    int a, b, c;
    a = 0x9e3779b9;
    b = -1227962880;
     c = getArity();
    b += this.getoptionList().hashCode(); 
    // Shifting by 24, 16, 8 and 0 makes equal hashes in different positions add different amounts;
    // a child hash of 1 adds 16777216 as codomain but 256 as domain.
    a += this.getcodomain().hashCode() << 24;
    a += this.getctorName().hashCode() << 16;
    a += this.getdomain().hashCode() << 8;
    a += this.getoperatorList().hashCode();
    
    // -------------------------------------------
    a -= b; a -= c; a ^= (c >> 13);
    // Each round subtracts two words from the third and XORs in a shifted copy, spreading every
    // input bit over a, b and c; Java int arithmetic wraps on overflow, so no step can throw, and
    // c is returned.
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    
    // -------------------------------------------    
    return c;
  }


    /**
     * Returns a curried function that takes a Enumeration of CstOptionList elements as first argument, 
     * a Enumeration of CstType elements as second argument, 
     * a Enumeration of CstName elements as third argument, 
     * a Enumeration of CstType elements as fourth argument, 
     * a Enumeration of CstOperatorList elements as fifth argument, 
     * and that returns the Enumeration of created CstBlock elements.
     */
    public static F<Enumeration<CstOptionList>,F<Enumeration<CstType>,F<Enumeration<CstName>,F<Enumeration<CstType>,F<Enumeration<CstOperatorList>,Enumeration<CstBlock>>>>>> funMake()
    {
        // Takes five enumerations one at a time in make's argument order (optionLists, codomains,
        // ctorNames, domains, operatorLists) and returns the enumeration of nodes built from their
        // elements.
        return new F<Enumeration<CstOptionList>,F<Enumeration<CstType>,F<Enumeration<CstName>,F<Enumeration<CstType>,F<Enumeration<CstOperatorList>,Enumeration<CstBlock>>>>>>()
        {
            public F<Enumeration<CstType>,F<Enumeration<CstName>,F<Enumeration<CstType>,F<Enumeration<CstOperatorList>,Enumeration<CstBlock>>>>> apply(final Enumeration<CstOptionList> optionLists)
            {
                return new F<Enumeration<CstType>,F<Enumeration<CstName>,F<Enumeration<CstType>,F<Enumeration<CstOperatorList>,Enumeration<CstBlock>>>>>()
                {
                    public F<Enumeration<CstName>,F<Enumeration<CstType>,F<Enumeration<CstOperatorList>,Enumeration<CstBlock>>>> apply(final Enumeration<CstType> codomains)
                    {
                        return new F<Enumeration<CstName>,F<Enumeration<CstType>,F<Enumeration<CstOperatorList>,Enumeration<CstBlock>>>>()
                        {
                            public F<Enumeration<CstType>,F<Enumeration<CstOperatorList>,Enumeration<CstBlock>>> apply(final Enumeration<CstName> ctorNames)
                            {
                                return new F<Enumeration<CstType>,F<Enumeration<CstOperatorList>,Enumeration<CstBlock>>>()
                                {
                                    public F<Enumeration<CstOperatorList>,Enumeration<CstBlock>> apply(final Enumeration<CstType> domains)
                                    {
                                        return new F<Enumeration<CstOperatorList>,Enumeration<CstBlock>>()
                                        {
                                            public Enumeration<CstBlock> apply(final Enumeration<CstOperatorList> operatorLists)
                                            {
                                                // Places the curried constructor in a singleton
                                                // enumeration and applies it five times, each
                                                // Enumeration.apply feeding in the next argument
                                                // enumeration, from optionLists outward to
                                                // operatorLists.
                                                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<CstOptionList,F<CstType,F<CstName,F<CstType,F<CstOperatorList,CstBlock>>>>>()
            {
                public F<CstType,F<CstName,F<CstType,F<CstOperatorList,CstBlock>>>> apply(final CstOptionList optionList)
                {
                    return new F<CstType,F<CstName,F<CstType,F<CstOperatorList,CstBlock>>>>()
                    {
                        public F<CstName,F<CstType,F<CstOperatorList,CstBlock>>> apply(final CstType codomain)
                        {
                            return new F<CstName,F<CstType,F<CstOperatorList,CstBlock>>>()
                            {
                                public F<CstType,F<CstOperatorList,CstBlock>> apply(final CstName ctorName)
                                {
                                    return new F<CstType,F<CstOperatorList,CstBlock>>()
                                    {
                                        public F<CstOperatorList,CstBlock> apply(final CstType domain)
                                        {
                                            return new F<CstOperatorList,CstBlock>()
                                            {
                                                public CstBlock apply(final CstOperatorList operatorList)
                                                {
                                                    // Every enumerated element is built through make, so
                                                    // it is a shared node like any other.
                                                    return make(optionList,codomain,ctorName,domain,operatorList);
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
        ),optionLists),codomains),ctorNames),domains),operatorLists).pay();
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
