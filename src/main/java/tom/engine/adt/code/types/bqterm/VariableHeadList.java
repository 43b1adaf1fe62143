/*
 * Represents one node of the BQTerm tree holding an operator name and two terms, a begin and an
 * end, built only through make. make loads the static prototype, caches a hash of the three
 * children and passes the prototype to the factory, which relies on equivalent and duplicate. The
 * node converts to and from ATerm form, has two orderings, exposes its children for traversal and
 * rebuilding, and is enumerated by funMake. Every change produces a new node through make, never
 * an edit in place.
 */
package tom.engine.adt.code.types.bqterm;

import aterm.ATerm;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.Visitable;

public final class VariableHeadList extends BQTerm implements Visitable { 

  

  /**
   * The static fromTerm reads this field, while toStringBuilder and symbolName use their own
   * literal. All three must spell the name identically.
   */
  private static  String symbolName = "VariableHeadList";
  



	/**
	 * Computed once from the children and then only copied, so hashCode stays correct only while
	 * the children are left untouched.
	 */
	private int hashCode;
	private VariableHeadList() {}
	/**
	 * Overwritten by every make call. The node a caller receives is the one factory.build returns.
	 */
	private static VariableHeadList gomProto = new VariableHeadList();
  
	private  TomName  _Opname;
	private  BQTerm  _Begin;
	private  BQTerm  _End;
								
	/**
	 * Hashing happens before build because the factory sees only the prototype, whose hash and
	 * children must already be the requested ones.
	 */
	public static VariableHeadList make( TomName  _Opname,  BQTerm  _Begin,  BQTerm  _End) {
	    gomProto.initHashCode( _Opname, _Begin, _End);
	    return (VariableHeadList) factory.build(gomProto);
	}
	private void init( TomName  _Opname,  BQTerm  _Begin,  BQTerm  _End,int hashCode)
	{ this. _Opname = _Opname;
		this. _Begin = _Begin;
		this. _End = _End;
	
		this.hashCode = hashCode;
	}
	/**
	 * The hash is computed last since hashFunction reads _Opname, _Begin and _End.
	 */
	private void initHashCode( TomName  _Opname,  BQTerm  _Begin,  BQTerm  _End)
	{ this. _Opname = _Opname;
		this. _Begin = _Begin;
		this. _End = _End;
	
    this.hashCode = hashFunction();
	}

  public String symbolName() {
    return "VariableHeadList";
  }


	private int getArity()
	{
		return 3;
	}
  /**
   * Copies the child references and the cached hash into a new object and does not rehash.
   */
  public shared.SharedObject duplicate() {
    VariableHeadList clone = new VariableHeadList();
  	clone.init( _Opname, _Begin, _End,hashCode);
    return clone;
  }

  
  /**
   * Produces VariableHeadList(o,b,e) with each child written by its own toStringBuilder and no
   * spaces around the commas.
   */
  public void  toStringBuilder(java.lang.StringBuilder buffer) {
  
    buffer.append("VariableHeadList(");
    
      _Opname.toStringBuilder(buffer);
        buffer.append(",");
      _Begin.toStringBuilder(buffer);
        buffer.append(",");
      _End.toStringBuilder(buffer);
  
    buffer.append(")");
  }

  /**
   * Symbol names decide first. Then _Opname, _Begin and _End are compared in that order, and the
   * first non-zero result wins.
   */
  public int compareToLPO(Object o) {
		CodeAbstractType ao = (CodeAbstractType) o;
		if (ao == this) {
			return 0;
		}

        int symbCmp = symbolName().compareTo(ao.symbolName());
        if(symbCmp!=0) {
          return symbCmp;
        }

		VariableHeadList tco = (VariableHeadList) ao;

         int _OpnameCmp =  _Opname.compareToLPO(tco._Opname);
        if(_OpnameCmp!=0) {
          return _OpnameCmp;
        }
          int _BeginCmp =  _Begin.compareToLPO(tco._Begin);
        if(_BeginCmp!=0) {
          return _BeginCmp;
        }
          int _EndCmp =  _End.compareToLPO(tco._End);
        if(_EndCmp!=0) {
          return _EndCmp;
        }
		// Thrown when a distinct node has children that all compare as zero.
		throw new RuntimeException("Unable to compare");
	}

  /**
   * Orders by cached hash before anything else, so the result follows hash values rather than
   * structure. Symbol names and children only break ties between equal hashes.
   */
  public int compareTo(Object o) {
		CodeAbstractType ao = (CodeAbstractType) o;
		if (ao == this) {
			return 0;
		}

    // Hashes -3 and 2 give -1 here. Comparing with < avoids the overflow that subtracting the two
    // ints could cause.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode() ? -1 : 1);
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp!=0) {
      return symbCmp;
    }

		VariableHeadList tco = (VariableHeadList) ao;

         int _OpnameCmp =  _Opname.compareTo(tco._Opname);
        if(_OpnameCmp!=0) {
          return _OpnameCmp;
        }
          int _BeginCmp =  _Begin.compareTo(tco._Begin);
        if(_BeginCmp!=0) {
          return _BeginCmp;
        }
          int _EndCmp =  _End.compareTo(tco._End);
        if(_EndCmp!=0) {
          return _EndCmp;
        }

