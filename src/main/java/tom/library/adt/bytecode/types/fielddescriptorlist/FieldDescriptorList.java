/*
 * Adds list behavior to the field-descriptor list type: a list is a chain of
 * ConsFieldDescriptorList cells, and the methods walk it with instanceof tests and head and tail
 * getters. It converts to and from ATerm terms, prints itself, and exposes the chain as a
 * read-only java.util.Collection whose mutators throw. A separate mutable wrapper from
 * getCollection keeps its own list reference and replaces it on add or clear, leaving the original
 * list unchanged. Several walks also handle a last tail that is neither a cons cell nor the empty
 * list by treating it as one more element.
 */
package tom.library.adt.bytecode.types.fielddescriptorlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.library.adt.bytecode.types.FieldDescriptor;
import tom.library.utils.ATermConverter;

public abstract class FieldDescriptorList extends tom.library.adt.bytecode.types.FieldDescriptorList implements java.util.Collection<FieldDescriptor>  {
  
        /**
         * Counts cons cells recursively; a tail outside this class hierarchy makes that cell
         * return 2, and any value that is not a cons cell returns 0.
         */
        public int length() {
        if(this instanceof ConsFieldDescriptorList) {
          tom.library.adt.bytecode.types.FieldDescriptorList tl = ((ConsFieldDescriptorList)this).getTailFieldDescriptorList();
          if(tl instanceof FieldDescriptorList) {
            return 1 + ((FieldDescriptorList) tl).length();
          } else {
            return 2;
          }
        } else {
          return 0;
        }
      }
  
      /**
       * Walks the array backwards, prepending each element, so order is kept: [x, y] becomes
       * Cons(x, Cons(y, Empty)); an empty array yields the shared empty list.
       */
      public static tom.library.adt.bytecode.types.FieldDescriptorList fromArray(FieldDescriptor[] array) {
        tom.library.adt.bytecode.types.FieldDescriptorList res = EmptyFieldDescriptorList.make();
        for(int i = array.length; i>0;) {
          res = ConsFieldDescriptorList.make(array[--i],res);
        }
        return res;
      }
  
      /**
       * Pushes each head onto a new list while walking the cons cells, so (a, b, c) gives (c, b,
       * a); a receiver that is not a cons cell is returned as is.
       */
      public tom.library.adt.bytecode.types.FieldDescriptorList reverse() {
        if(this instanceof ConsFieldDescriptorList) {
          tom.library.adt.bytecode.types.FieldDescriptorList rev = EmptyFieldDescriptorList.make();
          tom.library.adt.bytecode.types.FieldDescriptorList cur = this;
          while(cur instanceof ConsFieldDescriptorList) {
            rev = ConsFieldDescriptorList.make(cur.getHeadFieldDescriptorList(),rev);
            cur = cur.getTailFieldDescriptorList();
          }
          return rev;
        } else {
          return this;
        }
      }
  
      /**
       * Copies every cons cell on the way down, since lists are immutable: (a, b).append(c)
       * rebuilds a and b around Cons(c, Empty); on the empty list it makes a one-element list, and
       * a foreign tail gets the element placed just before it.
       */
      public tom.library.adt.bytecode.types.FieldDescriptorList append(FieldDescriptor element) {
        if(this instanceof ConsFieldDescriptorList) {
          tom.library.adt.bytecode.types.FieldDescriptorList tl = ((ConsFieldDescriptorList)this).getTailFieldDescriptorList();
          if(tl instanceof FieldDescriptorList) {
            return ConsFieldDescriptorList.make(this.getHeadFieldDescriptorList(),((FieldDescriptorList) tl).append(element));
          } else {
            return ConsFieldDescriptorList.make(this.getHeadFieldDescriptorList(),ConsFieldDescriptorList.make(element, tl));
          }
        } else {
          return ConsFieldDescriptorList.make(element, this);
        }
      }
  
        @Override public  void toStringBuilder(StringBuilder buffer) {
        // Prints as FieldDescriptorList(e1,e2,...), with commas only between elements; the empty
        // list prints FieldDescriptorList().
        buffer.append("FieldDescriptorList(");
        if(this instanceof ConsFieldDescriptorList) {
          tom.library.adt.bytecode.types.FieldDescriptorList cur = this;
          while(cur instanceof ConsFieldDescriptorList) {
            FieldDescriptor elem = cur.getHeadFieldDescriptorList();
            cur = cur.getTailFieldDescriptorList();
            elem.toStringBuilder(buffer);
            if(cur instanceof ConsFieldDescriptorList) {
              buffer.append(",");
            }
          }
          // A last tail other than the empty list is printed as one more element after a comma.
          if(!(cur instanceof EmptyFieldDescriptorList)) {
            buffer.append(",");
            cur.toStringBuilder(buffer);
          }
        }
        buffer.append(")");
      }
  
