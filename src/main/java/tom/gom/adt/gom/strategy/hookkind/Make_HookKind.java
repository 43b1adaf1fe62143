/*
 * Builds a HookKind from a fixed string and puts it in place of the visited term, whatever that
 * term was. It has no strategy children, so generic traversal sees a leaf. It runs standalone
 * through visitLight or visit(Visitable), or inside a shared Environment through
 * visit(Environment).
 */
package tom.gom.adt.gom.strategy.hookkind;

import tom.gom.adt.gom.types.hookkind.HookKind;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_HookKind implements Strategy {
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

  /**
   * The kind string fixed at construction and passed to HookKind.make on every run; being a String
   * and not a Strategy, it is not a child, so getChildCount stays 0.
   */
  private String _kind;

  public int getChildCount() {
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
    Visitable[] args = new Visitable[0];
    return args;
  }

  public Visitable setChildren(Visitable[] args) {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    // Only stores envt, then returns the environment's root because visit() reports SUCCESS.
    setEnvironment(envt);
    int status = visit();
    if(status ==  Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
 }

  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status ==  Environment.SUCCESS) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Strategy  accept( StrategyFwd v ) throws VisitFailure {
    return v.visit_Strategy( this );
  }
  public Make_HookKind(String _kind) {
    this._kind = _kind;
  }

  /**
   * Ignores any: the result depends only on _kind.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
return  HookKind.make(_kind);
  }

  public int visit() {
getEnvironment().setSubject( HookKind.make(_kind));
    return Environment.SUCCESS;
  }
}
