/*
 * Implements the shared behaviour of an immutable linked list of CstPairPattern terms, made of
 * ConsConcCstPairPattern nodes (a head element and a tail list) that end in the
 * EmptyConcCstPairPattern terminator. Building, reversing, printing and converting to and from
 * ATerm all walk this chain with instanceof tests. length, contains, the iterator and toArray
 * treat a tail that is neither Cons nor Empty as one final element. The java.util.Collection
 * methods read the chain directly and reject every mutation, while getCollection hands out a
 * wrapper that holds a replaceable reference to a list and prepends on add.
 */
package tom.engine.adt.cst.types.cstpairpatternlist;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.cst.types.CstPairPattern;
import tom.engine.adt.cst.types.CstPairPatternList;

public abstract class ConcCstPairPattern extends CstPairPatternList implements Collection<CstPairPattern> {

  /**
   * Recurses once per Cons node: Cons(a, Cons(b, Empty)) gives 1 + (1 + 0) = 2; a tail that is not
   * a ConcCstPairPattern counts as one element next to the head, hence the fixed 2.
   */
  @Override
  public int length() {
		if (this instanceof ConsConcCstPairPattern) {
      CstPairPatternList tl = this.getTailConcCstPairPattern();
      if(tl instanceof ConcCstPairPattern) {
        return 1+((ConcCstPairPattern)tl).length();
      }
      // the tail is a single element, not a list
      return 2;
    }
    else  { 
		  return 0;
		} 
	}

  /**
   * Builds from the last element back so order is kept: for [x, y] the loop makes Cons(y, Empty)
   * and then Cons(x, Cons(y, Empty)); an empty array yields the Empty list.
   */
  public static CstPairPatternList fromArray(CstPairPattern[] array) {
		CstPairPatternList res = 
		EmptyConcCstPairPattern.make();
		// The index is decremented inside the body, so array[--i] reads positions length-1 down to
		// 0 while the test stops once i reaches 0.
		for(int i = array.length; i>0;) {
      res = 
		ConsConcCstPairPattern.make((CstPairPattern)array[--i], res);
		}
		return res;
	}

/**
 * Prepends each Cons head onto an accumulator, so [a, b, c] becomes [c, b, a] without recursion;
 * the loop stops at the first node that is not Cons, and the Empty list is returned as it is.
 */
@Override
  public CstPairPatternList reverse() {
		if (this instanceof ConsConcCstPairPattern) {
		  CstPairPatternList rev = EmptyConcCstPairPattern.make();
		  CstPairPatternList cur = this;
		  while (cur instanceof ConsConcCstPairPattern) {
		   rev = 
		ConsConcCstPairPattern.make(cur.getHeadConcCstPairPattern(), rev);
		  cur = 
      cur.getTailConcCstPairPattern();
		 }
		 return rev;
	   }
	   else {
		   return this;
		 }
    }

  /**
   * Copies every Cons node on the way down, since nodes are immutable, and puts the new element
   * last: [a, b].append(c) rebuilds Cons(a, Cons(b, Cons(c, Empty))); on Empty it yields the
   * one-element list.
   */
  public CstPairPatternList append(CstPairPattern element) {
		if (this instanceof ConsConcCstPairPattern) {
			CstPairPatternList tl = this.getTailConcCstPairPattern();
      if(tl instanceof ConcCstPairPattern) {
			  return 
		ConsConcCstPairPattern.make(this.getHeadConcCstPairPattern(),
																((ConcCstPairPattern)tl).append(element));
			}
			else {
			  return 
		ConsConcCstPairPattern.make(this.getHeadConcCstPairPattern(), 
																ConsConcCstPairPattern.make(element,tl));
			}
		}
		else  { 
		  return 
		ConsConcCstPairPattern.make(element, this);
		}
	}

  /**
   * Writes the elements comma separated inside ConcCstPairPattern( and ): [a, b] prints as
   * ConcCstPairPattern(a,b) and the empty list as ConcCstPairPattern().
   */
  @Override
  public void toStringBuilder(StringBuilder buffer) {
		buffer.append("ConcCstPairPattern(");
		if (this instanceof ConsConcCstPairPattern) {

			CstPairPatternList cur = this;
			while (cur instanceof ConsConcCstPairPattern) {
				CstPairPattern elem = cur.getHeadConcCstPairPattern();
				cur = cur.getTailConcCstPairPattern();
				elem.toStringBuilder(buffer);
				// A comma goes only between two Cons heads, so none trails the last element.
				if (cur instanceof ConsConcCstPairPattern) {
					buffer.append(",");
				}
			}
			// A non-Empty tail left over after the loop is printed as one more element after a
			// comma.
			if (!(cur instanceof EmptyConcCstPairPattern)) {
				buffer.append(",");
				cur.toStringBuilder(buffer);
			}
		}
		buffer.append(")");
	   }  

