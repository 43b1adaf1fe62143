/*
 * Immutable singly linked list of CstOption, built from ConsConcCstOption cells and ending in
 * EmptyConcCstOption, and exposed as a read-only java.util.Collection. The tail of the last cell
 * may also be a CstOptionList that is not a ConcCstOption. Each of length, append,
 * toStringBuilder, contains and the toArray methods counts such a tail as one extra element.
 * Operations that return a list build new cells through the make factories and never change
 * existing ones. toATerm and fromTerm convert to and from ATerm. getCollection hands out a
 * separate wrapper whose add and clear replace only the wrapper's own list reference.
 */
package tom.engine.adt.cst.types.cstoptionlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.cst.types.CstOption;
import tom.engine.adt.cst.types.CstOptionList;
import tom.library.utils.ATermConverter;

public abstract class ConcCstOption extends CstOptionList implements Collection<CstOption>
{
	
	/**
	 * Counts cells recursively, so the recursion depth equals the number of cells. When the tail
	 * is a non-list value, the head and that value give 2. For example, cells a and b ending in
	 * value c give 1 + 2 = 3, and an empty list gives 0.
	 */
	public int length()
	{
		if ((this instanceof tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption) )
		{
			CstOptionList tl = this.getTailConcCstOption();
			if ( tl  instanceof ConcCstOption )
			{
				return 1 + ((ConcCstOption) tl).length();
			}
			else
			{
				return 2;
			}
		} else 
		{
			return 0;
		}
	}
	
	/**
	 * Walks the array from its last index down to 0 and prepends each element, so the result keeps
	 * array order. For example, {x,y} first makes Cons(y,Empty) and then Cons(x,Cons(y,Empty)). An
	 * empty array yields the empty list.
	 */
	public static CstOptionList fromArray(CstOption[] array)
	{
		CstOptionList res = EmptyConcCstOption.make();
		for(int i = array.length; i>0;)
		{
			res = ConsConcCstOption.make(array[--i],res);
		}
		return res;
	}

	   public CstOptionList reverse()
	{
		if ((this instanceof tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption) )
		{
			// Walking forward while prepending each head yields the heads in reverse order. Any
			// value that is not a cons cell goes to the else branch and is returned as it is.
			CstOptionList rev = EmptyConcCstOption.make();
			for(CstOptionList cur = this;(cur instanceof tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption); cur = cur.getTailConcCstOption())
			{
				rev = ConsConcCstOption.make(cur.getHeadConcCstOption(),rev);
			}
			return rev;
		} else 
		{
			return this;
		}
	}
	
	/**
	 * Cells are immutable, so every cell up to the end is rebuilt recursively around the new last
	 * element. A non-list tail t becomes Cons(element, t), which puts the element just before t.
	 * Appending to an empty list gives Cons(element, Empty).
	 */
	public CstOptionList append(CstOption element)
	{
		if ((this instanceof tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption) )
		{
			CstOptionList tl = this.getTailConcCstOption();
			if ( tl  instanceof ConcCstOption )
			{
				return ConsConcCstOption.make(this.getHeadConcCstOption(), ((ConcCstOption) tl).append(element));
			}
			else
			{
				return ConsConcCstOption.make(this.getHeadConcCstOption(),ConsConcCstOption.make(element,tl));
			}
		} else 
		{
			return ConsConcCstOption.make(element,this);
		}
	}
	
		public void toStringBuilder(java.lang.StringBuilder buffer)
	{
		// Renders a list such as ConcCstOption(a,b,c). Commas go only between elements, and a
		// non-list tail is printed after one final comma.
		buffer.append("ConcCstOption(");
		if ((this instanceof tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption) )
		{
			CstOptionList cur = this;
			for(;(cur instanceof tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption);)
			{
				CstOption elem = cur.getHeadConcCstOption();
				cur = cur.getTailConcCstOption();
				elem.toStringBuilder(buffer);
				if( cur instanceof tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption)
				{
					buffer.append(",");
				}
			}
			if( !(cur instanceof tom.engine.adt.cst.types.cstoptionlist.EmptyConcCstOption) )
			{
				buffer.append(",");
				cur.toStringBuilder(buffer);
			}
		}
		buffer.append(")");
	}
		
		
	public ATerm toATerm()
	{
		ATerm res = atermFactory.makeList();
		if ((this instanceof tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption) )
		{		
			CstOptionList tail = this.getTailConcCstOption();
			// The head's ATerm is prepended to the tail's ATerm, and the cast needs the tail to
			// produce an ATermList. The empty list stays as the empty ATerm list.
			res = atermFactory.makeList(this.getHeadConcCstOption().toATerm(), (ATermList)tail.toATerm());
		}
		return res;
	}
	
