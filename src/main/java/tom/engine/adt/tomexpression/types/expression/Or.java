/*
 * Models a two-child Expression node named Or as an immutable term. Construction goes through
 * make, which fills the shared prototype with both children and their hash and returns the result
 * of factory.build, so callers never see the prototype directly. Setters and child updates each
 * produce a new term instead of mutating. Both children feed string output, the two comparison
 * orders, ATerm export and import, visitor child access and the enumeration combinator.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Or extends Expression implements Visitable {
  /**
   * Name text matched by fromTerm against an application's name.
   */
  private static String symbolName = "Or";

  private int hashCode;
  private Or() {}
  /**
   * One instance overwritten by every make call before being passed to factory.build.
   */
  private static Or gomProto = new Or();
  private  Expression _Arg1 ;
  private  Expression _Arg2 ;

  /**
   * Constructor that builds a term rooted by Or
   *
   * @param _Arg1 a subterm of type Expression
   * @param _Arg2 a subterm of type Expression
   * @return a hash consed term rooted by Or
   *
   */
  public static Or make(Expression _Arg1, Expression _Arg2) {
    // use the proto as a model
    gomProto.initHashCode( _Arg1,  _Arg2);
    return (Or) factory.build(gomProto);
  }

  /**
   * Reuses an already computed hash; only duplicate calls it in this class.
   */
  private  void init(Expression _Arg1, Expression _Arg2, int hashCode) {
    this._Arg1 = _Arg1;
    this._Arg2 = _Arg2;
    this.hashCode = hashCode;
  }
  private  void initHashCode(Expression _Arg1, Expression _Arg2) {
    this._Arg1 = _Arg1;
    this._Arg2 = _Arg2;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Or";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Creates a second object with identical child references and hash, skipping hashFunction.
   */
  public SharedObject duplicate() {
    Or clone = new Or();
    clone.init(_Arg1,  _Arg2, hashCode);
    return clone;
  }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
  buffer.append("Or(");
    _Arg1.toStringBuilder(buffer);
    buffer.append(","); 
    _Arg2.toStringBuilder(buffer);
  buffer.append(")");
  }

/**
 * Lexicographic on symbol name, then Arg1, then Arg2, each via compareToLPO. If all three tie for
 * different objects, the method throws instead of returning 0.
 */
public int compareToLPO(Object o) {
 TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
if(ao == this) {
return 0;
}  //get the symbol name
int symbCmp = symbolName().compareTo(ao.symbolName());
if(symbCmp != 0) {
return symbCmp;
} else { Or tco = (Or)ao;
    
 int _Arg1Cmp = _Arg1.compareToLPO(tco._Arg1);
if(_Arg1Cmp!=0) {
 return _Arg1Cmp;
}
 int _Arg2Cmp = _Arg2.compareToLPO(tco._Arg2);
if(_Arg2Cmp!=0) {
 return _Arg2Cmp;
}
 
throw new RuntimeException("Unable to compare");
} }

public int compareTo(Object o) {
 TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
if(ao == this) {
return 0;
}
  // Distinct cached hashes settle the order directly, for example 4 against 2 gives 1. Equal
  // hashes fall back to the name and then the children.
  if(this.hashCode() != ao.hashCode()) {
    return (this.hashCode() < ao.hashCode())?-1:1;
  } else { //get the symbol name
int symbCmp = symbolName().compareTo(ao.symbolName());
if(symbCmp != 0) {
return symbCmp;
} else { Or tco = (Or)ao;
    
 int _Arg1Cmp = _Arg1.compareTo(tco._Arg1);
if(_Arg1Cmp!=0) {
 return _Arg1Cmp;
}
 int _Arg2Cmp = _Arg2.compareTo(tco._Arg2);
if(_Arg2Cmp!=0) {
 return _Arg2Cmp;
}
 
throw new RuntimeException("Unable to compare");
} }
}

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Both children must be the very same objects (==) for the terms to be equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Or) {
      Or peer = (Or) obj;
      return (( this._Arg1 == peer._Arg1 )
           && ( this._Arg2 == peer._Arg2 )
          );
    } else {
      return false;
    }
  }

  @Override
