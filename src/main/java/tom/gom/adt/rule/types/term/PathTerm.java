/*
 * Gives path terms, built from ConsPathTerm and EmptyPathTerm cells, the Path operations and a
 * read-only Collection<Integer> view. Path algebra (add, inverse, sub, compare) converts the term
 * to a Position, works there, and comes back through make, which canonicalizes first;
 * getCanonicalPath itself works on the list, dropping adjacent steps i, -i. The Collection
 * mutators throw, while getCollection returns a wrapper whose add and clear rebind its own list
 * reference. The private helpers at the end build lists by consing, appending and slicing.
 */
package tom.gom.adt.rule.types.term;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.gom.adt.rule.types.Term;
import tom.library.sl.Path;
import tom.library.sl.Position;
import tom.library.utils.ATermConverter;

  /** implementation of Path interface for a Term */

public abstract class PathTerm extends Term implements Collection<Integer>,Path  {
  public Path add(Path p) {
    Position pp = Position.makeFromPath(this);
    return make(pp.add(p));
  }
  public Path inverse() {
    Position pp = Position.makeFromPath(this);
    return make(pp.inverse());
  }
  public Path sub(Path p) {
    Position pp = Position.makeFromPath(this);
    return make(pp.sub(p));
  }
  public int getHead() {
    return this.getHeadPathTerm();
  }
  public Path getTail() {
    return (Path) this.getTailPathTerm();
  }
  public Path getCanonicalPath() {
    // Scans each suffix end once, wrapping back to this after the empty list to stop. At the first
    // pair h, -h it rebuilds the path without both steps and canonicalizes again. Example:
    // [1,2,-2,3] finds 2,-2 at end=[2,-2,3]; the slice before end is [1], tailOf(next) is [3],
    // giving [1,3], which has no pair and is returned.
    if(isSortTerm(this) && isFunSymPathTerm(this)) {
      // look for two consecutive steps that cancel each other (i followed by -i)
      Term end = this;
      do {
        if(!isEmptyOf(end)) {
          Term next = tailOf(end);
          if(!isEmptyOf(next) && headOf(end) == -headOf(next)) {
            return ((Path) appendLists(sliceOf(this, end, emptyList()), appendLists(tailOf(next), emptyList()))).getCanonicalPath();
          }
        }
        if(isEmptyOf(end)) {
          end = this;
        } else {
          end = tailOf(end);
        }
      } while(!equalTermTerm(end, this));
    }
    return this;
  }
  /**
   * Appends i after the last step. The result is not canonicalized, so conc(-h) on a path whose
   * last step is h keeps both steps.
   */
  public Path conc(int i) {
    PathTerm current = this;
    return (Path) appendLists(current,consList(i,emptyList()));
  }
  /**
   * Walks exactly length() steps through getHead and getTail, so elements come out in path order.
   */
  public int[] toIntArray() {
    int[] array = new int[this.length()];
    Path p = this;
    for (int i = 0; i < this.length(); i++) {
      array[i] = p.getHead();
      p = p.getTail(); 
    }
    return array;
  }
  /**
   * Canonicalizes first, then appends each head at the end, keeping order: a path 4,-4,5 becomes
   * the one-step list [5]. An empty path gives the empty list.
   */
  public static PathTerm make(Path path) {
    Term ref = emptyList();
    Path pp = path.getCanonicalPath();
    int size = pp.length();
    for(int i=0; i<size; i++) {
      ref = appendLists(ref,consList(pp.getHead(),emptyList()));
      pp = pp.getTail();
    }
    return (PathTerm) ref;
  }

