package tom.engine.adt.il.types.termlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.il.types.Term;
import tom.engine.adt.il.types.TermList;
import tom.library.utils.ATermConverter;

/**
 * The Collection&lt;Term&gt; interface is more or less implemented.
 * The following methods from the java.lang.Collection are not yet implemented : <br>
 *  <li> removeAll(Collection c)
 *    removes all of this collection's elements that are also contained in the specified collection (optional operation). 
 *  <li> retainAll(Collection c)
 *    retains only the elements in this collection that are contained in the specified collection (optional operation).</li>
 */
@SuppressWarnings("serial")
public abstract class concTerm extends TermList implements Collection<Term> {

  /**
   * Counts cells up to EmptyconcTerm. If a tail is not a concTerm, the list ends in a bare
   * element, which counts with the current head as 2.
   */
  public int length() {
    if(this instanceof ConsconcTerm) {
      TermList tl = this.getTailconcTerm();
      if(tl instanceof concTerm) {
        return 1 + ((concTerm)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }

  /**
   * Builds from the last element backwards so each make receives an already built tail. An empty
   * array gives EmptyconcTerm.
   */
  public static TermList fromArray(Term[] array) {
    TermList res = (TermList)EmptyconcTerm.make();
    for(int i = array.length; i>0;) {
      res = ConsconcTerm.make(array[--i], res);
    }
    return res;
  }

  /**
   * An empty list returns itself. Otherwise heads are consed onto an accumulator in one pass, so
   * (a,b,c) gives (c,b,a).
   */
  public  TermList reverse() {
    if(this instanceof ConsconcTerm) {
      TermList rev = (TermList)EmptyconcTerm.make();
      TermList cur = this;
      while(cur instanceof ConsconcTerm) {
        rev = ConsconcTerm.make(cur.getHeadconcTerm(), rev);
        cur = cur.getTailconcTerm();
      }
      return rev;
    } else {
      return this;
    }
  }

  /**
   * Rebuilds every cell up to the end, so the cost is linear in length. If the tail is not a
   * concTerm, the element is inserted before that tail, not after it.
   */
  public TermList append(Term element) {
    if(this instanceof ConsconcTerm) {
      TermList tl = this.getTailconcTerm();
      if(tl instanceof concTerm) {
        return ConsconcTerm.make(
            this.getHeadconcTerm(),
            ((concTerm)tl).append(element));
      } else {
        return ConsconcTerm.make(
            this.getHeadconcTerm(),
            ConsconcTerm.make(
              element,
              (TermList)tl));
      }
    } else {
      return ConsconcTerm.make(element, this);
    }
  }


    @Override
    public void toStringBuilder(java.lang.StringBuilder buffer) {
      buffer.append("concTerm(");
      if(this instanceof ConsconcTerm) {
        TermList cur = this;
        while(cur instanceof ConsconcTerm) {
          Term elem = cur.getHeadconcTerm();
          cur = cur.getTailconcTerm();
          elem.toStringBuilder(buffer);
          if(cur instanceof ConsconcTerm) {
            buffer.append(",");
          }
        }
        // A list not ending in EmptyconcTerm prints its final tail as one more element.
        if(!(cur instanceof EmptyconcTerm)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
      buffer.append(")");
    }


  /**
   * ATermList representation of the list.
   */
  public ATerm toATerm() {
    // Uses the ATerm list form [t1,...,tn], not the concTerm(...) application form. The cast on
    // the tail assumes it too produces a list.
    ATerm res = atermFactory.makeList();

    // The empty list maps to the empty ATermList. A Cons cell pairs its head's ATerm with its
    // tail's list, recursing down the tail.
    if(this instanceof ConsconcTerm) {
      TermList tail = this.getTailconcTerm();
      res = atermFactory.makeList(this.getHeadconcTerm().toATerm(),
          (ATermList)tail.toATerm());
    }

    return res;
  }
  
  public static TermList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first. Both the concTerm(...) application and the [t1,...,tn] list are
    // accepted, and any other term gives null.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      /*
       * ATermAppl representation:
       * concTerm(t1,...,tn)
       */
      ATermAppl appl = (ATermAppl) trm;

      // Only the name is checked, so concTerm with any number of arguments, zero included, is read
      // as a list.
      if("concTerm".equals(appl.getName())) {
        TermList res = (TermList)EmptyconcTerm.make();

        ATerm[] array = appl.getArgumentArray();
        // Walks arguments from last to first so that consing keeps the original order.
        for(int i=array.length-1 ; i>=0 ; i--) {
          Term elem = Term.fromTerm(array[i], atConv);
          res = ConsconcTerm.make(elem, res);
        }
        return res;
      }
    }

    if(trm instanceof ATermList) {
      /*
       * ATermList representation:
       * [t1,...,tn]
       */
      ATermList list = (ATermList)trm;
      TermList res = (TermList)EmptyconcTerm.make();
      try {
        while(!list.isEmpty()) {
          Term elem = Term.fromTerm(list.getFirst(), atConv);
          // Consing in reading order produces a reversed list, which is corrected by reverse()
          // below.
          res = ConsconcTerm.make(elem, res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    } 

    return null;
  }
  
  /**
   * An empty collection gives true. The scan stops at the first element not found.
   */
  public boolean containsAll(Collection c) {
    for(Iterator it = c.iterator(); it.hasNext();) {
      if(!contains(it.next())) {
        return false;
      }
    }

    return true;
  }
  
  public boolean contains(Object o) {
    TermList cur = this;

    // A null never matches, and returning early keeps equals from being called on null.
    if(o == null) {
      return false;
    }

    if(cur instanceof ConsconcTerm) {
      while(cur instanceof ConsconcTerm) {
        if(o.equals(cur.getHeadconcTerm())) {
          return true;
        }
        cur = cur.getTailconcTerm();
      }
      // A non-Empty final tail counts as an element, matching iterator and toArray.
      if(!(cur instanceof EmptyconcTerm)) {
        if(o.equals(cur)) {
          return true;
        }
      }
    }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcTerm();
  }


  public Iterator<Term> iterator() {
    return  new Iterator<Term>() {

      TermList list=concTerm.this;
      public boolean hasNext() {
        // A null list means a bare final element has already been returned.
        return (list!=null && !list.isEmptyconcTerm());
      }
      public Term next() {
        if(list.isEmptyconcTerm()) {throw new NoSuchElementException();}
        Term res = null;
        if(list.isConsconcTerm()) {
          res = list.getHeadconcTerm();
          list = list.getTailconcTerm();
        } else {
          // A list ending in a bare element yields that element last and then stops.
          res = (Term)(Object)list;
          list=null;
        }
        return res;
      }
      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  /**
   * Lists are immutable. Use getCollection() for an adding view.
   */
  public boolean add(Term o) {
    throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
  }


  public boolean addAll(Collection<? extends Term> c) {
    throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
  }


  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
  }


  public void clear() {
    throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
  }

  public boolean removeAll(Collection c) {
    throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
  }


  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
  }
  
  public int size() {
    return length();
  }

  public Object[] toArray() {
    // length() counts a bare final tail, so the array has a slot for it at index i.
    int size = length();
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof ConsconcTerm) {
      TermList cur = this;
      while(cur instanceof ConsconcTerm) {
        Term elem = cur.getHeadconcTerm();
        array[i] = elem;
        cur = cur.getTailconcTerm();
        ++i;
      }
      if(!(cur instanceof EmptyconcTerm)) {
        array[i] = cur;
      }
    }
    return array;
  }


  @SuppressWarnings("unchecked")
  public <T> T[] toArray(T[] array) {
    int size = length();

    // Follows the Collection.toArray contract: grow when too small, and write a null marker after
    // the last element when too large.
    if(array.length < size) {
      // The new array keeps the runtime component type of the one passed in, so the caller's array
      // type is preserved.
      array = (T[])Array.newInstance(array.getClass().getComponentType(),size);
    } else if(array.length > size) {
      array[size] = null;
    }

    int i = 0;
    if(this instanceof ConsconcTerm) {
      TermList cur = this;
      while(cur instanceof ConsconcTerm) {
        Term elem = cur.getHeadconcTerm();
        array[i] = (T)elem;
        cur = cur.getTailconcTerm();
        ++i;
      }
      if(!(cur instanceof EmptyconcTerm)) {
        array[i] = (T)cur;
      }
    }

    return array;
  }


  /**
   * Each call wraps this list in a new, independent wrapper, so additions to one wrapper are not
   * seen by another.
   */
  public Collection<Term> getCollection() {
    return new CollectionconcTerm(this);
  }

  public Collection<Term> getCollectionconcTerm() {
    return new CollectionconcTerm(this);
  }

  /**
   * Mutable wrapper. add() prepends by replacing the held list, so iteration order is the reverse
   * of insertion. The wrapped list is never changed.
   */
  private static class CollectionconcTerm implements Collection<Term> {
    private concTerm list;

    public concTerm getTermList() {
      return list;
    }
    public CollectionconcTerm(concTerm list) {
      this.list = list;
    }

    // Our methods

    public boolean addAll(Collection<? extends Term> c) {
      boolean modified = false;

      for(Iterator<? extends Term> it = c.iterator(); it.hasNext();) {
        // add is evaluated first so it runs even after modified is true.
        modified = add(it.next()) || modified;
      }

      return modified;
    }

    public boolean contains(Object o) {
      return getTermList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getTermList().containsAll(c);
    }

    public boolean equals(Object o) {
      // Compares the wrapped list with o, not with another wrapper, so two wrappers of the same
      // list are not equal to each other.
      return getTermList().equals(o);
    }

    public int hashCode() {
      return getTermList().hashCode();
    }

    public Iterator<Term> iterator() {
      return getTermList().iterator();
    }

    public int size() {
      return getTermList().size();
    }

    public Object[] toArray() {
      return getTermList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getTermList().toArray(array);
    }

    // Modification of the list are authorized

    public boolean add(Term o) {
      // Prepending costs constant time. Only the held reference changes, and the original concTerm
      // is untouched.
      list = ConsconcTerm.make(o,list);
      return true;
    }

    public void clear() {
      // Replaces the held list with an empty one. Lists handed out earlier by getTermList still
      // hold their elements.
      list = EmptyconcTerm.make();
    }

    /**
     * Reads the held list directly, so it reflects add and clear.
     */
    public boolean isEmpty() {
      return list.isEmptyconcTerm();
    }

    // Operations not yet implemented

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
