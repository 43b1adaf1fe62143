/*
 * Implements the behaviour shared by GomClass lists made of ConsConcGomClass cells ending in
 * EmptyConcGomClass. length, toStringBuilder, contains, iterator and toArray also accept a last
 * tail that is a single non-list value and treat it as a final element. Lists are immutable:
 * fromArray, reverse, append and fromTerm build new lists with make, and every Collection mutator
 * on the list throws UnsupportedOperationException. getCollection wraps a list in a private
 * mutable view that replaces its own list reference instead of changing any list.
 */
package tom.gom.adt.objects.types.gomclasslist;

import aterm.ATerm;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

import tom.gom.adt.objects.types.GomClass;
import tom.gom.adt.objects.types.GomClassList;
import tom.library.utils.ATermConverter;

public abstract class ConcGomClass extends GomClassList implements Collection<GomClass> {

  /*
   * Generic methods
   */
	public  int length() {
		// Counts one per cons cell by recursing on the tail, plus one for a trailing non-list
		// value; for example, Cons(a,Cons(b,Empty)) gives 1+(1+0)=2. The recursion depth grows
		// with the list length.
		GomClassList tmp = this;
		int len = 0;
		if(tmp instanceof ConsConcGomClass) {
			len++;
			tmp = tmp.getTailConcGomClass();
			return (tmp instanceof ConcGomClass)?len+((ConcGomClass)tmp).length():len+1;
		}
		return 0;
	}

  public static GomClassList fromArray(GomClass[] array) {
    GomClassList res = tom.gom.adt.objects.types.gomclasslist.EmptyConcGomClass.make();
    // Fills from the last element backward so the list keeps array order: [a,b] gives
    // Cons(b,Empty) and then Cons(a,Cons(b,Empty)). An empty array gives the empty list.
    for(int i = array.length; i>0;) {
      res = tom.gom.adt.objects.types.gomclasslist.ConsConcGomClass.make(array[--i],res);
    }
    return res;
  }
  
	public  GomClassList reverse() {
		GomClassList tmp = this;
    GomClassList acc = tom.gom.adt.objects.types.gomclasslist.EmptyConcGomClass.make();
    // Prepends each head onto acc while walking, which reverses the order; a value that is not a
    // cons cell is returned unchanged.
    if(tmp instanceof ConsConcGomClass) {
			acc = tom.gom.adt.objects.types.gomclasslist.ConsConcGomClass.make(tmp.getHeadConcGomClass(), acc);
			while(tmp.getTailConcGomClass() instanceof ConsConcGomClass) {
				tmp = tmp.getTailConcGomClass();
				acc = tom.gom.adt.objects.types.gomclasslist.ConsConcGomClass.make(tmp.getHeadConcGomClass(), acc);
			}
		} else {
      return this;
    }
		return acc;
	}

  public  GomClassList append(GomClass elem) {
		GomClassList tmp = this;

		// Rebuilds every cons cell down to the end and puts elem last; the empty list yields
		// Cons(elem,Empty).
		if(tmp instanceof ConsConcGomClass) {
			tmp = tmp.getTailConcGomClass();
			return (tmp instanceof ConcGomClass)
        ?(GomClassList)tom.gom.adt.objects.types.gomclasslist.ConsConcGomClass.make(this.getHeadConcGomClass(),((ConcGomClass)tmp).append(elem))
        :(GomClassList)tom.gom.adt.objects.types.gomclasslist.ConsConcGomClass.make(this.getHeadConcGomClass(),tom.gom.adt.objects.types.gomclasslist.ConsConcGomClass.make(elem,tmp));
		} else {
			return tom.gom.adt.objects.types.gomclasslist.ConsConcGomClass.make(elem,this);
    }
	}


