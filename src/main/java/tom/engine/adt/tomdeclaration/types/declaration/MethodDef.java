package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTermList;
import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class MethodDef extends Declaration implements Visitable {

	private MethodDef() {}
	private static MethodDef gomProto = new MethodDef();
  
		/**
	 * Constructor that builds a term rooted by MethodDef
	 *
	 * @return a term rooted by MethodDef
	 */
	public static MethodDef make(TomName _AstName, BQTermList _ArgumentList, TomType _Codomain, TomType _ThrowsType, Instruction _Instruction) {
		// Each call overwrites the one static prototype and passes it to factory.build.
		// equivalent() and duplicate() below are what the factory uses to match the prototype
		// against stored terms or to copy it, so the prototype is scratch space and callers should
		// not hold it.
		gomProto.initHashCode( _AstName,  _ArgumentList,  _Codomain,  _ThrowsType,  _Instruction);
		return (MethodDef) factory.build(gomProto);
	}

	/**
	 * Called only from duplicate, which already has the hash.
	 */
	private void init(TomName _AstName, BQTermList _ArgumentList, TomType _Codomain, TomType _ThrowsType, Instruction _Instruction, int hashCode) {
		this._AstName = _AstName;
		this._ArgumentList = _ArgumentList;
		this._Codomain = _Codomain;
		this._ThrowsType = _ThrowsType;
		this._Instruction = _Instruction;
			this.hashCode = hashCode;
	}
	private void initHashCode(TomName _AstName, BQTermList _ArgumentList, TomType _Codomain, TomType _ThrowsType, Instruction _Instruction) {
		this._AstName = _AstName;
		this._ArgumentList = _ArgumentList;
		this._Codomain = _Codomain;
		this._ThrowsType = _ThrowsType;
		this._Instruction = _Instruction;
			// The hash is computed once and cached. Fields must not change afterwards, or the
			// cached hash stops matching them.
			this.hashCode = hashFunction();
	}
	/**
	 * Must equal getChildCount and the number of ATerm arguments built in toATerm.
	 */
	private int getArity() {
		return 5;
	}

  /**
   * Gives the name of the symbol
   *
   * @return a String containing the name of the symbol
   */
	@Override
	public String symbolName() {
		return "MethodDef";
	}

	public SharedObject duplicate() {
		MethodDef clone = new MethodDef();
		// Copies the cached hash instead of recomputing it, since the fields are the same
		// references.
		clone.init( _AstName, _ArgumentList, _Codomain, _ThrowsType, _Instruction, hashCode);
		return clone;
	}

	@Override
	public void toStringBuilder(java.lang.StringBuilder buffer) {
		// Output has no spaces, e.g. MethodDef(a,b,c,d,e), with each child in its own form.
		buffer.append("MethodDef(");
		_AstName.toStringBuilder(buffer);
		buffer.append(",");
		_ArgumentList.toStringBuilder(buffer);
		buffer.append(",");
		_Codomain.toStringBuilder(buffer);
		buffer.append(",");
		_ThrowsType.toStringBuilder(buffer);
		buffer.append(",");
		_Instruction.toStringBuilder(buffer);
		buffer.append(")");
	}

	/**
	 * Compares the symbol name, then the fields left to right. There is no hash shortcut, so the
	 * result follows the term structure.
	 */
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
		// The cast is valid only while no other class returns "MethodDef" as its symbol name.
		MethodDef tco = (MethodDef) ao;
		int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
		if(_AstNameCmp != 0) { 
		 return _AstNameCmp; 
		}
		int _ArgumentListCmp = _ArgumentList.compareToLPO(tco._ArgumentList);
		if(_ArgumentListCmp != 0) { 
		 return _ArgumentListCmp; 
		}
		int _CodomainCmp = _Codomain.compareToLPO(tco._Codomain);
		if(_CodomainCmp != 0) { 
		 return _CodomainCmp; 
		}
		int _ThrowsTypeCmp = _ThrowsType.compareToLPO(tco._ThrowsType);
		if(_ThrowsTypeCmp != 0) { 
		 return _ThrowsTypeCmp; 
		}
		int _InstructionCmp = _Instruction.compareToLPO(tco._Instruction);
		if(_InstructionCmp != 0) { 
		 return _InstructionCmp; 
		}
		throw new RuntimeException("Unable to compare");
	}

	@Override
	public int compareTo(java.lang.Object o) {
		TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
		if(ao == this) {
		 return 0; 
		}
		// The cached hash decides first, so this is an arbitrary total order, not a structural
		// one. Fields are compared only when two hashes collide.
		if(this.hashCode != ao.hashCode()) {
			return (this.hashCode < ao.hashCode())?-1:1;
		}
		int symbCmp = symbolName().compareTo(ao.symbolName());
		if(symbCmp != 0) {
		 return symbCmp; 
		}
		MethodDef tco = (MethodDef) ao;
		int _AstNameCmp = _AstName.compareTo(tco._AstName);
		if(_AstNameCmp != 0) { 
		 return _AstNameCmp; 
		}
		int _ArgumentListCmp = _ArgumentList.compareTo(tco._ArgumentList);
		if(_ArgumentListCmp != 0) { 
		 return _ArgumentListCmp; 
		}
		int _CodomainCmp = _Codomain.compareTo(tco._Codomain);
		if(_CodomainCmp != 0) { 
		 return _CodomainCmp; 
		}
		int _ThrowsTypeCmp = _ThrowsType.compareTo(tco._ThrowsType);
		if(_ThrowsTypeCmp != 0) { 
		 return _ThrowsTypeCmp; 
		}
		int _InstructionCmp = _Instruction.compareTo(tco._Instruction);
		if(_InstructionCmp != 0) { 
		 return _InstructionCmp; 
		}
		// Reached only when two distinct objects have the same symbol and all fields compare
		// equal.
		throw new RuntimeException("Unable to compare");
	}

