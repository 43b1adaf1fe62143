/*
 * Shared list behaviour for PatternInstruction lists: length, reverse, append, printing, parsing
 * from ATerms and a java.util.Collection face. Each of these walks cons cells from the head.
 * length, toArray, contains, the iterator and printing also treat a non-empty tail that is not a
 * cons cell as one final element, so they agree on it. The Collection mutators throw. append
 * returns a rebuilt list, and getCollection hands out a separate wrapper that swaps in new lists
 * as elements are added.
 */
package tom.engine.adt.tomterm.types.patterninstructionlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomterm.types.PatternInstruction;
import tom.engine.adt.tomterm.types.PatternInstructionList;

public abstract class concPatternInstruction extends PatternInstructionList implements Collection<PatternInstruction> {
  /**
   * Recursive, one call per cons cell. A cons whose tail is a list adds 1 to the tail's length, a
   * cons with any other tail counts 2 (head plus tail), and anything else gives 0. For (a, b): 1 +
   * (1 + 0) = 2.
   */
  public int length() {
      if(this instanceof ConsconcPatternInstruction) {
        PatternInstructionList tl = getTailconcPatternInstruction();
        if (tl instanceof concPatternInstruction) {
          return 1+((concPatternInstruction)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * Walks the array from the end and prepends, so the list keeps array order: [a, b] gives cons(b,
   * empty), then cons(a, cons(b, empty)). An empty array gives the empty list.
   */
  public static PatternInstructionList fromArray(PatternInstruction[] array) {
    PatternInstructionList res = EmptyconcPatternInstruction.make();
    for(int i = array.length; i>0;) {
      res = ConsconcPatternInstruction.make(array[--i], res);
    }
    return res;
  }

  /**
   * Iterative: each head is prepended to an accumulator, so (a, b, c) becomes (c, b, a). The walk
   * stops at the first tail that is not a cons, and a list that is not a cons returns itself.
   */
  public PatternInstructionList reverse() {
      if(this instanceof ConsconcPatternInstruction) {
        PatternInstructionList rev = EmptyconcPatternInstruction.make();
        PatternInstructionList cur = this;
        while(cur instanceof ConsconcPatternInstruction) {
          rev = ConsconcPatternInstruction.make(cur.getHeadconcPatternInstruction(),rev);
          cur = cur.getTailconcPatternInstruction();
        }
        return rev;
      }

    return this;
  }

  /**
   * Copies each cons cell down to the end, one recursive call per cell, and puts the element last:
   * (a) append b gives cons(a, empty.append(b)) = (a, b). If a tail is not a list, the element is
   * placed between the head and that tail.
   */
  public PatternInstructionList append(PatternInstruction element) {
      if(this instanceof ConsconcPatternInstruction) {
        PatternInstructionList tl = getTailconcPatternInstruction();
        if (tl instanceof concPatternInstruction) {
          return ConsconcPatternInstruction.make(getHeadconcPatternInstruction(), ((concPatternInstruction)tl).append(element));
        }
        return ConsconcPatternInstruction.make(getHeadconcPatternInstruction(), ConsconcPatternInstruction.make(element,tl));
      }

      return ConsconcPatternInstruction.make(element,this);
  }

  /**
   * Prints each head's own text, separated by commas. If the chain does not end in the empty list,
   * a comma and the odd tail follow. An empty list prints concPatternInstruction().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concPatternInstruction(");
      if(this instanceof ConsconcPatternInstruction) {
        PatternInstructionList cur = this;
        while(cur instanceof ConsconcPatternInstruction) {
          PatternInstruction elem = cur.getHeadconcPatternInstruction();
          cur = cur.getTailconcPatternInstruction();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsconcPatternInstruction ) { buffer.append(","); }
        }
        if (!(cur instanceof EmptyconcPatternInstruction)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }


  /**
   * Accepts two shapes and returns null for anything else. An application is read from its last
   * argument backwards so that prepending keeps argument order, and a bad element throws
   * IllegalArgumentException out of this method. An ATerm list is read front to back, so it is
   * built reversed and flipped at the end. There a bad element makes the whole parse return null,
   * which the sort-level fromTerm counts as no match.
   */
  public static PatternInstructionList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("concPatternInstruction".equals(appl.getName())) {
        PatternInstructionList res = EmptyconcPatternInstruction.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0;i--) {
          PatternInstruction elem = PatternInstruction.fromTerm(array[i]);
          res = ConsconcPatternInstruction.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      PatternInstructionList res = EmptyconcPatternInstruction.make();
      try {
      while(!list.isEmpty()) {
        PatternInstruction elem = PatternInstruction.fromTerm(list.getFirst());
        res = ConsconcPatternInstruction.make(elem,res);
        list = list.getNext();
      }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    return null;
  }

  /**
   * Returns true for an empty c and stops at the first element that contains does not find.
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
   * Null is never contained. Matching uses o.equals, so the argument's equals decides, and a
   * non-cons, non-empty tail is checked too.
   */
  public boolean contains(Object o) {
    PatternInstructionList cur = this;
    if (o == null) { return false; }
      if(cur instanceof ConsconcPatternInstruction) {
        while(cur instanceof ConsconcPatternInstruction) {
          if(o.equals(cur.getHeadconcPatternInstruction())) {
            return true;
          }
          cur = cur.getTailconcPatternInstruction();
        }
        if (!(cur instanceof EmptyconcPatternInstruction) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcPatternInstruction();
  }

  /**
   * Each iterator keeps its own remaining list. A remainder that is neither empty nor a cons is
   * returned as the last element and the field is set to null, which is why hasNext tests for
   * null.
   */
  public Iterator<PatternInstruction> iterator() {
    return new Iterator<PatternInstruction>() {
      PatternInstructionList list = concPatternInstruction.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyconcPatternInstruction());
      }
      public PatternInstruction next() {
        if (list.isEmptyconcPatternInstruction()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcPatternInstruction()) {
          PatternInstruction head = list.getHeadconcPatternInstruction();
          list = list.getTailconcPatternInstruction();
          return head;
        } else {
          Object res = list;
          list = null;
          return (PatternInstruction) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * Every java.util.Collection mutator throws here; use append, or getCollection for a wrapper
   * that accepts additions.
   */
  public boolean add(PatternInstruction o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends PatternInstruction> c) {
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
   * Counts by walking the list, so the cost grows with the list's length.
   */
  public int size() {
    return length();
  }
  /**
   * Sized by length, which counts an odd tail, so that tail fits in the last slot after the heads.
   */
  public Object[] toArray() {
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcPatternInstruction) {
        PatternInstructionList cur = this;
        while(cur instanceof ConsconcPatternInstruction) {
          PatternInstruction elem = cur.getHeadconcPatternInstruction();
          array[i] = elem;
          cur = cur.getTailconcPatternInstruction();
          i++;
        }
        if (!(cur instanceof EmptyconcPatternInstruction)) { array[i] = cur; }
      }

    return array;
  }
  /**
   * Follows the Collection contract. A too-short array is replaced by a new one of the same
   * component type with length size, and a longer one gets null at index size. For 2 elements and
   * a 5-slot array, slots 0 and 1 hold the elements and slot 2 becomes null.
   */
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcPatternInstruction) {
        PatternInstructionList cur = this;
        while(cur instanceof ConsconcPatternInstruction) {
          PatternInstruction elem = cur.getHeadconcPatternInstruction();
          array[i] = (T)elem;
          cur = cur.getTailconcPatternInstruction();
          i++;
        }
        if (!(cur instanceof EmptyconcPatternInstruction)) { array[i] = (T)cur; }
      }

    return array;
  }
  /**
   * Both return a fresh wrapper that starts from this list; adding through it replaces the
   * wrapper's own list, not this one.
   */
  public Collection<PatternInstruction> getCollection() {
    return new CollectionconcPatternInstruction(this);
  }
  public Collection<PatternInstruction> getCollectionconcPatternInstruction() {
    return new CollectionconcPatternInstruction(this);
  }

  /**
   * Holds the current list and replaces it on add and clear; reads delegate to whichever list it
   * holds at the time, and getPatternInstructionList returns that list.
   */
  private static class CollectionconcPatternInstruction implements Collection<PatternInstruction> {
    private concPatternInstruction list;
    public concPatternInstruction getPatternInstructionList() { return list; }

    public CollectionconcPatternInstruction(concPatternInstruction list) {
      this.list = list;
    }

    /**
     * Returns true when c had at least one element, since add always reports a change.
     */
    public boolean addAll(Collection<? extends PatternInstruction> c) {
      boolean modified = false;
      Iterator<? extends PatternInstruction> it = c.iterator();
      while (it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getPatternInstructionList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getPatternInstructionList().containsAll(c);
    }

    public boolean equals(Object o) {
      return getPatternInstructionList().equals(o);
    }

    public int hashCode() {
      return getPatternInstructionList().hashCode();
    }

    public java.util.Iterator<PatternInstruction> iterator() {
      return getPatternInstructionList().iterator();
    }

    public int size() {
      return getPatternInstructionList().size();
    }

    public Object[] toArray() {
      return getPatternInstructionList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getPatternInstructionList().toArray(array);
    }

    /**
     * Prepends, so elements added one after another come out reversed: adding a then b to an empty
     * wrapper gives (b, a).
     */
    public boolean add(PatternInstruction o) {
      list = ConsconcPatternInstruction.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyconcPatternInstruction.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcPatternInstruction();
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
