/*
 * Produces an empty concTerm list whatever the input, and never reports failure itself. It has no
 * children: any index passed to getChildAt or setChildAt throws IndexOutOfBoundsException, and
 * setChildren ignores its argument. visitLight returns a fresh EmptyconcTerm. visit installs one
 * as the environment subject and reports status 0, so the Visitable-taking visit methods return
 * the environment root.
 */
package tom.engine.adt.il.strategy.termlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Make_EmptyconcTerm implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment = env; }
  public Environment getEnvironment() {
    if(environment != null) { return this.environment; }
    throw new RuntimeException("environment not initialized");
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
    return new Visitable[] {  };
  }
  public Visitable setChildren(Visitable[] children) { 
    return this;
  }


  public tom.library.sl.Visitable visit(tom.library.sl.Environment envt) throws tom.library.sl.VisitFailure {
    // This stores envt directly instead of going through AbstractStrategy.init as the other
    // overload does. If envt is null, getEnvironment inside visit throws RuntimeException.
    setEnvironment(envt);
    int status = visit();
    if(status == 0) { return environment.getRoot(); } else { throw new tom.library.sl.VisitFailure ();}
  }
  public tom.library.sl.Visitable visit(tom.library.sl.Visitable any) throws tom.library.sl.VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) { return getEnvironment().getRoot(); } else { throw new tom.library.sl.VisitFailure ();}
  }



  @Override
  public tom.library.sl.Strategy accept(tom.library.sl.reflective.StrategyFwd v) throws tom.library.sl.VisitFailure {
    return v.visit_Strategy(this);
  }

  public Make_EmptyconcTerm() {
  }



  public Visitable visitLight(Visitable any) throws VisitFailure {
        return tom.engine.adt.il.types.termlist.EmptyconcTerm.make();
  }

  /**
   * The current subject is never read. It is overwritten, and status 0 is returned every time.
   */
  public int visit() {
                getEnvironment().setSubject(tom.engine.adt.il.types.termlist.EmptyconcTerm.make());
                return 0;
  }

}
