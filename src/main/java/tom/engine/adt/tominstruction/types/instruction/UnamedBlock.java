package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node UnamedBlock of sort Instruction. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class UnamedBlock extends tom.engine.adt.tominstruction.types.Instruction implements
         tom.library.sl.Visitable
 {
    /**
     * The constructor is private so that new instances come only from make, which goes through the
     * factory, and from duplicate.
     */
    private UnamedBlock() {}
  private int hashCode;
  /**
   * fromTerm matches incoming names against this field, so it must stay equal to the literal
   * returned by symbolName().
   */
  private static String symbolName = "UnamedBlock";
  public boolean isUnamedBlock() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tominstruction.types.instruction.UnamedBlock gomProto = new tom.engine.adt.tominstruction.types.instruction.UnamedBlock();
  /** Apply factory */
public static  tom.engine.adt.tominstruction.types.instruction.UnamedBlock make( tom.engine.adt.tominstruction.types.InstructionList _InstList) {
    // The shared prototype is overwritten on every call and is only a lookup key for the factory.
    gomProto.initHashCode(_InstList);
    return (tom.engine.adt.tominstruction.types.instruction.UnamedBlock) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tominstruction.types.InstructionList _InstList, int hashCode) {
    // Takes the hash ready-made, so a copy keeps the same hash without recomputing it.
    this._InstList = _InstList;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tominstruction.types.InstructionList _InstList) {
    // The field is set before hashFunction runs, because the hash reads it.
    this._InstList = _InstList;
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "UnamedBlock";
  }

  /**
   * Must equal getChildCount and the length of the argument array in toATerm.
   */
  private int getArity() {
    return 1;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // The factory keeps this copy because the prototype is reused by the next make.
       UnamedBlock clone = new UnamedBlock();
       clone.init(_InstList, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("UnamedBlock(");
    _InstList.toStringBuilder(buffer);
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
    // This cast holds because the symbol names matched.
    UnamedBlock tco = (UnamedBlock) ao;
    int _InstListCmp = _InstList.compareToLPO(tco._InstList);
    if (_InstListCmp != 0) {
      return _InstListCmp;
    }
    // Getting here means the only child compares equal while the terms are distinct objects, which
    // sharing is meant to rule out.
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
    // Comparing with < avoids the overflow a subtraction of two hashes could cause.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    UnamedBlock tco = (UnamedBlock) ao;
    int _InstListCmp = _InstList.compareTo(tco._InstList);
    if (_InstListCmp != 0) {
      return _InstListCmp;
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
        if (obj instanceof UnamedBlock) {
          UnamedBlock peer = (UnamedBlock) obj;
          // Comparing by reference works only because the list was built through a sharing
          // factory.
          return this._InstList == peer._InstList;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tominstruction.types.InstructionList getInstList() {
       return _InstList;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setInstList(
   tom.engine.adt.tominstruction.types.InstructionList set_arg) {
     return make(set_arg);
   }  private  tom.engine.adt.tominstruction.types.InstructionList _InstList;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // A non-null representation from the superclass takes precedence over the generic encoding.
    if (res != null) {
    return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getInstList().toATerm() });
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
      // Quoted function symbols with the same name are not accepted.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.tominstruction.types.InstructionList.fromTerm(appl.getArgument(0), atConv));
      }
    }
    // Null means the term is not this constructor; it is not an error.
    return null;
  }

  public  int getChildCount() {
                return 1;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _InstList;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                case 0: return make((tom.engine.adt.tominstruction.types.InstructionList) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // Both a wrong array length and a child of the wrong sort throw
                // IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tominstruction.types.InstructionList) {
                  return make((tom.engine.adt.tominstruction.types.InstructionList) children[0]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _InstList;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // This seed differs between constructors, so one-child nodes whose children hash alike still
    // hash differently.
    b = -1695356672;
    c = getArity();
    // With only one child there is no shift. The child's hash is added straight in, wrapping on
    // overflow.
    a += _InstList.hashCode();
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
   * the UnamedBlock terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tominstruction.types.InstructionList>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>> funMake() {
    return new F<Enumeration<tom.engine.adt.tominstruction.types.InstructionList>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>() {
      public Enumeration<tom.engine.adt.tominstruction.types.Instruction> apply(final Enumeration<tom.engine.adt.tominstruction.types.InstructionList> e1) {
        return Enumeration.apply(Enumeration.<F<tom.engine.adt.tominstruction.types.InstructionList, tom.engine.adt.tominstruction.types.Instruction>>singleton(new F<tom.engine.adt.tominstruction.types.InstructionList, tom.engine.adt.tominstruction.types.Instruction>() {
            public tom.engine.adt.tominstruction.types.Instruction apply(final tom.engine.adt.tominstruction.types.InstructionList t1) {
              return make(t1);
            }
        }), e1).pay();
      }
    };
  }

}
