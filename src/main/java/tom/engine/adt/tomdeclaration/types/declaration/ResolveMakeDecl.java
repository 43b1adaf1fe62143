package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTermList;
import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ResolveMakeDecl extends Declaration implements Visitable  {
  /**
   * fromTerm matches on this field while symbolName() returns a literal, so the two strings must
   * stay identical.
   */
  private static String symbolName = "ResolveMakeDecl";

 	/**
 	 * Private, so instances come only from make and duplicate. That keeps every term under the
 	 * factory's sharing.
 	 */
 	private ResolveMakeDecl() {}
	private int hashCode;
	private static ResolveMakeDecl gomProto = new ResolveMakeDecl();
	private TomName _AstName;
	private TomType _AstType;
	private BQTermList _Args;
	private Option _OrgTrack;
	/**
	* Constructor that builds a term rooted by ResolveMakeDecl
	* @param  _AstName AST Name of the function or structure operator after resolving
	* @param  _AstType Encodes the type constraint for the symbol (arguments and return type),
      using the TomType data strucure. 
	* @param  _Args List of Tom arguments for the matching constructor with the
		transformation of the list component variables into indexed access to the subject
	* @param  _OrgTrack Use for warning or error messages
	*/

	public static ResolveMakeDecl make(TomName _AstName, TomType _AstType, BQTermList _Args, Option _OrgTrack) {
		// gomProto is one static object that is overwritten on every call. The caller gets
		// whatever factory.build returns, so keeping a reference to the prototype itself would see
		// its fields change on the next make.
		gomProto.initHashCode( _AstName,  _AstType,  _Args,  _OrgTrack);
		return (ResolveMakeDecl) factory.build(gomProto);
	}

	/**
	 * Takes a precomputed hash so duplicate can skip hashFunction. The value must match what
	 * hashFunction would give for these fields.
	 */
	private void init(TomName _AstName, TomType _AstType, BQTermList _Args, Option _OrgTrack, int hashCode) {
		this._AstName = _AstName;
		this._AstType = _AstType;
		this._Args = _Args;
		this._OrgTrack = _OrgTrack;
		this.hashCode = hashCode;
	}
	/**
	 * Used on the prototype before lookup. The hash must be computed after all four fields are
	 * set, since hashFunction reads them.
	 */
	private void initHashCode(TomName _AstName, TomType _AstType, BQTermList _Args, Option _OrgTrack) {
		this._AstName = _AstName;
		this._AstType = _AstType;
		this._Args = _Args;
		this._OrgTrack = _OrgTrack;
		this.hashCode = hashFunction();
	}

	public  String symbolName() {
		return "ResolveMakeDecl";
	}

	private  int getArity() {
		return 4;
	}

	/**
	 * The copy keeps the cached hash instead of recomputing it.
	 */
	public SharedObject duplicate() {
		ResolveMakeDecl clone = new ResolveMakeDecl();
		clone.init( _AstName,  _AstType,  _Args,  _OrgTrack,hashCode);
		return clone;
	}

	public void toStringBuilder(java.lang.StringBuilder buffer) {
		buffer.append("ResolveMakeDecl(");
		_AstName.toStringBuilder(buffer);
		buffer.append(",");
		_AstType.toStringBuilder(buffer);
		buffer.append(",");
		_Args.toStringBuilder(buffer);
		buffer.append(",");
		_OrgTrack.toStringBuilder(buffer);
		buffer.append(")");
	}

	public int compareToLPO(Object o) {
		TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
		if(ao == this) {
			return 0;
		}
		// Lexicographic order: symbol name first, then children in field order, which is the same
		// order as make's parameters.
		int symbCmp = symbolName().compareTo(ao.symbolName());
		if(symbCmp != 0) {
			return symbCmp;
		}
		ResolveMakeDecl tco = (ResolveMakeDecl) ao;
		int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
		if(_AstNameCmp != 0) {
			return _AstNameCmp;
		}
		int _AstTypeCmp = _AstType.compareToLPO(tco._AstType);
		if(_AstTypeCmp != 0) {
			return _AstTypeCmp;
		}
		int _ArgsCmp = _Args.compareToLPO(tco._Args);
		if(_ArgsCmp != 0) {
			return _ArgsCmp;
		}
		int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
		if(_OrgTrackCmp != 0) {
			return _OrgTrackCmp;
		}
		// Reached only when two distinct objects agree on every child. With maximal sharing such
		// objects should not exist.
		throw new RuntimeException("Unable to compare");
	}

	public int compareTo(Object o) {
		TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
		if(ao == this) {
			return 0;
		}
		// Orders by cached hash first, so this order is not structural. Use compareToLPO for an
		// order based on symbol name and children.
		if(this.hashCode != ao.hashCode()) {
			return this.hashCode < ao.hashCode() ? -1 : 1;
		}
		int symbCmp = symbolName().compareTo(ao.symbolName());
		if(symbCmp != 0) {
			return symbCmp;
		}
		ResolveMakeDecl tco = (ResolveMakeDecl) ao;
		int _AstNameCmp = _AstName.compareTo(tco._AstName);
		if(_AstNameCmp != 0) {
			return _AstNameCmp;
		}
		int _AstTypeCmp = _AstType.compareTo(tco._AstType);
		if(_AstTypeCmp != 0) {
			return _AstTypeCmp;
		}
		int _ArgsCmp = _Args.compareTo(tco._Args);
		if(_ArgsCmp != 0) {
			return _ArgsCmp;
		}
		int _OrgTrackCmp = _OrgTrack.compareTo(tco._OrgTrack);
		if(_OrgTrackCmp != 0) {
			return _OrgTrackCmp;
		}
		throw new RuntimeException("Unable to compare");
	}

	public final int hashCode() {
		return this.hashCode;
	}

	public final boolean equivalent(SharedObject o) {
		if(o instanceof ResolveMakeDecl) {
			ResolveMakeDecl peer = (ResolveMakeDecl) o;
			// Reference comparison of children is enough only because every child is itself built
			// through a sharing factory, so equal subterms are the same object.
			return ( this._AstName ==  peer._AstName) && ( this._AstType ==  peer._AstType) && ( this._Args ==  peer._Args) && ( this._OrgTrack ==  peer._OrgTrack);
		}
		return false;
	}

	/**
	* Is the term rooted by ResolveMakeDecl
	* @return true the term is rooted by ResolveMakeDecl
	*/

	public boolean isResolveMakeDecl() {
		return true;
	}

	/**
	* Returns the AST Name of the function or structure operator after resolving
	* @return the AST Name of the function or structure operator after resolving
	*/

	public  TomName getAstName() {
		return _AstName;
	}


	/**
	* Sets the AST Name field
	* @param set_arg the child to be set
	* @return the corresponding ResolveMakeDecl instance
	* @see Declaration#getAstName()
	*/

	public  Declaration setAstName(TomName set_arg) {
		 // Terms are immutable. Each setter builds a shared term through make and leaves the
		 // receiver unchanged.
		 return make( set_arg,  _AstType,  _Args,  _OrgTrack) ;
	}

	/**
	* Returns the Tom Type of the return of the symbol matched
For example, for %match(is_fsym(t)) { ...} --&gt; astType=booleanType
	* @return the Tom Type of the return of the symbol matched
	*/

	public  TomType getAstType() {
		return _AstType;
	}


	/**
	* Sets the AST Type field
	* @param set_arg the child to be set
	* @return the corresponding ResolveMakeDecl instance
	* @see Declaration#getAstType()
	*/

	public  Declaration setAstType(TomType set_arg) {
		 return make( _AstName,  set_arg,  _Args,  _OrgTrack) ;
	}

	/**
	* Returns the List of Tom arguments for the matching constructor with the
		transformation of the list component variables into indexed access to the subject
	* @return the List of Tom arguments for the matching constructor with the
		transformation of the list component variables into indexed access to the subject
	*/

	public  BQTermList getArgs() {
		return _Args;
	}


	/**
	* Sets the Args field
	* @param set_arg the child to be set
	* @return the corresponding ResolveMakeDecl instance
	* @see Declaration#getArgs()
	*/

	public  Declaration setArgs(BQTermList set_arg) {
		 return make( _AstName,  _AstType,  set_arg,  _OrgTrack) ;
	}

	/**
	* Returns the Use for warning or error messages
	* @return the Use for warning or error messages
	*/

	public  Option getOrgTrack() {
		return _OrgTrack;
	}


	/**
	* Sets the OrgTrack field
	* @param set_arg the child to be set
	* @return the corresponding ResolveMakeDecl instance
	* @see Declaration#getOrgTrack()
	*/

	public  Declaration setOrgTrack(Option set_arg) {
		 return make( _AstName,  _AstType,  _Args,  set_arg) ;
	}


	public ATerm toATerm() {
		ATerm res = super.toATerm();
		// A non-null term from the superclass takes precedence over the generic encoding below.
		if (res != null) {
			return res;
		}
		return atermFactory.makeAppl(
			atermFactory.makeAFun( symbolName(), getArity(),false),
				new ATerm[] {
					this.getAstName().toATerm(),
					this.getAstType().toATerm(),
					this.getArgs().toATerm(),
					this.getOrgTrack().toATerm()});
	}

	public static Declaration fromTerm(ATerm trm, ATermConverter atConv) {
			trm = atConv.convert(trm);
			// Returns null when the converted term is not an application, has another name, or has
			// a quoted function symbol.
			if(trm instanceof ATermAppl) {
					ATermAppl appl = (ATermAppl) trm;
					if(symbolName.equals(appl.getName())) {
						if(!appl.getAFun().isQuoted()) {
							// Arguments are read by position 0 to 3, matching the order toATerm
							// writes them.
							return make(
								TomName.fromTerm(appl.getArgument(0), atConv),
								TomType.fromTerm(appl.getArgument(1), atConv),
								BQTermList.fromTerm(appl.getArgument(2), atConv),
								Option.fromTerm(appl.getArgument(3), atConv));
						}
					}
			}

		return null;
  }

	public int getChildCount() {
		return 4;
	}

	public Visitable getChildAt(int index) {
		switch(index) {
			case 0:
				return this._AstName;

			case 1:
				return this._AstType;

			case 2:
				return this._Args;

			case 3:
				return this._OrgTrack;

			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildAt(int index, Visitable v) {
		switch(index) {
			case 0:
				// A child of the wrong type fails with ClassCastException. An index outside 0 to 3
				// fails with IndexOutOfBoundsException.
				return make((TomName)v ,  this._AstType ,  this._Args ,  this._OrgTrack);

			case 1:
				return make( this._AstName , (TomType)v ,  this._Args ,  this._OrgTrack);

			case 2:
				return make( this._AstName ,  this._AstType , (BQTermList)v ,  this._OrgTrack);

			case 3:
				return make( this._AstName ,  this._AstType ,  this._Args , (Option)v);

			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildren(Visitable[] children) {
		// Both a wrong length and a wrong child type raise IndexOutOfBoundsException here.
		if(children.length == getChildCount() && children[0] instanceof TomName && children[1] instanceof TomType && children[2] instanceof BQTermList && children[3] instanceof Option) {
			return make((TomName) children[0], (TomType) children[1], (BQTermList) children[2], (Option) children[3]);
		} else {
			throw new IndexOutOfBoundsException();
		}
	}

	public Visitable[] getChildren() {
		// A new array is built on each call, so changing it does not affect this term.
		Visitable[] children = new Visitable[getChildCount()];
		children[0] = this._AstName;
		children[1] = this._AstType;
		children[2] = this._Args;
		children[3] = this._OrgTrack;
		return children;
	}

	protected int hashFunction() {
		int a, b, c;
		a = 0x9e3779b9; // the golden ratio
		b = 1316638464;
		// The arity (4) seeds the third mixing word.
		c = this.getArity();
		// Each child hash is shifted by a different amount (24, 16, 8, 0), so swapping two
		// children usually changes the hash.
		a += (_AstName.hashCode()<<24);
		a += (_AstType.hashCode()<<16);
		a += (_Args.hashCode()<<8);
		a += (_OrgTrack.hashCode());
		// ----------------------------------------- mix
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
	}	/**
  * Creates a F&lt;AstName, F&lt;AstType, F&lt;Args, F&lt;OrgTrack, ResolveMakeDecl&gt;&gt;&gt;&gt; function for the constructor make
  * @return a curryfied function given each field
  */

	public static F<Enumeration<TomName>, F<Enumeration<TomType>, F<Enumeration<BQTermList>, F<Enumeration<Option>, Enumeration<Declaration>>>>> funMake() {
		// Curried in make's parameter order: names, types, argument lists, then tracks. The inner
		// singleton function is applied to each enumeration in that same order.
		return new F<Enumeration<TomName>, F<Enumeration<TomType>, F<Enumeration<BQTermList>, F<Enumeration<Option>, Enumeration<Declaration>>>>>() {
			public F<Enumeration<TomType>, F<Enumeration<BQTermList>, F<Enumeration<Option>, Enumeration<Declaration>>>> apply(final Enumeration<TomName> astNames) {
				return new F<Enumeration<TomType>, F<Enumeration<BQTermList>, F<Enumeration<Option>, Enumeration<Declaration>>>>() {
					public F<Enumeration<BQTermList>, F<Enumeration<Option>, Enumeration<Declaration>>> apply(final Enumeration<TomType> astTypes) {
						return new F<Enumeration<BQTermList>, F<Enumeration<Option>, Enumeration<Declaration>>>() {
							public F<Enumeration<Option>, Enumeration<Declaration>> apply(final Enumeration<BQTermList> argsList) {
								return new F<Enumeration<Option>, Enumeration<Declaration>>() {
									public Enumeration<Declaration> apply(final Enumeration<Option> orgTracks) {
										return
											Enumeration.apply(
											Enumeration.apply(
											Enumeration.apply(
											Enumeration.apply(
											Enumeration.singleton(new F<TomName,F<TomType,F<BQTermList,F<Option,Declaration>>>>() {
											public F<TomType,F<BQTermList,F<Option,Declaration>>> apply(final TomName astName) {
												return new F<TomType,F<BQTermList,F<Option,Declaration>>>() {
													public F<BQTermList,F<Option,Declaration>> apply(final TomType astType) {
														return new F<BQTermList,F<Option,Declaration>>() {
															public F<Option,Declaration> apply(final BQTermList args) {
																return new F<Option,Declaration>() {
																	public Declaration apply(final Option orgTrack) {
																		return make(astName,astType,args,orgTrack);
																	}
																};
															}
														};
													}
												};
											}
											}),astNames),astTypes),argsList),orgTracks).pay();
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
