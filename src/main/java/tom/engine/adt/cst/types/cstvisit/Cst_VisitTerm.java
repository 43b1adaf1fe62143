/*
 * Holds a Cst_VisitTerm node with three children: a CstType, a CstConstraintActionList and a
 * CstOptionList. Nodes are obtained through make, which loads the children and their hash into one
 * reused prototype and passes it to factory.build. Setters, setChildAt, setChildren, fromTerm and
 * the enumeration in funMake all create nodes by calling make again instead of changing the
 * receiver. The fixed child order is type, constraint action list, option list. Comparisons, child
 * indices, hash mixing and ATerm arguments all follow that order.
 */
package tom.engine.adt.cst.types.cstvisit;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstConstraintActionList;
import tom.engine.adt.cst.types.CstOptionList;
import tom.engine.adt.cst.types.CstType;
import tom.engine.adt.cst.types.CstVisit;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Cst_VisitTerm extends CstVisit implements Visitable
{
  /**
  * Constructor that builds a term rooted by Cst_VisitTerm
  */

  private Cst_VisitTerm() {
  }

  /**
   * One mutable scratch instance shared by every call to make; its fields hold the arguments of
   * the latest call.
   */
  private static Cst_VisitTerm gomProto;
  
  static {
    gomProto= new Cst_VisitTerm();
  }

  public static Cst_VisitTerm make(CstType _type, CstConstraintActionList _constraintActionList, CstOptionList _optionList) {
    // The prototype must carry its final fields and hash before it reaches factory.build; callers
    // get whatever build returns.
    gomProto.initHashCode( _type,  _constraintActionList,  _optionList);
    return ((Cst_VisitTerm) Cst_VisitTerm.factory.build(gomProto));

  }

  /**
   * Sets the fields with an already known hash, so duplicate copies a node without redoing the
   * mixing.
   */
  private void init(CstType _type, CstConstraintActionList _constraintActionList, CstOptionList _optionList, int hashCode) {
    this._type = _type;
    this._constraintActionList = _constraintActionList;
    this._optionList = _optionList;
    this.hashCode = hashCode;
  }
  /**
   * Fields are assigned before hashFunction runs because it reads them through the getters; in the
   * other order it would hash the previous arguments, or null children on first use.
   */
  private void initHashCode(CstType _type, CstConstraintActionList _constraintActionList, CstOptionList _optionList) {
    this._type = _type;
    this._constraintActionList = _constraintActionList;
    this._optionList = _optionList;
    this.hashCode = hashFunction();
  }
  private CstType _type;
  private CstConstraintActionList _constraintActionList;
  private CstOptionList _optionList;
  private int hashCode;
  private static String symbolName = "Cst_VisitTerm";

  public String symbolName() {
    return "Cst_VisitTerm";
  }
  

  private int getArity() {
    return 3;
    }
  
  /**
   * A fresh instance with the same hash and the same child references; the children themselves are
   * not copied.
   */
  public SharedObject duplicate() {
    Cst_VisitTerm clone = new Cst_VisitTerm();
    clone.init( _type,  _constraintActionList,  _optionList, hashCode);
    return clone;
  }
 
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Cst_VisitTerm(");
    _type.toStringBuilder(buffer);
    buffer.append(",");
    _constraintActionList.toStringBuilder(buffer);
    buffer.append(",");
    _optionList.toStringBuilder(buffer);
    buffer.append(")");
  }
  
/**
 * Compares symbols, then each child in order with compareToLPO, returning the first nonzero
 * result; non-identical nodes whose three children all compare equal reach the exception.
 */
public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) { return 0; }
    /* Compare the function symbols */
    int symbCmp =  symbolName().compareTo(ao.symbolName() ); 
    if(symbCmp != 0) {
      return symbCmp;
    }
    Cst_VisitTerm tco = (Cst_VisitTerm) ao;
    int _typeCmp = this._type.compareToLPO(tco._type);
    if(_typeCmp != 0) {return _typeCmp;}
    int _constraintActionListCmp = this._constraintActionList.compareToLPO(tco._constraintActionList);
    if(_constraintActionListCmp != 0) {return _constraintActionListCmp;}
    int _optionListCmp = this._optionList.compareToLPO(tco._optionList);
    if(_optionListCmp != 0) {return _optionListCmp;}
    throw new RuntimeException("Unable to compare");
  }
  
  /**
   * Same child order as compareToLPO, but hash codes are checked first, so a node with hash -5
   * sorts before one with hash 3 even if its children would sort after.
   */
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) { return 0; }
    /* Compare the hash codes */
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }
    /* Compare the function symbols */
    int symbCmp =  symbolName().compareTo(ao.symbolName() ); 
    if(symbCmp != 0) {
      return symbCmp;
    }
    Cst_VisitTerm tco = (Cst_VisitTerm) ao;
    int _typeCmp = this._type.compareTo(tco._type);
    if(_typeCmp != 0) {return _typeCmp;}
    int _constraintActionListCmp = this._constraintActionList.compareTo(tco._constraintActionList);
    if(_constraintActionListCmp != 0) {return _constraintActionListCmp;}
    int _optionListCmp = this._optionList.compareTo(tco._optionList);
    if(_optionListCmp != 0) {return _optionListCmp;}
    throw new RuntimeException("Unable to compare");
  }
  
  public final int hashCode() {
    return hashCode;
  }
  
  /**
   * Children are compared with ==, so two nodes are equivalent only when they hold the very same
   * three child objects, not merely equal ones.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Cst_VisitTerm) {
      Cst_VisitTerm peer = (Cst_VisitTerm) obj;
        return (this._type==peer._type) && (this._constraintActionList==peer._constraintActionList) && (this._optionList==peer._optionList) && true;
    }
    return false;
  }
  
  
  public boolean isCst_VisitTerm() {
    return true;
  }
  
  /* --- Accessors for attributes --- */
    
  public CstType gettype() {
    return  _type;   
  }
  /**
   * Each setter builds a new node through make with one child replaced; the receiver keeps its old
   * child.
   */
  public CstVisit settype(CstType set_arg) {
    return make(set_arg,_constraintActionList,_optionList);
  }
  
  public CstConstraintActionList getconstraintActionList() {
    return  _constraintActionList;   
  }
  public CstVisit setconstraintActionList(CstConstraintActionList set_arg) {
    return make(_type,set_arg,_optionList);
  }
  
  public CstOptionList getoptionList() {
    return  _optionList;   
  }
  public CstVisit setoptionList(CstOptionList set_arg) {
    return make(_type,_constraintActionList,set_arg);
  }
  
  
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    
    if (res != null) {
      return res;
    }
    
		return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
		    new ATerm [] {
		      this.gettype().toATerm(),
    this.getconstraintActionList().toATerm(),
    this.getoptionList().toATerm()
		      });
  }
  
  /**
   * After conversion it accepts only an unquoted application named Cst_VisitTerm. Arguments 0, 1
   * and 2 are decoded by the fromTerm of their own sorts, with the same converter passed down. The
   * argument count is not checked, and any other term yields null.
   */
  public static CstVisit fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
      
            return make(
                  CstType.fromTerm(appl.getArgument(0), atConv),
      CstConstraintActionList.fromTerm(appl.getArgument(1), atConv),
      CstOptionList.fromTerm(appl.getArgument(2), atConv)
              );
      }
    }
    return null;
  }
  
  /**
  * Getters
  */
  
  public int getChildCount() {
    return 3;
  }
  
  /**
   * Indices 0, 1 and 2 follow the constructor order; any other index, negatives included, throws.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
    case 0: return this._type;
    case 1: return this._constraintActionList;
    case 2: return this._optionList;  
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * Returns a new node rather than changing this one; v is cast to that slot's sort, so a
   * Visitable of another sort fails with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((CstType) v,this._constraintActionList,this._optionList);
      case 1: return make(this._type,(CstConstraintActionList) v,this._optionList);
      case 2: return make(this._type,this._constraintActionList,(CstOptionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable setChildren(Visitable[] children) {
    // Needs exactly three children of the right sorts in order; a wrong length and a wrong sort
    // both end in IndexOutOfBoundsException, and the length test runs first, so short arrays are
    // never indexed.
    if(children.length == this.getChildCount() && children[0] instanceof CstType && children[1] instanceof CstConstraintActionList && children[2] instanceof CstOptionList) {
      return make((CstType) children[0],(CstConstraintActionList) children[1],(CstOptionList) children[2]);
    } else {
     throw new IndexOutOfBoundsException();
     }
    
  }
  
  public Visitable[] getChildren() {
    // A new array on each call, so writing into it leaves the node unchanged.
    Visitable[] children = new Visitable[3];
    children[0] = _type;
    children[1] = _constraintActionList;
    children[2] = _optionList;
    return children;
  }
  
  /**
   * A cheap integer mixing hash function.
   */
  protected int hashFunction() {

    // The child hashes are shifted by 16, 8 and 0 bits before mixing, weighting each slot
    // differently, so the same hash in another position gives a different starting value for a.
    int a =  0x9e3779b9;
    int b =  -2094365184;
    int c =  getArity();
    a += (this.gettype().hashCode() << 16);
    a += (this.getconstraintActionList().hashCode() << 8);
    a += this.getoptionList().hashCode();
    // Three rounds of subtract, subtract, xor-shift spread the bits across a, b and c; only c is
    // returned as the node's hash.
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
  

  
  
  /* Combined enumeration of functions */
  public static F<Enumeration<CstType>,F<Enumeration<CstConstraintActionList>,F<Enumeration<CstOptionList>,Enumeration<CstVisit>>>> funMake() {
  	// Curried: takes one enumeration per child sort, in constructor order, and returns an
  	// enumeration of nodes built by make from their values.
  	return new F<Enumeration<CstType>, F<Enumeration<CstConstraintActionList>,F<Enumeration<CstOptionList>,Enumeration<CstVisit>>>>() {
  		public F<Enumeration<CstConstraintActionList>,F<Enumeration<CstOptionList>,Enumeration<CstVisit>>> apply(Enumeration<CstType> __arg1) {
  		  return new F<Enumeration<CstConstraintActionList>,F<Enumeration<CstOptionList>,Enumeration<CstVisit>>>() {
  		  		public F<Enumeration<CstOptionList>,Enumeration<CstVisit>> apply(Enumeration<CstConstraintActionList> __arg2) {
  		  		  return new F<Enumeration<CstOptionList>,Enumeration<CstVisit>>() {
  		  		  		public Enumeration<CstVisit> apply(Enumeration<CstOptionList> __arg3) {
  		  		  		  Enumeration<F<CstType,F<CstConstraintActionList,F<CstOptionList,CstVisit>>>> enum0;
  		  		  		  // enum0 holds a single curried constructor. Each Enumeration.apply feeds
  		  		  		  // it one child enumeration, in the order type, constraint action list,
  		  		  		  // option list, and pay() is applied to the combined result.
  		  		  		  enum0=Enumeration.singleton(new F<CstType,F<CstConstraintActionList,F<CstOptionList,CstVisit>>>() {
                            public F<CstConstraintActionList,F<CstOptionList,CstVisit>> apply(CstType val0) {
                              return new F<CstConstraintActionList,F<CstOptionList,CstVisit>>() {
                                      public F<CstOptionList,CstVisit> apply(CstConstraintActionList val1) { 
                                        return new F<CstOptionList,CstVisit>() {
                                                public CstVisit apply(CstOptionList val2) {
                                                  return Cst_VisitTerm.make(val0,val1,val2);
                                                }
                                        };
                                      }
                              };
                            }
				
                      });
  		  		  		  return 
  		  		  		    Enumeration.apply(
                              Enumeration.apply(
                              Enumeration.apply(enum0, __arg1),
                              __arg2),
                              __arg3).
                              pay();
  		  		  		}
  		  		  };
  		  		}
  		  };
  		}
  	};
  }
  
  }