@Override
	public final int hashCode() {
	return hashCode;
	}
	
	public final boolean equivalent(SharedObject obj) {
		if (obj instanceof MethodDef) {
			MethodDef peer = (MethodDef) obj;

			// Children are compared by reference, not by structure. This matches structural
			// equality only while every child is itself a shared instance.
			return ( _AstName == peer._AstName ) &&  ( _ArgumentList == peer._ArgumentList ) &&  ( _Codomain == peer._Codomain ) &&  ( _ThrowsType == peer._ThrowsType ) &&  ( _Instruction == peer._Instruction ) ;
		}
		return false;
	}
	/**
	 * Returns true if the term is built from the symbol MethodDef
	 * @return true if the term is built from the symbol MethodDef
	 */	
	@Override
	public boolean isMethodDef() {
		return true;
	}
	/**
	 * Returns the field _AstName of the symbol MethodDef
	 * @return the term field _AstName 
	 */
	@Override
	public TomName getAstName() {
		return _AstName;
	}
	/**
	 * Returns a new term similar to the current term, the field _AstName of which is replaced by the parameter set_arg which is a TomName
	 *
	 * @return a term similar to the current term, the field _AstName of which is replaced by set_arg which is a TomName
	 */
	@Override
	public Declaration setAstName(TomName set_arg) {
		// Setters build a new term through make and leave the receiver as is.
		return make(set_arg, _ArgumentList, _Codomain, _ThrowsType, _Instruction);
	}
	/**
	 * Returns the field _ArgumentList of the symbol MethodDef
	 * @return the term field _ArgumentList 
	 */
	@Override
	public BQTermList getArgumentList() {
		return _ArgumentList;
	}
	/**
	 * Returns a new term similar to the current term, the field _ArgumentList of which is replaced by the parameter set_arg which is a BQTermList
	 *
	 * @return a term similar to the current term, the field _ArgumentList of which is replaced by set_arg which is a BQTermList
	 */
	@Override
	public Declaration setArgumentList(BQTermList set_arg) {
		return make(_AstName, set_arg, _Codomain, _ThrowsType, _Instruction);
	}
	/**
	 * Returns the field _Codomain of the symbol MethodDef
	 * @return the term field _Codomain 
	 */
	@Override
	public TomType getCodomain() {
		return _Codomain;
	}
	/**
	 * Returns a new term similar to the current term, the field _Codomain of which is replaced by the parameter set_arg which is a TomType
	 *
	 * @return a term similar to the current term, the field _Codomain of which is replaced by set_arg which is a TomType
	 */
	@Override
	public Declaration setCodomain(TomType set_arg) {
		return make(_AstName, _ArgumentList, set_arg, _ThrowsType, _Instruction);
	}
	/**
	 * Returns the field _ThrowsType of the symbol MethodDef
	 * @return the term field _ThrowsType 
	 */
	@Override
	public TomType getThrowsType() {
		return _ThrowsType;
	}
	/**
	 * Returns a new term similar to the current term, the field _ThrowsType of which is replaced by the parameter set_arg which is a TomType
	 *
	 * @return a term similar to the current term, the field _ThrowsType of which is replaced by set_arg which is a TomType
	 */
	@Override
	public Declaration setThrowsType(TomType set_arg) {
		return make(_AstName, _ArgumentList, _Codomain, set_arg, _Instruction);
	}
	/**
	 * Returns the field _Instruction of the symbol MethodDef
	 * @return the term field _Instruction 
	 */
	@Override
	public Instruction getInstruction() {
		return _Instruction;
	}
	/**
	 * Returns a new term similar to the current term, the field _Instruction of which is replaced by the parameter set_arg which is a Instruction
	 *
	 * @return a term similar to the current term, the field _Instruction of which is replaced by set_arg which is a Instruction
	 */
	@Override
	public Declaration setInstruction(Instruction set_arg) {
		return make(_AstName, _ArgumentList, _Codomain, _ThrowsType, set_arg);
	}

  /**
   * Translates a term into an ATerm (no optimization here)
   *
   * @return the ATerm corresponding to the term
   */
  @Override
	public aterm.ATerm toATerm() {
		// A non-null result from the superclass is returned as is, ahead of the default encoding.
		aterm.ATerm res = super.toATerm();
		if(res!=null) { return res; }

		// Arguments are written in the order fromTerm reads them back. The function symbol is
		// unquoted, which fromTerm requires.
		return atermFactory.makeAppl(
				atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] { (aterm.ATerm)getAstName().toATerm(), (aterm.ATerm)getArgumentList().toATerm(), (aterm.ATerm)getCodomain().toATerm(), (aterm.ATerm)getThrowsType().toATerm(), (aterm.ATerm)getInstruction().toATerm() });

  }

	/**
	 * Applies the converter first. A null result means the term was not an unquoted application
	 * named MethodDef.
	 */
	public static Declaration fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
		if (trm instanceof aterm.ATermAppl) {
			aterm.ATermAppl appl = (aterm.ATermAppl) trm;
			// Uses the static symbolName field, which must stay equal to symbolName().
			if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {

				return make((TomName)TomName.fromTerm(appl.getArgument(0), atConv), (BQTermList)BQTermList.fromTerm(appl.getArgument(1), atConv), (TomType)TomType.fromTerm(appl.getArgument(2), atConv), (TomType)TomType.fromTerm(appl.getArgument(3), atConv), (Instruction)Instruction.fromTerm(appl.getArgument(4), atConv));

			}
		}

		return null;
	}
	@Override
	public int getChildCount() {
		return 5;
	}
	@Override
	public tom.library.sl.Visitable getChildAt(int index) {
		// Indices 0 to 4 follow the parameter order of make; any other index throws.
		switch (index) {
				case 0: return _AstName;
				case 1: return _ArgumentList;
				case 2: return _Codomain;
				case 3: return _ThrowsType;
				case 4: return _Instruction;
			default: throw new IndexOutOfBoundsException();
		}
	}
  @Override
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
		// Returns a new shared term and leaves this one unchanged. A child of the wrong type fails
		// with ClassCastException.
		switch (index) {
				case 0: return make((TomName) v, _ArgumentList, _Codomain, _ThrowsType, _Instruction);
				case 1: return make(_AstName, (BQTermList) v, _Codomain, _ThrowsType, _Instruction);
				case 2: return make(_AstName, _ArgumentList, (TomType) v, _ThrowsType, _Instruction);
				case 3: return make(_AstName, _ArgumentList, _Codomain, (TomType) v, _Instruction);
				case 4: return make(_AstName, _ArgumentList, _Codomain, _ThrowsType, (Instruction) v);
			default: throw new IndexOutOfBoundsException();
		}
	}
  @Override
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Codomain and ThrowsType are both TomType, so this check cannot detect them being swapped. A
    // wrong length or a wrong type both throw IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof TomName && children[1] instanceof BQTermList && children[2] instanceof TomType && children[3] instanceof TomType && children[4] instanceof Instruction) {
       TomName _AstName = (TomName) children[0];
       BQTermList _ArgumentList = (BQTermList) children[1];
       TomType _Codomain = (TomType) children[2];
       TomType _ThrowsType = (TomType) children[3];
       Instruction _Instruction = (Instruction) children[4];
       return make(_AstName, _ArgumentList, _Codomain, _ThrowsType, _Instruction);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
	@Override
	public  tom.library.sl.Visitable[] getChildren() {
		// A fresh array is built on each call, so writing to it does not alter the term.
		tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[getChildCount()];
		children[0] = _AstName;
		children[1] = _ArgumentList;
		children[2] = _Codomain;
		children[3] = _ThrowsType;
		children[4] = _Instruction;
		return children;
	}
 /**
  * Mixes the arity and the child hashes with Jenkins mix rounds. The first child goes into b. The
  * other four go into a at shifts 24, 16, 8 and 0, and bits shifted past 32 are lost. If fields
  * are added, removed or reordered, this must change too, because compareTo and shared lookups
  * depend on the hash.
  */
 protected int hashFunction() {
		int a, b, c;
		// 0x9e3779b9 is the golden-ratio constant usual for this mix.
		a = 0x9e3779b9;
		b = 1709365504;
		c = getArity();
		b += _AstName.hashCode();
		a += _ArgumentList.hashCode() << 24;
		a += _Codomain.hashCode() << 16;
		a += _ThrowsType.hashCode() << 8;
		a +=  _Instruction.hashCode();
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
	 * Returns a pure function which calls the constructor MethodDef
	 * @see #make(TomName, BQTermList, TomType, TomType, Instruction)
	 * @return a pure function which calls the constructor MethodDef
	 */
		  public static F<Enumeration<TomName>, F<Enumeration<BQTermList>, F<Enumeration<TomType>, F<Enumeration<TomType>, F<Enumeration<Instruction>, Enumeration<Declaration>>>>>> funMake() {
	    // Curried in the parameter order of make. Given one enumeration per field, it yields the
	    // enumeration of MethodDef terms built from their elements. The singleton constructor
	    // function is applied to t1 through t5 in turn, then pay() is applied once to the result.
	    return new F<Enumeration<TomName>, F<Enumeration<BQTermList>, F<Enumeration<TomType>, F<Enumeration<TomType>, F<Enumeration<Instruction>, Enumeration<Declaration>>>>>>() {
	      @Override
	      public F<Enumeration<BQTermList>, F<Enumeration<TomType>, F<Enumeration<TomType>, F<Enumeration<Instruction>, Enumeration<Declaration>>>>> apply(
	          Enumeration<TomName> t1) {
	        return new F<Enumeration<BQTermList>, F<Enumeration<TomType>, F<Enumeration<TomType>, F<Enumeration<Instruction>, Enumeration<Declaration>>>>>() {
	          @Override
	          public F<Enumeration<TomType>, F<Enumeration<TomType>, F<Enumeration<Instruction>, Enumeration<Declaration>>>> apply(
	              Enumeration<BQTermList> t2) {
	            return new F<Enumeration<TomType>, F<Enumeration<TomType>, F<Enumeration<Instruction>, Enumeration<Declaration>>>>() {
	              @Override
	              public F<Enumeration<TomType>, F<Enumeration<Instruction>, Enumeration<Declaration>>> apply(
	                  Enumeration<TomType> t3) {
	                return new F<Enumeration<TomType>, F<Enumeration<Instruction>, Enumeration<Declaration>>>() {
	                  @Override
	                  public F<Enumeration<Instruction>, Enumeration<Declaration>> apply(
	                      Enumeration<TomType> t4) {
	                    return new F<Enumeration<Instruction>, Enumeration<Declaration>>() {
	                      @Override
	                      public Enumeration<Declaration> apply(
	                          Enumeration<Instruction> t5) {
	                        return Enumeration.apply(
	                                               Enumeration.apply(
	                                               Enumeration.apply(
	                                                               Enumeration.apply(
	                                                               Enumeration.apply(
	                                                                               Enumeration.singleton(
	                                                                                 new F<TomName, F<BQTermList, F<TomType, F<TomType, F<Instruction, Declaration>>>>>() {
	                                                                                   @Override
	                                                                                       public F<BQTermList, F<TomType, F<TomType, F<Instruction, Declaration>>>> apply(
	                                                                                                                                                                       final TomName t1) {
	                                                                                     return new F<BQTermList, F<TomType, F<TomType, F<Instruction, Declaration>>>>() {
	                                                                                       @Override
	                                                                                           public F<TomType, F<TomType, F<Instruction, Declaration>>> apply(
	                                                                                                                                                            final BQTermList t2) {
	                                                                                         return new F<TomType, F<TomType, F<Instruction, Declaration>>>() {
	                                                                                           @Override
	                                                                                               public F<TomType, F<Instruction, Declaration>> apply(
	                                                                                                                                                    final TomType t3) {
	                                                                                             return new F<TomType, F<Instruction, Declaration>>() {
	                                                                                               @Override
	                                                                                                   public F<Instruction, Declaration> apply(
	                                                                                                                                            final TomType t4) {
	                                                                                                 return new F<Instruction, Declaration>() {
	                                                                                                   @Override
	                                                                                                       public Declaration apply(
	                                                                                                                                final Instruction t5) {
	                                                                                                     return make(
	                                                                                                                 t1,
	                                                                                                                 t2,
	                                                                                                                 t3,
	                                                                                                                 t4,
	                                                                                                                 t5);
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
	                                                                                 ),
	                                                                                 t1)
	                                                                         ,t2)
	                                                                         ,t3)
	                                                                 ,t4)
	                                                         ,t5).pay()   ;
	                      }
	                    };
	                  }
	                };
	              }
	            };
	          }
	        };
	      }
	    };
	  }

				private static String symbolName = "MethodDef";
			private int hashCode;
			private TomName _AstName;
			private BQTermList _ArgumentList;
			private TomType _Codomain;
			private TomType _ThrowsType;
			private Instruction _Instruction;
	}
