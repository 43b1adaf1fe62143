/*
 * Represents a path as a list of int steps that can act both as a Path and as a read-only
 * Collection<Integer>. Path arithmetic (add, inverse, sub, compare) turns the list into a
 * Position, does the work there, and rebuilds a list through make. Before copying, make reduces
 * its argument with getCanonicalPath, which cancels adjacent opposite steps. Lists are walked cell
 * by cell through the cons and empty accessors, and the private static helpers for append and
 * slicing build new cells instead of changing old ones. The file also converts lists to and from
 * ATerm lists and int arrays, and offers a mutable wrapper collection that prepends on add.
 */
package tom.library.adt.bytecode.types.innerclassinfolist;

import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.library.adt.bytecode.types.Access;
import tom.library.adt.bytecode.types.AccessList;
import tom.library.adt.bytecode.types.ClassInfo;
import tom.library.adt.bytecode.types.ClassNode;
import tom.library.adt.bytecode.types.Field;
import tom.library.adt.bytecode.types.FieldDescriptor;
import tom.library.adt.bytecode.types.FieldDescriptorList;
import tom.library.adt.bytecode.types.FieldList;
import tom.library.adt.bytecode.types.Handler;
import tom.library.adt.bytecode.types.InnerClassInfo;
import tom.library.adt.bytecode.types.InnerClassInfoList;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.adt.bytecode.types.InstructionList;
import tom.library.adt.bytecode.types.IntList;
import tom.library.adt.bytecode.types.LabelNode;
import tom.library.adt.bytecode.types.LabelNodeList;
import tom.library.adt.bytecode.types.LocalVariable;
import tom.library.adt.bytecode.types.LocalVariableList;
import tom.library.adt.bytecode.types.Method;
import tom.library.adt.bytecode.types.MethodCode;
import tom.library.adt.bytecode.types.MethodDescriptor;
import tom.library.adt.bytecode.types.MethodInfo;
import tom.library.adt.bytecode.types.MethodList;
import tom.library.adt.bytecode.types.OuterClassInfo;
import tom.library.adt.bytecode.types.ReturnDescriptor;
import tom.library.adt.bytecode.types.Signature;
import tom.library.adt.bytecode.types.StringList;
import tom.library.adt.bytecode.types.TryCatchBlock;
import tom.library.adt.bytecode.types.TryCatchBlockList;
import tom.library.adt.bytecode.types.TypeNode;
import tom.library.adt.bytecode.types.Value;
import tom.library.sl.Path;
import tom.library.sl.Position;
import tom.library.utils.ATermConverter;

/**
 * Abstract base of the cons and empty cells. The methods here branch on
 * isConsPathInnerClassInfoList and isEmptyPathInnerClassInfoList instead of dispatching to
 * overrides. Every Collection mutator throws, so callers cannot change a list through this
 * interface.
 */
public abstract class PathInnerClassInfoList extends tom.library.adt.bytecode.types.InnerClassInfoList implements Collection<Integer>, Path {

			/**
			 * The sum is computed by Position and rebuilt by make, so any adjacent x,-x pair in
			 * Position's result is cancelled in the returned list.
			 */
			public Path add(Path p) {
			Position pp = Position.makeFromPath(this);
			return make(pp.add(p));
		}

		/**
		 * Takes the same route as add: the Position result is rebuilt and canonicalized by make.
		 */
		public Path inverse() {
			Position pp = Position.makeFromPath(this);
			return make(pp.inverse());
		}

		public Path sub(Path p) {
			Position pp = Position.makeFromPath(this);
			return make(pp.sub(p));
		}

		public int getHead() {
			return getHeadPathInnerClassInfoList();
		}

		/**
		 * The cast to Path succeeds only when the tail cell is itself a path list.
		 */
		public Path getTail() {
			return (Path) getTailPathInnerClassInfoList();
		}

