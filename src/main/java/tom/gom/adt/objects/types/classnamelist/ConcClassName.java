/*
 * Shared list behaviour for ClassNameList values made of ConsConcClassName cells that end in
 * EmptyConcClassName, with a java.util.Collection view on top. Traversals walk the cons cells head
 * by head. toATerm emits an ATermList, and fromTerm reads either a ConcClassName application or an
 * ATermList. The list itself is immutable, so every mutating Collection method throws. The nested
 * CollectionConcClassName offers a mutable view that swaps in new lists instead.
 */
package tom.gom.adt.objects.types.classnamelist;

import aterm.ATerm;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

import tom.gom.adt.objects.types.ClassName;
import tom.gom.adt.objects.types.ClassNameList;
import tom.library.utils.ATermConverter;

/**
 * Cons/Empty list of ClassName. A tail that is not a ConcClassName is treated as one final element,
 * and the methods below handle that case.
 */
public abstract class ConcClassName extends ClassNameList implements Collection<ClassName> {

  /*
   * Generic methods
   */
	public  int length() {
		// Counts the head, then recurses into a list tail, or adds 1 for a non-list tail; an empty
		// list gives 0. Example: Cons(a, Cons(b, Empty)) gives 1 + (1 + 0) = 2.
		ClassNameList tmp = this;
		int len = 0;
		if(tmp instanceof ConsConcClassName) {
			len++;
			tmp = tmp.getTailConcClassName();
			return (tmp instanceof ConcClassName)?len+((ConcClassName)tmp).length():len+1;
		}
		return 0;
	}

  public static ClassNameList fromArray(ClassName[] array) {
    ClassNameList res = tom.gom.adt.objects.types.classnamelist.EmptyConcClassName.make();
    // Walks the array from the end so the result keeps array order: {x, y} first gives Cons(y,
    // Empty), then Cons(x, Cons(y, Empty)). An empty array gives the empty list.
    for(int i = array.length; i>0;) {
      res = tom.gom.adt.objects.types.classnamelist.ConsConcClassName.make(array[--i],res);
    }
    return res;
  }
  
	public  ClassNameList reverse() {
		ClassNameList tmp = this;
    ClassNameList acc = tom.gom.adt.objects.types.classnamelist.EmptyConcClassName.make();
    if(tmp instanceof ConsConcClassName) {
			// Pushes each head onto acc while the tail is a cons cell, so [a, b, c] becomes
			// Cons(c, Cons(b, Cons(a, Empty))). The walk stops at the first tail that is not a
			// cons cell.
			acc = tom.gom.adt.objects.types.classnamelist.ConsConcClassName.make(tmp.getHeadConcClassName(), acc);
			while(tmp.getTailConcClassName() instanceof ConsConcClassName) {
				tmp = tmp.getTailConcClassName();
				acc = tom.gom.adt.objects.types.classnamelist.ConsConcClassName.make(tmp.getHeadConcClassName(), acc);
			}
		} else {
      // An empty list is its own reverse.
      return this;
    }
		return acc;
	}

  public  ClassNameList append(ClassName elem) {
		ClassNameList tmp = this;

		// Rebuilds every cons cell on the way down, since cells are immutable: appending c to [a,
		// b] yields Cons(a, Cons(b, Cons(c, Empty))).
		if(tmp instanceof ConsConcClassName) {
			tmp = tmp.getTailConcClassName();
			return (tmp instanceof ConcClassName)
        ?(ClassNameList)tom.gom.adt.objects.types.classnamelist.ConsConcClassName.make(this.getHeadConcClassName(),((ConcClassName)tmp).append(elem))
        :(ClassNameList)tom.gom.adt.objects.types.classnamelist.ConsConcClassName.make(this.getHeadConcClassName(),tom.gom.adt.objects.types.classnamelist.ConsConcClassName.make(elem,tmp));
		} else {
			// On the empty list, the element becomes the only cell.
			return tom.gom.adt.objects.types.classnamelist.ConsConcClassName.make(elem,this);
    }
	}


