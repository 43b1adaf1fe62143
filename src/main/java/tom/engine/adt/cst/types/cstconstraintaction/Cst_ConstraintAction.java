/*
 * Represents an immutable constraint-action node with three children: a constraint, a block list
 * for the action and an option list. Nodes are built only through make, which fills a shared
 * prototype, computes its hash and passes it to factory.build to get the instance returned.
 * Setters, setChildAt and setChildren never change a node; they call make with one child replaced
 * and return the node it gives back. The node converts to and from ATerms, prints itself, orders
 * itself against other CST terms in two ways, exposes its children through the Visitable interface
 * and offers a curried constructor over enumerations.
 */
package tom.engine.adt.cst.types.cstconstraintaction;

import shared.SharedObject;

import tom.engine.adt.cst.types.CstBlockList;
import tom.engine.adt.cst.types.CstConstraint;
import tom.engine.adt.cst.types.CstConstraintAction;
import tom.engine.adt.cst.types.CstOptionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Instances come only from make and duplicate, because the constructor is private.
 */
public final  class  Cst_ConstraintAction extends tom.engine.adt.cst.types.CstConstraintAction implements tom.library.sl.Visitable {
  /**
   * Read by fromTerm to match the head symbol name of an incoming ATerm; symbolName() returns the
   * same text as a literal.
   */
  private static String symbolName = "Cst_ConstraintAction";
  /**
   * Set once by initHashCode or copied by duplicate, so hashCode() never recomputes it.
   */
  private  int hashCode;
  private Cst_ConstraintAction() {}
  /**
   * Scratch instance that make overwrites on every call before handing it to factory.build, so its
   * contents describe only the most recent make request.
   */
  private static Cst_ConstraintAction gomProto = new Cst_ConstraintAction();
  private CstConstraint _constraint;
  
  private CstBlockList _action;
  
  private CstOptionList _optionList;
  
  
  /**
   * Constructor that builds a term rooted by Cst_ConstraintAction
   * @param _constraint
   * @param _action
   * @param _optionList
   * @return the shared term representing Cst_ConstraintAction
   */
   public  static Cst_ConstraintAction make( CstConstraint  _constraint,  CstBlockList  _action,  CstOptionList  _optionList)  {
    // Fields and hash must be filled before the build call, since factory.build receives only the
    // prototype and reads the wanted node from it.
    gomProto.initHashCode( _constraint,  _action,  _optionList);
    return (Cst_ConstraintAction) factory.build(gomProto);

  }  

  /**
   * Copies already known fields and hash without recomputing; duplicate relies on this.
   */
  private void init(CstConstraint _constraint, CstBlockList _action, CstOptionList _optionList, int hashCode) {
    this._constraint = _constraint;
    this._action = _action;
    this._optionList = _optionList;
    this.hashCode = hashCode;
  }
  private void initHashCode( CstConstraint _constraint,  CstBlockList _action,  CstOptionList _optionList) {
    this._constraint = _constraint;
    this._action = _action;
    this._optionList = _optionList;
    // Must run after the three fields are set, since hashFunction reads their hash codes.
    this.hashCode = hashFunction(); 
  }

  public String symbolName()  {
    return "Cst_ConstraintAction";
  }

  private int getArity()  {
    return 3;
  }

  /**
   * Builds a fresh node with the same child references and cached hash, so the copy is equivalent
   * to this node and hashes identically.
   */
  public SharedObject duplicate()  {
    Cst_ConstraintAction clone = new Cst_ConstraintAction();
    clone.init( _constraint,  _action,  _optionList,  hashCode);
    return clone;
  }

