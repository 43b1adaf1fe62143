/*
 * Holds the list operations shared by ConsconcExpr and EmptyconcExpr: length, reverse, append,
 * printing, ATerm conversion and a read-only Collection<Expr> view. Most of them walk the cons
 * cells from the head and treat a final tail that is neither cons nor empty as one last element.
 * Collection write methods throw UnsupportedOperationException; getCollection instead returns a
 * wrapper whose own reference add and clear replace. fromArray and fromTerm build lists back to
 * front, starting from EmptyconcExpr.make.
 */
package tom.engine.adt.il.types.exprlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.ExprList;
import tom.library.utils.ATermConverter;

/**
 * The Collection&lt;Expr&gt; interface is more or less implemented.
 * The following methods from the java.lang.Collection are not yet implemented : <br>
 *  <li> removeAll(Collection c)
 *    removes all of this collection's elements that are also contained in the specified collection (optional operation). 
 *  <li> retainAll(Collection c)
 *    retains only the elements in this collection that are contained in the specified collection (optional operation).</li>
 */
@SuppressWarnings("serial")
public abstract class concExpr extends ExprList implements Collection<Expr> {

  /**
   * Recursive, one call per cell; a tail that is not a concExpr counts as two, the head plus that
   * tail.
   */
  public int length() {
    if(this instanceof ConsconcExpr) {
      ExprList tl = this.getTailconcExpr();
      if(tl instanceof concExpr) {
        return 1 + ((concExpr)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }

  /**
   * Walks from the last index down so the result keeps array order: [a,b] gives Cons(a, Cons(b,
   * Empty)), and an empty array gives the empty list.
   */
  public static ExprList fromArray(Expr[] array) {
    ExprList res = (ExprList)EmptyconcExpr.make();
    for(int i = array.length; i>0;) {
      res = ConsconcExpr.make(array[--i], res);
    }
    return res;
  }

  /**
   * Pushes each head onto a new list while walking, so (a,b,c) becomes (c,b,a); an empty list
   * returns itself.
   */
  public  ExprList reverse() {
    if(this instanceof ConsconcExpr) {
      ExprList rev = (ExprList)EmptyconcExpr.make();
      ExprList cur = this;
      while(cur instanceof ConsconcExpr) {
        rev = ConsconcExpr.make(cur.getHeadconcExpr(), rev);
        cur = cur.getTailconcExpr();
      }
      return rev;
    } else {
      return this;
    }
  }

  /**
   * Copies every cell on the way down, with recursion depth equal to the list length; when the
   * tail is not a concExpr, the element is inserted before that tail.
   */
  public ExprList append(Expr element) {
    if(this instanceof ConsconcExpr) {
      ExprList tl = this.getTailconcExpr();
      if(tl instanceof concExpr) {
        return ConsconcExpr.make(
            this.getHeadconcExpr(),
            ((concExpr)tl).append(element));
      } else {
        return ConsconcExpr.make(
            this.getHeadconcExpr(),
            ConsconcExpr.make(
              element,
              (ExprList)tl));
      }
    } else {
      return ConsconcExpr.make(element, this);
    }
  }


    @Override
    public void toStringBuilder(java.lang.StringBuilder buffer) {
      buffer.append("concExpr(");
      // Prints concExpr(e1,e2,...); a trailing tail that is not empty is printed after a comma as
      // the last item.
      if(this instanceof ConsconcExpr) {
        ExprList cur = this;
        while(cur instanceof ConsconcExpr) {
          Expr elem = cur.getHeadconcExpr();
          cur = cur.getTailconcExpr();
          elem.toStringBuilder(buffer);
          if(cur instanceof ConsconcExpr) {
            buffer.append(",");
          }
        }
        if(!(cur instanceof EmptyconcExpr)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
      buffer.append(")");
    }


  /**
   * ATermList representation of the list.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();

    if(this instanceof ConsconcExpr) {
      ExprList tail = this.getTailconcExpr();
      // The tail's ATerm is cast to ATermList, which holds when the tail is itself a concExpr
      // producing the list form.
      res = atermFactory.makeList(this.getHeadconcExpr().toATerm(),
          (ATermList)tail.toATerm());
    }

    return res;
  }
  
  /**
   * Accepts two forms, an application named concExpr whose arguments are the elements and a plain
   * ATermList; any other term yields null.
   */
  public static ExprList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      /*
       * ATermAppl representation:
       * concExpr(t1,...,tn)
       */
      ATermAppl appl = (ATermAppl) trm;

      if("concExpr".equals(appl.getName())) {
        ExprList res = (ExprList)EmptyconcExpr.make();

        ATerm[] array = appl.getArgumentArray();
        // Reading the arguments from last to first lets prepending keep their order.
        for(int i=array.length-1 ; i>=0 ; i--) {
          Expr elem = Expr.fromTerm(array[i], atConv);
          res = ConsconcExpr.make(elem, res);
        }
        return res;
      }
    }

    if(trm instanceof ATermList) {
      /*
       * ATermList representation:
       * [t1,...,tn]
       */
      ATermList list = (ATermList)trm;
      ExprList res = (ExprList)EmptyconcExpr.make();
      try {
        while(!list.isEmpty()) {
          Expr elem = Expr.fromTerm(list.getFirst(), atConv);
          res = ConsconcExpr.make(elem, res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        // A failure while reading the elements yields null rather than a partial list.
        return null;
      }
      // The elements were prepended while walking forward, so reversing restores the input order.
      return res.reverse();
    } 

    return null;
  }
  
  public boolean containsAll(Collection c) {
    for(Iterator it = c.iterator(); it.hasNext();) {
      if(!contains(it.next())) {
        return false;
      }
    }

    return true;
  }
  
  public boolean contains(Object o) {
    ExprList cur = this;

    // Null is never contained; equals is called on o, so o's own equals decides each match.
    if(o == null) {
      return false;
    }

    if(cur instanceof ConsconcExpr) {
      while(cur instanceof ConsconcExpr) {
        if(o.equals(cur.getHeadconcExpr())) {
          return true;
        }
        cur = cur.getTailconcExpr();
      }
      if(!(cur instanceof EmptyconcExpr)) {
        if(o.equals(cur)) {
          return true;
        }
      }
    }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcExpr();
  }


  public Iterator<Expr> iterator() {
    return  new Iterator<Expr>() {

      // Set to null after a trailing non-list tail has been returned as the last element, which is
      // why hasNext checks for null.
      ExprList list=concExpr.this;
      public boolean hasNext() {
        return (list!=null && !list.isEmptyconcExpr());
      }
      public Expr next() {
        if(list.isEmptyconcExpr()) {throw new NoSuchElementException();}
        Expr res = null;
        if(list.isConsconcExpr()) {
          res = list.getHeadconcExpr();
          list = list.getTailconcExpr();
        } else {
          // A non-cons, non-empty ExprList is handed out through an Object cast and throws
          // ClassCastException if it is not also an Expr.
          res = (Expr)(Object)list;
          list=null;
        }
        return res;
      }
      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  public boolean add(Expr o) {
    throw new UnsupportedOperationException("This object "+getClass().getName()+" is not mutable");
  }


  public boolean addAll(Collection<? extends Expr> c) {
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
    if(this instanceof ConsconcExpr) {
      ExprList cur = this;
      while(cur instanceof ConsconcExpr) {
        Expr elem = cur.getHeadconcExpr();
        array[i] = elem;
        cur = cur.getTailconcExpr();
        ++i;
      }
      if(!(cur instanceof EmptyconcExpr)) {
        array[i] = cur;
      }
    }
    return array;
  }


  @SuppressWarnings("unchecked")
  public <T> T[] toArray(T[] array) {
    int size = length();

    // Follows the Collection.toArray contract: a too-small array is replaced by a new one of the
    // same component type, and a larger one gets null after the last element, e.g. size 2 in an
    // array of 5 sets index 2 to null.
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(),size);
    } else if(array.length > size) {
      array[size] = null;
    }

    int i = 0;
    if(this instanceof ConsconcExpr) {
      ExprList cur = this;
      while(cur instanceof ConsconcExpr) {
        Expr elem = cur.getHeadconcExpr();
        array[i] = (T)elem;
        cur = cur.getTailconcExpr();
        ++i;
      }
      if(!(cur instanceof EmptyconcExpr)) {
        array[i] = (T)cur;
      }
    }

    return array;
  }


  /**
   * Each call returns a new wrapper, and changes made through a wrapper reach neither this list
   * nor other wrappers.
   */
  public Collection<Expr> getCollection() {
    return new CollectionconcExpr(this);
  }

  public Collection<Expr> getCollectionconcExpr() {
    return new CollectionconcExpr(this);
  }

  /**
   * Mutable view over an immutable list: add and clear replace the held reference, and reads go to
   * whatever list is currently held.
   */
  private static class CollectionconcExpr implements Collection<Expr> {
    private concExpr list;

    public concExpr getExprList() {
      return list;
    }
    public CollectionconcExpr(concExpr list) {
      this.list = list;
    }

    // Our methods

    public boolean addAll(Collection<? extends Expr> c) {
      boolean modified = false;

      for(Iterator<? extends Expr> it = c.iterator(); it.hasNext();) {
        // add runs before the ||, so every element is added; adding x and then y to L gives (y, x,
        // then L's elements).
        modified = add(it.next()) || modified;
      }

      return modified;
    }

    public boolean contains(Object o) {
      return getExprList().contains(o);
    }

    public boolean containsAll(Collection<?> c) {
      return getExprList().containsAll(c);
    }

    public boolean equals(Object o) {
      return getExprList().equals(o);
    }

    public int hashCode() {
      return getExprList().hashCode();
    }

    public Iterator<Expr> iterator() {
      return getExprList().iterator();
    }

    public int size() {
      return getExprList().size();
    }

    public Object[] toArray() {
      return getExprList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getExprList().toArray(array);
    }

    // Modification of the list are authorized

    public boolean add(Expr o) {
      // Prepends, so the new element becomes the head.
      list = ConsconcExpr.make(o,list);
      return true;
    }

    public void clear() {
      list = EmptyconcExpr.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcExpr();
    }

    // Operations not yet implemented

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