  public int compare(Path p) {
    Position p1 = Position.makeFromPath(this);
    Position p2 = Position.makeFromPath(p);
    return p1.compare(p2);
  }
  @Override
  public int length() {
    // Counts cons cells recursively; a tail that is not a PathTerm counts as one more element, so
    // a cons with such a tail has length 2. Example: [5,7] gives 1 + (1 + 0) = 2.
    if(this instanceof ConsPathTerm) {
      Term tl = this.getTailPathTerm();
      if(tl instanceof PathTerm) {
        return 1 + ((PathTerm) tl).length();
      }
      return 2;
    }
    return 0;
  }
  public static Term  fromArray(int[] array) {
    Term  res = EmptyPathTerm.make();
    // Consing from the last index down keeps array order: {3,4} becomes Cons(3, Cons(4, Empty)).
    for (int i = array.length; i > 0;) {
      res = ConsPathTerm.make(array[--i],res);
    }
    return res;
  }
  @Override
  public Term  reverse() {
    if(this instanceof ConsPathTerm) {
      // Prepending each head onto res reverses the order; the walk stops at the first cell that is
      // not a ConsPathTerm.
      Term  res = EmptyPathTerm.make();
      for(Term  cur = this; cur instanceof ConsPathTerm; cur = cur.getTailPathTerm()) {
        res = ConsPathTerm.make(cur.getHeadPathTerm(),res);
      }
      return res;
    }
    return this;
  }
  public Term  append(int element) {
    // Rebuilds every cons cell down to the end; on the empty list the result is the one-element
    // list [element].
    if(this instanceof ConsPathTerm) {
      Term  tl = this.getTailPathTerm();
      if(tl instanceof PathTerm) {
        return ConsPathTerm.make(this.getHeadPathTerm(), ((PathTerm) tl).append(element));
      }
      return ConsPathTerm.make(this.getHeadPathTerm(), ConsPathTerm.make(element, tl));
    }
    return ConsPathTerm.make(element,this);
  }
  @Override
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("PathTerm(");
    // Prints the elements comma-separated, so [1,2] gives PathTerm(1,2) and the empty list gives
    // PathTerm().
    if(this instanceof ConsPathTerm) {
      Term cur = this;
      while(cur instanceof ConsPathTerm) {
        int elem = cur.getHeadPathTerm();
        cur = cur.getTailPathTerm();
        buffer.append(elem);
        if (cur instanceof ConsPathTerm) { buffer.append(","); }
        else if (!(cur instanceof EmptyPathTerm)) { buffer.append(","); cur.toStringBuilder(buffer); }
      }
    }
    buffer.append(")");
  }
  @Override
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsPathTerm) {
      Term  tail = this.getTailPathTerm();
      // The tail's own toATerm supplies the rest, so [1,2] becomes the ATerm list [1,2]; the empty
      // list stays the empty ATerm list.
      res = atermFactory.makeList(atermFactory.makeInt(this.getHeadPathTerm()),(ATermList) tail.toATerm());
    }
    return res;
  }
  /**
   * Two shapes are accepted after conversion: an application named PathTerm whose
   * arguments are the elements, or a plain ATerm list. Any other term gives null.
   */
  public static Term  fromTerm(ATerm trm, ATermConverter atConv) {
    trm=atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if ("PathTerm".equals(appl.getName()) ) {
        Term res=EmptyPathTerm.make();
        ATerm[] array = appl.getArgumentArray();
        // Reading arguments from last to first and consing keeps their order.
        for (int i=array.length-1; i>=0; i--) {
          int elem=convertATermToInt(array[i], atConv);
          res=ConsPathTerm.make(elem,res);
        }
        return res;
      }
    }
    if (trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      Term res=EmptyPathTerm.make();
      // An IllegalArgumentException while converting an element makes the list form return null;
      // the application form does not catch it.
      try {
        while (!list.isEmpty()) {
          int elem=convertATermToInt(list.getFirst(), atConv);
          res=ConsPathTerm.make(elem,res);
          list=list.getNext();
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      // Elements were consed in reverse while walking, so reversing restores the ATerm list's
      // order.
      return res.reverse();
    }
    return null;
  }

  public boolean containsAll(Collection c) {
    // An empty c gives true.
    for(Iterator it=c.iterator() ; it.hasNext() ; ) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;  
  }
  public boolean contains(Object o) {
    Term cur = this;
    if(o == null) {
      return false;
    }
    if(cur instanceof ConsPathTerm) {
      while(cur instanceof ConsPathTerm) {
        // detach the head value
        if(o.equals(cur.getHeadPathTerm())) {
          return true;
        }
        // update cur to loop on the tail
        cur = cur.getTailPathTerm();
      }
      // treat the last element of the list
      if(!(cur instanceof EmptyPathTerm) && o.equals(cur)) {
        return true;
      }
    }
    return false;
  }
  public boolean isEmpty() {
    return isEmptyPathTerm();
  }
  public Iterator<Integer> iterator() {
    return new Iterator<Integer>() {
      Term list = PathTerm.this;
      public boolean hasNext() {
        // A null list marks that a trailing non-list element has already been returned.
        return list!=null && !list.isEmptyPathTerm(); 
      }
      public Integer next() {
        // Calling next at the end throws NoSuchElementException, as the Iterator contract
        // requires.
        if(list.isEmptyPathTerm()) {
          throw new NoSuchElementException();
        } else if (list.isConsPathTerm()) {
          Integer head = list.getHeadPathTerm();
          list = list.getTailPathTerm();
          return head;
        } else {
          Object res = list;
          list = null;
          return (Integer)res;
        }
      }
      public  void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * Path terms are immutable; getCollection gives a view whose add and clear work.
   */
  public boolean add(Integer o) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public boolean addAll(Collection<? extends Integer> c) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public void clear() {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public boolean removeAll(Collection c) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public int size() {
    return this.length();
  }
  public Object[] toArray() {
    int size =this.length();
    // Sized by length(); a trailing non-list tail fills the last slot.
    Object[] array = new Object[size];
    int i=0;
    if(this instanceof ConsPathTerm) {
      Term cur = this;
      while(cur instanceof ConsPathTerm) {
        // detach the head value
        Integer elem = cur.getHeadPathTerm();
        array[i] = elem;
        // update cur to loop on the tail
        cur = cur.getTailPathTerm();
        i++;
      }
      // treat the last element of the list
      if(!(cur instanceof EmptyPathTerm)) {
        array[i] = cur;
      }
    }
    return array;
  }
  @SuppressWarnings("unchecked")public <T> T[] toArray(T[] array) {
    int size=this.length();
    // Too small an array is replaced by a new one of the same component type; a larger one gets
    // null just after the last element, e.g. five slots for two elements set slot 2 to null and
    // leave slots 3 and 4 as they were.
    if(array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(),size);
    } else if(array.length > size) {
      array[size] = null;
    }
    int i=0;
    if(this instanceof ConsPathTerm) {
      Term cur = this;
      while(cur instanceof ConsPathTerm) {
        // detach the head value
        Integer elem = cur.getHeadPathTerm();
        array[i] = (T)elem;
        // update cur to loop on the tail
        cur = cur.getTailPathTerm();
        i++;
      }
      // treat the last element of the list
      if(!(cur instanceof EmptyPathTerm)) {
        array[i] = (T)cur;
      }
    }    
    return array;
  }
  public Collection<Integer> getCollection() {
    // Each call makes a new wrapper starting at this term; changes through it rebind the wrapper's
    // reference and leave this term as it was.
    return new CollectionPathTerm(this);
  }

  @Override
  public Collection<Integer> getCollectionPathTerm() {
    return new CollectionPathTerm(this);
  }
  /**
   * Identity, not equals: getCanonicalPath relies on end reaching this very object again.
   */
  private static  boolean equalTermTerm(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortTerm(Object t) { return t instanceof Term;  }
  private static  boolean isFunSymPathTerm(Term  t) { return  (( t instanceof ConsPathTerm ||  t instanceof EmptyPathTerm )) ;  }
  private static  Term  emptyList() { return  EmptyPathTerm.make()  ; }
  private static  Term  consList( int e,  Term  l) { return  ConsPathTerm.make(e,l)  ; }
  private static  int headOf( Term  l) { return  l.getHeadPathTerm()  ; }
  private static  Term  tailOf( Term  l) { return  l.getTailPathTerm()  ; }
  private static  boolean isEmptyOf( Term  l) { return  l.isEmptyPathTerm()  ; }
  /**
   * Copies the cells of l1 in front of l2; l2 itself is shared, not copied. Either list being
   * empty returns the other unchanged.
   */
  private static  Term  appendLists( Term  l1,  Term  l2) { if( l1.isEmptyPathTerm()  ) {return l2;}
if( l2.isEmptyPathTerm()  ) {return l1;}
if( l1.getTailPathTerm().isEmptyPathTerm()  ) {return ConsPathTerm.make(l1.getHeadPathTerm(),l2);}
return ConsPathTerm.make(l1.getHeadPathTerm(),appendLists(l1.getTailPathTerm(),l2)); }
  /**
   * Copies the cells from begin up to, but not including, end, then puts tail after them; reaching
   * end relies on end being a suffix of begin by identity. With begin == end the result is tail
   * alone.
   */
  private static  Term  sliceOf( Term  begin,  Term  end,  Term  tail) { {if(  begin  !=  end ) { 
          if(  end  ==  tail ) { if( (  end .isEmptyPathTerm() ) || (  end  ==  emptyList() )) {return begin;}}
          return ConsPathTerm.make(begin.getHeadPathTerm(),sliceOf(begin.getTailPathTerm(),end,tail));
        } }
        return tail; }
  
  
    /**
     * A mutable Collection over a path term: it holds a current list that add and clear replace,
     * while queries delegate to that term.
     */
    private static class CollectionPathTerm implements Collection<Integer> {
      
      
      private PathTerm list;
      public PathTerm getTerm() {
        return list;
      }
      
      public CollectionPathTerm(PathTerm list) {
        this.list = list;
      }
      public boolean addAll(Collection<? extends Integer> c) {
        boolean modified = false;
        for(Iterator<? extends Integer> it=c.iterator();
            it.hasNext();) {
          // add always returns true, so the result is true exactly when c is non-empty.
          modified = add(it.next()) || modified;
        }
        return modified;  
      }
      public boolean contains(Object o) {
        return getTerm().contains(o);
      }
      public boolean containsAll(Collection<?> c) {
        return getTerm().containsAll(c);
      }
      @Override
      public boolean equals(Object o) {
        return getTerm().equals(o);
      }
      @Override
      public int hashCode() {
        return getTerm().hashCode();
      }
      public Iterator<Integer> iterator() {
        return getTerm().iterator();
      }
      public int size() {
        return getTerm().size();
      }
      public Object[] toArray() {
        return getTerm().toArray();
      }
      public <T> T[] toArray(T[] array) {
        return getTerm().toArray(array);
      }
      public boolean add(Integer o) {
        // Prepends, so adding 1 then 2 to an empty view gives the list [2,1].
        list = ConsPathTerm.make(o.intValue(), list);
        return true;
      }
      public void clear() {
        list = EmptyPathTerm.make();
      }
      public boolean isEmpty() {
        return list.isEmptyPathTerm();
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
