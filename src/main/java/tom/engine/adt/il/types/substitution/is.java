/*
 * Represents a substitution node that pairs a Variable with a Term, built only through make. make
 * loads the shared prototype with both children and a hash computed from them, then passes it to
 * factory.build. Setters and setChildAt never mutate a node; they build a new one through make.
 * The cached hash serves hashCode and the first step of compareTo, while equivalent compares
 * children by reference. toATerm and fromTerm map the node to and from an ATerm application named
 * is, and funMake lifts make to enumerations.
 */
package tom.engine.adt.il.types.substitution;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Substitution;
import tom.engine.adt.il.types.Term;
import tom.engine.adt.il.types.Variable;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class is extends Substitution implements Visitable  {
  private static String symbolName = "is";


  /**
   * Set in initHashCode or copied in duplicate, and returned by hashCode without recomputation, so
   * it must always match the two children it was computed from.
   */
  private  int hashCode; 
  private is() {}
  private static is gomProto = new is();
   
  private Variable _Var;
  private Term _Term;
  
  /**
   * Constructor that builds a term rooted by is
   *
   * @return a term rooted by is
   */
  public static is make(Variable _Var, Term _Term) {
    
    // Children and hash are stored on the prototype first, so they are already in place when
    // factory.build receives it.
    gomProto.initHashCode( _Var,  _Term);
    return (is) factory.build(gomProto);

  }

  private void init(Variable _Var, Term _Term, int hashCode) {
    this._Var = _Var;
    this._Term = _Term;
    
    this.hashCode = hashCode;
      }
  private void initHashCode(Variable _Var, Term _Term) {
    this._Var = _Var;
    this._Term = _Term;
    this.hashCode = hashFunction();
  }

  // ------------------------------------------------------------
  public String symbolName() {
    return "is";
  }

  private int getArity() {
    return 2;
  }

  // ------------------------------------------------------------

  public SharedObject duplicate() {
    is clone = new is();
    clone.init(_Var,  _Term, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("is(");
							_Var.toStringBuilder(buffer);
    buffer.append(',');
    						_Term.toStringBuilder(buffer);
    buffer.append(')');
  }	
  /**
   * Orders by symbol name, then by the variable, then by the term, each through compareToLPO;
   * unlike compareTo it never looks at hash codes.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if (ao == this) { return 0; }

    // Compare function symbols
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }

    // Compare subterms
    is tco = (is) ao;
    int _VarCmp = _Var.compareToLPO(tco._Var);
    if (_VarCmp != 0) {return _VarCmp;} 		    
    int _TermCmp = _Term.compareToLPO(tco._Term);
    if (_TermCmp != 0) {return _TermCmp;} 		    
		

    // Reached only when both children compare equal but the two nodes are distinct objects.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash order comes first, so the result is not alphabetical: a node with hash 5 sorts before one
   * with hash 9 whatever its symbol or children. Symbol names and then children decide only when
   * the hashes are equal.
   */
  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if (ao == this) { return 0; }
    if (this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }
    // Compare function symbols
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }

    // Compare subterms
    is tco = (is) ao;
    int _VarCmp = _Var.compareTo(tco._Var);
    if (_VarCmp != 0) {return _VarCmp;} 		    
    int _TermCmp = _Term.compareTo(tco._Term);
    if (_TermCmp != 0) {return _TermCmp;} 		    
		

    throw new RuntimeException("Unable to compare");
  }


  // ------------------------------------------------------------
    public final int hashCode() {
    return this.hashCode;
  }
  /**
   * Children are compared with ==, so two nodes are equivalent only when they hold the very same
   * Variable and Term objects, not merely equal ones.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof is) {
      is peer = (is) obj;
      return _Var == peer._Var&& _Term == peer._Term;
    } else {
      return false;
    }
  }
      // ------------------------------------------------------------
    public boolean isis() {
        return true;
    }
      // ------------------------------------------------------------

 
    public Variable getVar() {
      return (Variable)_Var;
    }
    
    public Substitution setVar( Variable set_arg) {
      return  make( set_arg, _Term ) ;	
    }
    public Term getTerm() {
      return (Term)_Term;
    }
    
    public Substitution setTerm( Term set_arg) {
      return  make( _Var, set_arg ) ;	
    }
    
  // ------------------------------------------------------------
  
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(
        atermFactory.makeAFun(symbolName(),getArity(),false),
        new ATerm[] { (ATerm) getVar().toATerm(),(ATerm) getTerm().toATerm()}
    );
  }

  public static Substitution fromTerm(ATerm trm,ATermConverter atConv) {
    // The converter runs before the name check, so the check applies to its output; a
    // non-application, another name or a quoted is all give null instead of an exception.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())
          && !appl.getAFun().isQuoted()) {
        
 return make(Variable.fromTerm(appl.getArgument(0),atConv),Term.fromTerm(appl.getArgument(1),atConv));      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }
  
  public Visitable getChildAt(int index) {
    switch (index) {
      
      case 0: return _Var;
          case 1: return _Term;
          default: throw new IndexOutOfBoundsException();
      }
  }

  /**
   * A child of the wrong type fails the cast with ClassCastException; any index other than 0 or 1
   * throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      
      case 0: return make((Variable) v, _Term);
          case 1: return make(_Var, (Term) v);
          default: throw new IndexOutOfBoundsException();
      }
  }
  
	public Visitable setChildren(Visitable[] children) {
    // A wrong length and wrong child types both end in IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof Variable && children[1] instanceof Term)  {
       return  make((Variable) children[0],(Term)  children[1]);
    }
    else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[]{
      
      _Var,
          _Term
          };
  }
  
  
	// Mixes the arity, a per-symbol constant and the children's hash codes
  protected int hashFunction() {
	  int hashA = 0x9e3779b9;
    int hashB = 0xeaec5c00;
    int hashC = getArity();
		// The variable hash is shifted left by 8 before the term hash is added, so with a variable
		// hash of 1 and a term hash of 2 hashA gains 258, while the swapped pair gives 513.
		hashA += (this._Var.hashCode())<<8;
    hashA += this._Term.hashCode();
    hashA -= hashB; hashA -= hashC; hashA ^= (hashC >> 13);
    hashB -= hashC; hashB -= hashA; hashB ^= (hashA << 8);
    hashC -= hashA; hashC -= hashB; hashC ^= (hashB >> 13);
    hashA -= hashB; hashA -= hashC; hashA ^= (hashC >> 12);
    hashB -= hashC; hashB -= hashA; hashB ^= (hashA << 16);
    hashC -= hashA; hashC -= hashB; hashC ^= (hashB >> 5);
    hashA -= hashB; hashA -= hashC; hashA ^= (hashC >> 3);
    hashB -= hashC; hashB -= hashA; hashB ^= (hashA << 10);
    hashC -= hashA; hashC -= hashB; hashC ^= (hashB >> 15);
    return hashC;
	}
    /**
     * Curried: given an enumeration of variables and then one of terms, it combines a singleton
     * curried make with both through Enumeration.apply and returns the result of pay().
     */
    public static F<Enumeration<Variable>,F<Enumeration<Term>,Enumeration<Substitution>>> funMake(){
		return   new F<Enumeration<Variable>,F<Enumeration<Term>,Enumeration<Substitution>>>(){
			public  F<Enumeration<Term>,Enumeration<Substitution>> apply(final Enumeration<Variable> t1){
				return   new F<Enumeration<Term>,Enumeration<Substitution>>(){
					public  Enumeration<Substitution> apply(final Enumeration<Term> t2){
						return Enumeration.apply(Enumeration.apply( Enumeration.singleton(new F<Variable,F<Term,Substitution>>(){
      	    public F<Term,Substitution> apply(final Variable _Var_0) {
      	      return new F<Term,Substitution>(){
      	        public Substitution apply(Term _Term_1){
									return is.make(_Var_0,_Term_1);
      	        }
							};
						} 
					}),t1),t2).pay();
					}
				};
			}
		};
	}

}
