/*
 * Shared list behaviour for the instruction list sort: a list is a chain of ConsconcInstruction
 * cells ending in the EmptyconcInstruction singleton, and the methods walk that chain either with
 * instanceof loops or by recursing on the tail. Lists are immutable: fromArray, reverse, append
 * and fromTerm hand back chains built through ConsconcInstruction.make, and the
 * java.util.Collection mutators throw. getCollection returns a separate wrapper whose add and
 * clear rebind its own list field, giving a mutable view over immutable terms.
 */
package tom.engine.adt.tominstruction.types.instructionlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.InstructionList;
import tom.library.utils.ATermConverter;

public abstract class concInstruction extends InstructionList implements Collection<Instruction> {

  /**
   * Counts Cons cells recursively, so the recursion depth equals the list length; for Cons(a,
   * Cons(b, Empty)) this gives 1 + (1 + 0) = 2.
   */
  public int length() {
      // A tail that is not a concInstruction counts as one extra element, so a cons with such a tail
      // has length 2.
      if(this instanceof ConsconcInstruction) {
        InstructionList tl = getTailconcInstruction();
        if (tl instanceof concInstruction) {
          return 1+((concInstruction)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * Builds from the last element backwards so the list keeps array order: for {x, y, z} it makes
   * Cons(z, Empty), then Cons(y, ...), then Cons(x, ...). An empty array yields the Empty
   * singleton.
   */
  public static InstructionList fromArray(Instruction[] array) {
    InstructionList res = EmptyconcInstruction.make();
    // The index is decremented inside the call, so the loop visits array.length-1 down to 0.
    for(int i = array.length; i>0;) {
      res = ConsconcInstruction.make(array[--i], res);
    }
    return res;
  }

  /**
   * Pushes each head onto an accumulator in one pass, so [a, b, c] becomes [c, b, a]; an empty
   * list is returned as is.
   */
  public InstructionList reverse() {
      if(this instanceof ConsconcInstruction) {
        InstructionList rev = EmptyconcInstruction.make();
        InstructionList cur = this;
        while(cur instanceof ConsconcInstruction) {
          rev = ConsconcInstruction.make(cur.getHeadconcInstruction(),rev);
          cur = cur.getTailconcInstruction();
        }
        return rev;
      }

    return this;
  }

  /**
   * Rebuilds every cell on the path to the end, since terms are immutable: appending c to [a, b]
   * gives Cons(a, Cons(b, Cons(c, Empty))) with one recursive call per element.
   */
  public InstructionList append(Instruction element) {
      if(this instanceof ConsconcInstruction) {
        InstructionList tl = getTailconcInstruction();
        if (tl instanceof concInstruction) {
          return ConsconcInstruction.make(getHeadconcInstruction(), ((concInstruction)tl).append(element));
        }
        // A tail that is not a concInstruction is kept as a last element, and the new element goes
        // between it and this head.
        return ConsconcInstruction.make(getHeadconcInstruction(), ConsconcInstruction.make(element,tl));
      }

      // On the Empty singleton the result is a one-element list.
      return ConsconcInstruction.make(element,this);
  }

  /**
   * Prints elements separated by commas with no trailing one, for example concInstruction(a,b),
   * and concInstruction() for the empty list.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concInstruction(");
      if(this instanceof ConsconcInstruction) {
        InstructionList cur = this;
        while(cur instanceof ConsconcInstruction) {
          Instruction elem = cur.getHeadconcInstruction();
          cur = cur.getTailconcInstruction();
          elem.toStringBuilder(buffer);
          // The comma is written only when another Cons cell follows.
          if (cur instanceof ConsconcInstruction ) { buffer.append(","); }
        }
        // Prints a tail that is not a concInstruction after a comma so it stays visible.
        if (!(cur instanceof EmptyconcInstruction)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  /**
   * Produces a plain ATermList, not an application named concInstruction: the head's ATerm is
   * prepended to the tail's converted list, which recurses down the chain and ends at the empty
   * list from makeList().
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcInstruction) {
        InstructionList tail = getTailconcInstruction();
          // The cast assumes the tail also converts to an ATermList, which holds for concInstruction
          // tails.
          res = atermFactory.makeList(getHeadconcInstruction().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  /**
   * Accepts two encodings after conversion: an application named concInstruction whose arguments
   * are the elements, or an ATermList as produced by toATerm. Anything else gives null.
   */
  public static InstructionList fromTerm(ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("concInstruction".equals(appl.getName())) {
        InstructionList res = EmptyconcInstruction.make();
        ATerm[] array = appl.getArgumentArray();
        // Arguments are read from last to first so that prepending keeps their order.
        for(int i = array.length-1; i>=0;i--) {
          Instruction elem = Instruction.fromTerm(array[i],atConv);
          res = ConsconcInstruction.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      InstructionList res = EmptyconcInstruction.make();
      // An element that fails with IllegalArgumentException makes the whole result null.
      try {
      while(!list.isEmpty()) {
        Instruction elem = Instruction.fromTerm(list.getFirst(),atConv);
        // Prepending while reading front to back yields reversed order, which reverse() restores
        // before returning.
        res = ConsconcInstruction.make(elem,res);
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
    Iterator it = c.iterator();
    while (it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Uses o.equals on each head, so null is rejected up front; a tail that is neither Cons nor
   * Empty is tested as if it were an element, matching how length and toArray count it.
   */
  public boolean contains(Object o) {
    InstructionList cur = this;
    if (o == null) { return false; }
      if(cur instanceof ConsconcInstruction) {
        while(cur instanceof ConsconcInstruction) {
          if(o.equals(cur.getHeadconcInstruction())) {
            return true;
          }
          cur = cur.getTailconcInstruction();
        }
        if (!(cur instanceof EmptyconcInstruction) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcInstruction();
  }

  /**
   * The iterator holds its own cursor over the immutable chain. A tail that is neither Cons nor
   * Empty is returned once by the last branch of next, after which the cursor is null and hasNext
   * reports false.
   */
  public Iterator<Instruction> iterator() {
    return new Iterator<Instruction>() {
      InstructionList list = concInstruction.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyconcInstruction());
      }
      public Instruction next() {
        if (list.isEmptyconcInstruction()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcInstruction()) {
          Instruction head = list.getHeadconcInstruction();
          list = list.getTailconcInstruction();
          return head;
        } else {
          Object res = list;
          list = null;
          return (Instruction) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * The list is immutable, so each Collection mutator throws; getCollection gives a view that
   * accepts add.
   */
  public boolean add(Instruction o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends Instruction> c) {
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
  public Object[] toArray() {
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcInstruction) {
        InstructionList cur = this;
        while(cur instanceof ConsconcInstruction) {
          Instruction elem = cur.getHeadconcInstruction();
          array[i] = elem;
          cur = cur.getTailconcInstruction();
          i++;
        }
        if (!(cur instanceof EmptyconcInstruction)) { array[i] = cur; }
      }

    return array;
  }
  /**
   * Follows the Collection.toArray(T[]) contract: a too-small array is replaced by a new one of
   * the same component type and exact size, and a larger one gets null just after the last
   * element.
   */
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcInstruction) {
        InstructionList cur = this;
        while(cur instanceof ConsconcInstruction) {
          Instruction elem = cur.getHeadconcInstruction();
          array[i] = (T)elem;
          cur = cur.getTailconcInstruction();
          i++;
        }
        if (!(cur instanceof EmptyconcInstruction)) { array[i] = (T)cur; }
      }

    return array;
  }
  public Collection<Instruction> getCollection() {
    return new CollectionconcInstruction(this);
  }
  public Collection<Instruction> getCollectionconcInstruction() {
    return new CollectionconcInstruction(this);
  }

  /**
   * Mutable wrapper around an immutable list: add and clear replace the wrapped list field rather
   * than changing any term, and the read methods delegate to whatever list is current.
   */
  private static class CollectionconcInstruction implements Collection<Instruction> {
    private concInstruction list;
    public concInstruction getInstructionList() { return list; }

    public CollectionconcInstruction(concInstruction list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends Instruction> c) {
      boolean modified = false;
      Iterator<? extends Instruction> it = c.iterator();
      while (it.hasNext()) {
        // add is called before the || so every element is added even after modified is already
        // true.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getInstructionList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getInstructionList().containsAll(c);
    }

    /**
     * Equality and hash code are taken from the wrapped term.
     */
    public boolean equals(Object o) {
      return getInstructionList().equals(o);
    }

    public int hashCode() {
      return getInstructionList().hashCode();
    }

    public java.util.Iterator<Instruction> iterator() {
      return getInstructionList().iterator();
    }

    public int size() {
      return getInstructionList().size();
    }

    public Object[] toArray() {
      return getInstructionList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getInstructionList().toArray(array);
    }

    /**
     * Prepends, so addAll of [x, y] onto an empty wrapper leaves the list as [y, x]; it always
     * reports a change.
     */
    public boolean add(Instruction o) {
      list = (concInstruction) ConsconcInstruction.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyconcInstruction.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcInstruction();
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