		/**
		 * Finds the first adjacent pair whose heads are opposite, removes both cells, and recurses
		 * on the shorter list until no pair is left. A list with no such pair is returned as the
		 * same object. For [1,2,-2,3], the pair is found at end=[2,-2,3]: the copied prefix is [1]
		 * and the shared rest is [3], giving [1,3]. For [1,2,-2,-1], the first pass gives [1,-1]
		 * and the second gives []. Two adjacent zeros also cancel, and so do two adjacent
		 * Integer.MIN_VALUE, because negating MIN_VALUE overflows back to MIN_VALUE.
		 */
		public Path getCanonicalPath() {if (isSortInnerClassInfoList(this)) {if (isFunSymPathInnerClassInfoList(this)) {{tom.library.adt.bytecode.types.InnerClassInfoList  end=this;
// end moves to its tail each round, and on reaching the empty end it is reset to this. The
// identity check against this then stops the loop, so each suffix, the final empty one included,
// is visited once.
do {if (!isEmptyPathInnerClassInfoListInnerClassInfoList(end)) {tom.library.adt.bytecode.types.InnerClassInfoList  term=end; {tom.library.adt.bytecode.types.InnerClassInfoList  next = getTailPathInnerClassInfoListInnerClassInfoList(term);if (!isEmptyPathInnerClassInfoListInnerClassInfoList(next)) {{int  first = getHeadPathInnerClassInfoListInnerClassInfoList(term);if (first == -getHeadPathInnerClassInfoListInnerClassInfoList(next)) {{tom.library.adt.bytecode.types.InnerClassInfoList  rest = getTailPathInnerClassInfoListInnerClassInfoList(next); return ((Path) (appendListPathInnerClassInfoList(getSlicePathInnerClassInfoList(this,end,emptyListPathInnerClassInfoList()),appendListPathInnerClassInfoList(rest,emptyListPathInnerClassInfoList())))).getCanonicalPath();}}}}}}if (isEmptyPathInnerClassInfoListInnerClassInfoList(end)) { end = this; } else {end = getTailPathInnerClassInfoListInnerClassInfoList(end); }} while (!(equalTermInnerClassInfoList(end,this))); }}}{return this;}}

		/**
		 * Adds i at the back: the cells of this are copied and the new cell ends the list.
		 */
		public Path conc(int i) {tom.library.adt.bytecode.types.InnerClassInfoList  copy =  appendListPathInnerClassInfoList(this,consListPathInnerClassInfoList(i,emptyListPathInnerClassInfoList())); return ((Path) (copy));}

		/**
		 * Walks the list through getHead and getTail length() times, so [4,5] gives {4,5} and an
		 * empty list gives a zero-length array.
		 */
		public int[] toIntArray() {int[] res = new int[length()];
Path p=this;
for(int i=0;i<length();i++) {res[i] = p.getHead();p=p.getTail();}
return res;}

	/*
	  Translate a path into an internal data structure
	 */
	public static PathInnerClassInfoList make(Path path) {tom.library.adt.bytecode.types.InnerClassInfoList  ref = emptyListPathInnerClassInfoList();
// Canonicalizing first means the copy never keeps an adjacent x,-x pair, and its size is counted
// after cancellation.
Path pp = path.getCanonicalPath();
int size = pp.length();
// Each step adds one cell at the back, keeping the input's order. appendList copies the cells
// built so far on every step, so n steps create about n*n/2 cells.
for(int i=0 ; i<size ; i++) {ref = appendListPathInnerClassInfoList(ref,consListPathInnerClassInfoList(pp.getHead(),emptyListPathInnerClassInfoList()));pp = pp.getTail();}
return (PathInnerClassInfoList)ref;}

	/**
	 * Both sides become Positions, so a path list can be compared with any Path implementation;
	 * the ordering is the one Position.compare defines.
	 */
	public int compare(Path p) {
		Position p1 = Position.makeFromPath(this);
		Position p2 = Position.makeFromPath(p);
		return p1.compare(p2);
	}

