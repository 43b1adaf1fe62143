/*
 * Gives a SlotField cons list the list operations (length, reverse, append), printing, ATerm
 * conversion in both directions, and the read side of java.util.Collection. Every walk follows
 * getHeadconcSlotField and getTailconcSlotField through ConsconcSlotField cells and uses
 * instanceof checks to tell the empty end from a trailing element. Parsing runs the converter
 * first, then reads either the concSlotField(...) application or an ATermList. The mutators of
 * Collection throw. getCollection instead returns a private wrapper that holds its own list field,
 * and its add and clear rebind only that field.
 */
package tom.gom.adt.objects.types.slotfieldlist;

import aterm.ATerm;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

import tom.gom.adt.objects.types.SlotField;
import tom.gom.adt.objects.types.SlotFieldList;
import tom.library.utils.ATermConverter;

/**
 * Cons/Empty list of SlotField. A tail that is not a concSlotField is treated as one final element,
 * and the methods below handle that case.
 */
public abstract class concSlotField extends SlotFieldList implements Collection<SlotField> {

  /*
   * Generic methods
   */
	public  int length() {
		// Recursive, one call per cons cell, so a long list gives a deep stack; example:
		// Cons(a,Cons(b,Empty)) gives 1+(1+0) = 2.
		SlotFieldList tmp = this;
		int len = 0;
		// Any receiver that is not a cons cell counts as length 0.
		if(tmp instanceof ConsconcSlotField) {
			len++;
			tmp = tmp.getTailconcSlotField();
			// A tail that is not itself a list is counted as one more element.
			return (tmp instanceof concSlotField)?len+((concSlotField)tmp).length():len+1;
		}
		return 0;
	}

  /**
   * Builds from the last element backwards, so the list keeps the array order; example [a,b] gives
   * Cons(b,Empty), then Cons(a,Cons(b,Empty)).
   */
  public static SlotFieldList fromArray(SlotField[] array) {
    SlotFieldList res = tom.gom.adt.objects.types.slotfieldlist.EmptyconcSlotField.make();
    // The index is pre-decremented in the make call below, so the loop header has no update part
    // and an empty array returns the empty list.
    for(int i = array.length; i>0;) {
      res = tom.gom.adt.objects.types.slotfieldlist.ConsconcSlotField.make(array[--i],res);
    }
    return res;
  }
  
	/**
	 * Iterative, so reversing takes no stack depth; example: Cons(a,Cons(b,Empty)) pushes a and
	 * then b onto acc, giving Cons(b,Cons(a,Empty)).
	 */
	public  SlotFieldList reverse() {
		SlotFieldList tmp = this;
    SlotFieldList acc = tom.gom.adt.objects.types.slotfieldlist.EmptyconcSlotField.make();
    if(tmp instanceof ConsconcSlotField) {
			acc = tom.gom.adt.objects.types.slotfieldlist.ConsconcSlotField.make(tmp.getHeadconcSlotField(), acc);
			// The walk goes on only while the next tail is another cons cell.
			while(tmp.getTailconcSlotField() instanceof ConsconcSlotField) {
				tmp = tmp.getTailconcSlotField();
				acc = tom.gom.adt.objects.types.slotfieldlist.ConsconcSlotField.make(tmp.getHeadconcSlotField(), acc);
			}
		} else {
      // A receiver that is not a cons cell is returned as it is.
      return this;
    }
		return acc;
	}

  /**
   * Copies each cons cell on the way down and puts elem at the end; example:
   * Cons(a,Empty).append(b) becomes Cons(a, Empty.append(b)), which is Cons(a,Cons(b,Empty)).
   */
  public  SlotFieldList append(SlotField elem) {
		SlotFieldList tmp = this;

		if(tmp instanceof ConsconcSlotField) {
			tmp = tmp.getTailconcSlotField();
			// For a tail that is not a list, elem is placed in a new cell in front of that tail.
			return (tmp instanceof concSlotField)
        ?(SlotFieldList)tom.gom.adt.objects.types.slotfieldlist.ConsconcSlotField.make(this.getHeadconcSlotField(),((concSlotField)tmp).append(elem))
        :(SlotFieldList)tom.gom.adt.objects.types.slotfieldlist.ConsconcSlotField.make(this.getHeadconcSlotField(),tom.gom.adt.objects.types.slotfieldlist.ConsconcSlotField.make(elem,tmp));
		} else {
			// On the empty list, the result is a single cell holding elem.
			return tom.gom.adt.objects.types.slotfieldlist.ConsconcSlotField.make(elem,this);
    }
	}


