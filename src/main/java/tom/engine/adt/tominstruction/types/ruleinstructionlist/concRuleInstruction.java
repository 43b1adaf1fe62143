/*
 * Provides the operations shared by both list constructors, most of them walking cons cells from
 * the head until they meet the empty list. A tail that is neither ConsconcRuleInstruction nor
 * EmptyconcRuleInstruction is treated as one final element by length, contains, the iterator,
 * printing and toArray. New lists are built only with ConsconcRuleInstruction.make and
 * EmptyconcRuleInstruction.make, so fromArray, reverse and append return fresh shared terms and
 * leave the receiver unchanged. The class also reads and writes two ATerm encodings and implements
 * java.util.Collection read-only, with a wrapper class whose add and clear swap the list it holds.
 */
package tom.engine.adt.tominstruction.types.ruleinstructionlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tominstruction.types.RuleInstruction;
import tom.engine.adt.tominstruction.types.RuleInstructionList;
import tom.library.utils.ATermConverter;

public abstract class concRuleInstruction extends RuleInstructionList implements Collection<RuleInstruction> {

  /**
   * Recursive, one call per cons cell: (a,b,c) gives 1+1+1+0 = 3.
   */
  public int length() {
      // A tail that is not a concRuleInstruction counts as one extra element, so a cons with such a tail
      // has length 2.
      if(this instanceof ConsconcRuleInstruction) {
        RuleInstructionList tl = getTailconcRuleInstruction();
        if (tl instanceof concRuleInstruction) {
          return 1+((concRuleInstruction)tl).length();
        } else {
          return 2;
        }
      }

    // Reached for EmptyconcRuleInstruction.
    return 0;
  }

  public static RuleInstructionList fromArray(RuleInstruction[] array) {
    RuleInstructionList res = EmptyconcRuleInstruction.make();
    // Walks the array from its end so each make prepends: [x,y] becomes Cons(x,Cons(y,Empty)), and
    // an empty array yields the empty list.
    for(int i = array.length; i>0;) {
      res = ConsconcRuleInstruction.make(array[--i], res);
    }
    return res;
  }

  public RuleInstructionList reverse() {
      if(this instanceof ConsconcRuleInstruction) {
        RuleInstructionList rev = EmptyconcRuleInstruction.make();
        RuleInstructionList cur = this;
        while(cur instanceof ConsconcRuleInstruction) {
          // Prepending each head in turn reverses the order: (a,b,c) gives (c,b,a).
          rev = ConsconcRuleInstruction.make(cur.getHeadconcRuleInstruction(),rev);
          cur = cur.getTailconcRuleInstruction();
        }
        return rev;
      }

    // The empty list is its own reverse.
    return this;
  }

