/*
 * Represents a non-empty list cell that pairs one PlatformOption head with a PlatformOptionList
 * tail. Terms are obtained through make, which loads both fields into one reused prototype,
 * computes its hash from the children's hashes, and asks the shared factory for a matching term.
 * The set methods therefore return new terms and leave this one unchanged. As a Visitable node,
 * the cell exposes the elements of the whole list as its children and rebuilds a fresh list
 * through fromArray on any change. It also converts to and from ATerm, offers two orderings, and
 * supplies a curried builder for enumerations.
 */
package tom.platform.adt.platformoption.types.platformoptionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;
import tom.platform.adt.platformoption.PlatformOptionAbstractType;
import tom.platform.adt.platformoption.types.PlatformOption;
import tom.platform.adt.platformoption.types.PlatformOptionList;

/**
 * Immutable cons cell of a concPlatformOption list; instances come only from make, which goes through the
 * shared factory, so equal terms are the same object.
 */
public final class ConsconcPlatformOption extends concPlatformOption implements Visitable
{
  /**
   * Static copy of the constructor name, used by the static fromTerm to match an ATerm application
   * name.
   */
  private static String symbolName = "ConsconcPlatformOption";

  private ConsconcPlatformOption() {}
  /**
   * Cached at construction from the children's hash codes, so hashCode never recomputes it.
   */
  private int hashCode;
  /**
   * One mutable prototype shared by all make calls; its fields are overwritten on each call before
   * it is handed to the factory.
   */
  private static ConsconcPlatformOption gomProto = new ConsconcPlatformOption();
  /**
   * Constructor that builds a term rooted by ConsconcPlatformOption
   */

  public static ConsconcPlatformOption make(PlatformOption _HeadconcPlatformOption, PlatformOptionList _TailconcPlatformOption) {
    // use the proto as a model
    gomProto.initHashCode( _HeadconcPlatformOption,  _TailconcPlatformOption);
    // The factory matches the prototype against stored terms by hashCode and equivalent, and on a
    // miss stores a copy produced by duplicate.
    return (ConsconcPlatformOption) factory.build(gomProto);
  }

  /**
   * Initializes the term: assigns all the fields
   */
  private void init(PlatformOption _HeadconcPlatformOption, PlatformOptionList _TailconcPlatformOption, int hashCode) {
    // Used by duplicate to copy the fields together with the hash that was already computed, so no
    // rehash is done.
    this._HeadconcPlatformOption = _HeadconcPlatformOption;
    this._TailconcPlatformOption = _TailconcPlatformOption;
    this.hashCode = hashCode;
  }
  /**
   * Initializes the hashcode of the proto
   */
  private void initHashCode( PlatformOption _HeadconcPlatformOption, PlatformOptionList _TailconcPlatformOption) {
    this._HeadconcPlatformOption = _HeadconcPlatformOption;
    this._TailconcPlatformOption = _TailconcPlatformOption;
    // hashFunction reads the two fields, so they must be assigned before this line.
    this.hashCode = hashFunction();
  }

      /*Name mapping for symbolName*/

  public String symbolName() {
    return "ConsconcPlatformOption";
  }



/*getting the arity*/
  private  int getArity() {
    // Matches the two ATerm arguments written by toATerm and read by fromTerm.
    return 2;
  }

      /*Cloning*/
  public SharedObject duplicate() {
    ConsconcPlatformOption clone = new ConsconcPlatformOption();
    // The clone shares the same child references; its children cache starts empty and is rebuilt
    // on first use.
    clone.init(_HeadconcPlatformOption, _TailconcPlatformOption, hashCode);
    return clone;
  }

/*compare to lpo*/
  public int compareToLPO(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
       if (ao == this) {return 0;}
       // Orders first by constructor name, then by head, then by tail, so terms with different
       // constructors never reach the cast below.
       int symbCmp = symbolName().compareTo(ao.symbolName());
       if(symbCmp != 0) {return symbCmp;}
       ConsconcPlatformOption tco = (ConsconcPlatformOption) ao;
       int _HeadconcPlatformOptionCmp = _HeadconcPlatformOption.compareToLPO(tco._HeadconcPlatformOption);
  if(_HeadconcPlatformOptionCmp != 0) {return _HeadconcPlatformOptionCmp;}
       int _TailconcPlatformOptionCmp = _TailconcPlatformOption.compareToLPO(tco._TailconcPlatformOption);
  if(_TailconcPlatformOptionCmp != 0) {return _TailconcPlatformOptionCmp;}
    // Reached only when head and tail both compare equal while the two objects differ.
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
       if (ao == this) {return 0;}
       // Hash order comes first, so this ordering is not lexicographic: a hash of 5 against 9
       // returns -1 before any symbol or child is read.
       if (hashCode != ao.hashCode()) {return (hashCode < ao.hashCode()) ? -1 : 1;}
       int symCmp = symbolName().compareTo(ao.symbolName());
       if(symCmp != 0) {return symCmp;}
       // The cast is reached only when the symbol names match, so the other term is also a
       // ConsconcPlatformOption.
       ConsconcPlatformOption tco = (ConsconcPlatformOption) ao;
       int _HeadconcPlatformOptionCmp = _HeadconcPlatformOption.compareTo(tco._HeadconcPlatformOption);
  if(_HeadconcPlatformOptionCmp != 0) {return _HeadconcPlatformOptionCmp;}
       int _TailconcPlatformOptionCmp = _TailconcPlatformOption.compareTo(tco._TailconcPlatformOption);
  if(_TailconcPlatformOptionCmp != 0) {return _TailconcPlatformOptionCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Returns true if the term is equivalent to the object o
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcPlatformOption) {
      ConsconcPlatformOption peer = (ConsconcPlatformOption) obj;
      // Reference comparison is enough here because children are shared terms, so equal subterms
      // are the same object.
      return (_HeadconcPlatformOption==peer._HeadconcPlatformOption) && (_TailconcPlatformOption==peer._TailconcPlatformOption);
    }
    return false;
  }
  /**
   * the test function
   * @return true since it is a ConsconcPlatformOption
   */
  public  boolean isConsconcPlatformOption() {
    return true;
  }