		/**
		 * After running the converter, it accepts two encodings. The first is an application named
		 * ConcCstOption whose arguments are the elements; these are read from last to first, so
		 * prepending keeps their order. The second is a plain ATerm list, read front to back into
		 * a reversed list and then reversed once. An element that throws IllegalArgumentException
		 * in the list case gives null, and so does any other term shape.
		 */
		public static CstOptionList fromTerm(ATerm trm, ATermConverter atConv) 
	{
		trm = atConv.convert(trm);
		if (trm instanceof ATermAppl ) 
		{
			ATermAppl appl = (ATermAppl) trm;
			if ( "ConcCstOption".equals(appl.getName()) ) 
			{
				CstOptionList res = EmptyConcCstOption.make();
				ATerm[] array = appl.getArgumentArray();
				for(int i = array.length-1; i>=0; i--)
				{
					CstOption elem = CstOption.fromTerm(array[i],atConv);
					res = ConsConcCstOption.make(elem,res);
				}
				return res;
			}
		} 
		if(trm instanceof ATermList)
		{
			ATermList list = (ATermList) trm;
			CstOptionList res = EmptyConcCstOption.make();
			try {
				while(!list.isEmpty())
				{
					CstOption elem = CstOption.fromTerm(list.getFirst(),atConv);
					res = ConsConcCstOption.make(elem,res);
					list = list.getNext();
				}
			} catch(IllegalArgumentException e) { return null; }
			return res.reverse();
		}
		return null;
	}	
	
