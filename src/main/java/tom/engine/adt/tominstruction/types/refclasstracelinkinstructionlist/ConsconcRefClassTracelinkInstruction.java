/*
 * Represents one non-empty cell of an immutable list of RefClassTracelinkInstruction terms,
 * holding a head element and a tail list. make loads the single static prototype with the two
 * fields and their hash, then passes it to the shared-object factory, which either returns an
 * equivalent existing term or keeps a copy made by duplicate. Because subterms are shared too,
 * equivalent compares fields by identity, and the hash is computed once at construction. The
 * setters, setChildAt and setChildren never modify this cell; they build new terms through make or
 * fromArray. Conversion to and from ATerms and an enumerator-based generator are also provided.
 */
package tom.engine.adt.tominstruction.types.refclasstracelinkinstructionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction;
import tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable cons cell of a concRefClassTracelinkInstruction list; instances come only from make, which goes through the
 * shared factory, so equal terms are the same object.
 */
public final class ConsconcRefClassTracelinkInstruction extends concRefClassTracelinkInstruction implements Visitable
{
  /**
   * Used by fromTerm to recognise the ATerm function name of this constructor.
   */
  private static String symbolName = "ConsconcRefClassTracelinkInstruction";

  private ConsconcRefClassTracelinkInstruction() {}
  /**
   * Cached hash set by initHashCode or init; hashCode() returns it without recomputing, which
   * holds because the fields do not change once the factory has returned the term.
   */
  private int hashCode;
  /**
   * Reusable, mutable template passed to the factory on every make; its fields are overwritten on
   * each call, so it must not be handed out itself.
   */
  private static ConsconcRefClassTracelinkInstruction gomProto = new ConsconcRefClassTracelinkInstruction();
  /**
   * Constructor that builds a term rooted by ConsconcRefClassTracelinkInstruction
   */

  public static ConsconcRefClassTracelinkInstruction make(RefClassTracelinkInstruction _HeadconcRefClassTracelinkInstruction, RefClassTracelinkInstructionList _TailconcRefClassTracelinkInstruction) {
    // use the proto as a model
    gomProto.initHashCode( _HeadconcRefClassTracelinkInstruction,  _TailconcRefClassTracelinkInstruction);
    // initHashCode must run first, since the factory looks for an existing term using the
    // prototype's hashCode and equivalent.
    return (ConsconcRefClassTracelinkInstruction) factory.build(gomProto);
  }

  /**
   * Initializes the term: assigns all the fields
   */
  private void init(RefClassTracelinkInstruction _HeadconcRefClassTracelinkInstruction, RefClassTracelinkInstructionList _TailconcRefClassTracelinkInstruction, int hashCode) {
    // Called on a fresh clone from duplicate; the hash is copied rather than recomputed since the
    // fields are the same.
    this._HeadconcRefClassTracelinkInstruction = _HeadconcRefClassTracelinkInstruction;
    this._TailconcRefClassTracelinkInstruction = _TailconcRefClassTracelinkInstruction;
    this.hashCode = hashCode;
  }
  /**
   * Initializes the hashcode of the proto
   */
  private void initHashCode( RefClassTracelinkInstruction _HeadconcRefClassTracelinkInstruction, RefClassTracelinkInstructionList _TailconcRefClassTracelinkInstruction) {
    this._HeadconcRefClassTracelinkInstruction = _HeadconcRefClassTracelinkInstruction;
    this._TailconcRefClassTracelinkInstruction = _TailconcRefClassTracelinkInstruction;
    // Must follow the two assignments, since hashFunction reads both fields.
    this.hashCode = hashFunction();
  }

      /*Name mapping for symbolName*/

  public String symbolName() {
    return "ConsconcRefClassTracelinkInstruction";
  }



/*getting the arity*/
  private  int getArity() {
    // Two children, head and tail; used in the hash mix and as the arity of the ATerm function
    // symbol.
    return 2;
  }

