/*
 * Represents a three-child instruction term holding a BQTerm variable, an Expression source and a
 * body Instruction, built only through make. make loads the children into one static prototype,
 * computes the hash there, and hands the prototype to the inherited factory, whose result is what
 * callers receive; duplicate gives fresh copies with the same children and cached hash. The term
 * converts to and from ATerm form under the unquoted function symbol Let of arity 3 and exposes
 * its children by index for visitor strategies. Setters never modify this object but rebuild
 * through make. It also defines a hash-first order, a symbol-first order and a curried builder for
 * enumerations.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final  class Let extends tom.engine.adt.tominstruction.types.Instruction implements Visitable {
  /**
   * fromTerm matches the ATerm function name against this field, while symbolName() returns the
   * same text as a literal, so the two must change together.
   */
  private static String symbolName = "Let";


  /**
   * Private, so instances come only from make, duplicate and the static prototype below.
   */
  private  Let() {}
  /**
   * Cached hash, computed once by initHashCode or copied by duplicate; hashCode() returns it
   * without recomputing.
   */
  private int hashCode;
  /**
   * One shared prototype that every make call overwrites, so its fields reflect only the most
   * recent call.
   */
  private static Let gomProto = new Let();

  private  tom.engine.adt.code.types.BQTerm _Variable;
  private  tom.engine.adt.tomexpression.types.Expression _Source;
  private  tom.engine.adt.tominstruction.types.Instruction _AstInstruction;
  /**
   * Constructor that builds a term from its childs
   * @param _Variable childVariable
   * @param _Source childSource
   * @param _AstInstruction childAstInstruction
   * @return the built term
   */
  public static Let make(BQTerm _Variable, Expression _Source, Instruction _AstInstruction) {
    // Children and hash are set on the prototype first; the factory then builds from the
    // prototype's state, not from the arguments directly.
    gomProto.initHashCode( _Variable,  _Source,  _AstInstruction);
    return (Let) factory.build(gomProto);
  }

  /**
   * Copies children and an already-known hash without rehashing; only duplicate calls it. The
   * annotation silences warnings about parameters hiding fields of the same name.
   */
  @SuppressWarnings("hiding")
  private void init(BQTerm _Variable, Expression _Source, Instruction _AstInstruction, int hashCode) {
    this._Variable=_Variable;
    this._Source=_Source;
    this._AstInstruction=_AstInstruction;
    this.hashCode = hashCode;
  }
  /**
   * Unlike init, this derives the hash from the children, so the fields must be assigned before
   * hashFunction runs, since it reads them.
   */
  @SuppressWarnings("hiding")
  private void initHashCode(BQTerm _Variable, Expression _Source, Instruction _AstInstruction) {
    this._Variable=_Variable;
    this._Source=_Source;
    this._AstInstruction=_AstInstruction;
  
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Let";
  }

  private int getArity() {
    return 3;
  }


  /**
   * New instance with the same child references and cached hash, so the copy is equivalent to this
   * term and hashes the same.
   */
  public SharedObject duplicate() {
    Let clone = new Let();
    clone.init(_Variable, _Source, _AstInstruction, hashCode);
    return clone;
  }

  /**
   * Writes Let(variable,source,body) with no spaces, each child appending itself recursively into
   * the same buffer.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Let(");
    _Variable.toStringBuilder(buffer);
    buffer.append(",");
    _Source.toStringBuilder(buffer);
    buffer.append(",");
    _AstInstruction.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first, so against a differently named instruction the string comparison
   * decides; only same-named terms reach the cast to Let, and then children compare left to right.
   * If all three tie, the method throws instead of returning 0.
   */
  public int compareToLPO(Object o) {
    int _VariableCmp;
    int _SourceCmp;
    int _AstInstructionCmp;
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Let tco = (Let) ao;

    _VariableCmp =  _Variable.compareToLPO(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }

    _SourceCmp =  _Source.compareToLPO(tco._Source);
    if(_SourceCmp != 0) {
      return _SourceCmp;
    }

    _AstInstructionCmp =  _AstInstruction.compareToLPO(tco._AstInstruction);
    if(_AstInstructionCmp != 0) {
      return _AstInstructionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Unlike compareToLPO, cached hash codes are compared first, so the order follows hash values
   * rather than structure: hashes 5 and 9 give -1 before any child is examined. Symbol name and
   * then children break ties, and a full tie throws.
   */
  public int compareTo(Object o) {
    int _VariableCmp;
    int _SourceCmp;
    int _AstInstructionCmp;
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(this.hashCode != ao.hashCode()) {
      return ( this.hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Let tco = (Let) ao;

    _VariableCmp =  _Variable.compareTo(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }

    _SourceCmp =  _Source.compareTo(tco._Source);
    if(_SourceCmp != 0) {
      return _SourceCmp;
    }

    _AstInstructionCmp =  _AstInstruction.compareTo(tco._AstInstruction);
    if(_AstInstructionCmp != 0) {
      return _AstInstructionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, not with equals, so two Let terms are equivalent only when
   * they hold the very same child objects; any other class gives false.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Let) {
      Let peer = (Let) obj;
        return ((_Variable==peer._Variable)&&(_Source==peer._Source)&&(_AstInstruction==peer._AstInstruction));
    } else {
      return false;
    }
  }

  public boolean isLet() {
    return true;
  }

  public tom.engine.adt.code.types.BQTerm getVariable() {
     return _Variable;
  }
  /**
   * Each setter returns a new term from make with one child replaced, leaving this term as it was.
   */
  public Instruction setVariable(tom.engine.adt.code.types.BQTerm set_arg) {
     return make(set_arg,_Source,_AstInstruction);
  }
  public tom.engine.adt.tomexpression.types.Expression getSource() {
     return _Source;
  }
  public Instruction setSource(tom.engine.adt.tomexpression.types.Expression set_arg) {
     return make(_Variable,set_arg,_AstInstruction);
  }
  public tom.engine.adt.tominstruction.types.Instruction getAstInstruction() {
     return _AstInstruction;
  }
  public Instruction setAstInstruction(tom.engine.adt.tominstruction.types.Instruction set_arg) {
     return make(_Variable,_Source,set_arg);
  }

  /**
   * Prefers the inherited conversion when it is non-null; otherwise builds an application of an
   * unquoted symbol Let of arity 3 whose arguments are the children's own ATerm forms in variable,
   * source, body order.
   */
  public  ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm) getVariable().toATerm(), (ATerm) getSource().toATerm(), (ATerm) getAstInstruction().toATerm()});
  }

  /**
   * Inverse of toATerm: the converter runs first, and the result must be an application named Let
   * with an unquoted symbol, else null is returned. Each argument is decoded by its sort's
   * fromTerm with the same converter, and the term is built through make.
   */
  public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make((BQTerm.fromTerm(appl.getArgument(0),atConv)), (Expression.fromTerm(appl.getArgument(1),atConv)), (Instruction.fromTerm(appl.getArgument(2),atConv)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  /**
   * Index 0 is the variable, 1 the source and 2 the body, matching getChildren and setChildAt; any
   * other index throws.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
 
      case 0: return _Variable;

      case 1: return _Source;

      case 2: return _AstInstruction;

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Rebuilds through make with one child swapped; a value of the wrong sort fails at the cast with
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make(((BQTerm) v), _Source, _AstInstruction);

      case 1: return make(_Variable, ((Expression) v), _AstInstruction);

      case 2: return make(_Variable, _Source, ((Instruction) v));

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly three children of the right sorts in order; a wrong length or sort throws
   * IndexOutOfBoundsException. Length is tested first, so a short array is never indexed past its
   * end.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount() && children[0] instanceof BQTerm && children[1] instanceof Expression && children[2] instanceof Instruction) {
      return make(((BQTerm) children[0]), ((Expression) children[1]), ((Instruction) children[2]));
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A fresh array on each call, so writing into it does not change this term.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _Variable;
    children[1] = _Source;
    children[2] = _AstInstruction;
    return children;
  }

  /**
   * Packs the three child hashes into a at shifts of 16, 8 and 0, starts c at the arity 3, then
   * scrambles a, b and c through nine rounds of subtraction, xor and shift, returning c. With
   * child hashes 1, 1 and 1, a starts at 0x9e3779b9 + 0x10000 + 0x100 + 1 = 0x9e387aba. Int
   * arithmetic wraps on overflow, and >> keeps the sign.
   */
  protected int hashFunction() {
    int a, b,c;
    a = 0x9e3779b9;
    // This seed differs from the one in LetRef, so the two constructors hash differently even with
    // identical children.
    b = 0x3046a700;

    c= getArity();
    a += (_Variable.hashCode() << 16);
    a += (_Source.hashCode() << 8);
    a += _AstInstruction.hashCode();

    a -= b; a -= c; a ^= (c >>13); 
    b -= c; b -= a; b ^= (a << 8); 
    c -= a; c -= b; c ^= (b >>13); 
    a -= b; a -= c; a ^= (c >>12);  
    b -= c; b -= a; b ^= (a << 16); 
    c -= a; c -= b; c ^= (b >>5); 
    a -= b; a -= c; a ^= (c >>3);  
    b -= c; b -= a; b ^= (a << 10); 
    c -= a; c -= b; c ^= (b >>15); 

    return c;
  }




  /**
   * Curried builder for enumeration: given enumerations of variables, sources and bodies, it lifts
   * a curried make into a singleton enumeration and applies it to each argument enumeration in
   * turn, so each produced Instruction goes through make.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<BQTerm>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.Enumeration<Instruction>>>> funMake() {
 return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<BQTerm>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.Enumeration<Instruction>>>>() {
   public tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.Enumeration<Instruction>>> apply(tom.library.enumerator.Enumeration<BQTerm> t1) {
 return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.Enumeration<Instruction>>>() {
   public tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.Enumeration<Instruction>> apply(tom.library.enumerator.Enumeration<Expression> t2) {
 return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.Enumeration<Instruction>>() {
   public tom.library.enumerator.Enumeration<Instruction> apply(tom.library.enumerator.Enumeration<Instruction> t3) {
// The innermost apply consumes t1 and the outer ones t2 and then t3, matching the argument order
// of make.
return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<BQTerm,tom.library.enumerator.F<Expression,tom.library.enumerator.F<Instruction,Instruction>>>() {
  public  tom.library.enumerator.F<Expression,tom.library.enumerator.F<Instruction,Instruction>> apply(final BQTerm t1) {
    return new tom.library.enumerator.F<Expression,tom.library.enumerator.F<Instruction,Instruction>>() {
      public  tom.library.enumerator.F<Instruction,Instruction> apply(final Expression t2) {
        return new tom.library.enumerator.F<Instruction,Instruction>() {
          public  Instruction apply(final Instruction t3) {
            return make(t1,t2,t3);
          }
        };
      }
    };
  }
}),t1),t2),t3).pay();
   }
 };
   }
 };
   }
 };
  }

}
