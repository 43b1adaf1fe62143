/*
 * Represents one immutable Declaration node with four children: two TomName values, a BQTerm and
 * an Option. Every instance is built through make. make loads the children into a static
 * prototype, computes its hash and passes the prototype to factory.build. The setters, setChildAt
 * and setChildren never change a node; each calls make again with one or all children replaced.
 * toATerm and fromTerm convert the node to and from an ATerm application of the same name, with
 * the four arguments in the same order, and funMake lifts make to enumerations of children.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node ResolveGetSlotDecl of sort Declaration. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class ResolveGetSlotDecl extends tom.engine.adt.tomdeclaration.types.Declaration implements
         tom.library.sl.Visitable
 {
    /**
     * The constructor is private, so nodes arise only from the static prototype, from duplicate
     * and through make.
     */
    private ResolveGetSlotDecl() {}
  /**
   * Holds the hash computed once by hashFunction or copied by duplicate; hashCode and compareTo
   * read it instead of recomputing.
   */
  private int hashCode;
  /**
   * Read by fromTerm, which is static, to match the name of an incoming application; symbolName()
   * returns the same text for instances.
   */
  private static String symbolName = "ResolveGetSlotDecl";
  public boolean isResolveGetSlotDecl() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tomdeclaration.types.declaration.ResolveGetSlotDecl gomProto = new tom.engine.adt.tomdeclaration.types.declaration.ResolveGetSlotDecl();
  /** Apply factory */
