/*
 * Wraps the TomTerm produced by one child strategy into a Ref term. visit() lets the child rewrite
 * the environment subject, reads it back as a TomTerm and stores Ref of it as the new subject.
 * visitLight passes a value to the child's visit(Visitable) and wraps the result. The public visit
 * overloads set up the environment, call visit() and turn a non-success status into VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomterm.types.tomterm.Ref;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_Ref implements Strategy
{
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



  /**
   * Single child at index 0.
   */
  private Strategy _TomTerm;

  public int getChildCount() 
  {
    return 1;
  }

  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return _TomTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index,  Visitable child)
  {
    switch(index)
    {
      case 0:
        _TomTerm = (Strategy)child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    Visitable[] stratChilds = new Visitable[1];
    stratChilds[0] = _TomTerm;
    return stratChilds;
  }
  public Visitable setChildren(Visitable[] children)
  {
    // Reads only the first entry; an empty array throws ArrayIndexOutOfBoundsException.
    _TomTerm = (Strategy) children[0];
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
    // A new environment rooted at any is made on each call.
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

  public Make_Ref(Strategy
        _TomTerm) 
  {
    this._TomTerm = _TomTerm;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure
  {
    // A failing child raises VisitFailure here, so Ref.make is never reached in that case.
    TomTerm new_TomTerm = (TomTerm) _TomTerm.visit(any);

          return Ref.make(new_TomTerm);
  }

  public int visit() 
  {
  
    int status = _TomTerm.visit();
    if (status != Environment.SUCCESS) {
      return status;
    }
    // Reached only after the child succeeded; a subject that is not a TomTerm raises
    // ClassCastException.
    TomTerm new_TomTerm = (TomTerm) getEnvironment().getSubject();


    getEnvironment().setSubject(Ref.make(new_TomTerm));
    return Environment.SUCCESS;  
  }
}
