/*
 * Immutable list operations for the concTomVisit sort. A list is a chain of ConsconcTomVisit cells
 * that ends in the EmptyconcTomVisit singleton, or sometimes in another TomVisitList that several
 * methods treat as one extra last element. Length, reversal, append, printing, ATerm output and
 * the read-only Collection methods all walk that chain; the Collection mutators throw.
 * getCollection hands out a separate wrapper that can grow by prepending. fromTerm accepts either
 * an application named concTomVisit or a plain ATerm list.
 */
package tom.engine.adt.tomsignature.types.tomvisitlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomsignature.types.TomVisit;
import tom.engine.adt.tomsignature.types.TomVisitList;
import tom.library.utils.ATermConverter;

public abstract class concTomVisit extends TomVisitList implements Collection<TomVisit> {

  /**
   * Recursive, one call per cons cell, so very long lists use deep stacks; for
   * Cons(a,Cons(b,Empty)) the result is 1+1+0 = 2, and Empty gives 0.
   */
  public int length() {
      // A tail that is not a concTomVisit counts as one extra element, so a cons with such a tail
      // has length 2.
      if(this instanceof ConsconcTomVisit) {
        TomVisitList tl = getTailconcTomVisit();
        if (tl instanceof concTomVisit) {
          return 1+((concTomVisit)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * Walks the array from its end and prepends, so order is kept: {x, y} becomes Cons(x, Cons(y,
   * Empty)), and an empty array gives the Empty singleton.
   */
  public static TomVisitList fromArray(TomVisit[] array) {
    TomVisitList res = EmptyconcTomVisit.make();
    for(int i = array.length; i>0;) {
      res = ConsconcTomVisit.make(array[--i], res);
    }
    return res;
  }

  /**
   * Prepends each cons head onto a new list, so Cons(a,Cons(b,Empty)) becomes
   * Cons(b,Cons(a,Empty)); only cons heads are copied, and Empty returns itself.
   */
  public TomVisitList reverse() {
      if(this instanceof ConsconcTomVisit) {
        TomVisitList rev = EmptyconcTomVisit.make();
        TomVisitList cur = this;
        while(cur instanceof ConsconcTomVisit) {
          rev = ConsconcTomVisit.make(cur.getHeadconcTomVisit(),rev);
          cur = cur.getTailconcTomVisit();
        }
        return rev;
      }

    return this;
  }

  /**
   * Rebuilds every cons cell on the way down because terms are immutable, so appending costs one
   * new cell per existing element; on Empty it gives Cons(element, Empty).
   */
  public TomVisitList append(TomVisit element) {
      if(this instanceof ConsconcTomVisit) {
        TomVisitList tl = getTailconcTomVisit();
        if (tl instanceof concTomVisit) {
          return ConsconcTomVisit.make(getHeadconcTomVisit(), ((concTomVisit)tl).append(element));
        }
        // A tail that is not a concTomVisit is kept as a last element, and the new element goes
        // between it and this head.
        return ConsconcTomVisit.make(getHeadconcTomVisit(), ConsconcTomVisit.make(element,tl));
      }

      return ConsconcTomVisit.make(element,this);
  }

  /**
   * Writes the elements comma-separated inside concTomVisit(...); Cons(a,Cons(b,Empty)) prints as
   * concTomVisit(a,b) and Empty prints as concTomVisit().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concTomVisit(");
      if(this instanceof ConsconcTomVisit) {
        TomVisitList cur = this;
        while(cur instanceof ConsconcTomVisit) {
          TomVisit elem = cur.getHeadconcTomVisit();
          cur = cur.getTailconcTomVisit();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsconcTomVisit ) { buffer.append(","); }
        }
        // Prints a tail that is not a concTomVisit after a comma so it stays visible.
        if (!(cur instanceof EmptyconcTomVisit)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  /**
   * Recurses through tail.toATerm, so the result is a plain ATerm list rather than an application
   * named concTomVisit; Empty gives the empty ATerm list.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcTomVisit) {
        TomVisitList tail = getTailconcTomVisit();
          // The cast assumes the tail also converts to an ATermList, which holds for concTomVisit
          // tails.
          res = atermFactory.makeList(getHeadconcTomVisit().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  public static TomVisitList fromTerm(ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("concTomVisit".equals(appl.getName())) {
        TomVisitList res = EmptyconcTomVisit.make();
        ATerm[] array = appl.getArgumentArray();
        // Arguments are read from last to first and prepended, so concTomVisit(a,b) yields
        // Cons(a,Cons(b,Empty)) in the same order.
        for(int i = array.length-1; i>=0;i--) {
          TomVisit elem = TomVisit.fromTerm(array[i],atConv);
          res = ConsconcTomVisit.make(elem,res);
        }
        return res;
      }
    }
    // The list form is read front to back and prepended, which builds it reversed; the reverse at
    // the end restores the order.
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      TomVisitList res = EmptyconcTomVisit.make();
      try {
      while(!list.isEmpty()) {
        TomVisit elem = TomVisit.fromTerm(list.getFirst(),atConv);
        res = ConsconcTomVisit.make(elem,res);
        list = list.getNext();
      }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    // Any other ATerm shape yields null, so callers must check the result.
    return null;
  }

  /**
   * Stops at the first element not found; an empty collection gives true.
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

  /**
   * Compares with o.equals on each head, then on a final tail that is neither cons nor Empty; a
   * null o always gives false.
   */
  public boolean contains(Object o) {
    TomVisitList cur = this;
    if (o == null) { return false; }
      if(cur instanceof ConsconcTomVisit) {
        while(cur instanceof ConsconcTomVisit) {
          if(o.equals(cur.getHeadconcTomVisit())) {
            return true;
          }
          cur = cur.getTailconcTomVisit();
        }
        if (!(cur instanceof EmptyconcTomVisit) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcTomVisit();
  }

  /**
   * The cursor starts at this list; a final tail that is neither cons nor Empty is returned once
   * as the last element, and the cursor is then set to null so hasNext turns false.
   */
  public Iterator<TomVisit> iterator() {
    return new Iterator<TomVisit>() {
      TomVisitList list = concTomVisit.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyconcTomVisit());
      }
      public TomVisit next() {
        if (list.isEmptyconcTomVisit()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcTomVisit()) {
          TomVisit head = list.getHeadconcTomVisit();
          list = list.getTailconcTomVisit();
          return head;
        } else {
          Object res = list;
          list = null;
          return (TomVisit) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * The list is an immutable shared term, so every in-place mutator here throws.
   */
  public boolean add(TomVisit o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends TomVisit> c) {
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
   * Delegates to length, so size walks the whole chain each call.
   */
  public int size() {
    return length();
  }
  public Object[] toArray() {
    // length counts a final tail that is neither cons nor Empty as one more element, so the array
    // keeps a slot for it at index i after the loop.
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcTomVisit) {
        TomVisitList cur = this;
        while(cur instanceof ConsconcTomVisit) {
          TomVisit elem = cur.getHeadconcTomVisit();
          array[i] = elem;
          cur = cur.getTailconcTomVisit();
          i++;
        }
        if (!(cur instanceof EmptyconcTomVisit)) { array[i] = cur; }
      }

    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    // A too-small array is replaced by a new one of the same component type; a larger one gets
    // null just after the last element, as the Collection contract asks.
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcTomVisit) {
        TomVisitList cur = this;
        while(cur instanceof ConsconcTomVisit) {
          TomVisit elem = cur.getHeadconcTomVisit();
          array[i] = (T)elem;
          cur = cur.getTailconcTomVisit();
          i++;
        }
        if (!(cur instanceof EmptyconcTomVisit)) { array[i] = (T)cur; }
      }

    return array;
  }
  /**
   * Both methods return a fresh wrapper; adding to it changes only the wrapper's own reference,
   * never this list.
   */
  public Collection<TomVisit> getCollection() {
    return new CollectionconcTomVisit(this);
  }
  public Collection<TomVisit> getCollectionconcTomVisit() {
    return new CollectionconcTomVisit(this);
  }

  /**
   * Wrapper whose list field is replaced by add and clear. add prepends, so addAll of [x, y] onto
   * L leaves Cons(y, Cons(x, L)), and addAll reports true whenever the input is non-empty.
   */
  private static class CollectionconcTomVisit implements Collection<TomVisit> {
    private concTomVisit list;
    public concTomVisit getTomVisitList() { return list; }

    public CollectionconcTomVisit(concTomVisit list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends TomVisit> c) {
      boolean modified = false;
      Iterator<? extends TomVisit> it = c.iterator();
      while (it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getTomVisitList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getTomVisitList().containsAll(c);
    }

    /**
     * Equality and hash code are those of the list the wrapper currently holds.
     */
    public boolean equals(Object o) {
      return getTomVisitList().equals(o);
    }

    public int hashCode() {
      return getTomVisitList().hashCode();
    }

    public java.util.Iterator<TomVisit> iterator() {
      return getTomVisitList().iterator();
    }

    public int size() {
      return getTomVisitList().size();
    }

    public Object[] toArray() {
      return getTomVisitList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getTomVisitList().toArray(array);
    }

    public boolean add(TomVisit o) {
      list = ConsconcTomVisit.make(o, list);
      return true;
    }

    public void clear() {
      // Clearing swaps in the Empty singleton; the list the wrapper held before is left as it was.
      list = EmptyconcTomVisit.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcTomVisit();
    }

    public boolean remove(Object o) {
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
