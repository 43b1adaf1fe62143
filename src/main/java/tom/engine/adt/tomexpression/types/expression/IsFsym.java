/*
 * Represents a two-child term of sort Expression that pairs a TomName with a BQTerm, the two
 * children being of different sorts. make loads both children and their mixed hash into the static
 * prototype and passes it to the inherited factory, whose result is returned as the term. Updates
 * never mutate: setAstName, setVariable, setChildAt and setChildren each build a new term through
 * make. The cached hash serves hashCode and compareTo, toATerm and fromTerm convert through the
 * child sorts' own converters, and funMake lifts make over a TomName enumeration and a BQTerm
 * enumeration.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node IsFsym of sort Expression. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class IsFsym extends tom.engine.adt.tomexpression.types.Expression implements
         tom.library.sl.Visitable
 {
    /**
     * Private, so instances arise only from the prototype field, from duplicate and through make.
     */
    private IsFsym() {}
  /**
   * Filled once per object, by initHashCode or by init, and read back by hashCode and by
   * compareTo.
   */
  private int hashCode;
  /**
   * Static so that fromTerm can match ATerm names without an instance; it must stay equal to what
   * symbolName() returns.
   */
  private static String symbolName = "IsFsym";
  public boolean isIsFsym() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tomexpression.types.expression.IsFsym gomProto = new tom.engine.adt.tomexpression.types.expression.IsFsym();
  /** Apply factory */
