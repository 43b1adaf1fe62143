/*
 * Defines the shared, immutable do-while expression term with two Expression children, an end
 * expression and a loop condition. Each construction goes through make, which fills a static
 * prototype with the children and a hash and lets the factory return the stored equal term.
 * Setters and setChildAt never change this object; they call make again to build a new term. The
 * same two children drive printing, both orderings, ATerm conversion both ways, visitor child
 * access and the enumeration built by funMake.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node DoWhileExpression of sort Expression. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class DoWhileExpression extends tom.engine.adt.tomexpression.types.Expression implements
         tom.library.sl.Visitable
 {
    private DoWhileExpression() {}
  private int hashCode;
  private static String symbolName = "DoWhileExpression";
  public boolean isDoWhileExpression() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tomexpression.types.expression.DoWhileExpression gomProto = new tom.engine.adt.tomexpression.types.expression.DoWhileExpression();
  /** Apply factory */
public static  tom.engine.adt.tomexpression.types.expression.DoWhileExpression make( tom.engine.adt.tomexpression.types.Expression _EndExpression,  tom.engine.adt.tomexpression.types.Expression _LoopCondition) {
    // The prototype is only a probe: its fields and hash are overwritten on every call, and the
    // factory decides from hashCode and equivalent whether a matching term already exists.
    gomProto.initHashCode(_EndExpression, _LoopCondition);
    return (tom.engine.adt.tomexpression.types.expression.DoWhileExpression) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomexpression.types.Expression _EndExpression,  tom.engine.adt.tomexpression.types.Expression _LoopCondition, int hashCode) {
    // Unlike initHashCode, this copies a hash already computed for the same children, so a
    // duplicate keeps the hash the factory looked it up by.
    this._EndExpression = _EndExpression;
    this._LoopCondition = _LoopCondition;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomexpression.types.Expression _EndExpression,  tom.engine.adt.tomexpression.types.Expression _LoopCondition) {
    this._EndExpression = _EndExpression;
    this._LoopCondition = _LoopCondition;
    // The hash must be computed after both fields are set, because hashFunction reads them.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "DoWhileExpression";
  }

  private int getArity() {
    return 2;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // Gives the factory a fresh object to keep, so the static prototype can be reused by the
       // next make.
       DoWhileExpression clone = new DoWhileExpression();
       clone.init(_EndExpression, _LoopCondition, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("DoWhileExpression(");
    _EndExpression.toStringBuilder(buffer);
    buffer.append(",");
    _LoopCondition.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Terms of other constructors are ordered by name alone, so the cast below only runs when the
    // other term is also a DoWhileExpression.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    DoWhileExpression tco = (DoWhileExpression) ao;
    int _EndExpressionCmp = _EndExpression.compareToLPO(tco._EndExpression);
    if (_EndExpressionCmp != 0) {
      return _EndExpressionCmp;
    }
    int _LoopConditionCmp = _LoopCondition.compareToLPO(tco._LoopCondition);
    if (_LoopConditionCmp != 0) {
      return _LoopConditionCmp;
    }
    // Reached only when a different object ties on the name and on both children.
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
    // Compares rather than subtracts, so hashes far apart, such as Integer.MIN_VALUE and 1, cannot
    // overflow into the wrong sign.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    DoWhileExpression tco = (DoWhileExpression) ao;
    // Children are compared with compareTo, not compareToLPO, so this order also depends on hash
    // codes at each level.
    int _EndExpressionCmp = _EndExpression.compareTo(tco._EndExpression);
    if (_EndExpressionCmp != 0) {
      return _EndExpressionCmp;
    }
    int _LoopConditionCmp = _LoopCondition.compareTo(tco._LoopCondition);
    if (_LoopConditionCmp != 0) {
      return _LoopConditionCmp;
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
        if (obj instanceof DoWhileExpression) {
          DoWhileExpression peer = (DoWhileExpression) obj;
          // Reference comparison is enough because the children were themselves built as shared
          // terms.
          return this._EndExpression == peer._EndExpression && this._LoopCondition == peer._LoopCondition;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomexpression.types.Expression getEndExpression() {
       return _EndExpression;
     }

   public  tom.engine.adt.tomexpression.types.Expression setEndExpression(
   tom.engine.adt.tomexpression.types.Expression set_arg) {
     // Returns a new term with the end expression replaced; this term and its loop condition are
     // unchanged.
     return make(set_arg, _LoopCondition);
   }  private  tom.engine.adt.tomexpression.types.Expression _EndExpression;

   public  tom.engine.adt.tomexpression.types.Expression getLoopCondition() {
       return _LoopCondition;
     }

   public  tom.engine.adt.tomexpression.types.Expression setLoopCondition(
   tom.engine.adt.tomexpression.types.Expression set_arg) {
     // Returns a new term with the loop condition replaced, keeping the current end expression.
     return make(_EndExpression, set_arg);
   }  private  tom.engine.adt.tomexpression.types.Expression _LoopCondition;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // A non-null result from the superclass is returned as is; otherwise an unquoted application
    // of arity 2 is built from both children's ATerms.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getEndExpression().toATerm(), getLoopCondition().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tomexpression.types.Expression fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, so a rewritten term is what gets matched by name.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted function symbol of the same name is rejected, since quoted symbols hold strings
      // rather than constructors.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Each argument is decoded as a general Expression, so any constructor of the sort may
        // appear as a child.
        return make(tom.engine.adt.tomexpression.types.Expression.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.tomexpression.types.Expression.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public  int getChildCount() {
                return 2;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                // Children are returned directly, not copied, since terms are immutable.
                case 0: return _EndExpression;
                case 1: return _LoopCondition;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                // A child that is not an Expression fails with ClassCastException here.
                case 0: return make((tom.engine.adt.tomexpression.types.Expression) child, _LoopCondition);
                case 1: return make(_EndExpression, (tom.engine.adt.tomexpression.types.Expression) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // A wrong count or a child of the wrong type both end in
                // IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomexpression.types.Expression && children[1] instanceof tom.engine.adt.tomexpression.types.Expression) {
                  return make((tom.engine.adt.tomexpression.types.Expression) children[0], (tom.engine.adt.tomexpression.types.Expression) children[1]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // The array is new on each call, so callers may change it without affecting the
                // term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _EndExpression;
                array[1] = _LoopCondition;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // The initial b differs per constructor, so terms of other constructors with the same children
    // usually hash differently.
    b = -1064010240;
    c = getArity();
    // Shifting the first child's hash keeps the order of the children significant: child hashes 1
    // and 2 sum to 256 + 2 = 258, while swapped they give 512 + 1 = 513.
    a += _EndExpression.hashCode() << 8;
    a += _LoopCondition.hashCode();
    // Three rounds of subtract, subtract and xor-shift mix a, b and c so that each input bit
    // spreads over the returned c.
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
   * the DoWhileExpression terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>> funMake() {
    // The outer function takes the enumeration of end expressions and returns a function awaiting
    // the enumeration of loop conditions.
    return new F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>>() {
      public F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, Enumeration<tom.engine.adt.tomexpression.types.Expression>> apply(final Enumeration<tom.engine.adt.tomexpression.types.Expression> e1) {
        return new F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>() {
          public Enumeration<tom.engine.adt.tomexpression.types.Expression> apply(final Enumeration<tom.engine.adt.tomexpression.types.Expression> e2) {
            // A singleton curried make is applied to e1 and then to e2, giving every pairing of
            // the two enumerations, and pay() is applied once for this constructor.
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
