/*
 * Builds a CondLessThan from two child strategies, _t1 and _t2, each turning the same input into
 * the Term for one side. visitLight builds the node from an argument; visit() acts on the
 * environment's subject and replaces it with the node. getChildAt, setChildAt and the children
 * array expose the two strategies at indices 0 and 1, so generic traversals can read or replace
 * them.
 */
package tom.gom.adt.rule.strategy.condition;

import tom.gom.adt.rule.types.Term;
import tom.gom.adt.rule.types.condition.CondLessThan;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_CondLessThan implements Strategy
{
/**
 * Environment information
 */
protected Environment environment;
public void setEnvironment(Environment env) {
    this.environment = env;
  }
/**
 * Throws rather than returning null, so visit() cannot silently run without an environment.
 */
public Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    } else {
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
      case 0: return _t1;
      
      case 1: return _t2;
      
      default: throw new IndexOutOfBoundsException();
    }
  
  }
public Visitable setChildAt(int index, Visitable child) 
  {
    switch(index)
    {
      case 0: this._t1=((Strategy)child); 
      return this;
      
      case 1: this._t2=((Strategy)child); 
      return this;
      default: throw new IndexOutOfBoundsException();
    }
  
  }
public Visitable [] getChildren() 
  {
    Visitable[] children =  { this._t1, this._t2 };
    return children;
  
  }
public Visitable setChildren(Visitable[] children) 
  {
    this._t1=((Strategy)children[0]);
    this._t2=((Strategy)children[1]);
    return this;
  
  }
/**
 * init must come first, as getEnvironment() throws until an environment is set; status 0 returns
 * the root, and any other status becomes a VisitFailure.
 */
public Visitable visit(Environment envt) throws VisitFailure 
  {
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status==0)
    {
      return environment.getRoot();
    }
    throw new VisitFailure();
  
  }
public Visitable visit(Visitable any) throws VisitFailure 
  {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status==0)
    {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  
  }
public Strategy accept(StrategyFwd v) throws VisitFailure 
  {
    return v.visit_Strategy(this);
  
  }
private Strategy _t1;
private Strategy _t2;
  
public Make_CondLessThan(Strategy _t1,Strategy _t2)  {
    super();
    this._t1=_t1;
    this._t2=_t2;
  }
/**
 * Both children are given the original argument, not each other's results. If _t1 throws
 * VisitFailure, _t2 is never called, and a non-Term result raises ClassCastException. For example,
 * if both children return their input unchanged, a Term t becomes CondLessThan.make(t, t).
 */
public Visitable visitLight(Visitable any) throws VisitFailure {
    Term new_t1;
    new_t1 = (Term) _t1.visit(any);
    Term new_t2;
    new_t2 = (Term) _t2.visit(any);
    return CondLessThan.make(new_t1,new_t2);
  }
/**
 * _t2 runs on the original subject, which is put back once _t1's result is read. A failing child's
 * status is returned; otherwise this returns 0.
 */
public int visit() {
    Visitable any = getEnvironment().getSubject();
    int status = _t1.visit();
    if(status!=0)
    {
      return status;
    }
    Term new_t1 = (Term) getEnvironment().getSubject();
    // Skipping this reset would make _t2 rewrite _t1's result instead of the original input.
    getEnvironment().setSubject(any);
    status = _t2.visit();
    if(status!=0)
    {
      return status;
    }
    Term new_t2 = (Term) getEnvironment().getSubject();
    getEnvironment().setSubject(CondLessThan.make(new_t1,new_t2));
    return 0 ;
  }
  
}
