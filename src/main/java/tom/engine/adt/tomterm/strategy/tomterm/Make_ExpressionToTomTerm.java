/*
 * Wraps whatever a single child strategy produces into an ExpressionToTomTerm term, letting that
 * constructor appear inside a strategy. visit() runs the child on the shared environment, casts
 * the resulting subject to Expression and puts the wrapped term back as the subject. visitLight
 * hands its argument straight to the child's visit(Visitable) and wraps what comes back. The two
 * public visit overloads prepare an environment, run visit(), and turn any non-success status into
 * VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomterm.types.tomterm.ExpressionToTomTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ExpressionToTomTerm implements Strategy
{
  /**
   * Stays null until setEnvironment or AbstractStrategy.init assigns it; getEnvironment throws
   * while it is null, so visit() cannot run before then.
   */
  protected Environment environment;

  public void setEnvironment(Environment env)
  {
    environment = env;
  }

  public Environment getEnvironment()
  {
    if(environment != null)
      return environment;
    else
      throw new RuntimeException("environment not initialized");
  }



  private Strategy _AstExpression;

  public int getChildCount() 
  {
    return 1;
  }

  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return _AstExpression;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index,  Visitable child)
  {
    switch(index)
    {
      case 0:
        // A child that is not a Strategy raises ClassCastException here; this object is changed in
        // place and returned.
        _AstExpression = (Strategy)child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    // A new array on each call, so storing into it does not replace the child.
    Visitable[] stratChilds = new Visitable[1];
    stratChilds[0] = _AstExpression;
    return stratChilds;
  }
  public Visitable setChildren(Visitable[] children)
  {
    // Only index 0 is read; extra entries are ignored, and an empty array throws
    // ArrayIndexOutOfBoundsException.
    _AstExpression = (Strategy) children[0];
    return this;
  }
  
  public Visitable visit(Environment envt)
    throws VisitFailure
  {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if (status == Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any)
    throws VisitFailure
  {
    // A new environment is made on every call with any as its root, so nothing carries over from
    // earlier visits.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if (status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  public Make_ExpressionToTomTerm(Strategy
        _AstExpression) 
  {
    this._AstExpression = _AstExpression;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure
  {
    Expression new_AstExpression = (Expression) _AstExpression.visit(any);

          return ExpressionToTomTerm.make(new_AstExpression);
  }

  public int visit() 
  {
  
    // The child leaves its result as the environment subject, which is read back once it succeeds.
    int status = _AstExpression.visit();
    if (status != Environment.SUCCESS) {
      return status;
    }
    // Raises ClassCastException if the child left a subject that is not an Expression.
    Expression new_AstExpression = (Expression) getEnvironment().getSubject();


    getEnvironment().setSubject(ExpressionToTomTerm.make(new_AstExpression));
    return Environment.SUCCESS;  
  }
}
