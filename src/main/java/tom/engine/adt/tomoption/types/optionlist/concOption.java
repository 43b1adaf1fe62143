/*
 * Implements the concOption form of OptionList as an immutable cons list that is also a
 * java.util.Collection of Option. Each method walks the chain of ConsconcOption cells by head and
 * tail until it meets a cell that is not a ConsconcOption. If that last cell is not an
 * EmptyconcOption, it is treated as one more trailing element. Conversion runs both ways between
 * this chain and either ATerm lists or concOption applications. The inherited Collection mutators
 * throw, and getCollection returns a wrapper that can grow by prepending, rebinding its own
 * reference while the list it was given stays as it is.
 */
package tom.engine.adt.tomoption.types.optionlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomoption.types.OptionList;
import tom.library.utils.ATermConverter;

public abstract class concOption extends OptionList implements Collection<Option> {
  /**
   * Counts cells recursively: each Cons cell adds one, and a tail that is itself a concOption is
   * measured the same way. A tail of another OptionList kind counts as one element, so a Cons cell
   * with such a tail yields 2. Any receiver that is not a Cons cell yields 0.
   */
  public int length() {
      if(this instanceof ConsconcOption) {
        OptionList tl = getTailconcOption();
        if (tl instanceof concOption) {
          return 1+((concOption)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * Builds from the last element backwards so that order is kept. For [a, b], i goes 2 then 1,
   * giving Cons(b, Empty) and then Cons(a, Cons(b, Empty)). An empty array gives the empty list.
   */
  public static OptionList fromArray(Option[] array) {
    OptionList res = EmptyconcOption.make();
    for(int i = array.length; i>0;) {
      res = ConsconcOption.make(array[--i], res);
    }
    return res;
  }

  /**
   * Pushes each head onto a fresh list while walking, so [a, b, c] becomes c, b, a. The walk ends
   * at the first tail that is not a Cons cell. A receiver that is not a Cons cell is returned as
   * it is.
   */
  public OptionList reverse() {
      if(this instanceof ConsconcOption) {
        OptionList rev = EmptyconcOption.make();
        OptionList cur = this;
        while(cur instanceof ConsconcOption) {
          rev = ConsconcOption.make(cur.getHeadconcOption(),rev);
          cur = cur.getTailconcOption();
        }
        return rev;
      }

    return this;
  }

  /**
   * Rebuilds every cell on the way down, since cells are not changed in place: appending c to [a,
   * b] gives Cons(a, Cons(b, Cons(c, Empty))). When the tail is another OptionList kind, the new
   * element is placed before that tail.
   */
  public OptionList append(Option element) {
      if(this instanceof ConsconcOption) {
        OptionList tl = getTailconcOption();
        if (tl instanceof concOption) {
          return ConsconcOption.make(getHeadconcOption(), ((concOption)tl).append(element));
        }
        return ConsconcOption.make(getHeadconcOption(), ConsconcOption.make(element,tl));
      }

      return ConsconcOption.make(element,this);
  }

  /**
   * Prints as concOption(a,b), with a comma only between elements, and as concOption() for the
   * empty list. A trailing non-Empty tail is printed after one more comma.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concOption(");
      if(this instanceof ConsconcOption) {
        OptionList cur = this;
        while(cur instanceof ConsconcOption) {
          Option elem = cur.getHeadconcOption();
          cur = cur.getTailconcOption();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsconcOption ) { buffer.append(","); }
        }
        if (!(cur instanceof EmptyconcOption)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  /**
   * Recurses through tail.toATerm(), which must yield an ATermList for the cast to succeed, and
   * puts the head's term in front. A receiver that is not a Cons cell gives the empty ATerm list.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcOption) {
        OptionList tail = getTailconcOption();
          res = atermFactory.makeList(getHeadconcOption().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  /**
   * Accepts two shapes after conversion: an application named concOption whose arguments are the
   * elements, or a plain ATerm list. Anything else yields null.
   */
  public static OptionList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("concOption".equals(appl.getName())) {
        OptionList res = EmptyconcOption.make();
        ATerm[] array = appl.getArgumentArray();
        // Arguments are read from last to first so that prepending keeps their order.
        for(int i = array.length-1; i>=0;i--) {
          Option elem = Option.fromTerm(array[i],atConv);
          res = ConsconcOption.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      OptionList res = EmptyconcOption.make();
      // Elements are prepended while reading, so the result is reversed once at the end. If an
      // element's conversion throws IllegalArgumentException, it is caught here and null is
      // returned.
      try {
      while(!list.isEmpty()) {
        Option elem = Option.fromTerm(list.getFirst(),atConv);
        res = ConsconcOption.make(elem,res);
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
   * Null is never contained. Each head is compared with o.equals, and a trailing non-Empty tail is
   * compared as a whole.
   */
  public boolean contains(Object o) {
    OptionList cur = this;
    if (o == null) { return false; }
      if(cur instanceof ConsconcOption) {
        while(cur instanceof ConsconcOption) {
          if(o.equals(cur.getHeadconcOption())) {
            return true;
          }
          cur = cur.getTailconcOption();
        }
        if (!(cur instanceof EmptyconcOption) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcOption();
  }

  /**
   * Walks the same chain: a Cons cell yields its head. A trailing cell that is neither Empty nor
   * Cons is returned as the last element, and list is then set to null so hasNext answers false.
   */
  public Iterator<Option> iterator() {
    return new Iterator<Option>() {
      OptionList list = concOption.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyconcOption());
      }
      public Option next() {
        if (list.isEmptyconcOption()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcOption()) {
          Option head = list.getHeadconcOption();
          list = list.getTailconcOption();
          return head;
        } else {
          Object res = list;
          list = null;
          return (Option) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * The list is immutable, so each of these Collection mutators throws
   * UnsupportedOperationException with the runtime class name.
   */
  public boolean add(Option o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends Option> c) {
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
      if(this instanceof ConsconcOption) {
        OptionList cur = this;
        while(cur instanceof ConsconcOption) {
          Option elem = cur.getHeadconcOption();
          array[i] = elem;
          cur = cur.getTailconcOption();
          i++;
        }
        if (!(cur instanceof EmptyconcOption)) { array[i] = cur; }
      }

    return array;
  }
  /**
   * Follows the Collection contract. A too-short array is replaced by a new one of the same
   * component type and of length length(). A longer array gets null in the slot right after the
   * last element.
   */
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcOption) {
        OptionList cur = this;
        while(cur instanceof ConsconcOption) {
          Option elem = cur.getHeadconcOption();
          array[i] = (T)elem;
          cur = cur.getTailconcOption();
          i++;
        }
        if (!(cur instanceof EmptyconcOption)) { array[i] = (T)cur; }
      }

    return array;
  }
  /**
   * Both getters return a fresh wrapper around this list; see CollectionconcOption.
   */
  public Collection<Option> getCollection() {
    return new CollectionconcOption(this);
  }
  public Collection<Option> getCollectionconcOption() {
    return new CollectionconcOption(this);
  }

  /**
   * Collection view that holds a concOption reference. add and clear rebind that field instead of
   * changing the list, and the queries delegate to whichever list it currently holds.
   */
  private static class CollectionconcOption implements Collection<Option> {
    private concOption list;
    public concOption getOptionList() { return list; }

    public CollectionconcOption(concOption list) {
      this.list = list;
    }

    /**
     * add is called before the || so that it runs for every element. Since add always returns
     * true, the result is true exactly when c is non-empty. Elements are prepended, so adding [x,
     * y] to [a] gives [y, x, a].
     */
    public boolean addAll(Collection<? extends Option> c) {
      boolean modified = false;
      Iterator<? extends Option> it = c.iterator();
      while (it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getOptionList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getOptionList().containsAll(c);
    }

    public boolean equals(Object o) {
      return getOptionList().equals(o);
    }

    public int hashCode() {
      return getOptionList().hashCode();
    }

    public java.util.Iterator<Option> iterator() {
      return getOptionList().iterator();
    }

    public int size() {
      return getOptionList().size();
    }

    public Object[] toArray() {
      return getOptionList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getOptionList().toArray(array);
    }

    /**
     * Prepends o and always reports a change, duplicates included.
     */
    public boolean add(Option o) {
      list = ConsconcOption.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyconcOption.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcOption();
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
