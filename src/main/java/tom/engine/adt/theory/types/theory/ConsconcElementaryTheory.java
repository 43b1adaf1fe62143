/*
 * Represents a non-empty list node, the head element plus the rest of the list, as a maximally
 * shared term. Every instance comes from make, which loads the static prototype with head, tail
 * and a precomputed hash and passes it to the shared-object factory; duplicate copies those fields
 * when a new instance is needed. Comparison, hashing and equivalence all read the same two fields.
 * Children seen through the Visitable methods are the list's elements, not the head/tail pair, so
 * child edits rebuild the whole list via fromArray. ATerm conversion and an enumerator constructor
 * use the same symbol name.
 */
package tom.engine.adt.theory.types.theory;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.theory.TheoryAbstractType;
import tom.engine.adt.theory.types.ElementaryTheory;
import tom.engine.adt.theory.types.Theory;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final  class ConsconcElementaryTheory extends concElementaryTheory implements Visitable  {
  
  /**
   * Used by fromTerm to recognise an unquoted application built on this constructor.
   */
  private static String symbolName = "ConsconcElementaryTheory";

  /**
   * Cached hash; set by initHashCode on the prototype, or copied unchanged by init in duplicate,
   * and returned by hashCode.
   */
  private  int hashCode;
 
/** Constructor that builds a term rooted by ConsconcElementaryTheory */
 
  private ConsconcElementaryTheory() {}
  /**
   * A single shared instance that every make call overwrites before handing it to the factory.
   */
  private static ConsconcElementaryTheory gomProto = new ConsconcElementaryTheory();
  
  /** Builds a shared term from its head and tail, using a reusable prototype.*/
public static ConsconcElementaryTheory make(ElementaryTheory _HeadconcElementaryTheory, Theory
        _TailconcElementaryTheory) {
    // Fields and hash must be set before build, because the factory matches the prototype by
    // hashCode and equivalent.
    gomProto.initHashCode( _HeadconcElementaryTheory, _TailconcElementaryTheory);
    return (ConsconcElementaryTheory) factory.build(gomProto);

  }

  private ElementaryTheory _HeadconcElementaryTheory;
  private  Theory _TailconcElementaryTheory;
 
  /**
   * Takes the hash as given instead of recomputing it; only duplicate calls this, passing the
   * source's hash.
   */
  private void init(ElementaryTheory _HeadconcElementaryTheory, Theory _TailconcElementaryTheory, int hashCode) {
    this._HeadconcElementaryTheory = _HeadconcElementaryTheory;
    this._TailconcElementaryTheory = _TailconcElementaryTheory;
    this.hashCode = hashCode;
  }
  /**
   * Assigns head and tail first, because hashFunction reads both.
   */
  private void initHashCode(ElementaryTheory _HeadconcElementaryTheory, Theory _TailconcElementaryTheory) {
    this._HeadconcElementaryTheory = _HeadconcElementaryTheory;
    this._TailconcElementaryTheory = _TailconcElementaryTheory;
    this.hashCode = hashFunction();
  }

  public  String symbolName() {
    return "ConsconcElementaryTheory";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the prototype's current fields into a new instance, so the factory can keep a term
   * apart from the reused prototype.
   */
  public SharedObject duplicate() {
    ConsconcElementaryTheory clone = new ConsconcElementaryTheory();
    clone.init(
       _HeadconcElementaryTheory, _TailconcElementaryTheory,hashCode);
    return clone;
  }

  /**
   * Orders by symbol name first, then head, then tail, each compared recursively with
   * compareToLPO.
   */
  public int compareToLPO(Object o) {
    TheoryAbstractType ao = (TheoryAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    // subterms comparison
    ConsconcElementaryTheory tco = (ConsconcElementaryTheory) ao;
    // compare arg 0
    int _HeadconcElementaryTheoryCmp = _HeadconcElementaryTheory.compareToLPO(tco._HeadconcElementaryTheory);
    if (_HeadconcElementaryTheoryCmp != 0) {
      return _HeadconcElementaryTheoryCmp;
    }
    // compare arg 1
    int _TailconcElementaryTheoryCmp = _TailconcElementaryTheory.compareToLPO(tco._TailconcElementaryTheory);
    if (_TailconcElementaryTheoryCmp != 0) {
      return _TailconcElementaryTheoryCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

  /**
   * Unlike compareToLPO, orders by cached hash before symbol name and subterms. For example, a
   * hash of 5 against 9 returns -1 without looking at any subterm.
   */
  public int compareTo(Object o) {
    TheoryAbstractType ao = (TheoryAbstractType) o;
    if(ao == this) {
      return 0;
    } 
    
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode() ? -1 : 1);
    } 
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    // subterms comparison
    ConsconcElementaryTheory tco = (ConsconcElementaryTheory) ao;
    // compare arg 0
    int _HeadconcElementaryTheoryCmp = _HeadconcElementaryTheory.compareTo(tco._HeadconcElementaryTheory);
    if (_HeadconcElementaryTheoryCmp != 0) {
        return _HeadconcElementaryTheoryCmp;
    }
    // compare arg 1
    int _TailconcElementaryTheoryCmp = _TailconcElementaryTheory.compareTo(tco._TailconcElementaryTheory);
    if (_TailconcElementaryTheoryCmp != 0) {
        return _TailconcElementaryTheoryCmp;
    }

    // Reached only when head and tail both compare equal and the two objects are distinct
    // instances.
    throw new RuntimeException("Unable to compare");

  }

  /*
   * The hashCode is evaluated only once and then is stored
   */
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares head and tail by reference, so two nodes match only when their children are the very
   * same instances.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcElementaryTheory) {
      ConsconcElementaryTheory peer = (ConsconcElementaryTheory) obj;
      return ((this._HeadconcElementaryTheory==peer._HeadconcElementaryTheory) && (this._TailconcElementaryTheory==peer._TailconcElementaryTheory));
    } else {
      return false;
    }
  }

  /**
    * Tests if this term is built on the symbol 'Cons' 
    * @return true if this term is built on the symbol 'Cons' 
    */
  public boolean isConsconcElementaryTheory() { return true; }
  
  public ElementaryTheory getHeadconcElementaryTheory()  {
    return _HeadconcElementaryTheory;
  }

    /**
     * Returns a new shared term; the receiver is left as it was.
     */
    public Theory setHeadconcElementaryTheory(ElementaryTheory set_arg)  {
       return make(set_arg,_TailconcElementaryTheory);
    }
  public Theory getTailconcElementaryTheory()  {
    return _TailconcElementaryTheory;
  }

    public Theory setTailconcElementaryTheory(Theory set_arg)  {
       return make(_HeadconcElementaryTheory,set_arg);
    }


  /**
   * The parent builds the element-list encoding and returns a non-null list, which is returned
   * here.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    } 
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false)
		,new ATerm[] {
 getHeadconcElementaryTheory().toATerm(),
		getTailconcElementaryTheory().toATerm(),

		});
  }

  /**
    * Returns a Theory from an ATerm
    * @param trm is the term to be converted
    * @param atConv the converter applied to trm first
    * @return the built Theory, or null if 'trm' is not a ConsconcElementaryTheory
    */
  public static Theory fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first; null comes back unless the result is an unquoted application named
    // by symbolName. Both arguments are converted recursively.
    trm = atConv.convert(trm);

    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if( symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(ElementaryTheory.fromTerm(appl.getArgument(0), atConv)
  ,Theory.fromTerm(appl.getArgument(1), atConv)
  );
      }
    }
    return null;
  }

  public int getChildCount() {
    return getChildren().length;
  }

  /**
   * Index 0 is the head and index 1 is the second list element, not the tail.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  
  /**
   * Rebuilds the whole list from its elements. For example, on (a,b,c), setChildAt(1,x) yields
   * (a,x,c).
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    tom.library.sl.Visitable[] children = getChildren();
    tom.engine.adt.theory.types.ElementaryTheory[] new_children = new tom.engine.adt.theory.types.ElementaryTheory[children.length];
    for(int i=0 ; i<children.length ; i++) {
      new_children[i] = (tom.engine.adt.theory.types.ElementaryTheory) children[i];
    }
    new_children[index] = (tom.engine.adt.theory.types.ElementaryTheory) v;
    return fromArray(new_children);
  }
  
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // The array must match the current element count; any other length throws
    // IndexOutOfBoundsException.
    if(children.length == getChildCount()) {
      tom.engine.adt.theory.types.ElementaryTheory[] typed_children = new tom.engine.adt.theory.types.ElementaryTheory[children.length];
      for(int i=0 ; i<children.length ; i++) {
        typed_children[i] = (tom.engine.adt.theory.types.ElementaryTheory) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
    /**
     * Lazily filled element array, built once by getChildren.
     */
    private  ElementaryTheory[] children=null;
  public tom.library.sl.Visitable[] getChildren() {
    if(children==null) {
      this.children =
      toArray(new ElementaryTheory[]{});
    } 
    // Hands out a copy, so callers cannot change the cached array.
    return Arrays.copyOf(this.children, this.children.length);
  }

  /*
   * The hashCode function
   */
  protected int hashFunction() {
    // Seeds a from the children's hashes, with b as a constant and c as the arity (2).
    int a, b, c;
    a = -1640531527;
    b = 1472446976;
    c = getArity();
    // Shifting the head hash by 8 before adding the tail hash makes swapped head and tail hashes
    // give different seeds.
    a += _HeadconcElementaryTheory.hashCode() << 8;
    a += _TailconcElementaryTheory.hashCode();


    // Three subtract, xor and shift rounds spread each input bit across c, which is the result.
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
  
    /**
   * Access to the domain (ConstructorFunction) 
   */
  
   public static F<Enumeration<ElementaryTheory>,F<Enumeration<Theory>,Enumeration<Theory>>> funMake() {
     /*
      * lambda enum1 -> (lambda enum2 -> (cons enum1 enum2).pay())
      */
     return new F<Enumeration<ElementaryTheory>,F<Enumeration<Theory>,Enumeration<Theory>>>() {
       @Override
       public F<Enumeration<Theory>,Enumeration<Theory>> apply( Enumeration<ElementaryTheory> t1) {
         return new F<Enumeration<Theory>,Enumeration<Theory>>() {
           @Override
           public Enumeration<Theory> apply( Enumeration<Theory> t2) {
             // Wraps make as a curried function in a singleton enumeration, applies it to the head
             // enumeration t1 and then to the tail enumeration t2, and calls pay() on the result,
             // which makes each cons cost one size step in the enumeration.
             return Enumeration.apply(Enumeration.apply(Enumeration.singleton(
               new F<ElementaryTheory,F<Theory,Theory>>() {
                 @Override public F<Theory,Theory> apply( final ElementaryTheory t1 ) {
                   return new F<Theory,Theory>() {
                     @Override public Theory apply( Theory t2 ) {
                       return ConsconcElementaryTheory.make( t1, t2);
                     }
                   };
                 } 
               } 
             )
             ,t1),t2).pay();
           }
         };
       }
     };
   }
        

}
