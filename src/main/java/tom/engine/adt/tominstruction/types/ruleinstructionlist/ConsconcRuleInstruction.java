/*
 * Builds and handles a non-empty list node that holds one RuleInstruction head and the rest of the
 * list as its tail. make writes the fields into one static prototype, computes its hash from the
 * children's hashes, and passes it to the shared factory, which hands back a stored equal term or
 * stores a copy made by duplicate. Because children are shared the same way, equivalent compares
 * them by identity, and compareTo orders first by the cached hash. Setters, setChildAt and
 * setChildren return new terms rather than changing this one, and list-wide work such as length,
 * toArray and fromArray comes from concRuleInstruction. The class also reads itself back from
 * ATerms and builds an enumeration of its terms.
 */
package tom.engine.adt.tominstruction.types.ruleinstructionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.RuleInstruction;
import tom.engine.adt.tominstruction.types.RuleInstructionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable cons cell of a concRuleInstruction list; instances come only from make, which goes through the
 * shared factory, so equal terms are the same object.
 */
public final class ConsconcRuleInstruction extends concRuleInstruction implements Visitable
{
  /**
   * Kept in a static field so the static fromTerm can match an ATerm's name against it.
   */
  private static String symbolName = "ConsconcRuleInstruction";

  /**
   * Private so that instances come only from make, through the factory, and from duplicate.
   */
  private ConsconcRuleInstruction() {}
  /**
   * Cached hash, set once from the children's hashes by initHashCode or copied by duplicate;
   * hashCode and compareTo read it instead of recomputing.
   */
  private int hashCode;
  /**
   * Single scratch instance: each make call overwrites its fields before handing it to the
   * factory, so its contents matter only during that call.
   */
  private static ConsconcRuleInstruction gomProto = new ConsconcRuleInstruction();
  /**
   * Constructor that builds a term rooted by ConsconcRuleInstruction
   */

  public static ConsconcRuleInstruction make(RuleInstruction _HeadconcRuleInstruction, RuleInstructionList _TailconcRuleInstruction) {
    // use the proto as a model
    gomProto.initHashCode( _HeadconcRuleInstruction,  _TailconcRuleInstruction);
    // The factory matches the proto against stored terms by hashCode and equivalent and returns
    // the stored term on a match; otherwise it stores a copy obtained through duplicate.
    return (ConsconcRuleInstruction) factory.build(gomProto);
  }

  /**
   * Initializes the term: assigns all the fields
   */
  private void init(RuleInstruction _HeadconcRuleInstruction, RuleInstructionList _TailconcRuleInstruction, int hashCode) {
    this._HeadconcRuleInstruction = _HeadconcRuleInstruction;
    this._TailconcRuleInstruction = _TailconcRuleInstruction;
    // Takes the hash as given, since duplicate copies it from the proto, where it was already
    // computed.
    this.hashCode = hashCode;
  }
  /**
   * Initializes the hashcode of the proto
   */
  private void initHashCode( RuleInstruction _HeadconcRuleInstruction, RuleInstructionList _TailconcRuleInstruction) {
    this._HeadconcRuleInstruction = _HeadconcRuleInstruction;
    this._TailconcRuleInstruction = _TailconcRuleInstruction;
    // Must run after both fields are set, because hashFunction reads the children's hashes.
    this.hashCode = hashFunction();
  }

      /*Name mapping for symbolName*/

  public String symbolName() {
    return "ConsconcRuleInstruction";
  }



/*getting the arity*/
  private  int getArity() {
    return 2;
  }

      /*Cloning*/
  public SharedObject duplicate() {
    // A fresh object rather than this, so the factory can keep it while the proto goes on being
    // reused.
    ConsconcRuleInstruction clone = new ConsconcRuleInstruction();
    clone.init(_HeadconcRuleInstruction, _TailconcRuleInstruction, hashCode);
    return clone;
  }

/*compare to lpo*/
  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
       if (ao == this) {return 0;}
       // Unlike compareTo this ignores hash codes: terms are ordered by symbol name, then head,
       // then tail, so two cons cells with the same head are ordered by their tails.
       int symbCmp = symbolName().compareTo(ao.symbolName());
       if(symbCmp != 0) {return symbCmp;}
       ConsconcRuleInstruction tco = (ConsconcRuleInstruction) ao;
       int _HeadconcRuleInstructionCmp = _HeadconcRuleInstruction.compareToLPO(tco._HeadconcRuleInstruction);
  if(_HeadconcRuleInstructionCmp != 0) {return _HeadconcRuleInstructionCmp;}
       int _TailconcRuleInstructionCmp = _TailconcRuleInstruction.compareToLPO(tco._TailconcRuleInstruction);
  if(_TailconcRuleInstructionCmp != 0) {return _TailconcRuleInstructionCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
       if (ao == this) {return 0;}
       // Differing cached hashes decide the order at once, so the order is consistent but not
       // structural; a term whose hash is 5 sorts before one whose hash is 9, whatever the
       // children are.
       if (hashCode != ao.hashCode()) {return (hashCode < ao.hashCode()) ? -1 : 1;}
       int symCmp = symbolName().compareTo(ao.symbolName());
       if(symCmp != 0) {return symCmp;}
       // The cast is reached only when the symbol names match, so the other term is also a
       // ConsconcRuleInstruction.
       ConsconcRuleInstruction tco = (ConsconcRuleInstruction) ao;
       // Only terms with equal hashes and equal names get here, and the children break the tie,
       // head first.
       int _HeadconcRuleInstructionCmp = _HeadconcRuleInstruction.compareTo(tco._HeadconcRuleInstruction);
  if(_HeadconcRuleInstructionCmp != 0) {return _HeadconcRuleInstructionCmp;}
       int _TailconcRuleInstructionCmp = _TailconcRuleInstruction.compareTo(tco._TailconcRuleInstruction);
  if(_TailconcRuleInstructionCmp != 0) {return _TailconcRuleInstructionCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Returns true if the term is equivalent to the object o
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcRuleInstruction) {
      ConsconcRuleInstruction peer = (ConsconcRuleInstruction) obj;
      // Identity tests are enough because the children are themselves built through the shared
      // factory, so equal children are the same object.
      return (_HeadconcRuleInstruction==peer._HeadconcRuleInstruction) && (_TailconcRuleInstruction==peer._TailconcRuleInstruction);
    }
    return false;
  }
  /**
   * the test function
   * @return true since it is a ConsconcRuleInstruction
   */
  public  boolean isConsconcRuleInstruction() {
    return true;
  }

