/*
 * Supplies the list operations shared by the empty and cons forms of concTomTerm: length, reverse,
 * append, printing, ATerm conversion and a java.util.Collection view. Each operation walks the
 * cons chain by testing instanceof ConsconcTomTerm and reading head and tail, and treats a final
 * tail that is neither cons nor empty as one more element. The list's own mutating Collection
 * methods throw. getCollection instead returns a separate wrapper whose add and clear replace the
 * wrapped list with a new one.
 */
package tom.engine.adt.tomterm.types.tomlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomterm.types.TomList;
import tom.library.utils.ATermConverter;

public abstract class concTomTerm extends TomList implements Collection<TomTerm> {
  /**
   * Counts cons cells recursively; a tail of some other TomList kind counts as one element, so a
   * cons over such a tail gives 2.
   */
  public int length() {
      if(this instanceof ConsconcTomTerm) {
        TomList tl = getTailconcTomTerm();
        if (tl instanceof concTomTerm) {
          return 1+((concTomTerm)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * Walks backwards so that each make prepends: {x, y} gives Cons(y, Empty), then Cons(x, Cons(y,
   * Empty)); an empty array yields the empty list.
   */
  public static TomList fromArray(TomTerm[] array) {
    TomList res = EmptyconcTomTerm.make();
    for(int i = array.length; i>0;) {
      res = ConsconcTomTerm.make(array[--i], res);
    }
    return res;
  }

  /**
   * Prepends each head to an accumulator that starts empty, so a, b, c becomes c, b, a; a list
   * that is not a cons returns itself.
   */
  public TomList reverse() {
      if(this instanceof ConsconcTomTerm) {
        TomList rev = EmptyconcTomTerm.make();
        TomList cur = this;
        while(cur instanceof ConsconcTomTerm) {
          rev = ConsconcTomTerm.make(cur.getHeadconcTomTerm(),rev);
          cur = cur.getTailconcTomTerm();
        }
        return rev;
      }

    return this;
  }

  /**
   * Rebuilds each cons cell on the way down because terms are immutable; the element goes before a
   * non-list tail, or becomes the only element of an empty list.
   */
  public TomList append(TomTerm element) {
      if(this instanceof ConsconcTomTerm) {
        TomList tl = getTailconcTomTerm();
        if (tl instanceof concTomTerm) {
          return ConsconcTomTerm.make(getHeadconcTomTerm(), ((concTomTerm)tl).append(element));
        }
        return ConsconcTomTerm.make(getHeadconcTomTerm(), ConsconcTomTerm.make(element,tl));
      }

      return ConsconcTomTerm.make(element,this);
  }

  /**
   * Prints concTomTerm(e1,e2,...) with commas only between elements; a chain that ends in
   * something other than the empty list gets that tail after one more comma.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concTomTerm(");
      if(this instanceof ConsconcTomTerm) {
        TomList cur = this;
        while(cur instanceof ConsconcTomTerm) {
          TomTerm elem = cur.getHeadconcTomTerm();
          cur = cur.getTailconcTomTerm();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsconcTomTerm ) { buffer.append(","); }
        }
        if (!(cur instanceof EmptyconcTomTerm)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  /**
   * The empty list becomes the empty ATerm list, and a cons pushes its head's ATerm onto its
   * tail's ATerm, which recursion turns into the full list.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcTomTerm) {
        TomList tail = getTailconcTomTerm();
          res = atermFactory.makeList(getHeadconcTomTerm().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  /**
   * Reads either an application named concTomTerm whose arguments are the elements, or a plain
   * ATerm list; arguments are read right to left so that prepending keeps their order.
   */
  public static TomList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("concTomTerm".equals(appl.getName())) {
        TomList res = EmptyconcTomTerm.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0;i--) {
          TomTerm elem = TomTerm.fromTerm(array[i],atConv);
          res = ConsconcTomTerm.make(elem,res);
        }
        return res;
      }
    }
    // A list is read front to back, which prepends in reverse order, so the result is reversed
    // once at the end; an IllegalArgumentException while reading makes the whole result null.
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      TomList res = EmptyconcTomTerm.make();
      try {
      while(!list.isEmpty()) {
        TomTerm elem = TomTerm.fromTerm(list.getFirst(),atConv);
        res = ConsconcTomTerm.make(elem,res);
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
    Iterator it = c.iterator();
    while (it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  /**
   * null is never contained; otherwise each head is tested with o.equals, and so is a trailing
   * tail that is neither cons nor empty.
   */
  public boolean contains(Object o) {
    TomList cur = this;
    if (o == null) { return false; }
      if(cur instanceof ConsconcTomTerm) {
        while(cur instanceof ConsconcTomTerm) {
          if(o.equals(cur.getHeadconcTomTerm())) {
            return true;
          }
          cur = cur.getTailconcTomTerm();
        }
        if (!(cur instanceof EmptyconcTomTerm) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcTomTerm();
  }

  /**
   * Walks the chain without copying it; after a trailing non-cons tail is returned, list becomes
   * null, which ends hasNext.
   */
  public Iterator<TomTerm> iterator() {
    return new Iterator<TomTerm>() {
      TomList list = concTomTerm.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyconcTomTerm());
      }
      public TomTerm next() {
        if (list.isEmptyconcTomTerm()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcTomTerm()) {
          TomTerm head = list.getHeadconcTomTerm();
          list = list.getTailconcTomTerm();
          return head;
        } else {
          Object res = list;
          list = null;
          return (TomTerm) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * The list itself is immutable, so each mutating Collection method throws
   * UnsupportedOperationException.
   */
  public boolean add(TomTerm o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends TomTerm> c) {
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
  public int size() {
    return length();
  }
  public Object[] toArray() {
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcTomTerm) {
        TomList cur = this;
        while(cur instanceof ConsconcTomTerm) {
          TomTerm elem = cur.getHeadconcTomTerm();
          array[i] = elem;
          cur = cur.getTailconcTomTerm();
          i++;
        }
        if (!(cur instanceof EmptyconcTomTerm)) { array[i] = cur; }
      }

    return array;
  }
  /**
   * Follows the Collection contract: an array that is too small is replaced by a new one of the
   * same component type, and a larger one gets null just after the last element.
   */
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcTomTerm) {
        TomList cur = this;
        while(cur instanceof ConsconcTomTerm) {
          TomTerm elem = cur.getHeadconcTomTerm();
          array[i] = (T)elem;
          cur = cur.getTailconcTomTerm();
          i++;
        }
        if (!(cur instanceof EmptyconcTomTerm)) { array[i] = (T)cur; }
      }

    return array;
  }
  public Collection<TomTerm> getCollection() {
    return new CollectionconcTomTerm(this);
  }
  public Collection<TomTerm> getCollectionconcTomTerm() {
    return new CollectionconcTomTerm(this);
  }

  /**
   * Mutable holder around an immutable list: add prepends, so adding x and then y to an empty list
   * gives concTomTerm(y,x), and clear swaps in the empty list; reads delegate to the current list.
   */
  private static class CollectionconcTomTerm implements Collection<TomTerm> {
    private concTomTerm list;
    public concTomTerm getTomList() { return list; }

    public CollectionconcTomTerm(concTomTerm list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends TomTerm> c) {
      boolean modified = false;
      Iterator<? extends TomTerm> it = c.iterator();
      while (it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getTomList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getTomList().containsAll(c);
    }

    public boolean equals(Object o) {
      return getTomList().equals(o);
    }

    public int hashCode() {
      return getTomList().hashCode();
    }

    public java.util.Iterator<TomTerm> iterator() {
      return getTomList().iterator();
    }

    public int size() {
      return getTomList().size();
    }

    public Object[] toArray() {
      return getTomList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getTomList().toArray(array);
    }

    public boolean add(TomTerm o) {
      list = ConsconcTomTerm.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyconcTomTerm.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcTomTerm();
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
