/*
 * Wraps the Instruction produced by one child strategy into an InstructionToCode node. On the
 * environment path, the child rewrites the current subject, which must then be an Instruction;
 * this strategy then replaces it with the wrapped node. On the light path, the child's visitLight
 * result is checked and wrapped without any environment. The generic entry points set up the
 * environment, call visit(Introspector), and map a FAILURE status to VisitFailure.
 */
package tom.engine.adt.code.strategy.code;

import tom.engine.adt.code.types.code.InstructionToCode;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_InstructionToCode implements tom.library.sl.Strategy
{
  protected Environment environment;
/**
 * Single child at index 0, which must yield an Instruction.
 */
private Strategy _AstInstruction;
  public void setEnvironment(Environment env)
  {
    this.environment = env;
  }
  public Environment getEnvironment()
  {
    if(this.environment != null)
    {
      return this.environment;
    }
    else
    {
      // Thrown if visit(Introspector) is called before setEnvironment or AbstractStrategy.init has
      // given this strategy an environment.
      throw new RuntimeException("environment not initialized");
    }
  }
 public int getChildCount() { return 1; }
  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return _AstInstruction;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child)
  {
    switch(index)
    {
      case 0: _AstInstruction=(Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() { return new Visitable[] { _AstInstruction  }; }
  /**
   * Uses only children[0]. An empty array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) { _AstInstruction = (Strategy)children[0] ;return this; }


  public <T extends Visitable> T visit(Environment envt) throws VisitFailure
  { 
    return (T) visit(envt,VisitableIntrospector.getInstance());
  }
  
  public <T extends Visitable> T visit(T any) throws VisitFailure
  { 
    return (T) visit(any,VisitableIntrospector.getInstance());
  }
  
  public <T extends Visitable> T visitLight(T any) throws VisitFailure
  {
    return (T) visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt,Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this, envt); 
    int status = visit(i);
    if(status == Environment.SUCCESS)
    {
      return environment.getSubject();
    }
    else
    {
      throw new VisitFailure(); 
    }
  }
  
  public <T> T visit(T any,Introspector i) throws VisitFailure
  {
    // A new Environment per call, with any set as its root.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS)
    {
      // Returns the root rather than the subject, unlike visit(envt, i).
      return (T) getEnvironment().getRoot();
    }
    else
    {
      throw new VisitFailure();
    }
  }
 
  /* Constructor */
  public Make_InstructionToCode(Strategy _AstInstruction)
  {
    this._AstInstruction= _AstInstruction ;
  }

    public <T> T visitLight(T any, Introspector i) throws VisitFailure
    {
      
      Object tmp_AstInstruction =  _AstInstruction.visitLight(any, i);
      // A null or non-Instruction result fails here, before any node is built.
      if(!(tmp_AstInstruction instanceof Instruction))
      {
        throw new VisitFailure();
      }
      Instruction new_AstInstruction =  (Instruction )  tmp_AstInstruction;
      return (T) InstructionToCode.make(new_AstInstruction); 
    }

 public int visit(Introspector i)
 {
  // The child acts on the shared subject. Its FAILURE is returned unchanged.
  if(_AstInstruction.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
  // The child's subject must be an Instruction, or this returns FAILURE.
  if(!(getEnvironment().getSubject() instanceof Instruction)) { return Environment.FAILURE; }
  Instruction new_AstInstruction =  (Instruction )  getEnvironment().getSubject();
  // For a child result s, the subject becomes InstructionToCode(s).
  getEnvironment().setSubject( InstructionToCode.make(new_AstInstruction) );
  return Environment.SUCCESS;
 }
}
