/*
 * Models an immutable, maximally shared loop instruction with two children: an Expression
 * condition and an Instruction body. It supplies the equality, ordering, hashing, ATerm
 * conversion, traversal and enumeration the term library expects. Terms are created only through
 * make, which fills a static prototype, computes its hash and lets the factory return a stored
 * equal term or store a duplicate. Setters, setChildAt and setChildren all route back through
 * make, so no existing term is ever changed. The condition is child 0 and the body child 1 in
 * every accessor and in the ATerm form.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node WhileDo of sort Instruction. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class WhileDo extends tom.engine.adt.tominstruction.types.Instruction implements
         tom.library.sl.Visitable
 {
    /**
     * Only the static prototype and duplicate construct instances directly.
     */
    private WhileDo() {}
  private int hashCode;
  private static String symbolName = "WhileDo";
  public boolean isWhileDo() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tominstruction.types.instruction.WhileDo gomProto = new tom.engine.adt.tominstruction.types.instruction.WhileDo();
  /** Apply factory */
public static  tom.engine.adt.tominstruction.types.instruction.WhileDo make( tom.engine.adt.tomexpression.types.Expression _Condition,  tom.engine.adt.tominstruction.types.Instruction _DoInst) {
    // The shared prototype is overwritten on every call and serves only as a lookup key; callers
    // never receive it.
    gomProto.initHashCode(_Condition, _DoInst);
    // Returns the factory's stored term, which is either an earlier equal WhileDo or a fresh
    // duplicate of the prototype.
    return (tom.engine.adt.tominstruction.types.instruction.WhileDo) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomexpression.types.Expression _Condition,  tom.engine.adt.tominstruction.types.Instruction _DoInst, int hashCode) {
    this._Condition = _Condition;
    this._DoInst = _DoInst;
    // The hash is taken as given because duplicate passes the value already computed for these
    // same children.
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomexpression.types.Expression _Condition,  tom.engine.adt.tominstruction.types.Instruction _DoInst) {
    this._Condition = _Condition;
    this._DoInst = _DoInst;
    // hashFunction reads the fields, so both assignments above must come first.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "WhileDo";
  }

  private int getArity() {
    return 2;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       WhileDo clone = new WhileDo();
       // The copy shares both children and the cached hash, so it is equivalent to this term.
       clone.init(_Condition, _DoInst, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("WhileDo(");
    _Condition.toStringBuilder(buffer);
    buffer.append(",");
    _DoInst.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    // Any object outside the instruction sort makes this cast throw ClassCastException.
    tom.engine.adt.tominstruction.TomInstructionAbstractType ao = (tom.engine.adt.tominstruction.TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Against an UnamedBlock, 'W' sorts after 'U', so symbCmp is positive and this term is greater
    // whatever its children.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    WhileDo tco = (WhileDo) ao;
    // The condition decides first; the bodies are compared only when the conditions tie.
    int _ConditionCmp = _Condition.compareToLPO(tco._Condition);
    if (_ConditionCmp != 0) {
      return _ConditionCmp;
    }
    int _DoInstCmp = _DoInst.compareToLPO(tco._DoInst);
    if (_DoInstCmp != 0) {
      return _DoInstCmp;
    }
    // Reached when both children compare as 0 although the terms are distinct objects; the method
    // then throws instead of returning a result.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cheap order for sorted collections: the cached hash codes decide first, the symbol and children
   * only when the hashes tie.
   */
  public int compareTo(Object o) {
    tom.engine.adt.tominstruction.TomInstructionAbstractType ao = (tom.engine.adt.tominstruction.TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Unlike compareToLPO, the signed hash codes decide first, so this order follows the hashes
    // rather than the structure.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    WhileDo tco = (WhileDo) ao;
    // Reached only on a hash tie with the same symbol; the condition is compared before the body.
    int _ConditionCmp = _Condition.compareTo(tco._Condition);
    if (_ConditionCmp != 0) {
      return _ConditionCmp;
    }
    int _DoInstCmp = _DoInst.compareTo(tco._DoInst);
    if (_DoInstCmp != 0) {
      return _DoInstCmp;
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
        if (obj instanceof WhileDo) {
          WhileDo peer = (WhileDo) obj;
          // null or any other class fails the instanceof test above and yields false.
          return this._Condition == peer._Condition && this._DoInst == peer._DoInst;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomexpression.types.Expression getCondition() {
       return _Condition;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setCondition(
   tom.engine.adt.tomexpression.types.Expression set_arg) {
     // Builds a new WhileDo with the same body and the new condition; this term stays unchanged.
     return make(set_arg, _DoInst);
   }  private  tom.engine.adt.tomexpression.types.Expression _Condition;

   public  tom.engine.adt.tominstruction.types.Instruction getDoInst() {
       return _DoInst;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setDoInst(
   tom.engine.adt.tominstruction.types.Instruction set_arg) {
     // Keeps the condition and swaps in the body; the result may be an already shared term.
     return make(_Condition, set_arg);
   }  private  tom.engine.adt.tominstruction.types.Instruction _DoInst;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Builds an unquoted application of arity 2 with the condition first, the order fromTerm
    // expects when it reads the arguments back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getCondition().toATerm(), getDoInst().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tominstruction.types.Instruction fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter's output, not the input, is what the checks below test.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A matching name with a quoted function symbol, or a non-application, returns null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // The body is decoded with Instruction.fromTerm, so a nested instruction of any
        // constructor is read through the same converter.
        return make(tom.engine.adt.tomexpression.types.Expression.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.tominstruction.types.Instruction.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public  int getChildCount() {
                return 2;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _Condition;
                // Any index other than 0 or 1 throws IndexOutOfBoundsException.
                case 1: return _DoInst;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                // A child of the wrong sort makes the cast throw ClassCastException; index 0
                // replaces the condition and keeps the body.
                case 0: return make((tom.engine.adt.tomexpression.types.Expression) child, _DoInst);
                case 1: return make(_Condition, (tom.engine.adt.tominstruction.types.Instruction) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // The count and both sorts are checked before casting, so a wrong length, a null
                // or a swapped pair throws IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomexpression.types.Expression && children[1] instanceof tom.engine.adt.tominstruction.types.Instruction) {
                  return make((tom.engine.adt.tomexpression.types.Expression) children[0], (tom.engine.adt.tominstruction.types.Instruction) children[1]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A new array is made on each call, so changes to it never reach this term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _Condition;
                array[1] = _DoInst;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // This starting value of b differs from other constructors' values, so different constructors
    // with equal children tend to hash apart.
    b = -1335657472;
    c = getArity();
    // The condition is shifted 8 bits and the body left as is: condition hash 1 with body hash 0
    // adds 256 to a, while the swapped pair adds only 1, so a loop and its mirror hash apart.
    a += _Condition.hashCode() << 8;
    a += _DoInst.hashCode();
    // The mixing rounds spread both child hashes through a, b and c; only c is returned.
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
   * the WhileDo terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tominstruction.types.Instruction>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>> funMake() {
    return new F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tominstruction.types.Instruction>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>() {
      public F<Enumeration<tom.engine.adt.tominstruction.types.Instruction>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>> apply(final Enumeration<tom.engine.adt.tomexpression.types.Expression> e1) {
        return new F<Enumeration<tom.engine.adt.tominstruction.types.Instruction>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>() {
          public Enumeration<tom.engine.adt.tominstruction.types.Instruction> apply(final Enumeration<tom.engine.adt.tominstruction.types.Instruction> e2) {
            // A singleton holding the curried make is applied first to the condition enumeration
            // e1, then to the body enumeration e2, giving loops for every pair; pay is applied to
            // the result.
            return Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tominstruction.types.Instruction, tom.engine.adt.tominstruction.types.Instruction>>>singleton(new F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tominstruction.types.Instruction, tom.engine.adt.tominstruction.types.Instruction>>() {
                public F<tom.engine.adt.tominstruction.types.Instruction, tom.engine.adt.tominstruction.types.Instruction> apply(final tom.engine.adt.tomexpression.types.Expression t1) {
                  return new F<tom.engine.adt.tominstruction.types.Instruction, tom.engine.adt.tominstruction.types.Instruction>() {
                    public tom.engine.adt.tominstruction.types.Instruction apply(final tom.engine.adt.tominstruction.types.Instruction t2) {
                      // Both children meet in make, so enumerated loops are shared like any other
                      // term.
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
