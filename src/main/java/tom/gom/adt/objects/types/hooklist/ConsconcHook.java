/*
 * Represents one non-empty cell of a hook list as an immutable, shared pair of a head Hook and a
 * tail HookList. Cells are built only through make, which loads the static proto with the children
 * and their mixed hash and then hands it to the inherited factory. The factory either returns an
 * existing equivalent cell or keeps a copy made by duplicate. Because equal cells are shared,
 * equivalent can compare children by identity, and the setters return new cells instead of
 * changing fields. The class also converts cells to and from ATerms, gives visitors access to its
 * two children, and builds a curried enumerator.
 */
package tom.gom.adt.objects.types.hooklist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.Hook;
import tom.gom.adt.objects.types.HookList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsconcHook extends concHook implements Visitable  {
  
  private  int hashCode;
  private ConsconcHook() {}
  /**
   * Scratch instance that every make call overwrites; it serves only as a lookup key, so the
   * factory must keep the copy from duplicate and never proto itself.
   */
  private static ConsconcHook proto = new ConsconcHook();
  private  Hook _HeadconcHook;
  private  HookList _TailconcHook;
  /**
   * Constructor that builds a term rooted by ConsconcHook
   *
   * @param _HeadconcHook Hook 
   * @param _TailconcHook HookList 
   */

  public static ConsconcHook make(Hook _HeadconcHook, HookList _TailconcHook) {
    // Fields and hash are set before build because the factory finds candidates by hashCode and
    // equivalent.
    proto.initHashCode( _HeadconcHook,  _TailconcHook);
    return (ConsconcHook) factory.build(proto);

  }

  private void init(Hook _HeadconcHook, HookList _TailconcHook, int hashCode) {
    this._HeadconcHook = _HeadconcHook;
    this._TailconcHook = _TailconcHook;
    this.hashCode = hashCode;
  }
  private void initHashCode(Hook _HeadconcHook, HookList _TailconcHook) {
    this._HeadconcHook = _HeadconcHook;
    this._TailconcHook = _TailconcHook;

    // Both children must be assigned first, since hashFunction reads them.
    this.hashCode = hashFunction();
  }

  /**
   * Get the symbol name 
   * @return the symbol name 
   */
  public String symbolName() {
    return "ConsconcHook";
  }  

  private int getArity() {
    return 2;
  }     

  /**
   * Duplicate this ATerm
   * @return a duplicate of this ATerm 
   */
   public SharedObject duplicate() {
      // Copies the hash already computed instead of recomputing it; when no equivalent cell
      // exists, this fresh object is the one the factory keeps.
      ConsconcHook clone = new ConsconcHook();
      clone.init(_HeadconcHook, _TailconcHook, hashCode);
      return clone;
   }

  public int compareToLPO(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if(ao == this) {
      return 0;
    }

    // Different constructors are ordered by symbol name alone, so the cast below is reached only
    // when both sides are this constructor.
    int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcHook tco = (ConsconcHook) ao;

    // The head decides first and the tail only on a tie, giving a lexicographic order along the
    // list.
    int _HeadconcHookCmp = _HeadconcHook.compareToLPO(tco._HeadconcHook);
    if(_HeadconcHookCmp != 0) {
      return _HeadconcHookCmp;
    }

    int _TailconcHookCmp = _TailconcHook.compareToLPO(tco._TailconcHook);
    if(_TailconcHookCmp != 0) {
      return _TailconcHookCmp;
    }

    // Reached only for two distinct objects with equal head and tail, which sharing through make
    // does not produce.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;

    if(ao == this) {
      return 0;
    }


    // The cheap hash test comes first, so the order follows hash values rather than list contents;
    // it is a consistent total order, not a meaningful one.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }


    ConsconcHook tco = (ConsconcHook) ao;

    int _HeadconcHookCmp = _HeadconcHook.compareTo(tco._HeadconcHook);
    if(_HeadconcHookCmp != 0) {
      return _HeadconcHookCmp;
    }

    int _TailconcHookCmp = _TailconcHook.compareTo(tco._TailconcHook);
    if(_TailconcHookCmp != 0) {
      return _TailconcHookCmp;
    }


    throw new RuntimeException("Unable to compare");
  }


  public final int hashCode() {
    return this.hashCode;
  }

  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof ConsconcHook) {
      ConsconcHook tco = (ConsconcHook)peer;

      // Identity is enough because children built through make are shared, so structurally equal
      // children are the same object.
      return  _HeadconcHook == (Hook) tco._HeadconcHook && _TailconcHook == (HookList) tco._TailconcHook;
    }
    return false;
  }
  public boolean isConsconcHook() {

    return true;

  }

  public  Hook getHeadconcHook() {

    return (Hook) _HeadconcHook;

  }

  public  HookList setHeadconcHook(Hook set_arg) {

    // Builds a new cell through make with the same tail; this cell stays unchanged.
    return (HookList) make(set_arg, _TailconcHook);

  }

  public  HookList getTailconcHook() {

    return (HookList) _TailconcHook;

  }

  public  HookList setTailconcHook(HookList set_arg) {

    return (HookList) make(_HeadconcHook, set_arg);

  }


  /**
   * Inverse transformation : returns the ATerm that was used to build this term
   * @return the ATerm that was used to build this term 
   */
  public ATerm toATerm() {
    // Rebuilds the ATerm as an application of a non-quoted function symbol with this name and
    // arity 2, converting the head and the tail recursively.
    return atermFactory.makeAppl(
    atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {
        (ATerm) getHeadconcHook().toATerm()
        ,         (ATerm) getTailconcHook().toATerm()
      });
  }

  public static HookList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter may rewrite the term before it is matched; anything that is not an application
    // named ConsconcHook yields null rather than an exception.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return (HookList) make(
          Hook.fromTerm(appl.getArgument(0), atConv)
          ,           HookList.fromTerm(appl.getArgument(1), atConv)
         );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadconcHook;
      case 1: return _TailconcHook;
      // Only index 0 (head) and index 1 (tail) exist.
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Returns a new cell through make instead of mutating this one; a child of the wrong type
      // fails at the cast.
      case 0: return make((Hook) v, _TailconcHook);
      case 1: return make(_HeadconcHook, (HookList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 2) {
       return (Visitable) make((Hook) childs[0], (HookList) childs[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A fresh array is made on each call, so callers may change it without affecting the cell.
    Visitable[] children=new Visitable[2];
    children[0] = _HeadconcHook;
    children[1] = _TailconcHook;
    return children;
  }

 /**
  * A hashCode function for ATerm:
  * mixes the arity and the hash codes of the children,
  * with the final mix function inlined to access the fields directly
  */
 protected int hashFunction() {
   int a, b, c;
   a = 0x9e3779b9; // the golden ratio; an arbitrary value
   b = 1496702976;
   c = getArity();

   // The head hash is shifted left 8 bits before the tail hash is added, so swapping head and tail
   // usually changes the result: a head hash of 1 adds 256, while a tail hash of 1 adds 1.
   a+=(_HeadconcHook.hashCode()<<8);
   a+=(_TailconcHook.hashCode());

   // Nine rounds of subtract and shift-xor spread small differences in the children over all bits
   // of c, which is returned.
   a -= b; a -= c; a ^= (c >> 13);
   b -= c; b -= a; b ^= (a << 8);
   c -= a; c -= b; c ^= (b >> 13);
   a -= b; a -= c; a ^= (c >> 12);
   b -= c; b -= a; b ^= (a << 16);
   c -= a; c -= b; c ^= (b >> 5);
   a -= b; a -= c; a ^= (c >> 3);
   b -= c; b -= a; b ^= (a << 10);
   c -= a; c -= b; c ^= (b >> 15);

   /*-------------------------------------------- report the result */
   return c;
 }

  /**
   * Curried: the function first takes the head enumeration and then the tail enumeration. It lifts
   * the curried make over both through two Enumeration.apply calls on a singleton function and
   * passes the result through pay.
   */
  public static F<Enumeration<Hook>,F<Enumeration<HookList>,Enumeration<HookList>>> funMake() {
    return new F<Enumeration<Hook>,F<Enumeration<HookList>,Enumeration<HookList>>>() {
      public F<Enumeration<HookList>,Enumeration<HookList>> apply(final Enumeration<Hook> t1) {
        return new F<Enumeration<HookList>,Enumeration<HookList>>() {
          public Enumeration<HookList> apply(Enumeration<HookList> t2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Hook,F<HookList,HookList>>() {
              public F<HookList,HookList> apply(final Hook t1) {
                return new F<HookList,HookList>() {
                  public HookList apply(HookList t2) {
                    return make(t1, t2);
                  }
                };
              }
            }),t1),t2).pay();
          }
        };
      }
    };
  }
}
