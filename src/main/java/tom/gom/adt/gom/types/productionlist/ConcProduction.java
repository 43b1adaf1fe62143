/*
 * Adds list operations, ATerm conversion and the java.util.Collection API to ProductionList.
 * Traversals follow getHeadConcProduction and getTailConcProduction until the tail is no longer a
 * cons cell. If that last tail is not EmptyConcProduction, length, toArray, contains, the iterator
 * and toStringBuilder treat it as one more element. Every mutating Collection method on the list
 * itself throws. getCollection instead returns a CollectionConcProduction view, which prepends on
 * add and resets on clear by replacing its own reference with a newly built list.
 */
package tom.gom.adt.gom.types.productionlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.gom.adt.gom.types.Production;
import tom.gom.adt.gom.types.ProductionList;
import tom.library.utils.ATermConverter;

/**
 * Immutable list of Production; the empty list is EmptyConcProduction, a cell is ConsConcProduction. A tail that
 * is some other ProductionList is kept as a final element by length, toArray, contains and
 * toStringBuilder.
 */
public abstract class ConcProduction extends ProductionList implements Collection<Production> { 

  /* Extra code added for the Collection API */
  public int length() {
    ConcProduction tmp; // used for cast
    // Recurses once per cell, so [a,b] gives 1 + (1 + 0) = 2, and the call depth grows with the
    // list length.
    if (this instanceof ConsConcProduction) {
       ProductionList tl = this.getTailConcProduction();
       if(tl instanceof ConcProduction) {
          tmp = (ConcProduction)tl;
          return 1 + tmp.length();
       } else {
          // The tail is not a ConcProduction, so it counts as one element after this head: 1 + 1.
          return 2;
       }
    } else {
      return 0;
    }
  }

  /**
   * Walks the array from its end so that each cons prepends; {a,b,c} becomes
   * Cons(a,Cons(b,Cons(c,Empty))), and an empty array gives the empty list.
   */
  public static ProductionList  fromArray(Production[] array) {
    ProductionList res = EmptyConcProduction.make();
    for(int i = array.length; i>0;) {
        res = ConsConcProduction.make(array[--i],  res);
    }
    return res;
  }

  /**
   * Prepends each head in turn, so [a,b,c] becomes [c,b,a]. The walk stops at the first tail that
   * is not a cons cell, and that tail is not carried into the result.
   */
  public ProductionList reverse() {
    if (this instanceof ConsConcProduction) {
      ProductionList rev = EmptyConcProduction.make();
      ProductionList cur = this;
      while(cur instanceof ConsConcProduction) {
        rev = ConsConcProduction.make(cur.getHeadConcProduction(), rev);
        cur = cur.getTailConcProduction();
      }
      return rev;
    } else {
      return this;
    }
  }

  /**
   * Rebuilds every cell up to the end and places the new element last, so [a,b].append(c) gives
   * [a,b,c]. When the last tail is not a ConcProduction, the element goes in front of that tail.
   * The recursion is as deep as the list is long.
   */
  public ProductionList append(Production element) {
    ConcProduction tmp;
    if (this instanceof ConsConcProduction) {
      ProductionList tl = this.getTailConcProduction();
      if(tl instanceof ConcProduction) {
        tmp = (ConcProduction)tl;
        return ConsConcProduction.make(this.getHeadConcProduction(),
          tmp.append((Production)element));
      } else {
        return ConsConcProduction.make(this.getHeadConcProduction(),
          ConsConcProduction.make((Production)element,tl));
      }
    } else {
      // On the empty list this gives a one-element list whose tail is this empty list.
      return ConsConcProduction.make((Production) element,this);
    }
  }

  /* Extra code added for basic ADT manipulation */

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ConcProduction(");
    if (this instanceof ConsConcProduction) {
        ProductionList cur = this;
        while(cur instanceof ConsConcProduction) {
            Production elem = cur.getHeadConcProduction();
            // The tail is read before printing so the separator goes only between elements: [a,b]
            // prints as ConcProduction(a,b).
            cur = cur.getTailConcProduction();
            elem.toStringBuilder(buffer);
            if (cur instanceof ConsConcProduction) {
              buffer.append(",");
            }
        }
        // A tail that is neither a cons cell nor the empty list is printed after a comma as a
        // final element.
        if (!(cur instanceof EmptyConcProduction)) {
            buffer.append(",");
            cur.toStringBuilder(buffer);
        }
    }
    buffer.append(")");
  }

