/*
 * Keeps an immutable int list that acts both as a Path and as a read-only Collection<Integer>.
 * Path arithmetic turns this list into a Position with Position.makeFromPath, lets Position do the
 * work, and make copies the canonical answer back into cells. getCanonicalPath repeatedly deletes
 * an adjacent pair x, -x, using the private list helpers at the bottom, which copy cells rather
 * than change them. Collection mutators throw, while getCollection hands out a view that rebinds
 * its own field. A cons tail that is neither cons nor empty is treated as one extra element by
 * contains, iterator and toArray.
 */
package tom.library.adt.bytecode.types.instructionlist;

import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.library.adt.bytecode.types.InstructionList;
import tom.library.sl.Path;
import tom.library.sl.Position;
import tom.library.utils.ATermConverter;

public abstract class PathInstructionList extends tom.library.adt.bytecode.types.InstructionList implements Collection<Integer>, Path {

			/**
			 * The result comes from make, so it is already canonical and this list is left as it
			 * was; inverse and sub below follow the same route.
			 */
			public Path add(Path p) {
			Position pp = Position.makeFromPath(this);
			return make(pp.add(p));
		}

		public Path inverse() {
			Position pp = Position.makeFromPath(this);
			return make(pp.inverse());
		}

		public Path sub(Path p) {
			Position pp = Position.makeFromPath(this);
			return make(pp.sub(p));
		}

		public int getHead() {
			return getHeadPathInstructionList();
		}

		/**
		 * The cast needs the tail to implement Path as well, or it fails with ClassCastException.
		 */
		public Path getTail() {
			return (Path) getTailPathInstructionList();
		}

		/**
		 * Only Cons and Empty lists are scanned; a cursor end walks the cells, and when its head
		 * equals the negated head of the next cell, the cells before end (via getSlice) are joined
		 * to the cells after the pair and the shorter list is canonicalised again. When end
		 * reaches the empty list it is reset to this, which ends the loop through the reference
		 * test, and this is returned. Example: [1,2,-2,3] matches at 2,-2 and gives [1,3]; for
		 * [1,2,-2,-1] the recursion then also removes 1,-1. A pair 0,0 is removed too.
		 */
		public Path getCanonicalPath() {if (isSortInstructionList(this)) {if (isFunSymPathInstructionList(this)) {{tom.library.adt.bytecode.types.InstructionList  end=this;
do {if (!isEmptyPathInstructionListInstructionList(end)) {tom.library.adt.bytecode.types.InstructionList  term=end; {tom.library.adt.bytecode.types.InstructionList  next = getTailPathInstructionListInstructionList(term);if (!isEmptyPathInstructionListInstructionList(next)) {{int  first = getHeadPathInstructionListInstructionList(term);if (first == -getHeadPathInstructionListInstructionList(next)) {{tom.library.adt.bytecode.types.InstructionList  rest = getTailPathInstructionListInstructionList(next); return ((Path) (appendListPathInstructionList(getSlicePathInstructionList(this,end,emptyListPathInstructionList()),appendListPathInstructionList(rest,emptyListPathInstructionList())))).getCanonicalPath();}}}}}}if (isEmptyPathInstructionListInstructionList(end)) { end = this; } else {end = getTailPathInstructionListInstructionList(end); }} while (!(equalTermInstructionList(end,this))); }}}{return this;}}

		/**
		 * Adds i at the back: the cells of this are copied and the new cell ends the list.
		 */
		public Path conc(int i) {tom.library.adt.bytecode.types.InstructionList  copy =  appendListPathInstructionList(this,consListPathInstructionList(i,emptyListPathInstructionList())); return ((Path) (copy));}

		/**
		 * Each getTail result is used as a Path, and length() is read again on every loop test;
		 * [4,7] gives {4,7}.
		 */
		public int[] toIntArray() {int[] res = new int[length()];
Path p=this;
for(int i=0;i<length();i++) {res[i] = p.getHead();p=p.getTail();}
return res;}

	/*
	  Translate a path into an internal data structure
	 */
	public static PathInstructionList make(Path path) {tom.library.adt.bytecode.types.InstructionList  ref = emptyListPathInstructionList();
// Canonicalising first means the copy holds no adjacent x, -x pair; each head is appended at the
// back, so cell order matches path order.
Path pp = path.getCanonicalPath();
int size = pp.length();
for(int i=0 ; i<size ; i++) {ref = appendListPathInstructionList(ref,consListPathInstructionList(pp.getHead(),emptyListPathInstructionList()));pp = pp.getTail();}
return (PathInstructionList)ref;}

	/**
	 * p may be any Path; both sides go through Position, so the ordering is the one
	 * Position.compare defines.
	 */
	public int compare(Path p) {
		Position p1 = Position.makeFromPath(this);
		Position p2 = Position.makeFromPath(p);
		return p1.compare(p2);
	}

