/*
 * Represents a five-child instruction term whose children are three TomName values, an Expression
 * and an Option, kept in that fixed order everywhere: in make, the fields, toStringBuilder, both
 * orderings, child access and ATerm conversion. Every instance is built through make, which fills
 * a single static prototype, computes its hash and hands it to factory.build; duplicate copies the
 * prototype's children and cached hash into a fresh object. Terms are never changed after
 * creation: each setter, setChildAt and setChildren returns the result of another make call.
 * fromTerm and toATerm convert to and from an ATerm application, and funMake lifts make into
 * curried enumerations of child values.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node Tracelink of sort Instruction. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class Tracelink extends tom.engine.adt.tominstruction.types.Instruction implements
         tom.library.sl.Visitable
 {
    /**
     * Private, so new objects only come from the static prototype initialiser and from duplicate.
     */
    private Tracelink() {}
  /**
   * Cached hash, written once by initHashCode or copied by init; hashCode() returns it without
   * recomputing, so the children must not change afterwards.
   */
  private int hashCode;
  /**
   * Static copy of the symbol used by fromTerm to match incoming applications; symbolName()
   * returns the same text as a literal.
   */
  private static String symbolName = "Tracelink";
  public boolean isTracelink() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tominstruction.types.instruction.Tracelink gomProto = new tom.engine.adt.tominstruction.types.instruction.Tracelink();
  /** Apply factory */