  /**
   * Maps the list to an ATermList: Empty gives the empty list, and a Cons node puts its head's
   * term in front of its tail's term, which must itself convert to an ATermList or the cast throws
   * ClassCastException.
   */
  @Override
 public aterm.ATerm toATerm() {
    aterm.ATerm res = atermFactory.makeList();    
		if (this instanceof ConsConcCstPairPattern) {
         

      CstPairPatternList tail = this.getTailConcCstPairPattern();
      res = atermFactory.makeList(
			this.getHeadConcCstPairPattern().toATerm(),
			(aterm.ATermList)tail.toATerm()
			);
		}
		return res;
}

/**
 * Accepts two shapes after atConv.convert: an application named ConcCstPairPattern whose arguments
 * are the elements, or a plain ATermList; any other term gives null.
 */
static public CstPairPatternList fromTerm(aterm.ATerm trm,tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if("ConcCstPairPattern".equals(appl.getName())) {
        CstPairPatternList res = EmptyConcCstPairPattern.make();
        aterm.ATerm[] array = appl.getArgumentArray();
        // Arguments are read from last to first so that prepending keeps their order.
        for (int i = array.length-1; i>=0; i--) {
          CstPairPattern elem = 
			CstPairPattern.fromTerm(array[i], atConv);
          res = ConsConcCstPairPattern.make(elem, res);
        }
        return res;
      }
    }
  
