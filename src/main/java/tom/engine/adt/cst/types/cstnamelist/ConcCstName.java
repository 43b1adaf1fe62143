/*
 * Shared base for the two list cells, which implements list operations by walking ConsConcCstName
 * cells until it reaches a cell that is not one. Operations that change the list return a new list
 * built with ConsConcCstName.make and EmptyConcCstName.make, and the mutating Collection methods
 * throw. toATerm produces a plain ATermList, and fromTerm reads either that list or a ConcCstName
 * application. An inner wrapper gives a mutable Collection view by replacing the list it holds on
 * add and clear.
 */
package tom.engine.adt.cst.types.cstnamelist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.cst.types.CstName;
import tom.engine.adt.cst.types.CstNameList;
import tom.library.utils.ATermConverter;

/**
 * Immutable list of CstName, built from ConsConcCstName cells ending in EmptyConcCstName. A tail
 * that is a CstNameList but not a ConcCstName is treated as one final element by length,
 * toStringBuilder, contains and the iterator.
 */
public abstract class ConcCstName extends CstNameList implements Collection<CstName> {


  /**
   * Returns the length of the list
   */

  public int length() {
    // Empty gives 0. When the tail is not a ConcCstName, the tail counts as one element, so the
    // result is 2: this head plus that tail.
    if (this instanceof tom.engine.adt.cst.types.cstnamelist.ConsConcCstName) {
      CstNameList tl =  this.getTailConcCstName();
      if (tl instanceof ConcCstName) {
        return 1 + ((ConcCstName) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public static CstNameList fromArray(CstName[] array) {
    CstNameList res = EmptyConcCstName.make();
    // Builds from the last element backwards so the array order is kept: [x,y] becomes Cons(x,
    // Cons(y, Empty)). An empty array gives the empty list.
    for(int i = array.length; i>0; ) {
      res = ConsConcCstName.make(array[--i], res);
    }
    return res;
  }

  /**
   * Returns a concrete reference to a reversed list.
   */

  public CstNameList reverse() {
    if(this instanceof tom.engine.adt.cst.types.cstnamelist.ConsConcCstName) {
      CstNameList rev = EmptyConcCstName.make();
      // Pushes each head onto the front of rev, so [a,b,c] becomes [c,b,a]. The loop stops at the
      // first cell that is not a ConsConcCstName.
      for (CstNameList cur = this; cur instanceof tom.engine.adt.cst.types.cstnamelist.ConsConcCstName; cur = cur.getTailConcCstName()) {
        rev = ConsConcCstName.make(cur.getHeadConcCstName(), rev);
      }
      return rev;
    }
    // The empty list is its own reverse.
    return this;
  }

  /**
   * Returns a concrete list with an extra end element.
   */

  public CstNameList append(CstName element) {
    if(this instanceof tom.engine.adt.cst.types.cstnamelist.ConsConcCstName) {
      CstNameList tl =  this.getTailConcCstName();
      if (tl instanceof ConcCstName) {
        // Cells are immutable, so every cell is rebuilt on the way back out of the recursion. The
        // recursion depth grows with the list length.
        return ConsConcCstName.make(
          this.getHeadConcCstName(),
          ((ConcCstName) tl).append(element));
      } else {
        // When the tail is not a ConcCstName, the new element goes in front of that tail, and the
        // tail stays last.
        return ConsConcCstName.make(
          this.getHeadConcCstName(),
          ConsConcCstName.make(element,tl));
      }
    } else {
      // Appending to the empty list gives the one-element list [element].
      return ConsConcCstName.make(element,this);
    }
  }

  // ------------------------------------------------------------
  public void toStringBuilder(StringBuilder buffer) {
    // Commas go only between items. For example, [a,b] prints "ConcCstName(a,b)", and the empty
    // list prints "ConcCstName()".
    buffer.append("ConcCstName(");
    if(this instanceof tom.engine.adt.cst.types.cstnamelist.ConsConcCstName) {
      CstNameList cur = this;
      while (cur instanceof tom.engine.adt.cst.types.cstnamelist.ConsConcCstName) {
        CstName elem = cur.getHeadConcCstName();
        cur = cur.getTailConcCstName();
        elem.toStringBuilder(buffer);
        if(cur instanceof tom.engine.adt.cst.types.cstnamelist.ConsConcCstName) {
          buffer.append(",");
        }
      }
      // A tail that is not a list cell is printed as the final item, after a comma.
      if(cur instanceof EmptyConcCstName) {
        // do nothing
      } else {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  // ------------------------------------------------------------
  public ATerm toATerm() {
    // The empty list maps to the empty ATermList.
    ATerm res = atermFactory.makeList();
    if(this instanceof tom.engine.adt.cst.types.cstnamelist.ConsConcCstName) {
      CstNameList tail = this.getTailConcCstName();
      // Recurses on the tail, whose toATerm must give an ATermList for the cast. For both cell
      // classes it does, through this method.
      res = atermFactory.makeList(getHeadConcCstName().toATerm(), (ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Accepts two encodings: an application named "ConcCstName" whose arguments are the elements, or
   * a plain ATermList. Anything else gives null.
   */
  public static CstNameList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if ("ConcCstName".equals(appl.getName())) {
        CstNameList res = EmptyConcCstName.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks the arguments from last to first, so the list keeps the argument order.
        for (int i = array.length-1; i >= 0; i--) {
          CstName elem = CstName.fromTerm(array[i],atConv);
          res = ConsConcCstName.make(elem,res);
        }
        return res;
      }
    }
    if (trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      CstNameList res = EmptyConcCstName.make();
      try {
        for (; !list.isEmpty();list=list.getNext()) {
          CstName elem = CstName.fromTerm(list.getFirst(),atConv);
          // Prepending yields the elements in reverse order, which the reverse() call at the end
          // undoes.
          res = ConsConcCstName.make(elem,res);
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    return null;
  }

  
  public boolean containsAll(Collection c) {
    // An empty collection gives true.
    for(Iterator it=c.iterator() ; it.hasNext() ;) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  
  public boolean contains(Object o) {
    CstNameList cur =  this;
    if(o==null) {
      // the list does not accept null elements
      return false;
    }
    if(cur instanceof tom.engine.adt.cst.types.cstnamelist.ConsConcCstName) {
      while(cur instanceof tom.engine.adt.cst.types.cstnamelist.ConsConcCstName) {
        // Uses equals, not identity, against each head.
        if(o.equals(cur.getHeadConcCstName())) {
          return true;
        }
        cur = cur.getTailConcCstName();
      }
      if(cur instanceof EmptyConcCstName) {
        // nothing to do
      } else if(o.equals(cur)) {
        return true;
      }
    }
    return false;
  }

  
  public boolean isEmpty() {
    return this.isEmptyConcCstName();
  }

  
  public Iterator<CstName> iterator() {
    return new Iterator<CstName>() {
      CstNameList list =
         ConcCstName.this;

      public boolean hasNext() {
        // null marks that a non-list tail has already been returned as the last element.
        return list != null && !list.isEmptyConcCstName();
      }

      public CstName next() {
        // next on an exhausted empty list throws, as Iterator requires.
        if(list.isEmptyConcCstName()) {
          throw new NoSuchElementException();
        }
        if(list.isConsConcCstName()) {
          CstName head = list.getHeadConcCstName();
          list = list.getTailConcCstName();
          return head;
        } else {// we are at the end: return the last element and set to null
          // The last cell is not a ConsConcCstName, so the cell itself is returned as the final
          // element.
          Object res = list;
          list = null;
          return (CstName) res;
        } 
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  
  public boolean add(CstName o) {
    // Lists are immutable. Every mutating Collection method throws.
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  
  public boolean addAll(Collection<? extends CstName> c) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  
  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  
  public void clear() {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  
  public boolean removeAll(Collection c) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  
  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  
  public int size() {
    return length();
  }

  
  public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    int i=0;
    if(this instanceof tom.engine.adt.cst.types.cstnamelist.ConsConcCstName) {
      CstNameList cur = this;
      while (cur instanceof tom.engine.adt.cst.types.cstnamelist.ConsConcCstName) {
        CstName elem = cur.getHeadConcCstName();
        array[i] = elem;
        cur = cur.getTailConcCstName();
        i++;
      }
      if(cur instanceof EmptyConcCstName) {
        // nothing to do
      } else {
        array[i] = cur;
      }
    }
    return array;
  }

  
  public <T> T[] toArray(T[] array) {
    // what has to be done if the given array is too small
    int size = length();
    // Too small: a new array of the same component type and exact size is created.
    if (array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(),size);
    } else {
      // Too large: the slot just past the elements is set to null. A list of length 2 in a
      // length-4 array sets index 2 to null and leaves index 3 alone.
      if (array.length > size) {
        // termination 0/null if the length is greater than the size
        array[size] = null;
      }
    }
    int i=0;
    if(this instanceof tom.engine.adt.cst.types.cstnamelist.ConsConcCstName) {
      CstNameList cur = this;
      while (cur instanceof tom.engine.adt.cst.types.cstnamelist.ConsConcCstName) {
        CstName elem = cur.getHeadConcCstName();
        array[i] = (T) elem;
        cur = cur.getTailConcCstName();
        i++;
      }
      if(cur instanceof EmptyConcCstName) {
        // nothing to do
      } else {
        array[i] = (T) cur;
      }
    }
    return array;
  }

  public Collection<CstName> getCollection() {
    // Each call wraps this list in a new view. Changes to the view replace the view's own field
    // and never alter this list.
    return new CollectionConcCstName(this);
  }

  public Collection<CstName> getCollectionConcCstName() {
    return new CollectionConcCstName(this);
  }

  private static class CollectionConcCstName
      implements Collection<CstName> {

    /**
     * Replaced, not mutated, by add and clear.
     */
    private ConcCstName list;

    public ConcCstName getCstNameList() {
      return list;
    }

    public CollectionConcCstName(ConcCstName list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends CstName> c) {
      boolean modified = false;
      for (Iterator<? extends CstName> it = c.iterator();
          it.hasNext();) {
        // add is called before the || check, so every element is added even after modified is
        // already true.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getCstNameList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getCstNameList().containsAll(c);
    }

    public boolean equals(Object o) {
      return getCstNameList().equals(o);
    }

    public int hashCode() {
      return getCstNameList().hashCode();
    }

    public Iterator<CstName> iterator() {
      return getCstNameList().iterator();
    }

    public int size() {
      return getCstNameList().size();
    }

    public Object[] toArray() {
      return getCstNameList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getCstNameList().toArray(array);
    }

    public boolean add(CstName o) {
      // Prepends. Adding x and then y to [a] gives [y,x,a], so add always reports a change.
      list = ConsConcCstName.make(o, list);
      return true;
    }

    public void clear() {
      // Swaps in the shared empty list.
      list = EmptyConcCstName.make();
    }

    public boolean isEmpty() {
      return list.isEmptyConcCstName();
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
