/*
 * An immutable linked list of Rule terms, made of ConsRuleList cells (a head plus a tail) that end
 * in the shared EmptyRuleList. Every operation walks the chain of tails with instanceof checks and
 * builds new cells through ConsRuleList.make instead of changing any cell. Several methods also
 * allow a chain that ends in a term which is neither a cell nor the empty list, and treat that
 * term as one more element. The mutating java.util.Collection methods throw, and getCollection
 * hands out a separate view whose add and clear replace the list it holds.
 */
package tom.gom.adt.rule.types.rulelist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.util.Iterator;

import tom.gom.adt.rule.types.Rule;
import tom.library.utils.ATermConverter;

public  abstract class RuleList extends tom.gom.adt.rule.types.RuleList
    implements java.util.Collection<Rule>{

  /**
   * Gets the length of the list.
   *
   * @return an int corresponding to the length of the list
   */
  public int length() { 
    // This recurses once per cell, so the stack depth grows with the list length. For Cons(r1,
    // Cons(r2, Empty)) it gives 1 + (1 + 0) = 2. A tail that is not a RuleList subclass counts as
    // one element, so the head and that tail together give 2.
    if(this instanceof ConsRuleList) {
      tom.gom.adt.rule.types.RuleList tl = getTailRuleList();
      if(tl instanceof RuleList) {
        return 1 + ((RuleList)tl).length();
      } else {
        return 2; // the tail is a single non-list term
      }
    } else {
      return 0;
    }
  }

  /**
   * Gets a new list from an array
   *
   * @param array is the array
   * @return a new list containing the elements of the array
   */
  public static tom.gom.adt.rule.types.RuleList fromArray(Rule[] array) {
    tom.gom.adt.rule.types.RuleList res = EmptyRuleList.make();
    // The loop fills from the last index backwards so the result keeps the array order. For [r1,
    // r2], i=2 builds Cons(r2, Empty) and i=1 then builds Cons(r1, Cons(r2, Empty)). An empty
    // array returns the EmptyRuleList unchanged.
    for(int i=array.length; i>0;) {
      res = ConsRuleList.make(array[--i],res);
    }
    return res;
  }

  /**
   * Returns the reverse of the list. <strong>This method does not modify the
   * current object.</strong>
   *
   * @return a new list containing the same elements in the reverse order
   */
  public tom.gom.adt.rule.types.RuleList reverse() { 
    if(this instanceof ConsRuleList) {
      // Each head is pushed onto rev, so the first element ends up innermost. For example, Cons(a,
      // Cons(b, Empty)) becomes Cons(b, Cons(a, Empty)).
      tom.gom.adt.rule.types.RuleList rev = EmptyRuleList.make();
      tom.gom.adt.rule.types.RuleList cur = this;
      while(cur instanceof ConsRuleList) {
        rev = ConsRuleList.make(cur.getHeadRuleList(),rev);
        cur = cur.getTailRuleList();
      }
      return rev;
    } else {
      return this;
    }
  }

  /**
   * Append an element to the list. <strong>This method does not modify the
   * current object.</strong>
   *
   * @param element is the element to append to the list
   * @return a new list containing all original elements+the appended element
   */
  public tom.gom.adt.rule.types.RuleList append(Rule element) { 
    if(this instanceof ConsRuleList) {
      tom.gom.adt.rule.types.RuleList tl = getTailRuleList();
      // Every cell on the path is rebuilt, so the original list is never touched. An empty list
      // gives Cons(element, Empty).
      if(tl instanceof RuleList) {
        return ConsRuleList.make(getHeadRuleList(),
              ((RuleList)tl).append(element));
      } else {
        // When the tail is a single term rather than a list, the new element is placed after that
        // term.
        return ConsRuleList.make(getHeadRuleList(),
              ConsRuleList.make(element,tl));
      }
    } else {
      return ConsRuleList.make(element,this);          
    }
  }

  /**
   * Produced a String representation of the list
   *
   * @param buffer is the buffer to append to
   */
  public void toStringBuilder(StringBuilder buffer) {
    // A list of r1 and r2 prints as RuleList(r1,r2), and the empty list prints as RuleList().
    buffer.append("RuleList(");
    if(this instanceof ConsRuleList) {
      tom.gom.adt.rule.types.RuleList cur = this;
      while(cur instanceof ConsRuleList) {
        Rule elem = cur.getHeadRuleList();
        cur = cur.getTailRuleList();
        elem.toStringBuilder(buffer);
        if(cur instanceof ConsRuleList) {
          buffer.append(",");
        } 
      }
      // The loop stops at the first non-cell tail, so any term other than the empty list is
      // printed as a last element.
      if(!(cur instanceof EmptyRuleList)) {
        // cur is not the end of the array --> we have to print it
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public ATerm toATerm() {
    // The empty list maps to an empty ATermList. A cell maps to a list whose first item is the
    // head's ATerm and whose rest is the tail's own conversion.
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsRuleList) {
      tom.gom.adt.rule.types.RuleList tail = getTailRuleList();
      res = atermFactory.makeList(getHeadRuleList().toATerm(),
                                 (ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Two shapes are accepted: an application named RuleList whose arguments are the elements, or a
   * plain ATermList. Any other term gives null.
   */
  public static tom.gom.adt.rule.types.RuleList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("RuleList".equals(appl.getName())) {
        tom.gom.adt.rule.types.RuleList res = EmptyRuleList.make();
        ATerm[] array = appl.getArgumentArray();
        // Reading the arguments from last to first and prepending each one keeps them in their
        // original order.
        for(int i = (array.length-1); i>=0;i--) {
          Rule elem = Rule.fromTerm(array[i],atConv);
          res = ConsRuleList.make(elem,res);
        }
        return res;
      }
    }
    if(trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      try {
        tom.gom.adt.rule.types.RuleList res = EmptyRuleList.make();
        // Prepending while reading front to back builds the list reversed. For [a,b] the loop
        // gives Cons(b, Cons(a, Empty)), and reverse() restores the order.
        while(!list.isEmpty()) {
          Rule elem = Rule.fromTerm(list.getFirst(),atConv);
          res = ConsRuleList.make(elem,res);
          list = list.getNext();
        }
        return res.reverse();
      } catch(java.lang.IllegalArgumentException e) { // incompatible term
      }
    }
    return null;
  }

  /* implements java.util.Collection */
  public boolean containsAll(java.util.Collection c) {
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true; // we did not find any element from c that is not in this
  }

  /**
   * Elements are matched with o.equals, so the check goes by value and not by identity. A null
   * argument always gives false.
   */
  public boolean contains(Object o) {
    tom.gom.adt.rule.types.RuleList cur = this;
    if(o == null) {
      return false;
    }

    if(cur instanceof ConsRuleList) {
      while(cur instanceof ConsRuleList) {
        Rule elem = cur.getHeadRuleList();
        if(o.equals(elem)) {
          return true;
        }
        cur = cur.getTailRuleList();
      }
      // A trailing non-list term is checked as an element too.
      if(!(cur instanceof EmptyRuleList)) {
        if(o.equals(cur)) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return this.isEmptyRuleList();
  }

  public java.util.Iterator<Rule> iterator() {
    return new java.util.Iterator<Rule>() {
      // This cursor moves forward as next() is called; the list itself is never changed.
      tom.gom.adt.rule.types.RuleList list = RuleList.this;

      public boolean hasNext() { 
        return (list != null) && !(list.isEmptyRuleList());
      }

      public Rule next() {
        Object res;
        if(list.isEmptyRuleList()) {
          throw new java.util.NoSuchElementException();
        }

        if(list.isConsRuleList()) {
          Rule head = list.getHeadRuleList();
          list = list.getTailRuleList();
          return head;
        } else {
          // A trailing term that is not a cell is returned as the last element. Setting list to
          // null afterwards makes hasNext() report false.
          res = list;
          list = null;
          return (Rule) res;
        }
      }

      public void remove() { 
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }

  /* The remaining operations are not supported. */
  public boolean add(Rule element) { 
    throw new UnsupportedOperationException("This object " +
        this.getClass().getName() + " is not mutable");
  }

  public boolean addAll(java.util.Collection<? extends Rule> c) { 
    throw new UnsupportedOperationException("This object " +
        this.getClass().getName() + " is not mutable");
  }

  public boolean remove(Object o) { 
    throw new UnsupportedOperationException("This object " +
        this.getClass().getName() + " is not mutable");
  }

  public void clear() { 
    throw new UnsupportedOperationException("This object " +
        this.getClass().getName() + " is not mutable");
  }

  public boolean removeAll(java.util.Collection c) { 
    throw new UnsupportedOperationException("This object " +
        this.getClass().getName() + " is not mutable");
  }

  public boolean retainAll(java.util.Collection c) { 
    throw new UnsupportedOperationException("This object " +
        this.getClass().getName() + " is not mutable");
  }

  /* Array related operations */
  public int size() {
    // This delegates to length(), so it costs a full recursive walk of the list on every call.
    return length();
  }

  public Object[] toArray() {
    int size = length();
    // The array is sized by length(), which already counts a trailing non-list term, so index i
    // after the loop is still in range.
    Object[] array = new Object[size];
    int i=0;
    if(this instanceof ConsRuleList) {
      tom.gom.adt.rule.types.RuleList cur = this;
      while(cur instanceof ConsRuleList) {
        Rule elem = cur.getHeadRuleList();
        array[i]=elem;
        cur = cur.getTailRuleList();
        i++;
      }
      if(!(cur instanceof EmptyRuleList)) {
        // cur is not the end of the array --> we have to store it
        array[i] = cur;
      }
    }
    return array;
  }

  @SuppressWarnings("unchecked")
public <T> T[] toArray(T[] array) {
    int size = length();
    // This follows the Collection.toArray contract. An array that is too small is replaced by a
    // new one with the same runtime component type. In a larger array the slot just past the
    // elements is set to null, so for size 2 and length 5, array[2] becomes null.
    if(array.length < size) {
      array = (T[]) java.lang.reflect.Array.newInstance(
          array.getClass().getComponentType(), size);
    } else {
      if (array.length > size) {
        array[size] = null;
      }
    }
    int i=0;
    if(this instanceof ConsRuleList) {
      tom.gom.adt.rule.types.RuleList cur = this;
      while(cur instanceof ConsRuleList) {
        Rule elem = cur.getHeadRuleList();
        array[i] = (T) elem; // might throw an exception
        cur = cur.getTailRuleList();
        i++;
      }
      if(!(cur instanceof EmptyRuleList)) {
        // cur is not the end of the array --> we have to store it
        array[i] = (T) cur; // might throw an exception
      }
    }
    return array;
  }

  /**
   * The returned view starts from this list, and later changes through the view never affect this
   * list.
   */
  public java.util.Collection<Rule> getCollection() {
    return new CollectionRuleList(this);
  }

  public java.util.Collection<Rule> getCollectionRuleList() {
    return new CollectionRuleList(this);
  }

  /**
   * A mutable wrapper whose list field is replaced by add and clear. Reads always go to the
   * current value through getRuleList.
   */
  private static class CollectionRuleList implements java.util.Collection<Rule> {
    private RuleList list; 

    public RuleList getRuleList() {
      return list;
    }

    public CollectionRuleList(RuleList list) {
      this.list = list;
    }

    public boolean addAll(java.util.Collection<? extends Rule> c) {
      boolean modified = false;
      java.util.Iterator<? extends Rule> it = c.iterator();
      while(it.hasNext()) {
        // Calling add before the || ensures every element is added even after modified becomes
        // true. Since add always returns true, any non-empty collection gives true.
        modified = add(it.next()) || modified;
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getRuleList().contains(o);
    }

    public boolean containsAll(java.util.Collection<?> c) {
      return getRuleList().containsAll(c);
    }

    public boolean equals(Object o) {
      // Equality and hashing go to the wrapped list, so the view compares against o exactly as the
      // list would.
      return getRuleList().equals(o);
    }

    public int hashCode() {
      return getRuleList().hashCode();
    }

    public java.util.Iterator<Rule> iterator() {
      return getRuleList().iterator();
    }

    public int size() {
      return getRuleList().size();
    }

    public Object[] toArray() {
      return getRuleList().toArray();
    }

    public <T> T[] toArray(T[] array) {
      return getRuleList().toArray(array);
    }

    /* specific implementation */
    public boolean add(Rule o) {
      // Elements are prepended, so adding a and then b to L gives Cons(b, Cons(a, L)).
      list = ConsRuleList.make(o,list);
      return true;
    }

    public void clear() {
      // Clearing only points the view at the empty list; the list it held before is left as it
      // was.
      list = EmptyRuleList.make();
    }

    public boolean isEmpty() {
      return list.isEmptyRuleList();
    }

    public boolean remove(Object o) {
      throw new UnsupportedOperationException("Not yet implemented");
    }

    public boolean removeAll(java.util.Collection<?> c) {
      throw new UnsupportedOperationException("Not yet implemented");
    }

    public boolean retainAll(java.util.Collection<?> c) {
      throw new UnsupportedOperationException("Not yet implemented");
    }

  }

}