    if(trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
      CstPairPatternList res = EmptyConcCstPairPattern.make();
      try{
        // Prepending while walking forward builds the list backwards, which the reverse on return
        // undoes.
        for(;!list.isEmpty(); list=list.getNext()) {
          CstPairPattern elem = 
			CstPairPattern.fromTerm(list.getFirst(), atConv);
          res = ConsConcCstPairPattern.make(elem, res);
        }
      } catch(java.lang.IllegalArgumentException e) {
        // An element that CstPairPattern.fromTerm rejects with IllegalArgumentException makes the
        // whole list conversion return null.
        return null;
      }
      return res.reverse();
    }
    return null;
  }

  /**
   * True when every element of c is found by contains; an empty c gives true.
   */
  public boolean containsAll(Collection c){
		Iterator it = c.iterator();
		while(it.hasNext()) {
			if(!this.contains(it.next())) {
				return false;
			}
		}
		return true;
	}



  /**
   * Tests o.equals against each head and against a trailing non-Empty tail; a null o is never
   * contained.
   */
  public boolean contains(Object o){
		CstPairPatternList cur = this;
		if(o == null) {
			return false;
		}
		if (cur instanceof ConsConcCstPairPattern) {

			while (cur instanceof ConsConcCstPairPattern) {
				if(o.equals(cur.getHeadConcCstPairPattern())) {
					return true;
				}
				cur = cur.getTailConcCstPairPattern();
			}
			if (!(cur instanceof EmptyConcCstPairPattern)) {
				if(o.equals(cur)) {
					return true;
				}
			}
		}
		return false;
	}



  public boolean isEmpty(){
		return this.isEmptyConcCstPairPattern();
	}

  /**
   * The iterator advances by replacing its list reference with the tail; on reaching a tail that
   * is neither Cons nor Empty, next returns that tail itself and sets list to null, so hasNext
   * then reports false.
   */
  @Override
  public Iterator<CstPairPattern> iterator(){
    return new Iterator<CstPairPattern>() {
      CstPairPatternList list = ConcCstPairPattern.this;
      public boolean hasNext() {
        return list!=null && !list.isEmptyConcCstPairPattern();
      }
      public CstPairPattern next() {
        if(list.isEmptyConcCstPairPattern()) {
          throw new NoSuchElementException();
        }
        if(list.isConsConcCstPairPattern()) {
          CstPairPattern head = list.getHeadConcCstPairPattern();
          list = list.getTailConcCstPairPattern();
          return head;
        }
        else  {
          Object res = list;
          list=null; // the tail was a single element: nothing follows it
          return (CstPairPattern)res;
        }
      }
      public void remove() { throw new UnsupportedOperationException("Not yet implemented"); }
    };
  }

  /**
   * Every mutator here throws UnsupportedOperationException because list terms are immutable;
   * getCollection gives a view that can be changed.
   */
  public boolean add(CstPairPattern o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean addAll(Collection<? extends CstPairPattern> c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public void clear() {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean removeAll(Collection c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  /**
   * Same as length(), so a trailing non-list tail counts as one element.
   */
  public int size() {
    return length();
  }

  /**
   * The array length comes from length(), which counts a trailing non-Empty tail, so that tail
   * takes the last slot.
   */
  public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof ConsConcCstPairPattern) {

      CstPairPatternList cur = this;
      while(cur instanceof ConsConcCstPairPattern) {
        CstPairPattern elem = cur.getHeadConcCstPairPattern();
        array[i] = elem;
        cur = cur.getTailConcCstPairPattern();
        i++;
      }
    
      if (!(cur instanceof EmptyConcCstPairPattern)) {
        array[i] = cur;
      }
    }
    return array;
  }

  /**
   * Follows the Collection contract: a too-short array is replaced by a new one of the same
   * component type, and a longer one gets null just after the last element, e.g. two elements in a
   * length-5 array set index 2 to null.
   */
  public <T> T[] toArray(T[] array) {
    int size = this.length();
    if(array.length<size) {
      array = (T[]) Array.newInstance(
          array.getClass().getComponentType(),size);
    } else if (array.length>size) {
      array[size]=null;
    }

    int i = 0;
    if(this instanceof ConsConcCstPairPattern) {

      CstPairPatternList cur = this;
      while(cur instanceof ConsConcCstPairPattern) {
        CstPairPattern elem = cur.getHeadConcCstPairPattern();
        array[i] = (T) elem;
        cur = cur.getTailConcCstPairPattern();
        i++;
       }

      if (!(cur instanceof EmptyConcCstPairPattern)) {
        array[i] = (T) cur;  // may throw an ArrayStoreException
      }
   }
   return array;
  }

  /**
   * Returns a Collection view of the current list.
   */
  public Collection<CstPairPattern> getCollection() {
    // Each call wraps this list in a new view; adding to the view never changes this list term.
    return new CollectionConcCstPairPattern(this);
  }

  /*
   * Returns a Collection view of the current list.
   */
  @Override
  public Collection<CstPairPattern> getCollectionConcCstPairPattern() {
    return new CollectionConcCstPairPattern(this);
  }

  /*
   * Collection mutable representing a list:
   * - the usual methods are working
   * - when add is called, the first element of the list change
   *   (as a pointer on the list)
   */
  private static class CollectionConcCstPairPattern implements Collection<CstPairPattern> {
    /**
     * The list the view currently stands for; add and clear replace this reference with a new term
     * instead of altering the old one.
     */
    private ConcCstPairPattern list;
    public ConcCstPairPattern getCstPairPatternList() {
      return this.list;
    }
    public CollectionConcCstPairPattern(ConcCstPairPattern list) {
      this.list = list;
    }

    /**
     * add always returns true, so the result is true exactly when c has at least one element.
     */
    public boolean addAll(Collection<? extends CstPairPattern> c) {
      boolean modified = false;
      Iterator<? extends CstPairPattern> it = c.iterator();
      while(it.hasNext()) {
        modified = this.add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getCstPairPatternList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getCstPairPatternList().containsAll(c);
    }

    /**
     * Equality and hash come from the wrapped list term, not from a walk over the elements.
     */
    public boolean equals(Object o) {
      return getCstPairPatternList().equals(o);
    }

    public int hashCode() {
      return getCstPairPatternList().hashCode();
    }

    public Iterator<CstPairPattern> iterator() {
      return getCstPairPatternList().iterator();
    }

    public int size() {
      return getCstPairPatternList().size();
    }

    public Object[] toArray() {
      return getCstPairPatternList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getCstPairPatternList().toArray(array);
    }

    /**
     * Prepends rather than appends: adding x and then y to an empty view gives [y, x].
     */
    public boolean add(CstPairPattern o) {
      this.list = 
		ConsConcCstPairPattern.make(o, this.list);
      return true;
    }

    /**
     * Resets the view to the shared empty list.
     */
    public void clear() {
      this.list = EmptyConcCstPairPattern.make();
    }

    public boolean isEmpty() {
      return this.list.isEmptyConcCstPairPattern();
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
  } // end inner class CollectionConcCstPairPattern
} // end class ConcCstPairPattern
