/*
 * Immutable, shared term node with three children, a TomName followed by two BQTerms, created only
 * through make. make fills a reused prototype and lets the shared factory hand back the canonical
 * instance. The setters and setChildAt rebuild through make, so replacing a child yields another
 * node and leaves this one as it was. The hash is computed once from the children's hashes and
 * cached; compareTo orders by it first, while compareToLPO ignores it. toATerm and fromTerm map
 * the node to and from an ATerm application named BuildConsArray with the children in the same
 * order, and funMake exposes make to the enumeration library.
 */
package tom.engine.adt.code.types.bqterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node BuildConsArray of sort BQTerm. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class BuildConsArray extends tom.engine.adt.code.types.BQTerm implements
         tom.library.sl.Visitable
 {
    /**
     * The constructor is private, so instances arise only from make (via gomProto) and from
     * duplicate.
     */
    private BuildConsArray() {}
  /**
   * Computed by hashFunction from the children when the term is made and copied by duplicate, so
   * hashCode never recomputes it.
   */
  private int hashCode;
  /**
   * fromTerm matches this name against the ATerm function symbol.
   */
  private static String symbolName = "BuildConsArray";
  public boolean isBuildConsArray() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.code.types.bqterm.BuildConsArray gomProto = new tom.engine.adt.code.types.bqterm.BuildConsArray();
  /** Apply factory */
public static  tom.engine.adt.code.types.bqterm.BuildConsArray make( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.code.types.BQTerm _HeadTerm,  tom.engine.adt.code.types.BQTerm _TailTerm) {
    // The shared prototype is overwritten with the new children and their hash, and factory.build
    // uses it to find an equivalent shared term. duplicate exists so that a fresh copy can be
    // stored, not the prototype that the next make call overwrites.
    gomProto.initHashCode(_AstName, _HeadTerm, _TailTerm);
    return (tom.engine.adt.code.types.bqterm.BuildConsArray) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.code.types.BQTerm _HeadTerm,  tom.engine.adt.code.types.BQTerm _TailTerm, int hashCode) {
    // Used on copies made by duplicate; the hash is taken as given instead of being recomputed.
    this._AstName = _AstName;
    this._HeadTerm = _HeadTerm;
    this._TailTerm = _TailTerm;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.code.types.BQTerm _HeadTerm,  tom.engine.adt.code.types.BQTerm _TailTerm) {
    this._AstName = _AstName;
    this._HeadTerm = _HeadTerm;
    this._TailTerm = _TailTerm;
    // hashFunction reads the three fields just assigned, so they must be set before this line.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "BuildConsArray";
  }

  /**
   * The arity seeds the hash and gives the function symbol's arity in toATerm.
   */
  private int getArity() {
    return 3;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // The copy keeps the cached hash, so it hashes the same as the prototype it was taken from.
       BuildConsArray clone = new BuildConsArray();
       clone.init(_AstName, _HeadTerm, _TailTerm, hashCode);
       return clone;
     }
  /**
   * The children append their own text in order, separated by commas without spaces; children
   * rendered as X, Y and Z give BuildConsArray(X,Y,Z).
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("BuildConsArray(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _HeadTerm.toStringBuilder(buffer);
    buffer.append(",");
    _TailTerm.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    // o must be a CodeAbstractType, otherwise the cast throws ClassCastException.
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Terms of different operators are ordered by String.compareTo of their symbol names alone and
    // never reach the child comparisons.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // The cast relies on an equal symbol name meaning the other term is also a BuildConsArray.
    BuildConsArray tco = (BuildConsArray) ao;
    // The first child that differs decides the order, checked as AstName, then HeadTerm, then
    // TailTerm.
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _HeadTermCmp = _HeadTerm.compareToLPO(tco._HeadTerm);
    if (_HeadTermCmp != 0) {
      return _HeadTermCmp;
    }
    int _TailTermCmp = _TailTerm.compareToLPO(tco._TailTerm);
    if (_TailTermCmp != 0) {
      return _TailTermCmp;
    }
    // Reached only when all three children compare equal while the two objects are distinct.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cheap order for sorted collections: the cached hash codes decide first, the symbol and children
   * only when the hashes tie.
   */
  public int compareTo(Object o) {
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Comparing with < rather than subtracting avoids int overflow. Hashes 5 and 9 give -1 and the
    // reverse gives 1; only equal hashes fall through to the symbol and the children.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    BuildConsArray tco = (BuildConsArray) ao;
    // The children use compareTo as well, so their hashes lead their own ordering too.
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _HeadTermCmp = _HeadTerm.compareTo(tco._HeadTerm);
    if (_HeadTermCmp != 0) {
      return _HeadTermCmp;
    }
    int _TailTermCmp = _TailTerm.compareTo(tco._TailTerm);
    if (_TailTermCmp != 0) {
      return _TailTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the (cached) hashcode of the term
   */
    public final int hashCode() {
        // Fixed when the term was made; no field can change after that.
        return this.hashCode;
      }

    /**
   * Tests whether two shared terms are equal; the children are compared by reference, since they
   * are shared terms or interned strings.
   */
    public final boolean equivalent(SharedObject obj) {
        // An object that is not a BuildConsArray is never equivalent.
        if (obj instanceof BuildConsArray) {
          BuildConsArray peer = (BuildConsArray) obj;
          return this._AstName == peer._AstName && this._HeadTerm == peer._HeadTerm && this._TailTerm == peer._TailTerm;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomname.types.TomName getAstName() {
       return _AstName;
     }

   public  tom.engine.adt.code.types.BQTerm setAstName(
   tom.engine.adt.tomname.types.TomName set_arg) {
     // Builds a new shared term through make with only AstName replaced; this term is unchanged.
     return make(set_arg, _HeadTerm, _TailTerm);
   }  private  tom.engine.adt.tomname.types.TomName _AstName;

   public  tom.engine.adt.code.types.BQTerm getHeadTerm() {
       return _HeadTerm;
     }

   public  tom.engine.adt.code.types.BQTerm setHeadTerm(
   tom.engine.adt.code.types.BQTerm set_arg) {
     // Builds a new shared term through make with only HeadTerm replaced.
     return make(_AstName, set_arg, _TailTerm);
   }  private  tom.engine.adt.code.types.BQTerm _HeadTerm;

   public  tom.engine.adt.code.types.BQTerm getTailTerm() {
       return _TailTerm;
     }

   public  tom.engine.adt.code.types.BQTerm setTailTerm(
   tom.engine.adt.code.types.BQTerm set_arg) {
     // Builds a new shared term through make with only TailTerm replaced.
     return make(_AstName, _HeadTerm, set_arg);
   }  private  tom.engine.adt.code.types.BQTerm _TailTerm;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // A non-null result from the BQTerm level is returned as is; only a null leads to building the
    // application below.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Builds an unquoted application of arity 3 whose arguments are the children's own ATerms, in
    // the order fromTerm reads them back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getAstName().toATerm(), getHeadTerm().toATerm(), getTailTerm().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.code.types.BQTerm fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs before the name check and is passed on to each child's conversion, so the
    // whole tree goes through it.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Both the name and an unquoted function symbol are required; a quoted symbol of the same
      // name is rejected.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Arguments 0, 1 and 2 become AstName, HeadTerm and TailTerm, and the node is shared
        // through make.
        return make(tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(1), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(2), atConv));
      }
    }
    // null tells the caller that this operator did not match.
    return null;
  }

  public  int getChildCount() {
                return 3;
              }

  /**
   * Indices follow the order of make: 0 is AstName, 1 is HeadTerm and 2 is TailTerm.
   */
  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _AstName;
                case 1: return _HeadTerm;
                case 2: return _TailTerm;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              // The child must have the type of its position, or the cast throws
              // ClassCastException; the result is a new node from make.
              switch (index) {
                case 0: return make((tom.engine.adt.tomname.types.TomName) child, _HeadTerm, _TailTerm);
                case 1: return make(_AstName, (tom.engine.adt.code.types.BQTerm) child, _TailTerm);
                case 2: return make(_AstName, _HeadTerm, (tom.engine.adt.code.types.BQTerm) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // A wrong count and a wrong child type both end in IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomname.types.TomName && children[1] instanceof tom.engine.adt.code.types.BQTerm && children[2] instanceof tom.engine.adt.code.types.BQTerm) {
                  return make((tom.engine.adt.tomname.types.TomName) children[0], (tom.engine.adt.code.types.BQTerm) children[1], (tom.engine.adt.code.types.BQTerm) children[2]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A new array is built on each call, so writing into it does not change the term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _AstName;
                array[1] = _HeadTerm;
                array[2] = _TailTerm;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1742013952;
    c = getArity();
    // The children's hashes enter a shifted by 16, 8 and 0, so the same children in another order
    // usually hash differently; c starts at the arity, 3.
    a += _AstName.hashCode() << 16;
    a += _HeadTerm.hashCode() << 8;
    a += _TailTerm.hashCode();
    // These steps mix a, b and c through subtraction, shifts and xor, with int overflow wrapping
    // as Java defines; c after the last step is the hash.
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    return c;
    }

  /**
   * Curried enumeration constructor: takes one enumeration a child and returns the enumeration of
   * the BuildConsArray terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.code.types.BQTerm>>>> funMake() {
    // Each level of the returned function takes one child enumeration, in the order AstName,
    // HeadTerm, TailTerm, so it must be applied three times to yield an enumeration of terms.
    return new F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.code.types.BQTerm>>>>() {
      public F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.code.types.BQTerm>>> apply(final Enumeration<tom.engine.adt.tomname.types.TomName> e1) {
        return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.code.types.BQTerm>>>() {
          public F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.code.types.BQTerm>> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e2) {
            return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.code.types.BQTerm>>() {
              public Enumeration<tom.engine.adt.code.types.BQTerm> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e3) {
                // singleton wraps the curried constructor, each Enumeration.apply feeds it the
                // next of e1, e2 and e3, and pay() is applied to the combined enumeration.
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.code.types.BQTerm>>>>singleton(new F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.code.types.BQTerm>>>() {
                    public F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.code.types.BQTerm>> apply(final tom.engine.adt.tomname.types.TomName t1) {
                      return new F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.code.types.BQTerm>>() {
                        public F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.code.types.BQTerm> apply(final tom.engine.adt.code.types.BQTerm t2) {
                          return new F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.code.types.BQTerm>() {
                            public tom.engine.adt.code.types.BQTerm apply(final tom.engine.adt.code.types.BQTerm t3) {
                              // Enumerated terms come from make, so they are shared like terms
                              // built any other way.
                              return make(t1, t2, t3);
                            }
                          };
                        }
                      };
                    }
                }), e1), e2), e3).pay();
              }
            };
          }
        };
      }
    };
  }

}
