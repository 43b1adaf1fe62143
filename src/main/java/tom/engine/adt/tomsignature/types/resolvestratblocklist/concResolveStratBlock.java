/*
 * Immutable cons list of ResolveStratBlock values that also serves as a read-only
 * java.util.Collection. Its traversals follow the head and tail getters until the tail is no
 * longer a cons cell, and most of them also keep a last tail that is neither cons nor empty.
 * toATerm and fromTerm convert to and from the ATerm library. Every mutating Collection method
 * throws, while getCollection offers a wrapper whose add and clear rebind its own reference.
 */
package tom.engine.adt.tomsignature.types.resolvestratblocklist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomsignature.types.ResolveStratBlock;
import tom.engine.adt.tomsignature.types.ResolveStratBlockList;
import tom.library.utils.ATermConverter;

public abstract class concResolveStratBlock extends ResolveStratBlockList implements Collection<ResolveStratBlock> {

  /**
   * Recurses once per cons cell and returns 0 at a node that is not one, so stack depth grows with
   * length; for example, three cons cells ending in the empty list give 1+1+1+0 = 3.
   */
  public int length() {
      // A tail that is not a concResolveStratBlock counts as one extra element, so a cons with such a tail
      // has length 2.
      if(this instanceof ConsconcResolveStratBlock) {
        ResolveStratBlockList tl = getTailconcResolveStratBlock();
        if (tl instanceof concResolveStratBlock) {
          return 1+((concResolveStratBlock)tl).length();
        } else {
          return 2;
        }
      }

    return 0;
  }

  /**
   * Walks the array from the last index so that each make prepends: for {x, y} it builds make(y,
   * empty) and then make(x, that), which leaves array[0] as the head. An empty array gives the
   * empty list.
   */
  public static ResolveStratBlockList fromArray(ResolveStratBlock[] array) {
    ResolveStratBlockList res = EmptyconcResolveStratBlock.make();
    for(int i = array.length; i>0;) {
      res = ConsconcResolveStratBlock.make(array[--i], res);
    }
    return res;
  }

  /**
   * Pushes each head onto a new list, so [a, b, c] becomes [c, b, a]; a receiver that is not a
   * cons cell is returned unchanged.
   */
  public ResolveStratBlockList reverse() {
      if(this instanceof ConsconcResolveStratBlock) {
        ResolveStratBlockList rev = EmptyconcResolveStratBlock.make();
        ResolveStratBlockList cur = this;
        while(cur instanceof ConsconcResolveStratBlock) {
          rev = ConsconcResolveStratBlock.make(cur.getHeadconcResolveStratBlock(),rev);
          cur = cur.getTailconcResolveStratBlock();
        }
        return rev;
      }

    return this;
  }

  /**
   * Cells are immutable, so every cons cell on the way down is rebuilt and the receiver stays as
   * it was; appending d to [a, b] yields a new [a, b, d].
   */
  public ResolveStratBlockList append(ResolveStratBlock element) {
      if(this instanceof ConsconcResolveStratBlock) {
        ResolveStratBlockList tl = getTailconcResolveStratBlock();
        if (tl instanceof concResolveStratBlock) {
          return ConsconcResolveStratBlock.make(getHeadconcResolveStratBlock(), ((concResolveStratBlock)tl).append(element));
        }
        // A tail that is not a concResolveStratBlock is kept as a last element, and the new element goes
        // between it and this head.
        return ConsconcResolveStratBlock.make(getHeadconcResolveStratBlock(), ConsconcResolveStratBlock.make(element,tl));
      }

      return ConsconcResolveStratBlock.make(element,this);
  }