      /*Cloning*/
  public SharedObject duplicate() {
    // A new object is needed because the prototype keeps being overwritten by later calls to make.
    ConsconcRefClassTracelinkInstruction clone = new ConsconcRefClassTracelinkInstruction();
    clone.init(_HeadconcRefClassTracelinkInstruction, _TailconcRefClassTracelinkInstruction, hashCode);
    return clone;
  }

/*compare to lpo*/
  public int compareToLPO(Object o) {
    // Orders first by symbol name, then by head, then by tail, each through its own compareToLPO;
    // an argument that is not a TomInstructionAbstractType raises ClassCastException.
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
       if (ao == this) {return 0;}
       int symbCmp = symbolName().compareTo(ao.symbolName());
       if(symbCmp != 0) {return symbCmp;}
       ConsconcRefClassTracelinkInstruction tco = (ConsconcRefClassTracelinkInstruction) ao;
       int _HeadconcRefClassTracelinkInstructionCmp = _HeadconcRefClassTracelinkInstruction.compareToLPO(tco._HeadconcRefClassTracelinkInstruction);
  if(_HeadconcRefClassTracelinkInstructionCmp != 0) {return _HeadconcRefClassTracelinkInstructionCmp;}
       int _TailconcRefClassTracelinkInstructionCmp = _TailconcRefClassTracelinkInstruction.compareToLPO(tco._TailconcRefClassTracelinkInstruction);
  if(_TailconcRefClassTracelinkInstructionCmp != 0) {return _TailconcRefClassTracelinkInstructionCmp;}
    // With shared terms, equal head and tail would mean the same object, for which the identity
    // test already returns 0.
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
       if (ao == this) {return 0;}
       // Hash order comes first as a cheap test: for hashes 5 and 9 this returns -1 without
       // looking at names or fields; only equal hashes fall through to symbol and field
       // comparison.
       if (hashCode != ao.hashCode()) {return (hashCode < ao.hashCode()) ? -1 : 1;}
       int symCmp = symbolName().compareTo(ao.symbolName());
       if(symCmp != 0) {return symCmp;}
       // The cast is reached only when the symbol names match, so the other term is also a
       // ConsconcRefClassTracelinkInstruction.
       ConsconcRefClassTracelinkInstruction tco = (ConsconcRefClassTracelinkInstruction) ao;
       int _HeadconcRefClassTracelinkInstructionCmp = _HeadconcRefClassTracelinkInstruction.compareTo(tco._HeadconcRefClassTracelinkInstruction);
  if(_HeadconcRefClassTracelinkInstructionCmp != 0) {return _HeadconcRefClassTracelinkInstructionCmp;}
       int _TailconcRefClassTracelinkInstructionCmp = _TailconcRefClassTracelinkInstruction.compareTo(tco._TailconcRefClassTracelinkInstruction);
  if(_TailconcRefClassTracelinkInstructionCmp != 0) {return _TailconcRefClassTracelinkInstructionCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Returns true if the term is equivalent to the object o
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcRefClassTracelinkInstruction) {
      ConsconcRefClassTracelinkInstruction peer = (ConsconcRefClassTracelinkInstruction) obj;
      // Identity comparison of fields is enough because children are themselves shared, so
      // structurally equal children are the same object.
      return (_HeadconcRefClassTracelinkInstruction==peer._HeadconcRefClassTracelinkInstruction) && (_TailconcRefClassTracelinkInstruction==peer._TailconcRefClassTracelinkInstruction);
    }
    return false;
  }
  /**
   * the test function
   * @return true since it is a ConsconcRefClassTracelinkInstruction
   */
  public  boolean isConsconcRefClassTracelinkInstruction() {
    return true;
  }

  private  RefClassTracelinkInstruction _HeadconcRefClassTracelinkInstruction;
  private  RefClassTracelinkInstructionList _TailconcRefClassTracelinkInstruction;
  /*getting slots*/

  public RefClassTracelinkInstruction getHeadconcRefClassTracelinkInstruction() {
    return _HeadconcRefClassTracelinkInstruction;
  }



  /**
   * Returns a cell with the new head and the same tail, which may be an existing shared term; this
   * cell is left unchanged, as with setTail below.
   */
  public  RefClassTracelinkInstructionList setHeadconcRefClassTracelinkInstruction(RefClassTracelinkInstruction set_arg) {
    return  make(set_arg,_TailconcRefClassTracelinkInstruction) ;
  }
 public RefClassTracelinkInstructionList getTailconcRefClassTracelinkInstruction() {
    return _TailconcRefClassTracelinkInstruction;
  }



  public  RefClassTracelinkInstructionList setTailconcRefClassTracelinkInstruction(RefClassTracelinkInstructionList set_arg) {
    return  make(_HeadconcRefClassTracelinkInstruction,set_arg) ;
  }



