/*
 * Produces an empty expression list whatever the input term is. It has no children, so the child
 * accessors report a count of zero and reject every index, and both visiting paths discard the
 * input and return or install an EmptyconcExpr.
 */
package tom.engine.adt.il.strategy.exprlist;

import tom.engine.adt.il.types.exprlist.EmptyconcExpr;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_EmptyconcExpr implements Strategy {

  protected Environment environment;


  public void setEnvironment(Environment env) { this.environment = env; }
  public Environment getEnvironment() {
    if(environment!=null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() { return 0; }
  public Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    return new Visitable[] {};
  }
  public Visitable setChildren(Visitable[] children) {
    return this;
  }


  /**
   * Attaches the given environment directly and returns its root once the subject has been
   * replaced.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    this.setEnvironment(envt);
    int status = visit();
    if(status==0) { return environment.getRoot(); }
    throw new VisitFailure();
  }

  public Visitable visit(Visitable any) throws VisitFailure  {
    AbstractStrategy.init(this, new Environment());
    this.getEnvironment().setRoot(any);
    int status = visit();
    if(status==0) { return this.getEnvironment().getRoot(); }
    throw new VisitFailure();
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  /**
   * The argument is ignored; the result is the same kind of empty node whatever it was given.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) EmptyconcExpr.make();
  }

  public int visit() {
    // Overwrites the subject with no check of what was there and reports success with status 0.
    this.getEnvironment().setSubject(EmptyconcExpr.make());
    return 0;
  }

}
