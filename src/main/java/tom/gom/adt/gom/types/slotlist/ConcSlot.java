/*
 * Gives lists of Slot terms, made of ConsConcSlot cells ending in EmptyConcSlot, the operations of
 * an immutable java.util.Collection. Every method walks the cells through getHeadConcSlot and
 * getTailConcSlot. A chain may also end in a tail that is neither kind, and several methods treat
 * that tail as one more element. Building methods such as fromArray, reverse, append and fromTerm
 * return new lists through make. The Collection mutators throw. The nested CollectionConcSlot
 * class wraps a list in a mutable Collection that swaps in a new list on each change.
 */
package tom.gom.adt.gom.types.slotlist;

import aterm.ATerm;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.gom.adt.gom.types.Slot;
import tom.gom.adt.gom.types.SlotList;

/**
 * The ConcSlot
 */
public abstract class ConcSlot extends tom.gom.adt.gom.types.SlotList implements Collection<Slot> {

  

  public int length() {
    // Counts cells recursively: ConcSlot(a,b) gives 1 + 1 + 0 = 2, and the empty list gives 0.
    if(this instanceof ConsConcSlot) {
      SlotList tl = this.getTailConcSlot();
      if(tl instanceof ConcSlot)
        return 1+((ConcSlot)tl).length();
    } else {
      return 0;
    }
    return 2;
  }

  public static SlotList fromArray(Slot[] array) {
    SlotList res = EmptyConcSlot.make();
    // Walks the array from the end and prepends each element. For [x,y] this gives Cons(y,Empty)
    // and then Cons(x,Cons(y,Empty)); an empty array gives the empty list.
    for(int i = array.length; i>0;) {
      res = ConsConcSlot.make(array[--i], res);
    }
    return res;
  }

  public SlotList reverse() {
    if(this instanceof ConsConcSlot) {
      SlotList rev = EmptyConcSlot.make();
      // Prepends each head while walking forward, so the first element ends up last; the empty
      // list is returned as it is.
      for(SlotList cur = this; cur instanceof ConsConcSlot; cur = cur.getTailConcSlot()) {
        rev = ConsConcSlot.make(cur.getHeadConcSlot(), rev);
      }
      return rev;
    } else {
      return this;
    }
  }

