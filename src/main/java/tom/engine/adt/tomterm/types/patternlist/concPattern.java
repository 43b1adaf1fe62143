/*
 * List operations for Pattern lists: size, reversal, appending, printing, ATerm parsing and a
 * Collection face that cannot be changed. Each operation follows tail links through cons cells.
 * Counting, array filling, membership, iteration and printing each take a final tail that is
 * neither empty nor a cons as one more element. Mutation through the Collection interface is
 * refused. Instead, append builds a new chain, and getCollection returns a wrapper whose own list
 * is replaced as elements are added.
 */
package tom.engine.adt.tomterm.types.patternlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomterm.types.Pattern;
import tom.engine.adt.tomterm.types.PatternList;

public abstract class concPattern extends PatternList implements Collection<Pattern> {
  /**
   * One recursive call per cons cell: a list tail adds 1, a tail that is not a list makes the cell
   * count 2, and any other node is 0. For (p, q, r) the result is 1 + 1 + 1 + 0 = 3.
   */
  public int length() {
      if(this instanceof ConsconcPattern) {
        PatternList tl = getTailconcPattern();
        if (tl instanceof concPattern) {
          return 1+((concPattern)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * Prepending from the last index keeps the array's order: [p, q] becomes cons(p, cons(q,
   * empty)), and an empty array yields the empty list.
   */
  public static PatternList fromArray(Pattern[] array) {
    PatternList res = EmptyconcPattern.make();
    for(int i = array.length; i>0;) {
      res = ConsconcPattern.make(array[--i], res);
    }
    return res;
  }

  /**
   * Prepends each head to a new chain, so (p, q) gives (q, p). The loop ends at the first tail
   * that is not a cons, and a list that is not a cons comes back unchanged.
   */
  public PatternList reverse() {
      if(this instanceof ConsconcPattern) {
        PatternList rev = EmptyconcPattern.make();
        PatternList cur = this;
        while(cur instanceof ConsconcPattern) {
          rev = ConsconcPattern.make(cur.getHeadconcPattern(),rev);
          cur = cur.getTailconcPattern();
        }
        return rev;
      }

    return this;
  }

  /**
   * Rebuilds every cons cell on the way to the end, recursing per cell, so the element lands last:
   * (p, q) append r gives (p, q, r). If a tail is not a list, the element goes just before that
   * tail.
   */
  public PatternList append(Pattern element) {
      if(this instanceof ConsconcPattern) {
        PatternList tl = getTailconcPattern();
        if (tl instanceof concPattern) {
          return ConsconcPattern.make(getHeadconcPattern(), ((concPattern)tl).append(element));
        }
        return ConsconcPattern.make(getHeadconcPattern(), ConsconcPattern.make(element,tl));
      }

      return ConsconcPattern.make(element,this);
  }

  /**
   * For (p, q) this prints concPattern( followed by p's and q's own text joined by a comma, then
   * ). An odd final tail is printed after an extra comma.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concPattern(");
      if(this instanceof ConsconcPattern) {
        PatternList cur = this;
        while(cur instanceof ConsconcPattern) {
          Pattern elem = cur.getHeadconcPattern();
          cur = cur.getTailconcPattern();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsconcPattern ) { buffer.append(","); }
        }
        if (!(cur instanceof EmptyconcPattern)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }


  /**
   * An application named concPattern is rebuilt from its last argument backwards, and an element
   * that fails to parse throws out of here. An ATerm list is prepended front to back and then
   * reversed to restore order, and a failing element returns null instead. Any other term returns
   * null.
   */
  public static PatternList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("concPattern".equals(appl.getName())) {
        PatternList res = EmptyconcPattern.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0;i--) {
          Pattern elem = Pattern.fromTerm(array[i]);
          res = ConsconcPattern.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      PatternList res = EmptyconcPattern.make();
      try {
      while(!list.isEmpty()) {
        Pattern elem = Pattern.fromTerm(list.getFirst());
        res = ConsconcPattern.make(elem,res);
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
   * A null argument gives false. Heads are compared with o.equals, and a final tail that is
   * neither empty nor a cons is compared as well.
   */
  public boolean contains(Object o) {
    PatternList cur = this;
    if (o == null) { return false; }
      if(cur instanceof ConsconcPattern) {
        while(cur instanceof ConsconcPattern) {
          if(o.equals(cur.getHeadconcPattern())) {
            return true;
          }
          cur = cur.getTailconcPattern();
        }
        if (!(cur instanceof EmptyconcPattern) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcPattern();
  }

  /**
   * The cursor lives in the iterator, so several iterators can walk one list. An odd final tail is
   * returned by a cast and the cursor becomes null, which hasNext checks before looking for the
   * empty list.
   */
  public Iterator<Pattern> iterator() {
    return new Iterator<Pattern>() {
      PatternList list = concPattern.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyconcPattern());
      }
      public Pattern next() {
        if (list.isEmptyconcPattern()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcPattern()) {
          Pattern head = list.getHeadconcPattern();
          list = list.getTailconcPattern();
          return head;
        } else {
          Object res = list;
          list = null;
          return (Pattern) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * Mutators throw UnsupportedOperationException; build new lists with append or fromArray, or add
   * through getCollection.
   */
  public boolean add(Pattern o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends Pattern> c) {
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
      if(this instanceof ConsconcPattern) {
        PatternList cur = this;
        while(cur instanceof ConsconcPattern) {
          Pattern elem = cur.getHeadconcPattern();
          array[i] = elem;
          cur = cur.getTailconcPattern();
          i++;
        }
        if (!(cur instanceof EmptyconcPattern)) { array[i] = cur; }
      }

    return array;
  }
  /**
   * A short array is replaced by a new array of the same component type, and a longer one is cut
   * off with null at index size. A 3-element list copied into a 4-slot array fills slots 0 to 2
   * and sets slot 3 to null.
   */
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcPattern) {
        PatternList cur = this;
        while(cur instanceof ConsconcPattern) {
          Pattern elem = cur.getHeadconcPattern();
          array[i] = (T)elem;
          cur = cur.getTailconcPattern();
          i++;
        }
        if (!(cur instanceof EmptyconcPattern)) { array[i] = (T)cur; }
      }

    return array;
  }
  /**
   * Each call builds a new wrapper over this list, so wrappers do not share additions.
   */
  public Collection<Pattern> getCollection() {
    return new CollectionconcPattern(this);
  }
  public Collection<Pattern> getCollectionconcPattern() {
    return new CollectionconcPattern(this);
  }

  /**
   * Keeps its current list and swaps it on add or clear; every read goes to the list it holds at
   * that moment, and getPatternList hands that list back.
   */
  private static class CollectionconcPattern implements Collection<Pattern> {
    private concPattern list;
    public concPattern getPatternList() { return list; }

    public CollectionconcPattern(concPattern list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends Pattern> c) {
      boolean modified = false;
      Iterator<? extends Pattern> it = c.iterator();
      while (it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getPatternList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getPatternList().containsAll(c);
    }

    public boolean equals(Object o) {
      return getPatternList().equals(o);
    }

    public int hashCode() {
      return getPatternList().hashCode();
    }

    public java.util.Iterator<Pattern> iterator() {
      return getPatternList().iterator();
    }

    public int size() {
      return getPatternList().size();
    }

    public Object[] toArray() {
      return getPatternList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getPatternList().toArray(array);
    }

    /**
     * Always prepends and reports true, so adding p then q gives (q, p) in front of the starting
     * list.
     */
    public boolean add(Pattern o) {
      list = ConsconcPattern.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyconcPattern.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcPattern();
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
