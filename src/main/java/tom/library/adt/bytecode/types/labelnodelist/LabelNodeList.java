/*
 * Implements the shared list operations for LabelNodeList and exposes each list as a read-only
 * java.util.Collection. Every operation walks the list by testing for ConsLabelNodeList and
 * stepping through getTailLabelNodeList, and rebuilds through ConsLabelNodeList.make and
 * EmptyLabelNodeList.make instead of changing cells. Conversion goes both ways: toATerm emits a
 * nested ATermList, and fromTerm accepts either that list form or an application named
 * LabelNodeList. Collection mutators throw, and CollectionLabelNodeList provides a changeable view
 * that replaces its wrapped list on add or clear.
 */
package tom.library.adt.bytecode.types.labelnodelist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.library.adt.bytecode.types.LabelNode;
import tom.library.utils.ATermConverter;

/**
 * Base for the cons/empty list variants of LabelNodeList. A list may end in a non-empty, non-cons
 * tail, which is treated as one extra final element.
 */
public abstract class LabelNodeList extends tom.library.adt.bytecode.types.LabelNodeList implements java.util.Collection<tom.library.adt.bytecode.types.LabelNode> {

  /**
   * Counts by recursion on the tail, so the stack depth equals the list length. For example,
   * Cons(a, Cons(b, Empty)) gives 1 + 1 + 0 = 2.
   */
  public int length() {  
    if(this instanceof ConsLabelNodeList ) {
      
			tom.library.adt.bytecode.types.LabelNodeList tl = this.getTailLabelNodeList();
      if(tl instanceof LabelNodeList) {
        return 1 + ((LabelNodeList)tl).length();
      } else {
        // A non-LabelNodeList tail counts as a single element, so head plus tail gives 2.
        return 2;
      }
    } else {
      return 0;
    }
  }
  /** generic constructor */

  public static tom.library.adt.bytecode.types.LabelNodeList fromArray(tom.library.adt.bytecode.types.LabelNode[] array) {
    tom.library.adt.bytecode.types.LabelNodeList res = EmptyLabelNodeList.make();
    // Builds the list from the last array element back to the first, so the array order is kept.
    // An empty array yields EmptyLabelNodeList.
    for(int i = array.length ; i>0 ; ) {
      // The index is decremented before use. For [x, y], i goes 2 to 1 and builds Cons(y, Empty),
      // then goes 1 to 0 and builds Cons(x, Cons(y, Empty)).
      res = ConsLabelNodeList.make(array[--i],res);
    }
    return res;
  }
  public tom.library.adt.bytecode.types.LabelNodeList reverse() {
    if(this instanceof ConsLabelNodeList ) {
      
      tom.library.adt.bytecode.types.LabelNodeList rev = EmptyLabelNodeList.make();
      // Each cons head is pushed onto the front of rev, so [a, b, c] becomes [c, b, a].
      for(tom.library.adt.bytecode.types.LabelNodeList cur = this ; cur instanceof ConsLabelNodeList  ; cur = cur.getTailLabelNodeList() ) {
        rev = ConsLabelNodeList.make(cur.getHeadLabelNodeList(),rev);
      }
      return rev;
    } else {
      return this;
    }
  }
  
  /**
   * Rebuilds every cons cell down to the end, so appending costs one new cell per element. On an
   * empty list the result is the single-element list Cons(elem, this).
   */
  public tom.library.adt.bytecode.types.LabelNodeList append(tom.library.adt.bytecode.types.LabelNode elem) {
    if(this instanceof ConsLabelNodeList ) {
      
			tom.library.adt.bytecode.types.LabelNodeList tl = this.getTailLabelNodeList();
      if(tl instanceof LabelNodeList) {
        return ConsLabelNodeList.make(this.getHeadLabelNodeList(),((LabelNodeList)tl).append(elem));
      } else {
        return ConsLabelNodeList.make(this.getHeadLabelNodeList(),ConsLabelNodeList.make(elem,tl));
      }
    } else {
      return ConsLabelNodeList.make(elem,this);
    }
  }
  
