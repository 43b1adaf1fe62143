/*
 * Implements an immutable linked list of OperatorDecl values, made of ConsConcOperator cells that
 * each hold a head and a tail, ending in the EmptyConcOperator value. Operations walk the cells
 * with instanceof checks and build new lists through the make factories instead of changing
 * existing ones, so the Collection mutators throw. A tail that is neither a cell nor the empty
 * value counts as one trailing element in length, contains, toArray, the iterator and printing.
 * getCollection wraps a list in a separate Collection whose add and clear rebind the wrapper's own
 * reference.
 */
package tom.gom.adt.gom.types.operatordecllist;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.gom.adt.gom.types.OperatorDecl;
import tom.gom.adt.gom.types.OperatorDeclList;
import tom.library.utils.ATermConverter;

public abstract class ConcOperator extends OperatorDeclList implements Collection<OperatorDecl> {

  /**
   * Recurses once per cell, so stack depth grows with the list. The empty value gives 0, and a
   * cell whose tail is not a ConcOperator counts its head and that tail, giving 2.
   */
  public int length() {
    if(this instanceof ConsConcOperator) {
      OperatorDeclList tl=this.getTailConcOperator();
      if(tl instanceof ConcOperator) {
        return 1 + ((ConcOperator)tl).length();
      } else {
        return 2;
      }
    } else { return 0; } 
  }

  /**
   * Walks the array from the last element back to the first, so each prepending make call keeps
   * array order: for {a, b} it makes Cons(b, Empty) and then Cons(a, Cons(b, Empty)). An empty
   * array gives the empty list.
   */
  public static OperatorDeclList fromArray(OperatorDecl[] array) {
    OperatorDeclList res = EmptyConcOperator.make();
    for(int i = array.length; i>0;) {
      res = ConsConcOperator.make(array[--i], res);
    }
    return res;
  }

  /**
   * Prepends each head met on the walk onto a new list, so (a, b, c) becomes (c, b, a); the empty
   * list is returned as itself.
   */
  public OperatorDeclList reverse() {
    if(this instanceof ConsConcOperator) {
      OperatorDeclList rev = EmptyConcOperator.make();
      OperatorDeclList cur = this;
      while(cur instanceof ConsConcOperator) {
        rev = ConsConcOperator.make(cur.getHeadConcOperator(),rev);
        cur = cur.getTailConcOperator();
      }
      return rev;
    } else { return this; } 
  }

  /**
   * Cells cannot be changed, so every cell is rebuilt on the way down, recursing once per element:
   * appending c to (a, b) gives (a, b, c). When a tail is not a ConcOperator, the element is
   * placed in front of that tail.
   */
  public OperatorDeclList append(OperatorDecl element) {
    if(this instanceof ConsConcOperator) {
      OperatorDeclList tl=this.getTailConcOperator();
      if(tl instanceof ConcOperator) {
        return ConsConcOperator.make(this.getHeadConcOperator(),
            ((ConcOperator)tl).append(element));
      } else {
        return ConsConcOperator.make(this.getHeadConcOperator(),
            (OperatorDeclList)ConsConcOperator.make(element,tl));
      }} else {
        return ConsConcOperator.make(element,this);
      }
    }

    /**
     * Writes the elements comma-separated, as in ConcOperator(a,b), and writes ConcOperator() for
     * the empty list.
     */
    public void toStringBuilder(StringBuilder buffer) {
      OperatorDeclList l = this;
      buffer.append("ConcOperator(");
      if(l instanceof ConsConcOperator) {
        while(l instanceof ConsConcOperator) {
          OperatorDecl elem = l.getHeadConcOperator();
          l = l.getTailConcOperator();
          elem.toStringBuilder(buffer);
          if(l instanceof ConsConcOperator) {
            buffer.append(",");
          }
        }
        if(!(l instanceof EmptyConcOperator)) {
          buffer.append(",");
          l.toStringBuilder(buffer);
        }
      }
      buffer.append(")");
    }

