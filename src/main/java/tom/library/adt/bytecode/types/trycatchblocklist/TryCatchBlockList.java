/*
 * Gives the generated TryCatchBlock list terms their list operations and a read-only
 * java.util.Collection face. Each operation tests whether the receiver is a ConsTryCatchBlockList
 * and walks head/tail cells until it reaches an EmptyTryCatchBlockList or some other tail, which
 * it handles as one last element. New lists are only built with ConsTryCatchBlockList.make and
 * EmptyTryCatchBlockList.make, never by changing cells, so the Collection mutators throw.
 * getCollection hands out a separate wrapper that holds its own current list. fromTerm and toATerm
 * move lists to and from ATerm lists.
 */
package tom.library.adt.bytecode.types.trycatchblocklist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.library.adt.bytecode.types.TryCatchBlock;
import tom.library.utils.ATermConverter;

/**
 * Base for the cons/empty list variants of TryCatchBlockList. A list may end in a non-empty, non-cons
 * tail, which is treated as one extra final element.
 */
public abstract class TryCatchBlockList extends tom.library.adt.bytecode.types.TryCatchBlockList implements java.util.Collection<tom.library.adt.bytecode.types.TryCatchBlock> {

  /**
   * Counts cons cells recursively, one stack frame per element, so an empty list gives 0 and
   * [a,b,c] gives 1+1+1+0 = 3.
   */
  public int length() {  
    if(this instanceof ConsTryCatchBlockList ) {
      
			tom.library.adt.bytecode.types.TryCatchBlockList tl = this.getTailTryCatchBlockList();
      if(tl instanceof TryCatchBlockList) {
        return 1 + ((TryCatchBlockList)tl).length();
      } else {
        // A non-TryCatchBlockList tail counts as a single element, so head plus tail gives 2.
        return 2;
      }
    } else {
      return 0;
    }
  }
  /** generic constructor */

  public static tom.library.adt.bytecode.types.TryCatchBlockList fromArray(tom.library.adt.bytecode.types.TryCatchBlock[] array) {
    tom.library.adt.bytecode.types.TryCatchBlockList res = EmptyTryCatchBlockList.make();
    // Builds the list from the last array element back to the first, so the array order is kept.
    // An empty array yields EmptyTryCatchBlockList.
    for(int i = array.length ; i>0 ; ) {
      // The pre-decrement reads array[n-1] first, so for {a,b} the steps are Cons(b,Empty) and
      // then Cons(a,Cons(b,Empty)).
      res = ConsTryCatchBlockList.make(array[--i],res);
    }
    return res;
  }
  /**
   * Walks the cons cells and pushes each head onto rev, so [a,b,c] becomes [c,b,a]. The walk stops
   * at the first cell that is not a cons, and an empty list returns itself.
   */
  public tom.library.adt.bytecode.types.TryCatchBlockList reverse() {
    if(this instanceof ConsTryCatchBlockList ) {
      
      tom.library.adt.bytecode.types.TryCatchBlockList rev = EmptyTryCatchBlockList.make();
      for(tom.library.adt.bytecode.types.TryCatchBlockList cur = this ; cur instanceof ConsTryCatchBlockList  ; cur = cur.getTailTryCatchBlockList() ) {
        rev = ConsTryCatchBlockList.make(cur.getHeadTryCatchBlockList(),rev);
      }
      return rev;
    } else {
      return this;
    }
  }
  
  /**
   * Rebuilds every cons cell on the way down, because cells are never changed, and puts elem in a
   * new last cell: [a,b].append(c) gives Cons(a,Cons(b,Cons(c,Empty))). An empty receiver gives
   * Cons(elem,Empty).
   */
  public tom.library.adt.bytecode.types.TryCatchBlockList append(tom.library.adt.bytecode.types.TryCatchBlock elem) {
    if(this instanceof ConsTryCatchBlockList ) {
      
			tom.library.adt.bytecode.types.TryCatchBlockList tl = this.getTailTryCatchBlockList();
      if(tl instanceof TryCatchBlockList) {
        return ConsTryCatchBlockList.make(this.getHeadTryCatchBlockList(),((TryCatchBlockList)tl).append(elem));
      } else {
        // When the tail is some other list value, the new element goes into a cell placed between
        // the head and that tail.
        return ConsTryCatchBlockList.make(this.getHeadTryCatchBlockList(),ConsTryCatchBlockList.make(elem,tl));
      }
    } else {
      return ConsTryCatchBlockList.make(elem,this);
    }
  }
  
