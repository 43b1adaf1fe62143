/*
 * Represents one cell of an immutable concTerm list, a Term head and a TermList tail. Cells are
 * built only through make, which fills the static prototype and lets the shared factory return the
 * stored equal cell. The hash is computed once from head and tail, and equivalent compares head
 * and tail by identity. For visitors, the children are not head and tail but the array produced by
 * toArray, cached on first use, and any child update rebuilds a whole list with fromArray. The
 * class also reads and writes ATerms and supplies a curried enumerator constructor over heads and
 * tails.
 */
package tom.engine.adt.il.types.termlist;

import aterm.ATerm;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.il.types.Term;
import tom.engine.adt.il.types.TermList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

/**
 * Non-empty cell of the immutable, hash-consed concTerm list. Instances come only from make(), so
 * two equal lists are the same object.
 */
public  final class ConsconcTerm extends concTerm implements tom.library.sl.Visitable
{
  private static  String symbolName = "ConsconcTerm";
  private  int hashCode; 
  private ConsconcTerm()
  {
  }

  /**
   * Reused by every make call, so the factory may keep only copies from duplicate.
   */
  private static  ConsconcTerm gomProto = new ConsconcTerm();
   private tom.engine.adt.il.types.Term  _HeadconcTerm;
  private tom.engine.adt.il.types.TermList  _TailconcTerm;


  public static  ConsconcTerm make( tom.engine.adt.il.types.Term  _HeadconcTerm,  tom.engine.adt.il.types.TermList  _TailconcTerm)
  {

    // Head, tail and hash are filled before build, which uses hashCode and equivalent to find a
    // stored equal cell.
    gomProto.initHashCode( _HeadconcTerm,  _TailconcTerm);
    return (ConsconcTerm) factory.build(gomProto);

  }
  private void init( tom.engine.adt.il.types.Term  _HeadconcTerm,  tom.engine.adt.il.types.TermList  _TailconcTerm,  int hashCode)
  {
    this._HeadconcTerm = _HeadconcTerm;
    this._TailconcTerm = _TailconcTerm;
    this.hashCode = hashCode;
  }
  private void initHashCode( tom.engine.adt.il.types.Term  _HeadconcTerm,  tom.engine.adt.il.types.TermList  _TailconcTerm)
  {
    this._HeadconcTerm = _HeadconcTerm;
    this._TailconcTerm = _TailconcTerm;
    this.hashCode = hashFunction();
  }
  public  String symbolName() { return "ConsconcTerm"; }
  private int getArity() { return 2; }

  /**
   * The clone starts with no cached children array; getChildren fills it on first use.
   */
  public SharedObject duplicate() {
    ConsconcTerm clone = new ConsconcTerm();
    clone.init(
     _HeadconcTerm,  _TailconcTerm,  hashCode);
    return clone;
  }

  /**
   * Compares lexicographically: operator name, then head, then tail. For two cells with equal
   * heads, the order is decided by comparing their tails recursively.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.il.IlAbstractType ao = (tom.engine.adt.il.IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcTerm tco = (ConsconcTerm) ao;
                  int _HeadconcTermCmp =  _HeadconcTerm.compareToLPO(tco._HeadconcTerm);
    if(_HeadconcTermCmp!=0) {
      return _HeadconcTermCmp;
    } else {
                    int _TailconcTermCmp =  _TailconcTerm.compareToLPO(tco._TailconcTerm);
    if(_TailconcTermCmp!=0) {
      return _TailconcTermCmp;
    } else {
      throw new RuntimeException("Unable to compare");
    }            }  
}

  public int compareTo(Object o) {
    tom.engine.adt.il.IlAbstractType ao = (tom.engine.adt.il.IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // A hash difference decides at once, so this order groups cells by hash rather than by
    // content.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ?-1:1 ;
    }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcTerm tco = (ConsconcTerm) ao;
                  int _HeadconcTermCmp =  _HeadconcTerm.compareTo(tco._HeadconcTerm);
    if(_HeadconcTermCmp!=0) {
      return _HeadconcTermCmp;
    } else {
                    int _TailconcTermCmp =  _TailconcTerm.compareTo(tco._TailconcTerm);
    if(_TailconcTermCmp!=0) {
      return _TailconcTermCmp;
    } else {
      throw new RuntimeException("Unable to compare");
    }            }  
}

  public final int hashCode() {
    return this.hashCode;
  }
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcTerm) {
      ConsconcTerm peer = (ConsconcTerm) obj;
      // Identity on head and tail, so equivalent cells share the same element and rest-of-list
      // objects.
      return  (_HeadconcTerm==peer._HeadconcTerm) &&  (_TailconcTerm==peer._TailconcTerm);
    }  else {
      return false;
    }
}

  public boolean isConsconcTerm() {
    return true;
  }
    
  public  tom.engine.adt.il.types.Term  getHeadconcTerm() {
    return _HeadconcTerm;
  }
    
  /**
   * Returns a new cell through make with the same tail; the setter for the tail mirrors this.
   */
  public tom.engine.adt.il.types.TermList  setHeadconcTerm(tom.engine.adt.il.types.Term  set_arg) {
    return  make(set_arg, _TailconcTerm);
  }
    
