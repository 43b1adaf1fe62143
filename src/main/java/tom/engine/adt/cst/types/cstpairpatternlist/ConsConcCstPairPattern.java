/*
 * Defines the non-empty node of the CstPairPattern list, holding a head element and a tail list,
 * with instances obtained through make, which fills a reused static prototype and passes it to the
 * shared-object factory. The hash is computed once while the prototype is filled and is then kept
 * with the node, and equivalent compares children by identity. Visitable navigation treats the
 * list's elements as the children rather than the head and tail fields, and funMake lifts make to
 * a curried constructor over enumerations.
 */
package tom.engine.adt.cst.types.cstpairpatternlist;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstPairPattern;
import tom.engine.adt.cst.types.CstPairPatternList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;

public final class ConsConcCstPairPattern extends tom.engine.adt.cst.types.cstpairpatternlist.ConcCstPairPattern implements tom.library.sl.Visitable  {
  
  private static String symbolName = "ConsConcCstPairPattern";
  /**
   * The private constructor keeps creation inside this class; hashCode caches the value from
   * hashFunction.
   */
  private ConsConcCstPairPattern() {}private int hashCode;
  /**
   * One prototype rewritten by every make call, so its field values only matter during that call.
   */
  private static tom.engine.adt.cst.types.cstpairpatternlist.ConsConcCstPairPattern gomProto = new tom.engine.adt.cst.types.cstpairpatternlist.ConsConcCstPairPattern();
  private CstPairPattern _HeadConcCstPairPattern;
  private CstPairPatternList _TailConcCstPairPattern;

  /**
  * Constructor that builds a term rooted by ConsConcCstPairPattern
  */
  public static ConsConcCstPairPattern make(CstPairPattern _HeadConcCstPairPattern, CstPairPatternList _TailConcCstPairPattern) {
    // Fields and hash are set on the prototype first so the factory sees a complete node when it
    // builds or looks up the shared one.
    gomProto.initHashCode(_HeadConcCstPairPattern,_TailConcCstPairPattern);
			     

			     return (ConsConcCstPairPattern) factory.build(gomProto);
			     }

