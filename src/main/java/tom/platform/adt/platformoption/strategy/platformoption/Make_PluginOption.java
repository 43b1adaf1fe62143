/*
 * Builds a PluginOption from four fixed strings given at construction and a value computed by
 * running the child strategy _Value on the current term. Only _Value is exposed as a child, so
 * generic traversal and setChildAt see just that one slot. visitLight works on a term directly;
 * visit works through the shared environment and leaves the new option as its subject.
 */
package tom.platform.adt.platformoption.strategy.platformoption;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;
import tom.platform.adt.platformoption.types.PlatformValue;
import tom.platform.adt.platformoption.types.platformoption.PluginOption;

public class Make_PluginOption implements Strategy {
  protected Environment environment;
  private String _Name;
  private String _AltName;
  private String _Description;
  /**
   * The only child. setChildAt and setChildren cast what they receive to Strategy, so a
   * non-Strategy child raises ClassCastException.
   */
  private Strategy _Value;
  private String _AttrName;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  public Environment getEnvironment() {
    if(environment!=null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Value;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _Value = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[1];
    children[0] = _Value;
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
    _Value = (Strategy) children[0];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    // Any nonzero status from visit() becomes a VisitFailure; on success the environment's root is
    // returned, not its subject.
    if (status != 0) { throw new VisitFailure(); }
    return environment.getRoot();
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    // A new environment is created for each call, so the root set next is just the term passed in.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if (status != 0) { throw new VisitFailure(); }
    return getEnvironment().getRoot();
  }

  /* Reflective API */
  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  public Make_PluginOption(String _Name, String _AltName, String _Description, Strategy _Value, String _AttrName) {
    this._Name = _Name;
    this._AltName = _AltName;
    this._Description = _Description;
    this._Value = _Value;
    this._AttrName = _AttrName;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // The result of _Value must be a PlatformValue, or the cast throws ClassCastException.
    // Example: if _Value yields an IntegerValue 3, the new option holds that value with the stored
    // strings.
    PlatformValue new_Value = (PlatformValue) _Value.visit(any);
    return PluginOption.make(_Name, _AltName, _Description, new_Value, _AttrName);
  }

  public int visit() {
    // A failing _Value stops here with its status. Otherwise the subject it leaves in the
    // environment is taken as the value and then replaced by the new option.
    int status = _Value.visit();
    if (status != 0) { return status; }
    PlatformValue new_Value = (PlatformValue) getEnvironment().getSubject();
    getEnvironment().setSubject(PluginOption.make(_Name, _AltName, _Description, new_Value, _AttrName));
    return 0;
  }

}
