/*
 * Holds an immutable chain of TypeConstraint values built from Cons cells that normally ends in an
 * Empty cell, and exposes it as a read-only java.util.Collection, as ATerm data and as text. Most
 * methods walk head and tail while the current node is a ConsconcTypeConstraint, then treat a
 * final tail that is not Empty as one more element. Collection methods that would change the list
 * throw. getCollection returns a wrapper whose add and clear point its own field at a new list.
 */
package tom.engine.adt.typeconstraints.types.typeconstraintlist;

import java.util.Collection;
import java.util.Iterator;

import tom.engine.adt.typeconstraints.types.TypeConstraint;
import tom.engine.adt.typeconstraints.types.TypeConstraintList;

public abstract class concTypeConstraint extends TypeConstraintList implements java.util.Collection<TypeConstraint> {

  /**
   * Counts Cons cells by recursion on the tail, so stack depth grows with the length. For Cons(a,
   * Cons(b, Empty)) this gives 1 + (1 + 0) = 2. A tail that is not a concTypeConstraint adds a
   * fixed 2.
   */
  public int length() {
    if(this instanceof ConsconcTypeConstraint) {
      TypeConstraintList tl = ((ConsconcTypeConstraint)this).getTailconcTypeConstraint();
      if(tl instanceof concTypeConstraint) {
        return 1 + ((concTypeConstraint)tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public static TypeConstraintList fromArray(TypeConstraint[] array) {
    TypeConstraintList res = EmptyconcTypeConstraint.make();
    // Walks from the last index down and prepends each element, so array[0] ends up at the head.
    // For [a, b] this builds Cons(b, Empty) and then Cons(a, Cons(b, Empty)). An empty array
    // yields Empty.
    for(int i = array.length; i>0;) {
      res = ConsconcTypeConstraint.make(array[--i], res);
    }
    return res;
  }

  public TypeConstraintList reverse() {
    TypeConstraintList cur = this;
    if(cur instanceof ConsconcTypeConstraint) {
      TypeConstraintList rev = EmptyconcTypeConstraint.make();
      for(;cur instanceof ConsconcTypeConstraint;cur=cur.getTailconcTypeConstraint()) {
        rev = ConsconcTypeConstraint.make(cur.getHeadconcTypeConstraint(),rev);
      }
      return rev;
    }
    return this;
  }

  public TypeConstraintList append(TypeConstraint element) {
    if(this instanceof ConsconcTypeConstraint) {
      TypeConstraintList tl = ((ConsconcTypeConstraint)this).getTailconcTypeConstraint();
      // Rebuilds every Cons cell on the way down, because cells are never modified. Recursion
      // depth equals the length.
      if(tl instanceof concTypeConstraint) {
        return ConsconcTypeConstraint.make(
          ((ConsconcTypeConstraint)this).getHeadconcTypeConstraint(),((concTypeConstraint)tl).append(element));
      } else {
        // When the tail is not a list node, the element is placed just before that tail rather
        // than after it.
        return ConsconcTypeConstraint.make(((ConsconcTypeConstraint)this).getHeadconcTypeConstraint(),
                                         ConsconcTypeConstraint.make(element,tl));
      }
    } else { // this is empty (or variable)
      return (TypeConstraintList) ConsconcTypeConstraint.make(element,this);
    }
  }


  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concTypeConstraint(");
    if(this instanceof ConsconcTypeConstraint) {
      TypeConstraintList cur = this;
      // The comma is written only when another Cons follows, so Cons(a, Cons(b, Empty)) renders as
      // concTypeConstraint(a,b).
      while(cur instanceof ConsconcTypeConstraint) {
        TypeConstraint elem = cur.getHeadconcTypeConstraint();
        cur = cur.getTailconcTypeConstraint();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsconcTypeConstraint) {
          buffer.append(",");
        }
      } 
      // A final tail that is not Empty is printed as one more item after a comma.
      if(!(cur instanceof EmptyconcTypeConstraint)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }

    buffer.append(")");
  }

  public aterm.ATerm toATerm() {
    aterm.ATerm res = atermFactory.makeList();
    if(this instanceof ConsconcTypeConstraint) {
      TypeConstraintList tail = ((ConsconcTypeConstraint)this).getTailconcTypeConstraint();
      res = (aterm.ATerm) atermFactory.makeList(((ConsconcTypeConstraint)this).getHeadconcTypeConstraint().toATerm(),(aterm.ATermList)tail.toATerm());
    } 
    return res;
  }

  public static TypeConstraintList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs first, so both shapes below are tested on its output.
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if("concTypeConstraint".equals(appl.getName())) {
        TypeConstraintList res = EmptyconcTypeConstraint.make();
        aterm.ATerm[] array = appl.getArgumentArray();
        // Arguments are read from last to first so that prepending keeps their original order.
        for(int i=array.length-1; i>=0;i--) {
          TypeConstraint elem = TypeConstraint.fromTerm(array[i], atConv);
          res = ConsconcTypeConstraint.make(elem, res);
        }
        return res;
      }
    }

    if(trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;
      TypeConstraintList res = EmptyconcTypeConstraint.make();
      try {
        while(!list.isEmpty()) { 
          TypeConstraint elem = TypeConstraint.fromTerm(list.getFirst(), atConv);
          res = ConsconcTypeConstraint.make(elem, res);
          list = list.getNext();
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }

    return null;
  }

  public boolean containsAll(Collection c) {
    // Returns true for an empty collection. Otherwise it stops at the first element that contains
    // rejects.
    for(Iterator it = c.iterator();it.hasNext();) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    TypeConstraintList cur = this;
    // A null argument is never found, so null elements of the argument fail containsAll.
    if (o == null) {
      return false;
    }
    if(cur instanceof ConsconcTypeConstraint) {
      for(;cur instanceof ConsconcTypeConstraint;cur=cur.getTailconcTypeConstraint()) {
        if(o.equals(cur.getHeadconcTypeConstraint())) {
          return true;
        }
      }

      if(!(cur instanceof EmptyconcTypeConstraint)) {
        // A final tail that is not Empty is compared as a whole value, which matches how the
        // iterator and toArray treat it.
        if(o.equals(cur)) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return this.isEmptyconcTypeConstraint();
  }

  public java.util.Iterator<TypeConstraint> iterator() {
    return new java.util.Iterator<TypeConstraint>() {
        TypeConstraintList list = concTypeConstraint.this;

        public boolean hasNext() {
          // list becomes null after a final non-Empty tail has been returned, and this check ends
          // the iteration there.
          return list != null && !list.isEmptyconcTypeConstraint();
        }

        public TypeConstraint next() {
          if (list.isEmptyconcTypeConstraint()) {
            throw new java.util.NoSuchElementException();
                  }else if (list.isConsconcTypeConstraint()) {
            TypeConstraint head = list.getHeadconcTypeConstraint();
            list = list.getTailconcTypeConstraint();
            return head;
          } else {
            // A final tail that is not a Cons or an Empty is itself returned as the last element.
            TypeConstraint res = (TypeConstraint) (Object) list;
            list = null;
            return res;
          }
        }

        public void remove() {
          throw new java.lang.UnsupportedOperationException("Not yet implemented");
        }
      };
  } 

  /* Only Collection interface, supposing that concTypeConstraint is not mutable*/
  public boolean add(TypeConstraint o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }
  public boolean addAll(java.util.Collection<? extends TypeConstraint> c) {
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
  public int size() {
    // Counts nodes on every call by walking the list, so it takes linear time.
    return length();
  }
  public Object[] toArray() {
    int size = length();
    // The array is sized by length(). The loop stores heads in order, and a final non-Empty tail
    // goes into slot i.
    Object[] array = new Object[size];
    int i = 0;
    if(this instanceof ConsconcTypeConstraint) {
      TypeConstraintList cur = this;
      while(cur instanceof ConsconcTypeConstraint) {
        TypeConstraint elem = cur.getHeadconcTypeConstraint();
        array[i] = elem;
        cur = cur.getTailconcTypeConstraint();
        i++;
      }
      if(!(cur instanceof EmptyconcTypeConstraint)) {
        array[i] = cur;
      }
    }
    return array;
  }
  public <T> T[] toArray(T[] array) {
    int size = length();
    if(array.length<size) {
      // A new array is made with the caller's component type and the exact size. A component type
      // that cannot hold TypeConstraint causes an ArrayStoreException when elements are stored.
      array=(T[])java.lang.reflect.Array.newInstance(array.getClass().getComponentType(),size); 
    } else if(array.length > size) {
        // A null is written right after the last element when the given array is larger, as
        // java.util.Collection.toArray requires.
        array[size] = null;
    }
    int i = 0;
    if(this instanceof ConsconcTypeConstraint) {
      TypeConstraintList cur = this;
      while(cur instanceof ConsconcTypeConstraint) {
        TypeConstraint elem = cur.getHeadconcTypeConstraint();
        array[i] = (T) elem;
        cur = cur.getTailconcTypeConstraint();
        i++;
      }
      if(!(cur instanceof EmptyconcTypeConstraint)) {
        array[i] = (T) cur;
      }
    }
    return array;
  }

  /* It returns a mutable Collection wrapping THIS.
   * Its add() prepends to its own copy of the list reference, THIS is left unchanged.
   */
  public Collection<TypeConstraint> getCollection() {
    return new CollectionconcTypeConstraint(this);
  }

  /**
   * Returns the same kind of wrapper as getCollection. Each call creates a new wrapper with its
   * own reference to the list.
   */
  public java.util.Collection<TypeConstraint> getCollectionconcTypeConstraint() {
    return new CollectionconcTypeConstraint(this);
  }

  private static class CollectionconcTypeConstraint implements java.util.Collection<TypeConstraint> {
    
    /**
     * add and clear rebind this field. The read methods delegate to whatever list it currently
     * holds.
     */
    private concTypeConstraint list;

    public concTypeConstraint getTypeConstraintList() {
      return this.list;
    }

    public CollectionconcTypeConstraint(concTypeConstraint list) {
      this.list = list;
    }

    public boolean addAll(java.util.Collection<? extends TypeConstraint> c) {
      boolean modified = false;
      for(java.util.Iterator<? extends TypeConstraint> it = c.iterator();it.hasNext();) {
        // add is called before || so that it runs for every element. add always returns true, so
        // the result is true exactly when c is not empty. Each element is prepended, so adding [x,
        // y] to L gives Cons(y, Cons(x, L)).
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getTypeConstraintList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getTypeConstraintList().containsAll(c);
    }

    public boolean equals(Object o) {
      // equals and hashCode are those of the wrapped list, so a wrapper is equal to a list with
      // the same contents.
      return getTypeConstraintList().equals(o);
    }

    public int hashCode() {
      return getTypeConstraintList().hashCode();
    }

    public java.util.Iterator<TypeConstraint> iterator() {
      return getTypeConstraintList().iterator();
    }

    public int size() {
      return getTypeConstraintList().size();
    }

    public Object[] toArray() {
      return getTypeConstraintList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getTypeConstraintList().toArray(array);
    }

    /***** methods that modify the collection *****/
    public boolean add(TypeConstraint o) {
      // Prepends rather than appends, which takes constant time. Lists already handed out keep
      // their old contents.
      this.list = ConsconcTypeConstraint.make(o,this.list);
      return true;
    }

    public void clear() {
      // Points the wrapper at a new Empty list. The previous list and any copies of it are left
      // untouched.
      this.list = EmptyconcTypeConstraint.make();
    }

    public boolean isEmpty() {
      return this.list.isEmptyconcTypeConstraint();
    }

    public boolean remove(Object o) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }

    public boolean removeAll(java.util.Collection<?> c) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }

    public boolean retainAll(java.util.Collection<?> c) {
      throw new java.lang.UnsupportedOperationException("Not yet implemented");
    }

  }

}
