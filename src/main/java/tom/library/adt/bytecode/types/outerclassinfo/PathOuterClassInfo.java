/*
 * Lets an immutable cons list of ints act as a Path and as a read-only Collection<Integer>. The
 * Path operations add, sub, inverse and compare go through Position.makeFromPath, and results are
 * turned back into a list by make, which canonicalises the path and then appends its values one
 * cell at a time. getCanonicalPath strips neighbouring values that are opposites, relying on the
 * private append and slice helpers at the bottom of the class. Mutating Collection methods throw,
 * and getCollection returns a separate wrapper that changes only by rebinding its own list field.
 * ATerm conversion in both directions preserves element order.
 */
package tom.library.adt.bytecode.types.outerclassinfo;

import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.library.adt.bytecode.types.OuterClassInfo;
import tom.library.sl.Path;
import tom.library.sl.Position;
import tom.library.utils.ATermConverter;

/**
 * When a Cons cell's tail is not a PathOuterClassInfo, that tail counts as one more element:
 * length adds one for it, while contains, toArray and the iterator compare, store or return the
 * tail object itself.
 */
public abstract class PathOuterClassInfo extends tom.library.adt.bytecode.types.OuterClassInfo implements Collection<Integer>, Path {

			/**
			 * add, inverse and sub all go through a Position built from this and then through
			 * make, so the result is a list rebuilt from the canonical form of what Position
			 * returns.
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
			return getHeadPathOuterClassInfo();
		}

		/**
		 * The tail is cast to Path, so this works only while the tail is itself a Path.
		 */
		public Path getTail() {
			return (Path) getTailPathOuterClassInfo();
		}

		/**
		 * Searches for the first cell whose value is the negation of its successor's value,
		 * rebuilds the list with that pair removed and recurses on the new list; with no such pair
		 * left it returns this. For [4,-4,6] the pair is at the first cell, the slice before it is
		 * empty and the rest is [6], so the result is [6]. Since 0 == -0, adjacent zeros are
		 * removed as well. Objects that are neither Cons nor Empty cells come back unchanged.
		 */
		public Path getCanonicalPath() {if (isSortOuterClassInfo(this)) {if (isFunSymPathOuterClassInfo(this)) {{tom.library.adt.bytecode.types.OuterClassInfo  end=this;
// end steps through the cells by identity and jumps back to this once it reaches the empty end,
// which stops the do-while; so a single call checks each cell at most once.
do {if (!isEmptyPathOuterClassInfoOuterClassInfo(end)) {tom.library.adt.bytecode.types.OuterClassInfo  term=end; {tom.library.adt.bytecode.types.OuterClassInfo  next = getTailPathOuterClassInfoOuterClassInfo(term);if (!isEmptyPathOuterClassInfoOuterClassInfo(next)) {{int  first = getHeadPathOuterClassInfoOuterClassInfo(term);if (first == -getHeadPathOuterClassInfoOuterClassInfo(next)) {{tom.library.adt.bytecode.types.OuterClassInfo  rest = getTailPathOuterClassInfoOuterClassInfo(next); return ((Path) (appendListPathOuterClassInfo(getSlicePathOuterClassInfo(this,end,emptyListPathOuterClassInfo()),appendListPathOuterClassInfo(rest,emptyListPathOuterClassInfo())))).getCanonicalPath();}}}}}}if (isEmptyPathOuterClassInfoOuterClassInfo(end)) { end = this; } else {end = getTailPathOuterClassInfoOuterClassInfo(end); }} while (!(equalTermOuterClassInfo(end,this))); }}}{return this;}}

		/**
		 * Adds i at the back: the cells of this are copied and the new cell ends the list.
		 */
		public Path conc(int i) {tom.library.adt.bytecode.types.OuterClassInfo  copy =  appendListPathOuterClassInfo(this,consListPathOuterClassInfo(i,emptyListPathOuterClassInfo())); return ((Path) (copy));}

		/**
		 * Reads values through getHead and getTail of the Path interface, looping length() times
		 * and filling the array from index 0.
		 */
		public int[] toIntArray() {int[] res = new int[length()];
Path p=this;
for(int i=0;i<length();i++) {res[i] = p.getHead();p=p.getTail();}
return res;}

