/*
 * Implements an immutable singly linked list of ElementaryTheory, made of Cons nodes and a shared
 * Empty end, as a read-only java.util.Collection. Lists are built back to front with
 * ConsconcElementaryTheory.make, and each operation walks tails until it reaches a node that is
 * not a Cons. A list may end in a Theory other than Empty; length, toArray, contains, the iterator
 * and toStringBuilder treat that end as one more element. The mutating Collection methods throw,
 * while getCollection returns a wrapper whose add and clear replace the wrapped list reference.
 */
package tom.engine.adt.theory.types.theory;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.theory.types.ElementaryTheory;
import tom.engine.adt.theory.types.Theory;

public abstract class concElementaryTheory extends Theory implements Collection<ElementaryTheory> {

	/**
	 * length
	 *
	 * @return the number of elements
	 */

	public int length() {
		// Recursive count; (a,b) gives 1+1+0 = 2. When the tail is not a list of this sort, the
		// head and that tail count one each, giving 2.
		if(this instanceof ConsconcElementaryTheory) {
			Theory tl =  getTailconcElementaryTheory();
			if (tl instanceof concElementaryTheory) {
				return 1+((concElementaryTheory)tl).length();
			} else {
				return 2;
			}
		} else {
			return 0;
		}
	}

	/**
	 * fromArray
	 *
	 * @return the list holding the elements of array, in order
	 */

	public  static Theory fromArray(ElementaryTheory[] array) {
		// Walks the array from the end so each make prepends: [x,y] gives Cons(y,Empty) and then
		// Cons(x,Cons(y,Empty)). An empty array returns Empty.
		Theory res = EmptyconcElementaryTheory.make();
		for(int i = array.length ; i>0 ; ) {
			res = ConsconcElementaryTheory.make(array[--i],res);
		}
		return res;
	}

	/**
	 * reverse
	 *
	 * @return the reverse of the list
	 */

	public  Theory reverse() {
		// Prepends each head onto rev, so (a,b,c) becomes (c,b,a); the loop stops at the first
		// node that is not a Cons.
		if(this instanceof ConsconcElementaryTheory) {
			Theory rev = EmptyconcElementaryTheory.make();
			Theory cur = this;
			while (cur instanceof ConsconcElementaryTheory) {
				rev = ConsconcElementaryTheory.make(cur.getHeadconcElementaryTheory(),rev);
				cur = cur.getTailconcElementaryTheory();
			} 
			return rev;
		} else {
			return this;
		}
	}

	/**
	 * append
	 *
	 *
	 */

	public  Theory append(ElementaryTheory element) {
		// Copies every Cons on the path, since nodes are immutable, and recurses once per element.
		if(this instanceof ConsconcElementaryTheory) {
			Theory tl =  getTailconcElementaryTheory();
			if (tl instanceof concElementaryTheory) {
				return ConsconcElementaryTheory.make(getHeadconcElementaryTheory(),((concElementaryTheory)tl).append(element));
			} else {
				// The element goes between the last head and the non-list tail, so that tail stays
				// at the end.
				return ConsconcElementaryTheory.make(getHeadconcElementaryTheory(),ConsconcElementaryTheory.make(element,tl));
			}
		} else {
			// On Empty, the result is a one-element list ending in this Empty.
			return ConsconcElementaryTheory.make(element,this);
		}
	}

	/**
	 * toStringBuilder
	 *
	 * @param  buffer a buffer used to optimize nested calls
	 */
	public void toStringBuilder(StringBuilder buffer) {
		// (a,b) prints as concElementaryTheory(a,b). A comma is written only when another Cons
		// follows, and a non-Empty end is printed after a final comma.
		buffer.append("concElementaryTheory(");
		if(this instanceof ConsconcElementaryTheory) {
			Theory cur = this;
			while(cur instanceof ConsconcElementaryTheory) {
				ElementaryTheory elem = cur.getHeadconcElementaryTheory();
				cur = cur.getTailconcElementaryTheory();
				elem.toStringBuilder(buffer);
				if(cur instanceof ConsconcElementaryTheory) {
					buffer.append(",");
				}
			}
			if (!(cur instanceof EmptyconcElementaryTheory)) {
				buffer.append(",");
				cur.toStringBuilder(buffer);
			}
		}
		buffer.append(")");
	}

