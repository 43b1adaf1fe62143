/*
 * Models a two-child Expression node named LessThan as an immutable term. make loads the arguments
 * and their mixed hash into the one shared prototype, then lets factory.build return the term to
 * hand out. Every setter builds a fresh term through make instead of editing this one. The stored
 * children drive printing, two orderings, ATerm export and import, the child-index API of
 * Visitable, and a curried builder over enumerations.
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

public final class LessThan extends Expression implements Visitable {
  /**
   * Static copy of the name that fromTerm matches against incoming applications; symbolName()
   * returns the same text.
   */
  private static String symbolName = "LessThan";

  private int hashCode;
  private LessThan() {}
  private static LessThan gomProto = new LessThan();
  private  Expression _Arg1 ;
  private  Expression _Arg2 ;

  /**
   * Constructor that builds a term rooted by LessThan
   *
   * @param _Arg1 a subterm of type Expression
   * @param _Arg2 a subterm of type Expression
   * @return a hash consed term rooted by LessThan
   *
   */
  public static LessThan make(Expression _Arg1, Expression _Arg2) {
    // use the proto as a model
    gomProto.initHashCode( _Arg1,  _Arg2);
    return (LessThan) factory.build(gomProto);
  }

  /**
   * Stores a hash computed earlier instead of recomputing it; within this class only duplicate
   * calls it.
   */
  private  void init(Expression _Arg1, Expression _Arg2, int hashCode) {
    this._Arg1 = _Arg1;
    this._Arg2 = _Arg2;
    this.hashCode = hashCode;
  }
  /**
   * Both children must be stored before hashFunction runs, because it reads them.
   */
  private  void initHashCode(Expression _Arg1, Expression _Arg2) {
    this._Arg1 = _Arg1;
    this._Arg2 = _Arg2;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "LessThan";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Gives a separate object with the same child references and cached hash, without calling
   * hashFunction.
   */
  public SharedObject duplicate() {
    LessThan clone = new LessThan();
    clone.init(_Arg1,  _Arg2, hashCode);
    return clone;
  }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
  buffer.append("LessThan(");
    _Arg1.toStringBuilder(buffer);
    buffer.append(","); 
    _Arg2.toStringBuilder(buffer);
  buffer.append(")");
  }

/**
 * Compares by symbol name, then Arg1, then Arg2, recursing with compareToLPO. Two distinct objects
 * tied on all three reach the exception below rather than returning 0.
 */
public int compareToLPO(Object o) {
 TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
if(ao == this) {
return 0;
}  //get the symbol name
int symbCmp = symbolName().compareTo(ao.symbolName());
if(symbCmp != 0) {
return symbCmp;
} else { LessThan tco = (LessThan)ao;
    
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

/**
 * Cached hash codes decide first: for hashes 5 and 9 the result is -1 without touching the
 * children. Only equal hashes fall through to the name and then the child comparisons.
 */
public int compareTo(Object o) {
 TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
if(ao == this) {
return 0;
}
  if(this.hashCode() != ao.hashCode()) {
    return (this.hashCode() < ao.hashCode())?-1:1;
  } else { //get the symbol name
int symbCmp = symbolName().compareTo(ao.symbolName());
if(symbCmp != 0) {
return symbCmp;
} else { LessThan tco = (LessThan)ao;
    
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
   * Children are matched with ==, so a peer holding equal but distinct child objects is not
   * equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof LessThan) {
      LessThan peer = (LessThan) obj;
      return (( this._Arg1 == peer._Arg1 )
           && ( this._Arg2 == peer._Arg2 )
          );
    } else {
      return false;
    }
  }

  @Override
public  boolean isLessThan() {
    return  true ;
  }

  @Override
public  tom.engine.adt.tomexpression.types.Expression  getArg1() {
    return _Arg1;
  }

/**
 * This term is left unchanged; the result is a new term from make with the first child replaced.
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
    // A non-null superclass result wins. Otherwise an application of an unquoted arity-2 symbol is
    // built, with both children converted recursively.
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
    // The converter runs first, so the name and quoting checks see its output, not the raw input.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if (!appl.getAFun().isQuoted()) {

          tom.engine.adt.tomexpression.types.Expression tmp__Arg1 = Expression.fromTerm(appl.getArgument(0), atConv);
          tom.engine.adt.tomexpression.types.Expression tmp__Arg2 = Expression.fromTerm(appl.getArgument(1), atConv);
          return LessThan.make(tmp__Arg1, tmp__Arg2);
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
   * Index 0 replaces Arg1 and index 1 replaces Arg2, each via make; a non-Expression value fails
   * at the cast.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0: return make((Expression) v, this._Arg2);
      case 1: return make(this._Arg1,(Expression) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only exactly two Expression children are accepted; any other length or type throws
    // IndexOutOfBoundsException.
    if (children.length == this.getChildCount() && children[0] instanceof Expression && children[1] instanceof Expression) {
      return make((Expression) children[0], (Expression) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = (_Arg1);
    children[1] = (_Arg2);
    return children;
  }

  /**
   * Seeds a with a constant, b with a per-symbol seed and c with the arity 2, and folds both child
   * hashes into a. It then runs nine subtract-and-xor-shift rounds and returns c, with int
   * overflow wrapping silently.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; //the golden ratio;  an arbitrary value
    b = 1249359872; //symbol-specific seed
    c = getArity();
    // Shifting Arg1 by 8 bits makes child order matter: hashes 1 and 2 add 256 + 2 = 258, while 2
    // and 1 add 512 + 1 = 513.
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
 * Takes enumerations t1 and then t2, applies the singleton of a curried make to each in turn, and
 * calls pay() on the combined result.
 */
public static F <Enumeration <Expression>,F<Enumeration <Expression>,Enumeration<Expression>>> funMake(){
    return new F<Enumeration <Expression>, F<Enumeration <Expression>, Enumeration<Expression>>>() {
      public F<Enumeration <Expression>, Enumeration<Expression>>apply(final Enumeration <Expression> t1){
          return new F<Enumeration <Expression>, Enumeration<Expression>>() {
            public Enumeration <Expression>apply(final Enumeration <Expression> t2){
              return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Expression,F<Expression,Expression>>(){
                 // These t1 and t2 shadow the enumeration parameters and stand for single
                 // Expression values drawn from them.
                 public F<Expression, Expression> apply(final Expression t1){
                      return new F<Expression, Expression>() {
                        public Expression apply(final Expression t2){
                          return LessThan.make(t1,t2);

                        }
                      };
                    }}),t1),t2).pay();

            }
          };
        }
      };
    }
}