	/*
	  Translate a path into an internal data structure
	 */
	public static PathOuterClassInfo make(Path path) {tom.library.adt.bytecode.types.OuterClassInfo  ref = emptyListPathOuterClassInfo();
// Working on the canonical form means make([3,5,-5]) yields [3]: the slice before the pair is [3]
// and nothing follows the pair.
Path pp = path.getCanonicalPath();
int size = pp.length();
// Every step appends one cell at the back, copying the cells built so far, so values appear in the
// same order as in the path.
for(int i=0 ; i<size ; i++) {ref = appendListPathOuterClassInfo(ref,consListPathOuterClassInfo(pp.getHead(),emptyListPathOuterClassInfo()));pp = pp.getTail();}
return (PathOuterClassInfo)ref;}

	/**
	 * Ordering comes entirely from Position.compare on the two positions rebuilt from the paths.
	 */
	public int compare(Path p) {
		Position p1 = Position.makeFromPath(this);
		Position p2 = Position.makeFromPath(p);
		return p1.compare(p2);
	}

    /**
     * Counts recursively: a Cons with a tail that is not a PathOuterClassInfo counts 2, its head
     * plus that tail, an Empty counts 0, and any other object gives 0 as well. For [2,9,1] the
     * result is 1 + (1 + (1 + 0)) = 3.
     */
    public int length() {  OuterClassInfo  self = this;if (self.isConsPathOuterClassInfo() ) {OuterClassInfo  tl = self.getTailPathOuterClassInfo() ;if (tl instanceof PathOuterClassInfo) {{PathOuterClassInfo  l = ((PathOuterClassInfo)tl);return 1 + (int)l.length();}}{return 2;}}if (self.isEmptyPathOuterClassInfo() ) {return 0;}
// fromArray walks the array from its end so that the list keeps array order: [4,5] gives
// Cons(4,Cons(5,Empty)). reverse prepends each head to an accumulator and returns this when empty.
// append rebuilds every cell up to the end and puts the element just before a foreign tail.
// toStringBuilder prints, for example, PathOuterClassInfo(1,2,3).
return 0;}public static  OuterClassInfo  fromArray(int[] array) { OuterClassInfo  res = tom.library.adt.bytecode.types.outerclassinfo.EmptyPathOuterClassInfo.make();for(int i = array.length; i>0;) { res = tom.library.adt.bytecode.types.outerclassinfo.ConsPathOuterClassInfo.make(array[--i],res);}return res;}public  OuterClassInfo  reverse() {  OuterClassInfo  self = this;if (self.isConsPathOuterClassInfo() ) { OuterClassInfo  rev =  tom.library.adt.bytecode.types.outerclassinfo.EmptyPathOuterClassInfo.make();{ OuterClassInfo  cur = this;while (cur.isConsPathOuterClassInfo()) { rev = tom.library.adt.bytecode.types.outerclassinfo.ConsPathOuterClassInfo.make(cur.getHeadPathOuterClassInfo(),rev);cur = cur.getTailPathOuterClassInfo();}}return rev;}return this;}public  OuterClassInfo  append(int element) {  OuterClassInfo  self = this;if (self.isConsPathOuterClassInfo() ) {OuterClassInfo  tl = self.getTailPathOuterClassInfo() ;if (tl instanceof PathOuterClassInfo) {{PathOuterClassInfo  l =(PathOuterClassInfo)tl;return  tom.library.adt.bytecode.types.outerclassinfo.ConsPathOuterClassInfo.make(this.getHeadPathOuterClassInfo(),l.append(element));}}{return  tom.library.adt.bytecode.types.outerclassinfo.ConsPathOuterClassInfo.make(this.getHeadPathOuterClassInfo(),tom.library.adt.bytecode.types.outerclassinfo.ConsPathOuterClassInfo.make(element,tl));}}return  tom.library.adt.bytecode.types.outerclassinfo.ConsPathOuterClassInfo.make(element,this);}public void toStringBuilder(java.lang.StringBuilder buffer) {buffer.append("PathOuterClassInfo(");{ OuterClassInfo  self = this;if (self.isConsPathOuterClassInfo() ) { OuterClassInfo  cur = this;while (cur.isConsPathOuterClassInfo()) { int elem = cur.getHeadPathOuterClassInfo();cur = cur.getTailPathOuterClassInfo();buffer.append(elem);if(cur.isConsPathOuterClassInfo()) {buffer.append(",");}}if(!(cur.isEmptyPathOuterClassInfo())) {buffer.append(",");cur.toStringBuilder(buffer);}}}buffer.append(")");}