	/**
	 * toATerm
	 *
	 * @return the ATerm representation of the list
	 */
	public aterm.ATerm toATerm() {
		// Empty maps to an empty ATermList. A Cons prepends its head's ATerm to the tail's
		// encoding, so the tail's toATerm must return an ATermList or the cast throws.
		aterm.ATerm res = atermFactory.makeList();
		if(this instanceof ConsconcElementaryTheory) {
			Theory tail =  getTailconcElementaryTheory();
			res = atermFactory.makeList(
				getHeadconcElementaryTheory().toATerm(),
				(aterm.ATermList)tail.toATerm()
				);
		}
		return res;
	}

	/**
	 * fromTerm - Convert a Term to a concElementaryTheory
	 *
	 * @return the converted List
	 */
	public static Theory fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
		// Accepts two encodings after conversion: an application named concElementaryTheory whose
		// arguments are the elements, or an ATermList. Anything else gives null.
		trm = atConv.convert(trm);

		if (trm instanceof aterm.ATermAppl) {
			aterm.ATermAppl appl = (aterm.ATermAppl) trm;
			if ("concElementaryTheory".equals(appl.getName())) {
				Theory res = EmptyconcElementaryTheory.make();
				aterm.ATerm[] array = appl.getArgumentArray();
				// Iterates backwards so prepending keeps argument order.
				for (int i = array.length-1; i>=0 ; --i) {
					ElementaryTheory elem = ElementaryTheory.fromTerm(array[i], atConv);
					res = ConsconcElementaryTheory.make(elem,res);
				}
				return res;
			}
		}

		if (trm instanceof aterm.ATermList) {
			aterm.ATermList list = (aterm.ATermList) trm;
			Theory res = EmptyconcElementaryTheory.make();
			// Builds the list reversed while walking forward, then reverses it once at the end.
			try {
				while (!list.isEmpty()) {
					ElementaryTheory elem = ElementaryTheory.fromTerm(list.getFirst(), atConv);
					res = ConsconcElementaryTheory.make(elem,res);
					list = list.getNext();
				}
			} catch (IllegalArgumentException e) {
				// the trm is not a concElementaryTheory
				return null;
			}
			return res.reverse();
		}

