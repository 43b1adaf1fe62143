/*
 * Shared base for the cons and empty variants of the InstructionList sort, adding list operations
 * and a java.util.Collection interface. Each operation tests whether this is a ConsInstructionList
 * and walks the head and tail links, building results through ConsInstructionList.make and
 * EmptyInstructionList.make, so the receiver is never changed. The Collection methods that would
 * modify the list throw UnsupportedOperationException, while getCollection returns a wrapper whose
 * add and clear swap in a new list. ATerm decoding accepts either an application named
 * InstructionList or an ATerm list.
 */
package tom.library.adt.bytecode.types.instructionlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.library.adt.bytecode.types.Instruction;
import tom.library.utils.ATermConverter;

/**
 * Base for the cons/empty list variants of InstructionList. A list may end in a non-empty, non-cons
 * tail, which is treated as one extra final element.
 */
public abstract class InstructionList extends tom.library.adt.bytecode.types.InstructionList implements java.util.Collection<tom.library.adt.bytecode.types.Instruction> {

  /**
   * Recurses once per cons cell; for example a, b followed by the empty list gives 1 + 1 + 0 = 2.
   */
  public int length() {  
    if(this instanceof ConsInstructionList ) {
      
			tom.library.adt.bytecode.types.InstructionList tl = this.getTailInstructionList();
      if(tl instanceof InstructionList) {
        return 1 + ((InstructionList)tl).length();
      } else {
        // A non-InstructionList tail counts as a single element, so head plus tail gives 2.
        return 2;
      }
    } else {
      return 0;
    }
  }
  /** generic constructor */

  public static tom.library.adt.bytecode.types.InstructionList fromArray(tom.library.adt.bytecode.types.Instruction[] array) {
    tom.library.adt.bytecode.types.InstructionList res = EmptyInstructionList.make();
    // Builds the list from the last array element back to the first, so the array order is kept.
    // An empty array yields EmptyInstructionList.
    for(int i = array.length ; i>0 ; ) {
      // For the array x, y: i=2 gives (y), then i=1 gives (x, y).
      res = ConsInstructionList.make(array[--i],res);
    }
    return res;
  }
  public tom.library.adt.bytecode.types.InstructionList reverse() {
    // Walks only the cons cells, prepending each head to rev, so a, b, c becomes c, b, a; a
    // non-empty, non-cons tail is not carried into the result.
    if(this instanceof ConsInstructionList ) {
      
      tom.library.adt.bytecode.types.InstructionList rev = EmptyInstructionList.make();
      for(tom.library.adt.bytecode.types.InstructionList cur = this ; cur instanceof ConsInstructionList  ; cur = cur.getTailInstructionList() ) {
        rev = ConsInstructionList.make(cur.getHeadInstructionList(),rev);
      }
      return rev;
    } else {
      return this;
    }
  }
  
  public tom.library.adt.bytecode.types.InstructionList append(tom.library.adt.bytecode.types.Instruction elem) {
    // Every cons cell is rebuilt on the way down, so appending creates one new cell per element
    // plus one. On an empty list the result is elem followed by that list.
    if(this instanceof ConsInstructionList ) {
      
			tom.library.adt.bytecode.types.InstructionList tl = this.getTailInstructionList();
      if(tl instanceof InstructionList) {
        return ConsInstructionList.make(this.getHeadInstructionList(),((InstructionList)tl).append(elem));
      } else {
        return ConsInstructionList.make(this.getHeadInstructionList(),ConsInstructionList.make(elem,tl));
      }
    } else {
      return ConsInstructionList.make(elem,this);
    }
  }
  
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("InstructionList(");
    // Elements are comma-separated, and a non-empty, non-cons tail is written as one more element;
    // for example a, b gives InstructionList(a,b) and an empty list gives InstructionList().
    if(this instanceof ConsInstructionList ) {
      tom.library.adt.bytecode.types.InstructionList cur = this;
      while(cur instanceof ConsInstructionList) {
        tom.library.adt.bytecode.types.Instruction  elem = cur.getHeadInstructionList();
        cur = cur.getTailInstructionList();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsInstructionList) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyInstructionList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }
  