public static  tom.engine.adt.tominstruction.types.instruction.Tracelink make( tom.engine.adt.tomname.types.TomName _Type,  tom.engine.adt.tomname.types.TomName _Name,  tom.engine.adt.tomname.types.TomName _ElementaryTransfoName,  tom.engine.adt.tomexpression.types.Expression _Expr,  tom.engine.adt.tomoption.types.Option _OrgTrack) {
    // The prototype's children and hash must be set before build, because building a term depends
    // on the prototype's hashCode and equivalent; each call overwrites the values left by the
    // previous call.
    gomProto.initHashCode(_Type, _Name, _ElementaryTransfoName, _Expr, _OrgTrack);
    return (tom.engine.adt.tominstruction.types.instruction.Tracelink) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomname.types.TomName _Type,  tom.engine.adt.tomname.types.TomName _Name,  tom.engine.adt.tomname.types.TomName _ElementaryTransfoName,  tom.engine.adt.tomexpression.types.Expression _Expr,  tom.engine.adt.tomoption.types.Option _OrgTrack, int hashCode) {
    // Copies a hash already computed for identical children, so hashFunction is not run again when
    // the factory duplicates the prototype.
    this._Type = _Type;
    this._Name = _Name;
    this._ElementaryTransfoName = _ElementaryTransfoName;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomname.types.TomName _Type,  tom.engine.adt.tomname.types.TomName _Name,  tom.engine.adt.tomname.types.TomName _ElementaryTransfoName,  tom.engine.adt.tomexpression.types.Expression _Expr,  tom.engine.adt.tomoption.types.Option _OrgTrack) {
    // All five fields must be assigned before hashFunction, which reads them to compute the hash.
    this._Type = _Type;
    this._Name = _Name;
    this._ElementaryTransfoName = _ElementaryTransfoName;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "Tracelink";
  }

  /**
   * The arity 5 seeds c in hashFunction and sets the argument count of the ATerm function symbol
   * in toATerm.
   */
  private int getArity() {
    return 5;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       Tracelink clone = new Tracelink();
       // Gives the copy the prototype's current children and hash, so the returned object does not
       // share state with the prototype that the next make will overwrite.
       clone.init(_Type, _Name, _ElementaryTransfoName, _Expr, _OrgTrack, hashCode);
       return clone;
     }
  /**
   * Writes the symbol, then each child in field order, separated by commas without spaces, for
   * example Tracelink(t,n,e,x,o) where each letter is that child's own text.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Tracelink(");
    _Type.toStringBuilder(buffer);
    buffer.append(",");
    _Name.toStringBuilder(buffer);
    buffer.append(",");
    _ElementaryTransfoName.toStringBuilder(buffer);
    buffer.append(",");
    _Expr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    // Throws ClassCastException when o is not an instruction term; an identical reference
    // short-circuits to 0 before any child is visited.
    tom.engine.adt.tominstruction.TomInstructionAbstractType ao = (tom.engine.adt.tominstruction.TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Different constructors are ordered by the String order of their symbol names, so a Tracelink
    // compared with a Return gives a result from comparing those two names.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // With the symbol names equal, the peer is treated as a Tracelink and the children are
    // compared left to right; the first nonzero result decides.
    Tracelink tco = (Tracelink) ao;
    int _TypeCmp = _Type.compareToLPO(tco._Type);
    if (_TypeCmp != 0) {
      return _TypeCmp;
    }
    int _NameCmp = _Name.compareToLPO(tco._Name);
    if (_NameCmp != 0) {
      return _NameCmp;
    }
    int _ElementaryTransfoNameCmp = _ElementaryTransfoName.compareToLPO(tco._ElementaryTransfoName);
    if (_ElementaryTransfoNameCmp != 0) {
      return _ElementaryTransfoNameCmp;
    }
    int _ExprCmp = _Expr.compareToLPO(tco._Expr);
    if (_ExprCmp != 0) {
      return _ExprCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
    if (_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    // Reached only when all five children compare as 0 but the two objects are not the same
    // reference.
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
    // Hash codes decide first: a hash of 3 against 7 yields -1 at once without looking at names or
    // children; only equal hashes fall through to the structural steps.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    Tracelink tco = (Tracelink) ao;
    // Children use their own compareTo, so the same hash-first rule applies recursively at each
    // level.
    int _TypeCmp = _Type.compareTo(tco._Type);
    if (_TypeCmp != 0) {
      return _TypeCmp;
    }
    int _NameCmp = _Name.compareTo(tco._Name);
    if (_NameCmp != 0) {
      return _NameCmp;
    }
    int _ElementaryTransfoNameCmp = _ElementaryTransfoName.compareTo(tco._ElementaryTransfoName);
    if (_ElementaryTransfoNameCmp != 0) {
      return _ElementaryTransfoNameCmp;
    }
    int _ExprCmp = _Expr.compareTo(tco._Expr);
    if (_ExprCmp != 0) {
      return _ExprCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareTo(tco._OrgTrack);
    if (_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    // Reached only when the hashes, the symbol names and all five children compare equal while the
    // references differ.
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
        if (obj instanceof Tracelink) {
          Tracelink peer = (Tracelink) obj;
          // Reference comparison of all five children is enough only because children are
          // themselves built by their factories; a structurally equal but separately built child
          // would make this return false.
          return this._Type == peer._Type && this._Name == peer._Name && this._ElementaryTransfoName == peer._ElementaryTransfoName && this._Expr == peer._Expr && this._OrgTrack == peer._OrgTrack;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomname.types.TomName getType() {
       return _Type;
     }

   /**
    * Leaves this term unchanged and builds a new one with only the first child replaced; the other
    * setters below do the same for their own position.
    */
   public  tom.engine.adt.tominstruction.types.Instruction setType(
   tom.engine.adt.tomname.types.TomName set_arg) {
     return make(set_arg, _Name, _ElementaryTransfoName, _Expr, _OrgTrack);
   }  private  tom.engine.adt.tomname.types.TomName _Type;

   public  tom.engine.adt.tomname.types.TomName getName() {
       return _Name;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setName(
   tom.engine.adt.tomname.types.TomName set_arg) {
     return make(_Type, set_arg, _ElementaryTransfoName, _Expr, _OrgTrack);
   }  private  tom.engine.adt.tomname.types.TomName _Name;

   public  tom.engine.adt.tomname.types.TomName getElementaryTransfoName() {
       return _ElementaryTransfoName;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setElementaryTransfoName(
   tom.engine.adt.tomname.types.TomName set_arg) {
     return make(_Type, _Name, set_arg, _Expr, _OrgTrack);
   }  private  tom.engine.adt.tomname.types.TomName _ElementaryTransfoName;

   public  tom.engine.adt.tomexpression.types.Expression getExpr() {
       return _Expr;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setExpr(
   tom.engine.adt.tomexpression.types.Expression set_arg) {
     return make(_Type, _Name, _ElementaryTransfoName, set_arg, _OrgTrack);
   }  private  tom.engine.adt.tomexpression.types.Expression _Expr;

   public  tom.engine.adt.tomoption.types.Option getOrgTrack() {
       return _OrgTrack;
     }

   public  tom.engine.adt.tominstruction.types.Instruction setOrgTrack(
   tom.engine.adt.tomoption.types.Option set_arg) {
     return make(_Type, _Name, _ElementaryTransfoName, _Expr, set_arg);
   }  private  tom.engine.adt.tomoption.types.Option _OrgTrack;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // A non-null result from the superclass is returned as is; only a null result leads to the
    // generic encoding below.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Encodes the term as an unquoted application named Tracelink with five arguments, each child
    // converted by its own toATerm in field order.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getType().toATerm(), getName().toATerm(), getElementaryTransfoName().toATerm(), getExpr().toATerm(), getOrgTrack().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tominstruction.types.Instruction fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, so the name check below sees the converted term rather than the
    // input.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application with the name Tracelink is accepted; argument i is decoded by
      // the fromTerm of child i's sort and passed to make in the same position.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(1), atConv), tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(2), atConv), tom.engine.adt.tomexpression.types.Expression.fromTerm(appl.getArgument(3), atConv), tom.engine.adt.tomoption.types.Option.fromTerm(appl.getArgument(4), atConv));
      }
    }
    // Any other term, such as a non-application or an application with a different name, yields
    // null instead of an exception.
    return null;
  }

  public  int getChildCount() {
                return 5;
              }

  /**
   * Indices 0 to 4 follow the field order used by getChildren, setChildAt and make; any other
   * index throws IndexOutOfBoundsException.
   */
  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _Type;
                case 1: return _Name;
                case 2: return _ElementaryTransfoName;
                case 3: return _Expr;
                case 4: return _OrgTrack;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                // The new child is cast to the sort of that position, so a child of the wrong sort
                // throws ClassCastException; the other four children are reused unchanged.
                case 0: return make((tom.engine.adt.tomname.types.TomName) child, _Name, _ElementaryTransfoName, _Expr, _OrgTrack);
                case 1: return make(_Type, (tom.engine.adt.tomname.types.TomName) child, _ElementaryTransfoName, _Expr, _OrgTrack);
                case 2: return make(_Type, _Name, (tom.engine.adt.tomname.types.TomName) child, _Expr, _OrgTrack);
                case 3: return make(_Type, _Name, _ElementaryTransfoName, (tom.engine.adt.tomexpression.types.Expression) child, _OrgTrack);
                case 4: return make(_Type, _Name, _ElementaryTransfoName, _Expr, (tom.engine.adt.tomoption.types.Option) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // The length check comes first so the indexing after it never runs on a shorter
                // array; a wrong length or a child of the wrong sort both end in
                // IndexOutOfBoundsException, and nothing is built.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomname.types.TomName && children[1] instanceof tom.engine.adt.tomname.types.TomName && children[2] instanceof tom.engine.adt.tomname.types.TomName && children[3] instanceof tom.engine.adt.tomexpression.types.Expression && children[4] instanceof tom.engine.adt.tomoption.types.Option) {
                  return make((tom.engine.adt.tomname.types.TomName) children[0], (tom.engine.adt.tomname.types.TomName) children[1], (tom.engine.adt.tomname.types.TomName) children[2], (tom.engine.adt.tomexpression.types.Expression) children[3], (tom.engine.adt.tomoption.types.Option) children[4]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A new array is allocated on each call, so writing into it does not change this
                // term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _Type;
                array[1] = _Name;
                array[2] = _ElementaryTransfoName;
                array[3] = _Expr;
                array[4] = _OrgTrack;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    // Mixes the five children's cached hashes into one int using the Jenkins mixing steps; because
    // each child's hash is already cached, the cost does not grow with the size of the subterms.
    int a, b, c;
    // a starts from the golden-ratio constant of the Jenkins hash, and b from a constant specific
    // to this constructor, so different constructors with equal children tend to get different
    // hashes.
    a = 0x9e3779b9;
    b = -1466523904;
    // c starts at the arity, 5, so constructors of different arity also start from different
    // states.
    c = getArity();
    a += _Type.hashCode();
    // Shifting places the children's hashes in different bit ranges before adding: a child hash of
    // 1 adds 16777216 here, 65536 for the next child and 256 for the Expression.
    a += _Name.hashCode() << 24;
    a += _ElementaryTransfoName.hashCode() << 16;
    a += _Expr.hashCode() << 8;
    a += _OrgTrack.hashCode();
    // Nine rounds of subtract, subtract and xor-shift spread every input bit over a, b and c; int
    // overflow simply wraps, which the mixing relies on.
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    // Only c is returned; a and b serve as mixing state.
    return c;
    }

  /**
   * Curried enumeration constructor: takes one enumeration a child and returns the enumeration of
   * the Tracelink terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>>>> funMake() {
    // Each apply takes the next child enumeration, e1 to e5 in make's argument order, and returns
    // a function awaiting the rest; only after e5 is the Instruction enumeration produced.
    return new F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>>>>() {
      public F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>>> apply(final Enumeration<tom.engine.adt.tomname.types.TomName> e1) {
        return new F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>>>() {
          public F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>> apply(final Enumeration<tom.engine.adt.tomname.types.TomName> e2) {
            return new F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>>() {
              public F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>> apply(final Enumeration<tom.engine.adt.tomname.types.TomName> e3) {
                return new F<Enumeration<tom.engine.adt.tomexpression.types.Expression>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>>() {
                  public F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>> apply(final Enumeration<tom.engine.adt.tomexpression.types.Expression> e4) {
                    return new F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tominstruction.types.Instruction>>() {
                      public Enumeration<tom.engine.adt.tominstruction.types.Instruction> apply(final Enumeration<tom.engine.adt.tomoption.types.Option> e5) {
                        // Starts from a one-element enumeration holding the curried constructor
                        // and applies it to e1, then e2 through e5 in turn, so each result
                        // combines one value from each child enumeration; pay is then called on
                        // the combined enumeration.
                        return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tominstruction.types.Instruction>>>>>>singleton(new F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tominstruction.types.Instruction>>>>>() {
                            public F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tominstruction.types.Instruction>>>> apply(final tom.engine.adt.tomname.types.TomName t1) {
                              return new F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tominstruction.types.Instruction>>>>() {
                                public F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tominstruction.types.Instruction>>> apply(final tom.engine.adt.tomname.types.TomName t2) {
                                  return new F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tominstruction.types.Instruction>>>() {
                                    public F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tominstruction.types.Instruction>> apply(final tom.engine.adt.tomname.types.TomName t3) {
                                      return new F<tom.engine.adt.tomexpression.types.Expression, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tominstruction.types.Instruction>>() {
                                        public F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tominstruction.types.Instruction> apply(final tom.engine.adt.tomexpression.types.Expression t4) {
                                          return new F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tominstruction.types.Instruction>() {
                                            public tom.engine.adt.tominstruction.types.Instruction apply(final tom.engine.adt.tomoption.types.Option t5) {
                                              // The five values are passed to make in the same
                                              // order as its parameters, so each enumerated term
                                              // is built through the factory like any other.
                                              return make(t1, t2, t3, t4, t5);
                                            }
                                          };
                                        }
                                      };
                                    }
                                  };
                                }
                              };
                            }
                        }), e1), e2), e3), e4), e5).pay();
                      }
                    };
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
