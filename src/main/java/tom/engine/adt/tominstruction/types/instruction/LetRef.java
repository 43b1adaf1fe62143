/*
 * Models a three-child instruction term, LetRef, holding a BQTerm variable, an Expression source
 * and an Instruction body; it has the same shape and behaviour as Let but a different symbol name
 * and hash seed. Instances come from make, which writes the children into a shared static
 * prototype, hashes them and passes the prototype to the inherited factory. Children are reachable
 * by index for strategies, setters rebuild through make, and the term round-trips through ATerm
 * form under the unquoted symbol LetRef of arity 3. Two orders are defined, plus a curried builder
 * for enumerations.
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

public final  class LetRef extends tom.engine.adt.tominstruction.types.Instruction implements Visitable {
  /**
   * Name that fromTerm checks against incoming ATerms; symbolName() repeats it as a literal, so
   * both must stay in step.
   */
  private static String symbolName = "LetRef";


  /**
   * Private, so only make, duplicate and the prototype field create instances.
   */
  private  LetRef() {}
  /**
   * Hash fixed when the children are set and reused by hashCode(), compareTo and duplicate.
   */
  private int hashCode;
  /**
   * Reused by every make call, which overwrites its children and hash each time.
   */
  private static LetRef gomProto = new LetRef();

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
  public static LetRef make(BQTerm _Variable, Expression _Source, Instruction _AstInstruction) {
    // Loads the arguments and their hash into the prototype; the factory's build then works from
    // that prototype.
    gomProto.initHashCode( _Variable,  _Source,  _AstInstruction);
    return (LetRef) factory.build(gomProto);
  }

  /**
   * Sets children plus a hash supplied by the caller, skipping hashFunction; duplicate is its only
   * caller.
   */
  @SuppressWarnings("hiding")
  private void init(BQTerm _Variable, Expression _Source, Instruction _AstInstruction, int hashCode) {
    this._Variable=_Variable;
    this._Source=_Source;
    this._AstInstruction=_AstInstruction;
    this.hashCode = hashCode;
  }
  /**
   * Fields go in before the hash is computed because hashFunction reads the children from them.
   */
  @SuppressWarnings("hiding")
  private void initHashCode(BQTerm _Variable, Expression _Source, Instruction _AstInstruction) {
    this._Variable=_Variable;
    this._Source=_Source;
    this._AstInstruction=_AstInstruction;
  
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "LetRef";
  }

  private int getArity() {
    return 3;
  }


  /**
   * Copy sharing the same child references and cached hash, so it is equivalent to the original
   * and hashes identically.
   */
  public SharedObject duplicate() {
    LetRef clone = new LetRef();
    clone.init(_Variable, _Source, _AstInstruction, hashCode);
    return clone;
  }

  /**
   * Produces LetRef(variable,source,body) without spaces by letting each child append itself.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("LetRef(");
    _Variable.toStringBuilder(buffer);
    buffer.append(",");
    _Source.toStringBuilder(buffer);
    buffer.append(",");
    _AstInstruction.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol names are compared before anything else, so the cast to LetRef runs only when the names
   * match; children then compare in order, and a tie on all three throws instead of returning 0.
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
    LetRef tco = (LetRef) ao;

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
   * The cached hash decides first, so two LetRef terms with hashes 9 and 5 compare as 1 whatever
   * their children; only equal hashes fall through to symbol name and then children, and a full
   * tie throws.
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
    LetRef tco = (LetRef) ao;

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
   * Reference equality on each child: two LetRef terms count as equivalent only if they share the
   * same three child objects, and any other class gives false.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof LetRef) {
      LetRef peer = (LetRef) obj;
        return ((_Variable==peer._Variable)&&(_Source==peer._Source)&&(_AstInstruction==peer._AstInstruction));
    } else {
      return false;
    }
  }

  public boolean isLetRef() {
    return true;
  }

  public tom.engine.adt.code.types.BQTerm getVariable() {
     return _Variable;
  }
  /**
   * Setters build a new term through make with one child changed and leave this term untouched.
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
   * Uses the inherited conversion if it gives a non-null result; otherwise makes an application of
   * an unquoted LetRef symbol with arity 3 over the children's ATerm forms in variable, source,
   * body order.
   */
  public  ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm) getVariable().toATerm(), (ATerm) getSource().toATerm(), (ATerm) getAstInstruction().toATerm()});
  }

  /**
   * Applies the converter first and returns null unless the result is an application named LetRef
   * with an unquoted symbol. Otherwise it decodes each argument with its sort's fromTerm and the
   * same converter, then builds through make.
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
   * Positions 0, 1 and 2 are variable, source and body, the same order getChildren and setChildAt
   * use; any other index throws.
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
   * Returns a new term via make with the child at the index replaced; a value of the wrong sort
   * throws ClassCastException at the cast.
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
   * Accepts only a three-element array with a BQTerm, an Expression and an Instruction in that
   * order; anything else throws IndexOutOfBoundsException. The length check short-circuits first,
   * so shorter arrays are not read past their end.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount() && children[0] instanceof BQTerm && children[1] instanceof Expression && children[2] instanceof Instruction) {
      return make(((BQTerm) children[0]), ((Expression) children[1]), ((Instruction) children[2]));
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Built anew each call, so callers may change the array without affecting this term.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _Variable;
    children[1] = _Source;
    children[2] = _AstInstruction;
    return children;
  }

  /**
   * The child hashes enter a shifted by 16, 8 and 0, c starts at the arity 3, and nine mixing
   * rounds of subtraction, xor and shift follow, with c returned. For child hashes 1, 1 and 1, a
   * begins at 0x9e3779b9 + 0x10101 = 0x9e387aba. Overflow wraps, and >> is a signed shift.
   */
  protected int hashFunction() {
    int a, b,c;
    a = 0x9e3779b9;
    // This seed is the only change in the hash from Let, so a LetRef and a Let with identical
    // children get different hashes.
    b = 0xf2ae9000;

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
   * Curried enumeration builder that takes enumerations of variables, sources and bodies and
   * yields an enumeration of LetRef instructions, each made by make.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<BQTerm>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.Enumeration<Instruction>>>> funMake() {
 return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<BQTerm>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.Enumeration<Instruction>>>>() {
   public tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.Enumeration<Instruction>>> apply(tom.library.enumerator.Enumeration<BQTerm> t1) {
 return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.Enumeration<Instruction>>>() {
   public tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.Enumeration<Instruction>> apply(tom.library.enumerator.Enumeration<Expression> t2) {
 return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.Enumeration<Instruction>>() {
   public tom.library.enumerator.Enumeration<Instruction> apply(tom.library.enumerator.Enumeration<Instruction> t3) {
// A curried make is wrapped as a singleton enumeration and applied first to t1, then t2, then t3,
// in make's argument order.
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
