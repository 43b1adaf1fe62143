/*
 * Turns the TomName produced by a single name strategy into a BuildEmptyList term.
 * visit(Introspector) lets the name strategy rewrite the environment's subject, checks the result,
 * and stores BuildEmptyList.make of it as the new subject. visitLight applies the name strategy to
 * a passed term without an environment and throws VisitFailure on a type mismatch. The remaining
 * visit overloads create or reuse an Environment around visit(Introspector).
 */
package tom.engine.adt.code.strategy.bqterm;

import tom.engine.adt.code.types.bqterm.BuildEmptyList;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_BuildEmptyList implements Strategy
{
  /**
   * Null until setEnvironment is called, and getEnvironment throws a RuntimeException while it is
   * null.
   */
  protected Environment environment;
  public  void setEnvironment(Environment env)
  {
    this.environment=env;
  }
  public Environment getEnvironment()
  {
    if(this.environment!=null)
    {
      return this.environment;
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
  /**
   * The name strategy is the only child, at index 0, and other indices throw
   * IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index)
  {
    switch (index){
      case 0: return this._AstName;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index){
      case 0: this._AstName = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren()
  {
    Visitable[] childArray = new Visitable[1];
    childArray[0] = this._AstName;
    return childArray;
  }
  /**
   * Only entry 0 is read, and an empty array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childArray)
  {
    this._AstName = (Strategy) childArray[0];
    return this;
  }
  public <T extends Visitable>T visit(Environment envt) throws VisitFailure
  {
    return (T)this.visit(envt, VisitableIntrospector.getInstance());
  }
  public <T extends Visitable>T visit(T any) throws VisitFailure
  {
    return (T)this.visit(any, VisitableIntrospector.getInstance());
  }
  public <T extends Visitable>T visitLight(T any) throws VisitFailure
  {
    return (T)this.visitLight(any, VisitableIntrospector.getInstance());
  }
  public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    // With a supplied environment, success returns its subject, which is then the new
    // BuildEmptyList.
    AbstractStrategy.init(this,envt);
    int status = this.visit(i);
    if(status == 0)
    {
      return this.environment.getSubject();
    }
    else
    {
      throw new VisitFailure();
    }
  }
  public <T> T visit(T any, Introspector i) throws VisitFailure
  {
    // A new environment is created for each call, and its root is returned only on status 0.
    AbstractStrategy.init(this,new Environment());
    this.getEnvironment().setRoot(any);
    int status = this.visit(i);
    if(status == 0)
    {
      return (T)this.getEnvironment().getRoot();
    }
    else
    {
      throw new VisitFailure();
    }
  }
  private Strategy _AstName;

  public Make_BuildEmptyList(Strategy _AstName)
  {
    this._AstName=_AstName;
  }
  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    // Any result other than a TomName, including null, throws VisitFailure before a list is built.
    Object tmp_AstName = this._AstName.visitLight(any,i);
    if(!(tmp_AstName instanceof TomName))
    {
      throw new VisitFailure();
    }
    TomName new_AstName=(TomName)tmp_AstName;

    // Example: a name result n gives BuildEmptyList.make(n), cast unchecked to T.
    return (T)BuildEmptyList.make(new_AstName);
  }
  /**
   * A return value of 0 means the subject now holds the new BuildEmptyList, and 1 means the name
   * strategy failed or did not yield a TomName.
   */
  public int visit(Introspector i)
  {
    // The subject is not saved first, since no other sub-strategy needs the original term.
    if(this._AstName.visit(i) != 0)
    {
      return 1;
    }
    if(!(this.getEnvironment().getSubject() instanceof TomName))
    {
      return 1;
    }
    TomName new_AstName=(TomName)this.getEnvironment().getSubject();

    // Example: if the name strategy leaves n as the subject, the subject becomes
    // BuildEmptyList.make(n).
    this.getEnvironment().setSubject(BuildEmptyList.make(new_AstName));
    return 0;
  }
}
