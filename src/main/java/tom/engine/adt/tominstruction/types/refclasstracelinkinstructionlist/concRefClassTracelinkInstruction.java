/*
 * Provides the list behaviour shared by the cons and empty cells of an immutable
 * RefClassTracelinkInstruction list, and exposes it as a read-only java.util.Collection. Most
 * operations walk the chain of cons cells in a loop or recurse on the tail, and treat a final tail
 * that is neither cons nor empty as one more element. Each new cell is made through the cons make,
 * so results are shared terms. Mutating Collection methods throw; getCollection returns a separate
 * wrapper that can add elements by rebuilding its own list.
 */
package tom.engine.adt.tominstruction.types.refclasstracelinkinstructionlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction;
import tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList;
import tom.library.utils.ATermConverter;

public abstract class concRefClassTracelinkInstruction extends RefClassTracelinkInstructionList implements Collection<RefClassTracelinkInstruction> {

  /**
   * Counts cells by recursing on the tail: (a, b) gives 1 + 1 + 0 = 2, and the empty list gives 0;
   * the recursion depth grows with the length.
   */
  public int length() {
      // A tail that is not a concRefClassTracelinkInstruction counts as one extra element, so a cons with such a tail
      // has length 2.
      if(this instanceof ConsconcRefClassTracelinkInstruction) {
        RefClassTracelinkInstructionList tl = getTailconcRefClassTracelinkInstruction();
        if (tl instanceof concRefClassTracelinkInstruction) {
          return 1+((concRefClassTracelinkInstruction)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  public static RefClassTracelinkInstructionList fromArray(RefClassTracelinkInstruction[] array) {
    RefClassTracelinkInstructionList res = EmptyconcRefClassTracelinkInstruction.make();
    // Walks the array from its end so each element is put in front of the already built rest: [a,
    // b, c] yields (a, b, c), and an empty array yields the empty list.
    for(int i = array.length; i>0;) {
      res = ConsconcRefClassTracelinkInstruction.make(array[--i], res);
    }
    return res;
  }

  public RefClassTracelinkInstructionList reverse() {
      if(this instanceof ConsconcRefClassTracelinkInstruction) {
        RefClassTracelinkInstructionList rev = EmptyconcRefClassTracelinkInstruction.make();
        RefClassTracelinkInstructionList cur = this;
        // Each head is put in front of the result, so (a, b, c) yields (c, b, a); the loop stops
        // at the first tail that is not a cons cell.
        while(cur instanceof ConsconcRefClassTracelinkInstruction) {
          rev = ConsconcRefClassTracelinkInstruction.make(cur.getHeadconcRefClassTracelinkInstruction(),rev);
          cur = cur.getTailconcRefClassTracelinkInstruction();
        }
        return rev;
      }

    return this;
  }

  public RefClassTracelinkInstructionList append(RefClassTracelinkInstruction element) {
      // Rebuilds every cell on the way down by recursing on the tail, so appending x to (a, b)
      // calls make three times and gives (a, b, x).
      if(this instanceof ConsconcRefClassTracelinkInstruction) {
        RefClassTracelinkInstructionList tl = getTailconcRefClassTracelinkInstruction();
        if (tl instanceof concRefClassTracelinkInstruction) {
          return ConsconcRefClassTracelinkInstruction.make(getHeadconcRefClassTracelinkInstruction(), ((concRefClassTracelinkInstruction)tl).append(element));
        }
        // A tail that is not a concRefClassTracelinkInstruction is kept as a last element, and the new element goes
        // between it and this head.
        return ConsconcRefClassTracelinkInstruction.make(getHeadconcRefClassTracelinkInstruction(), ConsconcRefClassTracelinkInstruction.make(element,tl));
      }

      // On the empty list the new element becomes the only one.
      return ConsconcRefClassTracelinkInstruction.make(element,this);
  }

  /**
   * Writes the elements comma-separated after the symbol name, so (a, b) prints as
   * concRefClassTracelinkInstruction(a,b), with a and b standing for each element's own output;
   * the empty list prints as concRefClassTracelinkInstruction().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concRefClassTracelinkInstruction(");
      if(this instanceof ConsconcRefClassTracelinkInstruction) {
        RefClassTracelinkInstructionList cur = this;
        while(cur instanceof ConsconcRefClassTracelinkInstruction) {
          RefClassTracelinkInstruction elem = cur.getHeadconcRefClassTracelinkInstruction();
          cur = cur.getTailconcRefClassTracelinkInstruction();
          elem.toStringBuilder(buffer);
          // A comma goes only between cons heads, never after the last one.
          if (cur instanceof ConsconcRefClassTracelinkInstruction ) { buffer.append(","); }
        }
        // Prints a tail that is not a concRefClassTracelinkInstruction after a comma so it stays visible.
        if (!(cur instanceof EmptyconcRefClassTracelinkInstruction)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  public ATerm toATerm() {
    // The empty list converts to an empty ATerm list; a cons becomes its head's ATerm prepended to
    // its tail's list, built recursively.
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcRefClassTracelinkInstruction) {
        RefClassTracelinkInstructionList tail = getTailconcRefClassTracelinkInstruction();
          // The cast assumes the tail also converts to an ATermList, which holds for concRefClassTracelinkInstruction
          // tails.
          res = atermFactory.makeList(getHeadconcRefClassTracelinkInstruction().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  public static RefClassTracelinkInstructionList fromTerm(ATerm trm, ATermConverter atConv) {

    // After conversion, two forms are accepted: an application named
    // concRefClassTracelinkInstruction whose arguments are the elements, or an ATerm list.
    // Anything else yields null.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("concRefClassTracelinkInstruction".equals(appl.getName())) {
        RefClassTracelinkInstructionList res = EmptyconcRefClassTracelinkInstruction.make();
        ATerm[] array = appl.getArgumentArray();
        // Arguments are read from last to first so prepending keeps their order.
        for(int i = array.length-1; i>=0;i--) {
          RefClassTracelinkInstruction elem = RefClassTracelinkInstruction.fromTerm(array[i],atConv);
          res = ConsconcRefClassTracelinkInstruction.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      RefClassTracelinkInstructionList res = EmptyconcRefClassTracelinkInstruction.make();
      try {
      while(!list.isEmpty()) {
        RefClassTracelinkInstruction elem = RefClassTracelinkInstruction.fromTerm(list.getFirst(),atConv);
        // This branch prepends while reading forward, which reverses the elements, so the result
        // is reversed once at the end: (a, b) is built as (b, a) and returned as (a, b). An
        // IllegalArgumentException during element conversion gives null.
        res = ConsconcRefClassTracelinkInstruction.make(elem,res);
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
    // Stops at the first element of c that is not found; an empty c gives true.
    Iterator it = c.iterator();
    while (it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    RefClassTracelinkInstructionList cur = this;
    // A null argument is never contained. Otherwise each head, and a final tail that is neither
    // cons nor empty, is compared using o.equals.
    if (o == null) { return false; }
      if(cur instanceof ConsconcRefClassTracelinkInstruction) {
        while(cur instanceof ConsconcRefClassTracelinkInstruction) {
          if(o.equals(cur.getHeadconcRefClassTracelinkInstruction())) {
            return true;
          }
          cur = cur.getTailconcRefClassTracelinkInstruction();
        }
        if (!(cur instanceof EmptyconcRefClassTracelinkInstruction) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcRefClassTracelinkInstruction();
  }

  public Iterator<RefClassTracelinkInstruction> iterator() {
    return new Iterator<RefClassTracelinkInstruction>() {
      // Cursor over the remaining list; it is set to null after a final non-list tail is returned,
      // which makes hasNext false.
      RefClassTracelinkInstructionList list = concRefClassTracelinkInstruction.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyconcRefClassTracelinkInstruction());
      }
      public RefClassTracelinkInstruction next() {
        // On the empty list next throws NoSuchElementException, as the Iterator contract requires.
        if (list.isEmptyconcRefClassTracelinkInstruction()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcRefClassTracelinkInstruction()) {
          RefClassTracelinkInstruction head = list.getHeadconcRefClassTracelinkInstruction();
          list = list.getTailconcRefClassTracelinkInstruction();
          return head;
        } else {
          Object res = list;
          list = null;
          return (RefClassTracelinkInstruction) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  public boolean add(RefClassTracelinkInstruction o) {
    // The list cannot change, so this and the other mutating Collection methods below throw
    // UnsupportedOperationException; the wrapper from getCollection is the way to add.
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends RefClassTracelinkInstruction> c) {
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
    // The array is sized by length(), which also counts a final non-list tail, so that tail fits
    // in the last slot.
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcRefClassTracelinkInstruction) {
        RefClassTracelinkInstructionList cur = this;
        while(cur instanceof ConsconcRefClassTracelinkInstruction) {
          RefClassTracelinkInstruction elem = cur.getHeadconcRefClassTracelinkInstruction();
          array[i] = elem;
          cur = cur.getTailconcRefClassTracelinkInstruction();
          i++;
        }
        if (!(cur instanceof EmptyconcRefClassTracelinkInstruction)) { array[i] = cur; }
      }

    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    // Follows the Collection contract: a too-small array is replaced by a new one of the same
    // component type, and in a larger one the slot after the last element is set to null; with
    // length 5 and 3 elements, index 3 becomes null.
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcRefClassTracelinkInstruction) {
        RefClassTracelinkInstructionList cur = this;
        while(cur instanceof ConsconcRefClassTracelinkInstruction) {
          RefClassTracelinkInstruction elem = cur.getHeadconcRefClassTracelinkInstruction();
          array[i] = (T)elem;
          cur = cur.getTailconcRefClassTracelinkInstruction();
          i++;
        }
        if (!(cur instanceof EmptyconcRefClassTracelinkInstruction)) { array[i] = (T)cur; }
      }

    return array;
  }
  public Collection<RefClassTracelinkInstruction> getCollection() {
    // Each call wraps this list in a new wrapper; adding through it replaces the wrapper's own
    // list and leaves this one unchanged.
    return new CollectionconcRefClassTracelinkInstruction(this);
  }
  public Collection<RefClassTracelinkInstruction> getCollectionconcRefClassTracelinkInstruction() {
    return new CollectionconcRefClassTracelinkInstruction(this);
  }

  private static class CollectionconcRefClassTracelinkInstruction implements Collection<RefClassTracelinkInstruction> {
    /**
     * Current list, replaced rather than modified by add and clear.
     */
    private concRefClassTracelinkInstruction list;
    public concRefClassTracelinkInstruction getRefClassTracelinkInstructionList() { return list; }

    public CollectionconcRefClassTracelinkInstruction(concRefClassTracelinkInstruction list) {
      this.list = list;
    }

    /**
     * Adds in iteration order, each element going to the front, so adding [x, y] to (a) gives (y,
     * x, a); the result is true whenever c has an element, since add always returns true.
     */
    public boolean addAll(Collection<? extends RefClassTracelinkInstruction> c) {
      boolean modified = false;
      Iterator<? extends RefClassTracelinkInstruction> it = c.iterator();
      while (it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getRefClassTracelinkInstructionList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getRefClassTracelinkInstructionList().containsAll(c);
    }

    public boolean equals(Object o) {
      // Equality and hash come from the current list, so a wrapper compares like the list it
      // holds.
      return getRefClassTracelinkInstructionList().equals(o);
    }

    public int hashCode() {
      return getRefClassTracelinkInstructionList().hashCode();
    }

    public java.util.Iterator<RefClassTracelinkInstruction> iterator() {
      return getRefClassTracelinkInstructionList().iterator();
    }

    public int size() {
      return getRefClassTracelinkInstructionList().size();
    }

    public Object[] toArray() {
      return getRefClassTracelinkInstructionList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getRefClassTracelinkInstructionList().toArray(array);
    }

    public boolean add(RefClassTracelinkInstruction o) {
      // Prepends: adding x to (a, b) gives (x, a, b).
      list = ConsconcRefClassTracelinkInstruction.make(o, list);
      return true;
    }

    public void clear() {
      // Resets to the shared empty list.
      list = EmptyconcRefClassTracelinkInstruction.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcRefClassTracelinkInstruction();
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