  private  RuleInstruction _HeadconcRuleInstruction;
  private  RuleInstructionList _TailconcRuleInstruction;
  /*getting slots*/

  public RuleInstruction getHeadconcRuleInstruction() {
    return _HeadconcRuleInstruction;
  }



  public  RuleInstructionList setHeadconcRuleInstruction(RuleInstruction set_arg) {
    // Builds a new term through make; the receiver stays unchanged wherever it is shared.
    return  make(set_arg,_TailconcRuleInstruction) ;
  }
 public RuleInstructionList getTailconcRuleInstruction() {
    return _TailconcRuleInstruction;
  }



  public  RuleInstructionList setTailconcRuleInstruction(RuleInstructionList set_arg) {
    return  make(_HeadconcRuleInstruction,set_arg) ;
  }



  /**
   * Returns the term as an ATerm
   */

  public ATerm toATerm() {
    // concRuleInstruction supplies the ATermList encoding; the application with this symbol and
    // arity 2 below is built only if that returns null.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm)getHeadconcRuleInstruction().toATerm(), (ATerm)getTailconcRuleInstruction().toATerm()});
  }
  /**
  * Returns the corresponding RuleInstructionList from an ATerm
  */

  public static  RuleInstructionList fromTerm(ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      // A quoted function symbol with the same name is a string constant, not this constructor, so
      // it is rejected.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(RuleInstruction.fromTerm(appl.getArgument(0),atConv), RuleInstructionList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    // Null signals no match, so a caller can try other constructors.
    return null;
  }

    /*getting slots and children*/
  public int getChildCount() {
    // Children are the list's elements, not head and tail: a three-element list reports 3.
    return getChildren().length;
  }


  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    RuleInstruction[] new_children = new RuleInstruction[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (RuleInstruction) children[i];
    }
    // The whole list is rebuilt from the array, so replacing index 1 of (a,b,c) with v yields a
    // new term (a,v,c).
    new_children[index] = (RuleInstruction)v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // The new array must have one entry per list element; the list is then rebuilt from it by
    // fromArray.
    if (children.length != getChildCount() ) {
      throw new IndexOutOfBoundsException();
    }
    RuleInstruction[] typed_children = new RuleInstruction[children.length];
    for (int i = 0; i < children.length; i++) {
      typed_children[i] = (RuleInstruction) children[i];
    }
    return fromArray(typed_children);
  }

  private RuleInstruction[] children;
  public Visitable[] getChildren() {
    // Computed on first use through toArray and cached; returning a copy keeps callers from
    // changing the cache.
    if(children == null) { children = toArray(new RuleInstruction[0]); }
    return Arrays.copyOf(children, children.length);
  }
   /**
* HashFunction
*/
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // Fixed seed for this symbol; EmptyconcRuleInstruction uses a different one.
    b = 1402707968;
    c = getArity();
    // The head hash is shifted left 8 bits before the tail hash is added, so swapping the two
    // children usually changes a.
    a += (_HeadconcRuleInstruction.hashCode() << 8);
    a += (_TailconcRuleInstruction.hashCode());
    // The rounds of subtraction and xor-shifts from here on spread the bits of a, b and c into
    // each other, and c is returned.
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
     *  Builds the enumeration of ConsconcRuleInstruction terms from the enumerations of its fields
     */
  public static F<Enumeration<RuleInstruction>, F<Enumeration<RuleInstructionList>, Enumeration<RuleInstructionList>>> funMake() {
     return new F<Enumeration<RuleInstruction>, F<Enumeration<RuleInstructionList>, Enumeration<RuleInstructionList>>>() {
          public F<Enumeration<RuleInstructionList>, Enumeration<RuleInstructionList>> apply(final Enumeration<RuleInstruction> t1) {
            return new F<Enumeration<RuleInstructionList>, Enumeration<RuleInstructionList>>() {
              public Enumeration<RuleInstructionList> apply(Enumeration<RuleInstructionList> t2) {
                    // Singleton enumeration of the curried make, so Enumeration.apply can feed it
                    // heads from t1 and then tails from t2.
                    Enumeration<F<RuleInstruction, F<RuleInstructionList, RuleInstructionList>>> tmpEnum0 = Enumeration.singleton(new F<RuleInstruction, F<RuleInstructionList, RuleInstructionList>>() {
                        public F<RuleInstructionList, RuleInstructionList> apply(final RuleInstruction t1) {
                          return new F<RuleInstructionList, RuleInstructionList>() {
                            public RuleInstructionList apply(RuleInstructionList t2) {
                              return (RuleInstructionList )ConsconcRuleInstruction.make(t1,t2);
                            }
                          };
                        }
                      });
                // Pairs every head with every tail; pay() raises the size of each result by one,
                // counting the new cons cell.
                return Enumeration.apply(Enumeration.apply(tmpEnum0,t1),t2).pay();
              }
            };
          }
        };

  }



}
