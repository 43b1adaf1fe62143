/*
 * Builds a WhileDo instruction from two child strategies. _Condition must yield an Expression and
 * _DoInst an Instruction, and the pair goes to WhileDo.make. Both children are applied to the same
 * starting subject, the condition first. visit(Introspector) runs them through the shared
 * Environment and returns 0 or 1, while visitLight applies them to a plain value and throws
 * VisitFailure on a wrong result type.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.instruction.WhileDo;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_WhileDo implements Strategy
{
  protected Environment environment;

  public void setEnvironment(Environment env)
  {
    environment = env;
  }

  public Environment getEnvironment()
  {
    if (environment != null)
    {
      return environment;
    }
    else
    {
      throw new RuntimeException("environment not initialized");
    }
  }
	
  public int getChildCount()
  {
    return 2;
  }

  /**
   * Index 0 is the condition and index 1 the body, the same order used by the constructor,
   * getChildren and setChildren.
   */
  public Visitable getChildAt(int index)
  {
    switch (index)
    {
      case 0: return ( Strategy )_Condition;
      case 1: return ( Strategy )_DoInst;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index)
    {
      case 0: 
      _Condition = ( Strategy )child;
      return this;
      case 1: 
      _DoInst = ( Strategy )child;
      return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    return new Visitable[] { ( Visitable )_Condition, ( Visitable )_DoInst};
  }

  public Visitable setChildren(Visitable[] children)
  {
    _Condition = ( Strategy )children[0];
    _DoInst = ( Strategy )children[1];
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure
  {
    return ( T )visit(envt,VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visit(T any) throws VisitFailure
  {
    return ( T )visit(any,VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visitLight(T any) throws VisitFailure
  {
    return ( T )visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == 0)
    {
      return environment.getSubject();      
    }
    else
    {
      throw new VisitFailure();
    }
  }

  /**
   * A fresh Environment rooted at any is created on each call. The result is read back from the
   * root, and a status of 1 becomes VisitFailure.
   */
  public <T> T visit(T any, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0)
    {
      return ( T )getEnvironment().getRoot();      
    }
    else
    {
      throw new VisitFailure();
    }
  }

  private Strategy _Condition;
  private Strategy _DoInst;

  public Make_WhileDo(Strategy _Condition, Strategy _DoInst)
  {
    this._Condition = _Condition;
    this._DoInst = _DoInst;
  }

  /**
   * Both children get the same any; if the condition already fails, _DoInst is never run.
   */
  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    Object tmp_Condition = _Condition.visitLight(any,i);
    if(!(tmp_Condition instanceof Expression))
    {
      throw new VisitFailure();
    }
    Expression new_Condition = ( Expression )tmp_Condition;
    Object tmp_DoInst = _DoInst.visitLight(any,i);
    if(!(tmp_DoInst instanceof Instruction))
    {
      throw new VisitFailure();
    }
    Instruction new_DoInst = ( Instruction )tmp_DoInst;
    return ( T )WhileDo.make(new_Condition, new_DoInst);
  }

  public int visit(Introspector i)
  {
    // Saved so that the body strategy starts from the original subject and not from the Expression
    // the condition strategy leaves there.
    Visitable any = getEnvironment().getSubject();
    if(_Condition.visit(i) != 0)
    {
      return 1;
    }
    if(!( getEnvironment().getSubject() instanceof Expression))
    {
      return 1;
    }
    Expression new_Condition = ( Expression )getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_DoInst.visit(i) != 0)
    {
      return 1;
    }
    if(!( getEnvironment().getSubject() instanceof Instruction))
    {
      return 1;
    }
    Instruction new_DoInst = ( Instruction )getEnvironment().getSubject();
    // Example: a condition result c and a body result b replace the subject with WhileDo.make(c,
    // b) and give 0. If _DoInst fails or yields a non-Instruction, 1 is returned and the subject
    // still holds that output, not the original.
    getEnvironment().setSubject(WhileDo.make(new_Condition, new_DoInst));
    return 0;
  }

}
