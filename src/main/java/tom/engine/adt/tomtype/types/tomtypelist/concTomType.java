/*
 * Implements the operations common to every list value of the concTomType sort, as a Collection
 * over immutable cons cells. Traversals follow ConsconcTomType cells by head and tail until they
 * reach EmptyconcTomType. A tail that is not itself a list is handled as one last element by
 * length, toArray, contains, toStringBuilder and the iterator alike. Mutating Collection methods
 * throw. New lists come from fromArray, append, reverse and fromTerm, and getCollection offers a
 * separate view that grows by prepending.
 */
package tom.engine.adt.tomtype.types.tomtypelist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomtype.types.TomType;
import tom.engine.adt.tomtype.types.TomTypeList;
import tom.library.utils.ATermConverter;

public abstract class concTomType extends TomTypeList implements Collection<TomType> {
  /**
   * Recursive, one call per cell. A tail that is not a concTomType counts as one element, so a
   * cell holding a and such a tail has length 2; the empty list has length 0.
   */
  public int length() {
      if(this instanceof ConsconcTomType) {
        TomTypeList tl = getTailconcTomType();
        if (tl instanceof concTomType) {
          return 1+((concTomType)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * Walks the array from its end so that prepending keeps the original order. For {a,b} it builds
   * Cons(b,Empty), then Cons(a,Cons(b,Empty)). An empty array gives the empty list.
   */
  public static TomTypeList fromArray(TomType[] array) {
    TomTypeList res = EmptyconcTomType.make();
    for(int i = array.length; i>0;) {
      res = ConsconcTomType.make(array[--i], res);
    }
    return res;
  }

  /**
   * Prepends each head in turn, so Cons(a,Cons(b,Empty)) becomes Cons(b,Cons(a,Empty)). The empty
   * list returns itself.
   */
  public TomTypeList reverse() {
      if(this instanceof ConsconcTomType) {
        TomTypeList rev = EmptyconcTomType.make();
        TomTypeList cur = this;
        while(cur instanceof ConsconcTomType) {
          rev = ConsconcTomType.make(cur.getHeadconcTomType(),rev);
          cur = cur.getTailconcTomType();
        }
        return rev;
      }

    return this;
  }

  /**
   * Rebuilds every cell on the way down, because cells are immutable, so the cost is linear in the
   * length. Appending c to [a,b] yields Cons(a,Cons(b,Cons(c,Empty))). A non-list tail stays after
   * the new element.
   */
  public TomTypeList append(TomType element) {
      if(this instanceof ConsconcTomType) {
        TomTypeList tl = getTailconcTomType();
        if (tl instanceof concTomType) {
          return ConsconcTomType.make(getHeadconcTomType(), ((concTomType)tl).append(element));
        }
        return ConsconcTomType.make(getHeadconcTomType(), ConsconcTomType.make(element,tl));
      }

      return ConsconcTomType.make(element,this);
  }

  /**
   * Prints concTomType(a,b), with commas only between elements, and prints the empty list as
   * concTomType(). A non-list tail is printed after one more comma.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concTomType(");
      if(this instanceof ConsconcTomType) {
        TomTypeList cur = this;
        while(cur instanceof ConsconcTomType) {
          TomType elem = cur.getHeadconcTomType();
          cur = cur.getTailconcTomType();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsconcTomType ) { buffer.append(","); }
        }
        if (!(cur instanceof EmptyconcTomType)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  /**
   * Maps the cells onto a native ATerm list by converting head and tail recursively; the empty
   * list becomes the empty ATerm list.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcTomType) {
        TomTypeList tail = getTailconcTomType();
          res = atermFactory.makeList(getHeadconcTomType().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  /**
   * After the converter runs, accepts two encodings: an application named concTomType whose
   * arguments are the elements, and a native ATerm list. Both keep the source order; any other
   * term gives null.
   */
  public static TomTypeList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("concTomType".equals(appl.getName())) {
        TomTypeList res = EmptyconcTomType.make();
        ATerm[] array = appl.getArgumentArray();
        // Arguments are read from last to first so that prepending leaves them in order.
        for(int i = array.length-1; i>=0;i--) {
          TomType elem = TomType.fromTerm(array[i],atConv);
          res = ConsconcTomType.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      TomTypeList res = EmptyconcTomType.make();
      // If TomType.fromTerm rejects any element with IllegalArgumentException, the whole list
      // decodes to null.
      try {
      while(!list.isEmpty()) {
        TomType elem = TomType.fromTerm(list.getFirst(),atConv);
        res = ConsconcTomType.make(elem,res);
        list = list.getNext();
      }
      } catch (IllegalArgumentException e) {
        return null;
      }
      // Elements were prepended while walking forward, so one reverse restores the source order.
      return res.reverse();
    }
    return null;
  }

  /**
   * Stops at the first element not found; an empty argument collection gives true.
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
   * Calls o.equals on each head and on a final non-list tail; null is never contained.
   */
  public boolean contains(Object o) {
    TomTypeList cur = this;
    if (o == null) { return false; }
      if(cur instanceof ConsconcTomType) {
        while(cur instanceof ConsconcTomType) {
          if(o.equals(cur.getHeadconcTomType())) {
            return true;
          }
          cur = cur.getTailconcTomType();
        }
        if (!(cur instanceof EmptyconcTomType) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcTomType();
  }

  /**
   * After a non-list tail is returned, list becomes null so hasNext reports false. On an ordinary
   * list, next at the end throws NoSuchElementException.
   */
  public Iterator<TomType> iterator() {
    return new Iterator<TomType>() {
      TomTypeList list = concTomType.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyconcTomType());
      }
      public TomType next() {
        if (list.isEmptyconcTomType()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcTomType()) {
          TomType head = list.getHeadconcTomType();
          list = list.getTailconcTomType();
          return head;
        } else {
          Object res = list;
          list = null;
          return (TomType) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  public boolean add(TomType o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends TomType> c) {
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
   * Same count as length, so a non-list tail counts as one element.
   */
  public int size() {
    return length();
  }
  public Object[] toArray() {
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcTomType) {
        TomTypeList cur = this;
        while(cur instanceof ConsconcTomType) {
          TomType elem = cur.getHeadconcTomType();
          array[i] = elem;
          cur = cur.getTailconcTomType();
          i++;
        }
        if (!(cur instanceof EmptyconcTomType)) { array[i] = cur; }
      }

    return array;
  }
  /**
   * Follows the Collection contract. A too-small array is replaced by a new one of the same
   * component type and length size. A larger array gets null right after the last element; for
   * example, a five-slot array with a two-element list gets null at index 2.
   */
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcTomType) {
        TomTypeList cur = this;
        while(cur instanceof ConsconcTomType) {
          TomType elem = cur.getHeadconcTomType();
          array[i] = (T)elem;
          cur = cur.getTailconcTomType();
          i++;
        }
        if (!(cur instanceof EmptyconcTomType)) { array[i] = (T)cur; }
      }

    return array;
  }
  /**
   * Both methods return a new mutable view starting at this list; the list itself is never
   * changed.
   */
  public Collection<TomType> getCollection() {
    return new CollectionconcTomType(this);
  }
  public Collection<TomType> getCollectionconcTomType() {
    return new CollectionconcTomType(this);
  }

  /**
   * Mutable wrapper holding a current list that add and clear replace. Every query delegates to
   * whichever list it holds at that moment.
   */
  private static class CollectionconcTomType implements Collection<TomType> {
    private concTomType list;
    public concTomType getTomTypeList() { return list; }

    public CollectionconcTomType(concTomType list) {
      this.list = list;
    }

    /**
     * Returns true whenever c has any element, since add always does. Because add prepends, adding
     * [x,y] to a view of [a] leaves [y,x,a].
     */
    public boolean addAll(Collection<? extends TomType> c) {
      boolean modified = false;
      Iterator<? extends TomType> it = c.iterator();
      while (it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getTomTypeList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getTomTypeList().containsAll(c);
    }

    /**
     * Equality and hash come from the held list, so the view compares to other objects exactly as
     * that list would.
     */
    public boolean equals(Object o) {
      return getTomTypeList().equals(o);
    }

    public int hashCode() {
      return getTomTypeList().hashCode();
    }

    public java.util.Iterator<TomType> iterator() {
      return getTomTypeList().iterator();
    }

    public int size() {
      return getTomTypeList().size();
    }

    public Object[] toArray() {
      return getTomTypeList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getTomTypeList().toArray(array);
    }

    /**
     * Prepends in constant time and always reports a change, even when the element is already
     * present.
     */
    public boolean add(TomType o) {
      list = ConsconcTomType.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyconcTomType.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcTomType();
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
