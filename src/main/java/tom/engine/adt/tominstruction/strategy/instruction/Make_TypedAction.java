/*
 * Builds a TypedAction node from an instruction, a positive pattern and a list of negative
 * patterns, each produced by its own child strategy from the same input term. visitLight applies
 * the three children directly to a term. visit chains them through the environment's subject,
 * restoring the input between children and leaving the new node as the subject. The visit
 * overloads call visit() inside an environment and return its root on status 0, throwing
 * VisitFailure otherwise.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.instruction.TypedAction;
import tom.engine.adt.tomterm.types.Pattern;
import tom.engine.adt.tomterm.types.PatternList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_TypedAction implements Strategy   {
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
   * Indices follow constructor order: 0 is the instruction, 1 the positive pattern and 2 the
   * negative pattern list; any other index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstInstruction;
      case 1: return _PositivePattern;
      case 2: return _NegativePatternList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _AstInstruction = (Strategy) child; return this;
      case 1: _PositivePattern = (Strategy) child; return this;
      case 2: _NegativePatternList = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] array = {_AstInstruction,_PositivePattern,_NegativePatternList};
    return array;
  }

  /**
   * Expects at least three entries, each a Strategy. A shorter array throws
   * ArrayIndexOutOfBoundsException, and an entry that is not a strategy throws ClassCastException.
   */
  public Visitable setChildren(Visitable[] children) {
    _AstInstruction = ((Strategy) children[0]);
    _PositivePattern = ((Strategy) children[1]);
    _NegativePatternList = ((Strategy) children[2]);
    return this;
  }

  public Visitable visit(Environment envt) throws tom.library.sl.VisitFailure  {
    // The given environment must be bound before visit() runs, because visit() reads and writes
    // its subject.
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


  private Strategy _AstInstruction;
  private Strategy _PositivePattern;
  private Strategy _NegativePatternList;
  public Make_TypedAction(Strategy _AstInstruction, Strategy _PositivePattern, Strategy _NegativePatternList) {
    super();
    this._AstInstruction = _AstInstruction;
    this._PositivePattern = _PositivePattern;
    this._NegativePatternList = _NegativePatternList;
  }
  public Visitable visitLight(Visitable v) throws VisitFailure {
    // Children run in order and all see the same v; the first VisitFailure stops the build, so
    // later children are not run.
    Instruction tmp_AstInstruction = (Instruction)(_AstInstruction.visit(v) );
    Pattern tmp_PositivePattern = (Pattern)(_PositivePattern.visit(v) );
    PatternList tmp_NegativePatternList = (PatternList)(_NegativePatternList.visit(v) );
    Visitable result = TypedAction.make(tmp_AstInstruction,tmp_PositivePattern,tmp_NegativePatternList);
    return result;
  }

  /**
   * The children run in sequence on a shared subject, so each result must be captured before the
   * next child overwrites it. A child failure returns a failure status.
   */
  public int visit() {
    // Saves the input subject so it can be put back before the second and third children run.
    Visitable any = getEnvironment().getSubject();
    if(_AstInstruction.visit() != 0) {
      return Environment.FAILURE;
    }
    Instruction tmp_AstInstruction = (Instruction)getEnvironment().getSubject();
    // For example, with input term t, _AstInstruction leaves an instruction i as subject; i is
    // captured, t is restored, and _PositivePattern then runs on t rather than on i.
    getEnvironment().setSubject(any);
    if(_PositivePattern.visit() != 0) {
      return Environment.FAILURE;
    }
    Pattern tmp_PositivePattern = (Pattern)getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_NegativePatternList.visit() != 0) {
      return Environment.FAILURE;
    }
    // The third result is captured but t is not restored, since the subject is about to be
    // replaced by the built node.
    PatternList tmp_NegativePatternList = (PatternList)getEnvironment().getSubject();
    getEnvironment().setSubject(TypedAction.make(tmp_AstInstruction,tmp_PositivePattern,tmp_NegativePatternList));
    return 0;
  } // visit

}
