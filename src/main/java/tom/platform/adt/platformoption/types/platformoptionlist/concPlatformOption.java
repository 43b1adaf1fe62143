/*
 * Gives both list cells their shared list behaviour: building from arrays and ATerms, reversing,
 * appending, printing, and walking through the Cons chain until Empty or a trailing element that
 * is not a list. The list also acts as a read-only java.util.Collection; every mutating Collection
 * method throws. Queries such as contains, size and toArray walk the chain from this cell and read
 * heads through the getters. A nested wrapper gives a changeable Collection view by holding a list
 * reference that add and clear replace with new terms, which leaves the original list unchanged.
 */
package tom.platform.adt.platformoption.types.platformoptionlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.library.utils.ATermConverter;
import tom.platform.adt.platformoption.types.PlatformOption;
import tom.platform.adt.platformoption.types.PlatformOptionList;

public abstract class concPlatformOption extends PlatformOptionList implements Collection<PlatformOption> {

  /**
   * Recurses once per cell, so the call depth grows with the list length.
   */
  public int length() {
      // A tail that is not a concPlatformOption counts as one extra element, so a cons with such a tail
      // has length 2.
      if(this instanceof ConsconcPlatformOption) {
        PlatformOptionList tl = getTailconcPlatformOption();
        if (tl instanceof concPlatformOption) {
          return 1+((concPlatformOption)tl).length();
        } else {
          return 2;
        }
      }

    // An empty list, or any cell that is not a Cons, has length 0.
    return 0;
  }

  /**
   * Walks the array backwards so that consing keeps the order: [x, y] becomes Cons(x, Cons(y,
   * Empty)), and an empty array gives Empty.
   */
  public static PlatformOptionList fromArray(PlatformOption[] array) {
    PlatformOptionList res = EmptyconcPlatformOption.make();
    for(int i = array.length; i>0;) {
      res = ConsconcPlatformOption.make(array[--i], res);
    }
    return res;
  }

  public PlatformOptionList reverse() {
      if(this instanceof ConsconcPlatformOption) {
        PlatformOptionList rev = EmptyconcPlatformOption.make();
        PlatformOptionList cur = this;
        while(cur instanceof ConsconcPlatformOption) {
          // Each head is pushed in front of the result, so (a, b, c) comes out as (c, b, a).
          rev = ConsconcPlatformOption.make(cur.getHeadconcPlatformOption(),rev);
          cur = cur.getTailconcPlatformOption();
        }
        return rev;
      }

    // A list that is not a Cons is returned as it is.
    return this;
  }

  public PlatformOptionList append(PlatformOption element) {
      if(this instanceof ConsconcPlatformOption) {
        PlatformOptionList tl = getTailconcPlatformOption();
        if (tl instanceof concPlatformOption) {
          // Copies every cell down to the end: appending z to (x, y) gives Cons(x, Cons(y, Cons(z,
          // Empty))).
          return ConsconcPlatformOption.make(getHeadconcPlatformOption(), ((concPlatformOption)tl).append(element));
        }
        // A tail that is not a concPlatformOption is kept as a last element, and the new element goes
        // between it and this head.
        return ConsconcPlatformOption.make(getHeadconcPlatformOption(), ConsconcPlatformOption.make(element,tl));
      }

      // Appending to an empty list gives a one-element list.
      return ConsconcPlatformOption.make(element,this);
  }

