/*
 * Provides the list operations and a java.util.Collection view for the concConstraintInstruction
 * list sort, a chain of ConsconcConstraintInstruction cells that normally ends in
 * EmptyconcConstraintInstruction. Each structural method walks the chain with instanceof checks on
 * head and tail, and length, toStringBuilder, contains, the iterator and toArray treat a final
 * tail that is neither cons nor empty as one more element. Changes produce new lists through make
 * instead of altering cells, and the list's own Collection mutators throw
 * UnsupportedOperationException. getCollection hands out a wrapper that replaces its own list
 * reference on add and clear. fromTerm reads either a concConstraintInstruction application or a
 * plain ATermList.
 */
package tom.engine.adt.tominstruction.types.constraintinstructionlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tominstruction.types.ConstraintInstruction;
import tom.engine.adt.tominstruction.types.ConstraintInstructionList;
import tom.library.utils.ATermConverter;

public abstract class concConstraintInstruction extends ConstraintInstructionList implements Collection<ConstraintInstruction> {

  public int length() {
      // A tail that is not a concConstraintInstruction counts as one extra element, so a cons with such a tail
      // has length 2.
      if(this instanceof ConsconcConstraintInstruction) {
        ConstraintInstructionList tl = getTailconcConstraintInstruction();
        if (tl instanceof concConstraintInstruction) {
          return 1+((concConstraintInstruction)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * Walks the array from the last index down and conses each element onto the result, so the list
   * keeps array order; for {a,b} it builds cons(b,empty) and then cons(a,cons(b,empty)). An empty
   * array gives the empty list.
   */
  public static ConstraintInstructionList fromArray(ConstraintInstruction[] array) {
    ConstraintInstructionList res = EmptyconcConstraintInstruction.make();
    for(int i = array.length; i>0;) {
      res = ConsconcConstraintInstruction.make(array[--i], res);
    }
    return res;
  }

  /**
   * Pushes each head onto an accumulator, so the first element ends up last; the loop stops at the
   * first tail that is not a cons.
   */
  public ConstraintInstructionList reverse() {
      if(this instanceof ConsconcConstraintInstruction) {
        ConstraintInstructionList rev = EmptyconcConstraintInstruction.make();
        ConstraintInstructionList cur = this;
        while(cur instanceof ConsconcConstraintInstruction) {
          rev = ConsconcConstraintInstruction.make(cur.getHeadconcConstraintInstruction(),rev);
          cur = cur.getTailconcConstraintInstruction();
        }
        return rev;
      }

    // The empty list is its own reverse.
    return this;
  }

  /**
   * Terms are shared and never edited in place, so the spine is rebuilt down to the end by
   * recursion; appending c to [a,b] gives cons(a,cons(b,cons(c,empty))).
   */
  public ConstraintInstructionList append(ConstraintInstruction element) {
      if(this instanceof ConsconcConstraintInstruction) {
        ConstraintInstructionList tl = getTailconcConstraintInstruction();
        if (tl instanceof concConstraintInstruction) {
          return ConsconcConstraintInstruction.make(getHeadconcConstraintInstruction(), ((concConstraintInstruction)tl).append(element));
        }
        // A tail that is not a concConstraintInstruction is kept as a last element, and the new element goes
        // between it and this head.
        return ConsconcConstraintInstruction.make(getHeadconcConstraintInstruction(), ConsconcConstraintInstruction.make(element,tl));
      }

      // On the empty list the element is consed onto it, giving a one-element list.
      return ConsconcConstraintInstruction.make(element,this);
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concConstraintInstruction(");
      if(this instanceof ConsconcConstraintInstruction) {
        ConstraintInstructionList cur = this;
        while(cur instanceof ConsconcConstraintInstruction) {
          ConstraintInstruction elem = cur.getHeadconcConstraintInstruction();
          cur = cur.getTailconcConstraintInstruction();
          elem.toStringBuilder(buffer);
          // The comma is written only when another cons follows, so no trailing comma appears; the
          // empty list prints as concConstraintInstruction().
          if (cur instanceof ConsconcConstraintInstruction ) { buffer.append(","); }
        }
        // Prints a tail that is not a concConstraintInstruction after a comma so it stays visible.
        if (!(cur instanceof EmptyconcConstraintInstruction)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  public ATerm toATerm() {
    // The empty list becomes an empty ATermList.
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcConstraintInstruction) {
        // The tail is converted by its own toATerm, so the call nests once per element.
        ConstraintInstructionList tail = getTailconcConstraintInstruction();
          // The cast assumes the tail also converts to an ATermList, which holds for concConstraintInstruction
          // tails.
          res = atermFactory.makeList(getHeadconcConstraintInstruction().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  public static ConstraintInstructionList fromTerm(ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      // Arguments are read from right to left and consed, so the list keeps argument order; an
      // application with no arguments gives the empty list.
      if("concConstraintInstruction".equals(appl.getName())) {
        ConstraintInstructionList res = EmptyconcConstraintInstruction.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0;i--) {
          // A failing element conversion in this branch propagates its exception instead of
          // turning into null.
          ConstraintInstruction elem = ConstraintInstruction.fromTerm(array[i],atConv);
          res = ConsconcConstraintInstruction.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      ConstraintInstructionList res = EmptyconcConstraintInstruction.make();
      try {
      while(!list.isEmpty()) {
        ConstraintInstruction elem = ConstraintInstruction.fromTerm(list.getFirst(),atConv);
        // Consing while walking the ATermList from front to back yields the elements in reverse,
        // which the reverse() call below undoes.
        res = ConsconcConstraintInstruction.make(elem,res);
        list = list.getNext();
      }
      } catch (IllegalArgumentException e) {
        // One element that does not convert makes the whole conversion return null, the same
        // no-match result as the final return.
        return null;
      }
      return res.reverse();
    }
    return null;
  }

  /**
   * True for an empty collection; stops at the first element that is not found.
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
    ConstraintInstructionList cur = this;
    // A null argument is never found.
    if (o == null) { return false; }
      if(cur instanceof ConsconcConstraintInstruction) {
        while(cur instanceof ConsconcConstraintInstruction) {
          if(o.equals(cur.getHeadconcConstraintInstruction())) {
            return true;
          }
          cur = cur.getTailconcConstraintInstruction();
        }
        // The trailing non-list tail is compared as an element too, matching how length counts it.
        if (!(cur instanceof EmptyconcConstraintInstruction) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcConstraintInstruction();
  }

  public Iterator<ConstraintInstruction> iterator() {
    return new Iterator<ConstraintInstruction>() {
      ConstraintInstructionList list = concConstraintInstruction.this;
      public boolean hasNext() {
        // list becomes null only after a trailing non-list tail has been returned, which ends the
        // iteration.
        return (list != null) && (!list.isEmptyconcConstraintInstruction());
      }
      public ConstraintInstruction next() {
        if (list.isEmptyconcConstraintInstruction()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcConstraintInstruction()) {
          ConstraintInstruction head = list.getHeadconcConstraintInstruction();
          list = list.getTailconcConstraintInstruction();
          return head;
        } else {
          // A tail that is neither cons nor empty is returned once as the last element.
          Object res = list;
          list = null;
          return (ConstraintInstruction) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  public boolean add(ConstraintInstruction o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends ConstraintInstruction> c) {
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
   * Delegates to length, so each call walks the whole list.
   */
  public int size() {
    return length();
  }
  public Object[] toArray() {
    // The array size comes from length, which reserves a slot for a trailing non-list tail.
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcConstraintInstruction) {
        ConstraintInstructionList cur = this;
        while(cur instanceof ConsconcConstraintInstruction) {
          ConstraintInstruction elem = cur.getHeadconcConstraintInstruction();
          array[i] = elem;
          cur = cur.getTailconcConstraintInstruction();
          i++;
        }
        if (!(cur instanceof EmptyconcConstraintInstruction)) { array[i] = cur; }
      }

    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    // Follows the Collection.toArray contract: a too-short array is replaced by a new one of the
    // same component type, and a longer one gets null right after the last element; for size 2 and
    // an array of length 5, array[2] becomes null.
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcConstraintInstruction) {
        ConstraintInstructionList cur = this;
        while(cur instanceof ConsconcConstraintInstruction) {
          ConstraintInstruction elem = cur.getHeadconcConstraintInstruction();
          array[i] = (T)elem;
          cur = cur.getTailconcConstraintInstruction();
          i++;
        }
        if (!(cur instanceof EmptyconcConstraintInstruction)) { array[i] = (T)cur; }
      }

    return array;
  }
  /**
   * The wrapper starts from this list; its add and clear change only the wrapper's reference, and
   * the resulting list is read with getConstraintInstructionList.
   */
  public Collection<ConstraintInstruction> getCollection() {
    return new CollectionconcConstraintInstruction(this);
  }
  public Collection<ConstraintInstruction> getCollectionconcConstraintInstruction() {
    return new CollectionconcConstraintInstruction(this);
  }

  private static class CollectionconcConstraintInstruction implements Collection<ConstraintInstruction> {
    /**
     * Replaced by add and clear, never edited in place.
     */
    private concConstraintInstruction list;
    public concConstraintInstruction getConstraintInstructionList() { return list; }

    public CollectionconcConstraintInstruction(concConstraintInstruction list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends ConstraintInstruction> c) {
      boolean modified = false;
      Iterator<? extends ConstraintInstruction> it = c.iterator();
      while (it.hasNext()) {
        // add is evaluated before the || so every element is added even once modified is already
        // true.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getConstraintInstructionList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getConstraintInstructionList().containsAll(c);
    }

    public boolean equals(Object o) {
      // equals and hashCode delegate to the wrapped list rather than to the wrapper.
      return getConstraintInstructionList().equals(o);
    }

    public int hashCode() {
      return getConstraintInstructionList().hashCode();
    }

    public java.util.Iterator<ConstraintInstruction> iterator() {
      return getConstraintInstructionList().iterator();
    }

    public int size() {
      return getConstraintInstructionList().size();
    }

    public Object[] toArray() {
      return getConstraintInstructionList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getConstraintInstructionList().toArray(array);
    }

    public boolean add(ConstraintInstruction o) {
      // Each element goes to the front, so addAll of [x,y] on [a] yields [y,x,a].
      list = ConsconcConstraintInstruction.make(o, list);
      return true;
    }

    public void clear() {
      // Clearing points the wrapper at a fresh empty list; lists built earlier are not affected.
      list = EmptyconcConstraintInstruction.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcConstraintInstruction();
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
