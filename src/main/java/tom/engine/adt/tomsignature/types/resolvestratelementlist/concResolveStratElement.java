/*
 * Immutable cons-list operations for ResolveStratElementList, shared by the empty and cons
 * variants, which each method tells apart with instanceof checks and walks through head and tail
 * accessors. Operations that build lists always rebuild cons cells with make and never change an
 * existing cell. A list may end in a tail that is not a list; length, toStringBuilder, contains,
 * iterator and toArray treat that tail as one extra last element. The nested wrapper is the only
 * mutable view: it swaps its own list reference for a new list on add or clear.
 */
package tom.engine.adt.tomsignature.types.resolvestratelementlist;

import tom.engine.adt.tomsignature.types.ResolveStratElement;
import tom.engine.adt.tomsignature.types.ResolveStratElementList;

public abstract class concResolveStratElement extends ResolveStratElementList implements java.util.Collection<ResolveStratElement> {
  public int length() {
    if(this instanceof ConsconcResolveStratElement) {
      ResolveStratElementList tl = this.getTailconcResolveStratElement();
      if (tl instanceof concResolveStratElement) {
        // Recursion depth grows with list length, for example cons(a, cons(b, empty)) gives 1 + (1
        // + 0) = 2.
        return 1+((concResolveStratElement)tl).length();
      } else {
        // the head plus a tail that is not a list
        return 2;
      }
    } else {
      // The empty list, and any instance that is not a cons cell, has length zero.
      return 0;
    }
  }

  public static ResolveStratElementList fromArray(ResolveStratElement[] array) {
    ResolveStratElementList res = EmptyconcResolveStratElement.make();
    // Filling from the last index keeps array order: for [x, y] it builds cons(y, empty) and then
    // cons(x, cons(y, empty)).
    for(int i = array.length; i>0;) {
      res = ConsconcResolveStratElement.make(array[--i],res);
    }
    return res;
  }

  public ResolveStratElementList reverse() {
    if(this instanceof ConsconcResolveStratElement) {
      ResolveStratElementList startAgain, oldCons, cur;
      cur = this;
      // Heads are pushed onto an accumulator that starts empty, so the first head ends up last.
      oldCons = startAgain = EmptyconcResolveStratElement.make();
      while(cur instanceof ConsconcResolveStratElement) {
        oldCons = startAgain;
        startAgain = ConsconcResolveStratElement.make(cur.getHeadconcResolveStratElement(), oldCons); // build element of final list
        cur = cur.getTailconcResolveStratElement();
      }
      return startAgain;
    } else {
      // An empty list is its own reverse, so the same instance is returned.
      return this;
    }
  }

  public ResolveStratElementList append(ResolveStratElement elem) {
    if(this instanceof ConsconcResolveStratElement) {
      ResolveStratElementList tl = (ResolveStratElementList)getTailconcResolveStratElement();
      if(tl instanceof concResolveStratElement) {
        // Every cons cell on the way is rebuilt, so appending costs time and recursion depth in
        // proportion to the length, and the receiver stays unchanged.
        return ConsconcResolveStratElement.make(getHeadconcResolveStratElement(),
		    ((concResolveStratElement)tl).append(elem));
      } else {
        // A tail that is not a list keeps its last place, and the new element goes just before it.
        return ConsconcResolveStratElement.make(getHeadconcResolveStratElement(),
		    ConsconcResolveStratElement.make(elem,tl));
      }
    } else {
      // On the empty list the result is the single-element list holding elem.
      return ConsconcResolveStratElement.make(elem, this);
    }
  }