  /**
   * Writes the elements separated by commas inside TryCatchBlockList(...), so [a,b] prints as
   * TryCatchBlockList(a,b) and an empty list prints as TryCatchBlockList().
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TryCatchBlockList(");
    if(this instanceof ConsTryCatchBlockList ) {
      tom.library.adt.bytecode.types.TryCatchBlockList cur = this;
      while(cur instanceof ConsTryCatchBlockList) {
        tom.library.adt.bytecode.types.TryCatchBlock  elem = cur.getHeadTryCatchBlockList();
        cur = cur.getTailTryCatchBlockList();
        elem.toStringBuilder(buffer);
        // The comma is written only when another cons cell follows, so the output has no trailing
        // comma.
        if(cur instanceof ConsTryCatchBlockList) {
          buffer.append(",");
        }
      }
      // A tail that is neither cons nor empty is printed as one last element after a comma.
      if(!(cur instanceof EmptyTryCatchBlockList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }
  
  /**
   * Recurses through the tail's toATerm, so each cons cell becomes one ATerm list cell in the same
   * order. The empty list maps to the factory's empty list.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsTryCatchBlockList ) {
      
			tom.library.adt.bytecode.types.TryCatchBlockList tail = this.getTailTryCatchBlockList();
      res = atermFactory.makeList(this.getHeadTryCatchBlockList().toATerm(),(ATermList)tail.toATerm());
    }
    return res;
  }

  public static tom.library.adt.bytecode.types.TryCatchBlockList fromTerm(ATerm trm, ATermConverter atConv) {
    // Lets the converter rewrite the term before any shape is tested.
    trm = atConv.convert(trm);
    tom.library.adt.bytecode.types.TryCatchBlockList res = null;
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // An application named "TryCatchBlockList" decodes its arguments from right to left, so the
      // original order is kept without a reverse.
      if ("TryCatchBlockList".equals(appl.getName())) {
        res = EmptyTryCatchBlockList.make();
        ATerm[] array = appl.getArgumentArray();
        for (int i = array.length - 1; i >= 0; i--) {
          tom.library.adt.bytecode.types.TryCatchBlock  elem = tom.library.adt.bytecode.types.TryCatchBlock.fromTerm(array[i], atConv);
          res = ConsTryCatchBlockList.make(elem,res);
        }
        return res;
      }
    }
    // An ATerm list is read front to back and each element is prepended, which reverses the order,
    // so the final reverse restores it. An element that fails with IllegalArgumentException makes
    // the whole result null.
    if (trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      res = EmptyTryCatchBlockList.make();
      try {
        while (!list.isEmpty()) {
          tom.library.adt.bytecode.types.TryCatchBlock  elem = tom.library.adt.bytecode.types.TryCatchBlock.fromTerm(list.getFirst(), atConv);
          res = ConsTryCatchBlockList.make(elem,res);
          list = list.getNext();
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    // Any other term, including an application with a different name, yields null.
    return null;
  }
  /**
   * Returns true for an empty c. Otherwise it stops at the first element that contains rejects.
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
   * Null is never contained. Each head is tested with o.equals(head), and a trailing non-empty,
   * non-cons tail is then compared as a whole.
   */
  public boolean contains(Object o) {
    tom.library.adt.bytecode.types.TryCatchBlockList cur = this;
    if (o == null) {
      return false;
    }
    if (cur instanceof ConsTryCatchBlockList) {
      while (cur instanceof ConsTryCatchBlockList) {
        if (o.equals(cur.getHeadTryCatchBlockList())) {
          return true;
        }
        cur = cur.getTailTryCatchBlockList();
      }
      if (!(cur instanceof EmptyTryCatchBlockList)) {
        if (o.equals(cur)) {
          return true;
        }
      }
    }
    return false;
  }
  
  public boolean isEmpty() {
    return isEmptyTryCatchBlockList();
  }
  
