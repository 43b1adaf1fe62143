/*
 * Provides the list operations and the java.util.Collection view shared by both SectionList list
 * shapes. Each walk follows ConsConcSection cells through getHeadConcSection and
 * getTailConcSection until it reaches an EmptyConcSection or some other SectionList. Building
 * operations (fromArray, reverse, append, fromTerm) create new cells through ConsConcSection.make
 * and EmptyConcSection.make and never change an existing cell, so the Collection mutators throw
 * UnsupportedOperationException. The nested CollectionConcSection is a holder whose add and clear
 * replace the list reference it keeps, giving a mutable Collection over immutable cells. toATerm
 * and fromTerm convert between the list and its ATerm form.
 */
package tom.gom.adt.gom.types.sectionlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.gom.adt.gom.types.Section;
import tom.gom.adt.gom.types.SectionList;
import tom.library.utils.ATermConverter;

/**
 * Immutable list of Section; the empty list is EmptyConcSection, a cell is ConsConcSection. A tail that
 * is some other SectionList is kept as a final element by length, toArray, contains and
 * toStringBuilder.
 */
public abstract class ConcSection extends SectionList implements Collection<Section> { 

  /* Extra code added for the Collection API */
  public int length() {
    ConcSection tmp; // used for cast
    // Recurses once per cell, so a list of n cells ending in EmptyConcSection yields n, and the
    // call depth grows with the list length.
    if (this instanceof ConsConcSection) {
       SectionList tl = this.getTailConcSection();
       if(tl instanceof ConcSection) {
          tmp = (ConcSection)tl;
          return 1 + tmp.length();
       } else {
          // The tail is not a ConcSection, so it counts as one element after this head: 1 + 1.
          return 2;
       }
    } else {
      return 0;
    }
  }

  /**
   * Builds from the last element backwards so that each make prepends and the result keeps array
   * order: {a,b} gives Cons(a, Cons(b, Empty)). An empty array gives EmptyConcSection.
   */
  public static SectionList  fromArray(Section[] array) {
    SectionList res = EmptyConcSection.make();
    for(int i = array.length; i>0;) {
        res = ConsConcSection.make(array[--i],  res);
    }
    return res;
  }

  public SectionList reverse() {
    // Pushes each head onto a new list, so [a,b,c] becomes [c,b,a]. The loop stops at the first
    // tail that is not a cons cell, and such a tail does not appear in the result.
    if (this instanceof ConsConcSection) {
      SectionList rev = EmptyConcSection.make();
      SectionList cur = this;
      while(cur instanceof ConsConcSection) {
        rev = ConsConcSection.make(cur.getHeadConcSection(), rev);
        cur = cur.getTailConcSection();
      }
      return rev;
    } else {
      // An empty list is returned unchanged.
      return this;
    }
  }

  /**
   * Copies every cell on the way down and puts element at the end: append(c) on [a,b] gives
   * [a,b,c] with new cells for a and b. The recursion depth equals the list length.
   */
  public SectionList append(Section element) {
    ConcSection tmp;
    if (this instanceof ConsConcSection) {
      SectionList tl = this.getTailConcSection();
      if(tl instanceof ConcSection) {
        tmp = (ConcSection)tl;
        return ConsConcSection.make(this.getHeadConcSection(),
          tmp.append((Section)element));
      } else {
        // A tail that is not a ConcSection stays last, and the new element goes just before it.
        return ConsConcSection.make(this.getHeadConcSection(),
          ConsConcSection.make((Section)element,tl));
      }
    } else {
      // On an empty list the result is the one-element list [element].
      return ConsConcSection.make((Section) element,this);
    }
  }

  /* Extra code added for basic ADT manipulation */

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ConcSection(");
    if (this instanceof ConsConcSection) {
        SectionList cur = this;
        while(cur instanceof ConsConcSection) {
            Section elem = cur.getHeadConcSection();
            // The tail is read before printing so the separator goes only between elements: [a,b]
            // prints as ConcSection(a,b).
            cur = cur.getTailConcSection();
            elem.toStringBuilder(buffer);
            if (cur instanceof ConsConcSection) {
              buffer.append(",");
            }
        }
        // A tail that is neither cons nor empty is printed as one more element after a comma.
        if (!(cur instanceof EmptyConcSection)) {
            buffer.append(",");
            cur.toStringBuilder(buffer);
        }
    }
    buffer.append(")");
  }