public static  tom.engine.adt.tomexpression.types.expression.IsFsym make( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.code.types.BQTerm _Variable) {
    // Every call reuses and overwrites the same static prototype, whose children are valid only
    // until the next make; the factory's result is cast to IsFsym.
    gomProto.initHashCode(_AstName, _Variable);
    return (tom.engine.adt.tomexpression.types.expression.IsFsym) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.code.types.BQTerm _Variable, int hashCode) {
    // Takes a ready hash instead of recomputing it, which duplicate depends on to copy without
    // rehashing.
    this._AstName = _AstName;
    this._Variable = _Variable;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomname.types.TomName _AstName,  tom.engine.adt.code.types.BQTerm _Variable) {
    this._AstName = _AstName;
    this._Variable = _Variable;
    // Both fields must be set before this call because hashFunction reads their hash codes; a null
    // _AstName or _Variable throws NullPointerException.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "IsFsym";
  }

  /**
   * The constant 2 is the ATerm arity in toATerm and the seed of c in hashFunction.
   */
  private int getArity() {
    return 2;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // The copy shares the child references and cached hash, so later make calls that overwrite
       // the prototype leave the copy unchanged.
       IsFsym clone = new IsFsym();
       clone.init(_AstName, _Variable, hashCode);
       return clone;
     }
  /**
   * Each child writes its own text into the same buffer, giving IsFsym(name,variable) with the
   * children in their own forms.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("IsFsym(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    // Fails with ClassCastException for an argument outside this term family and with
    // NullPointerException at symbolName() for null.
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Reached only with an equal symbol name, so the cast assumes that name belongs to IsFsym
    // alone.
    IsFsym tco = (IsFsym) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if (_VariableCmp != 0) {
      return _VariableCmp;
    }
    // Only distinct objects whose name and variable both compare as 0 get here, so 0 is returned
    // only for the same object.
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
    // A hash difference decides alone, e.g. hash -8 against hash 2 gives -1; the symbol and
    // children are consulted only when the hashes are equal.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    // On a hash tie, different operators are ordered by string comparison of their names.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    IsFsym tco = (IsFsym) ao;
    // The children use their own hash-first compareTo, so the order below the top level is also
    // not structural.
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if (_VariableCmp != 0) {
      return _VariableCmp;
    }
    // Equal children in distinct objects end in this exception, as in compareToLPO.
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
        if (obj instanceof IsFsym) {
          IsFsym peer = (IsFsym) obj;
          // Reference equality of the children suffices only when they are shared terms; null or
          // another class yields false.
          return this._AstName == peer._AstName && this._Variable == peer._Variable;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomname.types.TomName getAstName() {
       return _AstName;
     }

   public  tom.engine.adt.tomexpression.types.Expression setAstName(
   tom.engine.adt.tomname.types.TomName set_arg) {
     // Returns a different term for the new name through make; this term keeps its old name.
     return make(set_arg, _Variable);
   }  private  tom.engine.adt.tomname.types.TomName _AstName;

   public  tom.engine.adt.code.types.BQTerm getVariable() {
       return _Variable;
     }

   public  tom.engine.adt.tomexpression.types.Expression setVariable(
   tom.engine.adt.code.types.BQTerm set_arg) {
     // Keeps _AstName and rebuilds with the new variable through make, leaving this term
     // unchanged.
     return make(_AstName, set_arg);
   }  private  tom.engine.adt.code.types.BQTerm _Variable;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // When the superclass supplies a non-null ATerm it is returned as is, and the form below is
    // skipped.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Builds an unquoted, arity-2 IsFsym application whose arguments are the name and the variable
    // converted by their own toATerm.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getAstName().toATerm(), getVariable().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tomexpression.types.Expression fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter is applied before any test, so matching is done on the converted term.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted symbol is rejected even with the right name; argument 0 is decoded as a TomName
      // and argument 1 as a BQTerm by those sorts' fromTerm.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(1), atConv));
      }
    }
    // Returned for any term that is not an unquoted IsFsym application.
    return null;
  }

  public  int getChildCount() {
                return 2;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _AstName;
                case 1: return _Variable;
                // Any index other than 0 or 1 is rejected, matching getChildCount.
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                // Index 0 must receive a TomName and index 1 a BQTerm; any other child type throws
                // ClassCastException at the cast.
                case 0: return make((tom.engine.adt.tomname.types.TomName) child, _Variable);
                case 1: return make(_AstName, (tom.engine.adt.code.types.BQTerm) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // Both length and each child's sort are checked, and any mismatch, including
                // swapped children, throws IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomname.types.TomName && children[1] instanceof tom.engine.adt.code.types.BQTerm) {
                  return make((tom.engine.adt.tomname.types.TomName) children[0], (tom.engine.adt.code.types.BQTerm) children[1]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // Returns a new array each call, so callers may overwrite its slots without
                // affecting this term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _AstName;
                array[1] = _Variable;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // b starts at a constant specific to this operator, so IsFsym and other operators start from
    // different seeds even when their child hashes agree.
    b = 132451072;
    c = getArity();
    // Shifting the name's hash by 8 keeps the two children from contributing symmetrically: hashes
    // 3 and 4 add 768+4=772 to a, while 4 and 3 add 1024+3=1027; int overflow wraps silently.
    a += _AstName.hashCode() << 8;
    a += _Variable.hashCode();
    // Rounds of subtract, xor and shift mix a, b and c together, and c alone is returned.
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
   * the IsFsym terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>> funMake() {
    // Curried: supplying the TomName enumeration returns a function that still awaits the BQTerm
    // enumeration.
    return new F<Enumeration<tom.engine.adt.tomname.types.TomName>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>>() {
      public F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>> apply(final Enumeration<tom.engine.adt.tomname.types.TomName> e1) {
        return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>() {
          public Enumeration<tom.engine.adt.tomexpression.types.Expression> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e2) {
            // Curried make is wrapped in a singleton enumeration and applied first to e1 and then
            // to e2; the result passes through pay() before being returned.
            return Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>>>singleton(new F<tom.engine.adt.tomname.types.TomName, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>>() {
                public F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression> apply(final tom.engine.adt.tomname.types.TomName t1) {
                  return new F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.tomexpression.types.Expression>() {
                    public tom.engine.adt.tomexpression.types.Expression apply(final tom.engine.adt.code.types.BQTerm t2) {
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