  /**
   * The head becomes an ATerm int placed in front of the recursive toATerm of the tail, which is
   * cast to ATermList; an Empty, or any non-Cons, yields the empty ATerm list.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = atermFactory.makeList();
    { OuterClassInfo  self = this;if (self.isConsPathOuterClassInfo() ) { OuterClassInfo  tail = self.getTailPathOuterClassInfo() ;
         res = atermFactory.makeList(atermFactory.makeInt(getHeadPathOuterClassInfo()), (ATermList) tail.toATerm());
    }}
    return res;
  }

  public static  OuterClassInfo  fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    // The converter is applied before any shape test, so whatever term it returns is what gets
    // examined.
    trm = atConv.convert(trm);
    // An application named PathOuterClassInfo is walked from its last argument back to its first,
    // so prepending keeps the argument order: PathOuterClassInfo(1,2) gives [1,2]. Here an
    // exception from convertATermToInt propagates to the caller.
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if ("PathOuterClassInfo".equals(appl.getName()) ) {
         OuterClassInfo  res =  tom.library.adt.bytecode.types.outerclassinfo.EmptyPathOuterClassInfo.make();
        {aterm.ATerm[] array = appl.getArgumentArray();
for(int i = array.length-1; i>=0;) { int elem = convertATermToInt(array[i], atConv); res = tom.library.adt.bytecode.types.outerclassinfo.ConsPathOuterClassInfo.make(elem,res); i--;}
return res;}
      }
    }

    // A plain ATerm list is walked from its front, which builds the result in reverse, hence the
    // reverse() call before returning.
    if (trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
       OuterClassInfo  res =  tom.library.adt.bytecode.types.outerclassinfo.EmptyPathOuterClassInfo.make();
      try {
        while (!list.isEmpty()) {
          int elem = convertATermToInt(list.getFirst(), atConv);
          res = tom.library.adt.bytecode.types.outerclassinfo.ConsPathOuterClassInfo.make(elem,res);
          list = list.getNext();
        }
      } catch (IllegalArgumentException e) {
        // If any element fails to convert to an int, the whole result is null rather than a
        // partial list.
        return null;
      }
      return res.reverse();
    }

    // Anything else, an application with a different name included, yields null.
    return null;
  }

	/**
	 * Returns false on the first element that is not contained; with an empty collection the
	 * answer is true.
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
	 * Heads are boxed to Integer for equals, so only an Integer with the same value matches (a
	 * Long 1 does not); a null argument gives false and a foreign tail is matched as a whole
	 * object.
	 */
	public boolean contains( Object o ) {tom.library.adt.bytecode.types.OuterClassInfo  cur = this;if (o == null)return false;
if(cur.isConsPathOuterClassInfo()) {while(cur.isConsPathOuterClassInfo()) {if(o.equals(cur.getHeadPathOuterClassInfo())) {return true;}cur = cur.getTailPathOuterClassInfo();}if(!(cur.isEmptyPathOuterClassInfo())) {if(o.equals(cur)) {return true;}}}return false;}public boolean isEmpty() {return isEmptyPathOuterClassInfo();}

