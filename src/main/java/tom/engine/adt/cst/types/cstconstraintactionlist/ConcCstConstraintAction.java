/*
 * Gives the shared behaviour of the constraint-action list sort, held as a chain of cons cells,
 * each a head element plus a tail, that ends in an empty list or, in some branches, in a bare
 * element instead. Operations walk the chain with instanceof tests on ConsConcCstConstraintAction
 * and EmptyConcCstConstraintAction and build results only through their make methods, so each
 * change produces a new list. The class also acts as a read-only java.util.Collection whose
 * mutators throw, converts to and from ATerm lists, and hands out a mutable Collection wrapper
 * that rebinds its own list reference instead.
 */
package tom.engine.adt.cst.types.cstconstraintactionlist;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.cst.types.CstConstraintAction;
import tom.engine.adt.cst.types.CstConstraintActionList;
import tom.library.utils.ATermConverter;

public abstract class ConcCstConstraintAction extends CstConstraintActionList implements Collection<CstConstraintAction> { 
  /**
   * Counts cons cells recursively: Cons(a,Cons(b,Empty)) gives 1+1+0 = 2. When a tail is a bare
   * element rather than a list, that last cell counts 2, one for its head and one for the element.
   */
  public int length() {
    if (this instanceof ConsConcCstConstraintAction) {
      CstConstraintActionList tl = this.getTailConcCstConstraintAction();
      if (tl instanceof ConcCstConstraintAction) {
        return 1 + ((ConcCstConstraintAction)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }

  /**
   * Works from the last index down so each element is prepended: for {x,y}, i goes from 2 to 1
   * giving Cons(y,Empty), then from 1 to 0 giving Cons(x,Cons(y,Empty)). An empty array gives the
   * empty list.
   */
  public static CstConstraintActionList fromArray(CstConstraintAction[] array) {
    CstConstraintActionList res = EmptyConcCstConstraintAction.make();
    for (int i = array.length; i>0;) {
      res = ConsConcCstConstraintAction.make(array[--i], res);
    }
    return res;
  }

  /**
   * Prepends each head in turn onto a new empty list, so Cons(a,Cons(b,Empty)) becomes
   * Cons(b,Cons(a,Empty)); the loop stops at the first tail that is not a cons cell, and an empty
   * list is returned unchanged.
   */
  public CstConstraintActionList reverse() {
    if (this instanceof ConsConcCstConstraintAction) {
      CstConstraintActionList rev = EmptyConcCstConstraintAction.make();
      for (CstConstraintActionList cur = this; cur instanceof ConsConcCstConstraintAction; cur = cur.getTailConcCstConstraintAction()) {
        rev = ConsConcCstConstraintAction.make(cur.getHeadConcCstConstraintAction(),rev);
      }
      return rev;
    } else {
      return this;
    }
  }

  /**
   * Rebuilds each cons cell down to the end, so the cost grows with the length; on an empty list
   * the element is placed in front of this list.
   */
  public CstConstraintActionList append(CstConstraintAction element) {
    if (this instanceof ConsConcCstConstraintAction) {
      CstConstraintActionList tl = this.getTailConcCstConstraintAction();
      if (tl instanceof ConcCstConstraintAction) {
        return ConsConcCstConstraintAction.make(this.getHeadConcCstConstraintAction(),((ConcCstConstraintAction)tl).append(element));
      } else {
        // When the tail is a bare element, the new element becomes a cell between the head and
        // that element.
        return ConsConcCstConstraintAction.make(this.getHeadConcCstConstraintAction(),ConsConcCstConstraintAction.make(element,tl));
      }
    } else {
      return ConsConcCstConstraintAction.make(element, this);
    }
  }

  /**
   * Prints elements separated by commas with none after the last head; a bare trailing element
   * follows one more comma, and the empty list prints as ConcCstConstraintAction().
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ConcCstConstraintAction(");
    if(this instanceof ConsConcCstConstraintAction) {
      CstConstraintActionList cur = this;
      while(cur instanceof ConsConcCstConstraintAction) {
        CstConstraintAction elem = cur.getHeadConcCstConstraintAction();
        cur = cur.getTailConcCstConstraintAction();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsConcCstConstraintAction) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyConcCstConstraintAction)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Converts recursively: each cons cell becomes an ATerm list cell whose tail is the converted
   * tail, so that tail must convert to an ATermList or the cast fails.
   */
  public aterm.ATerm toATerm()  {
    aterm.ATerm res = atermFactory.makeList();
    if(this instanceof ConsConcCstConstraintAction) {
      CstConstraintActionList tail = this.getTailConcCstConstraintAction();
      res = atermFactory.makeList(
        this.getHeadConcCstConstraintAction().toATerm(), 
          (aterm.ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Constructor that accepts only terms rooted by ConcCstConstraintAction or plain lists
   * @param trm The aterm to be converted to CstConstraintActionList 
   * @return  The CstConstraintActionList built or null if the term is not ConcCstConstraintAction
   */
  public static CstConstraintActionList fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    // Applies the converter first, then accepts two shapes: an application named
    // ConcCstConstraintAction whose arguments are the elements, or a plain ATerm list; anything
    // else gives null.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if ("ConcCstConstraintAction".equals(appl.getName())) {
        CstConstraintActionList res = EmptyConcCstConstraintAction.make();
        aterm.ATerm[] array = appl.getArgumentArray();
        // Walking arguments from last to first lets each element be prepended while the result
        // keeps argument order.
        for (int i = array.length-1; i>=0; i--) {
          CstConstraintAction elem = CstConstraintAction.fromTerm(array[i], atConv);
          res = ConsConcCstConstraintAction.make(elem,res);
        }
        return res;
      }
    }
    if (trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
      CstConstraintActionList res = EmptyConcCstConstraintAction.make();
      try {
        // Reads the ATerm list front to back, prepending each element, so the list is built
        // reversed.
        while (!list.isEmpty()) {
          CstConstraintAction elem = CstConstraintAction.fromTerm(list.getFirst(), atConv);
          res = ConsConcCstConstraintAction.make(elem,res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        // an element could not be converted
        return null;
      }
      // Reversal restores the source order: [a,b] is built as Cons(b,Cons(a,Empty)) and returned
      // as Cons(a,Cons(b,Empty)).
      return res.reverse();
    }
    return null;
  }

  /*
   * Collection implementation:
   */

  public boolean containsAll(Collection c)       {
    for (Iterator it=c.iterator(); it.hasNext() ; ) {
      if (!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Null never matches; each head is tested with o.equals, and so is a bare trailing element if
   * one is present.
   */
  public boolean contains(Object o) {
    CstConstraintActionList cur = this;
    if(o == null) {
      return false;
    }
    if(cur instanceof ConsConcCstConstraintAction) {
      while(cur instanceof ConsConcCstConstraintAction) {
        if(o.equals(cur.getHeadConcCstConstraintAction())) {
          return true;
        }
        cur = cur.getTailConcCstConstraintAction();
      }
      if(!(cur instanceof EmptyConcCstConstraintAction)) {
        if(o.equals(cur)) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return isEmptyConcCstConstraintAction();
  }

  public Iterator<CstConstraintAction> iterator() {
    return new Iterator<CstConstraintAction>() {
      // Holds the remainder still to visit; next sets it to null after returning a bare trailing
      // element, so hasNext then reports false.
      CstConstraintActionList list = ConcCstConstraintAction.this;

      public boolean hasNext() {
        return list != null && !list.isEmptyConcCstConstraintAction();
      }

      public CstConstraintAction next() {
        // Calling next on an exhausted list throws NoSuchElementException.
        if (list.isEmptyConcCstConstraintAction()) {
          throw new NoSuchElementException();
        }
        if (list.isConsConcCstConstraintAction()) {
          CstConstraintAction head = list.getHeadConcCstConstraintAction();
          list = list.getTailConcCstConstraintAction();
          return head;
        } else {
          Object res = list;
          list = null;
          return (CstConstraintAction)res;
        }
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  /**
   * The list cannot be changed through the Collection interface: this and the other mutators here
   * throw UnsupportedOperationException; new lists come from the make methods or the wrapper from
   * getCollection.
   */
  public boolean add(CstConstraintAction o) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }

  public boolean addAll(Collection<? extends CstConstraintAction> c) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }

  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }

  public void clear() {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }

  public boolean removeAll(Collection c) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }

  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }

  public int size() {
    return length();
  }

  public Object[] toArray() {
    // Size comes from length(), so a bare trailing element fills the slot after the heads.
    int size = length();
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof ConsConcCstConstraintAction) {
      CstConstraintActionList cur = this;
      while(cur instanceof ConsConcCstConstraintAction) {
        CstConstraintAction elem = cur.getHeadConcCstConstraintAction();
        array[i] = elem;
        cur = cur.getTailConcCstConstraintAction();
        i++;
      }
      if(!(cur instanceof EmptyConcCstConstraintAction)) {
        array[i] = cur;
      }
    }
    return array;
  }

  public <T> T[] toArray(T[] array) {
    int size = length();
    // A too-small array is replaced by a new one of the same component type and exact size; a
    // larger one keeps its contents past the elements, except that the slot right after them is
    // set to null, as the Collection contract asks.
    if (array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if(array.length > size) {
      array[size] = null;
    }
    int i = 0;
    if(this instanceof ConsConcCstConstraintAction) {
      CstConstraintActionList cur = this;
      while(cur instanceof ConsConcCstConstraintAction) {
        CstConstraintAction elem = cur.getHeadConcCstConstraintAction();
        array[i] = (T)elem;
        cur = cur.getTailConcCstConstraintAction();
        i++;
      }
      if(!(cur instanceof EmptyConcCstConstraintAction)) {
        array[i] = (T)cur;
      }
    }
    return array;
  }

  /**
   * Both methods return a new mutable wrapper starting from this list; changes to the wrapper
   * rebind its own reference and leave this list as it was.
   */
  public Collection<CstConstraintAction> getCollection() {
    return new CollectionConcCstConstraintAction(this);
  }

  public Collection<CstConstraintAction> getCollectionConcCstConstraintAction() {
    return new CollectionConcCstConstraintAction(this);
  }

  /**
   * Collection view whose add and clear replace the wrapped list with a new one; reads delegate to
   * whatever list it holds at that moment.
   */
  private static class CollectionConcCstConstraintAction implements Collection<CstConstraintAction>  {
    private ConcCstConstraintAction list;
    public ConcCstConstraintAction getCstConstraintActionList() {
      return this.list;
    }
    public CollectionConcCstConstraintAction(ConcCstConstraintAction list)  {
      this.list = list;
    }
    /**
     * Adds each element in iteration order, each prepended, so adding x then y to list L gives
     * Cons(y,Cons(x,L)); the result is true whenever c is non-empty, since add always returns
     * true.
     */
    public boolean addAll(Collection<? extends CstConstraintAction> c) {
      boolean modified = false;
      Iterator<? extends CstConstraintAction> it = c.iterator();
      while(it.hasNext()) {
        modified = add(it.next()) || modified; 
      }
      return modified;
    }
    public boolean contains(Object o) {
      return getCstConstraintActionList().contains(o);
    }
    public boolean containsAll(Collection<?> c)       {
      return getCstConstraintActionList().containsAll(c);
    }
    /**
     * Equality and hash delegate to the wrapped list, so the wrapper compares and hashes as the
     * list it currently holds.
     */
    public boolean equals(Object o) {
      return getCstConstraintActionList().equals(o);
    }
    public int hashCode() {
      return getCstConstraintActionList().hashCode();
    }
    public Iterator<CstConstraintAction> iterator() {
      return getCstConstraintActionList().iterator();
    }
    public int size() {
      return getCstConstraintActionList().size();
    }
    public Object[] toArray() {
      return getCstConstraintActionList().toArray();
    }
    public <T> T[] toArray(T[] array) {
      return getCstConstraintActionList().toArray(array);
    }
    public boolean add(CstConstraintAction o) {
      // Prepends rather than appends, so the new element becomes the first one.
      list = ConsConcCstConstraintAction.make(o,list);
      return true;
    }
    public void clear() {
      list = EmptyConcCstConstraintAction.make();
    }
    public boolean isEmpty() {
      return list.isEmptyConcCstConstraintAction();
    }
    /**
     * Removal is refused even through the wrapper.
     */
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
