/*
 * Immutable cons-list of CstConstraint terms, made of ConsConcCstConstraint cells ending in the
 * shared EmptyConcCstConstraint and exposed as a read-only java.util.Collection. New lists come
 * from the subclasses' make methods. Every walk here tests cells with instanceof, so a list whose
 * last tail is some other CstConstraintList counts that tail as one extra final element. Lists
 * convert to and from arrays, strings, ATerm lists and ATerm applications. Mutating Collection
 * methods throw, while getCollection returns a separate wrapper whose add and clear rebind its own
 * reference to new lists.
 */
package tom.engine.adt.cst.types.cstconstraintlist;

import java.util.Collection;
import java.util.Iterator;

import tom.engine.adt.cst.types.CstConstraint;
import tom.engine.adt.cst.types.CstConstraintList;

public  abstract class ConcCstConstraint extends CstConstraintList implements java.util.Collection<CstConstraint> {

  /**
   * Counts cells recursively and returns 0 for the empty list; when the tail is not a list of this
   * kind, the head and that tail count as two, so Cons(a, x) with a foreign x yields 2.
   */
  public int length() {
    if(this instanceof ConsConcCstConstraint) {
      CstConstraintList tl = this.getTailConcCstConstraint();
      if(tl instanceof ConcCstConstraint) {
        return 1+((ConcCstConstraint)tl).length();
      } else {
        return 2;
      }
    } else {return 0;}
  }

  /**
   * Walks from the last index back so that each make prepends and the result keeps array order:
   * [a, b] gives Cons(a, Cons(b, Empty)), and an empty array gives the empty list.
   */
  static public CstConstraintList fromArray(CstConstraint[] array) {
    CstConstraintList res = EmptyConcCstConstraint.make();
    for(int i = array.length; i>0;) {
      res = ConsConcCstConstraint.make(array[--i], res);
    }
    return res;
  }

  /**
   * Prepends each head onto a new list while walking forward, so [a, b, c] becomes [c, b, a]; the
   * walk stops at the first tail that is not a cons cell, and that tail is not carried into the
   * result.
   */
  public CstConstraintList reverse() {
    if(this instanceof ConsConcCstConstraint) {
      CstConstraintList rev = EmptyConcCstConstraint.make();
      for(CstConstraintList cur = this; cur instanceof ConsConcCstConstraint; cur = cur.getTailConcCstConstraint()) {
        rev = ConsConcCstConstraint.make(cur.getHeadConcCstConstraint(), rev);
      }
      return rev;
    } else {
      return this;
    }
  }

  /**
   * Rebuilds every cell on the way down, recursing once per element: [a, b] appended with c gives
   * [a, b, c]; when the tail is foreign, the element is placed before that tail.
   */
  public CstConstraintList append(CstConstraint element) {
    if(this instanceof ConsConcCstConstraint) {
      CstConstraintList tl = this.getTailConcCstConstraint();
      if(tl instanceof ConcCstConstraint) {
        return ConsConcCstConstraint.make(this.getHeadConcCstConstraint(),((ConcCstConstraint)tl).append(element));
      } else {
        return ConsConcCstConstraint.make(this.getHeadConcCstConstraint(),ConsConcCstConstraint.make(element, tl));
      }
    } else {
      return ConsConcCstConstraint.make(element, this);
    }
  }

    /**
     * Writes the elements comma-separated inside "ConcCstConstraint(...)", for example
     * "ConcCstConstraint(a,b)". A foreign final tail follows one more comma, and the empty list
     * prints "ConcCstConstraint()".
     */
    public void toStringBuilder(java.lang.StringBuilder buffer) {
        buffer.append("ConcCstConstraint(");
        if(this instanceof ConsConcCstConstraint) {
            CstConstraintList cur = this;
            while(cur instanceof ConsConcCstConstraint) {
                CstConstraint elem = cur.getHeadConcCstConstraint();
                cur = cur.getTailConcCstConstraint();
                elem.toStringBuilder(buffer);
                if(cur instanceof ConsConcCstConstraint) {buffer.append(",");}
            }
            if(!(cur instanceof EmptyConcCstConstraint)) {
                buffer.append(",");
                cur.toStringBuilder(buffer);
            }
        }
        buffer.append(")");
    }