  public RuleInstructionList append(RuleInstruction element) {
      if(this instanceof ConsconcRuleInstruction) {
        RuleInstructionList tl = getTailconcRuleInstruction();
        if (tl instanceof concRuleInstruction) {
          // Every cons cell up to the end is rebuilt because terms cannot change in place;
          // appending d to (a,b) makes (a,b,d) out of new cells.
          return ConsconcRuleInstruction.make(getHeadconcRuleInstruction(), ((concRuleInstruction)tl).append(element));
        }
        // A tail that is not a concRuleInstruction is kept as a last element, and the new element goes
        // between it and this head.
        return ConsconcRuleInstruction.make(getHeadconcRuleInstruction(), ConsconcRuleInstruction.make(element,tl));
      }

      // On the empty list the result is a one-element list.
      return ConsconcRuleInstruction.make(element,this);
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concRuleInstruction(");
      if(this instanceof ConsconcRuleInstruction) {
        RuleInstructionList cur = this;
        while(cur instanceof ConsconcRuleInstruction) {
          RuleInstruction elem = cur.getHeadconcRuleInstruction();
          cur = cur.getTailconcRuleInstruction();
          elem.toStringBuilder(buffer);
          // A comma is written only when another cons cell follows, so (a,b) prints as
          // concRuleInstruction(a,b) and the empty list as concRuleInstruction().
          if (cur instanceof ConsconcRuleInstruction ) { buffer.append(","); }
        }
        // Prints a tail that is not a concRuleInstruction after a comma so it stays visible.
        if (!(cur instanceof EmptyconcRuleInstruction)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  public ATerm toATerm() {
    // The empty list, which stays the result when this is EmptyconcRuleInstruction.
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcRuleInstruction) {
        // The tail's toATerm comes back through this method, so the whole list is encoded as a
        // nested ATermList that ends in the empty list.
        RuleInstructionList tail = getTailconcRuleInstruction();
          // The cast assumes the tail also converts to an ATermList, which holds for concRuleInstruction
          // tails.
          res = atermFactory.makeList(getHeadconcRuleInstruction().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  public static RuleInstructionList fromTerm(ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      // First encoding: an application named concRuleInstruction with one argument per element,
      // read from the last argument back so that prepending keeps the order.
      if("concRuleInstruction".equals(appl.getName())) {
        RuleInstructionList res = EmptyconcRuleInstruction.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0;i--) {
          RuleInstruction elem = RuleInstruction.fromTerm(array[i],atConv);
          res = ConsconcRuleInstruction.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      // Second encoding: an ATermList, read front to back; prepending reverses the elements, and
      // reverse at the end restores their order.
      RuleInstructionList res = EmptyconcRuleInstruction.make();
      try {
      while(!list.isEmpty()) {
        RuleInstruction elem = RuleInstruction.fromTerm(list.getFirst(),atConv);
        res = ConsconcRuleInstruction.make(elem,res);
        list = list.getNext();
      }
      } catch (IllegalArgumentException e) {
        // An IllegalArgumentException while decoding any element makes the whole conversion return
        // null rather than a partial list.
        return null;
      }
      return res.reverse();
    }
    // Any other kind of term yields null.
    return null;
  }

  public boolean containsAll(Collection c) {
    Iterator it = c.iterator();
    while (it.hasNext()) {
      // Stops at the first element not found; an empty c gives true.
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    RuleInstructionList cur = this;
    // Null is never contained and is not passed to equals.
    if (o == null) { return false; }
      if(cur instanceof ConsconcRuleInstruction) {
        while(cur instanceof ConsconcRuleInstruction) {
          // Uses o.equals on each head in turn and stops at the first match.
          if(o.equals(cur.getHeadconcRuleInstruction())) {
            return true;
          }
          cur = cur.getTailconcRuleInstruction();
        }
        // A final tail that is neither cons nor empty is checked as an element too.
        if (!(cur instanceof EmptyconcRuleInstruction) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcRuleInstruction();
  }

  public Iterator<RuleInstruction> iterator() {
    return new Iterator<RuleInstruction>() {
      RuleInstructionList list = concRuleInstruction.this;
      public boolean hasNext() {
        // list becomes null once a non-list tail has been returned, which ends the iteration.
        return (list != null) && (!list.isEmptyconcRuleInstruction());
      }
      public RuleInstruction next() {
        if (list.isEmptyconcRuleInstruction()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcRuleInstruction()) {
          RuleInstruction head = list.getHeadconcRuleInstruction();
          list = list.getTailconcRuleInstruction();
          return head;
        } else {
          // A tail that is neither cons nor empty is handed out as the last element.
          Object res = list;
          list = null;
          return (RuleInstruction) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * The list is immutable, so every changing Collection method here throws; getCollection gives a
   * wrapper that can add.
   */
  public boolean add(RuleInstruction o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends RuleInstruction> c) {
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
   * Walks the whole list on each call through length.
   */
  public int size() {
    return length();
  }
  public Object[] toArray() {
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcRuleInstruction) {
        RuleInstructionList cur = this;
        while(cur instanceof ConsconcRuleInstruction) {
          RuleInstruction elem = cur.getHeadconcRuleInstruction();
          array[i] = elem;
          cur = cur.getTailconcRuleInstruction();
          i++;
        }
        // Slot i is the one after the last head, which length counted for such a tail.
        if (!(cur instanceof EmptyconcRuleInstruction)) { array[i] = cur; }
      }

    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    if(array.length < size) {
      // An array that is too small is replaced by a new one of the same component type and exact
      // size.
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      // A larger array gets null just after the last element to mark the end; an array of length 5
      // holding 3 elements has index 3 set to null.
      array[size] = null;
    }
      if(this instanceof ConsconcRuleInstruction) {
        RuleInstructionList cur = this;
        while(cur instanceof ConsconcRuleInstruction) {
          RuleInstruction elem = cur.getHeadconcRuleInstruction();
          array[i] = (T)elem;
          cur = cur.getTailconcRuleInstruction();
          i++;
        }
        if (!(cur instanceof EmptyconcRuleInstruction)) { array[i] = (T)cur; }
      }

    return array;
  }
  public Collection<RuleInstruction> getCollection() {
    // Returns a new wrapper on each call; changes made through it leave this list untouched.
    return new CollectionconcRuleInstruction(this);
  }
  public Collection<RuleInstruction> getCollectionconcRuleInstruction() {
    return new CollectionconcRuleInstruction(this);
  }

  /**
   * Mutable view over an immutable list: add and clear replace the held list reference, and each
   * read goes to whichever list it holds at that moment.
   */
  private static class CollectionconcRuleInstruction implements Collection<RuleInstruction> {
    private concRuleInstruction list;
    public concRuleInstruction getRuleInstructionList() { return list; }

    public CollectionconcRuleInstruction(concRuleInstruction list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends RuleInstruction> c) {
      boolean modified = false;
      Iterator<? extends RuleInstruction> it = c.iterator();
      while (it.hasNext()) {
        // add is evaluated before the || so every element gets added; the result becomes true once
        // any add has returned true.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getRuleInstructionList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getRuleInstructionList().containsAll(c);
    }

    public boolean equals(Object o) {
      return getRuleInstructionList().equals(o);
    }

    public int hashCode() {
      return getRuleInstructionList().hashCode();
    }

    public java.util.Iterator<RuleInstruction> iterator() {
      return getRuleInstructionList().iterator();
    }

    public int size() {
      return getRuleInstructionList().size();
    }

    public Object[] toArray() {
      return getRuleInstructionList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getRuleInstructionList().toArray(array);
    }

    public boolean add(RuleInstruction o) {
      // Prepends, so adding x and then y to an empty list leaves (y,x).
      list = ConsconcRuleInstruction.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyconcRuleInstruction.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcRuleInstruction();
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
