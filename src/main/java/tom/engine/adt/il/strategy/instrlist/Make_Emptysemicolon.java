/*
 * Produces an empty semicolon-separated instruction list, whatever the input term is. The strategy
 * has no children, so the child accessors reject every index and setChildren ignores its argument.
 * visitLight returns a new Emptysemicolon, and visit puts one into the environment as the subject
 * and always reports success.
 */
package tom.engine.adt.il.strategy.instrlist;

import tom.engine.adt.il.types.instrlist.Emptysemicolon;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public  class Make_Emptysemicolon implements Strategy  {
  
  protected Environment environment;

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
    // This is a leaf strategy, so getChildAt and setChildAt throw for any index.
    return 0;
  }

public Visitable getChildAt(int index) {
switch (index) {
default:
throw new IndexOutOfBoundsException();
}
}

public Visitable setChildAt(int index, Visitable child)  {
switch (index) {
default:
throw new IndexOutOfBoundsException();
}
}

  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    // Unlike visit(Visitable), this path only stores the given environment and does not call
    // AbstractStrategy.init.
    setEnvironment(envt);
    int status = visit();
    if (status == 0) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    // visit always returns 0 here, so this path never throws a VisitFailure.
    int status = visit();
    if (status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }
  
  

  public Visitable visitLight(Visitable any) throws VisitFailure {
    
    
    return  Emptysemicolon.make();
  }
  
  

public int visit() {
    getEnvironment().setSubject( Emptysemicolon.make());

return 0;
  }
  
}
