/*
 * Builds a var_ variable term from the name given at construction and ignores the term it is
 * applied to. The name is a plain String field, not a child, so the child-access methods report no
 * children and any index throws IndexOutOfBoundsException. visitLight returns the new variable.
 * visit stores it as the environment subject and reports status 0, so the Visitable-taking visit
 * methods return the environment root.
 */
package tom.engine.adt.il.strategy.variable;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Make_var implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment = env; }
  public Environment getEnvironment() {
    if(environment != null) { return this.environment; }
    throw new RuntimeException("environment not initialized");
  }

  /**
   * The name sits outside the child list, so a traversal over children never sees or replaces it.
   * It is passed unchanged to var_.make on every visit.
   */
  private String _Name;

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
    // This stores envt without calling AbstractStrategy.init. A null envt surfaces as a
    // RuntimeException from getEnvironment inside visit.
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

  public Make_var(String _Name) {
    this._Name = _Name;
  }



  public Visitable visitLight(Visitable any) throws VisitFailure {
        return tom.engine.adt.il.types.variable.var_.make(_Name);
  }

  public int visit() {
                getEnvironment().setSubject(tom.engine.adt.il.types.variable.var_.make(_Name));
                return 0;
  }

}
