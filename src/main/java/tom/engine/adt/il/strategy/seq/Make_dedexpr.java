/*
 * Wraps the ExprList produced by one child strategy in a dedexpr node. visitLight applies the
 * child to a term and wraps the result. visit runs the child on the environment's subject and
 * replaces that subject with the wrapped value. Both public visit entry points set up an
 * environment and call visit, then return the root on status 0 or throw a VisitFailure otherwise.
 */
package tom.engine.adt.il.strategy.seq;

import tom.engine.adt.il.types.ExprList;
import tom.engine.adt.il.types.seq.dedexpr;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public  class Make_dedexpr implements Strategy  {
  
  protected Environment environment;
  /**
   * The only child, at index 0, and it must yield an ExprList.
   */
  private Strategy _Exprs;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  public Environment getEnvironment() {
    if (environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 1;
  }

public Visitable getChildAt(int index) {
switch (index) {
case 0: {
return  _Exprs;
}
default:
throw new IndexOutOfBoundsException();
}
}

public Visitable setChildAt(int index, Visitable child)  {

  switch (index) { 
case 0: {
_Exprs = (Strategy) child;
return this;
}
default:
throw new IndexOutOfBoundsException();
}

}

  public Visitable[] getChildren() {
    return new Visitable[]{_Exprs};
  }

  public Visitable setChildren(Visitable[] children) {
    // Only the first entry is read. An empty array throws an ArrayIndexOutOfBoundsException, and
    // an entry that is not a Strategy throws a ClassCastException.
    _Exprs = (Strategy) children[0];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if (status == 0) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    // A new Environment is made on each call, and its root is set to the input before the child
    // runs.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if (status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }
  
  public Make_dedexpr(
       Strategy _Exprs) {
    this._Exprs = _Exprs;
  }
  
  

  public Visitable visitLight(Visitable any) throws VisitFailure {
    
    
    ExprList  new_Exprs = (ExprList) _Exprs.visit(any);
    return  dedexpr.make(new_Exprs);
  }
  
  

public int visit() {
    // A failing child's status is returned as is, and no dedexpr is built.
    int status = _Exprs.visit();
    if (status != 0) {
      return status;
    }
    // The child's result is read back from the subject, and a value that is not an ExprList fails
    // the cast.
    ExprList  new_Exprs = (ExprList) getEnvironment().getSubject();
    getEnvironment().setSubject( dedexpr.make(new_Exprs));

return 0;
  }
  
}
