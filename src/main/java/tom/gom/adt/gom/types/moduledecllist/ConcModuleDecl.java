/*
 * Shared behaviour for the ConcModuleDecl list of ModuleDecls, built from ConsConcModuleDecl cells
 * that end in EmptyConcModuleDecl or in a bare ModuleDeclList tail treated as a final element.
 * Methods walk the list through getHeadConcModuleDecl and getTailConcModuleDecl and build results
 * with make, never changing an existing cell, so every Collection mutator throws. Conversion from
 * ATerms accepts both a ConcModuleDecl application and a plain ATerm list. getCollection wraps a
 * list in a view whose add and clear replace the wrapped list.
 */
package tom.gom.adt.gom.types.moduledecllist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.gom.adt.gom.types.ModuleDecl;
import tom.gom.adt.gom.types.ModuleDeclList;
import tom.library.utils.ATermConverter;

public abstract class ConcModuleDecl extends ModuleDeclList implements Collection<ModuleDecl> {

  /**
   * Counts recursively: Cons(a, Cons(b, Empty)) gives 1 + (1 + 0) = 2; a tail that is not a
   * ConcModuleDecl counts as one more element, so a cell with such a tail gives 2. Recursion depth
   * grows with list length.
   */
  public int length() {
    if(this instanceof ConsConcModuleDecl) {
      ModuleDeclList tl = getTailConcModuleDecl();
      if(tl instanceof ConcModuleDecl) {
        return 1 + ((ConcModuleDecl)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }

  /**
   * Prepends from the last index down, which keeps array order: [x, y] becomes Cons(y, Empty) and
   * then Cons(x, Cons(y, Empty)); an empty array gives the empty list.
   */
  public static ModuleDeclList fromArray(ModuleDecl[] array) {
    ModuleDeclList res = EmptyConcModuleDecl.make();
    for(int i = array.length ; i>0 ; ) {
      res = ConsConcModuleDecl.make(array[--i], res);
    }
    return res;
  }
  
  /**
   * Prepends each head onto an accumulator, so Cons(a, Cons(b, Empty)) becomes Cons(b, Cons(a,
   * Empty)); only Cons heads are copied into the result.
   */
  public ModuleDeclList reverse() {
    if(this instanceof ConsConcModuleDecl) {
      ModuleDeclList rev = EmptyConcModuleDecl.make();
      ModuleDeclList cur = (ModuleDeclList) this;
      while(cur instanceof ConsConcModuleDecl) {
        rev = ConsConcModuleDecl.make(cur.getHeadConcModuleDecl(), rev);
        cur = cur.getTailConcModuleDecl();
      }
      return rev;
    } else {
      return this;
    }
  }

  /**
   * Rebuilds every cell down to the end because cells cannot change; with a non-list tail the
   * result ends head, elt, tail.
   */
  public ModuleDeclList append(ModuleDecl elt) {
    if(this instanceof ConsConcModuleDecl) {
      ModuleDeclList tl = getTailConcModuleDecl();
      if(tl instanceof ConcModuleDecl) {
        return ConsConcModuleDecl.make(getHeadConcModuleDecl(), ((ConcModuleDecl)tl).append(elt));
      } else {
        return ConsConcModuleDecl.make(getHeadConcModuleDecl(), ConsConcModuleDecl.make(elt,tl));
      }
    } else {
      return ConsConcModuleDecl.make(elt,this);
    }
  }
  
  /**
   * Elements are printed comma-separated; a non-empty, non-Cons end is printed last after a comma,
   * and an empty list prints ConcModuleDecl().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcModuleDecl(");
    ModuleDeclList cur = this;
    if(this instanceof ConsConcModuleDecl) {
      while(cur instanceof ConsConcModuleDecl) {
        ModuleDecl elem = cur.getHeadConcModuleDecl();
        cur = cur.getTailConcModuleDecl();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsConcModuleDecl) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyConcModuleDecl)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsConcModuleDecl) {
      ModuleDeclList tail  = getTailConcModuleDecl();
      // Recurses through the tail's own toATerm and casts it to ATermList, so each tail must
      // convert to a list term; the empty case keeps the empty list made above.
      res = atermFactory.makeList(getHeadConcModuleDecl().toATerm(),(ATermList) tail.toATerm());
    }
    return res;
  }

  public static ModuleDeclList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    ModuleDeclList res = null;
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcModuleDecl".equals(appl.getName())) {
        res = EmptyConcModuleDecl.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks the arguments from last to first so that prepending keeps their order.
        for (int i = array.length - 1; i >= 0; i--) {
          ModuleDecl elem = ModuleDecl.fromTerm(array[i], atConv);
          res = ConsConcModuleDecl.make(elem, res);
        }
        return res;
      }
    }

    if(trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      res = EmptyConcModuleDecl.make();
      try {
        // This walk prepends, so the list is built reversed and flipped at the end; an
        // IllegalArgumentException while converting any element makes the whole result null.
        while(!list.isEmpty()) {
          ModuleDecl elem = ModuleDecl.fromTerm(list.getFirst(), atConv);
          res = ConsConcModuleDecl.make(elem, res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    return null;
  }
  
  public boolean containsAll(Collection c) {
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Null is never contained; heads are tested with o.equals, and a non-empty final tail is
   * compared as a whole element.
   */
  public boolean contains(Object o) {
    ModuleDeclList cur = this;
    if(o == null) {
      return false;
    }
    if(cur instanceof ConsConcModuleDecl) {
      while(cur instanceof ConsConcModuleDecl) {
        if(o.equals(cur.getHeadConcModuleDecl())) {
          return true;
        }
        cur = cur.getTailConcModuleDecl();
      }
      if(!(cur instanceof EmptyConcModuleDecl) && o.equals(cur)) {
        return true;
      }
    }
    return false;    
  }
  
  public boolean isEmpty() {
    return isEmptyConcModuleDecl();
  }

  public Iterator<ModuleDecl> iterator() {
    return new Iterator<ModuleDecl>() { 
      // Holds the remaining list; after a bare final element is returned it becomes null so
      // hasNext reports false.
      ModuleDeclList list = ConcModuleDecl.this;
  
      public boolean hasNext() {
        return (list != null) && !list.isEmptyConcModuleDecl();
      }
      
      public ModuleDecl next() {
        if(list.isEmptyConcModuleDecl()) {
          throw new NoSuchElementException();
        }
        if(list.isConsConcModuleDecl()) {
          ModuleDecl head = list.getHeadConcModuleDecl();
          list = list.getTailConcModuleDecl();
          return head;
        } else {
        // a non-empty, non-cons tail is the last element itself
        Object res = list;
        list = null;
        return (ModuleDecl) res;
        } 
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }

    };
  }

  /**
   * Each mutator here throws because list cells are immutable; getCollection gives a view that
   * supports add and clear.
   */
  public boolean add(ModuleDecl o) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  public boolean addAll(Collection<? extends ModuleDecl> c) {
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
  
  /**
   * Sized by length(), then heads are copied in order and a non-empty final tail fills the last
   * slot.
   */
  public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    int i = 0; 
    if(this instanceof ConsConcModuleDecl) {
      ModuleDeclList cur = this;
      while(cur instanceof ConsConcModuleDecl) {
        ModuleDecl elem = cur.getHeadConcModuleDecl();
        array[i] = elem;
        cur = cur.getTailConcModuleDecl();
        i++;
      }
      if(!(cur instanceof EmptyConcModuleDecl)) { array[i] = cur; }
    }
    return array;
  }
  
  public <T> T[] toArray(T[] array) {
    int size = length();
    // Follows the Collection contract: a new array of the same component type is allocated when
    // the given one is too small, and null is written just past the last element when it is
    // larger.
    if(array.length < size) {
      array = (T[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(),size);
    } else if(array.length > size) {
      array[size] = null;
    }
    int i =0; 
    if(this instanceof ConsConcModuleDecl) {
      ModuleDeclList cur = this;
      while(cur instanceof ConsConcModuleDecl) {
        ModuleDecl elem = cur.getHeadConcModuleDecl();
        array[i] = (T) elem;
        cur = cur.getTailConcModuleDecl();
        i++;
      }
      if(!(cur instanceof EmptyConcModuleDecl)) { array[i] = (T) cur; }
    }
    return array;
  }
  
  /**
   * Each call returns a fresh view, so adds made through one view are seen neither by another view
   * nor by this list.
   */
  public Collection<ModuleDecl> getCollection() {
    return new CollectionConcModuleDecl(this);
  }
  
  public Collection<ModuleDecl> getCollectionConcModuleDecl() {
    return new CollectionConcModuleDecl(this);
  }
  
  /* mutable collection view over an immutable list */
  private static class CollectionConcModuleDecl implements Collection<ModuleDecl> {
    /**
     * Replaced, not mutated, by add and clear; the read methods delegate to whatever list is
     * current.
     */
    private ConcModuleDecl list;

    public ConcModuleDecl getModuleDeclList() { return list; }
    
    public CollectionConcModuleDecl(ConcModuleDecl list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends ModuleDecl> c) {
      boolean modified = false;
      Iterator<? extends ModuleDecl> it = c.iterator();
      while(it.hasNext()) {
        // add always returns true, so the result is true exactly when c has at least one element.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) { 
      return getModuleDeclList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getModuleDeclList().containsAll(c);
    }

    public boolean equals(Object o) {
      return getModuleDeclList().equals(o);
    }

    public int hashCode() {
      return getModuleDeclList().hashCode();
    }

    public Iterator<ModuleDecl> iterator() {
      return getModuleDeclList().iterator();
    }

    public int size() { return getModuleDeclList().size(); }
    
    public Object[] toArray() {
      return getModuleDeclList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getModuleDeclList().toArray(array);
    }

    public boolean add(ModuleDecl o) {
      // Prepends, so elements come back in reverse order of insertion: adding x then y yields y,
      // x.
      list = ConsConcModuleDecl.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyConcModuleDecl.make();
    }

    public boolean isEmpty() {
      return list.isEmptyConcModuleDecl();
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
