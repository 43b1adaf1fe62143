/*
 * Empty CstOption list, held as one instance that is created when the class loads and returned by
 * make. It has no fields, so duplicate returns itself, equivalent accepts any instance of the
 * class, and the hash is a class constant. As a Visitable it has no children, and funMake yields
 * the singleton enumeration of the empty list.
 */
package tom.engine.adt.cst.types.cstoptionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstOptionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyConcCstOption extends ConcCstOption implements Visitable
{
	private EmptyConcCstOption() {}
	/**
	 * Initialised before gomProto, so the constant hash is already set when the instance is passed
	 * to factory.build.
	 */
	private static int hashCode = hashFunction();
	private static EmptyConcCstOption gomProto = (EmptyConcCstOption) factory.build(new EmptyConcCstOption());
	private static  String symbolName = "EmptyConcCstOption";

	public static EmptyConcCstOption make()
	{

		return gomProto;

	}

	public SharedObject duplicate()
	{
		return this;
	}

	/**
	 * Only the symbol name can differ here, and equal names throw.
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
		throw new RuntimeException("Unable to compare");
	}

	/**
	 * Compares the hash first and then the symbol name, in the same order as the cell's compareTo.
	 */
	public int compareTo(Object o)
	{
		CSTAbstractType ao = (CSTAbstractType) o;
		if(ao == this)
		{
			return 0;
		}
		if(hashCode != ao.hashCode())
		{
			return (hashCode < ao.hashCode())?-1:1;
		}
		int symbCmp = this.symbolName().compareTo(ao.symbolName());
		if(symbCmp != 0)
		{
			return symbCmp;
		}
		throw new RuntimeException("Unable to compare");
	}

	public final boolean equivalent(SharedObject peer) {	
		return (peer instanceof EmptyConcCstOption);
	}
	public final int hashCode()
	{
		return hashCode;
	}

	public boolean isEmptyConcCstOption() { return true; }
	
	public ATerm toATerm()
	{
		ATerm res = super.toATerm();
		if(res != null)
		{
			return res;
		}
		return atermFactory.makeAppl( atermFactory.makeAFun(symbolName(), getArity(),false)
	 	, new ATerm[] { });
	}

	/**
	 * Only an unquoted application named EmptyConcCstOption maps to the shared instance. Any other
	 * term gives null.
	 */
	public static CstOptionList fromTerm(ATerm trm, ATermConverter atConv) 
	{
		trm = atConv.convert(trm);
		if (trm instanceof ATermAppl ) 
		{
			ATermAppl appl = (ATermAppl) trm;
			if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) 
			{
				return EmptyConcCstOption.make( );
			}
		} 
		return null;
	}

	private static int getArity()
	{
		return 0;
	}

	public String symbolName()
	{
		return "EmptyConcCstOption";
	}

	public int getChildCount()
	{
		return getChildren().length;
	}

	public Visitable getChildAt(int index)
	{
		return getChildren()[index];
	}

	public Visitable setChildAt(int index, Visitable v)
	{
		// There is no child to replace, so every index throws.
		throw new IndexOutOfBoundsException();
	}

	public Visitable setChildren(Visitable[] children)
	{
		// Accepts only an empty array, for which it returns this same instance.
		if(children.length == getChildCount())
		{
			return this;
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}
	}

	public Visitable[] getChildren()
	{
		return new Visitable[] {  };
	}
	
	/**
	 * Runs the same mixing rounds as the cell hash but adds no children, so the result depends
	 * only on the seeds and the arity 0.
	 */
	protected static int hashFunction()
	{
		int a, b, c;
		a = 0x9e3779b9;
		b = 0x9eec6700;
		c = getArity();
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
	
	public static F<Enumeration<CstOptionList>,Enumeration<CstOptionList>> funMake()
	{
		return new F<Enumeration<CstOptionList>,Enumeration<CstOptionList>>() 
		{
			// Ignores the argument enumeration.
			public Enumeration<CstOptionList> apply(Enumeration<CstOptionList> e) 
			{
				return Enumeration.singleton( EmptyConcCstOption.make( ) );
			}
		};
	}

}
