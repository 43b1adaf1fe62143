/*
 * Supplies list operations for Sort lists made of ConsConcSort cells that end in EmptyConcSort:
 * length, reversal, appending, printing, and conversion to and from ATerms. The list is also a
 * read-only java.util.Collection whose mutators throw. getCollection hands out a separate wrapper
 * whose add and clear swap in new list values. Walks test each cell with instanceof ConsConcSort,
 * and a final tail that is neither cell kind is counted, printed and yielded as one more element.
 */
package tom.gom.adt.gom.types.sortlist;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.gom.adt.gom.types.SortList;

public abstract class ConcSort extends tom.gom.adt.gom.types.SortList implements Collection<tom.gom.adt.gom.types.Sort> {
  /**
   * Recurses down the tail. EmptyConcSort gives 0 and each cell adds 1, so [a,b] is 1+1+0 = 2. A
   * tail that is a SortList but not a ConcSort gives 2 at that cell, counting head and tail.
   */
  public int length() {
    if(this instanceof ConsConcSort) {
      tom.gom.adt.gom.types.SortList tl = this.getTailConcSort();
      if(tl instanceof tom.gom.adt.gom.types.sortlist.ConcSort) {
        return 1 + ((tom.gom.adt.gom.types.sortlist.ConcSort)tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }
  /**
   * Walks from the last slot back to the first so each make prepends. For {a,b} the result grows
   * from Empty to Cons(b,Empty) to Cons(a,Cons(b,Empty)). An empty array gives the empty list.
   */
  public static SortList fromArray(tom.gom.adt.gom.types.Sort[] array) {
    SortList res = EmptyConcSort.make();
    for(int i = array.length; i>0;) {
      res = ConsConcSort.make(array[--i],res);
    }
    return res;
  }
  /**
   * Prepends each head while walking forward, so [a,b,c] becomes [c,b,a]. The result starts from
   * Empty, so a final tail that is not a cell is not carried over.
   */
  public SortList reverse() {
    if(this instanceof ConsConcSort) {
      SortList rev = EmptyConcSort.make();
      for(SortList cur = this; cur instanceof ConsConcSort ; cur = cur.getTailConcSort() ) {
        rev = ConsConcSort.make(cur.getHeadConcSort(),rev);
      }
      return rev;
    } else {
      return this;
    }
  }
  /**
   * Rebuilds every cell on the way to the end, so the cost is linear in length. If the tail is
   * some other SortList, the element goes in front of that tail. On the empty list it gives a
   * one-element list.
   */
  public SortList append(tom.gom.adt.gom.types.Sort element) {
    if(this instanceof ConsConcSort) {
      tom.gom.adt.gom.types.SortList tl = this.getTailConcSort();
      if(tl instanceof tom.gom.adt.gom.types.sortlist.ConcSort) {
        return ConsConcSort.make(this.getHeadConcSort(),((tom.gom.adt.gom.types.sortlist.ConcSort)tl).append(element));
      } else {
        return ConsConcSort.make(this.getHeadConcSort(),ConsConcSort.make(element,tl));
      }
    } else {
      return ConsConcSort.make(element,this);
    }
  }
  /**
   * Writes heads separated by commas inside ConcSort(...), and a final non-empty tail after one
   * more comma. The empty list prints as ConcSort().
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ConcSort(");
    if(this instanceof ConsConcSort) {
      SortList cur = this;
      while(cur instanceof ConsConcSort ) {
        tom.gom.adt.gom.types.Sort elem = cur.getHeadConcSort();
        cur = cur.getTailConcSort();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsConcSort) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyConcSort)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Empty gives the empty ATerm list. A cell gives a list of the head's term followed by the
   * tail's term, which must convert to an ATermList for the cast to hold.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res= atermFactory.makeList();
    if(this instanceof ConsConcSort) {
      tom.gom.adt.gom.types.SortList tail = this.getTailConcSort();
      res = atermFactory.makeList(this.getHeadConcSort().toATerm(),(aterm.ATermList)tail.toATerm());
    }
    return res;
  }
  /**
   * After the converter runs, accepts an application named ConcSort whose arguments are the
   * elements in order, or a plain ATerm list; anything else gives null.
   */
  public static tom.gom.adt.gom.types.SortList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if("ConcSort".equals(appl.getName())) {
        tom.gom.adt.gom.types.SortList res= tom.gom.adt.gom.types.sortlist.EmptyConcSort.make();
        aterm.ATerm[] array = appl.getArgumentArray();
        // Going from the last argument backwards keeps the original order without a reverse pass.
        for(int i=array.length-1;i >= 0; i--) {
        tom.gom.adt.gom.types.Sort elem = tom.gom.adt.gom.types.Sort.fromTerm(array[i],atConv);
          res= tom.gom.adt.gom.types.sortlist.ConsConcSort.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
      // Prepending while walking forward reverses the order, so the result is reversed once at the
      // end. An IllegalArgumentException while converting any element makes the whole call return
      // null.
      tom.gom.adt.gom.types.SortList res = tom.gom.adt.gom.types.sortlist.EmptyConcSort.make();
      try {
        while(!list.isEmpty()) {
          tom.gom.adt.gom.types.Sort elem = tom.gom.adt.gom.types.Sort.fromTerm(list.getFirst(),atConv);
          res = tom.gom.adt.gom.types.sortlist.ConsConcSort.make(elem,res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) { return null; }
      return (tom.gom.adt.gom.types.SortList)res.reverse();
    }
    return null;
  }

  /**
   * Implements the collection interface
   */
  
  public boolean containsAll(Collection c) {
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!this.contains(it.next())) {
        return false;
      }
    }
        return true;
  }
  
  /**
   * Tests o.equals against every head and also against a final tail that is not EmptyConcSort;
   * null is never contained.
   */
  public boolean contains(Object o) {
    SortList cur = this;
    if(o==null) {return false;}
    if(cur instanceof ConsConcSort) {
      while(cur instanceof ConsConcSort ) {
        if(o.equals(cur.getHeadConcSort())) {
          return true;
        }
        cur = cur.getTailConcSort();
      }
      if(!(cur instanceof EmptyConcSort)) { // if the list ends with a variable..
        if(o.equals(cur)) {
          return true;
        }
      }
    }
    return false;
  }
  
  public boolean isEmpty() {
    return this.isEmptyConcSort();
  }
  
  /**
   * The iterator keeps the remaining list; after yielding a final non-cell tail it sets that to
   * null, which hasNext reads as the end.
   */
  public Iterator<tom.gom.adt.gom.types.Sort> iterator() {
    return new Iterator<tom.gom.adt.gom.types.Sort>() {
        SortList list = ConcSort.this;
        public boolean hasNext() {
        return (list!=null) && !(list.isEmptyConcSort());
        }
        public tom.gom.adt.gom.types.Sort next() {
          if(list.isEmptyConcSort()) {
        throw new NoSuchElementException();
          }

          if(list.isConsConcSort()) {
        tom.gom.adt.gom.types.Sort head = list.getHeadConcSort();
        list = list.getTailConcSort();
        return head;
          } else {
        Object res = list;
        list = null;
        return (tom.gom.adt.gom.types.Sort) res;
          }
        }
        public void remove() {
          throw new java.lang.UnsupportedOperationException("Not yet implemented");
        }
      };
  }
  
  /**
   * The list itself offers no in-place change; changes go through the wrapper from getCollection.
   */
  public boolean add(tom.gom.adt.gom.types.Sort o) {
    throw new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }
  
  public boolean addAll(java.util.Collection<? extends tom.gom.adt.gom.types.Sort> c) {
    throw new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }
  
  public boolean remove(Object o) {
    throw new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }
  
  public void clear() {
    throw new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }
  
  public boolean removeAll(Collection c) {
    throw new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }
  
  public boolean retainAll(Collection c) {
    throw new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }
  
  public int size() {
    return (int)length();
  }
  
  public Object[] toArray() {
    int size = (int)length();
    Object[] array = new Object[size];
    int i = 0;
    /* copy elements of the subject into array */
    if(this instanceof ConsConcSort) {
      SortList cur = this;
      while(cur instanceof ConsConcSort ) {
        tom.gom.adt.gom.types.Sort elem = cur.getHeadConcSort();
        array[i] = elem;
        cur = cur.getTailConcSort();
        i++;
      }
      if(!(cur instanceof EmptyConcSort)) { // eventually there is a final variable
        array[i] = cur;
      }
    }
    
    
    return array;
  }
  
  /**
   * Follows the Collection contract: a too-small array is replaced by a new array of the same
   * component type and exact size. A larger array gets null just after the last element, so three
   * elements in a five-slot array clear slot 3 and leave slot 4.
   */
  public <T> T[] toArray(T[] array) {
    int size = (int)length();
    /* adjust size of the array */
    if(array.length < size) {
      array = (T[])java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size);
    } else if(array.length > size) {
      array[size] = null;   // spec
    }
    int i = 0;
    /* copy elements of the subject into array */
    if(this instanceof ConsConcSort) {
      SortList cur = this;
      while(cur instanceof ConsConcSort ) {
        tom.gom.adt.gom.types.Sort elem = cur.getHeadConcSort();
        array[i] = (T) elem;
        cur = cur.getTailConcSort();
        i++;
      }
      if(!(cur instanceof EmptyConcSort)) { // eventually there is a final variable
        array[i] = (T) cur;
      }
    }
      return array;
  }
  
  
  /**
   * Mutable view: add and clear replace the held list reference with new list values, and queries
   * delegate to whatever list is currently held.
   */
  private static class CollectionConcSort implements Collection<tom.gom.adt.gom.types.Sort> {
    private ConcSort list;
    
    public ConcSort getSortList() {
      return this.list;
    }
    
    public CollectionConcSort(ConcSort list) {
      this.list = list;
    }
    
    public boolean addAll(java.util.Collection<? extends tom.gom.adt.gom.types.Sort> c) {
      boolean modified = false;
      for (Iterator<? extends tom.gom.adt.gom.types.Sort> it=c.iterator(); it.hasNext();) {
        // add runs before the ||, so every element is added even after modified turns true.
        modified = add(it.next()) || modified;
      }
      return modified; 
    }
    
    public boolean contains(Object o) {
      return getSortList().contains(o);
    }
    
    public boolean containsAll(Collection<?> c) {
      return getSortList().containsAll(c);
    }
    
    public boolean equals(Object o) {
      return getSortList().equals(o);
    }
    
    public int hashCode() {
      return getSortList().hashCode();
    }
    
    public Iterator<tom.gom.adt.gom.types.Sort> iterator() {
      return getSortList().iterator();
    }
    
    public int size() {
      return getSortList().size();
    }
    
    public Object[] toArray() {
      return getSortList().toArray();
    }
    
    public <T> T[] toArray(T[] array) {
      return getSortList().toArray(array);
    }
    /**
     * Prepends, so adding a then b to an empty wrapper gives [b,a]; duplicates are added and true
     * is always returned.
     */
    public boolean add(tom.gom.adt.gom.types.Sort o) {
      this.list = ConsConcSort.make(o, this.list);
      return true;
    }
    
    public void clear() {
      this.list = EmptyConcSort.make();
    }
    
    public boolean isEmpty() {
      return this.list.isEmptyConcSort();
    }
    
    public boolean remove(Object o) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }
    
    public boolean removeAll(Collection<?> c) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }
    
    public boolean retainAll(Collection<?> c) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }
    
  }
  
  /**
   * Each call gives a new wrapper starting from this list, so changes made through it are not seen
   * by this list or by other wrappers.
   */
  public Collection<tom.gom.adt.gom.types.Sort> getCollection() {
    return new CollectionConcSort(this);
  }
  
  public Collection<tom.gom.adt.gom.types.Sort> getCollectionConcSort() {
    return new CollectionConcSort(this);
  }
}
