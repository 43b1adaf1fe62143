/*
 * Immutable cons/empty lists of LocalVariable, with recursive helpers for length, reverse, append,
 * printing and ATerm round-tripping, and a read-only java.util.Collection face over the same
 * cells. Every operation walks the chain through getHeadLocalVariableList and
 * getTailLocalVariableList and branches on whether the current cell is a ConsLocalVariableList.
 * Results are fresh cells built with ConsLocalVariableList.make and EmptyLocalVariableList.make,
 * so the receiver never changes. Collection mutators throw, and getCollection hands out a separate
 * view that changes by rebinding its own field.
 */
package tom.library.adt.bytecode.types.localvariablelist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.library.adt.bytecode.types.LocalVariable;
import tom.library.utils.ATermConverter;

/**
 * Base for the cons/empty list variants of LocalVariableList. A list may end in a non-empty, non-cons
 * tail, which is treated as one extra final element.
 */
public abstract class LocalVariableList extends tom.library.adt.bytecode.types.LocalVariableList implements java.util.Collection<tom.library.adt.bytecode.types.LocalVariable> {

  /**
   * Recurses once per cons cell, so [a,b] ending in Empty gives 1 + 1 + 0 = 2, and the call depth
   * grows with the list.
   */
  public int length() {  
    if(this instanceof ConsLocalVariableList ) {
      
			tom.library.adt.bytecode.types.LocalVariableList tl = this.getTailLocalVariableList();
      if(tl instanceof LocalVariableList) {
        return 1 + ((LocalVariableList)tl).length();
      } else {
        // A non-LocalVariableList tail counts as a single element, so head plus tail gives 2.
        return 2;
      }
    } else {
      // Any non-cons receiver counts as empty here, including the Empty variant.
      return 0;
    }
  }
  /** generic constructor */

  public static tom.library.adt.bytecode.types.LocalVariableList fromArray(tom.library.adt.bytecode.types.LocalVariable[] array) {
    tom.library.adt.bytecode.types.LocalVariableList res = EmptyLocalVariableList.make();
    // Builds the list from the last array element back to the first, so the array order is kept.
    // An empty array yields EmptyLocalVariableList.
    for(int i = array.length ; i>0 ; ) {
      // For [a,b] the loop sees i=2 and builds Cons(b,Empty), then i=1 and builds
      // Cons(a,Cons(b,Empty)).
      res = ConsLocalVariableList.make(array[--i],res);
    }
    return res;
  }
  /**
   * Prepends each head to an accumulator. The walk ends at the first tail that is not a cons cell,
   * and an empty or non-cons receiver is returned as is.
   */
  public tom.library.adt.bytecode.types.LocalVariableList reverse() {
    if(this instanceof ConsLocalVariableList ) {
      
      tom.library.adt.bytecode.types.LocalVariableList rev = EmptyLocalVariableList.make();
      for(tom.library.adt.bytecode.types.LocalVariableList cur = this ; cur instanceof ConsLocalVariableList  ; cur = cur.getTailLocalVariableList() ) {
        rev = ConsLocalVariableList.make(cur.getHeadLocalVariableList(),rev);
      }
      return rev;
    } else {
      return this;
    }
  }
  
  /**
   * Rebuilds every cons cell on the way to the end, so an n-element list allocates n+1 new cells
   * and the receiver stays unchanged.
   */
  public tom.library.adt.bytecode.types.LocalVariableList append(tom.library.adt.bytecode.types.LocalVariable elem) {
    if(this instanceof ConsLocalVariableList ) {
      
			tom.library.adt.bytecode.types.LocalVariableList tl = this.getTailLocalVariableList();
      if(tl instanceof LocalVariableList) {
        return ConsLocalVariableList.make(this.getHeadLocalVariableList(),((LocalVariableList)tl).append(elem));
      } else {
        return ConsLocalVariableList.make(this.getHeadLocalVariableList(),ConsLocalVariableList.make(elem,tl));
      }
    } else {
      // A non-cons receiver becomes the tail of a single new cell holding elem.
      return ConsLocalVariableList.make(elem,this);
    }
  }
  
