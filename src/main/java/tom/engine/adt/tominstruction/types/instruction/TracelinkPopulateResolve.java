/*
 * Represents an immutable, maximally shared instruction node with four children: a TomName, a
 * TomNameList and two BQTerm values. It also supplies the equality, ordering, hashing, ATerm
 * conversion, traversal and enumeration that the term library works with. Every instance comes
 * from make, which loads the children into one static prototype and computes the hash there. The
 * factory then, using hashCode and equivalent, returns a stored equal term or stores a duplicate
 * of the prototype. Setters, setChildAt and setChildren never mutate a term; they call make again.
 * Every accessor, the ATerm form and the hash use the same child order: _RefClassName,
 * _TracedLinks, _Current, _Link.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node TracelinkPopulateResolve of sort Instruction. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class TracelinkPopulateResolve extends tom.engine.adt.tominstruction.types.Instruction implements
         tom.library.sl.Visitable
 {
    /**
     * Private so that only the prototype and duplicate construct instances directly; everything
     * else goes through make.
     */
    private TracelinkPopulateResolve() {}
  /**
   * Cached hash, set once by initHashCode or copied by init; hashCode returns it without
   * recomputing, so the children must not change after the term is built.
   */
  private int hashCode;
  /**
   * Static copy of the symbol for the static fromTerm, which has no instance to call symbolName
   * on; it must stay equal to the string symbolName returns.
   */
  private static String symbolName = "TracelinkPopulateResolve";
  public boolean isTracelinkPopulateResolve() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tominstruction.types.instruction.TracelinkPopulateResolve gomProto = new tom.engine.adt.tominstruction.types.instruction.TracelinkPopulateResolve();
  /** Apply factory */
