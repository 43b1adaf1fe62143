/*
 * Holds the list operations shared by ConsconcTomSymbol and EmptyconcTomSymbol, choosing the case
 * with instanceof ConsconcTomSymbol tests. The walking methods follow getTailconcTomSymbol while
 * the current node is a cons; length, contains, toArray and the iterator count a final tail that
 * is neither a cons nor EmptyconcTomSymbol as one last element. The class is a read-only
 * java.util.Collection whose mutators throw, while getCollection wraps the list in a holder whose
 * add and clear swap in new lists. fromArray and fromTerm build lists back to front with make;
 * toATerm yields a nested ATerm list.
 */
package tom.engine.adt.tomsignature.types.tomsymbollist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.engine.adt.tomsignature.types.TomSymbolList;
import tom.library.utils.ATermConverter;

public abstract class concTomSymbol extends TomSymbolList implements Collection<TomSymbol> {

  public int length() {
      // A tail that is not a concTomSymbol counts as one extra element, so a cons with such a tail
      // has length 2.
      if(this instanceof ConsconcTomSymbol) {
        // Each cons adds one: Cons(a, Cons(b, Empty)) gives 1 + (1 + 0) = 2; recursion depth
        // equals the length.
        TomSymbolList tl = getTailconcTomSymbol();
        if (tl instanceof concTomSymbol) {
          return 1+((concTomSymbol)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  public static TomSymbolList fromArray(TomSymbol[] array) {
    TomSymbolList res = EmptyconcTomSymbol.make();
    // Walks from the last index so order is kept: [a, b] first makes Cons(b, Empty), then Cons(a,
    // Cons(b, Empty)); an empty array yields the empty list.
    for(int i = array.length; i>0;) {
      res = ConsconcTomSymbol.make(array[--i], res);
    }
    return res;
  }

  public TomSymbolList reverse() {
      if(this instanceof ConsconcTomSymbol) {
        TomSymbolList rev = EmptyconcTomSymbol.make();
        TomSymbolList cur = this;
        // Prepends each head onto an accumulator, so [a, b, c] becomes [c, b, a] without
        // recursion.
        while(cur instanceof ConsconcTomSymbol) {
          rev = ConsconcTomSymbol.make(cur.getHeadconcTomSymbol(),rev);
          cur = cur.getTailconcTomSymbol();
        }
        return rev;
      }

    return this;
  }

  public TomSymbolList append(TomSymbol element) {
      if(this instanceof ConsconcTomSymbol) {
        TomSymbolList tl = getTailconcTomSymbol();
        if (tl instanceof concTomSymbol) {
          // Rebuilds every cell down to the end, one new cell per element; the original list is
          // unchanged.
          return ConsconcTomSymbol.make(getHeadconcTomSymbol(), ((concTomSymbol)tl).append(element));
        }
        // A tail that is not a concTomSymbol is kept as a last element, and the new element goes
        // between it and this head.
        return ConsconcTomSymbol.make(getHeadconcTomSymbol(), ConsconcTomSymbol.make(element,tl));
      }

      // On the empty list this yields a one-element list with this as its tail.
      return ConsconcTomSymbol.make(element,this);
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concTomSymbol(");
      if(this instanceof ConsconcTomSymbol) {
        TomSymbolList cur = this;
        while(cur instanceof ConsconcTomSymbol) {
          TomSymbol elem = cur.getHeadconcTomSymbol();
          cur = cur.getTailconcTomSymbol();
          elem.toStringBuilder(buffer);
          // Commas go only between elements, so [a, b] prints concTomSymbol(a,b) and the empty
          // list prints concTomSymbol().
          if (cur instanceof ConsconcTomSymbol ) { buffer.append(","); }
        }
        // Prints a tail that is not a concTomSymbol after a comma so it stays visible.
        if (!(cur instanceof EmptyconcTomSymbol)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcTomSymbol) {
        TomSymbolList tail = getTailconcTomSymbol();
          // The cast assumes the tail also converts to an ATermList, which holds for concTomSymbol
          // tails.
          res = atermFactory.makeList(getHeadconcTomSymbol().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  public static TomSymbolList fromTerm(ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("concTomSymbol".equals(appl.getName())) {
        TomSymbolList res = EmptyconcTomSymbol.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks arguments from last to first so each prepend keeps the original order.
        for(int i = array.length-1; i>=0;i--) {
          TomSymbol elem = TomSymbol.fromTerm(array[i],atConv);
          res = ConsconcTomSymbol.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      TomSymbolList res = EmptyconcTomSymbol.make();
      try {
      // Prepends while reading the ATerm list, then one reverse at the end restores order.
      while(!list.isEmpty()) {
        TomSymbol elem = TomSymbol.fromTerm(list.getFirst(),atConv);
        res = ConsconcTomSymbol.make(elem,res);
        list = list.getNext();
      }
      } catch (IllegalArgumentException e) {
        // An IllegalArgumentException while converting any element makes the whole conversion
        // yield null.
        return null;
      }
      return res.reverse();
    }
    return null;
  }

  public boolean containsAll(Collection c) {
    // An empty c gives true; the walk stops at the first element not contained.
    Iterator it = c.iterator();
    while (it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    TomSymbolList cur = this;
    // null is never contained and is rejected before the walk.
    if (o == null) { return false; }
      if(cur instanceof ConsconcTomSymbol) {
        while(cur instanceof ConsconcTomSymbol) {
          // The argument's equals decides the match, not the element's.
          if(o.equals(cur.getHeadconcTomSymbol())) {
            return true;
          }
          cur = cur.getTailconcTomSymbol();
        }
        if (!(cur instanceof EmptyconcTomSymbol) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcTomSymbol();
  }

  public Iterator<TomSymbol> iterator() {
    return new Iterator<TomSymbol>() {
      TomSymbolList list = concTomSymbol.this;
      public boolean hasNext() {
        // list becomes null after a non-list tail has been returned, which ends iteration.
        return (list != null) && (!list.isEmptyconcTomSymbol());
      }
      public TomSymbol next() {
        if (list.isEmptyconcTomSymbol()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcTomSymbol()) {
          TomSymbol head = list.getHeadconcTomSymbol();
          list = list.getTailconcTomSymbol();
          return head;
        } else {
          // A tail that is neither cons nor empty is returned, cast to TomSymbol, as the last
          // element.
          Object res = list;
          list = null;
          return (TomSymbol) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  public boolean add(TomSymbol o) {
    // Every mutator of this Collection throws, since list terms never change.
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends TomSymbol> c) {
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
    // Computed by walking the list each call, so it costs time linear in the length.
    return length();
  }
  public Object[] toArray() {
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcTomSymbol) {
        TomSymbolList cur = this;
        while(cur instanceof ConsconcTomSymbol) {
          TomSymbol elem = cur.getHeadconcTomSymbol();
          array[i] = elem;
          cur = cur.getTailconcTomSymbol();
          i++;
        }
        // length counted this tail as one element, so index i still fits the array.
        if (!(cur instanceof EmptyconcTomSymbol)) { array[i] = cur; }
      }

    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    // Follows the Collection contract: a too-small array is replaced by a new one of the same
    // component type, and a larger one gets null just past the last element.
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcTomSymbol) {
        TomSymbolList cur = this;
        while(cur instanceof ConsconcTomSymbol) {
          TomSymbol elem = cur.getHeadconcTomSymbol();
          array[i] = (T)elem;
          cur = cur.getTailconcTomSymbol();
          i++;
        }
        if (!(cur instanceof EmptyconcTomSymbol)) { array[i] = (T)cur; }
      }

    return array;
  }
  public Collection<TomSymbol> getCollection() {
    return new CollectionconcTomSymbol(this);
  }
  public Collection<TomSymbol> getCollectionconcTomSymbol() {
    return new CollectionconcTomSymbol(this);
  }

  /**
   * Holds a list reference; add and clear replace the reference, and the other methods delegate to
   * the current list.
   */
  private static class CollectionconcTomSymbol implements Collection<TomSymbol> {
    private concTomSymbol list;
    public concTomSymbol getTomSymbolList() { return list; }

    public CollectionconcTomSymbol(concTomSymbol list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends TomSymbol> c) {
      boolean modified = false;
      Iterator<? extends TomSymbol> it = c.iterator();
      while (it.hasNext()) {
        // add runs before the || test, so every element is added even once modified is true.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getTomSymbolList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getTomSymbolList().containsAll(c);
    }

    public boolean equals(Object o) {
      // Equality and hashing are those of the held list, so the hash is its cached hash.
      return getTomSymbolList().equals(o);
    }

    public int hashCode() {
      return getTomSymbolList().hashCode();
    }

    public java.util.Iterator<TomSymbol> iterator() {
      return getTomSymbolList().iterator();
    }

    public int size() {
      return getTomSymbolList().size();
    }

    public Object[] toArray() {
      return getTomSymbolList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getTomSymbolList().toArray(array);
    }

    public boolean add(TomSymbol o) {
      // Prepends, so adding a then b to an empty holder gives concTomSymbol(b,a).
      list = ConsconcTomSymbol.make(o, list);
      return true;
    }

    public void clear() {
      // Resets the holder to the empty list; lists built before are unchanged.
      list = EmptyconcTomSymbol.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcTomSymbol();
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