  /**
   * Returns the term as an ATerm
   */

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // Used only when the list form from the parent class is null: writes an application of this
    // symbol with arity 2 over the converted head and tail.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm)getHeadconcRefClassTracelinkInstruction().toATerm(), (ATerm)getTailconcRefClassTracelinkInstruction().toATerm()});
  }
  /**
  * Returns the corresponding RefClassTracelinkInstructionList from an ATerm
  */

  public static  RefClassTracelinkInstructionList fromTerm(ATerm trm, ATermConverter atConv) {

    // The converter is applied before matching, so it can rewrite the term first. A
    // non-application, a name mismatch or a quoted function symbol yields null rather than an
    // exception.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(RefClassTracelinkInstruction.fromTerm(appl.getArgument(0),atConv), RefClassTracelinkInstructionList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

    /*getting slots and children*/
  public int getChildCount() {
    // Children are the list's elements, not head and tail: a cell over (a, b, c) has three
    // children.
    return getChildren().length;
  }


  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable v) {
    // Copies all elements, replaces the one at index and rebuilds the whole list with fromArray;
    // for (a, b, c), index 1 and value x the result is (a, x, c). A bad index throws
    // ArrayIndexOutOfBoundsException, and a value that is not an element throws
    // ClassCastException.
    Visitable[] children = getChildren();
    RefClassTracelinkInstruction[] new_children = new RefClassTracelinkInstruction[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (RefClassTracelinkInstruction) children[i];
    }
    new_children[index] = (RefClassTracelinkInstruction)v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // The new children must match the current element count exactly; the list is then rebuilt from
    // them in order.
    if (children.length != getChildCount() ) {
      throw new IndexOutOfBoundsException();
    }
    RefClassTracelinkInstruction[] typed_children = new RefClassTracelinkInstruction[children.length];
    for (int i = 0; i < children.length; i++) {
      typed_children[i] = (RefClassTracelinkInstruction) children[i];
    }
    return fromArray(typed_children);
  }

  /**
   * Lazily filled cache of the elements; getChildren hands out copies so callers cannot change it.
   */
  private RefClassTracelinkInstruction[] children;
  public Visitable[] getChildren() {
    if(children == null) { children = toArray(new RefClassTracelinkInstruction[0]); }
    return Arrays.copyOf(children, children.length);
  }
   /**
* HashFunction
*/
  protected int hashFunction() {
    // Mixes the arity and both child hashes into three words; the head hash is shifted left by 8
    // so order matters: with head hash 1 and tail hash 2, a grows by 256 + 2 = 258, while swapped
    // it grows by 512 + 1 = 513.
    int a, b, c;
    a = 0x9e3779b9;
    b = 585868800;
    c = getArity();
    a += (_HeadconcRefClassTracelinkInstruction.hashCode() << 8);
    a += (_TailconcRefClassTracelinkInstruction.hashCode());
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
     *  Builds the enumeration of ConsconcRefClassTracelinkInstruction terms from the enumerations of its fields
     */
  public static F<Enumeration<RefClassTracelinkInstruction>, F<Enumeration<RefClassTracelinkInstructionList>, Enumeration<RefClassTracelinkInstructionList>>> funMake() {
     // Curried: the first argument enumerates heads, the second tails. A singleton enumeration of
     // a curried make is applied to both, giving a cons cell for each head-tail pair, and the
     // result is wrapped with pay().
     return new F<Enumeration<RefClassTracelinkInstruction>, F<Enumeration<RefClassTracelinkInstructionList>, Enumeration<RefClassTracelinkInstructionList>>>() {
          public F<Enumeration<RefClassTracelinkInstructionList>, Enumeration<RefClassTracelinkInstructionList>> apply(final Enumeration<RefClassTracelinkInstruction> t1) {
            return new F<Enumeration<RefClassTracelinkInstructionList>, Enumeration<RefClassTracelinkInstructionList>>() {
              public Enumeration<RefClassTracelinkInstructionList> apply(Enumeration<RefClassTracelinkInstructionList> t2) {
                    Enumeration<F<RefClassTracelinkInstruction, F<RefClassTracelinkInstructionList, RefClassTracelinkInstructionList>>> tmpEnum0 = Enumeration.singleton(new F<RefClassTracelinkInstruction, F<RefClassTracelinkInstructionList, RefClassTracelinkInstructionList>>() {
                        public F<RefClassTracelinkInstructionList, RefClassTracelinkInstructionList> apply(final RefClassTracelinkInstruction t1) {
                          return new F<RefClassTracelinkInstructionList, RefClassTracelinkInstructionList>() {
                            public RefClassTracelinkInstructionList apply(RefClassTracelinkInstructionList t2) {
                              return (RefClassTracelinkInstructionList )ConsconcRefClassTracelinkInstruction.make(t1,t2);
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