    /**
     * Counts cons cells recursively, one stack frame per cell. A cons whose tail is not a
     * PathInnerClassInfoList counts as 2: its head plus that tail as one element. An empty list,
     * or a cell that is neither cons nor empty, gives 0.
     */
    public int length() {  InnerClassInfoList  self = this;if (self.isConsPathInnerClassInfoList() ) {InnerClassInfoList  tl = self.getTailPathInnerClassInfoList() ;if (tl instanceof PathInnerClassInfoList) {{PathInnerClassInfoList  l = ((PathInnerClassInfoList)tl);return 1 + (int)l.length();}}{return 2;}}if (self.isEmptyPathInnerClassInfoList() ) {return 0;}
// fromArray conses from the last index down so order is kept: {4,5} gives cons(4,cons(5,empty)).
// reverse pushes each head onto a new list and stops at the first cell that is not a cons; an
// empty list returns itself. append rebuilds every cons cell on the way down and puts the element
// just before a tail that is not a PathInnerClassInfoList, or in a new cell on an empty list.
// toStringBuilder writes the heads comma-separated, as in PathInnerClassInfoList(1,2), followed by
// any non-empty non-cons tail.
return 0;}public static  InnerClassInfoList  fromArray(int[] array) { InnerClassInfoList  res = tom.library.adt.bytecode.types.innerclassinfolist.EmptyPathInnerClassInfoList.make();for(int i = array.length; i>0;) { res = tom.library.adt.bytecode.types.innerclassinfolist.ConsPathInnerClassInfoList.make(array[--i],res);}return res;}public  InnerClassInfoList  reverse() {  InnerClassInfoList  self = this;if (self.isConsPathInnerClassInfoList() ) { InnerClassInfoList  rev =  tom.library.adt.bytecode.types.innerclassinfolist.EmptyPathInnerClassInfoList.make();{ InnerClassInfoList  cur = this;while (cur.isConsPathInnerClassInfoList()) { rev = tom.library.adt.bytecode.types.innerclassinfolist.ConsPathInnerClassInfoList.make(cur.getHeadPathInnerClassInfoList(),rev);cur = cur.getTailPathInnerClassInfoList();}}return rev;}return this;}public  InnerClassInfoList  append(int element) {  InnerClassInfoList  self = this;if (self.isConsPathInnerClassInfoList() ) {InnerClassInfoList  tl = self.getTailPathInnerClassInfoList() ;if (tl instanceof PathInnerClassInfoList) {{PathInnerClassInfoList  l =(PathInnerClassInfoList)tl;return  tom.library.adt.bytecode.types.innerclassinfolist.ConsPathInnerClassInfoList.make(this.getHeadPathInnerClassInfoList(),l.append(element));}}{return  tom.library.adt.bytecode.types.innerclassinfolist.ConsPathInnerClassInfoList.make(this.getHeadPathInnerClassInfoList(),tom.library.adt.bytecode.types.innerclassinfolist.ConsPathInnerClassInfoList.make(element,tl));}}return  tom.library.adt.bytecode.types.innerclassinfolist.ConsPathInnerClassInfoList.make(element,this);}public void toStringBuilder(java.lang.StringBuilder buffer) {buffer.append("PathInnerClassInfoList(");{ InnerClassInfoList  self = this;if (self.isConsPathInnerClassInfoList() ) { InnerClassInfoList  cur = this;while (cur.isConsPathInnerClassInfoList()) { int elem = cur.getHeadPathInnerClassInfoList();cur = cur.getTailPathInnerClassInfoList();buffer.append(elem);if(cur.isConsPathInnerClassInfoList()) {buffer.append(",");}}if(!(cur.isEmptyPathInnerClassInfoList())) {buffer.append(",");cur.toStringBuilder(buffer);}}}buffer.append(")");}

