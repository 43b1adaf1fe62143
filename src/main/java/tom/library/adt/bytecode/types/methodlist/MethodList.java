/*
 * Gives the method list, a chain of ConsMethodList cells ending in EmptyMethodList, list
 * operations and a read-only java.util.Collection view. Most methods walk the chain with
 * instanceof ConsMethodList tests. A chain can end in something other than EmptyMethodList;
 * contains, toArray, toStringBuilder and the iterator then treat that end object as one more
 * element. Every mutator of the list itself throws UnsupportedOperationException. The nested
 * CollectionMethodList instead changes by replacing its own list reference with newly built cells.
 */
package tom.library.adt.bytecode.types.methodlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.library.adt.bytecode.types.Method;
import tom.library.utils.ATermConverter;

public abstract class MethodList extends tom.library.adt.bytecode.types.MethodList implements java.util.Collection<tom.library.adt.bytecode.types.Method> {

  /**
   * Recurses once per cell, so stack depth grows with list length. For example, cells a then b
   * then empty give 1 + (1 + 0) = 2. If a tail is not a MethodList of this package, the head and
   * that tail count as 2 together.
   */
  public int length() {  
    if(this instanceof ConsMethodList ) {
      
			tom.library.adt.bytecode.types.MethodList tl = this.getTailMethodList();
      if(tl instanceof MethodList) {
        return 1 + ((MethodList)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }
  /** generic constructor */

  public static tom.library.adt.bytecode.types.MethodList fromArray(tom.library.adt.bytecode.types.Method[] array) {
    tom.library.adt.bytecode.types.MethodList res = EmptyMethodList.make();
    // Walks the array from the last index and prepends each element, which keeps the array order.
    // For example, {a, b} yields Cons(b, Empty), then Cons(a, Cons(b, Empty)). An empty array
    // yields EmptyMethodList.
    for(int i = array.length ; i>0 ; ) {
      res = ConsMethodList.make(array[--i],res);
    }
    return res;
  }
  public tom.library.adt.bytecode.types.MethodList reverse() {
    if(this instanceof ConsMethodList ) {
      
      tom.library.adt.bytecode.types.MethodList rev = EmptyMethodList.make();
      // Prepending each head in turn reverses the order. The loop stops at the first non-cons
      // value.
      for(tom.library.adt.bytecode.types.MethodList cur = this ; cur instanceof ConsMethodList  ; cur = cur.getTailMethodList() ) {
        rev = ConsMethodList.make(cur.getHeadMethodList(),rev);
      }
      return rev;
    } else {
      // A list that is not a cons is already its own reverse.
      return this;
    }
  }
  
  /**
   * Rebuilds every cell on the way to the end, so the cost is linear and the receiver is left
   * unchanged. For example, [a].append(b) becomes Cons(a, Empty.append(b)), which is Cons(a,
   * Cons(b, Empty)).
   */
  public tom.library.adt.bytecode.types.MethodList append(tom.library.adt.bytecode.types.Method elem) {
    if(this instanceof ConsMethodList ) {
      
			tom.library.adt.bytecode.types.MethodList tl = this.getTailMethodList();
      if(tl instanceof MethodList) {
        return ConsMethodList.make(this.getHeadMethodList(),((MethodList)tl).append(elem));
      } else {
        return ConsMethodList.make(this.getHeadMethodList(),ConsMethodList.make(elem,tl));
      }
    } else {
      return ConsMethodList.make(elem,this);
    }
  }
  
  /**
   * For example, [a, b] prints as MethodList(a,b), and an empty list prints as MethodList().
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("MethodList(");
    if(this instanceof ConsMethodList ) {
      tom.library.adt.bytecode.types.MethodList cur = this;
      while(cur instanceof ConsMethodList) {
        tom.library.adt.bytecode.types.Method  elem = cur.getHeadMethodList();
        cur = cur.getTailMethodList();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsMethodList) {
          buffer.append(",");
        }
      }
      // A terminal value other than EmptyMethodList is printed as a final element after a comma.
      if(!(cur instanceof EmptyMethodList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }
  
  /**
   * Recursive. The empty case is an empty ATermList, and a cons prepends its head's term to the
   * tail's term, which must therefore come back as an ATermList for the cast to succeed.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsMethodList ) {
      
			tom.library.adt.bytecode.types.MethodList tail = this.getTailMethodList();
      res = atermFactory.makeList(this.getHeadMethodList().toATerm(),(ATermList)tail.toATerm());
    }
    return res;
  }

  public static tom.library.adt.bytecode.types.MethodList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    tom.library.adt.bytecode.types.MethodList res = null;
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // First accepted shape: an application named MethodList whose arguments are the elements. It
      // is built from the last argument backwards, so order is kept.
      if ("MethodList".equals(appl.getName())) {
        res = EmptyMethodList.make();
        ATerm[] array = appl.getArgumentArray();
        for (int i = array.length - 1; i >= 0; i--) {
          tom.library.adt.bytecode.types.Method  elem = tom.library.adt.bytecode.types.Method.fromTerm(array[i], atConv);
          res = ConsMethodList.make(elem,res);
        }
        return res;
      }
    }
    // Second accepted shape: an ATermList. Elements are prepended while walking forwards, so the
    // result is reversed at the end to restore the list order.
    if (trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      res = EmptyMethodList.make();
      try {
        while (!list.isEmpty()) {
          tom.library.adt.bytecode.types.Method  elem = tom.library.adt.bytecode.types.Method.fromTerm(list.getFirst(), atConv);
          res = ConsMethodList.make(elem,res);
          list = list.getNext();
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    // Null means the term has neither accepted shape.
    return null;
  }
  /**
   * True for an empty collection. Otherwise every element must pass contains, so a single null
   * element makes the result false.
   */
  public boolean containsAll(Collection c) {
    for (Iterator it=c.iterator() ; it.hasNext() ; ) {
      if (!contains(it.next())) {
        return false;
      }
    }
    return true;
  }
  
  public boolean contains(Object o) {
    tom.library.adt.bytecode.types.MethodList cur = this;
    // Null is never reported as contained.
    if (o == null) {
      return false;
    }
    if (cur instanceof ConsMethodList) {
      while (cur instanceof ConsMethodList) {
        // Uses the argument's equals against each head, in list order, stopping at the first
        // match.
        if (o.equals(cur.getHeadMethodList())) {
          return true;
        }
        cur = cur.getTailMethodList();
      }
      // A terminal value other than EmptyMethodList is also compared, as if it were the last
      // element.
      if (!(cur instanceof EmptyMethodList)) {
        if (o.equals(cur)) {
          return true;
        }
      }
    }
    return false;
  }
  
  public boolean isEmpty() {
    return isEmptyMethodList();
  }
  
  /**
   * The list is immutable; here and below, every mutating Collection method throws. The wrapper
   * returned by getCollection supports add, addAll and clear.
   */
  public boolean add(tom.library.adt.bytecode.types.Method o) { 
    throw(new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable"));
  }
  public boolean addAll(Collection<? extends tom.library.adt.bytecode.types.Method> c) {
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
  
  public int size() {
    // Delegates to the recursive length, so very long lists can exhaust the stack here as well.
    return (int) length();
  }
  public Object[] toArray() {
    int size = (int)length();
    Object[] array = new Object[size]; 

    int i = 0;
    if(this instanceof ConsMethodList ) {
      tom.library.adt.bytecode.types.MethodList cur = this;
      while(cur instanceof ConsMethodList) {
        tom.library.adt.bytecode.types.Method elem = cur.getHeadMethodList();
        array[i] = elem;
        cur = cur.getTailMethodList();
        i++;
      }
      if(!(cur instanceof EmptyMethodList)) {
        array[i] = cur;
      }
    }
    return array;
  }
  /**
   * Follows the Collection contract: a too-small array is replaced by a new one of the same
   * component type, and a larger one gets null just after the last element.
   */
  public <T> T[] toArray(T[] array) {
    int size = (int)length();
    if (array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);          
    } else if (array.length > size) {
      array[size] = null; // end mark according to spec
    }

    int i = 0;
    if(this instanceof ConsMethodList ) {
      tom.library.adt.bytecode.types.MethodList cur = this;
      while(cur instanceof ConsMethodList) {
        tom.library.adt.bytecode.types.Method elem = cur.getHeadMethodList();
        array[i] = (T) elem;
        cur = cur.getTailMethodList();
        i++;
      }
      if(!(cur instanceof EmptyMethodList)) {
        array[i] = (T) cur;
      }
    }
    return array;
  }
  public Iterator<tom.library.adt.bytecode.types.Method> iterator() {
    return new Iterator<tom.library.adt.bytecode.types.Method>() {

        // Holds the unconsumed suffix. It is set to null after a terminal non-list value has been
        // returned, which ends iteration.
        tom.library.adt.bytecode.types.MethodList list = MethodList.this;
        public boolean hasNext() {
          return list!=null && !list.isEmptyMethodList();
        }

        public tom.library.adt.bytecode.types.Method next() {
          if(list.isEmptyMethodList()) { 
            throw new NoSuchElementException(); 
          }
          // A cons yields its head and advances. Any other non-empty value is itself returned as
          // the last element.
          if(list.isConsMethodList()) {
            tom.library.adt.bytecode.types.Method head = (tom.library.adt.bytecode.types.Method)list.getHeadMethodList();
            list = list.getTailMethodList();
            return head;
          } else {
            tom.library.adt.bytecode.types.Method res;
            res = (tom.library.adt.bytecode.types.Method)(Object)list;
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
   * Each call makes a new wrapper. Its adds build new cells, so this list never changes.
   */
  public Collection<tom.library.adt.bytecode.types.Method> getCollection() {
    return new CollectionMethodList(this);
  }
  
  public Collection<tom.library.adt.bytecode.types.Method> getCollectionMethodList() {
    return new CollectionMethodList(this);
  }
  
  /**
   * Mutable view over an immutable list. The field is replaced on each add or clear, while queries
   * delegate to the current list.
   */
  private static class CollectionMethodList implements Collection<tom.library.adt.bytecode.types.Method> {
    
    private MethodList list;
    
    public MethodList getMethodList() { return list; }
    
    public CollectionMethodList(MethodList list) {
      this.list = list;
    }
    
    /**
     * Returns true whenever c has at least one element, because add always succeeds.
     */
    public boolean addAll(Collection<? extends tom.library.adt.bytecode.types.Method> c) {
      boolean modified = false;
      for (Iterator<? extends tom.library.adt.bytecode.types.Method> it=c.iterator() ; it.hasNext() ; ) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getMethodList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getMethodList().containsAll(c);
    }
    
    /**
     * Compares the wrapped list, not the wrapper, with o; hashCode matches this choice.
     */
    public boolean equals(Object o) {
      return getMethodList().equals(o);
    }

    public int hashCode() {
      return getMethodList().hashCode();
    }

    public Iterator<tom.library.adt.bytecode.types.Method> iterator() {
      return getMethodList().iterator();
    }

    public int size() {
      return getMethodList().size();
    }

    public Object[] toArray() {
      return getMethodList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return (T[]) getMethodList().toArray(array);
    }

    /**
     * Prepends, so elements come out in reverse order of addition; for example, adding a then b
     * iterates as b, a. Duplicates are accepted, so the result is always true.
     */
    public boolean add(tom.library.adt.bytecode.types.Method o) {
      list = ConsMethodList.make(o, list);
      return true;
    }
    
    public void clear() {
      // Replaces the list with the empty list rather than touching the old cells.
      list = EmptyMethodList.make();
    }
    
    public boolean isEmpty() {
      return list.isEmptyMethodList();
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
