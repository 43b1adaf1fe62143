/*
 * Represents a non-empty node of a BQTerm list as an immutable, shared pair of a head BQTerm and a
 * tail BQTermList. Nodes are obtained only through make, which loads one reused prototype with the
 * new fields and their hash and passes it to the shared factory; duplicate supplies the fresh copy
 * the factory keeps when it needs one. Setters never mutate and return a new node built by make.
 * The class also converts to and from ATerms, exposes the list's elements as visitable children,
 * and builds enumerations of nodes from enumerations of heads and tails.
 */
package tom.engine.adt.code.types.bqtermlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.BQTermList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsconcBQTerm extends concBQTerm implements Visitable
{
  /**
   * Name that fromTerm looks for in an ATerm application; it must match the string returned by
   * symbolName().
   */
  private static String symbolName = "ConsconcBQTerm";

  private ConsconcBQTerm() {}
  /**
   * Computed once when the fields are set and never recomputed; hashCode() returns it and
   * compareTo orders by it before anything else.
   */
  private int hashCode;
  /**
   * Single prototype whose fields each make call overwrites, so its contents mean something only
   * during that call and the prototype object itself is never handed out.
   */
  private static ConsconcBQTerm gomProto = new ConsconcBQTerm();
  /**
   * Constructor that builds a term rooted by ConsconcBQTerm
   */

  public static ConsconcBQTerm make(BQTerm _HeadconcBQTerm, BQTermList _TailconcBQTerm) {
    // use the proto as a model
    gomProto.initHashCode( _HeadconcBQTerm,  _TailconcBQTerm);
    // The factory returns a ConsconcBQTerm equivalent to the prototype, either one it already
    // holds or the prototype's duplicate.
    return (ConsconcBQTerm) factory.build(gomProto);
  }

  /**
   * Initializes the term: assigns all the fields
   */
  private void init(BQTerm _HeadconcBQTerm, BQTermList _TailconcBQTerm, int hashCode) {
    // Used only by duplicate; the hash is copied rather than recomputed because the fields are the
    // same.
    this._HeadconcBQTerm = _HeadconcBQTerm;
    this._TailconcBQTerm = _TailconcBQTerm;
    this.hashCode = hashCode;
  }
  /**
   * Initializes the hashcode of the proto
   */
  private void initHashCode( BQTerm _HeadconcBQTerm, BQTermList _TailconcBQTerm) {
    // Fields must be assigned before hashFunction runs, because the hash reads the head's and
    // tail's hash codes.
    this._HeadconcBQTerm = _HeadconcBQTerm;
    this._TailconcBQTerm = _TailconcBQTerm;
    this.hashCode = hashFunction();
  }

      /*Name mapping for symbolName*/

  public String symbolName() {
    return "ConsconcBQTerm";
  }



/*getting the arity*/
  private  int getArity() {
    // Arity 2 seeds the hash mixing and gives the function symbol's arity in toATerm.
    return 2;
  }

      /*Cloning*/
  public SharedObject duplicate() {
    // A new object is required because the prototype is overwritten by the next make call; the
    // clone keeps head, tail and the already computed hash.
    ConsconcBQTerm clone = new ConsconcBQTerm();
    clone.init(_HeadconcBQTerm, _TailconcBQTerm, hashCode);
    return clone;
  }

/*compare to lpo*/
  public int compareToLPO(Object o) {
    // Orders by symbol name first, then head, then tail, each compared recursively; the throw is
    // reached only when both children compare as equal.
    CodeAbstractType ao = (CodeAbstractType) o;
       if (ao == this) {return 0;}
       int symbCmp = symbolName().compareTo(ao.symbolName());
       if(symbCmp != 0) {return symbCmp;}
       ConsconcBQTerm tco = (ConsconcBQTerm) ao;
       int _HeadconcBQTermCmp = _HeadconcBQTerm.compareToLPO(tco._HeadconcBQTerm);
  if(_HeadconcBQTermCmp != 0) {return _HeadconcBQTermCmp;}
       int _TailconcBQTermCmp = _TailconcBQTerm.compareToLPO(tco._TailconcBQTerm);
  if(_TailconcBQTermCmp != 0) {return _TailconcBQTermCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
       if (ao == this) {return 0;}
       // Hash order comes first, so a term hashing to 5 sorts before one hashing to 9 without
       // looking at fields; only equal hashes fall through to names and children.
       if (hashCode != ao.hashCode()) {return (hashCode < ao.hashCode()) ? -1 : 1;}
       int symCmp = symbolName().compareTo(ao.symbolName());
       if(symCmp != 0) {return symCmp;}
       ConsconcBQTerm tco = (ConsconcBQTerm) ao;
       int _HeadconcBQTermCmp = _HeadconcBQTerm.compareTo(tco._HeadconcBQTerm);
  if(_HeadconcBQTermCmp != 0) {return _HeadconcBQTermCmp;}
       int _TailconcBQTermCmp = _TailconcBQTerm.compareTo(tco._TailconcBQTerm);
  if(_TailconcBQTermCmp != 0) {return _TailconcBQTermCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Returns true if the term is equivalent to the object o
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcBQTerm) {
      ConsconcBQTerm peer = (ConsconcBQTerm) obj;
      // Children are compared with == rather than equals, relying on subterms built through make
      // being shared instances.
      return (_HeadconcBQTerm==peer._HeadconcBQTerm) && (_TailconcBQTerm==peer._TailconcBQTerm);
    }
    return false;
  }
  /**
   * the test function
   * @return true since it is a ConsconcBQTerm
   */
  public  boolean isConsconcBQTerm() {
    return true;
  }

  private  BQTerm _HeadconcBQTerm;
  private  BQTermList _TailconcBQTerm;
  /*getting slots*/

  public BQTerm getHeadconcBQTerm() {
    return _HeadconcBQTerm;
  }



  public  BQTermList setHeadconcBQTerm(BQTerm set_arg) {
    // Builds a new node with the same tail through make; this node stays unchanged.
    return  make(set_arg,_TailconcBQTerm) ;
  }
 public BQTermList getTailconcBQTerm() {
    return _TailconcBQTerm;
  }



  public  BQTermList setTailconcBQTerm(BQTermList set_arg) {
    return  make(_HeadconcBQTerm,set_arg) ;
  }



  /**
   * Returns the term as an ATerm
   */

  public ATerm toATerm() {
    // The concBQTerm version yields an ATerm list of the elements, and that result is returned
    // whenever it is not null.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm)getHeadconcBQTerm().toATerm(), (ATerm)getTailconcBQTerm().toATerm()});
  }
  /**
  * Returns the corresponding BQTermList from an ATerm
  */

  public static  BQTermList fromTerm(ATerm trm, ATermConverter atConv) {

    // The converter runs first; only an unquoted application named ConsconcBQTerm is rebuilt, from
    // argument 0 as head and argument 1 as tail, and anything else yields null.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(BQTerm.fromTerm(appl.getArgument(0),atConv), BQTermList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

    /*getting slots and children*/
  public int getChildCount() {
    // Children are the list elements rather than head and tail, so a list of three terms reports
    // 3; the count comes from walking the whole chain.
    return getChildren().length;
  }


  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Rebuilds the whole list from an element array with one slot replaced, e.g. index 1 of [a,b,c]
   * gives [a,v,c]; v must be a BQTerm or the cast fails.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    BQTerm[] new_children = new BQTerm[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (BQTerm) children[i];
    }
    new_children[index] = (BQTerm)v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // The replacement array must have exactly as many entries as the list has elements.
    if (children.length != getChildCount() ) {
      throw new IndexOutOfBoundsException();
    }
    BQTerm[] typed_children = new BQTerm[children.length];
    for (int i = 0; i < children.length; i++) {
      typed_children[i] = (BQTerm) children[i];
    }
    return fromArray(typed_children);
  }

  /**
   * Filled on the first getChildren call and kept afterwards, which relies on head and tail never
   * changing after make.
   */
  private BQTerm[] children;
  public Visitable[] getChildren() {
    if(children == null) { children = toArray(new BQTerm[0]); }
    // A copy is returned so callers cannot alter the cached array.
    return Arrays.copyOf(children, children.length);
  }
   /**
* HashFunction
*/
  protected int hashFunction() {
    // Adds the head's hash shifted left 8 bits and the tail's hash into a, seeds b with a fixed
    // constant and c with the arity, then runs a fixed sequence of subtract, xor and shift rounds
    // and returns c.
    int a, b, c;
    a = 0x9e3779b9;
    b = -1326164736;
    c = getArity();
    a += (_HeadconcBQTerm.hashCode() << 8);
    a += (_TailconcBQTerm.hashCode());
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
     *  Builds the enumeration of ConsconcBQTerm terms from the enumerations of its fields
     */
  public static F<Enumeration<BQTerm>, F<Enumeration<BQTermList>, Enumeration<BQTermList>>> funMake() {
     // Curried builder: given an enumeration of heads and then one of tails, it applies a
     // singleton enumeration of the make function to both, so each pairing of a head and a tail
     // becomes a node.
     return new F<Enumeration<BQTerm>, F<Enumeration<BQTermList>, Enumeration<BQTermList>>>() {
          public F<Enumeration<BQTermList>, Enumeration<BQTermList>> apply(final Enumeration<BQTerm> t1) {
            return new F<Enumeration<BQTermList>, Enumeration<BQTermList>>() {
              public Enumeration<BQTermList> apply(Enumeration<BQTermList> t2) {
                    Enumeration<F<BQTerm, F<BQTermList, BQTermList>>> tmpEnum0 = Enumeration.singleton(new F<BQTerm, F<BQTermList, BQTermList>>() {
                        public F<BQTermList, BQTermList> apply(final BQTerm t1) {
                          return new F<BQTermList, BQTermList>() {
                            public BQTermList apply(BQTermList t2) {
                              return (BQTermList )ConsconcBQTerm.make(t1,t2);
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