  /**
   * Starts from the empty ATerm list, which is also the result for an empty path. A cons cell puts
   * its head, as an ATerm int, in front of its tail's ATerm, so [1,2] becomes the ATerm list
   * [1,2], with one recursive call per cell.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = atermFactory.makeList();
    { InnerClassInfoList  self = this;if (self.isConsPathInnerClassInfoList() ) { InnerClassInfoList  tail = self.getTailPathInnerClassInfoList() ;
         // The cast assumes that the tail's toATerm yields an ATerm list.
         res = atermFactory.makeList(atermFactory.makeInt(getHeadPathInnerClassInfoList()), (ATermList) tail.toATerm());
    }}
    return res;
  }

  /**
   * After the converter runs, two shapes are accepted: an application named PathInnerClassInfoList
   * whose arguments are the elements, or a plain ATerm list. Anything else, including an
   * application with another name, yields null.
   */
  public static  InnerClassInfoList  fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if ("PathInnerClassInfoList".equals(appl.getName()) ) {
         InnerClassInfoList  res =  tom.library.adt.bytecode.types.innerclassinfolist.EmptyPathInnerClassInfoList.make();
        {aterm.ATerm[] array = appl.getArgumentArray();
// Arguments are consed from last to first so the list keeps their order. Here any exception from
// convertATermToInt propagates, unlike in the list branch.
for(int i = array.length-1; i>=0;) { int elem = convertATermToInt(array[i], atConv); res = tom.library.adt.bytecode.types.innerclassinfolist.ConsPathInnerClassInfoList.make(elem,res); i--;}
return res;}
      }
    }

    if (trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
       InnerClassInfoList  res =  tom.library.adt.bytecode.types.innerclassinfolist.EmptyPathInnerClassInfoList.make();
      try {
        // Consing front to back reverses the order, and the reverse at the end restores it: the
        // ATerm list [1,2] first builds cons(2,cons(1,empty)) and then returns [1,2].
        while (!list.isEmpty()) {
          int elem = convertATermToInt(list.getFirst(), atConv);
          res = tom.library.adt.bytecode.types.innerclassinfolist.ConsPathInnerClassInfoList.make(elem,res);
          list = list.getNext();
        }
      } catch (IllegalArgumentException e) {
        // If convertATermToInt rejects any element with IllegalArgumentException, the whole
        // conversion returns null rather than a partial list.
        return null;
      }
      return res.reverse();
    }

    return null;
  }

	/**
	 * Returns true for an empty c; otherwise it stops at the first element that contains does not
	 * find.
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
	 * null is never contained. Matching calls o.equals on the boxed head, so only an Integer with
	 * the same value matches: a Long 3 does not match a head 3.
	 */
	public boolean contains( Object o ) {tom.library.adt.bytecode.types.InnerClassInfoList  cur = this;if (o == null)return false;
// After the cons cells, a non-empty tail that is not a cons is compared as one more element,
// matching the way length counts it.
if(cur.isConsPathInnerClassInfoList()) {while(cur.isConsPathInnerClassInfoList()) {if(o.equals(cur.getHeadPathInnerClassInfoList())) {return true;}cur = cur.getTailPathInnerClassInfoList();}if(!(cur.isEmptyPathInnerClassInfoList())) {if(o.equals(cur)) {return true;}}}return false;}public boolean isEmpty() {return isEmptyPathInnerClassInfoList();}

	/**
	 * Each call returns a fresh iterator with its own cursor, and next only moves that cursor, so
	 * the list itself is never changed by iteration.
	 */
	public Iterator<java.lang.Integer> iterator() {
		return new Iterator<java.lang.Integer>() {
			  tom.library.adt.bytecode.types.InnerClassInfoList  list = PathInnerClassInfoList.this;

			public boolean hasNext() {
				return list != null && !list.isEmptyPathInnerClassInfoList();
			}

			public java.lang.Integer next() {
				if(list.isEmptyPathInnerClassInfoList()) {
					throw new NoSuchElementException();
				}
				// A cons yields its head and moves to its tail. Any other non-empty cell is
				// returned once as the last element, and the cursor is then set to null, which
				// makes hasNext false.
				if(list.isConsPathInnerClassInfoList()) {int  head = list.getHeadPathInnerClassInfoList();list = list.getTailPathInnerClassInfoList();return head;}java.lang.Object  res = list;list = null;return (java.lang.Integer)res;}

			public void remove() {
				throw new UnsupportedOperationException("Not yet implemented");
			}

		};
	}

	/**
	 * All Collection mutators throw, so the list cannot be changed through this interface;
	 * getCollection gives a wrapper that accumulates elements instead.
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

	/**
	 * Delegates to length, so the counting rule for a non-list tail applies here as well.
	 */
	public int size() {
		return length();
	}

	/**
	 * The array is sized by length(). Each cons head is boxed into the next slot, and a trailing
	 * non-cons cell fills the last slot that length counted.
	 */
	public java.lang.Object[] toArray() {tom.library.adt.bytecode.types.InnerClassInfoList  cur = this;
int size = length();
java.lang.Object[] array = new java.lang.Object[size];
int i = 0;
if(cur.isConsPathInnerClassInfoList()) {while(cur.isConsPathInnerClassInfoList()) {java.lang.Integer elem = cur.getHeadPathInnerClassInfoList();array[i] = elem;cur = cur.getTailPathInnerClassInfoList();i++;}if(!(cur.isEmptyPathInnerClassInfoList())) {array[i] = (java.lang.Object)cur;}}return array;}public<T extends Object> T[] toArray(T[] array){tom.library.adt.bytecode.types.InnerClassInfoList  cur = this;
int size = length();
// Follows the Collection.toArray contract. An array that is too small is replaced by a new one
// with the same component type and exactly size slots. A larger one gets null right after the last
// element: for [1,2] in a length-5 array, slot 2 becomes null and slots 3 and 4 are left as they
// were.
if(array.length<size) {array = (T[])Array.newInstance(array.getClass().getComponentType(), size);} else if(array.length>size) {array[size] = null;}int i = 0;
// Storing the boxed heads into an array whose component type cannot hold an Integer fails with
// ArrayStoreException.
if(cur.isConsPathInnerClassInfoList()) {while(cur.isConsPathInnerClassInfoList()) {java.lang.Integer elem = cur.getHeadPathInnerClassInfoList();array[i] = (T) elem;cur = cur.getTailPathInnerClassInfoList();i++;}if(!(cur.isEmptyPathInnerClassInfoList())) {array[i] = (T)cur;}}return array;}public java.util.Collection<java.lang.Integer> getCollection() {
		return new CollectionPathInnerClassInfoList(this);
	}

	/**
	 * Each call makes a new wrapper that starts from this list. Separate wrappers accumulate
	 * independently, and the wrapper's adds only replace its own reference, so this list is not
	 * changed.
	 */
	public java.util.Collection<java.lang.Integer> getCollectionPathInnerClassInfoList() {
		return new CollectionPathInnerClassInfoList(this);
	}

	/**
	 * Mutable Collection view. It holds a current list and replaces that reference on add or
	 * clear, while reads are forwarded to whatever list it holds at that moment.
	 */
	private static class CollectionPathInnerClassInfoList implements java.util.Collection<java.lang.Integer> {

		/*
		* elements of this Collection are added at the beginning of the list
		*/
		private PathInnerClassInfoList list;

		/**
		 * Returns the list as it stands after the adds made so far; because add prepends, the
		 * newest element is the head.
		 */
		public PathInnerClassInfoList getInnerClassInfoList() {
			return list;
		}

		public CollectionPathInnerClassInfoList(PathInnerClassInfoList list) {
			this.list = list;
		}

		public boolean addAll( java.util.Collection<? extends java.lang.Integer> c) {
			boolean modified = false;
			Iterator<? extends java.lang.Integer> it = c.iterator();
			while(it.hasNext()) {
				// add is called before the || so every element is added even after modified has
				// become true. For a non-empty c the result is true, since add always returns
				// true.
				modified = add(it.next()) || modified;
			}
			return modified;
		}

		public boolean contains( java.lang.Object o ) {
			return getInnerClassInfoList().contains(o);
		}

		public boolean containsAll( java.util.Collection<?> c) {
			return getInnerClassInfoList().containsAll(c);
		}

		/**
		 * Equality and hash code are delegated to the current list, so the wrapper behaves like
		 * that list in comparisons and hashed collections.
		 */
		public boolean equals( java.lang.Object o ) {
			return getInnerClassInfoList().equals(o);
		}

		public int hashCode() {
			return getInnerClassInfoList().hashCode();
		}

		public Iterator<java.lang.Integer> iterator() {
			return getInnerClassInfoList().iterator();
		}

		public int size() {
			return getInnerClassInfoList().size();
		}

		public java.lang.Object[] toArray() {
			return getInnerClassInfoList().toArray();
		}
		
		public<T extends Object> T[] toArray(T[] array) {
			return getInnerClassInfoList().toArray(array);
		}

		public boolean add(java.lang.Integer o) {
			// Prepends a new cell, accepting duplicates, so adding 1 and then 2 to an empty
			// wrapper leaves the list [2,1]. The result is always true.
			list = ConsPathInnerClassInfoList.make(o,list);
			return true;
		}

		public void clear() {
			// Only the reference is replaced; lists handed out earlier by getInnerClassInfoList
			// keep their elements.
			list = EmptyPathInnerClassInfoList.make();
		}

		public boolean isEmpty() {
			return list.isEmptyPathInnerClassInfoList();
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
	 * Per-sort equality and membership tests. The primitive sorts compare with == and accept every
	 * value.
	 */
	private static  boolean equalTermChar( char t1, char t2) {return t1 == t2;}
	private static  boolean isSortChar(char t) {return true;}
	private static  boolean equalTermString( java.lang.String t1, java.lang.String t2) {return t1.equals(t2);}
	private static  boolean isSortString(java.lang.String t) {return t instanceof java.lang.String;}
	private static  boolean equalTermInt( int t1, int t2) {return t1 == t2;}
	private static  boolean isSortInt(int t) {return true;}
	/**
	 * Because == is used, NaN never equals itself, and 0.0 equals -0.0.
	 */
	private static  boolean equalTermDouble( double t1, double t2) {return t1 == t2;}
	private static  boolean isSortDouble(double t) {return true;}
	private static  boolean equalTermLong( long t1, long t2) {return t1 == t2;}
	private static  boolean isSortLong(long t) {return true;}
	private static  boolean equalTermFloat( float t1, float t2) {return t1 == t2;}
	private static  boolean isSortFloat(float t) {return true;}
	/**
	 * Object sorts compare by reference identity rather than equals. Their isSort check is an
	 * instanceof test, so null never belongs to any sort.
	 */
	private static  boolean equalTermLocalVariable( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortLocalVariable(java.lang.Object t) {return t instanceof LocalVariable;}
	private static  boolean equalTermLabelNodeList( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortLabelNodeList(java.lang.Object t) {return t instanceof LabelNodeList;}
	private static  boolean equalTermStringList( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortStringList(java.lang.Object t) {return t instanceof StringList;}
	private static  boolean equalTermMethodList( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortMethodList(java.lang.Object t) {return t instanceof MethodList;}
	private static  boolean equalTermLabelNode( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortLabelNode(java.lang.Object t) {return t instanceof LabelNode;}
	private static  boolean equalTermMethodInfo( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortMethodInfo(java.lang.Object t) {return t instanceof MethodInfo;}
	private static  boolean equalTermLocalVariableList( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortLocalVariableList(java.lang.Object t) {return t instanceof LocalVariableList;}
	private static  boolean equalTermInstructionList( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortInstructionList(java.lang.Object t) {return t instanceof InstructionList;}
	private static  boolean equalTermAccessList( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortAccessList(java.lang.Object t) {return t instanceof AccessList;}
	private static  boolean equalTermInstruction( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortInstruction(java.lang.Object t) {return t instanceof Instruction;}
	private static  boolean equalTermAccess( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortAccess(java.lang.Object t) {return t instanceof Access;}
	private static  boolean equalTermTypeNode( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortTypeNode(java.lang.Object t) {return t instanceof TypeNode;}
	/**
	 * getCanonicalPath uses this identity test to detect when its loop has wrapped back to this.
	 */
	private static  boolean equalTermInnerClassInfoList( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	/**
	 * Inside getCanonicalPath this is always true for this, since this is an InnerClassInfoList.
	 */
	private static  boolean isSortInnerClassInfoList(java.lang.Object t) {return t instanceof InnerClassInfoList;}
	private static  boolean equalTermMethod( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortMethod(java.lang.Object t) {return t instanceof Method;}
	private static  boolean equalTermHandler( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortHandler(java.lang.Object t) {return t instanceof Handler;}
	private static  boolean equalTermMethodCode( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortMethodCode(java.lang.Object t) {return t instanceof MethodCode;}
	private static  boolean equalTermValue( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortValue(java.lang.Object t) {return t instanceof Value;}
	private static  boolean equalTermReturnDescriptor( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortReturnDescriptor(java.lang.Object t) {return t instanceof ReturnDescriptor;}
	private static  boolean equalTermFieldList( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortFieldList(java.lang.Object t) {return t instanceof FieldList;}
	private static  boolean equalTermSignature( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortSignature(java.lang.Object t) {return t instanceof Signature;}
	private static  boolean equalTermClassInfo( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortClassInfo(java.lang.Object t) {return t instanceof ClassInfo;}
	private static  boolean equalTermFieldDescriptorList( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortFieldDescriptorList(java.lang.Object t) {return t instanceof FieldDescriptorList;}
	private static  boolean equalTermIntList( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortIntList(java.lang.Object t) {return t instanceof IntList;}
	private static  boolean equalTermField( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortField(java.lang.Object t) {return t instanceof Field;}
	private static  boolean equalTermTryCatchBlock( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortTryCatchBlock(java.lang.Object t) {return t instanceof TryCatchBlock;}
	private static  boolean equalTermClassNode( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortClassNode(java.lang.Object t) {return t instanceof ClassNode;}
	private static  boolean equalTermMethodDescriptor( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortMethodDescriptor(java.lang.Object t) {return t instanceof MethodDescriptor;}
	private static  boolean equalTermTryCatchBlockList( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortTryCatchBlockList(java.lang.Object t) {return t instanceof TryCatchBlockList;}
	private static  boolean equalTermOuterClassInfo( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortOuterClassInfo(java.lang.Object t) {return t instanceof OuterClassInfo;}
	private static  boolean equalTermFieldDescriptor( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortFieldDescriptor(java.lang.Object t) {return t instanceof FieldDescriptor;}
	private static  boolean equalTermInnerClassInfo( java.lang.Object t1, java.lang.Object t2) {return t1 == t2;}
	private static  boolean isSortInnerClassInfo(java.lang.Object t) {return t instanceof InnerClassInfo;}
	/**
	 * Only the cons and empty cell classes pass, so getCanonicalPath returns any other subtype
	 * unchanged.
	 */
	private static  boolean isFunSymPathInnerClassInfoList( tom.library.adt.bytecode.types.InnerClassInfoList  t) {return  (    (t instanceof tom.library.adt.bytecode.types.innerclassinfolist.ConsPathInnerClassInfoList)    || (t instanceof tom.library.adt.bytecode.types.innerclassinfolist.EmptyPathInnerClassInfoList)     );}
	private static  InnerClassInfoList  emptyListPathInnerClassInfoList() {return  tom.library.adt.bytecode.types.innerclassinfolist.EmptyPathInnerClassInfoList.make();}
	/**
	 * Builds one new cell whose tail is the given list, shared rather than copied.
	 */
	private static  InnerClassInfoList  consListPathInnerClassInfoList(int e, tom.library.adt.bytecode.types.InnerClassInfoList  l) {return  tom.library.adt.bytecode.types.innerclassinfolist.ConsPathInnerClassInfoList.make(e,l);}
	private static int getHeadPathInnerClassInfoListInnerClassInfoList( tom.library.adt.bytecode.types.InnerClassInfoList  l) {return l.getHeadPathInnerClassInfoList();}
	private static  InnerClassInfoList  getTailPathInnerClassInfoListInnerClassInfoList( tom.library.adt.bytecode.types.InnerClassInfoList  l) {return l.getTailPathInnerClassInfoList();}
	private static boolean isEmptyPathInnerClassInfoListInnerClassInfoList( tom.library.adt.bytecode.types.InnerClassInfoList  l) {return l.isEmptyPathInnerClassInfoList();}
	/**
	 * An empty l1 returns l2 itself, and an empty l2 returns l1 itself. Otherwise each cell of l1
	 * is copied and l2 is shared as the tail. For example, [1,2] with [3] gives
	 * cons(1,cons(2,[3])), reusing the [3] cell. Recursion depth equals the length of l1.
	 */
	private static  InnerClassInfoList  appendListPathInnerClassInfoList( tom.library.adt.bytecode.types.InnerClassInfoList  l1, tom.library.adt.bytecode.types.InnerClassInfoList  l2) {if(l1.isEmptyPathInnerClassInfoList()) {return l2;} else if(l2.isEmptyPathInnerClassInfoList()) {return l1;} else if(l1.getTailPathInnerClassInfoList().isEmptyPathInnerClassInfoList()) {return  tom.library.adt.bytecode.types.innerclassinfolist.ConsPathInnerClassInfoList.make(l1.getHeadPathInnerClassInfoList(),l2);} else {return  tom.library.adt.bytecode.types.innerclassinfolist.ConsPathInnerClassInfoList.make(l1.getHeadPathInnerClassInfoList(),appendListPathInnerClassInfoList(l1.getTailPathInnerClassInfoList(),l2));}}
	/**
	 * Copies cells from begin until it reaches the cell identical to end, then finishes the copy
	 * with tail. For example, begin=[1,2,-2,3], end=[2,-2,3] and tail=empty give [1]. When end is
	 * the empty tail itself, begin is returned whole. end has to be a cell reached by following
	 * tails from begin.
	 */
	private static  InnerClassInfoList  getSlicePathInnerClassInfoList( tom.library.adt.bytecode.types.InnerClassInfoList  begin,  InnerClassInfoList  end,  InnerClassInfoList  tail) { if(begin==end) {return tail;}  else if(end==tail && (end.isEmptyPathInnerClassInfoList() || end==emptyListPathInnerClassInfoList())) {return begin;} else {return tom.library.adt.bytecode.types.innerclassinfolist.ConsPathInnerClassInfoList.make(begin.getHeadPathInnerClassInfoList(),getSlicePathInnerClassInfoList(begin.getTailPathInnerClassInfoList(),end,tail));} }
}
