/*
 * Immutable linked list of CstBQTerm values, built from ConsConcCstBQTerm cells that end in the
 * shared EmptyConcCstBQTerm, which also acts as a read-only java.util.Collection. Each operation
 * walks the chain with instanceof checks and builds any result through the two subclasses' make
 * methods instead of changing cells. Conversion methods map the list to and from an ATerm.
 * getCollection hands out a separate wrapper that can grow by swapping its own list reference,
 * while the Collection mutators on the list itself throw UnsupportedOperationException.
 */
package tom.engine.adt.cst.types.cstbqtermlist;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.cst.types.CstBQTerm;
import tom.engine.adt.cst.types.CstBQTermList;

public abstract class ConcCstBQTerm extends CstBQTermList  implements java.util.Collection<CstBQTerm> {

  
    /**
     * Returns the length of this list
     *
     * @return the number of elements in this list
     */
  public int length() {
    // Counts by recursing on the tail, one call per cell, so stack depth grows with list length; a
    // list with no cons cell yields 0.
    if(this instanceof ConsConcCstBQTerm) {
      CstBQTermList tl = getTailConcCstBQTerm();
      if(tl instanceof ConcCstBQTerm) {
        return 1+((ConcCstBQTerm)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }
  
  
    /**
     * Construction from array
     *
     * @param array the elements
     */
  public static CstBQTermList fromArray(CstBQTerm[] array) {
    CstBQTermList res = tom.engine.adt.cst.types.cstbqtermlist.EmptyConcCstBQTerm.make();
    // Fills from the last index down, prepending each element, so array order is kept: for [x, y]
    // it first builds Cons(y, Empty) and then Cons(x, Cons(y, Empty)). An empty array gives the
    // empty list.
    for(int i=array.length;i>0;) {
      res = tom.engine.adt.cst.types.cstbqtermlist.ConsConcCstBQTerm.make(array[--i], res);
    }
    return res;
  }
  
    /**
     * Inverts this list.
     * 
     * @return the list in reverse order
     */
  public CstBQTermList reverse() {
    // Prepends each head onto an accumulator while walking forward, so [a, b, c] becomes Cons(c,
    // Cons(b, Cons(a, Empty))); a list with no cons cell is returned as is.
    if(this instanceof ConsConcCstBQTerm) {
      CstBQTermList rev = tom.engine.adt.cst.types.cstbqtermlist.EmptyConcCstBQTerm.make();
      for(CstBQTermList cur = this; cur instanceof ConsConcCstBQTerm; cur = cur.getTailConcCstBQTerm()) {
        rev = tom.engine.adt.cst.types.cstbqtermlist.ConsConcCstBQTerm.make(cur.getHeadConcCstBQTerm(), rev);
      }
      return rev;
    } else {
      return this;
    }
  }  
  
    /**
     * Appends an element to this list
     *
     * @param element the element to append
     */
  public CstBQTermList append(CstBQTerm element) {
    // Cells are never modified, so every cons cell is rebuilt from the front as the recursion
    // unwinds: appending z to [a, b] yields Cons(a, Cons(b, Cons(z, Empty))), with one new cell
    // per existing element plus one.
    if(this instanceof ConsConcCstBQTerm) {
      CstBQTermList tl = getTailConcCstBQTerm();
      if(tl instanceof ConcCstBQTerm) {
        return  tom.engine.adt.cst.types.cstbqtermlist.ConsConcCstBQTerm.make(getHeadConcCstBQTerm(),((ConcCstBQTerm)tl).append(element));
      } else {
        return  tom.engine.adt.cst.types.cstbqtermlist.ConsConcCstBQTerm.make(getHeadConcCstBQTerm(),
                tom.engine.adt.cst.types.cstbqtermlist.ConsConcCstBQTerm.make(element,tl));
      }
    } else {
      return tom.engine.adt.cst.types.cstbqtermlist.ConsConcCstBQTerm.make(element,this);
    }    
  }
    

  public void toStringBuilder(java.lang.StringBuilder buffer) {
buffer.append("ConcCstBQTerm(");

    // Output looks like ConcCstBQTerm(a,b). A comma follows an element only when another cons cell
    // comes next, and a final tail that is not the empty list is printed as one more item.
    if(this instanceof ConsConcCstBQTerm) {
      CstBQTermList cur = this;
      while(cur instanceof ConsConcCstBQTerm) {
        CstBQTerm elem = cur.getHeadConcCstBQTerm();
        cur = cur.getTailConcCstBQTerm();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsConcCstBQTerm) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof tom.engine.adt.cst.types.cstbqtermlist.EmptyConcCstBQTerm)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
buffer.append(")");
  }

  public aterm.ATerm toATerm() {
    aterm.ATerm res = atermFactory.makeList();
    if(this instanceof ConsConcCstBQTerm) {
      CstBQTermList tail = getTailConcCstBQTerm();
      // Produces an ATerm list, not an application: the empty list stays empty, otherwise the
      // head's ATerm is prepended to the tail's ATerm, which is cast to ATermList and so must
      // itself convert to a list.
      res = atermFactory.makeList(getHeadConcCstBQTerm().toATerm(), (aterm.ATermList) tail.toATerm());
    }
    return res;
  }
  
  public static CstBQTermList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Two encodings are accepted after atConv has converted the term: an application named
    // ConcCstBQTerm whose arguments are the elements, or a plain ATerm list. Anything else returns
    // null.
    trm=atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(("ConcCstBQTerm").equals(appl.getName())) {
        CstBQTermList res = tom.engine.adt.cst.types.cstbqtermlist.EmptyConcCstBQTerm.make();
        aterm.ATerm[] array = appl.getArgumentArray();
        // Reading the arguments from last to first and prepending keeps their order without a
        // reverse pass.
        for(int i=array.length-1;i>=0;i--) {
          CstBQTerm elem = CstBQTerm.fromTerm(array[i],atConv);
          res = tom.engine.adt.cst.types.cstbqtermlist.ConsConcCstBQTerm.make(elem,res);
        }
        return res;
      }
    }
    if (trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
      CstBQTermList res = tom.engine.adt.cst.types.cstbqtermlist.EmptyConcCstBQTerm.make();
      try {
        // The ATerm list is read front to back, so prepending reverses it and reverse() below
        // restores the order: [a, b] builds Cons(b, Cons(a, Empty)) and returns [a, b].
        for(;!list.isEmpty();list=list.getNext()) {
      CstBQTerm elem = CstBQTerm.fromTerm(list.getFirst(),atConv);
      res = tom.engine.adt.cst.types.cstbqtermlist.ConsConcCstBQTerm.make(elem,res);
        }
      } catch(java.lang.IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    return null;
  }

    public boolean containsAll(java.util.Collection c) {
      // Stops at the first element of c that contains rejects; an empty c gives true.
      for(java.util.Iterator it=c.iterator() ; it.hasNext() ; ) {
  if(!contains(it.next())) {
    return false;
  }
      }
      return true;
    }

    public boolean contains(Object o) {
      CstBQTermList cur = this;
      // Matching uses o.equals(element), so the argument's equals decides; null never matches.
      if(o==null) {
  return false;
      }
      if(cur instanceof ConsConcCstBQTerm) {
  while(cur instanceof ConsConcCstBQTerm) {      
    if(o.equals(cur.getHeadConcCstBQTerm())) {
      return true;
    }
    cur = cur.getTailConcCstBQTerm();
  }
  // A chain that ends in something other than the empty list has that tail compared as one last
  // element.
  if(!(cur instanceof tom.engine.adt.cst.types.cstbqtermlist.EmptyConcCstBQTerm)) {
    if(o.equals(cur)) {
      return true;
    }
  }
      }
      return false;
    }

    public boolean isEmpty() {
      return isEmptyConcCstBQTerm();
    }

    public Iterator<CstBQTerm> iterator() {
  return new Iterator<CstBQTerm>() {

      // The cursor starts at this list and advances by tail. It becomes null only after a non-list
      // tail has been returned, which is why hasNext checks for null.
      CstBQTermList list = ConcCstBQTerm.this;

      public boolean hasNext() {
        return list != null && ! list.isEmptyConcCstBQTerm();
      }

      public CstBQTerm next() {
        if(list.isEmptyConcCstBQTerm()) {
          throw new NoSuchElementException();
        }
        if(list.isConsConcCstBQTerm()) {
          CstBQTerm head = list.getHeadConcCstBQTerm();
          list = list.getTailConcCstBQTerm();
          return head;
        }
        // A tail that is neither cons nor empty is returned as the final element, and the cursor
        // is cleared so hasNext turns false.
        Object res = list;
        list = null;
        return (CstBQTerm)res;
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
    }

    public boolean add(CstBQTerm o) {
      throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
    }

    public boolean addAll(Collection<? extends CstBQTerm> c) {
      throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
    }

    public boolean remove(Object o) {
      throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
    }
    
    public void clear() {
      throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
    }
    
    public boolean removeAll(Collection c) {
      throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
    }
    
    public boolean retainAll(Collection c) {
      throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
    }

    public int size() {
      return length();
    }

    public Object[] toArray() {
      // Sized by length() first, then filled in list order, with a trailing non-empty tail stored
      // after the elements.
      int size = length();
      Object[] array = new Object[size];
      int i = 0;
      
      if(this instanceof ConsConcCstBQTerm) {
        CstBQTermList cur = this;
        while(cur instanceof ConsConcCstBQTerm) {
          CstBQTerm elem = cur.getHeadConcCstBQTerm();
          array[i] = elem;
          cur = cur.getTailConcCstBQTerm();
          i++;
        }
        if(!(cur instanceof tom.engine.adt.cst.types.cstbqtermlist.EmptyConcCstBQTerm)) {
          array[i] = cur;
        }
      } 
      
      return array;
    }

    public <T> T[] toArray(T[] array) {
      int size = length();
      // Follows the Collection.toArray(T[]) contract: a too-small array is replaced by a new one
      // of the same component type and exact size, and in a larger one the slot just past the
      // elements is set to null, e.g. index 3 of a length-5 array for three elements.
      if(array.length < size) {
        array = (T[])Array.newInstance(array.getClass().getComponentType(),size);
      } else if(array.length > size) {
        array[size] = null;
      }
      int i = 0;

      if(this instanceof ConsConcCstBQTerm) {
        CstBQTermList cur = this;
        while(cur instanceof ConsConcCstBQTerm) {
          CstBQTerm elem = cur.getHeadConcCstBQTerm();
          array[i] = (T) elem;
          cur = cur.getTailConcCstBQTerm();
          i++;
        }
        if(!(cur instanceof tom.engine.adt.cst.types.cstbqtermlist.EmptyConcCstBQTerm)) {
          array[i] = (T) cur;
        }
      } 
      return array;
    }
  
  
  public java.util.Collection<CstBQTerm> getCollection() {
      // Each call returns a new wrapper around this list; adding through one wrapper changes only
      // that wrapper's own reference, not this list or other wrappers.
      return new tom.engine.adt.cst.types.cstbqtermlist.ConcCstBQTerm.CollectionConcCstBQTerm(this);
     }
    public java.util.Collection<CstBQTerm> getCollectionConcCstBQTerm() {
      return new tom.engine.adt.cst.types.cstbqtermlist.ConcCstBQTerm.CollectionConcCstBQTerm(this);
     }

    /**
     * Mutable Collection view: it holds a current list and replaces it with a new list on add or
     * clear, while queries delegate to whatever list it holds at that moment.
     */
    private static class CollectionConcCstBQTerm implements java.util.Collection<CstBQTerm> {
      private ConcCstBQTerm list;

      public ConcCstBQTerm getCstBQTermList() {
        return this.list;
      }

      public CollectionConcCstBQTerm(ConcCstBQTerm list) {
        this.list = list;
      }

      public boolean addAll(java.util.Collection<? extends CstBQTerm> c) {
	boolean modified = false;
	java.util.Iterator<? extends CstBQTerm> it = c.iterator();
	while(it.hasNext()) {
	  // Calls add for each element in iteration order; because add prepends, adding [b, c] to a
	  // wrapper holding [a] leaves [c, b, a], and the result is true whenever c is non-empty.
	  modified = add(it.next()) || modified;
	}      
	return modified;
      }

      public boolean contains(java.lang.Object o) {
        return getCstBQTermList().contains(o);
      }

      public boolean containsAll(java.util.Collection<?> c) {
        return getCstBQTermList().containsAll(c) ;
      }
      
      public boolean equals(java.lang.Object o) {
        // Delegates to the held list's own equals against o, so the wrapper itself is not what is
        // compared.
        return getCstBQTermList().equals(o) ;
      }
      
      public int hashCode() {
        return (int) getCstBQTermList().hashCode() ;
      }

      public java.util.Iterator<CstBQTerm> iterator() {
        return getCstBQTermList().iterator();
      }

      public int size() {
        return getCstBQTermList().size();
      }

      public java.lang.Object[] toArray() {
        return getCstBQTermList().toArray();
      }

      public <T> T[] toArray(T[] type) {
        return getCstBQTermList().toArray(type);
      }

      public boolean add(CstBQTerm o) {
        // Prepends, so the newest element becomes the head and the previous list is kept unchanged
        // as the tail.
        this.list = tom.engine.adt.cst.types.cstbqtermlist.ConsConcCstBQTerm.make(o,(CstBQTermList)this.list);
        return true;
      }

      public void clear() {
        this.list = (ConcCstBQTerm) tom.engine.adt.cst.types.cstbqtermlist.EmptyConcCstBQTerm.make();
      }

      public boolean isEmpty() {
        return this.list.isEmptyConcCstBQTerm();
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
