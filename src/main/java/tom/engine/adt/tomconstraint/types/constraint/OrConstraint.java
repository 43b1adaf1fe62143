/*
 * Holds the operations shared by the OrConstraint list forms: cons cells with a head and a tail,
 * an empty list, and a tail that may end in a bare, non-list Constraint. Each walk advances with
 * getHeadOrConstraint/getTailOrConstraint while the current value is a ConsOrConstraint, then
 * treats a leftover value that is not EmptyOrConstraint as one final element. The type also
 * answers the read side of java.util.Collection, and every mutator throws, because values are
 * shared and never changed in place.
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

public abstract class OrConstraint extends Constraint implements Collection<Constraint> {
  /**
   * Recurses through tails that are themselves OrConstraint; a tail that is a bare element adds
   * itself and the head, giving 2. A receiver that is not a cons cell counts 0.
   */
  public int length() {
      if(this instanceof ConsOrConstraint) {
        Constraint tl = getTailOrConstraint();
        if (tl instanceof OrConstraint) {
          return 1+((OrConstraint)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * Walks the array from the end so the first entry ends up at the head: [x, y] gives Cons(x,
   * Cons(y, Empty)). An empty array yields the empty list.
   */
  public static Constraint fromArray(Constraint[] array) {
    Constraint res = EmptyOrConstraint.make();
    for(int i = array.length; i>0;) {
      res = ConsOrConstraint.make(array[--i], res);
    }
    return res;
  }

  /**
   * Prepends each head to the accumulator, so Cons(a, Cons(b, Empty)) becomes Cons(b, Cons(a,
   * Empty)). A trailing bare element becomes the new first element. A non-cons receiver is
   * returned unchanged.
   */
  public Constraint reverse() {
      if(this instanceof ConsOrConstraint) {
        Constraint rev = EmptyOrConstraint.make();
        Constraint cur = this;
        while(cur instanceof ConsOrConstraint) {
          rev = ConsOrConstraint.make(cur.getHeadOrConstraint(),rev);
          cur = cur.getTailOrConstraint();
        }
        if(!(cur instanceof EmptyOrConstraint)) {
          rev = ConsOrConstraint.make(cur,rev);
        }
        return rev;
      }

    return this;
  }

  /**
   * Rebuilds every cell down to the last one. If the last tail is a bare element tl, the result
   * ends in Cons(tl, element). On a non-cons receiver, element is placed in front of it.
   */
  public Constraint append(Constraint element) {
      if(this instanceof ConsOrConstraint) {
        Constraint tl = getTailOrConstraint();
        if (tl instanceof OrConstraint) {
          return ConsOrConstraint.make(getHeadOrConstraint(), ((OrConstraint)tl).append(element));
        }
        return ConsOrConstraint.make(getHeadOrConstraint(), ConsOrConstraint.make(tl,element));
      }

      return ConsOrConstraint.make(element,this);
  }

  /**
   * Elements are comma-separated, and a bare trailing element gets its own comma, so a two-element
   * list prints as OrConstraint(a,b).
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("OrConstraint(");
      if(this instanceof ConsOrConstraint) {
        Constraint cur = this;
        while(cur instanceof ConsOrConstraint) {
          Constraint elem = cur.getHeadOrConstraint();
          cur = cur.getTailOrConstraint();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsOrConstraint ) { buffer.append(","); }
        }
        if (!(cur instanceof EmptyOrConstraint)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }


  /**
   * Converts first, then folds the arguments from the right so their order is kept. Each argument
   * is decoded through Constraint.fromTerm. A term with another name, or one that is not an
   * application, returns null.
   */
  public static Constraint fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("OrConstraint".equals(appl.getName())) {
        Constraint res = EmptyOrConstraint.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0;i--) {
          Constraint elem = Constraint.fromTerm(array[i],atConv);
          res = ConsOrConstraint.make(elem,res);
        }
        return res;
      }
    }
    return null;
  }

  /**
   * Stops at the first element that is not found; an empty collection gives true.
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
   * Compares with o.equals against each head, then against a bare trailing element if there is
   * one; a null argument gives false without walking.
   */
  public boolean contains(Object o) {
    Constraint cur = this;
    if (o == null) { return false; }
      if(cur instanceof ConsOrConstraint) {
        while(cur instanceof ConsOrConstraint) {
          if(o.equals(cur.getHeadOrConstraint())) {
            return true;
          }
          cur = cur.getTailOrConstraint();
        }
        if (!(cur instanceof EmptyOrConstraint) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyOrConstraint();
  }

  /**
   * When next() returns a bare trailing element, it clears list to null, and that makes hasNext()
   * report false afterwards.
   */
  public Iterator<Constraint> iterator() {
    return new Iterator<Constraint>() {
      Constraint list = OrConstraint.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyOrConstraint());
      }
      public Constraint next() {
        if (list.isEmptyOrConstraint()) {
          throw new NoSuchElementException();
        } else if (list.isConsOrConstraint()) {
          Constraint head = list.getHeadOrConstraint();
          list = list.getTailOrConstraint();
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
   * Each mutator throws, because lists are built by make() and shared, not modified.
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
   * Sized from length(), then filled with heads in order and, last, any bare trailing element.
   */
  public Object[] toArray() {
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsOrConstraint) {
        Constraint cur = this;
        while(cur instanceof ConsOrConstraint) {
          Constraint elem = cur.getHeadOrConstraint();
          array[i] = elem;
          cur = cur.getTailOrConstraint();
          i++;
        }
        if (!(cur instanceof EmptyOrConstraint)) { array[i] = cur; }
      }

    return array;
  }
  /**
   * A too-short array is replaced by a new one of the same component type; a longer one gets null
   * written just past the elements, as the Collection contract describes.
   */
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsOrConstraint) {
        Constraint cur = this;
        while(cur instanceof ConsOrConstraint) {
          Constraint elem = cur.getHeadOrConstraint();
          array[i] = (T)elem;
          cur = cur.getTailOrConstraint();
          i++;
        }
        if (!(cur instanceof EmptyOrConstraint)) { array[i] = (T)cur; }
      }

    return array;
  }
}
