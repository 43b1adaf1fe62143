/*
 * Shared base for the two shapes of an immutable singly linked list of CstSymbol: cons cells from
 * ConsConcCstSymbol.make and the one empty list from EmptyConcCstSymbol.make. Most operations walk
 * cells through getHeadConcCstSymbol and getTailConcCstSymbol until a non-cons value turns up.
 * Where that value is not the empty list, length, printing, membership, iteration and array copies
 * count it as one extra final element. Changes build new lists instead of altering cells, and the
 * java.util.Collection mutators throw. A separate wrapper view offers add and clear by swapping
 * the list it points to.
 */
package tom.engine.adt.cst.types.cstsymbollist;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.cst.types.CstSymbol;
import tom.engine.adt.cst.types.CstSymbolList;

public abstract class ConcCstSymbol extends CstSymbolList implements Collection<CstSymbol> {

  /**
   * Recursive, so stack depth grows with the list. The empty list gives 0, and a cell whose tail
   * is not a ConcCstSymbol gives 2, counting the head and that tail. Example: a three-cell list
   * ending in the empty list gives 1 + 1 + 1 + 0 = 3.
   */
  public int length() {
    if(this instanceof ConsConcCstSymbol) {
      CstSymbolList tl = this.getTailConcCstSymbol();
      if(tl instanceof ConcCstSymbol) {
        return 1 + ((ConcCstSymbol) tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }   
  }

  /**
   * Walks the array from the last index down and prepends each element, so the list keeps array
   * order: {x, y} gives Cons(x, Cons(y, Empty)). An empty array yields the empty list.
   */
  public static CstSymbolList fromArray(CstSymbol[] array) {
    CstSymbolList res = EmptyConcCstSymbol.make();
    for(int i = array.length; i>0;) {
      res = ConsConcCstSymbol.make(array[--i], res);
    }
    return res;
  }

  /**
   * Prepends each head in turn to a new list, so a, b, c comes out as c, b, a. The empty list is
   * returned as it is.
   */
  public CstSymbolList reverse() {
    if(this instanceof ConsConcCstSymbol) {
      CstSymbolList rev = EmptyConcCstSymbol.make();
      CstSymbolList cur = this;
      while(cur instanceof ConsConcCstSymbol) {
        rev = ConsConcCstSymbol.make(cur.getHeadConcCstSymbol(),rev);
        cur = (CstSymbolList) cur.getTailConcCstSymbol();
      }
      return rev;
    } else {
        return this;
    }      
  }

  /**
   * Copies every cell down to the end, because cells are shared and never changed, and places the
   * element just before the final tail. On the empty list it gives a one-element list.
   */
  public CstSymbolList append(CstSymbol element) {
    if(this instanceof ConsConcCstSymbol) {
      CstSymbolList tl = this.getTailConcCstSymbol();
      if(tl instanceof ConcCstSymbol) {
        return ConsConcCstSymbol.make(this.getHeadConcCstSymbol(), ((ConcCstSymbol) tl).append(element));
      } else {
        return ConsConcCstSymbol.make(this.getHeadConcCstSymbol(), ConsConcCstSymbol.make(element, tl));
      }
    } else {
        return ConsConcCstSymbol.make(element, this);
    }
  }

  /**
   * Writes ConcCstSymbol(a,b,c), with commas only between elements; the empty list writes
   * ConcCstSymbol().
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ConcCstSymbol(");
    if(this instanceof ConsConcCstSymbol) {
      CstSymbolList cur = this;
      while(cur instanceof ConsConcCstSymbol) {
        CstSymbol elem = cur.getHeadConcCstSymbol();
        cur = cur.getTailConcCstSymbol();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsConcCstSymbol) {
          buffer.append(",");  
        }
      }
      // A trailing value that is not the empty list is printed as a last element after a comma.
      if(!(cur instanceof EmptyConcCstSymbol)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }    
    buffer.append(")");
  }
  
  /**
   * Builds an ATerm list from the head's term followed by the tail's term, so the tail's toATerm
   * must produce an ATermList or the cast fails. The empty list gives an empty ATerm list.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = atermFactory.makeList();
    if(this instanceof ConsConcCstSymbol) {
      CstSymbolList tail = this.getTailConcCstSymbol();
      res = atermFactory.makeList(this.getHeadConcCstSymbol().toATerm(), (aterm.ATermList) tail.toATerm());  
    }
    return res;
  }

  /**
   * After running the term through atConv, accepts two encodings: an application named
   * ConcCstSymbol with one argument per element, or an ATerm list. Any other term gives null.
   */
  public static CstSymbolList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if ("ConcCstSymbol".equals(appl.getName())) {
        CstSymbolList res = EmptyConcCstSymbol.make();
        aterm.ATerm[] array = appl.getArgumentArray();
        // Converts arguments last to first and prepends each, so the list keeps argument order.
        for(int i = array.length-1; i >=0 ; i--) {
            CstSymbol elem = CstSymbol.fromTerm(array[i],atConv);
            res = ConsConcCstSymbol.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
      CstSymbolList res = EmptyConcCstSymbol.make();
      // Elements are prepended while the ATerm list is read front to back, which reverses them,
      // and the final reverse restores the order. If CstSymbol.fromTerm rejects any element with
      // IllegalArgumentException, the whole result is null.
      try {
        while(!list.isEmpty()) {
          CstSymbol elem = CstSymbol.fromTerm(list.getFirst(),atConv);
          res = ConsConcCstSymbol.make(elem,res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        return null;
      }

      return res.reverse();
    }
    return null;
  }

  /**
   * Stops at the first element not found; an empty collection gives true.
   */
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
   * Tests o.equals against each head, then against a trailing value that is neither cons nor
   * empty. A null argument is never contained.
   */
  public boolean contains(Object o) {
    CstSymbolList cur = this;
    if(o == null) {
        return false;
    }
    if(cur instanceof ConsConcCstSymbol) {
      do {
        if(o.equals(cur.getHeadConcCstSymbol())) {
          return true;
        }
        cur = cur.getTailConcCstSymbol();
      } while(cur instanceof ConsConcCstSymbol);

      if(!(cur instanceof EmptyConcCstSymbol) && o.equals(cur)) {
        return true;
      }
    } 
    return false;
  }

  public boolean isEmpty() {
    return this.isEmptyConcCstSymbol();
  }

  /**
   * The iterator keeps its own cursor into the shared list. When the cursor reaches a value that
   * is neither cons nor empty, that value is returned as the last element, and the cursor becomes
   * null so hasNext reports false.
   */
  public Iterator<CstSymbol> iterator() {
    return new Iterator<CstSymbol>() {
      CstSymbolList list = ConcCstSymbol.this;
      public boolean hasNext() {
        return list != null && !list.isEmptyConcCstSymbol();
      }
      public CstSymbol next() {
        if(list.isEmptyConcCstSymbol()) {
          throw new NoSuchElementException();
        }
        if(list.isConsConcCstSymbol()) {
          CstSymbol head = list.getHeadConcCstSymbol();
          list = list.getTailConcCstSymbol();
          return head;
        } else {
          Object res = list;
          list = null; // a non-Cons tail is the last element
          return (CstSymbol) res;
        }
      }
      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  /**
   * Lists cannot change in place, so this and the other Collection mutators below throw; use
   * append, reverse or getCollection instead.
   */
  public boolean add(CstSymbol o) { 
    throw new UnsupportedOperationException(
      "This object "+ this.getClass().getName() + " is not mutable");
  }

  public boolean addAll(Collection<? extends CstSymbol> c) { 
    throw new UnsupportedOperationException(
      "This object "+ this.getClass().getName() + " is not mutable");
  }

  public boolean remove(Object o) {
    throw new UnsupportedOperationException(
      "This object "+ this.getClass().getName() + " is not mutable");
  }
  public void clear() {
    throw new UnsupportedOperationException(
      "This object "+ this.getClass().getName() + " is not mutable");
  }
   public boolean removeAll(Collection c) {
     throw new UnsupportedOperationException(
      "This object "+ this.getClass().getName() + " is not mutable");   
   }

   public boolean retainAll(Collection c) {
        throw new UnsupportedOperationException(
          "This object "+ this.getClass().getName() + " is not mutable");   
   }


   /**
    * Walks the whole list on each call, through length.
    */
   public int size() {
    return length();
   }

   /**
    * The array is sized by length, so a trailing non-list value gets the slot at index i just
    * after the heads.
    */
   public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof ConsConcCstSymbol) {
      CstSymbolList cur = this;
      while(cur instanceof ConsConcCstSymbol) {
        CstSymbol elem = cur.getHeadConcCstSymbol();
        array[i] = elem;
        cur = cur.getTailConcCstSymbol();
        i++;
      }
      if(!(cur instanceof EmptyConcCstSymbol)) {
        array[i] = cur;
      }
    }    
   return array;
  }
  /**
   * A too-short array is replaced by a new one of the same component type. A longer one gets null
   * right after the last element, marking the end for the caller.
   */
  public <T> T[] toArray(T[] array) {
    int size = length();
    if(array.length < size) {
       array = (T[])java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size);
    } else if(array.length > size){
      array[size] = null;
    }
    int i = 0;
    if(this instanceof ConsConcCstSymbol) {
      CstSymbolList cur = this;
      while(cur instanceof ConsConcCstSymbol) {
        CstSymbol elem = cur.getHeadConcCstSymbol();
        array[i] = (T)elem;
        cur = cur.getTailConcCstSymbol();
        i++;
      }
      if(!(cur instanceof EmptyConcCstSymbol)) {
        array[i] = (T)cur;
      }
    }    
   return array;
  }
  
  /**
   * Both methods return a new mutable view that starts at this list; changes made through the view
   * never reach this list.
   */
  public Collection<CstSymbol> getCollection() {
    return new CollectionConcCstSymbol(this);
  }

  public Collection<CstSymbol> getCollectionConcCstSymbol() {
    return new CollectionConcCstSymbol(this);
  }

  
  /**
   * Holds a list reference that add and clear replace with new lists. Reads go to whichever list
   * is current.
   */
  private static class CollectionConcCstSymbol implements Collection<CstSymbol> {
    private ConcCstSymbol list;

    public ConcCstSymbol getCstSymbolList() {
      return list;
    }
    public CollectionConcCstSymbol(ConcCstSymbol list) {
      this.list = list;
    }

    /**
     * Each element is prepended, so adding x and then y to list L gives y, x, L. Returns true when
     * c has any element, because add always returns true.
     */
    public boolean addAll(Collection<? extends CstSymbol> c) { 
      boolean modified = false;
      Iterator<? extends CstSymbol> it = c.iterator();
      while(it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
       return getCstSymbolList().contains(o);
    }
    public boolean containsAll(Collection<?> c) {
        return getCstSymbolList().containsAll(c);
    }
    public boolean equals(Object o) {
      return getCstSymbolList().equals(o);
    }
    public int hashCode() {
      return getCstSymbolList().hashCode();
    }
    public Iterator<CstSymbol> iterator() {
      return getCstSymbolList().iterator();
    }
    public int size() {
      return getCstSymbolList().size();
    }
    public Object[] toArray() {
      return getCstSymbolList().toArray();
    }
    public <T> T[] toArray(T[] array) {
      return getCstSymbolList().toArray(array);
    }

    /**
     * Prepends, so the newest element comes first.
     */
    public boolean add(CstSymbol o) { 
      list = ConsConcCstSymbol.make(o, list);
      return true;
    }
    /**
     * Points the view at the shared empty list.
     */
    public void clear() {
      list = EmptyConcCstSymbol.make();
    }
    public boolean isEmpty() {
      return list.isEmptyConcCstSymbol();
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
