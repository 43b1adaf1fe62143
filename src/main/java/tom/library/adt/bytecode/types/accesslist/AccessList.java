/*
 * Holds an immutable list of Access values made of cons cells and an empty cell, and exposes it as
 * a java.util.Collection whose mutating methods throw. Each operation walks the cells with
 * instanceof checks, and the operations that build lists (fromArray, reverse, append, fromTerm)
 * always create new cells through ConsAccessList.make and EmptyAccessList.make, leaving existing
 * cells unchanged. toATerm and fromTerm convert between the list and an ATerm list, and fromTerm
 * also reads an application named AccessList. getCollection hands out a separate wrapper whose add
 * and clear rebind it to new lists.
 */
package tom.library.adt.bytecode.types.accesslist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.library.adt.bytecode.types.Access;
import tom.library.utils.ATermConverter;

/**
 * Base for the cons/empty list variants of AccessList. A list may end in a non-empty, non-cons
 * tail, which is treated as one extra final element.
 */
public abstract class AccessList extends tom.library.adt.bytecode.types.AccessList implements java.util.Collection<tom.library.adt.bytecode.types.Access> {

  /**
   * Recurses once per cons cell, so the stack depth grows with the list; for Cons(a,Cons(b,Empty))
   * it returns 1 + 1 + 0 = 2, and anything that is not a ConsAccessList counts as 0.
   */
  public int length() {  
    if(this instanceof ConsAccessList ) {
      
			tom.library.adt.bytecode.types.AccessList tl = this.getTailAccessList();
      if(tl instanceof AccessList) {
        return 1 + ((AccessList)tl).length();
      } else {
        // A non-AccessList tail counts as a single element, so head plus tail gives 2.
        return 2;
      }
    } else {
      return 0;
    }
  }
  /** generic constructor */

  public static tom.library.adt.bytecode.types.AccessList fromArray(tom.library.adt.bytecode.types.Access[] array) {
    tom.library.adt.bytecode.types.AccessList res = EmptyAccessList.make();
    // Builds the list from the last array element back to the first, so the array order is kept.
    // An empty array yields EmptyAccessList.
    for(int i = array.length ; i>0 ; ) {
      // The --i runs before the index is read, so the first pass uses array[length-1] and the last
      // uses array[0]; for [x,y] the steps give Cons(y,Empty), then Cons(x,Cons(y,Empty)).
      res = ConsAccessList.make(array[--i],res);
    }
    return res;
  }
  /**
   * Prepends each head to an accumulator, so [a,b,c] becomes [c,b,a]; only heads of cons cells are
   * copied, and a receiver that is not a cons is returned unchanged.
   */
  public tom.library.adt.bytecode.types.AccessList reverse() {
    if(this instanceof ConsAccessList ) {
      
      tom.library.adt.bytecode.types.AccessList rev = EmptyAccessList.make();
      for(tom.library.adt.bytecode.types.AccessList cur = this ; cur instanceof ConsAccessList  ; cur = cur.getTailAccessList() ) {
        rev = ConsAccessList.make(cur.getHeadAccessList(),rev);
      }
      return rev;
    } else {
      return this;
    }
  }
  
  /**
   * Rebuilds every cons cell down to the end and puts elem last; append(c) on [a,b] gives
   * Cons(a,Cons(b,Cons(c,Empty))).
   */
  public tom.library.adt.bytecode.types.AccessList append(tom.library.adt.bytecode.types.Access elem) {
    if(this instanceof ConsAccessList ) {
      
			tom.library.adt.bytecode.types.AccessList tl = this.getTailAccessList();
      if(tl instanceof AccessList) {
        return ConsAccessList.make(this.getHeadAccessList(),((AccessList)tl).append(elem));
      } else {
        // With a tail t that is not an AccessList, the result ends with elem followed by t, so t
        // stays the final element.
        return ConsAccessList.make(this.getHeadAccessList(),ConsAccessList.make(elem,tl));
      }
    } else {
      // Reached for the empty cell or any other non-cons receiver, where elem goes in front of
      // this; on Empty that gives a one-element list.
      return ConsAccessList.make(elem,this);
    }
  }
  
