/*
 * Represents an immutable list of Expression values made of ConsOrExpressionDisjunction cells that
 * end in EmptyOrExpressionDisjunction, and offers it as a java.util.Collection that cannot be
 * changed. Length, reverse, append, printing, contains, iteration and toArray all walk head/tail
 * pairs and treat a final tail that is neither a Cons nor an Empty cell as one extra element.
 * Serialisation writes an ATerm application named OrExpressionDisjunction, and fromTerm reads that
 * form or a plain ATermList back into cells. The direct mutators throw, and getCollection returns
 * a separate wrapper that grows by prepending new cells to the list it holds.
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
 * Abstract parent of the Cons and Empty cells; every operation chooses its case by an instanceof
 * test on this.
 */
public abstract class OrExpressionDisjunction extends Expression implements Collection<Expression>{

  /**
   * Computes the length of this list
   * @return the length, or the number of element in the list
   */
  public int length() {
    // Counts one per Cons cell by recursing into the tail. When the tail is some other Expression
    // it adds one for it, so Cons(p, q) gives 2; any receiver that is not a Cons cell gives 0.
    if(this instanceof ConsOrExpressionDisjunction) {
      Expression tl = this.getTailOrExpressionDisjunction();
      if(tl instanceof OrExpressionDisjunction) {
        return 1 + ((OrExpressionDisjunction) tl).length();
      } else {
        return 2;
      }
    } else {
      return  0; 
    }
  }

  /**
   * Constructs a new OrExpressionDisjunction from an array
   * @param array array of Expression elements
   * @return a OrExpressionDisjunction composed of array elements
   */
  static public Expression fromArray(Expression[] array) {
    Expression res = EmptyOrExpressionDisjunction.make();
    // Prepends from the last array slot down to the first, so {p, q, r} yields Cons(p, Cons(q,
    // Cons(r, Empty))) in the same order; an empty array gives Empty.
    for (int i = array.length; i > 0;) {
      res = ConsOrExpressionDisjunction.make(array[--i], res);
    }
    return res;
  }

  /**
   * Reverses the current OrExpressionDisjunction
   * @return the reversed current OrExpressionDisjunction
   */
  public Expression reverse() {
    if(this instanceof ConsOrExpressionDisjunction) {
      Expression cur = this;
      Expression rev = EmptyOrExpressionDisjunction.make();
      // Moving forward and prepending each head reverses the order. A trailing non-Empty tail ends
      // up first: Cons(p, Cons(q, t)) gives Cons(t, Cons(q, Cons(p, Empty))).
      while(cur instanceof ConsOrExpressionDisjunction) {
        rev = ConsOrExpressionDisjunction.make(cur.getHeadOrExpressionDisjunction(), rev);
        cur = cur.getTailOrExpressionDisjunction();
      }
      if(!(cur instanceof EmptyOrExpressionDisjunction)) {
        rev = ConsOrExpressionDisjunction.make(cur, rev);      }
      return rev;
    } else {
      // An Empty list is returned unchanged.
      return this;
    }
  }

  /**
   * Appends the given element at the end of the current OrExpressionDisjunction
   */
  public Expression append(Expression element) {
    if(this instanceof ConsOrExpressionDisjunction) {
      Expression tl = this.getTailOrExpressionDisjunction();
      if(tl instanceof OrExpressionDisjunction) {
        // Copies each cell down to the end and attaches the element there, so the receiver is not
        // changed and the time is linear in the length.
        return ConsOrExpressionDisjunction.make(getHeadOrExpressionDisjunction(), ((OrExpressionDisjunction) tl).append(element)); 
      } else {
        return ConsOrExpressionDisjunction.make(getHeadOrExpressionDisjunction(), ConsOrExpressionDisjunction.make(tl, element)); 
      }
    } else {
      // Appending to an Empty list gives a list holding only that element.
      return ConsOrExpressionDisjunction.make(element,this);
    }
  }

