/*
 * Builds and handles hash-consed IsSort terms, each pairing a TomType with a BQTerm. Every
 * construction goes through make, which loads the static prototype with the two children and their
 * hash and then lets the shared factory return the stored equivalent term or a duplicate of the
 * prototype. The cached hash and the reference test in equivalent let the factory find an existing
 * term, and they also drive compareTo. The setters and setChildAt build new terms through make
 * instead of changing fields. The rest of the class converts terms to and from ATerm form, exposes
 * the two children to the sl visitor library by index, and offers a curried enumeration of IsSort
 * terms.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node IsSort of sort Expression. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class IsSort extends tom.engine.adt.tomexpression.types.Expression implements
         tom.library.sl.Visitable
 {
    /**
     * Private, so the only instances are gomProto and the clones made in duplicate.
     */
    private IsSort() {}
  /**
   * Cached hash, set by init or initHashCode and returned by hashCode without being recomputed.
   */
  private int hashCode;
  /**
   * Static copy of the symbol for fromTerm, which is static and so cannot call the instance method
   * symbolName.
   */
  private static String symbolName = "IsSort";
  public boolean isIsSort() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tomexpression.types.expression.IsSort gomProto = new tom.engine.adt.tomexpression.types.expression.IsSort();
  /** Apply factory */
