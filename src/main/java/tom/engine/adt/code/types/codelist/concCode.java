/*
 * Holds the list operations shared by the empty and non-empty code list cells. They walk
 * ConsconcCode cells by instanceof until an EmptyconcCode or some other CodeList ends the chain.
 * length, toArray, contains, iterator and toStringBuilder treat such an other tail as one final
 * element. Lists are immutable, so the mutating Collection methods throw, while getCollection
 * returns a wrapper that changes only its own list reference.
 */
package tom.engine.adt.code.types.codelist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.code.types.Code;
import tom.engine.adt.code.types.CodeList;
import tom.library.utils.ATermConverter;

public abstract class concCode extends CodeList implements Collection<Code> {

  /**
   * Returns the length of the list.
   */
  public int length() {
    // Recursive: (a,b) gives 1 + (1 + 0) = 2; a head followed by a non-concCode tail counts as 2.
    if (this instanceof ConsconcCode) {
      CodeList tl = this.getTailconcCode();
      if (tl instanceof concCode) {
        return 1+((concCode)tl).length();
      }
      return 2;
    }
    return 0;
  }

  /**
   * Builds a list from the elements of an array.
   */
  public static CodeList fromArray(Code[] array) {
    CodeList res = EmptyconcCode.make();
    // Walks the array from its end so each cell is consed onto the already built tail: [a,b] gives
    // Cons(b,Empty), then Cons(a,Cons(b,Empty)); an empty array gives the empty list.
    for (int i = array.length; i>0;) {
      --i;
      res = ConsconcCode.make(array[i],res);
    }
    return res;
  }

  /**
   * Returns the reverse of the list.
   */
  public CodeList reverse() {
    // Conses each head onto the accumulator while walking, so (a,b,c) becomes (c,b,a).
    if (this instanceof ConsconcCode) {
      CodeList rev = EmptyconcCode.make();
      CodeList cur = this;
      while(cur instanceof ConsconcCode) {
        rev = ConsconcCode.make( cur.getHeadconcCode(),rev);
        cur = cur.getTailconcCode();
      }
      return rev;
    }
    return this;
  }

  /**
   * Append one element at the end of the list.
   */
  public CodeList append(Code element) {
    // Cells are immutable, so every cell on the path is rebuilt around the new tail; recursion
    // depth grows with the length.
    if (this instanceof ConsconcCode) {
      CodeList tl = this.getTailconcCode();
      if (tl instanceof concCode) {
        return ConsconcCode.make(this.getHeadconcCode(), ((concCode) tl).append(element));
      }
      return ConsconcCode.make(this.getHeadconcCode(), ConsconcCode.make(element, tl));

    }
    // On the empty list the result is the one-element list.
    return ConsconcCode.make(element,this);
  }

