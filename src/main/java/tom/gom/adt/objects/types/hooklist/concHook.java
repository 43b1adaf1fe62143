/*
 * Implements list operations and java.util.Collection for HookList values made of ConsconcHook
 * cells ending in EmptyconcHook. Each traversal walks head and tail until the tail is no longer a
 * cons cell, and a final tail that is neither cons nor empty counts as one more element. Lists are
 * immutable: append, reverse and fromArray build new cells through make, and the Collection
 * mutators throw. getCollection returns a wrapper that holds its own list reference and can
 * prepend to it.
 */
package tom.gom.adt.objects.types.hooklist;

import aterm.ATerm;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

import tom.gom.adt.objects.types.Hook;
import tom.gom.adt.objects.types.HookList;
import tom.library.utils.ATermConverter;

/**
 * Cons/Empty list of Hook. A tail that is not a concHook is treated as one final element,
 * and the methods below handle that case.
 */
public abstract class concHook extends HookList implements Collection<Hook> {

  /*
   * Generic methods
   */
	public  int length() {
		HookList tmp = this;
		int len = 0;
		// Recurses once per cons cell; for example, Cons(a, Cons(b, Empty)) gives 1 + (1 + 0) = 2,
		// while Cons(a, x) with x a non-list tail gives 1 + 1 = 2.
		if(tmp instanceof ConsconcHook) {
			len++;
			tmp = tmp.getTailconcHook();
			return (tmp instanceof concHook)?len+((concHook)tmp).length():len+1;
		}
		// An empty list, or any receiver that is not a cons cell, has length 0.
		return 0;
	}

  public static HookList fromArray(Hook[] array) {
    HookList res = tom.gom.adt.objects.types.hooklist.EmptyconcHook.make();
    // Walks from the last element down so that prepending keeps array order; [h1, h2] gives
    // Cons(h2, Empty) and then Cons(h1, Cons(h2, Empty)).
    for(int i = array.length; i>0;) {
      res = tom.gom.adt.objects.types.hooklist.ConsconcHook.make(array[--i],res);
    }
    return res;
  }
  
	public  HookList reverse() {
		HookList tmp = this;
    HookList acc = tom.gom.adt.objects.types.hooklist.EmptyconcHook.make();
    if(tmp instanceof ConsconcHook) {
			acc = tom.gom.adt.objects.types.hooklist.ConsconcHook.make(tmp.getHeadconcHook(), acc);
			// Each head is pushed onto the accumulator, so Cons(a, Cons(b, Empty)) becomes Cons(b,
			// Cons(a, Empty)); the loop stops at the first tail that is not a cons cell.
			while(tmp.getTailconcHook() instanceof ConsconcHook) {
				tmp = tmp.getTailconcHook();
				acc = tom.gom.adt.objects.types.hooklist.ConsconcHook.make(tmp.getHeadconcHook(), acc);
			}
		} else {
      return this;
    }
		return acc;
	}

  public  HookList append(Hook elem) {
		HookList tmp = this;

		if(tmp instanceof ConsconcHook) {
			tmp = tmp.getTailconcHook();
			// Rebuilds every cons cell on the way down with one recursive call per element; when
			// the tail is not a concHook, elem is placed just before that final tail.
			return (tmp instanceof concHook)
        ?(HookList)tom.gom.adt.objects.types.hooklist.ConsconcHook.make(this.getHeadconcHook(),((concHook)tmp).append(elem))
        :(HookList)tom.gom.adt.objects.types.hooklist.ConsconcHook.make(this.getHeadconcHook(),tom.gom.adt.objects.types.hooklist.ConsconcHook.make(elem,tmp));
		} else {
			// Appending to the empty list gives a one-element list ending in this empty list.
			return tom.gom.adt.objects.types.hooklist.ConsconcHook.make(elem,this);
    }
	}


