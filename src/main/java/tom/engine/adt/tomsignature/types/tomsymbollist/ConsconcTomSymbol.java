/*
 * Represents one non-empty node of an immutable TomSymbol list, holding a head symbol and a tail
 * list. make loads the head, the tail and their hash into one static prototype, then hands it to
 * factory.build and returns the term the factory gives back; duplicate gives the factory a fresh
 * copy with the same fields and cached hash. Setters and child updates never change a cell; they
 * build new terms through make or fromArray. compareTo orders by cached hash first, then symbol
 * name, then head and tail, while compareToLPO skips the hash.
 */
package tom.engine.adt.tomsignature.types.tomsymbollist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.engine.adt.tomsignature.types.TomSymbolList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable cons cell of a concTomSymbol list; instances come only from make, which goes through the
 * shared factory, so equal terms are the same object.
 */
public final class ConsconcTomSymbol extends concTomSymbol implements Visitable
{
  /**
   * Matched by fromTerm against the application name, so it must equal what symbolName() returns
   * for toATerm output to be read back.
   */
  private static String symbolName = "ConsconcTomSymbol";

  private ConsconcTomSymbol() {}
  private int hashCode;
  /**
   * The single reusable prototype; every make call overwrites its fields and hash before the
   * factory lookup.
   */
  private static ConsconcTomSymbol gomProto = new ConsconcTomSymbol();
  /**
   * Constructor that builds a term rooted by ConsconcTomSymbol
   */

  public static ConsconcTomSymbol make(TomSymbol _HeadconcTomSymbol, TomSymbolList _TailconcTomSymbol) {
    // use the proto as a model
    gomProto.initHashCode( _HeadconcTomSymbol,  _TailconcTomSymbol);
    // initHashCode must run first so the prototype's hashCode and equivalent reflect the requested
    // head and tail when the factory examines it.
    return (ConsconcTomSymbol) factory.build(gomProto);
  }

  /**
   * Initializes the term: assigns all the fields
   */
  private void init(TomSymbol _HeadconcTomSymbol, TomSymbolList _TailconcTomSymbol, int hashCode) {
    // Copies the given hash instead of recomputing it; duplicate passes the cached value.
    this._HeadconcTomSymbol = _HeadconcTomSymbol;
    this._TailconcTomSymbol = _TailconcTomSymbol;
    this.hashCode = hashCode;
  }
  /**
   * Initializes the hashcode of the proto
   */
  private void initHashCode( TomSymbol _HeadconcTomSymbol, TomSymbolList _TailconcTomSymbol) {
    this._HeadconcTomSymbol = _HeadconcTomSymbol;
    this._TailconcTomSymbol = _TailconcTomSymbol;
    // hashFunction reads the two fields, so they must be assigned before it runs.
    this.hashCode = hashFunction();
  }

      /*Name mapping for symbolName*/

  public String symbolName() {
    return "ConsconcTomSymbol";
  }



/*getting the arity*/
  private  int getArity() {
    // Arity 2 seeds c in hashFunction and sets the AFun arity in toATerm.
    return 2;
  }

      /*Cloning*/
  public SharedObject duplicate() {
    // The clone carries the same children and cached hash, so it is equivalent to this term.
    ConsconcTomSymbol clone = new ConsconcTomSymbol();
    clone.init(_HeadconcTomSymbol, _TailconcTomSymbol, hashCode);
    return clone;
  }

/*compare to lpo*/
  public int compareToLPO(Object o) {
    // Throws ClassCastException when o is not a TomSignatureAbstractType.
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
       if (ao == this) {return 0;}
       // Different constructors are ordered by name alone, e.g. "ConsconcTomSymbol" before
       // "EmptyconcTomSymbol" since 'C' (67) < 'E' (69), so any non-empty list sorts before the
       // empty list.
       int symbCmp = symbolName().compareTo(ao.symbolName());
       if(symbCmp != 0) {return symbCmp;}
       ConsconcTomSymbol tco = (ConsconcTomSymbol) ao;
       // Lexicographic order: heads first, and tails only when heads tie, which recurses down both
       // lists in step.
       int _HeadconcTomSymbolCmp = _HeadconcTomSymbol.compareToLPO(tco._HeadconcTomSymbol);
  if(_HeadconcTomSymbolCmp != 0) {return _HeadconcTomSymbolCmp;}
       int _TailconcTomSymbolCmp = _TailconcTomSymbol.compareToLPO(tco._TailconcTomSymbol);
  if(_TailconcTomSymbolCmp != 0) {return _TailconcTomSymbolCmp;}
    // Reached only when both children compare equal while the two terms are distinct objects.
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
       if (ao == this) {return 0;}
       // Orders by cached hash, not structure; e.g. hashes 5 and -3 differ, 5 < -3 is false, so
       // the result is 1.
       if (hashCode != ao.hashCode()) {return (hashCode < ao.hashCode()) ? -1 : 1;}
       int symCmp = symbolName().compareTo(ao.symbolName());
       if(symCmp != 0) {return symCmp;}
       // The cast is reached only when the symbol names match, so the other term is also a
       // ConsconcTomSymbol.
       ConsconcTomSymbol tco = (ConsconcTomSymbol) ao;
       // Heads use their own compareTo, which again tries the hash first.
       int _HeadconcTomSymbolCmp = _HeadconcTomSymbol.compareTo(tco._HeadconcTomSymbol);
  if(_HeadconcTomSymbolCmp != 0) {return _HeadconcTomSymbolCmp;}
       int _TailconcTomSymbolCmp = _TailconcTomSymbol.compareTo(tco._TailconcTomSymbol);
  if(_TailconcTomSymbolCmp != 0) {return _TailconcTomSymbolCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Returns true if the term is equivalent to the object o
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcTomSymbol) {
      ConsconcTomSymbol peer = (ConsconcTomSymbol) obj;
      // Children are compared by reference, so a head that is equal but a different object makes
      // the cells not equivalent.
      return (_HeadconcTomSymbol==peer._HeadconcTomSymbol) && (_TailconcTomSymbol==peer._TailconcTomSymbol);
    }
    return false;
  }
  /**
   * the test function
   * @return true since it is a ConsconcTomSymbol
   */
  public  boolean isConsconcTomSymbol() {
    return true;
  }

