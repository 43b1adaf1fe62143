/*
 * Represents an Expression node with three children, a TomType and two BQTerm values, built
 * through make. make loads a static prototype with the children and their hash and passes it to
 * factory.build, which returns the term. The setters, setChildAt and setChildren never change a
 * term; each goes back through make and returns another one. compareTo orders by cached hash
 * first, while compareToLPO orders by symbol name and then by the children. toATerm and fromTerm
 * convert to and from an ATerm application named EqualBQTerm with the children in slot order
 * TomType, Term1, Term2, and funMake lifts make to enumerations of children.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node EqualBQTerm of sort Expression. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class EqualBQTerm extends tom.engine.adt.tomexpression.types.Expression implements
         tom.library.sl.Visitable
 {
    /**
     * Private, so outside code cannot build an instance except through make, fromTerm, the setters
     * or the enumeration functions, all of which call make.
     */
    private EqualBQTerm() {}
  /**
   * Cached once per term by initHashCode or copied by init; hashCode() and compareTo read it
   * without recomputing it.
   */
  private int hashCode;
  private static String symbolName = "EqualBQTerm";
  public boolean isEqualBQTerm() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tomexpression.types.expression.EqualBQTerm gomProto = new tom.engine.adt.tomexpression.types.expression.EqualBQTerm();
  /** Apply factory */