	/*
	 * Gom methods
	 */

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ConcGomClass" + "(");
		GomClassList cur = this;
		if(cur instanceof ConsConcGomClass) {
			// Commas go only between elements: the empty list prints ConcGomClass() and [a,b]
			// prints ConcGomClass(a,b).
			for(;cur instanceof ConsConcGomClass;) {
				GomClass elem = (GomClass)cur.getHeadConcGomClass();
				cur = cur.getTailConcGomClass();
				elem.toStringBuilder(buffer);
				if(cur instanceof ConsConcGomClass)
					buffer.append(",");
			}
			// A non-empty tail left after the cons cells is printed as one more element.
			if(!(cur instanceof EmptyConcGomClass)) {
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

    if(this instanceof ConsConcGomClass) {
      GomClassList tail = this.getTailConcGomClass();
      // The tail's toATerm is cast to ATermList, so the recursion turns the chain of cells into
      // one flat list term.
      res = atermFactory.makeList(getHeadConcGomClass().toATerm(), (ATermList) tail.toATerm());
    }

    return res;
  }

  public static GomClassList fromTerm(aterm.ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);

    // ATermAppl: ConcGomClass(e1,...,en)
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;

      // Arguments are read right to left and prepended, so ConcGomClass(x,y) becomes
      // Cons(x',Cons(y',Empty)) in the same order.
      if ("ConcGomClass".equals(appl.getName())) {
        GomClassList res = EmptyConcGomClass.make();
        aterm.ATerm[] array = appl.getArgumentArray();

        for (int i = array.length-1; i>=0; i--) {
          GomClass elem = GomClass.fromTerm(array[i],atConv);
          res = tom.gom.adt.objects.types.gomclasslist.ConsConcGomClass.make(elem, res);
        }

        return res;
      }
    }

    // ATermList: [e1,...,en] => ATermList([t1,...,tn,t_rest])
    // ATermList: []          => ATermList([])
    if (trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;

      GomClassList res = tom.gom.adt.objects.types.gomclasslist.EmptyConcGomClass.make();

      try {
        // Prepending while walking reverses the order and the final reverse restores it: [x,y]
        // becomes Cons(y',Cons(x',Empty)) and then Cons(x',Cons(y',Empty)).
        while(!list.isEmpty()) {
          GomClass elem = GomClass.fromTerm(list.getFirst(),atConv);
          res = tom.gom.adt.objects.types.gomclasslist.ConsConcGomClass.make(elem, res);
          list = list.getNext();
        }
      }catch(IllegalArgumentException e) {
        // An IllegalArgumentException anywhere in the loop makes the whole conversion return null,
        // not a partial list.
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
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    GomClassList cur = this;

    // null is never contained; otherwise each head is tested with o.equals, and then any trailing
    // non-list tail.
    if(o == null) {
      return false;
    }

    if(cur instanceof ConsConcGomClass) {
      for( ; cur instanceof ConsConcGomClass ; cur = cur.getTailConcGomClass()) {
        if(o.equals(cur.getHeadConcGomClass())) {
          return true;
        }
      }
      if((!(cur instanceof EmptyConcGomClass)) && (o.equals(cur))) {
        return true;
      }
    }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyConcGomClass();
  }

  public Iterator<GomClass> iterator() {
    return new java.util.Iterator<GomClass>() {
      // Set to null after a trailing non-list value is returned, which makes hasNext return false.
      GomClassList list = ConcGomClass.this;

      public boolean hasNext() {
        return ((list != null) && !(list.isEmptyConcGomClass()));
      }

      public GomClass next() {
        if (list.isEmptyConcGomClass()) {
          throw new java.util.NoSuchElementException();
        } else if (list.isConsConcGomClass()) {
          GomClass head = (GomClass) list.getHeadConcGomClass();
          list = list.getTailConcGomClass();
          return head;
        } else {
          // this is the last element
          Object res = list;
          list = null;
          return (GomClass) res;
        }
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  public boolean add(GomClass o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean addAll(Collection<? extends GomClass> c) {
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
    return length();
  }

  public Object[] toArray() {
    // The size from length counts a trailing non-list value, so the extra slot written after the
    // loop fits.
    int size = length();
    Object[] array = new Object[size];
    int i = 0;
    
    if(this instanceof ConsConcGomClass) {
      GomClassList cur = this;
      for( ; cur instanceof ConsConcGomClass ; ) {
        GomClass elem = cur.getHeadConcGomClass();
        array[i] = elem;
        cur = cur.getTailConcGomClass();
        i++;
      }
      if(!(cur instanceof EmptyConcGomClass)) {
        array[i] = cur;
      }
    }

    return array;
  }

  @SuppressWarnings("unchecked") 
    public <T> T[] toArray(T[] array) {
    int size = length();
    // If the array is too small, a new one of the same component type and exact size is allocated;
    // if it is larger, the slot after the last element is set to null.
    if(array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
    }
    else if(array.length > size) {
      array[size] = null;
    }
    
    int i = 0;
    if(this instanceof ConsConcGomClass) {
      GomClassList cur = this;
      for( ; cur instanceof ConsConcGomClass ; ) {
        GomClass elem = cur.getHeadConcGomClass();
        array[i] = (T) elem;
        cur = cur.getTailConcGomClass();
        i++;
      }
      if(!(cur instanceof EmptyConcGomClass)) {
        array[i] = (T) cur;
      }
    }

    return array;
  }

  public Collection<GomClass> getCollection() {
	return new CollectionConcGomClass(this);
  }

  public Collection<GomClass> getCollectionConcGomClass() {
	return new CollectionConcGomClass(this);
  }

  /**
   * Reads go to whichever list is current, while add and clear swap that reference for a new list.
   */
  private static class CollectionConcGomClass implements java.util.Collection<GomClass> { 
    private ConcGomClass list;
    public ConcGomClass getGomClassList() {
      return list;
    }

    public CollectionConcGomClass(ConcGomClass list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends GomClass> c) {
      boolean modified = false;
      Iterator<? extends GomClass> it = c.iterator();
      // Keeps adding after the first success; since add returns true, the result is true whenever
      // c is non-empty.
      while(it.hasNext()) { modified = add(it.next()) || modified; }
      return modified;
    }

    public boolean contains(Object o) {
      return getGomClassList().contains(o); 
    }
    public boolean containsAll(Collection<?> c) {
      return getGomClassList().containsAll(c); 
    }
    public boolean equals(Object o) {
      return getGomClassList().equals(o); 
    }
    public int hashCode() {
      return getGomClassList().hashCode(); 
    }
    public java.util.Iterator<GomClass> iterator() { 
      return getGomClassList().iterator(); 
    }
    public int size() { 
      return getGomClassList().size(); 
    }
    public Object[] toArray() { 
      return getGomClassList().toArray(); 
    }
    public <T> T[] toArray(T[] array) {
      return getGomClassList().toArray(array); 
    }

    public boolean add(GomClass o) {
      // Prepends, so the newest element comes first: adding a and then b to an empty view gives
      // Cons(b,Cons(a,Empty)).
      list = ConsConcGomClass.make(o, list);
      return true; 
    }
    public void clear() { 
      list = EmptyConcGomClass.make(); 
    }
    public boolean isEmpty() { 
      return list.isEmptyConcGomClass(); 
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
