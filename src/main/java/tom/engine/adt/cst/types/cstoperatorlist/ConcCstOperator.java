/*
 * The abstract list type of CstOperator terms, giving both list operations and a read-only
 * java.util.Collection view over the cons cells. Every operation walks the chain of
 * ConsConcCstOperator cells through getHeadConcCstOperator and getTailConcCstOperator until it
 * meets a cell of another kind. Operations that build lists, such as fromArray, reverse, append
 * and fromTerm, create new cells with ConsConcCstOperator.make and leave the receiver untouched.
 * Mutating Collection methods throw. The nested CollectionConcCstOperator instead keeps its own
 * list field and replaces it on add and clear.
 */
package tom.engine.adt.cst.types.cstoperatorlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.cst.types.CstOperator;
import tom.engine.adt.cst.types.CstOperatorList;
import tom.library.utils.ATermConverter;

/**
 * Immutable list of CstOperator, built from ConsConcCstOperator cells ending in EmptyConcCstOperator. A tail
 * that is a CstOperatorList but not a ConcCstOperator is treated as one final element by length,
 * toStringBuilder, contains and the iterator.
 */
public abstract class ConcCstOperator extends CstOperatorList implements Collection<CstOperator> {


  /**
   * Returns the length of the list
   */

  public int length() {
    // Empty gives 0. When the tail is not a ConcCstOperator, the tail counts as one element, so the
    // result is 2: this head plus that tail.
    if (this instanceof tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator) {
      CstOperatorList tl =  this.getTailConcCstOperator();
      if (tl instanceof ConcCstOperator) {
        return 1 + ((ConcCstOperator) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Walks the array from the end so each make puts an element in front of the list built so far.
   * Thus [x,y] becomes Cons(x,Cons(y,Empty)). An empty array gives the empty list.
   */
  public static CstOperatorList fromArray(CstOperator[] array) {
    CstOperatorList res = EmptyConcCstOperator.make();
    for(int i = array.length; i>0; ) {
      res = ConsConcCstOperator.make(array[--i], res);
    }
    return res;
  }

  /**
   * Returns a concrete reference to a reversed list.
   */

  public CstOperatorList reverse() {
    // Pushes each head onto a new list while walking the cons cells, which reverses the order. Any
    // list that is not a cons cell is returned as is.
    if(this instanceof tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator) {
      CstOperatorList rev = EmptyConcCstOperator.make();
      for (CstOperatorList cur = this; cur instanceof tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator; cur = cur.getTailConcCstOperator()) {
        rev = ConsConcCstOperator.make(cur.getHeadConcCstOperator(), rev);
      }
      return rev;
    }
    return this;
  }

  /**
   * Returns a concrete list with an extra end element.
   */

  public CstOperatorList append(CstOperator element) {
    // Rebuilds every cons cell on the way down, so the cost grows with length and the original
    // list is kept. When the tail is not a ConcCstOperator, the new element goes between the head
    // and that tail.
    if(this instanceof tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator) {
      CstOperatorList tl =  this.getTailConcCstOperator();
      if (tl instanceof ConcCstOperator) {
        return ConsConcCstOperator.make(
          this.getHeadConcCstOperator(),
          ((ConcCstOperator) tl).append(element));
      } else {
        return ConsConcCstOperator.make(
          this.getHeadConcCstOperator(),
          ConsConcCstOperator.make(element,tl));
      }
    } else {
      // On the empty list, this gives a single cons cell whose tail is the receiver.
      return ConsConcCstOperator.make(element,this);
    }
  }

  // ------------------------------------------------------------
  public void toStringBuilder(StringBuilder buffer) {
    // Commas go only between items. For example, [a,b] prints "ConcCstOperator(a,b)", and the empty
    // list prints "ConcCstOperator()".
    buffer.append("ConcCstOperator(");
    if(this instanceof tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator) {
      CstOperatorList cur = this;
      while (cur instanceof tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator) {
        CstOperator elem = cur.getHeadConcCstOperator();
        cur = cur.getTailConcCstOperator();
        elem.toStringBuilder(buffer);
        if(cur instanceof tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator) {
          buffer.append(",");
        }
      }
      // A final tail that is neither a cons cell nor empty is printed after a comma as one more
      // element.
      if(cur instanceof EmptyConcCstOperator) {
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
    // An empty list encodes as the empty ATermList. A cons cell encodes its head and then recurses
    // on its tail, whose encoding must be an ATermList for the cast.
    ATerm res = atermFactory.makeList();
    if(this instanceof tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator) {
      CstOperatorList tail = this.getTailConcCstOperator();
      res = atermFactory.makeList(getHeadConcCstOperator().toATerm(), (ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Accepts two encodings: an application named "ConcCstOperator" whose arguments are the elements, or
   * a plain ATermList. Anything else gives null.
   */
  public static CstOperatorList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if ("ConcCstOperator".equals(appl.getName())) {
        CstOperatorList res = EmptyConcCstOperator.make();
        ATerm[] array = appl.getArgumentArray();
        // Arguments are read from last to first so consing keeps their order; an application with
        // no arguments gives the empty list.
        for (int i = array.length-1; i >= 0; i--) {
          CstOperator elem = CstOperator.fromTerm(array[i],atConv);
          res = ConsConcCstOperator.make(elem,res);
        }
        return res;
      }
    }
    if (trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      CstOperatorList res = EmptyConcCstOperator.make();
      try {
        // Consing while reading from the front reverses the order, so the result is reversed once
        // at the end.
        for (; !list.isEmpty();list=list.getNext()) {
          CstOperator elem = CstOperator.fromTerm(list.getFirst(),atConv);
          res = ConsConcCstOperator.make(elem,res);
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    return null;
  }

  
  /**
   * Stops at the first element not found. An empty collection gives true.
   */
  public boolean containsAll(Collection c) {
    for(Iterator it=c.iterator() ; it.hasNext() ;) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  
  public boolean contains(Object o) {
    CstOperatorList cur =  this;
    if(o==null) {
      // the list does not accept null elements
      return false;
    }
    if(cur instanceof tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator) {
      while(cur instanceof tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator) {
        // Matching calls o.equals on each head, so the argument's equals decides.
        if(o.equals(cur.getHeadConcCstOperator())) {
          return true;
        }
        cur = cur.getTailConcCstOperator();
      }
      if(cur instanceof EmptyConcCstOperator) {
        // nothing to do
      } else if(o.equals(cur)) {
        return true;
      }
    }
    return false;
  }

  
  public boolean isEmpty() {
    return this.isEmptyConcCstOperator();
  }

  
  public Iterator<CstOperator> iterator() {
    return new Iterator<CstOperator>() {
      // The cursor starts at this list. It becomes null after a non-list final tail has been
      // returned, which hasNext treats as the end.
      CstOperatorList list =
         ConcCstOperator.this;

      public boolean hasNext() {
        return list != null && !list.isEmptyConcCstOperator();
      }

      public CstOperator next() {
        if(list.isEmptyConcCstOperator()) {
          throw new NoSuchElementException();
        }
        if(list.isConsConcCstOperator()) {
          CstOperator head = list.getHeadConcCstOperator();
          list = list.getTailConcCstOperator();
          return head;
        } else {// we are at the end: return the last element and set to null
          Object res = list;
          list = null;
          return (CstOperator) res;
        } 
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  
  public boolean add(CstOperator o) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  
  public boolean addAll(Collection<? extends CstOperator> c) {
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
    // The array is sized from length, which also counts a non-list final tail, so that tail fits
    // in the last slot.
    int size = length();
    Object[] array = new Object[size];
    int i=0;
    if(this instanceof tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator) {
      CstOperatorList cur = this;
      while (cur instanceof tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator) {
        CstOperator elem = cur.getHeadConcCstOperator();
        array[i] = elem;
        cur = cur.getTailConcCstOperator();
        i++;
      }
      if(cur instanceof EmptyConcCstOperator) {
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
    // A too-small array is replaced by a new one of the same component type. A larger one gets
    // null just after the last element, so a list of 2 in an array of 5 leaves index 2 null.
    if (array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(),size);
    } else {
      if (array.length > size) {
        // termination 0/null if the length is greater than the size
        array[size] = null;
      }
    }
    int i=0;
    if(this instanceof tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator) {
      CstOperatorList cur = this;
      while (cur instanceof tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator) {
        CstOperator elem = cur.getHeadConcCstOperator();
        array[i] = (T) elem;
        cur = cur.getTailConcCstOperator();
        i++;
      }
      if(cur instanceof EmptyConcCstOperator) {
        // nothing to do
      } else {
        array[i] = (T) cur;
      }
    }
    return array;
  }

  public Collection<CstOperator> getCollection() {
    return new CollectionConcCstOperator(this);
  }

  public Collection<CstOperator> getCollectionConcCstOperator() {
    return new CollectionConcCstOperator(this);
  }

  /**
   * Collection view whose add prepends to its own list field with make and whose clear swaps in
   * the empty list. The ConcCstOperator it was built from is never changed; getCstOperatorList
   * returns the current one.
   */
  private static class CollectionConcCstOperator
      implements Collection<CstOperator> {

    private ConcCstOperator list;

    public ConcCstOperator getCstOperatorList() {
      return list;
    }

    public CollectionConcCstOperator(ConcCstOperator list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends CstOperator> c) {
      boolean modified = false;
      for (Iterator<? extends CstOperator> it = c.iterator();
          it.hasNext();) {
        // add is evaluated before the or, so every element is added even after modified becomes
        // true.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getCstOperatorList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getCstOperatorList().containsAll(c);
    }

    public boolean equals(Object o) {
      return getCstOperatorList().equals(o);
    }

    public int hashCode() {
      return getCstOperatorList().hashCode();
    }

    public Iterator<CstOperator> iterator() {
      return getCstOperatorList().iterator();
    }

    public int size() {
      return getCstOperatorList().size();
    }

    public Object[] toArray() {
      return getCstOperatorList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getCstOperatorList().toArray(array);
    }

    public boolean add(CstOperator o) {
      list = ConsConcCstOperator.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyConcCstOperator.make();
    }

    public boolean isEmpty() {
      return list.isEmptyConcCstOperator();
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
