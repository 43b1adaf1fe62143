/*
 * Stores Substitution values as a linked list of Conssubs cells ending in Emptysubs, and exposes
 * that list as a Collection<Substitution>. Each update builds new cells through Conssubs.make
 * rather than changing existing ones, so the list's own mutators throw
 * UnsupportedOperationException. A list may end in a non-Emptysubs tail; length, printing,
 * contains, the iterator and both toArray methods treat that tail as one extra final element.
 * fromTerm reads either the subs(...) application form or a plain ATerm list, while toATerm writes
 * the list form. getCollection wraps the list in Collectionsubs, whose add and clear swap in a
 * newly built list.
 */
package tom.engine.adt.il.types.substitutionlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.il.types.Substitution;
import tom.engine.adt.il.types.SubstitutionList;
import tom.library.utils.ATermConverter;

/**
 * The Collection&lt;Substitution&gt; interface is more or less implemented.
 * The following methods from the java.lang.Collection are not yet implemented : <br>
 *  <li> removeAll(Collection c)
 *    removes all of this collection's elements that are also contained in the specified collection (optional operation). 
 *  <li> retainAll(Collection c)
 *    retains only the elements in this collection that are contained in the specified collection (optional operation).</li>
 */
@SuppressWarnings("serial")
public abstract class subs extends SubstitutionList implements Collection<Substitution> {

