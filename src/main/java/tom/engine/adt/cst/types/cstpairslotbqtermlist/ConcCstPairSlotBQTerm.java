/*
 * Implements an immutable cons-list of CstPairSlotBQTerm elements that also acts as a read-only
 * java.util.Collection whose mutators throw UnsupportedOperationException. Most traversals walk
 * Cons cells until they reach a tail that is not a Cons cell, then handle either the empty end or
 * a single trailing element. toATerm and fromTerm convert between the list and ATerm form.
 * getCollection wraps the list in a separate view that adds and clears by rebinding its own field,
 * leaving the wrapped list untouched.
 */
package tom.engine.adt.cst.types.cstpairslotbqtermlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.cst.types.CstPairSlotBQTerm;
import tom.engine.adt.cst.types.CstPairSlotBQTermList;
import tom.library.utils.ATermConverter;

/**
 * Immutable list of CstPairSlotBQTerm, built from ConsConcCstPairSlotBQTerm cells ending in EmptyConcCstPairSlotBQTerm. A tail
 * that is a CstPairSlotBQTermList but not a ConcCstPairSlotBQTerm is treated as one final element by length,
 * toStringBuilder, contains and the iterator.
 */
public abstract class ConcCstPairSlotBQTerm extends CstPairSlotBQTermList implements Collection<CstPairSlotBQTerm> {


  /**
   * Returns the length of the list
   */

