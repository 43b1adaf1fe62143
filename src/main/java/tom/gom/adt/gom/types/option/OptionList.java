/*
 * Implements list operations and a read-only java.util.Collection over Option cons lists. The code
 * tests for ConsOptionList and walks the list with getHeadOptionList and getTailOptionList.
 * Operations that produce new content, such as append, reverse and fromArray, build cells through
 * ConsOptionList.make and leave the receiver untouched. Lists convert to ATerm lists and come back
 * from either an OptionList application or an ATerm list. The Collection mutators throw, while
 * getCollection returns a separate view whose own list reference add and clear can replace.
 */
package tom.gom.adt.gom.types.option;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.gom.adt.gom.types.Option;
import tom.library.utils.ATermConverter;

/**
 * Immutable list of Option; the empty list is EmptyOptionList, a cell is ConsOptionList. A tail that
 * is some other Option is kept as a final element by length, toArray, contains and
 * toStringBuilder.
 */
public abstract class OptionList extends Option implements Collection<Option> { 

  /* Extra code added for the Collection API */
  public int length() {
    OptionList tmp; // used for cast
    if (this instanceof ConsOptionList) {
       Option tl = this.getTailOptionList();
       if(tl instanceof OptionList) {
          tmp = (OptionList)tl;
          // Recurses once per cell, so [a,b,c] gives 1+1+1+0 = 3.
          return 1 + tmp.length();
       } else {
          // The tail is not a OptionList, so it counts as one element after this head: 1 + 1.
          return 2;
       }
    } else {
      // The empty list, or any OptionList that is not a cell, has length 0.
      return 0;
    }
  }

  public static Option  fromArray(Option[] array) {
    Option res = EmptyOptionList.make();
    // Walks the array backwards and prepends, which keeps the original order: {a,b} becomes
    // Cons(a, Cons(b, Empty)); an empty array gives EmptyOptionList.
    for(int i = array.length; i>0;) {
        res = ConsOptionList.make(array[--i],  res);
    }
    return res;
  }

  public Option reverse() {
    if (this instanceof ConsOptionList) {
      Option rev = EmptyOptionList.make();
      Option cur = this;
      // Each head is prepended, so [a,b,c] becomes [c,b,a]; a non-list tail becomes the first
      // element.
      while(cur instanceof ConsOptionList) {
        rev = ConsOptionList.make(cur.getHeadOptionList(), rev);
        cur = cur.getTailOptionList();
      }
      if(!(cur instanceof EmptyOptionList)) {
        rev = ConsOptionList.make(cur, rev);
      }
      return rev;
    } else {
      // An empty list is its own reverse.
      return this;
    }
  }

  /**
   * Rebuilds every cell down to the end; for example [a].append(b) is Cons(a, Empty.append(b)),
   * which is Cons(a, Cons(b, Empty)).
   */
  public Option append(Option element) {
    OptionList tmp;
    if (this instanceof ConsOptionList) {
      Option tl = this.getTailOptionList();
      if(tl instanceof OptionList) {
        tmp = (OptionList)tl;
        return ConsOptionList.make(this.getHeadOptionList(),
          tmp.append((Option)element));
      } else {
        // A non-list tail stays an element; the new element becomes the last tail.
        return ConsOptionList.make(this.getHeadOptionList(),
          ConsOptionList.make(tl,(Option)element));
      }
    } else {
      // At the end of the list the receiver is the empty list, and it becomes the tail of the new
      // cell.
      return ConsOptionList.make((Option) element,this);
    }
  }

