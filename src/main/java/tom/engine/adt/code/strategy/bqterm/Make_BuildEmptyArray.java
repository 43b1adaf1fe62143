/*
 * Builds a BuildEmptyArray term from a name strategy and a size strategy, both applied to the same
 * input term. In visit(Introspector), the input is kept aside and the name strategy rewrites the
 * environment's subject. The subject is then reset to the input for the size strategy, and the
 * TomName and BQTerm results are combined with BuildEmptyArray.make. visitLight passes the input
 * straight to each sub-strategy and throws VisitFailure on a type mismatch. The public visit
 * overloads create or reuse an Environment and map status 1 to VisitFailure.
 */
package tom.engine.adt.code.strategy.bqterm;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.bqterm.BuildEmptyArray;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_BuildEmptyArray implements Strategy
{
  /**
   * Null until setEnvironment is called, and any subject access through getEnvironment throws
   * while it is null.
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
    return 2;
  }
  /**
   * Index 0 is the name strategy and index 1 the size strategy, matching the constructor order.
   */
  public Visitable getChildAt(int index)
  {
    switch (index){
      case 0: return this._AstName;
      case 1: return this._Size;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index){
      case 0: this._AstName = (Strategy) child; return this;
      // A child that is not a Strategy throws ClassCastException before the field changes.
      case 1: this._Size = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren()
  {
    Visitable[] childArray = new Visitable[2];
    childArray[0] = this._AstName;
    childArray[1] = this._Size;
    return childArray;
  }
  /**
   * Reads entries 0 and 1, then returns this same instance with its fields replaced.
   */
  public Visitable setChildren(Visitable[] childArray)
  {
    this._AstName = (Strategy) childArray[0];
    this._Size = (Strategy) childArray[1];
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
    // Returns the subject of the supplied environment, which holds the built array term on
    // success.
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
    // A fresh environment is rooted at the input term, and the root is returned only when visit(i)
    // returns 0.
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
  private Strategy _Size;

  public Make_BuildEmptyArray(Strategy _AstName,Strategy _Size)
  {
    this._AstName=_AstName;
    this._Size=_Size;
  }
  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    // The name strategy runs first and then the size strategy, each on the original input; the
    // size strategy is not run if the name result is not a TomName.
    Object tmp_AstName = this._AstName.visitLight(any,i);
    if(!(tmp_AstName instanceof TomName))
    {
      throw new VisitFailure();
    }
    TomName new_AstName=(TomName)tmp_AstName;

    Object tmp_Size = this._Size.visitLight(any,i);
    if(!(tmp_Size instanceof BQTerm))
    {
      throw new VisitFailure();
    }
    BQTerm new_Size=(BQTerm)tmp_Size;

    // Example: name result n and size result z give BuildEmptyArray.make(n, z), cast unchecked to
    // T.
    return (T)BuildEmptyArray.make(new_AstName, new_Size);
  }
  /**
   * The size strategy runs on the original term, like the name strategy. The name must be captured
   * first because the size strategy overwrites the subject.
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
    // A nonzero status from the size strategy is reported as 1, and no array term is built.
    if(this._Size.visit(i) != 0)
    {
      return 1;
    }
    if(!(this.getEnvironment().getSubject() instanceof BQTerm))
    {
      // Returning 1 leaves the subject changed by the size strategy, not restored.
      return 1;
    }
    BQTerm new_Size=(BQTerm)this.getEnvironment().getSubject();

    // Example: with name result n and size result z, the subject becomes BuildEmptyArray.make(n,
    // z) and 0 is returned.
    this.getEnvironment().setSubject(BuildEmptyArray.make(new_AstName, new_Size));
    return 0;
  }
}
