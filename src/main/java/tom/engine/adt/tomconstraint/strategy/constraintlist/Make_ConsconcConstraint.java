/*
 * Builds a ConsconcConstraint node from the results of two child strategies, so a strategy tree
 * can construct constraint lists. The head child must yield a Constraint and the tail child a
 * ConstraintList, and both start from the same input. visitLight works on a plain value and throws
 * VisitFailure on a bad result. visit(Introspector) works through the shared Environment, returns
 * 0 or 1 and rewrites the subject. The public visit overloads run visit(Introspector) after
 * AbstractStrategy.init and turn status 1 into VisitFailure.
 */
package tom.engine.adt.tomconstraint.strategy.constraintlist;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomconstraint.types.constraintlist.ConsconcConstraint;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsconcConstraint implements Strategy
{
  /**
   * Holds the subject that visit(Introspector) reads and replaces; getEnvironment throws a
   * RuntimeException while it is still null.
   */
  protected Environment environment;

  /**
   * Child index 0; its result becomes the head. Nothing checks for null here, so a null child
   * shows up only as a NullPointerException when a visit method runs.
   */
  private Strategy _HeadconcConstraint;
  /**
   * Child index 1; its result becomes the tail.
   */
  private Strategy _TailconcConstraint;
  public void setEnvironment(Environment env)
  {
    this.environment = env;
  }

  public Environment getEnvironment()
  {
    if(this.environment != null)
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

  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return this._HeadconcConstraint;
      case 1: return this._TailconcConstraint;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child)
  {
    switch(index)
    {
      // A child that is not a Strategy makes the cast throw ClassCastException before the field is
      // assigned.
      case 0: this._HeadconcConstraint = (Strategy )child; return this;
      case 1: this._TailconcConstraint = (Strategy )child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    // A fresh array is built on each call, so writing into it does not change the children.
    Visitable[] childArray = new Visitable[2];
    childArray[0] = this._HeadconcConstraint;
    childArray[1] = this._TailconcConstraint;
    return childArray;
  }

  public Visitable setChildren(Visitable[] childArray)
  {
    // Only indices 0 and 1 are read, and extra entries are ignored. A shorter array or a bad
    // second entry throws after the head has already been replaced.
    this._HeadconcConstraint = (Strategy )childArray[0];
    this._TailconcConstraint = (Strategy )childArray[1];
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure
  {
    return (T)visit(envt,VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visit(T any) throws VisitFailure
  {
    return (T)visit(any,VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visitLight(T any) throws VisitFailure
  {
    return (T)visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this,envt);
    final int status = visit(i);
    if(status == 0)
    {
      // On success the subject is the newly built ConsconcConstraint.
      return environment.getSubject();
    }
    else
    {
      throw new VisitFailure();
    }
  }

  public <T> T visit(T any, Introspector i) throws VisitFailure
  {
    // A fresh Environment is used with the argument as its root, and the result is read back from
    // the root, not from the subject.
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    final int status = visit(i);
    if(status == 0)
    {
      return (T)getEnvironment().getRoot();
    }
    else
    {
      throw new VisitFailure();
    }
  }

  public Make_ConsconcConstraint(Strategy _HeadconcConstraint, Strategy _TailconcConstraint)
  {
    super();
    this._HeadconcConstraint=_HeadconcConstraint;
    this._TailconcConstraint=_TailconcConstraint;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    // Both children get the same argument. The head is checked before the tail runs, so a bad head
    // result skips the tail entirely.
    Object tmp_HeadconcConstraint=(Object)_HeadconcConstraint.visitLight(any,i);
    if(!(tmp_HeadconcConstraint instanceof Constraint))
    {
      throw new VisitFailure();
    }
    Constraint new_HeadconcConstraint=(Constraint)tmp_HeadconcConstraint;
    Object tmp_TailconcConstraint=(Object)_TailconcConstraint.visitLight(any,i);
    if(!(tmp_TailconcConstraint instanceof ConstraintList))
    {
      throw new VisitFailure();
    }
    ConstraintList new_TailconcConstraint=(ConstraintList)tmp_TailconcConstraint;
    return (T)ConsconcConstraint.make(new_HeadconcConstraint,new_TailconcConstraint);
  }

  /**
   * Returns 0 on success and 1 when a child fails or its result has the wrong type. The subject is
   * replaced only on success.
   */
  public int visit(Introspector i)
  {
    // A failing child stops the build; otherwise failure is detected by the type of the subject it
    // leaves.
    Visitable any = getEnvironment().getSubject();
    if(_HeadconcConstraint.visit(i) != 0)
    {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof Constraint))
    {
      return 1;
    }
    Constraint new_HeadconcConstraint=(Constraint)getEnvironment().getSubject();
    // The tail runs against the original subject, put back after the head, not the one the head
    // left.
    getEnvironment().setSubject(any);
    if(_TailconcConstraint.visit(i) != 0)
    {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof ConstraintList))
    {
      return 1;
    }
    ConstraintList new_TailconcConstraint=(ConstraintList)getEnvironment().getSubject();
    // For example, if the head leaves constraint c and the tail leaves list L, the subject becomes
    // ConsconcConstraint.make(c, L) and 0 is returned.
    getEnvironment().setSubject(ConsconcConstraint.make(new_HeadconcConstraint,new_TailconcConstraint));
    return 0;
  }

}
