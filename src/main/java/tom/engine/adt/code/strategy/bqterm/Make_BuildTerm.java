/*
 * Builds a BuildTerm term from a name strategy, an argument-list strategy and a fixed module-name
 * string. Both strategies are applied to the same input term, and their results must be a TomName
 * and a BQTermList. The module name is passed unchanged to BuildTerm.make. It is exposed as a
 * third child wrapped in VisitableBuiltin, so a traversal of this strategy's children sees it
 * alongside the two strategies. visit(Introspector) works on the shared environment subject and
 * returns 0 or 1, while visitLight works on a passed term and throws VisitFailure.
 */
package tom.engine.adt.code.strategy.bqterm;

import tom.engine.adt.code.types.BQTermList;
import tom.engine.adt.code.types.bqterm.BuildTerm;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public class Make_BuildTerm implements Strategy
{
  /**
   * Null until setEnvironment is called, and getEnvironment throws while it is null.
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
    return 3;
  }
  public Visitable getChildAt(int index)
  {
    switch (index){
      case 0: return this._AstName;
      case 1: return this._Args;
      // A new wrapper is made on each call, so two calls do not return the same object.
      case 2: return new VisitableBuiltin<String>(this._ModuleName);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index){
      case 0: this._AstName = (Strategy) child; return this;
      case 1: this._Args = (Strategy) child; return this;
      // The child must be a VisitableBuiltin holding a String; anything else throws
      // ClassCastException.
      case 2: this._ModuleName = (String)((VisitableBuiltin<String>) child).getBuiltin(); return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren()
  {
    Visitable[] childArray = new Visitable[3];
    childArray[0] = this._AstName;
    childArray[1] = this._Args;
    childArray[2] = new VisitableBuiltin<String>(this._ModuleName);
    return childArray;
  }
  public Visitable setChildren(Visitable[] childArray)
  {
    // Only entries 0 and 1 are read, so the module name keeps the value set by the constructor or
    // setChildAt.
    this._AstName = (Strategy) childArray[0];
    this._Args = (Strategy) childArray[1];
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
    // With a supplied environment, success returns its subject, which is then the new BuildTerm.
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
    // Each call gets a fresh environment rooted at the input, and the root is returned only when
    // visit(i) returns 0.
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
  private Strategy _Args;
  /**
   * A plain string, not a strategy: no visit rewrites it, and it goes straight into
   * BuildTerm.make.
   */
  private String _ModuleName;

  public Make_BuildTerm(Strategy _AstName,Strategy _Args,String _ModuleName)
  {
    this._AstName=_AstName;
    this._Args=_Args;
    this._ModuleName=_ModuleName;
  }
  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    // The name strategy runs before the args strategy, and a result that is not a TomName throws
    // VisitFailure before the args strategy runs.
    Object tmp_AstName = this._AstName.visitLight(any,i);
    if(!(tmp_AstName instanceof TomName))
    {
      throw new VisitFailure();
    }
    TomName new_AstName=(TomName)tmp_AstName;

    Object tmp_Args = this._Args.visitLight(any,i);
    if(!(tmp_Args instanceof BQTermList))
    {
      throw new VisitFailure();
    }
    BQTermList new_Args=(BQTermList)tmp_Args;

    // Example: name n, argument list a and module name m give BuildTerm.make(n, a, m), cast
    // unchecked to T.
    return (T)BuildTerm.make(new_AstName, new_Args, _ModuleName);
  }
  /**
   * The args strategy runs on the original subject, like the name strategy, and the name is saved
   * before the args strategy overwrites the subject.
   */
  public int visit(Introspector i)
  {
    // Read before the name strategy runs, because that strategy replaces the subject.
    Visitable any = this.getEnvironment().getSubject();
    if(this._AstName.visit(i) != 0)
    {
      return 1;
    }
    if(!(this.getEnvironment().getSubject() instanceof TomName))
    {
      return 1;
    }
    TomName new_AstName=(TomName)this.getEnvironment().getSubject();

    this.getEnvironment().setSubject(any);
    // A nonzero status from the args strategy is reported as 1, and no term is built.
    if(this._Args.visit(i) != 0)
    {
      return 1;
    }
    if(!(this.getEnvironment().getSubject() instanceof BQTermList))
    {
      return 1;
    }
    BQTermList new_Args=(BQTermList)this.getEnvironment().getSubject();

    // Example: with name result n and argument result a, the subject becomes BuildTerm.make(n, a,
    // _ModuleName) and 0 is returned.
    this.getEnvironment().setSubject(BuildTerm.make(new_AstName, new_Args, _ModuleName));
    return 0;
  }
}
