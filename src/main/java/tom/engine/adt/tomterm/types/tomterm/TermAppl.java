package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomname.types.TomNameList;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Implementation of TermAppl[Options:OptionList, NameList:TomNameList, Args:TomList, Constraints:ConstraintList].
 */
public final class TermAppl extends TomTerm implements tom.library.sl.Visitable {
  private static String symbolName = "TermAppl";
  
  private TermAppl() {}
  private int hashCode;
  private static TermAppl gomProto = new TermAppl();
  
  
  	/**
  	 * Constructor that builds a term rooted by TermAppl
  	 * This constructor applies maximal sharing
  	 */

  public static TermAppl make(OptionList _Options, TomNameList _NameList, TomList _Args, ConstraintList _Constraints) {
	    // The shared prototype is refilled on every call, so make must not run concurrently or
	    // re-entrantly; its fields only matter until the factory has either found an equivalent
	    // term or copied this one through duplicate.
	    gomProto.initHashCode( _Options,  _NameList,  _Args,  _Constraints);
    // The factory returns an existing equivalent term when there is one, so two makes with
    // identical children yield the same object, and equivalent can then compare children by
    // reference.
    return (TermAppl) factory.build(gomProto);

  }

  /** Initializer used by the factory */
	
  private void init(OptionList _Options, TomNameList _NameList, TomList _Args, ConstraintList _Constraints,int hashCode) {
		this._Options = _Options;
		this._NameList = _NameList;
		this._Args = _Args;
		this._Constraints = _Constraints;
    this.hashCode = hashCode;
  }
  /** Initialize the hashcode and the fields of this term */
	
  private void initHashCode(OptionList _Options, TomNameList _NameList, TomList _Args, ConstraintList _Constraints) {
		this._Options = _Options;
		this._NameList = _NameList;
		this._Args = _Args;
		this._Constraints = _Constraints;
    // The hash is computed here, once, from the children's own cached hashes; the factory looks it
    // up before any equivalent check, so it must depend only on the four fields.
    this.hashCode = hashFunction();
  }

    public String symbolName() {
    return "TermAppl";
  }


   private int getArity() {
    return 4;
  }


  /**
   * Return a copy of this term
   * @return a new term with the same fields and hash code
   */

  public shared.SharedObject duplicate() {
    TermAppl clone = new TermAppl();
    // The hash is copied rather than recomputed, because the copy has identical children and must
    // land in the same bucket as the prototype.
    clone.init(_Options, _NameList, _Args, _Constraints, hashCode);
    return clone;
  }




  /**
   * Append a textual representation of this term to the buffer
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TermAppl(");
  	_Options.toStringBuilder(buffer);
  	buffer.append(",");
  	_NameList.toStringBuilder(buffer);
  	buffer.append(",");
  	_Args.toStringBuilder(buffer);
  	buffer.append(",");
  	_Constraints.toStringBuilder(buffer);


    buffer.append(")");
  }


   /**
    * Orders terms first by symbol name, then child by child in declaration order; the first
    * nonzero child comparison decides.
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
      // The cast holds because an equal symbol name means the other term is also a TermAppl.
      TermAppl tco = (TermAppl) ao;
      /* compare the subterms */
      	/* Compare Options */
      int _OptionsCmp = _Options.compareToLPO(tco._Options);
      if(_OptionsCmp != 0) {
        return _OptionsCmp;
      }
      
      	/* Compare NameList */
      int _NameListCmp = _NameList.compareToLPO(tco._NameList);
      if(_NameListCmp != 0) {
        return _NameListCmp;
      }
      
      	/* Compare Args */
      int _ArgsCmp = _Args.compareToLPO(tco._Args);
      if(_ArgsCmp != 0) {
        return _ArgsCmp;
      }
      
      	/* Compare Constraints */
      int _ConstraintsCmp = _Constraints.compareToLPO(tco._Constraints);
      if(_ConstraintsCmp != 0) {
        return _ConstraintsCmp;
      }
      
