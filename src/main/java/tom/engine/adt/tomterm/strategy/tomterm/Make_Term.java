/*
 * Wraps the TomTerm produced by one child strategy in a Term term. visit() lets the child rewrite
 * the environment's subject and, on status 0, replaces that result with Term of it. visitLight()
 * does the same on a plain value without an environment. The public visit overloads prepare the
 * environment, call visit(), and raise VisitFailure for any nonzero status.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

@SuppressWarnings("unchecked")
public class Make_Term implements Strategy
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

  private Strategy _TomTerm;
  static private int nbChildren = 1;
  public int getChildCount() {
    return nbChildren;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _TomTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Replaces the child in place and returns this; any other index throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _TomTerm = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Strategy[] childArray = { _TomTerm };
    return childArray;
  }
  /**
   * Only children[0] is used; an empty array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    _TomTerm = (Strategy) children[0];
    return this;
  }

  /**
   * init must come first, since visit() uses getEnvironment(), which throws while no environment
   * is set; on success the root is returned.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status == 0) { return environment.getRoot(); }
    throw new tom.library.sl.VisitFailure();
  }

  /**
   * A fresh Environment is rooted at any, so the result is read from that environment's root.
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

  public Make_Term(Strategy _TomTerm) {
    this._TomTerm = _TomTerm;
  }

  /**
   * The child's VisitFailure propagates, and a result that is not a TomTerm throws
   * ClassCastException.
   */
  public Visitable visitLight(Visitable v) throws VisitFailure {
    tom.engine.adt.tomterm.types.TomTerm new_TomTerm = (tom.engine.adt.tomterm.types.TomTerm) _TomTerm.visit(v);
    return ((Visitable) tom.engine.adt.tomterm.types.tomterm.Term.make(new_TomTerm));
  }

  /**
   * Returns the child's status if it is not 0; otherwise returns 0.
   */
  public int visit() {
    // Collect environment informations
    int status = _TomTerm.visit();
    // On a nonzero status the child's result is left as the subject without the Term wrapper.
    if(status != 0) { return status; }
    tom.engine.adt.tomterm.types.TomTerm new_TomTerm = (tom.engine.adt.tomterm.types.TomTerm) getEnvironment().getSubject();
    // Apply the strategy to subject
    getEnvironment().setSubject(((tom.engine.adt.tomterm.types.TomTerm) tom.engine.adt.tomterm.types.tomterm.Term.make(new_TomTerm)));
    return 0;
  }

}
