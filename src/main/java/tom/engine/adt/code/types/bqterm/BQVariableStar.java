/*
 * Represents an immutable, maximally shared term with three children (an option list, a name and a
 * type), together with the operations the term library needs. Every make call overwrites one
 * static prototype with the children and their hash, and the shared factory then hands back the
 * single stored instance for them, so equal terms are identical objects. hashCode, equivalent and
 * duplicate are what that lookup relies on. Setters and child replacement go back through make
 * rather than changing fields. toATerm and fromTerm convert to and from ATerm form, the child
 * accessors serve the visitor library, and funMake lifts make to enumerations.
 */
package tom.engine.adt.code.types.bqterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Instance fields are written only by init and initHashCode; outside the static prototype, no
 * method here calls either once the factory has stored an instance.
 */
public final  class BQVariableStar extends tom.engine.adt.code.types.BQTerm implements
         tom.library.sl.Visitable
 {
    /**
     * Private, so only this class creates instances: the prototype and the copies from duplicate.
     */
    private BQVariableStar() {}
  /**
   * Hash fixed when initHashCode runs and copied by duplicate; hashCode returns it without
   * recomputation.
   */
  private int hashCode;
  /**
   * Static copy of the constructor name, compared by fromTerm against the incoming function name.
   */
  private static String symbolName = "BQVariableStar";
  public boolean isBQVariableStar() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.code.types.bqterm.BQVariableStar gomProto = new tom.engine.adt.code.types.bqterm.BQVariableStar();
  /** Apply factory */
public static  tom.engine.adt.code.types.bqterm.BQVariableStar make( tom.engine.adt.tomoption.types.OptionList _Options,  tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.tomtype.types.TomType _AstType) {
    // Reusing one prototype avoids an allocation when the term already exists: the factory returns
    // the stored equivalent instance and stores the duplicate of the prototype only when none is
    // found.
    gomProto.initHashCode(_Options, _AstName, _AstType);
    return (tom.engine.adt.code.types.bqterm.BQVariableStar) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomoption.types.OptionList _Options,  tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.tomtype.types.TomType _AstType, int hashCode) {
    // The hash is copied rather than recomputed, because duplicate passes the prototype's hash,
    // which already matches these children.
    this._Options = _Options;
    this._AstName = _AstName;
    this._AstType = _AstType;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomoption.types.OptionList _Options,  tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.tomtype.types.TomType _AstType) {
    this._Options = _Options;
    this._AstName = _AstName;
    this._AstType = _AstType;
    // Placed after the field assignments because hashFunction reads the hash codes of all three
    // children.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "BQVariableStar";
  }

  /**
   * Three children; this number also seeds the hash and gives the arity of the ATerm function
   * symbol.
   */
  private int getArity() {
    return 3;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // The stored copy must not share state with the prototype, which the next make call
       // overwrites, so it receives its own fields and the computed hash.
       BQVariableStar clone = new BQVariableStar();
       clone.init( _Options, _AstName, _AstType,hashCode);
       return clone;
     }
  /**
   * Produces text such as BQVariableStar(o,n,t), with each child writing its own form between the
   * commas.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("BQVariableStar(");
  
    _Options.toStringBuilder(buffer);
    buffer.append(",");
  
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
  
    _AstType.toStringBuilder(buffer);
    buffer.append(")");
  }

    
  /**
   * Structural order: constructor name first, then options, name and type, each through its own
   * compareToLPO; hashes play no part, unlike compareTo.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) {
      return 0;
    } else {
      // A name difference decides at once; "BQVariableStar" compared with "BQVariable" is
      // positive, since the shorter string is its prefix, so this term sorts after a BQVariable.
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      } else {
        // Matching names are taken to mean the same class, which lets the cast reach the other
        // term's children.
        BQVariableStar tco = (BQVariableStar) ao;
        int _OptionsCmp = _Options.compareToLPO(tco._Options);
        if (_OptionsCmp != 0) {
          return _OptionsCmp;
        } else {
          int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
          if (_AstNameCmp != 0) {
            return _AstNameCmp;
          } else {
            int _AstTypeCmp = _AstType.compareToLPO(tco._AstType);
            if (_AstTypeCmp != 0) {
              return _AstTypeCmp;
            } else {
              // Only reached for two distinct objects whose three children all compare equal;
              // make, through sharing, gives such children one instance, which the identity check
              // already answered with 0.
              throw new RuntimeException("Unable to compare");
            }    
          }    
        }    
      }    
    }    
  }    
  
  /**
   * Cheap ordering: larger hash sorts later, and only on a hash tie does it fall back to name and
   * children through their compareTo. The resulting order reflects hash values rather than term
   * structure.
   */
  public int compareTo(Object o) {
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) {
      return 0;
    } else if(this.hashCode() > ao.hashCode()) {
      return 1;
    } else if(this.hashCode() < ao.hashCode()) {
      return -1;
    } else  {
      // Settles a hash tie between different constructors by name.
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      } else {
        BQVariableStar tco = (BQVariableStar) ao;
        int _OptionsCmp = _Options.compareTo(tco._Options);
        if (_OptionsCmp != 0) {
          return _OptionsCmp;
        } else {
          int _AstNameCmp = _AstName.compareTo(tco._AstName);
          if (_AstNameCmp != 0) {
            return _AstNameCmp;
          } else {
            int _AstTypeCmp = _AstType.compareTo(tco._AstType);
            if (_AstTypeCmp != 0) {
              return _AstTypeCmp;
            } else {
              // Throws for distinct objects whose children are all equal, a case terms built
              // through make do not produce.
              throw new RuntimeException("Unable to compare");
            }    
          }    
        }    
      }    
    }    
  }    
  
  /**
   * Returns the (cached) hashcode of the term
   * @return the int which represents the hashcode
   */
    public final int hashCode() { 
        // Returns the hash fixed at build time; equivalent terms have the same children, hence
        // equal child hashes and the same result.
        return this.hashCode;
      }

    /**
   * Efficiently tests whether two ShareObject are conventionally equal.
   * Only applicable to ShareObjects: returns false for any other object.
   *
   * @param    obj other object to compare the current term with
   */
    public final boolean equivalent(SharedObject obj) {
        if (obj instanceof BQVariableStar) {
          BQVariableStar peer = (BQVariableStar) obj;

          // Reference comparison of children is enough because children are shared terms as well,
          // so equal children are the same object; the factory relies on this test when looking up
          // the prototype.
          return
          this._Options == peer._Options &&

          this._AstName == peer._AstName &&

          this._AstType == peer._AstType;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomoption.types.OptionList getOptions() {
       return _Options;
     }

   /**
    * Yields a new shared term with the options replaced while this term stays unchanged; if the
    * options are the same object as now, make returns this instance.
    */
   public  tom.engine.adt.code.types.BQTerm setOptions(
   tom.engine.adt.tomoption.types.OptionList set_arg) {
     return make(set_arg, _AstName, _AstType);
   }  private  tom.engine.adt.tomoption.types.OptionList _Options;

   public  tom.engine.adt.tomname.types.TomName getAstName() {
       return _AstName;
     }

   public  tom.engine.adt.code.types.BQTerm setAstName(
   tom.engine.adt.tomname.types.TomName set_arg) {
     return make(_Options, set_arg, _AstType);
   }  private  tom.engine.adt.tomname.types.TomName _AstName;

   public  tom.engine.adt.tomtype.types.TomType getAstType() {
       return _AstType;
     }

   public  tom.engine.adt.code.types.BQTerm setAstType(
   tom.engine.adt.tomtype.types.TomType set_arg) {
     return make(_Options, _AstName, set_arg);
   }  private  tom.engine.adt.tomtype.types.TomType _AstType;
  
  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() { 
    // A non-null result from the superclass takes precedence over the default encoding below.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Encodes as an unquoted application of the constructor name with three arguments in child
    // order, the shape fromTerm decodes.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getOptions().toATerm(), getAstName().toATerm(), getAstType().toATerm() });
  }

  /**
   * Transforms a term into a ADT_Constructor
   *
   * @param trm the ATerm this constructor is built from
   * @return the Tom term, null if the conversion failed
   */
  public static  BQTerm fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter may rewrite the term before any matching takes place.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only a function named BQVariableStar is decoded; anything else falls through to the final
      // null so the caller can try another constructor.
      if(symbolName.equals(appl.getName())) {
        // A quoted function symbol denotes an ATerm string literal, not a constructor application,
        // so it yields null.
        if (appl.getAFun().isQuoted()) {
          return null;
        } else {
          // Decodes arguments 0, 1 and 2 with their sorts' fromTerm and the same converter, then
          // builds the result through make so it is shared.
          return make( OptionList.fromTerm(appl.getArgument(0), atConv), TomName.fromTerm(appl.getArgument(1), atConv), TomType.fromTerm(appl.getArgument(2), atConv));
        }

      } 
    }
    // Null means no match, not an error.
    return null;
  }
  
  public  int getChildCount() {
                return 3;
              }
            
  /**
   * Positions follow the order options, name, type used throughout the class.
   */
  public  tom.library.sl.Visitable getChildAt(int index) {
                
              switch (index) {
                case 0: return _Options;
                case 1: return _AstName;
                case 2: return _AstType;
                // Raised for any index below 0 or above 2.
                default: throw new IndexOutOfBoundsException();
              }
            
              }
            
  /**
   * Builds a new term through make; the cast to the position's sort raises ClassCastException for
   * a child of the wrong sort.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
                
              switch (index) {
                case 0: return make(( tom.engine.adt.tomoption.types.OptionList) child, _AstName, _AstType);
                case 1: return make(_Options, ( tom.engine.adt.tomname.types.TomName) child, _AstType);
                case 2: return make(_Options, _AstName, ( tom.engine.adt.tomtype.types.TomType) child);
                default: throw new IndexOutOfBoundsException();
              }
            
              }
            
  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                
                // Requires exactly three entries in position order, each of its position's sort; a
                // null entry fails the instanceof test.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomoption.types.OptionList && children[1] instanceof tom.engine.adt.tomname.types.TomName && children[2] instanceof tom.engine.adt.tomtype.types.TomType) {
                  return make(( tom.engine.adt.tomoption.types.OptionList) children[0], ( tom.engine.adt.tomname.types.TomName) children[1], ( tom.engine.adt.tomtype.types.TomType) children[2]);
                } else {
                  // Length and sort mismatches both surface as IndexOutOfBoundsException.
                  throw new IndexOutOfBoundsException();
                }
              
              }
            
  public  tom.library.sl.Visitable[] getChildren() {
                // Each call returns a new array, so callers may modify it without affecting this
                // term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                
                array[0] = _Options;

                array[1] = _AstName;

                array[2] = _AstType;
                return array;
              
              }
            
  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // A seed specific to this constructor, so equal children under BQVariable and BQVariableStar
    // tend to hash differently.
    b = -999826944;
    // The arity, 3, starts the third word.
    c = getArity();
    // Different shifts per child (16, 8, 0 bits) make the hash depend on child position; high bits
    // shifted past bit 31 are lost.
    a += _Options.hashCode() << 16;
    a += _AstName.hashCode() << 8;
    a += _AstType.hashCode();
    // Rounds of subtraction, shifts and xor spread every input bit across the words, with int
    // overflow wrapping silently.
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    // The third word is the hash; it is fixed by the child hashes and the two seeds alone, so
    // structurally equal terms hash equally.
    return c;
    }
    
                            /**
                             * Curried version of make over enumerations: it takes enumerations of
                             * option lists, names and types one at a time and returns an
                             * enumeration of BQTerm values covering every combination.
                             */
                            public static  F<Enumeration<tom.engine.adt.tomoption.types.OptionList>,
                                          F<Enumeration<tom.engine.adt.tomname.types.TomName>,
                                            F<Enumeration<tom.engine.adt.tomtype.types.TomType>, Enumeration<tom.engine.adt.code.types.BQTerm>
                                          >
                                        >
                                      > funMake(
                            ) {
                                return new F<Enumeration<tom.engine.adt.tomoption.types.OptionList>,
                                                F<Enumeration<tom.engine.adt.tomname.types.TomName>,
                                                  F<Enumeration<tom.engine.adt.tomtype.types.TomType>, Enumeration<tom.engine.adt.code.types.BQTerm>
                                                >
                                              >
                                            >() {
                                  public F<Enumeration<tom.engine.adt.tomname.types.TomName>,
                                          F<Enumeration<tom.engine.adt.tomtype.types.TomType>, Enumeration<tom.engine.adt.code.types.BQTerm>
                                        >
                                      > apply(final Enumeration<tom.engine.adt.tomoption.types.OptionList> t1) {
                                    return new F<Enumeration<tom.engine.adt.tomname.types.TomName>,
                                              F<Enumeration<tom.engine.adt.tomtype.types.TomType>, Enumeration<tom.engine.adt.code.types.BQTerm>
                                            >
                                          >() {
                                      public F<Enumeration<tom.engine.adt.tomtype.types.TomType>, Enumeration<tom.engine.adt.code.types.BQTerm>
                                        > apply(final Enumeration<tom.engine.adt.tomname.types.TomName> t2) {
                                        return new F<Enumeration<tom.engine.adt.tomtype.types.TomType>, Enumeration<tom.engine.adt.code.types.BQTerm>
                                          >() {
                                          public Enumeration<tom.engine.adt.code.types.BQTerm> apply(final Enumeration<tom.engine.adt.tomtype.types.TomType> t3) {
                                            // A singleton enumeration holding the curried
                                            // constructor is applied to t1, t2 and t3 in turn,
                                            // giving one element per combination of values, and
                                            // pay is applied to the result. The inner t1, t2 and
                                            // t3 are single values that shadow the enumeration
                                            // parameters of the same names.
                                            return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<tom.engine.adt.tomoption.types.OptionList,
                                                                                                                                        F<tom.engine.adt.tomname.types.TomName,
                                                                                                                                          F<tom.engine.adt.tomtype.types.TomType, tom.engine.adt.code.types.BQTerm
                                                                                                                                        >
                                                                                                                                      >
                                                                                                                                    >() {
                                                                                                                      public F<tom.engine.adt.tomname.types.TomName,
                                                                                                                              F<tom.engine.adt.tomtype.types.TomType, tom.engine.adt.code.types.BQTerm
                                                                                                                            >
                                                                                                                          > apply(final tom.engine.adt.tomoption.types.OptionList t1) {
                                                                                                                        return new F<tom.engine.adt.tomname.types.TomName,
                                                                                                                                  F<tom.engine.adt.tomtype.types.TomType, tom.engine.adt.code.types.BQTerm
                                                                                                                                >
                                                                                                                              >() {
                                                                                                                          public F<tom.engine.adt.tomtype.types.TomType, tom.engine.adt.code.types.BQTerm
                                                                                                                                > apply(final tom.engine.adt.tomname.types.TomName t2) {
                                                                                                                            return new F<tom.engine.adt.tomtype.types.TomType, tom.engine.adt.code.types.BQTerm
                                                                                                                                  >() {
                                                                                                                              public tom.engine.adt.code.types.BQTerm apply(final tom.engine.adt.tomtype.types.TomType t3) {
                                                                                                                                // Going through make keeps enumerated terms shared
                                                                                                                                // like any other.
                                                                                                                                return make(t1, t2, t3);
                                                                                                                              }
                                                                                                                            };
                                                                                                                          }
                                                                                                                        };
                                                                                                                      }
                                                                                                                    }
                                                                                                                  ), t1), t2), t3).pay();
                                          }
                                        };
                                      }
                                    };
                                  }
                                };
                            }

}
