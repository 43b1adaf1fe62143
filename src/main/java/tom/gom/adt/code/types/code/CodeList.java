/*
 * Gives list behaviour to the list constructors ConsCodeList and EmptyCodeList and exposes a list
 * as a read-only java.util.Collection. Most methods walk cons cells with instanceof checks, from
 * the head down to the first tail that is not a cons. A tail that is neither a cons nor empty is
 * treated as a final element by reverse, append, printing, contains, iteration and toArray. New
 * lists come only from ConsCodeList.make and EmptyCodeList.make, so every change returns a new
 * list. Parsing accepts a CodeList application or an ATerm list and returns null when neither
 * fits, letting Code.fromTerm try other constructors.
 */
package tom.gom.adt.code.types.code;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.gom.adt.code.types.Code;
import tom.library.utils.ATermConverter;

/**
 * Every Collection mutator throws because terms are shared and immutable; getCollection gives a
 * wrapper whose contents can be replaced.
 */
public abstract class CodeList extends Code implements Collection<Code> {

  /**
   * Recursive count over the tail: Cons(a, Cons(b, Empty)) gives 1+1+0 = 2, and an empty list
   * falls through to 0.
   */
  public int length() {
      // A tail that is not a CodeList counts as one extra element, so a cons with such a tail
      // has length 2.
      if(this instanceof ConsCodeList) {
        Code tl = getTailCodeList();
        if (tl instanceof CodeList) {
          return 1+((CodeList)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * Builds from the last element backwards so order is kept: [a, b] gives Cons(a, Cons(b, Empty)),
   * and an empty array gives the empty list.
   */
  public static Code fromArray(Code[] array) {
    Code res = EmptyCodeList.make();
    for(int i = array.length; i>0;) {
      res = ConsCodeList.make(array[--i], res);
    }
    return res;
  }

  /**
   * Pushes each head onto a new list, so Cons(a, Cons(b, Empty)) becomes Cons(b, Cons(a, Empty));
   * an empty list is returned as is.
   */
  public Code reverse() {
      if(this instanceof ConsCodeList) {
        Code rev = EmptyCodeList.make();
        Code cur = this;
        while(cur instanceof ConsCodeList) {
          rev = ConsCodeList.make(cur.getHeadCodeList(),rev);
          cur = cur.getTailCodeList();
        }
        // A tail that is not empty becomes the first element of the reversed result.
        if(!(cur instanceof EmptyCodeList)) {
          rev = ConsCodeList.make(cur,rev);
        }
        return rev;
      }

    return this;
  }

  /**
   * Rebuilds every cell on the way down, so appending costs time linear in the length; on an empty
   * list the result is a one-element list ending in that empty list.
   */
  public Code append(Code element) {
      if(this instanceof ConsCodeList) {
        Code tl = getTailCodeList();
        if (tl instanceof CodeList) {
          return ConsCodeList.make(getHeadCodeList(), ((CodeList)tl).append(element));
        }
        // A tail that is not a CodeList stays an element, and the new element becomes the last tail.
        return ConsCodeList.make(getHeadCodeList(), ConsCodeList.make(tl,element));
      }

      return ConsCodeList.make(element,this);
  }

  /**
   * Prints elements comma-separated inside CodeList(...): Cons(a, Cons(b, Empty)) prints
   * CodeList(a,b), and the empty list prints CodeList().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CodeList(");
      if(this instanceof ConsCodeList) {
        Code cur = this;
        while(cur instanceof ConsCodeList) {
          Code elem = cur.getHeadCodeList();
          cur = cur.getTailCodeList();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsCodeList ) { buffer.append(","); }
        }
        // Prints a tail that is not a CodeList after a comma so it stays visible.
        if (!(cur instanceof EmptyCodeList)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  public ATerm toATerm() {
    // The empty list is the default; a cons prepends its head's ATerm to its tail's list,
    // recursing down to the empty list.
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsCodeList) {
        Code tail = getTailCodeList();
          // The cast assumes the tail also converts to an ATermList, which holds for CodeList
          // tails.
          res = atermFactory.makeList(getHeadCodeList().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  public static Code fromTerm(ATerm trm, ATermConverter atConv) {

    // Two input shapes are accepted; anything else yields null so Code.fromTerm can try other
    // constructors.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("CodeList".equals(appl.getName())) {
        Code res = EmptyCodeList.make();
        ATerm[] array = appl.getArgumentArray();
        // Arguments are read back to front so the first argument ends up at the head; an
        // IllegalArgumentException from an element is not caught on this path.
        for(int i = array.length-1; i>=0;i--) {
          Code elem = Code.fromTerm(array[i],atConv);
          res = ConsCodeList.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      Code res = EmptyCodeList.make();
      // On this path, any element that is not a Code makes the whole candidate return null instead
      // of throwing.
      try {
      while(!list.isEmpty()) {
        Code elem = Code.fromTerm(list.getFirst(),atConv);
        res = ConsCodeList.make(elem,res);
        list = list.getNext();
      }
      } catch (IllegalArgumentException e) {
        return null;
      }
      // Elements were pushed in reading order, so the list is built reversed and flipped once at
      // the end.
      return res.reverse();
    }
    return null;
  }

  /**
   * Checks each element of c with contains; an empty c gives true.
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
   * Matches with o.equals against each head and against a trailing non-list tail; null never
   * matches.
   */
  public boolean contains(Object o) {
    Code cur = this;
    if (o == null) { return false; }
      if(cur instanceof ConsCodeList) {
        while(cur instanceof ConsCodeList) {
          if(o.equals(cur.getHeadCodeList())) {
            return true;
          }
          cur = cur.getTailCodeList();
        }
        if (!(cur instanceof EmptyCodeList) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyCodeList();
  }

  /**
   * Walks the cells lazily; list becomes null after a trailing non-list tail is returned, which is
   * why hasNext tests for null.
   */
  public Iterator<Code> iterator() {
    return new Iterator<Code>() {
      Code list = CodeList.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyCodeList());
      }
      public Code next() {
        if (list.isEmptyCodeList()) {
          throw new NoSuchElementException();
        } else if (list.isConsCodeList()) {
          Code head = list.getHeadCodeList();
          list = list.getTailCodeList();
          return head;
        } else {
          Object res = list;
          list = null;
          return (Code) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * Mutators throw because the list is an immutable shared term; use append or getCollection for a
   * changed copy.
   */
  public boolean add(Code o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends Code> c) {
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
  /**
   * The array has length() slots, and a trailing non-list tail fills the last one.
   */
  public Object[] toArray() {
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsCodeList) {
        Code cur = this;
        while(cur instanceof ConsCodeList) {
          Code elem = cur.getHeadCodeList();
          array[i] = elem;
          cur = cur.getTailCodeList();
          i++;
        }
        if (!(cur instanceof EmptyCodeList)) { array[i] = cur; }
      }

    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    // Follows the Collection contract: a too-small array is replaced by a new one of the same
    // component type, and a larger one gets null right after the last element.
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsCodeList) {
        Code cur = this;
        while(cur instanceof ConsCodeList) {
          Code elem = cur.getHeadCodeList();
          array[i] = (T)elem;
          cur = cur.getTailCodeList();
          i++;
        }
        if (!(cur instanceof EmptyCodeList)) { array[i] = (T)cur; }
      }

    return array;
  }
  /**
   * Each call returns a fresh wrapper; changes to it rebind only the wrapper's field and leave
   * this list as it was.
   */
  public Collection<Code> getCollection() {
    return new CollectionCodeList(this);
  }
  public Collection<Code> getCollectionCodeList() {
    return new CollectionCodeList(this);
  }

  /**
   * Mutable view over an immutable list: add and clear replace the held list, while queries
   * delegate to it.
   */
  private static class CollectionCodeList implements Collection<Code> {
    private CodeList list;
    public CodeList getCode() { return list; }

    public CollectionCodeList(CodeList list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends Code> c) {
      boolean modified = false;
      Iterator<? extends Code> it = c.iterator();
      while (it.hasNext()) {
        // add always returns true, so modified is true whenever c has at least one element.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getCode().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getCode().containsAll(c);
    }

    public boolean equals(Object o) {
      // Compares the held list with o, not this wrapper with o.
      return getCode().equals(o);
    }

    public int hashCode() {
      return getCode().hashCode();
    }

    public java.util.Iterator<Code> iterator() {
      return getCode().iterator();
    }

    public int size() {
      return getCode().size();
    }

    public Object[] toArray() {
      return getCode().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getCode().toArray(array);
    }

    public boolean add(Code o) {
      // Prepends rather than appends, so adding a then b gives Cons(b, Cons(a, ...)).
      list = ConsCodeList.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyCodeList.make();
    }

    public boolean isEmpty() {
      return list.isEmptyCodeList();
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
