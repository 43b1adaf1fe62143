/*
 * Represents one node of the BQTerm tree made of an operator name plus three argument terms: a
 * subject, a begin index and an end index. Nodes are created only by make, which fills the single
 * static prototype, caches a hash computed from the four children and passes the prototype to the
 * factory. duplicate and equivalent are the hooks that let the factory copy that prototype or
 * match it against a term it already holds. The node converts to and from ATerm form, is ordered
 * by compareTo and compareToLPO, is walked and rebuilt through the Visitable child methods, and is
 * enumerated by funMake.
 */
package tom.engine.adt.code.types.bqterm;

import aterm.ATerm;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.Visitable;

public final class VariableHeadArray extends BQTerm implements Visitable { 

  

  /**
   * Read by the static fromTerm, which has no instance to call symbolName on. It must hold the
   * same text that symbolName returns, or terms written by toATerm would not be read back.
   */
  private static  String symbolName = "VariableHeadArray";
  



	/**
	 * Set by initHashCode or copied by duplicate, and returned by hashCode without being
	 * recomputed. The children therefore must not change once the node is built.
	 */
	private int hashCode;
	private VariableHeadArray() {}
	/**
	 * The one instance that make overwrites on every call before passing it to factory.build. The
	 * caller receives whatever build returns, cast to this class.
	 */
	private static VariableHeadArray gomProto = new VariableHeadArray();
  
	private  TomName  _Opname;
	private  BQTerm  _Subject;
	private  BQTerm  _BeginIndex;
	private  BQTerm  _EndIndex;
								
	/**
	 * The fields and hash are set on the prototype first because build receives only that object.
	 * Its hashCode and equivalent must already describe the requested children when build runs.
	 */
	public static VariableHeadArray make( TomName  _Opname,  BQTerm  _Subject,  BQTerm  _BeginIndex,  BQTerm  _EndIndex) {
	    gomProto.initHashCode( _Opname, _Subject, _BeginIndex, _EndIndex);
	    return (VariableHeadArray) factory.build(gomProto);
	}
	/**
	 * Called only by duplicate. It takes a hash that is already known instead of recomputing it
	 * from the children.
	 */
	private void init( TomName  _Opname,  BQTerm  _Subject,  BQTerm  _BeginIndex,  BQTerm  _EndIndex,int hashCode)
	{ this. _Opname = _Opname;
		this. _Subject = _Subject;
		this. _BeginIndex = _BeginIndex;
		this. _EndIndex = _EndIndex;
	
		this.hashCode = hashCode;
	}
	/**
	 * Assigns the children before hashing because hashFunction reads the fields. Reversing the
	 * order would hash the children left over from the previous make call.
	 */
	private void initHashCode( TomName  _Opname,  BQTerm  _Subject,  BQTerm  _BeginIndex,  BQTerm  _EndIndex)
	{ this. _Opname = _Opname;
		this. _Subject = _Subject;
		this. _BeginIndex = _BeginIndex;
		this. _EndIndex = _EndIndex;
	
    this.hashCode = hashFunction();
	}

  public String symbolName() {
    return "VariableHeadArray";
  }


	private int getArity()
	{
		return 4;
	}
  /**
   * Builds a fresh node with the same child references and the stored hash, so the prototype stays
   * free for the next make.
   */
  public shared.SharedObject duplicate() {
    VariableHeadArray clone = new VariableHeadArray();
  	clone.init( _Opname, _Subject, _BeginIndex, _EndIndex,hashCode);
    return clone;
  }

  
  /**
   * Appends the constructor name and its children, each rendered by its own toStringBuilder and
   * separated by commas with no spaces. Children that print as n, s, 0 and 9 give
   * VariableHeadArray(n,s,0,9).
   */
  public void  toStringBuilder(java.lang.StringBuilder buffer) {
  
    buffer.append("VariableHeadArray(");
    
      _Opname.toStringBuilder(buffer);
        buffer.append(",");
      _Subject.toStringBuilder(buffer);
        buffer.append(",");
      _BeginIndex.toStringBuilder(buffer);
        buffer.append(",");
      _EndIndex.toStringBuilder(buffer);
  
    buffer.append(")");
  }