    /**
     * Produces an ATerm list rather than an application: the empty list maps to an empty ATerm
     * list, and a cell prepends its head's term to the list made from its tail.
     */
    public aterm.ATerm toATerm() {
      aterm.ATerm res = atermFactory.makeList();
      if(this instanceof ConsConcOperator) {
        OperatorDeclList tail=this.getTailConcOperator();
        res = atermFactory.makeList(this.getHeadConcOperator().toATerm(),(aterm.ATermList) tail.toATerm());
      }
      return res;
    }

    /**
     * Applies the converter first, then accepts either an application named ConcOperator whose
     * arguments are the elements, or an ATerm list; any other term gives null. Both paths keep
     * source order even though make prepends.
     */
    public static OperatorDeclList fromTerm(aterm.ATerm trm, ATermConverter atConv) {
      trm=atConv.convert(trm);

      if (trm instanceof aterm.ATermAppl) {
        aterm.ATermAppl appl = (aterm.ATermAppl) trm;
        if ("ConcOperator".equals(appl.getName())) {
          tom.gom.adt.gom.types.OperatorDeclList res=EmptyConcOperator.make();
          {aterm.ATerm[] array = appl.getArgumentArray();
            for(int i = array.length-1; i>=0 ; i--) {
              OperatorDecl elem = OperatorDecl.fromTerm(array[i],atConv);
              res = ConsConcOperator.make(elem, res);
            }
          }
          return res;
        }
      }

      if(trm instanceof aterm.ATermList) {
        aterm.ATermList list = (aterm.ATermList) trm;
        tom.gom.adt.gom.types.OperatorDeclList res = EmptyConcOperator.make();
        // Prepends while reading forward, so the list comes out backwards and is reversed on
        // return. An IllegalArgumentException while converting any element makes the whole result
        // null.
        try {     while (!list.isEmpty()) {
          OperatorDecl elem = OperatorDecl.fromTerm(list.getFirst(),atConv);
          res = ConsConcOperator.make(elem, res);
          list = list.getNext();
        }
        } catch (IllegalArgumentException e) {
          return null;
        }
        return res.reverse();
      }
      return null;
    }

    // Collection methods

    public boolean containsAll(Collection c) {
      // Stops at the first element of c that is not found; an empty c gives true.
      Iterator it = c.iterator();
      while(it.hasNext()) {
        if(!this.contains(it.next())) {
          return false;
        }
      }
      return true;
    }

    public boolean contains(Object o) {
      OperatorDeclList l = this;
      // Checked first because o.equals is called on each element below.
      if(o == null) {
        return false;
      }
      if(l instanceof ConsConcOperator) {
        while(l instanceof ConsConcOperator) {
          if(o.equals(l.getHeadConcOperator())) {
            return true;
          }
          l = l.getTailConcOperator();
        }
        if(!(l instanceof EmptyConcOperator)) {
          if(o.equals(l)) {
            return true;
          }
        }
      }
      return false;
    }

    public boolean isEmpty() {
      return this.isEmptyConcOperator();
    }

    public Iterator<OperatorDecl> iterator() {
      return new Iterator<OperatorDecl>() {
        // Remaining part of the list. It is set to null once a trailing non-list tail has been
        // returned, so hasNext then reports false.
        OperatorDeclList list = ConcOperator.this;
        public boolean hasNext() { return list!=null && !list.isEmptyConcOperator(); } 
        public OperatorDecl next() { 
          if(list.isEmptyConcOperator()) {
            throw new NoSuchElementException();
          } else if(list.isConsConcOperator()) {
            OperatorDecl head = list.getHeadConcOperator();
            list = list.getTailConcOperator();
            return head;
          } else {
            // Neither empty nor a cell: the remaining value is itself the last element, so it is
            // returned and the iterator is exhausted.
            Object res = list;
            list = null;
            return (OperatorDecl) res;
          }
        }
        public void remove() {  throw new UnsupportedOperationException("Not yet implemented"); };
      };
    }