  /**
   * Takes an already computed hash, so duplicate can copy a node without rehashing.
   */
  private void init(CstPairPattern _HeadConcCstPairPattern, CstPairPatternList _TailConcCstPairPattern, int hashCode) {
    this._HeadConcCstPairPattern = _HeadConcCstPairPattern;
    this._TailConcCstPairPattern = _TailConcCstPairPattern;
    this.hashCode = hashCode;
  }
  private void initHashCode(CstPairPattern _HeadConcCstPairPattern, CstPairPatternList _TailConcCstPairPattern) {
    this._HeadConcCstPairPattern = _HeadConcCstPairPattern;
    this._TailConcCstPairPattern = _TailConcCstPairPattern;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcCstPairPattern";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Returns a separate node holding the prototype's values, so the stored instance is not changed
   * by the next make that rewrites gomProto.
   */
  public SharedObject duplicate() {
    ConsConcCstPairPattern clone = new ConsConcCstPairPattern();
    clone.init(_HeadConcCstPairPattern, _TailConcCstPairPattern, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then by head, then by tail, each compared recursively; two distinct
   * nodes that still tie throw RuntimeException.
   */
  @SuppressWarnings("unchecked")
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType)o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    tom.engine.adt.cst.types.cstpairpatternlist.ConsConcCstPairPattern tco = (tom.engine.adt.cst.types.cstpairpatternlist.ConsConcCstPairPattern) ao;
    int _HeadConcCstPairPatternCmp = _HeadConcCstPairPattern.compareToLPO(tco._HeadConcCstPairPattern);
    if(_HeadConcCstPairPatternCmp != 0) { return _HeadConcCstPairPatternCmp; }
    int _TailConcCstPairPatternCmp = _TailConcCstPairPattern.compareToLPO(tco._TailConcCstPairPattern);
    if(_TailConcCstPairPatternCmp != 0) { return _TailConcCstPairPatternCmp; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Tries the cached hash first: a node hashing to 5 sorts before one hashing to 9 whatever their
   * contents, and only equal hashes fall back to symbol name and then children.
   */
  @SuppressWarnings("unchecked")
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType)o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    tom.engine.adt.cst.types.cstpairpatternlist.ConsConcCstPairPattern tco = (tom.engine.adt.cst.types.cstpairpatternlist.ConsConcCstPairPattern) ao;
    int _HeadConcCstPairPatternCmp = _HeadConcCstPairPattern.compareTo(tco._HeadConcCstPairPattern);
    if(_HeadConcCstPairPatternCmp != 0) { return _HeadConcCstPairPatternCmp; }
    int _TailConcCstPairPatternCmp = _TailConcCstPairPattern.compareTo(tco._TailConcCstPairPattern);
    if(_TailConcCstPairPatternCmp != 0) { return _TailConcCstPairPatternCmp; }
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() { 
    return this.hashCode;  
  }

  /**
   * Compares head and tail with ==, so two nodes match only when they hold the very same child
   * objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof tom.engine.adt.cst.types.cstpairpatternlist.ConsConcCstPairPattern) {
      tom.engine.adt.cst.types.cstpairpatternlist.ConsConcCstPairPattern peer = (tom.engine.adt.cst.types.cstpairpatternlist.ConsConcCstPairPattern) obj;
      return (((this._HeadConcCstPairPattern==peer._HeadConcCstPairPattern))&&((this._TailConcCstPairPattern==peer._TailConcCstPairPattern)));
    } else {
      return false;
    }
  }

  /**
  * Checks if this term is rooted by a specific symbol
  */
  @Override
  public boolean isConsConcCstPairPattern() {
    return true;
  }

  /* substitution */
  public CstPairPattern getHeadConcCstPairPattern() {
    return this._HeadConcCstPairPattern;
  }
  /**
   * Setters build a new node through make and leave this one unchanged.
   */
  public CstPairPatternList setHeadConcCstPairPattern(CstPairPattern set_arg) {
    return make(set_arg, this._TailConcCstPairPattern);
  }
  public CstPairPatternList getTailConcCstPairPattern() {
    return this._TailConcCstPairPattern;
  }
  public CstPairPatternList setTailConcCstPairPattern(CstPairPatternList set_arg) {
    return make(this._HeadConcCstPairPattern, set_arg);
  }

  /**
  * Returns representation as shared term (for sharing)
  */
  public aterm.ATerm toATerm() {
    // The list form from ConcCstPairPattern.toATerm is returned when non-null; the application
    // form below is used only otherwise.
    aterm.ATerm res = super.toATerm();
    if (res!=null) {return res;}
    
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new aterm.ATerm[] { getHeadConcCstPairPattern().toATerm(),getTailConcCstPairPattern().toATerm()});
  }

  /**
  * Constructor taking a shared term as an argument
  */
  public static CstPairPatternList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Needs an unquoted application named ConsConcCstPairPattern and reads its first two arguments
    // as head and tail; any other term gives null.
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && 
         !appl.getAFun().isQuoted()) {
        return make((CstPairPattern) CstPairPattern.fromTerm(appl.getArgument(0), atConv),(CstPairPatternList) CstPairPatternList.fromTerm(appl.getArgument(1), atConv));}}
    return null;
  }

  /**
  * get the number of child from this term
  */
  public int getChildCount()  {
    // Children are the list elements from toArray, so [a, b, c] has three children, not just head
    // and tail.
    return getChildren().length;
  }

  /**
  * get the ith child of this term
  */
  public tom.library.sl.Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
  * set the ith child of this term
  */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    // Rebuilds the whole list from a copy of its elements with one replaced, returning a new list
    // and leaving this one as it was; every child is cast to CstPairPattern.
    tom.library.sl.Visitable[] children = getChildren();
    CstPairPattern[] new_children = new CstPairPattern[children.length];
    for(int i=0 ; i<children.length ; i++) {
      new_children[i] = (CstPairPattern) children[i];
    }
    new_children[index] = (CstPairPattern) v;
    return fromArray(new_children);
  }

  /**
  * set children of this term
  */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children)  {
    // Requires exactly as many children as the list has elements, otherwise
    // IndexOutOfBoundsException; the result is a fresh list built by fromArray.
    if(children.length == getChildCount())  {
      CstPairPattern[] typed_children = new CstPairPattern[children.length];
      for(int i=0 ; i<children.length ; i++)  {
        typed_children[i] = (CstPairPattern)children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
  * get children of this term
  */
  private CstPairPattern[] children;
  /**
   * The element array is filled on the first call and kept in the children field; duplicate does
   * not copy that field, so each new node starts without it.
   */
  public tom.library.sl.Visitable[] getChildren() {
    if(children == null) {
      children = toArray(new CstPairPattern[0]);
    }
    // Returns a copy so callers cannot alter the cached array.
    return Arrays.copyOf(children, children.length);
  }

  /**
   * Mixes the head and tail hashes with the arity through fixed rounds of subtraction, xor and
   * shifts into one 32-bit value.
   */
  protected int hashFunction() {
    int a, b, c;
    { /* Initialize the variables. */
      a =  0x9e3779b9;      b = 1132809728;           // the golden ratio; an arbitrary value
      c = getArity();;
    }
    {
      // Shifting the head hash by 8 keeps swapped children apart: head 1 and tail 2 add 258 to a,
      // while head 2 and tail 1 add 513.
      a +=  (this._HeadConcCstPairPattern.hashCode() << 8);
      a +=  this._TailConcCstPairPattern.hashCode();
      a -= b; a -= c; a ^=  (c >> 13);                  /* Mixing the 32 bit integers. */
      b -= c; b -= a; b ^=  (a << 8);
      c -= a; c -= b; c ^=  (b >> 13);
      a -= b; a -= c; a ^=  (c >> 12);
      b -= c; b -= a; b ^=  (a << 16);
      c -= a; c -= b; c ^=  (b >> 5);
      a -= b; a -= c; a ^=  (c >> 3);
      b -= c; b -= a; b ^=  (a << 10);
      c -= a; c -= b; c ^=  (b >> 15);
      return c;
    }
  }
    /**
     * Gives make in curried form over enumerations: for an enumeration of heads t1 and one of
     * tails t2, a singleton enumeration of the curried constructor is applied to t1 and then to
     * t2, and pay() is called on the result, an enumeration of Cons nodes built from them.
     */
    public static F<Enumeration<tom.engine.adt.cst.types.CstPairPattern>, F<Enumeration<tom.engine.adt.cst.types.CstPairPatternList>, Enumeration<tom.engine.adt.cst.types.CstPairPatternList>>> funMake() {
      return new F<Enumeration<tom.engine.adt.cst.types.CstPairPattern>, F<Enumeration<tom.engine.adt.cst.types.CstPairPatternList>, Enumeration<tom.engine.adt.cst.types.CstPairPatternList>>>() {
        public F<Enumeration<tom.engine.adt.cst.types.CstPairPatternList>, Enumeration<tom.engine.adt.cst.types.CstPairPatternList>> apply(final Enumeration<tom.engine.adt.cst.types.CstPairPattern> t1) {
          return new F<Enumeration<tom.engine.adt.cst.types.CstPairPatternList>, Enumeration<tom.engine.adt.cst.types.CstPairPatternList>>() {
            public Enumeration<tom.engine.adt.cst.types.CstPairPatternList> apply(Enumeration<tom.engine.adt.cst.types.CstPairPatternList> t2) {
              return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new F<tom.engine.adt.cst.types.CstPairPattern, F<tom.engine.adt.cst.types.CstPairPatternList, tom.engine.adt.cst.types.CstPairPatternList>>() {
                public F<tom.engine.adt.cst.types.CstPairPatternList, tom.engine.adt.cst.types.CstPairPatternList> apply(final tom.engine.adt.cst.types.CstPairPattern t1) {
                  return new F<tom.engine.adt.cst.types.CstPairPatternList, tom.engine.adt.cst.types.CstPairPatternList>() {
                    public tom.engine.adt.cst.types.CstPairPatternList apply(final tom.engine.adt.cst.types.CstPairPatternList t2) {
                      return tom.engine.adt.cst.types.cstpairpatternlist.ConsConcCstPairPattern.make(t1,t2);
                    }
                  };
                }
              }),t1),t2).pay();
            }
          };
        }
      };
    }
  }
