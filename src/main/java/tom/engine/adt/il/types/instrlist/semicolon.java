/*
 * Gives the semicolon instruction list, built from Conssemicolon cells ending in Emptysemicolon,
 * its list operations and a java.util.Collection view. Each operation walks the cells with a loop
 * or with recursion and builds any new list through the two make methods, so an existing list is
 * never changed. Conversion to ATerms produces the ATerm list form, and conversion back accepts
 * both the list form and the application form. The mutating Collection methods throw, while
 * Collectionsemicolon offers a wrapper whose list reference can be swapped for a longer or an
 * emptied list.
 */
package tom.engine.adt.il.types.instrlist;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.InstrList;
import tom.library.utils.ATermConverter;

public abstract class semicolon extends InstrList implements Collection<Instr> {
  /**
   * Counts cells recursively: Cons(a, Cons(b, Empty)) gives 1 + 1 + 0 = 2. A tail that is not a
   * semicolon makes the count end with 2.
   */
  public int length() {
    if(this instanceof Conssemicolon) {
      InstrList tl = ((Conssemicolon)this).getTailsemicolon();
      if(tl instanceof semicolon) {
        return 1+((semicolon)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }

  /**
   * Fills from the last element backwards so that the result keeps array order: for [x, y] it
   * builds Cons(y, Empty), then Cons(x, Cons(y, Empty)). An empty array gives the empty list.
   */
  public static InstrList fromArray(Instr[] array) {
    InstrList res = Emptysemicolon.make();
    for(int i = array.length; i>0;) {
      res = Conssemicolon.make(array[--i],res);
    }
    return res;
  }

  /**
   * Pushes each head onto a new list while walking, so [a, b, c] becomes [c, b, a]; an empty list
   * is returned as it is.
   */
  public InstrList reverse() {
    if(this instanceof Conssemicolon) {
      InstrList rev = Emptysemicolon.make();
      InstrList cur = this;
      while(cur instanceof Conssemicolon) {
        rev = Conssemicolon.make(cur.getHeadsemicolon(),rev);
        cur = cur.getTailsemicolon();
      }
      return rev;
    } else {
      return this;
    }
  }

  /**
   * Rebuilds every cell on the way down, since cells are shared and cannot be changed, so the cost
   * grows with the list's length.
   */
  public InstrList append(Instr element) {
    if(this instanceof Conssemicolon) {
      InstrList tl = ((Conssemicolon)this).getTailsemicolon();
      if(tl instanceof semicolon) {
        return Conssemicolon.make(((Conssemicolon)this).getHeadsemicolon(),((semicolon)tl).append(element));
      } else {
        return Conssemicolon.make(((Conssemicolon)this).getHeadsemicolon(),Conssemicolon.make(element,tl));
      }
    } else {
      return Conssemicolon.make(element,this);
    }
  }

  /**
   * Writes semicolon(a,b,c), with commas only between elements; an empty list gives semicolon().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("semicolon(");
    if(this instanceof Conssemicolon) {
      InstrList cur = this;
      while(cur instanceof Conssemicolon) {
        Instr elem = cur.getHeadsemicolon();
        cur = cur.getTailsemicolon();
        elem.toStringBuilder(buffer);
        if(cur instanceof Conssemicolon) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof Emptysemicolon)) { // Skip non-minimal instances of ]
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }
  
  /**
   * Recursive: each cell becomes a list node holding the head's term and the tail's term, which
   * must be an ATermList; the empty list maps to the empty ATerm list.
   */
  public ATerm toATerm() {
    ATerm res = atermFactory.makeList();
    if(this instanceof Conssemicolon) {
      InstrList tail = ((Conssemicolon)this).getTailsemicolon();
      res = atermFactory.makeList(((Conssemicolon)this).getHeadsemicolon().toATerm(),(ATermList) tail.toATerm());
    }
    return res;
  }

  /**
   * Two forms are accepted after conversion: an application named semicolon, whose arguments are
   * read from last to first so that order is kept, and an ATerm list, read front to back into a
   * reversed list that is flipped at the end. Any other term gives null.
   */
  public static InstrList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if ("semicolon".equals(appl.getName()))
      {
        InstrList res = Emptysemicolon.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1 ; i>=0;i--) {
          Instr elem = Instr.fromTerm(array[i],atConv);
          res = Conssemicolon.make(elem,res);
        }
        return res;
      }
    }
    if (trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      InstrList res = Emptysemicolon.make();
      // An element that is not an Instr raises IllegalArgumentException, which turns the whole
      // result into null.
      try {
        while(!list.isEmpty()) {
          Instr elem = Instr.fromTerm(list.getFirst(),atConv);
          res = Conssemicolon.make(elem,res);
          list = list.getNext();
        }
      } catch(IllegalArgumentException e) {
        /* this is not a list of Instr; backtrack silently */
        return null;
      }
      return res.reverse();
    }
    return null;
  }

