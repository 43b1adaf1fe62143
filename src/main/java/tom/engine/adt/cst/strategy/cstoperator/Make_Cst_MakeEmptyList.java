/*
 * Wraps the CstBlockList produced by a single child strategy, block, in a Cst_MakeEmptyList term.
 * visitLight applies block to its input and throws VisitFailure if the result is not a
 * CstBlockList, while visit(Introspector) applies block through the Environment subject and
 * reports 0 or 1. The other visit overloads bind an environment and throw VisitFailure on status
 * 1.
 */
package tom.engine.adt.cst.strategy.cstoperator;

import tom.engine.adt.cst.types.CstBlockList;
import tom.engine.adt.cst.types.cstoperator.Cst_MakeEmptyList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Cst_MakeEmptyList implements Strategy
{

  /**
   * Null until setEnvironment or AbstractStrategy.init binds it; getEnvironment throws while it is
   * null.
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
    return 1;
  }

  /**
   * Only index 0 exists, and it is block.
   */
  public Visitable getChildAt(int index)
  {
    switch (index)
    {
      case 0:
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
        this.block = (Strategy) child;
        return this;
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    Visitable[] children = new Visitable[1+0];
    children[0] = this.block;
    return children;
  }

  /**
   * Uses only the first element, which must be a Strategy; an empty array throws
   * ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children)
  {
    this.block = (Strategy) children[0];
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
    // Status 0 means the subject of envt now holds the built term, which is returned.
    int status = visit(i);
    if(status==0)
      return this.environment.getSubject();
    throw new VisitFailure();
  }

  public <T> T visit(T any, Introspector i) throws VisitFailure
  {
    // A fresh Environment is created per call, with the input as its root.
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

  private Strategy block;

  public Make_Cst_MakeEmptyList(Strategy block)
  {
    this.block=block;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    Object new_block = block.visitLight(any,i);
    // Example: if block returns a CstName instead of a CstBlockList, VisitFailure is thrown and
    // nothing is built.
    if(!(new_block instanceof CstBlockList)) throw new VisitFailure();
    return (T) Cst_MakeEmptyList.make( (CstBlockList)new_block);
  }

  /**
   * The single child runs on the current subject. Returns 1 if it fails or the result is not a
   * CstBlockList, leaving it as the subject, and otherwise returns 0 with the new term stored.
   */
  public int visit(Introspector i)
  {
    // No copy of the subject is taken, because with one child nothing else needs the input after
    // block runs.
    if(block.visit(i) != 0) return 1;
    if(!(getEnvironment().getSubject() instanceof CstBlockList)) return 1;
    CstBlockList new_block = (CstBlockList) getEnvironment().getSubject();
    getEnvironment().setSubject(Cst_MakeEmptyList.make( (CstBlockList)new_block));
    return 0;
  }

}
