/*
 * Represents a non-empty list of constraint actions as a maximally shared term that holds one head
 * action and a tail list. Instances are built through make, which loads the children and their
 * hash into one reused static prototype and passes it to the inherited factory. The factory relies
 * on equivalent, hashCode and duplicate, so a stored term is a copy and never the prototype
 * itself. Ordering, hashing and ATerm conversion read the two child fields. The visitor methods
 * instead work on the array given by the inherited toArray, typed as actions. funMake lifts make
 * to enumerations so lists can be generated.
 */
package tom.engine.adt.cst.types.cstconstraintactionlist;

import java.util.Arrays;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstConstraintAction;
import tom.engine.adt.cst.types.CstConstraintActionList;
import tom.library.sl.Visitable;

// Non-empty list node: a head action followed by the tail list
public final class ConsConcCstConstraintAction extends ConcCstConstraintAction implements Visitable  {
  /**
   * Static copy of the name, used by fromTerm to match an ATerm's name; it must stay equal to the
   * string returned by symbolName().
   */
  private static String symbolName = "ConsConcCstConstraintAction";

  private ConsConcCstConstraintAction() {}
  /**
   * Cached hash, computed once in initHashCode and copied by duplicate, so hashCode() never
   * recomputes it.
   */
  private int hashCode;
  /**
   * Scratch prototype that every make call overwrites; it must not escape to callers.
   */
  private static ConsConcCstConstraintAction gomProto = new ConsConcCstConstraintAction();

  // children declarations 
  private  CstConstraintAction _HeadConcCstConstraintAction ;
  private  CstConstraintActionList _TailConcCstConstraintAction ;

  /**
   * Builds the shared term with the given children
   *
   * @param _HeadConcCstConstraintAction the <code>CstConstraintAction</code> child
   * @param _TailConcCstConstraintAction the <code>CstConstraintActionList</code> child
   */
  public static ConsConcCstConstraintAction make(CstConstraintAction _HeadConcCstConstraintAction, CstConstraintActionList _TailConcCstConstraintAction) {
    // Children and hash are set before build because the factory needs both to look for an equal
    // stored term.
    gomProto.initHashCode( _HeadConcCstConstraintAction,  _TailConcCstConstraintAction);
    return (ConsConcCstConstraintAction) factory.build(gomProto);

  }

  /**
   * Initializes a term with its children
   * This method should be called after using a private constructor
   *
   * @param _HeadConcCstConstraintAction the <code>CstConstraintAction</code> child
   * @param _TailConcCstConstraintAction the <code>CstConstraintActionList</code> child
   * @param hashCode a precomputed hash code 
   */
  private  void init(CstConstraintAction _HeadConcCstConstraintAction, CstConstraintActionList _TailConcCstConstraintAction, int hashCode) {
    // Takes a precomputed hash so duplicate can copy a term without rehashing it.
    this._HeadConcCstConstraintAction = _HeadConcCstConstraintAction;
    this._TailConcCstConstraintAction = _TailConcCstConstraintAction;
    this.hashCode = hashCode;
  }
  private  void initHashCode(CstConstraintAction _HeadConcCstConstraintAction, CstConstraintActionList _TailConcCstConstraintAction) {
    this._HeadConcCstConstraintAction = _HeadConcCstConstraintAction;
    this._TailConcCstConstraintAction = _TailConcCstConstraintAction;
    // The hash is computed last because hashFunction reads the two fields assigned just above.
    this.hashCode = hashFunction();  }

  // name of the symbol this term is built on
  @Override
  public String symbolName() { return "ConsConcCstConstraintAction"; }

  // local arity of the function 
  private int getArity() { return 2; }


  public shared.SharedObject duplicate() {
    // A fresh object is needed because the prototype's fields are overwritten by the next make.
    ConsConcCstConstraintAction clone = new ConsConcCstConstraintAction();
    clone.init(_HeadConcCstConstraintAction, _TailConcCstConstraintAction, hashCode);
    return clone;
  }

