/*
 * Represents one non-empty cell of a PairNameDecl list: a head element plus a tail list, built
 * only through make so that equal cells can be shared. make loads the fields into the static
 * prototype, computes its hash, and hands it to the shared-object factory, which relies on
 * hashCode, equivalent and duplicate. The rest converts the cell to and from ATerms, orders it
 * against other terms, exposes the list elements as Visitable children, and supplies an enumerator
 * constructor.
 */
package tom.engine.adt.tomslot.types.pairnamedecllist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.types.PairNameDecl;
import tom.engine.adt.tomslot.types.PairNameDeclList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsconcPairNameDecl extends concPairNameDecl implements Visitable  {
  private static String symbolName = "ConsconcPairNameDecl";

  private ConsconcPairNameDecl() {}
  private int hashCode;
  /**
   * Mutable scratch instance reused by every make call; it is overwritten each time and is never
   * returned itself.
   */
  private static ConsconcPairNameDecl gomProto = new ConsconcPairNameDecl();

  /**
   * Constructor that builds a term rooted by ConsconcPairNameDecl
   *
   * @return a term rooted by ConsconcPairNameDecl
   */

  public static ConsconcPairNameDecl make(PairNameDecl _HeadconcPairNameDecl, PairNameDeclList _TailconcPairNameDecl) {


    // Fields and hash must be set before build, because the factory reads hashCode and equivalent
    // on the prototype to find an existing equal cell.
    gomProto.initHashCode( _HeadconcPairNameDecl, _TailconcPairNameDecl);
    return (ConsconcPairNameDecl) factory.build(gomProto);

  }

  private void init(PairNameDecl _HeadconcPairNameDecl, PairNameDeclList _TailconcPairNameDecl, int hashCode) {
    this._HeadconcPairNameDecl = _HeadconcPairNameDecl;
    this._TailconcPairNameDecl = _TailconcPairNameDecl;

    this.hashCode = hashCode;
  }
  private void initHashCode(PairNameDecl _HeadconcPairNameDecl, PairNameDeclList _TailconcPairNameDecl) {


    this._HeadconcPairNameDecl = _HeadconcPairNameDecl;
    this._TailconcPairNameDecl = _TailconcPairNameDecl;
    hashCode = hashFunction();
  }

  @Override
  public String symbolName() {
    return "ConsconcPairNameDecl";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the current prototype contents, including the already computed hash, into a fresh
   * object that the factory can keep.
   */
  public SharedObject duplicate() {
    ConsconcPairNameDecl clone = new ConsconcPairNameDecl();
    clone.init(  _HeadconcPairNameDecl, _TailconcPairNameDecl, hashCode);
    return clone;
  }

/**
   * Comparison function
   * @param o the object to be compared
   * @return a negative, zero, or positive integer as this object
   *		is less than, equal to, or greater than the 
   *		specified object.
   */

  @Override
  public int compareToLPO(Object o) {
    // Orders first by symbol name, then head, then tail. If the symbol names match, the other term
    // is cast to this class. If both children compare equal on two distinct objects, the method
    // throws instead of returning 0.
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo( ao.symbolName() );
    if(symbCmp != 0) { return symbCmp; }
    ConsconcPairNameDecl tco = (ConsconcPairNameDecl) ao;
    
    int _HeadconcPairNameDeclCmp = _HeadconcPairNameDecl.compareToLPO( tco._HeadconcPairNameDecl );
    if(_HeadconcPairNameDeclCmp != 0) {
      return _HeadconcPairNameDeclCmp;
    }

    int _TailconcPairNameDeclCmp = _TailconcPairNameDecl.compareToLPO( tco._TailconcPairNameDecl );
    if(_TailconcPairNameDeclCmp != 0) {
      return _TailconcPairNameDeclCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

  @Override
  public int compareTo(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) { return 0; }

    // Hash codes are compared first as a cheap key. The symbol and children are consulted only
    // when two hashes collide, so the resulting order is not alphabetical.
    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }

    int symbCmp = symbolName().compareTo( ao.symbolName() );
    if(symbCmp != 0) { return symbCmp; }
    ConsconcPairNameDecl tco = (ConsconcPairNameDecl) ao;
    
    int _HeadconcPairNameDeclCmp = _HeadconcPairNameDecl.compareTo( tco._HeadconcPairNameDecl );
    if(_HeadconcPairNameDeclCmp != 0) {
      return _HeadconcPairNameDeclCmp;
    }

    int _TailconcPairNameDeclCmp = _TailconcPairNameDecl.compareTo( tco._TailconcPairNameDecl );
    if(_TailconcPairNameDeclCmp != 0) {
      return _TailconcPairNameDeclCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

  /**
    * implements hashCode using a contextual hashCode
    * @return a hash code value for this term
    */
  @Override
  public final int hashCode() {
    return hashCode;
  }

  /**
     * Returns whether two symbols are equivalent
     * May be used in patterns to $-variables.Prefer using 'equals' anywhere else.
     * @param obj the peer Symbol
     * @return  true iff obj is equivalent to the current Symbol
     */
  public final boolean equivalent(SharedObject obj) {
    // Children are compared with ==, so two cells are equivalent only when they hold the very same
    // head and tail objects.
    if (obj instanceof ConsconcPairNameDecl) {
      ConsconcPairNameDecl peer = (ConsconcPairNameDecl) obj;
      return 
    _HeadconcPairNameDecl== peer._HeadconcPairNameDecl &&
    _TailconcPairNameDecl== peer._TailconcPairNameDecl;
    } else {
      return false;
    }
  }

  @Override
  public boolean isConsconcPairNameDecl() {
    return true;
  }

  private PairNameDecl _HeadconcPairNameDecl;



  @Override
  public PairNameDecl getHeadconcPairNameDecl() {
    return _HeadconcPairNameDecl;
  }

  @Override
  public PairNameDeclList setHeadconcPairNameDecl(PairNameDecl set_arg) {
    // Terms are immutable, so the setter builds a new cell through make and leaves this one
    // unchanged.
    return   make( set_arg, _TailconcPairNameDecl);

  }
  private PairNameDeclList _TailconcPairNameDecl;



  @Override
  public PairNameDeclList getTailconcPairNameDecl() {
    return _TailconcPairNameDecl;
  }

  @Override
  public PairNameDeclList setTailconcPairNameDecl(PairNameDeclList set_arg) {
    return   make( _HeadconcPairNameDecl, set_arg);

  }

@Override
public ATerm toATerm() {
    // The superclass emits the whole list as a flat ATermList. The application form below is used
    // only if that returns null.
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new ATerm[] { getHeadconcPairNameDecl().toATerm(), getTailconcPairNameDecl().toATerm()});
  }

public static PairNameDeclList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first. Only an unquoted application named ConsconcPairNameDecl is
    // accepted; its two arguments are decoded recursively as head and tail. Any other term yields
    // null.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
return make( PairNameDecl.fromTerm(appl.getArgument(0), atConv), PairNameDeclList.fromTerm(appl.getArgument(1), atConv));
}
}
return null;
}

