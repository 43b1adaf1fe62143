/*
 * Defines the cons cell of concTomVisit lists, pairing a TomVisit head with a TomVisitList tail.
 * make loads the one static prototype, hashes it from head and tail, and hands it to
 * factory.build; the setters and fromTerm all go through make. The Visitable view differs from the
 * fields: its children are the TomVisit entries of toArray, cached on first use. setChildAt and
 * setChildren rebuild the list through fromArray rather than through make.
 */
package tom.engine.adt.tomsignature.types.tomvisitlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.TomVisit;
import tom.engine.adt.tomsignature.types.TomVisitList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable cons cell of a concTomVisit list; instances come only from make, which goes through the
 * shared factory, so equal terms are the same object.
 */
public final class ConsconcTomVisit extends concTomVisit implements Visitable
{
  /**
   * Read by fromTerm to match the incoming application's name.
   */
  private static String symbolName = "ConsconcTomVisit";

  private ConsconcTomVisit() {}
  /**
   * Cached hash from hashFunction, copied unchanged by duplicate.
   */
  private int hashCode;
  private static ConsconcTomVisit gomProto = new ConsconcTomVisit();
  /**
   * Constructor that builds a term rooted by ConsconcTomVisit
   */

  public static ConsconcTomVisit make(TomVisit _HeadconcTomVisit, TomVisitList _TailconcTomVisit) {
    // use the proto as a model
    gomProto.initHashCode( _HeadconcTomVisit,  _TailconcTomVisit);
    // initHashCode must run first, so the prototype holds the new head, tail and hash when build
    // reads it.
    return (ConsconcTomVisit) factory.build(gomProto);
  }

  /**
   * Initializes the term: assigns all the fields
   */
  private void init(TomVisit _HeadconcTomVisit, TomVisitList _TailconcTomVisit, int hashCode) {
    this._HeadconcTomVisit = _HeadconcTomVisit;
    this._TailconcTomVisit = _TailconcTomVisit;
    this.hashCode = hashCode;
  }
  /**
   * Initializes the hashcode of the proto
   */
  private void initHashCode( TomVisit _HeadconcTomVisit, TomVisitList _TailconcTomVisit) {
    this._HeadconcTomVisit = _HeadconcTomVisit;
    this._TailconcTomVisit = _TailconcTomVisit;
    // Runs after both fields are set, because hashFunction reads them.
    this.hashCode = hashFunction();
  }

      /*Name mapping for symbolName*/

  public String symbolName() {
    return "ConsconcTomVisit";
  }



/*getting the arity*/
  private  int getArity() {
    // Two, for head and tail; it seeds c in hashFunction and sets the symbol's arity in toATerm.
    return 2;
  }

      /*Cloning*/
  public SharedObject duplicate() {
    ConsconcTomVisit clone = new ConsconcTomVisit();
    // The element cache is not copied; the clone fills its own on its first getChildren call.
    clone.init(_HeadconcTomVisit, _TailconcTomVisit, hashCode);
    return clone;
  }

/*compare to lpo*/
  public int compareToLPO(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
       if (ao == this) {return 0;}
       int symbCmp = symbolName().compareTo(ao.symbolName());
       // Names decide between constructors; the cast below needs them to be equal.
       if(symbCmp != 0) {return symbCmp;}
       ConsconcTomVisit tco = (ConsconcTomVisit) ao;
       int _HeadconcTomVisitCmp = _HeadconcTomVisit.compareToLPO(tco._HeadconcTomVisit);
  if(_HeadconcTomVisitCmp != 0) {return _HeadconcTomVisitCmp;}
       int _TailconcTomVisitCmp = _TailconcTomVisit.compareToLPO(tco._TailconcTomVisit);
  if(_TailconcTomVisitCmp != 0) {return _TailconcTomVisitCmp;}
    // Thrown only when head and tail both compare as 0 but the objects are different references.
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
       if (ao == this) {return 0;}
       // Hashes decide first, and < is used because subtraction could overflow.
       if (hashCode != ao.hashCode()) {return (hashCode < ao.hashCode()) ? -1 : 1;}
       int symCmp = symbolName().compareTo(ao.symbolName());
       if(symCmp != 0) {return symCmp;}
       // The cast is reached only when the symbol names match, so the other term is also a
       // ConsconcTomVisit.
       ConsconcTomVisit tco = (ConsconcTomVisit) ao;
       int _HeadconcTomVisitCmp = _HeadconcTomVisit.compareTo(tco._HeadconcTomVisit);
  if(_HeadconcTomVisitCmp != 0) {return _HeadconcTomVisitCmp;}
       int _TailconcTomVisitCmp = _TailconcTomVisit.compareTo(tco._TailconcTomVisit);
  if(_TailconcTomVisitCmp != 0) {return _TailconcTomVisitCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Returns true if the term is equivalent to the object o
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcTomVisit) {
      ConsconcTomVisit peer = (ConsconcTomVisit) obj;
      // Only the head and tail references are compared, not the cached hash or the element cache.
      return (_HeadconcTomVisit==peer._HeadconcTomVisit) && (_TailconcTomVisit==peer._TailconcTomVisit);
    }
    return false;
  }
  /**
   * the test function
   * @return true since it is a ConsconcTomVisit
   */
  public  boolean isConsconcTomVisit() {
    return true;
  }