  public boolean containsAll(Collection c) {
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;
  }
  /**
   * Uses o.equals on each head, so the element's own equality decides; null is never contained.
   */
  public boolean contains(Object o) {
    InstrList cur = this;
    if(o == null) return false;
    if(cur instanceof Conssemicolon) {
      while(cur instanceof Conssemicolon) {
        if(o.equals(cur.getHeadsemicolon())) {
          return true;
        } else {
          cur = cur.getTailsemicolon();
        }
      }
      if(!(cur instanceof Emptysemicolon)) { // Skip non-minimal instances of ]
        if(o.equals(cur)) {
          return true;
        }
      }
    }
    return false;
  }
  public boolean isEmpty() {
    return this.isEmptysemicolon();
  }
    
  /**
   * hasNext also checks for null, because next sets list to null after it returns a final tail
   * that is not a cell.
   */
  public Iterator<Instr> iterator() {
    return new Iterator<Instr>() {
      InstrList list = semicolon.this;
      public boolean hasNext() {
        return (list!=null && !list.isEmptysemicolon());
      }
      public Instr next() {
        if(list.isEmptysemicolon()) throw new NoSuchElementException();
        if(list.isConssemicolon()) { 
          Instr head = list.getHeadsemicolon();
          list = list.getTailsemicolon();
          return head;
        } else {
          Object res = list;
          list = null;
          return (Instr)res;
        }
      }
      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  /**
   * Lists are immutable, so this method and the other changing methods below always throw
   * UnsupportedOperationException.
   */
  public boolean add(Instr o) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public boolean addAll(Collection<? extends Instr> c) {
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
    return length();
  }

  public Object[] toArray() {
    int size = length();
    Object[] array = new Object[size];
    int i=0;
    if(this instanceof Conssemicolon) {
      InstrList cur = this;
      while(cur instanceof Conssemicolon) {
        Instr elem = cur.getHeadsemicolon();
        array[i]=elem;
        cur = cur.getTailsemicolon();
        i++;
      }
      if(!(cur instanceof Emptysemicolon)) { // Skip non-minimal instances of ]
        array[i]=cur;
      }
    }
    return array;
  }
  /**
   * Follows the Collection contract: an array that is too small is replaced by a new one of the
   * same component type, sized through reflection, and in a larger one the slot just after the
   * last element is set to null.
   */
  public <T>T[] toArray(T[] array) {
    int size = length();
    if (array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
    int i=0;
    if(this instanceof Conssemicolon) {
      InstrList cur = this;
      while(cur instanceof Conssemicolon) {
        Instr elem = cur.getHeadsemicolon();
        array[i]=(T)elem;
        cur = cur.getTailsemicolon();
        i++;
      }
      if(!(cur instanceof Emptysemicolon)) { // Skip non-minimal instances of ]
        array[i]=(T)cur;
      }
    }
    return array;
  }

  public Collection<Instr> getCollection() {
    return new Collectionsemicolon(this);
  }
  public Collection<Instr>getCollectionsemicolon() {
    return new Collectionsemicolon(this);
  }

  /**
   * A mutable wrapper: it holds a list reference and changes which list it points to rather than
   * changing any cell.
   */
  private static class Collectionsemicolon implements Collection<Instr> {

    private semicolon list;

    public semicolon getInstrList() {
      return list;
    }
    
    public Collectionsemicolon(semicolon list) {
      this.list = list;
    }
    public boolean addAll(Collection<? extends Instr> c) {
      boolean modified = false;
      Iterator<? extends Instr> it = c.iterator();
      while(it.hasNext()) {
        modified = add(it.next()) || modified;
      }
      return modified;
    }
    public boolean contains(Object o) {
      return getInstrList().contains(o);
    }
    public boolean containsAll(Collection<?> c) {
      return getInstrList().containsAll(c);
    }
    /**
     * Compares the wrapped list with o itself, not with o's own wrapped list.
     */
    public @Override
    boolean equals(Object o) {
      return getInstrList().equals(o);
    }
    public @Override
    int hashCode() {
      return getInstrList().hashCode();
    }

    public Iterator<Instr> iterator() {
      return getInstrList().iterator();
    }
    public int size() {
      return getInstrList().size();
    }
    public Object[] toArray() {
      return getInstrList().toArray();
    }
    public <T>T[] toArray(T[] array) {
      return getInstrList().<T>toArray(array);
    }
    
    /**
     * Prepends, so adding x and then y gives Cons(y, Cons(x, Empty)), and addAll stores the
     * elements in reverse of their iteration order.
     */
    public boolean add(Instr o) {
      list = Conssemicolon.make(o,list);
      return true;
    }

    public void clear() {
      list = Emptysemicolon.make();
    }
    public boolean isEmpty() {
      return list.isEmptysemicolon();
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