	/*
	 * Gom methods
	 */

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    // Prints as concHook(a,b), or concHook() when empty.
    buffer.append("concHook" + "(");
		HookList cur = this;
		if(cur instanceof ConsconcHook) {
			for(;cur instanceof ConsconcHook;) {
				Hook elem = (Hook)cur.getHeadconcHook();
				cur = cur.getTailconcHook();
				elem.toStringBuilder(buffer);
				if(cur instanceof ConsconcHook)
					buffer.append(",");
			}
			// A final tail that is not the empty list is printed after a comma as one more
			// element.
			if(!(cur instanceof EmptyconcHook)) {
				buffer.append(",");
				cur.toStringBuilder(buffer);
			}
    }
    buffer.append(")");
  }


  public ATerm toATerm() {
    // ATermList: [e1,...,en] => ATermList([t1,...,tn,t_rest])
    // ATermList: []          => ATermList([])

    aterm.ATerm res = atermFactory.makeList();

    if(this instanceof ConsconcHook) {
      HookList tail = this.getTailconcHook();
      // Recurses through the tail's own toATerm and prepends this head, giving a flat ATermList;
      // the empty list stays the initial empty ATermList.
      res = atermFactory.makeList(getHeadconcHook().toATerm(), (ATermList) tail.toATerm());
    }

    return res;
  }

  /**
   * Accepts both the concHook(e1,...,en) application form and a plain ATermList. Anything else
   * gives null.
   */
  public static HookList fromTerm(aterm.ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);

    // ATermAppl: concHook(e1,...,en)
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;

      // Only the name is checked; arguments are converted from last to first so that prepending
      // keeps their order.
      if ("concHook".equals(appl.getName())) {
        HookList res = EmptyconcHook.make();
        aterm.ATerm[] array = appl.getArgumentArray();

        for (int i = array.length-1; i>=0; i--) {
          Hook elem = Hook.fromTerm(array[i],atConv);
          res = tom.gom.adt.objects.types.hooklist.ConsconcHook.make(elem, res);
        }

        return res;
      }
    }

    // ATermList: [e1,...,en] => ATermList([t1,...,tn,t_rest])
    // ATermList: []          => ATermList([])
    if (trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;

      HookList res = tom.gom.adt.objects.types.hooklist.EmptyconcHook.make();

      // Elements are prepended while reading, which reverses them until the reverse call below; an
      // IllegalArgumentException from any conversion makes the whole result null.
      try {
        while(!list.isEmpty()) {
          Hook elem = Hook.fromTerm(list.getFirst(),atConv);
          res = tom.gom.adt.objects.types.hooklist.ConsconcHook.make(elem, res);
          list = list.getNext();
        }
      }catch(IllegalArgumentException e) {
        return null;
      }

      return res.reverse();
    }

    // Any term that is neither a concHook application nor an ATermList gives null.
    return null;
  }

  /*
   * Collection methods
   */

  public boolean containsAll(Collection c) {
    // Stops at the first element not found; an empty collection gives true.
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    HookList cur = this;

    // A null argument is never found, so equals is never called on null.
    if(o == null) {
      return false;
    }

    if(cur instanceof ConsconcHook) {
      for( ; cur instanceof ConsconcHook ; cur = cur.getTailconcHook()) {
        if(o.equals(cur.getHeadconcHook())) {
          return true;
        }
      }
      if((!(cur instanceof EmptyconcHook)) && (o.equals(cur))) {
        return true;
      }
    }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcHook();
  }

  public Iterator<Hook> iterator() {
    return new java.util.Iterator<Hook>() {
      // Starts at the receiver; next sets this to null after handing out a non-list final tail,
      // and hasNext reads that as the end.
      HookList list = concHook.this;

      public boolean hasNext() {
        return ((list != null) && !(list.isEmptyconcHook()));
      }

      public Hook next() {
        if (list.isEmptyconcHook()) {
          throw new java.util.NoSuchElementException();
        } else if (list.isConsconcHook()) {
          Hook head = (Hook) list.getHeadconcHook();
          list = list.getTailconcHook();
          return head;
        } else {
          // this is the last element
          Object res = list;
          list = null;
          return (Hook) res;
        }
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  /**
   * Every mutator of this list type throws, since the list terms are not changed in place.
   */
  public boolean add(Hook o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean addAll(Collection<? extends Hook> c) {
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
    return length();
  }

  public Object[] toArray() {
    // The array is sized from length, which counts a non-list final tail as one slot filled at the
    // end.
    int size = length();
    Object[] array = new Object[size];
    int i = 0;
    
    if(this instanceof ConsconcHook) {
      HookList cur = this;
      for( ; cur instanceof ConsconcHook ; ) {
        Hook elem = cur.getHeadconcHook();
        array[i] = elem;
        cur = cur.getTailconcHook();
        i++;
      }
      if(!(cur instanceof EmptyconcHook)) {
        array[i] = cur;
      }
    }

    return array;
  }

  @SuppressWarnings("unchecked") 
    public <T> T[] toArray(T[] array) {
    int size = length();
    // Follows the Collection contract: an array that is too short is replaced by a new one of the
    // same component type, and a longer one gets null just after the last element.
    if(array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
    }
    else if(array.length > size) {
      array[size] = null;
    }
    
    int i = 0;
    if(this instanceof ConsconcHook) {
      HookList cur = this;
      for( ; cur instanceof ConsconcHook ; ) {
        Hook elem = cur.getHeadconcHook();
        array[i] = (T) elem;
        cur = cur.getTailconcHook();
        i++;
      }
      if(!(cur instanceof EmptyconcHook)) {
        array[i] = (T) cur;
      }
    }

    return array;
  }

  public Collection<Hook> getCollection() {
	return new CollectionconcHook(this);
  }

  public Collection<Hook> getCollectionconcHook() {
	return new CollectionconcHook(this);
  }

  /**
   * Collection view whose reads delegate to the wrapped list, while add and clear replace the
   * wrapper's own list field; the concHook it was made from is left as it was.
   */
  private static class CollectionconcHook implements java.util.Collection<Hook> { 
    private concHook list;
    public concHook getHookList() {
      return list;
    }

    public CollectionconcHook(concHook list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends Hook> c) {
      boolean modified = false;
      Iterator<? extends Hook> it = c.iterator();
      // The add call comes first in the expression so it runs for every element; because add
      // always returns true, any non-empty c gives true.
      while(it.hasNext()) { modified = add(it.next()) || modified; }
      return modified;
    }

    public boolean contains(Object o) {
      return getHookList().contains(o); 
    }
    public boolean containsAll(Collection<?> c) {
      return getHookList().containsAll(c); 
    }
    public boolean equals(Object o) {
      return getHookList().equals(o); 
    }
    public int hashCode() {
      return getHookList().hashCode(); 
    }
    public java.util.Iterator<Hook> iterator() { 
      return getHookList().iterator(); 
    }
    public int size() { 
      return getHookList().size(); 
    }
    public Object[] toArray() { 
      return getHookList().toArray(); 
    }
    public <T> T[] toArray(T[] array) {
      return getHookList().toArray(array); 
    }

    public boolean add(Hook o) {
      // Prepends, so added elements appear at the front in reverse order of addition.
      list = ConsconcHook.make(o, list);
      return true; 
    }
    public void clear() { 
      list = EmptyconcHook.make(); 
    }
    public boolean isEmpty() { 
      return list.isEmptyconcHook(); 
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
