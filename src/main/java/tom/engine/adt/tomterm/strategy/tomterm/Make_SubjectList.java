/*
 * Wraps the TomList produced by one child strategy into a SubjectList term. visit() runs the child
 * on the shared environment, takes the resulting subject as a TomList and replaces it with
 * SubjectList of that list. visitLight gives its value to the child's visit(Visitable) and wraps
 * the result. The visit(Environment) and visit(Visitable) overloads initialise the environment,
 * run visit() and throw VisitFailure on any status but SUCCESS.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.tomterm.SubjectList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_SubjectList implements Strategy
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
   * The only child, at index 0.
   */
  private Strategy _TomList;

  public int getChildCount() 
  {
    return 1;
  }

  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return _TomList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index,  Visitable child)
  {
    switch(index)
    {
      case 0:
        _TomList = (Strategy)child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    // A new array per call, so changing it leaves the child field as it was.
    Visitable[] stratChilds = new Visitable[1];
    stratChilds[0] = _TomList;
    return stratChilds;
  }
  public Visitable setChildren(Visitable[] children)
  {
    _TomList = (Strategy) children[0];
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
    // Every call builds a new environment with any as its root.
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

  public Make_SubjectList(Strategy
        _TomList) 
  {
    this._TomList = _TomList;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure
  {
    // A child result that is not a TomList raises ClassCastException before the wrap.
    TomList new_TomList = (TomList) _TomList.visit(any);

          return SubjectList.make(new_TomList);
  }

  public int visit() 
  {
  
    // On failure the child's status is returned and the subject stays as the child left it.
    int status = _TomList.visit();
    if (status != Environment.SUCCESS) {
      return status;
    }
    TomList new_TomList = (TomList) getEnvironment().getSubject();


    getEnvironment().setSubject(SubjectList.make(new_TomList));
    return Environment.SUCCESS;  
  }
}
