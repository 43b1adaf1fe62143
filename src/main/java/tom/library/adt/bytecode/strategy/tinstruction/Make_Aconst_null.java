/*
 * Exposes building an Aconst_null term as a childless strategy. The int-returning visit() puts
 * Aconst_null.make() in the environment as subject and reports 0. visit(Environment) binds the
 * given environment first, and visit(Visitable) creates a fresh one with the input as root; both
 * return the root afterwards or throw VisitFailure on a nonzero status. visitLight ignores
 * environments and returns the term itself.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Aconst_null;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public  class  Make_Aconst_null  implements  Strategy  { 
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment=env; }
  public Environment getEnvironment() {
    if (this.environment != null) return this.environment;
    else throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() { return 0; }
  /**
   * No case labels exist, so every index, 0 included, throws.
   */
  public Visitable getChildAt(int index) { switch(index){default: throw new IndexOutOfBoundsException();} }
  public Visitable setChildAt(int index, Visitable child){ switch(index){default: throw new IndexOutOfBoundsException();} }
  public Visitable[] getChildren() { Visitable[] args = new Visitable[0]; return args; }
  public Visitable setChildren(Visitable[] args) {
    return this;
  }
  public Visitable visit(Environment envt) throws VisitFailure {
    setEnvironment(envt);
    int status = visit();
    if(status == 0) return environment.getRoot();
    throw new VisitFailure();
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    // init must attach the new Environment, otherwise getEnvironment() on the next line throws.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) return getEnvironment().getRoot();
    else throw new VisitFailure();
  }
  
public Strategy accept(StrategyFwd v) throws VisitFailure  {
    return v.visit_Strategy(this);
  }

  public Visitable visitLight(Visitable any) throws VisitFailure  {
    return Aconst_null.make();
  }
  public int visit() {
    getEnvironment().setSubject(Aconst_null.make());
    return 0;
  }

}
