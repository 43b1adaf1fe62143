package tom.engine.adt.tomname.types.tomnamelist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNameList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Non-empty cell of a concTomName list: a head name and the rest of the list. Instances come from
 * make and are shared through the factory, so a built term is not changed afterwards.
 */
public final class ConsconcTomName extends concTomName implements Visitable  {

  private static String symbolName = "ConsconcTomName";

  private ConsconcTomName() {}
  private int hashCode;
  private static ConsconcTomName gomProto = new ConsconcTomName();
  private TomName[] children;
  private  TomName  _HeadconcTomName;
  private  TomNameList  _TailconcTomName;

  /**
   * Constructor that builds a term rooted by ConsconcTomName
   */

  public static ConsconcTomName make( TomName _HeadconcTomName,  TomNameList _TailconcTomName) {
    // use the proto as a model
    gomProto.initHashCode( _HeadconcTomName,  _TailconcTomName);
    // make fills the one static prototype with the fields and their hash. The factory then returns
    // the stored equivalent term if there is one, or else keeps a duplicate of the prototype.
    return (ConsconcTomName) factory.build(gomProto);

  }

  private void init( TomName _HeadconcTomName,  TomNameList _TailconcTomName, int hashCode) {
    this._HeadconcTomName = _HeadconcTomName;
    this._TailconcTomName = _TailconcTomName;
    this.hashCode = hashCode;
  }
  private void initHashCode( TomName _HeadconcTomName,  TomNameList _TailconcTomName) {
    this._HeadconcTomName = _HeadconcTomName;
    this._TailconcTomName = _TailconcTomName;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "ConsconcTomName";
  }
  private int getArity() {
    return 2;
  }
  public  SharedObject duplicate() {
    // The factory keeps this copy because the next make overwrites the prototype. The cached hash
    // is copied, not recomputed.
    ConsconcTomName clone = new ConsconcTomName();
    clone.init( _HeadconcTomName,  _TailconcTomName, hashCode);
    return clone;
  }
  /**
   * Structural order: symbol name first, then head, then tail. Unlike compareTo, the result does
   * not depend on hash values.
   */
  public int compareToLPO(Object o) {
    TomNameAbstractType ao = (TomNameAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int compResult;
    compResult = this.symbolName().compareTo(ao.symbolName());
    if(compResult != 0) {
      return compResult;
    }
    // when reaching this place, ao is a ConsconcTomName too
    ConsconcTomName tco = (ConsconcTomName) ao;
    // compare the field _HeadconcTomName
    int _HeadconcTomNameCmp = _HeadconcTomName.compareToLPO(tco._HeadconcTomName);
    if(_HeadconcTomNameCmp != 0) {
      return _HeadconcTomNameCmp;
    }
    // compare the field _TailconcTomName
    int _TailconcTomNameCmp = _TailconcTomName.compareToLPO(tco._TailconcTomName);
    if(_TailconcTomNameCmp != 0) {
      return _TailconcTomNameCmp;
    }
    // Reached only when head and tail both compare equal although ao is a different object.
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    TomNameAbstractType ao = (TomNameAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // compare hash codes first
    if(this.hashCode() != ao.hashCode()) {
      // Ordering by cached hash first is cheap and consistent, but it has no structural meaning.
      return this.hashCode() < ao.hashCode() ? -1 : 1;
    }
    int compResult;
    compResult = this.symbolName().compareTo(ao.symbolName());
    if(compResult != 0) {
      return compResult;
    }
    // when reaching this place, ao is a ConsconcTomName too
    ConsconcTomName tco = (ConsconcTomName) ao;
    // compare the field _HeadconcTomName
    int _HeadconcTomNameCmp = _HeadconcTomName.compareTo(tco._HeadconcTomName);
    if(_HeadconcTomNameCmp != 0) {
      return _HeadconcTomNameCmp;
    }
    // compare the field _TailconcTomName
    int _TailconcTomNameCmp = _TailconcTomName.compareTo(tco._TailconcTomName);
    if(_TailconcTomNameCmp != 0) {
      return _TailconcTomNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcTomName) {
      ConsconcTomName peer = (ConsconcTomName) obj;
      // Children are compared by identity: terms built through the same sharing factory are one
      // instance when they are equal.
      return _HeadconcTomName == peer._HeadconcTomName && _TailconcTomName == peer._TailconcTomName;
    }
    return false;
  }
  /**
   * Method that checks if does is a ConsconcTomName
   * @return true if the top symbol of the term is ConsconcTomName
   */
  public  boolean isConsconcTomName() {
    return true;
  }
  /**
   * Access to _HeadconcTomName
   * @return the _HeadconcTomName element
   */ 
  public  TomName getHeadconcTomName() {
    return _HeadconcTomName;
  }

  /**
   * Modify the _HeadconcTomName element
   * @param set_arg the new element to be set
   * @return the object with a modified _HeadconcTomName
   */ 
  public  TomNameList setHeadconcTomName(TomName set_arg) {
    return make(set_arg,_TailconcTomName);
  }

  /**
   * Access to _TailconcTomName
   * @return the _TailconcTomName element
   */ 
  public  TomNameList getTailconcTomName() {
    return _TailconcTomName;
  }

  /**
   * Modify the _TailconcTomName element
   * @param set_arg the new element to be set
   * @return the object with a modified _TailconcTomName
   */ 
  public  TomNameList setTailconcTomName(TomNameList set_arg) {
    return make(_HeadconcTomName,set_arg);
  }

  /**
   * Returns a ATerm representation of this term
   * @return a new ATerm that is the translation of this term
   */
  public ATerm toATerm() {
    // The list form built by concTomName is returned when it is not null. The application form
    // below is only the fallback.
    ATerm res =  super.toATerm();
    if(res != null) {
      return res;
    }
    res = atermFactory.makeAppl(atermFactory.makeAFun( 
           symbolName(), getArity(), false),
     new ATerm[] { 
      getHeadconcTomName().toATerm(), 
      getTailconcTomName().toATerm()});
    return res;
  }


  /**
   * Returns a Tom term given an ATerm expression
   * @return an instance of a Tom term or 
   * null if trm does not correspond to a valid Tom term
   */
  public static TomNameList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Any other name, or a quoted one, gives null. Arguments 0 and 1 are decoded as head and
      // tail.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(TomName.fromTerm(appl.getArgument( 0), atConv), TomNameList.fromTerm(appl.getArgument( 1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() { return getChildren().length; }
  /**
   * Return the ith child
   * @param index the position of the child to be returned
   */
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }


  /**
   * Return a new object with the ith child replaced by v
   * @param index the position of the child to be replaced
   * @param v the new subterm to be inserted at ith position
   * @return a new Visitable with the ith child replaced by v
   */
  public Visitable setChildAt(int index, Visitable v) {
    // Rebuilds the whole list from its elements. An index outside 0..length-1 throws
    // ArrayIndexOutOfBoundsException, and a v that is not a TomName throws ClassCastException.
    Visitable[] children = getChildren();
    TomName[] new_children = new TomName[children.length];
    for (int i = 0; i < children.length; i++) new_children[i] = (TomName) children[i];
    new_children[index] = (TomName) v;
    return fromArray(new_children);
  }
  public Visitable setChildren(Visitable[] children) { 
    if(children.length == getChildCount()) {
      TomName[] typed_children = new TomName[children.length];
      for (int i = 0; i < children.length; i++) typed_children[i] = (TomName) children[i];
      return fromArray(typed_children);
    }
    throw new IndexOutOfBoundsException();
  }
  /**
   * Children are the list elements, not the two fields, so a three-element list has three
   * children. The array is cached on first use, and a copy is returned so callers cannot alter the
   * cache.
   */
  public Visitable[] getChildren() {
    if(this.children==null) {
      this.children = toArray(new TomName[0]);
    }
    return Arrays.copyOf(this.children, this.children.length);
  }

  /**
   * Mixes the children's cached hash codes with the arity and a constant specific to this symbol,
   * so the children must already be built. A null head or tail throws NullPointerException.
   * Shifting the head by 8 keeps its contribution apart from the tail's.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -742016512;
    c = getArity();
    a += _HeadconcTomName.hashCode() << 8;
    a += _TailconcTomName.hashCode();
    // The nine lines below are the three-word mix steps of a well-known lookup hash; they spread
    // every input bit over c.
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
   * Enumerates the lists built from an enumeration of heads and an enumeration of tails
   */
  public static F<Enumeration<TomName>,F<Enumeration<TomNameList>,Enumeration<TomNameList>>> funMake() {
    // Curried: given heads, then tails, it enumerates every make(head, tail) pairing of the two
    // enumerations.
    return new F<Enumeration<TomName>,F<Enumeration<TomNameList>,Enumeration<TomNameList>>>() {
      public F<Enumeration<TomNameList>,Enumeration<TomNameList>> apply(final Enumeration<TomName> heads) {
        return new F<Enumeration<TomNameList>,Enumeration<TomNameList>>() {
          public Enumeration<TomNameList> apply(final Enumeration<TomNameList> tails) {
            return 
              Enumeration.apply(
                Enumeration.apply(
                  Enumeration.singleton(new F<TomName,F<TomNameList, TomNameList>>() {
                      public F<TomNameList, TomNameList> apply(final TomName head) {
                        return new F<TomNameList, TomNameList>() {
                          public TomNameList apply(final TomNameList tail) {
                            return ConsconcTomName.make(head,tail);
                          }
                        };
                      }
                    }),heads),tails).pay();
          }
        };
      }
    };
  }
  
}