public static  tom.engine.adt.tomexpression.types.expression.IsSort make( tom.engine.adt.tomtype.types.TomType _AstType,  tom.engine.adt.code.types.BQTerm _Variable) {
    // The prototype is overwritten on every call and serves only as a lookup key, so its fields
    // describe only the latest request; its hash is computed here from the children so the key is
    // complete before build sees it.
    gomProto.initHashCode(_AstType, _Variable);
    // equivalent accepts only IsSort peers and duplicate returns an IsSort, so the object returned
    // for this prototype is expected to be an IsSort, which the cast relies on.
    return (tom.engine.adt.tomexpression.types.expression.IsSort) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomtype.types.TomType _AstType,  tom.engine.adt.code.types.BQTerm _Variable, int hashCode) {
    // Takes a hash that is already computed instead of rehashing; duplicate uses it to copy the
    // prototype's hash as it stands.
    this._AstType = _AstType;
    this._Variable = _Variable;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomtype.types.TomType _AstType,  tom.engine.adt.code.types.BQTerm _Variable) {
    this._AstType = _AstType;
    this._Variable = _Variable;
    // Must run after both fields are assigned, because hashFunction reads _AstType and _Variable.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "IsSort";
  }

  /**
   * The arity feeds both the hash (as the starting value of c) and the ATerm function symbol built
   * in toATerm.
   */
  private int getArity() {
    return 2;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // The clone is a separate object, so later make calls that overwrite gomProto leave the
       // stored term untouched.
       IsSort clone = new IsSort();
       clone.init(_AstType, _Variable, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    // Prints as IsSort(type,variable), and each child appends its own text into the same buffer.
    buffer.append("IsSort(");
    _AstType.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    // Throws ClassCastException if o is not a term of this abstract type.
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Terms of different operators are ordered by their symbol names as strings; for example
    // IsSort comes before LessOrEqualThan, because 'I' precedes 'L'.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Equal symbol names mean that ao is an IsSort, which this cast relies on.
    IsSort tco = (IsSort) ao;
    // The children decide from left to right: first the type, and the variable only when the types
    // tie.
    int _AstTypeCmp = _AstType.compareToLPO(tco._AstType);
    if (_AstTypeCmp != 0) {
      return _AstTypeCmp;
    }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if (_VariableCmp != 0) {
      return _VariableCmp;
    }
    // Reached only when both children compare equal but the two objects are distinct.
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
    // Different hashes order the terms by plain int comparison, so this order follows the hash
    // values and not the structure; for example, hashes -5 and 3 give -1.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    // When the hashes collide, the order falls back to the symbol and then the children, as in
    // compareToLPO but using compareTo on the children.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    IsSort tco = (IsSort) ao;
    int _AstTypeCmp = _AstType.compareTo(tco._AstType);
    if (_AstTypeCmp != 0) {
      return _AstTypeCmp;
    }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if (_VariableCmp != 0) {
      return _VariableCmp;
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
        // Any object that is not an IsSort, null included, is not equivalent, since instanceof is
        // false for null.
        if (obj instanceof IsSort) {
          IsSort peer = (IsSort) obj;
          return this._AstType == peer._AstType && this._Variable == peer._Variable;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomtype.types.TomType getAstType() {
       return _AstType;
     }

   /**
    * Returns a new term through make; this term keeps its old type.
    */
   public  tom.engine.adt.tomexpression.types.Expression setAstType(
   tom.engine.adt.tomtype.types.TomType set_arg) {
     return make(set_arg, _Variable);
   }  private  tom.engine.adt.tomtype.types.TomType _AstType;

   public  tom.engine.adt.code.types.BQTerm getVariable() {
       return _Variable;
     }

   /**
    * Like setAstType: a new term with the variable replaced, leaving this one as it was.
    */
   public  tom.engine.adt.tomexpression.types.Expression setVariable(
   tom.engine.adt.code.types.BQTerm set_arg) {
     return make(_AstType, set_arg);
   }  private  tom.engine.adt.code.types.BQTerm _Variable;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // A non-null ATerm from the sort class takes precedence; the ATerm is built here only when it
    // yields null.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Builds an unquoted function symbol IsSort of arity 2, applied to the children's own ATerms,
    // which is the shape fromTerm accepts.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getAstType().toATerm(), getVariable().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tomexpression.types.Expression fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter may rewrite the input before matching, and it is passed on so that both
    // children are converted with it too.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named IsSort matches; a quoted symbol with the same name is a
      // string, not this operator.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.tomtype.types.TomType.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(1), atConv));
      }
    }
    // null signals that this operator did not match, rather than an error.
    return null;
  }

  public  int getChildCount() {
                return 2;
              }

  /**
   * Index 0 is the type and index 1 the variable, the same order that make, toATerm and
   * getChildren use.
   */
  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _AstType;
                case 1: return _Variable;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              // Each case rebuilds through make, so the result is shared and this term is
              // unchanged; a child of the wrong sort fails the cast with ClassCastException.
              switch (index) {
                case 0: return make((tom.engine.adt.tomtype.types.TomType) child, _Variable);
                case 1: return make(_AstType, (tom.engine.adt.code.types.BQTerm) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // Both a wrong length and a wrong child type end in IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomtype.types.TomType && children[1] instanceof tom.engine.adt.code.types.BQTerm) {
                  return make((tom.engine.adt.tomtype.types.TomType) children[0], (tom.engine.adt.code.types.BQTerm) children[1]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A fresh array on each call, so writing into it does not change the term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _AstType;
                array[1] = _Variable;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    // a starts from a fixed constant, b from a seed that differs from the one in LessOrEqualThan,
    // and c from the arity, so the hash depends on the operator as well as on its children.
    a = 0x9e3779b9;
    b = 230557696;
    c = getArity();
    // The first child is shifted left 8 bits so the two children are weighted differently; with
    // child hashes 1 and 2, a grows by 0x100 + 2 = 0x102, from 0x9e3779b9 to 0x9e377abb.
    a += _AstType.hashCode() << 8;
    a += _Variable.hashCode();
    // The rounds below mix a, b and c with int arithmetic that wraps silently on overflow, and c
    // is the result.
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
   * the IsSort terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomtype.types.TomType>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>> funMake() {
    // Currying lets callers supply one child enumeration at a time, as the sort-level
    // getEnumeration methods do through casts to F.
    return new F<Enumeration<tom.engine.adt.tomtype.types.TomType>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>>() {
      public F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>> apply(final Enumeration<tom.engine.adt.tomtype.types.TomType> e1) {
        return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>() {
          public Enumeration<tom.engine.adt.tomexpression.types.Expression> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e2) {
            // The constructor is wrapped in a singleton so that Enumeration.apply can feed it the
            // elements of e1 and then of e2; because make sits at the innermost level, every
            // enumerated term is shared.
            return Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomtype.types.TomType, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>>>singleton(new F<tom.engine.adt.tomtype.types.TomType, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>>() {
                public F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression> apply(final tom.engine.adt.tomtype.types.TomType t1) {
                  return new F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>() {
                    public tom.engine.adt.tomexpression.types.Expression apply(final tom.engine.adt.code.types.BQTerm t2) {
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