public  boolean isOr() {
    return  true ;
  }

  @Override
public  tom.engine.adt.tomexpression.types.Expression  getArg1() {
    return _Arg1;
  }

/**
 * Returns a fresh term with a new first child and keeps the second; this one is not modified.
 */
@Override        public  Expression  setArg1( Expression  set_arg) {
     return  make( set_arg,_Arg2) ;
  }
  
  @Override
public  tom.engine.adt.tomexpression.types.Expression  getArg2() {
    return _Arg2;
  }

@Override        public  Expression  setArg2( Expression  set_arg) {
     return  make(_Arg1, set_arg) ;
  }

  @Override
  public ATerm toATerm() {
    // When the superclass returns a term, that term is used unchanged. Otherwise an unquoted
    // arity-2 Or application is built from the recursively converted children.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }

    return atermFactory.makeAppl(atermFactory.makeAFun(
          symbolName(), this.getArity(), false),
        new ATerm[]
        { this.getArg1().toATerm(), this.getArg2().toATerm() });
  }

  public static Expression fromTerm(ATerm trm, ATermConverter atConv) {
    // Conversion happens before the checks, so only the converter's output has to be an unquoted
    // application named Or. Otherwise fromTerm returns null.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if (!appl.getAFun().isQuoted()) {

          tom.engine.adt.tomexpression.types.Expression tmp__Arg1 = Expression.fromTerm(appl.getArgument(0), atConv);
          tom.engine.adt.tomexpression.types.Expression tmp__Arg2 = Expression.fromTerm(appl.getArgument(1), atConv);
          return Or.make(tmp__Arg1, tmp__Arg2);
        }
      }
    }

    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._Arg1;
      case 1: return this._Arg2;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Rebuilds through make with the child at index 0 or 1 swapped; other indices throw, and
   * non-Expression values fail at the cast.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0: return make((Expression) v, this._Arg2);
      case 1: return make(this._Arg1,(Expression) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Requires exactly two children, both Expressions; anything else throws
    // IndexOutOfBoundsException.
    if (children.length == this.getChildCount() && children[0] instanceof Expression && children[1] instanceof Expression) {
      return make((Expression) children[0], (Expression) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    // Each call allocates a new array, so changes to it do not reach this term.
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = (_Arg1);
    children[1] = (_Arg2);
    return children;
  }

  /**
   * Mixes a fixed constant, a per-symbol seed, the arity and both child hashes through nine
   * subtract-and-xor-shift rounds, with wrapping int arithmetic, and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; //the golden ratio;  an arbitrary value
    b = -1005657856; //symbol-specific seed
    c = getArity();
    // The 8-bit shift on Arg1 keeps order significant: hashes 3 and 4 add 768 + 4 = 772, but 4 and
    // 3 add 1024 + 3 = 1027.
    a += ( this._Arg1.hashCode() << 8 );
 a += this._Arg2.hashCode();
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
/**
 * Curried enumeration builder: takes t1, then t2, applies a singleton curried make to both, and
 * calls pay() on the result.
 */
public static F <Enumeration <Expression>,F<Enumeration <Expression>,Enumeration<Expression>>> funMake(){
    return new F<Enumeration <Expression>, F<Enumeration <Expression>, Enumeration<Expression>>>() {
      public F<Enumeration <Expression>, Enumeration<Expression>>apply(final Enumeration <Expression> t1){
          return new F<Enumeration <Expression>, Enumeration<Expression>>() {
            public Enumeration <Expression>apply(final Enumeration <Expression> t2){
              return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Expression,F<Expression,Expression>>(){
                 // Here t1 and t2 shadow the outer enumerations and denote single Expression
                 // values.
                 public F<Expression, Expression> apply(final Expression t1){
                      return new F<Expression, Expression>() {
                        public Expression apply(final Expression t2){
                          return Or.make(t1,t2);

                        }
                      };
                    }}),t1),t2).pay();

            }
          };
        }
      };
    }
}
