/*
 * Implements CstPatternList as a linked list of CstPattern cells that is also a read-only
 * java.util.Collection. Lists are built only through ConsConcCstPattern.make and
 * EmptyConcCstPattern.make. Operations that change the contents, such as append or reverse, return
 * a new list and leave the receiver as it was, while the Collection mutators throw. Conversions to
 * arrays, strings and ATerms, and back from ATerms, all walk the cells from head to tail. A nested
 * wrapper gives a Collection view whose add and clear rebind its own list reference instead.
 */
package tom.engine.adt.cst.types.cstpatternlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.cst.types.CstPattern;
import tom.engine.adt.cst.types.CstPatternList;
import tom.library.utils.ATermConverter;

/**
 * Immutable list of CstPattern, built from ConsConcCstPattern cells ending in EmptyConcCstPattern. A tail
 * that is a CstPatternList but not a ConcCstPattern is treated as one final element by length,
 * toStringBuilder, contains and the iterator.
 */
public abstract class ConcCstPattern extends CstPatternList implements Collection<CstPattern> {


  /**
   * Returns the length of the list
   */

  public int length() {
    // Empty gives 0. When the tail is not a ConcCstPattern, the tail counts as one element, so the
    // result is 2: this head plus that tail.
    if (this instanceof tom.engine.adt.cst.types.cstpatternlist.ConsConcCstPattern) {
      CstPatternList tl =  this.getTailConcCstPattern();
      if (tl instanceof ConcCstPattern) {
        return 1 + ((ConcCstPattern) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Walks the array from the end so that each make prepends, which keeps the array order: for
   * {p,q} res becomes Cons(q,Empty) and then Cons(p,Cons(q,Empty)). An empty array gives the empty
   * list.
   */
  public static CstPatternList fromArray(CstPattern[] array) {
    CstPatternList res = EmptyConcCstPattern.make();
    for(int i = array.length; i>0; ) {
      res = ConsConcCstPattern.make(array[--i], res);
    }
    return res;
  }

  /**
   * Returns a concrete reference to a reversed list.
   */

  public CstPatternList reverse() {
    // Each step prepends the current head onto rev, so [a,b,c] becomes [c,b,a]. The loop stops at
    // the first cell that is not a ConsConcCstPattern, and the empty list is returned as itself.
    if(this instanceof tom.engine.adt.cst.types.cstpatternlist.ConsConcCstPattern) {
      CstPatternList rev = EmptyConcCstPattern.make();
      for (CstPatternList cur = this; cur instanceof tom.engine.adt.cst.types.cstpatternlist.ConsConcCstPattern; cur = cur.getTailConcCstPattern()) {
        rev = ConsConcCstPattern.make(cur.getHeadConcCstPattern(), rev);
      }
      return rev;
    }
    return this;
  }

  /**
   * Returns a concrete list with an extra end element.
   */

  public CstPatternList append(CstPattern element) {
    // Recurses down the Conc cells and rebuilds every cons on the way back, so the cost and the
    // recursion depth grow with the length. When the tail is not a ConcCstPattern, the element is
    // put just before that tail, so [a | t] with e appended gives [a, e | t]. On the empty list
    // the result is the one-element list [element].
    if(this instanceof tom.engine.adt.cst.types.cstpatternlist.ConsConcCstPattern) {
      CstPatternList tl =  this.getTailConcCstPattern();
      if (tl instanceof ConcCstPattern) {
        return ConsConcCstPattern.make(
          this.getHeadConcCstPattern(),
          ((ConcCstPattern) tl).append(element));
      } else {
        return ConsConcCstPattern.make(
          this.getHeadConcCstPattern(),
          ConsConcCstPattern.make(element,tl));
      }
    } else {
      return ConsConcCstPattern.make(element,this);
    }
  }

  // ------------------------------------------------------------
  public void toStringBuilder(StringBuilder buffer) {
    // Commas go only between items. For example, [a,b] prints "ConcCstPattern(a,b)", and the empty
    // list prints "ConcCstPattern()".
    buffer.append("ConcCstPattern(");
    if(this instanceof tom.engine.adt.cst.types.cstpatternlist.ConsConcCstPattern) {
      CstPatternList cur = this;
      while (cur instanceof tom.engine.adt.cst.types.cstpatternlist.ConsConcCstPattern) {
        CstPattern elem = cur.getHeadConcCstPattern();
        cur = cur.getTailConcCstPattern();
        elem.toStringBuilder(buffer);
        if(cur instanceof tom.engine.adt.cst.types.cstpatternlist.ConsConcCstPattern) {
          buffer.append(",");
        }
      }
      // Whatever is left after the loop is either the empty end or a non-Conc tail, and that tail
      // is printed after a comma as the last item.
      if(cur instanceof EmptyConcCstPattern) {
        // do nothing
      } else {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  // ------------------------------------------------------------
  public ATerm toATerm() {
    // The empty case gives an empty ATermList. Otherwise the tail is converted recursively and
    // used as the rest of the list, so the recursion depth equals the list length.
    ATerm res = atermFactory.makeList();
    if(this instanceof tom.engine.adt.cst.types.cstpatternlist.ConsConcCstPattern) {
      CstPatternList tail = this.getTailConcCstPattern();
      res = atermFactory.makeList(getHeadConcCstPattern().toATerm(), (ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Accepts two encodings: an application named "ConcCstPattern" whose arguments are the elements, or
   * a plain ATermList. Anything else gives null.
   */
  public static CstPatternList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, so both accepted encodings are checked against the converted term,
    // not the raw one.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if ("ConcCstPattern".equals(appl.getName())) {
        CstPatternList res = EmptyConcCstPattern.make();
        ATerm[] array = appl.getArgumentArray();
        // Goes through the arguments from last to first so that prepending leaves the list in
        // argument order.
        for (int i = array.length-1; i >= 0; i--) {
          CstPattern elem = CstPattern.fromTerm(array[i],atConv);
          res = ConsConcCstPattern.make(elem,res);
        }
        return res;
      }
    }
    if (trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      CstPatternList res = EmptyConcCstPattern.make();
      try {
        // This walk goes forward and prepends, so it builds the list reversed, and the reverse()
        // on return restores the order. If any element conversion throws IllegalArgumentException,
        // the whole result is null; only this branch catches that exception.
        for (; !list.isEmpty();list=list.getNext()) {
          CstPattern elem = CstPattern.fromTerm(list.getFirst(),atConv);
          res = ConsConcCstPattern.make(elem,res);
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    return null;
  }

  
  /**
   * An empty collection gives true. The loop stops at the first element that is not found.
   */
  public boolean containsAll(Collection c) {
    for(Iterator it=c.iterator() ; it.hasNext() ;) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  
  /**
   * The test is o.equals(element), so the argument's own equals decides the match. A final
   * non-Conc tail is compared as one more element.
   */
  public boolean contains(Object o) {
    CstPatternList cur =  this;
    if(o==null) {
      // the list does not accept null elements
      return false;
    }
    if(cur instanceof tom.engine.adt.cst.types.cstpatternlist.ConsConcCstPattern) {
      while(cur instanceof tom.engine.adt.cst.types.cstpatternlist.ConsConcCstPattern) {
        if(o.equals(cur.getHeadConcCstPattern())) {
          return true;
        }
        cur = cur.getTailConcCstPattern();
      }
      if(cur instanceof EmptyConcCstPattern) {
        // nothing to do
      } else if(o.equals(cur)) {
        return true;
      }
    }
    return false;
  }

  
  public boolean isEmpty() {
    return this.isEmptyConcCstPattern();
  }

  
  public Iterator<CstPattern> iterator() {
    return new Iterator<CstPattern>() {
      // Holds the part of the list not yet returned. It is set to null after a non-Conc tail has
      // been handed out, which makes hasNext false.
      CstPatternList list =
         ConcCstPattern.this;

      public boolean hasNext() {
        return list != null && !list.isEmptyConcCstPattern();
      }

      public CstPattern next() {
        if(list.isEmptyConcCstPattern()) {
          throw new NoSuchElementException();
        }
        // A list that is neither empty nor a cons cell is a non-Conc tail, and it is returned
        // itself as the last element.
        if(list.isConsConcCstPattern()) {
          CstPattern head = list.getHeadConcCstPattern();
          list = list.getTailConcCstPattern();
          return head;
        } else {// we are at the end: return the last element and set to null
          Object res = list;
          list = null;
          return (CstPattern) res;
        } 
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  
  /**
   * This and every other Collection mutator below throw. New lists come from append or the make
   * factories instead.
   */
  public boolean add(CstPattern o) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  
  public boolean addAll(Collection<? extends CstPattern> c) {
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

  
  /**
   * Delegates to the recursive length(), so a non-Conc tail counts as one element here as well.
   */
  public int size() {
    return length();
  }

  
  public Object[] toArray() {
    // The array is sized by length(), which counts a non-Conc tail, so the extra slot at array[i]
    // always exists. For example, [a,b] gives {a,b}.
    int size = length();
    Object[] array = new Object[size];
    int i=0;
    if(this instanceof tom.engine.adt.cst.types.cstpatternlist.ConsConcCstPattern) {
      CstPatternList cur = this;
      while (cur instanceof tom.engine.adt.cst.types.cstpatternlist.ConsConcCstPattern) {
        CstPattern elem = cur.getHeadConcCstPattern();
        array[i] = elem;
        cur = cur.getTailConcCstPattern();
        i++;
      }
      if(cur instanceof EmptyConcCstPattern) {
        // nothing to do
      } else {
        array[i] = cur;
      }
    }
    return array;
  }

  
  public <T> T[] toArray(T[] array) {
    // what has to be done if the given array is too small
    int size = length();
    // Follows the Collection contract. A smaller array is replaced by a new one of the same
    // component type. A larger one gets null just after the last element: with length 5 and 2
    // elements, slots 0 and 1 are overwritten and slot 2 becomes null.
    if (array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(),size);
    } else {
      if (array.length > size) {
        // termination 0/null if the length is greater than the size
        array[size] = null;
      }
    }
    int i=0;
    if(this instanceof tom.engine.adt.cst.types.cstpatternlist.ConsConcCstPattern) {
      CstPatternList cur = this;
      while (cur instanceof tom.engine.adt.cst.types.cstpatternlist.ConsConcCstPattern) {
        CstPattern elem = cur.getHeadConcCstPattern();
        array[i] = (T) elem;
        cur = cur.getTailConcCstPattern();
        i++;
      }
      if(cur instanceof EmptyConcCstPattern) {
        // nothing to do
      } else {
        array[i] = (T) cur;
      }
    }
    return array;
  }

  /**
   * Both getters return a new wrapper over this list. The wrapper shares the list until its add or
   * clear rebinds it.
   */
  public Collection<CstPattern> getCollection() {
    return new CollectionConcCstPattern(this);
  }

  public Collection<CstPattern> getCollectionConcCstPattern() {
    return new CollectionConcCstPattern(this);
  }

  /**
   * A mutable view over an immutable list. add prepends at the front, not the end, and clear swaps
   * in the empty list. Neither one alters the ConcCstPattern it started from, because new cells
   * are made. The remove operations throw.
   */
  private static class CollectionConcCstPattern
      implements Collection<CstPattern> {

    private ConcCstPattern list;

    public ConcCstPattern getCstPatternList() {
      return list;
    }

    public CollectionConcCstPattern(ConcCstPattern list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends CstPattern> c) {
      boolean modified = false;
      for (Iterator<? extends CstPattern> it = c.iterator();
          it.hasNext();) {
        // add is called before the || so that every element is added even once modified is already
        // true. It returns true for any non-empty collection.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getCstPatternList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getCstPatternList().containsAll(c);
    }

    /**
     * Equality and hashing defer to the list currently held, so a wrapper compares as its list and
     * changes after add or clear.
     */
    public boolean equals(Object o) {
      return getCstPatternList().equals(o);
    }

    public int hashCode() {
      return getCstPatternList().hashCode();
    }

    public Iterator<CstPattern> iterator() {
      return getCstPatternList().iterator();
    }

    public int size() {
      return getCstPatternList().size();
    }

    public Object[] toArray() {
      return getCstPatternList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getCstPatternList().toArray(array);
    }

    public boolean add(CstPattern o) {
      list = ConsConcCstPattern.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyConcCstPattern.make();
    }

    public boolean isEmpty() {
      return list.isEmptyConcCstPattern();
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