  /**
   * Appends text such as Cst_ConstraintAction(c,a,o), letting each child write its own part in
   * declaration order.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Cst_ConstraintAction(");
    _constraint.toStringBuilder(buffer);
    buffer.append(",");
    _action.toStringBuilder(buffer);
    buffer.append(",");
    _optionList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders first by symbol name, then by constraint, action and option list in that order,
   * returning the first nonzero result; two distinct nodes whose parts all compare equal make it
   * throw instead of returning 0.
   */
  public int compareToLPO(Object o) {
    // An argument that is not a CST term fails this cast with ClassCastException.
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return  0; }
    int symbCmp =  symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return  symbCmp;
    } else {
      // Reached only when the symbol names match, so the other term is cast to this node type.
      Cst_ConstraintAction tco = (Cst_ConstraintAction) ao;
      int _constraintCmp = _constraint.compareToLPO(tco._constraint);
      if(_constraintCmp != 0) {
        return _constraintCmp;
      } else {
        int _actionCmp = _action.compareToLPO(tco._action);
        if(_actionCmp != 0) {
          return _actionCmp;
        } else {
          int _optionListCmp = _optionList.compareToLPO(tco._optionList);
          if(_optionListCmp != 0) {
            return _optionListCmp;
          } else {
            throw new RuntimeException("Unable to compare");
          }
        }
      }
    }
  }

  /**
   * Cheaper ordering that compares cached hash codes first; for example hashes 5 and 9 give -1
   * without touching children. Only equal hashes fall through to the symbol name and then each
   * child's compareTo.
   */
  public int compareTo(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return  0; }
    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    } else {
      int symbCmp =  symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) {
        return  symbCmp;
      } else {
        Cst_ConstraintAction tco = (Cst_ConstraintAction) ao;
        int _constraintCmp = _constraint.compareTo(tco._constraint);
        if(_constraintCmp != 0) {
          return _constraintCmp;
        } else {
          int _actionCmp = _action.compareTo(tco._action);
          if(_actionCmp != 0) {
            return _actionCmp;
          } else {
            int _optionListCmp = _optionList.compareTo(tco._optionList);
            if(_optionListCmp != 0) {
              return _optionListCmp;
            } else {
              throw new RuntimeException("Unable to compare");
            }
          }
        }
      }
    }
  }
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Compares children by reference, not with equals, so two nodes count as equivalent only when
   * they hold the very same child objects.
   */
  public final boolean equivalent(SharedObject obj)  {
    if (obj instanceof Cst_ConstraintAction) {
      Cst_ConstraintAction peer = (Cst_ConstraintAction) obj;
      return (_constraint==peer._constraint) &&
              (_action==peer._action) &&
              (_optionList==peer._optionList);
    } else  {
      return false;
    } 
  }
  /**
   * Returns true if the term is rooted by the symbol Cst_ConstraintAction
   * @return true if the term is rooted by the symbol Cst_ConstraintAction
   */  
  public boolean isCst_ConstraintAction() {
    return true;
  }

  public  CstConstraint getconstraint()  {
    return _constraint;
  }

  /**
   * Like the other two setters, returns the result of make with one child replaced; this node
   * itself is left unchanged.
   */
  public CstConstraintAction setconstraint( CstConstraint set_arg) {
    return make(set_arg,_action,_optionList);
  }
  
  public  CstBlockList getaction()  {
    return _action;
  }

  public CstConstraintAction setaction( CstBlockList set_arg) {
    return make(_constraint,set_arg,_optionList);
  }
  
  public  CstOptionList getoptionList()  {
    return _optionList;
  }

  public CstConstraintAction setoptionList( CstOptionList set_arg) {
    return make(_constraint,_action,set_arg);
  }
  
  
  /**
   * A non-null result from the superclass is returned as is; otherwise an unquoted application of
   * arity 3 is built from the children's own ATerms.
   */
  public aterm.ATerm toATerm()  {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun( symbolName(), getArity(), false),
      new aterm.ATerm[] {
        getconstraint().toATerm(),
        getaction().toATerm(),
        getoptionList().toATerm()});
  }

  /**
   * Constructor that accepts only terms rooted by Cst_ConstraintAction
   * @param trm The aterm to be converted to CstConstraintAction 
   * @return  The CstConstraintAction built or null if the term is not Cst_ConstraintAction
   */
   public static CstConstraintAction fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    // The converter runs first so it can rewrite the incoming term before the name check.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        // A quoted function symbol is rejected even when its name matches.
        if(appl.getAFun().isQuoted()) {
          return null;
        }
        // Each argument is converted by its own sort's fromTerm, taken from positions 0, 1 and 2.
        return  make(CstConstraint.fromTerm(appl.getArgument(0), atConv),CstBlockList.fromTerm(appl.getArgument(1), atConv),CstOptionList.fromTerm(appl.getArgument(2), atConv));
      }
    }
    return null;
  }

  /* Visitable Implementation
   * methods needed to enable the visitable behaviour of the implementation
   */
  public int getChildCount() {
    return 3;
  }

  /**
   * Child indices follow constructor order: 0 constraint, 1 action, 2 option list; any other index
   * throws.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _constraint;
      case 1: return _action;
      case 2: return _optionList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts the replacement to the sort of that slot, so a value of the wrong sort raises
   * ClassCastException; the result is a new node from make.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0: return make((CstConstraint) v,_action,_optionList);
      case 1: return make(_constraint,(CstBlockList) v,_optionList);
      case 2: return make(_constraint,_action,(CstOptionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Accepts exactly three children whose runtime types match the three slots in order; any
    // mismatch, including a wrong type, is reported as IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof CstConstraint && children[1] instanceof CstBlockList && children[2] instanceof CstOptionList) {
      return make((CstConstraint) children[0],(CstBlockList) children[1],(CstOptionList) children[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    // A fresh array each call, so callers may change it without affecting this node.
    tom.library.sl.Visitable[] childs = new tom.library.sl.Visitable[getChildCount()];
    childs[0] = _constraint;
    childs[1] = _action;
    childs[2] = _optionList;
    return childs;
  }


  /*
   * Hash function
   */
  protected int hashFunction() {
    // Adds the three child hash codes, shifted by 16, 8 and 0 bits, into a, seeds c with the arity
    // 3, then scrambles a, b and c through nine mixing rounds; only c is returned.
    int a, b, c;
    { // mix the hash codes of the fields (Jenkins hash)
      a = -1640531527;
      b = 1574388480;
      c = getArity();

      a += (_constraint.hashCode() << 16);
      a += (_action.hashCode() << 8);
      a += _optionList.hashCode();
      a -= b; a -= c; a ^= (c >> 13);
      b -= c; b -= a; b ^= (a << 8);
      c -= a; c -= b; c ^= (b >> 13);
      a -= b; a -= c; a ^= (c >> 12);
      b -= c; b -= a; b ^= (a << 16);
      c -= a; c -= b; c ^= (b >> 5);
      a -= b; a -= c; a ^= (c >> 3);
      b -= c; b -= a; b ^= (a << 10);
      c -= a; c -= b; c ^= (b >> 15);
    }

    return c;
  }
  

    /**
     * Functional constructor for Cst_ConstraintAction
     */
    public static F<Enumeration<CstConstraint>,F<Enumeration<CstBlockList>,F<Enumeration<CstOptionList>,Enumeration<CstConstraintAction>>>> funMake() {
        // Returns a curried function that takes enumerations of constraints, action block lists
        // and option lists one at a time and yields an enumeration of nodes built by make from
        // their elements.
        return new F<Enumeration<CstConstraint>,F<Enumeration<CstBlockList>,F<Enumeration<CstOptionList>,Enumeration<CstConstraintAction>>>>() {
            public F<Enumeration<CstBlockList>,F<Enumeration<CstOptionList>,Enumeration<CstConstraintAction>>> apply(final Enumeration<CstConstraint> t1) {
                return new F<Enumeration<CstBlockList>,F<Enumeration<CstOptionList>,Enumeration<CstConstraintAction>>>() {
                    public F<Enumeration<CstOptionList>,Enumeration<CstConstraintAction>> apply(final Enumeration<CstBlockList> t2) {
                        return new F<Enumeration<CstOptionList>,Enumeration<CstConstraintAction>>() {
                            public Enumeration<CstConstraintAction> apply(final Enumeration<CstOptionList> t3) {
                                // Starts from a singleton enumeration holding the curried make,
                                // applies it to t1, t2 and t3 in turn, then calls pay() on the
                                // result; the inner t1, t2 and t3 are single values that shadow
                                // the enumeration parameters of the same names.
                                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<CstConstraint,F<CstBlockList,F<CstOptionList,CstConstraintAction>>>() {
                                    public F<CstBlockList,F<CstOptionList,CstConstraintAction>> apply(final CstConstraint t1) {
                                        return new F<CstBlockList,F<CstOptionList,CstConstraintAction>>() {
                                            public F<CstOptionList,CstConstraintAction> apply(final CstBlockList t2) {
                                                return new F<CstOptionList,CstConstraintAction>() {
                                                    public CstConstraintAction apply(final CstOptionList t3) {
                                                        return make(t1,t2,t3);
                                                    }
                                                };
                                            }
                                        };
                                    }
                                }),t1),t2),t3).pay();
                            }
                        };
                    }
                };
            }
        };
    }

}
