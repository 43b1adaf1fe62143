/*
 * Immutable BQTerm node with one TomName child and two BQTerm children, plus the code to build,
 * compare, hash, print, convert to and from ATerms, visit and enumerate such nodes. Only the
 * private constructor creates objects, through the static prototype and duplicate. make loads that
 * prototype with the children and their combined hash and hands it to the inherited factory.
 * Setters and setChildAt never change the receiver; they call make again. The hash is cached once
 * by hashFunction and is used both by hashCode and as the first key of compareTo.
 */
package tom.engine.adt.code.types.bqterm;

import aterm.ATerm;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomname.types.TomName;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class BuildAppendArray extends tom.engine.adt.code.types.BQTerm implements Visitable 
{
  /**
   * Static copy of the constructor name, needed by the static fromTerm, which has no instance on
   * which to call symbolName().
   */
  private static String symbolName = "BuildAppendArray";

  /**
   * Private so that outside code can only get nodes through make.
   */
  private BuildAppendArray() {}
  /**
   * Cached hash: set by initHashCode or copied by init, and never recomputed afterwards.
   */
  private int hashCode;
  /**
   * One reused prototype: each make call overwrites its fields before passing it to the factory,
   * so its contents only mean anything during that call.
   */
  private static BuildAppendArray gomProto = new BuildAppendArray();
  private  tom.engine.adt.tomname.types.TomName _AstName;
  private  tom.engine.adt.code.types.BQTerm _HeadTerm;
  private  tom.engine.adt.code.types.BQTerm _TailTerm;
  /**
  * Constructor that builds a term rooted by BuildAppendArray
  *
  * @return a term rooted by BuildAppendArray
  */

  public static BuildAppendArray make( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.code.types.BQTerm _HeadTerm,  tom.engine.adt.code.types.BQTerm _TailTerm)  {
    // Fields and hash must be set before build, because the prototype is the only thing the
    // factory receives.
    gomProto.initHashCode( _AstName, _HeadTerm, _TailTerm);
    return (BuildAppendArray) factory.build(gomProto);

  }

  /**
   * Takes an already computed hash instead of calling hashFunction, so duplicate copies the
   * prototype's hash unchanged.
   */
  private void init( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.code.types.BQTerm _HeadTerm,  tom.engine.adt.code.types.BQTerm _TailTerm, int hashCode) {
    this._AstName = _AstName;
    this._HeadTerm = _HeadTerm;
    this._TailTerm = _TailTerm;
    this.hashCode = hashCode;
  }
  private void initHashCode( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.code.types.BQTerm _HeadTerm,  tom.engine.adt.code.types.BQTerm _TailTerm) {
    this._AstName = _AstName;
    this._HeadTerm = _HeadTerm;
    this._TailTerm = _TailTerm;
    // hashFunction reads the three fields assigned just above, so this assignment has to come
    // last.
    this.hashCode = hashFunction();
  }
  public  String symbolName() {
    return "BuildAppendArray";
  }

  private  int getArity() {
    return 3;
  }

  /**
   * Fresh object carrying the prototype's children and cached hash, leaving the prototype free for
   * the next make.
   */
  public SharedObject duplicate() {
    BuildAppendArray clone = new BuildAppendArray();
    clone.init(_AstName, _HeadTerm, _TailTerm, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("BuildAppendArray(");
     _AstName.toStringBuilder(buffer);
    buffer.append(",");
     _HeadTerm.toStringBuilder(buffer);
    buffer.append(",");
     _TailTerm.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Ordering by symbol name, then AstName, HeadTerm and TailTerm in turn, with no hash shortcut;
   * it throws when every child compares equal but the two objects differ.
   */
  public  int compareToLPO(java.lang.Object o) {
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    // Equal symbol names are taken to mean the same class, so the cast assumes that no other class
    // reports this name.
    BuildAppendArray tco = (BuildAppendArray) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _HeadTermCmp = _HeadTerm.compareToLPO(tco._HeadTerm);
    if(_HeadTermCmp != 0) {
      return _HeadTermCmp;
    }
    int _TailTermCmp = _TailTerm.compareToLPO(tco._TailTerm);
    if(_TailTermCmp != 0) {
      return _TailTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public  int compareTo(java.lang.Object o) {
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash comes first, so hashes 5 and 9 give -1 without looking at the children; this order
    // follows hash values, not structure.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    BuildAppendArray tco = (BuildAppendArray) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _HeadTermCmp = _HeadTerm.compareTo(tco._HeadTerm);
    if(_HeadTermCmp != 0) {
      return _HeadTermCmp;
    }
    int _TailTermCmp = _TailTerm.compareTo(tco._TailTerm);
    if(_TailTermCmp != 0) {
      return _TailTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared with ==, so two nodes are equivalent only when they hold the very same
   * child objects, not merely equal ones.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof BuildAppendArray) {
      BuildAppendArray peer = (BuildAppendArray) obj;
      return  _AstName == peer._AstName && _HeadTerm == peer._HeadTerm && _TailTerm == peer._TailTerm;
    } else {
      return false;
    }
  }

  public  boolean isBuildAppendArray() {
    return true;
  }

  public  tom.engine.adt.tomname.types.TomName getAstName() {
    return  _AstName;
  }

  /**
   * Returns a new node built by make; the receiver keeps its old AstName, and the other setters
   * follow the same rule.
   */
  public  tom.engine.adt.code.types.BQTerm setAstName( tom.engine.adt.tomname.types.TomName set_arg) {
    return make(set_arg, _HeadTerm, _TailTerm);
  }

  public  tom.engine.adt.code.types.BQTerm getHeadTerm() {
    return  _HeadTerm;
  }

  public  tom.engine.adt.code.types.BQTerm setHeadTerm( tom.engine.adt.code.types.BQTerm set_arg) {
    return make(_AstName, set_arg, _TailTerm);
  }

  public  tom.engine.adt.code.types.BQTerm getTailTerm() {
    return  _TailTerm;
  }

  public  tom.engine.adt.code.types.BQTerm setTailTerm( tom.engine.adt.code.types.BQTerm set_arg) {
    return make(_AstName, _HeadTerm, set_arg);
  }

// Factory methods which create ATerms specific to this expression

  public aterm.ATerm toATerm() {
    // A non-null result from the superclass wins; otherwise the node becomes an unquoted arity-3
    // application with its arguments in the order AstName, HeadTerm, TailTerm, which is the order
    // fromTerm reads them back.
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {getAstName().toATerm(), getHeadTerm().toATerm(), getTailTerm().toATerm()});
  }

  public static  tom.engine.adt.code.types.BQTerm fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    // The converter runs first, so the name test applies to its output rather than to the input
    // term.
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Requiring an unquoted function matches toATerm, which always builds one with quoted set to
      // false.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(1), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(2), atConv));
      }
    }
    // Null means the term is not a BuildAppendArray application.
    return null;
  }

// Visitor used to manipulate subterms

  public int getChildCount() {
    return 3;
  }
   @SuppressWarnings("unchecked")
  public Visitable getChildAt(int index) {
    // Indices 0, 1 and 2 map to AstName, HeadTerm and TailTerm; any other index throws.
    switch(index) {
      case 0: return  _AstName;
      case 1: return  _HeadTerm;
      case 2: return  _TailTerm;
    }
    throw new IndexOutOfBoundsException();
  }

   @SuppressWarnings("unchecked")
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // A v of the wrong type fails the cast with ClassCastException; a valid v yields a new node
      // built by make.
      case 0: return make(( tom.engine.adt.tomname.types.TomName) v, _HeadTerm, _TailTerm);
      case 1: return make(_AstName, ( tom.engine.adt.code.types.BQTerm) v, _TailTerm);
      case 2: return make(_AstName, _HeadTerm, ( tom.engine.adt.code.types.BQTerm) v);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong length and a wrong child type both end in IndexOutOfBoundsException.
    if((children.length == getChildCount()) && (children[0] instanceof  tom.engine.adt.tomname.types.TomName) && (children[1] instanceof  tom.engine.adt.code.types.BQTerm) && (children[2] instanceof  tom.engine.adt.code.types.BQTerm)) {
      return make(( tom.engine.adt.tomname.types.TomName) children[0], ( tom.engine.adt.code.types.BQTerm) children[1], ( tom.engine.adt.code.types.BQTerm) children[2]);
    }
    throw new IndexOutOfBoundsException();
  }
  public Visitable[] getChildren() {
    // A new array on every call, so writing into it leaves the node unchanged.
    Visitable[] children = new Visitable[getChildCount()];
    children[0] =  _AstName;
    children[1] =  _HeadTerm;
    children[2] =  _TailTerm;
    return children;
  }
  

    /**
     * hashFunction
     *
     * @return a hash value for the term
     */
  protected int hashFunction() {
    // The child hashes are added into a with shifts of 16, 8 and 0, so child hashes 1, 1 and 1 add
    // 65536+256+1 = 65793. Nine subtract, xor and shift rounds then mix a, b and c, and c is
    // returned.
    int a, b, c;
    a = -1640531527;
    b = -1823024640;
    c = getArity();
    a += ( _AstName.hashCode()<<16);
    a += ( _HeadTerm.hashCode()<<8);
    a += ( _TailTerm.hashCode());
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
   * Curried over the AstName, HeadTerm and TailTerm enumerations. It lifts a singleton curried
   * constructor through Enumeration.apply once per argument, then calls pay on the result.
   */
  public static F<Enumeration<TomName>, F<Enumeration<BQTerm>, F<Enumeration<BQTerm>, Enumeration<BQTerm>>>> funMake() {
    return new F<Enumeration<TomName>, F<Enumeration<BQTerm>, F<Enumeration<BQTerm>, Enumeration<BQTerm>>>>() {
      public F<Enumeration<BQTerm>, F<Enumeration<BQTerm>, Enumeration<BQTerm>>> apply(Enumeration<TomName> t1) {
        return new F<Enumeration<BQTerm>, F<Enumeration<BQTerm>, Enumeration<BQTerm>>>() {
          public F<Enumeration<BQTerm>, Enumeration<BQTerm>> apply(Enumeration<BQTerm> t2) {
            return new F<Enumeration<BQTerm>, Enumeration<BQTerm>>() {
              public Enumeration<BQTerm> apply(Enumeration<BQTerm> t3) {
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<TomName, F<BQTerm, F<BQTerm, BQTerm>>>() {
                  // These t1, t2 and t3 are single values, and they shadow the enumeration
                  // parameters of the same names in the outer apply methods.
                  public F<BQTerm, F<BQTerm, BQTerm>> apply(TomName t1) {
                    return new F<BQTerm, F<BQTerm, BQTerm>>() {
                      public F<BQTerm, BQTerm> apply(BQTerm t2) {
                        return new F<BQTerm, BQTerm>() {
                          public BQTerm apply(BQTerm t3) {
                            return make(t1, t2, t3);
                          }
                        };
                      }
                    };
                  }
                }), t1), t2), t3).<BQTerm>pay();
              }
            };
          }
        };
      }
    };
  }
}