  private  PlatformOption _HeadconcPlatformOption;
  private  PlatformOptionList _TailconcPlatformOption;
  /*getting slots*/

  public PlatformOption getHeadconcPlatformOption() {
    return _HeadconcPlatformOption;
  }



  /**
   * Builds a new cell with the same tail; this term stays as it was.
   */
  public  PlatformOptionList setHeadconcPlatformOption(PlatformOption set_arg) {
    return  make(set_arg,_TailconcPlatformOption) ;
  }
 public PlatformOptionList getTailconcPlatformOption() {
    return _TailconcPlatformOption;
  }



  public  PlatformOptionList setTailconcPlatformOption(PlatformOptionList set_arg) {
    return  make(_HeadconcPlatformOption,set_arg) ;
  }



  /**
   * Returns the term as an ATerm
   */

  public ATerm toATerm() {
    // The list form produced by concPlatformOption takes precedence; the application form below is
    // used only when it yields null.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm)getHeadconcPlatformOption().toATerm(), (ATerm)getTailconcPlatformOption().toATerm()});
  }
  /**
  * Returns the corresponding PlatformOptionList from an ATerm
  */

  public static  PlatformOptionList fromTerm(ATerm trm, ATermConverter atConv) {

    // The converter runs before matching, so callers can rewrite the term first.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      // Needs an unquoted function symbol with the same name; any other term falls through to null
      // so that a caller can try another constructor.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(PlatformOption.fromTerm(appl.getArgument(0),atConv), PlatformOptionList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

    /*getting slots and children*/
  public int getChildCount() {
    // Counts the elements of the whole list, not the arity: a list of three options reports 3
    // children.
    return getChildren().length;
  }


  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Copies all elements, replaces the one at index, and builds a new list; an index outside the
   * element range throws from the array access.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    PlatformOption[] new_children = new PlatformOption[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (PlatformOption) children[i];
    }
    new_children[index] = (PlatformOption)v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // The replacement must have exactly as many elements as this list, for example 3 for a list of
    // three options.
    if (children.length != getChildCount() ) {
      throw new IndexOutOfBoundsException();
    }
    PlatformOption[] typed_children = new PlatformOption[children.length];
    for (int i = 0; i < children.length; i++) {
      typed_children[i] = (PlatformOption) children[i];
    }
    return fromArray(typed_children);
  }

  /**
   * Lazily filled array of the list's elements, reused across calls on the same term.
   */
  private PlatformOption[] children;
  public Visitable[] getChildren() {
    if(children == null) { children = toArray(new PlatformOption[0]); }
    // A copy is returned so that callers cannot alter the cached array.
    return Arrays.copyOf(children, children.length);
  }
   /**
* HashFunction
*/
  protected int hashFunction() {
    // Mixes fixed seeds, the arity and both child hashes through shift-and-subtract rounds that
    // spread their bits.
    int a, b, c;
    a = 0x9e3779b9;
    b = 1417303808;
    c = getArity();
    // Shifting the head hash keeps head and tail from being interchangeable: head 1 and tail 2 add
    // 256+2, while head 2 and tail 1 add 512+1.
    a += (_HeadconcPlatformOption.hashCode() << 8);
    a += (_TailconcPlatformOption.hashCode());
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
     *  Builds the enumeration of ConsconcPlatformOption terms from the enumerations of its fields
     */
  public static F<Enumeration<PlatformOption>, F<Enumeration<PlatformOptionList>, Enumeration<PlatformOptionList>>> funMake() {
     // Curried: takes the enumeration of heads, then the enumeration of tails, and returns the
     // enumeration of cons cells built from every pair.
     return new F<Enumeration<PlatformOption>, F<Enumeration<PlatformOptionList>, Enumeration<PlatformOptionList>>>() {
          public F<Enumeration<PlatformOptionList>, Enumeration<PlatformOptionList>> apply(final Enumeration<PlatformOption> t1) {
            return new F<Enumeration<PlatformOptionList>, Enumeration<PlatformOptionList>>() {
              public Enumeration<PlatformOptionList> apply(Enumeration<PlatformOptionList> t2) {
                    // A singleton curried constructor is applied first to the heads and then to
                    // the tails, so each produced element comes from make.
                    Enumeration<F<PlatformOption, F<PlatformOptionList, PlatformOptionList>>> tmpEnum0 = Enumeration.singleton(new F<PlatformOption, F<PlatformOptionList, PlatformOptionList>>() {
                        public F<PlatformOptionList, PlatformOptionList> apply(final PlatformOption t1) {
                          return new F<PlatformOptionList, PlatformOptionList>() {
                            public PlatformOptionList apply(PlatformOptionList t2) {
                              return (PlatformOptionList )ConsconcPlatformOption.make(t1,t2);
                            }
                          };
                        }
                      });
                // pay is applied to the combined enumeration, so it affects the whole constructor
                // at once.
                return Enumeration.apply(Enumeration.apply(tmpEnum0,t1),t2).pay();
              }
            };
          }
        };

  }



}