public static  tom.engine.adt.tomdeclaration.types.declaration.ResolveGetSlotDecl make( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.tomname.types.TomName _SlotName,  tom.engine.adt.code.types.BQTerm _Variable,  tom.engine.adt.tomoption.types.Option _OrgTrack) {
    // initHashCode must run before build, so the prototype handed over carries these four children
    // and their matching hash rather than those left by the previous make call.
    gomProto.initHashCode(_AstName, _SlotName, _Variable, _OrgTrack);
    return (tom.engine.adt.tomdeclaration.types.declaration.ResolveGetSlotDecl) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.tomname.types.TomName _SlotName,  tom.engine.adt.code.types.BQTerm _Variable,  tom.engine.adt.tomoption.types.Option _OrgTrack, int hashCode) {
    // Takes the hash as given instead of computing it, since the values come from an existing term
    // whose hash is already known.
    this._AstName = _AstName;
    this._SlotName = _SlotName;
    this._Variable = _Variable;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.tomname.types.TomName _SlotName,  tom.engine.adt.code.types.BQTerm _Variable,  tom.engine.adt.tomoption.types.Option _OrgTrack) {
    // Sets the same fields as init, but the hash is derived from the new children; the fields are
    // assigned first because hashFunction reads them.
    this._AstName = _AstName;
    this._SlotName = _SlotName;
    this._Variable = _Variable;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "ResolveGetSlotDecl";
  }

  /**
   * The arity seeds hashFunction and sets the arity of the function symbol in toATerm; it must
   * agree with the four children handled everywhere else.
   */
  private int getArity() {
    return 4;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // The copy is a fresh object, so later make calls that overwrite the static prototype leave
       // it untouched; it reuses the cached hash instead of calling hashFunction again.
       ResolveGetSlotDecl clone = new ResolveGetSlotDecl();
       clone.init(_AstName, _SlotName, _Variable, _OrgTrack, hashCode);
       return clone;
     }
  /**
   * Children render themselves in slot order, giving for instance ResolveGetSlotDecl(a,b,c,d) when
   * the four children print as a, b, c and d.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ResolveGetSlotDecl(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _SlotName.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    // The cast throws ClassCastException if o is not a term of this sort.
    tom.engine.adt.tomdeclaration.TomDeclarationAbstractType ao = (tom.engine.adt.tomdeclaration.TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Nodes of different constructors are ordered by symbol name alone; only same-named nodes go
    // on to compare children.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Equal symbol names mean o is a ResolveGetSlotDecl, so this cast holds; the first child that
    // differs decides the order.
    ResolveGetSlotDecl tco = (ResolveGetSlotDecl) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _SlotNameCmp = _SlotName.compareToLPO(tco._SlotName);
    if (_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if (_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
    if (_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    // Reached only when every child compares equal but o is a different object.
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
    // Cached hashes usually settle the order without walking the children; that order is unrelated
    // to structure, e.g. a hash of -5 sorts before a hash of 3 whatever the children are.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Hashes and symbols tie here, so the children are compared with their own compareTo, which
    // again starts from their hashes.
    ResolveGetSlotDecl tco = (ResolveGetSlotDecl) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _SlotNameCmp = _SlotName.compareTo(tco._SlotName);
    if (_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if (_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareTo(tco._OrgTrack);
    if (_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the (cached) hashcode of the term
   */
    public final int hashCode() {
        // No recomputation is needed because the children never change after construction.
        return this.hashCode;
      }

    /**
   * Tests whether two shared terms are equal; the children are compared by reference, since they
   * are shared terms or interned strings.
   */
    public final boolean equivalent(SharedObject obj) {
        // A node of any other constructor is never equivalent, even when its hash matches.
        if (obj instanceof ResolveGetSlotDecl) {
          ResolveGetSlotDecl peer = (ResolveGetSlotDecl) obj;
          // Four reference tests decide the result; no child is walked, so the check costs the
          // same for deep and shallow terms.
          return this._AstName == peer._AstName && this._SlotName == peer._SlotName && this._Variable == peer._Variable && this._OrgTrack == peer._OrgTrack;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomname.types.TomName getAstName() {
       return _AstName;
     }

   public  tom.engine.adt.tomdeclaration.types.Declaration setAstName(
   tom.engine.adt.tomname.types.TomName set_arg) {
     // Builds a new node through make; this node is unchanged, so callers must use the returned
     // value.
     return make(set_arg, _SlotName, _Variable, _OrgTrack);
   }  private  tom.engine.adt.tomname.types.TomName _AstName;

   public  tom.engine.adt.tomname.types.TomName getSlotName() {
       return _SlotName;
     }

   public  tom.engine.adt.tomdeclaration.types.Declaration setSlotName(
   tom.engine.adt.tomname.types.TomName set_arg) {
     // Same pattern as setAstName: only the second slot differs in the new node.
     return make(_AstName, set_arg, _Variable, _OrgTrack);
   }  private  tom.engine.adt.tomname.types.TomName _SlotName;

   public  tom.engine.adt.code.types.BQTerm getVariable() {
       return _Variable;
     }

   public  tom.engine.adt.tomdeclaration.types.Declaration setVariable(
   tom.engine.adt.code.types.BQTerm set_arg) {
     // The returned node shares the other three children with this one.
     return make(_AstName, _SlotName, set_arg, _OrgTrack);
   }  private  tom.engine.adt.code.types.BQTerm _Variable;

   public  tom.engine.adt.tomoption.types.Option getOrgTrack() {
       return _OrgTrack;
     }

   public  tom.engine.adt.tomdeclaration.types.Declaration setOrgTrack(
   tom.engine.adt.tomoption.types.Option set_arg) {
     // The returned node shares the other three children with this one.
     return make(_AstName, _SlotName, _Variable, set_arg);
   }  private  tom.engine.adt.tomoption.types.Option _OrgTrack;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // A non-null result from the superclass takes precedence; only otherwise is the application
    // built here from the children.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // The function symbol is unquoted with arity 4, and each child converts itself in the order
    // fromTerm reads the arguments back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getAstName().toATerm(), getSlotName().toATerm(), getVariable().toATerm(), getOrgTrack().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tomdeclaration.types.Declaration fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, so the match below applies to the converted term rather than the
    // input as given.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Requires an unquoted symbol with exactly this name; a quoted symbol with the same text, or
      // any other name, falls through to null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Arguments 0 to 3 are parsed by the fromTerm of their own sorts, in the order toATerm
        // wrote them, and the node is rebuilt through make.
        return make(tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(1), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(2), atConv), tom.engine.adt.tomoption.types.Option.fromTerm(appl.getArgument(3), atConv));
      }
    }
    return null;
  }

  public  int getChildCount() {
                return 4;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              // Index order matches the make arguments; any index outside 0 to 3 throws.
              switch (index) {
                case 0: return _AstName;
                case 1: return _SlotName;
                case 2: return _Variable;
                case 3: return _OrgTrack;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                // The child is cast to the sort of its slot; a child of another sort throws
                // ClassCastException instead of building a node.
                case 0: return make((tom.engine.adt.tomname.types.TomName) child, _SlotName, _Variable, _OrgTrack);
                case 1: return make(_AstName, (tom.engine.adt.tomname.types.TomName) child, _Variable, _OrgTrack);
                case 2: return make(_AstName, _SlotName, (tom.engine.adt.code.types.BQTerm) child, _OrgTrack);
                case 3: return make(_AstName, _SlotName, _Variable, (tom.engine.adt.tomoption.types.Option) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // All four children must be present and of the right sort; a wrong count and a
                // wrong sort both end in IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomname.types.TomName && children[1] instanceof tom.engine.adt.tomname.types.TomName && children[2] instanceof tom.engine.adt.code.types.BQTerm && children[3] instanceof tom.engine.adt.tomoption.types.Option) {
                  return make((tom.engine.adt.tomname.types.TomName) children[0], (tom.engine.adt.tomname.types.TomName) children[1], (tom.engine.adt.code.types.BQTerm) children[2], (tom.engine.adt.tomoption.types.Option) children[3]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A new array is filled on each call, so writing into it does not affect this
                // node.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _AstName;
                array[1] = _SlotName;
                array[2] = _Variable;
                array[3] = _OrgTrack;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -299904512;
    // c starts from the arity, and a gathers the four child hashes, each shifted so that it lands
    // at a different byte offset.
    c = getArity();
    // Shifting by 24 keeps only the low 8 bits of the child hash, moved to the top byte: a child
    // hash of 0x12345678 adds 0x78000000; int additions wrap on overflow rather than failing.
    a += _AstName.hashCode() << 24;
    a += _SlotName.hashCode() << 16;
    a += _Variable.hashCode() << 8;
    a += _OrgTrack.hashCode();
    // These rounds fold a, b and c into one another; c after the last round is the hash.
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
   * the ResolveGetSlotDecl terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>>>> funMake() {
    // Each apply takes one child enumeration and returns a function waiting for the next, so all
    // four must be supplied in slot order before an enumeration of nodes exists.
    return new F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>>>>() {
      public F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>>> apply(final Enumeration<tom.engine.adt.tomname.types.TomName> e1) {
        return new F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>>>() {
          public F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>> apply(final Enumeration<tom.engine.adt.tomname.types.TomName> e2) {
            return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>>() {
              public F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e3) {
                return new F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>() {
                  public Enumeration<tom.engine.adt.tomdeclaration.types.Declaration> apply(final Enumeration<tom.engine.adt.tomoption.types.Option> e4) {
                    // A single curried make is applied to e1 through e4 in turn, so e1 feeds
                    // AstName and e4 feeds OrgTrack, and every node produced comes from make.
                    return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tomdeclaration.types.Declaration>>>>>singleton(new F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tomdeclaration.types.Declaration>>>>() {
                        public F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tomdeclaration.types.Declaration>>> apply(final tom.engine.adt.tomname.types.TomName t1) {
                          return new F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tomdeclaration.types.Declaration>>>() {
                            public F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tomdeclaration.types.Declaration>> apply(final tom.engine.adt.tomname.types.TomName t2) {
                              return new F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tomdeclaration.types.Declaration>>() {
                                public F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tomdeclaration.types.Declaration> apply(final tom.engine.adt.code.types.BQTerm t3) {
                                  return new F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tomdeclaration.types.Declaration>() {
                                    public tom.engine.adt.tomdeclaration.types.Declaration apply(final tom.engine.adt.tomoption.types.Option t4) {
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
