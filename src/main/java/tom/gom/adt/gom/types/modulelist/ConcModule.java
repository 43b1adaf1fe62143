/*
 * Implements an immutable singly linked list of Module values, built from ConsConcModule cells
 * (head plus tail) that end in the EmptyConcModule value, and exposes it as a read-only
 * java.util.Collection. Most traversals walk the tail chain while the current node is a cons cell,
 * then handle a final tail that is neither a cons cell nor the empty list as one extra element.
 * New lists come from fromArray, fromTerm, append or reverse, each of which rebuilds cells through
 * the factory methods instead of changing existing ones. A nested wrapper offers a mutable
 * Collection view that swaps in new lists.
 */
package tom.gom.adt.gom.types.modulelist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import tom.gom.adt.gom.types.Module;
import tom.gom.adt.gom.types.ModuleList;
import tom.library.utils.ATermConverter;

public abstract class ConcModule extends ModuleList implements java.util.Collection<Module>{
  /**
   * Counts cons cells recursively; a tail that is a ModuleList but not a ConcModule ends the
   * recursion and counts as one element together with the current head.
   */
  public int length() {
    ModuleList cur = this;
    if(cur instanceof ConsConcModule) {
      ModuleList tl = cur.getTailConcModule();
      if(tl instanceof ConcModule) {
        return 1 + ((ConcModule) tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }
  
  /**
   * Builds a list from an array
   * @param array array of Module
   * @return a ModuleList composed of the elements contained in the array
   */  
  public static ModuleList fromArray(Module[] array) {
    ModuleList res = EmptyConcModule.make();
    // Walks the array backwards so that prepending keeps the array order, e.g. [a, b] becomes
    // Cons(a, Cons(b, Empty)).
    for(int i = array.length ; i>0 ; ) {
      res = ConsConcModule.make(array[--i],res);
    }
    return res;
  }
  
  
  public ModuleList reverse() {
    ModuleList cur = this;
    if(cur instanceof ConsConcModule) {
      ModuleList rev = EmptyConcModule.make();
      // Prepending each head in turn inverts the order, e.g. Cons(a, Cons(b, Empty)) gives Cons(b,
      // Cons(a, Empty)).
      for(;cur instanceof ConsConcModule;cur=cur.getTailConcModule()) {
        rev = ConsConcModule.make(cur.getHeadConcModule(),rev);
      }
      return rev;
    } else {
      return this;
    }
  }
  
  /**
   * Rebuilds every cons cell on the path to the end, because cells are never changed in place, so
   * appending costs time in proportion to the length.
   */
  public ModuleList append(Module element) {
    ModuleList cur = this;
    if(cur instanceof ConsConcModule) {
      ModuleList tl = cur.getTailConcModule();
      if(tl instanceof ConcModule) {
        return ConsConcModule.make(cur.getHeadConcModule(), ((ConcModule) tl).append(element));
      } else {
        return ConsConcModule.make(cur.getHeadConcModule(), ConsConcModule.make(element,tl));
      }
    } else {
      return ConsConcModule.make(element,cur);
    }
  }
  
  /**
   * Writes elements comma-separated inside "ConcModule(...)", e.g. Cons(a, Cons(b, Empty)) becomes
   * ConcModule(a,b), and the empty list becomes ConcModule().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcModule(");
    ModuleList cur = this;
    if(cur instanceof ConsConcModule) {
      for(;cur instanceof ConsConcModule;) {
        Module elem = cur.getHeadConcModule();
        cur = cur.getTailConcModule();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsConcModule) {
          buffer.append(",");
        }
      }
      // A tail that is neither a cons cell nor the empty list is printed as one more element after
      // a comma.
      if(!(cur instanceof EmptyConcModule)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }
  
  /**
   * Produces an ATerm list. The empty list maps to an empty ATerm list, and a cons cell prepends
   * its head to the converted tail, so the tail's toATerm must also return a list.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
    ModuleList cur = this;
    if(cur instanceof ConsConcModule) {
      ModuleList tail = cur.getTailConcModule();
      res = atermFactory.makeList(
          cur.getHeadConcModule().toATerm(), (ATermList) tail.toATerm()
      );
    }
    return res;
  }
  
  /**
   * Accepts two encodings: an application named "ConcModule" whose arguments are the elements, or
   * a plain ATerm list. Any other term yields null.
   */
  public static ModuleList fromTerm(ATerm trm, ATermConverter atConv)  {
    ATermAppl appl;
    ATermList list;
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      appl = (ATermAppl) trm;
      if("ConcModule".equals(appl.getName())) {
        ModuleList res = EmptyConcModule.make();
        ATerm[] array = appl.getArgumentArray();
        // Arguments are read from last to first so that prepending keeps their order.
        for (int i = array.length - 1; i >= 0; i--) {
          Module elem = Module.fromTerm(array[i], atConv);
          res = ConsConcModule.make(elem, res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList) {
      list = (ATermList) trm;
      ModuleList res = EmptyConcModule.make();
      
      try {
        // Elements are prepended while the list is read from front to back, so the result is built
        // reversed and is reversed once at the end.
        for (; !list.isEmpty(); list = list.getNext()) {
          Module elem = Module.fromTerm(list.getFirst(), atConv);
          res = ConsConcModule.make(elem, res);
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      
      return res.reverse();
    }
    return null;
  }
  
  public boolean containsAll(java.util.Collection c) {
    java.util.Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }
  
  public boolean contains(Object o) {
    ModuleList cur = this;
    // Null is never an element, so it is rejected before the walk.
    if(o == null) {
      return false;
    }
    if(cur instanceof ConsConcModule) {
      for(;cur instanceof ConsConcModule;cur = cur.getTailConcModule()) {
        if(o.equals(cur.getHeadConcModule())) {
          return true;
        }
      }
      // After the cons cells, a leftover tail that is not the empty list is compared as an element
      // itself.
      if(!(cur instanceof EmptyConcModule) && o.equals(cur)) {
        return true;
      }
    }
    return false;
  }
  
  public boolean isEmpty() {
    return isEmptyConcModule();
  }
  
  public java.util.Iterator<Module> iterator() {
    return new java.util.Iterator<Module>() {
      // The iterator holds only its current position, and the list it walks is never changed, so
      // iterating needs no locking.
      ModuleList list = ConcModule.this;
      public boolean hasNext() {
        return list != null && !list.isEmptyConcModule();
      }
      public Module next() {
        if(list.isEmptyConcModule()) {
          throw new java.util.NoSuchElementException();
        }
        if(list.isConsConcModule()) {
          Module head = list.getHeadConcModule();
          list = list.getTailConcModule();
          return head;
        } else {
          // A final tail that is not a cons cell is returned as the last element. Setting the
          // position to null then makes hasNext return false.
          Object res = list;
          list = null;
          return (Module) res;
        }
      }
      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  
  /**
   * The list is immutable, so every mutating Collection method throws. For a mutable view, use
   * getCollection.
   */
  public boolean add(Module o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }
  
  public boolean addAll(java.util.Collection<? extends Module> c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }
  
  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }
  
  public void clear() {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }
  
  public boolean removeAll(java.util.Collection c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }
  
  public boolean retainAll(java.util.Collection c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }
  
  public int size() {
    return length();
  }
  
  public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    ModuleList cur = this;
    int i = 0;
    if(cur instanceof ConsConcModule) {
      for(;cur instanceof ConsConcModule;) {
        Module elem = cur.getHeadConcModule();
        array[i] = elem;
        cur = cur.getTailConcModule();
        i++;
      }
      if(!(cur instanceof EmptyConcModule)) {
        array[i] = cur;
      }
    }
    return array;
  }
  
  /**
   * Follows the Collection contract: if the given array is too small, a new array of the same
   * component type and the exact size is allocated. If it is too large, the slot just after the
   * last element is set to null.
   */
  public <T> T[] toArray(T[] array) {
    int size = length();
    if(array.length < size) {
      array = (T[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(),size);
    } else if(array.length > size) {
      array[size] = null;
    }
    ModuleList cur = this;
    int i = 0;
    if(cur instanceof ConsConcModule) {
      for(;cur instanceof ConsConcModule;) {
        Module elem = cur.getHeadConcModule();
        array[i]= (T) elem;
        cur = cur.getTailConcModule();
        i++;
      }
      if(!(cur instanceof EmptyConcModule)) {
        array[i] = (T) cur;
      }
    }
    return array;
  }
  public java.util.Collection<Module> getCollection() {
    return new CollectionConcModule(this);
  }
  public java.util.Collection<Module> getCollectionConcModule() {
    return new CollectionConcModule(this);
  }
  /**
   * Mutable Collection view that holds a ConcModule and replaces it with a new list on each
   * change. The lists it holds are never modified.
   */
  private static class CollectionConcModule implements java.util.Collection<Module> {
    private ConcModule list;
    public ConcModule getModuleList() {
      return list;
    }
    public CollectionConcModule(ConcModule list) {
      this.list = list;
    }
    
    public boolean addAll(java.util.Collection<? extends Module> c) {
      boolean modified = false;
      java.util.Iterator<? extends Module> it = c.iterator();
      while(it.hasNext()) {
        // add is evaluated before the || so that every element is added, even after modified has
        // become true.
        modified = add(it.next()) || modified;
      }
      return modified;
    }
    
    public boolean contains(Object o) {
      return getModuleList().contains(o);
    }
    
    public boolean containsAll(java.util.Collection<?> c) {
      return getModuleList().containsAll(c);
    }
    
    /**
     * Equality and hash code delegate to the wrapped list, so a view compares equal to a
     * ConcModule with the same contents.
     */
    public boolean equals(Object o) {
      return getModuleList().equals(o);
    }
    
    public int hashCode() {
      return getModuleList().hashCode();
    }
    
    public java.util.Iterator<Module> iterator() {
      return getModuleList().iterator();
    }
    
    public int size() {
      return getModuleList().size();
    }
    
    public Object[] toArray() {
      return getModuleList().toArray();
    }
    
    public <T> T[] toArray(T[] array) {
      return getModuleList().toArray(array);
    }
    
    public boolean add(Module o) {
      // Prepends, so an added element appears at the front of the list, not at the end, and adding
      // always reports a change.
      list = ConsConcModule.make(o,list);
      return true;
    }
    
    public void clear() {
      list = EmptyConcModule.make();
    }
    
    public boolean isEmpty() {
      return list.isEmptyConcModule();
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
