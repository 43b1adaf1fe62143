package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList;
import tom.engine.adt.tomname.types.TomName;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ReferenceClass extends Declaration implements Visitable {

	private ReferenceClass() {}
	private static ReferenceClass gomProto = new ReferenceClass();
  
		/**
	 * Constructor that builds a term rooted by ReferenceClass
	 *
	 * @return a term rooted by ReferenceClass
	 */
	public static ReferenceClass make(TomName _RefName, RefClassTracelinkInstructionList _Fields) {
		// Each call overwrites the one static prototype and passes it to factory.build, which
		// matches or copies it through equivalent() and duplicate(). The prototype is scratch
		// space and should not be held.
		gomProto.initHashCode( _RefName,  _Fields);
		return (ReferenceClass) factory.build(gomProto);
	}

	private void init(TomName _RefName, RefClassTracelinkInstructionList _Fields, int hashCode) {
		this._RefName = _RefName;
		this._Fields = _Fields;
			this.hashCode = hashCode;
	}
	private void initHashCode(TomName _RefName, RefClassTracelinkInstructionList _Fields) {
		this._RefName = _RefName;
		this._Fields = _Fields;
			// The hash is computed once and cached, so the fields must not change afterwards.
			this.hashCode = hashFunction();
	}
	/**
	 * Must equal getChildCount and the ATerm argument count in toATerm.
	 */
	private int getArity() {
		return 2;
	}

  /**
   * Gives the name of the symbol
   *
   * @return a String containing the name of the symbol
   */
	@Override
	public String symbolName() {
		return "ReferenceClass";
	}

	public SharedObject duplicate() {
		ReferenceClass clone = new ReferenceClass();
		// Reuses the cached hash, since the fields are the same references.
		clone.init( _RefName, _Fields, hashCode);
		return clone;
	}

	@Override
	public void toStringBuilder(java.lang.StringBuilder buffer) {
		buffer.append("ReferenceClass(");
		_RefName.toStringBuilder(buffer);
		buffer.append(",");
		_Fields.toStringBuilder(buffer);
		buffer.append(")");
	}

	@Override
	public int compareToLPO(java.lang.Object o) {
		TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
		if(ao == this) {
		 return 0; 
		}
		int symbCmp = symbolName().compareTo(ao.symbolName());
		if(symbCmp != 0) {
		 return symbCmp; 
		}
		// The cast is valid only while no other class returns "ReferenceClass" as its symbol name.
		ReferenceClass tco = (ReferenceClass) ao;
		int _RefNameCmp = _RefName.compareToLPO(tco._RefName);
		if(_RefNameCmp != 0) { 
		 return _RefNameCmp; 
		}
		int _FieldsCmp = _Fields.compareToLPO(tco._Fields);
		if(_FieldsCmp != 0) { 
		 return _FieldsCmp; 
		}
		throw new RuntimeException("Unable to compare");
	}

	@Override
	public int compareTo(java.lang.Object o) {
		TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
		if(ao == this) {
		 return 0; 
		}
		// The cached hash decides first, so the order is arbitrary but total. Fields are compared
		// only on a hash collision.
		if(this.hashCode != ao.hashCode()) {
			return (this.hashCode < ao.hashCode())?-1:1;
		}
		int symbCmp = symbolName().compareTo(ao.symbolName());
		if(symbCmp != 0) {
		 return symbCmp; 
		}
		ReferenceClass tco = (ReferenceClass) ao;
		int _RefNameCmp = _RefName.compareTo(tco._RefName);
		if(_RefNameCmp != 0) { 
		 return _RefNameCmp; 
		}
		int _FieldsCmp = _Fields.compareTo(tco._Fields);
		if(_FieldsCmp != 0) { 
		 return _FieldsCmp; 
		}
		// Reached only when two distinct objects have the same symbol and equal fields.
		throw new RuntimeException("Unable to compare");
	}

@Override
	public final int hashCode() {
	return hashCode;
	}
	
	public final boolean equivalent(SharedObject obj) {
		if (obj instanceof ReferenceClass) {
			ReferenceClass peer = (ReferenceClass) obj;

			// Children are compared by reference. This matches structural equality only while both
			// children are shared instances.
			return ( _RefName == peer._RefName ) &&  ( _Fields == peer._Fields ) ;
		}
		return false;
	}
	/**
	 * Returns true if the term is built from the symbol ReferenceClass
	 * @return true if the term is built from the symbol ReferenceClass
	 */	
	@Override
	public boolean isReferenceClass() {
		return true;
	}
	/**
	 * Returns the field _RefName of the symbol ReferenceClass
	 * @return the term field _RefName 
	 */
	@Override
	public TomName getRefName() {
		return _RefName;
	}
	/**
	 * Returns a new term similar to the current term, the field _RefName of which is replaced by the parameter set_arg which is a TomName
	 *
	 * @return a term similar to the current term, the field _RefName of which is replaced by set_arg which is a TomName
	 */
	@Override
	public Declaration setRefName(TomName set_arg) {
		return make(set_arg, _Fields);
	}
	/**
	 * Returns the field _Fields of the symbol ReferenceClass
	 * @return the term field _Fields 
	 */
	@Override
	public RefClassTracelinkInstructionList getFields() {
		return _Fields;
	}
	/**
	 * Returns a new term similar to the current term, the field _Fields of which is replaced by the parameter set_arg which is a RefClassTracelinkInstructionList
	 *
	 * @return a term similar to the current term, the field _Fields of which is replaced by set_arg which is a RefClassTracelinkInstructionList
	 */
	@Override
	public Declaration setFields(RefClassTracelinkInstructionList set_arg) {
		return make(_RefName, set_arg);
	}

  /**
   * Translates a term into an ATerm (no optimization here)
   *
   * @return the ATerm corresponding to the term
   */
  @Override
	public aterm.ATerm toATerm() {
		// A non-null result from the superclass takes precedence over the default encoding.
		aterm.ATerm res = super.toATerm();
		if(res!=null) { return res; }

		return atermFactory.makeAppl(
				atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] { (aterm.ATerm)getRefName().toATerm(), (aterm.ATerm)getFields().toATerm() });

  }

	/**
	 * Applies the converter first. A null result means the term was not an unquoted application
	 * named ReferenceClass.
	 */
	public static Declaration fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
		if (trm instanceof aterm.ATermAppl) {
			aterm.ATermAppl appl = (aterm.ATermAppl) trm;
			if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {

				return make((TomName)TomName.fromTerm(appl.getArgument(0), atConv), (RefClassTracelinkInstructionList)RefClassTracelinkInstructionList.fromTerm(appl.getArgument(1), atConv));

			}
		}

		return null;
	}
	@Override
	public int getChildCount() {
		return 2;
	}
	@Override
	public tom.library.sl.Visitable getChildAt(int index) {
		switch (index) {
				case 0: return _RefName;
				case 1: return _Fields;
			default: throw new IndexOutOfBoundsException();
		}
	}
  @Override
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
		// Returns a new shared term. A child of the wrong type fails with ClassCastException.
		switch (index) {
				case 0: return make((TomName) v, _Fields);
				case 1: return make(_RefName, (RefClassTracelinkInstructionList) v);
			default: throw new IndexOutOfBoundsException();
		}
	}
  @Override
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // A wrong length or a wrong child type both throw IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof TomName && children[1] instanceof RefClassTracelinkInstructionList) {
       TomName _RefName = (TomName) children[0];
       RefClassTracelinkInstructionList _Fields = (RefClassTracelinkInstructionList) children[1];
       return make(_RefName, _Fields);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
	@Override
	public  tom.library.sl.Visitable[] getChildren() {
		tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[getChildCount()];
		children[0] = _RefName;
		children[1] = _Fields;
		return children;
	}
 /**
  * Mixes the arity and both child hashes. _RefName is shifted left by 8 into a, and _Fields is
  * added unshifted. Any change to the fields must be reflected here, because compareTo and shared
  * lookups depend on the hash.
  */
 protected int hashFunction() {
		int a, b, c;
		a = 0x9e3779b9;
		b = 1730590720;
		c = getArity();
		a += _RefName.hashCode() << 8;
		a += _Fields.hashCode();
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
	 * Returns a pure function which calls the constructor ReferenceClass
	 * @see #make(TomName, RefClassTracelinkInstructionList)
	 * @return a pure function which calls the constructor ReferenceClass
	 */
		  public static F<Enumeration<TomName>, F<Enumeration<RefClassTracelinkInstructionList>, Enumeration<Declaration>>> funMake() {
	    // Curried in the parameter order of make. It applies the singleton constructor function to
	    // t1 and then t2, and calls pay() once on the result.
	    return new F<Enumeration<TomName>, F<Enumeration<RefClassTracelinkInstructionList>, Enumeration<Declaration>>>() {
	      @Override
	      public F<Enumeration<RefClassTracelinkInstructionList>, Enumeration<Declaration>> apply(
	          Enumeration<TomName> t1) {
	        return new F<Enumeration<RefClassTracelinkInstructionList>, Enumeration<Declaration>>() {
	          @Override
	          public Enumeration<Declaration> apply(
	              Enumeration<RefClassTracelinkInstructionList> t2) {
	            return Enumeration.apply(
	                                   Enumeration.apply(
	                                                   Enumeration.singleton(
	                                                     new F<TomName, F<RefClassTracelinkInstructionList, Declaration>>() {
	                                                       @Override
	                                                           public F<RefClassTracelinkInstructionList, Declaration> apply(
	                                                                                                                         final TomName t1) {
	                                                         return new F<RefClassTracelinkInstructionList, Declaration>() {
	                                                           @Override
	                                                               public Declaration apply(
	                                                                                        final RefClassTracelinkInstructionList t2) {
	                                                             return make(
	                                                                         t1,
	                                                                         t2);
	                                                           }
	                                                         };
	                                                       }
	                                                     }
	                                                     ),
	                                                     t1)
	                                             ,t2).pay()   ;
	          }
	        };
	      }
	    };
	  }

				private static String symbolName = "ReferenceClass";
			private int hashCode;
			private TomName _RefName;
			private RefClassTracelinkInstructionList _Fields;
	}
