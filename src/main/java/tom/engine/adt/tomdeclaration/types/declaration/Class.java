/*
 * Represents one Declaration term with four children, a TomName, a TomType, a BQTerm and a nested
 * Declaration, as an immutable, hash-consed node. Each instance is obtained through make, which
 * loads the static prototype with the children and their hash and then hands it to the shared
 * factory. That factory returns an existing equivalent term or stores a copy made with duplicate.
 * Setters, setChildAt, setChildren, fromTerm and the enumeration from funMake all go back through
 * make, so none of them builds a node by hand. The node also converts to and from ATerms, prints
 * itself, orders itself in two ways and exposes its children by index for strategy traversal.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node Class of sort Declaration. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class Class extends tom.engine.adt.tomdeclaration.types.Declaration implements
         tom.library.sl.Visitable
 {
    /**
     * Private so callers cannot bypass make; in this class only gomProto and duplicate create
     * instances.
     */
    private Class() {}
  /**
   * Cached hash, set by initHashCode or init and returned by hashCode; it is derived from the
   * children's hashes, so each child must be fully built before this node is.
   */
  private int hashCode;
  /**
   * Static copy of the symbol that fromTerm matches against the ATerm function name; it must stay
   * equal to the string returned by symbolName.
   */
  private static String symbolName = "Class";
  public boolean isClass() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tomdeclaration.types.declaration.Class gomProto = new tom.engine.adt.tomdeclaration.types.declaration.Class();
  /** Apply factory */