  /**
   * Writes each element through its own toStringBuilder with commas between them; an empty list
   * prints AccessList(), and a final non-empty, non-cons tail is printed after one more comma.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("AccessList(");
    if(this instanceof ConsAccessList ) {
      tom.library.adt.bytecode.types.AccessList cur = this;
      while(cur instanceof ConsAccessList) {
        tom.library.adt.bytecode.types.Access  elem = cur.getHeadAccessList();
        cur = cur.getTailAccessList();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsAccessList) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyAccessList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }
  
  /**
   * Non-cons receivers give an empty ATerm list; a cons prepends its head's ATerm to the tail's
   * ATerm, recursing down the list, and the tail's result must be an ATermList for the cast to
   * pass.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsAccessList ) {
      
			tom.library.adt.bytecode.types.AccessList tail = this.getTailAccessList();
      res = atermFactory.makeList(this.getHeadAccessList().toATerm(),(ATermList)tail.toATerm());
    }
    return res;
  }

  public static tom.library.adt.bytecode.types.AccessList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, so both accepted forms are checked on the converted term.
    trm = atConv.convert(trm);
    tom.library.adt.bytecode.types.AccessList res = null;
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // An application named "AccessList" decodes its arguments from right to left, so the
      // original order is kept without a reverse.
      if ("AccessList".equals(appl.getName())) {
        res = EmptyAccessList.make();
        ATerm[] array = appl.getArgumentArray();
        for (int i = array.length - 1; i >= 0; i--) {
          tom.library.adt.bytecode.types.Access  elem = tom.library.adt.bytecode.types.Access.fromTerm(array[i], atConv);
          res = ConsAccessList.make(elem,res);
        }
        return res;
      }
    }
    // List elements are read front to back and prepended, which reverses them, so the final
    // reverse restores their order; an IllegalArgumentException from decoding any element makes
    // the method return null.
    if (trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      res = EmptyAccessList.make();
      try {
        while (!list.isEmpty()) {
          tom.library.adt.bytecode.types.Access  elem = tom.library.adt.bytecode.types.Access.fromTerm(list.getFirst(), atConv);
          res = ConsAccessList.make(elem,res);
          list = list.getNext();
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    // Terms that are neither an AccessList application nor an ATerm list give null.
    return null;
  }
  /**
   * Stops at the first element not found; an empty collection gives true.
   */
  public boolean containsAll(Collection c) {
    for (Iterator it=c.iterator() ; it.hasNext() ; ) {
      if (!contains(it.next())) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Matches by o.equals(head) for each cons cell, then compares a final non-empty, non-cons tail
   * as a whole; null and the empty list give false.
   */
  public boolean contains(Object o) {
    tom.library.adt.bytecode.types.AccessList cur = this;
    if (o == null) {
      return false;
    }
    if (cur instanceof ConsAccessList) {
      while (cur instanceof ConsAccessList) {
        if (o.equals(cur.getHeadAccessList())) {
          return true;
        }
        cur = cur.getTailAccessList();
      }
      if (!(cur instanceof EmptyAccessList)) {
        if (o.equals(cur)) {
          return true;
        }
      }
    }
    return false;
  }
  
  public boolean isEmpty() {
    return isEmptyAccessList();
  }
  
  /**
   * Every mutator of this class throws UnsupportedOperationException because the cells never
   * change; getCollection gives a view that can be changed.
   */
  public boolean add(tom.library.adt.bytecode.types.Access o) { 
    throw(new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable"));
  }
  public boolean addAll(Collection<? extends tom.library.adt.bytecode.types.Access> c) {
    throw(new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable"));
  }
  public boolean remove(Object o) {
    throw(new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable"));
  }
  public void clear() {
    throw(new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable"));
  }
  public boolean removeAll(Collection c) {
    throw(new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable"));
  }
  public boolean retainAll(Collection c) {
    throw(new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable"));
  }
  
  /**
   * Counts a final non-cons tail as one element, as length does.
   */
  public int size() {
    return (int) length();
  }
  /**
   * The array is sized by length, filled with heads in list order, and a final non-empty, non-cons
   * tail takes the last slot.
   */
  public Object[] toArray() {
    int size = (int)length();
    Object[] array = new Object[size]; 

    int i = 0;
    if(this instanceof ConsAccessList ) {
      tom.library.adt.bytecode.types.AccessList cur = this;
      while(cur instanceof ConsAccessList) {
        tom.library.adt.bytecode.types.Access elem = cur.getHeadAccessList();
        array[i] = elem;
        cur = cur.getTailAccessList();
        i++;
      }
      if(!(cur instanceof EmptyAccessList)) {
        array[i] = cur;
      }
    }
    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = (int)length();
    // A too-short array is replaced by a new one of the same component type; a longer one is
    // reused, so for a two-element list and an array of length 5, slots 0 and 1 are filled, slot 2
    // is nulled and slots 3 and 4 keep their old values.
    if (array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);          
    } else if (array.length > size) {
      array[size] = null; // end mark according to spec
    }

    int i = 0;
    if(this instanceof ConsAccessList ) {
      tom.library.adt.bytecode.types.AccessList cur = this;
      while(cur instanceof ConsAccessList) {
        tom.library.adt.bytecode.types.Access elem = cur.getHeadAccessList();
        array[i] = (T) elem;
        cur = cur.getTailAccessList();
        i++;
      }
      if(!(cur instanceof EmptyAccessList)) {
        array[i] = (T) cur;
      }
    }
    return array;
  }
  public Iterator<tom.library.adt.bytecode.types.Access> iterator() {
    return new Iterator<tom.library.adt.bytecode.types.Access>() {

        // The cursor starts at this list and moves one tail further on each next call.
        tom.library.adt.bytecode.types.AccessList list = AccessList.this;
        public boolean hasNext() {
          return list!=null && !list.isEmptyAccessList();
        }

        public tom.library.adt.bytecode.types.Access next() {
          if(list.isEmptyAccessList()) { 
            throw new NoSuchElementException(); 
          }
          if(list.isConsAccessList()) {
            tom.library.adt.bytecode.types.Access head = (tom.library.adt.bytecode.types.Access)list.getHeadAccessList();
            list = list.getTailAccessList();
            return head;
          } else {
            // A final tail that is not a cons is returned itself as the last element, and the
            // cursor becomes null so hasNext reports false afterwards.
            tom.library.adt.bytecode.types.Access res;
            res = (tom.library.adt.bytecode.types.Access)(Object)list;
            list = null;
            return res;
          }
        }

        public void remove() {
          throw new java.lang.UnsupportedOperationException("Not yet implemented");
        }

      };
  }
  /**
   * Each call makes a fresh wrapper starting from this list; changes made through it never reach
   * this list or other wrappers.
   */
  public Collection<tom.library.adt.bytecode.types.Access> getCollection() {
    return new CollectionAccessList(this);
  }
  
  public Collection<tom.library.adt.bytecode.types.Access> getCollectionAccessList() {
    return new CollectionAccessList(this);
  }
  
  /**
   * Mutable view over an immutable list. Each change swaps in a new list, and the AccessList it
   * wraps is never changed.
   */
  private static class CollectionAccessList implements Collection<tom.library.adt.bytecode.types.Access> {
    
    /**
     * The list the wrapper currently holds; add and clear replace it, and every read method works
     * on it.
     */
    private AccessList list;
    
    public AccessList getAccessList() { return list; }
    
    public CollectionAccessList(AccessList list) {
      this.list = list;
    }
    
    /**
     * Adds in the order c yields, each one going to the front, so adding [x,y] to an empty wrapper
     * leaves y,x; the result is true for any non-empty c because add always returns true, and
     * false for an empty one.
     */
    public boolean addAll(Collection<? extends tom.library.adt.bytecode.types.Access> c) {
      boolean modified = false;
      for (Iterator<? extends tom.library.adt.bytecode.types.Access> it=c.iterator() ; it.hasNext() ; ) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getAccessList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getAccessList().containsAll(c);
    }
    
    /**
     * Delegates to the list held at the time of the call, so the result can change after add or
     * clear.
     */
    public boolean equals(Object o) {
      return getAccessList().equals(o);
    }

    public int hashCode() {
      return getAccessList().hashCode();
    }

    public Iterator<tom.library.adt.bytecode.types.Access> iterator() {
      return getAccessList().iterator();
    }

    public int size() {
      return getAccessList().size();
    }

    public Object[] toArray() {
      return getAccessList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return (T[]) getAccessList().toArray(array);
    }

    /**
     * Prepends without checking for duplicates and always reports a change.
     */
    public boolean add(tom.library.adt.bytecode.types.Access o) {
      list = ConsAccessList.make(o, list);
      return true;
    }
    
    public void clear() {
      // Rebinds to the empty list; lists obtained earlier from getAccessList keep their elements.
      list = EmptyAccessList.make();
    }
    
    public boolean isEmpty() {
      return list.isEmptyAccessList();
    }

    public boolean remove(Object o) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }

    public boolean removeAll(Collection<?> c) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }

    public boolean retainAll(Collection<?> c) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }

  }

}
