/*
 * Immutable cons-list of Field values that also serves as a read-only java.util.Collection. A list
 * is a chain of ConsConcField cells that usually ends in EmptyConcField. Each operation walks that
 * chain with instanceof checks, and most of them treat a last tail of some other FieldList type as
 * one final element. Methods that build lists, such as append, reverse and fromArray, never change
 * a cell; they make new cells through ConsConcField.make. The Collection mutators throw, while
 * getCollection returns a separate holder whose add and clear swap in a new list, and ATerm
 * conversion runs in both directions.
 */
package tom.gom.adt.gom.types.fieldlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.gom.adt.gom.types.Field;
import tom.gom.adt.gom.types.FieldList;
import tom.library.utils.ATermConverter;

public abstract class ConcField extends FieldList implements Collection<Field> { 

  /* Extra code added for the Collection API */
  public int length() {
    // Counts cells by recursing into the tail. A tail that is not a ConcField counts as one more
    // element, so a cell with such a tail yields 2, and any non-cell ConcField yields 0.
    ConcField tmp; // used for cast
    if (this instanceof ConsConcField) {
       FieldList tl = this.getTailConcField();
       if(tl instanceof ConcField) {
          tmp = (ConcField)tl;
          return 1 + tmp.length();
       } else {
          return 2;
       }
    } else {
      return 0;
    }
  }

  public static FieldList  fromArray(Field[] array) {
    FieldList res = EmptyConcField.make();
    // Walks the array backwards so each prepend keeps array order: for {a,b} it first builds
    // Cons(b,Empty), then Cons(a,Cons(b,Empty)). An empty array gives the shared empty list.
    for(int i = array.length; i>0;) {
        res = ConsConcField.make(array[--i],  res);
    }
    return res;
  }

  public FieldList reverse() {
    if (this instanceof ConsConcField) {
      // Prepending each head while walking forward reverses the order. The loop stops at the first
      // tail that is not a cell, so only cell heads are carried over.
      FieldList rev = EmptyConcField.make();
      FieldList cur = this;
      while(cur instanceof ConsConcField) {
        rev = ConsConcField.make(cur.getHeadConcField(), rev);
        cur = cur.getTailConcField();
      }
      return rev;
    } else {
      return this;
    }
  }

  public FieldList append(Field element) {
    ConcField tmp;
    // Copies every cell on the way down, one recursive call per element, so the new element can go
    // last, just before the list's end.
    if (this instanceof ConsConcField) {
      FieldList tl = this.getTailConcField();
      if(tl instanceof ConcField) {
        tmp = (ConcField)tl;
        return ConsConcField.make(this.getHeadConcField(),
          tmp.append((Field)element));
      } else {
        // A tail that is not a ConcField stays as the final tail, and the new element is placed in
        // a cell just before it.
        return ConsConcField.make(this.getHeadConcField(),
          ConsConcField.make((Field)element,tl));
      }
    } else {
      // On the empty list the result is a single cell whose tail is this empty list.
      return ConsConcField.make((Field) element,this);
    }
  }

