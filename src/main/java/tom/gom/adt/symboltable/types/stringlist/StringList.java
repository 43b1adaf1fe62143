package tom.gom.adt.symboltable.types.stringlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.util.Iterator;

import tom.library.utils.ATermConverter;

/**
 * Base of both list constructors, exposed as a read-only Collection of String. A tail that is not a
 * StringList is treated as one final element by the walks below.
 */
public  abstract class StringList extends tom.gom.adt.symboltable.types.StringList
    implements java.util.Collection<String>{

  /**
   * Gets the length of the list.
   *
   * @return an int corresponding to the length of the list
   */
  public int length() { 
    // Recurses once per cons cell; the empty list has length 0.
    if(this instanceof ConsStringList) {
      // The tail has the parent sort type, so the instanceof decides whether recursion can
      // continue. The recursion depth equals the list length.
      tom.gom.adt.symboltable.types.StringList tl = getTailStringList();
      if(tl instanceof StringList) {
        return 1 + ((StringList)tl).length();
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
  public static tom.gom.adt.symboltable.types.StringList fromArray(String[] array) {
    // Fills from the last index down because make prepends: [r1, r2] becomes Cons(r1, Cons(r2,
    // Empty)). An empty array gives the empty list.
    tom.gom.adt.symboltable.types.StringList res = EmptyStringList.make();
    for(int i=array.length; i>0;) {
      res = ConsStringList.make(array[--i],res);
    }
    return res;
  }

  /**
   * Returns the reverse of the list. <strong>This method does not modify the
   * current object.</strong>
   *
   * @return a new list containing the same elements in the reverse order
   */
  public tom.gom.adt.symboltable.types.StringList reverse() { 
    // This works iteratively, so it uses no stack beyond one frame whatever the length.
    if(this instanceof ConsStringList) {
      tom.gom.adt.symboltable.types.StringList rev = EmptyStringList.make();
      tom.gom.adt.symboltable.types.StringList cur = this;
      while(cur instanceof ConsStringList) {
        rev = ConsStringList.make(cur.getHeadStringList(),rev);
        cur = cur.getTailStringList();
      }
      return rev;
    } else {
      // The empty list is returned itself rather than a new one.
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
  public tom.gom.adt.symboltable.types.StringList append(String element) { 
    // Builds a new cell for each existing element, so appending costs time and depth proportional
    // to the length.
    if(this instanceof ConsStringList) {
      tom.gom.adt.symboltable.types.StringList tl = getTailStringList();
      if(tl instanceof StringList) {
        return ConsStringList.make(getHeadStringList(),
              ((StringList)tl).append(element));
      } else {
        return ConsStringList.make(getHeadStringList(),
              ConsStringList.make(element,tl));
      }
    } else {
      // On the empty list, element becomes the only cell, placed in front of this empty list.
      return ConsStringList.make(element,this);          
    }
  }

  /**
   * Produced a String representation of the list
   *
   * @param buffer is the buffer to append to
   */
  public void toStringBuilder(StringBuilder buffer) {
    // Prints as StringList(a,b); the empty list prints as StringList().
    buffer.append("StringList(");
    if(this instanceof ConsStringList) {
      tom.gom.adt.symboltable.types.StringList cur = this;
      while(cur instanceof ConsStringList) {
        String elem = cur.getHeadStringList();
        cur = cur.getTailStringList();
        // Each element is printed as a quoted zero-arity ATerm, so the text carries the ATerm
        // quoting rather than the raw String.
        buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(elem, 0, true)).toString());
        // Commas go only between cells, never after the last one.
        if(cur instanceof ConsStringList) {
          buffer.append(",");
        } 
      }
      if(!(cur instanceof EmptyStringList)) {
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
    if(this instanceof ConsStringList) {
      tom.gom.adt.symboltable.types.StringList tail = getTailStringList();
      // The head is stored as a quoted zero-arity constant, the only form convertATermToString
      // accepts, so fromTerm can read it back.
      res = atermFactory.makeList(atermFactory.makeAppl(atermFactory.makeAFun(getHeadStringList(), 0, true)),
                                 (ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Accepts an application named StringList whose arguments are the elements, or a plain ATermList.
   * Returns null when neither matches.
   */
  public static tom.gom.adt.symboltable.types.StringList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // If an argument is not a quoted constant, convertATermToString throws. Unlike in the
      // ATermList branch below, that exception is not caught here.
      if("StringList".equals(appl.getName())) {
        tom.gom.adt.symboltable.types.StringList res = EmptyStringList.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks the arguments from last to first so prepending keeps their order.
        for(int i = (array.length-1); i>=0;i--) {
          String elem = convertATermToString(array[i], atConv);
          res = ConsStringList.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      // The list is read front to back, so it is built reversed and flipped at the end. An element
      // rejected with IllegalArgumentException makes the whole result null.
      try {
        tom.gom.adt.symboltable.types.StringList res = EmptyStringList.make();
        while(!list.isEmpty()) {
          String elem = convertATermToString(list.getFirst(), atConv);
          res = ConsStringList.make(elem,res);
          list = list.getNext();
        }
        return res.reverse();
      } catch(java.lang.IllegalArgumentException e) { // incompatible term
      }
    }
    return null;
  }

  /* implements java.util.Collection */
  public boolean containsAll(java.util.Collection c) {
    // An empty c gives true. A null element in c gives false, because contains rejects null.
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true; // we did not find any element from c that is not in this
  }

  public boolean contains(Object o) {
    tom.gom.adt.symboltable.types.StringList cur = this;
    // null is never reported as contained; elements are matched with o.equals.
    if(o == null) {
      return false;
    }

    if(cur instanceof ConsStringList) {
      while(cur instanceof ConsStringList) {
        String elem = cur.getHeadStringList();
        if(o.equals(elem)) {
          return true;
        }
        cur = cur.getTailStringList();
      }
      // A tail that is not a list is checked as an element too.
      if(!(cur instanceof EmptyStringList)) {
        if(o.equals(cur)) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return this.isEmptyStringList();
  }

  public java.util.Iterator<String> iterator() {
    return new java.util.Iterator<String>() {
      tom.gom.adt.symboltable.types.StringList list = StringList.this;

      public boolean hasNext() { 
        // list becomes null only after a non-list tail has been returned, which ends the
        // iteration.
        return (list != null) && !(list.isEmptyStringList());
      }

      public String next() {
        Object res;
        if(list.isEmptyStringList()) {
          throw new java.util.NoSuchElementException();
        }

        if(list.isConsStringList()) {
          String head = list.getHeadStringList();
          list = list.getTailStringList();
          return head;
        } else {
          res = list;
          list = null;
          return (String) res;
        }
      }

      public void remove() { 
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  /* The remaining operations are not supported. */
  public boolean add(String element) { 
    // Lists are immutable; changes go through append or the view from getCollection.
    throw new UnsupportedOperationException("This object " +
        this.getClass().getName() + " is not mutable");
  }

  public boolean addAll(java.util.Collection<? extends String> c) { 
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
    // length walks the whole list on each call, so size costs time proportional to the length.
    return length();
  }

  /**
   * The array is sized from length and filled in list order.
   */
  public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    int i=0;
    if(this instanceof ConsStringList) {
      tom.gom.adt.symboltable.types.StringList cur = this;
      while(cur instanceof ConsStringList) {
        String elem = cur.getHeadStringList();
        array[i]=elem;
        cur = cur.getTailStringList();
        i++;
      }
      if(!(cur instanceof EmptyStringList)) {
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
      // Reflection keeps the caller's component type, so passing a String[] yields a String[].
      array = (T[]) java.lang.reflect.Array.newInstance(
          array.getClass().getComponentType(), size);
    } else {
      if (array.length > size) {
        array[size] = null;
      }
    }
    int i=0;
    if(this instanceof ConsStringList) {
      tom.gom.adt.symboltable.types.StringList cur = this;
      while(cur instanceof ConsStringList) {
        String elem = cur.getHeadStringList();
        // Throws ArrayStoreException when the array's component type cannot hold a String.
        array[i] = (T) elem; // might throw an exception
        cur = cur.getTailStringList();
        i++;
      }
      if(!(cur instanceof EmptyStringList)) {
        // cur is not the end of the array --> we have to store it
        array[i] = (T) cur; // might throw an exception
      }
    }
    return array;
  }

  /**
   * Each call gives a fresh view. Changes made through one view are not seen by another.
   */
  public java.util.Collection<String> getCollection() {
    return new CollectionStringList(this);
  }

  public java.util.Collection<String> getCollectionStringList() {
    return new CollectionStringList(this);
  }

  /**
   * Modifiable view holding its own list reference; changes replace that reference and never alter
   * the StringList it was built from.
   */
  private static class CollectionStringList implements java.util.Collection<String> {
    /**
     * add and clear reassign this reference; no list is ever changed in place.
     */
    private StringList list; 

    public StringList getStringList() {
      return list;
    }

    public CollectionStringList(StringList list) {
      this.list = list;
    }

    public boolean addAll(java.util.Collection<? extends String> c) {
      boolean modified = false;
      java.util.Iterator<? extends String> it = c.iterator();
      while(it.hasNext()) {
        // add is evaluated before the ||, so every element is added even once modified is already
        // true. Swapping the operands would stop adding after the first element.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getStringList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getStringList().containsAll(c);
    }

    public boolean equals(Object o) {
      // This delegates to the current list, so equality and hash follow the list as it is now and
      // change after add or clear.
      return getStringList().equals(o);
    }

    public int hashCode() {
      return getStringList().hashCode();
    }

    public java.util.Iterator<String> iterator() {
      // The iterator walks the list as it is at call time; a later add or clear does not affect
      // it.
      return getStringList().iterator();
    }

    public int size() {
      return getStringList().size();
    }

    public Object[] toArray() {
      return getStringList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getStringList().toArray(array);
    }

    /* specific implementation */
    public boolean add(String o) {
      // Prepends, so elements added one at a time appear in reverse order of addition.
      list = ConsStringList.make(o,list);
      return true;
    }

    public void clear() {
      // This replaces the reference with the empty list, so the original list is left unchanged.
      list = EmptyStringList.make();
    }

    public boolean isEmpty() {
      return list.isEmptyStringList();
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
