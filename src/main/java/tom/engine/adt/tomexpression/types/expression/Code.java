package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node Code of sort Expression. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class Code extends tom.engine.adt.tomexpression.types.Expression implements
         tom.library.sl.Visitable
 {
    private Code() {}
  private int hashCode;
  private static String symbolName = "Code";
  public boolean isCode() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tomexpression.types.expression.Code gomProto = new tom.engine.adt.tomexpression.types.expression.Code();
  /** Apply factory */
public static  tom.engine.adt.tomexpression.types.expression.Code make( String _Code) {
    // The static prototype is refilled with the argument and its hash on every call. It serves
    // only as the probe handed to factory.build.
    gomProto.initHashCode(_Code);
    return (tom.engine.adt.tomexpression.types.expression.Code) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( String _Code, int hashCode) {
    // Interning is what lets equivalent compare this string with ==, and initHashCode interns the
    // same way. Dropping it from either initialiser breaks sharing of equal strings. A null
    // argument throws NullPointerException here.
    this._Code = _Code.intern();
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( String _Code) {
    this._Code = _Code.intern();
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "Code";
  }

  private int getArity() {
    return 1;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       Code clone = new Code();
       // The copy takes the cached hash rather than recomputing it. init interns the string again.
       clone.init(_Code, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Code(");
    buffer.append('"');
    // The string is printed as a quoted literal with escapes. A newline prints as backslash-n and
    // a double quote as backslash-quote. Other characters are copied unchanged.
    for (int i = 0; i < _Code.length(); i++) {
      char c = _Code.charAt(i);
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
    // The cast is safe only because equal symbol names imply the same operator class. A different
    // sort fails earlier, at the cast at the top.
    Code tco = (Code) ao;
    int _CodeCmp = _Code.compareTo(tco._Code);
    if (_CodeCmp != 0) {
      return _CodeCmp;
    }
    // This line is reached only when the symbol and string are equal but the objects differ. Under
    // the sharing described above, such terms are the same object and already return 0 at the
    // identity check.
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
    // Hashes are compared as signed ints, so this order generally differs from compareToLPO. For
    // example, hashes -5 and 3 put the -5 term first whatever the strings are.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    Code tco = (Code) ao;
    int _CodeCmp = _Code.compareTo(tco._Code);
    if (_CodeCmp != 0) {
      return _CodeCmp;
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
        if (obj instanceof Code) {
          Code peer = (Code) obj;
          return this._Code == peer._Code;
        } else {
          return false;
        }
      }

   public  String getCode() {
       return _Code;
     }

   public  tom.engine.adt.tomexpression.types.Expression setCode(
   String set_arg) {
     return make(set_arg);
   }  private  String _Code;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // The string becomes a quoted, zero-arity function symbol under an unquoted Code symbol of
    // arity 1. fromTerm expects exactly this shape.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { (ATerm) atermFactory.makeAppl(atermFactory.makeAFun(getCode(), 0, true)) });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tomexpression.types.Expression fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted Code symbol is rejected, as is any other name. In both cases fromTerm returns
      // null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(convertATermToString(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public  int getChildCount() {
                return 1;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                // Each call wraps the string in a new VisitableBuiltin, so two calls do not return
                // the same object.
                case 0: return new tom.library.sl.VisitableBuiltin<String>(_Code);
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                // The child must be a VisitableBuiltin holding a String, otherwise a
                // ClassCastException is thrown. setChildren throws IndexOutOfBoundsException
                // instead when the wrapper type is wrong.
                case 0: return make((String)((tom.library.sl.VisitableBuiltin) child).getBuiltin());
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                if (children.length == getChildCount() && children[0] instanceof tom.library.sl.VisitableBuiltin) {
                  return make((String)((tom.library.sl.VisitableBuiltin) children[0]).getBuiltin());
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = new tom.library.sl.VisitableBuiltin<String>(_Code);
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // The starting value of b differs between operators; DoWhileExpression uses its own. Together
    // with the arity in c, this keeps operators with similar children apart in the hash.
    b = 539102464;
    c = getArity();
    a += shared.HashFunctions.stringHashFunction(_Code, 0);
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
   * the Code terms built from them.
   */
  public static F<Enumeration<String>, Enumeration<tom.engine.adt.tomexpression.types.Expression>> funMake() {
    return new F<Enumeration<String>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>() {
      public Enumeration<tom.engine.adt.tomexpression.types.Expression> apply(final Enumeration<String> e1) {
        return Enumeration.apply(Enumeration.<F<String, tom.engine.adt.tomexpression.types.Expression>>singleton(new F<String, tom.engine.adt.tomexpression.types.Expression>() {
            public tom.engine.adt.tomexpression.types.Expression apply(final String t1) {
              return make(t1);
            }
        }), e1).pay();
      }
    };
  }

}
