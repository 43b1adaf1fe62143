/*
 * Shared base of the two list cells, supplying list operations and a read-only
 * java.util.Collection view over them. Operations walk the spine through isConsconcConstraint,
 * getHeadconcConstraint and getTailconcConstraint until a non-cons cell, and several also treat a
 * final tail that is neither empty nor a cons as one more element. New lists come from
 * ConsconcConstraint.make and EmptyconcConstraint.make, and the mutating Collection methods throw;
 * CollectionconcConstraint instead wraps a list in a holder whose add and clear swap in a new
 * list.
 */
package tom.engine.adt.tomconstraint.types.constraintlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.library.utils.ATermConverter;

public abstract class concConstraint extends ConstraintList implements Collection<Constraint> {

  /**
   * Counts cons cells recursively, e.g. a three-element list gives 1+1+1+0 = 3, and an empty list
   * gives 0.
   */
  public int length() {
 		if(isConsconcConstraint()) {
			ConstraintList tl = getTailconcConstraint();
			if (tl instanceof concConstraint) {
				return 1 + ((concConstraint) tl).length();
			} else {
				return 2;
			}
		} else {
      return 0;
    }
  }

  /**
   * Works from the last index down so each element is prepended; for x, y the steps give (y) then
   * (x, y), keeping array order. An empty array yields the empty list.
   */
  public static ConstraintList fromArray(Constraint[] array) {
    ConstraintList res = EmptyconcConstraint.make();
    for(int i = array.length; i>0;) {
      res = ConsconcConstraint.make(array[--i], res);
    }
    return res;
  }

  /**
   * Prepending each head while walking forward reverses the order in one pass; an empty list is
   * returned as is.
   */
  public ConstraintList reverse() {
    if(isConsconcConstraint()) {
      ConstraintList rev = EmptyconcConstraint.make();
      ConstraintList cur = this;
      while(cur.isConsconcConstraint()) {
        rev = ConsconcConstraint.make(cur.getHeadconcConstraint(), rev);
        cur = cur.getTailconcConstraint();
      }
      return rev;
    }
    return this;

  }

  /**
   * Copies every cons cell on the way down to attach the element at the end, so cost grows with
   * length; on an empty list it gives a one-element list.
   */
  public ConstraintList append(Constraint element) {
    if(isConsconcConstraint()) {
      ConstraintList tl = getTailconcConstraint();
      if (tl instanceof concConstraint) {
        return ConsconcConstraint.make(getHeadconcConstraint(), ((concConstraint) tl).append(element));
      } else {
        return ConsconcConstraint.make(getHeadconcConstraint(), ConsconcConstraint.make(element, tl));
      }
    } else {
      return ConsconcConstraint.make(element, this);
    }
  }

  /**
   * Writes concConstraint(e1,e2,...) with commas only between elements; a final tail that is not
   * empty is written after one more comma.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concConstraint(");
    if(isConsconcConstraint()) {
      ConstraintList cur = this;
      while(cur.isConsconcConstraint()) {
        Constraint elem = cur.getHeadconcConstraint();
        cur = cur.getTailconcConstraint();
        elem.toStringBuilder(buffer);
        if (cur.isConsconcConstraint()) {
          buffer.append(",");
        }
      }
      if(!cur.isEmptyconcConstraint()) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Recursive: the head's term is prepended to the tail's term, which must convert to an ATermList
   * for the cast; an empty list gives an empty ATerm list.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
    if(isConsconcConstraint()) {
      ConstraintList tail = getTailconcConstraint();
      res = atermFactory.makeList(getHeadconcConstraint().toATerm(), (ATermList)tail.toATerm());
    }
      return res;
  }

  /**
   * After conversion by atConv, accepts an application named concConstraint, whose arguments are
   * prepended from last to first to keep their order, or an ATerm list, read front to back and
   * reversed at the end. Anything else returns null.
   */
  public static ConstraintList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;