  /**
   * The tail's ATerm is cast to ATermList, so the tail's own toATerm has to produce a list.
   * Recursing through the tails builds the whole list, and the empty case gives [].
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
    if (this instanceof ConsConcProduction) {
        ProductionList tail = this.getTailConcProduction();
        res = (ATerm) atermFactory.makeList(this.getHeadConcProduction().toATerm(), (ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Accepts either a "ConcProduction" application with one argument per element or a plain ATerm list;
   * anything else yields null.
   */
  public static ProductionList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);

    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl)trm;
      if("ConcProduction".equals(appl.getName())) {
        ProductionList res = EmptyConcProduction.make();
        ATerm array[] = appl.getArgumentArray();
        // Arguments are read from last to first, so prepending each decoded element keeps them in
        // their original order.
        for(int i = array.length-1; i >= 0 ; i--) {
            Production elem = Production.fromTerm(array[i], atConv);
            res = ConsConcProduction.make(elem, res);
        }
        return res;
      }
    }

    if(trm instanceof ATermList) {
      ATermList list = (ATermList)trm;
      ProductionList res = EmptyConcProduction.make();

      try { 
        while(!list.isEmpty()) {
          Production elem = Production.fromTerm(list.getFirst(), atConv);
          // Prepending while reading leaves the elements reversed, which the reverse() call below
          // undoes.
          res = ConsConcProduction.make(elem, res);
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


  /* Collection<Production> interface */


  public boolean containsAll(Collection c) {
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  /**
   * null is never contained. Heads are compared using o.equals, and a trailing tail that is
   * neither a cons cell nor empty is then compared as a whole.
   */
  public boolean contains(Object o) {
    ProductionList cur = this;

    if (o == null) {
      return false;
    }
    if (this instanceof ConsConcProduction) {
      while(cur instanceof ConsConcProduction) {
        if(o.equals(cur.getHeadConcProduction())){
          return true;
        }
        cur = cur.getTailConcProduction();
      }
      if (!(cur instanceof EmptyConcProduction)) {
        if(o.equals(cur)){
          return true;
        }
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return isEmptyConcProduction();
  }

  public Iterator<Production> iterator() {
    return new Iterator<Production>() {
        // Holds the unread suffix. After a tail that is neither a cons cell nor empty, next
        // returns that tail cast to Production and sets list to null, so hasNext then reports
        // false.
        ProductionList list = ConcProduction.this;
        public boolean hasNext() {
          return list!=null && !list.isEmptyConcProduction();
        }

        public Production next() {
          if(list.isEmptyConcProduction()) {
            throw new NoSuchElementException();
          }

          if(list.isConsConcProduction()) {
            Production head = list.getHeadConcProduction();
            list = list.getTailConcProduction();
            return head;
          }

          Object res = list;
          list = null;
          return (Production)res;
        }

        public void remove() {
          throw new UnsupportedOperationException("Not yet implemented");
        }
      };
  }

  /**
   * Each mutator of this list throws; a changed list has to be built with make or append instead.
   */
  public boolean add(Production o) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  public boolean addAll(Collection<? extends Production> c) {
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
    int size = length();
    Object[] array = new Object[size];
    int i = 0;

    if (this instanceof ConsConcProduction) {
        ProductionList cur = this;
        while(cur instanceof ConsConcProduction) {
            Production elem = cur.getHeadConcProduction();
            array[i] = elem;
            cur = cur.getTailConcProduction();
            i++;
        }
        if (!(cur instanceof EmptyConcProduction)) {
          array[i] = cur;
        }
    }

    return array;
  }

  /**
   * Follows the toArray(T[]) contract: an array that is too small is replaced by a new one of the
   * same component type and the exact size, and a larger array gets null just after the last
   * element.
   */
  public <T> T[] toArray(T[] array) {
    int size = length();

    if(array.length<size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(),size);
    } else if(array.length>size) {
      array[size] = null;
    }

    int i = 0;
    if (this instanceof ConsConcProduction) {
        ProductionList cur = this;
        while(cur instanceof ConsConcProduction) {
            Production elem = cur.getHeadConcProduction();
            array[i] = (T) elem;
            cur = cur.getTailConcProduction();
            i++;
        }
        if (!(cur instanceof EmptyConcProduction)) {
          array[i] = (T) cur;
        }
    }

    return array;
  }

  public Collection<Production> getCollection() {
    return new CollectionConcProduction(this);
  }

  @Override
  public Collection</* AbstractType */Production> getCollectionConcProduction() {
    return new CollectionConcProduction(this);
  }

  /**
   * Mutable view that holds a reference to a list and replaces that reference on add and clear;
   * the lists themselves are never changed.
   */
  private static class CollectionConcProduction implements Collection</* AbstractType */Production> {

    private ConcProduction list;

    public ConcProduction getProductionList() {
      return list;
    }

    public CollectionConcProduction(ConcProduction list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends /* AbstractType */Production> c) {
      boolean modified = false;
      Iterator<? extends /* AbstractType */Production> it = c.iterator();
      while(it.hasNext()) {
        // add always returns true, so modified turns true once any element is added; elements are
        // prepended, so adding a and then b to an empty view gives [b,a].
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getProductionList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getProductionList().containsAll(c);
    }

    @Override public boolean equals(Object o) {
      // equals and hashCode delegate to the wrapped list, so the view compares as equal to
      // whatever that list equals.
      return getProductionList().equals(o);
    }

    @Override public int hashCode() {
      return getProductionList().hashCode();
    }

    public Iterator</* AbstractType */Production> iterator() {
      return getProductionList().iterator();
    }

    public int size() {
      return getProductionList().size();
    }

    public Object[] toArray() {
      return getProductionList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getProductionList().toArray(array);
    }

    public boolean add(/* AbstractType */ Production o) {
      // Prepends rather than appends, so iterating returns elements in the reverse of their
      // insertion order.
      list = ConsConcProduction.make((/* AbstractType */ Production)o,list);
      return true;
    }

    public void clear() {
      // Points the view at the empty list and leaves the previous list untouched.
      list = EmptyConcProduction.make();
    }

    public boolean isEmpty() {
      return list.isEmptyConcProduction();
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
