/*
 * Defines the VisitTerm node of the TomVisit sort, which holds a TomType, a
 * ConstraintInstructionList and an OptionList. Every way of building one ends in make: the
 * setters, setChildAt, setChildren, fromTerm and the enumeration builder. make loads the three
 * children into one static prototype, computes its hash and passes it to factory.build. The cached
 * hash then drives hashCode and the fast compareTo, while equivalent checks the children by
 * reference. The same three children appear in a fixed order 0, 1, 2 through the accessors, the
 * Visitable child methods, toATerm and the converters.
 */
package tom.engine.adt.tomsignature.types.tomvisit;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node VisitTerm of sort TomVisit. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class VisitTerm extends tom.engine.adt.tomsignature.types.TomVisit implements
         tom.library.sl.Visitable
 {
    private VisitTerm() {}
  /**
   * Cached result of hashFunction, set by initHashCode or copied by duplicate; hashCode returns it
   * without recomputing.
   */
  private int hashCode;
  /**
   * Static copy of the symbol, read by fromTerm; symbolName() returns the same text from a
   * literal.
   */
  private static String symbolName = "VisitTerm";
  public boolean isVisitTerm() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tomsignature.types.tomvisit.VisitTerm gomProto = new tom.engine.adt.tomsignature.types.tomvisit.VisitTerm();
  /** Apply factory */
public static  tom.engine.adt.tomsignature.types.tomvisit.VisitTerm make( tom.engine.adt.tomtype.types.TomType _VNode,  tom.engine.adt.tominstruction.types.ConstraintInstructionList _AstConstraintInstructionList,  tom.engine.adt.tomoption.types.OptionList _Options) {
    // The prototype's fields are overwritten on every call, so the children and hash must be in
    // place before build reads the prototype.
    gomProto.initHashCode(_VNode, _AstConstraintInstructionList, _Options);
    return (tom.engine.adt.tomsignature.types.tomvisit.VisitTerm) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomtype.types.TomType _VNode,  tom.engine.adt.tominstruction.types.ConstraintInstructionList _AstConstraintInstructionList,  tom.engine.adt.tomoption.types.OptionList _Options, int hashCode) {
    // Unlike initHashCode, this takes the hash as given, so duplicate can copy it instead of
    // recomputing it from the children.
    this._VNode = _VNode;
    this._AstConstraintInstructionList = _AstConstraintInstructionList;
    this._Options = _Options;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomtype.types.TomType _VNode,  tom.engine.adt.tominstruction.types.ConstraintInstructionList _AstConstraintInstructionList,  tom.engine.adt.tomoption.types.OptionList _Options) {
    this._VNode = _VNode;
    this._AstConstraintInstructionList = _AstConstraintInstructionList;
    this._Options = _Options;
    // Must come after the three assignments, since hashFunction reads the fields just set.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "VisitTerm";
  }

  private int getArity() {
    // Fixed at 3 to match the three children; it seeds c in hashFunction and sets the arity of the
    // function symbol in toATerm.
    return 3;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // Fresh instance from the private constructor, carrying the same child references and the
       // cached hash.
       VisitTerm clone = new VisitTerm();
       clone.init(_VNode, _AstConstraintInstructionList, _Options, hashCode);
       return clone;
     }
  /**
   * Writes VisitTerm(node,instructions,options), with each child appending its own text into the
   * same buffer, so no intermediate strings are built.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("VisitTerm(");
    _VNode.toStringBuilder(buffer);
    buffer.append(",");
    _AstConstraintInstructionList.toStringBuilder(buffer);
    buffer.append(",");
    _Options.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.tomsignature.TomSignatureAbstractType ao = (tom.engine.adt.tomsignature.TomSignatureAbstractType) o;
    // The same reference counts as equal, which also skips the walk over the children.
    if(ao == this) {
      return 0;
    }
    // Different constructors are ordered by their names alone; only equal names make the cast
    // below hold.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    VisitTerm tco = (VisitTerm) ao;
    int _VNodeCmp = _VNode.compareToLPO(tco._VNode);
    if (_VNodeCmp != 0) {
      return _VNodeCmp;
    }
    int _AstConstraintInstructionListCmp = _AstConstraintInstructionList.compareToLPO(tco._AstConstraintInstructionList);
    if (_AstConstraintInstructionListCmp != 0) {
      return _AstConstraintInstructionListCmp;
    }
    int _OptionsCmp = _Options.compareToLPO(tco._Options);
    if (_OptionsCmp != 0) {
      return _OptionsCmp;
    }
    // Reached only when every child compares as 0 although the two objects are different
    // references.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cheap order for sorted collections: the cached hash codes decide first, the symbol and children
   * only when the hashes tie.
   */
  public int compareTo(Object o) {
    tom.engine.adt.tomsignature.TomSignatureAbstractType ao = (tom.engine.adt.tomsignature.TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Uses < rather than subtraction, which could overflow: comparing hashes -2147483648 and 1 by
    // subtraction would wrap to a positive result and reverse the order.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    // Equal hashes can still come from different terms, so the comparison falls back to the name
    // and then to each child in order.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    VisitTerm tco = (VisitTerm) ao;
    int _VNodeCmp = _VNode.compareTo(tco._VNode);
    if (_VNodeCmp != 0) {
      return _VNodeCmp;
    }
    int _AstConstraintInstructionListCmp = _AstConstraintInstructionList.compareTo(tco._AstConstraintInstructionList);
    if (_AstConstraintInstructionListCmp != 0) {
      return _AstConstraintInstructionListCmp;
    }
    int _OptionsCmp = _Options.compareTo(tco._Options);
    if (_OptionsCmp != 0) {
      return _OptionsCmp;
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
        // An object of any other class is unequal even if it has the same children; the cached
        // hash is not consulted here.
        if (obj instanceof VisitTerm) {
          VisitTerm peer = (VisitTerm) obj;
          return this._VNode == peer._VNode && this._AstConstraintInstructionList == peer._AstConstraintInstructionList && this._Options == peer._Options;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomtype.types.TomType getVNode() {
       return _VNode;
     }

   public  tom.engine.adt.tomsignature.types.TomVisit setVNode(
   tom.engine.adt.tomtype.types.TomType set_arg) {
     // Setters never change this term; each returns a term from make with one child swapped and
     // the other two kept.
     return make(set_arg, _AstConstraintInstructionList, _Options);
   }  private  tom.engine.adt.tomtype.types.TomType _VNode;

   public  tom.engine.adt.tominstruction.types.ConstraintInstructionList getAstConstraintInstructionList() {
       return _AstConstraintInstructionList;
     }

   public  tom.engine.adt.tomsignature.types.TomVisit setAstConstraintInstructionList(
   tom.engine.adt.tominstruction.types.ConstraintInstructionList set_arg) {
     return make(_VNode, set_arg, _Options);
   }  private  tom.engine.adt.tominstruction.types.ConstraintInstructionList _AstConstraintInstructionList;

   public  tom.engine.adt.tomoption.types.OptionList getOptions() {
       return _Options;
     }

   public  tom.engine.adt.tomsignature.types.TomVisit setOptions(
   tom.engine.adt.tomoption.types.OptionList set_arg) {
     return make(_VNode, _AstConstraintInstructionList, set_arg);
   }  private  tom.engine.adt.tomoption.types.OptionList _Options;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // A non-null result from the superclass is returned unchanged, so the generic build below runs
    // only when it yields null.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Builds an unquoted application named VisitTerm with arity 3, converting each child
    // recursively in the order node, instructions, options.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getVNode().toATerm(), getAstConstraintInstructionList().toATerm(), getOptions().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tomsignature.types.TomVisit fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter rewrites the input before any check, so the matching below works on its
    // output.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Accepts only an unquoted application whose name is VisitTerm; anything else, including a
      // quoted symbol, ends in null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Each argument is converted by the fromTerm of its own sort, and positions 0 to 2 match
        // the parameter order of make.
        return make(tom.engine.adt.tomtype.types.TomType.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.tominstruction.types.ConstraintInstructionList.fromTerm(appl.getArgument(1), atConv), tom.engine.adt.tomoption.types.OptionList.fromTerm(appl.getArgument(2), atConv));
      }
    }
    return null;
  }

  public  int getChildCount() {
                return 3;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              // Indexes follow make's parameter order; any index outside 0 to 2 throws
              // IndexOutOfBoundsException.
              switch (index) {
                case 0: return _VNode;
                case 1: return _AstConstraintInstructionList;
                case 2: return _Options;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                // The new child is cast to the sort of its slot, so a value of the wrong sort
                // raises ClassCastException.
                case 0: return make((tom.engine.adt.tomtype.types.TomType) child, _AstConstraintInstructionList, _Options);
                case 1: return make(_VNode, (tom.engine.adt.tominstruction.types.ConstraintInstructionList) child, _Options);
                case 2: return make(_VNode, _AstConstraintInstructionList, (tom.engine.adt.tomoption.types.OptionList) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // A wrong array length and a child of the wrong sort both end in
                // IndexOutOfBoundsException, not in a cast error.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomtype.types.TomType && children[1] instanceof tom.engine.adt.tominstruction.types.ConstraintInstructionList && children[2] instanceof tom.engine.adt.tomoption.types.OptionList) {
                  return make((tom.engine.adt.tomtype.types.TomType) children[0], (tom.engine.adt.tominstruction.types.ConstraintInstructionList) children[1], (tom.engine.adt.tomoption.types.OptionList) children[2]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A new array is built on each call, so callers may change it without touching
                // this term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _VNode;
                array[1] = _AstConstraintInstructionList;
                array[2] = _Options;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 2089301760;
    // b starts from a fixed seed and c from the arity; all the arithmetic below wraps in 32-bit
    // int without error.
    c = getArity();
    // The shifts of 16, 8 and 0 put the three child hashes at different offsets, so the position
    // of each child matters; for children hashing to 1, 2 and 3, a gains 65536 + 512 + 3 = 66051.
    a += _VNode.hashCode() << 16;
    a += _AstConstraintInstructionList.hashCode() << 8;
    a += _Options.hashCode();
    // Nine mixing rounds spread the bits of a, b and c into one another; >> keeps the sign, so
    // negative values shift in ones.
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    // Only c is returned; a and b serve as working state for the mix.
    return c;
    }

  /**
   * Curried enumeration constructor: takes one enumeration a child and returns the enumeration of
   * the VisitTerm terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomtype.types.TomType>, F<Enumeration<tom.engine.adt.tominstruction.types.ConstraintInstructionList>, F<Enumeration<tom.engine.adt.tomoption.types.OptionList>, Enumeration<tom.engine.adt.tomsignature.types.TomVisit>>>> funMake() {
    // Curried: three nested apply calls take the enumerations for the node, the instructions and
    // the options in turn, and nothing is combined until the last one is supplied.
    return new F<Enumeration<tom.engine.adt.tomtype.types.TomType>, F<Enumeration<tom.engine.adt.tominstruction.types.ConstraintInstructionList>, F<Enumeration<tom.engine.adt.tomoption.types.OptionList>, Enumeration<tom.engine.adt.tomsignature.types.TomVisit>>>>() {
      public F<Enumeration<tom.engine.adt.tominstruction.types.ConstraintInstructionList>, F<Enumeration<tom.engine.adt.tomoption.types.OptionList>, Enumeration<tom.engine.adt.tomsignature.types.TomVisit>>> apply(final Enumeration<tom.engine.adt.tomtype.types.TomType> e1) {
        return new F<Enumeration<tom.engine.adt.tominstruction.types.ConstraintInstructionList>, F<Enumeration<tom.engine.adt.tomoption.types.OptionList>, Enumeration<tom.engine.adt.tomsignature.types.TomVisit>>>() {
          public F<Enumeration<tom.engine.adt.tomoption.types.OptionList>, Enumeration<tom.engine.adt.tomsignature.types.TomVisit>> apply(final Enumeration<tom.engine.adt.tominstruction.types.ConstraintInstructionList> e2) {
            return new F<Enumeration<tom.engine.adt.tomoption.types.OptionList>, Enumeration<tom.engine.adt.tomsignature.types.TomVisit>>() {
              public Enumeration<tom.engine.adt.tomsignature.types.TomVisit> apply(final Enumeration<tom.engine.adt.tomoption.types.OptionList> e3) {
                // A singleton enumeration holding the curried make is applied to e1, then e2, then
                // e3, so each value of the result is make applied to one value from each
                // enumeration; pay is called on the combined result.
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomtype.types.TomType, F<tom.engine.adt.tominstruction.types.ConstraintInstructionList, F<tom.engine.adt.tomoption.types.OptionList, tom.engine.adt.tomsignature.types.TomVisit>>>>singleton(new F<tom.engine.adt.tomtype.types.TomType, F<tom.engine.adt.tominstruction.types.ConstraintInstructionList, F<tom.engine.adt.tomoption.types.OptionList, tom.engine.adt.tomsignature.types.TomVisit>>>() {
                    public F<tom.engine.adt.tominstruction.types.ConstraintInstructionList, F<tom.engine.adt.tomoption.types.OptionList, tom.engine.adt.tomsignature.types.TomVisit>> apply(final tom.engine.adt.tomtype.types.TomType t1) {
                      return new F<tom.engine.adt.tominstruction.types.ConstraintInstructionList, F<tom.engine.adt.tomoption.types.OptionList, tom.engine.adt.tomsignature.types.TomVisit>>() {
                        public F<tom.engine.adt.tomoption.types.OptionList, tom.engine.adt.tomsignature.types.TomVisit> apply(final tom.engine.adt.tominstruction.types.ConstraintInstructionList t2) {
                          return new F<tom.engine.adt.tomoption.types.OptionList, tom.engine.adt.tomsignature.types.TomVisit>() {
                            public tom.engine.adt.tomsignature.types.TomVisit apply(final tom.engine.adt.tomoption.types.OptionList t3) {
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
