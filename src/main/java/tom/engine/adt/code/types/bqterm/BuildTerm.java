/*
 * Represents a BQTerm node that pairs a TomName and a BQTermList with a module-name string. It is
 * created only through make, which loads the static prototype and hands it to the inherited
 * factory. The string is interned wherever it is stored, so equivalent can compare all three
 * children with ==, and its hash enters hashFunction through the shared library's string hash. A
 * String is not Visitable, so the traversal methods wrap it in a new VisitableBuiltin on the way
 * out and unwrap it on the way in, while toATerm writes it as a quoted constant that fromTerm
 * reads back. Setters and child replacement return terms from make.
 */
package tom.engine.adt.code.types.bqterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node BuildTerm of sort BQTerm. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class BuildTerm extends tom.engine.adt.code.types.BQTerm implements
         tom.library.sl.Visitable
 {
    /**
     * The constructor is private; only the prototype and duplicate create instances directly.
     */
    private BuildTerm() {}
  /**
   * The cached hash is set together with the children and returned unchanged by hashCode().
   */
  private int hashCode;
  /**
   * fromTerm matches this static symbol against the ATerm function name.
   */
  private static String symbolName = "BuildTerm";
  public boolean isBuildTerm() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.code.types.bqterm.BuildTerm gomProto = new tom.engine.adt.code.types.bqterm.BuildTerm();
  /** Apply factory */
public static  tom.engine.adt.code.types.bqterm.BuildTerm make( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.code.types.BQTermList _Args,  String _ModuleName) {
    // Reloads the shared prototype, including a freshly computed hash, before the factory lookup;
    // the prototype is the same object on every call.
    gomProto.initHashCode(_AstName, _Args, _ModuleName);
    // The cast holds for any term equivalent to the prototype, because equivalent accepts only
    // BuildTerm instances.
    return (tom.engine.adt.code.types.bqterm.BuildTerm) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.code.types.BQTermList _Args,  String _ModuleName, int hashCode) {
    this._AstName = _AstName;
    this._Args = _Args;
    // The name is interned here as well as in initHashCode, so the stored string is always the
    // canonical one that equivalent's == test needs; a null name throws NullPointerException.
    this._ModuleName = _ModuleName.intern();
    // The hash is taken as passed, since duplicate supplies the value already computed for these
    // children.
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.code.types.BQTermList _Args,  String _ModuleName) {
    this._AstName = _AstName;
    this._Args = _Args;
    this._ModuleName = _ModuleName.intern();
    // The hash is computed after the name is interned; the value would be the same either way, but
    // the reference comparison in equivalent needs the interned string.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "BuildTerm";
  }

  private int getArity() {
    // The arity sets both the ATerm function arity and the starting value of c in hashFunction.
    return 3;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       BuildTerm clone = new BuildTerm();
       // The clone gets the fields through init, which interns the name again at no harm and keeps
       // the cached hash.
       clone.init(_AstName, _Args, _ModuleName, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("BuildTerm(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _Args.toStringBuilder(buffer);
    buffer.append(",");
    // The module name is printed as a double-quoted literal with escapes; a name a"b prints as
    // "a\"b", and a tab inside it prints as \t.
    buffer.append('"');
    for (int i = 0; i < _ModuleName.length(); i++) {
      char c = _ModuleName.charAt(i);
      switch (c) {
        case '\n': buffer.append('\\'); buffer.append('n'); break;
        case '\t': buffer.append('\\'); buffer.append('t'); break;
        case '\b': buffer.append('\\'); buffer.append('b'); break;
        case '\r': buffer.append('\\'); buffer.append('r'); break;
        case '\f': buffer.append('\\'); buffer.append('f'); break;
        case '\\': buffer.append('\\'); buffer.append('\\'); break;
        case '\"': buffer.append('\\'); buffer.append('\"'); break;
        // Any other character, including non-ASCII ones, is copied unchanged.
        default: buffer.append(c);
      }
    }
    buffer.append('"');
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Different constructors are ordered by name alone; "BuildConsList" comes before "BuildTerm".
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Reached only once the symbol names match, which is what the cast relies on.
    BuildTerm tco = (BuildTerm) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _ArgsCmp = _Args.compareToLPO(tco._Args);
    if (_ArgsCmp != 0) {
      return _ArgsCmp;
    }
    // The name is compared with String.compareTo, by UTF-16 code units, so "A" sorts before "a".
    int _ModuleNameCmp = _ModuleName.compareTo(tco._ModuleName);
    if (_ModuleNameCmp != 0) {
      return _ModuleNameCmp;
    }
    // Reached only when every child compares equal but ao is a different object.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cheap order for sorted collections: the cached hash codes decide first, the symbol and children
   * only when the hashes tie.
   */
  public int compareTo(Object o) {
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash values decide first; the structure is consulted only when two hashes are equal.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Equal hashes with equal symbols reach this cast; the children then break the tie.
    BuildTerm tco = (BuildTerm) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _ArgsCmp = _Args.compareTo(tco._Args);
    if (_ArgsCmp != 0) {
      return _ArgsCmp;
    }
    int _ModuleNameCmp = _ModuleName.compareTo(tco._ModuleName);
    if (_ModuleNameCmp != 0) {
      return _ModuleNameCmp;
    }
    // As in compareToLPO, distinct objects whose children all tie end here.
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
        // null and other classes fail the instanceof test and give false.
        if (obj instanceof BuildTerm) {
          BuildTerm peer = (BuildTerm) obj;
          // The == test on _ModuleName works for equal text because both sides were interned when
          // stored.
          return this._AstName == peer._AstName && this._Args == peer._Args && this._ModuleName == peer._ModuleName;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomname.types.TomName getAstName() {
       return _AstName;
     }

   public  tom.engine.adt.code.types.BQTerm setAstName(
   tom.engine.adt.tomname.types.TomName set_arg) {
     // Rebuilds through make with only the name replaced; the receiver is unchanged, and the other
     // two setters work the same way.
     return make(set_arg, _Args, _ModuleName);
   }  private  tom.engine.adt.tomname.types.TomName _AstName;

   public  tom.engine.adt.code.types.BQTermList getArgs() {
       return _Args;
     }

   public  tom.engine.adt.code.types.BQTerm setArgs(
   tom.engine.adt.code.types.BQTermList set_arg) {
     return make(_AstName, set_arg, _ModuleName);
   }  private  tom.engine.adt.code.types.BQTermList _Args;

   public  String getModuleName() {
       return _ModuleName;
     }

   public  tom.engine.adt.code.types.BQTerm setModuleName(
   String set_arg) {
     // make interns whatever string is passed here before storing or hashing it.
     return make(_AstName, _Args, set_arg);
   }  private  String _ModuleName;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // A non-null superclass result takes precedence over the encoding below.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // The module name is written as a quoted function symbol with zero arguments, which keeps it
    // distinct from the unquoted constructor symbol.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getAstName().toATerm(), getArgs().toATerm(), (ATerm) atermFactory.makeAppl(atermFactory.makeAFun(getModuleName(), 0, true)) });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.code.types.BQTerm fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application with this constructor's name matches; anything else gives
      // null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Argument 2 is read with the inherited convertATermToString, the counterpart of the
        // quoted constant written by toATerm.
        return make(tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.code.types.BQTermList.fromTerm(appl.getArgument(1), atConv), convertATermToString(appl.getArgument(2), atConv));
      }
    }
    return null;
  }

  public  int getChildCount() {
                return 3;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _AstName;
                case 1: return _Args;
                // A new wrapper is created on each call, so two calls return different wrapper
                // objects for the same name.
                case 2: return new tom.library.sl.VisitableBuiltin<String>(_ModuleName);
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                case 0: return make((tom.engine.adt.tomname.types.TomName) child, _Args, _ModuleName);
                case 1: return make(_AstName, (tom.engine.adt.code.types.BQTermList) child, _ModuleName);
                // Slot 2 needs a VisitableBuiltin holding a String; a wrong wrapper or a wrong
                // content type throws ClassCastException.
                case 2: return make(_AstName, _Args, (String)((tom.library.sl.VisitableBuiltin) child).getBuiltin());
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // Checks the count and the sort of each slot; for slot 2 only the wrapper class is
                // checked, and the String cast checks its content.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomname.types.TomName && children[1] instanceof tom.engine.adt.code.types.BQTermList && children[2] instanceof tom.library.sl.VisitableBuiltin) {
                  return make((tom.engine.adt.tomname.types.TomName) children[0], (tom.engine.adt.code.types.BQTermList) children[1], (String)((tom.library.sl.VisitableBuiltin) children[2]).getBuiltin());
                } else {
                  // A failed check of either count or type throws IndexOutOfBoundsException.
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // Builds a fresh array on each call, with the name wrapped as in getChildAt.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _AstName;
                array[1] = _Args;
                array[2] = new tom.library.sl.VisitableBuiltin<String>(_ModuleName);
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -256386560;
    // c starts from the arity, 3.
    c = getArity();
    // The TomName and the list are shifted by 16 and 8 bits by position, so the same hashes in
    // different slots give different sums.
    a += _AstName.hashCode() << 16;
    a += _Args.hashCode() << 8;
    // The string contributes through the shared string hash rather than String.hashCode, and it
    // sits unshifted in the lowest position.
    a += shared.HashFunctions.stringHashFunction(_ModuleName, 2);
    // The mixing rounds fold a and b into c, which alone is returned; int overflow wraps and is
    // part of the mixing.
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
   * the BuildTerm terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.code.types.BQTermList>, F<Enumeration<String>, Enumeration<tom.engine.adt.code.types.BQTerm>>>> funMake() {
    return new F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.code.types.BQTermList>, F<Enumeration<String>, Enumeration<tom.engine.adt.code.types.BQTerm>>>>() {
      public F<Enumeration<tom.engine.adt.code.types.BQTermList>, F<Enumeration<String>, Enumeration<tom.engine.adt.code.types.BQTerm>>> apply(final Enumeration<tom.engine.adt.tomname.types.TomName> e1) {
        return new F<Enumeration<tom.engine.adt.code.types.BQTermList>, F<Enumeration<String>, Enumeration<tom.engine.adt.code.types.BQTerm>>>() {
          public F<Enumeration<String>, Enumeration<tom.engine.adt.code.types.BQTerm>> apply(final Enumeration<tom.engine.adt.code.types.BQTermList> e2) {
            return new F<Enumeration<String>, Enumeration<tom.engine.adt.code.types.BQTerm>>() {
              public Enumeration<tom.engine.adt.code.types.BQTerm> apply(final Enumeration<String> e3) {
                // Applies a singleton enumeration of the curried make to e1, e2 and e3 in turn,
                // enumerating every combination, and then applies pay() to the result.
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.code.types.BQTermList, F<String, tom.engine.adt.code.types.BQTerm>>>>singleton(new F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.code.types.BQTermList, F<String, tom.engine.adt.code.types.BQTerm>>>() {
                    public F<tom.engine.adt.code.types.BQTermList, F<String, tom.engine.adt.code.types.BQTerm>> apply(final tom.engine.adt.tomname.types.TomName t1) {
                      return new F<tom.engine.adt.code.types.BQTermList, F<String, tom.engine.adt.code.types.BQTerm>>() {
                        public F<String, tom.engine.adt.code.types.BQTerm> apply(final tom.engine.adt.code.types.BQTermList t2) {
                          return new F<String, tom.engine.adt.code.types.BQTerm>() {
                            public tom.engine.adt.code.types.BQTerm apply(final String t3) {
                              // Enumerated strings pass through make, so they are interned like
                              // any other stored name.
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
