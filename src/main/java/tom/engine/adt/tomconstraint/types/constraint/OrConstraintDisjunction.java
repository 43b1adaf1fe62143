/*
 * Gives the OrConstraintDisjunction list forms their list and Collection behaviour. A value is
 * either a ConsOrConstraintDisjunction cell (head plus tail), the empty list, or, at the end of a
 * chain, a bare Constraint standing as the last element. Traversals loop while the current value
 * is a cons cell, reading getHeadOrConstraintDisjunction and moving to
 * getTailOrConstraintDisjunction, then count a leftover value that is not
 * EmptyOrConstraintDisjunction as one more element. Only read operations work; add, remove and the
 * other mutators throw UnsupportedOperationException, because the structures are shared and
 * immutable.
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

public abstract class OrConstraintDisjunction extends Constraint implements Collection<Constraint> {
  /**
   * The count recurses while the tail is an OrConstraintDisjunction. A cell whose tail is a bare
   * element counts the head and that element, 2. Anything that is not a cons cell counts 0.
   */
  public int length() {
      if(this instanceof ConsOrConstraintDisjunction) {
        Constraint tl = getTailOrConstraintDisjunction();
        if (tl instanceof OrConstraintDisjunction) {
          return 1+((OrConstraintDisjunction)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * The index is decremented inside the loop, so it runs from array.length-1 down to 0, and
   * entries keep their order: [p, q, r] gives Cons(p, Cons(q, Cons(r, Empty))).
   */
  public static Constraint fromArray(Constraint[] array) {
    Constraint res = EmptyOrConstraintDisjunction.make();
    for(int i = array.length; i>0;) {
      res = ConsOrConstraintDisjunction.make(array[--i], res);
    }
    return res;
  }

  /**
   * Pushes each head onto an accumulator that starts empty, which reverses the order. A bare
   * trailing element becomes the first element of the result. Non-cons receivers come back as they
   * are.
   */
  public Constraint reverse() {
      if(this instanceof ConsOrConstraintDisjunction) {
        Constraint rev = EmptyOrConstraintDisjunction.make();
        Constraint cur = this;
        while(cur instanceof ConsOrConstraintDisjunction) {
          rev = ConsOrConstraintDisjunction.make(cur.getHeadOrConstraintDisjunction(),rev);
          cur = cur.getTailOrConstraintDisjunction();
        }
        if(!(cur instanceof EmptyOrConstraintDisjunction)) {
          rev = ConsOrConstraintDisjunction.make(cur,rev);
        }
        return rev;
      }

    return this;
  }

  /**
   * Copies each cell on the way down and attaches element at the end. When the last tail is a bare
   * element tl, the new tail is Cons(tl, element). For a receiver that is not a cons cell, the
   * result is Cons(element, this).
   */
  public Constraint append(Constraint element) {
      if(this instanceof ConsOrConstraintDisjunction) {
        Constraint tl = getTailOrConstraintDisjunction();
        if (tl instanceof OrConstraintDisjunction) {
          return ConsOrConstraintDisjunction.make(getHeadOrConstraintDisjunction(), ((OrConstraintDisjunction)tl).append(element));
        }
        return ConsOrConstraintDisjunction.make(getHeadOrConstraintDisjunction(), ConsOrConstraintDisjunction.make(tl,element));
      }

      return ConsOrConstraintDisjunction.make(element,this);
  }

  /**
   * Advancing before printing lets the loop decide whether a comma follows. A bare trailing
   * element is printed after its own comma: OrConstraintDisjunction(p,q).
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("OrConstraintDisjunction(");
      if(this instanceof ConsOrConstraintDisjunction) {
        Constraint cur = this;
        while(cur instanceof ConsOrConstraintDisjunction) {
          Constraint elem = cur.getHeadOrConstraintDisjunction();
          cur = cur.getTailOrConstraintDisjunction();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsOrConstraintDisjunction ) { buffer.append(","); }
        }
        if (!(cur instanceof EmptyOrConstraintDisjunction)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }


  /**
   * Applies the converter, then requires the name OrConstraintDisjunction. Arguments are decoded
   * with Constraint.fromTerm and consed from the last to the first, so the order matches the term.
   * Any other term yields null.
   */
  public static Constraint fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("OrConstraintDisjunction".equals(appl.getName())) {
        Constraint res = EmptyOrConstraintDisjunction.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0;i--) {
          Constraint elem = Constraint.fromTerm(array[i],atConv);
          res = ConsOrConstraintDisjunction.make(elem,res);
        }
        return res;
      }
    }
    return null;
  }

  /**
   * Returns false as soon as any element of c is missing; an empty c is contained trivially.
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
   * A null query is never found. Otherwise o.equals is tried on each head, then on a bare trailing
   * element, but not on the empty-list marker.
   */
  public boolean contains(Object o) {
    Constraint cur = this;
    if (o == null) { return false; }
      if(cur instanceof ConsOrConstraintDisjunction) {
        while(cur instanceof ConsOrConstraintDisjunction) {
          if(o.equals(cur.getHeadOrConstraintDisjunction())) {
            return true;
          }
          cur = cur.getTailOrConstraintDisjunction();
        }
        if (!(cur instanceof EmptyOrConstraintDisjunction) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyOrConstraintDisjunction();
  }

  /**
   * Advances by reading the head and moving to the tail. A bare final element is returned once,
   * and list is then set to null so hasNext() turns false. Calling next() on an empty list throws
   * NoSuchElementException.
   */
  public Iterator<Constraint> iterator() {
    return new Iterator<Constraint>() {
      Constraint list = OrConstraintDisjunction.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyOrConstraintDisjunction());
      }
      public Constraint next() {
        if (list.isEmptyOrConstraintDisjunction()) {
          throw new NoSuchElementException();
        } else if (list.isConsOrConstraintDisjunction()) {
          Constraint head = list.getHeadOrConstraintDisjunction();
          list = list.getTailOrConstraintDisjunction();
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
  /**
   * Throws on every call; changed lists are built anew through make().
   */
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
  public int size() {
    return length();
  }
  /**
   * The array is sized by length(), so a bare trailing element takes the slot after the last head.
   */
  public Object[] toArray() {
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsOrConstraintDisjunction) {
        Constraint cur = this;
        while(cur instanceof ConsOrConstraintDisjunction) {
          Constraint elem = cur.getHeadOrConstraintDisjunction();
          array[i] = elem;
          cur = cur.getTailOrConstraintDisjunction();
          i++;
        }
        if (!(cur instanceof EmptyOrConstraintDisjunction)) { array[i] = cur; }
      }

    return array;
  }
  /**
   * Allocates a new array of the same component type when the given one is too small; a longer
   * array has the slot right after the last element set to null.
   */
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsOrConstraintDisjunction) {
        Constraint cur = this;
        while(cur instanceof ConsOrConstraintDisjunction) {
          Constraint elem = cur.getHeadOrConstraintDisjunction();
          array[i] = (T)elem;
          cur = cur.getTailOrConstraintDisjunction();
          i++;
        }
        if (!(cur instanceof EmptyOrConstraintDisjunction)) { array[i] = (T)cur; }
      }

    return array;
  }
}
