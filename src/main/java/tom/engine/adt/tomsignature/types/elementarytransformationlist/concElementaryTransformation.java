/*
 * Variadic list operator for ElementaryTransformationList, exposed as an immutable
 * java.util.Collection over a chain of ConsconcElementaryTransformation cells that ends in
 * EmptyconcElementaryTransformation. Most methods walk that chain with instanceof tests on Cons
 * and handle a final tail that is neither Cons nor Empty on its own. fromTerm accepts an ATermAppl
 * named concElementaryTransformation or a plain ATermList, while toATerm always writes an
 * ATermList. The Collection mutators throw; getCollection instead wraps the list in an object
 * whose add and clear replace its own reference and leave the list itself unchanged.
 */
package tom.engine.adt.tomsignature.types.elementarytransformationlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomsignature.types.ElementaryTransformation;
import tom.engine.adt.tomsignature.types.ElementaryTransformationList;
import tom.library.utils.ATermConverter;

/**
 * Both ConsconcElementaryTransformation.make and EmptyconcElementaryTransformation.make return
 * values of this type, as the assignments in the wrapper's add and clear require.
 */
public abstract class concElementaryTransformation extends ElementaryTransformationList implements Collection<ElementaryTransformation> {

  /**
   * Recursive, one call per cell. Example: Cons(a, Cons(b, Empty)) gives 1 + (1 + 0) = 2.
   */
  public int length() {
      // A tail that is not a concElementaryTransformation counts as one extra element, so a cons with such a tail
      // has length 2.
      if(this instanceof ConsconcElementaryTransformation) {
        ElementaryTransformationList tl = getTailconcElementaryTransformation();
        if (tl instanceof concElementaryTransformation) {
          return 1+((concElementaryTransformation)tl).length();
        } else {
          return 2;
        }
      }

    // Reached for Empty, where the length is 0.
    return 0;
  }

  /**
   * Walks the array from the end and prepends each element, so element order is kept. Example: [x,
   * y] gives Cons(y, Empty), then Cons(x, Cons(y, Empty)). An empty array yields Empty.
   */
  public static ElementaryTransformationList fromArray(ElementaryTransformation[] array) {
    ElementaryTransformationList res = EmptyconcElementaryTransformation.make();
    for(int i = array.length; i>0;) {
      res = ConsconcElementaryTransformation.make(array[--i], res);
    }
    return res;
  }

  /**
   * Prepends each head to a new list while walking forward. Example: a,b,c gives Cons(a,E), then
   * Cons(b,Cons(a,E)), then c,b,a. The walk stops at the first tail that is not Cons, so such a
   * tail is not carried into the result.
   */
  public ElementaryTransformationList reverse() {
      if(this instanceof ConsconcElementaryTransformation) {
        ElementaryTransformationList rev = EmptyconcElementaryTransformation.make();
        ElementaryTransformationList cur = this;
        while(cur instanceof ConsconcElementaryTransformation) {
          rev = ConsconcElementaryTransformation.make(cur.getHeadconcElementaryTransformation(),rev);
          cur = cur.getTailconcElementaryTransformation();
        }
        return rev;
      }

    // Empty is its own reverse.
    return this;
  }

  /**
   * Recursion rebuilds every Cons cell down to the end, so an append costs as much as the list is
   * long and leaves this list unchanged.
   */
  public ElementaryTransformationList append(ElementaryTransformation element) {
      if(this instanceof ConsconcElementaryTransformation) {
        ElementaryTransformationList tl = getTailconcElementaryTransformation();
        if (tl instanceof concElementaryTransformation) {
          return ConsconcElementaryTransformation.make(getHeadconcElementaryTransformation(), ((concElementaryTransformation)tl).append(element));
        }
        // A tail that is not a concElementaryTransformation is kept as a last element, and the new element goes
        // between it and this head.
        return ConsconcElementaryTransformation.make(getHeadconcElementaryTransformation(), ConsconcElementaryTransformation.make(element,tl));
      }

      // On Empty this yields the one-element list Cons(element, Empty).
      return ConsconcElementaryTransformation.make(element,this);
  }

