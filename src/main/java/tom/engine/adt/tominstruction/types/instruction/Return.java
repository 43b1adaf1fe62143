package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node Return of sort Instruction. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class Return extends tom.engine.adt.tominstruction.types.Instruction implements
         tom.library.sl.Visitable
 {
    /**
     * Only make and duplicate create instances, which keeps every Return under the factory's
     * sharing.
     */
    private Return() {}
  private int hashCode;
  private static String symbolName = "Return";
  public boolean isReturn() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tominstruction.types.instruction.Return gomProto = new tom.engine.adt.tominstruction.types.instruction.Return();
  /** Apply factory */
public static  tom.engine.adt.tominstruction.types.instruction.Return make( tom.engine.adt.code.types.BQTerm _Term) {
    // The one static prototype is overwritten by every call, so its fields are valid only until
    // the next make. The hash must be set before build because hashCode() only reads the cached
    // field.
    gomProto.initHashCode(_Term);
    return (tom.engine.adt.tominstruction.types.instruction.Return) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.code.types.BQTerm _Term, int hashCode) {
    this._Term = _Term;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.code.types.BQTerm _Term) {
    this._Term = _Term;
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "Return";
  }

  /**
   * Must stay equal to getChildCount and to the number of arguments toATerm writes.
   */
  private int getArity() {
    return 1;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       Return clone = new Return();
       // The copy reuses the cached hash instead of recomputing it, so it hashes the same as the
       // prototype it was made from.
       clone.init(_Term, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Return(");
    _Term.toStringBuilder(buffer);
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
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // An equal symbol name means the other term is also a Return, so this cast holds.
    Return tco = (Return) ao;
    int _TermCmp = _Term.compareToLPO(tco._Term);
    if (_TermCmp != 0) {
      return _TermCmp;
    }
    // Reached only for distinct objects whose symbol and child compare equal. Sharing makes equal
    // terms the same object, and those already returned 0 above.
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
    // This compares rather than subtracts. With hashes Integer.MIN_VALUE and 1, a subtraction
    // would overflow to a positive value and reverse the order.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    Return tco = (Return) ao;
    int _TermCmp = _Term.compareTo(tco._Term);
    if (_TermCmp != 0) {
      return _TermCmp;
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
        if (obj instanceof Return) {
          Return peer = (Return) obj;
          // Reference comparison is enough only because every child comes from a sharing factory.
          // Two structurally equal but distinct children would make this false.
          return this._Term == peer._Term;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.code.types.BQTerm getTerm() {
       return _Term;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setTerm(
   tom.engine.adt.code.types.BQTerm set_arg) {
     // Terms are immutable: this returns another shared term and leaves this one unchanged.
     return make(set_arg);
   }  private  tom.engine.adt.code.types.BQTerm _Term;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // A non-null encoding from the superclass takes precedence over the generic one below.
    if (res != null) {
    return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getTerm().toATerm() });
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
      // Only an unquoted application named Return is accepted, matching the unquoted symbol
      // toATerm builds; anything else yields null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public  int getChildCount() {
                return 1;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _Term;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                case 0: return make((tom.engine.adt.code.types.BQTerm) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // A wrong length or a child of another sort, null included, is reported as
                // IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.code.types.BQTerm) {
                  return make((tom.engine.adt.code.types.BQTerm) children[0]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A fresh array is built on each call, so callers may change it without affecting
                // this term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _Term;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // This seed differs per constructor, so a term of another constructor with the same child hash
    // gets a different value. Changing any step changes every cached hash and so the order
    // compareTo gives.
    b = -1289138176;
    c = getArity();
    a += _Term.hashCode();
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
   * the Return terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>> funMake() {
    return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>() {
      public Enumeration<tom.engine.adt.tominstruction.types.Instruction> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e1) {
        return Enumeration.apply(Enumeration.<F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tominstruction.types.Instruction>>singleton(new F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tominstruction.types.Instruction>() {
            public tom.engine.adt.tominstruction.types.Instruction apply(final tom.engine.adt.code.types.BQTerm t1) {
              return make(t1);
            }
        }), e1).pay();
      }
    };
  }

}