  /**
   * Lists are built, never changed in place, so every Collection mutator here throws
   * UnsupportedOperationException. getCollection provides a wrapper that can change.
   */
  public boolean add(tom.library.adt.bytecode.types.TryCatchBlock o) { 
    throw(new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable"));
  }
  public boolean addAll(Collection<? extends tom.library.adt.bytecode.types.TryCatchBlock> c) {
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
   * The array is sized by length(), which counts a trailing non-list tail, so when such a tail is
   * present the slot after the last head holds it.
   */
  public Object[] toArray() {
    int size = (int)length();
    Object[] array = new Object[size]; 

    int i = 0;
    if(this instanceof ConsTryCatchBlockList ) {
      tom.library.adt.bytecode.types.TryCatchBlockList cur = this;
      while(cur instanceof ConsTryCatchBlockList) {
        tom.library.adt.bytecode.types.TryCatchBlock elem = cur.getHeadTryCatchBlockList();
        array[i] = elem;
        cur = cur.getTailTryCatchBlockList();
        i++;
      }
      if(!(cur instanceof EmptyTryCatchBlockList)) {
        array[i] = cur;
      }
    }
    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = (int)length();
    // Follows the Collection contract. A too-small array is replaced by a new one of the same
    // component type, and a larger array gets null just past the last element: size 2 in a 5-slot
    // array sets index 2 to null.
    if (array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);          
    } else if (array.length > size) {
      array[size] = null; // end mark according to spec
    }

    int i = 0;
    if(this instanceof ConsTryCatchBlockList ) {
      tom.library.adt.bytecode.types.TryCatchBlockList cur = this;
      while(cur instanceof ConsTryCatchBlockList) {
        tom.library.adt.bytecode.types.TryCatchBlock elem = cur.getHeadTryCatchBlockList();
        array[i] = (T) elem;
        cur = cur.getTailTryCatchBlockList();
        i++;
      }
      if(!(cur instanceof EmptyTryCatchBlockList)) {
        array[i] = (T) cur;
      }
    }
    return array;
  }
  public Iterator<tom.library.adt.bytecode.types.TryCatchBlock> iterator() {
    return new Iterator<tom.library.adt.bytecode.types.TryCatchBlock>() {

        // Current position. It becomes null after a trailing non-cons tail is returned, which
        // makes hasNext false.
        tom.library.adt.bytecode.types.TryCatchBlockList list = TryCatchBlockList.this;
        public boolean hasNext() {
          return list!=null && !list.isEmptyTryCatchBlockList();
        }

        public tom.library.adt.bytecode.types.TryCatchBlock next() {
          if(list.isEmptyTryCatchBlockList()) { 
            throw new NoSuchElementException(); 
          }
          // A cons cell yields its head and advances. Any other non-empty value is itself returned
          // as the last element.
          if(list.isConsTryCatchBlockList()) {
            tom.library.adt.bytecode.types.TryCatchBlock head = (tom.library.adt.bytecode.types.TryCatchBlock)list.getHeadTryCatchBlockList();
            list = list.getTailTryCatchBlockList();
            return head;
          } else {
            tom.library.adt.bytecode.types.TryCatchBlock res;
            res = (tom.library.adt.bytecode.types.TryCatchBlock)(Object)list;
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
   * Each call returns a new wrapper that starts from this list. Changes made through the wrapper
   * never reach this list or other wrappers.
   */
  public Collection<tom.library.adt.bytecode.types.TryCatchBlock> getCollection() {
    return new CollectionTryCatchBlockList(this);
  }
  
  public Collection<tom.library.adt.bytecode.types.TryCatchBlock> getCollectionTryCatchBlockList() {
    return new CollectionTryCatchBlockList(this);
  }
  
  /**
   * Mutable view over an immutable list. Each change swaps in a new list, and the TryCatchBlockList it
   * wraps is never changed.
   */
  private static class CollectionTryCatchBlockList implements Collection<tom.library.adt.bytecode.types.TryCatchBlock> {
    
    /**
     * add and clear replace this value rather than changing it in place, and every read operation
     * delegates to the current value.
     */
    private TryCatchBlockList list;
    
    public TryCatchBlockList getTryCatchBlockList() { return list; }
    
    public CollectionTryCatchBlockList(TryCatchBlockList list) {
      this.list = list;
    }
    
    public boolean addAll(Collection<? extends tom.library.adt.bytecode.types.TryCatchBlock> c) {
      boolean modified = false;
      for (Iterator<? extends tom.library.adt.bytecode.types.TryCatchBlock> it=c.iterator() ; it.hasNext() ; ) {
        // add is called before || so that it runs for every element, even once modified is already
        // true.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getTryCatchBlockList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getTryCatchBlockList().containsAll(c);
    }
    
    /**
     * Compares the current list with o, not the wrapper, and hashCode follows the same list.
     */
    public boolean equals(Object o) {
      return getTryCatchBlockList().equals(o);
    }

    public int hashCode() {
      return getTryCatchBlockList().hashCode();
    }

    public Iterator<tom.library.adt.bytecode.types.TryCatchBlock> iterator() {
      return getTryCatchBlockList().iterator();
    }

    public int size() {
      return getTryCatchBlockList().size();
    }

    public Object[] toArray() {
      return getTryCatchBlockList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return (T[]) getTryCatchBlockList().toArray(array);
    }

    /**
     * Prepends, so elements come out in the reverse of the order they were added: adding a and
     * then b iterates b, a. It always reports a change.
     */
    public boolean add(tom.library.adt.bytecode.types.TryCatchBlock o) {
      list = ConsTryCatchBlockList.make(o, list);
      return true;
    }
    
    public void clear() {
      // Swaps in the empty list, and lists handed out earlier keep their elements.
      list = EmptyTryCatchBlockList.make();
    }
    
    public boolean isEmpty() {
      return list.isEmptyTryCatchBlockList();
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
