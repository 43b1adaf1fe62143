/*
 * Combines a CstNameList from the nameList strategy and a CstBlockList from the block strategy
 * into a Cst_Make term, with both children working on one input. visitLight does this through
 * direct calls that throw VisitFailure on a wrong result, and visit(Introspector) does it by
 * reading and resetting the Environment subject between children. The other visit overloads set up
 * an environment, run visit(Introspector) and convert a status of 1 into VisitFailure.
 */
package tom.engine.adt.cst.strategy.cstoperator;

import tom.engine.adt.cst.types.CstBlockList;
import tom.engine.adt.cst.types.CstNameList;
import tom.engine.adt.cst.types.cstoperator.Cst_Make;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Cst_Make implements Strategy
{

  /**
   * Shared by every visit call on this instance; nothing in this class clears it, so it keeps the
   * last environment bound.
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
   * Index 0 is nameList and 1 is block, the same order that getChildren, setChildren and the
   * constructor use.
   */
  public Visitable getChildAt(int index)
  {
    switch (index)
    {
      case 0:
        return nameList;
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
        this.nameList = (Strategy) child;
        return this;
      case 1:
        this.block = (Strategy) child;
        return this;
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A new array is built on each call, so writing into it does not change the children;
   * setChildren or setChildAt is needed for that.
   */
  public Visitable[] getChildren()
  {
    Visitable[] children = new Visitable[2+0];
    children[0] = this.nameList;
    children[1] = this.block;
    return children;
  }

  public Visitable setChildren(Visitable[] children)
  {
    this.nameList = (Strategy) children[0];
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
    if(status==0)
      return this.environment.getSubject();
    throw new VisitFailure();
  }

  public <T> T visit(T any, Introspector i) throws VisitFailure
  {
    // Returns the root of this fresh Environment rather than the subject that visit(i) replaced.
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

  private Strategy nameList;
  private Strategy block;

  public Make_Cst_Make(Strategy nameList, Strategy block)
  {
    this.nameList=nameList;
    this.block=block;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    Object new_nameList = nameList.visitLight(any,i);
    if(!(new_nameList instanceof CstNameList)) throw new VisitFailure();
    // Example: nameList yields a CstNameList, then block yields a CstName; the check below throws
    // VisitFailure and no Cst_Make is built.
    Object new_block = block.visitLight(any,i);
    if(!(new_block instanceof CstBlockList)) throw new VisitFailure();
    return (T) Cst_Make.make( (CstNameList)new_nameList, (CstBlockList)new_block);
  }

  /**
   * Runs nameList, then block on the original subject. Returns 1 as soon as a child fails or a
   * result has the wrong type, and 0 after storing the new term.
   */
  public int visit(Introspector i)
  {
    // Captured first, since nameList replaces the subject with its own result.
    Visitable any = getEnvironment().getSubject();
    if(nameList.visit(i) != 0) return 1;
    if(!(getEnvironment().getSubject() instanceof CstNameList)) return 1;
    CstNameList new_nameList = (CstNameList) getEnvironment().getSubject();
    // Without this reset, block would receive the CstNameList instead of the input.
    getEnvironment().setSubject(any);
    if(block.visit(i) != 0) return 1;
    if(!(getEnvironment().getSubject() instanceof CstBlockList)) return 1;
    CstBlockList new_block = (CstBlockList) getEnvironment().getSubject();
    // The stored term is what visit(Environment, Introspector) returns once this method reports 0.
    getEnvironment().setSubject(Cst_Make.make( (CstNameList)new_nameList, (CstBlockList)new_block));
    return 0;
  }

}
