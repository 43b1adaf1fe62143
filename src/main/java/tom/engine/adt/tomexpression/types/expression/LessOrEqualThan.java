/*
 * Builds and handles hash-consed LessOrEqualThan terms, each holding two Expression children in a
 * fixed order. Construction always goes through make: the static prototype receives the children
 * and their hash, and the shared factory returns the stored equivalent term or a clone of the
 * prototype. Both children belong to the sort Expression, so any expression can be nested on
 * either side, and fromTerm parses such nesting by calling back into Expression.fromTerm. The
 * cached hash and the reference test on children back the factory lookup and compareTo. The
 * remaining methods convert to and from ATerm form, serve the sl visitor library by child index,
 * and provide a curried enumeration.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node LessOrEqualThan of sort Expression. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class LessOrEqualThan extends tom.engine.adt.tomexpression.types.Expression implements
         tom.library.sl.Visitable
 {
    /**
     * Private, so instances arise only as gomProto and as clones in duplicate.
     */
    private LessOrEqualThan() {}
  /**
   * Hash computed once per term and kept here, so hashCode never recomputes it.
   */
  private int hashCode;
  /**
   * Used by the static fromTerm, which cannot call the instance method symbolName.
   */
  private static String symbolName = "LessOrEqualThan";
  public boolean isLessOrEqualThan() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tomexpression.types.expression.LessOrEqualThan gomProto = new tom.engine.adt.tomexpression.types.expression.LessOrEqualThan();
  /** Apply factory */
