/*
 * Replaces the current term with a new ilfalse constant, ignoring whatever the input was. It has
 * no child strategies, so the child accessors expose an empty list and setChildren leaves the node
 * unchanged. Both visit overloads always succeed once an environment is available.
 */
package tom.engine.adt.il.strategy.expr;

import tom.engine.adt.il.types.expr.ilfalse;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ilfalse implements Strategy {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    // No children, so getChildAt and setChildAt throw IndexOutOfBoundsException for every index.
    return 0;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {};
  }

  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    // Only stores envt with setEnvironment, where the other strategies here call
    // AbstractStrategy.init.
    setEnvironment(envt);
    int status = visit();
    if(status == 0) {
      // Always taken, because visit() returns 0 unconditionally.
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // The argument is ignored; the result is the same for any input.
    return ilfalse.make( );
  }
  
  public int visit() {
    getEnvironment().setSubject( ilfalse.make( ) );
    return 0;
  }
}
