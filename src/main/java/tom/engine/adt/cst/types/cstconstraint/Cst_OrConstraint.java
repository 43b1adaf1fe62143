/*
 * Gives the or-list sort of constraints its list and java.util.Collection behaviour, over a chain
 * of ConsCst_OrConstraint cells that ends either in EmptyCst_OrConstraint or directly in a last
 * element stored as the tail. The walks in length, reverse, contains, toArray, the iterator and
 * toStringBuilder follow heads through the cons cells and then treat a non-empty, non-cons tail as
 * one more element. The term itself is immutable: its mutators throw, and getCollection hands out
 * a separate view that builds new lists on add and clear. toATerm and fromTerm convert to and from
 * an application named Cst_OrConstraint, and fromTerm also reads a plain ATerm list.
 */
package tom.engine.adt.cst.types.cstconstraint;

import java.util.Collection;
import java.util.Iterator;

import tom.engine.adt.cst.types.CstConstraint;

public abstract class Cst_OrConstraint extends CstConstraint  implements Collection<CstConstraint> {

  /**
   * Counts by recursing through Cst_OrConstraint tails; a cons whose tail is a bare element counts
   * as two, that element included. Cons(a, Cons(b, Empty)) gives 1 + 1 + 0 = 2, Cons(a, b) gives 2
   * directly, and a non-cons receiver gives 0.
   */
  public int length() {
    if(this instanceof ConsCst_OrConstraint) {
      CstConstraint tl = this.getTailCst_OrConstraint();
      if(tl instanceof Cst_OrConstraint) {
        return 1 + ((Cst_OrConstraint)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }

  /**
   * Builds from the last slot backwards so the list keeps array order: for [a, b] it makes Cons(b,
   * Empty) and then Cons(a, Cons(b, Empty)); an empty array gives the empty list.
   */
  public static CstConstraint fromArray(CstConstraint[] array) {
    CstConstraint res = EmptyCst_OrConstraint.make();
    for(int i = array.length; i>0;) {
      res = ConsCst_OrConstraint.make(array[--i],res);
    }
    return res;
  }

  /**
   * Pushes each head onto a new list, so a bare final tail has to be pushed last to land first:
   * Cons(a, Cons(b, c)) becomes Cons(c, Cons(b, Cons(a, Empty))), which ends in the empty list. A
   * non-cons receiver comes back unchanged.
   */
  public CstConstraint reverse() {
    if(this instanceof ConsCst_OrConstraint) {
      CstConstraint cur = this;
      CstConstraint rev = EmptyCst_OrConstraint.make();
      while(cur instanceof ConsCst_OrConstraint) {
        rev = ConsCst_OrConstraint.make(cur.getHeadCst_OrConstraint(),rev);
        cur = cur.getTailCst_OrConstraint();
      }
      if(!(cur instanceof EmptyCst_OrConstraint)) {
        rev = ConsCst_OrConstraint.make(cur,rev);
      }
      return rev;
    } else {
      return this;
    }
  }

  /**
   * Copies every cons cell down to the end, recursing once per cell. When the chain ends in a bare
   * element tl, the new element becomes the final tail itself, giving Cons(head, Cons(tl,
   * element)); on the empty list the result is Cons(element, Empty).
   */
  public CstConstraint append(CstConstraint element) {
    if(this instanceof ConsCst_OrConstraint) {
      CstConstraint tl = this.getTailCst_OrConstraint();
      if(tl instanceof Cst_OrConstraint) {
        return ConsCst_OrConstraint.make(this.getHeadCst_OrConstraint(),
            ((Cst_OrConstraint)tl).append(element));
      } else {
        return ConsCst_OrConstraint.make(this.getHeadCst_OrConstraint(), 
            ConsCst_OrConstraint.make(tl,element)); 
      }
    } else {
      return ConsCst_OrConstraint.make(element,this);
    }
  }

  /**
   * Commas go between elements only, never after the last: Cons(a, Cons(b, Empty)) prints as
   * Cst_OrConstraint(a,b), and the empty list prints as Cst_OrConstraint().
   */
  public void toStringBuilder(StringBuilder buffer) {

    buffer.append("Cst_OrConstraint(");
    if(this instanceof ConsCst_OrConstraint) {
      CstConstraint cur = this;
      while(cur instanceof ConsCst_OrConstraint) {
        CstConstraint elem = cur.getHeadCst_OrConstraint();
        cur = cur.getTailCst_OrConstraint();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsCst_OrConstraint) {
          buffer.append(",");
        }
      } 
      if(!(cur instanceof EmptyCst_OrConstraint)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public aterm.ATerm toATerm() {
    // An application named Cst_OrConstraint, as toStringBuilder prints it: a plain ATerm list
    // would read back as either variadic operator of CstConstraint.
    aterm.ATerm[] args = new aterm.ATerm[length()];
    int i = 0;
    // The iterator yields a bare final tail as one element, the same way length() counts it, so i
    // ends exactly at args.length.
    for(CstConstraint elem : this) {
      args[i++] = elem.toATerm();
    }
    return atermFactory.makeAppl(atermFactory.makeAFun("Cst_OrConstraint", args.length, false), args);
  }

  /**
   * Accepts two shapes after conversion: an application named Cst_OrConstraint, read from its last
   * argument back so the order is kept, or an ATerm list; any other term gives null.
   */
  public static CstConstraint fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if("Cst_OrConstraint".equals(appl.getName())) {
        CstConstraint res = EmptyCst_OrConstraint.make();
        aterm.ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i >= 0; i--) {
          CstConstraint elem = CstConstraint.fromTerm(array[i],atConv);
          res = ConsCst_OrConstraint.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
      // The ATerm list is read front to back, so elements are prepended here and the result is
      // reversed once at the end.
      CstConstraint res = EmptyCst_OrConstraint.make();
      try {
        while(!list.isEmpty()) {
          CstConstraint elem = CstConstraint.fromTerm(list.getFirst(),atConv);
          res = ConsCst_OrConstraint.make(elem,res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        // An element that CstConstraint.fromTerm rejects with IllegalArgumentException makes the
        // whole list unreadable.
        return null;
      }
      return (CstConstraint) res.reverse();
    }

    return null;
  }

  /**
   * True for an empty c; otherwise it runs one contains walk per element of c and stops at the
   * first miss.
   */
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
   * Compares with o.equals, head by head and then against a bare final tail; null and the empty
   * list give false.
   */
  public boolean contains(Object o) {
    CstConstraint cur = this;
    if(o==null) {
      return false;
    }
    if(cur instanceof ConsCst_OrConstraint) {
      while(cur instanceof ConsCst_OrConstraint) {
        if(o.equals(cur.getHeadCst_OrConstraint())) {
          return true;
        }
        cur = cur.getTailCst_OrConstraint();
      } 
      if(!(cur instanceof EmptyCst_OrConstraint) && o.equals(cur)) {
        return true;
      }
    }
    return false;
  }

  public boolean isEmpty() {
    // Rests on isEmptyCst_OrConstraint, which EmptyCst_OrConstraint overrides to return true.
    return this.isEmptyCst_OrConstraint();
  }

  public Iterator<CstConstraint> iterator() {

    return new Iterator<CstConstraint>() {
      // Cursor over the rest of the chain; set to null once a bare final tail has been returned.
      CstConstraint list = Cst_OrConstraint.this;

      public boolean hasNext() {
        // Stops both at the empty list and after the bare-tail case has set the cursor to null.
        return list!=null && !list.isEmptyCst_OrConstraint();
      }

      public CstConstraint next() {
        if(list.isEmptyCst_OrConstraint()) {
          throw new java.util.NoSuchElementException();
        } else if(list.isConsCst_OrConstraint()) {
          CstConstraint head = list.getHeadCst_OrConstraint();
          list = list.getTailCst_OrConstraint();
          return head;
        } else {
          // Neither empty nor cons means the chain ended in a bare element, so it is returned and
          // the cursor is nulled to end the iteration.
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
   * The term is immutable, so this and the other Collection mutators below always throw;
   * getCollection gives a view that accepts add and clear.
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
    // Sized by length(), which counts a bare final tail, so a slot is left after the cons cells
    // for it.
    int size = length();
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof ConsCst_OrConstraint) {
      CstConstraint cur = this;
      while(cur instanceof ConsCst_OrConstraint) {
        CstConstraint elem = cur.getHeadCst_OrConstraint();
        array[i] = elem;
        cur = cur.getTailCst_OrConstraint();
        i++;
      } 
      if(!(cur instanceof EmptyCst_OrConstraint)) {
        array[i] = cur;
      }
    }
    return array;
  }

  public <T> T[] toArray(T[] array) {
    int size = length();
    if (array.length < size) {
      // A too-small array is replaced by a new one of the same component type, as the Collection
      // contract asks.
      @SuppressWarnings("unchecked") T[] newArray = (T[])java.lang.reflect.Array.newInstance(array.getClass().getComponentType(),size);
      array = newArray;
    } else if(array.length > size) {
      // A larger array gets null just after the last element, marking where the list ends.
      array[size] = null;
    }
    int i = 0;
    if(this instanceof ConsCst_OrConstraint) {
      CstConstraint cur = this;
      while(cur instanceof ConsCst_OrConstraint) {
        CstConstraint elem = cur.getHeadCst_OrConstraint();
        // The cast is unchecked; a component type that cannot hold these elements fails with
        // ArrayStoreException at the store.
        @SuppressWarnings("unchecked") T tmpElem = (T)elem;
        array[i] = tmpElem;
        cur = cur.getTailCst_OrConstraint();
        i++;
      } 
      if(!(cur instanceof EmptyCst_OrConstraint)) {
        @SuppressWarnings("unchecked") T tmpCur = (T)cur;
        array[i] = tmpCur;
      }
    }
    return array;
  }

  public Collection<CstConstraint> getCollection() {
    // Each call wraps this term in a new mutable view; the term itself never changes.
    return new CollectionCst_OrConstraint(this);
  }

  public Collection<CstConstraint> getCollectionCst_OrConstraint() {
    return new CollectionCst_OrConstraint(this);
  }

  /**
   * Holds a list reference that add and clear replace, while every read delegates to whichever
   * list it holds at that moment.
   */
  private static class CollectionCst_OrConstraint implements Collection<CstConstraint> {

    private Cst_OrConstraint list;

    public Cst_OrConstraint getCstConstraint() {
      return list;
    }

    public CollectionCst_OrConstraint(Cst_OrConstraint list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends CstConstraint> c) {
      // Each add prepends, so adding [x, y] to a view of L yields Cons(y, Cons(x, L)); because add
      // always returns true, the result is true for any non-empty c.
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

    public boolean add(CstConstraint o) {
      // Prepends without checking for duplicates, so the newest element comes first.
      this.list = (Cst_OrConstraint)ConsCst_OrConstraint.make(o,list);
      return true;
    }

    public void clear() {
      // Points the view at the shared empty list; the term it held before is left as it was.
      this.list = (Cst_OrConstraint)EmptyCst_OrConstraint.make();
    }

    public boolean isEmpty() {
      return this.list.isEmptyCst_OrConstraint();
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