  /* Extra code added for basic ADT manipulation */

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    // Prints as ConcField(a,b,c), and the empty list prints as ConcField(). A non-list last tail
    // is printed after a comma as the last item.
    buffer.append("ConcField(");
    if (this instanceof ConsConcField) {
        FieldList cur = this;
        while(cur instanceof ConsConcField) {
            Field elem = cur.getHeadConcField();
            cur = cur.getTailConcField();
            elem.toStringBuilder(buffer);
            if (cur instanceof ConsConcField) {
              buffer.append(",");
            }
        }
        if (!(cur instanceof EmptyConcField)) {
            buffer.append(",");
            cur.toStringBuilder(buffer);
        }
    }
    buffer.append(")");
  }

  public ATerm toATerm() {
    // The empty list gives an empty ATermList. Otherwise the head's ATerm is prepended to the
    // tail's ATerm, which the cast requires to be an ATermList, so the chain becomes one flat list
    // term. Subclasses call this first and use its result when it is non-null.
    ATerm res = atermFactory.makeList();
    if (this instanceof ConsConcField) {
        FieldList tail = this.getTailConcField();
        res = (ATerm) atermFactory.makeList(this.getHeadConcField().toATerm(), (ATermList) tail.toATerm());
    }
    return res;
  }

  public static FieldList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs before matching, so the shape checks below apply to the converted term.
    trm = atConv.convert(trm);

    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl)trm;
      // The variadic form ConcField(a,b,c) is read from the last argument back, so prepending
      // keeps the argument order.
      if("ConcField".equals(appl.getName())) {
        FieldList res = EmptyConcField.make();
        ATerm array[] = appl.getArgumentArray();
        for(int i = array.length-1; i >= 0 ; i--) {
            Field elem = Field.fromTerm(array[i], atConv);
            res = ConsConcField.make(elem, res);
        }
        return res;
      }
    }

    if(trm instanceof ATermList) {
      ATermList list = (ATermList)trm;
      FieldList res = EmptyConcField.make();

      try { 
        // Prepending while walking forward builds the list backwards, and the reverse below
        // restores the order: [a,b] becomes Cons(b,Cons(a,Empty)), then Cons(a,Cons(b,Empty)).
        while(!list.isEmpty()) {
          Field elem = Field.fromTerm(list.getFirst(), atConv);
          res = ConsConcField.make(elem, res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        // (h : t) or ( [] ) pattern matching failed
        return null;
      }
      return res.reverse();

    }
    // Any other term shape gives null rather than an exception.
    return null;
  }


  /* Collection<Field> interface */


  public boolean containsAll(Collection c) {
    // Stops at the first element that is not found, so an empty collection gives true.
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    FieldList cur = this;

    // Null is never contained, because each element is tested with o.equals, which needs a
    // non-null o.
    if (o == null) {
      return false;
    }
    if (this instanceof ConsConcField) {
      while(cur instanceof ConsConcField) {
        // Calls equals on the argument, so the argument's class decides equality.
        if(o.equals(cur.getHeadConcField())){
          return true;
        }
        cur = cur.getTailConcField();
      }
      // A non-list last tail counts as an element and is compared as a whole.
      if (!(cur instanceof EmptyConcField)) {
        if(o.equals(cur)){
          return true;
        }
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return isEmptyConcField();
  }

  public Iterator<Field> iterator() {
    return new Iterator<Field>() {
        // Cursor over the list. It is set to null after a non-list last tail has been returned,
        // and hasNext treats null as the end.
        FieldList list = ConcField.this;
        public boolean hasNext() {
          return list!=null && !list.isEmptyConcField();
        }

        public Field next() {
          // At the empty list, next() throws NoSuchElementException, as the Iterator contract
          // requires.
          if(list.isEmptyConcField()) {
            throw new NoSuchElementException();
          }

          if(list.isConsConcField()) {
            Field head = list.getHeadConcField();
            list = list.getTailConcField();
            return head;
          }

          // Reached only for a last tail that is neither a cell nor empty. That tail is returned
          // as an element, cast to Field, and the cursor is cleared.
          Object res = list;
          list = null;
          return (Field)res;
        }

        public void remove() {
          throw new UnsupportedOperationException("Not yet implemented");
        }
      };
  }

  public boolean add(Field o) {
    // Every mutator on the list itself throws, because cells are shared through
    // ConsConcField.make; getCollection gives a holder that can change.
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  public boolean addAll(Collection<? extends Field> c) {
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
    // The array length comes from length(), which counts a non-list last tail, so that tail fits
    // in the last slot.
    int size = length();
    Object[] array = new Object[size];
    int i = 0;

    if (this instanceof ConsConcField) {
        FieldList cur = this;
        while(cur instanceof ConsConcField) {
            Field elem = cur.getHeadConcField();
            array[i] = elem;
            cur = cur.getTailConcField();
            i++;
        }
        if (!(cur instanceof EmptyConcField)) {
          array[i] = cur;
        }
    }

    return array;
  }

  public <T> T[] toArray(T[] array) {
    int size = length();

    // Follows the Collection contract: a too-small array is replaced by a new one of the same
    // component type, and a larger one gets null just past the last element. For example, a
    // 2-element list with a length-4 array sets index 2 to null.
    if(array.length<size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(),size);
    } else if(array.length>size) {
      array[size] = null;
    }

    int i = 0;
    if (this instanceof ConsConcField) {
        FieldList cur = this;
        while(cur instanceof ConsConcField) {
            Field elem = cur.getHeadConcField();
            array[i] = (T) elem;
            cur = cur.getTailConcField();
            i++;
        }
        if (!(cur instanceof EmptyConcField)) {
          array[i] = (T) cur;
        }
    }

    return array;
  }

  public Collection<Field> getCollection() {
    // Each call wraps this list in a new, separate holder, so adding through one holder changes
    // neither this list nor any other holder.
    return new CollectionConcField(this);
  }

  @Override
  public Collection</* AbstractType */Field> getCollectionConcField() {
    return new CollectionConcField(this);
  }

  /**
   * Holder around an immutable list: add and clear replace the list it holds, and every read
   * passes through to the current list.
   */
  private static class CollectionConcField implements Collection</* AbstractType */Field> {

    private ConcField list;

    public ConcField getFieldList() {
      return list;
    }

    public CollectionConcField(ConcField list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends /* AbstractType */Field> c) {
      // Reports a change if any add did. Since add always returns true, that happens whenever c is
      // non-empty.
      boolean modified = false;
      Iterator<? extends /* AbstractType */Field> it = c.iterator();
      while(it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getFieldList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getFieldList().containsAll(c);
    }

    @Override public boolean equals(Object o) {
      // Equality and hash are those of the held list, so a holder compares as its current list
      // would.
      return getFieldList().equals(o);
    }

    @Override public int hashCode() {
      return getFieldList().hashCode();
    }

    public Iterator</* AbstractType */Field> iterator() {
      return getFieldList().iterator();
    }

    public int size() {
      return getFieldList().size();
    }

    public Object[] toArray() {
      return getFieldList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getFieldList().toArray(array);
    }

    public boolean add(/* AbstractType */ Field o) {
      // Prepends, so elements added later come first in iteration. The previous list is untouched,
      // so other holders of it are unaffected.
      list = ConsConcField.make((/* AbstractType */ Field)o,list);
      return true;
    }

    public void clear() {
      // Resets to the shared empty list.
      list = EmptyConcField.make();
    }

    public boolean isEmpty() {
      return list.isEmptyConcField();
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