		throw new RuntimeException("Unable to compare");
	}

	public final int hashCode() {
    return hashCode;
  }
	/**
	 * Holds only when the other object is a VariableHeadList whose three children are the same
	 * references as these. A structurally equal but separately built child does not match.
	 */
	public final boolean equivalent(shared.SharedObject obj) {
  	if (obj instanceof VariableHeadList) {
  		VariableHeadList peer = (VariableHeadList) obj;
    
  	return     ( _Opname== peer. _Opname ) &&      ( _Begin== peer. _Begin ) &&      ( _End== peer. _End )  ;
  	}
  	return false;
	}
	public boolean isVariableHeadList()
	{
		return true;
	}


		public  TomName  getOpname() {
		return _Opname;
	}	
	/**
	 * Returns a new node from make. The receiver keeps its old opname.
	 */
	public BQTerm setOpname( TomName  set_arg) {
		return  make( set_arg, _Begin, _End) ;
	}	
	public  BQTerm  getBegin() {
		return _Begin;
	}	
	public BQTerm setBegin( BQTerm  set_arg) {
		return  make( _Opname, set_arg, _End) ;
	}	
	public  BQTerm  getEnd() {
		return _End;
	}	
	public BQTerm setEnd( BQTerm  set_arg) {
		return  make( _Opname, _Begin, set_arg) ;
	}	
  /**
   * Uses the superclass result when it is non-null. Otherwise it builds an unquoted application of
   * arity 3 with the opname, begin and end converted in that order.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if (res != null) {
    	return res;
    }

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[]{ 
        getOpname().toATerm(),  
        getBegin().toATerm(),  
        getEnd().toATerm()  
        });
  }
  /**
   * The converter runs before any check. Only an unquoted application with this symbol name is
   * rebuilt, with argument 0 read as a TomName and arguments 1 and 2 as BQTerms.
   */
  public static tom.engine.adt.code.types.BQTerm fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return tom.engine.adt.code.types.bqterm.VariableHeadList.make( 
         tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv), 
         tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(1), atConv), 
         tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(2), atConv)
         );
      }
    }
    // Any other term, including a non-application, yields null.
    return null;
  }

  public int getChildCount() {
    return 3;
  }
  /**
   * Valid indexes are 0, 1 and 2. Any other index throws IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Opname;
      case 1: return _Begin;
      case 2: return _End;
    }
    throw new IndexOutOfBoundsException();
  }
  /**
   * Index 0 expects a TomName and indexes 1 and 2 expect a BQTerm. The unchecked cast throws
   * ClassCastException for any other type.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {
      case 0: 
        return make(( TomName ) v,  _Begin, _End);
      case 1: 
        return make( _Opname, ( BQTerm ) v, _End);
      case 2: 
        return make( _Opname, _Begin, ( BQTerm ) v);
    }
    throw new IndexOutOfBoundsException();
  }
  /**
   * Requires exactly three children of the matching types. Any mismatch, in length or in type,
   * throws IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if(children.length == getChildCount() &&  children[0] instanceof  TomName  &&  children[1] instanceof  BQTerm  &&  children[2] instanceof  BQTerm ) {
      return  make( ( TomName ) children[0],  ( BQTerm ) children[1],  ( BQTerm ) children[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Each call fills a new array, so callers may modify it freely.
   */
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
    array[0] = _Opname;
    array[1] = _Begin;
    array[2] = _End;
    return array;
  }

  
  /**
   * Starts c at the arity and adds the opname, begin and end hashes to a shifted left by 16, 8 and
   * 0 bits, then mixes and returns c. With all three child hashes equal to 1, a grows by 65536 +
   * 256 + 1 = 65793 before mixing, with int wraparound.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 0x7aff0a00;
    c = getArity();
  	
    a += _Opname.hashCode() << 16;
    a += _Begin.hashCode() << 8;
    a += _End.hashCode();
    {  //--- mix (a,b,c)
      // The mix's shift amounts and line order define every hash value, so cached hashes and
      // factory lookups depend on them staying as written.
      a -= b; a -= c; a ^= (c>>13);
      b -= c; b -= a; b ^= (a<<8);
      c -= a; c -= b; c ^= (b>>13);
      a -= b; a -= c; a ^= (c>>12);
      b -= c; b -= a; b ^= (a<<16);
      c -= a; c -= b; c ^= (b>>5);
      a -= b; a -= c; a ^= (c>>3);
      b -= c; b -= a; b ^= (a<<10);
      c -= a; c -= b; c ^= (b>>15);
    }
  	
  
    return c;
  }
 
 
  /**
   * Curried over enumerations of opnames, begins and ends, and yields an enumeration of
   * VariableHeadList nodes built by make.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomname.types.TomName> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomname.types.TomName> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>>>() { 
      public tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>> apply(final tom.library.enumerator.Enumeration<tom.engine.adt.tomname.types.TomName>  opnames) {
        return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>>() { 
          public tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>> apply(final tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>  begins) {
            return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>() { 
              public tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> apply(final tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>  ends) {
                // Wraps the curried constructor in a singleton and applies it to opnames, begins
                // and ends in make's parameter order.
                return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.<tom.library.enumerator.F<tom.engine.adt.tomname.types.TomName , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.engine.adt.code.types.BQTerm>>>>singleton (new tom.library.enumerator.F<tom.engine.adt.tomname.types.TomName , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.engine.adt.code.types.BQTerm>>>() { 
                  public tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.engine.adt.code.types.BQTerm>> apply(final tom.engine.adt.tomname.types.TomName  opname) {
                    return new tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.engine.adt.code.types.BQTerm>>() { 
                      public tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.engine.adt.code.types.BQTerm> apply(final tom.engine.adt.code.types.BQTerm  begin) {
                        return new tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.engine.adt.code.types.BQTerm>() { 
                          public tom.engine.adt.code.types.BQTerm apply(final tom.engine.adt.code.types.BQTerm  end) {
                            return tom.engine.adt.code.types.bqterm.VariableHeadList.make(opname, begin, end);
                          }};
                      }};
                  }}), opnames) , begins) , ends).pay();
              }};
          }};
      }};
  }
 
 
}
