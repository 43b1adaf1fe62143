/*
 * Cons cell of the CstOption list, created only through make. make fills the fields and hash of
 * one shared prototype and returns whatever factory.build gives back for it. duplicate and
 * equivalent are the hooks factory.build can use to copy the prototype or match it against an
 * existing cell. The hash is computed once from the head and tail, and init carries it into the
 * copy. As a Visitable, the cell exposes the whole list's elements as its children, rather than
 * its head and tail, and child edits rebuild the list through fromArray.
 */
package tom.engine.adt.cst.types.cstoptionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstOption;
import tom.engine.adt.cst.types.CstOptionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsConcCstOption extends ConcCstOption implements Visitable
{
	private ConsConcCstOption() {}
	private int hashCode;
	/**
	 * Single reusable prototype. make overwrites its fields on each call, so its contents only
	 * have meaning during that call.
	 */
	private static ConsConcCstOption gomProto = new ConsConcCstOption();
	private static  String symbolName = "ConsConcCstOption";


	/**
	 * Lazy cache of the list's elements for getChildren, left null until first requested.
	 */
	private CstOption[] children;
	/*internal representation*/
	private CstOption _HeadConcCstOption;
	private CstOptionList _TailConcCstOption;

	public static ConsConcCstOption make(CstOption _HeadConcCstOption, CstOptionList _TailConcCstOption)
	{
		// The head, tail and hash are all set before build, so the factory sees the cell that was
		// actually requested.
		gomProto.initHashCode( _HeadConcCstOption,_TailConcCstOption);
		return (ConsConcCstOption) factory.build(gomProto);
	}

	private void init(CstOption _HeadConcCstOption, CstOptionList _TailConcCstOption, int hashCode)
	{
		this._HeadConcCstOption = _HeadConcCstOption;
		this._TailConcCstOption = _TailConcCstOption;
		this.hashCode = hashCode;
	}
	private void initHashCode( CstOption _HeadConcCstOption, CstOptionList _TailConcCstOption)
	{
		this._HeadConcCstOption = _HeadConcCstOption;
		this._TailConcCstOption = _TailConcCstOption;
		this.hashCode = this.hashFunction();
	}
	/**
	 * Copies the fields together with the precomputed hash, so the copy is not rehashed.
	 */
	public SharedObject duplicate()
	{
		ConsConcCstOption clone = new ConsConcCstOption();
		clone.init( _HeadConcCstOption,_TailConcCstOption,hashCode);
		return clone;
	}

	/**
	 * Orders by symbol name, then by head, then by tail, and throws when none of them differ.
	 */
	public int compareToLPO(Object o)
	{
		CSTAbstractType ao = (CSTAbstractType) o;
		if(ao == this)
		{
			return 0;
		}
		int symbCmp = this.symbolName().compareTo(ao.symbolName());
		if(symbCmp != 0)
		{
			return symbCmp;
		}
		ConsConcCstOption tco = (ConsConcCstOption) ao;
		int _HeadConcCstOptionCmp = (this._HeadConcCstOption).compareToLPO(tco._HeadConcCstOption);
		if(_HeadConcCstOptionCmp != 0)
		{
			return _HeadConcCstOptionCmp;
		}
		int _TailConcCstOptionCmp = (this._TailConcCstOption).compareToLPO(tco._TailConcCstOption);
		if(_TailConcCstOptionCmp != 0)
		{
			return _TailConcCstOptionCmp;
		}
		throw new RuntimeException("Unable to compare");
	}

	/**
	 * Compares hash codes first, so this order differs from compareToLPO. Symbol name, head and
	 * tail only break ties between equal hashes.
	 */
	public int compareTo(Object o)
	{
		CSTAbstractType ao = (CSTAbstractType) o;
		if(ao == this)
		{
			return 0;
		}
		if(this.hashCode != ao.hashCode())
		{
			return (this.hashCode < ao.hashCode())?-1:1;
		}
		int symbCmp = this.symbolName().compareTo(ao.symbolName());
		if(symbCmp != 0)
		{
			return symbCmp;
		}
		ConsConcCstOption tco = (ConsConcCstOption) ao;
		int _HeadConcCstOptionCmp = (this._HeadConcCstOption).compareTo(tco._HeadConcCstOption);
		if(_HeadConcCstOptionCmp != 0)
		{
			return _HeadConcCstOptionCmp;
		}
		int _TailConcCstOptionCmp = (this._TailConcCstOption).compareTo(tco._TailConcCstOption);
		if(_TailConcCstOptionCmp != 0)
		{
			return _TailConcCstOptionCmp;
		}
		throw new RuntimeException("Unable to compare");
	}

	/**
	 * Compares head and tail by reference, so two cells match only when they were built from the
	 * very same head and tail objects.
	 */
	public final boolean equivalent(SharedObject peer)
	{
		if(peer instanceof ConsConcCstOption) 
		{
			ConsConcCstOption peerConsConcCstOption = (ConsConcCstOption) peer;
			return (( this._HeadConcCstOption==peerConsConcCstOption._HeadConcCstOption) && ( this._TailConcCstOption==peerConsConcCstOption._TailConcCstOption)) ;
		}
		else
		{
			return false;
		}
	}
	public final int hashCode()
	{
		return hashCode;
	}

	public boolean isConsConcCstOption() { return true; }
	

	public CstOption getHeadConcCstOption() {
		return _HeadConcCstOption;
	}
	/**
	 * Both setters return a new cell from make and leave this cell unchanged.
	 */
	public CstOptionList setHeadConcCstOption(CstOption set_arg) {
		 return make(set_arg, _TailConcCstOption);
	}
	public CstOptionList getTailConcCstOption() {
		return _TailConcCstOption;
	}
	public CstOptionList setTailConcCstOption(CstOptionList set_arg) {
		 return make(_HeadConcCstOption, set_arg);
	}

	public ATerm toATerm()
	{
		ATerm res = super.toATerm();
		if(res != null)
		{
			return res;
		}
		return atermFactory.makeAppl( atermFactory.makeAFun(symbolName(), getArity(),false)
	 	, new ATerm[] { getHeadConcCstOption().toATerm(), getTailConcCstOption().toATerm() });
	}

	/**
	 * Recognises only an unquoted application named ConsConcCstOption, reading argument 0 as the
	 * head and argument 1 as the tail. Any other term gives null.
	 */
	public static CstOptionList fromTerm(ATerm trm, ATermConverter atConv) 
	{
		trm = atConv.convert(trm);
		if (trm instanceof ATermAppl ) 
		{
			ATermAppl appl = (ATermAppl) trm;
			if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) 
			{
				return ConsConcCstOption.make( CstOption.fromTerm ( appl.getArgument(0), atConv) , CstOptionList.fromTerm ( appl.getArgument(1), atConv));
			}
		} 
		return null;
	}
	private int getArity()
	{
		return 2;
	}

	public String symbolName()
	{
		return "ConsConcCstOption";
	}

	/**
	 * The child count is the number of list elements, not the cell's two fields; for example,
	 * a,b,c has 3 children.
	 */
	public int getChildCount()
	{
		return getChildren().length;
	}

	public Visitable getChildAt(int index)
	{
		return getChildren()[index];
	}

	/**
	 * Copies the elements, replaces the one at index and builds a whole new list. An index outside
	 * the element range throws ArrayIndexOutOfBoundsException.
	 */
	public Visitable setChildAt(int index, Visitable v)
	{
		Visitable[] children = getChildren();
		CstOption[] new_children = new CstOption[children.length];
		for(int i = 0; i < children.length; i++) 
		{
			new_children[i] = (CstOption)children[i]; 
		}
		new_children[index] = (CstOption)v;
		return fromArray(new_children);
	}

	/**
	 * Needs exactly one replacement per element and otherwise throws IndexOutOfBoundsException.
	 */
	public Visitable setChildren(Visitable[] children)
	{
		if(children.length == getChildCount())
		{
			CstOption[] typed_children = new CstOption[children.length];
			for(int i = 0; i < children.length; i++) 
			{
				typed_children[i] = (CstOption)children[i];
			}
			return fromArray(typed_children);
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}
	}

	public Visitable[] getChildren()
	{
		if(children == null) 
		{
			children = this.toArray(new CstOption[0]);
		}
		// Returns a copy, so callers cannot change the cached array.
		return Arrays.copyOf(children,children.length);
	}
	
	/**
	 * Adds the head hash, shifted left by 8, and the tail hash into a, together with fixed seeds
	 * and the arity 2. It then runs nine subtract, xor and shift rounds across a, b and c. Because
	 * of the shift, head and tail contribute differently, so swapping them usually changes the
	 * hash.
	 */
	protected int hashFunction()
	{
		int a, b, c;
		a = 0x9e3779b9;
		b = 0x4a762d00;
		c = getArity();
		a += ( _HeadConcCstOption.hashCode() << 8 ); 
		a += ( _TailConcCstOption.hashCode() );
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
	
	/**
	 * Curried combinator: from an enumeration of elements and one of lists, it returns the
	 * enumeration of cells make(x, l) built from their pairs. It does this by applying a singleton
	 * curried make to each enumeration in turn and then calling pay().
	 */
	public static F<Enumeration<CstOption>,F<Enumeration<CstOptionList>,Enumeration<CstOptionList>>> funMake()
	{
		return new F<Enumeration<CstOption>,F<Enumeration<CstOptionList>,Enumeration<CstOptionList>>>() 
		{
			public F<Enumeration<CstOptionList>,Enumeration<CstOptionList>> apply(Enumeration<CstOption> t1) 
			{
				return new F<Enumeration<CstOptionList>,Enumeration<CstOptionList>>() 
				{
					public Enumeration<CstOptionList> apply(Enumeration<CstOptionList> t2) 
					{
						return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<CstOption,F<CstOptionList,CstOptionList>>() 
						{
							public F<CstOptionList,CstOptionList> apply(final CstOption t1) 
							{
								return new F<CstOptionList,CstOptionList>() 
								{
									public CstOptionList apply(final CstOptionList t2) 
									{
										return ConsConcCstOption.make( t1,  t2 ); 
									}
								};
							}
						}), t1),t2 ).pay();
					}
				};
			}
		};
	}

}
