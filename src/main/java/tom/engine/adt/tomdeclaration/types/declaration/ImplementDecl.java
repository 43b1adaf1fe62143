/*
 * Represents an immutable, maximally shared term with three children: a TomName, an Expression and
 * an Option. It is built the same way as the other declaration terms: make fills the static
 * prototype and computes its hash, and the shared factory returns an existing equal term or stores
 * a duplicate. Every modifier returns a fresh term through make. Conversions, comparisons and the
 * enumeration builder all visit the children in the order AstName, Expr, orgTrack.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ImplementDecl extends Declaration implements Visitable  {
/**
 * The name that fromTerm matches against incoming ATerm applications.
 */
private static String symbolName = "ImplementDecl";


  private ImplementDecl() {}
  private int hashCode;
  /**
   * Scratch prototype refilled by each make call; callers receive either an existing term or a
   * duplicate of it.
   */
  private static  ImplementDecl gomProto = new ImplementDecl();
  private  TomName _AstName;
  private  Expression _Expr;
  private  Option _orgTrack;

  /**
   * Returns a shared ImplementDecl
   */
  public static  ImplementDecl make( TomName _AstName,  Expression _Expr,  Option _orgTrack) {
    // Maximal sharing
    gomProto.initHashCode( _AstName, _Expr, _orgTrack);
    // The factory matches by hashCode and then equivalent; on a miss it stores duplicate() of the
    // prototype.
    return (ImplementDecl) factory.build(gomProto);

  }
  /**
   * Called only on a fresh clone; the hash is copied rather than recomputed.
   */
  private  void init( TomName _AstName,  Expression _Expr,  Option _orgTrack, int hashCode) {


    this._AstName = _AstName;
    this._Expr = _Expr;
    this._orgTrack = _orgTrack;
    this.hashCode = hashCode;
  }
  private  void initHashCode( TomName _AstName,  Expression _Expr,  Option _orgTrack) {


    this._AstName = _AstName;
    this._Expr = _Expr;
    this._orgTrack = _orgTrack;
    // Computed last because hashFunction reads the three fields just set.
    this.hashCode = this.hashFunction();
  }

  public  String symbolName() {
    return "ImplementDecl";
  }


  /**
   * Returns the arity of ImplementDecl
   */
  private  int getArity() {
    return 3;
  }
  /**
   * The copy gets its own fields, so later make calls that overwrite the prototype leave the
   * stored term intact.
   */
  public  SharedObject duplicate() {
    ImplementDecl clone = new ImplementDecl();
      clone.init( _AstName, _Expr, _orgTrack, hashCode) ;	
    return clone;
  }
  /**
   * Prints, for example, ImplementDecl(n,e,o) when the children print as n, e and o.
   */
  public  void  toStringBuilder(StringBuilder stb)  {

    stb.append("ImplementDecl(");

    _AstName.toStringBuilder( stb) ;
    stb.append(",");

    _Expr.toStringBuilder( stb) ;
    stb.append(",");

    _orgTrack.toStringBuilder( stb) ;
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
    TomDeclarationAbstractType ao = ( TomDeclarationAbstractType) o;

    if(ao == this) {
      return 0;
    } else {
    	 String thisName = symbolName();
    	 String otherName = ao.symbolName();
	    // Terms of different constructors are ordered by name; against a GetTailDecl the result is
	    // positive, because "ImplementDecl" sorts after "GetTailDecl".
	    int nameCmp = thisName.compareTo(otherName);
    	if (nameCmp != 0) {
      		// The function symbols are different -> compare the names
      		return nameCmp;
    	} else {
          // The function symbols are the same, compare arguments
          ImplementDecl tco =  ( ImplementDecl) ao;
          // The first child with a nonzero LPO result decides.
          int _AstNameCmp = _AstName.compareToLPO(tco._AstName) ;
          if(_AstNameCmp != 0 ) {
            return _AstNameCmp;
          }
          int _ExprCmp = _Expr.compareToLPO(tco._Expr) ;
          if(_ExprCmp != 0 ) {
            return _ExprCmp;
          }
          int _orgTrackCmp = _orgTrack.compareToLPO(tco._orgTrack) ;
          if(_orgTrackCmp != 0 ) {
            return _orgTrackCmp;
          }

        // Identical children mean the same shared object, which returned 0 at the start, so this
        // point is reached only when no child comparison separates two distinct terms.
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
    	// Orders by hash first, so hashes 7 and 2 give 1; names and children only break ties
    	// between equal hashes.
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
        ImplementDecl tco =  ( ImplementDecl) ao;
        // Reached when hashes and names are equal; the children then decide in order.
        int _AstNameCmp = _AstName.compareTo(tco._AstName) ;
        if(_AstNameCmp != 0 ) {
          return _AstNameCmp;
        }
        int _ExprCmp = _Expr.compareTo(tco._Expr) ;
        if(_ExprCmp != 0 ) {
          return _ExprCmp;
        }
        int _orgTrackCmp = _orgTrack.compareTo(tco._orgTrack) ;
        if(_orgTrackCmp != 0 ) {
          return _orgTrackCmp;
        }

        throw new RuntimeException("Unable to compare");
      }
    }
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, which matches structural equality because they are
   * themselves shared.
   */
  public final  boolean equivalent(SharedObject o) {
    if (o instanceof ImplementDecl) {
      ImplementDecl peer = ( ImplementDecl) o;
    return (( this._AstName == peer._AstName)  && ( this._Expr == peer._Expr)  && ( this._orgTrack == peer._orgTrack) );
    } else {
      return false;
    }
  }

    
  /* Visitable */
  public int getChildCount() { return 3; }
  /**
   * Indexes 0, 1 and 2 map to AstName, Expr and orgTrack; any other index throws.
   */
  public  Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._AstName;
      case 1: return this._Expr;
      case 2: return this._orgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts the new child to the type of its position, so a mismatched child raises
   * ClassCastException.
   */
  public  Visitable setChildAt(int index,  Visitable child) {
    switch (index) {
      case 0: return ImplementDecl.make( ( TomName) child, this._Expr, this._orgTrack);
      case 1: return ImplementDecl.make( this._AstName, ( Expression) child, this._orgTrack);
      case 2: return ImplementDecl.make( this._AstName, this._Expr, ( Option) child);
      default: throw new IndexOutOfBoundsException();
    }
  }


    

  protected int hashFunction() {

    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 962379520;
    c = this.getArity(); 

    // With three children the shifts are 16, 8 and 0, so the first child loses its top 16 bits;
    // for example 0x00ABCDEF shifted left by 16 gives 0xCDEF0000.
    a += (_AstName.hashCode() << 16);
    a += (_Expr.hashCode() << 8);
    a += (_orgTrack.hashCode() );

     // The same nine mixing rounds as the other declaration terms are used, but the seed in b
     // differs, so the two classes hash the same children differently.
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
  
  
  
  
  
  
   public boolean isImplementDecl() {
    return true;
  }
  
    
  public  TomName getAstName() {
    return this._AstName;
  }
  public  Declaration setAstName(TomName set_arg) {
	    return  make( set_arg, this._Expr, this._orgTrack) ;
	  }
  public  Expression getExpr() {
    return this._Expr;
  }
  public  Declaration setExpr(Expression set_arg) {
	    return  make( this._AstName, set_arg, this._orgTrack) ;
	  }
  public  Option getorgTrack() {
    return this._orgTrack;
  }
  /**
   * Returns a new shared term with orgTrack replaced; this term is left unchanged.
   */
  public  Declaration setorgTrack(Option set_arg) {
	    return  make( this._AstName, this._Expr, set_arg) ;
	  }
  

  public  Visitable setChildren( Visitable[] children) {
    // A wrong length and a wrong child type both raise IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof TomName && children[1] instanceof Expression && children[2] instanceof Option) {
      return  ImplementDecl.make( (TomName) children[0], (Expression) children[1], (Option) children[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public  Visitable[] getChildren() {
    return new Visitable[]{this._AstName, this._Expr, this._orgTrack};
  }

  /**
   * Transforms this term into an ATerm
   */
  
  public ATerm toATerm() {
	  
    // The superclass result takes precedence when non-null; otherwise an unquoted three-argument
    // application is built.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    aterm.AFun aterm_fun;
    ATerm[] aterm_array;
        
    aterm_array = new  ATerm[this.getChildCount()];
    aterm_fun = atermFactory.makeAFun(this.symbolName(), this.getArity(), false);
    aterm_array[0] = this._AstName.toATerm();
    aterm_array[1] = this._Expr.toATerm();
    aterm_array[2] = this._orgTrack.toATerm();
    return atermFactory.makeAppl(aterm_fun,aterm_array);

  }
	public static  Declaration fromTerm(ATerm trm, ATermConverter atConv) {
		// After conversion, only an unquoted application named ImplementDecl is decoded, each
		// argument through its own type's fromTerm; anything else yields null.
		trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
            return (Declaration) make( TomName.fromTerm(appl.getArgument(0), atConv), Expression.fromTerm(appl.getArgument(1), atConv), Option.fromTerm(appl.getArgument(2), atConv));
      }
    }
    return null;
  }

  public static  F<Enumeration<TomName>, F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>>> funMake() {
    // Curried over three enumerations: a singleton enumeration of the curried make is applied to
    // each in turn, and pay is called on the combined enumeration.
    return new  F<Enumeration<TomName>, F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>>>(){public F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>> apply(final  Enumeration<TomName> e_0){ return new  F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>>(){public F<Enumeration<Option>, Enumeration<Declaration>> apply(final  Enumeration<Expression> e_1){ return new  F<Enumeration<Option>, Enumeration<Declaration>>(){public Enumeration<Declaration> apply(final  Enumeration<Option> e_2){ Enumeration<F<TomName, F<Expression, F<Option, Declaration>>>> ev = Enumeration.singleton((F<TomName, F<Expression, F<Option, Declaration>>>) new  F<TomName, F<Expression, F<Option, Declaration>>>(){public  F<Expression, F<Option, Declaration>> apply(final  TomName v_0){ return new  F<Expression, F<Option, Declaration>>(){public  F<Option, Declaration> apply(final  Expression v_1){ return new  F<Option, Declaration>(){public  Declaration apply(final  Option v_2){ return  make(v_0,v_1,v_2); }}; }}; }});
    return Enumeration.apply(Enumeration.apply(Enumeration.apply(ev, e_0), e_1), e_2).pay(); }}; }}; }};
  }

  


}
