/*
 * Persistent singly linked list of TomEntry values, built from cons cells that end in an empty
 * cell, which also implements java.util.Collection for reading. Walks go from head to tail until a
 * cell is not a cons cell, and length, printing, contains, iteration and toArray also keep a last
 * tail that is neither cons nor empty. Mutating Collection methods throw, and getCollection
 * returns a separate view whose add and clear swap the list it refers to.
 */
package tom.engine.adt.tomsignature.types.tomentrylist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomsignature.types.TomEntry;
import tom.engine.adt.tomsignature.types.TomEntryList;
import tom.library.utils.ATermConverter;

public abstract class concTomEntry extends TomEntryList implements Collection<TomEntry> {

  /**
   * Makes one recursive call per cons cell and returns 0 for anything else, so [e1, e2] ending in
   * the empty list has length 1+1+0 = 2.
   */
  public int length() {
      // A tail that is not a concTomEntry counts as one extra element, so a cons with such a tail
      // has length 2.
      if(this instanceof ConsconcTomEntry) {
        TomEntryList tl = getTailconcTomEntry();
        if (tl instanceof concTomEntry) {
          return 1+((concTomEntry)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * The index is decremented before use, so the loop reads array[n-1] down to array[0] and each
   * make prepends, giving a list in array order: {p, q, r} becomes [p, q, r].
   */
  public static TomEntryList fromArray(TomEntry[] array) {
    TomEntryList res = EmptyconcTomEntry.make();
    for(int i = array.length; i>0;) {
      res = ConsconcTomEntry.make(array[--i], res);
    }
    return res;
  }

  /**
   * Builds the result by prepending heads while walking, so [p, q] becomes [q, p]; receivers that
   * are not cons cells come back as they are.
   */
  public TomEntryList reverse() {
      if(this instanceof ConsconcTomEntry) {
        TomEntryList rev = EmptyconcTomEntry.make();
        TomEntryList cur = this;
        while(cur instanceof ConsconcTomEntry) {
          rev = ConsconcTomEntry.make(cur.getHeadconcTomEntry(),rev);
          cur = cur.getTailconcTomEntry();
        }
        return rev;
      }

    return this;
  }

  /**
   * Recursion copies each cons cell down to the end because cells cannot change, so appending q to
   * [p] gives a new list [p, q] and leaves [p] untouched.
   */
  public TomEntryList append(TomEntry element) {
      if(this instanceof ConsconcTomEntry) {
        TomEntryList tl = getTailconcTomEntry();
        if (tl instanceof concTomEntry) {
          return ConsconcTomEntry.make(getHeadconcTomEntry(), ((concTomEntry)tl).append(element));
        }
        // A tail that is not a concTomEntry is kept as a last element, and the new element goes
        // between it and this head.
        return ConsconcTomEntry.make(getHeadconcTomEntry(), ConsconcTomEntry.make(element,tl));
      }

      return ConsconcTomEntry.make(element,this);
  }

  /**
   * An entry list [p, q] is written as concTomEntry(p,q), and an empty one as concTomEntry().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concTomEntry(");
      if(this instanceof ConsconcTomEntry) {
        TomEntryList cur = this;
        while(cur instanceof ConsconcTomEntry) {
          TomEntry elem = cur.getHeadconcTomEntry();
          cur = cur.getTailconcTomEntry();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsconcTomEntry ) { buffer.append(","); }
        }
        // Prints a tail that is not a concTomEntry after a comma so it stays visible.
        if (!(cur instanceof EmptyconcTomEntry)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  /**
   * Recursion turns the tail into an ATerm list before the head is added in front; anything other
   * than a cons cell yields the empty ATerm list.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcTomEntry) {
        TomEntryList tail = getTailconcTomEntry();
          // The cast assumes the tail also converts to an ATermList, which holds for concTomEntry
          // tails.
          res = atermFactory.makeList(getHeadconcTomEntry().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  /**
   * The term is passed through the converter first. It is then read either as an application named
   * concTomEntry, whose arguments become the elements from last to first, or as an ATerm list; any
   * other term returns null.
   */
  public static TomEntryList fromTerm(ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("concTomEntry".equals(appl.getName())) {
        TomEntryList res = EmptyconcTomEntry.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0;i--) {
          TomEntry elem = TomEntry.fromTerm(array[i],atConv);
          res = ConsconcTomEntry.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      TomEntryList res = EmptyconcTomEntry.make();
      // Here an IllegalArgumentException raised while reading an element makes the method return
      // null, unlike in the application branch.
      try {
      while(!list.isEmpty()) {
        TomEntry elem = TomEntry.fromTerm(list.getFirst(),atConv);
        res = ConsconcTomEntry.make(elem,res);
        list = list.getNext();
      }
      } catch (IllegalArgumentException e) {
        return null;
      }
      // The loop prepended the elements in input order, leaving them reversed until this call.
      return res.reverse();
    }
    return null;
  }

  /**
   * Returns false at the first missing element and true for an empty argument.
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

  public boolean contains(Object o) {
    TomEntryList cur = this;
    // A null argument returns false at once because the checks below call o.equals; the last tail,
    // if it is neither cons nor empty, is compared after the heads.
    if (o == null) { return false; }
      if(cur instanceof ConsconcTomEntry) {
        while(cur instanceof ConsconcTomEntry) {
          if(o.equals(cur.getHeadconcTomEntry())) {
            return true;
          }
          cur = cur.getTailconcTomEntry();
        }
        if (!(cur instanceof EmptyconcTomEntry) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcTomEntry();
  }

  /**
   * Each next yields the current head and advances to the tail. When the rest is neither cons nor
   * empty, it is yielded itself and list is set to null, so hasNext ends the loop.
   */
  public Iterator<TomEntry> iterator() {
    return new Iterator<TomEntry>() {
      TomEntryList list = concTomEntry.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyconcTomEntry());
      }
      public TomEntry next() {
        if (list.isEmptyconcTomEntry()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcTomEntry()) {
          TomEntry head = list.getHeadconcTomEntry();
          list = list.getTailconcTomEntry();
          return head;
        } else {
          Object res = list;
          list = null;
          return (TomEntry) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * The entry list never changes in place, so add and the other mutators throw; a view from
   * getCollection accepts add and clear instead.
   */
  public boolean add(TomEntry o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends TomEntry> c) {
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
   * The array is sized by length(), so its final slot holds the last tail when that tail is
   * neither cons nor empty.
   */
  public Object[] toArray() {
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcTomEntry) {
        TomEntryList cur = this;
        while(cur instanceof ConsconcTomEntry) {
          TomEntry elem = cur.getHeadconcTomEntry();
          array[i] = elem;
          cur = cur.getTailconcTomEntry();
          i++;
        }
        if (!(cur instanceof EmptyconcTomEntry)) { array[i] = cur; }
      }

    return array;
  }
  /**
   * Reuses the given array when it is large enough and writes null at index size when it is
   * larger, so a two-entry list copied into a length-3 array leaves index 2 null. Otherwise a new
   * array of the same component type is made.
   */
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcTomEntry) {
        TomEntryList cur = this;
        while(cur instanceof ConsconcTomEntry) {
          TomEntry elem = cur.getHeadconcTomEntry();
          array[i] = (T)elem;
          cur = cur.getTailconcTomEntry();
          i++;
        }
        if (!(cur instanceof EmptyconcTomEntry)) { array[i] = (T)cur; }
      }

    return array;
  }
  /**
   * Returns a fresh view on each call; a change made through the view never alters this list.
   */
  public Collection<TomEntry> getCollection() {
    return new CollectionconcTomEntry(this);
  }
  public Collection<TomEntry> getCollectionconcTomEntry() {
    return new CollectionconcTomEntry(this);
  }

  /**
   * Holds one list reference that add and clear replace; the reading methods, equals and hashCode
   * all forward to whichever list is held when they run.
   */
  private static class CollectionconcTomEntry implements Collection<TomEntry> {
    private concTomEntry list;
    public concTomEntry getTomEntryList() { return list; }

    public CollectionconcTomEntry(concTomEntry list) {
      this.list = list;
    }

    /**
     * Each add puts its element in front, so adding [p, q] to an empty view leaves
     * concTomEntry(q,p); the result is true whenever c is non-empty.
     */
    public boolean addAll(Collection<? extends TomEntry> c) {
      boolean modified = false;
      Iterator<? extends TomEntry> it = c.iterator();
      while (it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getTomEntryList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getTomEntryList().containsAll(c);
    }

    public boolean equals(Object o) {
      return getTomEntryList().equals(o);
    }

    public int hashCode() {
      return getTomEntryList().hashCode();
    }

    public java.util.Iterator<TomEntry> iterator() {
      return getTomEntryList().iterator();
    }

    public int size() {
      return getTomEntryList().size();
    }

    public Object[] toArray() {
      return getTomEntryList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getTomEntryList().toArray(array);
    }

    public boolean add(TomEntry o) {
      list = ConsconcTomEntry.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyconcTomEntry.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcTomEntry();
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
