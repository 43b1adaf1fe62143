/*
 * Base of the concTomNumber list sort: a list is a chain of ConsconcTomNumber cells, each with a
 * head TomNumber and a tail, ending in EmptyconcTomNumber or in some other TomNumberList, which
 * the methods here treat as a foreign last element. Every list operation walks the cells through
 * getHeadconcTomNumber and getTailconcTomNumber and builds results with make, never changing the
 * receiver. The list implements Collection for reading only, and its mutators throw
 * UnsupportedOperationException. CollectionconcTomNumber is a separate wrapper whose add and clear
 * rebind its own field to a new list.
 */
package tom.engine.adt.tomname.types.tomnumberlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomname.types.TomNumberList;
import tom.library.utils.ATermConverter;

public abstract class concTomNumber extends TomNumberList implements Collection<TomNumber>  {

  /**
   * Recursion goes one level per cell. For concTomNumber(a,b) the result is 1 + (1 + 0) = 2, with
   * the empty end adding 0.
   */
  public int length() {
    if(this instanceof ConsconcTomNumber) {
      TomNumberList tl = this.getTailconcTomNumber();
      if(tl instanceof concTomNumber) {
        return 1 + ((concTomNumber)tl).length();
      } else {
        // A tail that is not a concTomNumber (a list variable) counts as one element, so head plus
        // tail gives 2.
        return 2;
      }
    } else { // emptyTomNumberList()
      return 0;
    }
  }

  /**
   * The loop runs from the last index down and prepends each element, so the order is kept. For
   * {x,y}, i=2 gives (y) and i=1 gives (x,y). An empty array gives the empty list, and a null
   * array throws NullPointerException on array.length.
   */
  public static TomNumberList fromArray(TomNumber[] array) {
    TomNumberList res = EmptyconcTomNumber.make();
    for(int i = array.length; i>0;) {
      res = ConsconcTomNumber.make(array[--i],res);
    }
    return res;
  }
  /**
   * Iterative, so long lists do not deepen the stack. The rebuilt list always ends in
   * EmptyconcTomNumber.make(): (a,b) becomes (b,a). A receiver that is not a cell is returned as
   * is.
   */
  public TomNumberList reverse() {
    if(this instanceof ConsconcTomNumber) {
      TomNumberList rev = EmptyconcTomNumber.make();
      TomNumberList cur = this;
      while(cur instanceof ConsconcTomNumber) {
        rev = ConsconcTomNumber.make(cur.getHeadconcTomNumber(),rev);
        cur = cur.getTailconcTomNumber();
      }
      return rev;
    } else {
      return this;
    }
  }

  /**
   * Every cell on the path is rebuilt, and the recursion depth equals the list length. With a
   * foreign tail X, appending e to (a,X) gives (a,e,X), because e is placed before the tail. On
   * the empty list the result is the single-element list (e).
   */
  public TomNumberList append(TomNumber element) {
    if(this instanceof ConsconcTomNumber) {
      TomNumberList tl = this.getTailconcTomNumber();
      if(tl instanceof concTomNumber) {
        return ConsconcTomNumber.make(this.getHeadconcTomNumber(), ((concTomNumber)tl).append(element));
      } else {
        return ConsconcTomNumber.make(this.getHeadconcTomNumber(), ConsconcTomNumber.make(element, tl));
      }
    } else { // emptyTomNumberList()
      return ConsconcTomNumber.make(element, this);
    }
  }

