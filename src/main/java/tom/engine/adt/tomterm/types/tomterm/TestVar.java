package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Implementation of TestVar[Variable:TomTerm].
 */
public final class TestVar extends TomTerm implements tom.library.sl.Visitable {
  private static String symbolName = "TestVar";
  
  private TestVar() {}
  private int hashCode;
  private static TestVar gomProto = new TestVar();
  
  
  	/**
  	 * Constructor that builds a term rooted by TestVar
  	 * This constructor applies maximal sharing
  	 */

  public static TestVar make(TomTerm _Variable) {
	    // The prototype is refilled on every call, so make is not re-entrant; the factory either
	    // returns an existing equivalent term or keeps a duplicate of this one.
	    gomProto.initHashCode( _Variable);
    return (TestVar) factory.build(gomProto);

  }

  /** Initializer used by the factory */
	
  private void init(TomTerm _Variable,int hashCode) {
		this._Variable = _Variable;
    this.hashCode = hashCode;
  }
  /** Initialize the hashcode and the fields of this term */
	
  private void initHashCode(TomTerm _Variable) {
		this._Variable = _Variable;
    // The hash is fixed at construction from the child's cached hash and is never recomputed,
    // which is valid because terms are immutable.
    this.hashCode = hashFunction();
  }

    public String symbolName() {
    return "TestVar";
  }


   private int getArity() {
    return 1;
  }


  /**
   * Return a copy of this term
   * @return a new term with the same fields and hash code
   */

  public shared.SharedObject duplicate() {
    TestVar clone = new TestVar();
    clone.init(_Variable, hashCode);
    return clone;
  }




  /**
   * Append a textual representation of this term to the buffer
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TestVar(");
  	_Variable.toStringBuilder(buffer);


    buffer.append(")");
  }


   /**
    * Orders by symbol name first and then by the single child; a different constructor is ranked
    * by name alone.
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
      // The cast is valid only because an equal symbol name means the other term is a TestVar.
      TestVar tco = (TestVar) ao;
      /* compare the subterms */
      	/* Compare Variable */
      int _VariableCmp = _Variable.compareToLPO(tco._Variable);
      if(_VariableCmp != 0) {
        return _VariableCmp;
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

    // The ordering is by cached hash first, so it is not structural and differs from compareToLPO;
    // only a hash tie compares the structure.
    if(hashCode != ao.hashCode()) {
			return hashCode < ao.hashCode() ? -1 : 1;
  	}
    /* compare the functional symbols */
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      TestVar tco = (TestVar) ao;
      /* compare the subterms */
      	/* Compare Variable */
      int _VariableCmp = _Variable.compareTo(tco._Variable);
      if(_VariableCmp != 0) {
        return _VariableCmp;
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
  		if (obj instanceof TestVar) {
			TestVar peer = (TestVar) obj;
			// Reference comparison is enough because the child was built by the sharing factory.
			return _Variable==peer._Variable;
  		}
  		return false;
	
  }


   public boolean isTestVar() { 
	      return true;
	    }

   public TomTerm getVariable() { 
			return _Variable;
		}


/**
   * Set the Variable attribute of this node
   * @param set_arg the new attribute
   */
	
  public TomTerm setVariable( TomTerm set_arg) { 
			return make(set_arg);
		}


		private TomTerm _Variable;



  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // A non-null result from the superclass is returned, and the generic encoding below is
    // skipped.
    if(res != null) return res;
	
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      (ATerm[]) new ATerm[]{ getVariable().toATerm()});
  }

	/**
  	* Returns a TomTerm from a Term
  	*/
	
  public static TomTerm fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first; only an unquoted application named TestVar is accepted, and
    // anything else yields null.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(
          symbolName.equals(appl.getName()) &&  
          !appl.getAFun().isQuoted()) {
        return make(TomTerm.fromTerm(appl.getArgument(0), atConv));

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

        case 0: return  this._Variable;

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

      // The cast throws ClassCastException for a non-TomTerm child; any index other than 0 throws
      // IndexOutOfBoundsException.
      case 0:return make((TomTerm) v);

      default: throw new IndexOutOfBoundsException();
    }
  }

	/**
  	* Return a new term where children are replaced by the array in parameter
	* @param children the new children
	* @return the resulting term
  	*/
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // A wrong length or wrong sort is reported as IndexOutOfBoundsException.
    if (children.length == getChildCount()
			&& children[0] instanceof TomTerm)
		{
      return
        make(
            (TomTerm) children[0]);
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
    children[0] = _Variable;
    return children;
  }

  /** Inlined hash function */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // This constant differs between constructors, so terms with the same child but different
    // symbols tend to get different hashes.
    b = 0x6e9d6900;
    c = getArity();
		a += _Variable.hashCode();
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

 public static F<Enumeration<TomTerm>, Enumeration<TomTerm>> funMake() {
    return new F<Enumeration<TomTerm>, Enumeration<TomTerm>>() {
      public Enumeration<TomTerm> apply(Enumeration<TomTerm> t1) {
        // Lifts make over the enumeration of children; pay adds one to the size of each generated
        // term.
        return Enumeration.apply(Enumeration.singleton(new F<TomTerm, TomTerm>() {
          public TomTerm apply(TomTerm t1) {
            return make(t1);
          }
        }),t1).pay();
      }
    };
  }


}
