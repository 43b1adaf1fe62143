/*
 * Gives a cons/empty list of ints the java.util.Collection interface, with length, reversal,
 * appending, printing and conversion to and from ATerms. Most methods walk the chain of
 * ConsIntList cells by head and tail until they reach an EmptyIntList or a trailing tail that is
 * not a list of this package, and they treat that trailing tail as one extra element. The list
 * itself is immutable, so its mutators throw and operations return new lists. CollectionIntList is
 * a mutable view that swaps in a new list on each change.
 */
package tom.library.adt.bytecode.types.intlist;

public abstract class IntList extends tom.library.adt.bytecode.types.IntList implements java.util.Collection<Integer> {
  

  /**
   * Collection method
   * This method is not synchronized, and so not thread-safe.
   */
  public int length() {
    // Counts cells recursively, and an empty list gives 0. When the tail is not a list of this
    // package, that tail counts as one element, so a head plus such a tail gives 2.
    if(this instanceof ConsIntList) {
      tom.library.adt.bytecode.types.IntList tl = this.getTailIntList();
      if(tl instanceof IntList) {
        return 1+((IntList)tl).length();
      } else  {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Collection method
   * This method converts an array into the corresponding IntList
   */
  public static tom.library.adt.bytecode.types.IntList fromArray(int[] array) {
    tom.library.adt.bytecode.types.IntList res = tom.library.adt.bytecode.types.intlist.EmptyIntList.make();
    // Walks from the end and prepends, which keeps the array order: {1,2,3} builds cons(3,empty),
    // then cons(2,…), then cons(1,…).
    for(int i = array.length; i > 0;) {
      res = tom.library.adt.bytecode.types.intlist.ConsIntList.make(array[--i],res);
    }
    return res;
  }

  /**
   * Collection method
   */
  public tom.library.adt.bytecode.types.IntList reverse() {
    // Prepends each head to a new list while walking forward, so 1,2,3 becomes 3,2,1. An empty
    // list is returned as it is.
    if(this instanceof ConsIntList) {
      tom.library.adt.bytecode.types.IntList rev = tom.library.adt.bytecode.types.intlist.EmptyIntList.make();
      tom.library.adt.bytecode.types.IntList cur = this;
      while(cur instanceof ConsIntList) {
        rev = tom.library.adt.bytecode.types.intlist.ConsIntList.make(cur.getHeadIntList(),rev);
        cur = cur.getTailIntList();
      }
      return rev;
    } 
    return this;
  }

  /**
   * Collection method
   */
  public tom.library.adt.bytecode.types.IntList append(int element) {
    // Rebuilds every cons cell down to the end, since cells are not changed in place. On an empty
    // list the result is the single-element list (element).
    if(this instanceof ConsIntList) {
      tom.library.adt.bytecode.types.IntList tl = this.getTailIntList();
      if(tl instanceof IntList) {
      
        return tom.library.adt.bytecode.types.intlist.ConsIntList.make(this.getHeadIntList(),((IntList)tl).append(element));
      } else  {
        // A tail that is not a list of this package stays last, and the new element goes just
        // before it.
        return tom.library.adt.bytecode.types.intlist.ConsIntList.make(this.getHeadIntList(),tom.library.adt.bytecode.types.intlist.ConsIntList.make(element,tl));
      }
    }
    return tom.library.adt.bytecode.types.intlist.ConsIntList.make(element,this);
  }

  /**
   * Collection method
   * This method writes the term in buffer
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("IntList(");
    if(this instanceof ConsIntList) {
      tom.library.adt.bytecode.types.IntList cur = this;
      while(cur instanceof ConsIntList) {
        int elem = cur.getHeadIntList();
        cur = cur.getTailIntList();
        buffer.append(elem);
        // The comma goes in only when another cons cell follows, so there is no comma after the
        // last element.
        if(cur instanceof ConsIntList) {
          buffer.append(",");
        }
      }
      // A trailing tail that is neither empty nor a cons cell is written after a comma, using its
      // own text form.
      if(!(cur instanceof EmptyIntList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Collection method
   * This method converts an IntList to an ATerm
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = atermFactory.makeList();
    if(this instanceof ConsIntList) {
      tom.library.adt.bytecode.types.IntList tail = this.getTailIntList();
      // The tail is converted recursively and then cast to an ATermList, so it must produce a list
      // term. An empty list stops the recursion with an empty ATerm list.
      res = atermFactory.makeList(atermFactory.makeInt(this.getHeadIntList()),(aterm.ATermList)tail.toATerm());
    }
    return (aterm.ATerm) res;
  }

  /**
   * Collection method
   * This method converts an ATerm into an IntList
   */
  public static tom.library.adt.bytecode.types.IntList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Runs the converter before any shape check, so the shape tests apply to the converted term.
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // An application named IntList holds the elements as its arguments. They are read back to
      // front and prepended, which keeps their order.
      if("IntList".equals(appl.getName())) {
        tom.library.adt.bytecode.types.IntList res = tom.library.adt.bytecode.types.intlist.EmptyIntList.make();
        aterm.ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1 ; i >= 0 ; i--) {
          int elem = convertATermToInt(array[i], atConv);
          res = tom.library.adt.bytecode.types.intlist.ConsIntList.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
      tom.library.adt.bytecode.types.IntList res = tom.library.adt.bytecode.types.intlist.EmptyIntList.make();
      try {
        // Prepending while walking forward builds the list reversed, and the reverse() call on
        // return puts it back in order.
        while(!list.isEmpty()) {
          int elem = convertATermToInt(list.getFirst(), atConv);
          res = tom.library.adt.bytecode.types.intlist.ConsIntList.make(elem,res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        // if an element cannot be converted, returns null
        return null;
      }
      return res.reverse();
    }
    // Any other term shape, or an application with another name, gives null.
    return null;
  }

  /**
   * Collection method
   */
  public boolean containsAll(java.util.Collection c) {
    // Stops at the first element that is not found. An empty collection gives true.
    java.util.Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!this.contains(it.next())) {
        return false;
      }
    }
    return true;
  } 

  /**
   * Collection method
   */
    public boolean contains(Object o) {
        tom.library.adt.bytecode.types.IntList cur = this;
        // No element can equal null, so null is rejected before any equals call.
        if (o == null) {
          return false;
        } 
        if(cur instanceof ConsIntList) {
          while(cur instanceof ConsIntList) {
            // The int head is boxed to an Integer, and the check calls o's own equals on it, so
            // the match depends on o's type.
            if (o.equals(cur.getHeadIntList())) {
              return true;
            }
            cur = cur.getTailIntList();
          }
          // A trailing tail that is not a list is compared as a whole, matching how length and
          // toArray count it.
          if (!(cur instanceof EmptyIntList) && o.equals(cur)) {
            return true;
          }
        }
        return false;
    }

  /**
   * Collection method
   */
  public boolean isEmpty() {
    return this.isEmptyIntList();
  }

  /**
   * Collection method
   */
  public java.util.Iterator<Integer> iterator() {
    return new java.util.Iterator<Integer>() {
      
      // Holds the part not yet returned. It is set to null once a trailing tail has been returned,
      // and hasNext checks for that.
      tom.library.adt.bytecode.types.IntList list = IntList.this;
      public boolean hasNext() {
        return list != null && !list.isEmptyIntList();
      }
      public Integer next() {
        if (list.isEmptyIntList()) {
          throw new java.util.NoSuchElementException();
        } 
        else if (list.isConsIntList()) {
          Integer res = list.getHeadIntList();
          list = list.getTailIntList();
          return res;
        } 
        else {
          // When the rest is neither empty nor a cons cell, the whole remaining term is handed out
          // as the last element.
          Object res = (Object) list;
          list = null;
          return (Integer) res;
        }
      }
      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  /**
   * Collection method
   */
  public boolean add(Integer o) {
      throw new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  /**
   * Collection method
   */
  public boolean addAll(java.util.Collection<? extends Integer> c) {
      throw new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  /**
   * Collection method
   */
  public boolean remove(Object o) {
      throw new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  /**
   * Collection method
   */
  public void clear() {
      throw new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  /**
   * Collection method
   */
  public boolean removeAll(java.util.Collection c) {
      throw new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  /**
   * Collection method
   */
  public boolean retainAll(java.util.Collection c) {
      throw new java.lang.UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  /**
   * Collection method
   */
  public int size() {
    return this.length();
  }

  /**
   * Collection method
   */
  public Object[] toArray() {
    // The array has length() slots, and a trailing tail that is not a list takes the last slot.
    int size = this.length();
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof ConsIntList) {
      tom.library.adt.bytecode.types.IntList cur = this;
      while(cur instanceof ConsIntList) {
        Integer elem = cur.getHeadIntList();
        array[i] = elem;
        cur = cur.getTailIntList();
        i++;
      }
      if(!(cur instanceof EmptyIntList)) {
        array[i] = cur;
      }
    }
    return array;
  }

  /**
   * Collection method
   */
  public <T> T[] toArray(T[] array) {
    int size = this.length();
    // An array that is too small is replaced by a new one of the same component type. The original
    // is filled only when it is big enough.
    if(array.length < size) {
      array = (T[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size);
    } else if(array.length > size) {
      // When the array is larger, the slot just past the elements is set to null to mark where
      // they end.
      array[size] = null;
    }
    int i = 0;
    if(this instanceof ConsIntList) {
      tom.library.adt.bytecode.types.IntList cur = this;
      while(cur instanceof ConsIntList) {
        Integer elem = cur.getHeadIntList();
        array[i] = (T) elem;
        cur = cur.getTailIntList();
        i++;
      }
      if(!(cur instanceof EmptyIntList)) {
        array[i] = (T) cur;
      }
    }
    return array;
  }

  /**
   * Collection method
   */
  public java.util.Collection<Integer> getCollection() {
    // Each call makes a separate view, and changes made through one view do not reach the other
    // views or this list.
    return new CollectionIntList(this);
  }

  /**
   * Collection method
   */
  public java.util.Collection<Integer> getCollectionIntList() {
    return new CollectionIntList(this);
  }

  /**
   * Collection view that stays mutable by replacing its list field with a new term on add and
   * clear. Reads, equals and hashCode go to whatever list the field holds at that moment.
   */
  private static class CollectionIntList implements java.util.Collection<Integer> {
    
    private IntList list;

    public IntList getIntList() {
      return list;
    }

    public CollectionIntList(IntList list) {
      this.list = list;
    }

    public boolean addAll(java.util.Collection<? extends Integer> c) {
      boolean modified = false;
      java.util.Iterator<? extends Integer> it = c.iterator();
      while(it.hasNext()) {
        // add always gives true, so this returns true whenever c is not empty.
        modified = this.add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getIntList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return this.getIntList().containsAll(c);
    }

    public boolean equals(Object o) {
      // Compares the wrapped list with o directly, so this view equals an IntList with the same
      // value.
      return this.getIntList().equals(o);
    }

    public int hashCode() {
      return this.getIntList().hashCode();
    }

    public java.util.Iterator<Integer> iterator() {
      return this.getIntList().iterator();
    }

    public int size() {
      return this.getIntList().size();
    }

    public Object[] toArray() {
      return this.getIntList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return this.getIntList().toArray(array);
    }

    public boolean add(Integer o) {
      // Prepends to the current list, so adding 1 and then 2 to an empty view gives the order 2,1.
      list = tom.library.adt.bytecode.types.intlist.ConsIntList.make(o,list);
      return true;
    }

    public void clear() {
      // Clearing only swaps in a new empty list, and the list held before is left as it was.
      list = EmptyIntList.make();
    }

    public boolean isEmpty() {
      return list.isEmptyIntList();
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
