/*
 * Wraps the TermList produced by one child strategy in a dedterm node. visitLight applies the
 * child to a term directly. visit runs the child on the environment's subject and then replaces
 * that subject with the dedterm. The public visit entry points initialise an environment and call
 * visit, then return the root on status 0 or throw a VisitFailure on any other status.
 */
package tom.engine.adt.il.strategy.seq;

import tom.engine.adt.il.types.TermList;
import tom.engine.adt.il.types.seq.dedterm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public  class Make_dedterm implements Strategy  {
  
  protected Environment environment;
  /**
   * The single child, at index 0, and its result must be a TermList.
   */
  private Strategy _Terms;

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
return  _Terms;
}
default:
throw new IndexOutOfBoundsException();
}
}

public Visitable setChildAt(int index, Visitable child)  {

  switch (index) { 
case 0: {
_Terms = (Strategy) child;
return this;
}
default:
throw new IndexOutOfBoundsException();
}

}

  public Visitable[] getChildren() {
    return new Visitable[]{_Terms};
  }

  public Visitable setChildren(Visitable[] children) {
    // Only the first entry is read. An empty array throws an ArrayIndexOutOfBoundsException, and
    // an entry that is not a Strategy throws a ClassCastException.
    _Terms = (Strategy) children[0];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    // The given environment is attached through AbstractStrategy.init before the child runs
    // against its subject.
    AbstractStrategy.init(this, envt);
    int status = visit();
    if (status == 0) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  public Visitable visit(Visitable any) throws VisitFailure {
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
  
  public Make_dedterm(
       Strategy _Terms) {
    this._Terms = _Terms;
  }
  
  

  public Visitable visitLight(Visitable any) throws VisitFailure {
    
    
    // A child result that is not a TermList fails this cast with a ClassCastException.
    TermList  new_Terms = (TermList) _Terms.visit(any);
    return  dedterm.make(new_Terms);
  }
  
  

public int visit() {
    // A failing child status is returned as is; otherwise the subject it leaves is wrapped.
    int status = _Terms.visit();
    if (status != 0) {
      return status;
    }
    TermList  new_Terms = (TermList) getEnvironment().getSubject();
    getEnvironment().setSubject( dedterm.make(new_Terms));

return 0;
  }
  
}