  /**
   * The empty list maps to the empty ATerm list; a cons cell prepends its head's term to its
   * tail's term, and that tail term must be an ATermList for the cast to hold, so the result is
   * flat.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = atermFactory.makeList();

    if(this instanceof ConsConcCstConstraint) {
      CstConstraintList tail = this.getTailConcCstConstraint();
      res = atermFactory.makeList(this.getHeadConcCstConstraint().toATerm(), (aterm.ATermList) tail.toATerm());
    }

    return res;
  }

  /**
   * After the converter runs, accepts an application named ConcCstConstraint whose arguments are
   * the elements, or a plain ATerm list; any other term gives null.
   */
  static public CstConstraintList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if("ConcCstConstraint".equals(appl.getName())) {
        CstConstraintList res = EmptyConcCstConstraint.make();
        aterm.ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0; i--) {
          CstConstraint elem = CstConstraint.fromTerm(array[i],atConv);
          res = ConsConcCstConstraint.make(elem, res);
        }
        return res;
      }
    }
    if(trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
      CstConstraintList res = EmptyConcCstConstraint.make();
      try {
        // Prepending while walking leaves the elements reversed, and reverse() below restores
        // their order; an IllegalArgumentException while reading any element makes the whole
        // result null.
        for(;!list.isEmpty();list=list.getNext()) {
          CstConstraint elem = CstConstraint.fromTerm(list.getFirst(),atConv);
          res = ConsConcCstConstraint.make(elem, res);
        }
      } catch(IllegalArgumentException e) { return null; }
      return res.reverse();
    }
    return null;
  }

  public boolean containsAll(Collection c) {
    for (Iterator it = c.iterator() ; it.hasNext() ; ) {
      if (!this.contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Null is never contained; o is tested with equals against each head in turn, then against a
   * final tail that is neither a cons cell nor empty.
   */
  public boolean contains(Object o) {
    CstConstraintList cur = this;
    if (o == null) {
      return false;
    }
    if(cur instanceof ConsConcCstConstraint) {
      for(; cur instanceof ConsConcCstConstraint; cur = cur.getTailConcCstConstraint()) {
        if( o.equals(cur.getHeadConcCstConstraint()) ) {
          return true;
        }
      }
      if(!(cur instanceof EmptyConcCstConstraint) && o.equals(cur)) {
        return true;
      }
    }
    return false;  
  }

  public boolean isEmpty() {
    return this.isEmptyConcCstConstraint();
  }

  /**
   * Iteration follows the cells; a final tail that is neither cons nor empty is returned by next
   * as the last element, and list is then set to null so hasNext reports false.
   */
  public Iterator<CstConstraint> iterator() {
    return new Iterator<CstConstraint>() {
      CstConstraintList list = ConcCstConstraint.this;

      public boolean hasNext() {
        return (list!=null) && !list.isEmptyConcCstConstraint();
      }

      public CstConstraint next() {
        if(list.isEmptyConcCstConstraint()) {
          throw new java.util.NoSuchElementException();
        } else {
          if(list.isConsConcCstConstraint()) {
            CstConstraint head = list.getHeadConcCstConstraint();
            list = list.getTailConcCstConstraint();
            return head;
          } else {
            Object res = list;
            list = null;
            return (CstConstraint) res;
          }
        }
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }

    };
  }

  /**
   * The list value never changes, so every mutator of this Collection throws; new lists come from
   * make or append.
   */
  public boolean add(CstConstraint o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");  
  }

  public boolean addAll(Collection<? extends CstConstraint> c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");  
  }

  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");  
  }

  public void clear() {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");  
  }

  public boolean removeAll(java.util.Collection c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");  
  }

  public boolean retainAll(java.util.Collection c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");  
  }

  public int size() {
    return length();
  }

  /**
   * length() counts a foreign final tail, so the array has a slot for it right after the heads.
   */
  public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof ConsConcCstConstraint) {
      CstConstraintList cur = this;
      while(cur instanceof ConsConcCstConstraint) {
        CstConstraint elem = cur.getHeadConcCstConstraint();
        array[i] = elem;
        cur = cur.getTailConcCstConstraint();
        i++;
      }
      if(!(cur instanceof EmptyConcCstConstraint)) {
        array[i] = cur;
      }
    }
    return array;
  }

  /**
   * Follows the Collection contract: an array that is too small is replaced by a new one of the
   * same component type, and a larger one gets null at index size.
   */
  @SuppressWarnings("unchecked")
  public <T> T[] toArray(T[] array) {
    int size = length();
    if (array.length < size) {
      // Make a new array of the argument's runtime type, but with this list's contents:
      array = (T[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
    int i = 0;
    if(this instanceof ConsConcCstConstraint) {
      CstConstraintList cur = this;
      while(cur instanceof ConsConcCstConstraint) {
        CstConstraint elem = cur.getHeadConcCstConstraint();
        array[i] = (T) elem;
        cur = cur.getTailConcCstConstraint();
        i++;
      }
      if(!(cur instanceof EmptyConcCstConstraint)) {
        array[i] = (T) cur;
      }
    }
    return array;   
  }

  public Collection<CstConstraint> getCollection() {
    return new CollectionConcCstConstraint(this);
  }

  public Collection<CstConstraint> getCollectionConcCstConstraint() {
    return new CollectionConcCstConstraint(this);
  }


  /**
   * Mutable Collection view over an immutable list: it keeps its own reference and replaces it
   * with new lists, so the list passed in is never altered and getCstConstraintList returns the
   * current value.
   */
  private static class CollectionConcCstConstraint implements Collection<CstConstraint> {
    private ConcCstConstraint list;

    public ConcCstConstraint getCstConstraintList() {
      return list;
    }

    public CollectionConcCstConstraint(ConcCstConstraint list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends CstConstraint> c) {
      boolean modified = false;
      for (Iterator<? extends CstConstraint> it = c.iterator() ; it.hasNext() ; ) {
        modified |= add(it.next());
      }
      return modified;  
    }

    public boolean contains(Object o) {
      return this.getCstConstraintList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return this.getCstConstraintList().containsAll(c);
    }

    public boolean equals(Object o) {
      return this.getCstConstraintList().equals(o);
    }

    public int hashCode() {
      return this.getCstConstraintList().hashCode();
    }

    public Iterator<CstConstraint> iterator() {
      return this.getCstConstraintList().iterator();
    }

    public int size() {
      return this.getCstConstraintList().size();
    }

    public Object[] toArray() {
      return this.getCstConstraintList().toArray();
    }

    @SuppressWarnings("unchecked")
    public <T> T[] toArray(T[] array) {
      return this.getCstConstraintList().toArray(array);
    }

    /**
     * Prepends rather than appends and always reports a change, so addAll of [x, y] leaves y in
     * front of x.
     */
    public boolean add(CstConstraint o) {
      list = ConsConcCstConstraint.make(o, list);
      return true;
    }

    public void clear() {  
      list = EmptyConcCstConstraint.make();  
    }

    public boolean isEmpty() {
      return list.isEmptyConcCstConstraint();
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
