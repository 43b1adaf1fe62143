/*
 * Wraps an instruction list into an UnamedBlock instruction. The one child strategy _InstList runs
 * on the current subject, its result must be an InstructionList, and that list is passed to
 * UnamedBlock.make. visit(Introspector) does the work on the shared Environment and returns 0 or
 * 1, while visitLight does it on a plain value and throws VisitFailure. The remaining visit
 * methods pick the introspector or environment and convert the status.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tominstruction.types.InstructionList;
import tom.engine.adt.tominstruction.types.instruction.UnamedBlock;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_UnamedBlock implements Strategy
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
    return 1;
  }

  public Visitable getChildAt(int index)
  {
    switch (index)
    {
      case 0: return ( Strategy )_InstList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index)
    {
      case 0: 
      _InstList = ( Strategy )child;
      return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    return new Visitable[] { ( Visitable )_InstList};
  }

  /**
   * Only children[0] is read: extra elements are ignored, and an empty array throws
   * ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children)
  {
    _InstList = ( Strategy )children[0];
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

  private Strategy _InstList;

  public Make_UnamedBlock(Strategy _InstList)
  {
    this._InstList = _InstList;
  }

  /**
   * The child sees any directly; a null or non-InstructionList result fails the instanceof test
   * and raises VisitFailure.
   */
  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    Object tmp_InstList = _InstList.visitLight(any,i);
    if(!(tmp_InstList instanceof InstructionList))
    {
      throw new VisitFailure();
    }
    InstructionList new_InstList = ( InstructionList )tmp_InstList;
    return ( T )UnamedBlock.make(new_InstList);
  }

  /**
   * With a single child there is no need to save and restore the subject, because the child's
   * output is exactly what is checked and wrapped. For instance, a list [s1, s2] left by _InstList
   * becomes UnamedBlock.make([s1, s2]); any other result returns 1.
   */
  public int visit(Introspector i)
  {
    if(_InstList.visit(i) != 0)
    {
      return 1;
    }
    if(!( getEnvironment().getSubject() instanceof InstructionList))
    {
      return 1;
    }
    InstructionList new_InstList = ( InstructionList )getEnvironment().getSubject();
    getEnvironment().setSubject(UnamedBlock.make(new_InstList));
    return 0;
  }

}