  /**
   * Appends a string representation of this term to the given buffer
   * @param buffer the buffer to append to
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("OrExpressionDisjunction(");
    if(this instanceof ConsOrExpressionDisjunction) {
      Expression cur = this;
      while(cur instanceof ConsOrExpressionDisjunction) {
        Expression elem = cur.getHeadOrExpressionDisjunction();
        cur = cur.getTailOrExpressionDisjunction();
        elem.toStringBuilder(buffer);
        // A separator is written only before another Cons cell, so p, q prints as
        // OrExpressionDisjunction(p,q).
        if(cur instanceof ConsOrExpressionDisjunction) {
          buffer.append(",");
        }
      }
      // A trailing non-list tail is printed as one more argument, after a comma.
      if(!(cur instanceof EmptyOrExpressionDisjunction)) {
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
    if(this instanceof ConsOrExpressionDisjunction) {
      Expression tail = this.getTailOrExpressionDisjunction();
      // Builds the argument list as the head's ATerm followed by the arguments of the tail's
      // ATerm, which needs the tail to convert to an ATermAppl. Recursing through Cons(p, Cons(q,
      // Empty)) yields [p, q], so the function symbol gets arity 2.
      res = atermFactory.makeList(getHeadOrExpressionDisjunction().toATerm(),((ATermAppl) tail.toATerm()).getArguments());
    }
    // Named like the printed form: a bare list would read back as the other variadic operator too.
    return atermFactory.makeApplList(atermFactory.makeAFun("OrExpressionDisjunction", ((ATermList) res).getLength(), false), (ATermList) res);
  }

  /**
   * Converts a (shared) ATerm into a OrExpressionDisjunction
   * @param trm ATerm containing a OrExpressionDisjunction
   * @param atConv ATermConverter required for shared objects
   * @return return the corresponding Expression instance, null if error
   */
  public static Expression fromTerm(ATerm trm, ATermConverter atConv) {
    // Resolves sharing through the converter before any type test.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("OrExpressionDisjunction".equals(appl.getName())) {
        Expression res = EmptyOrExpressionDisjunction.make();
        ATerm[] array = appl.getArgumentArray();
        // Walking the arguments backwards and prepending keeps them in their written order.
        // Exceptions from Expression.fromTerm are not caught here, unlike the list path.
        for (int i = array.length - 1; i >= 0; i--) {
          Expression elem = (Expression) Expression.fromTerm(array[i],atConv);
          res = ConsOrExpressionDisjunction.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      Expression res = EmptyOrExpressionDisjunction.make();
      try {
        // Each element is prepended as it is read, which builds the list in reverse, so the single
        // reverse call below restores the input order. An IllegalArgumentException from any
        // element gives null for the whole term.
        while(!list.isEmpty()) {
          Expression elem = (Expression) Expression.fromTerm(list.getFirst(),atConv);
          res = ConsOrExpressionDisjunction.make(elem,res);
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

  // ------------------------------------------------------------
  // Methods for implementing the Collection interface
  // ------------------------------------------------------------
  @Override
  public boolean containsAll(Collection c) {
    // Returns false at the first element not found; an empty collection gives true.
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
    // A null argument gives false without walking the list.
    if (o == null) return false;
    if(cur instanceof ConsOrExpressionDisjunction) {
      while(cur instanceof ConsOrExpressionDisjunction) {
        if (o.equals(cur.getHeadOrExpressionDisjunction())) {
          return true; 
        }
        cur = cur.getTailOrExpressionDisjunction();
      }
      // A trailing non-list tail is tested as the last element.
      if(!(cur instanceof EmptyOrExpressionDisjunction) && o.equals(cur)) {
        return true; 
      }
    }
    return false; 
  }

  @Override
  public boolean isEmpty() {
    return isEmptyOrExpressionDisjunction();
  }

  @Override
  public Iterator<Expression> iterator() {
    return new Iterator<Expression>() {
      // The cursor starts at this list and advances to the tail on each call to next.
      Expression list = OrExpressionDisjunction.this;
      public boolean hasNext() {
        // The cursor becomes null only after a trailing non-list tail has been returned.
        return list != null && !list.isEmptyOrExpressionDisjunction();  
      }
      public Expression next() {
        if(list.isEmptyOrExpressionDisjunction()) {
          throw new NoSuchElementException();
        } else if(list.isConsOrExpressionDisjunction()) {
          Expression head = list.getHeadOrExpressionDisjunction();
          list = list.getTailOrExpressionDisjunction();
          return head;
        } else {
          // A trailing tail that is neither Cons nor Empty is returned once, then the cursor is
          // cleared so hasNext reports false.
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
   * In-place changes are not supported: add, addAll, remove, clear, removeAll and retainAll all
   * throw UnsupportedOperationException naming the runtime class.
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
    // Delegates to length, so a trailing non-list tail counts toward the size.
    return length();
  }

  @Override
  public Object[] toArray() {
    int i=0, size=length();
    // Allocated with length, so its slots exactly fit every head plus a trailing non-list tail.
    Object[] array = new Object[size];
    if(this instanceof ConsOrExpressionDisjunction) {
      Expression cur = this;
      while(cur instanceof ConsOrExpressionDisjunction) {
        Expression elem = cur.getHeadOrExpressionDisjunction();
        array[i] = elem; 
        cur = cur.getTailOrExpressionDisjunction();
        i++;
      }
      if(!(cur instanceof EmptyOrExpressionDisjunction)) {
        array[i] = cur; 
      }
    }
    return array;
  }

  @Override
  public <T> T[] toArray(T[] array) {
    int i=0, size=length();
    // Matches the Collection contract: an array that is too short is replaced by a new one of the
    // same component type, and a longer one gets a null marker right after the last element. The
    // unchecked stores below throw ArrayStoreException if that component type cannot hold an
    // Expression.
    if (array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
    if(this instanceof ConsOrExpressionDisjunction) {
      Expression cur = this;
      while(cur instanceof ConsOrExpressionDisjunction) {
        Expression elem = cur.getHeadOrExpressionDisjunction();
        array[i] = (T) elem; 
        cur = cur.getTailOrExpressionDisjunction();
        i++;
      }
      if(!(cur instanceof EmptyOrExpressionDisjunction)) {
        array[i] = (T) cur; 
      }
    }
    return array;
  }

  // ------------------------------------------------------------

  public Collection<Expression> getCollection() {
    // Returns a fresh wrapper on each call; adding through the wrapper leaves this list as it was.
    return new CollectionOrExpressionDisjunction(this);
  }
  public Collection<Expression> getCollectionOrExpressionDisjunction() {
    return new CollectionOrExpressionDisjunction(this);
  }

  /**
   * A mutable view around an immutable list: add and clear swap the held reference for new cells
   * and never modify existing ones.
   */
  private static class CollectionOrExpressionDisjunction implements Collection<Expression> {
    private OrExpressionDisjunction list;
    public OrExpressionDisjunction getExpression() { return list;};
    public CollectionOrExpressionDisjunction(OrExpressionDisjunction list) { this.list=list;}
    public boolean addAll(Collection<? extends Expression> c) {
      boolean modified=false;
      for(Iterator<? extends Expression> it=c.iterator();it.hasNext();) {
        // Since add always returns true, the result is true whenever c has any element. Adding p
        // and then q to L prepends both, giving Cons(q, Cons(p, L)).
        modified = this.add(it.next()) || modified;
      }
      return modified;
    }
    public boolean contains(Object o) { return getExpression().contains(o);}
    public boolean containsAll(Collection<?> c) { return getExpression().containsAll(c);}
    /**
     * equals and hashCode use the wrapped list, so a wrapper equals the list it currently holds.
     */
    public boolean equals(Object o) { return getExpression().equals(o);}
    public int hashCode() {return getExpression().hashCode();}
    public Iterator<Expression> iterator() {return getExpression().iterator();}
    public int size() {return getExpression().size();}
    public Object[] toArray() { return getExpression().toArray();}
    public <T> T[] toArray(T[] array) { return getExpression().toArray(array);}
    // Collection methods
    public boolean add(Expression o) {
      // Prepends a new cell; the cast needs make to return an OrExpressionDisjunction.
      list = (OrExpressionDisjunction) ConsOrExpressionDisjunction.make(o,list);
      return true;
    }
    public void clear() {
      // Points the wrapper at an Empty list; a list obtained earlier through getExpression is not
      // affected.
      list = (OrExpressionDisjunction) EmptyOrExpressionDisjunction.make();
    }
    public boolean isEmpty() {
      return list.isEmptyOrExpressionDisjunction();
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