  public ATerm toATerm() {
    // An empty list maps to the empty ATerm list.
    ATerm res = atermFactory.makeList();
    if (this instanceof ConsConcSection) {
        SectionList tail = this.getTailConcSection();
        // The head is prepended to the tail's ATerm, which must be an ATermList or the cast throws
        // ClassCastException.
        res = (ATerm) atermFactory.makeList(this.getHeadConcSection().toATerm(), (ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Accepts either a "ConcSection" application with one argument per element or a plain ATerm list;
   * anything else yields null.
   */
  public static SectionList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, so the shape tests below see the converted term.
    trm = atConv.convert(trm);

    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl)trm;
      if("ConcSection".equals(appl.getName())) {
        SectionList res = EmptyConcSection.make();
        ATerm array[] = appl.getArgumentArray();
        // Arguments are read from last to first, so prepending each one keeps their order.
        for(int i = array.length-1; i >= 0 ; i--) {
            Section elem = Section.fromTerm(array[i], atConv);
            res = ConsConcSection.make(elem, res);
        }
        return res;
      }
    }

    if(trm instanceof ATermList) {
      ATermList list = (ATermList)trm;
      SectionList res = EmptyConcSection.make();

      try { 
        // Cells are prepended while walking, which builds the list reversed; reverse() at the end
        // restores the original order.
        while(!list.isEmpty()) {
          Section elem = Section.fromTerm(list.getFirst(), atConv);
          res = ConsConcSection.make(elem, res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        // (h : t) or ( [] ) pattern matching failed
        return null;
      }
      return res.reverse();

    }
    // Any other term shape yields null.
    return null;
  }


  /* Collection<Section> interface */


  public boolean containsAll(Collection c) {
    // An empty collection gives true. The loop stops at the first element that is not found.
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    SectionList cur = this;

    // null is never an element, so the method returns false at once.
    if (o == null) {
      return false;
    }
    if (this instanceof ConsConcSection) {
      while(cur instanceof ConsConcSection) {
        // Uses o.equals, so the argument's equals method decides whether there is a match.
        if(o.equals(cur.getHeadConcSection())){
          return true;
        }
        cur = cur.getTailConcSection();
      }
      // A tail that is not a cons cell is compared as a whole, just as length and toArray count it
      // as one element.
      if (!(cur instanceof EmptyConcSection)) {
        if(o.equals(cur)){
          return true;
        }
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return isEmptyConcSection();
  }

  public Iterator<Section> iterator() {
    return new Iterator<Section>() {
        // list becomes null after a non-cons tail has been returned, and hasNext treats that as
        // exhausted.
        SectionList list = ConcSection.this;
        public boolean hasNext() {
          return list!=null && !list.isEmptyConcSection();
        }

        public Section next() {
          if(list.isEmptyConcSection()) {
            throw new NoSuchElementException();
          }

          if(list.isConsConcSection()) {
            Section head = list.getHeadConcSection();
            list = list.getTailConcSection();
            return head;
          }

          // Reached only when list is neither empty nor cons. That tail is returned as the last
          // element, cast to Section.
          Object res = list;
          list = null;
          return (Section)res;
        }

        public void remove() {
          throw new UnsupportedOperationException("Not yet implemented");
        }
      };
  }

  public boolean add(Section o) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  public boolean addAll(Collection<? extends Section> c) {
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
    // Walks the whole list on each call, since no length is stored.
    return length();
  }

  public Object[] toArray() {
    // length() has already counted a non-cons tail, so the array has room for it at the last
    // index.
    int size = length();
    Object[] array = new Object[size];
    int i = 0;

    if (this instanceof ConsConcSection) {
        SectionList cur = this;
        while(cur instanceof ConsConcSection) {
            Section elem = cur.getHeadConcSection();
            array[i] = elem;
            cur = cur.getTailConcSection();
            i++;
        }
        if (!(cur instanceof EmptyConcSection)) {
          array[i] = cur;
        }
    }

    return array;
  }

  public <T> T[] toArray(T[] array) {
    int size = length();

    // A too-small array is replaced by a new one of the same component type and exact size. A
    // larger array gets null just after the last element.
    if(array.length<size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(),size);
    } else if(array.length>size) {
      array[size] = null;
    }

    int i = 0;
    if (this instanceof ConsConcSection) {
        SectionList cur = this;
        while(cur instanceof ConsConcSection) {
            Section elem = cur.getHeadConcSection();
            // The unchecked casts mean an incompatible component type fails with
            // ArrayStoreException when the element is stored.
            array[i] = (T) elem;
            cur = cur.getTailConcSection();
            i++;
        }
        if (!(cur instanceof EmptyConcSection)) {
          array[i] = (T) cur;
        }
    }

    return array;
  }

  public Collection<Section> getCollection() {
    // Each call returns a new holder, so adds made through one view are not seen by another view
    // or by this list.
    return new CollectionConcSection(this);
  }

  @Override
  public Collection</* AbstractType */Section> getCollectionConcSection() {
    return new CollectionConcSection(this);
  }

  /**
   * Keeps a ConcSection reference that add and clear replace. Queries, equals and hashCode
   * delegate to whichever list is held at that moment.
   */
  private static class CollectionConcSection implements Collection</* AbstractType */Section> {

    private ConcSection list;

    public ConcSection getSectionList() {
      return list;
    }

    public CollectionConcSection(ConcSection list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends /* AbstractType */Section> c) {
      // add always returns true, so the result is true exactly when c has at least one element.
      // Each element is prepended, so adding [a,b] to [x] gives [b,a,x].
      boolean modified = false;
      Iterator<? extends /* AbstractType */Section> it = c.iterator();
      while(it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getSectionList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getSectionList().containsAll(c);
    }

    @Override public boolean equals(Object o) {
      return getSectionList().equals(o);
    }

    @Override public int hashCode() {
      return getSectionList().hashCode();
    }

    public Iterator</* AbstractType */Section> iterator() {
      return getSectionList().iterator();
    }

    public int size() {
      return getSectionList().size();
    }

    public Object[] toArray() {
      return getSectionList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getSectionList().toArray(array);
    }

    public boolean add(/* AbstractType */ Section o) {
      // Prepends a new cell and swaps the held reference; the previous list itself is unchanged.
      list = ConsConcSection.make((/* AbstractType */ Section)o,list);
      return true;
    }

    public void clear() {
      // Replaces the held list with the empty list rather than changing any cell.
      list = EmptyConcSection.make();
    }

    public boolean isEmpty() {
      return list.isEmptyConcSection();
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
