/*
 * Turns a CstName from argName and a CstBlockList from block, both computed from the same input,
 * into a Cst_MakeEmptyArray term. visitLight works on values and throws VisitFailure, while
 * visit(Introspector) works on the Environment subject and returns 0 or 1. The visit(Environment)
 * and visit(T) entry points set up the environment, call visit(Introspector) and throw
 * VisitFailure when it returns 1.
 */
package tom.engine.adt.cst.strategy.cstoperator;

import tom.engine.adt.cst.types.CstBlockList;
import tom.engine.adt.cst.types.CstName;
import tom.engine.adt.cst.types.cstoperator.Cst_MakeEmptyArray;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Cst_MakeEmptyArray implements Strategy
{

  /**
   * Null until bound; getEnvironment refuses a null value with a RuntimeException.
   */
  protected Environment environment;

  public void setEnvironment(Environment env)
  {
    this.environment = env;
  }

  public Environment getEnvironment()
  {
    if(environment != null)
      return environment;
    else
      throw new RuntimeException("environment not initialized");
  }

  public int getChildCount()
  {
    return 2;
  }

  /**
   * Index 0 is argName and 1 is block; any other index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index)
  {
    switch (index)
    {
      case 0:
        return argName;
      case 1:
        return block;
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index)
    {
      case 0:
        this.argName = (Strategy) child;
        return this;
      case 1:
        this.block = (Strategy) child;
        return this;
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    // Sized exactly to the two children; the array is new on each call, so edits to it do not
    // reach this strategy.
    Visitable[] children = new Visitable[2+0];
    children[0] = this.argName;
    children[1] = this.block;
    return children;
  }

  public Visitable setChildren(Visitable[] children)
  {
    this.argName = (Strategy) children[0];
    this.block = (Strategy) children[1];
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure
  {
    return (T) visit(envt, VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visit(T any) throws VisitFailure
  {
    return (T) visit(any, VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visitLight(T any) throws VisitFailure
  {
    return (T) visitLight(any, VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    // Only status 0 yields a value; the new term is read back as the subject of envt.
    if(status==0)
      return this.environment.getSubject();
    throw new VisitFailure();
  }

  public <T> T visit(T any, Introspector i) throws VisitFailure
  {
    // Works on its own new Environment, so any environment the caller bound earlier is not used.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status==0)
      return (T) getEnvironment().getRoot();
    throw new VisitFailure();
  }

  /*
   ** Constructor
   */

  private Strategy argName;
  private Strategy block;

  public Make_Cst_MakeEmptyArray(Strategy argName, Strategy block)
  {
    this.argName=argName;
    this.block=block;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    Object new_argName = argName.visitLight(any,i);
    // Both children receive the same any. For example, if argName returns something other than a
    // CstName, VisitFailure is thrown here before block is tried.
    if(!(new_argName instanceof CstName)) throw new VisitFailure();
    Object new_block = block.visitLight(any,i);
    if(!(new_block instanceof CstBlockList)) throw new VisitFailure();
    return (T) Cst_MakeEmptyArray.make( (CstName)new_argName, (CstBlockList)new_block);
  }

  /**
   * Returns 0 on success and 1 on failure. block runs on the original subject, not on the one
   * argName left.
   */
  public int visit(Introspector i)
  {
    // Kept so it can be restored after argName replaces the subject.
    Visitable any = getEnvironment().getSubject();
    if(argName.visit(i) != 0) return 1;
    // A CstName is required; any other subject left by argName ends the visit with 1.
    if(!(getEnvironment().getSubject() instanceof CstName)) return 1;
    CstName new_argName = (CstName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(block.visit(i) != 0) return 1;
    if(!(getEnvironment().getSubject() instanceof CstBlockList)) return 1;
    CstBlockList new_block = (CstBlockList) getEnvironment().getSubject();
    getEnvironment().setSubject(Cst_MakeEmptyArray.make( (CstName)new_argName, (CstBlockList)new_block));
    return 0;
  }

}
