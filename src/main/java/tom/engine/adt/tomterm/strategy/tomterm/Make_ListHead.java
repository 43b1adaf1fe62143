/*
 * Builds a ListHead term from three child strategies giving the operator name, codomain type and
 * variable. visit() runs them in order on one environment, checks each status, and on full success
 * replaces the subject with the new ListHead. visitLight builds the same term by calling each
 * child's visit(Visitable) with one value. The outer visit overloads create or adopt an
 * environment, call visit() and convert a non-success status into VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.bqterm.ListHead;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ListHead implements Strategy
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
   * Children by index: _Opname is 0, _Codomain is 1, _Variable is 2, in every accessor and in the
   * constructor.
   */
  private Strategy _Opname;
  private Strategy _Codomain;
  private Strategy _Variable;

  public int getChildCount() 
  {
    return 3;
  }

  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return _Opname;
        case 1: return _Codomain;
        case 2: return _Variable;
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
        _Codomain = (Strategy)child;
        return this;
        case 2:
        _Variable = (Strategy)child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    Visitable[] stratChilds = new Visitable[3];
    stratChilds[0] = _Opname;
    stratChilds[1] = _Codomain;
    stratChilds[2] = _Variable;
    return stratChilds;
  }
  public Visitable setChildren(Visitable[] children)
  {
    // Needs at least three entries; a shorter array throws ArrayIndexOutOfBoundsException after
    // the earlier fields have already been overwritten.
    _Opname = (Strategy) children[0];
    _Codomain = (Strategy) children[1];
    _Variable = (Strategy) children[2];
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
    // Every call gets a new environment rooted at any.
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

  public Make_ListHead(Strategy
        _Opname, Strategy _Codomain, Strategy _Variable) 
  {
    this._Opname = _Opname;
    this._Codomain = _Codomain;
    this._Variable = _Variable;
  }

  /**
   * Every child is given the same any, as in visit(), where each child runs on the original
   * subject.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure
  {
    TomName new_Opname = (TomName) _Opname.visit(any);
    TomType new_Codomain = (TomType) _Codomain.visit(any);
    // A wrong result type gives ClassCastException and a failing child gives VisitFailure, so make
    // runs only when all three succeed.
    BQTerm new_Variable = (BQTerm) _Variable.visit(any);

          return ListHead.make(new_Opname, new_Codomain, new_Variable);
  }

  /**
   * Children run in index order, each on the original subject. The subject is read right after
   * each one, because it is put back before the next child runs.
   */
  public int visit() 
  {
  
    // On a failing child the method returns its status right away, with the subject as that child
    // left it.
    Visitable any = getEnvironment().getSubject();
    int status = _Opname.visit();
    if (status != Environment.SUCCESS) {
      return status;
    }
    TomName new_Opname = (TomName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _Codomain.visit();
    if (status != Environment.SUCCESS) {
      return status;
    }
    TomType new_Codomain = (TomType) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _Variable.visit();
    if (status != Environment.SUCCESS) {
      return status;
    }
    BQTerm new_Variable = (BQTerm) getEnvironment().getSubject();


    // With subject s and child results o, c and v, the subject becomes ListHead.make(o, c, v) and
    // SUCCESS is returned.
    getEnvironment().setSubject(ListHead.make(new_Opname, new_Codomain, new_Variable));
    return Environment.SUCCESS;  
  }
}