	/**
	 * Returns true for an empty collection and stops at the first element not found. Each lookup
	 * is a linear scan through contains.
	 */
	public boolean containsAll(Collection c)
	{
		Iterator it = c.iterator();
		while(it.hasNext())
		{
			if(!this.contains(it.next()))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * A null argument is never contained. Matches by calling the argument's equals on each head,
	 * and then on a non-list tail if one ends the list.
	 */
	public boolean contains(Object o)
	{
		CstOptionList cur = this;
		if(o == null)
		{
			return false;
		}
		if ((cur instanceof tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption) )
		{
			for(;(cur instanceof tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption);)
			{
				if(o.equals(cur.getHeadConcCstOption()))
				{
					return true;
				}
				cur = cur.getTailConcCstOption();
			}
			if( !(cur instanceof tom.engine.adt.cst.types.cstoptionlist.EmptyConcCstOption) )
			{
				if(o.equals(cur))
				{
					return true;
				}
			}
		}
		return false;
	}

	public boolean isEmpty() { return this.isEmptyConcCstOption(); }

	/**
	 * Iteration only moves a cursor down the tails, because the list never changes underneath it.
	 * A non-list tail is returned as the last element and the cursor is set to null, which hasNext
	 * treats as the end.
	 */
	public Iterator<CstOption> iterator() {
     	return new Iterator<CstOption>() {
		CstOptionList list = ConcCstOption.this;
		public boolean hasNext() {
			return list!=null && !list.isEmptyConcCstOption();
		}

		public CstOption next() {
			CstOption res;
			if(list.isEmptyConcCstOption()) {
				throw new NoSuchElementException();
			} else if (list.isConsConcCstOption()) {
				res = list.getHeadConcCstOption();
				list = list.getTailConcCstOption();
			} else {
				   res = (CstOption)(Object)list;
				   list = null;
			}
			return res;
		}

        public void remove() 
        {
            throw new UnsupportedOperationException("Not yet implemented");
        }

		};
	}
		

	/**
	 * Every mutating Collection method throws UnsupportedOperationException. getCollection gives a
	 * wrapper that does support add and clear.
	 */
	public boolean add(CstOption o)
	{
		throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
	}
	public boolean addAll(Collection<? extends CstOption> c)
	{
		throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
	}
	public boolean remove(Object o)
	{
		throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
	}
	public void clear()
	{
		throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
	}
	public boolean removeAll(Collection c)
	{
		throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
	}
	public boolean retainAll(Collection c)
	{
		throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
	}
	
	
	/**
	 * Runs in time linear in the list's length, because it recounts through length on each call.
	 */
	public int size()
	{
		return this.length();
	}
	
	public Object[] toArray()
	{
		int i = 0;
		int size = this.length();
		// The array is sized by length and filled with the heads, followed by a non-list tail in
		// the slot after them.
		Object[] array = new Object[size];
		if ((this instanceof tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption) )
		{
			CstOptionList cur = this;
			for(;(cur instanceof tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption);i++)
			{
				CstOption elem = cur.getHeadConcCstOption();
				array[i] = elem;
				cur = cur.getTailConcCstOption();
			}
			if( !(cur instanceof tom.engine.adt.cst.types.cstoptionlist.EmptyConcCstOption) )
			{
				array[i] = cur;
			}
		}
		return array;
	}
	
	
	/**
	 * Follows the Collection.toArray(T[]) rule. An array that is too small is replaced by a new
	 * one with the same component type and exactly size slots. A larger array gets null at index
	 * size to mark the end; for example, a 5-slot array for 3 elements has null at index 3.
	 */
	public <T> T[] toArray(T[] array)
	{
		int i = 0;
		int size = this.length();
		if(array.length < size)
		{
			array = (T[])Array.newInstance(array.getClass().getComponentType(),size);
		} else if(array.length > size)
		{
			array[size] = null;
		}
		if ((this instanceof tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption) )
		{
					CstOptionList cur = this;
					for(;(cur instanceof tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption);i++)
					{
						CstOption elem = cur.getHeadConcCstOption();
						array[i] = (T)elem;
						cur = cur.getTailConcCstOption();
					}
					if( !(cur instanceof tom.engine.adt.cst.types.cstoptionlist.EmptyConcCstOption) )
					{
						array[i] = (T)cur;
					}
				}
				return array;
			}
					
							
	/**
	 * Both methods return a new wrapper that starts from this list. Changes made through the
	 * wrapper never affect this list or any other wrapper.
	 */
	public Collection<CstOption> getCollection()
	{
		return new CollectionConcCstOption(this);
	}
	
	public Collection<CstOption> getCollectionConcCstOption()
	{
		return new CollectionConcCstOption(this);
	}
	
	/**
	 * Mutable Collection view that holds a list reference and swaps it for a new list on add or
	 * clear. Reads, equality and hashing go to whatever list it currently holds.
	 */
	private static class CollectionConcCstOption implements Collection<CstOption>
	{
		private ConcCstOption list;
		public ConcCstOption getCstOptionList()
		{
		    return list;
		}
		
		public CollectionConcCstOption(ConcCstOption list)
		{
			this.list = list;
		}
		
		public boolean addAll(Collection<? extends CstOption> c)
		{
			boolean modified = false;
			Iterator<? extends CstOption> it = c.iterator();
			while(it.hasNext())
			{
				// add is placed before the || so it runs for every element, even after an earlier
				// add returned true.
				modified = add(it.next()) || modified;
			}
			return modified;
		}
		
		public boolean contains(Object o)
		{
			return this.getCstOptionList().contains(o);
		}
		
		public boolean containsAll(Collection<?> c)
		{
			return this.getCstOptionList().containsAll(c);
		}
		
		public boolean equals(Object o)
		{
			return this.getCstOptionList().equals(o);
		}
		
		public int hashCode()
		{
			return this.getCstOptionList().hashCode();
		}
		
		public Iterator<CstOption> iterator()
		{
			return this.getCstOptionList().iterator();
		}
		
		public int size()
		{
			return this.getCstOptionList().size();
		}
		
		public Object[] toArray()
		{
			return this.getCstOptionList().toArray();
		}
		
		public <T> T[] toArray(T[] array)
		{
			return this.getCstOptionList().toArray(array);
		}
		
		/**
		 * Prepends, so adding a and then b to an empty wrapper gives the order b,a. Always returns
		 * true.
		 */
		public boolean add(CstOption o)
		{
			list = ConsConcCstOption.make(o,list);
			return true;
		}
		
		public void clear()
		{
			list = EmptyConcCstOption.make();
		}

		public boolean isEmpty()
		{
			return list.isEmptyConcCstOption();
		}

		public boolean remove(Object o)
		{
		    throw new UnsupportedOperationException("Not yet implemented");
		}
		
		public boolean removeAll(Collection<?> c)
		{
		    throw new UnsupportedOperationException("Not yet implemented");
		}
	
		public boolean retainAll(Collection<?> c)
	 	{
	 	    throw new UnsupportedOperationException("Not yet implemented");
		}
	}
}
