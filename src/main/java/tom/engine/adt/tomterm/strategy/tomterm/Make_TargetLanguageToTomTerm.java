/*
 * Wraps the TargetLanguage produced by one child strategy in a TargetLanguageToTomTerm term.
 * visit() runs the child on the environment's subject and, on status 0, swaps in the wrapped
 * result as the new subject. visitLight() builds the same term from the child's result on a plain
 * value, with no environment. The public visit overloads prepare the environment, call visit(),
 * and report a nonzero status as VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

@SuppressWarnings("unchecked")
public class Make_TargetLanguageToTomTerm implements Strategy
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

  private Strategy _Tl;
  static private int nbChildren = 1;
  public int getChildCount() {
    return nbChildren;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Tl;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Mutates this strategy and returns it; indexes other than 0 throw IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _Tl = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Strategy[] childArray = { _Tl };
    return childArray;
  }
  /**
   * Reads only children[0]; an empty array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    _Tl = (Strategy) children[0];
    return this;
  }

  /**
   * init has to run before visit(), which reaches the subject through getEnvironment() and would
   * otherwise throw; the root, not the subject, is returned.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status == 0) { return environment.getRoot(); }
    throw new tom.library.sl.VisitFailure();
  }

  /**
   * Runs against a fresh Environment rooted at any; a nonzero status from visit() becomes
   * VisitFailure.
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

  public Make_TargetLanguageToTomTerm(Strategy _Tl) {
    this._Tl = _Tl;
  }

  /**
   * A VisitFailure from the child propagates; a result that is not a TargetLanguage throws
   * ClassCastException.
   */
  public Visitable visitLight(Visitable v) throws VisitFailure {
    tom.engine.adt.code.types.TargetLanguage new_Tl = (tom.engine.adt.code.types.TargetLanguage) _Tl.visit(v);
    return ((Visitable) tom.engine.adt.tomterm.types.tomterm.TargetLanguageToTomTerm.make(new_Tl));
  }

  /**
   * Returns the child's status if it is not 0; otherwise returns 0.
   */
  public int visit() {
    // Collect environment informations
    int status = _Tl.visit();
    // A nonzero status returns at once, leaving the child's subject unwrapped.
    if(status != 0) { return status; }
    tom.engine.adt.code.types.TargetLanguage new_Tl = (tom.engine.adt.code.types.TargetLanguage) getEnvironment().getSubject();
    // Apply the strategy to subject
    getEnvironment().setSubject(((tom.engine.adt.tomterm.types.TomTerm) tom.engine.adt.tomterm.types.tomterm.TargetLanguageToTomTerm.make(new_Tl)));
    return 0;
  }

}