  /**
   * Builds an ATerm list recursively: a cons cell pairs its head's term with its tail's term,
   * which must be an ATermList or the cast throws ClassCastException; any other value gives the
   * empty list.
   */
  @Override
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsFieldDescriptorList) {
      tom.library.adt.bytecode.types.FieldDescriptorList tail = ((ConsFieldDescriptorList)this).getTailFieldDescriptorList();
      res = atermFactory.makeList(((ConsFieldDescriptorList)this).getHeadFieldDescriptorList().toATerm(),(ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Reads two encodings, an application named FieldDescriptorList whose arguments are the elements
   * or a plain ATerm list; anything else yields null.
   */
  public static tom.library.adt.bytecode.types.FieldDescriptorList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("FieldDescriptorList".equals(appl.getName())) {
        tom.library.adt.bytecode.types.FieldDescriptorList res = EmptyFieldDescriptorList.make();
        ATerm[] array = appl.getArgumentArray();
        // Iterating from the last argument and prepending keeps the argument order without a
        // reverse step.
        for(int i = array.length-1; i >= 0; i--) {
          FieldDescriptor elem = FieldDescriptor.fromTerm(array[i], atConv);
          res = ConsFieldDescriptorList.make(elem, res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      tom.library.adt.bytecode.types.FieldDescriptorList res = EmptyFieldDescriptorList.make();
      // Prepends while scanning, then reverses: [d1, d2] becomes (d2, d1) and then (d1, d2). An
      // IllegalArgumentException from element conversion makes the whole result null, whereas the
      // application branch lets it propagate.
      try {
        while(!list.isEmpty()) {
          FieldDescriptor elem = FieldDescriptor.fromTerm(list.getFirst(), atConv);
          res = ConsFieldDescriptorList.make(elem, res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    return null;
  }

/**
 * Asks contains for each element, so an empty argument collection gives true.
 */
public  boolean containsAll(Collection c) {
    for (Iterator it=c.iterator(); it.hasNext(); ) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }
/**
 * Compares with o.equals on each head and on a non-empty last tail; null is never contained, and
 * the empty list contains nothing.
 */
public  boolean contains( Object o )  {
    tom.library.adt.bytecode.types.FieldDescriptorList cur = this;
    if(o == null) {
      return false;
    }
    if(cur instanceof ConsFieldDescriptorList) {
      while(cur instanceof ConsFieldDescriptorList) {
        if( o.equals( cur.getHeadFieldDescriptorList() ) ) {
          return true;
        }
        cur = cur.getTailFieldDescriptorList();
      }
      if(!(cur instanceof EmptyFieldDescriptorList)) {
        if( o.equals(cur)) 
          return true ;
      }
    }
    return false;
  }
public  boolean isEmpty() {
    return this.isEmptyFieldDescriptorList();
  }
public  Iterator<FieldDescriptor> iterator() {
    // The iterator keeps its own cursor; after a last tail that is not a cons cell is returned,
    // the cursor becomes null, which hasNext reports as exhausted.
    return new Iterator<FieldDescriptor>() {
        tom.library.adt.bytecode.types.FieldDescriptorList list = FieldDescriptorList.this;
        public boolean hasNext() {
          return list != null && (!list.isEmptyFieldDescriptorList());
        }
        public FieldDescriptor next() {
          if(list.isEmptyFieldDescriptorList()) {
            throw new NoSuchElementException();
          } else if(list.isConsFieldDescriptorList()) {
            FieldDescriptor head = list.getHeadFieldDescriptorList();
            list = list.getTailFieldDescriptorList();
            return head;
          } else {
            // The last tail is neither a cons cell nor empty, so it is itself returned as an
            // element.
            Object res = list;
            list = null;
            return (FieldDescriptor)res;
          }
        }
        public void remove() {
          throw new UnsupportedOperationException("Not yet implemented");
        }
      };
  }
/**
 * The list is immutable, so each Collection mutator here throws; getCollection gives a wrapper
 * that supports add and clear.
 */
public  boolean add( FieldDescriptor o )  {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
public  boolean addAll( Collection<? extends FieldDescriptor> c )  {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
public  boolean remove( Object o )  {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
public  void clear( )  {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
public  boolean removeAll( Collection o )  {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
public  boolean retainAll( Collection o )  {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
public  int size() {
    return this.length(); 
  }
/**
 * Copies heads in order; a last tail that is neither a cons cell nor empty is stored after them.
 */
public  Object[] toArray() {
    int size = this.length();
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof ConsFieldDescriptorList) {
      tom.library.adt.bytecode.types.FieldDescriptorList cur = this;
      while(cur instanceof ConsFieldDescriptorList) {
        FieldDescriptor elem = cur.getHeadFieldDescriptorList();
        array[i] = elem;
        cur = cur.getTailFieldDescriptorList();
        i++;
      }
      if(!(cur instanceof EmptyFieldDescriptorList)) {
        array[i] = cur;
      }
    }
    return array;
  }
/**
 * Follows the Collection contract: a too small array is replaced by a new one of the same
 * component type and exact size, and a larger one gets null right after the last element; an
 * element of an incompatible type throws ArrayStoreException.
 */
@SuppressWarnings("unchecked")
public  <T> T[] toArray( T[] array )  { 
    int size = this.length();
    if(array.length < size) {
      array = (T[])java.lang.reflect.Array.newInstance(array.getClass().getComponentType(),size);
    } else if(array.length > size) {
      array[size] = null;
    }
    int i = 0;
    if(this instanceof ConsFieldDescriptorList) {
      tom.library.adt.bytecode.types.FieldDescriptorList cur = this;
      while(cur instanceof ConsFieldDescriptorList) {
        FieldDescriptor elem = cur.getHeadFieldDescriptorList();
        array[i] = (T)elem;
        cur = cur.getTailFieldDescriptorList();
        i++;
      }
      if(!(cur instanceof EmptyFieldDescriptorList)) {
        array[i] = (T)cur;
      }
    }
    return array;
  }

/**
 * Each call returns a new mutable wrapper over this list; the two methods behave the same.
 */
public Collection<FieldDescriptor> getCollection() {
  return new CollectionFieldDescriptorList(this);
}

public Collection<FieldDescriptor> getCollectionFieldDescriptorList() {
  return new CollectionFieldDescriptorList(this);
}

/**
 * Holds a list reference that add and clear replace with new lists, so changes stay in the wrapper
 * and the wrapped list is never altered.
 */
private static class CollectionFieldDescriptorList implements Collection<FieldDescriptor> {
private FieldDescriptorList list;
public FieldDescriptorList getFieldDescriptorList() {
  return (FieldDescriptorList)list;
}
public CollectionFieldDescriptorList(FieldDescriptorList list) {
  this.list = list;
}
/**
 * add always returns true, so the result is true exactly when c has at least one element.
 */
public  boolean addAll( Collection<? extends FieldDescriptor> c )  {
    boolean modified = false;
    for (Iterator<? extends FieldDescriptor> it=c.iterator(); it.hasNext(); ) {
      modified = add(it.next()) || modified;
    }
    return modified;
  }
public  boolean contains( Object o )  {
    return getFieldDescriptorList().contains(o);
  }
public  boolean containsAll( Collection<?> c )  {
    return getFieldDescriptorList().containsAll(c);
  }
/**
 * Equality and hash are those of the current list, not of the wrapper object.
 */
public  boolean equals( Object o )  {
    return getFieldDescriptorList().equals(o);
  }
public  int hashCode( )  {
    return getFieldDescriptorList().hashCode();
  }
public  Iterator<FieldDescriptor> iterator( )  {
    return getFieldDescriptorList().iterator();
  }
public  int size( )  {
    return getFieldDescriptorList().size();
  }
public  Object[] toArray( )  {
    return getFieldDescriptorList().toArray();
  }
public 	<T> T[] toArray( T[] array )  {
    return getFieldDescriptorList().toArray(array);
  }
/**
 * Prepends, so iteration shows added elements in reverse order: adding a then b to an empty
 * wrapper iterates b, a.
 */
public  boolean add( FieldDescriptor o )  {
    list = ConsFieldDescriptorList.make(o, list);
    return true;
  }
public  void clear( )  {
    list = EmptyFieldDescriptorList.make();
  }
public  boolean isEmpty( )  {
    return list.isEmptyFieldDescriptorList();
  }
public  boolean remove( Object o )  {
    throw new UnsupportedOperationException("Not yet implemented");
  }
public  boolean removeAll( Collection<?> c )  {
    throw new UnsupportedOperationException("Not yet implemented");
  }
public  boolean retainAll( Collection<?> c )  {
    throw new UnsupportedOperationException("Not yet implemented");
  }
}

}