  public tom.engine.adt.il.types.TermList  getTailconcTerm() {
    return  _TailconcTerm;
  }
    
  public tom.engine.adt.il.types.TermList  setTailconcTerm(tom.engine.adt.il.types.TermList  set_arg) {
    return  make(_HeadconcTerm, set_arg);
  }
    
  
  public aterm.ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Reached only when super.toATerm() returns null. With concTerm.toATerm always returning a
    // list, this path is not taken for the shown classes.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(this.symbolName(), getArity(), false),
      new ATerm[] {
        getHeadconcTerm().toATerm(),
        getTailconcTerm().toATerm()
      }
    );
  }

  /**
   * Each tail is parsed by TermList.fromTerm, so a list written as nested cell applications is
   * read with one recursion level per element.
   */
  public static tom.engine.adt.il.types.TermList  fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    
    trm=atConv.convert(trm);
    
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Quoted function symbols are rejected, so a string term "ConsconcTerm" does not parse as a
      // cell.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make( tom.engine.adt.il.types.Term.fromTerm(appl.getArgument(0), atConv) ,  tom.engine.adt.il.types.TermList.fromTerm(appl.getArgument(1), atConv) ); 
      }
    }
    return null;
  }

  // children

  public int getChildCount() {
    // The count is the length of the cached element array, not the arity 2 of the cell.
    return this.getChildren().length;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    return this.getChildren()[index];
  }

  /**
   * Only the chosen element is replaced before fromArray rebuilds the list. An index out of range
   * throws ArrayIndexOutOfBoundsException, and a v that is not a Term throws ClassCastException.
   */
  public tom.library.sl.Visitable setChildAt(
    int index, 
    tom.library.sl.Visitable v) {
         Visitable[] children = this.getChildren();
    Term[] new_children= new Term[children.length];
    for(int i = 0; i < children.length; ++i) {
      new_children[i] = (Term) children[i];
    }
    new_children[index] = (Term) v;
    return fromArray(new_children);
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // The array must have as many entries as the list has elements, so a list cannot grow or
    // shrink through this method.
    if(children.length == this.getChildCount()) {
      Term[] typed_children= new Term[children.length];
      for(int i = 0; i < children.length; ++i) {
        typed_children[i] = (Term) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }


  
  /**
   * Lazily filled element cache, null until the first getChildren call and not used by hashCode or
   * equivalent.
   */
  private  tom.engine.adt.il.types.Term  [] children;
  public tom.library.sl.Visitable[] getChildren() {
    if(children==null) {
      children= toArray(new Term[0]);
    }
    // A copy is returned so callers cannot alter the cache of a shared cell.
    return Arrays.copyOf(children, children.length);
  }
  
  
   protected  int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 221298176;
    c = getArity();
    // The head hash is shifted left by 8 and the tail hash is added as is; a head hash of 1, for
    // example, adds 256 to a before mixing.
    a += this. _HeadconcTerm.hashCode()<<8;
    a += this. _TailconcTerm.hashCode();

    // ------- mix ------
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
  
    public static F<Enumeration<Term>,F<Enumeration<TermList>,Enumeration<TermList>>> funMake() {
    return new F<Enumeration<Term>, F<Enumeration<TermList>, Enumeration<TermList>>>() {
    public F<Enumeration<TermList>, Enumeration<TermList>> apply(final Enumeration<Term> t1) {
        return new F<Enumeration<TermList>, Enumeration<TermList>>() {
    public Enumeration<TermList> apply(final Enumeration<TermList> t2) {
          // The curried constructor is applied to the head enumeration, then the tail enumeration,
          // yielding ConsconcTerm.make(head, tail) for each pair.
          return Enumeration.apply(Enumeration.apply(Enumeration.singleton(
        new F<Term, F<TermList, TermList>>() {
    public F<TermList, TermList> apply(final Term t1) {
        return new F<TermList, TermList>() {
    public TermList apply(final TermList t2) {
          return ConsconcTerm.make(t1, t2);
    }};
    }}),t1),t2).pay();
    }};
    }};
    }


}