	      // Reached only when all four children compare equal, which under maximal sharing means
	      // the other term is this one, already handled above.
	      throw new RuntimeException("Unable to compare");
	    }
	  }


    public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }

    // The cached hashes are compared first as a cheap ordering, so this order is not structural
    // and differs from compareToLPO; equal hashes fall through to the structural comparison.
    if(hashCode != ao.hashCode()) {
			return hashCode < ao.hashCode() ? -1 : 1;
  	}
    /* compare the functional symbols */
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      TermAppl tco = (TermAppl) ao;
      /* compare the subterms */
      	/* Compare Options */
      int _OptionsCmp = _Options.compareTo(tco._Options);
      if(_OptionsCmp != 0) {
        return _OptionsCmp;
      }
      
      	/* Compare NameList */
      int _NameListCmp = _NameList.compareTo(tco._NameList);
      if(_NameListCmp != 0) {
        return _NameListCmp;
      }
      
      	/* Compare Args */
      int _ArgsCmp = _Args.compareTo(tco._Args);
      if(_ArgsCmp != 0) {
        return _ArgsCmp;
      }
      
      	/* Compare Constraints */
      int _ConstraintsCmp = _Constraints.compareTo(tco._Constraints);
      if(_ConstraintsCmp != 0) {
        return _ConstraintsCmp;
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
  		if (obj instanceof TermAppl) {
			TermAppl peer = (TermAppl) obj;
			// Reference equality on the children is enough because each child was itself built
			// through the sharing factory.
			return _Options==peer._Options && _NameList==peer._NameList && _Args==peer._Args && _Constraints==peer._Constraints;
  		}
  		return false;
	
  }


   public boolean isTermAppl() { 
	      return true;
	    }

   public OptionList getOptions() { 
			return _Options;
		}


/**
   * Set the Options attribute of this node
   * @param set_arg the new attribute
   */
	
  public TomTerm setOptions( OptionList set_arg) { 
			// Terms are immutable: every setter builds and returns a new shared term and leaves
			// this one unchanged.
			return make(set_arg,_NameList,_Args,_Constraints);
		}


		private OptionList _Options;

   public TomNameList getNameList() { 
			return _NameList;
		}


/**
   * Set the NameList attribute of this node
   * @param set_arg the new attribute
   */
	
  public TomTerm setNameList( TomNameList set_arg) { 
			return make(_Options,set_arg,_Args,_Constraints);
		}


		private TomNameList _NameList;

   public TomList getArgs() { 
			return _Args;
		}


/**
   * Set the Args attribute of this node
   * @param set_arg the new attribute
   */
	
  public TomTerm setArgs( TomList set_arg) { 
			return make(_Options,_NameList,set_arg,_Constraints);
		}


		private TomList _Args;

   public ConstraintList getConstraints() { 
			return _Constraints;
		}