  public void toStringBuilder(java.lang.StringBuilder buffer)
  {
    buffer.append("concResolveStratElement(");
    if(this instanceof ConsconcResolveStratElement) {
      ResolveStratElementList cur = (ResolveStratElementList) this;
      while(cur instanceof ConsconcResolveStratElement) {
        ResolveStratElement elem = cur.getHeadconcResolveStratElement();
        cur = cur.getTailconcResolveStratElement();
        elem. toStringBuilder(buffer);
        // The comma goes only between list elements, so the last element has none unless a tail
        // that is not a list follows it.
        if(cur instanceof ConsconcResolveStratElement) {
          buffer.append(",");
        }
      }
      // A tail that is not a list is printed after a comma, as if it were one more argument.
      if(!(cur instanceof EmptyconcResolveStratElement)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }



  public aterm.ATerm toATerm() {
    aterm.ATerm res = atermFactory.makeList();
    if(this instanceof ConsconcResolveStratElement) {
      ResolveStratElementList tail = this.getTailconcResolveStratElement();
      // Builds the ATerm list head first through a recursive toATerm on the tail; an empty list
      // gives an empty ATerm list.
      res = atermFactory.makeList(
          getHeadconcResolveStratElement().toATerm(),
          (aterm.ATermList) tail.toATerm());
    }
    return res;
  }

  public static ResolveStratElementList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // An application named concResolveStratElement has its arguments folded from right to left,
      // so the list keeps argument order without reversing.
      if("concResolveStratElement".equals(appl.getName())) {
        ResolveStratElementList res = EmptyconcResolveStratElement.make();
        aterm.ATerm[] array = appl.getArgumentArray();
          for (int i = array.length-1; i >= 0; --i) {
            ResolveStratElement elem = ResolveStratElement.fromTerm(array[i], atConv);
          res = (ResolveStratElementList)ConsconcResolveStratElement.make(elem,res);
        }
        return res;
      }
    }
    // A plain ATerm list is read front to back by prepending, which gives reverse order; the
    // reverse call at the end restores it.
    if (trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
      ResolveStratElementList res = EmptyconcResolveStratElement.make();
      try {
        while (!list.isEmpty()) {
          ResolveStratElement elem = ResolveStratElement.fromTerm(list.getFirst(), atConv);
          res = (ResolveStratElementList)ConsconcResolveStratElement.make(elem,res);
          list = list.getNext();
        }
      } catch (IllegalArgumentException e) { return null; }
      return ((ResolveStratElementList)res).reverse();
    }
     // Any other term shape is rejected with null.
     return null;
  }

  public boolean containsAll(java.util.Collection c) {
    java.util.Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    boolean res = false;
    ResolveStratElementList cur = (ResolveStratElementList) this;
    // Null is never reported as contained. Matching calls o.equals on each head, so equality
    // depends on the argument's class.
    if (o == null) { return false; }
    if(cur instanceof ConsconcResolveStratElement) {
      while(cur instanceof ConsconcResolveStratElement) {
        if(o.equals(cur.getHeadconcResolveStratElement())) {
          return true;
        }
        cur = cur.getTailconcResolveStratElement();
      }
      if((cur instanceof EmptyconcResolveStratElement)) {
        // nothing
      } else {
        // A tail that is not a list is compared as a candidate element too.
        if(o.equals(cur)) {
          return true;
        }
      }
    }
    return res;
  }

  public boolean isEmpty() {
    return isEmptyconcResolveStratElement();
  }