public static  tom.engine.adt.tomexpression.types.expression.EqualBQTerm make( tom.engine.adt.tomtype.types.TomType _TomType,  tom.engine.adt.code.types.BQTerm _Term1,  tom.engine.adt.code.types.BQTerm _Term2) {
    // The fields must be set before the hash is computed, because hashFunction reads all three
    // children; initHashCode does both in that order.
    gomProto.initHashCode(_TomType, _Term1, _Term2);
    // The same static prototype is overwritten on every call, so what is returned is whatever
    // factory.build gives back for it, not gomProto itself.
    return (tom.engine.adt.tomexpression.types.expression.EqualBQTerm) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomtype.types.TomType _TomType,  tom.engine.adt.code.types.BQTerm _Term1,  tom.engine.adt.code.types.BQTerm _Term2, int hashCode) {
    // Copies the hash as given instead of recomputing it, so a copy keeps the exact hash of the
    // term it was made from.
    this._TomType = _TomType;
    this._Term1 = _Term1;
    this._Term2 = _Term2;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomtype.types.TomType _TomType,  tom.engine.adt.code.types.BQTerm _Term1,  tom.engine.adt.code.types.BQTerm _Term2) {
    this._TomType = _TomType;
    this._Term1 = _Term1;
    this._Term2 = _Term2;
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "EqualBQTerm";
  }

  /**
   * Used for the ATerm function symbol and as the starting value of c in hashFunction, so it must
   * match the three children.
   */
  private int getArity() {
    return 3;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // Gives a separate object with the same children and hash. Because make keeps rewriting
       // gomProto, a kept term must be such a copy and not the prototype.
       EqualBQTerm clone = new EqualBQTerm();
       clone.init(_TomType, _Term1, _Term2, hashCode);
       return clone;
     }
  /**
   * Writes the form EqualBQTerm(type,term1,term2), with each child adding its own text to the same
   * buffer.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("EqualBQTerm(");
    _TomType.toStringBuilder(buffer);
    buffer.append(",");
    _Term1.toStringBuilder(buffer);
    buffer.append(",");
    _Term2.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    // A non-Expression argument fails here with ClassCastException.
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Terms with different constructors are ordered by the String order of their symbol names
    // before any child is looked at.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // A matching symbol name is taken to mean the same class, which is what makes this cast
    // succeed.
    EqualBQTerm tco = (EqualBQTerm) ao;
    int _TomTypeCmp = _TomType.compareToLPO(tco._TomType);
    if (_TomTypeCmp != 0) {
      return _TomTypeCmp;
    }
    int _Term1Cmp = _Term1.compareToLPO(tco._Term1);
    if (_Term1Cmp != 0) {
      return _Term1Cmp;
    }
    int _Term2Cmp = _Term2.compareToLPO(tco._Term2);
    if (_Term2Cmp != 0) {
      return _Term2Cmp;
    }
    // Reached only when all three children compare equal, but such a term would be the same shared
    // object, which the identity test already returned 0 for.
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
    // For example, a hash of -5 against 3 gives -1. Different terms can share a hash, so a tie
    // falls through to the symbol and then the children.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Same assumption as in compareToLPO: once hashes and symbol names tie, the other term is an
    // EqualBQTerm.
    EqualBQTerm tco = (EqualBQTerm) ao;
    int _TomTypeCmp = _TomType.compareTo(tco._TomType);
    if (_TomTypeCmp != 0) {
      return _TomTypeCmp;
    }
    int _Term1Cmp = _Term1.compareTo(tco._Term1);
    if (_Term1Cmp != 0) {
      return _Term1Cmp;
    }
    int _Term2Cmp = _Term2.compareTo(tco._Term2);
    if (_Term2Cmp != 0) {
      return _Term2Cmp;
    }
    // Every step tied, so the terms are structurally equal, a case the identity test covers for
    // shared terms.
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
        // Called with the prototype from make, so equality is decided by child identity and the
        // cached hash plays no part.
        if (obj instanceof EqualBQTerm) {
          EqualBQTerm peer = (EqualBQTerm) obj;
          return this._TomType == peer._TomType && this._Term1 == peer._Term1 && this._Term2 == peer._Term2;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomtype.types.TomType getTomType() {
       return _TomType;
     }

   /**
    * Builds a new shared term through make; this term keeps its old type. setTerm1 and setTerm2
    * below work the same way for their slots.
    */
   public  tom.engine.adt.tomexpression.types.Expression setTomType(
   tom.engine.adt.tomtype.types.TomType set_arg) {
     return make(set_arg, _Term1, _Term2);
   }  private  tom.engine.adt.tomtype.types.TomType _TomType;

   public  tom.engine.adt.code.types.BQTerm getTerm1() {
       return _Term1;
     }

   public  tom.engine.adt.tomexpression.types.Expression setTerm1(
   tom.engine.adt.code.types.BQTerm set_arg) {
     return make(_TomType, set_arg, _Term2);
   }  private  tom.engine.adt.code.types.BQTerm _Term1;

   public  tom.engine.adt.code.types.BQTerm getTerm2() {
       return _Term2;
     }

   public  tom.engine.adt.tomexpression.types.Expression setTerm2(
   tom.engine.adt.code.types.BQTerm set_arg) {
     return make(_TomType, _Term1, set_arg);
   }  private  tom.engine.adt.code.types.BQTerm _Term2;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Runs only when the superclass gives null. It builds an application of arity 3 whose
    // arguments are the children's own ATerms, in the order that fromTerm reads back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getTomType().toATerm(), getTerm1().toATerm(), getTerm2().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tomexpression.types.Expression fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter is applied before the match, so a caller can rewrite the incoming term, for
    // instance renaming it, before it is recognised.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // The name must match exactly and the function symbol must be unquoted; the number of
      // arguments is not checked here.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Each argument is decoded by the fromTerm of its own sort with the same converter, so
        // nested terms are converted the same way.
        return make(tom.engine.adt.tomtype.types.TomType.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(1), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(2), atConv));
      }
    }
    // Returned for a non-application, a different name or a quoted symbol, so a caller can go on
    // to try other constructors.
    return null;
  }

  public  int getChildCount() {
                return 3;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              // Index 0 is the type, 1 is Term1 and 2 is Term2, the same order as make,
              // getChildren and the ATerm arguments.
              switch (index) {
                case 0: return _TomType;
                case 1: return _Term1;
                case 2: return _Term2;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              // A child of the wrong sort fails its cast with ClassCastException; an index outside
              // 0 to 2 throws IndexOutOfBoundsException.
              switch (index) {
                case 0: return make((tom.engine.adt.tomtype.types.TomType) child, _Term1, _Term2);
                case 1: return make(_TomType, (tom.engine.adt.code.types.BQTerm) child, _Term2);
                case 2: return make(_TomType, _Term1, (tom.engine.adt.code.types.BQTerm) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // The length is tested first, so a shorter array fails before any element is read.
                // A wrong length or a child of the wrong sort both end in
                // IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomtype.types.TomType && children[1] instanceof tom.engine.adt.code.types.BQTerm && children[2] instanceof tom.engine.adt.code.types.BQTerm) {
                  return make((tom.engine.adt.tomtype.types.TomType) children[0], (tom.engine.adt.code.types.BQTerm) children[1], (tom.engine.adt.code.types.BQTerm) children[2]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A new array on every call, so changing it does not change the term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _TomType;
                array[1] = _Term1;
                array[2] = _Term2;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // A constant picked per constructor, which is different in EqualTerm, so the two constructors
    // with the same children still start from different seeds.
    b = 98135808;
    c = getArity();
    // The child hashes go into a with shifts of 16, 8 and 0. For child hashes 1, 2 and 3, a
    // becomes 0x9e3779b9 + 0x10000 + 0x200 + 3 = 0x9e387bbc, and int addition wraps silently on
    // overflow.
    a += _TomType.hashCode() << 16;
    a += _Term1.hashCode() << 8;
    a += _Term2.hashCode();
    // Three rounds of subtract, subtract and xor-shift spread every input bit over c, which is
    // returned as the hash.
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
   * the EqualBQTerm terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomtype.types.TomType>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>>> funMake() {
    // A curried chain: apply takes e1, then e2, then e3, and only the last step builds the
    // enumeration.
    return new F<Enumeration<tom.engine.adt.tomtype.types.TomType>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>>>() {
      public F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>> apply(final Enumeration<tom.engine.adt.tomtype.types.TomType> e1) {
        return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>>() {
          public F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e2) {
            return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>() {
              public Enumeration<tom.engine.adt.tomexpression.types.Expression> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e3) {
                // A singleton enumeration holding the curried make is applied in turn to e1, e2
                // and e3, pairing one value from each; pay() is then called on the result.
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomtype.types.TomType, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>>>>singleton(new F<tom.engine.adt.tomtype.types.TomType, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>>>() {
                    public F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>> apply(final tom.engine.adt.tomtype.types.TomType t1) {
                      return new F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>>() {
                        public F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression> apply(final tom.engine.adt.code.types.BQTerm t2) {
                          return new F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>() {
                            public tom.engine.adt.tomexpression.types.Expression apply(final tom.engine.adt.code.types.BQTerm t3) {
                              // Each combination of a type and two BQTerm values from the
                              // enumerations becomes one shared term through make.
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
