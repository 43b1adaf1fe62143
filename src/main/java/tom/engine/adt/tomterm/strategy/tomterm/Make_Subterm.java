/*
 * Builds a Subterm term from the results of three child strategies that all run on the same input:
 * the first two must produce TomName values and the third a TomTerm. visit() works through the
 * shared environment, saving the subject, running each child on it in turn, and restoring it
 * between children before replacing it with the new Subterm. visitLight() does the same on a plain
 * value with no environment. The public visit overloads prepare the environment, call visit(), and
 * turn a nonzero status into VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

@SuppressWarnings("unchecked")
public class Make_Subterm implements Strategy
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
  private Strategy _SlotName;
  private Strategy _GroundTerm;
  /**
   * Count of strategy children, matching cases 0 to 2 of getChildAt and setChildAt.
   */
  static private int nbChildren = 3;
  public int getChildCount() {
    return nbChildren;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _SlotName;
      case 2: return _GroundTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Replaces a child in place and returns this; a non-Strategy child fails the cast with
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _AstName = (Strategy) child; return this;
      case 1: _SlotName = (Strategy) child; return this;
      case 2: _GroundTerm = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * A new array is built on each call, so writing into it leaves the fields unchanged.
   */
  public Visitable[] getChildren() {
    Strategy[] childArray = { _AstName, _SlotName, _GroundTerm };
    return childArray;
  }
  /**
   * Reads only indexes 0 to 2: a shorter array throws ArrayIndexOutOfBoundsException and extra
   * entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _AstName = (Strategy) children[0];
    _SlotName = (Strategy) children[1];
    _GroundTerm = (Strategy) children[2];
    return this;
  }

  /**
   * init must run first because visit() reaches the subject through getEnvironment(), which throws
   * while no environment is set. Success returns the root, not the subject visit() rewrote.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status == 0) { return environment.getRoot(); }
    throw new tom.library.sl.VisitFailure();
  }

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

  public Make_Subterm(Strategy _AstName, Strategy _SlotName, Strategy _GroundTerm) {
    this._AstName = _AstName;
    this._SlotName = _SlotName;
    this._GroundTerm = _GroundTerm;
  }

  /**
   * Each child visits the same v; a VisitFailure stops the later children, and a result of the
   * wrong type throws ClassCastException.
   */
  public Visitable visitLight(Visitable v) throws VisitFailure {
    tom.engine.adt.tomname.types.TomName new_AstName = (tom.engine.adt.tomname.types.TomName) _AstName.visit(v);
    tom.engine.adt.tomname.types.TomName new_SlotName = (tom.engine.adt.tomname.types.TomName) _SlotName.visit(v);
    tom.engine.adt.tomterm.types.TomTerm new_GroundTerm = (tom.engine.adt.tomterm.types.TomTerm) _GroundTerm.visit(v);
    return ((Visitable) tom.engine.adt.tomterm.types.tomterm.Subterm.make(new_AstName, new_SlotName, new_GroundTerm));
  }

  /**
   * Returns the first child status that is not 0; otherwise returns 0. Each child starts from the
   * original subject, put back after the previous child.
   */
  public int visit() {
    // Collect environment informations
    Visitable any = getEnvironment().getSubject();
    // The subject saved in any is the common input of all three children; each child leaves its
    // result as the subject, which is read back before the reset.
    int status = _AstName.visit();
    if(status != 0) { return status; }
    tom.engine.adt.tomname.types.TomName new_AstName = (tom.engine.adt.tomname.types.TomName) getEnvironment().getSubject();
    // Without this reset _SlotName would run on the TomName just produced by _AstName instead of
    // the original subject.
    getEnvironment().setSubject(any);
    // Example: if _AstName returns 0 and _SlotName returns 1, visit returns 1, _GroundTerm never
    // runs, and the subject stays as _SlotName left it.
    status = _SlotName.visit();
    if(status != 0) { return status; }
    tom.engine.adt.tomname.types.TomName new_SlotName = (tom.engine.adt.tomname.types.TomName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _GroundTerm.visit();
    if(status != 0) { return status; }
    tom.engine.adt.tomterm.types.TomTerm new_GroundTerm = (tom.engine.adt.tomterm.types.TomTerm) getEnvironment().getSubject();
    // Apply the strategy to subject
    getEnvironment().setSubject(((tom.engine.adt.tomterm.types.TomTerm) tom.engine.adt.tomterm.types.tomterm.Subterm.make(new_AstName, new_SlotName, new_GroundTerm)));
    return 0;
  }

}