	/*
	 * Gom methods
	 */

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    // Prints as ConcClassName(a,b), or ConcClassName() when empty.
    buffer.append("ConcClassName" + "(");
		ClassNameList cur = this;
		if(cur instanceof ConsConcClassName) {
			for(;cur instanceof ConsConcClassName;) {
				ClassName elem = (ClassName)cur.getHeadConcClassName();
				cur = cur.getTailConcClassName();
				elem.toStringBuilder(buffer);
				// A comma is written only when another cons cell follows, so there is no trailing
				// comma.
				if(cur instanceof ConsConcClassName)
					buffer.append(",");
			}
			// A non-empty final tail is printed as one more element after its own comma.
			if(!(cur instanceof EmptyConcClassName)) {
				buffer.append(",");
				cur.toStringBuilder(buffer);
			}
    }
    buffer.append(")");
  }


  public ATerm toATerm() {
    // ATermList: [e1,...,en] => ATermList([t1,...,tn,t_rest])
    // ATermList: []          => ATermList([])

    aterm.ATerm res = atermFactory.makeList();

    if(this instanceof ConsConcClassName) {
      // The tail is converted first and cast to ATermList, so the head's term is prepended to the
      // tail's finished list; the recursion ends at the empty list made above.
      ClassNameList tail = this.getTailConcClassName();
      res = atermFactory.makeList(getHeadConcClassName().toATerm(), (ATermList) tail.toATerm());
    }

    return res;
  }

  /**
   * Accepts both the ConcClassName(e1,...,en) application form and a plain ATermList. Anything else
   * gives null.
   */
  public static ClassNameList fromTerm(aterm.ATerm trm, ATermConverter atConv) {

    // The converter runs before the shape tests, so it may rewrite the term into either accepted
    // form.
    trm = atConv.convert(trm);

    // ATermAppl: ConcClassName(e1,...,en)
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;

      if ("ConcClassName".equals(appl.getName())) {
        ClassNameList res = EmptyConcClassName.make();
        aterm.ATerm[] array = appl.getArgumentArray();

        // Arguments are read from last to first and consed, which keeps their order:
        // ConcClassName(x, y) gives Cons(x, Cons(y, Empty)). Exceptions from ClassName.fromTerm
        // are not caught in this branch.
        for (int i = array.length-1; i>=0; i--) {
          ClassName elem = ClassName.fromTerm(array[i],atConv);
          res = tom.gom.adt.objects.types.classnamelist.ConsConcClassName.make(elem, res);
        }

        return res;
      }
    }

    // ATermList: [e1,...,en] => ATermList([t1,...,tn,t_rest])
    // ATermList: []          => ATermList([])
    if (trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;

      ClassNameList res = tom.gom.adt.objects.types.classnamelist.EmptyConcClassName.make();

      try {
        // Elements are consed front first, so the list comes out reversed and the reverse() below
        // restores the order: [x, y] gives Cons(y, Cons(x, Empty)), then Cons(x, Cons(y, Empty)).
        while(!list.isEmpty()) {
          ClassName elem = ClassName.fromTerm(list.getFirst(),atConv);
          res = tom.gom.adt.objects.types.classnamelist.ConsConcClassName.make(elem, res);
          list = list.getNext();
        }
      }catch(IllegalArgumentException e) {
        // Unlike the application branch, an element that fails with IllegalArgumentException here
        // makes the whole term unreadable, and null signals that.
        return null;
      }

      return res.reverse();
    }

    return null;
  }

  /*
   * Collection methods
   */

  public boolean containsAll(Collection c) {
    // An empty collection is contained trivially and returns true.
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    ClassNameList cur = this;

    // Null is never treated as an element, so it is rejected before any equals call.
    if(o == null) {
      return false;
    }

    if(cur instanceof ConsConcClassName) {
      for( ; cur instanceof ConsConcClassName ; cur = cur.getTailConcClassName()) {
        if(o.equals(cur.getHeadConcClassName())) {
          return true;
        }
      }
      // A non-list final tail is compared as an element itself.
      if((!(cur instanceof EmptyConcClassName)) && (o.equals(cur))) {
        return true;
      }
    }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyConcClassName();
  }

  public Iterator<ClassName> iterator() {
    return new java.util.Iterator<ClassName>() {
      // Cursor over the immutable cells; null marks that a non-list final tail has already been
      // returned.
      ClassNameList list = ConcClassName.this;

      public boolean hasNext() {
        return ((list != null) && !(list.isEmptyConcClassName()));
      }

      public ClassName next() {
        if (list.isEmptyConcClassName()) {
          throw new java.util.NoSuchElementException();
        } else if (list.isConsConcClassName()) {
          ClassName head = (ClassName) list.getHeadConcClassName();
          list = list.getTailConcClassName();
          return head;
        } else {
          // this is the last element
          Object res = list;
          // Setting the cursor to null makes hasNext false after this last element.
          list = null;
          return (ClassName) res;
        }
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  public boolean add(ClassName o) {
    // The list is immutable; getCollection gives a view that supports add.
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean addAll(Collection<? extends ClassName> c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public void clear() {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean removeAll(Collection c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public int size() {
    // Counts a non-list final tail too, matching the iterator and toArray.
    return length();
  }

  public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    int i = 0;
    
    if(this instanceof ConsConcClassName) {
      ClassNameList cur = this;
      for( ; cur instanceof ConsConcClassName ; ) {
        ClassName elem = cur.getHeadConcClassName();
        array[i] = elem;
        cur = cur.getTailConcClassName();
        i++;
      }
      // length counted the non-list tail, so slot i is still free for it.
      if(!(cur instanceof EmptyConcClassName)) {
        array[i] = cur;
      }
    }

    return array;
  }

  @SuppressWarnings("unchecked") 
    public <T> T[] toArray(T[] array) {
    int size = length();
    // Follows the Collection.toArray contract: a too-small array is replaced by a new one of the
    // same component type and exact size, and a larger one gets null just past the last element.
    // For example, length 2 in a 5-slot array sets index 2 to null.
    if(array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
    }
    else if(array.length > size) {
      array[size] = null;
    }
    
    int i = 0;
    if(this instanceof ConsConcClassName) {
      ClassNameList cur = this;
      for( ; cur instanceof ConsConcClassName ; ) {
        ClassName elem = cur.getHeadConcClassName();
        array[i] = (T) elem;
        cur = cur.getTailConcClassName();
        i++;
      }
      if(!(cur instanceof EmptyConcClassName)) {
        array[i] = (T) cur;
      }
    }

    return array;
  }

  public Collection<ClassName> getCollection() {
	// Each call gives a new wrapper that starts at this list; changes made through the wrapper
	// never alter this list.
	return new CollectionConcClassName(this);
  }

  public Collection<ClassName> getCollectionConcClassName() {
	return new CollectionConcClassName(this);
  }

  /**
   * Mutable Collection over an immutable list: each change swaps the field list for a new list,
   * and reads go to whichever list it holds at that moment.
   */
  private static class CollectionConcClassName implements java.util.Collection<ClassName> { 
    private ConcClassName list;
    /**
     * Returns the list as built so far by add and clear.
     */
    public ConcClassName getClassNameList() {
      return list;
    }

    public CollectionConcClassName(ConcClassName list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends ClassName> c) {
      boolean modified = false;
      Iterator<? extends ClassName> it = c.iterator();
      // add is called before the ||, so every element is added even after modified turns true;
      // since add always returns true, the result is true exactly when c was non-empty.
      while(it.hasNext()) { modified = add(it.next()) || modified; }
      return modified;
    }

    public boolean contains(Object o) {
      return getClassNameList().contains(o); 
    }
    public boolean containsAll(Collection<?> c) {
      return getClassNameList().containsAll(c); 
    }
    public boolean equals(Object o) {
      // Equality and hash are those of the current list, not of the wrapper object.
      return getClassNameList().equals(o); 
    }
    public int hashCode() {
      return getClassNameList().hashCode(); 
    }
    public java.util.Iterator<ClassName> iterator() { 
      return getClassNameList().iterator(); 
    }
    public int size() { 
      return getClassNameList().size(); 
    }
    public Object[] toArray() { 
      return getClassNameList().toArray(); 
    }
    public <T> T[] toArray(T[] array) {
      return getClassNameList().toArray(array); 
    }

    public boolean add(ClassName o) {
      // Prepends, so elements come back in reverse insertion order: adding a and then b gives
      // Cons(b, Cons(a, ...)).
      list = ConsConcClassName.make(o, list);
      return true; 
    }
    public void clear() { 
      list = EmptyConcClassName.make(); 
    }
    public boolean isEmpty() { 
      return list.isEmptyConcClassName(); 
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
