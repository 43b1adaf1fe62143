/*
 * Models a one-child Expression node named Negation as an immutable term. make writes the child
 * and its mixed hash into a shared prototype and returns whatever factory.build yields for it, and
 * setArg likewise returns a new term. The single child is what printing, both orderings, ATerm
 * conversion in each direction, visitor child access and the enumeration builder all work from.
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

public final class Negation extends Expression implements Visitable {
  /**
   * Used by fromTerm for name matching, separately from the symbolName() method.
   */
  private static String symbolName = "Negation";

  private int hashCode;
  private Negation() {}
  private static Negation gomProto = new Negation();
  private  Expression _Arg ;

  /**
   * Constructor that builds a term rooted by Negation
   *
   * @param _Arg a subterm of type Expression
   * @return a hash consed term rooted by Negation
   *
   */
  public static Negation make(Expression _Arg) {
    // use the proto as a model
    gomProto.initHashCode( _Arg);
    return (Negation) factory.build(gomProto);
  }

  /**
   * Keeps a precomputed hash; in this class only duplicate calls it.
   */
  private  void init(Expression _Arg, int hashCode) {
    this._Arg = _Arg;
    this.hashCode = hashCode;
  }
  private  void initHashCode(Expression _Arg) {
    this._Arg = _Arg;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Negation";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Returns a new object sharing the same child and hash, without calling hashFunction.
   */
  public SharedObject duplicate() {
    Negation clone = new Negation();
    clone.init(_Arg, hashCode);
    return clone;
  }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
  buffer.append("Negation(");
    _Arg.toStringBuilder(buffer);
  buffer.append(")");
  }

/**
 * A name mismatch decides at once. Otherwise the children are compared with compareToLPO, and a
 * tie between distinct objects throws.
 */
public int compareToLPO(Object o) {
 TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
if(ao == this) {
return 0;
}  //get the symbol name
int symbCmp = symbolName().compareTo(ao.symbolName());
if(symbCmp != 0) {
return symbCmp;
} else { Negation tco = (Negation)ao;
    
 int _ArgCmp = _Arg.compareToLPO(tco._Arg);
if(_ArgCmp!=0) {
 return _ArgCmp;
}
 
throw new RuntimeException("Unable to compare");
} }

public int compareTo(Object o) {
 TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
if(ao == this) {
return 0;
}
  // Cached hashes come first, so with hashes 7 and 3 the result is 1 whatever the children are.
  if(this.hashCode() != ao.hashCode()) {
    return (this.hashCode() < ao.hashCode())?-1:1;
  } else { //get the symbol name
int symbCmp = symbolName().compareTo(ao.symbolName());
if(symbCmp != 0) {
return symbCmp;
} else { Negation tco = (Negation)ao;
    
 int _ArgCmp = _Arg.compareTo(tco._Arg);
if(_ArgCmp!=0) {
 return _ArgCmp;
}
 
throw new RuntimeException("Unable to compare");
} }
}

  public final int hashCode() {
    return hashCode;
  }

  /**
   * The child is compared by identity, so an equal but separate child object makes the terms not
   * equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Negation) {
      Negation peer = (Negation) obj;
      return (( this._Arg == peer._Arg )
          );
    } else {
      return false;
    }
  }

  @Override
public  boolean isNegation() {
    return  true ;
  }

  @Override
public  tom.engine.adt.tomexpression.types.Expression  getArg() {
    return _Arg;
  }

/**
 * Replaces the child by building a new term; the receiver keeps its old child.
 */
@Override        public  Expression  setArg( Expression  set_arg) {
     return  make( set_arg) ;
  }

  @Override
  public ATerm toATerm() {
    // The superclass result is used when it is non-null. Only otherwise is an unquoted arity-1
    // application built around the converted child.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }

    return atermFactory.makeAppl(atermFactory.makeAFun(
          symbolName(), this.getArity(), false),
        new ATerm[]
        { this.getArg().toATerm() });
  }

  /**
   * Applies the converter first, then requires an unquoted application named Negation, and
   * rebuilds the child with Expression.fromTerm. Any mismatch returns null.
   */
  public static Expression fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if (!appl.getAFun().isQuoted()) {

          tom.engine.adt.tomexpression.types.Expression tmp__Arg = Expression.fromTerm(appl.getArgument(0), atConv);
          return Negation.make(tmp__Arg);
        }
      }
    }

    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._Arg;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only index 0 exists; any other index throws, and a value that is not an Expression fails at
   * the cast.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0: return make((Expression) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs an array of length 1 holding an Expression, otherwise throws IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == this.getChildCount() && children[0] instanceof Expression) {
      return make((Expression) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = (_Arg);
    return children;
  }

  /**
   * Same mixing scheme as the two-child nodes, but with a different symbol seed, arity 1 and a
   * single child hash added to a. The result is c after nine rounds.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; //the golden ratio;  an arbitrary value
    b = -2073471232; //symbol-specific seed
    c = getArity();
 a += this._Arg.hashCode();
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
 * Maps an enumeration of Expressions to one of Negation terms by applying a singleton make
 * function to it, then calling pay().
 */
public static F <Enumeration <Expression>, Enumeration<Expression>> funMake(){
    return new F<Enumeration <Expression>, Enumeration<Expression>>(){
      public Enumeration <Expression>apply(final Enumeration <Expression> t1){
          return Enumeration.apply(Enumeration.singleton(new F<Expression,Expression>(){
            // This parameter shadows the enumeration t1 and is one Expression from it.
            public Expression apply(final Expression t1){
                    return Negation.make(t1);

                }}),t1).pay();

          }
    };
}
}