  /**
   * Orders nodes by symbol name first. For equal names it compares the children left to right with
   * their own compareToLPO and returns the first non-zero result.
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

		// The cast relies on equal symbol names meaning the same class.
		VariableHeadArray tco = (VariableHeadArray) ao;

         int _OpnameCmp =  _Opname.compareToLPO(tco._Opname);
        if(_OpnameCmp!=0) {
          return _OpnameCmp;
        }
          int _SubjectCmp =  _Subject.compareToLPO(tco._Subject);
        if(_SubjectCmp!=0) {
          return _SubjectCmp;
        }
          int _BeginIndexCmp =  _BeginIndex.compareToLPO(tco._BeginIndex);
        if(_BeginIndexCmp!=0) {
          return _BeginIndexCmp;
        }
          int _EndIndexCmp =  _EndIndex.compareToLPO(tco._EndIndex);
        if(_EndIndexCmp!=0) {
          return _EndIndexCmp;
        }
		// Reached only when every child comparison gives zero yet the two nodes are distinct
		// objects. In that case the method throws instead of returning 0.
		throw new RuntimeException("Unable to compare");
	}

  /**
   * Cached hash codes decide the order first. Only nodes with equal hashes go on to symbol names
   * and then to the children, compared with their compareTo.
   */
  public int compareTo(Object o) {
		CodeAbstractType ao = (CodeAbstractType) o;
		if (ao == this) {
			return 0;
		}

    // Uses < rather than subtraction, so hashes of opposite sign cannot overflow. For hashes 5 and
    // 7 the result is -1 and the children are never read.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode() ? -1 : 1);
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp!=0) {
      return symbCmp;
    }

		VariableHeadArray tco = (VariableHeadArray) ao;

         int _OpnameCmp =  _Opname.compareTo(tco._Opname);
        if(_OpnameCmp!=0) {
          return _OpnameCmp;
        }
          int _SubjectCmp =  _Subject.compareTo(tco._Subject);
        if(_SubjectCmp!=0) {
          return _SubjectCmp;
        }
          int _BeginIndexCmp =  _BeginIndex.compareTo(tco._BeginIndex);
        if(_BeginIndexCmp!=0) {
          return _BeginIndexCmp;
        }
          int _EndIndexCmp =  _EndIndex.compareTo(tco._EndIndex);
        if(_EndIndexCmp!=0) {
          return _EndIndexCmp;
        }

