/*
 * Represents an immutable list of Expression values made of ConsOrConnector cells that end in
 * EmptyOrConnector, and offers it as a read-only java.util.Collection. Each traversal walks
 * head/tail pairs and treats a final tail that is neither a Cons nor an Empty cell as one more
 * element, so length, toArray, iteration, printing and contains agree on the count. toATerm and
 * fromTerm convert to and from an ATerm application named OrConnector, and fromTerm also accepts a
 * bare ATermList. The Collection mutators throw, while getCollection returns a wrapper that can
 * prepend elements by replacing the list it holds.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomexpression.types.Expression;
import tom.library.utils.ATermConverter;

/**
 * Base of the Cons and Empty cells; each method picks its case with instanceof checks on this.
 */
public abstract class OrConnector extends Expression implements Collection<Expression>{

  /**
   * Computes the length of this list
   * @return the length, or the number of element in the list
   */
  public int length() {
    // Recursive: each Cons cell adds one. A tail that is not an OrConnector counts as a single
    // element, so Cons(a, x) gives 2; any receiver that is not a Cons cell gives 0.
    if(this instanceof ConsOrConnector) {
      Expression tl = this.getTailOrConnector();
      if(tl instanceof OrConnector) {
        return 1 + ((OrConnector) tl).length();
      } else {
        return 2;
      }
    } else {
      return  0; 
    }
  }

  /**
   * Constructs a new OrConnector from an array
   * @param array array of Expression elements
   * @return a OrConnector composed of array elements
   */
  static public Expression fromArray(Expression[] array) {
    Expression res = EmptyOrConnector.make();
    // Walks the array from the end and prepends each element, so the order is kept: {a, b} yields
    // Cons(a, Cons(b, Empty)), and an empty array yields Empty.
    for (int i = array.length; i > 0;) {
      res = ConsOrConnector.make(array[--i], res);
    }
    return res;
  }

  /**
   * Reverses the current OrConnector
   * @return the reversed current OrConnector
   */
  public Expression reverse() {
    if(this instanceof ConsOrConnector) {
      Expression cur = this;
      Expression rev = EmptyOrConnector.make();
      // Prepending while walking forward reverses the order. A final tail that is not Empty is
      // then put at the front, so Cons(a, Cons(b, x)) becomes Cons(x, Cons(b, Cons(a, Empty))).
      while(cur instanceof ConsOrConnector) {
        rev = ConsOrConnector.make(cur.getHeadOrConnector(), rev);
        cur = cur.getTailOrConnector();
      }
      if(!(cur instanceof EmptyOrConnector)) {
        rev = ConsOrConnector.make(cur, rev);      }
      return rev;
    } else {
      // An Empty list is its own reverse.
      return this;
    }
  }

  /**
   * Appends the given element at the end of the current OrConnector
   */
  public Expression append(Expression element) {
    if(this instanceof ConsOrConnector) {
      Expression tl = this.getTailOrConnector();
      if(tl instanceof OrConnector) {
        // Rebuilds every cell on the way to the end, so the cost is linear in the length and the
        // receiver is left unchanged.
        return ConsOrConnector.make(getHeadOrConnector(), ((OrConnector) tl).append(element)); 
      } else {
        return ConsOrConnector.make(getHeadOrConnector(), ConsOrConnector.make(tl, element)); 
      }
    } else {
      // On an Empty list the element becomes the only head.
      return ConsOrConnector.make(element,this);
    }
  }

