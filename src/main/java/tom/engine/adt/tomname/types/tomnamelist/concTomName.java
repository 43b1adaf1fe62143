/*
 * Gives the two list shapes, ConsconcTomName (head plus tail) and EmptyconcTomName, shared list
 * operations and a read-only java.util.Collection view. Lists are built from the right by calling
 * ConsconcTomName.make onto EmptyconcTomName.make(), so fromArray, reverse and fromTerm all work
 * by prepending. Traversals follow tails while the node is a ConsconcTomName, and a final tail
 * that is neither Cons nor Empty is handled as one more element. Collection mutators throw, while
 * the nested CollectionconcTomName wrapper supports add and clear by replacing the list it holds.
 */
package tom.engine.adt.tomname.types.tomnamelist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNameList;
import tom.library.utils.ATermConverter;

public abstract class concTomName extends TomNameList implements Collection<TomName>  {

  /**
   * Recurses down the tails, adding one per cons cell, so Cons(a, Cons(b, Empty)) gives 1 + 1 + 0
   * = 2; a tail that is not a concTomName ends the count at 2, the head plus that tail.
   */
  public int length() {
    if(this instanceof ConsconcTomName) {
      TomNameList tl = this.getTailconcTomName();
      if(tl instanceof concTomName) {
        return 1 + ((concTomName)tl).length();
      } else {
        return 2;
      }
    } else { // emptyTomNameList()
      return 0;
    }
  }

  public static TomNameList fromArray(TomName[] array) {
    TomNameList res = EmptyconcTomName.make();
    // Walks the indices from last to first and prepends, so the order is kept: [x, y] becomes
    // Cons(y, Empty) and then Cons(x, Cons(y, Empty)); an empty array yields the shared empty
    // list.
    for(int i = array.length; i>0;) {
      res = ConsconcTomName.make(array[--i],res);
    }
    return res;
  }
  public TomNameList reverse() {
    // Prepending each head onto rev reverses the order, so Cons(a, Cons(b, Empty)) becomes Cons(b,
    // Cons(a, Empty)); an empty list is returned unchanged.
    if(this instanceof ConsconcTomName) {
      TomNameList rev = EmptyconcTomName.make();
      TomNameList cur = this;
      while(cur instanceof ConsconcTomName) {
        rev = ConsconcTomName.make(cur.getHeadconcTomName(),rev);
        cur = cur.getTailconcTomName();
      }
      return rev;
    } else {
      return this;
    }
  }

  /**
   * Terms are built through make, so every cons cell on the way down is rebuilt and the cost grows
   * with the length; a non-list tail stays last, after the new element.
   */
  public TomNameList append(TomName element) {
    if(this instanceof ConsconcTomName) {
      TomNameList tl = this.getTailconcTomName();
      if(tl instanceof concTomName) {
        return ConsconcTomName.make(this.getHeadconcTomName(), ((concTomName)tl).append(element));
      } else {
        return ConsconcTomName.make(this.getHeadconcTomName(), ConsconcTomName.make(element, tl));
      }
    } else { // emptyTomNameList()
      return ConsconcTomName.make(element, this);
    }
  }