	/**
	 * The returned iterator owns a cursor over the immutable cells; iterating never alters the
	 * list.
	 */
	public Iterator<java.lang.Integer> iterator() {
		return new Iterator<java.lang.Integer>() {
			  tom.library.adt.bytecode.types.OuterClassInfo  list = PathOuterClassInfo.this;

			public boolean hasNext() {
				return list != null && !list.isEmptyPathOuterClassInfo();
			}

			public java.lang.Integer next() {
				if(list.isEmptyPathOuterClassInfo()) {
					throw new NoSuchElementException();
				}
				// A foreign tail is handed out as the final element, then the cursor is set to
				// null so hasNext reports false.
				if(list.isConsPathOuterClassInfo()) {int  head = list.getHeadPathOuterClassInfo();list = list.getTailPathOuterClassInfo();return head;}java.lang.Object  res = list;list = null;return (java.lang.Integer)res;}

			public void remove() {
				throw new UnsupportedOperationException("Not yet implemented");
			}

		};
	}

	/**
	 * Because the list is immutable each Collection mutator throws; changes go through the wrapper
	 * from getCollection.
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
	 * Heads are stored in order, and a foreign tail, if present, occupies the last slot that
	 * length() counted.
	 */
	public java.lang.Object[] toArray() {tom.library.adt.bytecode.types.OuterClassInfo  cur = this;
int size = length();
java.lang.Object[] array = new java.lang.Object[size];
int i = 0;
if(cur.isConsPathOuterClassInfo()) {while(cur.isConsPathOuterClassInfo()) {java.lang.Integer elem = cur.getHeadPathOuterClassInfo();array[i] = elem;cur = cur.getTailPathOuterClassInfo();i++;}if(!(cur.isEmptyPathOuterClassInfo())) {array[i] = (java.lang.Object)cur;}}return array;}public<T extends Object> T[] toArray(T[] array){tom.library.adt.bytecode.types.OuterClassInfo  cur = this;
int size = length();
// Per the Collection contract, an array that is too small is replaced by a new one of the same
// component type, and a longer one gets null right after the last element; with two elements in a
// four-slot array, slot 2 becomes null and slot 3 is left as it was.
if(array.length<size) {array = (T[])Array.newInstance(array.getClass().getComponentType(), size);} else if(array.length>size) {array[size] = null;}int i = 0;
if(cur.isConsPathOuterClassInfo()) {while(cur.isConsPathOuterClassInfo()) {java.lang.Integer elem = cur.getHeadPathOuterClassInfo();array[i] = (T) elem;cur = cur.getTailPathOuterClassInfo();i++;}if(!(cur.isEmptyPathOuterClassInfo())) {array[i] = (T)cur;}}return array;}public java.util.Collection<java.lang.Integer> getCollection() {
		// A new wrapper is created on each call, so what one wrapper changes is invisible to other
		// wrappers and to this list.
		return new CollectionPathOuterClassInfo(this);
	}

	public java.util.Collection<java.lang.Integer> getCollectionPathOuterClassInfo() {
		return new CollectionPathOuterClassInfo(this);
	}

	/**
	 * Mutable view over an immutable list: changes rebind the field, and getOuterClassInfo
	 * returns the current list.
	 */
	private static class CollectionPathOuterClassInfo implements java.util.Collection<java.lang.Integer> {

		/*
		* elements of this Collection are added at the beginning of the list
		*/
		private PathOuterClassInfo list;

		/**
		 * Returns the list as rebound by add and clear, which is how changes made through the
		 * wrapper are read back.
		 */
		public PathOuterClassInfo getOuterClassInfo() {
			return list;
		}

		public CollectionPathOuterClassInfo(PathOuterClassInfo list) {
			this.list = list;
		}

		/**
		 * Since add always returns true, the result is true exactly when c is not empty; each
		 * element is prepended, so adding 1 then 2 to an empty list gives [2,1].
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
			return getOuterClassInfo().contains(o);
		}

		public boolean containsAll( java.util.Collection<?> c) {
			return getOuterClassInfo().containsAll(c);
		}

		/**
		 * equals and hashCode are those of the current list, not of the wrapper itself.
		 */
		public boolean equals( java.lang.Object o ) {
			return getOuterClassInfo().equals(o);
		}

		public int hashCode() {
			return getOuterClassInfo().hashCode();
		}

		public Iterator<java.lang.Integer> iterator() {
			return getOuterClassInfo().iterator();
		}

		public int size() {
			return getOuterClassInfo().size();
		}

		public java.lang.Object[] toArray() {
			return getOuterClassInfo().toArray();
		}
		
