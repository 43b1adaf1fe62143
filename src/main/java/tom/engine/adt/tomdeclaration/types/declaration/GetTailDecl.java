/*
 * Represents an immutable, maximally shared term with four children: a TomName, a BQTerm, an
 * Expression and an Option. Terms are built only through make, which fills the static prototype,
 * computes its hash and hands it to the shared factory; the factory returns an existing equal term
 * or stores a duplicate. Setters, setChildAt and setChildren all go back through make, so they
 * return new shared terms and leave this one unchanged. Printing, both orderings, ATerm conversion
 * and the enumeration builder all visit the children in the same order: Opname, Variable, Expr,
 * OrgTrack.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class GetTailDecl extends Declaration implements Visitable  {
/**
 * Read by fromTerm to match the ATerm function name; symbolName() returns the same text as a
 * literal.
 */
private static String symbolName = "GetTailDecl";


  /**
   * Private so that instances come only from make, through the prototype, or from duplicate.
   */
  private GetTailDecl() {}
  /**
   * Cached hash, set by initHashCode or copied by duplicate and returned by hashCode without
   * recomputation; it stays valid because the child fields are not reassigned once a term is
   * shared.
   */
  private int hashCode;
  /**
   * Scratch object reused by every make call, which overwrites its fields before asking the
   * factory for a match; the factory keeps a duplicate rather than this object.
   */
  private static  GetTailDecl gomProto = new GetTailDecl();
  private  TomName _Opname;
  private  BQTerm _Variable;
  private  Expression _Expr;
  private  Option _OrgTrack;

  /**
   * Returns a shared GetTailDecl
   */
  public static  GetTailDecl make( TomName _Opname,  BQTerm _Variable,  Expression _Expr,  Option _OrgTrack) {
    // Maximal sharing
    gomProto.initHashCode( _Opname, _Variable, _Expr, _OrgTrack);
    // The factory looks up a stored term by hashCode and then equivalent; if none matches, it
    // stores and returns the result of duplicate on the prototype.
    return (GetTailDecl) factory.build(gomProto);

  }
  /**
   * Used only by duplicate; it takes the hash as given instead of recomputing it.
   */
  private  void init( TomName _Opname,  BQTerm _Variable,  Expression _Expr,  Option _OrgTrack, int hashCode) {


    this._Opname = _Opname;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }
  private  void initHashCode( TomName _Opname,  BQTerm _Variable,  Expression _Expr,  Option _OrgTrack) {


    this._Opname = _Opname;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    // The hash has to be computed after all four fields are set, because hashFunction reads them.
    this.hashCode = this.hashFunction();
  }

  public  String symbolName() {
    return "GetTailDecl";
  }


  /**
   * Returns the arity of GetTailDecl
   */
  private  int getArity() {
    return 4;
  }
  /**
   * Copies the prototype's fields and cached hash into a fresh object, so the stored term does not
   * change when the next make call refills the prototype.
   */
  public  SharedObject duplicate() {
    GetTailDecl clone = new GetTailDecl();
      clone.init( _Opname, _Variable, _Expr, _OrgTrack, hashCode) ;	
    return clone;
  }
  /**
   * Writes the symbol name and the children's printed forms, comma separated; for example
   * GetTailDecl(a,b,c,d) when the children print as a, b, c and d.
   */
  public  void  toStringBuilder(StringBuilder stb)  {

    stb.append("GetTailDecl(");

    _Opname.toStringBuilder( stb) ;
    stb.append(",");

    _Variable.toStringBuilder( stb) ;
    stb.append(",");

    _Expr.toStringBuilder( stb) ;
    stb.append(",");

    _OrgTrack.toStringBuilder( stb) ;
    stb.append(")");
}
            
  
  /**
   * Compares two ATerm (or Tom) objects following the LPO (Lexicographical
   * Path Ordering).
   *
   * @param o      the object to compare with; it is cast into a
   *               TomDeclarationAbstractType.
   * @return       0 if both are the same object, otherwise a value whose sign
   *               gives the order of the two terms.
   */
  public int compareToLPO( Object o) {
    // The cast throws ClassCastException when o is not a TomDeclarationAbstractType.
    TomDeclarationAbstractType ao = ( TomDeclarationAbstractType) o;

    if(ao == this) {
      return 0;
    } else {
    	 String thisName = symbolName();
    	 String otherName = ao.symbolName();
	    // Different constructors are ordered by name alone: "GetTailDecl" sorts before
	    // "ImplementDecl" because 'G' precedes 'I', so that pair gives a negative result.
	    int nameCmp = thisName.compareTo(otherName);
    	if (nameCmp != 0) {
      		// The function symbols are different -> compare the names
      		return nameCmp;
    	} else {
          // The function symbols are the same, compare arguments
          GetTailDecl tco =  ( GetTailDecl) ao;
          // Children are compared left to right, and the first nonzero result decides.
          int _OpnameCmp = _Opname.compareToLPO(tco._Opname) ;
          if(_OpnameCmp != 0 ) {
            return _OpnameCmp;
          }
          int _VariableCmp = _Variable.compareToLPO(tco._Variable) ;
          if(_VariableCmp != 0 ) {
            return _VariableCmp;
          }
          int _ExprCmp = _Expr.compareToLPO(tco._Expr) ;
          if(_ExprCmp != 0 ) {
            return _ExprCmp;
          }
          int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack) ;
          if(_OrgTrackCmp != 0 ) {
            return _OrgTrackCmp;
          }

        // Because terms are shared, two objects whose four children are all identical are the same
        // object and returned 0 above, so this point is reached only when no child comparison
        // separates two distinct terms.
        throw new RuntimeException("Unable to compare");
      }
    }
  }

  /**
   * Compares two ATerm (or Tom) objects following a total ordering: first by
   * hash code, then by symbol name, then argument by argument.
   *
   * @param o      the object to compare with; it is cast into a
   *               TomDeclarationAbstractType.
   * @return       0 if both are the same object, otherwise a value whose sign
   *               gives the order of the two terms.
   */
  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = ( TomDeclarationAbstractType) o;

    if(ao == this) {
      return 0;
    } else if (this.hashCode() !=  ao.hashCode()){ 
    	// Hash codes are compared first as a cheap split; hashes -5 and 3 give -1. The resulting
    	// order follows the hashes, not the structure of the terms.
    	return ( (this.hashCode() <  ao.hashCode()) ? -1 : 1);
    }
    else {
      String name1 = this.symbolName();
      String name2 = ao.symbolName();
      int nameCmp = name1.compareTo(name2);
      if (nameCmp != 0) {
      	//The function symbols are different -> compare the names
      	return nameCmp;
      } else {
	      //The function symbols are the same, compare arguments
        GetTailDecl tco =  ( GetTailDecl) ao;
        // Reached only when both hash and name match; the children then decide in constructor
        // order.
        int _OpnameCmp = _Opname.compareTo(tco._Opname) ;
        if(_OpnameCmp != 0 ) {
          return _OpnameCmp;
        }
        int _VariableCmp = _Variable.compareTo(tco._Variable) ;
        if(_VariableCmp != 0 ) {
          return _VariableCmp;
        }
        int _ExprCmp = _Expr.compareTo(tco._Expr) ;
        if(_ExprCmp != 0 ) {
          return _ExprCmp;
        }
        int _OrgTrackCmp = _OrgTrack.compareTo(tco._OrgTrack) ;
        if(_OrgTrackCmp != 0 ) {
          return _OrgTrackCmp;
        }

        throw new RuntimeException("Unable to compare");
      }
    }
  }

  /**
   * Returns the value cached at construction, which make derives from the children's own hashes.
   */
  public final int hashCode() {
    return hashCode;
  }

  public final  boolean equivalent(SharedObject o) {
    if (o instanceof GetTailDecl) {
      GetTailDecl peer = ( GetTailDecl) o;
    // Comparing children by reference is enough because the children are themselves shared terms,
    // so equal children are the same object.
    return (( this._Opname == peer._Opname)  && ( this._Variable == peer._Variable)  && ( this._Expr == peer._Expr)  && ( this._OrgTrack == peer._OrgTrack) );
    } else {
      return false;
    }
  }

    
  /* Visitable */
  public int getChildCount() { return 4; }
  /**
   * Indexes 0 to 3 follow the constructor argument order; any other index throws
   * IndexOutOfBoundsException.
   */
  public  Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._Opname;
      case 1: return this._Variable;
      case 2: return this._Expr;
      case 3: return this._OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a new shared term with one child replaced; a child of the wrong type for its position
   * fails the cast with ClassCastException.
   */
  public  Visitable setChildAt(int index,  Visitable child) {
    switch (index) {
      case 0: return GetTailDecl.make( ( TomName) child, this._Variable, this._Expr, this._OrgTrack);
      case 1: return GetTailDecl.make( this._Opname, ( BQTerm) child, this._Expr, this._OrgTrack);
      case 2: return GetTailDecl.make( this._Opname, this._Variable, ( Expression) child, this._OrgTrack);
      case 3: return GetTailDecl.make( this._Opname, this._Variable, this._Expr, ( Option) child);
      default: throw new IndexOutOfBoundsException();
    }
  }


    

  protected int hashFunction() {

    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 1575943680;
    c = this.getArity(); 

    // Each child's hash is shifted into a different byte position before it is summed, so swapping
    // two children usually changes the sum; a child hash of 0x01234567 shifted left by 24
    // contributes 0x67000000, and its higher bits are lost.
    a += (_Opname.hashCode() << 24);
    a += (_Variable.hashCode() << 16);
    a += (_Expr.hashCode() << 8);
    a += (_OrgTrack.hashCode() );

     // Nine rounds of subtraction, XOR and shifting spread the input bits across c, which becomes
     // the hash; b is a fixed constant that differs from ImplementDecl's, and c starts at the
     // arity.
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
  
  
  
  
  
  
   public boolean isGetTailDecl() {
    return true;
  }
  
    
  public  TomName getOpname() {
    return this._Opname;
  }
  /**
   * Returns a new shared term through make, like the other setters; this term is left as it is.
   */
  public  Declaration setOpname(TomName set_arg) {
	    return  make( set_arg, this._Variable, this._Expr, this._OrgTrack) ;
	  }
  public  BQTerm getVariable() {
    return this._Variable;
  }
  public  Declaration setVariable(BQTerm set_arg) {
	    return  make( this._Opname, set_arg, this._Expr, this._OrgTrack) ;
	  }
  public  Expression getExpr() {
    return this._Expr;
  }
  public  Declaration setExpr(Expression set_arg) {
	    return  make( this._Opname, this._Variable, set_arg, this._OrgTrack) ;
	  }
  public  Option getOrgTrack() {
    return this._OrgTrack;
  }
  public  Declaration setOrgTrack(Option set_arg) {
	    return  make( this._Opname, this._Variable, this._Expr, set_arg) ;
	  }
  

  public  Visitable setChildren( Visitable[] children) {
    // An array of the wrong length, or one with a child of the wrong type at any position, is
    // rejected with IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof TomName && children[1] instanceof BQTerm && children[2] instanceof Expression && children[3] instanceof Option) {
      return  GetTailDecl.make( (TomName) children[0], (BQTerm) children[1], (Expression) children[2], (Option) children[3]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public  Visitable[] getChildren() {
    // Returns a fresh array, so changing it does not affect this term.
    return new Visitable[]{this._Opname, this._Variable, this._Expr, this._OrgTrack};
  }

  /**
   * Transforms this term into an ATerm
   */
  
  public ATerm toATerm() {
	  
    // A non-null result from the superclass is returned as is, in place of the default encoding
    // below.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    aterm.AFun aterm_fun;
    ATerm[] aterm_array;
        
    aterm_array = new  ATerm[this.getChildCount()];
    // The function symbol is unquoted, which fromTerm checks when it reads terms back.
    aterm_fun = atermFactory.makeAFun(this.symbolName(), this.getArity(), false);
    aterm_array[0] = this._Opname.toATerm();
    aterm_array[1] = this._Variable.toATerm();
    aterm_array[2] = this._Expr.toATerm();
    aterm_array[3] = this._OrgTrack.toATerm();
    return atermFactory.makeAppl(aterm_fun,aterm_array);

  }
	public static  Declaration fromTerm(ATerm trm, ATermConverter atConv) {
		// The converter is applied first, so it can rewrite the incoming term before matching.
		trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Matches only an application named GetTailDecl with an unquoted symbol; any other term
      // gives null, so callers can try another constructor.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
            return (Declaration) make( TomName.fromTerm(appl.getArgument(0), atConv), BQTerm.fromTerm(appl.getArgument(1), atConv), Expression.fromTerm(appl.getArgument(2), atConv), Option.fromTerm(appl.getArgument(3), atConv));
      }
    }
    return null;
  }

  public static  F<Enumeration<TomName>, F<Enumeration<BQTerm>, F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>>>> funMake() {
    // Builds a curried function over four enumerations, one per child type in order. It applies a
    // singleton enumeration of the curried make to each of them in turn, combining the chosen
    // children into terms, and then calls pay on the result.
    return new  F<Enumeration<TomName>, F<Enumeration<BQTerm>, F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>>>>(){public F<Enumeration<BQTerm>, F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>>> apply(final  Enumeration<TomName> e_0){ return new  F<Enumeration<BQTerm>, F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>>>(){public F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>> apply(final  Enumeration<BQTerm> e_1){ return new  F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>>(){public F<Enumeration<Option>, Enumeration<Declaration>> apply(final  Enumeration<Expression> e_2){ return new  F<Enumeration<Option>, Enumeration<Declaration>>(){public Enumeration<Declaration> apply(final  Enumeration<Option> e_3){ Enumeration<F<TomName, F<BQTerm, F<Expression, F<Option, Declaration>>>>> ev = Enumeration.singleton((F<TomName, F<BQTerm, F<Expression, F<Option, Declaration>>>>) new  F<TomName, F<BQTerm, F<Expression, F<Option, Declaration>>>>(){public  F<BQTerm, F<Expression, F<Option, Declaration>>> apply(final  TomName v_0){ return new  F<BQTerm, F<Expression, F<Option, Declaration>>>(){public  F<Expression, F<Option, Declaration>> apply(final  BQTerm v_1){ return new  F<Expression, F<Option, Declaration>>(){public  F<Option, Declaration> apply(final  Expression v_2){ return new  F<Option, Declaration>(){public  Declaration apply(final  Option v_3){ return  make(v_0,v_1,v_2,v_3); }}; }}; }}; }});
    return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(ev, e_0), e_1), e_2), e_3).pay(); }}; }}; }}; }};
  }

  


}