  @Override
  public int compareToLPO( Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if (ao == this) {
      return 0;
    }
    // different symb -> LPO
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp!=0) {
      return symbCmp;
    }

    // same symb -> LPO on the  children
    ConsConcCstConstraintAction tco = (ConsConcCstConstraintAction) ao;
    // The head is compared before the tail, which gives a lexicographic order over the list
    // elements.
    int _HeadConcCstConstraintActionCmp = _HeadConcCstConstraintAction.compareToLPO(tco._HeadConcCstConstraintAction);
    if(_HeadConcCstConstraintActionCmp!=0) {
      return _HeadConcCstConstraintActionCmp;
    }
    int _TailConcCstConstraintActionCmp = _TailConcCstConstraintAction.compareToLPO(tco._TailConcCstConstraintAction);
    if(_TailConcCstConstraintActionCmp!=0) {
      return _TailConcCstConstraintActionCmp;
    }

    // equal children -> cannot be ordered
    throw new java.lang.RuntimeException("Unable to compare");
  }
  @Override
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if (ao == this) {
      return 0;
    }
    // The cheap hash comparison comes first; names and children are only examined when the two
    // hashes are equal.
    if (hashCode != ao.hashCode()){
      return hashCode < ao.hashCode()?-1:1;
    }
    // different symb -> compare names
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp!=0) {
      return symbCmp;
    }

    // same symb -> compare the children
    ConsConcCstConstraintAction tco = (ConsConcCstConstraintAction) ao;
    int _HeadConcCstConstraintActionCmp = _HeadConcCstConstraintAction.compareTo(tco._HeadConcCstConstraintAction);
    if(_HeadConcCstConstraintActionCmp!=0) {
      return _HeadConcCstConstraintActionCmp;
    }
    int _TailConcCstConstraintActionCmp = _TailConcCstConstraintAction.compareTo(tco._TailConcCstConstraintAction);
    if(_TailConcCstConstraintActionCmp!=0) {
      return _TailConcCstConstraintActionCmp;
    }

    // equal children -> cannot be ordered
    throw new java.lang.RuntimeException("Unable to compare");
  }
  @Override
  public final int hashCode() {
    return hashCode;
  }

  // used when storing a shared object
  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof ConsConcCstConstraintAction) {
      ConsConcCstConstraintAction peer = (ConsConcCstConstraintAction) obj;
      // Children are compared by reference, which matches structural equality only because the
      // children are themselves shared terms.
      return  _HeadConcCstConstraintAction  == peer._HeadConcCstConstraintAction  &&  _TailConcCstConstraintAction  == peer._TailConcCstConstraintAction;
    }
    return false;
  }

  @Override
  public boolean isConsConcCstConstraintAction() { return true; }

  //  accessors definition
  /**
   * access to child _HeadConcCstConstraintAction
   */
  @Override
  public  CstConstraintAction getHeadConcCstConstraintAction()  {
    return _HeadConcCstConstraintAction;
  }
  /**
   * Builds the shared term with _HeadConcCstConstraintAction replaced
   * @param set_arg the new <code>CstConstraintAction</code> child
   * @return the shared term with the modified child
   */
  @Override
  public  CstConstraintActionList setHeadConcCstConstraintAction(CstConstraintAction set_arg) {
    // Returns a new shared term and leaves this one unchanged; the setter below works the same
    // way.
    return make(set_arg,  _TailConcCstConstraintAction );
  }
  /**
   * access to child _TailConcCstConstraintAction
   */
  @Override
  public  CstConstraintActionList getTailConcCstConstraintAction()  {
    return _TailConcCstConstraintAction;
  }
  /**
   * Builds the shared term with _TailConcCstConstraintAction replaced
   * @param set_arg the new <code>CstConstraintActionList</code> child
   * @return the shared term with the modified child
   */
  @Override
  public  CstConstraintActionList setTailConcCstConstraintAction(CstConstraintActionList set_arg) {
    return make( _HeadConcCstConstraintAction ,set_arg);
  }

 @Override
 public aterm.ATerm toATerm()   {
   // A non-null result from the superclass takes precedence; the generic application is built only
   // when it returns null.
   aterm.ATerm res = super.toATerm();
   if (res != null) {
     return res;
   }
   // The function symbol is built with arity 2 and marked unquoted, which is the form fromTerm
   // accepts.
   return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), 
     new aterm.ATerm[] { 
       getHeadConcCstConstraintAction().toATerm(), 
       getTailConcCstConstraintAction().toATerm()
     });
 }

  public static CstConstraintActionList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs first, then the name and quoting are checked, and each argument is
    // decoded recursively through its type's fromTerm.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make((CstConstraintAction) CstConstraintAction.fromTerm(appl.getArgument(0),atConv), 
