/*
 * Shared term node whose two children are a Constraint (_Contraint) and an Instruction
 * (_AutomataInst). make loads the static prototype gomProto with the children and their hash, and
 * factory.build returns the matching shared term, using duplicate when it needs a separate object.
 * Setters, setChildAt and setChildren return new terms through make instead of changing fields.
 * String output, ATerm conversion, both orderings, hashing, the visitor child interface and the
 * enumeration builder all read the constraint first and the instruction second.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node CompiledPattern of sort Instruction. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class CompiledPattern extends tom.engine.adt.tominstruction.types.Instruction implements
         tom.library.sl.Visitable
 {
    /**
     * Private, so new objects arise only for gomProto and in duplicate.
     */
    private CompiledPattern() {}
  /**
   * Set once by initHashCode or copied by init; hashCode returns it without recomputing.
   */
  private int hashCode;
  private static String symbolName = "CompiledPattern";
  public boolean isCompiledPattern() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tominstruction.types.instruction.CompiledPattern gomProto = new tom.engine.adt.tominstruction.types.instruction.CompiledPattern();
  /** Apply factory */
public static  tom.engine.adt.tominstruction.types.instruction.CompiledPattern make( tom.engine.adt.tomconstraint.types.Constraint _Contraint,  tom.engine.adt.tominstruction.types.Instruction _AutomataInst) {
    // The prototype must carry both children and their hash before factory.build, since the lookup
    // compares hashCode and equivalent.
    gomProto.initHashCode(_Contraint, _AutomataInst);
    return (tom.engine.adt.tominstruction.types.instruction.CompiledPattern) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomconstraint.types.Constraint _Contraint,  tom.engine.adt.tominstruction.types.Instruction _AutomataInst, int hashCode) {
    // init takes a hash already computed, so duplicate does not hash again.
    this._Contraint = _Contraint;
    this._AutomataInst = _AutomataInst;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomconstraint.types.Constraint _Contraint,  tom.engine.adt.tominstruction.types.Instruction _AutomataInst) {
    this._Contraint = _Contraint;
    this._AutomataInst = _AutomataInst;
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "CompiledPattern";
  }

  private int getArity() {
    return 2;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // The copy receives the prototype's current children and hash, giving the factory an object
       // separate from gomProto, which make overwrites on every call.
       CompiledPattern clone = new CompiledPattern();
       clone.init(_Contraint, _AutomataInst, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("CompiledPattern(");
    // Children print with their own toStringBuilder, giving
    // CompiledPattern(constraint,instruction).
    _Contraint.toStringBuilder(buffer);
    buffer.append(",");
    _AutomataInst.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.tominstruction.TomInstructionAbstractType ao = (tom.engine.adt.tominstruction.TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Terms of different operators in the sort are ordered by symbol name alone.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // The cast relies on an equal symbol name meaning ao is a CompiledPattern.
    CompiledPattern tco = (CompiledPattern) ao;
    int _ContraintCmp = _Contraint.compareToLPO(tco._Contraint);
    if (_ContraintCmp != 0) {
      return _ContraintCmp;
    }
    // The instruction child is only consulted when the constraints tie.
    int _AutomataInstCmp = _AutomataInst.compareToLPO(tco._AutomataInst);
    if (_AutomataInstCmp != 0) {
      return _AutomataInstCmp;
    }
    // With shared terms, equal children would normally mean ao == this, which already returned 0
    // above.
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
    // Hash codes decide first: hashes 5 and 9 give -1 without looking at the children, so this
    // order follows hash values rather than structure.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    CompiledPattern tco = (CompiledPattern) ao;
    // Children are compared with compareTo, so their own hash-first order applies at every level.
    int _ContraintCmp = _Contraint.compareTo(tco._Contraint);
    if (_ContraintCmp != 0) {
      return _ContraintCmp;
    }
    int _AutomataInstCmp = _AutomataInst.compareTo(tco._AutomataInst);
    if (_AutomataInstCmp != 0) {
      return _AutomataInstCmp;
    }
    // Reached only when both children compare equal but ao is another object.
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
        if (obj instanceof CompiledPattern) {
          CompiledPattern peer = (CompiledPattern) obj;
          // Reference comparison is enough because both children are shared terms.
          return this._Contraint == peer._Contraint && this._AutomataInst == peer._AutomataInst;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomconstraint.types.Constraint getContraint() {
       return _Contraint;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setContraint(
   tom.engine.adt.tomconstraint.types.Constraint set_arg) {
     // Rebuilds through make, so this term is left unchanged and the result is shared.
     return make(set_arg, _AutomataInst);
   }  private  tom.engine.adt.tomconstraint.types.Constraint _Contraint;

   public  tom.engine.adt.tominstruction.types.Instruction getAutomataInst() {
       return _AutomataInst;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setAutomataInst(
   tom.engine.adt.tominstruction.types.Instruction set_arg) {
     return make(_Contraint, set_arg);
   }  private  tom.engine.adt.tominstruction.types.Instruction _AutomataInst;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // A non-null result from the superclass replaces the default encoding below.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Default encoding: an unquoted function symbol CompiledPattern of arity 2 applied to the two
    // children's ATerms.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getContraint().toATerm(), getAutomataInst().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tominstruction.types.Instruction fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Both the name and an unquoted AFun are required; a quoted symbol with the same name is
      // rejected.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Argument 0 is read as the Constraint and argument 1 as the Instruction, each through its
        // sort's own fromTerm.
        return make(tom.engine.adt.tomconstraint.types.Constraint.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.tominstruction.types.Instruction.fromTerm(appl.getArgument(1), atConv));
      }
    }
    // null tells the caller this operator did not match, so other operators can be tried.
    return null;
  }

  public  int getChildCount() {
                return 2;
              }

  /**
   * Index 0 is the constraint and 1 the instruction, the same order used by getChildren,
   * setChildAt and setChildren.
   */
  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _Contraint;
                case 1: return _AutomataInst;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                // Each case keeps the other child and goes through make, so the result is a shared
                // term.
                case 0: return make((tom.engine.adt.tomconstraint.types.Constraint) child, _AutomataInst);
                case 1: return make(_Contraint, (tom.engine.adt.tominstruction.types.Instruction) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // The count and each child's sort are checked together; any mismatch, including a
                // wrong child type, throws IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomconstraint.types.Constraint && children[1] instanceof tom.engine.adt.tominstruction.types.Instruction) {
                  return make((tom.engine.adt.tomconstraint.types.Constraint) children[0], (tom.engine.adt.tominstruction.types.Instruction) children[1]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _Contraint;
                array[1] = _AutomataInst;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -382099712;
    // The arity is mixed in as the starting value of c.
    c = getArity();
    // Shifting the constraint's hash left by 8 before adding makes terms with swapped children
    // unlikely to share a hash.
    a += _Contraint.hashCode() << 8;
    a += _AutomataInst.hashCode();
    // Three mixing rounds over a, b and c follow, and c is the final hash.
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
   * the CompiledPattern terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomconstraint.types.Constraint>, F<Enumeration<tom.engine.adt.tominstruction.types.Instruction>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>> funMake() {
    // Curried in two steps: the first apply fixes the constraint enumeration e1, the second the
    // instruction enumeration e2, and then a singleton of the curried make function is applied to
    // e1 and then to e2.
    return new F<Enumeration<tom.engine.adt.tomconstraint.types.Constraint>, F<Enumeration<tom.engine.adt.tominstruction.types.Instruction>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>() {
      public F<Enumeration<tom.engine.adt.tominstruction.types.Instruction>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>> apply(final Enumeration<tom.engine.adt.tomconstraint.types.Constraint> e1) {
        return new F<Enumeration<tom.engine.adt.tominstruction.types.Instruction>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>() {
          public Enumeration<tom.engine.adt.tominstruction.types.Instruction> apply(final Enumeration<tom.engine.adt.tominstruction.types.Instruction> e2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomconstraint.types.Constraint, F<tom.engine.adt.tominstruction.types.Instruction, tom.engine.adt.tominstruction.types.Instruction>>>singleton(new F<tom.engine.adt.tomconstraint.types.Constraint, F<tom.engine.adt.tominstruction.types.Instruction, tom.engine.adt.tominstruction.types.Instruction>>() {
                public F<tom.engine.adt.tominstruction.types.Instruction, tom.engine.adt.tominstruction.types.Instruction> apply(final tom.engine.adt.tomconstraint.types.Constraint t1) {
                  return new F<tom.engine.adt.tominstruction.types.Instruction, tom.engine.adt.tominstruction.types.Instruction>() {
                    public tom.engine.adt.tominstruction.types.Instruction apply(final tom.engine.adt.tominstruction.types.Instruction t2) {
                      // Each pair of enumerated children goes through make, so the enumerated
                      // terms are shared terms.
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