  public void toStringBuilder(StringBuilder buffer) {
    // Example output: concElementaryTransformation(a,b); Empty prints
    // concElementaryTransformation().
    buffer.append("concElementaryTransformation(");
      if(this instanceof ConsconcElementaryTransformation) {
        ElementaryTransformationList cur = this;
        while(cur instanceof ConsconcElementaryTransformation) {
          ElementaryTransformation elem = cur.getHeadconcElementaryTransformation();
          cur = cur.getTailconcElementaryTransformation();
          elem.toStringBuilder(buffer);
          // A comma is written only when another Cons cell follows, so there is no trailing comma.
          if (cur instanceof ConsconcElementaryTransformation ) { buffer.append(","); }
        }
        // Prints a tail that is not a concElementaryTransformation after a comma so it stays visible.
        if (!(cur instanceof EmptyconcElementaryTransformation)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  public ATerm toATerm() {
    // Empty becomes the empty ATermList.
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcElementaryTransformation) {
        // tail.toATerm() recurses down the chain, building the nested ATermList from the end.
        ElementaryTransformationList tail = getTailconcElementaryTransformation();
          // The cast assumes the tail also converts to an ATermList, which holds for concElementaryTransformation
          // tails.
          res = atermFactory.makeList(getHeadconcElementaryTransformation().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  public static ElementaryTransformationList fromTerm(ATerm trm, ATermConverter atConv) {

    // The converter is applied before the shape test, and atConv is also passed to each element's
    // conversion.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      // Arguments are read from last to first and prepended, so they keep their order. This branch
      // has no catch, so an exception from an element's fromTerm propagates to the caller.
      if("concElementaryTransformation".equals(appl.getName())) {
        ElementaryTransformationList res = EmptyconcElementaryTransformation.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0;i--) {
          ElementaryTransformation elem = ElementaryTransformation.fromTerm(array[i],atConv);
          res = ConsconcElementaryTransformation.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      ElementaryTransformationList res = EmptyconcElementaryTransformation.make();
      try {
      // The loop prepends while walking forward, which builds the list reversed; the reverse() at
      // the end restores the order.
      while(!list.isEmpty()) {
        ElementaryTransformation elem = ElementaryTransformation.fromTerm(list.getFirst(),atConv);
        res = ConsconcElementaryTransformation.make(elem,res);
        list = list.getNext();
      }
      } catch (IllegalArgumentException e) {
        // An element that fails with IllegalArgumentException makes the whole list count as no
        // match.
        return null;
      }
      return res.reverse();
    }
    // null tells the sort-level fromTerm that this operator did not match.
    return null;
  }

  /**
   * An empty argument collection gives true.
   */
  public boolean containsAll(Collection c) {
    Iterator it = c.iterator();
    while (it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    ElementaryTransformationList cur = this;
    // A null argument is never contained, and equality is tested as o.equals(element).
    if (o == null) { return false; }
      if(cur instanceof ConsconcElementaryTransformation) {
        while(cur instanceof ConsconcElementaryTransformation) {
          if(o.equals(cur.getHeadconcElementaryTransformation())) {
            return true;
          }
          cur = cur.getTailconcElementaryTransformation();
        }
        if (!(cur instanceof EmptyconcElementaryTransformation) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcElementaryTransformation();
  }

  /**
   * The iterator keeps its own cursor, so several iterators over one list are independent.
   */
  public Iterator<ElementaryTransformation> iterator() {
    return new Iterator<ElementaryTransformation>() {
      ElementaryTransformationList list = concElementaryTransformation.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyconcElementaryTransformation());
      }
      public ElementaryTransformation next() {
        if (list.isEmptyconcElementaryTransformation()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcElementaryTransformation()) {
          ElementaryTransformation head = list.getHeadconcElementaryTransformation();
          list = list.getTailconcElementaryTransformation();
          return head;
        } else {
          // An odd final tail is returned as the last element, and the cursor becomes null so that
          // hasNext then answers false.
          Object res = list;
          list = null;
          return (ElementaryTransformation) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * Every mutator below throws, because the list is immutable; use getCollection for an add and
   * clear that work.
   */
  public boolean add(ElementaryTransformation o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends ElementaryTransformation> c) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean remove(Object o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public void clear() {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean removeAll(Collection c) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean retainAll(Collection c) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  /**
   * Delegates to length(), so it costs one recursive walk per call.
   */
  public int size() {
    return length();
  }
  public Object[] toArray() {
    // The array is sized by length(); an odd final tail goes in the last slot, which length()
    // counted.
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcElementaryTransformation) {
        ElementaryTransformationList cur = this;
        while(cur instanceof ConsconcElementaryTransformation) {
          ElementaryTransformation elem = cur.getHeadconcElementaryTransformation();
          array[i] = elem;
          cur = cur.getTailconcElementaryTransformation();
          i++;
        }
        if (!(cur instanceof EmptyconcElementaryTransformation)) { array[i] = cur; }
      }

    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    // Follows the Collection.toArray(T[]) contract. A too-small array is replaced by a new one of
    // the same component type. A larger one gets null just after the elements; example: length 5
    // with 3 elements sets array[3] = null.
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcElementaryTransformation) {
        ElementaryTransformationList cur = this;
        while(cur instanceof ConsconcElementaryTransformation) {
          ElementaryTransformation elem = cur.getHeadconcElementaryTransformation();
          array[i] = (T)elem;
          cur = cur.getTailconcElementaryTransformation();
          i++;
        }
        if (!(cur instanceof EmptyconcElementaryTransformation)) { array[i] = (T)cur; }
      }

    return array;
  }
  /**
   * Each call creates a new wrapper over this list.
   */
  public Collection<ElementaryTransformation> getCollection() {
    return new CollectionconcElementaryTransformation(this);
  }
  public Collection<ElementaryTransformation> getCollectionconcElementaryTransformation() {
    return new CollectionconcElementaryTransformation(this);
  }

  /**
   * A mutable view whose reads go to the list it currently holds; add and clear swap that
   * reference for a new list.
   */
  private static class CollectionconcElementaryTransformation implements Collection<ElementaryTransformation> {
    private concElementaryTransformation list;
    public concElementaryTransformation getElementaryTransformationList() { return list; }

    public CollectionconcElementaryTransformation(concElementaryTransformation list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends ElementaryTransformation> c) {
      // Since add always returns true, the result is true exactly when c has at least one element.
      boolean modified = false;
      Iterator<? extends ElementaryTransformation> it = c.iterator();
      while (it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getElementaryTransformationList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getElementaryTransformationList().containsAll(c);
    }

    /**
     * Compares the held list, not the wrapper, with o.
     */
    public boolean equals(Object o) {
      return getElementaryTransformationList().equals(o);
    }

    public int hashCode() {
      return getElementaryTransformationList().hashCode();
    }

    public java.util.Iterator<ElementaryTransformation> iterator() {
      return getElementaryTransformationList().iterator();
    }

    public int size() {
      return getElementaryTransformationList().size();
    }

    public Object[] toArray() {
      return getElementaryTransformationList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getElementaryTransformationList().toArray(array);
    }

    public boolean add(ElementaryTransformation o) {
      // Prepends. Example: adding x then y to L gives Cons(y, Cons(x, L)), which iterates as y, x,
      // then L's elements.
      list = ConsconcElementaryTransformation.make(o, list);
      return true;
    }

    public void clear() {
      // Only the wrapper's reference changes; the list it held before is not modified.
      list = EmptyconcElementaryTransformation.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcElementaryTransformation();
    }

    public boolean remove(Object o) {
      // remove, removeAll and retainAll are not supported by the wrapper and throw.
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }

    public boolean removeAll(java.util.Collection<?> c) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }

    public boolean retainAll(java.util.Collection<?> c) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }
  }
}
