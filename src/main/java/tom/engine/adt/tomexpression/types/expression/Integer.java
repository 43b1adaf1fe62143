package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node Integer of sort Expression. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class Integer extends tom.engine.adt.tomexpression.types.Expression implements
         tom.library.sl.Visitable
 {
    /**
     * The constructor is private, so every Integer term comes from make or duplicate and equal
     * values share one object.
     */
    private Integer() {}
  private int hashCode;
  private static String symbolName = "Integer";
  public boolean isInteger() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tomexpression.types.expression.Integer gomProto = new tom.engine.adt.tomexpression.types.expression.Integer();
  /** Apply factory */
public static  tom.engine.adt.tomexpression.types.expression.Integer make( int _value) {
    // The same rule as the other constructors applies: gomProto is overwritten here, and only the
    // object build returns may be kept.
    gomProto.initHashCode(_value);
    return (tom.engine.adt.tomexpression.types.expression.Integer) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( int _value, int hashCode) {
    this._value = _value;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( int _value) {
    this._value = _value;
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "Integer";
  }

  private int getArity() {
    return 1;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       Integer clone = new Integer();
       clone.init(_value, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Integer(");
    // The int is printed directly, with no nested constructor; for example, Integer(42).
    buffer.append(_value);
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
    Integer tco = (Integer) ao;
    // The values are tested with < rather than subtracted. Subtracting would overflow for
    // Integer.MIN_VALUE and 1 and give the wrong sign.
    if (_value != tco._value) {
      return (_value < tco._value) ? -1 : 1;
    }
    // This is reached only for equal values held in distinct objects, which sharing rules out.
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
    // The hash decides first, so Integer(1) and Integer(2) may order either way depending on their
    // hashes.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    Integer tco = (Integer) ao;
    if (_value != tco._value) {
      return (_value < tco._value) ? -1 : 1;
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
        if (obj instanceof Integer) {
          Integer peer = (Integer) obj;
          // The value is a primitive, so == compares the numbers themselves.
          return this._value == peer._value;
        } else {
          return false;
        }
      }

   public  int getvalue() {
       return _value;
     }

   public  tom.engine.adt.tomexpression.types.Expression setvalue(
   int set_arg) {
     return make(set_arg);
   }  private  int _value;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // makeInt stores the value as an ATerm integer inside an unquoted "Integer" application of
    // arity 1.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { (ATerm) atermFactory.makeInt(getvalue()) });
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
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // The argument is read by convertATermToInt, not by a constructor's fromTerm.
        return make(convertATermToInt(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public  int getChildCount() {
                return 1;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                // A new wrapper is created on each call, so two calls return distinct objects.
                // Compare their builtin values, not the wrappers.
                case 0: return new tom.library.sl.VisitableBuiltin<java.lang.Integer>(_value);
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                // The child must be a VisitableBuiltin holding a java.lang.Integer. Any other type
                // throws ClassCastException, and a null builtin throws NullPointerException when
                // it is unboxed for make.
                case 0: return make((java.lang.Integer)((tom.library.sl.VisitableBuiltin) child).getBuiltin());
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // Only the wrapper type is checked here. The builtin inside is still cast to
                // java.lang.Integer below.
                if (children.length == getChildCount() && children[0] instanceof tom.library.sl.VisitableBuiltin) {
                  return make((java.lang.Integer)((tom.library.sl.VisitableBuiltin) children[0]).getBuiltin());
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = new tom.library.sl.VisitableBuiltin<java.lang.Integer>(_value);
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -300343808;
    c = getArity();
    // There is a single child, so its raw value is added without a shift. For example, values 0
    // and 1 put seed+0 and seed+1 into a before mixing.
    a += (_value);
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
   * the Integer terms built from them.
   */
  public static F<Enumeration<java.lang.Integer>, Enumeration<tom.engine.adt.tomexpression.types.Expression>> funMake() {
    return new F<Enumeration<java.lang.Integer>, Enumeration<tom.engine.adt.tomexpression.types.Expression>>() {
      public Enumeration<tom.engine.adt.tomexpression.types.Expression> apply(final Enumeration<java.lang.Integer> e1) {
        // Each integer from e1 becomes one Integer term. pay() is applied once, after the mapping.
        return Enumeration.apply(Enumeration.<F<java.lang.Integer, tom.engine.adt.tomexpression.types.Expression>>singleton(new F<java.lang.Integer, tom.engine.adt.tomexpression.types.Expression>() {
            public tom.engine.adt.tomexpression.types.Expression apply(final java.lang.Integer t1) {
              return make(t1);
            }
        }), e1).pay();
      }
    };
  }

}
