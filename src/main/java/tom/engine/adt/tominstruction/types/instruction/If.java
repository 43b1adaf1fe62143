/*
 * Represents a conditional instruction node with three children, a condition Expression, a success
 * Instruction and a failure Instruction, kept as an immutable shared term. make loads all three
 * children into one static prototype, computes the hash from them and passes the prototype to
 * factory.build. The setters, setChildAt and setChildren each return a new node through make with
 * one or all children replaced. Children keep the fixed positions 0, 1 and 2 in getChildAt,
 * toATerm, fromTerm and the hash. compareTo orders nodes by cached hash, then symbol, then
 * children from left to right, while compareToLPO skips the hash; funMake lifts make to curried
 * functions over enumerations.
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

public final class If extends Instruction implements Visitable {
  private static String symbolName = "If";

  private If() {}

  private int hashCode;

  /**
   * One mutable prototype shared by every make call; each call overwrites all three fields, so
   * calls to make must not overlap.
   */
  private static If gomProto = new If();

  private Expression _Condition;
  private Instruction _SuccesInst;
  private Instruction _FailureInst;

  /**
   * Returns an unique representation of If.
   */
  public static If make(Expression _Condition, Instruction _SuccesInst, Instruction _FailureInst) {
    // Initialize the _prototype with the values
    gomProto.initHashCode( _Condition,  _SuccesInst,  _FailureInst);
    return (If) factory.build(gomProto);
  }



  /**
   * Initializes an uninitialized If
   */
  private void init(Expression _Condition, Instruction _SuccesInst, Instruction _FailureInst, int hashCode) {
    this._Condition = _Condition;
    this._SuccesInst = _SuccesInst;
    this._FailureInst = _FailureInst;
    this.hashCode = hashCode;
  }
  private void initHashCode(Expression _Condition, Instruction _SuccesInst, Instruction _FailureInst) {
    this._Condition = _Condition;
    this._SuccesInst = _SuccesInst;
    this._FailureInst = _FailureInst;
    // hashFunction reads all three children, so they must be assigned before it runs.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "If";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    If clone = new If();
    // The clone receives the stored hash rather than a recomputed one.
    clone.init(_Condition, _SuccesInst, _FailureInst, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("If(");
    _Condition.toStringBuilder(buffer);
    buffer.append(",");
    _SuccesInst.toStringBuilder(buffer);
    buffer.append(",");
    _FailureInst.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }

    // Different constructors compare by symbol name: If against ExpressionToInstruction gives a
    // positive result because 'I' sorts after 'E'.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    If tco = (If) ao;

    // Children are compared in the order condition, success, failure, and the first nonzero result
    // decides.
    int _ConditionCmp = _Condition.compareToLPO((tco)._Condition);
    if(_ConditionCmp != 0) {
      return _ConditionCmp;
    }

    int _SuccesInstCmp = _SuccesInst.compareToLPO((tco)._SuccesInst);
    if(_SuccesInstCmp != 0) {
      return _SuccesInstCmp;
    }

    int _FailureInstCmp = _FailureInst.compareToLPO((tco)._FailureInst);
    if(_FailureInstCmp != 0) {
      return _FailureInstCmp;
    }

    // Reached only when two distinct If objects have all three children comparing equal.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }

    // A hash difference decides at once; symbol and children are examined only when the hashes
    // tie.
    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    If tco = (If) ao;

    int _ConditionCmp = _Condition.compareTo((tco)._Condition);
    if(_ConditionCmp != 0) {
      return _ConditionCmp;
    }

    int _SuccesInstCmp = _SuccesInst.compareTo((tco)._SuccesInst);
    if(_SuccesInstCmp != 0) {
      return _SuccesInstCmp;
    }

    int _FailureInstCmp = _FailureInst.compareTo((tco)._FailureInst);
    if(_FailureInstCmp != 0) {
      return _FailureInstCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

    public final int hashCode() {
	return hashCode;
}
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof If) {
      If peer = (If) obj;
      // Each child is compared by reference, so equivalence requires the identical three child
      // objects.
      return (this._Condition==peer._Condition)  && (this._SuccesInst==peer._SuccesInst)  && (this._FailureInst==peer._FailureInst) ;
    } else {
      return false;
    }
  }

  public boolean isIf() {
    return true;
  }

  public Expression getCondition() {
    return _Condition;
  }

  /**
   * Returns a new node that reuses the other two children; this node is left unchanged.
   */
  public Instruction setCondition( Expression set_arg) {
     return  make(set_arg, _SuccesInst, _FailureInst) ;
  }

  public Instruction getSuccesInst() {
    return _SuccesInst;
  }

  public Instruction setSuccesInst( Instruction set_arg) {
     return  make(_Condition, set_arg, _FailureInst) ;
  }

  public Instruction getFailureInst() {
    return _FailureInst;
  }

  public Instruction setFailureInst( Instruction set_arg) {
     return  make(_Condition, _SuccesInst, set_arg) ;
  }


  public ATerm toATerm() {

    ATerm res = super.toATerm();
    // A non-null superclass encoding wins over the three-argument application built below.
    if (res != null) {
      return res;
    }

    // Children are encoded as arguments 0, 1 and 2 in condition, success, failure order, matching
    // the arity of 3.
    return atermFactory.makeAppl(
                                 atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new ATerm[] { (getCondition()).toATerm(), (getSuccesInst()).toATerm(), (getFailureInst()).toATerm() });

    }

  public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
       trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named If is decoded. Argument 0 goes through
      // Expression.fromTerm and arguments 1 and 2 through Instruction.fromTerm, each recursively
      // with the same converter; any other term yields null.
      if(symbolName.equals(appl.getName())
      && !appl.getAFun().isQuoted()) {
          
          // Get children
          ATerm tmp;
          tmp = appl.getArgument(0);
          Expression _Condition = Expression.fromTerm(tmp, atConv);
          tmp = appl.getArgument(1);
          Instruction _SuccesInst = Instruction.fromTerm(tmp, atConv);
          tmp = appl.getArgument(2);
          Instruction _FailureInst = Instruction.fromTerm(tmp, atConv);
          return If.make(_Condition, _SuccesInst, _FailureInst);
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return getCondition();
      case 1: return getSuccesInst();
      case 2: return getFailureInst();
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * An index outside 0 to 2 throws IndexOutOfBoundsException, and a child of the wrong type fails
   * at the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return setCondition((Expression)v);
      case 1: return setSuccesInst((Instruction)v);
      case 2: return setFailureInst((Instruction)v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // The length and the type of every position are checked before make, and any mismatch is
    // reported as IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof Expression && children[1] instanceof Instruction && children[2] instanceof Instruction) {
      return  make((Expression) children[ 0] ,(Instruction) children[ 1] ,(Instruction) children[ 2])  ;
    }
    else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];

    
    children[0] = getCondition();
    children[1] = getSuccesInst();
    children[2] = getFailureInst();
    return children;

  }


    protected int hashFunction() {
	int a, b, c;
	a = 0x9e3779b9; // the golden ratio; an arbitrary value
	b = 167460352;
	c = getArity();
        
        
        
        
          // Hash the children and the symbol
        a += (_Condition.hashCode() << 16);
        a += (_SuccesInst.hashCode() << 8);
        a += (_FailureInst.hashCode());
        // The child hashes were added into a with shifts of 16, 8 and 0, so child hashes 1, 2, 3
        // add 65536 + 512 + 3 = 66051, and swapping two children generally changes that sum. The
        // rounds below mix a, b and c, overflow wraps, and c becomes the cached hash.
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
   * Curried form: the caller supplies the condition, success and failure enumerations one at a
   * time, and an enumeration of If nodes comes back only after the third.
   */
  public static F<Enumeration<Expression>,F<Enumeration<Instruction>,F<Enumeration<Instruction>,Enumeration<Instruction>>>> funMake() {
    return new F<Enumeration<Expression>,F<Enumeration<Instruction>,F<Enumeration<Instruction>,Enumeration<Instruction>>>>() {
    public F<Enumeration<Instruction>,F<Enumeration<Instruction>,Enumeration<Instruction>>> apply(Enumeration<Expression> t1) {
        // make in curried form, taking one child per call, so it can be applied to the
        // enumerations one stage at a time.
        F<Expression, F<Instruction,F<Instruction,Instruction>>> f1 =  new F<Expression, F<Instruction,F<Instruction,Instruction>>>() {
            public F<Instruction,F<Instruction,Instruction>> apply(Expression _Condition) {
                F<Instruction,F<Instruction,Instruction>> f2 =  new F<Instruction,F<Instruction,Instruction>>() {
                    public F<Instruction,Instruction> apply(Instruction _SuccesInst) {
                        F<Instruction,Instruction> f3 =  new F<Instruction,Instruction>() {
                            public Instruction apply(Instruction _FailureInst) {
                                return  make( _Condition,  _SuccesInst,  _FailureInst) ;
                            }
                        };
                        return f3;
                    }
                };
                return f2;
            }
        };

        // t1 is captured here; nothing is enumerated until t2 and t3 are also supplied.
        F<Enumeration<Instruction>,F<Enumeration<Instruction>,Enumeration<Instruction>>> f2 = new F<Enumeration<Instruction>,F<Enumeration<Instruction>,Enumeration<Instruction>>>() {
          public F<Enumeration<Instruction>,Enumeration<Instruction>> apply(Enumeration<Instruction> t2) {
            F<Enumeration<Instruction>,Enumeration<Instruction>> f3 = new F<Enumeration<Instruction>,Enumeration<Instruction>>() {
              public Enumeration<Instruction> apply(Enumeration<Instruction> t3) {
                // The singleton function is applied successively to t1, t2 and t3, combining every
                // condition with every success and failure instruction the three enumerations
                // provide.
                Enumeration<F<Expression, F<Instruction,F<Instruction,Instruction>>>> e1 = Enumeration.singleton(f1);
                Enumeration<F<Instruction,F<Instruction,Instruction>>> res1 = Enumeration.apply(e1,t1);
                Enumeration<F<Instruction,Instruction>> res = Enumeration.apply(res1,t2);
                Enumeration<Instruction> res2 = Enumeration.apply(res,t3);
                // The combined enumeration is passed through pay() before it is returned.
                return res2.pay();
              }
            };
            return f3;
          }
        };
        return f2;
      }
    };
  }


}