    // Unsupported methods

    public boolean add(OperatorDecl o) {
      // The list is immutable, so this and the following mutators always throw.
      throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
    }

    public boolean addAll(Collection<? extends OperatorDecl> c) {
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
      return this.length();
    }

    public Object[] toArray() {
      int size = this.length();
      Object array[] = new Object[size];
      int i = 0;
      if(this instanceof ConsConcOperator) {
        OperatorDeclList cur = this;
        while(cur instanceof ConsConcOperator) {
          OperatorDecl elem = cur.getHeadConcOperator();
          array[i] = elem;
          cur = cur.getTailConcOperator();
          i++;
        }
        if(!(cur instanceof EmptyConcOperator)) {
          array[i] = cur;
        }
      }
      return array;
    }

    public <T> T[] toArray(T[] array) {
      int size = this.length();
      // Follows the Collection contract: an array that is too small is replaced by a new one of
      // the same component type, and in a larger one the slot after the last element is set to
      // null. With 2 elements and an array of 5, index 2 becomes null.
      if(array.length < size) {
        array =
          (T[])Array.newInstance(array.getClass().getComponentType(),size);
      } else if (array.length > size) {
        array[size] = null;
      }

      int i = 0;
      if(this instanceof ConsConcOperator) {
        OperatorDeclList cur = this;
        while(cur instanceof ConsConcOperator) {
          OperatorDecl elem = cur.getHeadConcOperator();
          array[i] = (T) elem;
          cur = cur.getTailConcOperator();
          i++;
        }
        if(!(cur instanceof EmptyConcOperator)) {
          array[i] = (T) cur;
        }
      }
      return array;
    }

    /**
     * The view's add and clear replace the view's own list reference and leave this list
     * unchanged; getCollectionConcOperator below does the same.
     */
    public Collection<OperatorDecl> getCollection() {
      
        return new CollectionConcOperator(this);
      
    }

    public Collection<OperatorDecl> getCollectionConcOperator() {
      
        return new CollectionConcOperator(this);
      
    }

    private static class CollectionConcOperator implements Collection<OperatorDecl> {
      private ConcOperator list;

      public ConcOperator getOperatorDeclList() {
        return list;
      }

      public CollectionConcOperator(ConcOperator list) {
        this.list = list;
      }

      // Specific operations
      public boolean addAll(Collection<? extends OperatorDecl> c) {
        // Since add always returns true, the result is true exactly when c had at least one
        // element.
        boolean modified = false;
        Iterator<? extends OperatorDecl> it = c.iterator();
        while(it.hasNext()) {
          // add is evaluated before || so it runs for every element, even after modified is
          // already true.
          modified = add(it.next()) || modified;
        }
        return modified;
      }

      public boolean contains(Object o) {
        return getOperatorDeclList().contains(o); 
      }
      public boolean containsAll(Collection<?> c) {
        return getOperatorDeclList().containsAll(c); 
      }

      public boolean equals(Object o) {
        return getOperatorDeclList().equals(o); 
      }
      public int hashCode() {
        return getOperatorDeclList().hashCode();
      }
      public Iterator<OperatorDecl> iterator() {
        return getOperatorDeclList().iterator();
      }

      public int size() {
        return getOperatorDeclList().size();
      }

      public Object[] toArray() {
        return getOperatorDeclList().toArray();
      }
      public <T> T[] toArray(T[] array) {
        return getOperatorDeclList().toArray(array);
      }

      /**
       * Prepends, so later additions come first: adding a and then b to an empty view gives (b,
       * a).
       */
      public boolean add(OperatorDecl o) {
        list = ConsConcOperator.make(o,list);
        return true;
      }

      public void clear() {
        list = EmptyConcOperator.make();
      }

      public boolean isEmpty() {
        return list.isEmptyConcOperator(); 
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
