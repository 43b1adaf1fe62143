package tom.gom.adt.rule.types.condition;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.util.Iterator;

import tom.gom.adt.rule.types.Condition;
import tom.library.utils.ATermConverter;

/**
 * Base of both list constructors, exposed as a read-only Collection of Condition. A tail that is not a
 * CondOr is treated as one final element by the walks below.
 */
public  abstract class CondOr extends Condition
    implements java.util.Collection<Condition>{

  /**
   * Gets the length of the list.
   *
   * @return an int corresponding to the length of the list
   */
  public int length() { 
    // Recurses once per cons cell; the empty list has length 0.
    if(this instanceof ConsCondOr) {
      Condition tl = getTailCondOr();
      if(tl instanceof CondOr) {
        return 1 + ((CondOr)tl).length();
      } else {
        return 2; // the tail is a single non-list term
      }
    } else {
      return 0;
    }
  }

  /**
   * Gets a new list from an array
   *
   * @param array is the array
   * @return a new list containing the elements of the array
   */
  public static Condition fromArray(Condition[] array) {
    // Fills from the last index down because make prepends: [r1, r2] becomes Cons(r1, Cons(r2,
    // Empty)). An empty array gives the empty list.
    Condition res = EmptyCondOr.make();
    // The index is decremented inside the subscript, so the loop reads array.length-1 down to 0.
    for(int i=array.length; i>0;) {
      res = ConsCondOr.make(array[--i],res);
    }
    return res;
  }

  /**
   * Returns the reverse of the list. <strong>This method does not modify the
   * current object.</strong>
   *
   * @return a new list containing the same elements in the reverse order
   */
  public Condition reverse() { 
    if(this instanceof ConsCondOr) {
      Condition rev = EmptyCondOr.make();
      Condition cur = this;
      while(cur instanceof ConsCondOr) {
        rev = ConsCondOr.make(cur.getHeadCondOr(),rev);
        cur = cur.getTailCondOr();
      }
      // A non-list tail becomes the first element of the result. Cons(a, b) reverses to Cons(b,
      // Cons(a, Empty)).
      if(!(cur instanceof EmptyCondOr)) {
        rev = ConsCondOr.make(cur,rev);
      }
      return rev;
    } else {
      // The empty list is its own reverse.
      return this;
    }
  }

  /**
   * Append an element to the list. <strong>This method does not modify the
   * current object.</strong>
   *
   * @param element is the element to append to the list
   * @return a new list containing all original elements+the appended element
   */
  public Condition append(Condition element) { 
    // Builds a new cell for each existing element, so appending costs time and depth proportional
    // to the length.
    if(this instanceof ConsCondOr) {
      Condition tl = getTailCondOr();
      if(tl instanceof CondOr) {
        return ConsCondOr.make(getHeadCondOr(),
              ((CondOr)tl).append(element));
      } else {
        // A non-list tail is kept as an element, and the new element becomes the tail. Cons(a,
        // b).append(c) gives Cons(a, Cons(b, c)).
        return ConsCondOr.make(getHeadCondOr(),
              ConsCondOr.make(tl,element));
      }
    } else {
      // For the empty list this gives Cons(element, Empty).
      return ConsCondOr.make(element,this);          
    }
  }

  /**
   * Produced a String representation of the list
   *
   * @param buffer is the buffer to append to
   */
  public void toStringBuilder(StringBuilder buffer) {
    // Prints as CondOr(a,b); the empty list prints as CondOr().
    buffer.append("CondOr(");
    if(this instanceof ConsCondOr) {
      Condition cur = this;
      while(cur instanceof ConsCondOr) {
        Condition elem = cur.getHeadCondOr();
        cur = cur.getTailCondOr();
        elem.toStringBuilder(buffer);
        // A comma is written only between cons heads; the non-list tail gets its own comma below.
        if(cur instanceof ConsCondOr) {
          buffer.append(",");
        } 
      }
      if(!(cur instanceof EmptyCondOr)) {
        // cur is not the end of the array --> we have to print it
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public ATerm toATerm() {
    // The empty list maps to an empty ATermList. The tail's own conversion must yield an
    // ATermList, or the cast throws.
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsCondOr) {
      Condition tail = getTailCondOr();
      res = atermFactory.makeList(getHeadCondOr().toATerm(),
                                 (ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Accepts an application named CondOr whose arguments are the elements, or a plain ATermList.
   * Returns null when neither matches.
   */
  public static Condition fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("CondOr".equals(appl.getName())) {
        Condition res = EmptyCondOr.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks the arguments from last to first so prepending keeps their order.
        for(int i = (array.length-1); i>=0;i--) {
          Condition elem = Condition.fromTerm(array[i],atConv);
          res = ConsCondOr.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      // The list is read front to back, so it is built reversed and flipped at the end. An element
      // rejected with IllegalArgumentException makes the whole result null.
      try {
        Condition res = EmptyCondOr.make();
        while(!list.isEmpty()) {
          Condition elem = Condition.fromTerm(list.getFirst(),atConv);
          res = ConsCondOr.make(elem,res);
          list = list.getNext();
        }
        // Reversing undoes the front-to-back prepending. [a, b] is built as Cons(b, Cons(a,
        // Empty)) and returned as Cons(a, Cons(b, Empty)).
        return res.reverse();
      } catch(java.lang.IllegalArgumentException e) { // incompatible term
      }
    }
    return null;
  }

  /* implements java.util.Collection */
  public boolean containsAll(java.util.Collection c) {
    // An empty collection gives true.
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true; // we did not find any element from c that is not in this
  }

  public boolean contains(Object o) {
    Condition cur = this;
    // null is never reported as contained; elements are matched with o.equals.
    if(o == null) {
      return false;
    }

    if(cur instanceof ConsCondOr) {
      while(cur instanceof ConsCondOr) {
        Condition elem = cur.getHeadCondOr();
        if(o.equals(elem)) {
          return true;
        }
        cur = cur.getTailCondOr();
      }
      // A tail that is not a list is checked as an element too.
      if(!(cur instanceof EmptyCondOr)) {
        if(o.equals(cur)) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return this.isEmptyCondOr();
  }

  public java.util.Iterator<Condition> iterator() {
    return new java.util.Iterator<Condition>() {
      Condition list = CondOr.this;

      public boolean hasNext() { 
        // list becomes null after a non-list tail has been returned, which ends the iteration.
        return (list != null) && !(list.isEmptyCondOr());
      }

      public Condition next() {
        Object res;
        if(list.isEmptyCondOr()) {
          throw new java.util.NoSuchElementException();
        }

        if(list.isConsCondOr()) {
          Condition head = list.getHeadCondOr();
          list = list.getTailCondOr();
          return head;
        } else {
          // A non-list tail is returned as the last element.
          res = list;
          list = null;
          return (Condition) res;
        }
      }

      public void remove() { 
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  /* The remaining operations are not supported. */
  public boolean add(Condition element) { 
    // Lists are immutable; changes go through append or the view from getCollection.
    throw new UnsupportedOperationException("This object " +
        this.getClass().getName() + " is not mutable");
  }

  public boolean addAll(java.util.Collection<? extends Condition> c) { 
    throw new UnsupportedOperationException("This object " +
        this.getClass().getName() + " is not mutable");
  }

  public boolean remove(Object o) { 
    throw new UnsupportedOperationException("This object " +
        this.getClass().getName() + " is not mutable");
  }

  public void clear() { 
    throw new UnsupportedOperationException("This object " +
        this.getClass().getName() + " is not mutable");
  }

  public boolean removeAll(java.util.Collection c) { 
    throw new UnsupportedOperationException("This object " +
        this.getClass().getName() + " is not mutable");
  }

  public boolean retainAll(java.util.Collection c) { 
    throw new UnsupportedOperationException("This object " +
        this.getClass().getName() + " is not mutable");
  }

  /* Array related operations */
  public int size() {
    // The length is recomputed on each call, so size walks the whole list every time.
    return length();
  }

  public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    int i=0;
    if(this instanceof ConsCondOr) {
      Condition cur = this;
      while(cur instanceof ConsCondOr) {
        Condition elem = cur.getHeadCondOr();
        array[i]=elem;
        cur = cur.getTailCondOr();
        i++;
      }
      if(!(cur instanceof EmptyCondOr)) {
        // cur is not the end of the array --> we have to store it
        array[i] = cur;
      }
    }
    return array;
  }

  @SuppressWarnings("unchecked")
public <T> T[] toArray(T[] array) {
    int size = length();
    // Follows the Collection contract: a short array is replaced by a new one of the same
    // component type, and in a longer one the slot after the last element is nulled. A 2-element
    // list in a length-4 array sets index 2 to null.
    if(array.length < size) {
      array = (T[]) java.lang.reflect.Array.newInstance(
          array.getClass().getComponentType(), size);
    } else {
      if (array.length > size) {
        array[size] = null;
      }
    }
    int i=0;
    if(this instanceof ConsCondOr) {
      Condition cur = this;
      while(cur instanceof ConsCondOr) {
        Condition elem = cur.getHeadCondOr();
        // Throws ArrayStoreException when the array's component type cannot hold a Condition.
        array[i] = (T) elem; // might throw an exception
        cur = cur.getTailCondOr();
        i++;
      }
      if(!(cur instanceof EmptyCondOr)) {
        // cur is not the end of the array --> we have to store it
        array[i] = (T) cur; // might throw an exception
      }
    }
    return array;
  }

  public java.util.Collection<Condition> getCollection() {
    return new CollectionCondOr(this);
  }

  public java.util.Collection<Condition> getCollectionCondOr() {
    return new CollectionCondOr(this);
  }

  /**
   * Modifiable view holding its own list reference; changes replace that reference and never alter
   * the CondOr it was built from.
   */
  private static class CollectionCondOr implements java.util.Collection<Condition> {
    /**
     * Holds the current list. add and clear replace it; the CondOr passed in is never changed.
     */
    private CondOr list; 

    public CondOr getCondOr() {
      return list;
    }

    public CollectionCondOr(CondOr list) {
      this.list = list;
    }

    public boolean addAll(java.util.Collection<? extends Condition> c) {
      boolean modified = false;
      java.util.Iterator<? extends Condition> it = c.iterator();
      while(it.hasNext()) {
        // The add call comes before || so it runs for every element, even after modified is true.
        // Since add always returns true, the result is true exactly when c is non-empty.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getCondOr().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getCondOr().containsAll(c);
    }

    public boolean equals(Object o) {
      // Equality and hashing come from the current list, so a view compares equal to the CondOr it
      // holds at that moment.
      return getCondOr().equals(o);
    }

    public int hashCode() {
      return getCondOr().hashCode();
    }

    public java.util.Iterator<Condition> iterator() {
      return getCondOr().iterator();
    }

    public int size() {
      return getCondOr().size();
    }

    public Object[] toArray() {
      return getCondOr().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getCondOr().toArray(array);
    }

    /* specific implementation */
    public boolean add(Condition o) {
      // Prepends, so elements added one at a time appear in reverse order of addition.
      list = ConsCondOr.make(o,list);
      return true;
    }

    public void clear() {
      // Only the view is reset; earlier CondOr values keep their elements.
      list = EmptyCondOr.make();
    }

    public boolean isEmpty() {
      return list.isEmptyCondOr();
    }

    public boolean remove(Object o) {
      throw new UnsupportedOperationException("Not yet implemented");
    }

    public boolean removeAll(java.util.Collection<?> c) {
      throw new UnsupportedOperationException("Not yet implemented");
    }

    public boolean retainAll(java.util.Collection<?> c) {
      throw new UnsupportedOperationException("Not yet implemented");
    }

  }

}
