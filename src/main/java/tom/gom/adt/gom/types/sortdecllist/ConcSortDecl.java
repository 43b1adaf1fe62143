/*
 * Represents a list of SortDecl as a chain of ConsConcSortDecl cells ending in EmptyConcSortDecl,
 * and offers it as a read-only java.util.Collection. Each operation walks the chain with
 * instanceof tests on Cons and Empty. The builders fromArray, append, reverse and fromTerm create
 * new cells through make and never change existing ones. The Collection methods that would change
 * the list throw. getCollection hands out a separate wrapper whose add and clear rebind the
 * wrapper's own reference to a new list.
 */
package tom.gom.adt.gom.types.sortdecllist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.gom.adt.gom.types.SortDecl;
import tom.gom.adt.gom.types.SortDeclList;
import tom.library.utils.ATermConverter;

/**
 * Immutable list of SortDecl; the empty list is EmptyConcSortDecl, a cell is ConsConcSortDecl. A tail that
 * is some other SortDeclList is kept as a final element by length, toArray, contains and
 * toStringBuilder.
 */
public abstract class ConcSortDecl extends SortDeclList implements Collection<SortDecl> { 

  /* Extra code added for the Collection API */
  public int length() {
    // Counts by recursion on the tail, so [a,b] gives 1 + (1 + 0) = 2. A receiver that is not a
    // Cons cell, including EmptyConcSortDecl, yields 0.
    ConcSortDecl tmp; // used for cast
    if (this instanceof ConsConcSortDecl) {
       SortDeclList tl = this.getTailConcSortDecl();
       if(tl instanceof ConcSortDecl) {
          tmp = (ConcSortDecl)tl;
          return 1 + tmp.length();
       } else {
          // The tail is not a ConcSortDecl, so it counts as one element after this head: 1 + 1.
          return 2;
       }
    } else {
      return 0;
    }
  }

  public static SortDeclList  fromArray(SortDecl[] array) {
    SortDeclList res = EmptyConcSortDecl.make();
    // Walks the array from its end and prepends each element, so the order is kept: {a,b} becomes
    // Cons(b,Empty) and then Cons(a,Cons(b,Empty)). An empty array gives the empty list.
    for(int i = array.length; i>0;) {
        res = ConsConcSortDecl.make(array[--i],  res);
    }
    return res;
  }

  public SortDeclList reverse() {
    if (this instanceof ConsConcSortDecl) {
      SortDeclList rev = EmptyConcSortDecl.make();
      SortDeclList cur = this;
      // Prepending each head while walking forward reverses the order, so [a,b,c] yields [c,b,a].
      // The loop stops at the first value that is not a Cons cell, and an empty receiver is
      // returned as it is.
      while(cur instanceof ConsConcSortDecl) {
        rev = ConsConcSortDecl.make(cur.getHeadConcSortDecl(), rev);
        cur = cur.getTailConcSortDecl();
      }
      return rev;
    } else {
      return this;
    }
  }

  public SortDeclList append(SortDecl element) {
    ConcSortDecl tmp;
    // Every cell on the way to the end is rebuilt, so the receiver is left unchanged and each call
    // makes one new cell per element: [a,b].append(c) gives [a,b,c].
    if (this instanceof ConsConcSortDecl) {
      SortDeclList tl = this.getTailConcSortDecl();
      if(tl instanceof ConcSortDecl) {
        tmp = (ConcSortDecl)tl;
        return ConsConcSortDecl.make(this.getHeadConcSortDecl(),
          tmp.append((SortDecl)element));
      } else {
        // When the tail is not a ConcSortDecl, the new element goes between the head and that
        // tail.
        return ConsConcSortDecl.make(this.getHeadConcSortDecl(),
          ConsConcSortDecl.make((SortDecl)element,tl));
      }
    } else {
      // On the empty list the result is the one-element list [element].
      return ConsConcSortDecl.make((SortDecl) element,this);
    }
  }