  /**
   * A comma is written only when another cell follows, so (a,b) prints as concTomNumber(a,b) and
   * the empty list prints as concTomNumber().
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("concTomNumber"+"(");
    if(this instanceof ConsconcTomNumber) {
      TomNumberList cur = this;
      while(cur instanceof ConsconcTomNumber) {
        TomNumber elem = cur.getHeadconcTomNumber();
        cur = cur.getTailconcTomNumber();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsconcTomNumber) {
          buffer.append(",");
        } 
      }
      // A foreign tail is printed as the last item, for example concTomNumber(a,X).
      if(!(cur instanceof EmptyconcTomNumber)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    } // end EmptyconcTomNumber
    buffer.append(")");
  }

  /**
   * Returns a ATerm representation of this term
   * @return a new ATerm that is the translation of this term
   */
  public ATerm toATerm() {
    // Stays the empty ATerm list when the receiver is not a cell.
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsconcTomNumber) {
      TomNumberList tail = this.getTailconcTomNumber();
      // The cast requires the tail to convert to an ATerm list, which holds when the tail is a
      // concTomNumber. Each cell adds one level of recursion.
      res = atermFactory.makeList(this.getHeadconcTomNumber().toATerm(), (ATermList) tail.toATerm());
    }
    return res;
  }


  /**
   * Returns a Tom term given an ATerm expression
   * @return an instance of a Tom term or 
   * null if trm does not correspond to a valid Tom term
   */
  public static TomNumberList fromTerm(ATerm trm, ATermConverter atConv) {
    // Accepts two shapes: an application named concTomNumber whose arguments are the elements, or a
    // plain ATerm list. Anything else gives null.
    trm = atConv.convert(trm);
    // This branch checks only the name. It does not look at quoting, and it reads the arguments
    // from last to first so that prepending keeps their order.
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if ("concTomNumber".equals(appl.getName())) {
        TomNumberList res = EmptyconcTomNumber.make();
        ATerm[] array  = appl.getArgumentArray();
        for (int i = array.length-1; i >= 0 ; i--) {
          TomNumber elem = TomNumber.fromTerm(array[i], atConv);
          res = ConsconcTomNumber.make(elem,res);
        }
        return res;
      }
    } else if(trm instanceof ATermList) {
      // Elements are prepended while the ATerm list is walked, so the result is reversed at the
      // end. An IllegalArgumentException raised during conversion makes the whole result null.
      ATermList list = (ATermList) trm;
      TomNumberList res = EmptyconcTomNumber.make();
      try {
        while(!list.isEmpty()) {
          TomNumber elem = TomNumber.fromTerm(list.getFirst(), atConv);
          res = ConsconcTomNumber.make(elem,res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        return null;
      }
      return (TomNumberList) res.reverse();
    }
    // Reached for an application with another name and for any other kind of ATerm.
    return null;
  }

  /**
   * Stops at the first element that is not found. An empty collection gives true.
   */
  public boolean containsAll(Collection c) {
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!this.contains(it.next())) 
        return false;
    }
    return true;
  }

  /**
   * A null argument gives false. Elements are matched with o.equals, and a foreign tail is
   * compared as one more element, in line with how length counts it.
   */
  public boolean contains(Object o) {
    TomNumberList cur = this;
    if(null == o) {
      return false;
    }
    if(cur instanceof ConsconcTomNumber) {
      while(cur instanceof ConsconcTomNumber) {
        if(o.equals(cur.getHeadconcTomNumber())) {
          return true;
        }
        cur = cur.getTailconcTomNumber();
      }
      if(cur instanceof EmptyconcTomNumber) {
        return false;
      } else { // variable
        return o.equals(cur);
      }
    } else { // EmptyconcTomNumber
      return false;
    }
  }

  public boolean isEmpty() {
    return isEmptyconcTomNumber();
  }

  public Iterator<TomNumber> iterator() {
    return new Iterator<TomNumber>() {
      // The cursor is set to null after a foreign tail is returned, and hasNext checks for null.
      // So (a,X) yields a, then X, then stops.
      TomNumberList list = concTomNumber.this;
      public boolean hasNext() {
        return list != null && !list.isEmptyconcTomNumber();
      }
      public TomNumber next() {
        if(list.isEmptyconcTomNumber()) {
          throw new NoSuchElementException();
        } else if(list.isConsconcTomNumber()) {
          TomNumber head = list.getHeadconcTomNumber();
          list = list.getTailconcTomNumber();
          return head;
        } else { // variable case
          Object res = list;
          list = null;
          return (TomNumber) res;
        }
      }
      public void remove() { 
        throw new  UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  public boolean add(TomNumber o) {
    throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable"); 
  }

  public boolean addAll(Collection<? extends TomNumber> c) {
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
    // length() counts a foreign tail as one slot, and that slot is filled after the loop.
    int size = length();
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof ConsconcTomNumber) {
      TomNumberList cur = this;
      while(cur instanceof ConsconcTomNumber) {
        TomNumber elem = cur.getHeadconcTomNumber();
        array[i] = elem;
        cur = cur.getTailconcTomNumber();
        i++;
      }
      if(!(cur instanceof EmptyconcTomNumber)) {
        array[i] = cur;
      } 
    } // end EmptyconcTomNumber
    return array;
  }

  public <T> T[] toArray(T[] array) {
    int size = length(); 
    // A shorter array is replaced with a new one of the same component type. In a longer array,
    // the slot just after the last element is set to null, as Collection.toArray requires.
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if(array.length > size) {
      array[size] = null;
    }
    int i = 0;
    if(this instanceof ConsconcTomNumber) {
      TomNumberList cur = this;
      while(cur instanceof ConsconcTomNumber) {
        TomNumber elem = cur.getHeadconcTomNumber();
        array[i] = (T)elem ;
        cur = cur.getTailconcTomNumber();
        i++;
      }
      if(!(cur instanceof EmptyconcTomNumber)) {
        array[i] = (T) cur;
      } 
    } // end EmptyconcTomNumber
    return array;
  }

  /**
   * The wrapper starts from this list. Adding through it only changes the wrapper's own reference,
   * and this term stays the same.
   */
  public Collection<TomNumber> getCollection() {
    return new CollectionconcTomNumber(this);
  }

  public Collection<TomNumber> getCollectionconcTomNumber() {
    return new CollectionconcTomNumber(this);
  }
  
  /**
   * Holds its current list in a field that add and clear rebind. add prepends, so calling addAll
   * with (x,y) on a wrapper of (a) gives (y,x,a).
   */
  private static class CollectionconcTomNumber implements Collection<TomNumber> {
    private concTomNumber list;
    public concTomNumber getTomNumberList(){
      return list;
    }
    
    public CollectionconcTomNumber(concTomNumber list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends TomNumber> c){
      boolean modified = false;
      Iterator<? extends TomNumber> it = c.iterator();
      while(it.hasNext()) {
        // add is called before the ||, so every element is added even after modified is already
        // true.
        modified = this.add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o){
     return getTomNumberList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getTomNumberList().containsAll(c);
    }

    /**
     * Equality and hash come from the wrapped term, so the result depends on the list the wrapper
     * holds at the time of the call.
     */
    @Override
    public boolean equals(Object o) {
      return getTomNumberList().equals(o);
    }

    @Override
    public int hashCode() {
      return getTomNumberList().hashCode();
    }

    public Iterator<TomNumber> iterator(){
      return getTomNumberList().iterator();
    }

    public int size(){
      return getTomNumberList().size();
    }

    public Object[] toArray(){
      return getTomNumberList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getTomNumberList().toArray(array);
    }

    public boolean add(TomNumber o){
      // The cast needs ConsconcTomNumber.make to return a concTomNumber.
      list = (concTomNumber) ConsconcTomNumber.make(o,list);
      return true;
    }

    public void clear(){
      list = (concTomNumber) EmptyconcTomNumber.make();
    }

    public boolean isEmpty(){
      return list.isEmptyconcTomNumber();
    }

    public boolean remove(Object o){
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
