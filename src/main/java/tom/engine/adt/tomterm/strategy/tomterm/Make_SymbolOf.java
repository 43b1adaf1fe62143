/*
 * Wraps the TomTerm produced by one child strategy in a SymbolOf term. visit() runs the child on
 * the environment's subject and, on status 0, replaces the subject with SymbolOf of the child's
 * result. visitLight() applies the child to a plain value and builds the same term without an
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
public class Make_SymbolOf implements Strategy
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

  private Strategy _GroundTerm;
  static private int nbChildren = 1;
  public int getChildCount() {
    return nbChildren;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _GroundTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Replaces the child in place and returns this; any index but 0 throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _GroundTerm = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Strategy[] childArray = { _GroundTerm };
    return childArray;
  }
  /**
   * Only children[0] is read; an empty array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    _GroundTerm = (Strategy) children[0];
    return this;
  }

  /**
   * init must come first because visit() reads and writes the subject through getEnvironment(),
   * which throws while no environment is set; success returns the root.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status == 0) { return environment.getRoot(); }
    throw new tom.library.sl.VisitFailure();
  }

  /**
   * Builds its own Environment with any as root, then reports a nonzero status as VisitFailure.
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

  public Make_SymbolOf(Strategy _GroundTerm) {
    this._GroundTerm = _GroundTerm;
  }

  /**
   * The child visits v directly, and its VisitFailure propagates unchanged.
   */
  public Visitable visitLight(Visitable v) throws VisitFailure {
    tom.engine.adt.tomterm.types.TomTerm new_GroundTerm = (tom.engine.adt.tomterm.types.TomTerm) _GroundTerm.visit(v);
    return ((Visitable) tom.engine.adt.tomterm.types.tomterm.SymbolOf.make(new_GroundTerm));
  }

  /**
   * Returns the child's status if it is not 0; otherwise returns 0.
   */
  public int visit() {
    // Collect environment informations
    int status = _GroundTerm.visit();
    // On failure no SymbolOf is built and the subject keeps whatever the child left there.
    if(status != 0) { return status; }
    tom.engine.adt.tomterm.types.TomTerm new_GroundTerm = (tom.engine.adt.tomterm.types.TomTerm) getEnvironment().getSubject();
    // Apply the strategy to subject
    getEnvironment().setSubject(((tom.engine.adt.tomterm.types.TomTerm) tom.engine.adt.tomterm.types.tomterm.SymbolOf.make(new_GroundTerm)));
    return 0;
  }

}