    /**
     * Recurses once per cell. A cons whose tail is not a PathInstructionList counts as 2, its head
     * plus the tail as one element; empty and any other form give 0.
     */
    public int length() {  InstructionList  self = this;if (self.isConsPathInstructionList() ) {InstructionList  tl = self.getTailPathInstructionList() ;if (tl instanceof PathInstructionList) {{PathInstructionList  l = ((PathInstructionList)tl);return 1 + (int)l.length();}}{return 2;}}if (self.isEmptyPathInstructionList() ) {return 0;}
// fromArray walks the array from its end so that the list keeps array order: [4,5] gives
// Cons(4,Cons(5,Empty)). reverse prepends each head to an accumulator and returns this when empty.
// append rebuilds every cell up to the end and puts the element just before a foreign tail.
// toStringBuilder prints, for example, PathInstructionList(1,2,3).
return 0;}public static  InstructionList  fromArray(int[] array) { InstructionList  res = tom.library.adt.bytecode.types.instructionlist.EmptyPathInstructionList.make();for(int i = array.length; i>0;) { res = tom.library.adt.bytecode.types.instructionlist.ConsPathInstructionList.make(array[--i],res);}return res;}public  InstructionList  reverse() {  InstructionList  self = this;if (self.isConsPathInstructionList() ) { InstructionList  rev =  tom.library.adt.bytecode.types.instructionlist.EmptyPathInstructionList.make();{ InstructionList  cur = this;while (cur.isConsPathInstructionList()) { rev = tom.library.adt.bytecode.types.instructionlist.ConsPathInstructionList.make(cur.getHeadPathInstructionList(),rev);cur = cur.getTailPathInstructionList();}}return rev;}return this;}public  InstructionList  append(int element) {  InstructionList  self = this;if (self.isConsPathInstructionList() ) {InstructionList  tl = self.getTailPathInstructionList() ;if (tl instanceof PathInstructionList) {{PathInstructionList  l =(PathInstructionList)tl;return  tom.library.adt.bytecode.types.instructionlist.ConsPathInstructionList.make(this.getHeadPathInstructionList(),l.append(element));}}{return  tom.library.adt.bytecode.types.instructionlist.ConsPathInstructionList.make(this.getHeadPathInstructionList(),tom.library.adt.bytecode.types.instructionlist.ConsPathInstructionList.make(element,tl));}}return  tom.library.adt.bytecode.types.instructionlist.ConsPathInstructionList.make(element,this);}public void toStringBuilder(java.lang.StringBuilder buffer) {buffer.append("PathInstructionList(");{ InstructionList  self = this;if (self.isConsPathInstructionList() ) { InstructionList  cur = this;while (cur.isConsPathInstructionList()) { int elem = cur.getHeadPathInstructionList();cur = cur.getTailPathInstructionList();buffer.append(elem);if(cur.isConsPathInstructionList()) {buffer.append(",");}}if(!(cur.isEmptyPathInstructionList())) {buffer.append(",");cur.toStringBuilder(buffer);}}}buffer.append(")");}

