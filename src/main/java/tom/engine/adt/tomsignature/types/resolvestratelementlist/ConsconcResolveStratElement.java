/*
 * Cons cell of a ResolveStratElementList, holding one head element and a tail list. make loads
 * both fields and their hash into the single prototype gomProto and passes it to the shared
 * factory, which returns the stored term equivalent to it or keeps a copy made by duplicate.
 * Besides that, the class provides two orderings, ATerm reading and writing, child access for
 * Visitable traversal, and a curried constructor for the enumerator library.
 */
package tom.engine.adt.tomsignature.types.resolvestratelementlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.ResolveStratElement;
import tom.engine.adt.tomsignature.types.ResolveStratElementList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable cons cell of a concResolveStratElement list; instances come only from make, which goes through the
 * shared factory, so equal terms are the same object.
 */
public final class ConsconcResolveStratElement extends concResolveStratElement implements Visitable
{
  private static String symbolName = "ConsconcResolveStratElement";

  private ConsconcResolveStratElement() {}
  /**
   * Set by initHashCode or copied by init and not recomputed afterwards; the fields of a built
   * term are not reassigned later.
   */
  private int hashCode;
  /**
   * One scratch instance reused by every make call; its fields are overwritten each time.
   */
  private static ConsconcResolveStratElement gomProto = new ConsconcResolveStratElement();
  /**
   * Constructor that builds a term rooted by ConsconcResolveStratElement
   */

  public static ConsconcResolveStratElement make(ResolveStratElement _HeadconcResolveStratElement, ResolveStratElementList _TailconcResolveStratElement) {
    // use the proto as a model
    gomProto.initHashCode( _HeadconcResolveStratElement,  _TailconcResolveStratElement);
    // The fields and hash must be loaded before this call, because build looks the term up by
    // hashCode and equivalent.
    return (ConsconcResolveStratElement) factory.build(gomProto);
  }

  /**
   * Initializes the term: assigns all the fields
   */
  private void init(ResolveStratElement _HeadconcResolveStratElement, ResolveStratElementList _TailconcResolveStratElement, int hashCode) {
    // Takes a ready hash so that duplicate can copy a term without recomputing it.
    this._HeadconcResolveStratElement = _HeadconcResolveStratElement;
    this._TailconcResolveStratElement = _TailconcResolveStratElement;
    this.hashCode = hashCode;
  }
  /**
   * Initializes the hashcode of the proto
   */
  private void initHashCode( ResolveStratElement _HeadconcResolveStratElement, ResolveStratElementList _TailconcResolveStratElement) {
    // Both fields are assigned before hashFunction runs, because the hash reads both of them.
    this._HeadconcResolveStratElement = _HeadconcResolveStratElement;
    this._TailconcResolveStratElement = _TailconcResolveStratElement;
    this.hashCode = hashFunction();
  }

      /*Name mapping for symbolName*/

  public String symbolName() {
    return "ConsconcResolveStratElement";
  }



/*getting the arity*/
  private  int getArity() {
    return 2;
  }

