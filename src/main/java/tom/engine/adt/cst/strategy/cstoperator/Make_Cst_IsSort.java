/*
 * Builds a Cst_IsSort term from the results of two child strategies, argName and block, both
 * applied to the same input. visitLight passes plain values and throws VisitFailure on a bad
 * result, whereas visit(Introspector) threads values through the shared Environment subject and
 * reports a status code. The public visit overloads bind an environment, delegate to
 * visit(Introspector) and turn a nonzero status into VisitFailure.
 */
package tom.engine.adt.cst.strategy.cstoperator;

import tom.engine.adt.cst.types.CstBlockList;
import tom.engine.adt.cst.types.CstName;
import tom.engine.adt.cst.types.cstoperator.Cst_IsSort;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Cst_IsSort implements Strategy
{

  /**
   * Null until AbstractStrategy.init or setEnvironment supplies one; getEnvironment throws a
   * RuntimeException while it is null.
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
   * Index 0 is argName and 1 is block, matching the constructor and the argument order of
   * Cst_IsSort.make; any other index throws IndexOutOfBoundsException.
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

  /**
   * Replaces a child in place and returns this; a child that is not a Strategy fails the cast with
   * ClassCastException.
   */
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
    Visitable[] children = new Visitable[2+0];
    children[0] = this.argName;
    children[1] = this.block;
    return children;
  }

  /**
   * Reads only the first two elements, so a shorter array throws ArrayIndexOutOfBoundsException
   * and extra ones are ignored.
   */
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
    // Must precede visit(i), which reads the subject through getEnvironment.
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status==0)
      return this.environment.getSubject();
    throw new VisitFailure();
  }

  public <T> T visit(T any, Introspector i) throws VisitFailure
  {
    // Each call gets a fresh Environment, with the input installed as its root before the children
    // run; on success the root, not the subject, is what is returned.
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

  /**
   * Children are stored unchecked, so a null one surfaces as a NullPointerException on the first
   * visit.
   */
  public Make_Cst_IsSort(Strategy argName, Strategy block)
  {
    this.argName=argName;
    this.block=block;
  }

  /**
   * Both children run on the same input, as in visit(Introspector).
   */
  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    Object new_argName = argName.visitLight(any,i);
    // If argName yields, say, a CstBlockList instead of a CstName, VisitFailure is thrown here and
    // block never runs.
    if(!(new_argName instanceof CstName)) throw new VisitFailure();
    Object new_block = block.visitLight(any,i);
    if(!(new_block instanceof CstBlockList)) throw new VisitFailure();
    return (T) Cst_IsSort.make( (CstName)new_argName, (CstBlockList)new_block);
  }

  /**
   * Returns 0 on success and 1 on failure. The children share one environment, so the original
   * subject is put back before block runs.
   */
  public int visit(Introspector i)
  {
    // Captured before argName can overwrite the subject with its own result.
    Visitable any = getEnvironment().getSubject();
    if(argName.visit(i) != 0) return 1;
    // A failing child stops here; otherwise the subject's type decides success. On failure the
    // subject keeps whatever the child left there.
    if(!(getEnvironment().getSubject() instanceof CstName)) return 1;
    CstName new_argName = (CstName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(block.visit(i) != 0) return 1;
    if(!(getEnvironment().getSubject() instanceof CstBlockList)) return 1;
    CstBlockList new_block = (CstBlockList) getEnvironment().getSubject();
    // On status 0, visit(Environment, Introspector) hands this new term back as the subject.
    getEnvironment().setSubject(Cst_IsSort.make( (CstName)new_argName, (CstBlockList)new_block));
    return 0;
  }

}
