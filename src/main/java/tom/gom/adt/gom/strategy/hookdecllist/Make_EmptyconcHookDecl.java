/*
 * Builds the empty hook declaration list, EmptyConcHookDecl, in place of the visited term, which
 * is never inspected. It has no strategy children, so generic traversal sees a leaf. It runs
 * standalone through visitLight or visit(Visitable), or inside a shared Environment through
 * visit(Environment), where the empty list becomes the new subject.
 */
package tom.gom.adt.gom.strategy.hookdecllist;

import tom.gom.adt.gom.types.hookdecllist.EmptyConcHookDecl;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_EmptyconcHookDecl implements Strategy {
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
    // Only stores envt; with no children there is nothing further to bind before visit() runs.
    setEnvironment(envt);
    int status = visit();
    if(status ==  Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
 }

  public Visitable visit(Visitable any) throws VisitFailure {
    // Starts from a fresh Environment rooted at any and returns that root on success.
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
  public Make_EmptyconcHookDecl() {
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
return  EmptyConcHookDecl.make();
  }

  public int visit() {
// Replaces the subject unconditionally and reports SUCCESS, so this strategy cannot fail.
getEnvironment().setSubject( EmptyConcHookDecl.make());
    return Environment.SUCCESS;
  }
}
