/*
 * Represents an Expression node whose children are a TomType, a BQTerm and a TomTerm, in that slot
 * order. make loads a static prototype with them and their hash and gets the term from
 * factory.build. Every setter, setChildAt and setChildren returns another term through make and
 * leaves the receiver as it is. compareTo uses the cached hash before the symbol and children, and
 * compareToLPO uses the symbol and then the children. toATerm and fromTerm map the node to and
 * from an ATerm application named EqualTerm, and funMake builds enumerations of these terms from
 * enumerations of each child sort.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node EqualTerm of sort Expression. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class EqualTerm extends tom.engine.adt.tomexpression.types.Expression implements
         tom.library.sl.Visitable
 {
    /**
     * Private, so instances come only from make or from duplicate's copy.
     */
    private EqualTerm() {}
  /**
   * Computed once by initHashCode or copied by init; all later hash reads and hash comparisons use
   * this value.
   */
  private int hashCode;
  private static String symbolName = "EqualTerm";
  public boolean isEqualTerm() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tomexpression.types.expression.EqualTerm gomProto = new tom.engine.adt.tomexpression.types.expression.EqualTerm();
  /** Apply factory */
public static  tom.engine.adt.tomexpression.types.expression.EqualTerm make( tom.engine.adt.tomtype.types.TomType _TomType,  tom.engine.adt.code.types.BQTerm _Kid1,  tom.engine.adt.tomterm.types.TomTerm _Kid2) {
    // initHashCode has to assign the fields before it hashes, since hashFunction reads all three
    // children.
    gomProto.initHashCode(_TomType, _Kid1, _Kid2);
    // gomProto is overwritten on every call, so only the object that build returns may be kept.
    return (tom.engine.adt.tomexpression.types.expression.EqualTerm) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomtype.types.TomType _TomType,  tom.engine.adt.code.types.BQTerm _Kid1,  tom.engine.adt.tomterm.types.TomTerm _Kid2, int hashCode) {
    // Takes the hash as given, so a copy keeps the hash of the term it was copied from without
    // recomputing it.
    this._TomType = _TomType;
    this._Kid1 = _Kid1;
    this._Kid2 = _Kid2;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomtype.types.TomType _TomType,  tom.engine.adt.code.types.BQTerm _Kid1,  tom.engine.adt.tomterm.types.TomTerm _Kid2) {
    this._TomType = _TomType;
    this._Kid1 = _Kid1;
    this._Kid2 = _Kid2;
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "EqualTerm";
  }

  /**
   * Gives the ATerm symbol its arity and is the starting value of c in the hash.
   */
  private int getArity() {
    return 3;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // Makes an independent object with the same children and hash, which can be kept while
       // gomProto goes on being rewritten by later make calls.
       EqualTerm clone = new EqualTerm();
       clone.init(_TomType, _Kid1, _Kid2, hashCode);
       return clone;
     }
  /**
   * Writes EqualTerm(type,kid1,kid2), with each child appending its own text.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("EqualTerm(");
    _TomType.toStringBuilder(buffer);
    buffer.append(",");
    _Kid1.toStringBuilder(buffer);
    buffer.append(",");
    _Kid2.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    // An argument that is not an Expression throws ClassCastException.
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Terms of different constructors are ordered by the String order of their symbol names alone.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // A matching name means the other term is also an EqualTerm, so this cast holds.
    EqualTerm tco = (EqualTerm) ao;
    int _TomTypeCmp = _TomType.compareToLPO(tco._TomType);
    if (_TomTypeCmp != 0) {
      return _TomTypeCmp;
    }
    int _Kid1Cmp = _Kid1.compareToLPO(tco._Kid1);
    if (_Kid1Cmp != 0) {
      return _Kid1Cmp;
    }
    int _Kid2Cmp = _Kid2.compareToLPO(tco._Kid2);
    if (_Kid2Cmp != 0) {
      return _Kid2Cmp;
    }
    // Reached only when all children tie, meaning the terms are structurally equal; a shared term
    // then equals this object and returns 0 at the identity test.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cheap order for sorted collections: the cached hash codes decide first, the symbol and children
   * only when the hashes tie.
   */
  public int compareTo(Object o) {
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // For example, a hash of 7 against -2 gives 1. Equal hashes are not proof of equality, so the
    // symbol and children settle ties.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // With the hash and symbol equal, the other term is taken to be an EqualTerm.
    EqualTerm tco = (EqualTerm) ao;
    int _TomTypeCmp = _TomType.compareTo(tco._TomType);
    if (_TomTypeCmp != 0) {
      return _TomTypeCmp;
    }
    int _Kid1Cmp = _Kid1.compareTo(tco._Kid1);
    if (_Kid1Cmp != 0) {
      return _Kid1Cmp;
    }
    int _Kid2Cmp = _Kid2.compareTo(tco._Kid2);
    if (_Kid2Cmp != 0) {
      return _Kid2Cmp;
    }
    // All comparisons tied, the same case as at the end of compareToLPO.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the (cached) hashcode of the term
   */
    public final int hashCode() {
        return this.hashCode;
      }

    /**
   * Tests whether two shared terms are equal; the children are compared by reference, since they
   * are shared terms or interned strings.
   */
    public final boolean equivalent(SharedObject obj) {
        // The factory's lookup relies on this test: terms are equal when each child is the
        // identical object, and the hash is not checked.
        if (obj instanceof EqualTerm) {
          EqualTerm peer = (EqualTerm) obj;
          return this._TomType == peer._TomType && this._Kid1 == peer._Kid1 && this._Kid2 == peer._Kid2;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomtype.types.TomType getTomType() {
       return _TomType;
     }

   /**
    * Returns the shared term for the new type through make and does not change this one. setKid1
    * and setKid2 follow the same pattern.
    */
   public  tom.engine.adt.tomexpression.types.Expression setTomType(
   tom.engine.adt.tomtype.types.TomType set_arg) {
     return make(set_arg, _Kid1, _Kid2);
   }  private  tom.engine.adt.tomtype.types.TomType _TomType;

   public  tom.engine.adt.code.types.BQTerm getKid1() {
       return _Kid1;
     }

   public  tom.engine.adt.tomexpression.types.Expression setKid1(
   tom.engine.adt.code.types.BQTerm set_arg) {
     return make(_TomType, set_arg, _Kid2);
   }  private  tom.engine.adt.code.types.BQTerm _Kid1;

   public  tom.engine.adt.tomterm.types.TomTerm getKid2() {
       return _Kid2;
     }

   public  tom.engine.adt.tomexpression.types.Expression setKid2(
   tom.engine.adt.tomterm.types.TomTerm set_arg) {
     return make(_TomType, _Kid1, set_arg);
   }  private  tom.engine.adt.tomterm.types.TomTerm _Kid2;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Used when the superclass gives null. It builds an arity-3 application with the ATerms of the
    // type, Kid1 and Kid2, in the order fromTerm decodes them.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getTomType().toATerm(), getKid1().toATerm(), getKid2().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tomexpression.types.Expression fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, so a caller can rewrite the term before the name test.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted function symbol named exactly EqualTerm matches; the argument count is
      // not checked.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Arguments 0, 1 and 2 are decoded as TomType, BQTerm and TomTerm, each by the fromTerm of
        // its sort with the same converter.
        return make(tom.engine.adt.tomtype.types.TomType.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(1), atConv), tom.engine.adt.tomterm.types.TomTerm.fromTerm(appl.getArgument(2), atConv));
      }
    }
    // Null tells the caller that this constructor did not match, so another can be tried.
    return null;
  }

  public  int getChildCount() {
                return 3;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              // Index 0 is the type, 1 is Kid1 and 2 is Kid2, matching make and getChildren.
              switch (index) {
                case 0: return _TomType;
                case 1: return _Kid1;
                case 2: return _Kid2;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              // Each case casts to its slot's sort, so a child of the wrong sort throws
              // ClassCastException, while an index outside 0 to 2 throws
              // IndexOutOfBoundsException.
              switch (index) {
                case 0: return make((tom.engine.adt.tomtype.types.TomType) child, _Kid1, _Kid2);
                case 1: return make(_TomType, (tom.engine.adt.code.types.BQTerm) child, _Kid2);
                case 2: return make(_TomType, _Kid1, (tom.engine.adt.tomterm.types.TomTerm) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // The && chain checks the length before reading elements. A wrong length or a
                // wrong sort both throw IndexOutOfBoundsException instead of building a term.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomtype.types.TomType && children[1] instanceof tom.engine.adt.code.types.BQTerm && children[2] instanceof tom.engine.adt.tomterm.types.TomTerm) {
                  return make((tom.engine.adt.tomtype.types.TomType) children[0], (tom.engine.adt.code.types.BQTerm) children[1], (tom.engine.adt.tomterm.types.TomTerm) children[2]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A new array on every call, so callers may change it without touching the term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _TomType;
                array[1] = _Kid1;
                array[2] = _Kid2;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // Seed specific to this constructor, which is different in EqualBQTerm, so the same child
    // hashes give different results for the two constructors.
    b = -1350197248;
    c = getArity();
    // The child hashes are combined into a with shifts of 16, 8 and 0, for example 0x10000 + 0x200
    // + 3 for child hashes 1, 2 and 3. Overflow wraps, as int arithmetic does.
    a += _TomType.hashCode() << 16;
    a += _Kid1.hashCode() << 8;
    a += _Kid2.hashCode();
    // The mixing rounds fold a and b into c so that a change in any child hash spreads across the
    // returned value.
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
   * the EqualTerm terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomtype.types.TomType>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomterm.types.TomTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>>> funMake() {
    // Curried over the three child enumerations, in the order TomType, BQTerm, TomTerm; the
    // enumeration is built only once e3 is supplied.
    return new F<Enumeration<tom.engine.adt.tomtype.types.TomType>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomterm.types.TomTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>>>() {
      public F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomterm.types.TomTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>> apply(final Enumeration<tom.engine.adt.tomtype.types.TomType> e1) {
        return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomterm.types.TomTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>>() {
          public F<Enumeration<tom.engine.adt.tomterm.types.TomTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e2) {
            return new F<Enumeration<tom.engine.adt.tomterm.types.TomTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>() {
              public Enumeration<tom.engine.adt.tomexpression.types.Expression> apply(final Enumeration<tom.engine.adt.tomterm.types.TomTerm> e3) {
                // Enumeration.apply applies the singleton curried constructor to e1, then e2, then
                // e3, combining values from each; pay() is called on the combined enumeration.
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomtype.types.TomType, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomterm.types.TomTerm, tom.engine.adt.tomexpression.types.Expression>>>>singleton(new F<tom.engine.adt.tomtype.types.TomType, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomterm.types.TomTerm, tom.engine.adt.tomexpression.types.Expression>>>() {
                    public F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomterm.types.TomTerm, tom.engine.adt.tomexpression.types.Expression>> apply(final tom.engine.adt.tomtype.types.TomType t1) {
                      return new F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomterm.types.TomTerm, tom.engine.adt.tomexpression.types.Expression>>() {
                        public F<tom.engine.adt.tomterm.types.TomTerm, tom.engine.adt.tomexpression.types.Expression> apply(final tom.engine.adt.code.types.BQTerm t2) {
                          return new F<tom.engine.adt.tomterm.types.TomTerm, tom.engine.adt.tomexpression.types.Expression>() {
                            public tom.engine.adt.tomexpression.types.Expression apply(final tom.engine.adt.tomterm.types.TomTerm t3) {
                              // Each chosen triple becomes a shared term through make.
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
