/*
 * Represents a non-empty CstPatternList cell that holds one CstPattern head and the remaining list
 * as its tail. make writes the arguments and their hash into one static prototype and passes it to
 * factory.build. Setters build new cells through make rather than changing fields. Comparison,
 * equivalence and hashing work on the stored hash and the two children. toATerm and fromTerm
 * convert cells to and from ATerm applications, the visitor methods expose the list's elements as
 * an array, and funMake lifts the constructor to enumerations.
 */
package tom.engine.adt.cst.types.cstpatternlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstPattern;
import tom.engine.adt.cst.types.CstPatternList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class ConsConcCstPattern extends ConcCstPattern implements Visitable {

  /**
   * Cached hash, set by initHashCode or copied by init; hashCode() returns it without recomputing,
   * so it has to stay in step with the two children.
   */
  private int hashCode;

  private  ConsConcCstPattern() {}

  /**
   * Single instance that make overwrites on every call before handing it to the factory.
   */
  private static ConsConcCstPattern gomProto = new ConsConcCstPattern();

  private CstPattern _HeadConcCstPattern;
  private CstPatternList _TailConcCstPattern;

  /* creator */
  public static ConsConcCstPattern make(CstPattern _HeadConcCstPattern, CstPatternList _TailConcCstPattern) {
    // fill the shared prototype, the factory returns the unique instance
    gomProto.initHashCode( _HeadConcCstPattern,  _TailConcCstPattern);
    return (ConsConcCstPattern) factory.build(gomProto);
  }
  
  /**
   * Takes a precomputed hash instead of deriving one; duplicate uses it so the clone keeps the
   * original's hash without calling hashFunction.
   */
  private void init(CstPattern _HeadConcCstPattern, CstPatternList _TailConcCstPattern, int hashCode) {
    this._HeadConcCstPattern = _HeadConcCstPattern;
    this._TailConcCstPattern = _TailConcCstPattern;
    this.hashCode = hashCode;
  }

  /**
   * The children are stored before the hash is derived, because hashFunction reads both fields.
   */
  private void initHashCode(CstPattern _HeadConcCstPattern, CstPatternList _TailConcCstPattern) {
    this._HeadConcCstPattern = _HeadConcCstPattern;
    this._TailConcCstPattern = _TailConcCstPattern;
    hashCode = hashFunction();
  }

  /* name and arity */
  private static String symbolName = "ConsConcCstPattern";
  public String symbolName() {
    return symbolName;
  }

  /* arity */
  private final int getArity() {
    return 2;
  }

  /* duplicate */
  public SharedObject duplicate() {
    // Built with new, outside the factory, so the clone has the same children and hash but is a
    // different reference from this cell.
    ConsConcCstPattern clone = new ConsConcCstPattern();
    clone.init(_HeadConcCstPattern, _TailConcCstPattern, hashCode);
    return clone;
  }

  /* compare */
  public int compareToLPO(Object o) {
    // Orders structurally: by symbol name, then head, then tail, recursing with compareToLPO; the
    // cast below is reached only when the names match.
    CSTAbstractType ao =  (CSTAbstractType) o;
    if(ao == this)
      return 0;
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcCstPattern tco = (ConsConcCstPattern) ao;
    int _HeadConcCstPatternCmp = _HeadConcCstPattern.compareToLPO(tco._HeadConcCstPattern);
    if(_HeadConcCstPatternCmp != 0) {
      return _HeadConcCstPatternCmp;
    }
    int _TailConcCstPatternCmp = _TailConcCstPattern.compareToLPO(tco._TailConcCstPattern);
    if(_TailConcCstPatternCmp != 0) {
      return _TailConcCstPatternCmp;
    }
    // Reached only when name, head and tail all compare as 0 for two distinct objects.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    CSTAbstractType ao =  (CSTAbstractType) o;
    if(ao == this) { return 0; }
    // Unlike compareToLPO, the stored hashes decide first, so this order is not structural; a cell
    // with the smaller hash sorts first whatever its children are.
    if(this.hashCode != ao.hashCode()) { return this.hashCode < ao.hashCode() ? -1 : 1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcCstPattern tco = (ConsConcCstPattern) ao;
    int _HeadConcCstPatternCmp = _HeadConcCstPattern.compareTo(tco._HeadConcCstPattern);
    if(_HeadConcCstPatternCmp != 0) {
      return _HeadConcCstPatternCmp;
    }
    int _TailConcCstPatternCmp = _TailConcCstPattern.compareTo(tco._TailConcCstPattern);
    if(_TailConcCstPatternCmp != 0) {
      return _TailConcCstPatternCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /* maximal sharing */
  public final int hashCode() {
    return this.hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcCstPattern) {
      ConsConcCstPattern peer = (ConsConcCstPattern) obj;
      // Children are compared by reference, not equals, so two cells whose heads are equal but
      // separate objects are not equivalent.
      return    
           _HeadConcCstPattern == peer._HeadConcCstPattern
        && _TailConcCstPattern == peer._TailConcCstPattern;
    } else {
      return false;
    }
  }

  /*isSort*/
  public boolean isConsConcCstPattern() {
    return true;
  }

  /* Head of ConcCstPattern */
  public CstPattern getHeadConcCstPattern() {
    return _HeadConcCstPattern;
  }
  /**
   * Returns a new cell built by make with the new head; this cell is left unchanged.
   */
  public CstPatternList setHeadConcCstPattern(CstPattern  set_arg) {
    return make( set_arg, _TailConcCstPattern);
  }

  /* Tail of ConcCstPattern */
  public CstPatternList getTailConcCstPattern() {
    return _TailConcCstPattern;
  }
  public CstPatternList setTailConcCstPattern(CstPatternList  set_arg) {
    return make( _HeadConcCstPattern,  set_arg);
  }

  public ATerm toATerm() {
    // A non-null superclass result is returned as is; only otherwise is the cell encoded as an
    // unquoted arity-2 application whose arguments are the recursively converted head and tail.
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(),getArity(),false),
        new ATerm[] {  getHeadConcCstPattern().toATerm(),  getTailConcCstPattern().toATerm()});
  }

  public static CstPatternList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs before matching, so it can rewrite a term into this shape; anything that
    // is not an unquoted application with this name yields null.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) { // to enable transformation
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())  && !appl.getAFun().isQuoted() ) {
        return make(
                      CstPattern.fromTerm(appl.getArgument(0),atConv),
                      CstPatternList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

  /* Visitors */
  public int getChildCount() {
    return getChildren().length;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    // The index refers to the element array from getChildren, so an index outside it throws
    // ArrayIndexOutOfBoundsException.
    return getChildren()[index];
  }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    tom.library.sl.Visitable[] children = getChildren();
    CstPattern[] new_children = new CstPattern[children.length];
    for(int i = 0; i < children.length; i++) {
      new_children[i] = (CstPattern) children[i];
    }
    // Every existing child and v must be a CstPattern or the cast throws ClassCastException; the
    // list is rebuilt with fromArray rather than modified.
    new_children[index] = (CstPattern) v;
    return fromArray(new_children);
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // The new array must have exactly as many entries as getChildren returns, otherwise
    // IndexOutOfBoundsException.
    if(children.length == getChildCount()) {
      CstPattern[] typed_children = new CstPattern[children.length];
      for(int i = 0; i < children.length; i++) {
        typed_children[i] = (CstPattern) children[i];
      }
      return fromArray(typed_children);
    } else { throw new IndexOutOfBoundsException(); }
  }
  /**
   * Lazy cache of the elements produced by toArray, filled on the first getChildren call.
   */
  private CstPattern[] children;
  public tom.library.sl.Visitable[] getChildren() {
    if(children == null) {
      children = toArray(new CstPattern[0]);
    }
    // A copy is returned so a caller that writes into the array cannot alter the cache.
    return Arrays.copyOf(children,children.length);
  }

  /* hashCode function */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x8e689100;
    c = getArity();
    // The head hash is shifted left by 8 before the tail hash is added, so swapping the two hash
    // values gives the mixing rounds a different input.
    a += this._HeadConcCstPattern.hashCode() << 8;
    a += this._TailConcCstPattern.hashCode();
    // Nine rounds of subtract and xor-shift spread the bits across a, b and c; c is the result.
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
   * Returns a curried function: given an enumeration of heads and then one of tails, it combines
   * them with Enumeration.apply over a singleton function wrapping make, then calls pay() on the
   * result.
   */
  public static F<Enumeration<CstPattern>,F<Enumeration<CstPatternList>,Enumeration<CstPatternList>>> funMake() {
    return new F<Enumeration<CstPattern>,F<Enumeration<CstPatternList>,Enumeration<CstPatternList>>>() {
      public F<Enumeration<CstPatternList>,Enumeration<CstPatternList>> apply(Enumeration<CstPattern> t1) {
        return new F<Enumeration<CstPatternList>,Enumeration<CstPatternList>>() {
          public Enumeration<CstPatternList> apply(Enumeration<CstPatternList> t2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<CstPattern,F<CstPatternList,CstPatternList>>() {
              public F<CstPatternList,CstPatternList> apply(CstPattern t1) {
                return new F<CstPatternList,CstPatternList>() {
                  public CstPatternList apply(CstPatternList t2) {
                    return make(t1,t2);
                  }
                };
              }
            }),t1),t2).pay();
          }
        };
      }
    };
  }
} // ConsConcCstPattern
