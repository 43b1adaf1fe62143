/*
 * Supplies the list operations shared by the two BQTerm list node kinds, treating a chain of
 * ConsconcBQTerm nodes that ends in EmptyconcBQTerm as a sequence. Operations walk the chain with
 * instanceof tests and getTailconcBQTerm, and several also treat a chain ending in a node other
 * than EmptyconcBQTerm as having that node as its last element. Lists are immutable: reverse,
 * append and fromArray build new chains through make, and the Collection mutators throw. A private
 * wrapper collection offers add and clear by replacing its own list reference. ATerm conversion
 * accepts both a concBQTerm application and a plain ATerm list.
 */
package tom.engine.adt.code.types.bqtermlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.BQTermList;
import tom.library.utils.ATermConverter;

public abstract class concBQTerm extends BQTermList implements Collection<BQTerm> {

  /**
   * Recurses once per node, e.g. [a,b] gives 1+1+0 = 2, so stack depth grows with the length of
   * the list.
   */
  public int length() {
      if(this instanceof ConsconcBQTerm) {
        BQTermList tl = getTailconcBQTerm();
        if (tl instanceof concBQTerm) {
          return 1+((concBQTerm)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * Builds from the last element backwards so order is kept: [a,b] first gives Cons(b,Empty), then
   * Cons(a,Cons(b,Empty)); an empty array yields the empty list.
   */
  public static BQTermList fromArray(BQTerm[] array) {
    BQTermList res = EmptyconcBQTerm.make();
    for(int i = array.length; i>0;) {
      res = ConsconcBQTerm.make(array[--i], res);
    }
    return res;
  }

  /**
   * Prepending each head onto an accumulator reverses the order, e.g. [a,b,c] becomes [c,b,a]; an
   * empty list returns itself.
   */
  public BQTermList reverse() {
      if(this instanceof ConsconcBQTerm) {
        BQTermList rev = EmptyconcBQTerm.make();
        BQTermList cur = this;
        while(cur instanceof ConsconcBQTerm) {
          rev = ConsconcBQTerm.make(cur.getHeadconcBQTerm(),rev);
          cur = cur.getTailconcBQTerm();
        }
        return rev;
      }

    return this;
  }

  /**
   * Rebuilds every node on the way to the end by recursion, so [a,b] plus c gives new nodes for a
   * and b ending in [c]; on the empty list it yields a one-element list.
   */
  public BQTermList append(BQTerm element) {
      if(this instanceof ConsconcBQTerm) {
        BQTermList tl = getTailconcBQTerm();
        if (tl instanceof concBQTerm) {
          return ConsconcBQTerm.make(getHeadconcBQTerm(), ((concBQTerm)tl).append(element));
        }
        return ConsconcBQTerm.make(getHeadconcBQTerm(), ConsconcBQTerm.make(element,tl));
      }

      return ConsconcBQTerm.make(element,this);
  }

  /**
   * Writes elements comma-separated inside concBQTerm( ), e.g. concBQTerm(a,b); a final node that
   * is not EmptyconcBQTerm is printed after one more comma.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concBQTerm(");
      if(this instanceof ConsconcBQTerm) {
        BQTermList cur = this;
        while(cur instanceof ConsconcBQTerm) {
          BQTerm elem = cur.getHeadconcBQTerm();
          cur = cur.getTailconcBQTerm();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsconcBQTerm ) { buffer.append(","); }
        }
        if (!(cur instanceof EmptyconcBQTerm)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  /**
   * A non-empty list becomes an ATerm list whose head is the first element's ATerm and whose rest
   * is the tail's own toATerm, cast to ATermList; the empty list becomes the empty ATerm list.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcBQTerm) {
        BQTermList tail = getTailconcBQTerm();
          res = atermFactory.makeList(getHeadconcBQTerm().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  /**
   * Arguments of a concBQTerm application are read from last to first so that prepending keeps
   * their order; a plain ATerm list is read forwards, prepended, then reversed once at the end.
   */
  public static BQTermList fromTerm(ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("concBQTerm".equals(appl.getName())) {
        BQTermList res = EmptyconcBQTerm.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0;i--) {
          BQTerm elem = BQTerm.fromTerm(array[i],atConv);
          res = ConsconcBQTerm.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      BQTermList res = EmptyconcBQTerm.make();
      try {
      while(!list.isEmpty()) {
        BQTerm elem = BQTerm.fromTerm(list.getFirst(),atConv);
        res = ConsconcBQTerm.make(elem,res);
        list = list.getNext();
      }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    return null;
  }

  /**
   * An empty collection gives true; otherwise it stops at the first element not found.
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
    BQTermList cur = this;
    // A null argument is never contained; the check comes before o.equals is called.
    if (o == null) { return false; }
      if(cur instanceof ConsconcBQTerm) {
        while(cur instanceof ConsconcBQTerm) {
          if(o.equals(cur.getHeadconcBQTerm())) {
            return true;
          }
          cur = cur.getTailconcBQTerm();
        }
        // A final node other than EmptyconcBQTerm counts as an element and is compared too.
        if (!(cur instanceof EmptyconcBQTerm) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcBQTerm();
  }

  public Iterator<BQTerm> iterator() {
    return new Iterator<BQTerm>() {
      BQTermList list = concBQTerm.this;
      public boolean hasNext() {
        // list becomes null after a final non-empty end node has been returned, which ends the
        // iteration.
        return (list != null) && (!list.isEmptyconcBQTerm());
      }
      // Three cases: the empty list throws, a cons node yields its head and advances, and any
      // other end node is returned itself once.
      public BQTerm next() {
        if (list.isEmptyconcBQTerm()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcBQTerm()) {
          BQTerm head = list.getHeadconcBQTerm();
          list = list.getTailconcBQTerm();
          return head;
        } else {
          Object res = list;
          list = null;
          return (BQTerm) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  public boolean add(BQTerm o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends BQTerm> c) {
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
   * Size comes from length, so each call walks the whole list.
   */
  public int size() {
    return length();
  }
  public Object[] toArray() {
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcBQTerm) {
        BQTermList cur = this;
        while(cur instanceof ConsconcBQTerm) {
          BQTerm elem = cur.getHeadconcBQTerm();
          array[i] = elem;
          cur = cur.getTailconcBQTerm();
          i++;
        }
        if (!(cur instanceof EmptyconcBQTerm)) { array[i] = cur; }
      }

    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    // Follows the Collection contract: a too-small array is replaced by a new one of the same
    // component type, and a larger one gets null after the last element, e.g. length 5 and size 3
    // sets slot 3 to null.
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcBQTerm) {
        BQTermList cur = this;
        while(cur instanceof ConsconcBQTerm) {
          BQTerm elem = cur.getHeadconcBQTerm();
          array[i] = (T)elem;
          cur = cur.getTailconcBQTerm();
          i++;
        }
        if (!(cur instanceof EmptyconcBQTerm)) { array[i] = (T)cur; }
      }

    return array;
  }
  public Collection<BQTerm> getCollection() {
    return new CollectionconcBQTerm(this);
  }
  public Collection<BQTerm> getCollectionconcBQTerm() {
    return new CollectionconcBQTerm(this);
  }

  /**
   * Wraps a list and replaces its own reference on add and clear; add prepends, so adding a then b
   * to an empty list gives [b,a].
   */
  private static class CollectionconcBQTerm implements Collection<BQTerm> {
    private concBQTerm list;
    public concBQTerm getBQTermList() { return list; }

    public CollectionconcBQTerm(concBQTerm list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends BQTerm> c) {
      boolean modified = false;
      Iterator<? extends BQTerm> it = c.iterator();
      while (it.hasNext()) {
        // add is called before the || so it always runs; since add always returns true, any
        // non-empty argument yields true.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getBQTermList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getBQTermList().containsAll(c);
    }

    public boolean equals(Object o) {
      return getBQTermList().equals(o);
    }

    public int hashCode() {
      return getBQTermList().hashCode();
    }

    public java.util.Iterator<BQTerm> iterator() {
      return getBQTermList().iterator();
    }

    public int size() {
      return getBQTermList().size();
    }

    public Object[] toArray() {
      return getBQTermList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getBQTermList().toArray(array);
    }

    public boolean add(BQTerm o) {
      list = ConsconcBQTerm.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyconcBQTerm.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcBQTerm();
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