	/*
	 * Gom methods
	 */

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    // Prints as concSlotField(a,b), or concSlotField() when empty.
    buffer.append("concSlotField" + "(");
		SlotFieldList cur = this;
		if(cur instanceof ConsconcSlotField) {
			// Prints each head and adds a comma only when another cons cell follows, so no comma
			// trails.
			for(;cur instanceof ConsconcSlotField;) {
				SlotField elem = (SlotField)cur.getHeadconcSlotField();
				cur = cur.getTailconcSlotField();
				elem.toStringBuilder(buffer);
				if(cur instanceof ConsconcSlotField)
					buffer.append(",");
			}
			// A final tail that is not the empty list is printed as one more element after a
			// comma.
			if(!(cur instanceof EmptyconcSlotField)) {
				buffer.append(",");
				cur.toStringBuilder(buffer);
			}
    }
    buffer.append(")");
  }


  /**
   * Recursive: prepends the head's ATerm to the ATermList built from the tail, so
   * Cons(a,Cons(b,Empty)) becomes [ta,tb].
   */
  public ATerm toATerm() {
    // ATermList: [e1,...,en] => ATermList([t1,...,tn,t_rest])
    // ATermList: []          => ATermList([])

    aterm.ATerm res = atermFactory.makeList();

    if(this instanceof ConsconcSlotField) {
      SlotFieldList tail = this.getTailconcSlotField();
      // The cast needs the tail's toATerm to yield an ATermList; otherwise it throws
      // ClassCastException.
      res = atermFactory.makeList(getHeadconcSlotField().toATerm(), (ATermList) tail.toATerm());
    }

    return res;
  }

  /**
   * Accepts both the concSlotField(e1,...,en) application form and a plain ATermList. Anything else
   * gives null.
   */
  public static SlotFieldList fromTerm(aterm.ATerm trm, ATermConverter atConv) {

    // The converter runs once, before any shape is checked; both branches below see only the
    // converted term.
    trm = atConv.convert(trm);

    // ATermAppl: concSlotField(e1,...,en)
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;

      // An application with another name falls through to the ATermList test, and from there to
      // null.
      if ("concSlotField".equals(appl.getName())) {
        SlotFieldList res = EmptyconcSlotField.make();
        aterm.ATerm[] array = appl.getArgumentArray();

        // Walking the arguments from last to first while consing keeps their order in the result.
        for (int i = array.length-1; i>=0; i--) {
          // This branch does not catch element failures, so an IllegalArgumentException from
          // SlotField.fromTerm propagates to the caller.
          SlotField elem = SlotField.fromTerm(array[i],atConv);
          res = tom.gom.adt.objects.types.slotfieldlist.ConsconcSlotField.make(elem, res);
        }

        return res;
      }
    }

    // ATermList: [e1,...,en] => ATermList([t1,...,tn,t_rest])
    // ATermList: []          => ATermList([])
    if (trm instanceof aterm.ATermList) {
      aterm.ATermList list = (aterm.ATermList) trm;

      SlotFieldList res = tom.gom.adt.objects.types.slotfieldlist.EmptyconcSlotField.make();

      try {
        while(!list.isEmpty()) {
          SlotField elem = SlotField.fromTerm(list.getFirst(),atConv);
          // Consing while reading front to back builds the list reversed; the reverse() on return
          // restores the order.
          res = tom.gom.adt.objects.types.slotfieldlist.ConsconcSlotField.make(elem, res);
          list = list.getNext();
        }
      }catch(IllegalArgumentException e) {
        // If any element fails to convert, the whole list is rejected as null rather than returned
        // in part.
        return null;
      }

      return res.reverse();
    }

    return null;
  }

  /*
   * Collection methods
   */

  public boolean containsAll(Collection c) {
    // Stops at the first element that is not found; an empty collection gives true.
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object o) {
    SlotFieldList cur = this;

    // A null is never reported as contained, even though equals would not be reached anyway.
    if(o == null) {
      return false;
    }

    if(cur instanceof ConsconcSlotField) {
      for( ; cur instanceof ConsconcSlotField ; cur = cur.getTailconcSlotField()) {
        // Calls o.equals on each head, so o's equality decides the match.
        if(o.equals(cur.getHeadconcSlotField())) {
          return true;
        }
      }
      // A trailing element that is not a list is compared like any other element.
      if((!(cur instanceof EmptyconcSlotField)) && (o.equals(cur))) {
        return true;
      }
    }

    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcSlotField();
  }

  public Iterator<SlotField> iterator() {
    return new java.util.Iterator<SlotField>() {
      // The iterator keeps its own cursor, starting at the receiver, and never changes the list.
      SlotFieldList list = concSlotField.this;

      public boolean hasNext() {
        // A null cursor marks that a trailing non-list element has already been returned.
        return ((list != null) && !(list.isEmptyconcSlotField()));
      }

      public SlotField next() {
        if (list.isEmptyconcSlotField()) {
          throw new java.util.NoSuchElementException();
        } else if (list.isConsconcSlotField()) {
          SlotField head = (SlotField) list.getHeadconcSlotField();
          list = list.getTailconcSlotField();
          return head;
        } else {
          // this is the last element
          Object res = list;
          // Setting the cursor to null makes hasNext answer false after this last element.
          list = null;
          return (SlotField) res;
        }
      }

      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  public boolean add(SlotField o) {
    throw new UnsupportedOperationException("This object " + this.getClass().getName() + " is not mutable");
  }

  public boolean addAll(Collection<? extends SlotField> c) {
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
    // Delegates to length(), so size costs a full recursive walk.
    return length();
  }

  public Object[] toArray() {
    int size = length();
    // The array is sized by length(), which counts a trailing non-list element, so that element's
    // slot exists at index i.
    Object[] array = new Object[size];
    int i = 0;
    
    if(this instanceof ConsconcSlotField) {
      SlotFieldList cur = this;
      for( ; cur instanceof ConsconcSlotField ; ) {
        SlotField elem = cur.getHeadconcSlotField();
        array[i] = elem;
        cur = cur.getTailconcSlotField();
        i++;
      }
      if(!(cur instanceof EmptyconcSlotField)) {
        array[i] = cur;
      }
    }

    return array;
  }

  @SuppressWarnings("unchecked") 
    public <T> T[] toArray(T[] array) {
    int size = length();
    if(array.length < size) {
      // A too-small array is replaced by a new one with the same component type and exact size.
      array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
    }
    else if(array.length > size) {
      // When the array has spare room, the slot just after the last element is set to null.
      array[size] = null;
    }
    
    int i = 0;
    if(this instanceof ConsconcSlotField) {
      SlotFieldList cur = this;
      for( ; cur instanceof ConsconcSlotField ; ) {
        SlotField elem = cur.getHeadconcSlotField();
        // Unchecked cast; an array whose component type cannot hold a SlotField throws
        // ArrayStoreException on store.
        array[i] = (T) elem;
        cur = cur.getTailconcSlotField();
        i++;
      }
      if(!(cur instanceof EmptyconcSlotField)) {
        array[i] = (T) cur;
      }
    }

    return array;
  }

  public Collection<SlotField> getCollection() {
	// Each call returns a new wrapper, so adds made through one wrapper do not show in another or
	// in this list.
	return new CollectionconcSlotField(this);
  }

  public Collection<SlotField> getCollectionconcSlotField() {
	return new CollectionconcSlotField(this);
  }

  /**
   * Adapter whose reads delegate to the current list field, while add and clear replace that
   * field.
   */
  private static class CollectionconcSlotField implements java.util.Collection<SlotField> { 
    private concSlotField list;
    public concSlotField getSlotFieldList() {
      return list;
    }

    public CollectionconcSlotField(concSlotField list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends SlotField> c) {
      boolean modified = false;
      Iterator<? extends SlotField> it = c.iterator();
      // add is called before the || test, so short-circuiting never skips an element; the result
      // is true when c is not empty.
      while(it.hasNext()) { modified = add(it.next()) || modified; }
      return modified;
    }

    public boolean contains(Object o) {
      return getSlotFieldList().contains(o); 
    }
    public boolean containsAll(Collection<?> c) {
      return getSlotFieldList().containsAll(c); 
    }
    public boolean equals(Object o) {
      return getSlotFieldList().equals(o); 
    }
    public int hashCode() {
      return getSlotFieldList().hashCode(); 
    }
    public java.util.Iterator<SlotField> iterator() { 
      return getSlotFieldList().iterator(); 
    }
    public int size() { 
      return getSlotFieldList().size(); 
    }
    public Object[] toArray() { 
      return getSlotFieldList().toArray(); 
    }
    public <T> T[] toArray(T[] array) {
      return getSlotFieldList().toArray(array); 
    }

    public boolean add(SlotField o) {
      // Prepends, so elements added later come first when iterating.
      list = ConsconcSlotField.make(o, list);
      return true; 
    }
    public void clear() { 
      // Rebinds the field to the empty list; earlier list values are not changed by this call.
      list = EmptyconcSlotField.make(); 
    }
    public boolean isEmpty() { 
      return list.isEmptyconcSlotField(); 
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