public static  tom.engine.adt.tomdeclaration.types.declaration.Class make( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.tomtype.types.TomType _ExtendsType,  tom.engine.adt.code.types.BQTerm _SuperTerm,  tom.engine.adt.tomdeclaration.types.Declaration _Declaration) {
    // Overwrites the fields and hash of the one shared prototype, which serves only as a lookup
    // key and is overwritten again by the next make call, so callers must keep the term the
    // factory returns.
    gomProto.initHashCode(_AstName, _ExtendsType, _SuperTerm, _Declaration);
    return (tom.engine.adt.tomdeclaration.types.declaration.Class) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.tomtype.types.TomType _ExtendsType,  tom.engine.adt.code.types.BQTerm _SuperTerm,  tom.engine.adt.tomdeclaration.types.Declaration _Declaration, int hashCode) {
    // Takes a precomputed hash instead of recomputing it, so the copy made by duplicate keeps
    // exactly the hash the factory looked up.
    this._AstName = _AstName;
    this._ExtendsType = _ExtendsType;
    this._SuperTerm = _SuperTerm;
    this._Declaration = _Declaration;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.tomtype.types.TomType _ExtendsType,  tom.engine.adt.code.types.BQTerm _SuperTerm,  tom.engine.adt.tomdeclaration.types.Declaration _Declaration) {
    this._AstName = _AstName;
    this._ExtendsType = _ExtendsType;
    this._SuperTerm = _SuperTerm;
    this._Declaration = _Declaration;
    // Runs after all four fields are set because hashFunction reads them; moved above the
    // assignments, it would hash the children of the previous make call.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "Class";
  }

  /**
   * Child count, used both as the ATerm function arity and as the starting value of c in
   * hashFunction.
   */
  private int getArity() {
    return 4;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // A fresh object with the same children and hash, so a stored term stays independent of
       // gomProto, which make keeps overwriting; the children themselves are shared by reference.
       Class clone = new Class();
       clone.init(_AstName, _ExtendsType, _SuperTerm, _Declaration, hashCode);
       return clone;
     }
  /**
   * Writes the prefix form Class(a,b,c,d), where a to d are the children's own printed forms; a
   * null child would raise a NullPointerException here.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Class(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _ExtendsType.toStringBuilder(buffer);
    buffer.append(",");
    _SuperTerm.toStringBuilder(buffer);
    buffer.append(",");
    _Declaration.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    // Casts to the module's abstract term type, so an argument from another sort throws
    // ClassCastException.
    tom.engine.adt.tomdeclaration.TomDeclarationAbstractType ao = (tom.engine.adt.tomdeclaration.TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Different constructors of the sort are ordered by symbol name alone, e.g. Class sorts before
    // GetDefaultDecl because 'C' precedes 'G'.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // An equal symbol name means the other term is also a Class, so this cast holds; the first
    // child that differs, from left to right, then decides.
    Class tco = (Class) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _ExtendsTypeCmp = _ExtendsType.compareToLPO(tco._ExtendsType);
    if (_ExtendsTypeCmp != 0) {
      return _ExtendsTypeCmp;
    }
    int _SuperTermCmp = _SuperTerm.compareToLPO(tco._SuperTerm);
    if (_SuperTermCmp != 0) {
      return _SuperTermCmp;
    }
    int _DeclarationCmp = _Declaration.compareToLPO(tco._Declaration);
    if (_DeclarationCmp != 0) {
      return _DeclarationCmp;
    }
    // Reached only when two distinct Class objects tie on every child.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cheap order for sorted collections: the cached hash codes decide first, the symbol and children
   * only when the hashes tie.
   */
  public int compareTo(Object o) {
    tom.engine.adt.tomdeclaration.TomDeclarationAbstractType ao = (tom.engine.adt.tomdeclaration.TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash codes decide first, so this order does not follow structure; e.g. hashes -5 and 3 give
    // -1 without any child being looked at.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Only on a hash tie between two Class terms are the children compared, each with its own
    // compareTo, left to right.
    Class tco = (Class) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _ExtendsTypeCmp = _ExtendsType.compareTo(tco._ExtendsType);
    if (_ExtendsTypeCmp != 0) {
      return _ExtendsTypeCmp;
    }
    int _SuperTermCmp = _SuperTerm.compareTo(tco._SuperTerm);
    if (_SuperTermCmp != 0) {
      return _SuperTermCmp;
    }
    int _DeclarationCmp = _Declaration.compareTo(tco._Declaration);
    if (_DeclarationCmp != 0) {
      return _DeclarationCmp;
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
        // The factory matches the prototype against stored terms with this; any object that is not
        // a Class, including another Declaration constructor, is not equivalent.
        if (obj instanceof Class) {
          Class peer = (Class) obj;
          return this._AstName == peer._AstName && this._ExtendsType == peer._ExtendsType && this._SuperTerm == peer._SuperTerm && this._Declaration == peer._Declaration;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomname.types.TomName getAstName() {
       return _AstName;
     }

   public  tom.engine.adt.tomdeclaration.types.Declaration setAstName(
   tom.engine.adt.tomname.types.TomName set_arg) {
     // Like the other setters, builds a new term through make with one child replaced and leaves
     // this term unchanged; the result is typed as Declaration, so callers needing a Class must
     // cast.
     return make(set_arg, _ExtendsType, _SuperTerm, _Declaration);
   }  private  tom.engine.adt.tomname.types.TomName _AstName;

   public  tom.engine.adt.tomtype.types.TomType getExtendsType() {
       return _ExtendsType;
     }

   public  tom.engine.adt.tomdeclaration.types.Declaration setExtendsType(
   tom.engine.adt.tomtype.types.TomType set_arg) {
     return make(_AstName, set_arg, _SuperTerm, _Declaration);
   }  private  tom.engine.adt.tomtype.types.TomType _ExtendsType;

   public  tom.engine.adt.code.types.BQTerm getSuperTerm() {
       return _SuperTerm;
     }

   public  tom.engine.adt.tomdeclaration.types.Declaration setSuperTerm(
   tom.engine.adt.code.types.BQTerm set_arg) {
     return make(_AstName, _ExtendsType, set_arg, _Declaration);
   }  private  tom.engine.adt.code.types.BQTerm _SuperTerm;

   public  tom.engine.adt.tomdeclaration.types.Declaration getDeclaration() {
       return _Declaration;
     }

   public  tom.engine.adt.tomdeclaration.types.Declaration setDeclaration(
   tom.engine.adt.tomdeclaration.types.Declaration set_arg) {
     return make(_AstName, _ExtendsType, _SuperTerm, set_arg);
   }  private  tom.engine.adt.tomdeclaration.types.Declaration _Declaration;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // A non-null result from the superclass's toATerm takes precedence; only otherwise is the
    // default application built.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Builds an unquoted function symbol named Class with arity 4 and applies it to the children's
    // ATerms in field order, the order in which fromTerm reads them back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getAstName().toATerm(), getExtendsType().toATerm(), getSuperTerm().toATerm(), getDeclaration().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tomdeclaration.types.Declaration fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, so any rewriting it does to the ATerm applies before the symbol is
    // checked.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named Class matches; a quoted symbol or any other name falls
      // through to null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Children are decoded by their own sorts' fromTerm, in argument order 0 to 3, and the
        // result is shared through make.
        return make(tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.tomtype.types.TomType.fromTerm(appl.getArgument(1), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(2), atConv), tom.engine.adt.tomdeclaration.types.Declaration.fromTerm(appl.getArgument(3), atConv));
      }
    }
    return null;
  }

  public  int getChildCount() {
                return 4;
              }

  /**
   * Index order 0 to 3 matches the constructor's argument order, which setChildAt, setChildren and
   * getChildren also follow; any other index throws.
   */
  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _AstName;
                case 1: return _ExtendsType;
                case 2: return _SuperTerm;
                case 3: return _Declaration;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                // The cast throws ClassCastException if the child is of the wrong sort; the other
                // three children are reused unchanged.
                case 0: return make((tom.engine.adt.tomname.types.TomName) child, _ExtendsType, _SuperTerm, _Declaration);
                case 1: return make(_AstName, (tom.engine.adt.tomtype.types.TomType) child, _SuperTerm, _Declaration);
                case 2: return make(_AstName, _ExtendsType, (tom.engine.adt.code.types.BQTerm) child, _Declaration);
                case 3: return make(_AstName, _ExtendsType, _SuperTerm, (tom.engine.adt.tomdeclaration.types.Declaration) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // Accepts only an array of exactly four children whose runtime sorts match their
                // slots; a wrong sort is reported as IndexOutOfBoundsException rather than
                // ClassCastException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomname.types.TomName && children[1] instanceof tom.engine.adt.tomtype.types.TomType && children[2] instanceof tom.engine.adt.code.types.BQTerm && children[3] instanceof tom.engine.adt.tomdeclaration.types.Declaration) {
                  return make((tom.engine.adt.tomname.types.TomName) children[0], (tom.engine.adt.tomtype.types.TomType) children[1], (tom.engine.adt.code.types.BQTerm) children[2], (tom.engine.adt.tomdeclaration.types.Declaration) children[3]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A new array on each call, so changing its entries does not alter this immutable
                // term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _AstName;
                array[1] = _ExtendsType;
                array[2] = _SuperTerm;
                array[3] = _Declaration;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // The starting value of b differs between Class, GetDefaultDecl and EmptyDeclaration, so terms
    // of those constructors mix from different states.
    b = -491169792;
    // c starts at the arity, 4.
    c = getArity();
    // Children are packed into a by shifting their hashes 24, 16, 8 and 0 bits, and high bits
    // shifted past 32 are lost; e.g. a child hash of 1 adds 16777216 in the first slot and 1 in
    // the last.
    a += _AstName.hashCode() << 24;
    a += _ExtendsType.hashCode() << 16;
    a += _SuperTerm.hashCode() << 8;
    a += _Declaration.hashCode();
    // Three rounds of subtract, xor and shift steps spread the children's bits into c; Java int
    // arithmetic wraps around on overflow, so no step here can throw.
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
   * the Class terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomtype.types.TomType>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>>>> funMake() {
    // Each nested apply captures one child enumeration, e1 to e4, so the four sorts can be
    // supplied one at a time.
    return new F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomtype.types.TomType>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>>>>() {
      public F<Enumeration<tom.engine.adt.tomtype.types.TomType>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>>> apply(final Enumeration<tom.engine.adt.tomname.types.TomName> e1) {
        return new F<Enumeration<tom.engine.adt.tomtype.types.TomType>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>>>() {
          public F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>> apply(final Enumeration<tom.engine.adt.tomtype.types.TomType> e2) {
            return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>>() {
              public F<Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e3) {
                return new F<Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>() {
                  public Enumeration<tom.engine.adt.tomdeclaration.types.Declaration> apply(final Enumeration<tom.engine.adt.tomdeclaration.types.Declaration> e4) {
                    // Lifts the curried constructor into a one-element enumeration and applies it
                    // to e1, e2, e3 and e4 in turn, combining every TomName, TomType, BQTerm and
                    // Declaration drawn from them; the combined enumeration is then passed through
                    // pay.
                    return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomtype.types.TomType, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomdeclaration.types.Declaration, tom.engine.adt.tomdeclaration.types.Declaration>>>>>singleton(new F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomtype.types.TomType, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomdeclaration.types.Declaration, tom.engine.adt.tomdeclaration.types.Declaration>>>>() {
                        public F<tom.engine.adt.tomtype.types.TomType, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomdeclaration.types.Declaration, tom.engine.adt.tomdeclaration.types.Declaration>>> apply(final tom.engine.adt.tomname.types.TomName t1) {
                          return new F<tom.engine.adt.tomtype.types.TomType, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomdeclaration.types.Declaration, tom.engine.adt.tomdeclaration.types.Declaration>>>() {
                            public F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomdeclaration.types.Declaration, tom.engine.adt.tomdeclaration.types.Declaration>> apply(final tom.engine.adt.tomtype.types.TomType t2) {
                              return new F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomdeclaration.types.Declaration, tom.engine.adt.tomdeclaration.types.Declaration>>() {
                                public F<tom.engine.adt.tomdeclaration.types.Declaration, tom.engine.adt.tomdeclaration.types.Declaration> apply(final tom.engine.adt.code.types.BQTerm t3) {
                                  return new F<tom.engine.adt.tomdeclaration.types.Declaration, tom.engine.adt.tomdeclaration.types.Declaration>() {
                                    public tom.engine.adt.tomdeclaration.types.Declaration apply(final tom.engine.adt.tomdeclaration.types.Declaration t4) {
                                      // Each enumerated term is built through make, so it is
                                      // shared like any other Class.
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