  /**
   * [a, b] prints as concResolveStratBlock(a,b) and the empty list prints as
   * concResolveStratBlock().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concResolveStratBlock(");
      if(this instanceof ConsconcResolveStratBlock) {
        ResolveStratBlockList cur = this;
        while(cur instanceof ConsconcResolveStratBlock) {
          ResolveStratBlock elem = cur.getHeadconcResolveStratBlock();
          cur = cur.getTailconcResolveStratBlock();
          elem.toStringBuilder(buffer);
          if (cur instanceof ConsconcResolveStratBlock ) { buffer.append(","); }
        }
        // Prints a tail that is not a concResolveStratBlock after a comma so it stays visible.
        if (!(cur instanceof EmptyconcResolveStratBlock)) {
          buffer.append(",");
          cur.toStringBuilder(buffer);
        }
      }
    buffer.append(")");
  }

  /**
   * The tail is converted first by recursion and the head is prepended to it, so the whole list
   * becomes one ATerm list; a receiver that is not a cons cell gives the empty ATerm list.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
      if(this instanceof ConsconcResolveStratBlock) {
        ResolveStratBlockList tail = getTailconcResolveStratBlock();
          // The cast assumes the tail also converts to an ATermList, which holds for concResolveStratBlock
          // tails.
          res = atermFactory.makeList(getHeadconcResolveStratBlock().toATerm(), (ATermList) tail.toATerm());
      }

    return res;
  }

  /**
   * After the converter runs, an application named concResolveStratBlock is read from its
   * arguments back to front, and a plain ATerm list is read front to back; any other term returns
   * null.
   */
  public static ResolveStratBlockList fromTerm(ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if("concResolveStratBlock".equals(appl.getName())) {
        ResolveStratBlockList res = EmptyconcResolveStratBlock.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0;i--) {
          ResolveStratBlock elem = ResolveStratBlock.fromTerm(array[i],atConv);
          res = ConsconcResolveStratBlock.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList){
      ATermList list = (ATermList) trm;
      ResolveStratBlockList res = EmptyconcResolveStratBlock.make();
      // An IllegalArgumentException from reading an element turns the whole result into null here,
      // while the application branch above lets it propagate.
      try {
      while(!list.isEmpty()) {
        ResolveStratBlock elem = ResolveStratBlock.fromTerm(list.getFirst(),atConv);
        res = ConsconcResolveStratBlock.make(elem,res);
        list = list.getNext();
      }
      } catch (IllegalArgumentException e) {
        return null;
      }
      // Prepending in reading order built the list backwards, so one reverse restores the input
      // order.
      return res.reverse();
    }
    return null;
  }