  /**
   * Writes LocalVariableList(e1,e2,...) using each element's own toStringBuilder, and writes
   * LocalVariableList() for an empty list.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("LocalVariableList(");
    if(this instanceof ConsLocalVariableList ) {
      tom.library.adt.bytecode.types.LocalVariableList cur = this;
      while(cur instanceof ConsLocalVariableList) {
        tom.library.adt.bytecode.types.LocalVariable  elem = cur.getHeadLocalVariableList();
        cur = cur.getTailLocalVariableList();
        elem.toStringBuilder(buffer);
        // The comma is written only when another cons cell follows, so no trailing comma appears
        // before the closing parenthesis.
        if(cur instanceof ConsLocalVariableList) {
          buffer.append(",");
        }
      }
      // A non-empty, non-cons tail is printed after a comma as one extra item.
      if(!(cur instanceof EmptyLocalVariableList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }
  
  /**
   * Converts the head and then the tail through toATerm, so the recursion ends at a cell whose
   * toATerm gives the empty ATerm list. The cast needs the tail's term to be an ATermList.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsLocalVariableList ) {
      
			tom.library.adt.bytecode.types.LocalVariableList tail = this.getTailLocalVariableList();
      res = atermFactory.makeList(this.getHeadLocalVariableList().toATerm(),(ATermList)tail.toATerm());
    }
    return res;
  }

  /**
   * The converter runs before any shape test, so it can rewrite the term into one of the two
   * accepted shapes. Anything else gives null.
   */
  public static tom.library.adt.bytecode.types.LocalVariableList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    tom.library.adt.bytecode.types.LocalVariableList res = null;
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // An application named "LocalVariableList" decodes its arguments from right to left, so the
      // original order is kept without a reverse.
      if ("LocalVariableList".equals(appl.getName())) {
        res = EmptyLocalVariableList.make();
        ATerm[] array = appl.getArgumentArray();
        for (int i = array.length - 1; i >= 0; i--) {
          tom.library.adt.bytecode.types.LocalVariable  elem = tom.library.adt.bytecode.types.LocalVariable.fromTerm(array[i], atConv);
          res = ConsLocalVariableList.make(elem,res);
        }
        return res;
      }
    }
    // A plain ATerm list is read front to back, prepended, and then reversed once at the end to
    // restore its order.
    if (trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      res = EmptyLocalVariableList.make();
      try {
        while (!list.isEmpty()) {
          tom.library.adt.bytecode.types.LocalVariable  elem = tom.library.adt.bytecode.types.LocalVariable.fromTerm(list.getFirst(), atConv);
          res = ConsLocalVariableList.make(elem,res);
          list = list.getNext();
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    return null;
  }
  /**
   * Stops at the first element of c that is not found. An empty c gives true.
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
   * The test is o.equals(element), so o's own equals decides a match. A null o is never found.
   */
  public boolean contains(Object o) {
    tom.library.adt.bytecode.types.LocalVariableList cur = this;
    if (o == null) {
      return false;
    }
    if (cur instanceof ConsLocalVariableList) {
      while (cur instanceof ConsLocalVariableList) {
        if (o.equals(cur.getHeadLocalVariableList())) {
          return true;
        }
        cur = cur.getTailLocalVariableList();
      }
      // A non-empty, non-cons tail is compared as a whole, matching how length and toArray count
      // it as one element.
      if (!(cur instanceof EmptyLocalVariableList)) {
        if (o.equals(cur)) {
          return true;
        }
      }
    }
    return false;
  }
  
  public boolean isEmpty() {
    return isEmptyLocalVariableList();
  }
  
  /**
   * All six mutators throw, because the cells are immutable. Use getCollection for a changeable
   * view.
   */
  public boolean add(tom.library.adt.bytecode.types.LocalVariable o) { 
    throw(new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable"));
  }
  public boolean addAll(Collection<? extends tom.library.adt.bytecode.types.LocalVariable> c) {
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
    return (int) length();
  }
  /**
   * The array is sized by length(), so a non-cons tail takes the last slot after the heads.
   */
  public Object[] toArray() {
    int size = (int)length();
    Object[] array = new Object[size]; 

    int i = 0;
    if(this instanceof ConsLocalVariableList ) {
      tom.library.adt.bytecode.types.LocalVariableList cur = this;
      while(cur instanceof ConsLocalVariableList) {
        tom.library.adt.bytecode.types.LocalVariable elem = cur.getHeadLocalVariableList();
        array[i] = elem;
        cur = cur.getTailLocalVariableList();
        i++;
      }
      if(!(cur instanceof EmptyLocalVariableList)) {
        array[i] = cur;
      }
    }
    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = (int)length();
    // A too-small array is replaced by a new one of the same component type. With a larger array,
    // the slot just past the data is set to null, e.g. a length-5 array holding 2 elements gets
    // array[2] = null.
    if (array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);          
    } else if (array.length > size) {
      array[size] = null; // end mark according to spec
    }

    int i = 0;
    if(this instanceof ConsLocalVariableList ) {
      tom.library.adt.bytecode.types.LocalVariableList cur = this;
      while(cur instanceof ConsLocalVariableList) {
        tom.library.adt.bytecode.types.LocalVariable elem = cur.getHeadLocalVariableList();
        array[i] = (T) elem;
        cur = cur.getTailLocalVariableList();
        i++;
      }
      if(!(cur instanceof EmptyLocalVariableList)) {
        array[i] = (T) cur;
      }
    }
    return array;
  }
  /**
   * The iterator walks the cells through its own cursor, and the list itself is not touched.
   */
  public Iterator<tom.library.adt.bytecode.types.LocalVariable> iterator() {
    return new Iterator<tom.library.adt.bytecode.types.LocalVariable>() {

        tom.library.adt.bytecode.types.LocalVariableList list = LocalVariableList.this;
        public boolean hasNext() {
          // The cursor becomes null after a non-cons tail has been returned, and this check ends
          // the iteration then.
          return list!=null && !list.isEmptyLocalVariableList();
        }

        public tom.library.adt.bytecode.types.LocalVariable next() {
          if(list.isEmptyLocalVariableList()) { 
            throw new NoSuchElementException(); 
          }
          if(list.isConsLocalVariableList()) {
            tom.library.adt.bytecode.types.LocalVariable head = (tom.library.adt.bytecode.types.LocalVariable)list.getHeadLocalVariableList();
            list = list.getTailLocalVariableList();
            return head;
          } else {
            // A tail that is neither cons nor empty is handed out as the last element, and the
            // cursor is then cleared.
            tom.library.adt.bytecode.types.LocalVariable res;
            res = (tom.library.adt.bytecode.types.LocalVariable)(Object)list;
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
   * Both accessors return a new view on each call, so changes made through one view are not seen
   * by another or by this list.
   */
  public Collection<tom.library.adt.bytecode.types.LocalVariable> getCollection() {
    return new CollectionLocalVariableList(this);
  }
  
  public Collection<tom.library.adt.bytecode.types.LocalVariable> getCollectionLocalVariableList() {
    return new CollectionLocalVariableList(this);
  }
  
  /**
   * Mutable view over an immutable list. Each change swaps in a new list, and the LocalVariableList it
   * wraps is never changed.
   */
  private static class CollectionLocalVariableList implements Collection<tom.library.adt.bytecode.types.LocalVariable> {
    
    /**
     * Holds the current list. add and clear replace it with a new one.
     */
    private LocalVariableList list;
    
    public LocalVariableList getLocalVariableList() { return list; }
    
    public CollectionLocalVariableList(LocalVariableList list) {
      this.list = list;
    }
    
    /**
     * add always returns true, so this returns true exactly when c yields at least one element.
     */
    public boolean addAll(Collection<? extends tom.library.adt.bytecode.types.LocalVariable> c) {
      boolean modified = false;
      for (Iterator<? extends tom.library.adt.bytecode.types.LocalVariable> it=c.iterator() ; it.hasNext() ; ) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getLocalVariableList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getLocalVariableList().containsAll(c);
    }
    
    /**
     * Equality and hashing are those of the wrapped list, so the view compares as its current
     * contents do.
     */
    public boolean equals(Object o) {
      return getLocalVariableList().equals(o);
    }

    public int hashCode() {
      return getLocalVariableList().hashCode();
    }

    public Iterator<tom.library.adt.bytecode.types.LocalVariable> iterator() {
      return getLocalVariableList().iterator();
    }

    public int size() {
      return getLocalVariableList().size();
    }

    public Object[] toArray() {
      return getLocalVariableList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return (T[]) getLocalVariableList().toArray(array);
    }

    /**
     * Prepends rather than appends. Adding a and then b to an empty view gives [b,a], so iteration
     * runs in reverse add order.
     */
    public boolean add(tom.library.adt.bytecode.types.LocalVariable o) {
      list = ConsLocalVariableList.make(o, list);
      return true;
    }
    
    /**
     * Only the view rebinds to a new empty list. The list it was built from keeps its cells.
     */
    public void clear() {
      list = EmptyLocalVariableList.make();
    }
    
    public boolean isEmpty() {
      return list.isEmptyLocalVariableList();
    }

    /**
     * Removal is not supported through the view, unlike add and clear.
     */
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
