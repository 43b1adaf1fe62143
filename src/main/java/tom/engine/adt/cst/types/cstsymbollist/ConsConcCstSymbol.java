/*
 * Cons cell of the CstSymbol list, holding a head symbol and a tail list in maximally shared form.
 * make fills one reusable prototype with the children and their hash and then asks the shared
 * factory for the matching instance, so hashFunction, equivalent and duplicate must agree with
 * each other. Besides head and tail access, it offers two orderings and conversion to and from
 * ATerm. It also gives a visitor view whose children are the list's elements rather than head and
 * tail, and an enumeration builder.
 */
package tom.engine.adt.cst.types.cstsymbollist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstSymbol;
import tom.engine.adt.cst.types.CstSymbolList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class ConsConcCstSymbol extends ConcCstSymbol implements Visitable {
  private static String symbolName = "ConsConcCstSymbol";

  private  ConsConcCstSymbol() {}
  private  int hashCode;
  /**
   * Every make call reuses this object as the lookup key, so its fields change on each call.
   */
  private static ConsConcCstSymbol gomProto = new ConsConcCstSymbol();
  // children
  
  private tom.engine.adt.cst.types.CstSymbol  _HeadConcCstSymbol;
  private CstSymbolList  _TailConcCstSymbol;

  
  /**
   * The hash is set before build because the factory looks objects up by it. The result has the
   * same head and tail as the arguments.
   */
  public static ConsConcCstSymbol make(tom.engine.adt.cst.types.CstSymbol  _HeadConcCstSymbol, CstSymbolList  _TailConcCstSymbol) {
    // use the proto as a model
    gomProto.initHashCode( _HeadConcCstSymbol,  _TailConcCstSymbol);
    return (ConsConcCstSymbol) factory.build(gomProto);

  }

  /**
   * Copies the cached hash instead of recomputing it; duplicate uses this.
   */
  private void init(tom.engine.adt.cst.types.CstSymbol  _HeadConcCstSymbol, CstSymbolList  _TailConcCstSymbol,
                    int hashCode) {

    this._HeadConcCstSymbol = _HeadConcCstSymbol;
    this._TailConcCstSymbol = _TailConcCstSymbol;
    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.cst.types.CstSymbol  _HeadConcCstSymbol, CstSymbolList  _TailConcCstSymbol) {

    this._HeadConcCstSymbol = _HeadConcCstSymbol;
    this._TailConcCstSymbol = _TailConcCstSymbol;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcCstSymbol";
  }

  private int getArity() { 
    return 2;
  }

  /**
   * Gives the factory a fresh object to keep, since the prototype is refilled on the next make.
   */
  public SharedObject duplicate() {
    ConsConcCstSymbol clone = new ConsConcCstSymbol();
    clone.init( _HeadConcCstSymbol,  _TailConcCstSymbol, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name first, then by head, then by tail, recursively. Two distinct objects
   * that tie on all of these throw; with sharing, equal content means the same object, which the
   * identity test catches.
   */
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    ConsConcCstSymbol tco = (ConsConcCstSymbol) ao;
    int _HeadConcCstSymbolCmp = _HeadConcCstSymbol.compareToLPO(tco._HeadConcCstSymbol);
    if(_HeadConcCstSymbolCmp != 0) {
      return _HeadConcCstSymbolCmp;
    }
    int _TailConcCstSymbolCmp = _TailConcCstSymbol.compareToLPO(tco._TailConcCstSymbol);
    if(_TailConcCstSymbolCmp != 0) {
      return _TailConcCstSymbolCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
      
  /**
   * Compares cached hashes first, so this order follows hash values, not content. Only equal
   * hashes fall through to name, head and tail.
   */
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    ConsConcCstSymbol tco = (ConsConcCstSymbol) ao;
    int _HeadConcCstSymbolCmp = _HeadConcCstSymbol.compareTo(tco._HeadConcCstSymbol);
    if(_HeadConcCstSymbolCmp != 0) {
      return _HeadConcCstSymbolCmp;
    }
    int _TailConcCstSymbolCmp = _TailConcCstSymbol.compareTo(tco._TailConcCstSymbol);
    if(_TailConcCstSymbolCmp != 0) {
      return _TailConcCstSymbolCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
      
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Comparing the children by reference is enough because they are shared instances themselves, so
   * equal content means the same object.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsConcCstSymbol) {
      ConsConcCstSymbol peer = (ConsConcCstSymbol) obj;
      return    _HeadConcCstSymbol == peer._HeadConcCstSymbol &&  _TailConcCstSymbol == peer._TailConcCstSymbol;
    } else {
      return false;
    }
  }

  public boolean isConsConcCstSymbol() {
    return true;
  }

  public tom.engine.adt.cst.types.CstSymbol  getHeadConcCstSymbol() {
    return _HeadConcCstSymbol;
  }

  /**
   * Returns a new cell through make; this one is unchanged. The same holds for
   * setTailConcCstSymbol.
   */
  public CstSymbolList setHeadConcCstSymbol(tom.engine.adt.cst.types.CstSymbol  set_arg) { 
    return make(set_arg, _TailConcCstSymbol);
  }

  public CstSymbolList  getTailConcCstSymbol() {
    return _TailConcCstSymbol;
  }

  public CstSymbolList  setTailConcCstSymbol(CstSymbolList  set_arg) { 
    return make(_HeadConcCstSymbol, set_arg);
  }

  /**
   * The inherited list encoding is used whenever it is non-null; the two-argument application is
   * the fallback.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { _HeadConcCstSymbol.toATerm(),  _TailConcCstSymbol.toATerm()} );
  }

  /**
   * Matches only an unquoted application named ConsConcCstSymbol. Its first argument becomes the
   * head, and its second, decoded as any list, becomes the tail. Anything else gives null.
   */
  public static CstSymbolList fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if (!appl.getAFun().isQuoted()) {
          return make(  tom.engine.adt.cst.types.CstSymbol.fromTerm(appl.getArgument(0), atConv),   CstSymbolList.fromTerm(appl.getArgument(1), atConv));
        }
      }
    }
    return null;
  }

  /**
   * Children are the list's elements, not head and tail, so a three-element list reports 3.
   */
  public int getChildCount() { 
    return getChildren().length;
  }

  public Visitable getChildAt(int index) { 
    return getChildren()[index];
  }

  /**
   * Rebuilds the whole list with the element at index replaced. An out-of-range index raises
   * ArrayIndexOutOfBoundsException on the array write.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    CstSymbol[] new_children = new CstSymbol[children.length];
    for(int i=0 ; i < children.length ; i++) {
      new_children[i] = (CstSymbol) children[i];  
    }
    new_children[index] = (CstSymbol) v;  
    return fromArray(new_children);
  }

  /**
   * The array must have as many entries as the list has elements. The result is a new list in that
   * order.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()) {
      CstSymbol[] typed_children = new CstSymbol[children.length];
      for(int i=0 ; i < children.length ; i++) {
        typed_children[i] = (CstSymbol) children[i];
      }
      return fromArray(typed_children);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Element array filled on first use and kept for the object's life, since its elements never
   * change.
   */
  private CstSymbol[] children;

  public Visitable[] getChildren() {
    if(children == null) {
      children = (CstSymbol[]) toArray(new CstSymbol[ 0 ]);
    }
      // Hands out a copy so callers cannot alter the cache.
      return Arrays.copyOf(children, children.length);
  }

  /**
   * Seeds b with a per-symbol constant and c with the arity. It folds the head hash shifted left
   * by 8 and the tail hash into a, mixes the three words with rounds of subtract, xor and shift,
   * and returns c. It reads the child fields, so initHashCode must set them first.
   */
  protected int hashFunction() {
    int a, b, c;
    {
      a =  -1640531527;
      b =  2142269952;
      c = getArity();
    }

    a += ( _HeadConcCstSymbol.hashCode() << 8);
    a +=  _TailConcCstSymbol.hashCode();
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
   * Curried: from an enumeration of symbols and one of lists, it yields an enumeration of cons
   * cells built from one of each. It applies a singleton constructor function to both enumerations
   * in turn and passes the result through pay().
   */
  public static F<Enumeration<CstSymbol>, F<Enumeration<CstSymbolList >, Enumeration<CstSymbolList >>>   funMake() {
    return new F<Enumeration<CstSymbol>, F<Enumeration<CstSymbolList>, Enumeration<CstSymbolList>>>() {
      public F<Enumeration<CstSymbolList>, Enumeration<CstSymbolList>> apply(Enumeration<CstSymbol> t1) {
        return new F<Enumeration<CstSymbolList>, Enumeration<CstSymbolList>>() {
          public Enumeration<CstSymbolList> apply(Enumeration<CstSymbolList> t2) {
            return Enumeration.apply(
              Enumeration.apply(
                Enumeration.singleton(new F<CstSymbol, F<CstSymbolList, CstSymbolList>>() {
                  public F<CstSymbolList,CstSymbolList> apply(final CstSymbol t1) {
                    return new F<CstSymbolList,CstSymbolList>() {
                      public CstSymbolList apply(CstSymbolList t2) {
                        return ConsConcCstSymbol.make(t1, t2);
                      }
                    };
                  }
                })
              ,t1)
            ,t2).pay();
          }
        };
      }
    };
  }

}