(CstConstraintActionList) CstConstraintActionList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    // Null signals that the term is not this constructor.
    return null;
  }

  // visitor
  public int getChildCount() {
    // The count is the length of the flattened element array, not the arity of 2.
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    // Every element is cast to CstConstraintAction, so a v of another type throws
    // ClassCastException, and a bad index throws ArrayIndexOutOfBoundsException.
    CstConstraintAction[] new_children = new CstConstraintAction[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (CstConstraintAction)children[i];
    }
    new_children[index] = (CstConstraintAction) v;
    // A new list is built from the edited array; this term is not modified.
    return  fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // The new array must have the current element count, and it replaces every element at once.
    if (children.length == this.getChildCount()) {
      CstConstraintAction[] typed_children = new CstConstraintAction[children.length];
      for (int i = 0; i < children.length; i++) {
        typed_children[i] = (CstConstraintAction)children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

    /**
     * Lazily filled cache of the element array, left null until getChildren first runs.
     */
    private CstConstraintAction[] children;

    public Visitable[] getChildren() {
      if (children==null) {
        children = toArray(new CstConstraintAction[0]);
      }
      // A copy is returned so that callers cannot alter the cache.
      return Arrays.copyOf(children,children.length);
    }

    // mixes the arity and the children's hash codes into one value
    protected int hashFunction() {
      int a, b, c;
      a = 0x9e3779b9;
      b = 180338432;
      c = getArity();
      // The head hash is shifted before being added, so swapped children mix differently: head 1
      // and tail 2 add 258, while head 2 and tail 1 add 513.
      a += _HeadConcCstConstraintAction.hashCode()<<8;
      a += _TailConcCstConstraintAction.hashCode();
      // The rounds below rely on int arithmetic wrapping on overflow, and they mix each bit of a,
      // b and c into the returned c.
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
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraintAction>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraintActionList>,tom.library.enumerator.Enumeration<CstConstraintActionList>>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraintAction>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraintActionList>,tom.library.enumerator.Enumeration<CstConstraintActionList>>>(){
      public tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraintActionList>,tom.library.enumerator.Enumeration<CstConstraintActionList>> apply(final tom.library.enumerator.Enumeration<CstConstraintAction> t1) {
        return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraintActionList>,tom.library.enumerator.Enumeration<CstConstraintActionList>>(){
          public tom.library.enumerator.Enumeration<CstConstraintActionList> apply(tom.library.enumerator.Enumeration<CstConstraintActionList> t2) {
            // A curried make is lifted over both enumerations in turn, and pay charges each
            // produced list one size step more than its parts.
            return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<CstConstraintAction, tom.library.enumerator.F<CstConstraintActionList,CstConstraintActionList>>(){
                public tom.library.enumerator.F<CstConstraintActionList,CstConstraintActionList> apply(final CstConstraintAction t1) {
                  return new tom.library.enumerator.F<CstConstraintActionList,CstConstraintActionList>(){
                    public CstConstraintActionList apply(CstConstraintActionList t2) {
                      return ConsConcCstConstraintAction.make(t1,t2);
                    }
                  };
                }
            }), t1), t2).pay();
          }
        };
      }
    };
  }

}