      if ("concConstraint".equals(appl.getName())) {
        ConstraintList res = EmptyconcConstraint.make();
        ATerm array[] = appl.getArgumentArray();
        for (int i = array.length-1; i >= 0; i--) {
          Constraint elem = Constraint.fromTerm(array[i], atConv);
          res = ConsconcConstraint.make(elem,res);
        }
        return res;
      }
    }
    if (trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      ConstraintList res = EmptyconcConstraint.make();
      // An IllegalArgumentException while decoding an element drops the partial result and returns
      // null.
      try {
        while (!list.isEmpty()) {
          Constraint elem = Constraint.fromTerm(list.getFirst(), atConv);
          res = ConsconcConstraint.make(elem,res);
          list = list.getNext();
        }
      } catch (IllegalArgumentException e) {
         return null;
      }
      return res.reverse();
    }
    return null;
  }

  public boolean containsAll(Collection c) {
    for (Iterator it = c.iterator(); it.hasNext();) {
      if(!contains(it.next())) {
          return false;
      }
    }
    return true;
  }

  /**
   * Null is never reported as contained. Each head is tested with o.equals, and a non-empty,
   * non-cons final tail is tested as well.
   */
  public boolean contains(Object o) {
    ConstraintList cur = this;
    if (o == null) {
        return false;
    }
    if(isConsconcConstraint()) {
      while(cur.isConsconcConstraint()) {
        if (o.equals(cur.getHeadconcConstraint())) {
          return true;
        }
        cur = cur.getTailconcConstraint();
      }
      if(!cur.isEmptyconcConstraint() && o.equals(cur)) {
        return true;
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcConstraint();
  }

  /**
   * The iterator holds the remaining list; after returning a non-cons final tail it sets the list
   * to null so hasNext turns false.
   */
  public Iterator<Constraint> iterator() {
    return new Iterator<Constraint>() {
      ConstraintList list = concConstraint.this;
      public boolean hasNext() {
          return list != null && !list.isEmptyconcConstraint();
      }

      public Constraint next() {
        if (list.isEmptyconcConstraint()) {
            throw new NoSuchElementException();
        }
        if(list.isConsconcConstraint()) {
            Constraint head = list.getHeadconcConstraint();
            list = list.getTailconcConstraint();
            return head;
        }
        Object res = list;
        list = null;
        return (Constraint) res;
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  public boolean add(Constraint o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean addAll(Collection<? extends Constraint> c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public void clear() {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean removeAll(final Collection c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public int size() {
    return length();
  }

  public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    int i=0;
    if(isConsconcConstraint()) {
      ConstraintList cur = this;
      while(cur.isConsconcConstraint()) {
        Constraint elem = cur.getHeadconcConstraint();
        array[i] = elem;
        cur = cur.getTailconcConstraint();
        i++;
      }
      if(!cur.isEmptyconcConstraint()) {
        array[i]=cur;
      }
    }
    return array;
  }

  /**
   * Follows the Collection contract: a too-short array is replaced by a new one of the same
   * component type and exact size, and a longer one gets null just past the last element, e.g.
   * index 2 for a two-element list in a length-4 array.
   */
  public <T> T[] toArray(T[] array){
    int size = length();
    if (array.length < size){
        array=(T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size){
        array[size]=null;
    }
    int i=0;
    if(isConsconcConstraint()) {
      ConstraintList cur = this;
      while(cur.isConsconcConstraint()) {
        Constraint elem = cur.getHeadconcConstraint();
        array[i] = (T)elem;
        cur = cur.getTailconcConstraint();
        i++;
      }
      if(!cur.isEmptyconcConstraint()) {
        array[i]=(T)cur;
      }
    }
    return array;
  }

  public Collection<Constraint> getCollection() {
    return new CollectionconcConstraint(this);
  }

  public Collection<Constraint> getCollectionconcConstraint() {                                           
    return new CollectionconcConstraint(this);
  }

  /**
   * Mutable holder around an immutable list: add prepends through a new cons cell and clear swaps
   * in the empty list, so getConstraintList and every delegated query see the list produced by the
   * latest change.
   */
  private static class CollectionconcConstraint implements Collection<Constraint>{
   private concConstraint list;

   public concConstraint getConstraintList() {
     return list;
   }

   public CollectionconcConstraint(concConstraint list) {  
     this.list = list;
   }

   /**
    * Adds elements one at a time, so they end up in reverse order at the front; returns true
    * whenever c is non-empty, since add always returns true.
    */
   public boolean addAll(final Collection<? extends Constraint> c) {
     boolean modified = false;
     for (Iterator<? extends Constraint> it = c.iterator(); it.hasNext();) {
       modified = add(it.next()) || modified;
     }
     return modified;
   }

   public boolean contains(Object o) {
     return getConstraintList().contains(o);
   }

   public boolean containsAll(Collection<?> c) {
     return getConstraintList().containsAll(c);
   }

   public boolean equals(Object o) {
     return getConstraintList().equals(o);
   }

   public int hashCode() {
     return getConstraintList().hashCode();
   }

   public Iterator<Constraint> iterator() {
     return getConstraintList().iterator();
   }

   public int size() {
     return getConstraintList().size();
   }

   public Object[] toArray() {
     return getConstraintList().toArray();
   }
  
   public <T> T[] toArray(T[] array) {
     return getConstraintList().toArray(array);
   }

   public boolean add(Constraint o) {
     list = ConsconcConstraint.make(o,list);
     return true;
   }

   public void clear() {
     list = EmptyconcConstraint.make();
   }

   public boolean isEmpty() {
     return list.isEmptyconcConstraint();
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