/**
 * The visitable children are all elements of the list, not head and tail. A three-element list has
 * three children.
 */
public int getChildCount() { return getChildren().length; }

public Visitable getChildAt(int index) {
    return getChildren()[index];
}
/**
 * Rebuilds the whole list from the element array with one slot replaced. Replacing index 1 in
 * (a,b,c) gives a new list (a,x,c). An index outside the list throws from the array access.
 */
public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    PairNameDecl[] new_children = new PairNameDecl[children.length];
    for(int i = 0; i<children.length; i++) { new_children[i] = (PairNameDecl) children[i]; }
    new_children[index] = (PairNameDecl) v;
    return fromArray(new_children);
}
public Visitable setChildren(Visitable[] children) {
    // The new children must match the current element count; otherwise IndexOutOfBoundsException
    // is thrown.
    if (children.length == getChildCount()) {
      PairNameDecl[] typed_children = new PairNameDecl[children.length];
      for(int i = 0; i<children.length; i++) { typed_children[i] = (PairNameDecl) children[i];}
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
}
public Visitable[] getChildren() {
    // The element array is computed once and cached. A copy is returned so callers cannot alter
    // the cache.
    if(children==null) { children = toArray(new PairNameDecl[0]); }
     return Arrays.copyOf(children, children.length);
}
private PairNameDecl[] children;


/**
 * Computes the hash from the arity and both children's hashes. The head hash is shifted 8 bits
 * left before being added, so swapping head and tail hashes changes the result. The three words
 * are then mixed with wrapping int arithmetic, and the final c is returned.
 */
protected int hashFunction() {
    int a, b, c;


    /* Set up the internal state */
    int len = getArity();
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 1433389056;
    // The arity (2) seeds c, so cells and other symbols with the same child hashes still tend to
    // differ.
    c = len;  


    a +=  (_HeadconcPairNameDecl.hashCode() << 8);
    a +=  (_TailconcPairNameDecl.hashCode());


    /* Mix the bits */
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
     * Curried constructor for the enumerator library. Given an enumeration of elements and then
     * one of lists, it lifts make over both, producing an enumeration of every cell pairing an
     * element with a list.
     */
    public static F<Enumeration<PairNameDecl>, F<Enumeration<PairNameDeclList>, Enumeration<PairNameDeclList>>> funMake() {
      return 
      new F<Enumeration<PairNameDecl>, F<Enumeration<PairNameDeclList>, Enumeration<PairNameDeclList>>>() {
        @Override
        public F<Enumeration<PairNameDeclList>, Enumeration<PairNameDeclList>> apply( final Enumeration<PairNameDecl> t1) {
          return 
          new F<Enumeration<PairNameDeclList>, Enumeration<PairNameDeclList>>() {
            @Override
            public Enumeration<PairNameDeclList> apply( final Enumeration<PairNameDeclList> t2) {
              return 
              Enumeration.apply(Enumeration.apply(Enumeration.singleton(
              new F<PairNameDecl, F<PairNameDeclList, PairNameDeclList>>() {
                @Override
                public F<PairNameDeclList, PairNameDeclList> apply( final PairNameDecl t1) {
                  return 
                  new F<PairNameDeclList, PairNameDeclList>() {
                    @Override
                    public PairNameDeclList apply( final PairNameDeclList t2) {
                      return 
                      ConsconcPairNameDecl.make(

                        t1, 

                        t2
                      );
                    }
                  };
                }
              }), 

              t1), 

              t2)
              .pay();
            }
          };
        }
      };
    }

}
