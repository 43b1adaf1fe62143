/*
 * Wraps the OptionList produced by one child strategy into an OptionToTomTerm term. visit() runs
 * the child on the environment subject, reads the result back as an OptionList and replaces the
 * subject with the wrapped term. visitLight feeds its value to the child's visit(Visitable) and
 * wraps the return value. The visit(Environment) and visit(Visitable) overloads prepare the
 * environment, call visit() and throw VisitFailure unless SUCCESS comes back.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomterm.types.tomterm.OptionToTomTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_OptionToTomTerm implements Strategy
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
   * The only child, index 0 in every accessor.
   */
  private Strategy _Option;

  public int getChildCount() 
  {
    return 1;
  }

  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return _Option;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index,  Visitable child)
  {
    switch(index)
    {
      case 0:
        // The child is replaced in place; passing a non-Strategy raises ClassCastException.
        _Option = (Strategy)child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    Visitable[] stratChilds = new Visitable[1];
    stratChilds[0] = _Option;
    return stratChilds;
  }
  public Visitable setChildren(Visitable[] children)
  {
    _Option = (Strategy) children[0];
    return this;
  }
  
  public Visitable visit(Environment envt)
    throws VisitFailure
  {
    // The caller's environment is used as given, and a success returns its root.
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

  public Make_OptionToTomTerm(Strategy
        _Option) 
  {
    this._Option = _Option;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure
  {
    OptionList new_Option = (OptionList) _Option.visit(any);

          return OptionToTomTerm.make(new_Option);
  }

  public int visit() 
  {
  
    // Any status other than SUCCESS is returned unchanged, leaving the subject as the child left
    // it.
    int status = _Option.visit();
    if (status != Environment.SUCCESS) {
      return status;
    }
    // ClassCastException if the child's result is not an OptionList.
    OptionList new_Option = (OptionList) getEnvironment().getSubject();


    getEnvironment().setSubject(OptionToTomTerm.make(new_Option));
    return Environment.SUCCESS;  
  }
}