  /**
   * A cons builds an ATerm list of its int head followed by its tail's toATerm, which must
   * therefore be an ATermList; anything that is not a cons gives the empty ATerm list, so [1,2]
   * gives [1,2].
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = atermFactory.makeList();
    { InstructionList  self = this;if (self.isConsPathInstructionList() ) { InstructionList  tail = self.getTailPathInstructionList() ;
         res = atermFactory.makeList(atermFactory.makeInt(getHeadPathInstructionList()), (ATermList) tail.toATerm());
    }}
    return res;
  }

  /**
   * The converter runs before any test, so it may rewrite the term into one of the two accepted
   * shapes; any other term, or an application with another name, gives null.
   */
  public static  InstructionList  fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if ("PathInstructionList".equals(appl.getName()) ) {
         InstructionList  res =  tom.library.adt.bytecode.types.instructionlist.EmptyPathInstructionList.make();
        {aterm.ATerm[] array = appl.getArgumentArray();
// Walking arguments from last to first and prepending keeps their order: PathInstructionList(1,2)
// builds Cons(2,Empty) and then Cons(1,Cons(2,Empty)).
for(int i = array.length-1; i>=0;) { int elem = convertATermToInt(array[i], atConv); res = tom.library.adt.bytecode.types.instructionlist.ConsPathInstructionList.make(elem,res); i--;}
return res;}
      }
    }

    if (trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
       InstructionList  res =  tom.library.adt.bytecode.types.instructionlist.EmptyPathInstructionList.make();
      try {
        while (!list.isEmpty()) {
          int elem = convertATermToInt(list.getFirst(), atConv);
          // Prepending reverses the order, which the reverse() below undoes: [1,2] becomes [2,1]
          // and then [1,2].
          res = tom.library.adt.bytecode.types.instructionlist.ConsPathInstructionList.make(elem,res);
          list = list.getNext();
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }

    return null;
  }

	/**
	 * Stops at the first element not found; an empty c gives true.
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
	 * Each int head is boxed to Integer before equals, so only an Integer argument can match: Long
	 * 1L is not found in [1]. Null is rejected up front, and a tail that is neither cons nor empty
	 * is compared as a whole object.
	 */
	public boolean contains( Object o ) {tom.library.adt.bytecode.types.InstructionList  cur = this;if (o == null)return false;
if(cur.isConsPathInstructionList()) {while(cur.isConsPathInstructionList()) {if(o.equals(cur.getHeadPathInstructionList())) {return true;}cur = cur.getTailPathInstructionList();}if(!(cur.isEmptyPathInstructionList())) {if(o.equals(cur)) {return true;}}}return false;}public boolean isEmpty() {return isEmptyPathInstructionList();}

	public Iterator<java.lang.Integer> iterator() {
		return new Iterator<java.lang.Integer>() {
			  // The cursor moves from tail to tail and is set to null after a non-cons, non-empty
			  // tail has been yielded, which makes hasNext false.
			  tom.library.adt.bytecode.types.InstructionList  list = PathInstructionList.this;

			public boolean hasNext() {
				return list != null && !list.isEmptyPathInstructionList();
			}

			public java.lang.Integer next() {
				if(list.isEmptyPathInstructionList()) {
					throw new NoSuchElementException();
				}
				// A cons yields its head and advances; otherwise the remaining tail object itself
				// is the last element, cast to Integer, so a tail that is not an Integer throws
				// ClassCastException.
				if(list.isConsPathInstructionList()) {int  head = list.getHeadPathInstructionList();list = list.getTailPathInstructionList();return head;}java.lang.Object  res = list;list = null;return (java.lang.Integer)res;}

			public void remove() {
				throw new UnsupportedOperationException("Not yet implemented");
			}

		};
	}

	/**
	 * Every mutator here throws; getCollection gives a view that can grow.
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

	public java.lang.Object[] toArray() {tom.library.adt.bytecode.types.InstructionList  cur = this;
// The size comes from length, so a non-empty, non-cons tail gets the last slot, after the heads.
int size = length();
java.lang.Object[] array = new java.lang.Object[size];
int i = 0;
if(cur.isConsPathInstructionList()) {while(cur.isConsPathInstructionList()) {java.lang.Integer elem = cur.getHeadPathInstructionList();array[i] = elem;cur = cur.getTailPathInstructionList();i++;}if(!(cur.isEmptyPathInstructionList())) {array[i] = (java.lang.Object)cur;}}return array;}public<T extends Object> T[] toArray(T[] array){tom.library.adt.bytecode.types.InstructionList  cur = this;
int size = length();
// A too-short array is replaced by a new one of the same component type; a longer one gets null
// just after the last element, so a length-5 array for [1,2,3] gets null at index 3 and keeps
// index 4.
if(array.length<size) {array = (T[])Array.newInstance(array.getClass().getComponentType(), size);} else if(array.length>size) {array[size] = null;}int i = 0;
// Each getCollection call wraps this list in a fresh view; separate views do not see each other's
// changes.
if(cur.isConsPathInstructionList()) {while(cur.isConsPathInstructionList()) {java.lang.Integer elem = cur.getHeadPathInstructionList();array[i] = (T) elem;cur = cur.getTailPathInstructionList();i++;}if(!(cur.isEmptyPathInstructionList())) {array[i] = (T)cur;}}return array;}public java.util.Collection<java.lang.Integer> getCollection() {
		return new CollectionPathInstructionList(this);
	}

	public java.util.Collection<java.lang.Integer> getCollectionPathInstructionList() {
		return new CollectionPathInstructionList(this);
	}

	/**
	 * Mutable view over an immutable list: changes rebind the field, and getInstructionList
	 * returns the current list.
	 */
	private static class CollectionPathInstructionList implements java.util.Collection<java.lang.Integer> {

		/*
		* elements of this Collection are added at the beginning of the list
		*/
		private PathInstructionList list;

		/**
		 * Returns the list left by the last add or clear; the list given to the constructor is
		 * never altered.
		 */
		public PathInstructionList getInstructionList() {
			return list;
		}

		public CollectionPathInstructionList(PathInstructionList list) {
			this.list = list;
		}

		/**
		 * add runs before the || so that no element is skipped once modified is true; add always
		 * returns true, so the result is true when c has any element. Adding 1 then 2 to [3] gives
		 * [2,1,3].
		 */
		public boolean addAll( java.util.Collection<? extends java.lang.Integer> c) {
			boolean modified = false;
			Iterator<? extends java.lang.Integer> it = c.iterator();
			while(it.hasNext()) {
				modified = add(it.next()) || modified;
			}
			return modified;
		}

		/**
		 * The reading methods go through getInstructionList on each call, so they see the list
		 * after earlier adds or a clear.
		 */
		public boolean contains( java.lang.Object o ) {
			return getInstructionList().contains(o);
		}

		public boolean containsAll( java.util.Collection<?> c) {
			return getInstructionList().containsAll(c);
		}

		public boolean equals( java.lang.Object o ) {
			return getInstructionList().equals(o);
		}

		public int hashCode() {
			return getInstructionList().hashCode();
		}

		public Iterator<java.lang.Integer> iterator() {
			return getInstructionList().iterator();
		}

		public int size() {
			return getInstructionList().size();
		}

		public java.lang.Object[] toArray() {
			return getInstructionList().toArray();
		}
		
		public<T extends Object> T[] toArray(T[] array) {
			return getInstructionList().toArray(array);
		}

		/**
		 * Builds a new cell in front of the current list and rebinds the field; the previous list
		 * object keeps its elements.
		 */
		public boolean add(java.lang.Integer o) {
			list = ConsPathInstructionList.make(o,list);
			return true;
		}

		public void clear() {
			list = EmptyPathInstructionList.make();
		}

		public boolean isEmpty() {
			return list.isEmptyPathInstructionList();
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
	 * Reference equality; getCanonicalPath uses it to see the cursor come back to the start.
	 */
	private static  boolean equalTermInstructionList( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortInstructionList(java.lang.Object t) {return t instanceof InstructionList;}
	private static  boolean isFunSymPathInstructionList( tom.library.adt.bytecode.types.InstructionList  t) {return  (    (t instanceof tom.library.adt.bytecode.types.instructionlist.ConsPathInstructionList)    || (t instanceof tom.library.adt.bytecode.types.instructionlist.EmptyPathInstructionList)     );}
	private static  InstructionList  emptyListPathInstructionList() {return  tom.library.adt.bytecode.types.instructionlist.EmptyPathInstructionList.make();}
	private static  InstructionList  consListPathInstructionList(int e, tom.library.adt.bytecode.types.InstructionList  l) {return  tom.library.adt.bytecode.types.instructionlist.ConsPathInstructionList.make(e,l);}
	private static int getHeadPathInstructionListInstructionList( tom.library.adt.bytecode.types.InstructionList  l) {return l.getHeadPathInstructionList();}
	private static  InstructionList  getTailPathInstructionListInstructionList( tom.library.adt.bytecode.types.InstructionList  l) {return l.getTailPathInstructionList();}
	private static boolean isEmptyPathInstructionListInstructionList( tom.library.adt.bytecode.types.InstructionList  l) {return l.isEmptyPathInstructionList();}
	/**
	 * If either side is empty the other is returned as is; otherwise each cell of l1 is copied and
	 * l2 is reused as the tail, so [1,2] and [3] give Cons(1,Cons(2,[3])) sharing the [3] cell.
	 */
	private static  InstructionList  appendListPathInstructionList( tom.library.adt.bytecode.types.InstructionList  l1, tom.library.adt.bytecode.types.InstructionList  l2) {if(l1.isEmptyPathInstructionList()) {return l2;} else if(l2.isEmptyPathInstructionList()) {return l1;} else if(l1.getTailPathInstructionList().isEmptyPathInstructionList()) {return  tom.library.adt.bytecode.types.instructionlist.ConsPathInstructionList.make(l1.getHeadPathInstructionList(),l2);} else {return  tom.library.adt.bytecode.types.instructionlist.ConsPathInstructionList.make(l1.getHeadPathInstructionList(),appendListPathInstructionList(l1.getTailPathInstructionList(),l2));}}
	/**
	 * Copies cells from begin up to but not including end and puts tail after them; when end and
	 * tail are the same empty list, begin is returned uncopied. Example: begin [1,2,-2,3], end at
	 * its second cell, tail empty gives [1].
	 */
	private static  InstructionList  getSlicePathInstructionList( tom.library.adt.bytecode.types.InstructionList  begin,  InstructionList  end,  InstructionList  tail) { if(begin==end) {return tail;}  else if(end==tail && (end.isEmptyPathInstructionList() || end==emptyListPathInstructionList())) {return begin;} else {return tom.library.adt.bytecode.types.instructionlist.ConsPathInstructionList.make(begin.getHeadPathInstructionList(),getSlicePathInstructionList(begin.getTailPathInstructionList(),end,tail));} }
}