  public java.util.Iterator<ResolveStratElement> iterator() {
    return new java.util.Iterator<ResolveStratElement>() {
      ResolveStratElementList list = concResolveStratElement.this;

      public boolean hasNext() {
        // The null check covers the state after a tail that is not a list has been returned.
        return list != null && !list.isEmptyconcResolveStratElement();
      }

      public ResolveStratElement next() {
        if(list.isEmptyconcResolveStratElement()) { 
          throw new java.util.NoSuchElementException();
        }

        if (list.isConsconcResolveStratElement()) {
          ResolveStratElement head = list.getHeadconcResolveStratElement();
          list = list.getTailconcResolveStratElement();
          return head;
        } else {
          // A tail that is not a list is returned as the final element, and the list is set to
          // null so that hasNext then reports false.
          Object res = list;
          list = null;
          return (ResolveStratElement)res;
        }
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  public boolean add(ResolveStratElement o) {
    // These lists are immutable, so every mutating Collection method throws; the wrapper from
    // getCollection allows add and clear.
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  public boolean addAll(java.util.Collection<? extends ResolveStratElement> c) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  public void clear() {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  public boolean removeAll(java.util.Collection c) {
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  public boolean retainAll(java.util.Collection c){
    throw new UnsupportedOperationException("This object " + getClass().getName() + " is not mutable");
  }

  public int size() {
    return length();
  }

  public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    int i=0;
    
    if(this instanceof ConsconcResolveStratElement) {
      ResolveStratElementList cur = (ResolveStratElementList) this;
      while(cur instanceof ConsconcResolveStratElement) {
        ResolveStratElement elem = cur.getHeadconcResolveStratElement();
        array[i]=elem;
        cur = cur.getTailconcResolveStratElement();
        i++;
      }
      if(!(cur instanceof EmptyconcResolveStratElement)) {
        // A tail that is not a list takes the last slot; length counted it, so the array has room.
        array[i]=cur;
      }
    }
    return array;
  }
  
  public <T> T[] toArray(T[] array) {
    int size = length();
    // Follows the Collection contract: an array that is too short is replaced by a new one of the
    // same component type, and a longer one gets null just past the last element.
    if (array.length<size) {
      array = (T[])java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length>size) {
      array[size] = null;
    }

    int i=0;
    if(this instanceof ConsconcResolveStratElement) {
      ResolveStratElementList cur = (ResolveStratElementList) this;
      while(cur instanceof ConsconcResolveStratElement) {
        ResolveStratElement elem = cur.getHeadconcResolveStratElement();
        array[i]=(T)elem;
        cur = cur.getTailconcResolveStratElement();
        i++;
      }
      if(!(cur instanceof EmptyconcResolveStratElement)) {
        array[i]=(T)cur;
      }
    }
    return array;
  }

  public java.util.Collection<ResolveStratElement> getCollection() {
    return new CollectionconcResolveStratElement(this);
  }
  
  public java.util.Collection<ResolveStratElement> getCollectionconcResolveStratElement() {
    return new CollectionconcResolveStratElement(this);
  }
  
  /**
   * A mutable Collection view: it holds a reference to an immutable list and replaces that
   * reference on add and clear, while the list objects themselves are never changed.
   */
  private static class CollectionconcResolveStratElement implements java.util.Collection<ResolveStratElement> {
    private concResolveStratElement  list;

    public concResolveStratElement getResolveStratElementList() {
      return list;
    }

    public CollectionconcResolveStratElement(concResolveStratElement list) {
      this.list = list;
    }

    public boolean addAll(java.util.Collection<? extends ResolveStratElement> c) {
      boolean modified = false;
      java.util.Iterator<? extends ResolveStratElement> it = c.iterator(); 
      while(it.hasNext()) {
        // add always returns true, so the result is true exactly when c has at least one element.
        modified = add(it.next()) || modified;
      }
      return modified;
    } 

    public boolean contains(Object o) {
      return getResolveStratElementList().contains(o);
    } 

    public boolean containsAll(java.util.Collection<?> c) {
      return getResolveStratElementList().containsAll(c);
    } 

    public boolean equals(Object o) {
      // Compares o with the wrapped list and not with this wrapper, so a wrapper and its own list
      // count as equal.
      return getResolveStratElementList().equals(o);
    } 

    public int hashCode() {
      return getResolveStratElementList().hashCode();
    } 

    public java.util.Iterator<ResolveStratElement> iterator() {
      return (java.util.Iterator<ResolveStratElement>) getResolveStratElementList().iterator();
    } 

    public int size() {
      return getResolveStratElementList().size();
    } 

    public Object[] toArray() {
      return getResolveStratElementList().toArray();
    } 

    public <T> T[] toArray(T[] a) {
      return getResolveStratElementList().toArray(a);
    } 

    public boolean add(ResolveStratElement elem) {
        // Prepends, so elements come out in reverse order of addition: adding a, then b, iterates
        // as b, a.
        list =  ConsconcResolveStratElement.make(elem, list);
        return true;
    } 

    public void clear() {
      // The reference is replaced, so any list obtained earlier keeps its elements.
      list = EmptyconcResolveStratElement.make();
    } 

    public boolean isEmpty() {
      return list.isEmptyconcResolveStratElement();
    } 

    public boolean remove(Object o) {
      throw new UnsupportedOperationException("Not yet implemented");
    } 

    public boolean removeAll(java.util.Collection<?> c) {
      throw new UnsupportedOperationException("Not yet implemented");
    } 

    public boolean retainAll(java.util.Collection<?> c) {
      throw new UnsupportedOperationException("Not yet implemented");
    } 
  }
}