		return null;
	}

	/*
	 * methods from the Collection interface
	 */

	public boolean containsAll(Collection c) {
		Iterator it=c.iterator();
		while(it.hasNext()) {
			if(!contains(it.next())) {
				return false;
			}
		}
		return true;
	}

	public boolean contains(Object o) {
		Theory cur = this;
		// null is never contained. Heads, and a non-Empty end, are compared with o.equals.
		if ( o == null ) {
			return false;
		}
		if(this instanceof ConsconcElementaryTheory) {
			while (cur instanceof ConsconcElementaryTheory) {
				if ( o.equals(cur.getHeadconcElementaryTheory()) ) {
					return true;
				}
				cur = cur.getTailconcElementaryTheory();
			} 
			if (!(cur instanceof EmptyconcElementaryTheory)) {
				if ( o.equals(cur) ) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isEmpty() {
		return this.isEmptyconcElementaryTheory();
	}

	/**
	 * Walks by replacing the list field; a non-list end is returned as a final element after list
	 * is set to null, which makes hasNext false.
	 */
	public Iterator<ElementaryTheory> iterator() {
		return new Iterator<ElementaryTheory>() {
			Theory list = concElementaryTheory.this;
			public boolean hasNext() {
				return ( list != null && !list.isEmptyconcElementaryTheory());
			}

			public ElementaryTheory next() {
				if (list.isEmptyconcElementaryTheory()) {
					throw new NoSuchElementException();
				}

				if(list.isConsconcElementaryTheory()) {
					ElementaryTheory head = list.getHeadconcElementaryTheory();
					list = list.getTailconcElementaryTheory();
					return head;
				} else {
					// a variadic variable -> list is consummed
					Object res = list;
					list = null;
					return (ElementaryTheory) res;
				}
			}

			public void remove() {
				throw new UnsupportedOperationException("Not yet implemented");
			}
		};
	}

	/**
	 * add and every other mutator on the list itself throw, because nodes are immutable.
	 */
	public boolean add(ElementaryTheory o) {
		throw new UnsupportedOperationException(
			"This object "+this.getClass().getName()+" "+
			"is not mutable");
	}

	public boolean addAll(Collection<? extends ElementaryTheory> c) {
		throw new UnsupportedOperationException(
			"This object "+this.getClass().getName()+" "+
			"is not mutable");
	}

	public boolean remove(Object o) {
		throw new UnsupportedOperationException(
			"This object "+this.getClass().getName()+" "+
			"is not mutable");
	}

	public void clear() {
		throw new UnsupportedOperationException(
			"This object "+this.getClass().getName()+" "+
			"is not mutable");
	}

	public boolean removeAll(Collection c) {
		throw new UnsupportedOperationException(
			"This object "+this.getClass().getName()+" "+
			"is not mutable");
	}

	public boolean retainAll(Collection c) {
		throw new UnsupportedOperationException(
			"This object "+this.getClass().getName()+" "+
			"is not mutable");
	}

	/**
	 * Uses length, so a non-list end counts as one element.
	 */
	public int size() {
		return length();
	}

	/**
	 * Sized by length, which leaves room for one extra slot holding a non-Empty end.
	 */
	public Object[] toArray() {
		int size = length();
		Object[] array = new Object[size];
		int i=0;
	
		if(this instanceof ConsconcElementaryTheory) {
			Theory cur = this;
			while (cur instanceof ConsconcElementaryTheory) {
				ElementaryTheory elem = cur.getHeadconcElementaryTheory();
				array[i]=elem;
				cur = cur.getTailconcElementaryTheory();
				i++;
			} 
			if (!(cur instanceof EmptyconcElementaryTheory)) {
				array[i]=cur;
			}
		}

		return array;
	}

	public <T> T[] toArray(T[] array) {
		int size = length();
		// A shorter array is replaced by a new one of the same component type. A longer one gets
		// null just after the last element, as the Collection contract asks.
		if ( array.length < size ) {
			array = (T[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size);
		} else if ( array.length > size ) {
			array[size] = null;
		}

		int i=0;
	
		if(this instanceof ConsconcElementaryTheory) {
			Theory cur = this;
			while (cur instanceof ConsconcElementaryTheory) {
				ElementaryTheory elem = cur.getHeadconcElementaryTheory();
				// Unchecked cast: an element the array's component type cannot hold raises
				// ArrayStoreException.
				array[i]=(T)elem;
				cur = cur.getTailconcElementaryTheory();
				i++;
			} 
			if (!(cur instanceof EmptyconcElementaryTheory)) {
				array[i]=(T)cur;
			}
		}

		return array;
	}
	
	public Collection<ElementaryTheory> getCollection() {
		return new CollectionconcElementaryTheory(this);
	}

	@Override
	public Collection<ElementaryTheory> getCollectionconcElementaryTheory() {
		return new CollectionconcElementaryTheory(this);
	}

	/**
	 * A mutable view over an immutable list. add and clear swap the held list, and every read
	 * delegates to whichever list is current.
	 */
	private static class CollectionconcElementaryTheory implements Collection<ElementaryTheory> {

		private concElementaryTheory list;

		public concElementaryTheory getTheory() { return list; }

		public CollectionconcElementaryTheory(concElementaryTheory list) {
			this.list = list;
		}

		public boolean addAll(Collection<? extends ElementaryTheory> c) {
			boolean modified = false;
			Iterator<? extends ElementaryTheory> it=c.iterator();
			while(it.hasNext()) {
				// add is evaluated before the || so that it runs for every element even once
				// modified is true.
				modified = add(it.next()) || modified;
			}
			return modified;
		}

		public boolean contains(Object o) {
			return getTheory().contains(o);
		}

		public boolean containsAll(Collection<?> c) {
			return getTheory().containsAll(c);
		}

		public boolean equals(Object o) {
			return getTheory().equals(o);
		}

		public int hashCode() {
			return getTheory().hashCode();
		}

		public Iterator<ElementaryTheory> iterator() {
			return getTheory().iterator();
		}

		public int size(){
			return getTheory().size();
		}

		public Object[] toArray() {
			return getTheory().toArray();
		}
		
		public <T> T[] toArray(T[] array) {
			return getTheory().toArray(array);
		}

		public boolean add(ElementaryTheory o) {
			// Prepends, so adding x then y onto L gives (y,x,L...), the reverse of insertion
			// order.
			list =  ConsconcElementaryTheory.make(o,list);
			return true;
		}

		public void clear() {
			list = EmptyconcElementaryTheory.make();
		}

		public boolean isEmpty() {
			return list.isEmptyconcElementaryTheory();
		}

		public boolean remove(Object o) {
			throw new UnsupportedOperationException("Not yet implemented");
		}

		public boolean removeAll(Collection<?> c) {
			throw new UnsupportedOperationException("Not yet implemented");
		}

		public boolean retainAll(Collection<?> c) {
			throw new UnsupportedOperationException("Not yet implemented");
		}
	}
	
}
