/*
 * Represents a path as an immutable list of int steps, made of ConsPathAccessList and
 * EmptyPathAccessList cells, usable both as a Path and as a read-only Collection<Integer>. Path
 * arithmetic converts the list to a Position with Position.makeFromPath, computes there, and make
 * turns the result back into cells after canonicalizing it. getCanonicalPath removes adjacent
 * steps that cancel each other, using the private list helpers at the end of the class, which
 * compare cells by identity. toATerm and fromTerm map to and from an ATerm list of ints, and
 * getCollection returns a wrapper whose add and clear rebind it to new lists.
 */
package tom.library.adt.bytecode.types.accesslist;

import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.library.adt.bytecode.types.AccessList;
import tom.library.sl.Path;
import tom.library.sl.Position;
import tom.library.utils.ATermConverter;

public abstract class PathAccessList extends tom.library.adt.bytecode.types.AccessList implements Collection<Integer>, Path {

			/**
			 * Builds the combination in Position form and rebuilds it with make, so the returned
			 * path is already canonical.
			 */
			public Path add(Path p) {
			Position pp = Position.makeFromPath(this);
			return make(pp.add(p));
		}

		/**
		 * Same round trip as add: the inverse is computed on the Position and rebuilt through
		 * make.
		 */
		public Path inverse() {
			Position pp = Position.makeFromPath(this);
			return make(pp.inverse());
		}

		/**
		 * Delegates to Position.sub, then rebuilds through make, which cancels any opposite steps
		 * the result contains.
		 */
		public Path sub(Path p) {
			Position pp = Position.makeFromPath(this);
			return make(pp.sub(p));
		}

		/**
		 * Returns the int in the first cell; getTail returns the remaining cells cast to Path.
		 */
		public int getHead() {
			return getHeadPathAccessList();
		}

		public Path getTail() {
			return (Path) getTailPathAccessList();
		}

		/**
		 * Only ConsPathAccessList and EmptyPathAccessList receivers are rewritten; other lists are
		 * returned as they are. The method searches for one adjacent pair of opposite steps,
		 * removes it, and canonicalizes the shorter list again until no pair is left.
		 */
		public Path getCanonicalPath() {if (isSortAccessList(this)) {if (isFunSymPathAccessList(this)) {{tom.library.adt.bytecode.types.AccessList  end=this;
// end walks the cells once: at each cell whose head is the negation of the next head, the cells
// before it (getSlice up to end) are joined with the cells after the pair. For [1,2,-2,3], at the
// cell holding 2 the slice gives [1] and rest gives [3], so the recursion runs on [1,3]; when end
// reaches the empty cell it is reset to this and the identity test ends the loop.
do {if (!isEmptyPathAccessListAccessList(end)) {tom.library.adt.bytecode.types.AccessList  term=end; {tom.library.adt.bytecode.types.AccessList  next = getTailPathAccessListAccessList(term);if (!isEmptyPathAccessListAccessList(next)) {{int  first = getHeadPathAccessListAccessList(term);if (first == -getHeadPathAccessListAccessList(next)) {{tom.library.adt.bytecode.types.AccessList  rest = getTailPathAccessListAccessList(next); return ((Path) (appendListPathAccessList(getSlicePathAccessList(this,end,emptyListPathAccessList()),appendListPathAccessList(rest,emptyListPathAccessList())))).getCanonicalPath();}}}}}}if (isEmptyPathAccessListAccessList(end)) { end = this; } else {end = getTailPathAccessListAccessList(end); }} while (!(equalTermAccessList(end,this))); }}}{return this;}}

		/**
		 * Adds i at the back: the cells of this are copied and the new cell ends the list.
		 */
		public Path conc(int i) {tom.library.adt.bytecode.types.AccessList  copy =  appendListPathAccessList(this,consListPathAccessList(i,emptyListPathAccessList())); return ((Path) (copy));}

