/*
 * Represents a slot access of sort Expression with four children: a codomain type, an AST name,
 * the slot name as a string, and a variable term. make writes the arguments into one static
 * prototype, caches their combined hash, and passes the prototype to the inherited factory; the
 * setters, setChildAt, setChildren, fromTerm and the enumeration all build terms through make.
 * equivalent, duplicate and the cached hash are the hooks the shared-object factory works with.
 * The string child is interned on every write, so reference comparison stays valid for it. It is
 * wrapped in VisitableBuiltin whenever it is exposed as a child.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node GetSlot of sort Expression. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class GetSlot extends tom.engine.adt.tomexpression.types.Expression implements
         tom.library.sl.Visitable
 {
    /**
     * Private so that outside code cannot create a GetSlot except through make.
     */
    private GetSlot() {}
  /**
   * Cached by initHashCode or copied by init; never recomputed after construction.
   */
  private int hashCode;
  private static String symbolName = "GetSlot";
  public boolean isGetSlot() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tomexpression.types.expression.GetSlot gomProto = new tom.engine.adt.tomexpression.types.expression.GetSlot();
  /** Apply factory */
public static  tom.engine.adt.tomexpression.types.expression.GetSlot make( tom.engine.adt.tomtype.types.TomType _Codomain,  tom.engine.adt.tomname.types.TomName _AstName,  String _SlotNameString,  tom.engine.adt.code.types.BQTerm _Variable) {
    // The prototype's fields are overwritten on every call, and hashFunction reads each child's
    // hashCode(). Any null argument therefore fails here with NullPointerException, as does the
    // intern call on a null slot name.
    gomProto.initHashCode(_Codomain, _AstName, _SlotNameString, _Variable);
    return (tom.engine.adt.tomexpression.types.expression.GetSlot) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomtype.types.TomType _Codomain,  tom.engine.adt.tomname.types.TomName _AstName,  String _SlotNameString,  tom.engine.adt.code.types.BQTerm _Variable, int hashCode) {
    this._Codomain = _Codomain;
    this._AstName = _AstName;
    // Interning makes equal slot names the same String object, which equivalent relies on when it
    // compares with ==.
    this._SlotNameString = _SlotNameString.intern();
    this._Variable = _Variable;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomtype.types.TomType _Codomain,  tom.engine.adt.tomname.types.TomName _AstName,  String _SlotNameString,  tom.engine.adt.code.types.BQTerm _Variable) {
    this._Codomain = _Codomain;
    this._AstName = _AstName;
    this._SlotNameString = _SlotNameString.intern();
    this._Variable = _Variable;
    // Must come after the four assignments, because hashFunction reads these fields.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "GetSlot";
  }

  private int getArity() {
    return 4;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // A fresh object with the same children and the already computed hash, so the copy needs no
       // rehashing and does not change when make next overwrites the prototype.
       GetSlot clone = new GetSlot();
       clone.init(_Codomain, _AstName, _SlotNameString, _Variable, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("GetSlot(");
    _Codomain.toStringBuilder(buffer);
    buffer.append(",");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    buffer.append('"');
    // Escapes newline, tab, backspace, carriage return, form feed, backslash and double quote. For
    // example, a slot name x<tab>"y is written as "x\t\"y".
    for (int i = 0; i < _SlotNameString.length(); i++) {
      char c = _SlotNameString.charAt(i);
      switch (c) {
        case '\n': buffer.append('\\'); buffer.append('n'); break;
        case '\t': buffer.append('\\'); buffer.append('t'); break;
        case '\b': buffer.append('\\'); buffer.append('b'); break;
        case '\r': buffer.append('\\'); buffer.append('r'); break;
        case '\f': buffer.append('\\'); buffer.append('f'); break;
        case '\\': buffer.append('\\'); buffer.append('\\'); break;
        case '\"': buffer.append('\\'); buffer.append('\"'); break;
        default: buffer.append(c);
      }
    }
    buffer.append('"');
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // A matching symbol name is taken to mean ao is a GetSlot; any other class would make this
    // cast throw ClassCastException.
    GetSlot tco = (GetSlot) ao;
    int _CodomainCmp = _Codomain.compareToLPO(tco._Codomain);
    if (_CodomainCmp != 0) {
      return _CodomainCmp;
    }
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    // The slot names are ordered lexicographically with String.compareTo, the same way in both
    // orderings.
    int _SlotNameStringCmp = _SlotNameString.compareTo(tco._SlotNameString);
    if (_SlotNameStringCmp != 0) {
      return _SlotNameStringCmp;
    }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if (_VariableCmp != 0) {
      return _VariableCmp;
    }
    // Reached only when every child compares equal but ao is not this object.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cheap order for sorted collections: the cached hash codes decide first, the symbol and children
   * only when the hashes tie.
   */
  public int compareTo(Object o) {
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(this.hashCode() != ao.hashCode()) {
      // Signed comparison, not subtraction: for hashes 2147483647 and -1 this returns 1, where
      // subtracting would overflow to a negative value.
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    GetSlot tco = (GetSlot) ao;
    // Children use compareTo here, so the hash-first order applies at each level of the tree.
    int _CodomainCmp = _Codomain.compareTo(tco._Codomain);
    if (_CodomainCmp != 0) {
      return _CodomainCmp;
    }
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _SlotNameStringCmp = _SlotNameString.compareTo(tco._SlotNameString);
    if (_SlotNameStringCmp != 0) {
      return _SlotNameStringCmp;
    }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if (_VariableCmp != 0) {
      return _VariableCmp;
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
        if (obj instanceof GetSlot) {
          GetSlot peer = (GetSlot) obj;
          // The children are compared by reference; the slot name works with == only because init
          // and initHashCode intern it.
          return this._Codomain == peer._Codomain && this._AstName == peer._AstName && this._SlotNameString == peer._SlotNameString && this._Variable == peer._Variable;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomtype.types.TomType getCodomain() {
       return _Codomain;
     }

   public  tom.engine.adt.tomexpression.types.Expression setCodomain(
   tom.engine.adt.tomtype.types.TomType set_arg) {
     // Builds and returns a different term through make; this term keeps its old codomain.
     return make(set_arg, _AstName, _SlotNameString, _Variable);
   }  private  tom.engine.adt.tomtype.types.TomType _Codomain;

   public  tom.engine.adt.tomname.types.TomName getAstName() {
       return _AstName;
     }

   public  tom.engine.adt.tomexpression.types.Expression setAstName(
   tom.engine.adt.tomname.types.TomName set_arg) {
     return make(_Codomain, set_arg, _SlotNameString, _Variable);
   }  private  tom.engine.adt.tomname.types.TomName _AstName;

   public  String getSlotNameString() {
       return _SlotNameString;
     }

   public  tom.engine.adt.tomexpression.types.Expression setSlotNameString(
   String set_arg) {
     return make(_Codomain, _AstName, set_arg, _Variable);
   }  private  String _SlotNameString;

   public  tom.engine.adt.code.types.BQTerm getVariable() {
       return _Variable;
     }

   public  tom.engine.adt.tomexpression.types.Expression setVariable(
   tom.engine.adt.code.types.BQTerm set_arg) {
     return make(_Codomain, _AstName, _SlotNameString, set_arg);
   }  private  tom.engine.adt.code.types.BQTerm _Variable;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // The constructor symbol is unquoted with arity 4. The slot name becomes a quoted zero-arity
    // application, so slot name "x" is encoded as a quoted symbol x, not as a nested constructor.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getCodomain().toATerm(), getAstName().toATerm(), (ATerm) atermFactory.makeAppl(atermFactory.makeAFun(getSlotNameString(), 0, true)), getVariable().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tomexpression.types.Expression fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter is applied to this node before its name is checked, and again to each argument
    // through the child fromTerm calls.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Argument 2 is read back through convertATermToString, matching the quoted application
        // that toATerm writes.
        return make(tom.engine.adt.tomtype.types.TomType.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(1), atConv), convertATermToString(appl.getArgument(2), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(3), atConv));
      }
    }
    // Also returned when trm is an application with another name, or when its symbol is quoted.
    return null;
  }

  public  int getChildCount() {
                return 4;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _Codomain;
                case 1: return _AstName;
                // A new wrapper is created on every call, so two calls return distinct objects
                // around the same string.
                case 2: return new tom.library.sl.VisitableBuiltin<String>(_SlotNameString);
                case 3: return _Variable;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                case 0: return make((tom.engine.adt.tomtype.types.TomType) child, _AstName, _SlotNameString, _Variable);
                case 1: return make(_Codomain, (tom.engine.adt.tomname.types.TomName) child, _SlotNameString, _Variable);
                // The child must be a VisitableBuiltin holding a String; anything else fails with
                // ClassCastException.
                case 2: return make(_Codomain, _AstName, (String)((tom.library.sl.VisitableBuiltin) child).getBuiltin(), _Variable);
                case 3: return make(_Codomain, _AstName, _SlotNameString, (tom.engine.adt.code.types.BQTerm) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // The length and the type of every element are checked up front, so a wrong array
                // fails with IndexOutOfBoundsException instead of a cast error.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomtype.types.TomType && children[1] instanceof tom.engine.adt.tomname.types.TomName && children[2] instanceof tom.library.sl.VisitableBuiltin && children[3] instanceof tom.engine.adt.code.types.BQTerm) {
                  return make((tom.engine.adt.tomtype.types.TomType) children[0], (tom.engine.adt.tomname.types.TomName) children[1], (String)((tom.library.sl.VisitableBuiltin) children[2]).getBuiltin(), (tom.engine.adt.code.types.BQTerm) children[3]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // The array is new on each call, so writing into it does not affect this term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _Codomain;
                array[1] = _AstName;
                array[2] = new tom.library.sl.VisitableBuiltin<String>(_SlotNameString);
                array[3] = _Variable;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // A fixed seed for this constructor; it keeps GetSlot hashes apart from those of other
    // constructors with the same children.
    b = -1108716544;
    c = getArity();
    // The four children are packed into a with shifts of 24, 16, 8 and 0, so equal values in
    // different positions add different amounts. All arithmetic wraps modulo 2^32 without raising
    // an error.
    a += _Codomain.hashCode() << 24;
    a += _AstName.hashCode() << 16;
    // The slot name is hashed by its content through shared.HashFunctions, so equal strings hash
    // alike whether or not they are the same object.
    a += shared.HashFunctions.stringHashFunction(_SlotNameString, 2) << 8;
    a += _Variable.hashCode();
    // Mixing rounds that scramble a, b and c together; only c is returned and stored as the term's
    // hash.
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
   * the GetSlot terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomtype.types.TomType>, F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<String>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>>>> funMake() {
    // Each apply captures one child enumeration, e1 to e4. Once the fourth is supplied, the
    // singleton curried constructor is combined with e1, e2, e3 and e4 in that order, and the
    // result is passed through pay().
    return new F<Enumeration<tom.engine.adt.tomtype.types.TomType>, F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<String>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>>>>() {
      public F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<String>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>>> apply(final Enumeration<tom.engine.adt.tomtype.types.TomType> e1) {
        return new F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<String>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>>>() {
          public F<Enumeration<String>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>> apply(final Enumeration<tom.engine.adt.tomname.types.TomName> e2) {
            return new F<Enumeration<String>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>>() {
              public F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>> apply(final Enumeration<String> e3) {
                return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>() {
                  public Enumeration<tom.engine.adt.tomexpression.types.Expression> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e4) {
                    return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomtype.types.TomType, F<tom.engine.adt.tomname.types.TomName, F<String, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>>>>>singleton(new F<tom.engine.adt.tomtype.types.TomType, F<tom.engine.adt.tomname.types.TomName, F<String, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>>>>() {
                        public F<tom.engine.adt.tomname.types.TomName, F<String, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>>> apply(final tom.engine.adt.tomtype.types.TomType t1) {
                          return new F<tom.engine.adt.tomname.types.TomName, F<String, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>>>() {
                            public F<String, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>> apply(final tom.engine.adt.tomname.types.TomName t2) {
                              return new F<String, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>>() {
                                public F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression> apply(final String t3) {
                                  return new F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>() {
                                    public tom.engine.adt.tomexpression.types.Expression apply(final tom.engine.adt.code.types.BQTerm t4) {
                                      // Each combination of elements goes through make, so
                                      // enumerated terms are shared like any others.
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
