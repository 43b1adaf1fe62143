/*
 * Implements the operations common to every list value of the concTypeOption sort, as a read-only
 * Collection over immutable cons cells. Each walk follows ConsconcTypeOption cells through their
 * heads and tails until EmptyconcTypeOption. A final tail that is not a list is handled as one
 * more element by length, toArray, contains, toStringBuilder and the iterator. Mutating Collection
 * methods throw. Lists are built by fromArray, append, reverse and fromTerm, and getCollection
 * offers a separate view that grows by prepending.
 */
package tom.engine.adt.tomtype.types.typeoptionlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomtype.types.TypeOption;
import tom.engine.adt.tomtype.types.TypeOptionList;
import tom.library.utils.ATermConverter;

public abstract class concTypeOption extends TypeOptionList implements Collection<TypeOption> {
  /**
   * Recurses once per cell. A non-list tail adds one element, so a cell holding x and such a tail
   * has length 2; an empty list gives 0.
   */
  public int length() {
      if(this instanceof ConsconcTypeOption) {
        TypeOptionList tl = getTailconcTypeOption();
        if (tl instanceof concTypeOption) {
          return 1+((concTypeOption)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * The index starts at the array length and is decremented before use, so the last element is
   * prepended first. {x,y,z} becomes Cons(x,Cons(y,Cons(z,Empty))); a zero-length array yields the
   * empty list.
   */
  public static TypeOptionList fromArray(TypeOption[] array) {
    TypeOptionList res = EmptyconcTypeOption.make();
    for(int i = array.length; i>0;) {
      res = ConsconcTypeOption.make(array[--i], res);
    }
    return res;
  }

  /**
   * Prepending each head as the walk goes forward reverses the order: [x,y,z] gives [z,y,x]. An
   * empty list is returned unchanged.
   */
  public TypeOptionList reverse() {
      if(this instanceof ConsconcTypeOption) {
        TypeOptionList rev = EmptyconcTypeOption.make();
        TypeOptionList cur = this;
        while(cur instanceof ConsconcTypeOption) {
          rev = ConsconcTypeOption.make(cur.getHeadconcTypeOption(),rev);
          cur = cur.getTailconcTypeOption();
        }
        return rev;
      }

    return this;
  }

  /**
   * Copies each cell down to the end, since cells cannot change, so the cost grows with the
   * length. Appending z to [x,y] gives Cons(x,Cons(y,Cons(z,Empty))). A non-list tail ends up
   * after z.
   */
  public TypeOptionList append(TypeOption element) {
      if(this instanceof ConsconcTypeOption) {
        TypeOptionList tl = getTailconcTypeOption();
        if (tl instanceof concTypeOption) {
          return ConsconcTypeOption.make(getHeadconcTypeOption(), ((concTypeOption)tl).append(element));
        }
        return ConsconcTypeOption.make(getHeadconcTypeOption(), ConsconcTypeOption.make(element,tl));
      }

      return ConsconcTypeOption.make(element,this);
  }

  /**
   * Emits concTypeOption(x,y), placing a comma only when another cell follows; an empty list
   * prints concTypeOption(). A non-list tail is added after an extra comma.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concTypeOption(");
      if(this instanceof ConsconcTypeOption) {
        TypeOptionList cur = this;
        while(cur instanceof ConsconcTypeOption) {
          TypeOption elem = cur.getHeadconcTypeOption();
          cur = cur.getTailconcTypeOption();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsconcTypeOption ) { buffer.append(","); }
        }
        if (!(cur instanceof EmptyconcTypeOption)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  /**
   * Produces a native ATerm list by recursion on the tail, with each head converted by its own
   * toATerm; an empty list maps to the empty ATerm list.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcTypeOption) {
        TypeOptionList tail = getTailconcTypeOption();
          res = atermFactory.makeList(getHeadconcTypeOption().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  /**
   * After conversion, two shapes decode: an application named concTypeOption with one argument per
   * element, and a native ATerm list. Element order is preserved either way; any other term yields
   * null.
   */
  public static TypeOptionList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("concTypeOption".equals(appl.getName())) {
        TypeOptionList res = EmptyconcTypeOption.make();
        ATerm[] array = appl.getArgumentArray();
        // Walking the arguments backwards lets each prepend build the list in source order.
        for(int i = array.length-1; i>=0;i--) {
          TypeOption elem = TypeOption.fromTerm(array[i],atConv);
          res = ConsconcTypeOption.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      TypeOptionList res = EmptyconcTypeOption.make();
      // If TypeOption.fromTerm throws IllegalArgumentException for any element, the result is null
      // rather than a partial list.
      try {
      while(!list.isEmpty()) {
        TypeOption elem = TypeOption.fromTerm(list.getFirst(),atConv);
        res = ConsconcTypeOption.make(elem,res);
        list = list.getNext();
      }
      } catch (IllegalArgumentException e) {
        return null;
      }
      // The loop prepended elements in reading order, leaving them backwards, so one reverse fixes
      // the order.
      return res.reverse();
    }
    return null;
  }

  /**
   * Returns false at the first element not contained; true for an empty argument collection.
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
   * Compares with o.equals against every head and against a last non-list tail; a null argument is
   * never found.
   */
  public boolean contains(Object o) {
    TypeOptionList cur = this;
    if (o == null) { return false; }
      if(cur instanceof ConsconcTypeOption) {
        while(cur instanceof ConsconcTypeOption) {
          if(o.equals(cur.getHeadconcTypeOption())) {
            return true;
          }
          cur = cur.getTailconcTypeOption();
        }
        if (!(cur instanceof EmptyconcTypeOption) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcTypeOption();
  }

  /**
   * The cursor starts at this list. Returning a non-list tail sets it to null so that hasNext
   * turns false. At the end of an ordinary list, next throws NoSuchElementException.
   */
  public Iterator<TypeOption> iterator() {
    return new Iterator<TypeOption>() {
      TypeOptionList list = concTypeOption.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyconcTypeOption());
      }
      public TypeOption next() {
        if (list.isEmptyconcTypeOption()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcTypeOption()) {
          TypeOption head = list.getHeadconcTypeOption();
          list = list.getTailconcTypeOption();
          return head;
        } else {
          Object res = list;
          list = null;
          return (TypeOption) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  public boolean add(TypeOption o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends TypeOption> c) {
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
   * Delegates to length, so a non-list tail counts as one element.
   */
  public int size() {
    return length();
  }
  public Object[] toArray() {
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcTypeOption) {
        TypeOptionList cur = this;
        while(cur instanceof ConsconcTypeOption) {
          TypeOption elem = cur.getHeadconcTypeOption();
          array[i] = elem;
          cur = cur.getTailconcTypeOption();
          i++;
        }
        if (!(cur instanceof EmptyconcTypeOption)) { array[i] = cur; }
      }

    return array;
  }
  /**
   * Meets the Collection contract. If the given array is shorter than the list, a new array of the
   * same component type sized to the list is allocated. If it is longer, the slot just past the
   * last element is set to null; for example, with three elements and an eight-slot array, index 3
   * becomes null.
   */
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcTypeOption) {
        TypeOptionList cur = this;
        while(cur instanceof ConsconcTypeOption) {
          TypeOption elem = cur.getHeadconcTypeOption();
          array[i] = (T)elem;
          cur = cur.getTailconcTypeOption();
          i++;
        }
        if (!(cur instanceof EmptyconcTypeOption)) { array[i] = (T)cur; }
      }

    return array;
  }
  /**
   * Each call creates an independent mutable view seeded with this list, which itself never
   * changes.
   */
  public Collection<TypeOption> getCollection() {
    return new CollectionconcTypeOption(this);
  }
  public Collection<TypeOption> getCollectionconcTypeOption() {
    return new CollectionconcTypeOption(this);
  }

  /**
   * Holds a current list reference that add and clear swap out. Every read operation delegates to
   * the list held at the time of the call.
   */
  private static class CollectionconcTypeOption implements Collection<TypeOption> {
    private concTypeOption list;
    public concTypeOption getTypeOptionList() { return list; }

    public CollectionconcTypeOption(concTypeOption list) {
      this.list = list;
    }

    /**
     * Reports true for any non-empty c, because add always returns true. Prepending means adding
     * [p,q] to a view of [r] gives [q,p,r].
     */
    public boolean addAll(Collection<? extends TypeOption> c) {
      boolean modified = false;
      Iterator<? extends TypeOption> it = c.iterator();
      while (it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getTypeOptionList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getTypeOptionList().containsAll(c);
    }

    /**
     * Equality and hash are those of the held list, so the view matches other objects as that list
     * does.
     */
    public boolean equals(Object o) {
      return getTypeOptionList().equals(o);
    }

    public int hashCode() {
      return getTypeOptionList().hashCode();
    }

    public java.util.Iterator<TypeOption> iterator() {
      return getTypeOptionList().iterator();
    }

    public int size() {
      return getTypeOptionList().size();
    }

    public Object[] toArray() {
      return getTypeOptionList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getTypeOptionList().toArray(array);
    }

    /**
     * Prepends in constant time and always returns true, duplicates included.
     */
    public boolean add(TypeOption o) {
      list = ConsconcTypeOption.make(o, list);
      return true;
    }

    /**
     * Resets the view to the shared empty list; earlier lists are unaffected.
     */
    public void clear() {
      list = EmptyconcTypeOption.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcTypeOption();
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