  private  TomSymbol _HeadconcTomSymbol;
  private  TomSymbolList _TailconcTomSymbol;
  /*getting slots*/

  public TomSymbol getHeadconcTomSymbol() {
    return _HeadconcTomSymbol;
  }



  public  TomSymbolList setHeadconcTomSymbol(TomSymbol set_arg) {
    // Returns a new cell built by make; this cell and its tail are unchanged.
    return  make(set_arg,_TailconcTomSymbol) ;
  }
 public TomSymbolList getTailconcTomSymbol() {
    return _TailconcTomSymbol;
  }



  public  TomSymbolList setTailconcTomSymbol(TomSymbolList set_arg) {
    return  make(_HeadconcTomSymbol,set_arg) ;
  }



  /**
   * Returns the term as an ATerm
   */

  public ATerm toATerm() {
    // The parent converts the whole list to an ATerm list; only a null result from it leads to the
    // two-argument application below.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm)getHeadconcTomSymbol().toATerm(), (ATerm)getTailconcTomSymbol().toATerm()});
  }
  /**
  * Returns the corresponding TomSymbolList from an ATerm
  */

  public static  TomSymbolList fromTerm(ATerm trm, ATermConverter atConv) {

    // The converter runs before matching, so the name test sees the converted term.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      // Needs the exact name and an unquoted AFun; any other term falls through to null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(TomSymbol.fromTerm(appl.getArgument(0),atConv), TomSymbolList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

    /*getting slots and children*/
  public int getChildCount() {
    // Children are the list's elements, not head and tail: a three-symbol list has 3 children.
    return getChildren().length;
  }


  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable v) {
    // Copies every element, replaces one and rebuilds the whole list; e.g. setChildAt(1, x) on [a,
    // b, c] gives fromArray([a, x, c]). A v that is not a TomSymbol throws ClassCastException.
    Visitable[] children = getChildren();
    TomSymbol[] new_children = new TomSymbol[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (TomSymbol) children[i];
    }
    new_children[index] = (TomSymbol)v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // The new array must hold exactly as many elements as the current list.
    if (children.length != getChildCount() ) {
      throw new IndexOutOfBoundsException();
    }
    TomSymbol[] typed_children = new TomSymbol[children.length];
    for (int i = 0; i < children.length; i++) {
      typed_children[i] = (TomSymbol) children[i];
    }
    return fromArray(typed_children);
  }

  private TomSymbol[] children;
  public Visitable[] getChildren() {
    // Element array is computed on the first call and cached for later calls.
    if(children == null) { children = toArray(new TomSymbol[0]); }
    // A copy is returned so callers cannot alter the cached array.
    return Arrays.copyOf(children, children.length);
  }
   /**
* HashFunction
*/
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1748256768;
    c = getArity();
    // The left shift keeps element order in the hash: head 1 with tail 0 adds 256, head 0 with
    // tail 1 adds 1.
    a += (_HeadconcTomSymbol.hashCode() << 8);
    a += (_TailconcTomSymbol.hashCode());
    // Fixed mixing rounds over a, b and c; the final c is the hash.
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
     *  Builds the enumeration of ConsconcTomSymbol terms from the enumerations of its fields
     */
  public static F<Enumeration<TomSymbol>, F<Enumeration<TomSymbolList>, Enumeration<TomSymbolList>>> funMake() {
     return new F<Enumeration<TomSymbol>, F<Enumeration<TomSymbolList>, Enumeration<TomSymbolList>>>() {
          // Curried: first takes the enumeration of heads, then the enumeration of tails.
          public F<Enumeration<TomSymbolList>, Enumeration<TomSymbolList>> apply(final Enumeration<TomSymbol> t1) {
            return new F<Enumeration<TomSymbolList>, Enumeration<TomSymbolList>>() {
              public Enumeration<TomSymbolList> apply(Enumeration<TomSymbolList> t2) {
                    Enumeration<F<TomSymbol, F<TomSymbolList, TomSymbolList>>> tmpEnum0 = Enumeration.singleton(new F<TomSymbol, F<TomSymbolList, TomSymbolList>>() {
                        public F<TomSymbolList, TomSymbolList> apply(final TomSymbol t1) {
                          return new F<TomSymbolList, TomSymbolList>() {
                            public TomSymbolList apply(TomSymbolList t2) {
                              // These t1 and t2 are single values drawn from the enumerations,
                              // shadowing the outer enumeration parameters.
                              return (TomSymbolList )ConsconcTomSymbol.make(t1,t2);
                            }
                          };
                        }
                      });
                // Applies the singleton make-function to the head enumeration, then to the tail
                // enumeration, and calls pay() on the combined enumeration.
                return Enumeration.apply(Enumeration.apply(tmpEnum0,t1),t2).pay();
              }
            };
          }
        };

  }



}
