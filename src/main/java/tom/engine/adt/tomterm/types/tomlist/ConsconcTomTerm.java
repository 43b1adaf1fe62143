/*
 * Represents a non-empty link of the concTomTerm list: a head TomTerm and a tail TomList.
 * Instances come only from make, which loads the static prototype with the fields and their hash
 * and hands it to the shared-object factory, so equal lists are one object. Because children are
 * shared, equivalent compares fields by identity, and every setter returns a newly made term
 * rather than changing this one. The class also converts to and from ATerm, exposes the list
 * elements as visitable children, and lifts make to enumerations.
 */
package tom.engine.adt.tomterm.types.tomlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomterm.types.TomList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsconcTomTerm extends concTomTerm implements Visitable
{
  private static String symbolName = "ConsconcTomTerm";

  private ConsconcTomTerm() {}
  private int hashCode;
  /**
   * Scratch instance that each make call overwrites; when the term is new, the factory stores a
   * duplicate of it rather than the prototype itself.
   */
  private static ConsconcTomTerm gomProto = new ConsconcTomTerm();

  /**
   * The hash must be computed into the prototype before build, since the factory looks terms up by
   * hashCode and then by equivalent; the result is an earlier equal term or a fresh duplicate.
   */
  public static ConsconcTomTerm make(TomTerm _HeadconcTomTerm, TomList _TailconcTomTerm) {
    gomProto.initHashCode( _HeadconcTomTerm,  _TailconcTomTerm);
    return (ConsconcTomTerm) factory.build(gomProto);
  }

  private void init(TomTerm _HeadconcTomTerm, TomList _TailconcTomTerm, int hashCode) {
    this._HeadconcTomTerm = _HeadconcTomTerm;
    this._TailconcTomTerm = _TailconcTomTerm;
    this.hashCode = hashCode;
  }
  private void initHashCode( TomTerm _HeadconcTomTerm, TomList _TailconcTomTerm) {
    this._HeadconcTomTerm = _HeadconcTomTerm;
    this._TailconcTomTerm = _TailconcTomTerm;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcTomTerm";
  }

  private  int getArity() {
    return 2;
  }

  /**
   * Factory callback for a new term: the clone copies the prototype's children and stored hash, so
   * the next make that overwrites gomProto cannot change it.
   */
  public SharedObject duplicate() {
    ConsconcTomTerm clone = new ConsconcTomTerm();
    clone.init(_HeadconcTomTerm, _TailconcTomTerm, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then head, then tail, each through compareToLPO; two distinct objects
   * that tie on all three throw a RuntimeException.
   */
  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
       if (ao == this) {return 0;}
       int symbCmp = symbolName().compareTo(ao.symbolName());
       if(symbCmp != 0) {return symbCmp;}
       ConsconcTomTerm tco = (ConsconcTomTerm) ao;
       int _HeadconcTomTermCmp = _HeadconcTomTerm.compareToLPO(tco._HeadconcTomTerm);
  if(_HeadconcTomTermCmp != 0) {return _HeadconcTomTermCmp;}
       int _TailconcTomTermCmp = _TailconcTomTerm.compareToLPO(tco._TailconcTomTerm);
  if(_TailconcTomTermCmp != 0) {return _TailconcTomTermCmp;}
    throw new RuntimeException("Unable to compare");
  }
  /**
   * Hash codes decide first, so hash 5 against 9 gives -1; symbol name, head and tail are compared
   * only when the hashes tie.
   */
  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
       if (ao == this) {return 0;}
       if (hashCode != ao.hashCode()) {return (hashCode < ao.hashCode()) ? -1 : 1;}
       int symCmp = symbolName().compareTo(ao.symbolName());
       if(symCmp != 0) {return symCmp;}
       ConsconcTomTerm tco = (ConsconcTomTerm) ao;
       int _HeadconcTomTermCmp = _HeadconcTomTerm.compareTo(tco._HeadconcTomTerm);
  if(_HeadconcTomTermCmp != 0) {return _HeadconcTomTermCmp;}
       int _TailconcTomTermCmp = _TailconcTomTerm.compareTo(tco._TailconcTomTerm);
  if(_TailconcTomTermCmp != 0) {return _TailconcTomTermCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Identity on head and tail works because children are shared terms, so equal children are the
   * same object.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcTomTerm) {
      ConsconcTomTerm peer = (ConsconcTomTerm) obj;
      return (_HeadconcTomTerm==peer._HeadconcTomTerm) && (_TailconcTomTerm==peer._TailconcTomTerm);
    }
    return false;
  }
  public  boolean isConsconcTomTerm() {
    return true;
  }

  private  TomTerm _HeadconcTomTerm;
  private  TomList _TailconcTomTerm;

  public TomTerm getHeadconcTomTerm() {
    return _HeadconcTomTerm;
  }

  public  TomList setHeadconcTomTerm(TomTerm set_arg) {
    return  make(set_arg,_TailconcTomTerm) ;
  }
 public TomList getTailconcTomTerm() {
    return _TailconcTomTerm;
  }

  public  TomList setTailconcTomTerm(TomList set_arg) {
    return  make(_HeadconcTomTerm,set_arg) ;
  }

  public ATerm toATerm() {
    // A non-null result from concTomTerm.toATerm is returned as is; only otherwise is the term
    // written as a ConsconcTomTerm application of its two children.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm)getHeadconcTomTerm().toATerm(), (ATerm)getTailconcTomTerm().toATerm()});
  }

  /**
   * Accepts only an unquoted application named ConsconcTomTerm after conversion, reading argument
   * 0 as a TomTerm and argument 1 as a TomList; anything else gives null.
   */
  public static  TomList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(TomTerm.fromTerm(appl.getArgument(0),atConv), TomList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

  /**
   * Children are the list elements rather than head and tail, so a three-element list reports
   * three children.
   */
  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * The index counts list elements: the elements are copied into a TomTerm array, the one at index
   * is replaced, and fromArray builds a new list ending in EmptyconcTomTerm.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    TomTerm[] new_children = new TomTerm[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (TomTerm) children[i];
    }
    new_children[index] = (TomTerm)v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    if (children.length != getChildCount() ) {
      throw new IndexOutOfBoundsException();
    }
    TomTerm[] typed_children = new TomTerm[children.length];
    for (int i = 0; i < children.length; i++) {
      typed_children[i] = (TomTerm) children[i];
    }
    return fromArray(typed_children);
  }

  /**
   * Element array cached on the first getChildren call; callers receive copies, so they cannot
   * alter the cache.
   */
  private TomTerm[] children;
  public Visitable[] getChildren() {
    if(children == null) { children = toArray(new TomTerm[0]); }
    return Arrays.copyOf(children, children.length);
  }
  /**
   * Adds the head hash shifted left by 8 and the tail hash into a, seeds c with the arity 2, then
   * runs fixed subtract, xor and shift rounds over a, b and c and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1818063872;
    c = getArity();
    a += (_HeadconcTomTerm.hashCode() << 8);
    a += (_TailconcTomTerm.hashCode());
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
   * Curried over the head and tail enumerations: a singleton enumeration holding curried make is
   * applied to each in turn, and the combined enumeration goes through pay().
   */
  public static F<Enumeration<TomTerm>, F<Enumeration<TomList>, Enumeration<TomList>>> funMake() {
     return new F<Enumeration<TomTerm>, F<Enumeration<TomList>, Enumeration<TomList>>>() {
          public F<Enumeration<TomList>, Enumeration<TomList>> apply(final Enumeration<TomTerm> t1) {
            return new F<Enumeration<TomList>, Enumeration<TomList>>() {
              public Enumeration<TomList> apply(Enumeration<TomList> t2) {
                    Enumeration<F<TomTerm, F<TomList, TomList>>> tmpEnum0 = Enumeration.singleton(new F<TomTerm, F<TomList, TomList>>() {
                        // These t1 and t2 shadow the outer parameters and are single head and tail
                        // values, not enumerations.
                        public F<TomList, TomList> apply(final TomTerm t1) {
                          return new F<TomList, TomList>() {
                            public TomList apply(TomList t2) {
                              return (TomList )ConsconcTomTerm.make(t1,t2);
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