  /**
   * Writes elements separated by commas, so [a, b] prints as LabelNodeList(a,b) and an empty list
   * prints as LabelNodeList().
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("LabelNodeList(");
    if(this instanceof ConsLabelNodeList ) {
      tom.library.adt.bytecode.types.LabelNodeList cur = this;
      while(cur instanceof ConsLabelNodeList) {
        tom.library.adt.bytecode.types.LabelNode  elem = cur.getHeadLabelNodeList();
        cur = cur.getTailLabelNodeList();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsLabelNodeList) {
          buffer.append(",");
        }
      }
      // A trailing tail that is neither cons nor empty is printed as one more element after a
      // comma.
      if(!(cur instanceof EmptyLabelNodeList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }
  
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsLabelNodeList ) {
      
			tom.library.adt.bytecode.types.LabelNodeList tail = this.getTailLabelNodeList();
      // The tail is converted recursively and must come back as an ATermList for the cast to
      // succeed. An empty list yields the empty ATermList from makeList().
      res = atermFactory.makeList(this.getHeadLabelNodeList().toATerm(),(ATermList)tail.toATerm());
    }
    return res;
  }

  public static tom.library.adt.bytecode.types.LabelNodeList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    tom.library.adt.bytecode.types.LabelNodeList res = null;
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // An application named "LabelNodeList" decodes its arguments from right to left, so the
      // original order is kept without a reverse.
      if ("LabelNodeList".equals(appl.getName())) {
        res = EmptyLabelNodeList.make();
        ATerm[] array = appl.getArgumentArray();
        for (int i = array.length - 1; i >= 0; i--) {
          tom.library.adt.bytecode.types.LabelNode  elem = tom.library.adt.bytecode.types.LabelNode.fromTerm(array[i], atConv);
          res = ConsLabelNodeList.make(elem,res);
        }
        return res;
      }
    }
    // List elements are prepended while reading and then reversed. For [x, y], res becomes Cons(y,
    // Cons(x, Empty)) and reverse() restores [x, y].
    if (trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      res = EmptyLabelNodeList.make();
      try {
        while (!list.isEmpty()) {
          tom.library.adt.bytecode.types.LabelNode  elem = tom.library.adt.bytecode.types.LabelNode.fromTerm(list.getFirst(), atConv);
          res = ConsLabelNodeList.make(elem,res);
          list = list.getNext();
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    // Terms of any other shape are not lists and give null.
    return null;
  }
  public boolean containsAll(Collection c) {
    // An empty collection c returns true.
    for (Iterator it=c.iterator() ; it.hasNext() ; ) {
      if (!contains(it.next())) {
        return false;
      }
    }
    return true;
  }
  
  public boolean contains(Object o) {
    tom.library.adt.bytecode.types.LabelNodeList cur = this;
    // A null argument returns false without walking the list; elements are matched with o.equals,
    // not by reference.
    if (o == null) {
      return false;
    }
    if (cur instanceof ConsLabelNodeList) {
      while (cur instanceof ConsLabelNodeList) {
        if (o.equals(cur.getHeadLabelNodeList())) {
          return true;
        }
        cur = cur.getTailLabelNodeList();
      }
      if (!(cur instanceof EmptyLabelNodeList)) {
        if (o.equals(cur)) {
          return true;
        }
      }
    }
    return false;
  }
  
  public boolean isEmpty() {
    return isEmptyLabelNodeList();
  }
  
  /**
   * These lists are immutable, so this method and every other Collection mutator below throw
   * UnsupportedOperationException.
   */
  public boolean add(tom.library.adt.bytecode.types.LabelNode o) { 
    throw(new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable"));
  }
  public boolean addAll(Collection<? extends tom.library.adt.bytecode.types.LabelNode> c) {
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
   * The array is sized by length(), so a trailing tail that is neither cons nor empty fills the
   * last slot.
   */
  public Object[] toArray() {
    int size = (int)length();
    Object[] array = new Object[size]; 

    int i = 0;
    if(this instanceof ConsLabelNodeList ) {
      tom.library.adt.bytecode.types.LabelNodeList cur = this;
      while(cur instanceof ConsLabelNodeList) {
        tom.library.adt.bytecode.types.LabelNode elem = cur.getHeadLabelNodeList();
        array[i] = elem;
        cur = cur.getTailLabelNodeList();
        i++;
      }
      if(!(cur instanceof EmptyLabelNodeList)) {
        array[i] = cur;
      }
    }
    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = (int)length();
    // A shorter array is replaced by a new one with the same component type. A longer one gets
    // null at index size; for example, size 2 with length 5 puts elements at 0 and 1 and null at
    // 2.
    if (array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);          
    } else if (array.length > size) {
      array[size] = null; // end mark according to spec
    }

    int i = 0;
    if(this instanceof ConsLabelNodeList ) {
      tom.library.adt.bytecode.types.LabelNodeList cur = this;
      while(cur instanceof ConsLabelNodeList) {
        tom.library.adt.bytecode.types.LabelNode elem = cur.getHeadLabelNodeList();
        array[i] = (T) elem;
        cur = cur.getTailLabelNodeList();
        i++;
      }
      if(!(cur instanceof EmptyLabelNodeList)) {
        array[i] = (T) cur;
      }
    }
    return array;
  }
  public Iterator<tom.library.adt.bytecode.types.LabelNode> iterator() {
    return new Iterator<tom.library.adt.bytecode.types.LabelNode>() {

        // Starts at this list. After a trailing tail that is neither cons nor empty is returned,
        // list becomes null, so hasNext turns false.
        tom.library.adt.bytecode.types.LabelNodeList list = LabelNodeList.this;
        public boolean hasNext() {
          return list!=null && !list.isEmptyLabelNodeList();
        }

        public tom.library.adt.bytecode.types.LabelNode next() {
          if(list.isEmptyLabelNodeList()) { 
            throw new NoSuchElementException(); 
          }
          if(list.isConsLabelNodeList()) {
            tom.library.adt.bytecode.types.LabelNode head = (tom.library.adt.bytecode.types.LabelNode)list.getHeadLabelNodeList();
            list = list.getTailLabelNodeList();
            return head;
          } else {
            tom.library.adt.bytecode.types.LabelNode res;
            // The tail itself is returned as the last element, cast through Object to LabelNode.
            res = (tom.library.adt.bytecode.types.LabelNode)(Object)list;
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
   * Each call wraps this list in a new view; changes made through the view never alter this list.
   */
  public Collection<tom.library.adt.bytecode.types.LabelNode> getCollection() {
    return new CollectionLabelNodeList(this);
  }
  
  public Collection<tom.library.adt.bytecode.types.LabelNode> getCollectionLabelNodeList() {
    return new CollectionLabelNodeList(this);
  }
  
  /**
   * Mutable view over an immutable list. Each change swaps in a new list, and the LabelNodeList it
   * wraps is never changed.
   */
  private static class CollectionLabelNodeList implements Collection<tom.library.adt.bytecode.types.LabelNode> {
    
    /**
     * Replaced by add and clear; the LabelNodeList objects it points to are never modified.
     */
    private LabelNodeList list;
    
    public LabelNodeList getLabelNodeList() { return list; }
    
    public CollectionLabelNodeList(LabelNodeList list) {
      this.list = list;
    }
    
    public boolean addAll(Collection<? extends tom.library.adt.bytecode.types.LabelNode> c) {
      boolean modified = false;
      for (Iterator<? extends tom.library.adt.bytecode.types.LabelNode> it=c.iterator() ; it.hasNext() ; ) {
        // add is evaluated before ||, so every element is added even after modified is already
        // true.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getLabelNodeList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getLabelNodeList().containsAll(c);
    }
    
    public boolean equals(Object o) {
      // Equality and hashing follow the current wrapped list, not the view object.
      return getLabelNodeList().equals(o);
    }

    public int hashCode() {
      return getLabelNodeList().hashCode();
    }

    public Iterator<tom.library.adt.bytecode.types.LabelNode> iterator() {
      return getLabelNodeList().iterator();
    }

    public int size() {
      return getLabelNodeList().size();
    }

    public Object[] toArray() {
      return getLabelNodeList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return (T[]) getLabelNodeList().toArray(array);
    }

    public boolean add(tom.library.adt.bytecode.types.LabelNode o) {
      // Prepends rather than appends. Starting from [x], add(a) then add(b) gives [b, a, x]; the
      // method always returns true.
      list = ConsLabelNodeList.make(o, list);
      return true;
    }
    
    public void clear() {
      // Resets the view to the shared empty list.
      list = EmptyLabelNodeList.make();
    }
    
    public boolean isEmpty() {
      return list.isEmptyLabelNodeList();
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
