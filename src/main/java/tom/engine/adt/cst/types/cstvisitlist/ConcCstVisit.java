/*
 * Shared behaviour of the immutable CstVisitList cons-list: a list is a chain of ConsConcCstVisit
 * cells ending in EmptyConcCstVisit, and each operation here walks that chain from the head
 * through getHeadConcCstVisit and getTailConcCstVisit. Operations that would change a list build
 * new cells with ConsConcCstVisit.make instead, so existing lists are left as they were. The same
 * chain is exposed as a read-only java.util.Collection, converted to and from ATerm form, and,
 * through getCollection, wrapped in a mutable collection whose changes replace the list it holds.
 * A tail that is neither a cell nor the empty list is treated as one final element by length,
 * contains, toArray, the iterator and the printer.
 */
package tom.engine.adt.cst.types.cstvisitlist;

import java.util.Collection;
import java.util.Iterator;

import tom.engine.adt.cst.types.CstVisit;
import tom.engine.adt.cst.types.CstVisitList;

/**
 * Abstract base of both list forms; the cell subclass supplies the head and tail that the methods
 * below read, and type tests against the two subclasses choose each case.
 */
public abstract class ConcCstVisit
    extends CstVisitList   implements Collection<CstVisit> {

  /**
   * Returns the length of a CstVisitList
   * @return 0 if it is an EmptyCstVisitList,
   *         the number of 
CstVisit present in the CstVisitList othewise
  */
  public int length() {
    // Recurses once per cell: Cons(a, Cons(b, Empty)) gives 1 + 1 + 0 = 2, and the recursion depth
    // grows with the list length.
    if(this instanceof ConsConcCstVisit) {
      CstVisitList tl = this.getTailConcCstVisit();
      if(tl instanceof ConcCstVisit) {
        return 1 + ((ConcCstVisit)tl).length();
      } else {
        // A tail outside ConcCstVisit counts as one element next to this head, so the cell and its
        // tail give 2.
        return 2;
      }
    } else {
      return 0;
    }
  }

  /**
   * Returns an CstVisitList containing the same 
CstVisit elements as the array
   *
   * @param array an array of 
CstVisit elements
   * @return a CstVisitList containing the same 
CstVisit elements
  */
  public static CstVisitList fromArray(CstVisit[] array) {
    CstVisitList res = EmptyConcCstVisit.make();
    // Walks the array from the end and prepends, so order is kept: for [x, y], i goes 2 then 1,
    // giving Cons(y, Empty) and then Cons(x, Cons(y, Empty)); an empty array returns the empty
    // list.
    for (int i = array.length; i > 0;) {
      res = ConsConcCstVisit.make(array[--i], res);
    }
    return res;
  }

  /**
   * Reverse a CstVisitList
   *
   * @return the reversed CstVisitList
  */
  public CstVisitList reverse() {
    if(this instanceof ConsConcCstVisit) {
      CstVisitList rev = EmptyConcCstVisit.make();
      CstVisitList cur = this;
      // Prepends each head in walk order, so Cons(a, Cons(b, Empty)) becomes Cons(b, Cons(a,
      // Empty)); the loop stops at the first tail that is not a cell.
      while(cur instanceof ConsConcCstVisit) {
        rev = ConsConcCstVisit.make(cur.getHeadConcCstVisit(),rev);
        cur = cur.getTailConcCstVisit();
      }
      return rev;
    } else {
      // The empty list is its own reverse.
      return this;
    }
  }

  /**
   * append an element at the end of a CstVisitList
   *
   * @param elt the CstVisit to append to the CstVisitList
   * @return the new CstVisitList
  */
  public CstVisitList append(CstVisit elt) {
    if(this instanceof ConsConcCstVisit) {
      CstVisitList tl = this.getTailConcCstVisit();
      // Copies every cell on the way down, since cells cannot be changed, then places the new
      // element at the end: appending c to Cons(a, Cons(b, Empty)) yields Cons(a, Cons(b, Cons(c,
      // Empty))) and leaves the receiver intact.
      if(tl instanceof ConcCstVisit) {
        return ConsConcCstVisit.make(
            this.getHeadConcCstVisit(),
            ((ConcCstVisit)tl).append(elt));
      } else {
        // When the tail is not a ConcCstVisit, the new element goes between this head and that
        // tail, which stays last.
        return ConsConcCstVisit.make(
            this.getHeadConcCstVisit(),
            ConsConcCstVisit.make(elt,tl));
      }
    } else {
      // On the empty list the result is the single cell Cons(elt, Empty).
      return ConsConcCstVisit.make(elt,this);
    }
  }

  /**
   * Writes the elements comma-separated inside ConcCstVisit( ), e.g. ConcCstVisit(e1,e2), and
   * ConcCstVisit() for the empty list.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ConcCstVisit(");
    if(this instanceof ConsConcCstVisit) {
      CstVisitList cur = this;
      while(cur instanceof ConsConcCstVisit) {
        CstVisit elem = cur.getHeadConcCstVisit();
        cur = cur.getTailConcCstVisit();
        elem.toStringBuilder(buffer);
        // The comma is written only when another cell follows, so none trails the last element.
        if(cur instanceof ConsConcCstVisit) {
          buffer.append(",");
        }
      }
      // A final tail that is not the empty list is written after a comma as if it were one more
      // element.
      if(!(cur instanceof EmptyConcCstVisit)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public aterm.ATerm toATerm() {
    // Starts from the empty ATerm list; a cell prepends its head's ATerm to its tail's, which is
    // cast to ATermList, so the whole chain becomes one flat list by recursion through the tail.
    aterm.ATerm res = atermFactory.makeList();
    if(this instanceof ConsConcCstVisit) {
      tom.engine.adt.cst.types.CstVisitList tail = this.getTailConcCstVisit();
      res = atermFactory.makeList(this.getHeadConcCstVisit().toATerm(), (aterm.ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Accepts two encodings after running the term through the converter: an application named
   * ConcCstVisit whose arguments are the elements, or a plain ATerm list; any other shape gives
   * null.
   */
  public static tom.engine.adt.cst.types.CstVisitList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(("ConcCstVisit").equals(appl.getName())) {
        tom.engine.adt.cst.types.CstVisitList res = tom.engine.adt.cst.types.cstvisitlist.EmptyConcCstVisit.make();
        aterm.ATerm[] array = appl.getArgumentArray();
        // Arguments are read from last to first and prepended, so the list keeps their order.
        for (int i = array.length - 1; i >= 0; i--) {
          tom.engine.adt.cst.types.CstVisit elem = tom.engine.adt.cst.types.CstVisit.fromTerm(array[i], atConv);
          res = tom.engine.adt.cst.types.cstvisitlist.ConsConcCstVisit.make(elem, res);
        }
        return res;
      }
    }
    if (trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
      tom.engine.adt.cst.types.CstVisitList res = tom.engine.adt.cst.types.cstvisitlist.EmptyConcCstVisit.make();
      try { 
        // Elements are prepended while reading forward, so the list is built backwards and
        // reversed on return: [x, y] becomes Cons(y, Cons(x, Empty)) and then Cons(x, Cons(y,
        // Empty)).
        for ( ; !list.isEmpty(); list  = list.getNext()) {
          tom.engine.adt.cst.types.CstVisit elem = tom.engine.adt.cst.types.CstVisit.fromTerm(list.getFirst(), atConv);
          res = tom.engine.adt.cst.types.cstvisitlist.ConsConcCstVisit.make(elem, res);
        }
      } catch (IllegalArgumentException e) {
        // An element that CstVisit.fromTerm rejects with IllegalArgumentException turns the whole
        // result into null; the application branch above lets that exception propagate.
        return null;
      }
      return res.reverse();
    }
    return null;
  }

  // Code for Collection<CstVisit> interface

  /**
   * Method containsAll
   *
   *
   * @param c a Collection of tom_terms
   *
   * @return a boolean
   */
  public boolean containsAll(Collection c) {
    // Stops at the first element of c not found, and an empty c gives true; each lookup is a
    // linear walk, so the cost is the product of both sizes.
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }

    return true;
  }

  /**
   * Method contains
   *
   *
   * @param o a tom_term:CstVisit
   *
   * @return a boolean
   */
  public boolean contains(Object o)  {
    CstVisitList cur=(CstVisitList)this;
    // A null argument is never contained; otherwise each head is matched with o.equals, so o's
    // equals decides the match.
    if (o == null)
      return false;
    if(this instanceof ConsConcCstVisit) {
      while(cur instanceof ConsConcCstVisit) {
        if(o.equals(cur.getHeadConcCstVisit())) {
          return true;
        }
        cur = cur.getTailConcCstVisit();
      }
      // A final tail other than the empty list is compared as if it were an element.
      if(!(cur instanceof EmptyConcCstVisit) &&
          o.equals(cur)) {
        return true;
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return this.isEmptyConcCstVisit();
  }

  public java.util.Iterator<CstVisit> iterator() {
    return new Iterator<CstVisit>() {
      // The iterator keeps its own cursor, starting at this list and advancing one cell per
      // next(); the list itself does not change.
      CstVisitList list = (CstVisitList)ConcCstVisit.this;
      public boolean hasNext() {
        // The cursor becomes null after a non-cell tail has been returned, which ends the
        // iteration.
        return list!=null && !list.isEmptyConcCstVisit();
      }
      public CstVisit next() {
        // Calling next at the empty list throws NoSuchElementException, as the Iterator contract
        // requires.
        if(list.isEmptyConcCstVisit()) {
          throw new java.util.NoSuchElementException();
        }
        if(list.isConsConcCstVisit()) {
          CstVisit head  = list.getHeadConcCstVisit();
          list = list.getTailConcCstVisit();
          return head;
        } else {
          // A tail that is neither a cell nor empty is returned as the last element, cast to
          // CstVisit, and the cursor is cleared.
          Object res  = list;
          list = null;
          return (CstVisit)res;
        }
      }
      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  /**
   * Not mutable
   */
  public boolean add(CstVisit o) {
    // Lists are immutable, so each mutator of the Collection interface throws
    // UnsupportedOperationException; getCollection gives a wrapper that accepts add and clear.
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  /**
   * Not mutable
   */
  public boolean addAll(Collection<? extends CstVisit> c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  /**
   * Not mutable
   */
  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  /**
   * Not mutable
   */
  public void clear() {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  /**
   * Not mutable
   */
  public boolean removeAll(Collection c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  /**
   * Not mutable
   */
  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  /**
   * Returns the length of the list
   * @return  the length of the list
   */
  public int size() {
    // Same count as length, so it walks the whole list on every call.
    return this.length();
  }

  /**
   * Returns an array containing the elements of the collection
   *   in the same order
   *
   * @return an array of tom_terms
   */
  public Object[] toArray() {
    // Sized by length, which counts a final non-empty tail as one element, so the heads and that
    // tail fit exactly, in iteration order.
    int size = this.length();
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof ConsConcCstVisit) {
      CstVisitList cur = this; 
      while(cur instanceof ConsConcCstVisit) {
        CstVisit elem = cur.getHeadConcCstVisit();
        array[i] = (CstVisit)elem;
        cur = cur.getTailConcCstVisit();
        i++;
      }
      if(!(cur instanceof EmptyConcCstVisit)) {
        array[i] = cur;
      }
    }
    return array;
  }

  @SuppressWarnings("unchecked")
  public <T> T[] toArray(T[] array) {
    int size = this.length();
    if(array.length < size) {
      // A too-short array is replaced by a new one of the same component type and exact size; e.g.
      // new CstVisit[0] for a three-element list gives a fresh CstVisit[3].
      array = (T[])java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size);
    } else if(array.length > size) {
      // A longer array gets null just past the last element, as the Collection contract asks, and
      // keeps its later slots as they were.
      array[size] = null;
    }
    int i = 0;
    if(this instanceof ConsConcCstVisit) {
      CstVisitList cur = this; 
      while(cur instanceof ConsConcCstVisit) {
        CstVisit elem = cur.getHeadConcCstVisit();
        // Storing into an array whose component type cannot hold a CstVisit fails with
        // ArrayStoreException.
        array[i] = (T)elem;
        cur = cur.getTailConcCstVisit();
        i++;
      }
      if(!(cur instanceof EmptyConcCstVisit)) {
        array[i] = (T)cur;
      }
    }
    return array;
  }

  /**
   * A mutable collection view starting from this list; its changes
   * build new lists and leave this list unchanged
   *
   * @return an Collection of tom_terms
   */
  public Collection<CstVisit> getCollection() {
    // Each call makes a new wrapper around this list; the wrapper's add and clear replace only its
    // own reference.
    return new CollectionConcCstVisit(this);
  }

  /**
   * Same as getCollection.
   */
  public Collection<CstVisit> getCollectionConcCstVisit() {
    return new CollectionConcCstVisit(this);
  }

  @SuppressWarnings("unchecked")
  private static class CollectionConcCstVisit implements Collection<CstVisit>{
    private ConcCstVisit list;
    public ConcCstVisit getCstVisitList(){
      return list;
    }

    public CollectionConcCstVisit(ConcCstVisit list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends CstVisit> c) {
      boolean modified = false;
      Iterator<? extends CstVisit> it = c.iterator();
      while(it.hasNext()) {
        // add is called before the || so it is never skipped; since add always returns true, the
        // result is true exactly when c has an element.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getCstVisitList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getCstVisitList().containsAll(c);
    }

    public boolean equals(Object o) {
      // Equality and hash come from the current list, not from the wrapper object.
      return getCstVisitList().equals(o);
    }

    public int hashCode() {
      return getCstVisitList().hashCode();
    }

    public java.util.Iterator<CstVisit> iterator() {
      return getCstVisitList().iterator();
    }

    public boolean isEmpty() {
      return list.isEmptyConcCstVisit();
    }

    public int size() {
      return getCstVisitList().size();
    }

    public Object[] toArray() {
      return getCstVisitList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getCstVisitList().toArray(array);
    }

    public boolean add(CstVisit o) {
      // Prepends, so elements come out in reverse order of adding: adding a then b to an empty
      // list yields Cons(b, Cons(a, Empty)), while the list given to the constructor keeps its
      // cells.
      this.list = ConsConcCstVisit.make(o,list);
      return true;
    }

    public void clear() {
      // Clearing only points the wrapper at the empty list; lists obtained earlier keep their
      // elements.
      this.list = EmptyConcCstVisit.make();
    }

    public boolean remove(Object o) {
      // Removal is not offered by this wrapper.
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