/**
   * Set the Constraints attribute of this node
   * @param set_arg the new attribute
   */
	
  public TomTerm setConstraints( ConstraintList set_arg) { 
			return make(_Options,_NameList,_Args,set_arg);
		}


		private ConstraintList _Constraints;



  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // A non-null result from the superclass is returned as is, and the generic encoding below is
    // skipped.
    if(res != null) return res;
	
    // Encodes the term as an unquoted application of arity 4 whose arguments are the children in
    // declaration order, the same order fromTerm reads.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      (ATerm[]) new ATerm[]{ getOptions().toATerm(),  getNameList().toATerm(),  getArgs().toATerm(),  getConstraints().toATerm()});
  }

	/**
  	* Returns a TomTerm from a Term
  	*/
	
  public static TomTerm fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter is applied before the shape test, so it can rewrite the input term first.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted function symbol with the same name is not accepted; only an unquoted application
      // named TermAppl is read back.
      if(
          symbolName.equals(appl.getName()) &&  
          !appl.getAFun().isQuoted()) {
        return make(OptionList.fromTerm(appl.getArgument(0), atConv),TomNameList.fromTerm(appl.getArgument(1), atConv),TomList.fromTerm(appl.getArgument(2), atConv),ConstraintList.fromTerm(appl.getArgument(3), atConv));

      }
    }
    // Null tells the caller this input is not a TermAppl, leaving it free to try another
    // constructor.
    return null;
  }


	/**
	* Return the number of child of this node
	* @return the number of child
	*/
  public int getChildCount() {
    return 4;
  }

	/**
	* Return the i-th child
	* @param index the index of the child to return (between 0 and arity-1)
	*/
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {

        case 0: return  this._Options;

        case 1: return  this._NameList;

        case 2: return  this._Args;

        case 3: return  this._Constraints;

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

      // The cast throws ClassCastException when v has the wrong sort; an index outside 0 to 3
      // throws IndexOutOfBoundsException instead.
      case 0:return make((OptionList) v,this._NameList,this._Args,this._Constraints);

      case 1:return make(this._Options,(TomNameList) v,this._Args,this._Constraints);

      case 2:return make(this._Options,this._NameList,(TomList) v,this._Constraints);

      case 3:return make(this._Options,this._NameList,this._Args,(ConstraintList) v);

      default: throw new IndexOutOfBoundsException();
    }
  }

	/**
  	* Return a new term where children are replaced by the array in parameter
	* @param children the new children
	* @return the resulting term
  	*/
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // A wrong length and a child of the wrong sort both end in IndexOutOfBoundsException.
    if (children.length == getChildCount()
			&& children[0] instanceof OptionList && children[1] instanceof TomNameList && children[2] instanceof TomList && children[3] instanceof ConstraintList)
		{
      return
        make(
            (OptionList) children[0], (TomNameList) children[1], (TomList) children[2], (ConstraintList) children[3]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

	/**
  	* Return A work array containing the children of the Visitable
	* @return the resulting array of the children
  	*/
  public tom.library.sl.Visitable[] getChildren() {
    // A fresh array is returned on each call, so changing it does not affect this term.
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[getChildCount()];
    children[0] = _Options;
    children[1] = _NameList;
    children[2] = _Args;
    children[3] = _Constraints;
    return children;
  }

  /** Inlined hash function */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x4d0a3700;
    c = getArity();
		// Each child hash is shifted by a different amount before mixing, so swapping two children
		// usually changes the result.
		a += ( _Options.hashCode() << 24);
		a += ( _NameList.hashCode() << 16);
		a += ( _Args.hashCode() << 8);
		a += _Constraints.hashCode();
    // This mixing sequence is deterministic; changing it changes every hash, which alters the
    // order given by compareTo.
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

 public static F<Enumeration<OptionList>, F<Enumeration<TomNameList>, F<Enumeration<TomList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>>> funMake() {
    return new F<Enumeration<OptionList>, F<Enumeration<TomNameList>, F<Enumeration<TomList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>>>() {
      public F<Enumeration<TomNameList>, F<Enumeration<TomList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>> apply(Enumeration<OptionList> t1) {
        return new F<Enumeration<TomNameList>, F<Enumeration<TomList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>>() {
          public F<Enumeration<TomList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>> apply(Enumeration<TomNameList> t2) {
            return new F<Enumeration<TomList>, F<Enumeration<ConstraintList>, Enumeration<TomTerm>>>() {
              public F<Enumeration<ConstraintList>, Enumeration<TomTerm>> apply(Enumeration<TomList> t3) {
                return new F<Enumeration<ConstraintList>, Enumeration<TomTerm>>() {
                  public Enumeration<TomTerm> apply(Enumeration<ConstraintList> t4) {
                    // Builds a curried constructor and lifts it over the four enumerations one
                    // argument at a time; pay marks each generated term as costing one more size
                    // unit.
                    return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<OptionList, F<TomNameList, F<TomList, F<ConstraintList, TomTerm>>>>() {
                      public F<TomNameList, F<TomList, F<ConstraintList, TomTerm>>> apply(OptionList t1) {
                        return new F<TomNameList, F<TomList, F<ConstraintList, TomTerm>>>() {
                          public F<TomList, F<ConstraintList, TomTerm>> apply(TomNameList t2) {
                            return new F<TomList, F<ConstraintList, TomTerm>>() {
                              public F<ConstraintList, TomTerm> apply(TomList t3) {
                                return new F<ConstraintList, TomTerm>() {
                                  public TomTerm apply(ConstraintList t4) {
                                    return make(t1,t2,t3,t4);
                                  }
                                };
                              }
                            };
                          }
                        };
                      }
                    }),t1),t2),t3),t4).pay();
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