  public ATerm toATerm() {
    // An empty list maps to the empty ATerm list. A cons prepends its head's ATerm to the result
    // of the tail's own toATerm, cast to ATermList, so conversion recurses through the tail.
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsInstructionList ) {
      
			tom.library.adt.bytecode.types.InstructionList tail = this.getTailInstructionList();
      res = atermFactory.makeList(this.getHeadInstructionList().toATerm(),(ATermList)tail.toATerm());
    }
    return res;
  }

  public static tom.library.adt.bytecode.types.InstructionList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, and a term of any other shape returns null.
    trm = atConv.convert(trm);
    tom.library.adt.bytecode.types.InstructionList res = null;
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // An application named "InstructionList" decodes its arguments from right to left, so the
      // original order is kept without a reverse.
      if ("InstructionList".equals(appl.getName())) {
        res = EmptyInstructionList.make();
        ATerm[] array = appl.getArgumentArray();
        for (int i = array.length - 1; i >= 0; i--) {
          tom.library.adt.bytecode.types.Instruction  elem = tom.library.adt.bytecode.types.Instruction.fromTerm(array[i], atConv);
          res = ConsInstructionList.make(elem,res);
        }
        return res;
      }
    }
    if (trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      res = EmptyInstructionList.make();
      // Elements are collected in reverse while walking the ATerm list, and reverse restores the
      // order at the end. An IllegalArgumentException while decoding an element makes the whole
      // result null; only this branch catches it.
      try {
        while (!list.isEmpty()) {
          tom.library.adt.bytecode.types.Instruction  elem = tom.library.adt.bytecode.types.Instruction.fromTerm(list.getFirst(), atConv);
          res = ConsInstructionList.make(elem,res);
          list = list.getNext();
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    return null;
  }
  public boolean containsAll(Collection c) {
    // Returns true for an empty collection and stops at the first element that is missing.
    for (Iterator it=c.iterator() ; it.hasNext() ; ) {
      if (!contains(it.next())) {
        return false;
      }
    }
    return true;
  }
  
  public boolean contains(Object o) {
    tom.library.adt.bytecode.types.InstructionList cur = this;
    // null is never contained. Matching calls o.equals on each head, then on a trailing non-cons
    // tail.
    if (o == null) {
      return false;
    }
    if (cur instanceof ConsInstructionList) {
      while (cur instanceof ConsInstructionList) {
        if (o.equals(cur.getHeadInstructionList())) {
          return true;
        }
        cur = cur.getTailInstructionList();
      }
      if (!(cur instanceof EmptyInstructionList)) {
        if (o.equals(cur)) {
          return true;
        }
      }
    }
    return false;
  }
  
  public boolean isEmpty() {
    return isEmptyInstructionList();
  }
  
  public boolean add(tom.library.adt.bytecode.types.Instruction o) { 
    // This list cannot be modified in place; the view from getCollection supports add and clear by
    // replacing its list.
    throw(new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable"));
  }
  public boolean addAll(Collection<? extends tom.library.adt.bytecode.types.Instruction> c) {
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
  public Object[] toArray() {
    // Sized by length, which counts a trailing non-cons tail, so that tail fits in the last slot.
    int size = (int)length();
    Object[] array = new Object[size]; 

    int i = 0;
    if(this instanceof ConsInstructionList ) {
      tom.library.adt.bytecode.types.InstructionList cur = this;
      while(cur instanceof ConsInstructionList) {
        tom.library.adt.bytecode.types.Instruction elem = cur.getHeadInstructionList();
        array[i] = elem;
        cur = cur.getTailInstructionList();
        i++;
      }
      if(!(cur instanceof EmptyInstructionList)) {
        array[i] = cur;
      }
    }
    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = (int)length();
    // A too-small array is replaced by a new one of the same component type, as the
    // Collection.toArray contract requires.
    if (array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);          
    } else if (array.length > size) {
      array[size] = null; // end mark according to spec
    }

    int i = 0;
    if(this instanceof ConsInstructionList ) {
      tom.library.adt.bytecode.types.InstructionList cur = this;
      while(cur instanceof ConsInstructionList) {
        tom.library.adt.bytecode.types.Instruction elem = cur.getHeadInstructionList();
        array[i] = (T) elem;
        cur = cur.getTailInstructionList();
        i++;
      }
      if(!(cur instanceof EmptyInstructionList)) {
        array[i] = (T) cur;
      }
    }
    return array;
  }
  public Iterator<tom.library.adt.bytecode.types.Instruction> iterator() {
    return new Iterator<tom.library.adt.bytecode.types.Instruction>() {

        // Cursor over the list. It becomes null after a non-cons tail has been returned, which
        // ends the iteration.
        tom.library.adt.bytecode.types.InstructionList list = InstructionList.this;
        public boolean hasNext() {
          return list!=null && !list.isEmptyInstructionList();
        }

        public tom.library.adt.bytecode.types.Instruction next() {
          // An empty list at the cursor means there are no more elements.
          if(list.isEmptyInstructionList()) { 
            throw new NoSuchElementException(); 
          }
          if(list.isConsInstructionList()) {
            tom.library.adt.bytecode.types.Instruction head = (tom.library.adt.bytecode.types.Instruction)list.getHeadInstructionList();
            list = list.getTailInstructionList();
            return head;
          } else {
            tom.library.adt.bytecode.types.Instruction res;
            // A non-empty, non-cons tail is returned itself as the final element.
            res = (tom.library.adt.bytecode.types.Instruction)(Object)list;
            list = null;
            return res;
          }
        }

        public void remove() {
          throw new java.lang.UnsupportedOperationException("Not yet implemented");
        }

      };
  }
  public Collection<tom.library.adt.bytecode.types.Instruction> getCollection() {
    // Each call returns a new wrapper, so changes made through one view do not appear in another
    // view or in this list.
    return new CollectionInstructionList(this);
  }
  
  public Collection<tom.library.adt.bytecode.types.Instruction> getCollectionInstructionList() {
    return new CollectionInstructionList(this);
  }
  
  /**
   * Mutable view over an immutable list. Each change swaps in a new list, and the InstructionList it
   * wraps is never changed.
   */
  private static class CollectionInstructionList implements Collection<tom.library.adt.bytecode.types.Instruction> {
    
    /**
     * add and clear replace this reference; the list it points to is never modified.
     */
    private InstructionList list;
    
    public InstructionList getInstructionList() { return list; }
    
    public CollectionInstructionList(InstructionList list) {
      this.list = list;
    }
    
    public boolean addAll(Collection<? extends tom.library.adt.bytecode.types.Instruction> c) {
      boolean modified = false;
      for (Iterator<? extends tom.library.adt.bytecode.types.Instruction> it=c.iterator() ; it.hasNext() ; ) {
        // add always returns true, so the result is true exactly when c is non-empty.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getInstructionList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getInstructionList().containsAll(c);
    }
    
    public boolean equals(Object o) {
      // Equality and hashCode delegate to the wrapped list rather than to this wrapper's identity.
      return getInstructionList().equals(o);
    }

    public int hashCode() {
      return getInstructionList().hashCode();
    }

    public Iterator<tom.library.adt.bytecode.types.Instruction> iterator() {
      return getInstructionList().iterator();
    }

    public int size() {
      return getInstructionList().size();
    }

    public Object[] toArray() {
      return getInstructionList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return (T[]) getInstructionList().toArray(array);
    }

    public boolean add(tom.library.adt.bytecode.types.Instruction o) {
      // Prepends, so the added element becomes the first one; for example, adding x to a, b gives
      // x, a, b.
      list = ConsInstructionList.make(o, list);
      return true;
    }
    
    public void clear() {
      list = EmptyInstructionList.make();
    }
    
    public boolean isEmpty() {
      return list.isEmptyInstructionList();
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
