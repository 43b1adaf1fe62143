/*
 * Immutable two-child term holding a type name and a name, kept shared: make fills a static
 * prototype with the children and their hash, then asks the inherited factory for the shared
 * instance, and setters and child replacement go back through make instead of changing fields. The
 * cached hash feeds hashCode and the fast compareTo, while compareToLPO orders by symbol and
 * children only. toATerm and fromTerm convert to and from an ATerm application with this symbol
 * and two arguments, and funMake lifts make to enumerations of both children.
 */
package tom.engine.adt.tominstruction.types.refclasstracelinkinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node RefClassTracelinkInstruction of sort RefClassTracelinkInstruction. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class RefClassTracelinkInstruction extends tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction implements
         tom.library.sl.Visitable
 {
    /**
     * Private so that instances come only from make's prototype or from duplicate.
     */
    private RefClassTracelinkInstruction() {}
  /**
   * Cached hash, computed by initHashCode or copied by init; hashCode returns it without
   * recomputation.
   */
  private int hashCode;
  private static String symbolName = "RefClassTracelinkInstruction";
  public boolean isRefClassTracelinkInstruction() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tominstruction.types.refclasstracelinkinstruction.RefClassTracelinkInstruction gomProto = new tom.engine.adt.tominstruction.types.refclasstracelinkinstruction.RefClassTracelinkInstruction();
  /** Apply factory */
public static  tom.engine.adt.tominstruction.types.refclasstracelinkinstruction.RefClassTracelinkInstruction make( tom.engine.adt.tomname.types.TomName _Type,  tom.engine.adt.tomname.types.TomName _Name) {
    // The static prototype is overwritten on each call, so it serves only as the lookup key for
    // factory.build; callers keep the returned term.
    gomProto.initHashCode(_Type, _Name);
    return (tom.engine.adt.tominstruction.types.refclasstracelinkinstruction.RefClassTracelinkInstruction) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomname.types.TomName _Type,  tom.engine.adt.tomname.types.TomName _Name, int hashCode) {
    // Copies a known hash instead of recomputing it, for use by duplicate.
    this._Type = _Type;
    this._Name = _Name;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomname.types.TomName _Type,  tom.engine.adt.tomname.types.TomName _Name) {
    this._Type = _Type;
    this._Name = _Name;
    // hashFunction reads _Type and _Name, so both must be assigned before this line.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "RefClassTracelinkInstruction";
  }

  private int getArity() {
    return 2;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // A new instance is built because the receiver may be the reusable prototype; init copies
       // the cached hash so no rehashing is done.
       RefClassTracelinkInstruction clone = new RefClassTracelinkInstruction();
       clone.init(_Type, _Name, hashCode);
       return clone;
     }
  /**
   * Writes RefClassTracelinkInstruction(type,name), each child printing itself in place.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("RefClassTracelinkInstruction(");
    _Type.toStringBuilder(buffer);
    buffer.append(",");
    _Name.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    // The cast throws ClassCastException when o is not a term of this module.
    tom.engine.adt.tominstruction.TomInstructionAbstractType ao = (tom.engine.adt.tominstruction.TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Equal symbol names mean ao is this class, so the cast holds.
    RefClassTracelinkInstruction tco = (RefClassTracelinkInstruction) ao;
    int _TypeCmp = _Type.compareToLPO(tco._Type);
    if (_TypeCmp != 0) {
      return _TypeCmp;
    }
    int _NameCmp = _Name.compareToLPO(tco._Name);
    if (_NameCmp != 0) {
      return _NameCmp;
    }
    // Reached only when both children compare equal, that is, for two distinct objects with the
    // same content.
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
    // Ordering by hash first settles most comparisons with one int test, but the result is
    // unrelated to the structural order of compareToLPO.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    RefClassTracelinkInstruction tco = (RefClassTracelinkInstruction) ao;
    int _TypeCmp = _Type.compareTo(tco._Type);
    if (_TypeCmp != 0) {
      return _TypeCmp;
    }
    int _NameCmp = _Name.compareTo(tco._Name);
    if (_NameCmp != 0) {
      return _NameCmp;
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
        if (obj instanceof RefClassTracelinkInstruction) {
          RefClassTracelinkInstruction peer = (RefClassTracelinkInstruction) obj;
          return this._Type == peer._Type && this._Name == peer._Name;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomname.types.TomName getType() {
       return _Type;
     }

   /**
    * Returns a new shared term built by make; the receiver keeps its old type.
    */
   public  tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction setType(
   tom.engine.adt.tomname.types.TomName set_arg) {
     return make(set_arg, _Name);
   }  private  tom.engine.adt.tomname.types.TomName _Type;

   public  tom.engine.adt.tomname.types.TomName getName() {
       return _Name;
     }

   /**
    * Same as setType, for the name child.
    */
   public  tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction setName(
   tom.engine.adt.tomname.types.TomName set_arg) {
     return make(_Type, set_arg);
   }  private  tom.engine.adt.tomname.types.TomName _Name;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // super.toATerm() is consulted first and wins whenever it returns non-null.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Otherwise builds an unquoted application of arity 2, RefClassTracelinkInstruction(t, n),
    // where t and n are the children's own ATerms.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getType().toATerm(), getName().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Requires the same unquoted symbol; both children go through TomName.fromTerm and then
      // make, so the result is a shared term.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public  int getChildCount() {
                return 2;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _Type;
                case 1: return _Name;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              // Index 0 replaces the type and 1 the name; the cast throws ClassCastException for a
              // child that is not a TomName.
              switch (index) {
                case 0: return make((tom.engine.adt.tomname.types.TomName) child, _Name);
                case 1: return make(_Type, (tom.engine.adt.tomname.types.TomName) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // Checks the count and both child types before building, so a wrong array gives
                // IndexOutOfBoundsException rather than ClassCastException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomname.types.TomName && children[1] instanceof tom.engine.adt.tomname.types.TomName) {
                  return make((tom.engine.adt.tomname.types.TomName) children[0], (tom.engine.adt.tomname.types.TomName) children[1]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // Returns a new array on each call, so changing it does not affect the term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _Type;
                array[1] = _Name;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1571337216;
    c = getArity();
    // Shifting the type's hash by 8 before adding the name's makes swapped children usually hash
    // differently; the symbol's constant in b and the arity in c join them in the mixing rounds.
    a += _Type.hashCode() << 8;
    a += _Name.hashCode();
    // Each round subtracts and xors shifted copies of the other two words, so a change in either
    // child's hash reaches the returned c.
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
   * the RefClassTracelinkInstruction terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomname.types.TomName>, Enumeration<tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction>>> funMake() {
    // Nested anonymous functions curry over the two child enumerations; a curried make is wrapped
    // with singleton, applied to e1 and then e2, and pay() is called on the result.
    return new F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomname.types.TomName>, Enumeration<tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction>>>() {
      public F<Enumeration<tom.engine.adt.tomname.types.TomName>, Enumeration<tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction>> apply(final Enumeration<tom.engine.adt.tomname.types.TomName> e1) {
        return new F<Enumeration<tom.engine.adt.tomname.types.TomName>, Enumeration<tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction>>() {
          public Enumeration<tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction> apply(final Enumeration<tom.engine.adt.tomname.types.TomName> e2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomname.types.TomName, tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction>>>singleton(new F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomname.types.TomName, tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction>>() {
                public F<tom.engine.adt.tomname.types.TomName, tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction> apply(final tom.engine.adt.tomname.types.TomName t1) {
                  return new F<tom.engine.adt.tomname.types.TomName, tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction>() {
                    public tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction apply(final tom.engine.adt.tomname.types.TomName t2) {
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
