/*
 * Builds a ConsComposite term from a head strategy, which must yield a CompositeMember, and a tail
 * strategy, which must yield a BQTerm. Both strategies are applied to the same input term.
 * visit(Introspector) saves the environment's subject, runs the head strategy, and resets the
 * subject to the saved term for the tail strategy. It then stores ConsComposite.make of the two
 * results, returning 0 or 1. visitLight does the same on a passed term without an environment and
 * throws VisitFailure on a type mismatch. The other visit overloads wrap visit(Introspector) with
 * an Environment.
 */
package tom.engine.adt.code.strategy.bqterm;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.CompositeMember;
import tom.engine.adt.code.types.bqterm.ConsComposite;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsComposite implements Strategy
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
    return 2;
  }
  /**
   * Index 0 is the head strategy and index 1 the tail strategy, matching the constructor order,
   * and any other index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index)
  {
    switch (index){
      case 0: return this._HeadComposite;
      case 1: return this._TailComposite;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index){
      // A child that is not a Strategy throws ClassCastException before the field changes.
      case 0: this._HeadComposite = (Strategy) child; return this;
      case 1: this._TailComposite = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren()
  {
    // A new array is built on each call, so writing into it does not change the fields.
    Visitable[] childArray = new Visitable[2];
    childArray[0] = this._HeadComposite;
    childArray[1] = this._TailComposite;
    return childArray;
  }
  public Visitable setChildren(Visitable[] childArray)
  {
    // Expects at least two entries and returns this same instance with both fields replaced.
    this._HeadComposite = (Strategy) childArray[0];
    this._TailComposite = (Strategy) childArray[1];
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
    // ConsComposite.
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
    // Each call gets a fresh environment rooted at the input, and the root is returned only on
    // status 0.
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
  private Strategy _HeadComposite;
  private Strategy _TailComposite;

  public Make_ConsComposite(Strategy _HeadComposite,Strategy _TailComposite)
  {
    this._HeadComposite=_HeadComposite;
    this._TailComposite=_TailComposite;
  }
  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    // The head strategy runs before the tail strategy, and a head result that is not a
    // CompositeMember throws VisitFailure before the tail strategy runs.
    Object tmp_HeadComposite = this._HeadComposite.visitLight(any,i);
    if(!(tmp_HeadComposite instanceof CompositeMember))
    {
      throw new VisitFailure();
    }
    CompositeMember new_HeadComposite=(CompositeMember)tmp_HeadComposite;

    Object tmp_TailComposite = this._TailComposite.visitLight(any,i);
    if(!(tmp_TailComposite instanceof BQTerm))
    {
      throw new VisitFailure();
    }
    BQTerm new_TailComposite=(BQTerm)tmp_TailComposite;

    // Example: head result h and tail result t give ConsComposite.make(h, t), cast unchecked to T.
    return (T)ConsComposite.make(new_HeadComposite, new_TailComposite);
  }
  /**
   * The tail strategy runs on the original subject, like the head strategy. Any failed type check
   * returns 1 with the subject partly rewritten.
   */
  public int visit(Introspector i)
  {
    // Read before the head strategy runs, because that strategy replaces the subject.
    Visitable any = this.getEnvironment().getSubject();
    if(this._HeadComposite.visit(i) != 0)
    {
      return 1;
    }
    if(!(this.getEnvironment().getSubject() instanceof CompositeMember))
    {
      return 1;
    }
    CompositeMember new_HeadComposite=(CompositeMember)this.getEnvironment().getSubject();

    // Without this reset, the tail strategy would run on the CompositeMember just produced.
    this.getEnvironment().setSubject(any);
    if(this._TailComposite.visit(i) != 0)
    {
      return 1;
    }
    if(!(this.getEnvironment().getSubject() instanceof BQTerm))
    {
      return 1;
    }
    BQTerm new_TailComposite=(BQTerm)this.getEnvironment().getSubject();

    // Example: with head result h and tail result t, the subject becomes ConsComposite.make(h, t)
    // and 0 is returned.
    this.getEnvironment().setSubject(ConsComposite.make(new_HeadComposite, new_TailComposite));
    return 0;
  }
}