  /**
   * Prints concTomName(a,b): a comma goes only between elements, plus one before a trailing tail
   * that is not Empty.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("concTomName"+"(");
    if(this instanceof ConsconcTomName) {
      TomNameList cur = this;
      while(cur instanceof ConsconcTomName) {
        TomName elem = cur.getHeadconcTomName();
        cur = cur.getTailconcTomName();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsconcTomName) {
          buffer.append(",");
        } 
      }
      if(!(cur instanceof EmptyconcTomName)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    } // end EmptyconcTomName
    buffer.append(")");
  }

  /**
   * Returns a ATerm representation of this term
   * @return a new ATerm that is the translation of this term
   */
  public ATerm toATerm() {
    // Starts from the empty ATerm list; for a cons cell the tail is converted recursively and cast
    // to ATermList, so the tail's own toATerm must yield a list.
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsconcTomName) {
      TomNameList tail = this.getTailconcTomName();
      res = atermFactory.makeList(this.getHeadconcTomName().toATerm(), (ATermList) tail.toATerm());
    }
    return res;
  }


  /**
   * Returns a Tom term given an ATerm expression
   * @return an instance of a Tom term or 
   * null if trm does not correspond to a valid Tom term
   */
  public static TomNameList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs before the shape is inspected.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // In the application form the arguments are read right to left and prepended, so they keep
      // their order without a reverse step.
      if ("concTomName".equals(appl.getName())) {
        TomNameList res = EmptyconcTomName.make();
        ATerm[] array  = appl.getArgumentArray();
        for (int i = array.length-1; i >= 0 ; i--) {
          TomName elem = TomName.fromTerm(array[i], atConv);
          res = ConsconcTomName.make(elem,res);
        }
        return res;
      }
    } else if(trm instanceof ATermList) {
      // In the list form the elements are prepended in reading order, so the result is reversed
      // before it is returned.
      ATermList list = (ATermList) trm;
      TomNameList res = EmptyconcTomName.make();
      try {
        while(!list.isEmpty()) {
          TomName elem = TomName.fromTerm(list.getFirst(), atConv);
          res = ConsconcTomName.make(elem,res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        return null;
      }
      return (TomNameList) res.reverse();
    }
    return null;
  }

  /**
   * Stops at the first element that is not found; an empty collection yields true.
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
   * Tests each head with o.equals; null is never found, and a non-Empty final tail is compared as
   * a whole.
   */
  public boolean contains(Object o) {
    TomNameList cur = this;
    if(null == o) {
      return false;
    }
    if(cur instanceof ConsconcTomName) {
      while(cur instanceof ConsconcTomName) {
        if(o.equals(cur.getHeadconcTomName())) {
          return true;
        }
        cur = cur.getTailconcTomName();
      }
      if(cur instanceof EmptyconcTomName) {
        return false;
      } else { // variable
        return o.equals(cur);
      }
    } else { // EmptyconcTomName
      return false;
    }
  }

  public boolean isEmpty() {
    return isEmptyconcTomName();
  }

  /**
   * The cursor is set to null after a non-list tail is returned, which makes hasNext false from
   * then on.
   */
  public Iterator<TomName> iterator() {
    return new Iterator<TomName>() {
      TomNameList list = concTomName.this;
      public boolean hasNext() {
        return list != null && !list.isEmptyconcTomName();
      }
      public TomName next() {
        if(list.isEmptyconcTomName()) {
          throw new NoSuchElementException();
        } else if(list.isConsconcTomName()) {
          TomName head = list.getHeadconcTomName();
          list = list.getTailconcTomName();
          return head;
        } else { // variable case
          Object res = list;
          list = null;
          return (TomName) res;
        }
      }
      public void remove() { 
        throw new  UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  /**
   * Each Collection mutator on the list itself throws; adding elements goes through getCollection.
   */
  public boolean add(TomName o) {
    throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable"); 
  }

  public boolean addAll(Collection<? extends TomName> c) {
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
    int size = length();
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof ConsconcTomName) {
      TomNameList cur = this;
      while(cur instanceof ConsconcTomName) {
        TomName elem = cur.getHeadconcTomName();
        array[i] = elem;
        cur = cur.getTailconcTomName();
        i++;
      }
      if(!(cur instanceof EmptyconcTomName)) {
        array[i] = cur;
      } 
    } // end EmptyconcTomName
    return array;
  }

  /**
   * A too-short array is replaced by a new one of the same component type; a longer one gets null
   * at index size, so length 2 in an array of 5 sets array[2] to null.
   */
  public <T> T[] toArray(T[] array) {
    int size = length(); 
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if(array.length > size) {
      array[size] = null;
    }
    int i = 0;
    if(this instanceof ConsconcTomName) {
      TomNameList cur = this;
      while(cur instanceof ConsconcTomName) {
        TomName elem = cur.getHeadconcTomName();
        array[i] = (T)elem ;
        cur = cur.getTailconcTomName();
        i++;
      }
      if(!(cur instanceof EmptyconcTomName)) {
        array[i] = (T) cur;
      } 
    } // end EmptyconcTomName
    return array;
  }

  public Collection<TomName> getCollection() {
    return new CollectionconcTomName(this);
  }

  public Collection<TomName> getCollectionconcTomName() {
    return new CollectionconcTomName(this);
  }
  
  /**
   * Holds a list reference that add and clear replace with new terms; the list passed in is never
   * altered.
   */
  private static class CollectionconcTomName implements Collection<TomName> {
    private concTomName list;
    public concTomName getTomNameList(){
      return list;
    }
    
    public CollectionconcTomName(concTomName list) {
      this.list = list;
    }

    /**
     * add always returns true, so modified is true exactly when c has elements; because add
     * prepends, adding [a, b] to Empty gives Cons(b, Cons(a, Empty)).
     */
    public boolean addAll(Collection<? extends TomName> c){
      boolean modified = false;
      Iterator<? extends TomName> it = c.iterator();
      while(it.hasNext()) {
        modified = this.add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o){
     return getTomNameList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getTomNameList().containsAll(c);
    }

    /**
     * Delegates to the currently held list, so equals and hashCode can change after add or clear.
     */
    @Override
    public boolean equals(Object o) {
      return getTomNameList().equals(o);
    }

    @Override
    public int hashCode() {
      return getTomNameList().hashCode();
    }

    public Iterator<TomName> iterator(){
      return getTomNameList().iterator();
    }

    public int size(){
      return getTomNameList().size();
    }

    public Object[] toArray(){
      return getTomNameList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getTomNameList().toArray(array);
    }

    public boolean add(TomName o){
      // Prepends rather than appends; the cast holds because make returns a ConsconcTomName.
      list = (concTomName) ConsconcTomName.make(o,list);
      return true;
    }

    public void clear(){
      // Resets to the single shared empty list that EmptyconcTomName.make returns.
      list = (concTomName) EmptyconcTomName.make();
    }

    public boolean isEmpty(){
      return list.isEmptyconcTomName();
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
