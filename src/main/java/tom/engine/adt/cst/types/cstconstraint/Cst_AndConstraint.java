/*
 * Provides the list behaviour of the Cst_AndConstraint operator, whose values are chains of
 * ConsCst_AndConstraint nodes that end in EmptyCst_AndConstraint or in a bare CstConstraint tail,
 * which the methods here count as one more element. length, reverse, append, printing, ATerm
 * conversion, contains and toArray each walk the chain with the head and tail accessors. The class
 * implements Collection read-only, so every mutator throws. getCollection returns a separate
 * wrapper whose add and clear install newly built lists.
 */
package tom.engine.adt.cst.types.cstconstraint;

import java.util.Collection;
import java.util.Iterator;

import tom.engine.adt.cst.types.CstConstraint;

public abstract class Cst_AndConstraint extends CstConstraint  implements Collection<CstConstraint> {

  /**
   * Counts Cons nodes recursively, and a tail that is not a Cst_AndConstraint counts as one more
   * element. Cons(a, Cons(b, Empty)) gives 1 + 1 + 0 = 2, and Cons(a, x) with x a plain constraint
   * also gives 2; the recursion depth grows with the list.
   */
  public int length() {
    if(this instanceof ConsCst_AndConstraint) {
      CstConstraint tl = this.getTailCst_AndConstraint();
      if(tl instanceof Cst_AndConstraint) {
        return 1 + ((Cst_AndConstraint)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }

  /**
   * Builds from the last slot backwards so the list keeps array order: {a, b} gives Cons(a,
   * Cons(b, Empty)), and an empty array gives Empty.
   */
  public static CstConstraint fromArray(CstConstraint[] array) {
    CstConstraint res = EmptyCst_AndConstraint.make();
    for(int i = array.length; i>0;) {
      res = ConsCst_AndConstraint.make(array[--i],res);
    }
    return res;
  }

  /**
   * Prepends each head onto an accumulator, which reverses the order; a bare tail is prepended
   * last and so becomes the first element. Cons(a, Cons(b, x)) reverses to Cons(x, Cons(b, Cons(a,
   * Empty))).
   */
  public CstConstraint reverse() {
    if(this instanceof ConsCst_AndConstraint) {
      CstConstraint cur = this;
      CstConstraint rev = EmptyCst_AndConstraint.make();
      while(cur instanceof ConsCst_AndConstraint) {
        rev = ConsCst_AndConstraint.make(cur.getHeadCst_AndConstraint(),rev);
        cur = cur.getTailCst_AndConstraint();
      }
      if(!(cur instanceof EmptyCst_AndConstraint)) {
        rev = ConsCst_AndConstraint.make(cur,rev);
      }
      return rev;
    } else {
      return this;
    }
  }

  /**
   * Rebuilds every Cons node down to the end, costing one new node per element. On Empty the
   * result is Cons(element, Empty); if the list ends in a bare tail x, the result ends in Cons(x,
   * element), with element itself as the tail.
   */
  public CstConstraint append(CstConstraint element) {
    if(this instanceof ConsCst_AndConstraint) {
      CstConstraint tl = this.getTailCst_AndConstraint();
      if(tl instanceof Cst_AndConstraint) {
        return ConsCst_AndConstraint.make(this.getHeadCst_AndConstraint(),
            ((Cst_AndConstraint)tl).append(element));
      } else {
        return ConsCst_AndConstraint.make(this.getHeadCst_AndConstraint(), 
            ConsCst_AndConstraint.make(tl,element)); 
      }
    } else {
      return ConsCst_AndConstraint.make(element,this);
    }
  }

  public void toStringBuilder(StringBuilder buffer) {

    buffer.append("Cst_AndConstraint(");
    if(this instanceof ConsCst_AndConstraint) {
      CstConstraint cur = this;
      while(cur instanceof ConsCst_AndConstraint) {
        CstConstraint elem = cur.getHeadCst_AndConstraint();
        cur = cur.getTailCst_AndConstraint();
        elem.toStringBuilder(buffer);
        // Commas go only between elements, so Cons(a, Empty) prints as Cst_AndConstraint(a).
        if(cur instanceof ConsCst_AndConstraint) {
          buffer.append(",");
        }
      } 
      // A bare final tail is printed as one more element after a comma.
      if(!(cur instanceof EmptyCst_AndConstraint)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public aterm.ATerm toATerm() {
    // An application named Cst_AndConstraint, as toStringBuilder prints it: a plain ATerm list
    // would read back as either variadic operator of CstConstraint.
    aterm.ATerm[] args = new aterm.ATerm[length()];
    int i = 0;
    // Iterates with the iterator, which yields a bare tail as the last element, so the count
    // matches the length used to size args.
    for(CstConstraint elem : this) {
      args[i++] = elem.toATerm();
    }
    return atermFactory.makeAppl(atermFactory.makeAFun("Cst_AndConstraint", args.length, false), args);
  }

  /**
   * Accepts two shapes: an application named Cst_AndConstraint whose arguments become the elements
   * in order, or a plain ATerm list. Anything else gives null.
   */
  public static CstConstraint fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Only the name is checked, not quotation or arity. Arguments are prepended from last to
      // first so they keep their order, and zero arguments give Empty.
      if("Cst_AndConstraint".equals(appl.getName())) {
        CstConstraint res = EmptyCst_AndConstraint.make();
        aterm.ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i >= 0; i--) {
          CstConstraint elem = CstConstraint.fromTerm(array[i],atConv);
          res = ConsCst_AndConstraint.make(elem,res);
        }
        return res;
      }
    }
    // Items are prepended while walking, which builds the reverse order, and reverse restores it;
    // an IllegalArgumentException from decoding any item gives null.
    if(trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
      CstConstraint res = EmptyCst_AndConstraint.make();
      try {
        while(!list.isEmpty()) {
          CstConstraint elem = CstConstraint.fromTerm(list.getFirst(),atConv);
          res = ConsCst_AndConstraint.make(elem,res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        return null;
      }
      return (CstConstraint) res.reverse();
    }

    return null;
  }

  public boolean containsAll(Collection c) {
    Iterator it = c.iterator();
    while (it.hasNext()) {
      if(!this.contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Null is never contained; otherwise each head and then any bare tail is tested with o.equals,
   * so o's equals decides the match. An Empty list gives false.
   */
  public boolean contains(Object o) {
    CstConstraint cur = this;
    if(o==null) {
      return false;
    }
    if(cur instanceof ConsCst_AndConstraint) {
      while(cur instanceof ConsCst_AndConstraint) {
        if(o.equals(cur.getHeadCst_AndConstraint())) {
          return true;
        }
        cur = cur.getTailCst_AndConstraint();
      } 
      if(!(cur instanceof EmptyCst_AndConstraint) && o.equals(cur)) {
        return true;
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return this.isEmptyCst_AndConstraint();
  }

  public Iterator<CstConstraint> iterator() {

    return new Iterator<CstConstraint>() {
      // Cursor over the rest of the list; it is set to null once a bare tail has been returned,
      // and hasNext treats null as the end.
      CstConstraint list = Cst_AndConstraint.this;

      public boolean hasNext() {
        return list!=null && !list.isEmptyCst_AndConstraint();
      }

      public CstConstraint next() {
        if(list.isEmptyCst_AndConstraint()) {
          throw new java.util.NoSuchElementException();
        } else if(list.isConsCst_AndConstraint()) {
          CstConstraint head = list.getHeadCst_AndConstraint();
          list = list.getTailCst_AndConstraint();
          return head;
        } else {
          Object res = list;
          list = null;
          return (CstConstraint) res;
        }
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }

    };
  }

  /**
   * Every Collection mutator on the term itself throws, since the list value cannot change;
   * getCollection gives a view that can be edited.
   */
  public boolean add(CstConstraint o) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }

  public boolean addAll(Collection<? extends CstConstraint> c) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }

  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }

  public void clear() {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }

  public boolean removeAll(Collection c) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }

  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }

  public int size() {
    return length();
  }

  public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof ConsCst_AndConstraint) {
      CstConstraint cur = this;
      while(cur instanceof ConsCst_AndConstraint) {
        CstConstraint elem = cur.getHeadCst_AndConstraint();
        array[i] = elem;
        cur = cur.getTailCst_AndConstraint();
        i++;
      } 
      if(!(cur instanceof EmptyCst_AndConstraint)) {
        array[i] = cur;
      }
    }
    return array;
  }

  public <T> T[] toArray(T[] array) {
    int size = length();
    // Follows the Collection.toArray contract. An array that is too small is replaced by a new one
    // with the same component type and exact size; a larger one gets null right after the last
    // element, so length 5 with 2 elements sets slot 2 to null.
    if (array.length < size) {
      @SuppressWarnings("unchecked") T[] newArray = (T[])java.lang.reflect.Array.newInstance(array.getClass().getComponentType(),size);
      array = newArray;
    } else if(array.length > size) {
      array[size] = null;
    }
    int i = 0;
    if(this instanceof ConsCst_AndConstraint) {
      CstConstraint cur = this;
      while(cur instanceof ConsCst_AndConstraint) {
        CstConstraint elem = cur.getHeadCst_AndConstraint();
        // Elements are stored through an unchecked cast, so an array whose component type cannot
        // hold them raises ArrayStoreException.
        @SuppressWarnings("unchecked") T tmpElem = (T)elem;
        array[i] = tmpElem;
        cur = cur.getTailCst_AndConstraint();
        i++;
      } 
      if(!(cur instanceof EmptyCst_AndConstraint)) {
        @SuppressWarnings("unchecked") T tmpCur = (T)cur;
        array[i] = tmpCur;
      }
    }
    return array;
  }

  /**
   * Each call wraps this list in a new view; changes made through the view replace the view's own
   * reference and leave this term as it was.
   */
  public Collection<CstConstraint> getCollection() {
    return new CollectionCst_AndConstraint(this);
  }

  public Collection<CstConstraint> getCollectionCst_AndConstraint() {
    return new CollectionCst_AndConstraint(this);
  }

  /**
   * Editable wrapper around a current list reference: reads delegate to that list, while add and
   * clear assign a newly built list.
   */
  private static class CollectionCst_AndConstraint implements Collection<CstConstraint> {

    private Cst_AndConstraint list;

    public Cst_AndConstraint getCstConstraint() {
      return list;
    }

    public CollectionCst_AndConstraint(Cst_AndConstraint list) {
      this.list = list;
    }

    /**
     * Returns true whenever c has at least one element, because add always reports a change.
     */
    public boolean addAll(Collection<? extends CstConstraint> c) {
      boolean modified = false;
      Iterator<? extends CstConstraint> it = c.iterator();
      while (it.hasNext()) {
        modified = this.add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getCstConstraint().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getCstConstraint().containsAll(c);
    }

    /**
     * Passes o straight to the wrapped list's equals.
     */
    public boolean equals(Object o) {
      return getCstConstraint().equals(o);
    }

    public int hashCode() {
      return getCstConstraint().hashCode();
    }

    public Iterator<CstConstraint> iterator() {
      return getCstConstraint().iterator();
    }

    public int size() {
      return getCstConstraint().size();
    }

    public Object[] toArray() {
      return getCstConstraint().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getCstConstraint().toArray(array);
    }

    /**
     * Prepends, so adding a and then b gives the order b, a.
     */
    public boolean add(CstConstraint o) {
      this.list = (Cst_AndConstraint)ConsCst_AndConstraint.make(o,list);
      return true;
    }

    /**
     * Resets to a new Empty list instead of changing the old one.
     */
    public void clear() {
      this.list = (Cst_AndConstraint)EmptyCst_AndConstraint.make();
    }

    public boolean isEmpty() {
      return this.list.isEmptyCst_AndConstraint();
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
