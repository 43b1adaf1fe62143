/*
 * Represents an instruction node with three children as an immutable, shared term: a BQTerm
 * variable, a source expression and a following instruction. Construction always passes through
 * make, which fills the static prototype with the children and their hash and then asks the
 * shared-object factory for the stored equal term. The setters, setChildAt and setChildren all
 * call make again, so changing a child produces another term rather than mutating this one. The
 * cached hash serves hashCode, compareTo and the factory lookup, while toATerm and fromTerm map
 * the node to and from a three-argument ATerm application named LetAssign.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node LetAssign of sort Instruction. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class LetAssign extends tom.engine.adt.tominstruction.types.Instruction implements
         tom.library.sl.Visitable
 {
    /**
     * Private, so instances arise only from the prototype initialiser and from duplicate; callers
     * must use make.
     */
    private LetAssign() {}
  /**
   * Holds the result of hashFunction, or a copy of it made by duplicate; it is never recomputed
   * after init or initHashCode.
   */
  private int hashCode;
  private static String symbolName = "LetAssign";
  public boolean isLetAssign() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tominstruction.types.instruction.LetAssign gomProto = new tom.engine.adt.tominstruction.types.instruction.LetAssign();
  /** Apply factory */
public static  tom.engine.adt.tominstruction.types.instruction.LetAssign make( tom.engine.adt.code.types.BQTerm _Variable,  tom.engine.adt.tomexpression.types.Expression _Source,  tom.engine.adt.tominstruction.types.Instruction _AstInstruction) {
    // Loads the children into the one static prototype and hashes them before factory.build, since
    // the lookup compares hash first and then calls equivalent. The prototype is overwritten by
    // the next make call, so the result of make, not the prototype, is what callers keep.
    gomProto.initHashCode(_Variable, _Source, _AstInstruction);
    return (tom.engine.adt.tominstruction.types.instruction.LetAssign) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.code.types.BQTerm _Variable,  tom.engine.adt.tomexpression.types.Expression _Source,  tom.engine.adt.tominstruction.types.Instruction _AstInstruction, int hashCode) {
    // Takes the hash as given because the caller, duplicate, copies it from a term with these very
    // children.
    this._Variable = _Variable;
    this._Source = _Source;
    this._AstInstruction = _AstInstruction;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.code.types.BQTerm _Variable,  tom.engine.adt.tomexpression.types.Expression _Source,  tom.engine.adt.tominstruction.types.Instruction _AstInstruction) {
    this._Variable = _Variable;
    this._Source = _Source;
    this._AstInstruction = _AstInstruction;
    // Runs after the three assignments on purpose: hashFunction reads all three fields, and
    // calling it earlier would hash the children left from the previous make.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "LetAssign";
  }

  private int getArity() {
    return 3;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // Gives the factory its own instance carrying the same children and cached hash, so later
       // reuse of the prototype cannot change stored terms.
       LetAssign clone = new LetAssign();
       clone.init(_Variable, _Source, _AstInstruction, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    // Appends prefix form recursively. Children printing as x, e and i produce LetAssign(x,e,i),
    // with commas and no spaces.
    buffer.append("LetAssign(");
    _Variable.toStringBuilder(buffer);
    buffer.append(",");
    _Source.toStringBuilder(buffer);
    buffer.append(",");
    _AstInstruction.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    // Throws ClassCastException for anything that is not an instruction term. Differing symbol
    // names decide the order by themselves, so only two LetAssign nodes reach the child
    // comparisons.
    tom.engine.adt.tominstruction.TomInstructionAbstractType ao = (tom.engine.adt.tominstruction.TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    LetAssign tco = (LetAssign) ao;
    // Children are compared in declaration order: the variable first, the source only if the
    // variables tie, then the instruction.
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if (_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _SourceCmp = _Source.compareToLPO(tco._Source);
    if (_SourceCmp != 0) {
      return _SourceCmp;
    }
    int _AstInstructionCmp = _AstInstruction.compareToLPO(tco._AstInstruction);
    if (_AstInstructionCmp != 0) {
      return _AstInstructionCmp;
    }
    // Reached only when two distinct objects match on the symbol and all three children; it throws
    // instead of returning 0.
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
    // Compares with < so no subtraction can wrap. Hashes Integer.MAX_VALUE and -1 give 1, whereas
    // MAX_VALUE - (-1) would overflow to a negative number.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    // A hash tie can still hide different terms, so the symbol, then each child by its own
    // compareTo, decides.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    LetAssign tco = (LetAssign) ao;
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if (_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _SourceCmp = _Source.compareTo(tco._Source);
    if (_SourceCmp != 0) {
      return _SourceCmp;
    }
    int _AstInstructionCmp = _AstInstruction.compareTo(tco._AstInstruction);
    if (_AstInstructionCmp != 0) {
      return _AstInstructionCmp;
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
        // null or a different node type fails instanceof and returns false. Otherwise all three
        // children must be the identical objects.
        if (obj instanceof LetAssign) {
          LetAssign peer = (LetAssign) obj;
          return this._Variable == peer._Variable && this._Source == peer._Source && this._AstInstruction == peer._AstInstruction;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.code.types.BQTerm getVariable() {
       return _Variable;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setVariable(
   tom.engine.adt.code.types.BQTerm set_arg) {
     // Builds through make and leaves this term alone. Giving the current variable back returns
     // this same term, because make shares equal terms.
     return make(set_arg, _Source, _AstInstruction);
   }  private  tom.engine.adt.code.types.BQTerm _Variable;

   public  tom.engine.adt.tomexpression.types.Expression getSource() {
       return _Source;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setSource(
   tom.engine.adt.tomexpression.types.Expression set_arg) {
     // Keeps the variable and the instruction and replaces only the source expression.
     return make(_Variable, set_arg, _AstInstruction);
   }  private  tom.engine.adt.tomexpression.types.Expression _Source;

   public  tom.engine.adt.tominstruction.types.Instruction getAstInstruction() {
       return _AstInstruction;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setAstInstruction(
   tom.engine.adt.tominstruction.types.Instruction set_arg) {
     // Keeps the variable and the source and replaces only the trailing instruction.
     return make(_Variable, _Source, set_arg);
   }  private  tom.engine.adt.tominstruction.types.Instruction _AstInstruction;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // A non-null result from the parent's toATerm wins. Otherwise an application of arity 3 with
    // an unquoted symbol is built from each child's toATerm, in the order variable, source,
    // instruction, which fromTerm reads back by index.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getVariable().toATerm(), getSource().toATerm(), getAstInstruction().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tominstruction.types.Instruction fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs before matching and may replace the term. Only an application named
    // exactly LetAssign with an unquoted symbol matches. Arguments 0, 1 and 2 are decoded as
    // BQTerm, Expression and Instruction by their sorts' own fromTerm. Any other shape yields
    // null.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.tomexpression.types.Expression.fromTerm(appl.getArgument(1), atConv), tom.engine.adt.tominstruction.types.Instruction.fromTerm(appl.getArgument(2), atConv));
      }
    }
    return null;
  }

  public  int getChildCount() {
                return 3;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              // Index 0 is the variable, 1 the source and 2 the instruction, matching make and
              // getChildren; any other index throws IndexOutOfBoundsException.
              switch (index) {
                case 0: return _Variable;
                case 1: return _Source;
                case 2: return _AstInstruction;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                // Each case casts to the sort expected at that position, so a child of the wrong
                // sort raises ClassCastException rather than building a malformed node.
                case 0: return make((tom.engine.adt.code.types.BQTerm) child, _Source, _AstInstruction);
                case 1: return make(_Variable, (tom.engine.adt.tomexpression.types.Expression) child, _AstInstruction);
                case 2: return make(_Variable, _Source, (tom.engine.adt.tominstruction.types.Instruction) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // Requires exactly three children of the right sorts in order. A wrong count or a
                // wrong sort both surface as IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.code.types.BQTerm && children[1] instanceof tom.engine.adt.tomexpression.types.Expression && children[2] instanceof tom.engine.adt.tominstruction.types.Instruction) {
                  return make((tom.engine.adt.code.types.BQTerm) children[0], (tom.engine.adt.tomexpression.types.Expression) children[1], (tom.engine.adt.tominstruction.types.Instruction) children[2]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A new array is returned each time, so changing its slots does not affect this
                // term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _Variable;
                array[1] = _Source;
                array[2] = _AstInstruction;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -269563392;
    c = getArity();
    // Shifts of 16, 8 and 0 weight the three positions differently. With child hashes 1, 2 and 3,
    // a grows by 65536 + 512 + 3 = 66051. The shift by 16 drops the variable hash's upper 16 bits:
    // 0x10000 << 16 is 0 in int arithmetic. The nine mixing lines below then scramble a, b and c,
    // and c is the result.
    a += _Variable.hashCode() << 16;
    a += _Source.hashCode() << 8;
    a += _AstInstruction.hashCode();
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
   * the LetAssign terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tominstruction.types.Instruction>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>> funMake() {
    // Each nested apply fixes one enumeration: e1 for variables, e2 for sources, e3 for
    // instructions. The singleton holds make in curried form, and three Enumeration.apply calls
    // feed it e1, e2 and e3 in turn, so each produced term is make(t1, t2, t3) with one element
    // from each enumeration.
    return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tominstruction.types.Instruction>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>>() {
      public F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tominstruction.types.Instruction>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e1) {
        return new F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tominstruction.types.Instruction>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>() {
          public F<Enumeration<tom.engine.adt.tominstruction.types.Instruction>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>> apply(final Enumeration<tom.engine.adt.tomexpression.types.Expression> e2) {
            return new F<Enumeration<tom.engine.adt.tominstruction.types.Instruction>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>() {
              public Enumeration<tom.engine.adt.tominstruction.types.Instruction> apply(final Enumeration<tom.engine.adt.tominstruction.types.Instruction> e3) {
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tominstruction.types.Instruction, tom.engine.adt.tominstruction.types.Instruction>>>>singleton(new F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tominstruction.types.Instruction, tom.engine.adt.tominstruction.types.Instruction>>>() {
                    public F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tominstruction.types.Instruction, tom.engine.adt.tominstruction.types.Instruction>> apply(final tom.engine.adt.code.types.BQTerm t1) {
                      return new F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tominstruction.types.Instruction, tom.engine.adt.tominstruction.types.Instruction>>() {
                        public F<tom.engine.adt.tominstruction.types.Instruction, tom.engine.adt.tominstruction.types.Instruction> apply(final tom.engine.adt.tomexpression.types.Expression t2) {
                          return new F<tom.engine.adt.tominstruction.types.Instruction, tom.engine.adt.tominstruction.types.Instruction>() {
                            public tom.engine.adt.tominstruction.types.Instruction apply(final tom.engine.adt.tominstruction.types.Instruction t3) {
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
