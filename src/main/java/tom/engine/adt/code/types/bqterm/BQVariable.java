/*
 * Represents an immutable, maximally shared term with three children (an option list, a name and a
 * type), together with the operations the term library expects of it. Instances come from make,
 * which loads the static prototype with the children and their hash, then asks the shared factory
 * for the one stored instance matching them, so structurally equal terms are the same object.
 * hashCode, equivalent and duplicate serve that lookup. The setters, setChildAt and setChildren
 * rebuild through make instead of mutating. toATerm and fromTerm convert to and from ATerm form,
 * the child accessors serve the visitor library, and funMake lifts make to enumerations.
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
 * Apart from the static prototype, which each make call overwrites, no method here writes an
 * instance's fields after init, which is what lets the factory share instances.
 */
public final  class BQVariable extends tom.engine.adt.code.types.BQTerm implements
         tom.library.sl.Visitable
 {
    /**
     * Private, so instances come only from this class: the prototype and the copies made by
     * duplicate.
     */
    private BQVariable() {}
  /**
   * Cached result of hashFunction, computed in initHashCode and carried over by duplicate, so
   * hashCode never recomputes it.
   */
  private int hashCode;
  /**
   * Static copy of the constructor name, used by fromTerm to recognise incoming applications;
   * symbolName returns the same text.
   */
  private static String symbolName = "BQVariable";
  public boolean isBQVariable() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.code.types.bqterm.BQVariable gomProto = new tom.engine.adt.code.types.bqterm.BQVariable();
  /** Apply factory */
public static  tom.engine.adt.code.types.bqterm.BQVariable make( tom.engine.adt.tomoption.types.OptionList _Options,  tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.tomtype.types.TomType _AstType) {
    // The prototype's fields and hash only serve as a lookup key; the factory returns the stored
    // instance equivalent to it, and when none exists it stores the copy produced by duplicate.
    gomProto.initHashCode(_Options, _AstName, _AstType);
    return (tom.engine.adt.code.types.bqterm.BQVariable) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomoption.types.OptionList _Options,  tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.tomtype.types.TomType _AstType, int hashCode) {
    // Takes the hash as given rather than recomputing it, because duplicate passes the prototype's
    // hash, which already matches these children.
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
    // Must come after the three assignments, since hashFunction reads the children's hash codes.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "BQVariable";
  }

  /**
   * Three children: options, name and type; the value also seeds the hash and sets the arity of
   * the ATerm function symbol.
   */
  private int getArity() {
    return 3;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // The factory keeps this copy while the prototype is reused by the next make call, so the
       // copy gets its own fields and the already computed hash.
       BQVariable clone = new BQVariable();
       clone.init( _Options, _AstName, _AstType,hashCode);
       return clone;
     }
  /**
   * Appends a prefix form such as BQVariable(o,n,t), with each child writing its own text between
   * the commas.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("BQVariable(");
  
    _Options.toStringBuilder(buffer);
    buffer.append(",");
  
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
  
    _AstType.toStringBuilder(buffer);
    buffer.append(")");
  }

    
  /**
   * Orders lexicographically: first by constructor name, then by options, name and type in turn,
   * each through its own compareToLPO; unlike compareTo there is no hash step, so the order
   * follows structure only.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) {
      return 0;
    } else {
      // A different constructor name decides at once; for example "BQVariable" is a prefix of
      // "BQVariableStar", so String.compareTo makes BQVariable sort first.
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      } else {
        // Equal names are taken to mean the same class, so the cast gives access to the other
        // term's children.
        BQVariable tco = (BQVariable) ao;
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
              // Reached only when all three children compare equal yet the terms are distinct
              // objects; under sharing through make, equal children yield the same instance, which
              // the identity test above already returned 0 for.
              throw new RuntimeException("Unable to compare");
            }    
          }    
        }    
      }    
    }    
  }    
  
  /**
   * Fast total order for sorting: hash codes first, then the same name and child steps as
   * compareToLPO but using each child's compareTo. Because hashes decide most cases, the order
   * carries no structural meaning.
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
      // A hash tie between different constructors is settled by name.
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      } else {
        BQVariable tco = (BQVariable) ao;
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
              // As in compareToLPO, this throws for two distinct objects whose children all
              // compare equal, a case make does not produce.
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
        // Returns the value stored at build time; it agrees with equivalent because equal children
        // have equal hashes and so produce the same value.
        return this.hashCode;
      }

    /**
   * Efficiently tests whether two ShareObject are conventionally equal.
   * Only applicable to ShareObjects: returns false for any other object.
   *
   * @param    obj other object to compare the current term with
   */
    public final boolean equivalent(SharedObject obj) {
        if (obj instanceof BQVariable) {
          BQVariable peer = (BQVariable) obj;

          // Children are compared by reference, not with equals; this suffices because children
          // are shared terms too, so equal children are the same object. The factory uses this
          // test to find a stored match for the prototype.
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
    * Returns a new shared term with only the options replaced and leaves this term unchanged;
    * passing options equal to the current ones makes make return this same instance.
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
    // A non-null result from the superclass is returned as is, ahead of the default encoding
    // below.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Builds an unquoted application of the constructor name with arity three over the children's
    // ATerm forms, the shape fromTerm accepts.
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
    // The converter sees the term first, so callers can rewrite it before it is matched.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Matches on the function name; any other name falls through to the final null, so a caller
      // can try other constructors.
      if(symbolName.equals(appl.getName())) {
        // In the ATerm format a quoted function symbol denotes a string literal rather than a
        // constructor application, so it is rejected.
        if (appl.getAFun().isQuoted()) {
          return null;
        } else {
          // Each argument is decoded by its own sort's fromTerm with the same converter, in the
          // order toATerm wrote them, and the result goes through make so it is shared.
          return make( OptionList.fromTerm(appl.getArgument(0), atConv), TomName.fromTerm(appl.getArgument(1), atConv), TomType.fromTerm(appl.getArgument(2), atConv));
        }

      } 
    }
    // Null signals no match rather than an error.
    return null;
  }
  
  public  int getChildCount() {
                return 3;
              }
            
  /**
   * Index 0 is the options, 1 the name and 2 the type, the same order used by toATerm, compareTo
   * and getChildren.
   */
  public  tom.library.sl.Visitable getChildAt(int index) {
                
              switch (index) {
                case 0: return _Options;
                case 1: return _AstName;
                case 2: return _AstType;
                // Any index outside 0 to 2, negatives included.
                default: throw new IndexOutOfBoundsException();
              }
            
              }
            
  /**
   * Builds a new term through make with one child replaced; the child is cast to that position's
   * sort, so a child of the wrong sort raises ClassCastException.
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
                
                // Accepts exactly three entries whose sorts match their positions; a null entry
                // fails its instanceof test.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomoption.types.OptionList && children[1] instanceof tom.engine.adt.tomname.types.TomName && children[2] instanceof tom.engine.adt.tomtype.types.TomType) {
                  return make(( tom.engine.adt.tomoption.types.OptionList) children[0], ( tom.engine.adt.tomname.types.TomName) children[1], ( tom.engine.adt.tomtype.types.TomType) children[2]);
                } else {
                  // A wrong length and a wrong sort are both reported as
                  // IndexOutOfBoundsException.
                  throw new IndexOutOfBoundsException();
                }
              
              }
            
  public  tom.library.sl.Visitable[] getChildren() {
                // A fresh array on each call, so changes to it do not affect this term.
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
    // This seed differs between constructors, so two constructors with the same children still
    // tend to get different hashes.
    b = 134989312;
    // Seeds the third word with the arity, here 3.
    c = getArity();
    // Shifting the child hashes by different amounts (16, 8 and 0 bits) makes the result depend on
    // child order; bits shifted past bit 31 are dropped.
    a += _Options.hashCode() << 16;
    a += _AstName.hashCode() << 8;
    a += _AstType.hashCode();
    // Fixed rounds of subtract, shift and xor mix the three words; int arithmetic wraps silently
    // on overflow, which this mixing relies on.
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    // Only the third word is returned; it depends only on the three child hashes and the two
    // seeds, so structurally equal terms get equal hashes.
    return c;
    }
    
                            /**
                             * Curried lifting of make to enumerations: given enumerations of
                             * option lists, names and types, one at a time, it returns an
                             * enumeration of BQTerm values built from every combination of their
                             * elements.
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
                                            // Wraps a curried constructor in a singleton
                                            // enumeration and applies it to t1, t2 and t3 in turn,
                                            // so each element is make applied to one option list,
                                            // one name and one type; pay is then applied to the
                                            // combined enumeration. Inside, t1, t2 and t3 are
                                            // plain values that shadow the enumerations of the
                                            // same names.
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
                                                                                                                                // Built through make, so enumerated terms are shared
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
