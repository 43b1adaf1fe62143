/*
 * Shared behaviour of an immutable linked list of HookDecl values, where a ConsConcHookDecl holds
 * a head and a tail and an EmptyConcHookDecl ends the chain. Operations walk the chain through
 * getHeadConcHookDecl and getTailConcHookDecl, and those that yield a list (fromArray, reverse,
 * append, fromTerm) build new cells with make instead of changing existing ones. The list
 * implements java.util.Collection for reading, every mutating Collection method throwing, while
 * getCollection wraps it in a mutable view that swaps its held list on add and clear.
 */
package tom.gom.adt.gom.types.hookdecllist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.gom.adt.gom.types.HookDeclList;
import tom.library.utils.ATermConverter;

public abstract class ConcHookDecl extends HookDeclList implements java.util.Collection<tom.gom.adt.gom.types.HookDecl> {



    /**
     * Recursive count: each cons adds one to its tail's length and the empty list gives 0, so
     * [a,b] yields 1+(1+0)=2.
     */
    public int length() {
    if(this instanceof ConsConcHookDecl) {
      tom.gom.adt.gom.types.HookDeclList tl = getTailConcHookDecl();
      if(tl instanceof ConcHookDecl) {
        return 1+((ConcHookDecl)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }

  /**
   * Walks the array from the last index down, prepending each element, so order is kept: {a,b}
   * becomes Cons(b,Empty), then Cons(a,Cons(b,Empty)); an empty array gives the empty list.
   */
  public static tom.gom.adt.gom.types.HookDeclList fromArray(tom.gom.adt.gom.types.HookDecl[] array) {
    tom.gom.adt.gom.types.HookDeclList res = EmptyConcHookDecl.make();
    for(int i = array.length; i>0;) {
      res = ConsConcHookDecl.make(array[--i],res);
    }
    return res;
  }

  /**
   * Prepending each visited head onto an accumulator reverses the list in one pass; a non-cons
   * list is returned unchanged.
   */
  public tom.gom.adt.gom.types.HookDeclList reverse() {
    tom.gom.adt.gom.types.HookDeclList  rev = EmptyConcHookDecl.make();
    if(this instanceof ConsConcHookDecl) {
      tom.gom.adt.gom.types.HookDeclList cur = this;
      while(cur instanceof ConsConcHookDecl) {
        rev = ConsConcHookDecl.make(cur.getHeadConcHookDecl(),rev);
        cur = cur.getTailConcHookDecl();
      }
      return rev;
    } else {
      return this;
    }
  }

  /**
   * Rebuilds every cons cell down to the end and puts elem before the terminating tail, so the
   * cost grows with the length and the original list stays as it was.
   */
  public tom.gom.adt.gom.types.HookDeclList append(tom.gom.adt.gom.types.HookDecl elem) {
    if(this instanceof ConsConcHookDecl) {
      tom.gom.adt.gom.types.HookDeclList tl = getTailConcHookDecl();
      if(tl instanceof ConcHookDecl) {
        return ConsConcHookDecl.make(getHeadConcHookDecl(),((ConcHookDecl)tl).append(elem));
      } else {
        return ConsConcHookDecl.make(getHeadConcHookDecl(),
                                ConsConcHookDecl.make(elem,tl));
      }
    } else { // this is empty
      return ConsConcHookDecl.make(elem,this);
    }
  }

    /**
     * Elements are comma-separated; a final tail that is neither cons nor empty is printed too,
     * after one more comma.
     */
    public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ConcHookDecl(");
    if(this instanceof ConsConcHookDecl) {
      tom.gom.adt.gom.types.HookDeclList cur = this;
      while(cur instanceof ConsConcHookDecl) {
        tom.gom.adt.gom.types.HookDecl elem = cur.getHeadConcHookDecl();
        cur = cur.getTailConcHookDecl();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsConcHookDecl) {
          buffer.append(",");
        }
      }

      if(!(cur instanceof EmptyConcHookDecl)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

    /**
     * The tail is converted recursively and the head prepended to that ATerm list; the empty case
     * returns the empty ATerm list that ends the recursion.
     */
    public aterm.ATerm toATerm() {
    aterm.ATerm res = atermFactory.makeList();
    if(this instanceof ConsConcHookDecl) {
      tom.gom.adt.gom.types.HookDeclList tail = getTailConcHookDecl();
      res = atermFactory.makeList(getHeadConcHookDecl().toATerm(),(aterm.ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * After conversion, two shapes are accepted: an application named ConcHookDecl whose arguments
   * become the elements, or a plain ATerm list; anything else gives null.
   */
  public static tom.gom.adt.gom.types.HookDeclList fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    tom.gom.adt.gom.types.HookDeclList tmp;
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcHookDecl".equals(appl.getName())) {
        tmp = EmptyConcHookDecl.make();
        ATerm array[] = appl.getArgumentArray();
        // Arguments are read back to front and prepended, so argument order is kept without a
        // final reverse.
        for(int i = array.length-1; i>=0; i--) {
          tom.gom.adt.gom.types.HookDecl elem = tom.gom.adt.gom.types.HookDecl.fromTerm(array[i],atConv);
          tmp = ConsConcHookDecl.make(elem,tmp);
        }
        return tmp;
      }
    }

    if (trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
      tmp = EmptyConcHookDecl.make();
      try {
        // Read front to back, so prepending builds the list reversed and the reverse below
        // restores the order.
        while(!list.isEmpty()) {
          tom.gom.adt.gom.types.HookDecl elem = tom.gom.adt.gom.types.HookDecl.fromTerm(list.getFirst(),atConv);
          tmp = ConsConcHookDecl.make(elem,tmp);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        // something went wrong: trm was not a list
        return null;
      }
      return tmp.reverse();
    }

    return null;

  }

    public boolean containsAll(java.util.Collection c) {
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Null is never contained; otherwise o.equals is tried on each head and then on a final
   * non-empty, non-cons tail.
   */
  public boolean contains(Object o) {
    if(o == null) {
      return false;
    }
    tom.gom.adt.gom.types.HookDeclList cur = this;
    if(cur instanceof ConsConcHookDecl) {
      while(cur instanceof ConsConcHookDecl) {
        if(o.equals(cur.getHeadConcHookDecl())) {
          return true;
        }
        cur = cur.getTailConcHookDecl();
      }
      if(!(cur instanceof EmptyConcHookDecl)) {
        if(o.equals(cur)) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return isEmptyConcHookDecl();
  }

  /**
   * The cursor moves from head to tail on each next; a final tail that is neither cons nor empty
   * is returned once as the last element, after which the cursor is null and hasNext is false.
   */
  public Iterator<tom.gom.adt.gom.types.HookDecl> iterator() {
    return new Iterator<tom.gom.adt.gom.types.HookDecl>() {
      tom.gom.adt.gom.types.HookDeclList list = ConcHookDecl.this;
      public boolean hasNext() {
        return (list!=null && !list.isEmptyConcHookDecl());
      }
      public tom.gom.adt.gom.types.HookDecl next() {
        if(list.isEmptyConcHookDecl()) {
          throw new NoSuchElementException();
        }
        if(list.isConsConcHookDecl()) {
          tom.gom.adt.gom.types.HookDecl head = list.getHeadConcHookDecl();
          list = list.getTailConcHookDecl();
          return head;
        } else {
          tom.gom.adt.gom.types.HookDecl res = (tom.gom.adt.gom.types.HookDecl)(Object)list;
          list = null;
          return res;
        }
      }
      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  /**
   * These mutators all throw; a changed list is obtained through append, make or the view from
   * getCollection.
   */
  public boolean add(tom.gom.adt.gom.types.HookDecl o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean addAll(java.util.Collection<? extends tom.gom.adt.gom.types.HookDecl> c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }
  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public void clear() {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean removeAll(java.util.Collection c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean retainAll(java.util.Collection c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }


  public int size() {
    return length();
  }

  public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof ConsConcHookDecl) {
      tom.gom.adt.gom.types.HookDeclList cur = this;
      while(cur instanceof ConsConcHookDecl) {
        tom.gom.adt.gom.types.HookDecl elem = cur.getHeadConcHookDecl();
        array[i] = elem;
        cur = cur.getTailConcHookDecl();
        i++;
      }
      if(!(cur instanceof EmptyConcHookDecl)) {
        array[i] = cur;
      }
    }
    return array;
  }

  /**
   * A too small array is replaced by a new one of the same component type and the list's length; a
   * larger one gets null just after the last element, so a 5-slot array for 3 elements has index 3
   * set to null.
   */
  public <T> T[] toArray(T[] array) {
    int size = length();
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }

    int i = 0;
    if(this instanceof ConsConcHookDecl) {
      tom.gom.adt.gom.types.HookDeclList cur = this;
      while(cur instanceof ConsConcHookDecl) {
        tom.gom.adt.gom.types.HookDecl elem = cur.getHeadConcHookDecl();
        array[i] = (T)elem;
        cur = cur.getTailConcHookDecl();
        i++;
      }
      if(!(cur instanceof EmptyConcHookDecl)) {
        array[i] = (T)cur;
      }
    }
    return array;
  }




  
  public Collection<tom.gom.adt.gom.types.HookDecl> getCollection() {
    return new CollectionConcHookDecl(this);
  }

  public Collection<tom.gom.adt.gom.types.HookDecl> getCollectionConcHookDecl() {
    return new CollectionConcHookDecl(this);
  }

  /**
   * Mutable view over the immutable list: add and clear replace the held list, and reads go to
   * whichever list is current.
   */
  static private class CollectionConcHookDecl implements Collection<tom.gom.adt.gom.types.HookDecl> {
    private ConcHookDecl list;

    public ConcHookDecl getHookDeclList() {
      return list;
    }

    public CollectionConcHookDecl(ConcHookDecl list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends tom.gom.adt.gom.types.HookDecl> c) {
      boolean modified = false;
      Iterator<? extends tom.gom.adt.gom.types.HookDecl> it = c.iterator();
      while(it.hasNext()) {
        // add is evaluated before the ||, so every element is added even once modified is true.
        modified = add(it.next()) || modified;
      }
      return modified;
    }
    public boolean contains(Object o) {
      return getHookDeclList().contains(o);
    }
    public boolean containsAll(Collection<?> c) {
      return getHookDeclList().containsAll(c);
    }
    public boolean equals(Object o) {
      return getHookDeclList().equals(o);
    }
    public int hashCode() {
      return getHookDeclList().hashCode();
    }
    public Iterator<tom.gom.adt.gom.types.HookDecl> iterator() {
      return getHookDeclList().iterator();
    }
    public int size() {
      return getHookDeclList().size();
    }
    public Object[] toArray() {
      return getHookDeclList().toArray();
    }
    public <T> T[] toArray(T[] array) {
      return getHookDeclList().toArray(array);
    }
    /**
     * Prepends, so elements added one after another appear in reverse order of adding; it reports
     * a change each time.
     */
    public boolean add(tom.gom.adt.gom.types.HookDecl o) {
      list = ConsConcHookDecl.make(o, list);
      return true;
    }
    public void clear() {
      list = EmptyConcHookDecl.make();
    }
    public boolean isEmpty() {
      return list.isEmptyConcHookDecl();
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