  public int length() {
    // Empty gives 0. When the tail is not a ConcCstPairSlotBQTerm, the tail counts as one element, so the
    // result is 2: this head plus that tail.
    if (this instanceof tom.engine.adt.cst.types.cstpairslotbqtermlist.ConsConcCstPairSlotBQTerm) {
      CstPairSlotBQTermList tl =  this.getTailConcCstPairSlotBQTerm();
      if (tl instanceof ConcCstPairSlotBQTerm) {
        return 1 + ((ConcCstPairSlotBQTerm) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Builds from the last element backwards so that order is kept. For [a,b] it makes Cons(b,Empty)
   * and then Cons(a,Cons(b,Empty)); an empty array gives the empty list.
   */
  public static CstPairSlotBQTermList fromArray(CstPairSlotBQTerm[] array) {
    CstPairSlotBQTermList res = EmptyConcCstPairSlotBQTerm.make();
    for(int i = array.length; i>0; ) {
      res = ConsConcCstPairSlotBQTerm.make(array[--i], res);
    }
    return res;
  }

  /**
   * Returns a concrete reference to a reversed list.
   */

  public CstPairSlotBQTermList reverse() {
    // Pushes each Cons head onto a new list, so [a,b,c] yields [c,b,a]. A list that is not a Cons
    // cell returns itself.
    if(this instanceof tom.engine.adt.cst.types.cstpairslotbqtermlist.ConsConcCstPairSlotBQTerm) {
      CstPairSlotBQTermList rev = EmptyConcCstPairSlotBQTerm.make();
      for (CstPairSlotBQTermList cur = this; cur instanceof tom.engine.adt.cst.types.cstpairslotbqtermlist.ConsConcCstPairSlotBQTerm; cur = cur.getTailConcCstPairSlotBQTerm()) {
        rev = ConsConcCstPairSlotBQTerm.make(cur.getHeadConcCstPairSlotBQTerm(), rev);
      }
      return rev;
    }
    return this;
  }

  /**
   * Returns a concrete list with an extra end element.
   */

  public CstPairSlotBQTermList append(CstPairSlotBQTerm element) {
    // Rebuilds every Cons cell recursively down to the end, so both cost and recursion depth grow
    // with length, and this list is left unchanged. On the empty list the result is a one-element
    // list.
    if(this instanceof tom.engine.adt.cst.types.cstpairslotbqtermlist.ConsConcCstPairSlotBQTerm) {
      CstPairSlotBQTermList tl =  this.getTailConcCstPairSlotBQTerm();
      if (tl instanceof ConcCstPairSlotBQTerm) {
        return ConsConcCstPairSlotBQTerm.make(
          this.getHeadConcCstPairSlotBQTerm(),
          ((ConcCstPairSlotBQTerm) tl).append(element));
      } else {
        return ConsConcCstPairSlotBQTerm.make(
          this.getHeadConcCstPairSlotBQTerm(),
          ConsConcCstPairSlotBQTerm.make(element,tl));
      }
    } else {
      return ConsConcCstPairSlotBQTerm.make(element,this);
    }
  }

  // ------------------------------------------------------------
  public void toStringBuilder(StringBuilder buffer) {
    // Commas go only between items. For example, [a,b] prints "ConcCstPairSlotBQTerm(a,b)", and the empty
    // list prints "ConcCstPairSlotBQTerm()".
    buffer.append("ConcCstPairSlotBQTerm(");
    if(this instanceof tom.engine.adt.cst.types.cstpairslotbqtermlist.ConsConcCstPairSlotBQTerm) {
      CstPairSlotBQTermList cur = this;
      while (cur instanceof tom.engine.adt.cst.types.cstpairslotbqtermlist.ConsConcCstPairSlotBQTerm) {
        CstPairSlotBQTerm elem = cur.getHeadConcCstPairSlotBQTerm();
        cur = cur.getTailConcCstPairSlotBQTerm();
        elem.toStringBuilder(buffer);
        // The comma is written only when another Cons cell follows; a trailing non-empty tail gets
        // its own comma below.
        if(cur instanceof tom.engine.adt.cst.types.cstpairslotbqtermlist.ConsConcCstPairSlotBQTerm) {
          buffer.append(",");
        }
      }
      if(cur instanceof EmptyConcCstPairSlotBQTerm) {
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
    // Recursive: the tail is converted first and the head is prepended to it, so the empty list
    // maps to the empty ATerm list. The cast needs the tail's toATerm to give an ATermList.
    ATerm res = atermFactory.makeList();
    if(this instanceof tom.engine.adt.cst.types.cstpairslotbqtermlist.ConsConcCstPairSlotBQTerm) {
      CstPairSlotBQTermList tail = this.getTailConcCstPairSlotBQTerm();
      res = atermFactory.makeList(getHeadConcCstPairSlotBQTerm().toATerm(), (ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Accepts two encodings: an application named "ConcCstPairSlotBQTerm" whose arguments are the elements, or
   * a plain ATermList. Anything else gives null.
   */
  public static CstPairSlotBQTermList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if ("ConcCstPairSlotBQTerm".equals(appl.getName())) {
        CstPairSlotBQTermList res = EmptyConcCstPairSlotBQTerm.make();
        ATerm[] array = appl.getArgumentArray();
        // Arguments are read from last to first and prepended, so ConcCstPairSlotBQTerm(x,y)
        // becomes Cons(x',Cons(y',Empty)) with order kept.
        for (int i = array.length-1; i >= 0; i--) {
          CstPairSlotBQTerm elem = CstPairSlotBQTerm.fromTerm(array[i],atConv);
          res = ConsConcCstPairSlotBQTerm.make(elem,res);
        }
        return res;
      }
    }
    if (trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      CstPairSlotBQTermList res = EmptyConcCstPairSlotBQTerm.make();
      try {
        // Prepending in reading order builds the list backwards, and the reverse below undoes
        // that. An IllegalArgumentException from any element turns the whole result into null.
        for (; !list.isEmpty();list=list.getNext()) {
          CstPairSlotBQTerm elem = CstPairSlotBQTerm.fromTerm(list.getFirst(),atConv);
          res = ConsConcCstPairSlotBQTerm.make(elem,res);
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    return null;
  }

  
  /**
   * Returns true for an empty collection and stops at the first element not found.
   */
  public boolean containsAll(Collection c) {
    for(Iterator it=c.iterator() ; it.hasNext() ;) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  
  /**
   * Applies o.equals to each head and then to a trailing non-empty tail; the empty list contains
   * nothing.
   */
  public boolean contains(Object o) {
    CstPairSlotBQTermList cur =  this;
    if(o==null) {
      // the list does not accept null elements
      return false;
    }
    if(cur instanceof tom.engine.adt.cst.types.cstpairslotbqtermlist.ConsConcCstPairSlotBQTerm) {
      while(cur instanceof tom.engine.adt.cst.types.cstpairslotbqtermlist.ConsConcCstPairSlotBQTerm) {
        if(o.equals(cur.getHeadConcCstPairSlotBQTerm())) {
          return true;
        }
        cur = cur.getTailConcCstPairSlotBQTerm();
      }
      if(cur instanceof EmptyConcCstPairSlotBQTerm) {
        // nothing to do
      } else if(o.equals(cur)) {
        return true;
      }
    }
    return false;
  }

  
  public boolean isEmpty() {
    return this.isEmptyConcCstPairSlotBQTerm();
  }

  
  public Iterator<CstPairSlotBQTerm> iterator() {
    return new Iterator<CstPairSlotBQTerm>() {
      // The iterator's only state is the unread rest of the list. It becomes null after a trailing
      // non-Cons element is returned, which makes hasNext false.
      CstPairSlotBQTermList list =
         ConcCstPairSlotBQTerm.this;

      public boolean hasNext() {
        return list != null && !list.isEmptyConcCstPairSlotBQTerm();
      }

      public CstPairSlotBQTerm next() {
        if(list.isEmptyConcCstPairSlotBQTerm()) {
          throw new NoSuchElementException();
        }
        if(list.isConsConcCstPairSlotBQTerm()) {
          CstPairSlotBQTerm head = list.getHeadConcCstPairSlotBQTerm();
          list = list.getTailConcCstPairSlotBQTerm();
          return head;
        } else {// we are at the end: return the last element and set to null
          // Here the remainder is itself the last element, so it is returned through a cast.
          Object res = list;
          list = null;
          return (CstPairSlotBQTerm) res;
        } 
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  
  /**
   * Every mutating Collection method throws, which keeps the list immutable; use getCollection for
   * a view that accepts add and clear.
   */
  public boolean add(CstPairSlotBQTerm o) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  
  public boolean addAll(Collection<? extends CstPairSlotBQTerm> c) {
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

  
  /**
   * Sized by length, which already counts a trailing non-empty tail as one element, so the slot
   * written after the loop exists.
   */
  public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    int i=0;
    if(this instanceof tom.engine.adt.cst.types.cstpairslotbqtermlist.ConsConcCstPairSlotBQTerm) {
      CstPairSlotBQTermList cur = this;
      while (cur instanceof tom.engine.adt.cst.types.cstpairslotbqtermlist.ConsConcCstPairSlotBQTerm) {
        CstPairSlotBQTerm elem = cur.getHeadConcCstPairSlotBQTerm();
        array[i] = elem;
        cur = cur.getTailConcCstPairSlotBQTerm();
        i++;
      }
      if(cur instanceof EmptyConcCstPairSlotBQTerm) {
        // nothing to do
      } else {
        array[i] = cur;
      }
    }
    return array;
  }

  
  /**
   * Follows the Collection contract. A too-small array is replaced by a new one of the same
   * component type and exact length. A larger array gets null just after the last element: for a
   * two-element list and an array of length 5, index 2 becomes null.
   */
  public <T> T[] toArray(T[] array) {
    // what has to be done if the given array is too small
    int size = length();
    if (array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(),size);
    } else {
      if (array.length > size) {
        // termination 0/null if the length is greater than the size
        array[size] = null;
      }
    }
    int i=0;
    if(this instanceof tom.engine.adt.cst.types.cstpairslotbqtermlist.ConsConcCstPairSlotBQTerm) {
      CstPairSlotBQTermList cur = this;
      while (cur instanceof tom.engine.adt.cst.types.cstpairslotbqtermlist.ConsConcCstPairSlotBQTerm) {
        CstPairSlotBQTerm elem = cur.getHeadConcCstPairSlotBQTerm();
        array[i] = (T) elem;
        cur = cur.getTailConcCstPairSlotBQTerm();
        i++;
      }
      if(cur instanceof EmptyConcCstPairSlotBQTerm) {
        // nothing to do
      } else {
        array[i] = (T) cur;
      }
    }
    return array;
  }

  /**
   * Each call returns a new view, and changes made through the view never alter this list.
   */
  public Collection<CstPairSlotBQTerm> getCollection() {
    return new CollectionConcCstPairSlotBQTerm(this);
  }

  public Collection<CstPairSlotBQTerm> getCollectionConcCstPairSlotBQTerm() {
    return new CollectionConcCstPairSlotBQTerm(this);
  }

  private static class CollectionConcCstPairSlotBQTerm
      implements Collection<CstPairSlotBQTerm> {

    /**
     * Rebound by add and clear to a new list; the list first wrapped is never modified.
     */
    private ConcCstPairSlotBQTerm list;

    public ConcCstPairSlotBQTerm getCstPairSlotBQTermList() {
      return list;
    }

    public CollectionConcCstPairSlotBQTerm(ConcCstPairSlotBQTerm list) {
      this.list = list;
    }

    /**
     * Since add always returns true, the result is true exactly when c has at least one element.
     */
    public boolean addAll(Collection<? extends CstPairSlotBQTerm> c) {
      boolean modified = false;
      for (Iterator<? extends CstPairSlotBQTerm> it = c.iterator();
          it.hasNext();) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getCstPairSlotBQTermList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getCstPairSlotBQTermList().containsAll(c);
    }

    /**
     * Equality and hashing are delegated to the current wrapped list.
     */
    public boolean equals(Object o) {
      return getCstPairSlotBQTermList().equals(o);
    }

    public int hashCode() {
      return getCstPairSlotBQTermList().hashCode();
    }

    public Iterator<CstPairSlotBQTerm> iterator() {
      return getCstPairSlotBQTermList().iterator();
    }

    public int size() {
      return getCstPairSlotBQTermList().size();
    }

    public Object[] toArray() {
      return getCstPairSlotBQTermList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getCstPairSlotBQTermList().toArray(array);
    }

    /**
     * Prepends rather than appends, so added elements appear at the front in reverse order of
     * addition.
     */
    public boolean add(CstPairSlotBQTerm o) {
      list = ConsConcCstPairSlotBQTerm.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyConcCstPairSlotBQTerm.make();
    }

    public boolean isEmpty() {
      return list.isEmptyConcCstPairSlotBQTerm();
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