  private  TomVisit _HeadconcTomVisit;
  private  TomVisitList _TailconcTomVisit;
  /*getting slots*/

  public TomVisit getHeadconcTomVisit() {
    return _HeadconcTomVisit;
  }



  public  TomVisitList setHeadconcTomVisit(TomVisit set_arg) {
    // Returns a new cell and leaves this one unchanged.
    return  make(set_arg,_TailconcTomVisit) ;
  }
 public TomVisitList getTailconcTomVisit() {
    return _TailconcTomVisit;
  }



  public  TomVisitList setTailconcTomVisit(TomVisitList set_arg) {
    return  make(_HeadconcTomVisit,set_arg) ;
  }



  /**
   * Returns the term as an ATerm
   */

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // Builds an unquoted binary application of head and tail, each converted by its own toATerm,
    // so the tail's nesting is carried over as it is.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm)getHeadconcTomVisit().toATerm(), (ATerm)getTailconcTomVisit().toATerm()});
  }
  /**
  * Returns the corresponding TomVisitList from an ATerm
  */

  public static  TomVisitList fromTerm(ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named ConsconcTomVisit is accepted; anything else returns
      // null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(TomVisit.fromTerm(appl.getArgument(0),atConv), TomVisitList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

    /*getting slots and children*/
  public int getChildCount() {
    // Counts the TomVisit entries of the cached array rather than the two fields, so the tail list
    // itself is never a child.
    return getChildren().length;
  }


  public Visitable getChildAt(int index) {
    // An index past the array's end raises ArrayIndexOutOfBoundsException, and each call copies
    // the whole array first.
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable v) {
    // Copies every current element, replaces the one at index and rebuilds through fromArray; the
    // replacement must be a TomVisit or the cast fails.
    Visitable[] children = getChildren();
    TomVisit[] new_children = new TomVisit[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (TomVisit) children[i];
    }
    new_children[index] = (TomVisit)v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // Only the length is checked here; a child that is not a TomVisit fails at the cast below with
    // ClassCastException.
    if (children.length != getChildCount() ) {
      throw new IndexOutOfBoundsException();
    }
    TomVisit[] typed_children = new TomVisit[children.length];
    for (int i = 0; i < children.length; i++) {
      typed_children[i] = (TomVisit) children[i];
    }
    return fromArray(typed_children);
  }

  /**
   * Lazily filled element cache, null until the first getChildren call.
   */
  private TomVisit[] children;
  public Visitable[] getChildren() {
    if(children == null) { children = toArray(new TomVisit[0]); }
    // Returns a copy, so callers cannot alter the cached array that later calls share.
    return Arrays.copyOf(children, children.length);
  }
   /**
* HashFunction
*/
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -21812480;
    c = getArity();
    // The head is shifted by 8 and the tail is added as it is, so the two fields do not simply add
    // together; for hashes 1 and 1, a gains 256 + 1 = 257.
    a += (_HeadconcTomVisit.hashCode() << 8);
    a += (_TailconcTomVisit.hashCode());
    // Nine mixing rounds with c seeded by the arity 2; int arithmetic wraps silently, and only c
    // is returned.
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
     *  Builds the enumeration of ConsconcTomVisit terms from the enumerations of its fields
     */
  public static F<Enumeration<TomVisit>, F<Enumeration<TomVisitList>, Enumeration<TomVisitList>>> funMake() {
     return new F<Enumeration<TomVisit>, F<Enumeration<TomVisitList>, Enumeration<TomVisitList>>>() {
          public F<Enumeration<TomVisitList>, Enumeration<TomVisitList>> apply(final Enumeration<TomVisit> t1) {
            return new F<Enumeration<TomVisitList>, Enumeration<TomVisitList>>() {
              public Enumeration<TomVisitList> apply(Enumeration<TomVisitList> t2) {
                    // The inner t1 and t2 are values that shadow the outer enumeration parameters
                    // of the same names; this singleton holding the curried make is applied to the
                    // enumeration t1 and then to t2, pairing each head with each tail, and pay is
                    // called on the result.
                    Enumeration<F<TomVisit, F<TomVisitList, TomVisitList>>> tmpEnum0 = Enumeration.singleton(new F<TomVisit, F<TomVisitList, TomVisitList>>() {
                        public F<TomVisitList, TomVisitList> apply(final TomVisit t1) {
                          return new F<TomVisitList, TomVisitList>() {
                            public TomVisitList apply(TomVisitList t2) {
                              return (TomVisitList )ConsconcTomVisit.make(t1,t2);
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