		/**
		 * Fills the array by calling getHead and getTail length() times, so [3,-1] gives {3,-1};
		 * an empty path gives an empty array.
		 */
		public int[] toIntArray() {int[] res = new int[length()];
Path p=this;
for(int i=0;i<length();i++) {res[i] = p.getHead();p=p.getTail();}
return res;}

	/*
	  Translate a path into an internal data structure
	 */
	public static PathAccessList make(Path path) {tom.library.adt.bytecode.types.AccessList  ref = emptyListPathAccessList();
// The input is canonicalized first, so make never keeps a pair of adjacent opposite steps.
Path pp = path.getCanonicalPath();
int size = pp.length();
// Each pass appends one step at the back by copying the cells built so far, which keeps path
// order: path 1,2 gives [1], then [1,2].
for(int i=0 ; i<size ; i++) {ref = appendListPathAccessList(ref,consListPathAccessList(pp.getHead(),emptyListPathAccessList()));pp = pp.getTail();}
return (PathAccessList)ref;}

	/**
	 * The order is whatever Position.compare gives for the two paths converted to Positions.
	 */
	public int compare(Path p) {
		Position p1 = Position.makeFromPath(this);
		Position p2 = Position.makeFromPath(p);
		return p1.compare(p2);
	}

    /**
     * Adds one per cons cell; a tail that is not a PathAccessList counts as one element, so head
     * plus tail gives 2, and the empty cell or any other variant gives 0.
     */
    public int length() {  AccessList  self = this;if (self.isConsPathAccessList() ) {AccessList  tl = self.getTailPathAccessList() ;if (tl instanceof PathAccessList) {{PathAccessList  l = ((PathAccessList)tl);return 1 + (int)l.length();}}{return 2;}}if (self.isEmptyPathAccessList() ) {return 0;}
// fromArray walks the array from its end so that the list keeps array order: [4,5] gives
// Cons(4,Cons(5,Empty)). reverse prepends each head to an accumulator and returns this when empty.
// append rebuilds every cell up to the end and puts the element just before a foreign tail.
// toStringBuilder prints, for example, PathAccessList(1,2,3).
return 0;}public static  AccessList  fromArray(int[] array) { AccessList  res = tom.library.adt.bytecode.types.accesslist.EmptyPathAccessList.make();for(int i = array.length; i>0;) { res = tom.library.adt.bytecode.types.accesslist.ConsPathAccessList.make(array[--i],res);}return res;}public  AccessList  reverse() {  AccessList  self = this;if (self.isConsPathAccessList() ) { AccessList  rev =  tom.library.adt.bytecode.types.accesslist.EmptyPathAccessList.make();{ AccessList  cur = this;while (cur.isConsPathAccessList()) { rev = tom.library.adt.bytecode.types.accesslist.ConsPathAccessList.make(cur.getHeadPathAccessList(),rev);cur = cur.getTailPathAccessList();}}return rev;}return this;}public  AccessList  append(int element) {  AccessList  self = this;if (self.isConsPathAccessList() ) {AccessList  tl = self.getTailPathAccessList() ;if (tl instanceof PathAccessList) {{PathAccessList  l =(PathAccessList)tl;return  tom.library.adt.bytecode.types.accesslist.ConsPathAccessList.make(this.getHeadPathAccessList(),l.append(element));}}{return  tom.library.adt.bytecode.types.accesslist.ConsPathAccessList.make(this.getHeadPathAccessList(),tom.library.adt.bytecode.types.accesslist.ConsPathAccessList.make(element,tl));}}return  tom.library.adt.bytecode.types.accesslist.ConsPathAccessList.make(element,this);}public void toStringBuilder(java.lang.StringBuilder buffer) {buffer.append("PathAccessList(");{ AccessList  self = this;if (self.isConsPathAccessList() ) { AccessList  cur = this;while (cur.isConsPathAccessList()) { int elem = cur.getHeadPathAccessList();cur = cur.getTailPathAccessList();buffer.append(elem);if(cur.isConsPathAccessList()) {buffer.append(",");}}if(!(cur.isEmptyPathAccessList())) {buffer.append(",");cur.toStringBuilder(buffer);}}}buffer.append(")");}