  /**
   * Stops at the first element not found; an empty collection gives true.
   */
  public boolean containsAll(Collection c) {
    Iterator it = c.iterator();
    while (it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    ResolveStratBlockList cur = this;
    // Null is rejected early because o.equals is called on the argument below; after the heads, a
    // last tail that is neither cons nor empty is compared too.
    if (o == null) { return false; }
      if(cur instanceof ConsconcResolveStratBlock) {
        while(cur instanceof ConsconcResolveStratBlock) {
          if(o.equals(cur.getHeadconcResolveStratBlock())) {
            return true;
          }
          cur = cur.getTailconcResolveStratBlock();
        }
        if (!(cur instanceof EmptyconcResolveStratBlock) && o.equals(cur)) {
          return true;
        }
      }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcResolveStratBlock();
  }

  /**
   * The iterator holds the remaining list and moves to the tail on each next. A last tail that is
   * neither cons nor empty is returned as the final element, after which list is null and hasNext
   * gives false.
   */
  public Iterator<ResolveStratBlock> iterator() {
    return new Iterator<ResolveStratBlock>() {
      ResolveStratBlockList list = concResolveStratBlock.this;
      public boolean hasNext() {
        return (list != null) && (!list.isEmptyconcResolveStratBlock());
      }
      public ResolveStratBlock next() {
        if (list.isEmptyconcResolveStratBlock()) {
          throw new NoSuchElementException();
        } else if (list.isConsconcResolveStratBlock()) {
          ResolveStratBlock head = list.getHeadconcResolveStratBlock();
          list = list.getTailconcResolveStratBlock();
          return head;
        } else {
          Object res = list;
          list = null;
          return (ResolveStratBlock) res;
        }
      }
      public void remove() {
        throw new java.lang.UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * Mutators throw because the list is immutable; getCollection gives a view that accepts add and
   * clear.
   */
  public boolean add(ResolveStratBlock o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean addAll(Collection<? extends ResolveStratBlock> c) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean remove(Object o) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public void clear() {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean removeAll(Collection c) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public boolean retainAll(Collection c) {
    throw new java.lang.UnsupportedOperationException("This object "+ getClass().getName() +" is not mutable");
  }
  public int size() {
    return length();
  }
  /**
   * The array length comes from length(), which leaves the last slot for a final tail that is
   * neither cons nor empty.
   */
  public Object[] toArray() {
    int size = length(), i = 0;
    Object[] array = new Object[size];
      if(this instanceof ConsconcResolveStratBlock) {
        ResolveStratBlockList cur = this;
        while(cur instanceof ConsconcResolveStratBlock) {
          ResolveStratBlock elem = cur.getHeadconcResolveStratBlock();
          array[i] = elem;
          cur = cur.getTailconcResolveStratBlock();
          i++;
        }
        if (!(cur instanceof EmptyconcResolveStratBlock)) { array[i] = cur; }
      }

    return array;
  }
  /**
   * Follows the Collection contract: a too-small array is replaced by one of the same component
   * type, and a larger one gets null right after the elements; for example, two elements in an
   * array of length 4 set index 2 to null and leave index 3 alone.
   */
  public <T> T[] toArray(T[] array) {
    int size = length(), i = 0;
    if(array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
      if(this instanceof ConsconcResolveStratBlock) {
        ResolveStratBlockList cur = this;
        while(cur instanceof ConsconcResolveStratBlock) {
          ResolveStratBlock elem = cur.getHeadconcResolveStratBlock();
          array[i] = (T)elem;
          cur = cur.getTailconcResolveStratBlock();
          i++;
        }
        if (!(cur instanceof EmptyconcResolveStratBlock)) { array[i] = (T)cur; }
      }

    return array;
  }
  /**
   * Each call wraps this list in a new view, so changes made through one view never reach this
   * list or another view.
   */
  public Collection<ResolveStratBlock> getCollection() {
    return new CollectionconcResolveStratBlock(this);
  }
  public Collection<ResolveStratBlock> getCollectionconcResolveStratBlock() {
    return new CollectionconcResolveStratBlock(this);
  }

  /**
   * Mutable view over an immutable list: add and clear replace the held reference, and the
   * queries, equals and hashCode delegate to whichever list is held at that moment.
   */
  private static class CollectionconcResolveStratBlock implements Collection<ResolveStratBlock> {
    private concResolveStratBlock list;
    public concResolveStratBlock getResolveStratBlockList() { return list; }

    public CollectionconcResolveStratBlock(concResolveStratBlock list) {
      this.list = list;
    }

    /**
     * Goes through add, so the elements land at the front in reverse order: adding [a, b] to an
     * empty view gives concResolveStratBlock(b,a). Returns true when c has any element.
     */
    public boolean addAll(Collection<? extends ResolveStratBlock> c) {
      boolean modified = false;
      Iterator<? extends ResolveStratBlock> it = c.iterator();
      while (it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getResolveStratBlockList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getResolveStratBlockList().containsAll(c);
    }

    public boolean equals(Object o) {
      return getResolveStratBlockList().equals(o);
    }

    public int hashCode() {
      return getResolveStratBlockList().hashCode();
    }

    public java.util.Iterator<ResolveStratBlock> iterator() {
      return getResolveStratBlockList().iterator();
    }

    public int size() {
      return getResolveStratBlockList().size();
    }

    public Object[] toArray() {
      return getResolveStratBlockList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getResolveStratBlockList().toArray(array);
    }

    /**
     * Prepends with a single new cons cell and always reports a change.
     */
    public boolean add(ResolveStratBlock o) {
      list = ConsconcResolveStratBlock.make(o, list);
      return true;
    }

    public void clear() {
      list = EmptyconcResolveStratBlock.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcResolveStratBlock();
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
