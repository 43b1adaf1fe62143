/*
 * Shared base for the two list constructors, the cons cell and the empty list. It implements
 * length, reversal, appending, printing and ATerm conversion by walking cons cells until the empty
 * list. A tail that is not a concPairNameDecl is treated as one final element. It also presents
 * the list as a read-only java.util.Collection whose mutators throw. getCollection returns a
 * separate wrapper that can be modified by rebinding its own list reference.
 */
package tom.engine.adt.tomslot.types.pairnamedecllist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomslot.types.PairNameDecl;
import tom.engine.adt.tomslot.types.PairNameDeclList;
import tom.library.utils.ATermConverter;

public abstract class concPairNameDecl extends PairNameDeclList implements Collection<PairNameDecl> {

  /**
   * Counts cons cells recursively, so the recursion depth equals the list length. For (a,b) ending
   * in the empty list it gives 1+1+0 = 2. A non-list tail adds 1 for its cell and 1 for itself.
   */
  @Override
  public int length() { 
    int res = 0;
if(this instanceof ConsconcPairNameDecl) {      PairNameDeclList tl = getTailconcPairNameDecl();
      if(tl instanceof concPairNameDecl) {
        res = 1+((concPairNameDecl)tl).length();
      } else {
        res = 1+1;
      }
}
    return res;
  }

  /**
   * Walks the array from the end, consing each element onto the result. {a,b} becomes cons(a,
   * cons(b, empty)). An empty array yields the shared empty list.
   */
  public static PairNameDeclList fromArray(PairNameDecl[] array) {
    PairNameDeclList res = EmptyconcPairNameDecl.make();
    for(int i = array.length; i>0;) {
      res = ConsconcPairNameDecl.make(array[--i],res);
    }
    return res;
  }

  /**
   * Iteratively prepends each head onto a new list, which reverses the order. The empty list is
   * returned as it is.
   */
  @Override
  public PairNameDeclList reverse() {
    PairNameDeclList tmp = this;
    if(this instanceof ConsconcPairNameDecl) {
      PairNameDeclList rev = EmptyconcPairNameDecl.make();
      for(PairNameDeclList cur = this; cur instanceof ConsconcPairNameDecl; cur = cur.getTailconcPairNameDecl()) {
        rev= ConsconcPairNameDecl.make(cur.getHeadconcPairNameDecl(), rev);
      }
      tmp = rev;
    }
    return tmp;
  }

  /**
   * Recursively rebuilds every cell down to the end, so the cost is linear and the receiver is
   * left unchanged. On the empty list it returns a one-element list.
   */
  public PairNameDeclList append(PairNameDecl elem) {
  if(this instanceof ConsconcPairNameDecl) { 
      PairNameDeclList tl = getTailconcPairNameDecl();
      if(tl instanceof concPairNameDecl) {
        return ConsconcPairNameDecl.make(getHeadconcPairNameDecl(), ((concPairNameDecl)tl).append(elem));
      } else {
        return ConsconcPairNameDecl.make(getHeadconcPairNameDecl(), ConsconcPairNameDecl.make(elem,tl));
      }
}
    return ConsconcPairNameDecl.make(elem,this);
  }