		public<T extends Object> T[] toArray(T[] array) {
			return getOuterClassInfo().toArray(array);
		}

		public boolean add(java.lang.Integer o) {
			list = ConsPathOuterClassInfo.make(o,list);
			return true;
		}

		public void clear() {
			// Points the field at the empty list; lists already returned by getOuterClassInfo are
			// unaffected.
			list = EmptyPathOuterClassInfo.make();
		}

		public boolean isEmpty() {
			return list.isEmptyPathOuterClassInfo();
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
	 * Identity comparison; getCanonicalPath relies on it to stop once its cursor returns to this.
	 */
	private static  boolean equalTermOuterClassInfo( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortOuterClassInfo(java.lang.Object t) {return t instanceof OuterClassInfo;}
	private static  boolean isFunSymPathOuterClassInfo( tom.library.adt.bytecode.types.OuterClassInfo  t) {return  (    (t instanceof tom.library.adt.bytecode.types.outerclassinfo.ConsPathOuterClassInfo)    || (t instanceof tom.library.adt.bytecode.types.outerclassinfo.EmptyPathOuterClassInfo)     );}
	private static  OuterClassInfo  emptyListPathOuterClassInfo() {return  tom.library.adt.bytecode.types.outerclassinfo.EmptyPathOuterClassInfo.make();}
	private static  OuterClassInfo  consListPathOuterClassInfo(int e, tom.library.adt.bytecode.types.OuterClassInfo  l) {return  tom.library.adt.bytecode.types.outerclassinfo.ConsPathOuterClassInfo.make(e,l);}
	private static int getHeadPathOuterClassInfoOuterClassInfo( tom.library.adt.bytecode.types.OuterClassInfo  l) {return l.getHeadPathOuterClassInfo();}
	private static  OuterClassInfo  getTailPathOuterClassInfoOuterClassInfo( tom.library.adt.bytecode.types.OuterClassInfo  l) {return l.getTailPathOuterClassInfo();}
	private static boolean isEmptyPathOuterClassInfoOuterClassInfo( tom.library.adt.bytecode.types.OuterClassInfo  l) {return l.isEmptyPathOuterClassInfo();}
	/**
	 * Copies the cells of l1 and shares l2 as the tail; when either list is empty the other one is
	 * returned as it is. For [1,2] and [3] it gives Cons(1,Cons(2,[3])) with the [3] cell shared.
	 */
	private static  OuterClassInfo  appendListPathOuterClassInfo( tom.library.adt.bytecode.types.OuterClassInfo  l1, tom.library.adt.bytecode.types.OuterClassInfo  l2) {if(l1.isEmptyPathOuterClassInfo()) {return l2;} else if(l2.isEmptyPathOuterClassInfo()) {return l1;} else if(l1.getTailPathOuterClassInfo().isEmptyPathOuterClassInfo()) {return  tom.library.adt.bytecode.types.outerclassinfo.ConsPathOuterClassInfo.make(l1.getHeadPathOuterClassInfo(),l2);} else {return  tom.library.adt.bytecode.types.outerclassinfo.ConsPathOuterClassInfo.make(l1.getHeadPathOuterClassInfo(),appendListPathOuterClassInfo(l1.getTailPathOuterClassInfo(),l2));}}
	/**
	 * Copies cells from begin until it meets the cell identical to end, which is not copied, and
	 * then attaches tail; getCanonicalPath passes an empty tail to obtain the prefix of this
	 * before the cancelling pair. When end and tail are the same empty list, begin is returned
	 * whole.
	 */
	private static  OuterClassInfo  getSlicePathOuterClassInfo( tom.library.adt.bytecode.types.OuterClassInfo  begin,  OuterClassInfo  end,  OuterClassInfo  tail) { if(begin==end) {return tail;}  else if(end==tail && (end.isEmptyPathOuterClassInfo() || end==emptyListPathOuterClassInfo())) {return begin;} else {return tom.library.adt.bytecode.types.outerclassinfo.ConsPathOuterClassInfo.make(begin.getHeadPathOuterClassInfo(),getSlicePathOuterClassInfo(begin.getTailPathOuterClassInfo(),end,tail));} }
}