  /* Extra code added for basic ADT manipulation */

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ConcSortDecl(");
    if (this instanceof ConsConcSortDecl) {
        SortDeclList cur = this;
        while(cur instanceof ConsConcSortDecl) {
            SortDecl elem = cur.getHeadConcSortDecl();
            // The tail is read before printing so the separator goes only between elements: [a,b]
            // prints as ConcSortDecl(a,b).
            cur = cur.getTailConcSortDecl();
            elem.toStringBuilder(buffer);
            if (cur instanceof ConsConcSortDecl) {
              buffer.append(",");
            }
        }
        // A trailing value that is not Empty is printed last, after a comma. An empty list prints
        // as ConcSortDecl().
        if (!(cur instanceof EmptyConcSortDecl)) {
            buffer.append(",");
            cur.toStringBuilder(buffer);
        }
    }
    buffer.append(")");
  }

  /**
   * Builds the ATerm list recursively, with the head's term placed in front of the tail's term.
   * The tail's toATerm must return an ATermList for the cast to hold, and the empty list maps to
   * an empty ATerm list.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
    if (this instanceof ConsConcSortDecl) {
        SortDeclList tail = this.getTailConcSortDecl();
        res = (ATerm) atermFactory.makeList(this.getHeadConcSortDecl().toATerm(), (ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Accepts either a "ConcSortDecl" application with one argument per element or a plain ATerm list;
   * anything else yields null.
   */
  public static SortDeclList fromTerm(ATerm trm, ATermConverter atConv) {
    // Matching is done on the converted term, not on trm as it was passed in.
    trm = atConv.convert(trm);

    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl)trm;
      if("ConcSortDecl".equals(appl.getName())) {
        SortDeclList res = EmptyConcSortDecl.make();
        ATerm array[] = appl.getArgumentArray();
        // Arguments are read from the last one backward and prepended, so the list keeps argument
        // order. An IllegalArgumentException from SortDecl.fromTerm is not caught in this branch
        // and propagates to the caller.
        for(int i = array.length-1; i >= 0 ; i--) {
            SortDecl elem = SortDecl.fromTerm(array[i], atConv);
            res = ConsConcSortDecl.make(elem, res);
        }
        return res;
      }
    }

    if(trm instanceof ATermList) {
      ATermList list = (ATermList)trm;
      SortDeclList res = EmptyConcSortDecl.make();

      try { 
        // Prepending while walking forward collects the elements in reverse order. The reverse()
        // at the end restores the order of the ATerm list.
        while(!list.isEmpty()) {
          SortDecl elem = SortDecl.fromTerm(list.getFirst(), atConv);
          res = ConsConcSortDecl.make(elem, res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        // (h : t) or ( [] ) pattern matching failed
        return null;
      }
      return res.reverse();

    }
    return null;
  }


  /* Collection<SortDecl> interface */


  public boolean containsAll(Collection c) {
    // Stops at the first element that is not found, and an empty collection gives true.
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    SortDeclList cur = this;

    // A null argument is never found. Elements are compared with o.equals, so the argument's
    // equals method decides.
    if (o == null) {
      return false;
    }
    if (this instanceof ConsConcSortDecl) {
      while(cur instanceof ConsConcSortDecl) {
        if(o.equals(cur.getHeadConcSortDecl())){
          return true;
        }
        cur = cur.getTailConcSortDecl();
      }
      // A trailing value that is not Empty is compared as a whole, matching how toArray and the
      // iterator return it.
      if (!(cur instanceof EmptyConcSortDecl)) {
        if(o.equals(cur)){
          return true;
        }
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return isEmptyConcSortDecl();
  }

  public Iterator<SortDecl> iterator() {
    return new Iterator<SortDecl>() {
        // Each iterator keeps its own cursor, starting at this list, so several iterators can walk
        // the list independently.
        SortDeclList list = ConcSortDecl.this;
        public boolean hasNext() {
          return list!=null && !list.isEmptyConcSortDecl();
        }

        public SortDecl next() {
          // Calling next at the end of the list throws NoSuchElementException.
          if(list.isEmptyConcSortDecl()) {
            throw new NoSuchElementException();
          }

          if(list.isConsConcSortDecl()) {
            SortDecl head = list.getHeadConcSortDecl();
            list = list.getTailConcSortDecl();
            return head;
          }

          // A tail that is neither Cons nor Empty is returned as the last element. The cursor then
          // becomes null, so hasNext answers false.
          Object res = list;
          list = null;
          return (SortDecl)res;
        }

        public void remove() {
          throw new UnsupportedOperationException("Not yet implemented");
        }
      };
  }

  /**
   * Every mutating Collection method throws UnsupportedOperationException. getCollection returns a
   * wrapper that does support add and clear.
   */
  public boolean add(SortDecl o) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  public boolean addAll(Collection<? extends SortDecl> c) {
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

  /**
   * size walks the whole list through length, so it takes time linear in the length.
   */
  public int size() {
    return length();
  }

  public Object[] toArray() {
    // length counts a trailing tail that is not Empty, so the array has room for it at the last
    // index.
    int size = length();
    Object[] array = new Object[size];
    int i = 0;

    if (this instanceof ConsConcSortDecl) {
        SortDeclList cur = this;
        while(cur instanceof ConsConcSortDecl) {
            SortDecl elem = cur.getHeadConcSortDecl();
            array[i] = elem;
            cur = cur.getTailConcSortDecl();
            i++;
        }
        if (!(cur instanceof EmptyConcSortDecl)) {
          array[i] = cur;
        }
    }

    return array;
  }

  public <T> T[] toArray(T[] array) {
    int size = length();

    // A too-small array is replaced by a new one of the same component type, and a larger one gets
    // null just after the last element. For a two-element list and an array of length 5, slot 2 is
    // set to null and slots 0 and 1 hold the elements.
    if(array.length<size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(),size);
    } else if(array.length>size) {
      array[size] = null;
    }

    int i = 0;
    if (this instanceof ConsConcSortDecl) {
        SortDeclList cur = this;
        while(cur instanceof ConsConcSortDecl) {
            SortDecl elem = cur.getHeadConcSortDecl();
            array[i] = (T) elem;
            cur = cur.getTailConcSortDecl();
            i++;
        }
        if (!(cur instanceof EmptyConcSortDecl)) {
          array[i] = (T) cur;
        }
    }

    return array;
  }

  /**
   * Returns a new wrapper on each call. Changes made through the wrapper rebind its own reference
   * and leave this list untouched.
   */
  public Collection<SortDecl> getCollection() {
    return new CollectionConcSortDecl(this);
  }

  @Override
  public Collection</* AbstractType */SortDecl> getCollectionConcSortDecl() {
    return new CollectionConcSortDecl(this);
  }

  /**
   * Collection view holding its own current list, to which every query delegates. add prepends, so
   * adding a and then b to [c] gives [b,a,c], and clear resets the view to the empty list. remove,
   * removeAll and retainAll throw.
   */
  private static class CollectionConcSortDecl implements Collection</* AbstractType */SortDecl> {

    private ConcSortDecl list;

    public ConcSortDecl getSortDeclList() {
      return list;
    }

    public CollectionConcSortDecl(ConcSortDecl list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends /* AbstractType */SortDecl> c) {
      boolean modified = false;
      Iterator<? extends /* AbstractType */SortDecl> it = c.iterator();
      while(it.hasNext()) {
        // add is called before the ||, so every element is added even after modified is already
        // true. Since add always returns true, the result is true exactly when c is non-empty.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getSortDeclList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getSortDeclList().containsAll(c);
    }

    @Override public boolean equals(Object o) {
      // equals and hashCode are those of the current list, so they change after add or clear.
      return getSortDeclList().equals(o);
    }

    @Override public int hashCode() {
      return getSortDeclList().hashCode();
    }

    public Iterator</* AbstractType */SortDecl> iterator() {
      return getSortDeclList().iterator();
    }

    public int size() {
      return getSortDeclList().size();
    }

    public Object[] toArray() {
      return getSortDeclList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getSortDeclList().toArray(array);
    }

    public boolean add(/* AbstractType */ SortDecl o) {
      list = ConsConcSortDecl.make((/* AbstractType */ SortDecl)o,list);
      return true;
    }

    public void clear() {
      list = EmptyConcSortDecl.make();
    }

    public boolean isEmpty() {
      return list.isEmptyConcSortDecl();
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
