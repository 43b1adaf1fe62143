/*
 * Represents a non-empty list of CstOperator values as an immutable, shared cons cell with one
 * head operator and the rest of the list as its tail. make loads the single static prototype with
 * the fields and a precomputed hash, then hands it to the shared-object factory, which uses
 * hashCode and equivalent to find a matching term and duplicate to store a fresh copy. Setters
 * return new cells through make and leave this one unchanged. The cell converts to and from a
 * two-argument ATerm application, and its visitable children are the elements of the whole list
 * rather than head and tail.
 */
package tom.engine.adt.cst.types.cstoperatorlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstOperator;
import tom.engine.adt.cst.types.CstOperatorList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final 
class ConsConcCstOperator extends ConcCstOperator implements
   Visitable
 {

  /**
   * Name that fromTerm matches against incoming applications; it must stay equal to the string
   * returned by symbolName().
   */
  private static String symbolName = "ConsConcCstOperator";

  private ConsConcCstOperator() {}
  private int hashCode;
  private static ConsConcCstOperator gomProto = new ConsConcCstOperator();
  
  private CstOperator _HeadConcCstOperator;
  private CstOperatorList _TailConcCstOperator;  
  /**
   * initHashCode has to run before build, because the factory reads the hash from the prototype; a
   * null head or tail throws NullPointerException inside hashFunction.
   */
  public static ConsConcCstOperator make(CstOperator _HeadConcCstOperator, CstOperatorList _TailConcCstOperator) {
    // use the proto as a model
    gomProto.initHashCode( _HeadConcCstOperator,  _TailConcCstOperator);
    return (ConsConcCstOperator) factory.build(gomProto);
  }

  private void init(CstOperator _HeadConcCstOperator, CstOperatorList _TailConcCstOperator,int hashCode) {
    this._HeadConcCstOperator = _HeadConcCstOperator;
    this._TailConcCstOperator = _TailConcCstOperator;
    this.hashCode = hashCode;
  }
  private void initHashCode(CstOperator _HeadConcCstOperator, CstOperatorList _TailConcCstOperator) {
    this._HeadConcCstOperator = _HeadConcCstOperator;
    this._TailConcCstOperator = _TailConcCstOperator;
    this.hashCode = hashFunction();
  }
  
  public String symbolName() {
    return "ConsConcCstOperator";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the prototype's current fields and cached hash into a new object, so the stored term
   * does not change when the next make reuses gomProto.
   */
  public SharedObject duplicate() {
    ConsConcCstOperator clone = new ConsConcCstOperator();
    clone.init(_HeadConcCstOperator, _TailConcCstOperator,hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then by head, then by tail, each through its own compareToLPO; two
   * distinct objects whose head and tail both tie throw instead of returning 0.
   */
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      ConsConcCstOperator tco = (ConsConcCstOperator) ao;
      int _HeadConcCstOperatorCmp = _HeadConcCstOperator.compareToLPO(tco._HeadConcCstOperator);
      if(_HeadConcCstOperatorCmp != 0) {
        return _HeadConcCstOperatorCmp;
      } else {
        int _TailConcCstOperatorCmp = _TailConcCstOperator.compareToLPO(tco._TailConcCstOperator);
        if(_TailConcCstOperatorCmp != 0) {
          return _TailConcCstOperatorCmp;
        } else {
          throw new RuntimeException("Unable to compare");
        }
      }
    }
  }
  
  /**
   * The cached hash decides first, so the order follows hash values rather than list contents:
   * hashes 5 and 9 give -1 whatever the elements are.
   */
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1; 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      ConsConcCstOperator tco = (ConsConcCstOperator) ao;
      int _HeadConcCstOperatorCmp = _HeadConcCstOperator.compareTo(tco._HeadConcCstOperator);
      if(_HeadConcCstOperatorCmp != 0) {
        return _HeadConcCstOperatorCmp;
      } else {
        int _TailConcCstOperatorCmp = _TailConcCstOperator.compareTo(tco._TailConcCstOperator);
        if(_TailConcCstOperatorCmp != 0) {
          return _TailConcCstOperatorCmp;
        } else {
          throw new RuntimeException("Unable to compare");
        }
      }
    }
  }

  public final int hashCode() {
    return this.hashCode;
  }

  /**
   * Head and tail are compared by reference, not with equals; this, together with hashCode, is the
   * test by which the factory recognises an existing cell.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsConcCstOperator) {  
      ConsConcCstOperator peer = (ConsConcCstOperator) obj;
      return this._HeadConcCstOperator == peer._HeadConcCstOperator &&       this._TailConcCstOperator == peer._TailConcCstOperator   && true;
    } else {
      return false;
    }
  }
  public boolean isConsConcCstOperator() {
      return true;
  }
  public CstOperator getHeadConcCstOperator() {
    return _HeadConcCstOperator;
  }
  
  public CstOperatorList setHeadConcCstOperator(CstOperator set_arg) {
    return make(set_arg, _TailConcCstOperator);
  }  
  public CstOperatorList getTailConcCstOperator() {
    return _TailConcCstOperator;
  }
  
  public CstOperatorList setTailConcCstOperator(CstOperatorList set_arg) {
    return make(_HeadConcCstOperator, set_arg);
  }  

  /**
   * Unless the superclass supplies a term, builds an unquoted arity-two application whose
   * arguments are the head's and the tail's ATerms, converted recursively down the list.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), 
                                     new ATerm[]{ getHeadConcCstOperator().toATerm(),  getTailConcCstOperator().toATerm()});
  }

  /**
   * Only an unquoted application named by symbolName is rebuilt, with argument 0 as head and
   * argument 1 as tail; any other term gives null.
   */
  public static CstOperatorList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && 
          !appl.getAFun().isQuoted()) {
        return make( CstOperator.fromTerm(appl.getArgument(0),atConv), 
                                                   CstOperatorList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

  /**
   * Counts list elements, so a list of three operators reports 3, not 2 for head and tail.
   */
  public int getChildCount() {
    return getChildren().length;
  }
  
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  
  /**
   * Copies every element, replaces the one at index and rebuilds a whole list with fromArray; a
   * bad index throws ArrayIndexOutOfBoundsException and a non-CstOperator v throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children  = getChildren();
    CstOperator[] new_children = new CstOperator[children.length];
    for(int i=0 ; i<children.length ; i++) {
      new_children[i] = (CstOperator)children[i];
    }
    new_children[index]=(CstOperator)v;
    return fromArray(new_children);
  }
  
  /**
   * The new array must have exactly as many entries as the list has elements, and each entry must
   * be a CstOperator.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length==getChildCount()) {
      CstOperator[] typed_children = new CstOperator[children.length];
      for(int i=0 ; i<children.length ; i++) {
        typed_children[i] = (CstOperator)children[i];
      }
      return fromArray(typed_children);
    }
    throw new IndexOutOfBoundsException();
  }
    /**
     * Filled on the first getChildren call; because the cell never changes, the cache is never
     * refreshed.
     */
    private CstOperator[] children;

  public Visitable[] getChildren() {
    if(children==null) {
      children = toArray(new CstOperator[0]);
    }
    // Returns a copy, so a caller writing into the array cannot alter the cache.
    return Arrays.copyOf(children,children.length);
  }
  /**
   * Calculate the hashCode for the current term
   */
  protected int hashFunction() {
    // Seeds a with the head's hash shifted left by 8 plus the tail's hash, then runs the mixing
    // rounds; c becomes the value cached by initHashCode.
    int a, b, c;

    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 2146626560;
    c = getArity();

    /* handle most of the key */

    a += getHeadConcCstOperator().hashCode() << 8;
    a += getTailConcCstOperator().hashCode();

    /* Mix the bits */
    a -= b; a -= c; a ^=  (c>>13); 
    b -= c; b -= a; b ^=  (a<<8); 
    c -= a; c -= b; c ^=  (b>>13); 
    a -= b; a -= c; a ^=  (c>>12);  
    b -= c; b -= a; b ^=  (a<<16); 
    c -= a; c -= b; c ^=  (b>>5); 
    a -= b; a -= c; a ^=  (c>>3);  
    b -= c; b -= a; b ^=  (a<<10); 
    c -= a; c -= b; c ^=  (b>>15); 
    
    return c;
  }

   
    /**
     * Curried over an enumeration of heads and then one of tails; applies a curried make to both,
     * yielding every cons cell the two enumerations allow.
     */
    public static F<Enumeration<CstOperator>, F<Enumeration<CstOperatorList>, Enumeration<CstOperatorList>>> funMake() {
      return new F<Enumeration<CstOperator>, F<Enumeration<CstOperatorList>, Enumeration<CstOperatorList>>>() {
        public F<Enumeration<CstOperatorList>, Enumeration<CstOperatorList>> apply(final Enumeration<CstOperator> t1) {
        return new F<Enumeration<CstOperatorList>, Enumeration<CstOperatorList>>() {
          public Enumeration<CstOperatorList> apply(final Enumeration<CstOperatorList> t2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(
              new F<CstOperator, F<CstOperatorList, CstOperatorList>>() {
              public F<CstOperatorList, CstOperatorList> apply(final CstOperator t1) {
              return new F<CstOperatorList, CstOperatorList>() {
                public CstOperatorList apply(final CstOperatorList t2) {
                  return ConsConcCstOperator.make(t1, t2);
                }
              };}
            }),t1),t2).pay();}};}};
    }
  
}
