/*
 * Produces an EmptyLabelList whatever it is applied to, as a strategy with no children. visitLight
 * ignores its argument and returns EmptyLabelList.make(). visit() puts a new empty list in the
 * environment's subject and returns 0 in every case, so both visit entry points return the
 * environment's root and never reach their VisitFailure branch.
 */
package tom.library.adt.bytecode.strategy.tlabellist;

import tom.library.adt.bytecode.types.tlabellist.EmptyLabelList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_EmptyLabelList implements Strategy {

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

  /**
   * With no children, getChildAt and setChildAt throw IndexOutOfBoundsException for every index,
   * and setChildren ignores its argument.
   */
  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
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
    // Only the environment is recorded, since visit() reads nothing else; the root of envt is
    // returned after the subject has been replaced.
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
    int status = visit();
    if (status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  /* visitor combinator */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return EmptyLabelList.make();
  }

  /* replaces the subject with an EmptyLabelList */
  public int visit() {
    getEnvironment().setSubject(EmptyLabelList.make());
    return 0;
  }
}
