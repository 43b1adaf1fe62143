/*
 * Collection view of an AndConstraint chain: ConsAndConstraint cells linked through their tails,
 * ending either in EmptyAndConstraint or in any other Constraint that stands as a final element.
 * length, toArray, contains and the iterator count such a final element as one more member. The
 * list is immutable: append, reverse and fromArray build new cells, and every Collection mutator
 * throws UnsupportedOperationException. fromTerm turns an AndConstraint(...) application into such
 * a chain, parsing each argument as a Constraint.
 */
package tom.engine.adt.tomconstraint.types.constraint;

import aterm.ATerm;
import aterm.ATermAppl;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.library.utils.ATermConverter;

public abstract class AndConstraint extends Constraint implements Collection<Constraint> {
  /**
   * Counts one per cell by recursing on the tail; a tail that is not an AndConstraint counts as
   * one final element, so a cell whose tail is a plain constraint x gives 2. Any value that is not
   * a cons cell gives 0.
   */
  public int length() {
      if(this instanceof ConsAndConstraint) {
        Constraint tl = getTailAndConstraint();
        if (tl instanceof AndConstraint) {
          return 1+((AndConstraint)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * Builds from the back so that order is kept: for [a, b] it makes Cons(b, Empty), then Cons(a,
   * Cons(b, Empty)). An empty array gives EmptyAndConstraint.
   */
  public static Constraint fromArray(Constraint[] array) {
    Constraint res = EmptyAndConstraint.make();
    for(int i = array.length; i>0;) {
      res = ConsAndConstraint.make(array[--i], res);
    }
    return res;
  }

  /**
   * Pushes each head onto a new list; a non-empty final tail x is pushed last and so comes first,
   * turning Cons(a, Cons(b, x)) into Cons(x, Cons(b, Cons(a, Empty))). Values that are not cons
   * cells are returned unchanged.
   */
  public Constraint reverse() {
      if(this instanceof ConsAndConstraint) {
        Constraint rev = EmptyAndConstraint.make();
        Constraint cur = this;
        while(cur instanceof ConsAndConstraint) {
          rev = ConsAndConstraint.make(cur.getHeadAndConstraint(),rev);
          cur = cur.getTailAndConstraint();
        }
        if(!(cur instanceof EmptyAndConstraint)) {
          rev = ConsAndConstraint.make(cur,rev);
        }
        return rev;
      }

    return this;
  }

  /**
   * Copies the cells down to the end of the chain. An empty end becomes Cons(element, empty),
   * while a plain final tail t becomes Cons(t, element), which leaves element as the new final
   * tail.
   */
  public Constraint append(Constraint element) {
      if(this instanceof ConsAndConstraint) {
        Constraint tl = getTailAndConstraint();
        if (tl instanceof AndConstraint) {
          return ConsAndConstraint.make(getHeadAndConstraint(), ((AndConstraint)tl).append(element));
        }
        return ConsAndConstraint.make(getHeadAndConstraint(), ConsAndConstraint.make(tl,element));
      }

      return ConsAndConstraint.make(element,this);
  }

  /**
   * A chain of a and b prints as AndConstraint(a,b), and a chain ending in a plain tail x prints
   * as AndConstraint(a,x); any value that is not a cons cell prints as AndConstraint().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("AndConstraint(");
      if(this instanceof ConsAndConstraint) {
        Constraint cur = this;
        while(cur instanceof ConsAndConstraint) {
          Constraint elem = cur.getHeadAndConstraint();
          cur = cur.getTailAndConstraint();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsAndConstraint ) { buffer.append(","); }
        }
        if (!(cur instanceof EmptyAndConstraint)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }


  /**
   * Arguments are read right to left and consed onto EmptyAndConstraint, so their order is kept.
   * Each argument goes through Constraint.fromTerm, whose IllegalArgumentException propagates when
   * an argument is not a Constraint. Any other term returns null, so the sort-level parser can
   * skip this operator.
   */
  public static Constraint fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("AndConstraint".equals(appl.getName())) {
        Constraint res = EmptyAndConstraint.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0;i--) {
          Constraint elem = Constraint.fromTerm(array[i],atConv);
          res = ConsAndConstraint.make(elem,res);
        }
        return res;
      }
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

  public boolean contains(Object o) {
    Constraint cur = this;
    // null is never reported as an element; heads and a non-empty final tail are compared with
    // o.equals.
    if (o == null) { return false; }
      if(cur instanceof ConsAndConstraint) {
        while(cur instanceof ConsAndConstraint) {
          if(o.equals(cur.getHeadAndConstraint())) {
            return true;
          }
          cur = cur.getTailAndConstraint();
        }
        if (!(cur instanceof EmptyAndConstraint) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  /**
   * Only an EmptyAndConstraint counts as empty under this test.
   */
  public boolean isEmpty() {
    return isEmptyAndConstraint();
  }

  public Iterator<Constraint> iterator() {
    return new Iterator<Constraint>() {
      // The cursor starts at this chain and becomes null after a plain final tail is returned,
      // which ends the iteration.
      Constraint list = AndConstraint.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyAndConstraint());
      }
      public Constraint next() {
        // Calling next on an EmptyAndConstraint cursor throws NoSuchElementException.
        if (list.isEmptyAndConstraint()) {
          throw new NoSuchElementException();
        } else if (list.isConsAndConstraint()) {
          Constraint head = list.getHeadAndConstraint();
          list = list.getTailAndConstraint();
          return head;
        } else {
          Object res = list;
          list = null;
          return (Constraint) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  public boolean add(Constraint o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends Constraint> c) {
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
   * Gives the same count as length, so a plain final tail is included.
   */
  public int size() {
    return length();
  }
  public Object[] toArray() {
    // The array is sized by length, so a plain final tail fits in the last slot.
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsAndConstraint) {
        Constraint cur = this;
        while(cur instanceof ConsAndConstraint) {
          Constraint elem = cur.getHeadAndConstraint();
          array[i] = elem;
          cur = cur.getTailAndConstraint();
          i++;
        }
        if (!(cur instanceof EmptyAndConstraint)) { array[i] = cur; }
      }

    return array;
  }
  /**
   * Follows the Collection contract: an array that is too small is replaced by a new one of the
   * same component type, and a larger one gets null just after the last element.
   */
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsAndConstraint) {
        Constraint cur = this;
        while(cur instanceof ConsAndConstraint) {
          Constraint elem = cur.getHeadAndConstraint();
          array[i] = (T)elem;
          cur = cur.getTailAndConstraint();
          i++;
        }
        if (!(cur instanceof EmptyAndConstraint)) { array[i] = (T)cur; }
      }

    return array;
  }
}