  /**
   * Appends a string representation of this list to the buffer.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    // (a,b) prints as concCode(a,b) and the empty list as concCode(); commas go only between
    // elements, and a trailing non-cell tail comes last after a comma.
    buffer.append("concCode(");
    if (this instanceof ConsconcCode) {
      CodeList cur = this;
      while(cur instanceof ConsconcCode) {
        Code elem =  cur.getHeadconcCode();
        cur =  cur.getTailconcCode();
        elem.toStringBuilder(buffer);
        if (cur instanceof ConsconcCode) {
          buffer.append(",");
        }
      }
      if (!(cur instanceof EmptyconcCode)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Returns a ATerm representation of this list.
   */
  public ATerm toATerm() {
    // The empty list maps to the empty ATerm list; a cell prepends its head's term to the list its
    // tail converts to.
    ATerm res = atermFactory.makeList();
    if (this instanceof ConsconcCode) {
      CodeList tail = this.getTailconcCode();
      res = atermFactory.makeList(this.getHeadconcCode().toATerm(),(ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Returns a CodeList representation from a shared ATerm.
   */
  public static CodeList fromTerm(ATerm trm,ATermConverter atConv) { 
    // Two encodings are accepted: an application named concCode whose arguments are the elements,
    // or a plain ATerm list.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if ("concCode".equals(appl.getName())) {
        CodeList res = EmptyconcCode.make();
        ATerm[] array = appl.getArgumentArray();
        // Arguments are read from last to first so that consing keeps their order.
        for (int i = array.length-1;i>=0;i--) {
          Code elem =  Code.fromTerm(array[i],atConv);
          res = ConsconcCode.make(elem,res);
        }
        return res;
      }
    }
    if (trm instanceof ATermList) {
    ATermList list = (ATermList) trm;
      CodeList res = EmptyconcCode.make();
      // Elements are consed in reading order, which builds the list reversed, so it is reversed
      // back at the end; an IllegalArgumentException inside the loop makes the result null.
      try {
        while (!list.isEmpty()) {
          Code elem = Code.fromTerm(list.getFirst(),atConv);
          res = ConsconcCode.make(elem,res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    // Any other term shape gives null.
    return null;
  }

  public boolean containsAll(Collection c) {
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!this.contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    CodeList cur = this;

    // null is never contained; otherwise each head and any trailing non-cell tail are tested with
    // o.equals.
    if(o == null) return false;

    if (cur instanceof ConsconcCode) {
      while(cur instanceof ConsconcCode) {
        if(o.equals(cur.getHeadconcCode()))  {
          return true;
        }
        cur = cur.getTailconcCode();
      }

      if (!(cur instanceof EmptyconcCode)) {
        if(o.equals(cur))  {
          return true;
        }
      }
    }

    return false;
  }

  public boolean isEmpty() {
    return this.isEmptyconcCode();
  }

  public Iterator<Code> iterator() {
    return new Iterator<Code>() {
      CodeList list = concCode.this ;

      public boolean hasNext() {
        // Iteration stops at the empty list, or once a trailing non-cell tail has been returned,
        // because the else branch of next sets list to null.
        return(list!=null && !list.isEmptyconcCode());
      }

      public Code next() {
        if (list.isEmptyconcCode()) {
          throw new NoSuchElementException();
        }

        if (list.isConsconcCode()) {
          Code head = list.getHeadconcCode();
          list = list.getTailconcCode();
          return head;
        } else {
          Object res=list;
          list = null;
          return (Code)res;
        }
      }
      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  /**
   * The list is immutable, so this and the mutators below always throw.
   */
  public boolean add(Code o) {
    throw new UnsupportedOperationException( "This object " + getClass().getName() + " is not mutable");
  }

  public boolean addAll(Collection<? extends Code> c) {
    throw new UnsupportedOperationException( "This object " + getClass().getName() + " is not mutable");
  }

  public boolean remove(Object o) {
    throw new UnsupportedOperationException( "This object " + getClass().getName() + " is not mutable");
  }

  public void clear() {
    throw new UnsupportedOperationException( "This object " + getClass().getName() + " is not mutable");
  }

  public boolean removeAll(Collection c) {
    throw new UnsupportedOperationException( "This object " + getClass().getName() + " is not mutable");
  }

  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException( "This object " + getClass().getName() + " is not mutable");
  }

  public int size() {
    return length();
  }

  public Object[] toArray() {
    int size = this.length();
    Object[] array = new Object[size];
    int i = 0;
    if (this instanceof ConsconcCode) {
      CodeList cur = this;
      while(cur instanceof ConsconcCode) {
        Code elem = cur.getHeadconcCode();
        array[i] = elem;
        cur = cur.getTailconcCode();
        i++;
      }

      if (!(cur instanceof EmptyconcCode)) {
        array[i] = cur;
      }
    }
    return array;
  }

  /**
   * Follows the Collection contract: a too-short array is replaced by a new one of the same
   * component type, and a longer one gets null just past the end, so size 2 into length 5 sets
   * slot 2 to null.
   */
  public <T> T[] toArray(T[] array) {
    int size = this.length();
    if (array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size); 
    } else if (array.length > size) {
      array[size] = null;
    }
    int i = 0;
    if (this instanceof ConsconcCode) {
      CodeList cur = this;
      while(cur instanceof ConsconcCode) {
        Code elem = cur.getHeadconcCode();
        array[i] = (T) elem;
        cur = cur.getTailconcCode();
        i++;
      }

      if (!(cur instanceof EmptyconcCode)) {
        array[i] = (T) cur;
      }
    }
    return array;
  }

  /**
   * Each call wraps this list in a fresh CollectionconcCode; changes made through the wrapper
   * never alter this list.
   */
  public Collection<Code> getCollection() {
    return new CollectionconcCode(this);
  }
  public Collection<Code> getCollectionconcCode() {
    return new CollectionconcCode(this);
  }

  /**
   * Mutable Collection view over an immutable list: add and clear replace the held reference
   * instead of changing any cell.
   */
  private static class CollectionconcCode implements Collection<Code> {

    private concCode list;
    public concCode getCodeList() {
      return list;
    }
    public CollectionconcCode(concCode list) {
      this.list=list;
    }

    public boolean addAll(Collection<? extends Code> c) {
      boolean modified = false;
      Iterator<? extends Code> it = c.iterator();
      while(it.hasNext()) {
        // add always returns true and prepends, so over (a,b), addAll of [x,y] gives (y,x,a,b) and
        // returns true; an empty c returns false.
        modified = add(it.next()) || modified; 
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getCodeList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getCodeList().containsAll(c);
    }

    /**
     * equals and hashCode defer to the wrapped list itself.
     */
    public boolean equals(Object o) {
      return getCodeList().equals(o);
    }

    public int hashCode() {
      return getCodeList().hashCode();
    }

    public Iterator<Code> iterator() {
      return getCodeList().iterator();
    }

    public int size() {
      return getCodeList().size();
    }

    public Object[] toArray() {
      return getCodeList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getCodeList().toArray(array);
    }

    public boolean add(Code o) {
      list = ConsconcCode.make(o,list);
      return true;
    }

    public void clear() {
      list = EmptyconcCode.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcCode();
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