		// Raised under the same condition as in compareToLPO: all children compare as zero for a
		// distinct object.
		throw new RuntimeException("Unable to compare");
	}

	public final int hashCode() {
    return hashCode;
  }
	/**
	 * Children are compared by reference, not by equals, so two nodes match only when they hold
	 * the very same child objects. Equal subterms count as equal here only when they were
	 * themselves shared. Any other class, and null, gives false.
	 */
	public final boolean equivalent(shared.SharedObject obj) {
  	if (obj instanceof VariableHeadArray) {
  		VariableHeadArray peer = (VariableHeadArray) obj;
    
  	return     ( _Opname== peer. _Opname ) &&      ( _Subject== peer. _Subject ) &&      ( _BeginIndex== peer. _BeginIndex ) &&      ( _EndIndex== peer. _EndIndex )  ;
  	}
  	return false;
	}
	public boolean isVariableHeadArray()
	{
		return true;
	}


		public  TomName  getOpname() {
		return _Opname;
	}	
	/**
	 * Like the other setters, this builds a new node through make with one child replaced, so
	 * holders of this node never see it change.
	 */
	public BQTerm setOpname( TomName  set_arg) {
		return  make( set_arg, _Subject, _BeginIndex, _EndIndex) ;
	}	
	public  BQTerm  getSubject() {
		return _Subject;
	}	
	public BQTerm setSubject( BQTerm  set_arg) {
		return  make( _Opname, set_arg, _BeginIndex, _EndIndex) ;
	}	
	public  BQTerm  getBeginIndex() {
		return _BeginIndex;
	}	
	public BQTerm setBeginIndex( BQTerm  set_arg) {
		return  make( _Opname, _Subject, set_arg, _EndIndex) ;
	}	
	public  BQTerm  getEndIndex() {
		return _EndIndex;
	}	
	public BQTerm setEndIndex( BQTerm  set_arg) {
		return  make( _Opname, _Subject, _BeginIndex, set_arg) ;
	}	
  /**
   * A non-null term from the superclass is used as is. Otherwise the method builds an application
   * whose function symbol has this name, arity 4 from getArity and no quoting, with the four
   * children converted in field order.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if (res != null) {
    	return res;
    }

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[]{ 
        getOpname().toATerm(),  
        getSubject().toATerm(),  
        getBeginIndex().toATerm(),  
        getEndIndex().toATerm()  
        });
  }
  /**
   * Runs the converter on the input first and accepts only an unquoted application with this
   * symbol name. Each of the four arguments is rebuilt by the fromTerm of its type, and the
   * results are joined with make.
   */
  public static tom.engine.adt.code.types.BQTerm fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return tom.engine.adt.code.types.bqterm.VariableHeadArray.make( 
         tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv), 
         tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(1), atConv), 
         tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(2), atConv), 
         tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(3), atConv)
         );
      }
    }
    // Returning null, not throwing, reports that the term is not this constructor, including when
    // it is not an application at all.
    return null;
  }

  public int getChildCount() {
    return 4;
  }
  /**
   * Indexes 0 to 3 follow the field order. Any other index, negative ones included, throws
   * IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Opname;
      case 1: return _Subject;
      case 2: return _BeginIndex;
      case 3: return _EndIndex;
    }
    throw new IndexOutOfBoundsException();
  }
  /**
   * Returns a new node with one child replaced. v is cast to TomName for index 0 and to BQTerm
   * otherwise, so a value of the wrong type fails with ClassCastException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {
      case 0: 
        return make(( TomName ) v,  _Subject, _BeginIndex, _EndIndex);
      case 1: 
        return make( _Opname, ( BQTerm ) v, _BeginIndex, _EndIndex);
      case 2: 
        return make( _Opname, _Subject, ( BQTerm ) v, _EndIndex);
      case 3: 
        return make( _Opname, _Subject, _BeginIndex, ( BQTerm ) v);
    }
    throw new IndexOutOfBoundsException();
  }
  /**
   * Checks the array length and each child's type before rebuilding. A wrong type is also reported
   * as IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if(children.length == getChildCount() &&  children[0] instanceof  TomName  &&  children[1] instanceof  BQTerm  &&  children[2] instanceof  BQTerm  &&  children[3] instanceof  BQTerm ) {
      return  make( ( TomName ) children[0],  ( BQTerm ) children[1],  ( BQTerm ) children[2],  ( BQTerm ) children[3]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a new array on each call, so writing into it leaves this node unchanged.
   */
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
    array[0] = _Opname;
    array[1] = _Subject;
    array[2] = _BeginIndex;
    array[3] = _EndIndex;
    return array;
  }

  
  /**
   * Seeds c with the arity and adds each child hash to a at a different left shift, so the same
   * hashes in other positions give a different sum. It then mixes a, b and c and returns c.
   * Arithmetic wraps at 32 bits: an opname hash of 1 adds 16777216, and only the low eight bits of
   * the opname hash survive the shift.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 0x05869900;
    c = getArity();
  	
    a += _Opname.hashCode() << 24;
    a += _Subject.hashCode() << 16;
    a += _BeginIndex.hashCode() << 8;
    a += _EndIndex.hashCode();
    {  //--- mix (a,b,c)
      // These nine lines spread the children's bits across all three words. Changing any shift
      // amount or the order of the lines changes every hash this class produces.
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
   * Returns a curried function that takes enumerations of opnames, subjects, begin indexes and end
   * indexes, one per application. It yields an enumeration of nodes built by make from values
   * drawn from those enumerations.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomname.types.TomName> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>>>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomname.types.TomName> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>>>>() { 
      public tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>>> apply(final tom.library.enumerator.Enumeration<tom.engine.adt.tomname.types.TomName>  opnames) {
        return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>>>() { 
          public tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>> apply(final tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>  subjects) {
            return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>>() { 
              public tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>> apply(final tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>  beginIndexes) {
                return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> , tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>() { 
                  public tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> apply(final tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>  endIndexes) {
                    // A singleton enumeration holding the curried constructor is applied to
                    // opnames first, then to subjects, begin indexes and end indexes. This matches
                    // make's parameter order, so reordering the applications would not type-check.
                    return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.<tom.library.enumerator.F<tom.engine.adt.tomname.types.TomName , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.engine.adt.code.types.BQTerm>>>>>singleton (new tom.library.enumerator.F<tom.engine.adt.tomname.types.TomName , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.engine.adt.code.types.BQTerm>>>>() { 
                      public tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.engine.adt.code.types.BQTerm>>> apply(final tom.engine.adt.tomname.types.TomName  opname) {
                        return new tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.engine.adt.code.types.BQTerm>>>() { 
                          public tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.engine.adt.code.types.BQTerm>> apply(final tom.engine.adt.code.types.BQTerm  subject) {
                            return new tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.engine.adt.code.types.BQTerm>>() { 
                              public tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.engine.adt.code.types.BQTerm> apply(final tom.engine.adt.code.types.BQTerm  beginIndex) {
                                return new tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm , tom.engine.adt.code.types.BQTerm>() { 
                                  public tom.engine.adt.code.types.BQTerm apply(final tom.engine.adt.code.types.BQTerm  endIndex) {
                                    return tom.engine.adt.code.types.bqterm.VariableHeadArray.make(opname, subject, beginIndex, endIndex);
                                  }};
                              }};
                          }};
                      }
                    }), opnames) , subjects) , beginIndexes) , endIndexes).pay();
                  }};
              }};
          }};
      }};
  }
 
 
}
