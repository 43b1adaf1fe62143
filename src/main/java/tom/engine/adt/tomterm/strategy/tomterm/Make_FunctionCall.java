/*
 * Builds a FunctionCall from the results of three child strategies: name, type and argument list,
 * stored as children 0, 1 and 2. visit() drives the children one after another on the shared
 * environment and replaces the subject with the assembled call only when all three succeed.
 * visitLight does the same from a value, using each child's visit(Visitable). The
 * visit(Environment) and visit(Visitable) overloads set up the environment, run visit() and report
 * a non-success status as VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.code.types.BQTermList;
import tom.engine.adt.code.types.bqterm.FunctionCall;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_FunctionCall implements Strategy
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
   * Field order matches the child indices used by getChildAt, setChildAt, getChildren and
   * setChildren: name 0, type 1, args 2.
   */
  private Strategy _AstName;
  private Strategy _AstType;
  private Strategy _Args;

  public int getChildCount() 
  {
    return 3;
  }

  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return _AstName;
        case 1: return _AstType;
        case 2: return _Args;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index,  Visitable child)
  {
    switch(index)
    {
      case 0:
        _AstName = (Strategy)child;
        return this;
        case 1:
        _AstType = (Strategy)child;
        return this;
        case 2:
        _Args = (Strategy)child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    Visitable[] stratChilds = new Visitable[3];
    stratChilds[0] = _AstName;
    stratChilds[1] = _AstType;
    stratChilds[2] = _Args;
    return stratChilds;
  }
  public Visitable setChildren(Visitable[] children)
  {
    _AstName = (Strategy) children[0];
    // Reads entries 0 to 2 only; an array shorter than three throws ArrayIndexOutOfBoundsException
    // before any later field is set.
    _AstType = (Strategy) children[1];
    _Args = (Strategy) children[2];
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
    // Each call starts from a new environment whose root is any.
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

  public Make_FunctionCall(Strategy
        _AstName, Strategy _AstType, Strategy _Args) 
  {
    this._AstName = _AstName;
    this._AstType = _AstType;
    this._Args = _Args;
  }

  /**
   * All three children receive the same input any, as they do in visit() through the environment
   * subject.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure
  {
    TomName new_AstName = (TomName) _AstName.visit(any);
    TomType new_AstType = (TomType) _AstType.visit(any);
    // A child returning the wrong kind of value raises ClassCastException, and a failing child
    // raises VisitFailure before make is reached.
    BQTermList new_Args = (BQTermList) _Args.visit(any);

          return FunctionCall.make(new_AstName, new_AstType, new_Args);
  }

  /**
   * Children run in index order on the shared environment, each on the original subject. Each
   * result must be read from the subject before the subject is put back for the next child.
   */
  public int visit() 
  {
  
    // If a child fails, its status is returned at once and the subject stays as that child left
    // it.
    Visitable any = getEnvironment().getSubject();
    int status = _AstName.visit();
    if (status != Environment.SUCCESS) {
      return status;
    }
    TomName new_AstName = (TomName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _AstType.visit();
    if (status != Environment.SUCCESS) {
      return status;
    }
    TomType new_AstType = (TomType) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _Args.visit();
    if (status != Environment.SUCCESS) {
      return status;
    }
    BQTermList new_Args = (BQTermList) getEnvironment().getSubject();


    // With subject s, if _AstName turns s into n, _AstType turns s into t and _Args turns s into
    // a, the subject ends as FunctionCall.make(n, t, a) and SUCCESS is returned.
    getEnvironment().setSubject(FunctionCall.make(new_AstName, new_AstType, new_Args));
    return Environment.SUCCESS;  
  }
}
