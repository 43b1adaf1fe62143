/*
 * Shared behavior for both slot list shapes, the empty list and the cons cell, mostly by testing
 * which shape this is and walking cells in a loop. As a Collection the list is read-only:
 * iteration, counting, containment and array export work, while every mutator throws. Several
 * walks accept a final tail that is neither a cell nor the empty list and treat it as one more
 * element. fromArray, fromTerm and reverse build from the empty list by prepending. getCollection
 * gives a separate view whose add and clear swap in new lists.
 */
package tom.engine.adt.tomslot.types.slotlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomslot.types.Slot;
import tom.engine.adt.tomslot.types.SlotList;
import tom.library.utils.ATermConverter;

public abstract class concSlot extends SlotList implements Collection<Slot> {
  /**
   * Recursive: a cell counts 1 plus its tail's length, and a tail that is not a concSlot counts as
   * one more element, giving 2 together with the head. For (a,b): 1 + (1 + 0) = 2; the empty list
   * gives 0.
   */
  public int length() {
      if(this instanceof ConsconcSlot) {
        SlotList tl = getTailconcSlot();
        if (tl instanceof concSlot) {
          return 1+((concSlot)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * Walks from the end so the result keeps array order: [a,b] first gives Cons(b, Empty), then
   * Cons(a, Cons(b, Empty)). An empty array gives the empty list.
   */
  public static SlotList fromArray(Slot[] array) {
    SlotList res = EmptyconcSlot.make();
    for(int i = array.length; i>0;) {
      res = ConsconcSlot.make(array[--i], res);
    }
    return res;
  }

  /**
   * Pushes each head onto a new list while walking, so (a,b,c) becomes (c,b,a); the empty list
   * returns itself.
   */
  public SlotList reverse() {
      if(this instanceof ConsconcSlot) {
        SlotList rev = EmptyconcSlot.make();
        SlotList cur = this;
        while(cur instanceof ConsconcSlot) {
          rev = ConsconcSlot.make(cur.getHeadconcSlot(),rev);
          cur = cur.getTailconcSlot();
        }
        return rev;
      }

    return this;
  }

  /**
   * Copies every cell down to the end, one recursive call per element: (a).append(x) gives Cons(a,
   * Cons(x, Empty)). When a tail is not a concSlot, the element is placed before that tail.
   */
  public SlotList append(Slot element) {
      if(this instanceof ConsconcSlot) {
        SlotList tl = getTailconcSlot();
        if (tl instanceof concSlot) {
          return ConsconcSlot.make(getHeadconcSlot(), ((concSlot)tl).append(element));
        }
        return ConsconcSlot.make(getHeadconcSlot(), ConsconcSlot.make(element,tl));
      }

      return ConsconcSlot.make(element,this);
  }

  /**
   * Prints concSlot(a,b) for two elements and concSlot() when empty; a final tail that is neither
   * a cell nor empty follows after a comma.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concSlot(");
      if(this instanceof ConsconcSlot) {
        SlotList cur = this;
        while(cur instanceof ConsconcSlot) {
          Slot elem = cur.getHeadconcSlot();
          cur = cur.getTailconcSlot();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsconcSlot ) { buffer.append(","); }
        }
        if (!(cur instanceof EmptyconcSlot)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  /**
   * The empty list becomes the empty ATerm list. A cell prepends its head's ATerm to its tail's
   * ATerm, which must be an ATermList or the cast fails.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcSlot) {
        SlotList tail = getTailconcSlot();
          res = atermFactory.makeList(getHeadconcSlot().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  /**
   * After conversion, two encodings are accepted. An application named concSlot gives one element
   * per argument, for any number of arguments, built from the last argument backward so order is
   * kept.
   */
  public static SlotList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("concSlot".equals(appl.getName())) {
        SlotList res = EmptyconcSlot.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0;i--) {
          Slot elem = Slot.fromTerm(array[i],atConv);
          res = ConsconcSlot.make(elem,res);
        }
        return res;
      }
    }
    // An ATerm list is read front to back and prepended into res, then reversed to restore the
    // order. An IllegalArgumentException while decoding makes the whole result null.
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      SlotList res = EmptyconcSlot.make();
      try {
      while(!list.isEmpty()) {
        Slot elem = Slot.fromTerm(list.getFirst(),atConv);
        res = ConsconcSlot.make(elem,res);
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
   * True for an empty collection; stops at the first element not found.
   */
  public boolean containsAll(Collection c) {
    Iterator it = c.iterator();
    while (it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  /**
   * The argument's equals decides each match against a head. null never matches, and an empty list
   * contains nothing.
   */
  public boolean contains(Object o) {
    SlotList cur = this;
    if (o == null) { return false; }
      if(cur instanceof ConsconcSlot) {
        while(cur instanceof ConsconcSlot) {
          if(o.equals(cur.getHeadconcSlot())) {
            return true;
          }
          cur = cur.getTailconcSlot();
        }
        if (!(cur instanceof EmptyconcSlot) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcSlot();
  }

  /**
   * hasNext turns false at the empty list, or after a final non-cell tail has been returned,
   * because next sets list to null.
   */
  public Iterator<Slot> iterator() {
    return new Iterator<Slot>() {
      SlotList list = concSlot.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyconcSlot());
      }
      public Slot next() {
        if (list.isEmptyconcSlot()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcSlot()) {
          Slot head = list.getHeadconcSlot();
          list = list.getTailconcSlot();
          return head;
        } else {
          Object res = list;
          list = null;
          return (Slot) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * These lists are immutable, so every Collection mutator from here down throws; getCollection
   * gives a view that can add.
   */
  public boolean add(Slot o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends Slot> c) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean remove(Object o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public void clear() {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean removeAll(Collection c) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean retainAll(Collection c) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public int size() {
    return length();
  }
  public Object[] toArray() {
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcSlot) {
        SlotList cur = this;
        while(cur instanceof ConsconcSlot) {
          Slot elem = cur.getHeadconcSlot();
          array[i] = elem;
          cur = cur.getTailconcSlot();
          i++;
        }
        if (!(cur instanceof EmptyconcSlot)) { array[i] = cur; }
      }

    return array;
  }
  /**
   * Follows the Collection contract: an array that is too small is replaced by a new one of the
   * same component type, and a larger one gets null just past the last element. For example, a
   * length-5 array holding two elements has index 2 set to null.
   */
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcSlot) {
        SlotList cur = this;
        while(cur instanceof ConsconcSlot) {
          Slot elem = cur.getHeadconcSlot();
          array[i] = (T)elem;
          cur = cur.getTailconcSlot();
          i++;
        }
        if (!(cur instanceof EmptyconcSlot)) { array[i] = (T)cur; }
      }

    return array;
  }
  public Collection<Slot> getCollection() {
    return new CollectionconcSlot(this);
  }
  public Collection<Slot> getCollectionconcSlot() {
    return new CollectionconcSlot(this);
  }

  /**
   * Keeps its own reference to a list; add and clear swap that reference for a new list and leave
   * the original list unchanged.
   */
  private static class CollectionconcSlot implements Collection<Slot> {
    private concSlot list;
    public concSlot getSlotList() { return list; }

    public CollectionconcSlot(concSlot list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends Slot> c) {
      boolean modified = false;
      Iterator<? extends Slot> it = c.iterator();
      while (it.hasNext()) {
        // add is called before the or, so every element is added. The result is true when c had at
        // least one element, since add always returns true.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getSlotList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getSlotList().containsAll(c);
    }

    public boolean equals(Object o) {
      return getSlotList().equals(o);
    }

    public int hashCode() {
      return getSlotList().hashCode();
    }

    public java.util.Iterator<Slot> iterator() {
      return getSlotList().iterator();
    }

    public int size() {
      return getSlotList().size();
    }

    public Object[] toArray() {
      return getSlotList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getSlotList().toArray(array);
    }

    /**
     * Prepends: adding x to a view of (a,b) gives (x,a,b).
     */
    public boolean add(Slot o) {
      list = ConsconcSlot.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyconcSlot.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcSlot();
    }

    public boolean remove(Object o) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }

    public boolean removeAll(java.util.Collection<?> c) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }

    public boolean retainAll(java.util.Collection<?> c) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }
  }
}