  /**
   * Appends a string representation of this term to the given buffer
   * @param buffer the buffer to append to
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("OrConnector(");
    if(this instanceof ConsOrConnector) {
      Expression cur = this;
      // A comma is written only when another Cons cell follows, so a, b prints as OrConnector(a,b)
      // with no trailing separator.
      while(cur instanceof ConsOrConnector) {
        Expression elem = cur.getHeadOrConnector();
        cur = cur.getTailOrConnector();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsOrConnector) {
          buffer.append(",");
        }
      }
      // A final non-list tail is printed as the last argument, after a comma.
      if(!(cur instanceof EmptyOrConnector)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Returns an ATerm representation of this term.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsOrConnector) {
      Expression tail = this.getTailOrConnector();
      // Puts the head's ATerm in front of the argument list of the tail's ATerm, so the tail must
      // convert to an ATermAppl, as a tail built by this method does. Example: Cons(a, Cons(b,
      // Empty)) gives the arguments [a, b] and arity 2; Empty gives arity 0.
      res = atermFactory.makeList(getHeadOrConnector().toATerm(),((ATermAppl) tail.toATerm()).getArguments());
    }
    // Named like the printed form: a bare list would read back as the other variadic operator too.
    return atermFactory.makeApplList(atermFactory.makeAFun("OrConnector", ((ATermList) res).getLength(), false), (ATermList) res);
  }

  /**
   * Converts a (shared) ATerm into a OrConnector
   * @param trm ATerm containing a OrConnector
   * @param atConv ATermConverter required for shared objects
   * @return return the corresponding Expression instance, null if error
   */
  public static Expression fromTerm(ATerm trm, ATermConverter atConv) {
    // Resolves the shared ATerm first, so the checks below see the actual term.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("OrConnector".equals(appl.getName())) {
        Expression res = EmptyOrConnector.make();
        ATerm[] array = appl.getArgumentArray();
        // Reading the arguments from last to first and prepending keeps their order. An exception
        // from Expression.fromTerm is not caught on this path, unlike the list path below.
        for (int i = array.length - 1; i >= 0; i--) {
          Expression elem = (Expression) Expression.fromTerm(array[i],atConv);
          res = ConsOrConnector.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      Expression res = EmptyOrConnector.make();
      try {
        // Prepending while reading builds the list backwards, so it is reversed once at the end.
        // An IllegalArgumentException from any element makes the whole result null.
        while(!list.isEmpty()) {
          Expression elem = (Expression) Expression.fromTerm(list.getFirst(),atConv);
          res = ConsOrConnector.make(elem,res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    // A term that is neither an OrConnector application nor a list gives null.
    return null;
  }

  // ------------------------------------------------------------
  // Methods for implementing the Collection interface
  // ------------------------------------------------------------
  @Override
  public boolean containsAll(Collection c) {
    // Stops at the first element not found; an empty c gives true.
    for(Object o : c) {
      if(!contains(o)) {
        return false;
      }
    }
    return true;
  }
  @Override
  public boolean contains(Object o) {
    Expression cur = this;
    // A null argument gives false before any traversal.
    if (o == null) return false;
    if(cur instanceof ConsOrConnector) {
      while(cur instanceof ConsOrConnector) {
        if (o.equals(cur.getHeadOrConnector())) {
          return true; 
        }
        cur = cur.getTailOrConnector();
      }
      // A final non-list tail is compared as the last element.
      if(!(cur instanceof EmptyOrConnector) && o.equals(cur)) {
        return true; 
      }
    }
    return false; 
  }

  @Override
  public boolean isEmpty() {
    return isEmptyOrConnector();
  }

  @Override
  public Iterator<Expression> iterator() {
    return new Iterator<Expression>() {
      // The cursor starts at this list and moves to the tail on each call to next.
      Expression list = OrConnector.this;
      public boolean hasNext() {
        // The cursor is null only after a final non-list tail has been returned.
        return list != null && !list.isEmptyOrConnector();  
      }
      public Expression next() {
        if(list.isEmptyOrConnector()) {
          throw new NoSuchElementException();
        } else if(list.isConsOrConnector()) {
          Expression head = list.getHeadOrConnector();
          list = list.getTailOrConnector();
          return head;
        } else {
          // A final tail that is neither Cons nor Empty is returned once, and the cursor is set to
          // null so hasNext then reports false.
          Expression res = list;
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
   * The list cannot be changed in place: all six mutators throw UnsupportedOperationException
   * naming the runtime class.
   */
  @Override
  public boolean add(Expression o) {throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");}
  @Override
  public boolean addAll(Collection<? extends Expression> c) {throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");}
  @Override
  public boolean remove(Object o) {throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");}
  @Override
  public void clear() {throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");}
  @Override
  public boolean removeAll(Collection c) {throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");}
  @Override
  public boolean retainAll(Collection c) {throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");}

  @Override
  public int size() {
    // Uses length, so a final non-list tail is counted.
    return length();
  }

  @Override
  public Object[] toArray() {
    int i=0, size=length();
    // Sized by length, so the slots exactly hold the heads plus any final non-list tail.
    Object[] array = new Object[size];
    if(this instanceof ConsOrConnector) {
      Expression cur = this;
      while(cur instanceof ConsOrConnector) {
        Expression elem = cur.getHeadOrConnector();
        array[i] = elem; 
        cur = cur.getTailOrConnector();
        i++;
      }
      if(!(cur instanceof EmptyOrConnector)) {
        array[i] = cur; 
      }
    }
    return array;
  }

  @Override
  public <T> T[] toArray(T[] array) {
    int i=0, size=length();
    // Follows the Collection contract: an array that is too small is replaced by a new one of the
    // same component type, and a larger one gets null just after the last element. Because of the
    // unchecked casts below, a component type that cannot hold an Expression fails with
    // ArrayStoreException.
    if (array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
    if(this instanceof ConsOrConnector) {
      Expression cur = this;
      while(cur instanceof ConsOrConnector) {
        Expression elem = cur.getHeadOrConnector();
        array[i] = (T) elem; 
        cur = cur.getTailOrConnector();
        i++;
      }
      if(!(cur instanceof EmptyOrConnector)) {
        array[i] = (T) cur; 
      }
    }
    return array;
  }

  // ------------------------------------------------------------

  public Collection<Expression> getCollection() {
    // Each call returns a new wrapper around this list; adding to the wrapper later does not
    // change this list.
    return new CollectionOrConnector(this);
  }
  public Collection<Expression> getCollectionOrConnector() {
    return new CollectionOrConnector(this);
  }

  /**
   * A mutable view that holds a list reference; add and clear replace that reference and leave the
   * existing cells unchanged.
   */
  private static class CollectionOrConnector implements Collection<Expression> {
    private OrConnector list;
    public OrConnector getExpression() { return list;};
    public CollectionOrConnector(OrConnector list) { this.list=list;}
    public boolean addAll(Collection<? extends Expression> c) {
      boolean modified=false;
      for(Iterator<? extends Expression> it=c.iterator();it.hasNext();) {
        // add always returns true, so the result is true for any non-empty c. Because add
        // prepends, adding a and then b to L gives Cons(b, Cons(a, L)).
        modified = this.add(it.next()) || modified;
      }
      return modified;
    }
    public boolean contains(Object o) { return getExpression().contains(o);}
    public boolean containsAll(Collection<?> c) { return getExpression().containsAll(c);}
    /**
     * equals and hashCode compare the wrapped list itself, not the wrapper.
     */
    public boolean equals(Object o) { return getExpression().equals(o);}
    public int hashCode() {return getExpression().hashCode();}
    public Iterator<Expression> iterator() {return getExpression().iterator();}
    public int size() {return getExpression().size();}
    public Object[] toArray() { return getExpression().toArray();}
    public <T> T[] toArray(T[] array) { return getExpression().toArray(array);}
    // Collection methods
    public boolean add(Expression o) {
      // Prepends a new cell; the cast needs make to return an OrConnector.
      list = (OrConnector) ConsOrConnector.make(o,list);
      return true;
    }
    public void clear() {
      // Replaces the list with an Empty one; a list read through getExpression before this call
      // stays as it was.
      list = (OrConnector) EmptyOrConnector.make();
    }
    public boolean isEmpty() {
      return list.isEmptyOrConnector();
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