  public SlotList append(Slot element) {
    if(this instanceof ConsConcSlot) {
      SlotList tl = this.getTailConcSlot();
      // Copies every cell down to the end. When a tail is not a ConcSlot, the new element goes
      // between the last head and that tail.
      if(tl instanceof ConcSlot) {
        return ConsConcSlot.make(this.getHeadConcSlot(), ((ConcSlot)tl).append(element));
      }
      return ConsConcSlot.make(this.getHeadConcSlot(), ConsConcSlot.make(element,tl));
    } else {
      return ConsConcSlot.make(element, this);
    }
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ConcSlot(");
     if(this instanceof ConsConcSlot) {
      SlotList cur = this;
      while(cur instanceof ConsConcSlot) {
        Slot elem =  cur.getHeadConcSlot();
        cur = cur.getTailConcSlot();
        elem.toStringBuilder(buffer);
        if (cur instanceof ConsConcSlot) {
          buffer.append(",");
        }
      }
      // we print the extra Append if any
      if(!(cur instanceof EmptyConcSlot)) { 
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public ATerm toATerm() {
    // The empty list becomes an empty ATermList. A cell becomes a list node whose rest is the
    // tail's own toATerm, which must yield an ATermList.
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsConcSlot) {
      SlotList tail = this.getTailConcSlot();
      res = atermFactory.makeList(this.getHeadConcSlot().toATerm(), (aterm.ATermList) tail.toATerm());
    }
    return res;
  }

  public static SlotList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Arguments are read from last to first, so prepending each one keeps their order.
      if("ConcSlot".equals(appl.getName())) {
        SlotList res = EmptyConcSlot.make();
        aterm.ATerm[] array = appl.getArgumentArray();
        for(int i =  array.length-1; i>=0; i--) {
          Slot elem =  Slot.fromTerm(array[i], atConv);
          res = ConsConcSlot.make(elem, res);
        } 
        return res;
      }
    }
    
    if(trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
      SlotList res = EmptyConcSlot.make();
      try {
      // Prepending reverses the input order, which the reverse call below restores. A Slot that
      // fails with IllegalArgumentException makes the whole result null.
      for(;!list.isEmpty(); list = list.getNext()) {
        Slot elem =  Slot.fromTerm(list.getFirst(), atConv);
        res = ConsConcSlot.make(elem, res);
      }
      } catch(IllegalArgumentException e) {
						return null;
      }
      res = res.reverse();
      return res;
    }
    

    
    // Terms that are neither a ConcSlot application nor an ATermList give null.
    return null;    
  }

  public boolean containsAll(Collection c) {
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next()))
        return false;
    }
    return true;
  }

  public boolean contains(Object o) {
    SlotList cur = this;
    // A null argument is never contained. Matching uses the argument's equals against each head,
    // then against any trailing non-empty tail.
    if(o==null) {return false;}
    if(cur instanceof ConsConcSlot) {
      // we eat the current elements from the list
      while(cur instanceof ConsConcSlot) {
        if(o.equals(cur.getHeadConcSlot())) {
          return true;
        }
        cur = cur.getTailConcSlot();
      }

      // we eat the extra element in the Append if any
      if(!(cur instanceof EmptyConcSlot)) {
        if(o.equals(cur)) {return true;}
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return this.isEmptyConcSlot();
  }

  public Iterator<Slot> iterator() {
    return new java.util.Iterator<Slot>() {
        // Cursor over the cells; it becomes null after a trailing non-list element is returned,
        // which ends hasNext.
        SlotList list = ConcSlot.this;

        public boolean hasNext() {
          return list != null && !list.isEmptyConcSlot();
        }

        public Slot next() {
          Slot head;
          if(list.isEmptyConcSlot()) {
            throw new NoSuchElementException();
          }

          if(list.isConsConcSlot()) {
            head = list.getHeadConcSlot();
            list = list.getTailConcSlot();            
          } else {
            // The remaining tail is not a cell, so it is returned itself as the last element.
            head = (Slot)(Object) list;
            list = null;
          }
          return head;
        }

        public void remove() {
          throw new UnsupportedOperationException("Not yet implemented");
        }
      };
  }

  public boolean add(Slot o) {
    // All Collection mutators throw, because these lists are immutable.
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean addAll(Collection<? extends Slot> c) {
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
    return this.length();
  }

  public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof ConsConcSlot) {
      SlotList cur = this;
      while(cur instanceof ConsConcSlot) {
        Slot elem =  cur.getHeadConcSlot();
        array[i] = elem;
        cur = cur.getTailConcSlot();
            i++;
      }
      // we eat the extra element in the Append if any
      if(!(cur instanceof EmptyConcSlot)) {
        array[i] = cur ;
      }
    }
    return array;    
  }

  public <T> T[] toArray(T[] array) {
    int size = length();
    // Follows the Collection contract: a short array is replaced by a new one of the same
    // component type, and in a longer one the slot right after the last element is set to null.
    if(array.length < size)
      array = (T[])java.lang.reflect.Array.newInstance(
        array.getClass().getComponentType(), size);
    else if(array.length > size)
      array[size] = null;
    int i = 0;
    if(this instanceof ConsConcSlot) {
      SlotList cur = this;
      while(cur instanceof ConsConcSlot) {
        Slot elem =  cur.getHeadConcSlot();
        array[i] = (T)elem;
        cur = cur.getTailConcSlot();
            i++;
      }
      // we eat the extra element in the Append if any
      if(!(cur instanceof EmptyConcSlot)) {
        array[i] = (T)cur ;
      }
    }
    return array;    
  }

  public Collection<Slot> getCollection() {
    // The wrapper starts from this list; its add and clear replace its own reference, so this list
    // never changes.
    return new CollectionConcSlot(this);
  }

  public Collection<Slot> getCollectionConcSlot() {
    return new CollectionConcSlot(this);
  }

 /**
  * Mutable view holding a current list; add and clear swap in a new list, while the queries
  * delegate to whatever list it holds at that moment.
  */
 private static class CollectionConcSlot implements Collection<Slot> {
    private ConcSlot list;

    public ConcSlot getSlotList() {
      return list;
    }

    public CollectionConcSlot(ConcSlot list) {
      this.list = list;
    }

    public boolean addAll(Collection<?extends Slot> c) {
      boolean modified = false;
      java.util.Iterator<? extends Slot> it = c.iterator();
      while(it.hasNext()) {
        // add always returns true, so this returns true exactly when c has at least one element.
        modified = this.add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return this.getSlotList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return this.getSlotList().containsAll(c);
    }

    public boolean equals(Object o) {
      // Delegates to the held list, so the result depends on how the list compares itself with o.
      return this.getSlotList().equals(o);
    }

    public int hashCode() {
      return this.getSlotList().hashCode();
    }

    public java.util.Iterator<Slot> iterator() {
      return this.getSlotList().iterator();
    }

    public int size() {
      return this.getSlotList().size();
    }

    public Object[] toArray() {
      return this.getSlotList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return this.getSlotList().toArray(array);
    }

    public boolean add(Slot o) {
      // Prepends, so adding a and then b to an empty view gives ConcSlot(b,a).
      list = ConsConcSlot.make(o,list);
      return true;
    }

    public void clear() {
      list = EmptyConcSlot.make();
    }

    public boolean isEmpty() {
      return list.isEmptyConcSlot();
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
  } // end Collection

}
