/*
 * Represents an instruction node that wraps a single Expression child as an immutable shared term.
 * Instances come from make, which loads the child into one static prototype, computes its hash and
 * hands the prototype to factory.build; duplicate copies the prototype's fields into a fresh
 * object. Setters, setChildAt and setChildren never change a node but build another through make.
 * toATerm and fromTerm convert to and from the ATerm form ExpressionToInstruction(expr), and
 * funMake lifts make onto enumerations.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ExpressionToInstruction extends Instruction implements Visitable {
  private static String symbolName = "ExpressionToInstruction";

  private ExpressionToInstruction() {}

  private int hashCode;

  /**
   * Single mutable prototype reused by every make call, which overwrites its fields each time, so
   * calls to make must not overlap.
   */
  private static ExpressionToInstruction gomProto = new ExpressionToInstruction();

  private Expression _Expr;

  /**
   * Returns an unique representation of ExpressionToInstruction.
   */
  public static ExpressionToInstruction make(Expression _Expr) {
    // Initialize the _prototype with the values
    gomProto.initHashCode( _Expr);
    return (ExpressionToInstruction) factory.build(gomProto);
  }



  /**
   * Initializes an uninitialized ExpressionToInstruction
   */
  private void init(Expression _Expr, int hashCode) {
    this._Expr = _Expr;
    this.hashCode = hashCode;
  }
  private void initHashCode(Expression _Expr) {
    this._Expr = _Expr;
    // hashFunction reads _Expr, so the field must be assigned first; the hash is fixed here and
    // hashCode() only returns it.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ExpressionToInstruction";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    ExpressionToInstruction clone = new ExpressionToInstruction();
    // Copies the stored hash instead of recomputing it, so the clone hashes exactly like the
    // prototype it was built from.
    clone.init(_Expr, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ExpressionToInstruction(");
    _Expr.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }

    // Nodes of different constructors are ordered by symbol name alone: comparing
    // ExpressionToInstruction with If gives a negative result because 'E' sorts before 'I'.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    ExpressionToInstruction tco = (ExpressionToInstruction) ao;

    int _ExprCmp = _Expr.compareToLPO((tco)._Expr);
    if(_ExprCmp != 0) {
      return _ExprCmp;
    }

    // Reached when two distinct objects have children that compareToLPO reports as equal; that
    // case throws instead of returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }

    // The cached hash decides first, so the resulting order follows hash values and is not
    // structural; the symbol and child are consulted only on a hash tie.
    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    ExpressionToInstruction tco = (ExpressionToInstruction) ao;

    int _ExprCmp = _Expr.compareTo((tco)._Expr);
    if(_ExprCmp != 0) {
      return _ExprCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

    public final int hashCode() {
	return hashCode;
}
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ExpressionToInstruction) {
      ExpressionToInstruction peer = (ExpressionToInstruction) obj;
      // Reference equality on the child: two nodes are equivalent only when they hold the very
      // same Expression object.
      return (this._Expr==peer._Expr) ;
    } else {
      return false;
    }
  }

  public boolean isExpressionToInstruction() {
    return true;
  }

  public Expression getExpr() {
    return _Expr;
  }

  public Instruction setExpr( Expression set_arg) {
     return  make(set_arg) ;
  }


  public ATerm toATerm() {

    ATerm res = super.toATerm();
    // A non-null result from the superclass takes precedence over the structural encoding built
    // below.
    if (res != null) {
      return res;
    }

    return atermFactory.makeAppl(
                                 atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new ATerm[] { (getExpr()).toATerm() });

    }

  public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
       trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application with this symbol name is decoded; any other term, or a
      // non-application, yields null. The argument count is not checked before argument 0 is read.
      if(symbolName.equals(appl.getName())
      && !appl.getAFun().isQuoted()) {
          
          // Get children
          ATerm tmp;
          tmp = appl.getArgument(0);
          Expression _Expr = Expression.fromTerm(tmp, atConv);
          return ExpressionToInstruction.make(_Expr);
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return getExpr();
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return setExpr((Expression)v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong array length or a non-Expression child raises IndexOutOfBoundsException rather than
    // a ClassCastException.
    if (children.length == getChildCount() && children[0] instanceof Expression) {
      return  make((Expression) children[ 0])  ;
    }
    else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];

    
    children[0] = getExpr();
    return children;

  }


    protected int hashFunction() {
	int a, b, c;
	a = 0x9e3779b9; // the golden ratio; an arbitrary value
	b = 1738879232;
	c = getArity();
        
        
        
        
          // Hash the children and the symbol
        a += (_Expr.hashCode());
        // The child's hash has been added into a; these three rounds of subtract, xor and shift
        // steps mix a, b and c, with int overflow wrapping silently, and c is returned.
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

  public static F<Enumeration<Expression>,Enumeration<Instruction>> funMake() {
    return new F<Enumeration<Expression>,Enumeration<Instruction>>() {
    public Enumeration<Instruction> apply(Enumeration<Expression> t1) {
        F<Expression, Instruction> f1 =  new F<Expression, Instruction>() {
            public Instruction apply(Expression _Expr) {
                return  make( _Expr) ;
            }
        };

    
        // A singleton enumeration holding make, applied to t1, maps make over every expression
        // that t1 enumerates.
        Enumeration<F<Expression, Instruction>> fs = Enumeration.singleton(f1);
        Enumeration<Instruction> res = Enumeration.apply(fs,t1);
        return res.pay();
      }
    };
  }


}