  @Override
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    PairNameDeclList cur = this;
    // Output looks like concPairNameDecl(a,b). Commas go only between elements, and a non-list
    // tail is printed after a final comma.
    buffer.append("concPairNameDecl(");
if(this instanceof ConsconcPairNameDecl) { 
      while (cur instanceof ConsconcPairNameDecl) {
        PairNameDecl elem = cur.getHeadconcPairNameDecl();
        cur = cur.getTailconcPairNameDecl();
        elem.toStringBuilder(buffer);
      if(cur instanceof ConsconcPairNameDecl) { 
        buffer.append(",");
      }
      }
      if(!(cur instanceof EmptyconcPairNameDecl)) { 
      buffer.append(",");
        cur.toStringBuilder(buffer);
      }
}
    buffer.append(")");
  }

  @Override
  public ATerm toATerm() {
ATerm res = atermFactory.makeList(); 
    if(this instanceof ConsconcPairNameDecl) {      PairNameDeclList tail = getTailconcPairNameDecl();
      // The tail's ATerm is cast to ATermList. This holds because every concPairNameDecl converts
      // itself to a list, and the empty list gives an empty ATermList.
      res = atermFactory.makeList(getHeadconcPairNameDecl().toATerm(), (ATermList)tail.toATerm());
} 
    return res;
  }

  /**
   * Accepts two encodings and returns null for anything else. The first is an application named
   * concPairNameDecl whose arguments are the elements. The second is a plain ATermList.
   */
  public static PairNameDeclList fromTerm(ATerm trm, ATermConverter atConv) { 
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) { 
      ATermAppl appl = (ATermAppl) trm;
      if ("concPairNameDecl".equals(appl.getName())) {
PairNameDeclList res = EmptyconcPairNameDecl.make();
        ATerm[] array = appl.getArgumentArray();
        // Arguments are read right to left, so consing them restores their original order.
        for(int i = array.length-1; i>=0;i--) {
            PairNameDecl elem = PairNameDecl.fromTerm(array[i], atConv);
            res = ConsconcPairNameDecl.make(elem, res);
}
        return res; 
}
}
    if(trm instanceof ATermList) { 
      ATermList list = (ATermList) trm;
      PairNameDeclList res = EmptyconcPairNameDecl.make();
      try {
        while(!list.isEmpty()) {
          PairNameDecl elem = PairNameDecl.fromTerm(list.getFirst(), atConv);
          // List items are read left to right, so consing builds the result backwards. The reverse
          // below restores the order.
          res = ConsconcPairNameDecl.make(elem, res);

          list = list.getNext();
        }
      } catch (IllegalArgumentException e) {
        // An element that fails to decode with IllegalArgumentException makes the whole conversion
        // yield null.
        return null;
      } 
      return res.reverse(); 
}
    return null;
  }

  /**
   * Checks each element with contains. An empty collection gives true.
   */
  public boolean containsAll(Collection c) {
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    PairNameDeclList cur = this;
// Membership uses o.equals against each head, and against a non-list tail if there is one. A null
// argument is never contained.
if(o==null) { return false; } if(cur instanceof ConsconcPairNameDecl) { 
      while (cur instanceof ConsconcPairNameDecl) {
       if(o.equals(cur.getHeadconcPairNameDecl())) return true;
        cur = cur.getTailconcPairNameDecl();
      }
      if(!(cur instanceof EmptyconcPairNameDecl)) { 
      if(o.equals(cur)) return true;
      }
}
    return false;
  }

  public boolean isEmpty() {
    return this.isEmptyconcPairNameDecl();
  }

  public Iterator<PairNameDecl> iterator() {
    return new Iterator<PairNameDecl>() {
      // The cursor is set to null after a non-list tail has been returned, which is how hasNext
      // reports the end in that case.
      PairNameDeclList list = concPairNameDecl.this;
      public boolean hasNext() {
        return list!=null && !list.isEmptyconcPairNameDecl();
      }

      public PairNameDecl next() {
        if(list.isEmptyconcPairNameDecl()) {
          throw new NoSuchElementException();
        }
        if(list.isConsconcPairNameDecl()) {
          PairNameDecl head = list.getHeadconcPairNameDecl();
          list = list.getTailconcPairNameDecl();
          return head;
        } else { // a tail that is not a list constructor is the last element
          Object res = list;
          list = null;
          return (PairNameDecl)res;
        }
      }

      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * Terms are immutable, so every java.util.Collection mutator throws
   * UnsupportedOperationException.
   */
  public boolean add(PairNameDecl o) {
throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");}

      public boolean addAll(java.util.Collection<? extends PairNameDecl> c) {
throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");}

  public boolean remove(Object o) {
throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
}

public void clear() {
throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
}

public boolean removeAll(Collection c) {
throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
}

public boolean retainAll(Collection c) {
throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
}

public int size() { 
return length(); 
}

/**
 * The array is sized with length, so a non-list tail takes the last slot after the heads.
 */
public Object[] toArray() { 
    int size = length();
    Object[] array = new Object[size];
    int i=0;
if(this instanceof ConsconcPairNameDecl) { 
      PairNameDeclList cur = this;
      while (cur instanceof ConsconcPairNameDecl) {
        PairNameDecl elem = cur.getHeadconcPairNameDecl();
        array[i] = elem;
        cur = cur.getTailconcPairNameDecl();
        i++;
      }
      if(!(cur instanceof EmptyconcPairNameDecl)) { 
      array[i] = cur;
      }
}
    return array;
}

public <T> T[] toArray(T[] array) { 
    int size = length();
    // Follows the Collection contract. A too-small array is replaced by a new one of the same
    // component type. A larger one gets null just past the data: for length 2 and an array of 5,
    // index 2 becomes null.
    if(array.length<size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if(array.length>size) {
      array[size] = null;
    }
    int i=0;
if(this instanceof ConsconcPairNameDecl) { 
      PairNameDeclList cur = this;
      while (cur instanceof ConsconcPairNameDecl) {
        PairNameDecl elem = cur.getHeadconcPairNameDecl();
        array[i] = ((T)elem);
        cur = cur.getTailconcPairNameDecl();
        i++;
      }
      if(!(cur instanceof EmptyconcPairNameDecl)) { 
      array[i] = ((T)cur);
      }
}
    return array;
}

  /**
   * Returns a modifiable view. Its changes rebind the wrapper's own reference, and this list is
   * untouched.
   */
  public Collection<PairNameDecl> getCollection() {
    return new CollectionconcPairNameDecl(this);
  }

  @Override
  public Collection<PairNameDecl> getCollectionconcPairNameDecl() {
    return new CollectionconcPairNameDecl(this);
  }

  /**
   * Mutable Collection over an immutable list. add and clear replace the held list rather than
   * change it, so getPairNameDeclList reflects every change made through the wrapper.
   */
  private static class CollectionconcPairNameDecl implements Collection<PairNameDecl> {
    private concPairNameDecl list;
    public concPairNameDecl getPairNameDeclList() {
      return list;
    }
    public CollectionconcPairNameDecl(concPairNameDecl list) {
      this.list = list;
    }

    // Mutators

    public boolean addAll(Collection<? extends PairNameDecl> c) {
      boolean modified = false;
      for (Iterator<? extends PairNameDecl> it = c.iterator(); it.hasNext(); ) {
        // add is written first so it runs for every element even after modified becomes true.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean add(PairNameDecl o) {
      // New elements are prepended, so addAll of (x,y) leaves y before x at the front.
      list = ConsconcPairNameDecl.make(o,(PairNameDeclList)list);
      return true;
    }

    public void clear() {
      list = EmptyconcPairNameDecl.make();
    }

    // Accessors

    public boolean contains(Object o) {
      return getPairNameDeclList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getPairNameDeclList().containsAll(c);
    }

    /**
     * Equality and hashing delegate to the held list, so the wrapper compares like the list it
     * currently holds.
     */
    @Override public boolean equals(Object o) {
      return getPairNameDeclList().equals(o);
    }

    @Override public int hashCode() {
      return getPairNameDeclList().hashCode();
    }

    public boolean isEmpty() {
      return list.isEmptyconcPairNameDecl();
    }

    public Iterator<PairNameDecl> iterator() {
      return getPairNameDeclList().iterator();
    }

    public boolean remove(Object o) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }

    public boolean removeAll(Collection<?> c) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }

    public boolean retainAll(Collection<?> c) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }

    public int size() {
      return getPairNameDeclList().size();
    }

    public Object[] toArray() {
      return getPairNameDeclList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getPairNameDeclList().toArray(array);
    }
  }

}
