/*
 * Builds a BuildConsList term from the results of three sub-strategies: one yields the name, one
 * the head term and one the tail term. Each sub-strategy is applied to the same input term, and
 * its result is type-checked as a TomName or a BQTerm before the three are passed to
 * BuildConsList.make. visit(Introspector) works through the environment's shared subject and
 * returns status 0 or 1. visitLight takes the input term directly and throws VisitFailure on a
 * mismatch. The other visit overloads either reuse a caller's Environment or create a fresh one,
 * then turn status 1 into VisitFailure.
 */
package tom.engine.adt.code.strategy.bqterm;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.bqterm.BuildConsList;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_BuildConsList implements Strategy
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
    // Because of this check, visit(Introspector) cannot run on a strategy that has no environment
    // yet.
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
  /**
   * Child indices follow the constructor order: 0 is the name, 1 the head and 2 the tail, and any
   * other index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index)
  {
    switch (index){
      case 0: return this._AstName;
      case 1: return this._HeadTerm;
      case 2: return this._TailTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index){
      // The cast throws ClassCastException for a child that is not a Strategy, before the field is
      // changed.
      case 0: this._AstName = (Strategy) child; return this;
      case 1: this._HeadTerm = (Strategy) child; return this;
      case 2: this._TailTerm = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren()
  {
    // A new array is built on each call, so writing into it does not change this strategy's
    // fields.
    Visitable[] childArray = new Visitable[3];
    childArray[0] = this._AstName;
    childArray[1] = this._HeadTerm;
    childArray[2] = this._TailTerm;
    return childArray;
  }
  public Visitable setChildren(Visitable[] childArray)
  {
    // Expects at least three entries; a shorter array throws only after the earlier slots have
    // already been replaced.
    this._AstName = (Strategy) childArray[0];
    this._HeadTerm = (Strategy) childArray[1];
    this._TailTerm = (Strategy) childArray[2];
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
    // With a caller-supplied environment, the result is that environment's subject after the
    // rewrite, not its root.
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
    // Each call gets a fresh environment, and its root is read back only when visit(i) returns 0.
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
  private Strategy _HeadTerm;
  private Strategy _TailTerm;

  public Make_BuildConsList(Strategy _AstName,Strategy _HeadTerm,Strategy _TailTerm)
  {
    this._AstName=_AstName;
    this._HeadTerm=_HeadTerm;
    this._TailTerm=_TailTerm;
  }
  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    // All three sub-strategies receive the same input term with no environment, and a result of
    // the wrong type throws VisitFailure before the next sub-strategy runs.
    Object tmp_AstName = this._AstName.visitLight(any,i);
    if(!(tmp_AstName instanceof TomName))
    {
      throw new VisitFailure();
    }
    TomName new_AstName=(TomName)tmp_AstName;

    Object tmp_HeadTerm = this._HeadTerm.visitLight(any,i);
    if(!(tmp_HeadTerm instanceof BQTerm))
    {
      throw new VisitFailure();
    }
    BQTerm new_HeadTerm=(BQTerm)tmp_HeadTerm;

    Object tmp_TailTerm = this._TailTerm.visitLight(any,i);
    if(!(tmp_TailTerm instanceof BQTerm))
    {
      throw new VisitFailure();
    }
    BQTerm new_TailTerm=(BQTerm)tmp_TailTerm;

    // Example: if the sub-strategies return n, h and t, the result is BuildConsList.make(n, h, t),
    // cast unchecked to T.
    return (T)BuildConsList.make(new_AstName, new_HeadTerm, new_TailTerm);
  }
  /**
   * Each sub-strategy starts from the original subject and writes its result into the shared
   * subject, so each result must be read before the subject is put back for the next strategy.
   */
  public int visit(Introspector i)
  {
    Visitable any = this.getEnvironment().getSubject();
    // Any nonzero status from a sub-strategy is reported as 1, and the later sub-strategies are
    // then skipped.
    if(this._AstName.visit(i) != 0)
    {
      return 1;
    }
    if(!(this.getEnvironment().getSubject() instanceof TomName))
    {
      return 1;
    }
    TomName new_AstName=(TomName)this.getEnvironment().getSubject();

    // Without this reset, the head strategy would run on the TomName just produced.
    this.getEnvironment().setSubject(any);
    if(this._HeadTerm.visit(i) != 0)
    {
      return 1;
    }
    if(!(this.getEnvironment().getSubject() instanceof BQTerm))
    {
      return 1;
    }
    BQTerm new_HeadTerm=(BQTerm)this.getEnvironment().getSubject();

    this.getEnvironment().setSubject(any);
    if(this._TailTerm.visit(i) != 0)
    {
      return 1;
    }
    if(!(this.getEnvironment().getSubject() instanceof BQTerm))
    {
      return 1;
    }
    BQTerm new_TailTerm=(BQTerm)this.getEnvironment().getSubject();

    // Example: for subject s, if the name strategy yields n, the head yields h and the tail yields
    // t, the subject becomes BuildConsList.make(n, h, t) and 0 is returned.
    this.getEnvironment().setSubject(BuildConsList.make(new_AstName, new_HeadTerm, new_TailTerm));
    return 0;
  }
}
