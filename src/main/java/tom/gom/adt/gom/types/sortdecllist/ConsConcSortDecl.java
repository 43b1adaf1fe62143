/*
 * Immutable non-empty cell of a SortDeclList: a SortDecl head plus a SortDeclList tail. make fills
 * the shared prototype gomProto, computes its hash, then passes it to factory.build, which may
 * call duplicate to copy the prototype into a fresh instance. So head, tail and hash must all be
 * set before build runs. The setters return new terms through make and never change this one. The
 * Visitable methods see the whole list as an array of SortDecl elements, not as head and tail.
 */
package tom.gom.adt.gom.types.sortdecllist;

import aterm.ATerm;

import java.util.Arrays;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.SortDecl;
import tom.gom.adt.gom.types.SortDeclList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsConcSortDecl extends ConcSortDecl implements Visitable  {
  
  private ConsConcSortDecl() {}
  private int hashCode;
  /**
   * Scratch object that make overwrites on every call; its state matters only between initHashCode
   * and factory.build.
   */
  private static ConsConcSortDecl gomProto = new ConsConcSortDecl();
  private SortDecl[] children;
  
  /**
   * Accessor to retrieve the implementation symbol for the ConsConcSortDecl constructor
   */
  private static String symbolName = "ConsConcSortDecl";

  /**
   * Constructor that builds a term conform to the ConsConcSortDecl constructor
   * @param _HeadConcSortDecl
   * @param _TailConcSortDecl
   */
   public static ConsConcSortDecl make(SortDecl _HeadConcSortDecl, SortDeclList _TailConcSortDecl) {
    // The hash has to be computed before build, because hashFunction reads the two children just
    // stored.
    gomProto.initHashCode( _HeadConcSortDecl,  _TailConcSortDecl);
    return (ConsConcSortDecl) factory.build(gomProto);
  }

  

  /**
   * Initializer used by duplicate
   */
  private void init(SortDecl _HeadConcSortDecl, SortDeclList _TailConcSortDecl, int hashCode) {
    // Copies a precomputed hash instead of recomputing it, so the clone keeps the same hashCode()
    // as the prototype it was taken from.
    this._HeadConcSortDecl = _HeadConcSortDecl;   this._TailConcSortDecl = _TailConcSortDecl;   this.hashCode = hashCode;
  }

  private void initHashCode( SortDecl _HeadConcSortDecl, SortDeclList _TailConcSortDecl) {
    this._HeadConcSortDecl = _HeadConcSortDecl; this._TailConcSortDecl = _TailConcSortDecl; 
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcSortDecl";
  }

  private int getArity() {
    return 2;
  }


  public SharedObject duplicate() {
    ConsConcSortDecl clone = new ConsConcSortDecl();
    clone.init(_HeadConcSortDecl,  _TailConcSortDecl, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name first, then head, then tail, each by its own compareToLPO, with no hash
   * shortcut. The throw is reached only when a distinct ConsConcSortDecl has head and tail that
   * both compare equal.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {return symbCmp;}

    tom.gom.adt.gom.types.sortdecllist.ConsConcSortDecl tco = (tom.gom.adt.gom.types.sortdecllist.ConsConcSortDecl) ao;

    int _HeadConcSortDeclCmp = (this._HeadConcSortDecl.compareToLPO(tco._HeadConcSortDecl));
    if(_HeadConcSortDeclCmp != 0) {
      return _HeadConcSortDeclCmp;
    }

    int _TailConcSortDeclCmp = (this._TailConcSortDecl.compareToLPO(tco._TailConcSortDecl));
    if(_TailConcSortDeclCmp != 0) {
      return _TailConcSortDeclCmp;
    }

    // Checks if there is any unexpected case
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cheap ordering: compares cached hashes first, so the result is not structural. Symbol and
   * children break ties only when the hashes collide.
   */
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }

    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {return symbCmp;}

    tom.gom.adt.gom.types.sortdecllist.ConsConcSortDecl tco = (tom.gom.adt.gom.types.sortdecllist.ConsConcSortDecl) ao;

    int _HeadConcSortDeclCmp = (this._HeadConcSortDecl.compareTo(tco._HeadConcSortDecl));
    if(_HeadConcSortDeclCmp != 0) {
      return _HeadConcSortDeclCmp;
    }

    int _TailConcSortDeclCmp = (this._TailConcSortDecl.compareTo(tco._TailConcSortDecl));
    if(_TailConcSortDeclCmp != 0) {
      return _TailConcSortDeclCmp;
    }

    // Checks if there is any unexpected case
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcSortDecl) {
      ConsConcSortDecl peer = (ConsConcSortDecl) obj;
      // Children are compared by reference (==), not with equals, so two cells count as equivalent
      // only when they share the same head and tail objects.
      return (   (this._HeadConcSortDecl == peer._HeadConcSortDecl)  &&  (this._TailConcSortDecl == peer._TailConcSortDecl) );
    } else {
      return false;
    }
  }

  public boolean isConsConcSortDecl()  {
    return true;
  }

  
  private  SortDecl _HeadConcSortDecl;
  public  SortDecl getHeadConcSortDecl() {
    return _HeadConcSortDecl;
  }

  public  SortDeclList setHeadConcSortDecl( SortDecl  set_arg) {
    return make( set_arg, _TailConcSortDecl) ;
  }

  private  SortDeclList _TailConcSortDecl;
  public  SortDeclList getTailConcSortDecl() {
    return _TailConcSortDecl;
  }

  public  SortDeclList setTailConcSortDecl( SortDeclList  set_arg) {
    return make( _HeadConcSortDecl, set_arg) ;
  }

  
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    // Fallback encoding: an unquoted application named ConsConcSortDecl, of arity 2, whose
    // arguments are the head and tail converted recursively.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {
        getHeadConcSortDecl().toATerm(), getTailConcSortDecl().toATerm()});}

  /**
   * Conversion from Term to Gom data structure
   */
  public static SortDeclList fromTerm(aterm.ATerm trm, ATermConverter atConv ) {
    // The converter runs before the match, so a term it rewrites is judged in its converted form.
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Anything other than an unquoted application named ConsConcSortDecl gives null rather than
      // an exception. Arguments 0 and 1 are then decoded as head and tail.
      if(symbolName.equals(appl.getName()) && !appl. getAFun().isQuoted())
      return  make(SortDecl.fromTerm(appl.getArgument(0),  atConv), SortDeclList.fromTerm(appl.getArgument(1),  atConv));
    }
    return null;
  }

  
  
  /********* Methods implementing the visitable interface ***/
  
  public int getChildCount() {
    return getChildren().length;
  }
  
  public tom.library.sl.Visitable getChildAt(int index) {
    tom.library.sl.Visitable[] children = getChildren();
    return children[index];
  }
  
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    tom.library.sl.Visitable[] children = getChildren();
    // Builds a new list from a copied array. This term and its cached children stay untouched, and
    // a v that is not a SortDecl fails with ClassCastException.
    SortDecl[] new_children = new SortDecl[children.length];
    for(int i = 0 ; i<children.length; i++) { new_children[i] = (SortDecl) children[i]; }
    new_children[index] = (SortDecl) v;
    return fromArray(new_children);
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // The new array must hold exactly as many elements as this list, otherwise
    // IndexOutOfBoundsException is thrown.
    if(children.length == getChildCount()) {
      SortDecl[] typed_children = new SortDecl[children.length];
      for(int i = 0 ; i<children.length; i++) { typed_children[i] = (SortDecl) children[i]; }
      return fromArray(typed_children);}
    else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  public tom.library.sl.Visitable[] getChildren() {
    if(children == null) {
      // The element array is built lazily with toArray and cached in the field. Callers get a
      // copy, so changing the result cannot corrupt the cache.
      children  = toArray(new SortDecl[0]);
    }
    return Arrays.copyOf(children, children.length);

  }

  /**
   * Hash function
   * @return a hash value
   */
  protected int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    // c is seeded with the arity, 2. Only a receives the key: the head hash shifted left by 8
    // bits, plus the tail hash.
    b = 0x687dd700;
    c = getArity();
    //------------------------------------
    //  handle most of the key
    //------------------------------------
    a += ((_HeadConcSortDecl.hashCode()) <<8);a += _TailConcSortDecl.hashCode();

    // Nine rounds of subtract, shift and xor spread every input bit over a, b and c. Only c is
    // returned.
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    return c;
  }

  

  // Enumeration builder
  public static F<Enumeration<SortDecl>, F<Enumeration<SortDeclList>,Enumeration<SortDeclList>>> funMake() {
    // Curried builder: given an enumeration of heads, then one of tails, it applies a singleton
    // curried make to both through Enumeration.apply. It returns the resulting enumeration after
    // calling pay() on it.
    return new F<Enumeration<SortDecl>, F<Enumeration<SortDeclList>,Enumeration<SortDeclList>>>() {
      public F<Enumeration<SortDeclList>,Enumeration<SortDeclList>> apply(final Enumeration<SortDecl> t1) {
        return new F<Enumeration<SortDeclList>,Enumeration<SortDeclList>>(){
          public Enumeration<SortDeclList> apply(Enumeration<SortDeclList> t2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.<F<SortDecl,F<SortDeclList,SortDeclList>>>singleton( new F<SortDecl, F<SortDeclList, SortDeclList>>() {
              public F<SortDeclList, SortDeclList> apply(final tom.gom.adt.gom.types.SortDecl t1) {
                return new F<SortDeclList, SortDeclList>() {
                  public SortDeclList apply(tom.gom.adt.gom.types.SortDeclList t2) {
                    return tom.gom.adt.gom.types.sortdecllist.ConsConcSortDecl.make(t1, t2);
                  }
                };
              }
            } ), t1), t2).pay();
          }
        };
      }
    };
  }
}