  /* Extra code added for basic ADT manipulation */

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    // The empty list prints as OptionList().
    buffer.append("OptionList(");
    if (this instanceof ConsOptionList) {
        Option cur = this;
        while(cur instanceof ConsOptionList) {
            Option elem = cur.getHeadOptionList();
            // The tail is read before printing so the separator goes only between elements: [a,b]
            // prints as OptionList(a,b).
            cur = cur.getTailOptionList();
            elem.toStringBuilder(buffer);
            if (cur instanceof ConsOptionList) {
              buffer.append(",");
            }
        }
        // A non-list tail is printed after a comma as the last element.
        if (!(cur instanceof EmptyOptionList)) {
            buffer.append(",");
            cur.toStringBuilder(buffer);
        }
    }
    buffer.append(")");
  }

  public ATerm toATerm() {
    // An empty list maps to the empty ATerm list. A cell prepends its head's ATerm to its tail's
    // ATerm, which must be an ATermList or the cast throws ClassCastException.
    ATerm res = atermFactory.makeList();
    if (this instanceof ConsOptionList) {
        Option tail = this.getTailOptionList();
        res = (ATerm) atermFactory.makeList(this.getHeadOptionList().toATerm(), (ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Accepts either a "OptionList" application with one argument per element or a plain ATerm list;
   * anything else yields null.
   */
  public static Option fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);

    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl)trm;
      if("OptionList".equals(appl.getName())) {
        Option res = EmptyOptionList.make();
        ATerm array[] = appl.getArgumentArray();
        // Arguments are read from last to first and prepended, so the list keeps their order; this
        // branch does not check whether the symbol is quoted.
        for(int i = array.length-1; i >= 0 ; i--) {
            Option elem = Option.fromTerm(array[i], atConv);
            res = ConsOptionList.make(elem, res);
        }
        return res;
      }
    }

    if(trm instanceof ATermList) {
      ATermList list = (ATermList)trm;
      Option res = EmptyOptionList.make();

      try { 
        while(!list.isEmpty()) {
          // Prepending while walking forward builds the list backwards, and reverse at the end
          // restores it: [x,y] first becomes [y,x] and then [x,y].
          Option elem = Option.fromTerm(list.getFirst(), atConv);
          res = ConsOptionList.make(elem, res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        // (h : t) or ( [] ) pattern matching failed
        return null;
      }
      return res.reverse();

    }
    return null;
  }


  /* Collection<Option> interface */


  public boolean containsAll(Collection c) {
    // An empty collection yields true; each element is tested with contains.
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Applies the argument's equals to each head and to a trailing non-list tail; null and the empty
   * list always give false.
   */
  public boolean contains(Object o) {
    Option cur = this;

    if (o == null) {
      return false;
    }
    if (this instanceof ConsOptionList) {
      while(cur instanceof ConsOptionList) {
        if(o.equals(cur.getHeadOptionList())){
          return true;
        }
        cur = cur.getTailOptionList();
      }
      if (!(cur instanceof EmptyOptionList)) {
        if(o.equals(cur)){
          return true;
        }
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return isEmptyOptionList();
  }

  public Iterator<Option> iterator() {
    return new Iterator<Option>() {
        Option list = OptionList.this;
        public boolean hasNext() {
          // list is null once a trailing non-list element has been returned, which ends the
          // iteration just as the empty list does.
          return list!=null && !list.isEmptyOptionList();
        }

        public Option next() {
          if(list.isEmptyOptionList()) {
            throw new NoSuchElementException();
          }

          // A cell yields its head and moves the cursor to the tail.
          if(list.isConsOptionList()) {
            Option head = list.getHeadOptionList();
            list = list.getTailOptionList();
            return head;
          }

          // A non-list tail is returned as the last element, and the cursor is cleared.
          Object res = list;
          list = null;
          return (Option)res;
        }

        public void remove() {
          throw new UnsupportedOperationException("Not yet implemented");
        }
      };
  }

  /**
   * Every mutator on the list itself throws; getCollection gives a view that can grow.
   */
  public boolean add(Option o) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  public boolean addAll(Collection<? extends Option> c) {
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

  public Object[] toArray() {
    // length counts a trailing non-list element too, so the array has room for it at index i after
    // the loop.
    int size = length();
    Object[] array = new Object[size];
    int i = 0;

    if (this instanceof ConsOptionList) {
        Option cur = this;
        while(cur instanceof ConsOptionList) {
            Option elem = cur.getHeadOptionList();
            array[i] = elem;
            cur = cur.getTailOptionList();
            i++;
        }
        if (!(cur instanceof EmptyOptionList)) {
          array[i] = cur;
        }
    }

    return array;
  }

  public <T> T[] toArray(T[] array) {
    int size = length();

    // A too-short array is replaced by a new one of the same component type. A longer one gets
    // null right after the last element: size 2 in an array of 5 sets index 2 to null and leaves
    // indexes 3 and 4 alone.
    if(array.length<size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(),size);
    } else if(array.length>size) {
      array[size] = null;
    }

    int i = 0;
    if (this instanceof ConsOptionList) {
        Option cur = this;
        while(cur instanceof ConsOptionList) {
            Option elem = cur.getHeadOptionList();
            // The cast is unchecked; storing into an array whose component type cannot hold an
            // Option throws ArrayStoreException.
            array[i] = (T) elem;
            cur = cur.getTailOptionList();
            i++;
        }
        if (!(cur instanceof EmptyOptionList)) {
          array[i] = (T) cur;
        }
    }

    return array;
  }

  public Collection<Option> getCollection() {
    // Each call wraps this list in a new view; changes made through the view replace the view's
    // reference and never alter this OptionList.
    return new CollectionOptionList(this);
  }

  @Override
  public Collection</* AbstractType */Option> getCollectionOptionList() {
    return new CollectionOptionList(this);
  }

  private static class CollectionOptionList implements Collection</* AbstractType */Option> {

    /**
     * Current list; add and clear swap in a new term, so the view changes while every OptionList
     * stays as it was.
     */
    private OptionList list;

    public OptionList getOption() {
      return list;
    }

    public CollectionOptionList(OptionList list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends /* AbstractType */Option> c) {
      boolean modified = false;
      Iterator<? extends /* AbstractType */Option> it = c.iterator();
      while(it.hasNext()) {
        // add always returns true, so the result is true exactly when c has at least one element;
        // elements are prepended, so adding x then y gives [y, x, ...].
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getOption().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getOption().containsAll(c);
    }

    @Override public boolean equals(Object o) {
      // Equality and hashing are delegated to the list the view holds at the time of the call.
      return getOption().equals(o);
    }

    @Override public int hashCode() {
      return getOption().hashCode();
    }

    public Iterator</* AbstractType */Option> iterator() {
      return getOption().iterator();
    }

    public int size() {
      return getOption().size();
    }

    public Object[] toArray() {
      return getOption().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getOption().toArray(array);
    }

    public boolean add(/* AbstractType */ Option o) {
      // Prepends, so the element becomes the new head.
      list = ConsOptionList.make((/* AbstractType */ Option)o,list);
      return true;
    }

    public void clear() {
      // Replaces the view's list with the empty singleton; the earlier list is unaffected.
      list = EmptyOptionList.make();
    }

    public boolean isEmpty() {
      return list.isEmptyOptionList();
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
