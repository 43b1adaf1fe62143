/*
 * List operator for BQSlot lists that also acts as an immutable java.util.Collection. A list is a
 * chain of ConsconcBQSlot cells ending in EmptyconcBQSlot; contains, toArray, the iterator and
 * toStringBuilder also handle a chain whose last tail is some other BQSlotList, treating it as one
 * extra element. New lists are built through ConsconcBQSlot.make and EmptyconcBQSlot.make, so
 * operations return new lists and leave this one unchanged. fromTerm reads either a concBQSlot
 * application or an ATerm list. getCollection wraps a list in a small Collection whose add and
 * clear replace the wrapped reference.
 */
package tom.engine.adt.tomslot.types.bqslotlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomslot.types.BQSlot;
import tom.engine.adt.tomslot.types.BQSlotList;
import tom.library.utils.ATermConverter;

public abstract class concBQSlot extends BQSlotList implements Collection<BQSlot> {
  /**
   * Recursive, one call per Cons cell. Example: a Cons cell whose tail is not a concBQSlot yields
   * 2, counting head and tail; a list that is not a Cons cell yields 0.
   */
  public int length() {
      if(this instanceof ConsconcBQSlot) {
        BQSlotList tl = getTailconcBQSlot();
        if (tl instanceof concBQSlot) {
          return 1+((concBQSlot)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * Walks the array from the end so that prepending keeps the order: {a, b} becomes Cons(a,
   * Cons(b, Empty)), and an empty array gives the empty list.
   */
  public static BQSlotList fromArray(BQSlot[] array) {
    BQSlotList res = EmptyconcBQSlot.make();
    for(int i = array.length; i>0;) {
      res = ConsconcBQSlot.make(array[--i], res);
    }
    return res;
  }

  /**
   * Copies Cons heads onto a new list from front to back, so (a, b, c) gives (c, b, a). Only heads
   * of Cons cells are carried over, and a list that is not a Cons cell is returned unchanged.
   */
  public BQSlotList reverse() {
      if(this instanceof ConsconcBQSlot) {
        BQSlotList rev = EmptyconcBQSlot.make();
        BQSlotList cur = this;
        while(cur instanceof ConsconcBQSlot) {
          rev = ConsconcBQSlot.make(cur.getHeadconcBQSlot(),rev);
          cur = cur.getTailconcBQSlot();
        }
        return rev;
      }

    return this;
  }

  /**
   * Rebuilds every Cons cell down to the end, since cells are shared and never changed in place;
   * with a tail that is not a concBQSlot, that tail and then the new element become the last two
   * entries.
   */
  public BQSlotList append(BQSlot element) {
      if(this instanceof ConsconcBQSlot) {
        BQSlotList tl = getTailconcBQSlot();
        if (tl instanceof concBQSlot) {
          return ConsconcBQSlot.make(getHeadconcBQSlot(), ((concBQSlot)tl).append(element));
        }
        return ConsconcBQSlot.make(getHeadconcBQSlot(), ConsconcBQSlot.make(element,tl));
      }

      return ConsconcBQSlot.make(element,this);
  }

  /**
   * Writes concBQSlot(e1,e2,...); a last tail that is neither Cons nor Empty is written after a
   * comma as one more item.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concBQSlot(");
      if(this instanceof ConsconcBQSlot) {
        BQSlotList cur = this;
        while(cur instanceof ConsconcBQSlot) {
          BQSlot elem = cur.getHeadconcBQSlot();
          cur = cur.getTailconcBQSlot();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsconcBQSlot ) { buffer.append(","); }
        }
        if (!(cur instanceof EmptyconcBQSlot)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  /**
   * Builds the ATerm list recursively; the tail's toATerm is cast to ATermList, so the tail must
   * itself produce a list term.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcBQSlot) {
        BQSlotList tail = getTailconcBQSlot();
          res = atermFactory.makeList(getHeadconcBQSlot().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  /**
   * Accepts concBQSlot(e1,...,en), built from the last argument backwards, or an ATerm list, read
   * front to back into a reversed list and then reversed. An element that is not a BQSlot makes
   * the list form return null, while in the application form the IllegalArgumentException
   * propagates. Any other term gives null.
   */
  public static BQSlotList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("concBQSlot".equals(appl.getName())) {
        BQSlotList res = EmptyconcBQSlot.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0;i--) {
          BQSlot elem = BQSlot.fromTerm(array[i],atConv);
          res = ConsconcBQSlot.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      BQSlotList res = EmptyconcBQSlot.make();
      try {
      while(!list.isEmpty()) {
        BQSlot elem = BQSlot.fromTerm(list.getFirst(),atConv);
        res = ConsconcBQSlot.make(elem,res);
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
   * Stops at the first element of c that is not contained; an empty c gives true.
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
   * Null is never contained. Elements are compared with o.equals, and a last tail that is not
   * Empty is compared as an element too.
   */
  public boolean contains(Object o) {
    BQSlotList cur = this;
    if (o == null) { return false; }
      if(cur instanceof ConsconcBQSlot) {
        while(cur instanceof ConsconcBQSlot) {
          if(o.equals(cur.getHeadconcBQSlot())) {
            return true;
          }
          cur = cur.getTailconcBQSlot();
        }
        if (!(cur instanceof EmptyconcBQSlot) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcBQSlot();
  }

  /**
   * Walks the cells without copying; a tail that is neither Cons nor Empty is returned as the last
   * element, and list is set to null so hasNext turns false.
   */
  public Iterator<BQSlot> iterator() {
    return new Iterator<BQSlot>() {
      BQSlotList list = concBQSlot.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyconcBQSlot());
      }
      public BQSlot next() {
        if (list.isEmptyconcBQSlot()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcBQSlot()) {
          BQSlot head = list.getHeadconcBQSlot();
          list = list.getTailconcBQSlot();
          return head;
        } else {
          Object res = list;
          list = null;
          return (BQSlot) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * All mutators throw because lists are shared values; use append, or the wrapper returned by
   * getCollection.
   */
  public boolean add(BQSlot o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends BQSlot> c) {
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
  /**
   * Recomputes length on each call by walking the whole list.
   */
  public int size() {
    return length();
  }
  public Object[] toArray() {
    // Fills heads in order, and a trailing tail that is not Empty as the last slot.
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcBQSlot) {
        BQSlotList cur = this;
        while(cur instanceof ConsconcBQSlot) {
          BQSlot elem = cur.getHeadconcBQSlot();
          array[i] = elem;
          cur = cur.getTailconcBQSlot();
          i++;
        }
        if (!(cur instanceof EmptyconcBQSlot)) { array[i] = cur; }
      }

    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    // Follows the Collection contract: a too-small array is replaced by a new one of the same
    // component type, and a larger one gets null right after the last element.
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcBQSlot) {
        BQSlotList cur = this;
        while(cur instanceof ConsconcBQSlot) {
          BQSlot elem = cur.getHeadconcBQSlot();
          array[i] = (T)elem;
          cur = cur.getTailconcBQSlot();
          i++;
        }
        if (!(cur instanceof EmptyconcBQSlot)) { array[i] = (T)cur; }
      }

    return array;
  }
  /**
   * Both return a new wrapper over this list; changes made through the wrapper never touch this
   * list.
   */
  public Collection<BQSlot> getCollection() {
    return new CollectionconcBQSlot(this);
  }
  public Collection<BQSlot> getCollectionconcBQSlot() {
    return new CollectionconcBQSlot(this);
  }

  /**
   * Mutable view: add and clear swap the wrapped list for a new one, and queries delegate to
   * whichever list is current.
   */
  private static class CollectionconcBQSlot implements Collection<BQSlot> {
    private concBQSlot list;
    public concBQSlot getBQSlotList() { return list; }

    public CollectionconcBQSlot(concBQSlot list) {
      this.list = list;
    }

    /**
     * add always returns true, so modified ends true whenever c is non-empty.
     */
    public boolean addAll(Collection<? extends BQSlot> c) {
      boolean modified = false;
      Iterator<? extends BQSlot> it = c.iterator();
      while (it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getBQSlotList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getBQSlotList().containsAll(c);
    }

    /**
     * Equality and hash come from the wrapped list.
     */
    public boolean equals(Object o) {
      return getBQSlotList().equals(o);
    }

    public int hashCode() {
      return getBQSlotList().hashCode();
    }

    public java.util.Iterator<BQSlot> iterator() {
      return getBQSlotList().iterator();
    }

    public int size() {
      return getBQSlotList().size();
    }

    public Object[] toArray() {
      return getBQSlotList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getBQSlotList().toArray(array);
    }

    /**
     * Prepends, so adding a and then b gives (b, a, ...).
     */
    public boolean add(BQSlot o) {
      list = ConsconcBQSlot.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyconcBQSlot.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcBQSlot();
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