  /**
   * Writes the elements comma-separated, for example concPlatformOption(a,b); an empty list gives
   * concPlatformOption().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concPlatformOption(");
      if(this instanceof ConsconcPlatformOption) {
        PlatformOptionList cur = this;
        while(cur instanceof ConsconcPlatformOption) {
          PlatformOption elem = cur.getHeadconcPlatformOption();
          cur = cur.getTailconcPlatformOption();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsconcPlatformOption ) { buffer.append(","); }
        }
        // Prints a tail that is not a concPlatformOption after a comma so it stays visible.
        if (!(cur instanceof EmptyconcPlatformOption)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  public ATerm toATerm() {
    // An empty list converts to the empty ATermList; a Cons prepends its head to the converted
    // tail, recursively.
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcPlatformOption) {
        PlatformOptionList tail = getTailconcPlatformOption();
          // The cast assumes the tail also converts to an ATermList, which holds for concPlatformOption
          // tails.
          res = atermFactory.makeList(getHeadconcPlatformOption().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  public static PlatformOptionList fromTerm(ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      // Accepts the application form whose arguments are the elements; the elements are consed
      // from the last argument back so their order is kept.
      if("concPlatformOption".equals(appl.getName())) {
        PlatformOptionList res = EmptyconcPlatformOption.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0;i--) {
          PlatformOption elem = PlatformOption.fromTerm(array[i],atConv);
          res = ConsconcPlatformOption.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      PlatformOptionList res = EmptyconcPlatformOption.make();
      try {
      // The list form is consed front to back, which builds the result reversed; reverse at the
      // end restores the order.
      while(!list.isEmpty()) {
        PlatformOption elem = PlatformOption.fromTerm(list.getFirst(),atConv);
        res = ConsconcPlatformOption.make(elem,res);
        list = list.getNext();
      }
      } catch (IllegalArgumentException e) {
        // Any IllegalArgumentException raised while reading the elements makes the whole
        // conversion return null.
        return null;
      }
      return res.reverse();
    }
    // Neither an application nor a list, so null.
    return null;
  }

  /**
   * An empty collection returns true; otherwise the first element not found stops the walk.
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
   * Uses the argument's equals against each head; a null argument returns false without walking.
   */
  public boolean contains(Object o) {
    PlatformOptionList cur = this;
    if (o == null) { return false; }
      if(cur instanceof ConsconcPlatformOption) {
        while(cur instanceof ConsconcPlatformOption) {
          if(o.equals(cur.getHeadconcPlatformOption())) {
            return true;
          }
          cur = cur.getTailconcPlatformOption();
        }
        // A trailing element that is not a list is tested as well.
        if (!(cur instanceof EmptyconcPlatformOption) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcPlatformOption();
  }

  /**
   * The iterator keeps its own cursor, so several iterators over one list do not interfere.
   */
  public Iterator<PlatformOption> iterator() {
    return new Iterator<PlatformOption>() {
      PlatformOptionList list = concPlatformOption.this;
      public boolean hasNext() {
        // The cursor becomes null after a trailing element that is not a list has been returned,
        // which ends the iteration.
        return (list != null) && (!list.isEmptyconcPlatformOption());
      }
      public PlatformOption next() {
        if (list.isEmptyconcPlatformOption()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcPlatformOption()) {
          PlatformOption head = list.getHeadconcPlatformOption();
          list = list.getTailconcPlatformOption();
          return head;
        } else {
          // Returns the trailing element itself and clears the cursor so hasNext turns false.
          Object res = list;
          list = null;
          return (PlatformOption) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * Terms are shared and immutable, so every in-place change throws.
   */
  public boolean add(PlatformOption o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends PlatformOption> c) {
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
  /**
   * Fills the elements in list order; a trailing element that is not a list takes the last slot
   * that length counts for it.
   */
  public Object[] toArray() {
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcPlatformOption) {
        PlatformOptionList cur = this;
        while(cur instanceof ConsconcPlatformOption) {
          PlatformOption elem = cur.getHeadconcPlatformOption();
          array[i] = elem;
          cur = cur.getTailconcPlatformOption();
          i++;
        }
        if (!(cur instanceof EmptyconcPlatformOption)) { array[i] = cur; }
      }

    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    // A smaller array is replaced by a new one of the same component type; a larger one gets null
    // right after the last element, so length 5 with 3 elements sets index 3.
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcPlatformOption) {
        PlatformOptionList cur = this;
        while(cur instanceof ConsconcPlatformOption) {
          PlatformOption elem = cur.getHeadconcPlatformOption();
          array[i] = (T)elem;
          cur = cur.getTailconcPlatformOption();
          i++;
        }
        if (!(cur instanceof EmptyconcPlatformOption)) { array[i] = (T)cur; }
      }

    return array;
  }
  /**
   * Each call returns a new wrapper that starts at this list.
   */
  public Collection<PlatformOption> getCollection() {
    return new CollectionconcPlatformOption(this);
  }
  public Collection<PlatformOption> getCollectionconcPlatformOption() {
    return new CollectionconcPlatformOption(this);
  }

  /**
   * A changeable view: add and clear swap the held list for new terms, and equality, hash and
   * queries follow the current list.
   */
  private static class CollectionconcPlatformOption implements Collection<PlatformOption> {
    private concPlatformOption list;
    public concPlatformOption getPlatformOptionList() { return list; }

    public CollectionconcPlatformOption(concPlatformOption list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends PlatformOption> c) {
      boolean modified = false;
      Iterator<? extends PlatformOption> it = c.iterator();
      while (it.hasNext()) {
        // add is called before the OR so it runs for every element; because add always returns
        // true, any non-empty collection makes this true.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getPlatformOptionList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getPlatformOptionList().containsAll(c);
    }

    public boolean equals(Object o) {
      return getPlatformOptionList().equals(o);
    }

    public int hashCode() {
      return getPlatformOptionList().hashCode();
    }

    public java.util.Iterator<PlatformOption> iterator() {
      return getPlatformOptionList().iterator();
    }

    public int size() {
      return getPlatformOptionList().size();
    }

    public Object[] toArray() {
      return getPlatformOptionList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getPlatformOptionList().toArray(array);
    }

    public boolean add(PlatformOption o) {
      // Prepends, so adding x to (a, b) gives (x, a, b).
      list = ConsconcPlatformOption.make(o, list);
      return true;
    }

    public void clear() {
      // Resets the view to the shared empty list.
      list = EmptyconcPlatformOption.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcPlatformOption();
    }

    /**
     * Removal is not supported by this view.
     */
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
