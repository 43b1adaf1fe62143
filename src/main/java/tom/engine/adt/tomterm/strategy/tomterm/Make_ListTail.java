/*
 * Builds a ListTail term from two child strategies, the operator name at index 0 and the variable
 * at index 1. visit() runs them one after the other on the shared environment and, when both
 * succeed, replaces the subject with the new ListTail. visitLight builds the same term from each
 * child's visit(Visitable) on one value. The public visit overloads set up the environment, run
 * visit(), and throw VisitFailure on any other status.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.bqterm.ListTail;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ListTail implements Strategy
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
   * Index 0 and 1 in getChildAt, setChildAt, getChildren and setChildren.
   */
  private Strategy _Opname;
  private Strategy _Variable;

  public int getChildCount() 
  {
    return 2;
  }

  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return _Opname;
        case 1: return _Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index,  Visitable child)
  {
    switch(index)
    {
      case 0:
        _Opname = (Strategy)child;
        return this;
        case 1:
        _Variable = (Strategy)child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    Visitable[] stratChilds = new Visitable[2];
    stratChilds[0] = _Opname;
    stratChilds[1] = _Variable;
    return stratChilds;
  }
  public Visitable setChildren(Visitable[] children)
  {
    // Reads entries 0 and 1 only; a shorter array throws ArrayIndexOutOfBoundsException.
    _Opname = (Strategy) children[0];
    _Variable = (Strategy) children[1];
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
    // A new environment per call, rooted at any.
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

  public Make_ListTail(Strategy
        _Opname, Strategy _Variable) 
  {
    this._Opname = _Opname;
    this._Variable = _Variable;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure
  {
    TomName new_Opname = (TomName) _Opname.visit(any);
    // Both children receive the same any; a wrong result type raises ClassCastException before
    // make.
    BQTerm new_Variable = (BQTerm) _Variable.visit(any);

          return ListTail.make(new_Opname, new_Variable);
  }

  /**
   * Opname runs first and its result is taken from the subject before the original subject is put
   * back for variable to run on.
   */
  public int visit() 
  {
  
    Visitable any = getEnvironment().getSubject();
    int status = _Opname.visit();
    if (status != Environment.SUCCESS) {
      return status;
    }
    TomName new_Opname = (TomName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _Variable.visit();
    // If _Variable fails, the name already built is dropped and the subject stays as _Variable
    // left it.
    if (status != Environment.SUCCESS) {
      return status;
    }
    BQTerm new_Variable = (BQTerm) getEnvironment().getSubject();


    // With subject s, if _Opname gives o and _Variable gives v, both from s, the subject becomes
    // ListTail.make(o, v).
    getEnvironment().setSubject(ListTail.make(new_Opname, new_Variable));
    return Environment.SUCCESS;  
  }
}