public static  tom.engine.adt.tominstruction.types.instruction.TracelinkPopulateResolve make( tom.engine.adt.tomname.types.TomName _RefClassName,  tom.engine.adt.tomname.types.TomNameList _TracedLinks,  tom.engine.adt.code.types.BQTerm _Current,  tom.engine.adt.code.types.BQTerm _Link) {
    // The single static prototype is overwritten on every call; its fields and hash serve only as
    // the search key for the factory.
    gomProto.initHashCode(_RefClassName, _TracedLinks, _Current, _Link);
    // The factory hands back a stored term equal to the prototype, or a duplicate it has just
    // stored, so the prototype itself never escapes; the cast holds because that term is of this
    // class.
    return (tom.engine.adt.tominstruction.types.instruction.TracelinkPopulateResolve) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomname.types.TomName _RefClassName,  tom.engine.adt.tomname.types.TomNameList _TracedLinks,  tom.engine.adt.code.types.BQTerm _Current,  tom.engine.adt.code.types.BQTerm _Link, int hashCode) {
    this._RefClassName = _RefClassName;
    this._TracedLinks = _TracedLinks;
    this._Current = _Current;
    this._Link = _Link;
    // The hash is taken as given rather than recomputed, which is correct because duplicate passes
    // the value already computed for these same four children.
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomname.types.TomName _RefClassName,  tom.engine.adt.tomname.types.TomNameList _TracedLinks,  tom.engine.adt.code.types.BQTerm _Current,  tom.engine.adt.code.types.BQTerm _Link) {
    this._RefClassName = _RefClassName;
    this._TracedLinks = _TracedLinks;
    this._Current = _Current;
    this._Link = _Link;
    // Must come after the four assignments, because hashFunction reads the fields rather than the
    // parameters.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "TracelinkPopulateResolve";
  }

  private int getArity() {
    // Serves as the starting value of c in hashFunction and as the function-symbol arity in
    // toATerm; it must match getChildCount.
    return 4;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // The copy shares the same four child references and the cached hash, so it is equivalent
       // to this term and hashes the same.
       TracelinkPopulateResolve clone = new TracelinkPopulateResolve();
       clone.init(_RefClassName, _TracedLinks, _Current, _Link, hashCode);
       return clone;
     }
  /**
   * Appends the symbol and the four children in constructor order; each child writes its own text
   * into the same buffer, with commas between them and no spaces.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TracelinkPopulateResolve(");
    _RefClassName.toStringBuilder(buffer);
    buffer.append(",");
    _TracedLinks.toStringBuilder(buffer);
    buffer.append(",");
    _Current.toStringBuilder(buffer);
    buffer.append(",");
    _Link.toStringBuilder(buffer);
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
    // Different constructors are ordered by their symbol strings: against an UnamedBlock, 'T'
    // sorts before 'U', so symbCmp is negative and this term is less, whatever the children.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Equal symbol names are taken to mean the same class, which is what lets this cast hold.
    TracelinkPopulateResolve tco = (TracelinkPopulateResolve) ao;
    int _RefClassNameCmp = _RefClassName.compareToLPO(tco._RefClassName);
    if (_RefClassNameCmp != 0) {
      return _RefClassNameCmp;
    }
    int _TracedLinksCmp = _TracedLinks.compareToLPO(tco._TracedLinks);
    if (_TracedLinksCmp != 0) {
      return _TracedLinksCmp;
    }
    int _CurrentCmp = _Current.compareToLPO(tco._Current);
    if (_CurrentCmp != 0) {
      return _CurrentCmp;
    }
    int _LinkCmp = _Link.compareToLPO(tco._Link);
    if (_LinkCmp != 0) {
      return _LinkCmp;
    }
    // Reached only when all four children compare as 0 although the two terms are distinct
    // objects; the method then throws rather than returning 0.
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
    // Hashes are compared as signed ints, so a term with hash -5 sorts before one with hash 3
    // whatever their structure; the order is consistent but carries no structural meaning.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    TracelinkPopulateResolve tco = (TracelinkPopulateResolve) ao;
    // Reached only on a hash tie. The children are then compared left to right with their own
    // compareTo, and the first nonzero result decides.
    int _RefClassNameCmp = _RefClassName.compareTo(tco._RefClassName);
    if (_RefClassNameCmp != 0) {
      return _RefClassNameCmp;
    }
    int _TracedLinksCmp = _TracedLinks.compareTo(tco._TracedLinks);
    if (_TracedLinksCmp != 0) {
      return _TracedLinksCmp;
    }
    int _CurrentCmp = _Current.compareTo(tco._Current);
    if (_CurrentCmp != 0) {
      return _CurrentCmp;
    }
    int _LinkCmp = _Link.compareTo(tco._Link);
    if (_LinkCmp != 0) {
      return _LinkCmp;
    }
    // The same terminal case as in compareToLPO: every child ties yet the objects differ.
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
        // The factory uses this together with hashCode when it looks up a shared term; null or any
        // other class fails the instanceof test and gives false.
        if (obj instanceof TracelinkPopulateResolve) {
          TracelinkPopulateResolve peer = (TracelinkPopulateResolve) obj;
          return this._RefClassName == peer._RefClassName && this._TracedLinks == peer._TracedLinks && this._Current == peer._Current && this._Link == peer._Link;
        } else {
          return false;
        }
      }

   /**
    * Returns the stored child itself, which is a shared term, so it must not be modified in place.
    */
   public  tom.engine.adt.tomname.types.TomName getRefClassName() {
       return _RefClassName;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setRefClassName(
   tom.engine.adt.tomname.types.TomName set_arg) {
     // Builds a new term through make and leaves this one unchanged; the result may be an existing
     // shared term.
     return make(set_arg, _TracedLinks, _Current, _Link);
   }  private  tom.engine.adt.tomname.types.TomName _RefClassName;

   public  tom.engine.adt.tomname.types.TomNameList getTracedLinks() {
       return _TracedLinks;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setTracedLinks(
   tom.engine.adt.tomname.types.TomNameList set_arg) {
     return make(_RefClassName, set_arg, _Current, _Link);
   }  private  tom.engine.adt.tomname.types.TomNameList _TracedLinks;

   public  tom.engine.adt.code.types.BQTerm getCurrent() {
       return _Current;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setCurrent(
   tom.engine.adt.code.types.BQTerm set_arg) {
     return make(_RefClassName, _TracedLinks, set_arg, _Link);
   }  private  tom.engine.adt.code.types.BQTerm _Current;

   public  tom.engine.adt.code.types.BQTerm getLink() {
       return _Link;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setLink(
   tom.engine.adt.code.types.BQTerm set_arg) {
     return make(_RefClassName, _TracedLinks, _Current, set_arg);
   }  private  tom.engine.adt.code.types.BQTerm _Link;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the structural encoding below.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Builds an unquoted application of arity 4 whose arguments are the children in index order 0
    // to 3, the same order fromTerm reads them back in.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getRefClassName().toATerm(), getTracedLinks().toATerm(), getCurrent().toATerm(), getLink().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tominstruction.types.Instruction fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter may rewrite the term before matching, and the checks below apply to its result
    // rather than to the input.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an application whose name equals the symbol and whose function symbol is unquoted
      // matches; a quoted application with the same name, or a non-application, falls through to
      // null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Arguments 0 to 3 are decoded by their sorts' fromTerm with the same converter, and the
        // result goes through make, so the returned term is shared.
        return make(tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.tomname.types.TomNameList.fromTerm(appl.getArgument(1), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(2), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(3), atConv));
      }
    }
    return null;
  }

  public  int getChildCount() {
                return 4;
              }

  /**
   * Indices follow constructor order (0 _RefClassName, 1 _TracedLinks, 2 _Current, 3 _Link), and
   * any other index throws.
   */
  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _RefClassName;
                case 1: return _TracedLinks;
                case 2: return _Current;
                case 3: return _Link;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              // A child of the wrong sort makes the cast throw ClassCastException; otherwise a new
              // term from make comes back and this one is unchanged.
              switch (index) {
                case 0: return make((tom.engine.adt.tomname.types.TomName) child, _TracedLinks, _Current, _Link);
                case 1: return make(_RefClassName, (tom.engine.adt.tomname.types.TomNameList) child, _Current, _Link);
                case 2: return make(_RefClassName, _TracedLinks, (tom.engine.adt.code.types.BQTerm) child, _Link);
                case 3: return make(_RefClassName, _TracedLinks, _Current, (tom.engine.adt.code.types.BQTerm) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // The length and every child's sort are checked before any cast, so a wrong count,
                // a null entry or a misplaced sort all end in IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomname.types.TomName && children[1] instanceof tom.engine.adt.tomname.types.TomNameList && children[2] instanceof tom.engine.adt.code.types.BQTerm && children[3] instanceof tom.engine.adt.code.types.BQTerm) {
                  return make((tom.engine.adt.tomname.types.TomName) children[0], (tom.engine.adt.tomname.types.TomNameList) children[1], (tom.engine.adt.code.types.BQTerm) children[2], (tom.engine.adt.code.types.BQTerm) children[3]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A new array is made on each call, so writing into it does not alter this term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _RefClassName;
                array[1] = _TracedLinks;
                array[2] = _Current;
                array[3] = _Link;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    // Starting values for the mix; b differs between constructors, so equal children under
    // different constructors still tend to hash apart.
    a = 0x9e3779b9;
    b = -102432000;
    c = getArity();
    // Children are shifted by 24, 16, 8 and 0 bits before being added, so position counts: a child
    // hashing to 1 adds 16777216 in first place but only 1 in last place. Additions wrap on int
    // overflow.
    a += _RefClassName.hashCode() << 24;
    a += _TracedLinks.hashCode() << 16;
    a += _Current.hashCode() << 8;
    a += _Link.hashCode();
    // Three rounds of subtract, subtract and xor-with-shift spread every input bit into c. The >>
    // shifts are arithmetic and copy the sign bit: c = -8 gives c>>3 = -1.
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    // Only c is returned; a and b serve solely as mixing state.
    return c;
    }

  /**
   * Curried enumeration constructor: takes one enumeration a child and returns the enumeration of
   * the TracelinkPopulateResolve terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomname.types.TomNameList>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>>> funMake() {
    // Curried over the four child enumerations; each nested apply captures one of e1 to e4, in
    // constructor order, until the innermost one can combine them all.
    return new F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomname.types.TomNameList>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>>>() {
      public F<Enumeration<tom.engine.adt.tomname.types.TomNameList>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>> apply(final Enumeration<tom.engine.adt.tomname.types.TomName> e1) {
        return new F<Enumeration<tom.engine.adt.tomname.types.TomNameList>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>>() {
          public F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>> apply(final Enumeration<tom.engine.adt.tomname.types.TomNameList> e2) {
            return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>() {
              public F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e3) {
                return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>() {
                  public Enumeration<tom.engine.adt.tominstruction.types.Instruction> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e4) {
                    // A singleton enumeration holding the curried constructor is applied in turn
                    // to e1 through e4, giving terms for every combination of enumerated children;
                    // pay is then applied to the result.
                    return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomname.types.TomNameList, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tominstruction.types.Instruction>>>>>singleton(new F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomname.types.TomNameList, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tominstruction.types.Instruction>>>>() {
                        public F<tom.engine.adt.tomname.types.TomNameList, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tominstruction.types.Instruction>>> apply(final tom.engine.adt.tomname.types.TomName t1) {
                          return new F<tom.engine.adt.tomname.types.TomNameList, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tominstruction.types.Instruction>>>() {
                            public F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tominstruction.types.Instruction>> apply(final tom.engine.adt.tomname.types.TomNameList t2) {
                              return new F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tominstruction.types.Instruction>>() {
                                public F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tominstruction.types.Instruction> apply(final tom.engine.adt.code.types.BQTerm t3) {
                                  return new F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tominstruction.types.Instruction>() {
                                    public tom.engine.adt.tominstruction.types.Instruction apply(final tom.engine.adt.code.types.BQTerm t4) {
                                      // The children arrive one at a time through the nested
                                      // closures and meet in make, so enumerated terms are shared
                                      // like any others.
                                      return make(t1, t2, t3, t4);
                                    }
                                  };
                                }
                              };
                            }
                          };
                        }
                    }), e1), e2), e3), e4).pay();
                  }
                };
              }
            };
          }
        };
      }
    };
  }

}
