/*
 * Builds a LetAssign node whose variable, source and body come from three child strategies, each
 * run on the same input term. visitLight works on a plain term. visit works through the shared
 * environment, whose subject carries each child's result. The two visit overloads set up an
 * environment around visit() and turn a nonzero status into VisitFailure.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.instruction.LetAssign;
import tom.engine.adt.code.types.BQTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_LetAssign implements Strategy   {
  protected Environment environment;

  public void setEnvironment(Environment env){
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 3;
  }

  /**
   * Index order 0, 1, 2 matches the constructor arguments, getChildren and setChildren, and any
   * other index throws.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Variable;
      case 1: return _Source;
      case 2: return _AstInstruction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      // The child is cast to Strategy, so a Visitable that is not a strategy throws
      // ClassCastException; this node is changed in place and returned.
      case 0: _Variable = (Strategy) child; return this;
      case 1: _Source = (Strategy) child; return this;
      case 2: _AstInstruction = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] array = {_Variable,_Source,_AstInstruction};
    return array;
  }

  /**
   * Reads only indices 0 to 2, so a shorter array throws ArrayIndexOutOfBoundsException and extra
   * entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _Variable = ((Strategy) children[0]);
    _Source = ((Strategy) children[1]);
    _AstInstruction = ((Strategy) children[2]);
    return this;
  }

  public Visitable visit(Environment envt) throws tom.library.sl.VisitFailure  {
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) {
      return environment.getRoot();
    }
    throw new tom.library.sl.VisitFailure();
  }

  public Visitable visit(Visitable any) throws tom.library.sl.VisitFailure  {
    AbstractStrategy.init(this,new tom.library.sl.Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) {
      return getEnvironment().getRoot();
    }
    throw new tom.library.sl.VisitFailure();
  }

  public Strategy accept(StrategyFwd v) throws tom.library.sl.VisitFailure  {
    return v.visit_Strategy(this);
  }


  private Strategy _Variable;
  private Strategy _Source;
  private Strategy _AstInstruction;
  public Make_LetAssign(Strategy _Variable, Strategy _Source, Strategy _AstInstruction) {
    super();
    this._Variable = _Variable;
    this._Source = _Source;
    this._AstInstruction = _AstInstruction;
  }
  public Visitable visitLight(Visitable v) throws VisitFailure {
    // Each child is applied to the same v, so the three results do not depend on each other. A
    // child's VisitFailure propagates, and a result of the wrong type throws ClassCastException.
    BQTerm tmp_Variable = (BQTerm)(_Variable.visit(v) );
    Expression tmp_Source = (Expression)(_Source.visit(v) );
    Instruction tmp_AstInstruction = (Instruction)(_AstInstruction.visit(v) );
    Visitable result = LetAssign.make(tmp_Variable,tmp_Source,tmp_AstInstruction);
    return result;
  }

  /**
   * Each child visit overwrites the shared subject, so the value must be read right after its own
   * visit and before the next one. A failing child makes this report failure.
   */
  public int visit() {
    Visitable any = getEnvironment().getSubject();
    if(_Variable.visit() != 0) {
      return Environment.FAILURE;
    }
    BQTerm tmp_Variable = (BQTerm)getEnvironment().getSubject();
    // Restores the original subject so _Source starts from the input term rather than from the
    // variable just built. For example, on input t, _Variable leaves x, the reset puts t back, and
    // _Source sees t.
    getEnvironment().setSubject(any);
    if(_Source.visit() != 0) {
      return Environment.FAILURE;
    }
    Expression tmp_Source = (Expression)getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_AstInstruction.visit() != 0) {
      return Environment.FAILURE;
    }
    Instruction tmp_AstInstruction = (Instruction)getEnvironment().getSubject();
    // The last child's result is not restored; the subject is replaced by the new LetAssign, which
    // the caller reads on status 0.
    getEnvironment().setSubject(LetAssign.make(tmp_Variable,tmp_Source,tmp_AstInstruction));
    return 0;
  } // visit

}