public static  tom.engine.adt.tomexpression.types.expression.LessOrEqualThan make( tom.engine.adt.tomexpression.types.Expression _Arg1,  tom.engine.adt.tomexpression.types.Expression _Arg2) {
    // The prototype is reused and overwritten on every call as a lookup key; its hash is computed
    // from both arguments first, so equivalent and the cached hash describe the same pair.
    gomProto.initHashCode(_Arg1, _Arg2);
    // Only a LessOrEqualThan can be equivalent to this prototype, and duplicate yields one, so the
    // object returned is expected to be of this class, which the cast relies on.
    return (tom.engine.adt.tomexpression.types.expression.LessOrEqualThan) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomexpression.types.Expression _Arg1,  tom.engine.adt.tomexpression.types.Expression _Arg2, int hashCode) {
    // Takes the hash as given; duplicate passes the prototype's hash so the clone is not rehashed.
    this._Arg1 = _Arg1;
    this._Arg2 = _Arg2;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomexpression.types.Expression _Arg1,  tom.engine.adt.tomexpression.types.Expression _Arg2) {
    this._Arg1 = _Arg1;
    this._Arg2 = _Arg2;
    // Runs after both fields are set, because hashFunction reads _Arg1 and _Arg2.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "LessOrEqualThan";
  }

  /**
   * The arity 2 seeds c in hashFunction and sets the arity of the ATerm symbol.
   */
  private int getArity() {
    return 2;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // A separate object, so later make calls that rewrite gomProto do not alter the stored
       // term.
       LessOrEqualThan clone = new LessOrEqualThan();
       clone.init(_Arg1, _Arg2, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    // Prints as LessOrEqualThan(left,right), and each operand appends itself recursively into the
    // same buffer.
    buffer.append("LessOrEqualThan(");
    _Arg1.toStringBuilder(buffer);
    buffer.append(",");
    _Arg2.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    // A non-term argument fails here with ClassCastException.
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Across operators the symbol names decide; for example, comparing LessOrEqualThan with IsSort
    // gives a positive result, because 'L' follows 'I'.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Equal names imply that ao is a LessOrEqualThan, so this cast holds.
    LessOrEqualThan tco = (LessOrEqualThan) ao;
    // The left operand decides first, and the right one only on a tie, so nested comparisons are
    // ordered recursively.
    int _Arg1Cmp = _Arg1.compareToLPO(tco._Arg1);
    if (_Arg1Cmp != 0) {
      return _Arg1Cmp;
    }
    int _Arg2Cmp = _Arg2.compareToLPO(tco._Arg2);
    if (_Arg2Cmp != 0) {
      return _Arg2Cmp;
    }
    // Reachable only when both operands compare equal on two distinct objects.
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
    // Unequal hashes settle the order by int comparison alone, regardless of structure; for
    // example, hashes 10 and 7 give 1.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    // On a hash tie, the symbol and then the operands decide, using compareTo recursively.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    LessOrEqualThan tco = (LessOrEqualThan) ao;
    int _Arg1Cmp = _Arg1.compareTo(tco._Arg1);
    if (_Arg1Cmp != 0) {
      return _Arg1Cmp;
    }
    int _Arg2Cmp = _Arg2.compareTo(tco._Arg2);
    if (_Arg2Cmp != 0) {
      return _Arg2Cmp;
    }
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
        // Rejects every other class and null, since instanceof is false for null.
        if (obj instanceof LessOrEqualThan) {
          LessOrEqualThan peer = (LessOrEqualThan) obj;
          // The two children are compared in order, so LessOrEqualThan(x,y) and
          // LessOrEqualThan(y,x) are not equivalent unless x and y are the same term.
          return this._Arg1 == peer._Arg1 && this._Arg2 == peer._Arg2;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomexpression.types.Expression getArg1() {
       return _Arg1;
     }

   /**
    * Yields a fresh shared term with a new left operand; the receiver is unchanged.
    */
   public  tom.engine.adt.tomexpression.types.Expression setArg1(
   tom.engine.adt.tomexpression.types.Expression set_arg) {
     return make(set_arg, _Arg2);
   }  private  tom.engine.adt.tomexpression.types.Expression _Arg1;

   public  tom.engine.adt.tomexpression.types.Expression getArg2() {
       return _Arg2;
     }

   /**
    * Yields a fresh shared term with a new right operand; the receiver is unchanged.
    */
   public  tom.engine.adt.tomexpression.types.Expression setArg2(
   tom.engine.adt.tomexpression.types.Expression set_arg) {
     return make(_Arg1, set_arg);
   }  private  tom.engine.adt.tomexpression.types.Expression _Arg2;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // The sort class gets the first say; a non-null ATerm from it is returned as it is.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Builds an unquoted symbol of arity 2 over the operands' ATerms, the shape that fromTerm
    // accepts.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getArg1().toATerm(), getArg2().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tomexpression.types.Expression fromTerm(ATerm trm, ATermConverter atConv) {
    // Converts the input before matching, and the same converter is handed to both operands.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application with this name matches; a quoted one would be a string.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Each operand goes back through Expression.fromTerm, so nested comparisons such as
        // LessOrEqualThan inside LessOrEqualThan are parsed recursively.
        return make(tom.engine.adt.tomexpression.types.Expression.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.tomexpression.types.Expression.fromTerm(appl.getArgument(1), atConv));
      }
    }
    // A null result means only that this operator did not match.
    return null;
  }

  public  int getChildCount() {
                return 2;
              }

  /**
   * Index 0 is the left operand and index 1 the right, matching the order of make and getChildren.
   */
  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _Arg1;
                case 1: return _Arg2;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              // Rebuilds through make, so the result is shared; a child that is not an Expression
              // fails the cast.
              switch (index) {
                case 0: return make((tom.engine.adt.tomexpression.types.Expression) child, _Arg2);
                case 1: return make(_Arg1, (tom.engine.adt.tomexpression.types.Expression) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // Both operands must be Expressions and the length must be 2; anything else throws
                // IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomexpression.types.Expression && children[1] instanceof tom.engine.adt.tomexpression.types.Expression) {
                  return make((tom.engine.adt.tomexpression.types.Expression) children[0], (tom.engine.adt.tomexpression.types.Expression) children[1]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A new array on each call; writing to it leaves the term unchanged.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _Arg1;
                array[1] = _Arg2;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    // a starts from a fixed constant, b from a seed that differs from IsSort's, and c from the
    // arity, so the operator enters the hash along with its operands.
    a = 0x9e3779b9;
    b = 1147459840;
    c = getArity();
    // Shifting the left operand keeps operand order in the hash: with operand hashes 1 and 2, a
    // grows by 256 + 2 = 258, while swapping them adds 512 + 1 = 513.
    a += _Arg1.hashCode() << 8;
    a += _Arg2.hashCode();
    // The mixing rounds below wrap on int overflow, and c is the final hash.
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
   * the LessOrEqualThan terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>> funMake() {
    // Curried, so the sort's getEnumeration can apply one operand enumeration at a time.
    return new F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>>() {
      public F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, Enumeration<tom.engine.adt.tomexpression.types.Expression>> apply(final Enumeration<tom.engine.adt.tomexpression.types.Expression> e1) {
        return new F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>() {
          public Enumeration<tom.engine.adt.tomexpression.types.Expression> apply(final Enumeration<tom.engine.adt.tomexpression.types.Expression> e2) {
            // The singleton constructor is applied to e1 and then e2 through Enumeration.apply,
            // and every term it yields comes from make, so it is shared.
            return Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tomexpression.types.Expression, tom.engine.adt.tomexpression.types.Expression>>>singleton(new F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tomexpression.types.Expression, tom.engine.adt.tomexpression.types.Expression>>() {
                public F<tom.engine.adt.tomexpression.types.Expression, tom.engine.adt.tomexpression.types.Expression> apply(final tom.engine.adt.tomexpression.types.Expression t1) {
                  return new F<tom.engine.adt.tomexpression.types.Expression, tom.engine.adt.tomexpression.types.Expression>() {
                    public tom.engine.adt.tomexpression.types.Expression apply(final tom.engine.adt.tomexpression.types.Expression t2) {
                      return make(t1, t2);
                    }
                  };
                }
            }), e1), e2).pay();
          }
        };
      }
    };
  }

}