      /*Cloning*/
  public SharedObject duplicate() {
    // The clone shares the same head and tail objects and the cached hash.
    ConsconcResolveStratElement clone = new ConsconcResolveStratElement();
    clone.init(_HeadconcResolveStratElement, _TailconcResolveStratElement, hashCode);
    return clone;
  }

/*compare to lpo*/
  public int compareToLPO(Object o) {
    // Orders by symbol name first, then by head, then by tail, each compared recursively in the
    // same way; the cast after the name check relies on equal names meaning the same class.
    // Reaching the throw means both children compared equal while the objects differ.
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
       if (ao == this) {return 0;}
       int symbCmp = symbolName().compareTo(ao.symbolName());
       if(symbCmp != 0) {return symbCmp;}
       ConsconcResolveStratElement tco = (ConsconcResolveStratElement) ao;
       int _HeadconcResolveStratElementCmp = _HeadconcResolveStratElement.compareToLPO(tco._HeadconcResolveStratElement);
  if(_HeadconcResolveStratElementCmp != 0) {return _HeadconcResolveStratElementCmp;}
       int _TailconcResolveStratElementCmp = _TailconcResolveStratElement.compareToLPO(tco._TailconcResolveStratElement);
  if(_TailconcResolveStratElementCmp != 0) {return _TailconcResolveStratElementCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
       if (ao == this) {return 0;}
       // Hash codes decide first, so this order follows hashes rather than structure: a term with
       // hash 5 sorts before one with hash 9 whatever their contents. Names and children only
       // break ties between equal hashes.
       if (hashCode != ao.hashCode()) {return (hashCode < ao.hashCode()) ? -1 : 1;}
       int symCmp = symbolName().compareTo(ao.symbolName());
       if(symCmp != 0) {return symCmp;}
       // The cast is reached only when the symbol names match, so the other term is also a
       // ConsconcResolveStratElement.
       ConsconcResolveStratElement tco = (ConsconcResolveStratElement) ao;
       int _HeadconcResolveStratElementCmp = _HeadconcResolveStratElement.compareTo(tco._HeadconcResolveStratElement);
  if(_HeadconcResolveStratElementCmp != 0) {return _HeadconcResolveStratElementCmp;}
       int _TailconcResolveStratElementCmp = _TailconcResolveStratElement.compareTo(tco._TailconcResolveStratElement);
  if(_TailconcResolveStratElementCmp != 0) {return _TailconcResolveStratElementCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Returns true if the term is equivalent to the object o
   */
  public final boolean equivalent(SharedObject obj) {
    // Reference comparison of the children is enough because they were built by the same factory,
    // which makes this check structural.
    if (obj instanceof ConsconcResolveStratElement) {
      ConsconcResolveStratElement peer = (ConsconcResolveStratElement) obj;
      return (_HeadconcResolveStratElement==peer._HeadconcResolveStratElement) && (_TailconcResolveStratElement==peer._TailconcResolveStratElement);
    }
    return false;
  }
  /**
   * the test function
   * @return true since it is a ConsconcResolveStratElement
   */
  public  boolean isConsconcResolveStratElement() {
    return true;
  }

  private  ResolveStratElement _HeadconcResolveStratElement;
  private  ResolveStratElementList _TailconcResolveStratElement;
  /*getting slots*/

  public ResolveStratElement getHeadconcResolveStratElement() {
    return _HeadconcResolveStratElement;
  }



  /**
   * Returns a new term through make; this term is unchanged.
   */
  public  ResolveStratElementList setHeadconcResolveStratElement(ResolveStratElement set_arg) {
    return  make(set_arg,_TailconcResolveStratElement) ;
  }
 public ResolveStratElementList getTailconcResolveStratElement() {
    return _TailconcResolveStratElement;
  }



  public  ResolveStratElementList setTailconcResolveStratElement(ResolveStratElementList set_arg) {
    return  make(_HeadconcResolveStratElement,set_arg) ;
  }



  /**
   * Returns the term as an ATerm
   */

  public ATerm toATerm() {
    // A non-null list form from the superclass is used as it is; only otherwise is the cell
    // written as an application of its symbol name to the converted head and tail.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm)getHeadconcResolveStratElement().toATerm(), (ATerm)getTailconcResolveStratElement().toATerm()});
  }
  /**
  * Returns the corresponding ResolveStratElementList from an ATerm
  */

  public static  ResolveStratElementList fromTerm(ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application with this symbol name is read, with its two arguments parsed
      // recursively as head and tail; any other term yields null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(ResolveStratElement.fromTerm(appl.getArgument(0),atConv), ResolveStratElementList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

    /*getting slots and children*/
  public int getChildCount() {
    return getChildren().length;
  }


  /**
   * Indexes the copy returned by getChildren, so an index outside 0..getChildCount()-1 throws
   * ArrayIndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Copies the children into a fresh typed array, replaces one slot and rebuilds the whole list
   * with fromArray, so v and every child must be ResolveStratElement values or the casts throw
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    ResolveStratElement[] new_children = new ResolveStratElement[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (ResolveStratElement) children[i];
    }
    new_children[index] = (ResolveStratElement)v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // The replacement must keep the child count; a different length throws
    // IndexOutOfBoundsException.
    if (children.length != getChildCount() ) {
      throw new IndexOutOfBoundsException();
    }
    ResolveStratElement[] typed_children = new ResolveStratElement[children.length];
    for (int i = 0; i < children.length; i++) {
      typed_children[i] = (ResolveStratElement) children[i];
    }
    return fromArray(typed_children);
  }

  /**
   * Children are taken once from toArray and cached; getChildren returns a copy each time, so
   * callers cannot change the cache.
   */
  private ResolveStratElement[] children;
  public Visitable[] getChildren() {
    if(children == null) { children = toArray(new ResolveStratElement[0]); }
    return Arrays.copyOf(children, children.length);
  }
   /**
* HashFunction
*/
  protected int hashFunction() {
    // Mixes the arity with the head hash shifted left by 8 plus the tail hash, through rounds of
    // subtraction, xor and shifts over three ints. The result depends only on those two hashes and
    // the arity, so equal children give equal hashes.
    int a, b, c;
    a = 0x9e3779b9;
    b = -1926958592;
    c = getArity();
    a += (_HeadconcResolveStratElement.hashCode() << 8);
    a += (_TailconcResolveStratElement.hashCode());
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
     *  Builds the enumeration of ConsconcResolveStratElement terms from the enumerations of its fields
     */
  public static F<Enumeration<ResolveStratElement>, F<Enumeration<ResolveStratElementList>, Enumeration<ResolveStratElementList>>> funMake() {
     // Curried: given an enumeration of heads and then one of tails, it applies a singleton of the
     // curried make to each in turn and calls pay() on the combined result.
     return new F<Enumeration<ResolveStratElement>, F<Enumeration<ResolveStratElementList>, Enumeration<ResolveStratElementList>>>() {
          public F<Enumeration<ResolveStratElementList>, Enumeration<ResolveStratElementList>> apply(final Enumeration<ResolveStratElement> t1) {
            return new F<Enumeration<ResolveStratElementList>, Enumeration<ResolveStratElementList>>() {
              public Enumeration<ResolveStratElementList> apply(Enumeration<ResolveStratElementList> t2) {
                    Enumeration<F<ResolveStratElement, F<ResolveStratElementList, ResolveStratElementList>>> tmpEnum0 = Enumeration.singleton(new F<ResolveStratElement, F<ResolveStratElementList, ResolveStratElementList>>() {
                        public F<ResolveStratElementList, ResolveStratElementList> apply(final ResolveStratElement t1) {
                          return new F<ResolveStratElementList, ResolveStratElementList>() {
                            public ResolveStratElementList apply(ResolveStratElementList t2) {
                              return (ResolveStratElementList )ConsconcResolveStratElement.make(t1,t2);
                            }
                          };
                        }
                      });
                return Enumeration.apply(Enumeration.apply(tmpEnum0,t1),t2).pay();
              }
            };
          }
        };

  }



}
