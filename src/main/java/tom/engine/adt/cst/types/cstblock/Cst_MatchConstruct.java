package tom.engine.adt.cst.types.cstblock;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.types.CstBQTermList;
import tom.engine.adt.cst.types.CstBlock;
import tom.engine.adt.cst.types.CstConstraintActionList;
import tom.engine.adt.cst.types.CstOptionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class Cst_MatchConstruct extends CstBlock implements Visitable { 
  
  /**
   * Private, so terms are made only through make and duplicate.
   */
  private Cst_MatchConstruct() {}
  private int hashCode;
  private static Cst_MatchConstruct gomProto = new Cst_MatchConstruct();

   
  private tom.engine.adt.cst.types.CstOptionList _optionList;
  private tom.engine.adt.cst.types.CstBQTermList _subjectList;
  private tom.engine.adt.cst.types.CstConstraintActionList _constraintActionList;
 
  /**
   * Constructor that builds a term rooted by Cst_MatchConstruct
   * @return the shared term rooted by Cst_MatchConstruct

   */
  public static Cst_MatchConstruct make(tom.engine.adt.cst.types.CstOptionList _optionList, tom.engine.adt.cst.types.CstBQTermList _subjectList, tom.engine.adt.cst.types.CstConstraintActionList _constraintActionList) {

    // use the proto as a model

    gomProto.initHashCode( _optionList, _subjectList, _constraintActionList);

    // The prototype's fields are overwritten on every call, so the factory sees the new children
    // and hash without an allocation. The term returned is the shared instance, and never gomProto
    // itself.
    return (Cst_MatchConstruct) factory.build(gomProto);

  }
 private void init(tom.engine.adt.cst.types.CstOptionList _optionList, tom.engine.adt.cst.types.CstBQTermList _subjectList, tom.engine.adt.cst.types.CstConstraintActionList _constraintActionList, int hashCode) {
    this._optionList = _optionList; 
    this._subjectList = _subjectList; 
    this._constraintActionList = _constraintActionList; 
    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.cst.types.CstOptionList _optionList, tom.engine.adt.cst.types.CstBQTermList _subjectList, tom.engine.adt.cst.types.CstConstraintActionList _constraintActionList) {
    this._optionList = _optionList; 
    this._subjectList = _subjectList; 
    this._constraintActionList = _constraintActionList; 
    // The hash is computed once, from the children, and cached. hashCode() never recomputes it.
    this.hashCode = hashFunction();
  }
  
  /**
   * Must stay equal to the literal returned by symbolName(), since fromTerm matches against this
   * field.
   */
  private static String symbolName = "Cst_MatchConstruct";

 
  /**
   * Returns the symbol
   * @return the symbol 

   */
  public String symbolName() {

    return "Cst_MatchConstruct";

  }

 
  /**
   * get the arity of the constructor
   * @return an integer corresponding to the arity of the constructor

   */
  private int getArity() {

    return 3;

  }
   
public shared.SharedObject duplicate() {
    Cst_MatchConstruct clone = new Cst_MatchConstruct();
    // The cached hash is copied rather than recomputed, because the children are the same.
    clone.init(_optionList, _subjectList, _constraintActionList, hashCode);
    return clone;
  }  

public void toStringBuilder(java.lang.StringBuilder buffer)  {
  buffer.append("Cst_MatchConstruct(");
     _optionList.toStringBuilder(buffer);
    buffer.append(",");
     _subjectList.toStringBuilder(buffer);
    buffer.append(",");
     _constraintActionList.toStringBuilder(buffer);
    buffer.append(")");
  }

  
  /**
   * Lexicographic path order: the symbol name first, then the children left to right. The hash
   * code plays no part.
   */
  public int compareToLPO(java.lang.Object o) {
    tom.engine.adt.cst.CSTAbstractType ao =(tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) {
      return 0; 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp; 
    }
    Cst_MatchConstruct tco = (Cst_MatchConstruct) ao;

      int  _optionListCmp = _optionList.compareToLPO( tco._optionList );
      if(_optionListCmp != 0) {
        return _optionListCmp;
      }
      int  _subjectListCmp = _subjectList.compareToLPO( tco._subjectList );
      if(_subjectListCmp != 0) {
        return _subjectListCmp;
      }
      int  _constraintActionListCmp = _constraintActionList.compareToLPO( tco._constraintActionList );
      if(_constraintActionListCmp != 0) {
        return _constraintActionListCmp;
      }

      // Reached only when distinct objects compare equal on symbol and on every child.
      throw new RuntimeException("Unable to compare");
  }
  

  public int compareTo(java.lang.Object o) {
    tom.engine.adt.cst.CSTAbstractType ao =(tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) {
      return 0; 
    }
    // Terms are ordered by cached hash code first, so this order is not structural. Symbols and
    // children only break ties between equal hashes.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    } 
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp; 
    }
    Cst_MatchConstruct tco = (Cst_MatchConstruct) ao;

      int  _optionListCmp = _optionList.compareTo( tco._optionList );
      if(_optionListCmp != 0) {
        return _optionListCmp;
      }
      int  _subjectListCmp = _subjectList.compareTo( tco._subjectList );
      if(_subjectListCmp != 0) {
        return _subjectListCmp;
      }
      int  _constraintActionListCmp = _constraintActionList.compareTo( tco._constraintActionList );
      if(_constraintActionListCmp != 0) {
        return _constraintActionListCmp;
      }

      // Reached only when two distinct objects have equal symbol and equal children. Under
      // sharing, such terms would be one object.
      throw new RuntimeException("Unable to compare");
  }
  

  /**
   * Returns a hash code value for the object.
   * @return  a hash code value for this object.

   */
  public final int hashCode() {

    return hashCode;

  }

   

  /**
   * Compares the specified object with this SharedObject for equality. 
   * Returns true if and only if the argument is a Tom Object of the same type
   * and if all the children are equal.
   *
   * The definition of equality for children is the following:
   *   - for primitive types (char, int,...):
   *   use the primitive equality
   *   - for ATerm     : use the ATerm equivalence
   *   - for ATermList : use the ATermList equivalence
   *   - for ATermInt  : use the ATermInt equivalence
   *   - for ATermReal : use the ATermReal equivalence
   *   - for ATermAppl : use the ATermAppl equivalence
   *   - for SharedObject: use the SharedObject equivalence
   *   - for BLOB        : use the BLOB equivalence
   *
   *
   * Introduced invariant: for two siblings, either they share, either
   * the children give the same results for this function.
   *
   * @param  obj  the object to compare this SharedObject with.
   * @return  <code>true</code> if the objects are equal; <code>false</code> otherwise.
   * @see     shared.SharedObject

   */
  public final boolean equivalent(SharedObject obj) {

    if(obj instanceof Cst_MatchConstruct) {
      Cst_MatchConstruct peer = (Cst_MatchConstruct) obj;
      // Children are compared by reference, not by value. This holds only because children are
      // shared too, so equal subterms are the same object.
      return (_optionList==peer._optionList) && (_subjectList==peer._subjectList) && (_constraintActionList==peer._constraintActionList)  ;
    } else {
      return false;
    }

  }
   

  /**
   * Returns true if the term is rooted by the symbol Cst_MatchConstruct
   * @return true

   */
  public boolean isCst_MatchConstruct() {

    return true;

  }

 
  /**
   * Returns the attribute optionList
   * @return the att

   */
  public tom.engine.adt.cst.types.CstOptionList getoptionList() {

    return _optionList;

  }

  public tom.engine.adt.cst.types.CstBlock  setoptionList(tom.engine.adt.cst.types.CstOptionList set_arg) {

    // Builds a new shared term through make. This term is not changed.
    return  make( set_arg,_subjectList,_constraintActionList);
  }

 
  /**
   * Returns the attribute subjectList
   * @return the att

   */
  public tom.engine.adt.cst.types.CstBQTermList getsubjectList() {

    return _subjectList;

  }

  public tom.engine.adt.cst.types.CstBlock  setsubjectList(tom.engine.adt.cst.types.CstBQTermList set_arg) {

    return  make( _optionList,set_arg,_constraintActionList);
  }

 
  /**
   * Returns the attribute constraintActionList
   * @return the att

   */
  public tom.engine.adt.cst.types.CstConstraintActionList getconstraintActionList() {

    return _constraintActionList;

  }

  public tom.engine.adt.cst.types.CstBlock  setconstraintActionList(tom.engine.adt.cst.types.CstConstraintActionList set_arg) {

    return  make( _optionList,_subjectList,set_arg);
  }

   
  public ATerm toATerm()  {
    // A non-null result from the superclass is returned as is, and the structural encoding is
    // skipped.
    ATerm res = super.toATerm();
    if(res!=null) {
      return res; 
    }
    // The argument order here must match fromTerm, getChildAt and setChildAt: option list, subject
    // list, constraint-action list.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] { getoptionList().toATerm() ,
                    getsubjectList().toATerm() ,
                    getconstraintActionList().toATerm() });

  }
   
      
   
  public static tom.engine.adt.cst.types.CstBlock  fromTerm( aterm.ATerm trm,ATermConverter atConv) {
    // The converter runs before the symbol check, so it may rename or rewrite the term being
    // matched.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      aterm.AFun afun = appl.getAFun();
      // Only an unquoted application named Cst_MatchConstruct matches. Its arguments 0 to 2 must
      // exist and must decode as the three child sorts.
      if(symbolName.equals(appl.getName()) && !afun.isQuoted())  {
         return  make( tom.engine.adt.cst.types.CstOptionList.fromTerm(appl.getArgument(0),atConv) , tom.engine.adt.cst.types.CstBQTermList.fromTerm(appl.getArgument(1),atConv) , tom.engine.adt.cst.types.CstConstraintActionList.fromTerm(appl.getArgument(2),atConv) );
       
      }

    }
     // Null means the term is not rooted by this symbol.
     return null;
  }

 
  /**
   * Returns the number of children of the term
   * @return an integer corresponding to the number of subterm+annotations of the term

   */
  public int getChildCount() {

    return 3;

  }

 
  /**
   * Returns the binding of Cst_MatchConstruct
   * @return a next subterm of type Visitable

   */
  public Visitable getChildAt(int index) {

    switch(index) {
      case 0: return _optionList;
      case 1: return _subjectList;
      case 2: return _constraintActionList;
      // Valid indices are 0 to 2, matching getChildCount.
      default: throw new IndexOutOfBoundsException();
    }

  }

 
  /**
   * Replaces the child at the given index
   * @return a new term of type Visitable

   */
  public Visitable setChildAt(int index, Visitable v) {

    switch(index) {
      // A child of the wrong sort fails the cast with a ClassCastException.
      case 0: return make((tom.engine.adt.cst.types.CstOptionList) v,_subjectList,_constraintActionList);
      case 1: return make(_optionList,(tom.engine.adt.cst.types.CstBQTermList) v,_constraintActionList);
      case 2: return make(_optionList,_subjectList,(tom.engine.adt.cst.types.CstConstraintActionList) v);
      default: throw new IndexOutOfBoundsException();
    }

  }

 
  /**
   * Replaces all the children of Cst_MatchConstruct
   * @return a new term of type Visitable

   */
  public Visitable setChildren(Visitable[] children) {

    // The array needs exactly three children of the right sorts in order. Anything else throws
    // IndexOutOfBoundsException, even when only a type is wrong.
    if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.cst.types.CstOptionList && children[1] instanceof tom.engine.adt.cst.types.CstBQTermList && children[2] instanceof tom.engine.adt.cst.types.CstConstraintActionList) {
      return make((tom.engine.adt.cst.types.CstOptionList) children[0],(tom.engine.adt.cst.types.CstBQTermList) children[1],(tom.engine.adt.cst.types.CstConstraintActionList) children[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }

  }

 
  /**
   * Returns the children of Cst_MatchConstruct
   * @return an array of the subterms

   */
  public Visitable[] getChildren() {
    // A fresh array on every call, so writing to it does not change this term.
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = (Visitable) _optionList;
    children[1] = (Visitable) _subjectList;
    children[2] = (Visitable) _constraintActionList;
    return children;
  }

  /**
    * Compute a hashcode for this term
    */
  protected int hashFunction() {

    /* Set up the initial internal state */
    int a,b,c;
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value    */
    b = -1846384384;
    // The arity (3) seeds the third state word, so constructors with the same children but
    // different arity start from different states.
    c = getArity(); /* the arity */

    // The shifts of 16, 8 and 0 weight each child by position, so swapping two children changes
    // the hash. Every child must be non-null here.
    a+=_optionList.hashCode() <<16 ;
    a+=_subjectList.hashCode() <<8 ;
    a+=_constraintActionList.hashCode() ;

    // Mixing rounds spread every input bit across c. Only c is returned.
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
   * Builds the enumeration of Cst_MatchConstruct terms from the enumerations of its children
   * 
   */
  public static F<Enumeration<CstOptionList>,F<Enumeration<CstBQTermList>,F<Enumeration<CstConstraintActionList>,Enumeration<CstBlock>>>> funMake() {
    return new F<Enumeration<CstOptionList>,F<Enumeration<CstBQTermList>,F<Enumeration<CstConstraintActionList>,Enumeration<CstBlock>>>>() {
      public F<Enumeration<CstBQTermList>,F<Enumeration<CstConstraintActionList>,Enumeration<CstBlock>>> apply(final Enumeration<CstOptionList> t1) {
        return new F<Enumeration<CstBQTermList>,F<Enumeration<CstConstraintActionList>,Enumeration<CstBlock>>>() {
          public F<Enumeration<CstConstraintActionList>,Enumeration<CstBlock>> apply(final Enumeration<CstBQTermList> t2) {
            return new F<Enumeration<CstConstraintActionList>,Enumeration<CstBlock>>() {
              public Enumeration<CstBlock> apply(final Enumeration<CstConstraintActionList> t3) {
                // A singleton enumeration of the curried constructor is applied in turn to the
                // child enumerations t1, t2 and t3.
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<CstOptionList,F<CstBQTermList,F<CstConstraintActionList,CstBlock>>>>singleton(new F<CstOptionList,F<CstBQTermList,F<CstConstraintActionList,CstBlock>>>() {
                  public F<CstBQTermList,F<CstConstraintActionList,CstBlock>> apply(final CstOptionList t1) {
                    return new F<CstBQTermList,F<CstConstraintActionList,CstBlock>>() {
                      public F<CstConstraintActionList,CstBlock> apply(final CstBQTermList t2) {
                        return new F<CstConstraintActionList,CstBlock>() {
                          public CstBlock apply(final CstConstraintActionList t3) {
                            return Cst_MatchConstruct.make(t1,t2,t3);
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
