/*
 * An immutable singly linked list of CstSlot values, made of two node kinds: ConsConcCstSlot holds
 * a head and a tail, and EmptyConcCstSlot ends the list. Each walk over the chain tests for
 * ConsConcCstSlot with instanceof. A final tail that is neither a Cons node nor the empty node
 * counts as one last element, so length, contains, toArray and printing each check the last tail
 * separately. Through the Collection interface, every mutator throws. getCollection instead
 * returns a separate wrapper whose add and clear replace the wrapper's own list reference. The
 * ATerm conversions let a list be written out and rebuilt.
 */
package tom.engine.adt.cst.types.cstslotlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.cst.types.CstSlot;
import tom.engine.adt.cst.types.CstSlotList;
import tom.library.utils.ATermConverter;

public abstract class ConcCstSlot extends CstSlotList implements Collection<CstSlot> {


  /**
   * Returns the length of the list
   */

  public int length() {
    // Counts recursively, adding one per Cons node to the length of its tail. A tail that is not a
    // ConcCstSlot counts as a single element, which gives 2. For Cons(a,Cons(b,Empty)), the inner
    // call returns 1+0, so the result is 2. The empty list returns 0.
    if (this instanceof tom.engine.adt.cst.types.cstslotlist.ConsConcCstSlot) {
      CstSlotList tl =  this.getTailConcCstSlot();
      if (tl instanceof ConcCstSlot) {
        return 1 + ((ConcCstSlot) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public static CstSlotList fromArray(CstSlot[] array) {
    // Works from the last index down, so that prepending keeps array order. For [a,b], i becomes 1
    // and then 0, building Cons(b,Empty) and then Cons(a,Cons(b,Empty)). An empty array gives the
    // empty list.
    CstSlotList res = EmptyConcCstSlot.make();
    for(int i = array.length; i>0; ) {
      res = ConsConcCstSlot.make(array[--i], res);
    }
    return res;
  }

  /**
   * Returns a concrete reference to a reversed list.
   */

  public CstSlotList reverse() {
    if(this instanceof tom.engine.adt.cst.types.cstslotlist.ConsConcCstSlot) {
      // Prepending each head while walking forward produces the reverse order. The empty list is
      // returned unchanged.
      CstSlotList rev = EmptyConcCstSlot.make();
      for (CstSlotList cur = this; cur instanceof tom.engine.adt.cst.types.cstslotlist.ConsConcCstSlot; cur = cur.getTailConcCstSlot()) {
        rev = ConsConcCstSlot.make(cur.getHeadConcCstSlot(), rev);
      }
      return rev;
    }
    return this;
  }

  /**
   * Returns a concrete list with an extra end element.
   */

  public CstSlotList append(CstSlot element) {
    // Rebuilds every Cons node down to the end, so one new node is made per element and the
    // original list is left as it was. If the last tail is a lone non-list element, the new
    // element goes just before it. Appending to the empty list gives a one-element list.
    if(this instanceof tom.engine.adt.cst.types.cstslotlist.ConsConcCstSlot) {
      CstSlotList tl =  this.getTailConcCstSlot();
      if (tl instanceof ConcCstSlot) {
        return ConsConcCstSlot.make(
          this.getHeadConcCstSlot(),
          ((ConcCstSlot) tl).append(element));
      } else {
        return ConsConcCstSlot.make(
          this.getHeadConcCstSlot(),
          ConsConcCstSlot.make(element,tl));
      }
    } else {
      return ConsConcCstSlot.make(element,this);
    }
  }

  // ------------------------------------------------------------
  public void toStringBuilder(StringBuilder buffer) {
    // Writes the elements separated by commas, so Cons(a,Cons(b,Empty)) prints as
    // ConcCstSlot(a,b). A comma goes in only when another Cons node follows. A non-empty final
    // tail is printed after one more comma.
    buffer.append("ConcCstSlot(");
    if(this instanceof tom.engine.adt.cst.types.cstslotlist.ConsConcCstSlot) {
      CstSlotList cur = this;
      while (cur instanceof tom.engine.adt.cst.types.cstslotlist.ConsConcCstSlot) {
        CstSlot elem = cur.getHeadConcCstSlot();
        cur = cur.getTailConcCstSlot();
        elem.toStringBuilder(buffer);
        if(cur instanceof tom.engine.adt.cst.types.cstslotlist.ConsConcCstSlot) {
          buffer.append(",");
        }
      }
      if(cur instanceof EmptyConcCstSlot) {
        // do nothing
      } else {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  // ------------------------------------------------------------
  public ATerm toATerm() {
    // The empty list becomes an empty ATermList. A Cons node becomes a list whose first element is
    // the head's term and whose rest comes from the tail's own toATerm, so that result has to be
    // an ATermList.
    ATerm res = atermFactory.makeList();
    if(this instanceof tom.engine.adt.cst.types.cstslotlist.ConsConcCstSlot) {
      CstSlotList tail = this.getTailConcCstSlot();
      res = atermFactory.makeList(getHeadConcCstSlot().toATerm(), (ATermList) tail.toATerm());
    }
    return res;
  }

  public static CstSlotList fromTerm(ATerm trm, ATermConverter atConv) {
    // After conversion, two encodings are accepted: an application named ConcCstSlot whose
    // arguments are the elements, or a plain ATermList. Any other term gives null.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if ("ConcCstSlot".equals(appl.getName())) {
        CstSlotList res = EmptyConcCstSlot.make();
        ATerm[] array = appl.getArgumentArray();
        // Going through the arguments from last to first lets prepending keep their order.
        for (int i = array.length-1; i >= 0; i--) {
          CstSlot elem = CstSlot.fromTerm(array[i],atConv);
          res = ConsConcCstSlot.make(elem,res);
        }
        return res;
      }
    }
    if (trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      CstSlotList res = EmptyConcCstSlot.make();
      try {
        // The ATermList is read from front to back, so each element is prepended and the list is
        // reversed at the end. If converting any element raises IllegalArgumentException, the
        // whole result is null.
        for (; !list.isEmpty();list=list.getNext()) {
          CstSlot elem = CstSlot.fromTerm(list.getFirst(),atConv);
          res = ConsConcCstSlot.make(elem,res);
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    return null;
  }

  
  public boolean containsAll(Collection c) {
    // Returns true for an empty collection, and stops at the first element that contains does not
    // find.
    for(Iterator it=c.iterator() ; it.hasNext() ;) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  
  public boolean contains(Object o) {
    CstSlotList cur =  this;
    if(o==null) {
      // the list does not accept null elements
      return false;
    }
    if(cur instanceof tom.engine.adt.cst.types.cstslotlist.ConsConcCstSlot) {
      while(cur instanceof tom.engine.adt.cst.types.cstslotlist.ConsConcCstSlot) {
        if(o.equals(cur.getHeadConcCstSlot())) {
          return true;
        }
        cur = cur.getTailConcCstSlot();
      }
      // The final tail is also compared when it is a lone element rather than the empty node.
      if(cur instanceof EmptyConcCstSlot) {
        // nothing to do
      } else if(o.equals(cur)) {
        return true;
      }
    }
    return false;
  }

  
  public boolean isEmpty() {
    return this.isEmptyConcCstSlot();
  }

  
  public Iterator<CstSlot> iterator() {
    return new Iterator<CstSlot>() {
      // The cursor starts at this list and moves along the tails. After it yields a final non-list
      // tail it is set to null, which hasNext treats as the end.
      CstSlotList list =
         ConcCstSlot.this;

      public boolean hasNext() {
        return list != null && !list.isEmptyConcCstSlot();
      }

      public CstSlot next() {
        if(list.isEmptyConcCstSlot()) {
          throw new NoSuchElementException();
        }
        if(list.isConsConcCstSlot()) {
          CstSlot head = list.getHeadConcCstSlot();
          list = list.getTailConcCstSlot();
          return head;
        } else {// we are at the end: return the last element and set to null
          Object res = list;
          list = null;
          return (CstSlot) res;
        } 
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  
  public boolean add(CstSlot o) {
    // Every mutator throws, because a list value never changes; getCollection gives a view that
    // can be modified.
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  
  public boolean addAll(Collection<? extends CstSlot> c) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  
  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  
  public void clear() {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  
  public boolean removeAll(Collection c) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  
  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  
  public int size() {
    return length();
  }

  
  public Object[] toArray() {
    // The array is sized by length(). It is then filled with each Cons head and, if there is one,
    // the final non-list tail, which length already counted.
    int size = length();
    Object[] array = new Object[size];
    int i=0;
    if(this instanceof tom.engine.adt.cst.types.cstslotlist.ConsConcCstSlot) {
      CstSlotList cur = this;
      while (cur instanceof tom.engine.adt.cst.types.cstslotlist.ConsConcCstSlot) {
        CstSlot elem = cur.getHeadConcCstSlot();
        array[i] = elem;
        cur = cur.getTailConcCstSlot();
        i++;
      }
      if(cur instanceof EmptyConcCstSlot) {
        // nothing to do
      } else {
        array[i] = cur;
      }
    }
    return array;
  }

  
  public <T> T[] toArray(T[] array) {
    // what has to be done if the given array is too small
    int size = length();
    // Follows the Collection.toArray contract. An array that is too small is replaced, through
    // reflection, by a new array of the same component type and the exact size.
    if (array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(),size);
    } else {
      if (array.length > size) {
        // termination 0/null if the length is greater than the size
        array[size] = null;
      }
    }
    int i=0;
    if(this instanceof tom.engine.adt.cst.types.cstslotlist.ConsConcCstSlot) {
      CstSlotList cur = this;
      while (cur instanceof tom.engine.adt.cst.types.cstslotlist.ConsConcCstSlot) {
        CstSlot elem = cur.getHeadConcCstSlot();
        array[i] = (T) elem;
        cur = cur.getTailConcCstSlot();
        i++;
      }
      if(cur instanceof EmptyConcCstSlot) {
        // nothing to do
      } else {
        array[i] = (T) cur;
      }
    }
    return array;
  }

  public Collection<CstSlot> getCollection() {
    // Each call wraps this list in a new wrapper, and changes made through the wrapper never reach
    // this list.
    return new CollectionConcCstSlot(this);
  }

  public Collection<CstSlot> getCollectionConcCstSlot() {
    return new CollectionConcCstSlot(this);
  }

  /**
   * A modifiable Collection view. It keeps its own list reference, which add and clear swap for
   * new lists, and every read goes to whatever list it holds at that moment.
   */
  private static class CollectionConcCstSlot
      implements Collection<CstSlot> {

    private ConcCstSlot list;

    public ConcCstSlot getCstSlotList() {
      return list;
    }

    public CollectionConcCstSlot(ConcCstSlot list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends CstSlot> c) {
      // Since add always returns true, the result is true for any non-empty input. Each element is
      // prepended, so the elements end up in reverse iteration order.
      boolean modified = false;
      for (Iterator<? extends CstSlot> it = c.iterator();
          it.hasNext();) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getCstSlotList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getCstSlotList().containsAll(c);
    }

    public boolean equals(Object o) {
      // equals and hashCode pass through to the wrapped list, so a wrapper compares the way its
      // current list does.
      return getCstSlotList().equals(o);
    }

    public int hashCode() {
      return getCstSlotList().hashCode();
    }

    public Iterator<CstSlot> iterator() {
      return getCstSlotList().iterator();
    }

    public int size() {
      return getCstSlotList().size();
    }

    public Object[] toArray() {
      return getCstSlotList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getCstSlotList().toArray(array);
    }

    public boolean add(CstSlot o) {
      // Prepends, so the newest element comes first; the list that was held before is left
      // unchanged.
      list = ConsConcCstSlot.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyConcCstSlot.make();
    }

    public boolean isEmpty() {
      return list.isEmptyConcCstSlot();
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