  /**
   * Counts cells up to Emptysubs. If a tail is not a subs, the list ends in a bare
   * element, which counts with the current head as 2.
   */
  public int length() {
    // Recurses once per Conssubs cell, so for a, b, Emptysubs the count is 1 + (1 + 0) = 2, and
    // with a bare tail c in place of Emptysubs it is 1 + 2 = 3.
    if(this instanceof Conssubs) {
      SubstitutionList tl = this.getTailsubs();
      if(tl instanceof subs) {
        return 1 + ((subs)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }

  /**
   * Builds from the last element backwards so each make receives an already built tail. An empty
   * array gives Emptysubs.
   */
  public static SubstitutionList fromArray(Substitution[] array) {
    SubstitutionList res = (SubstitutionList)Emptysubs.make();
    // Counts i down from array.length, pre-decrementing before use. For {a, b} the loop first
    // makes Conssubs(b, Emptysubs) and then Conssubs(a, that), which keeps the array order.
    for(int i = array.length; i>0;) {
      res = Conssubs.make(array[--i], res);
    }
    return res;
  }

  public  SubstitutionList reverse() {
    // The walk moves only through Conssubs cells, prepending each head to rev, so the heads come
    // out in opposite order. A list that is not a Conssubs comes back unchanged.
    if(this instanceof Conssubs) {
      SubstitutionList rev = (SubstitutionList)Emptysubs.make();
      SubstitutionList cur = this;
      while(cur instanceof Conssubs) {
        rev = Conssubs.make(cur.getHeadsubs(), rev);
        cur = cur.getTailsubs();
      }
      return rev;
    } else {
      return this;
    }
  }

  /**
   * Rebuilds every cell up to the end, so the cost is linear in length. If the tail is not a
   * subs, the element is inserted before that tail, not after it.
   */
  public SubstitutionList append(Substitution element) {
    if(this instanceof Conssubs) {
      SubstitutionList tl = this.getTailsubs();
      if(tl instanceof subs) {
        return Conssubs.make(
            this.getHeadsubs(),
            ((subs)tl).append(element));
      } else {
        return Conssubs.make(
            this.getHeadsubs(),
            Conssubs.make(
              element,
              (SubstitutionList)tl));
      }
    } else {
      // For Emptysubs, or any other receiver that is not a cons cell, the element becomes a
      // one-cell list placed in front of the receiver.
      return Conssubs.make(element, this);
    }
  }


    @Override
    public void toStringBuilder(java.lang.StringBuilder buffer) {
      buffer.append("subs(");
      if(this instanceof Conssubs) {
        SubstitutionList cur = this;
        // The tail is read before printing so the loop can tell whether another cell follows, and
        // a comma goes only between elements.
        while(cur instanceof Conssubs) {
          Substitution elem = cur.getHeadsubs();
          cur = cur.getTailsubs();
          elem.toStringBuilder(buffer);
          if(cur instanceof Conssubs) {
            buffer.append(",");
          }
        }
        // A list not ending in Emptysubs prints its final tail as one more element.
        if(!(cur instanceof Emptysubs)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
      buffer.append(")");
    }


  /**
   * ATermList representation of the list.
   */
  public ATerm toATerm() {
    // Uses the ATerm list form [t1,...,tn], not the subs(...) application form. The cast on
    // the tail assumes it too produces a list.
    ATerm res = atermFactory.makeList();

    // Recurses down the tail, so each cell prepends its head's ATerm to the tail's list. Emptysubs
    // produces the empty list made above.
    if(this instanceof Conssubs) {
      SubstitutionList tail = this.getTailsubs();
      res = atermFactory.makeList(this.getHeadsubs().toATerm(),
          (ATermList)tail.toATerm());
    }

    return res;
  }
  
  public static SubstitutionList fromTerm(ATerm trm, ATermConverter atConv) {
    // Passes the input through the caller's converter before checking its shape, so both accepted
    // forms apply to the converted term.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      /*
       * ATermAppl representation:
       * subs(t1,...,tn)
       */
      ATermAppl appl = (ATermAppl) trm;

      // An application with any other name is not rejected here; it goes on to the list check
      // below and then returns null.
      if("subs".equals(appl.getName())) {
        SubstitutionList res = (SubstitutionList)Emptysubs.make();

        ATerm[] array = appl.getArgumentArray();
        // Walks the arguments from last to first, so that prepending each converted element keeps
        // the argument order.
        for(int i=array.length-1 ; i>=0 ; i--) {
          Substitution elem = Substitution.fromTerm(array[i], atConv);
          res = Conssubs.make(elem, res);
        }
        return res;
      }
    }

    if(trm instanceof ATermList) {
      /*
       * ATermList representation:
       * [t1,...,tn]
       */
      ATermList list = (ATermList)trm;
      SubstitutionList res = (SubstitutionList)Emptysubs.make();
      try {
        // Prepending element by element builds the list in reverse. For [x, y] it holds y, x,
        // which the reverse at the end turns back into x, y.
        while(!list.isEmpty()) {
          Substitution elem = Substitution.fromTerm(list.getFirst(), atConv);
          res = Conssubs.make(elem, res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    } 

    // Any term that is neither a subs application nor an ATerm list gives null.
    return null;
  }
  
  /**
   * Checks every element of c with contains, so an empty c gives true, and a null element in c
   * gives false.
   */
  public boolean containsAll(Collection c) {
    for(Iterator it = c.iterator(); it.hasNext();) {
      if(!contains(it.next())) {
        return false;
      }
    }

    return true;
  }
  
  public boolean contains(Object o) {
    SubstitutionList cur = this;

    // null is never reported as present, even though a Collection may hold it.
    if(o == null) {
      return false;
    }

    if(cur instanceof Conssubs) {
      while(cur instanceof Conssubs) {
        if(o.equals(cur.getHeadsubs())) {
          return true;
        }
        cur = cur.getTailsubs();
      }
      // A bare final tail counts as an element, so it is compared with equals like the heads.
      if(!(cur instanceof Emptysubs)) {
        if(o.equals(cur)) {
          return true;
        }
      }
    }

    return false;
  }

  public boolean isEmpty() {
    return isEmptysubs();
  }


  /**
   * Hands out heads one cell at a time. Setting list to null after a bare final tail has been
   * returned makes hasNext report the end.
   */
  public Iterator<Substitution> iterator() {
    return  new Iterator<Substitution>() {

      SubstitutionList list=subs.this;
      public boolean hasNext() {
        return (list!=null && !list.isEmptysubs());
      }
      public Substitution next() {
        // Calling next after the end on a list ending in Emptysubs throws NoSuchElementException.
        // After a bare tail, list is null, so the same check would fail with NullPointerException.
        if(list.isEmptysubs()) {throw new NoSuchElementException();}
        Substitution res = null;
        if(list.isConssubs()) {
          res = list.getHeadsubs();
          list = list.getTailsubs();
        } else {
          // Reached only for a bare final tail, which is returned as the element itself through a
          // double cast.
          res = (Substitution)(Object)list;
          list=null;
        }
        return res;
      }
      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  /**
   * This and the other mutators below throw, because the receiver is an immutable shared term;
   * getCollection gives a wrapper whose add and clear work.
   */
  public boolean add(Substitution o) {
    throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
  }


  public boolean addAll(Collection<? extends Substitution> c) {
    throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
  }


  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
  }


  public void clear() {
    throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
  }

  public boolean removeAll(Collection c) {
    throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
  }


  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
  }
  
  public int size() {
    return length();
  }

  public Object[] toArray() {
    // The array size comes from length, so a bare final tail gets the last slot. Example: a, b, c
    // gives {a, b, c} in list order.
    int size = length();
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof Conssubs) {
      SubstitutionList cur = this;
      while(cur instanceof Conssubs) {
        Substitution elem = cur.getHeadsubs();
        array[i] = elem;
        cur = cur.getTailsubs();
        ++i;
      }
      if(!(cur instanceof Emptysubs)) {
        array[i] = cur;
      }
    }
    return array;
  }


  @SuppressWarnings("unchecked")
  public <T> T[] toArray(T[] array) {
    int size = length();

    // A shorter array is replaced by a new one with the same component type. A longer one keeps
    // its contents past the end, with a null written right after the last element, as the
    // Collection contract asks.
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(),size);
    } else if(array.length > size) {
      array[size] = null;
    }

    int i = 0;
    if(this instanceof Conssubs) {
      SubstitutionList cur = this;
      while(cur instanceof Conssubs) {
        Substitution elem = cur.getHeadsubs();
        array[i] = (T)elem;
        cur = cur.getTailsubs();
        ++i;
      }
      if(!(cur instanceof Emptysubs)) {
        array[i] = (T)cur;
      }
    }

    return array;
  }


  /**
   * Each call creates a new wrapper over this list, so changes made through one wrapper are not
   * seen by another or by the list itself.
   */
  public Collection<Substitution> getCollection() {
    return new Collectionsubs(this);
  }

  public Collection<Substitution> getCollectionsubs() {
    return new Collectionsubs(this);
  }

  /**
   * Holds the current list in a field that add and clear replace, which makes the wrapper
   * changeable while every list it holds stays immutable.
   */
  private static class Collectionsubs implements Collection<Substitution> {
    private subs list;

    public subs getSubstitutionList() {
      return list;
    }
    public Collectionsubs(subs list) {
      this.list = list;
    }

    // Our methods

    public boolean addAll(Collection<? extends Substitution> c) {
      boolean modified = false;

      for(Iterator<? extends Substitution> it = c.iterator(); it.hasNext();) {
        // add is called before the || so it runs for every element. Because add prepends, adding x
        // then y to a, b leaves y, x, a, b.
        modified = add(it.next()) || modified;
      }

      return modified;
    }

    public boolean contains(Object o) {
      return getSubstitutionList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getSubstitutionList().containsAll(c);
    }

    public boolean equals(Object o) {
      return getSubstitutionList().equals(o);
    }

    public int hashCode() {
      return getSubstitutionList().hashCode();
    }

    public Iterator<Substitution> iterator() {
      return getSubstitutionList().iterator();
    }

    public int size() {
      return getSubstitutionList().size();
    }

    public Object[] toArray() {
      return getSubstitutionList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getSubstitutionList().toArray(array);
    }

    // Modification of the list are authorized

    public boolean add(Substitution o) {
      // Prepends the element in constant time and reports true even when it is already present, so
      // duplicates are kept.
      list = Conssubs.make(o,list);
      return true;
    }

    public void clear() {
      // Swaps in the empty list; the previous list object is left as it was.
      list = Emptysubs.make();
    }

    public boolean isEmpty() {
      return list.isEmptysubs();
    }

    // Operations not yet implemented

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