  /**
   * Empty lists give an empty ATerm list; a cons prepends its head as an ATerm int to the tail's
   * ATerm, recursing down the cells, so [1,2] becomes the ATerm list [1,2].
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = atermFactory.makeList();
    { AccessList  self = this;if (self.isConsPathAccessList() ) { AccessList  tail = self.getTailPathAccessList() ;
         res = atermFactory.makeList(atermFactory.makeInt(getHeadPathAccessList()), (ATermList) tail.toATerm());
    }}
    return res;
  }

  public static  AccessList  fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    // The converter runs before the two accepted shapes are tested.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if ("PathAccessList".equals(appl.getName()) ) {
         AccessList  res =  tom.library.adt.bytecode.types.accesslist.EmptyPathAccessList.make();
        {aterm.ATerm[] array = appl.getArgumentArray();
// Arguments are read from last to first and prepended, so their order is kept; here an
// IllegalArgumentException from converting an element reaches the caller, unlike in the list
// branch.
for(int i = array.length-1; i>=0;) { int elem = convertATermToInt(array[i], atConv); res = tom.library.adt.bytecode.types.accesslist.ConsPathAccessList.make(elem,res); i--;}
return res;}
      }
    }

    if (trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
       AccessList  res =  tom.library.adt.bytecode.types.accesslist.EmptyPathAccessList.make();
      try {
        // Elements are prepended while reading front to back and the list is reversed at the end;
        // an IllegalArgumentException from any element gives null.
        while (!list.isEmpty()) {
          int elem = convertATermToInt(list.getFirst(), atConv);
          res = tom.library.adt.bytecode.types.accesslist.ConsPathAccessList.make(elem,res);
          list = list.getNext();
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }

    // Any other term shape gives null.
    return null;
  }

	/**
	 * Stops at the first element not found; an empty collection gives true.
	 */
	public boolean containsAll(Collection c) {
		Iterator it = c.iterator();
		while(it.hasNext()) {
			if(!contains(it.next())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Each int head is boxed to Integer before o.equals is called, so only an Integer of the same
	 * value matches; a final non-empty, non-cons tail is compared as a whole, and null gives
	 * false.
	 */
	public boolean contains( Object o ) {tom.library.adt.bytecode.types.AccessList  cur = this;if (o == null)return false;
if(cur.isConsPathAccessList()) {while(cur.isConsPathAccessList()) {if(o.equals(cur.getHeadPathAccessList())) {return true;}cur = cur.getTailPathAccessList();}if(!(cur.isEmptyPathAccessList())) {if(o.equals(cur)) {return true;}}}return false;}public boolean isEmpty() {return isEmptyPathAccessList();}

	public Iterator<java.lang.Integer> iterator() {
		return new Iterator<java.lang.Integer>() {
			  tom.library.adt.bytecode.types.AccessList  list = PathAccessList.this;

			public boolean hasNext() {
				// list becomes null after a final non-cons tail has been returned, which ends the
				// iteration.
				return list != null && !list.isEmptyPathAccessList();
			}

			public java.lang.Integer next() {
				if(list.isEmptyPathAccessList()) {
					throw new NoSuchElementException();
				}
				// For a cons the head is returned and the cursor moves to the tail; otherwise the
				// remaining cell itself is returned as the last element and the cursor is set to
				// null.
				if(list.isConsPathAccessList()) {int  head = list.getHeadPathAccessList();list = list.getTailPathAccessList();return head;}java.lang.Object  res = list;list = null;return (java.lang.Integer)res;}

			public void remove() {
				throw new UnsupportedOperationException("Not yet implemented");
			}

		};
	}

	/**
	 * Every mutator here throws UnsupportedOperationException; getCollection gives a view that can
	 * be changed.
	 */
	public boolean add(java.lang.Integer o) {
		throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
	}

	public boolean addAll( Collection<? extends java.lang.Integer> c) {
		throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
	}

	public boolean remove(Object o) {
		throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
	}

	public void clear() {
		throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
	}

	public boolean removeAll( Collection c) {
		throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
	}

	public boolean retainAll( Collection c) {
		throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
	}

	public int size() {
		return length();
	}

	/**
	 * Sized by length, filled with boxed heads in list order, with a final non-empty, non-cons
	 * tail in the last slot.
	 */
	public java.lang.Object[] toArray() {tom.library.adt.bytecode.types.AccessList  cur = this;
int size = length();
java.lang.Object[] array = new java.lang.Object[size];
int i = 0;
if(cur.isConsPathAccessList()) {while(cur.isConsPathAccessList()) {java.lang.Integer elem = cur.getHeadPathAccessList();array[i] = elem;cur = cur.getTailPathAccessList();i++;}if(!(cur.isEmptyPathAccessList())) {array[i] = (java.lang.Object)cur;}}return array;}public<T extends Object> T[] toArray(T[] array){tom.library.adt.bytecode.types.AccessList  cur = this;
int size = length();
// A too-short array is replaced by a new one of the same component type; a longer one has the slot
// just past the last element set to null.
if(array.length<size) {array = (T[])Array.newInstance(array.getClass().getComponentType(), size);} else if(array.length>size) {array[size] = null;}int i = 0;
// Each call builds a new wrapper starting from this list, so changes through it never affect this
// list.
if(cur.isConsPathAccessList()) {while(cur.isConsPathAccessList()) {java.lang.Integer elem = cur.getHeadPathAccessList();array[i] = (T) elem;cur = cur.getTailPathAccessList();i++;}if(!(cur.isEmptyPathAccessList())) {array[i] = (T)cur;}}return array;}public java.util.Collection<java.lang.Integer> getCollection() {
		return new CollectionPathAccessList(this);
	}

	public java.util.Collection<java.lang.Integer> getCollectionPathAccessList() {
		return new CollectionPathAccessList(this);
	}

	/**
	 * Mutable view over an immutable list: changes rebind the field, and getAccessList
	 * returns the current list.
	 */
	private static class CollectionPathAccessList implements java.util.Collection<java.lang.Integer> {

		/*
		* elements of this Collection are added at the beginning of the list
		*/
		private PathAccessList list;

		public PathAccessList getAccessList() {
			return list;
		}

		public CollectionPathAccessList(PathAccessList list) {
			this.list = list;
		}

		/**
		 * Adds in iteration order and each add prepends, so adding [1,2] to an empty wrapper
		 * leaves [2,1]; returns true for any non-empty c and false for an empty one.
		 */
		public boolean addAll( java.util.Collection<? extends java.lang.Integer> c) {
			boolean modified = false;
			Iterator<? extends java.lang.Integer> it = c.iterator();
			while(it.hasNext()) {
				modified = add(it.next()) || modified;
			}
			return modified;
		}

		public boolean contains( java.lang.Object o ) {
			return getAccessList().contains(o);
		}

		public boolean containsAll( java.util.Collection<?> c) {
			return getAccessList().containsAll(c);
		}

		/**
		 * Delegates to the list held at call time, so the result changes after add or clear.
		 */
		public boolean equals( java.lang.Object o ) {
			return getAccessList().equals(o);
		}

		public int hashCode() {
			return getAccessList().hashCode();
		}

		public Iterator<java.lang.Integer> iterator() {
			return getAccessList().iterator();
		}

		public int size() {
			return getAccessList().size();
		}

		public java.lang.Object[] toArray() {
			return getAccessList().toArray();
		}
		
		public<T extends Object> T[] toArray(T[] array) {
			return getAccessList().toArray(array);
		}

		/**
		 * Prepends without a duplicate check and always reports a change.
		 */
		public boolean add(java.lang.Integer o) {
			list = ConsPathAccessList.make(o,list);
			return true;
		}

		public void clear() {
			// Rebinds to the empty list; lists handed out earlier are unaffected.
			list = EmptyPathAccessList.make();
		}

		public boolean isEmpty() {
			return list.isEmptyPathAccessList();
		}

		public boolean remove( Object o ) {
			throw new UnsupportedOperationException("Not yet implemented");
		}

		public boolean removeAll( java.util.Collection<?> c) {
			throw new UnsupportedOperationException("Not yet implemented");
		}

		public boolean retainAll( java.util.Collection<?> c) {
			throw new UnsupportedOperationException("Not yet implemented");
		}

	}

    

	/**
	 * Compares by reference, which getCanonicalPath relies on to stop when end comes back to this
	 * and getSlice relies on to find end.
	 */
	private static  boolean equalTermAccessList( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortAccessList(java.lang.Object t) {return t instanceof AccessList;}
	/**
	 * True only for the two path cell classes, which limits getCanonicalPath to them.
	 */
	private static  boolean isFunSymPathAccessList( tom.library.adt.bytecode.types.AccessList  t) {return  (    (t instanceof tom.library.adt.bytecode.types.accesslist.ConsPathAccessList)    || (t instanceof tom.library.adt.bytecode.types.accesslist.EmptyPathAccessList)     );}
	private static  AccessList  emptyListPathAccessList() {return  tom.library.adt.bytecode.types.accesslist.EmptyPathAccessList.make();}
	private static  AccessList  consListPathAccessList(int e, tom.library.adt.bytecode.types.AccessList  l) {return  tom.library.adt.bytecode.types.accesslist.ConsPathAccessList.make(e,l);}
	private static int getHeadPathAccessListAccessList( tom.library.adt.bytecode.types.AccessList  l) {return l.getHeadPathAccessList();}
	private static  AccessList  getTailPathAccessListAccessList( tom.library.adt.bytecode.types.AccessList  l) {return l.getTailPathAccessList();}
	private static boolean isEmptyPathAccessListAccessList( tom.library.adt.bytecode.types.AccessList  l) {return l.isEmptyPathAccessList();}
	/**
	 * Returns l2 when l1 is empty and l1 itself when l2 is empty; otherwise copies l1's cells and
	 * attaches l2 after the last one, so [1,2] with [3] gives Cons(1,Cons(2,[3])).
	 */
	private static  AccessList  appendListPathAccessList( tom.library.adt.bytecode.types.AccessList  l1, tom.library.adt.bytecode.types.AccessList  l2) {if(l1.isEmptyPathAccessList()) {return l2;} else if(l2.isEmptyPathAccessList()) {return l1;} else if(l1.getTailPathAccessList().isEmptyPathAccessList()) {return  tom.library.adt.bytecode.types.accesslist.ConsPathAccessList.make(l1.getHeadPathAccessList(),l2);} else {return  tom.library.adt.bytecode.types.accesslist.ConsPathAccessList.make(l1.getHeadPathAccessList(),appendListPathAccessList(l1.getTailPathAccessList(),l2));}}
	/**
	 * Copies the cells from begin up to, but not including, the cell identical to end, then
	 * attaches tail; with begin [1,2,-2,3], end at the cell holding 2 and an empty tail it returns
	 * [1]. When end is the same object as tail and is empty, begin is returned whole without
	 * copying.
	 */
	private static  AccessList  getSlicePathAccessList( tom.library.adt.bytecode.types.AccessList  begin,  AccessList  end,  AccessList  tail) { if(begin==end) {return tail;}  else if(end==tail && (end.isEmptyPathAccessList() || end==emptyListPathAccessList())) {return begin;} else {return tom.library.adt.bytecode.types.accesslist.ConsPathAccessList.make(begin.getHeadPathAccessList(),getSlicePathAccessList(begin.getTailPathAccessList(),end,tail));} }
}
