/*
 * Wraps the result of one child strategy into an InstructionToTomTerm term. visit() lets the child
 * work on the environment subject, reads the result back as an Instruction and stores the wrapped
 * term as the new subject. visitLight passes its value to the child's visit(Visitable) and wraps
 * what is returned. The public visit overloads initialise an environment, call visit() and raise
 * VisitFailure for any status other than SUCCESS.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomterm.types.tomterm.InstructionToTomTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_InstructionToTomTerm implements Strategy
{
  /**
   * Must be set, through setEnvironment or AbstractStrategy.init, before visit() runs;
   * getEnvironment throws otherwise.
   */
  protected Environment environment;

  public void setEnvironment(Environment env)
  {
    environment = env;
  }

  public Environment getEnvironment()
  {
    if(environment != null)
      return environment;
    else
      throw new RuntimeException("environment not initialized");
  }



  private Strategy _AstInstruction;

  public int getChildCount() 
  {
    return 1;
  }

  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return _AstInstruction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index,  Visitable child)
  {
    switch(index)
    {
      case 0:
        // Replaces the only child in place; a non-Strategy argument raises ClassCastException.
        _AstInstruction = (Strategy)child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    Visitable[] stratChilds = new Visitable[1];
    stratChilds[0] = _AstInstruction;
    return stratChilds;
  }
  public Visitable setChildren(Visitable[] children)
  {
    // Only the first entry is used; an empty array throws ArrayIndexOutOfBoundsException.
    _AstInstruction = (Strategy) children[0];
    return this;
  }
  
  public Visitable visit(Environment envt)
    throws VisitFailure
  {
    // Runs on the caller's environment, so a success returns that environment's root.
    AbstractStrategy.init(this, envt);
    int status = visit();
    if (status == Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any)
    throws VisitFailure
  {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if (status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  public Make_InstructionToTomTerm(Strategy
        _AstInstruction) 
  {
    this._AstInstruction = _AstInstruction;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure
  {
    Instruction new_AstInstruction = (Instruction) _AstInstruction.visit(any);

          return InstructionToTomTerm.make(new_AstInstruction);
  }

  public int visit() 
  {
  
    int status = _AstInstruction.visit();
    if (status != Environment.SUCCESS) {
      // A failing child's status is passed up unchanged and the subject is left as the child left
      // it.
      return status;
    }
    // ClassCastException if the child's result is not an Instruction.
    Instruction new_AstInstruction = (Instruction) getEnvironment().getSubject();


    getEnvironment().setSubject(InstructionToTomTerm.make(new_AstInstruction));
    return Environment.SUCCESS;  
  }
}
