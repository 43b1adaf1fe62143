/*
 * Wraps the TomName produced by one child strategy in a TomNameToTomTerm term. visit() runs the
 * child on the environment's subject and, on status 0, replaces the subject with the wrapped
 * result. visitLight() builds the same term from the child's result on a plain value, with no
 * environment. The public visit overloads set up the environment, call visit(), and turn a nonzero
 * status into VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

@SuppressWarnings("unchecked")
public class Make_TomNameToTomTerm implements Strategy
{
  // implements "abstract public Environment getEnvironment();" as well
  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  private Strategy _AstName;
  static private int nbChildren = 1;
  public int getChildCount() {
    return nbChildren;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Mutates this strategy and returns it; indexes other than 0 throw IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _AstName = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Strategy[] childArray = { _AstName };
    return childArray;
  }
  /**
   * Reads only children[0]; an empty array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    _AstName = (Strategy) children[0];
    return this;
  }

  /**
   * init must precede visit(), which uses getEnvironment() and would throw with no environment
   * set; the root is what comes back.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status == 0) { return environment.getRoot(); }
    throw new tom.library.sl.VisitFailure();
  }

  /**
   * A fresh Environment is rooted at any; a nonzero status from visit() becomes VisitFailure.
   */
  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) { return getEnvironment().getRoot(); }
    throw new tom.library.sl.VisitFailure();
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return (Strategy)v.visit_Strategy(this);
  }

  public Make_TomNameToTomTerm(Strategy _AstName) {
    this._AstName = _AstName;
  }

  /**
   * The child's VisitFailure propagates; a result that is not a TomName throws ClassCastException.
   */
  public Visitable visitLight(Visitable v) throws VisitFailure {
    tom.engine.adt.tomname.types.TomName new_AstName = (tom.engine.adt.tomname.types.TomName) _AstName.visit(v);
    return ((Visitable) tom.engine.adt.tomterm.types.tomterm.TomNameToTomTerm.make(new_AstName));
  }

  /**
   * Returns the child's status if it is not 0; otherwise returns 0.
   */
  public int visit() {
    // Collect environment informations
    int status = _AstName.visit();
    // On failure the subject keeps the child's output, unwrapped.
    if(status != 0) { return status; }
    tom.engine.adt.tomname.types.TomName new_AstName = (tom.engine.adt.tomname.types.TomName) getEnvironment().getSubject();
    // Apply the strategy to subject
    getEnvironment().setSubject(((tom.engine.adt.tomterm.types.TomTerm) tom.engine.adt.tomterm.types.tomterm.TomNameToTomTerm.make(new_AstName)));
    return 0;
  }

}
