package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Implementation of TomSymbolToTomTerm[AstSymbol:TomSymbol].
 */
public final class TomSymbolToTomTerm extends TomTerm implements tom.library.sl.Visitable {
  private static String symbolName = "TomSymbolToTomTerm";
  
  private TomSymbolToTomTerm() {}
  private int hashCode;
  private static TomSymbolToTomTerm gomProto = new TomSymbolToTomTerm();
  
  
  	/**
  	 * Constructor that builds a term rooted by TomSymbolToTomTerm
  	 * This constructor applies maximal sharing
  	 */

  public static TomSymbolToTomTerm make(TomSymbol _AstSymbol) {
	    // The prototype is shared and refilled on every call, so make is not re-entrant; the
	    // factory returns an existing equivalent term or stores a duplicate.
	    gomProto.initHashCode( _AstSymbol);
    return (TomSymbolToTomTerm) factory.build(gomProto);

  }

  /** Initializer used by the factory */
	
  private void init(TomSymbol _AstSymbol,int hashCode) {
		this._AstSymbol = _AstSymbol;
    this.hashCode = hashCode;
  }
  /** Initialize the hashcode and the fields of this term */
	
  private void initHashCode(TomSymbol _AstSymbol) {
		this._AstSymbol = _AstSymbol;
    // The hash is computed once from the symbol's cached hash; duplicate copies it instead of
    // recomputing it.
    this.hashCode = hashFunction();
  }

    public String symbolName() {
    return "TomSymbolToTomTerm";
  }


   private int getArity() {
    return 1;
  }


  /**
   * Return a copy of this term
   * @return a new term with the same fields and hash code
   */

  public shared.SharedObject duplicate() {
    TomSymbolToTomTerm clone = new TomSymbolToTomTerm();
    clone.init(_AstSymbol, hashCode);
    return clone;
  }




  /**
   * Append a textual representation of this term to the buffer
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TomSymbolToTomTerm(");
  	_AstSymbol.toStringBuilder(buffer);


    buffer.append(")");
  }


   /**
    * Orders by symbol name, then by the single child; terms from other constructors are ranked by
    * name alone.
    */
   public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }

    /* compare the functional symbols */
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      // The cast is valid because an equal symbol name means the other term is a
      // TomSymbolToTomTerm.
      TomSymbolToTomTerm tco = (TomSymbolToTomTerm) ao;
      /* compare the subterms */
      	/* Compare AstSymbol */
      int _AstSymbolCmp = _AstSymbol.compareToLPO(tco._AstSymbol);
      if(_AstSymbolCmp != 0) {
        return _AstSymbolCmp;
      }
      
	      // Reached only when the child compares equal, which under maximal sharing means the same
	      // object, already returned as 0.
	      throw new RuntimeException("Unable to compare");
	    }
	  }


    public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }

    // Comparing cached hashes first gives a cheap order that is not structural and differs from
    // compareToLPO; only a hash tie compares the structure.
    if(hashCode != ao.hashCode()) {
			return hashCode < ao.hashCode() ? -1 : 1;
  	}
    /* compare the functional symbols */
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      TomSymbolToTomTerm tco = (TomSymbolToTomTerm) ao;
      /* compare the subterms */
      	/* Compare AstSymbol */
      int _AstSymbolCmp = _AstSymbol.compareTo(tco._AstSymbol);
      if(_AstSymbolCmp != 0) {
        return _AstSymbolCmp;
      }
      
	      throw new RuntimeException("Unable to compare");
	    }
	  }


  /**
   * Return the hash code computed when this term was built
   * @return a hash code
   */
  public final int  hashCode() {
    return hashCode;

    }


  /**
   * Return true if this term is equivalent to the term obj
   * Two terms are considered equivalent if they have the same symbol and identical subterms
   * @param obj  the term to compare
   * @return true if the terms are equivalent
   */

  public final boolean equivalent(shared.SharedObject obj) {
  		if (obj instanceof TomSymbolToTomTerm) {
			TomSymbolToTomTerm peer = (TomSymbolToTomTerm) obj;
			// Reference equality is enough because the symbol child was built by the sharing
			// factory.
			return _AstSymbol==peer._AstSymbol;
  		}
  		return false;
	
  }


   public boolean isTomSymbolToTomTerm() { 
	      return true;
	    }

   public TomSymbol getAstSymbol() { 
			return _AstSymbol;
		}


/**
   * Set the AstSymbol attribute of this node
   * @param set_arg the new attribute
   */
	
  public TomTerm setAstSymbol( TomSymbol set_arg) { 
			return make(set_arg);
		}


		private TomSymbol _AstSymbol;



  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // A non-null result from the superclass is returned, and the generic encoding below is
    // skipped.
    if(res != null) return res;
	
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      (ATerm[]) new ATerm[]{ getAstSymbol().toATerm()});
  }

	/**
  	* Returns a TomTerm from a Term
  	*/
	
  public static TomTerm fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first; a non-application, another name, or a quoted symbol all yield
    // null.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(
          symbolName.equals(appl.getName()) &&  
          !appl.getAFun().isQuoted()) {
        return make(TomSymbol.fromTerm(appl.getArgument(0), atConv));

      }
    }
    return null;
  }


	/**
	* Return the number of child of this node
	* @return the number of child
	*/
  public int getChildCount() {
    return 1;
  }

	/**
	* Return the i-th child
	* @param index the index of the child to return (between 0 and arity-1)
	*/
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {

        case 0: return  this._AstSymbol;

      default: throw new IndexOutOfBoundsException();
    }
  }

	/**
	* Return a new term where the i-th child is replaced by v
	* @param index the index of the child to replace (between 0 and arity-1)
	* @param v the new child
	* @return the resulting term
	*/
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {

      // A non-TomSymbol value throws ClassCastException; any index other than 0 throws
      // IndexOutOfBoundsException.
      case 0:return make((TomSymbol) v);

      default: throw new IndexOutOfBoundsException();
    }
  }

	/**
  	* Return a new term where children are replaced by the array in parameter
	* @param children the new children
	* @return the resulting term
  	*/
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // A wrong array length or a wrong child sort is reported as IndexOutOfBoundsException.
    if (children.length == getChildCount()
			&& children[0] instanceof TomSymbol)
		{
      return
        make(
            (TomSymbol) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

	/**
  	* Return A work array containing the children of the Visitable
	* @return the resulting array of the children
  	*/
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[getChildCount()];
    children[0] = _AstSymbol;
    return children;
  }

  /** Inlined hash function */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // This per-constructor constant separates the hashes of terms that share the same child.
    b = 0x37449500;
    c = getArity();
		a += _AstSymbol.hashCode();
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    return c;
  }

 public static F<Enumeration<TomSymbol>, Enumeration<TomTerm>> funMake() {
    return new F<Enumeration<TomSymbol>, Enumeration<TomTerm>>() {
      public Enumeration<TomTerm> apply(Enumeration<TomSymbol> t1) {
        // Lifts make over the enumeration of symbols; pay adds one to the size of each generated
        // term.
        return Enumeration.apply(Enumeration.singleton(new F<TomSymbol, TomTerm>() {
          public TomTerm apply(TomSymbol t1) {
            return make(t1);
          }
        }),t1).pay();
      }
    };
  }


}
