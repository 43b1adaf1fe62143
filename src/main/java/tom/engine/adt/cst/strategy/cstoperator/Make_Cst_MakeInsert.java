/*
 * Creates a Cst_MakeInsert term from two CstName values, from argName1 and argName2, and a
 * CstBlockList from block, all three computed from one input. visitLight runs the children in that
 * order on the same value and throws VisitFailure as soon as one result has the wrong type.
 * visit(Introspector) follows the same order through the shared Environment subject, signalling
 * failure with 1, and the visit(Environment) and visit(T) overloads wrap it and raise VisitFailure
 * on that status.
 */
package tom.engine.adt.cst.strategy.cstoperator;

import tom.engine.adt.cst.types.CstBlockList;
import tom.engine.adt.cst.types.CstName;
import tom.engine.adt.cst.types.cstoperator.Cst_MakeInsert;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Cst_MakeInsert implements Strategy
{

  /**
   * Null until bound; every visit(Introspector) call reads and writes its subject.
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
    return 3;
  }

  /**
   * Index order 0, 1, 2 is argName1, argName2, block, the same order as the constructor and
   * Cst_MakeInsert.make.
   */
  public Visitable getChildAt(int index)
  {
    switch (index)
    {
      case 0:
        return argName1;
      case 1:
        return argName2;
      case 2:
        return block;
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces one child in place and returns this; a non-Strategy child fails the cast, and an
   * index above 2 throws.
   */
  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index)
    {
      case 0:
        this.argName1 = (Strategy) child;
        return this;
      case 1:
        this.argName2 = (Strategy) child;
        return this;
      case 2:
        this.block = (Strategy) child;
        return this;
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    Visitable[] children = new Visitable[3+0];
    children[0] = this.argName1;
    children[1] = this.argName2;
    children[2] = this.block;
    return children;
  }

  public Visitable setChildren(Visitable[] children)
  {
    this.argName1 = (Strategy) children[0];
    this.argName2 = (Strategy) children[1];
    this.block = (Strategy) children[2];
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

  /**
   * Starts from a new Environment with the input as its root; on success the root, not the
   * subject, is returned.
   */
  public <T> T visit(T any, Introspector i) throws VisitFailure
  {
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

  private Strategy argName1;
  private Strategy argName2;
  private Strategy block;

  /**
   * Children are kept as given, with no null check.
   */
  public Make_Cst_MakeInsert(Strategy argName1, Strategy argName2, Strategy block)
  {
    this.argName1=argName1;
    this.argName2=argName2;
    this.block=block;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    Object new_argName1 = argName1.visitLight(any,i);
    if(!(new_argName1 instanceof CstName)) throw new VisitFailure();
    Object new_argName2 = argName2.visitLight(any,i);
    // Example: argName1 yields a CstName, then argName2 yields a CstBlockList; VisitFailure is
    // thrown here after one child has already run.
    if(!(new_argName2 instanceof CstName)) throw new VisitFailure();
    Object new_block = block.visitLight(any,i);
    if(!(new_block instanceof CstBlockList)) throw new VisitFailure();
    return (T) Cst_MakeInsert.make( (CstName)new_argName1, (CstName)new_argName2, (CstBlockList)new_block);
  }

  /**
   * Children share the environment, and the original subject is put back before argName2 and
   * block. Returns 1 at the first failing child or wrong type and 0 once the term replaces the
   * subject.
   */
  public int visit(Introspector i)
  {
    // Captured first, since each child replaces the subject with its own result.
    Visitable any = getEnvironment().getSubject();
    if(argName1.visit(i) != 0) return 1;
    // A failing child stops here; otherwise the subject's type is checked. On failure the subject
    // stays as the child left it.
    if(!(getEnvironment().getSubject() instanceof CstName)) return 1;
    CstName new_argName1 = (CstName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(argName2.visit(i) != 0) return 1;
    if(!(getEnvironment().getSubject() instanceof CstName)) return 1;
    CstName new_argName2 = (CstName) getEnvironment().getSubject();
    // Second reset: block must see the input, not argName2's CstName.
    getEnvironment().setSubject(any);
    if(block.visit(i) != 0) return 1;
    if(!(getEnvironment().getSubject() instanceof CstBlockList)) return 1;
    CstBlockList new_block = (CstBlockList) getEnvironment().getSubject();
    // The CstName results go in child order, then the block list; visit(Environment, Introspector)
    // returns this term on status 0.
    getEnvironment().setSubject(Cst_MakeInsert.make( (CstName)new_argName1, (CstName)new_argName2, (CstBlockList)new_block));
    return 0;
  }

}
