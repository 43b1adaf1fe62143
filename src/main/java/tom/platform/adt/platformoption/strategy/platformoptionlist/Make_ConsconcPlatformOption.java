/*
 * Builds a non-empty option list cell from two child strategies: one produces the head option and
 * the other the tail list, both from the same starting term. visitLight runs them in turn on the
 * given term; visit does the same through the environment, saving and restoring the subject
 * between them. The two children occupy slots 0 and 1 for generic traversal.
 */
package tom.platform.adt.platformoption.strategy.platformoptionlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;
import tom.platform.adt.platformoption.types.PlatformOption;
import tom.platform.adt.platformoption.types.PlatformOptionList;
import tom.platform.adt.platformoption.types.platformoptionlist.ConsconcPlatformOption;

public class Make_ConsconcPlatformOption implements Strategy {
  protected Environment environment;
  /**
   * Child slot 0; its result is cast to PlatformOption.
   */
  private Strategy _HeadconcPlatformOption;
  /**
   * Child slot 1; its result is cast to PlatformOptionList.
   */
  private Strategy _TailconcPlatformOption;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  public Environment getEnvironment() {
    if(environment!=null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcPlatformOption;
      case 1: return _TailconcPlatformOption;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the head strategy and 1 the tail; any other index throws
   * IndexOutOfBoundsException. This same object is returned, so it is changed in place.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _HeadconcPlatformOption = (Strategy) child; return this;
      case 1: _TailconcPlatformOption = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _HeadconcPlatformOption;
    children[1] = _TailconcPlatformOption;
    return children;
  }

  /**
   * Reads exactly the first two entries; a shorter array throws ArrayIndexOutOfBoundsException and
   * extra entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _HeadconcPlatformOption = (Strategy) children[0];
    _TailconcPlatformOption = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if (status != 0) { throw new VisitFailure(); }
    return environment.getRoot();
  }

  public Visitable visit(Visitable any) throws VisitFailure {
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

  public Make_ConsconcPlatformOption(Strategy _HeadconcPlatformOption, Strategy _TailconcPlatformOption) {
    this._HeadconcPlatformOption = _HeadconcPlatformOption;
    this._TailconcPlatformOption = _TailconcPlatformOption;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    PlatformOption new_HeadconcPlatformOption = (PlatformOption) _HeadconcPlatformOption.visit(any);
    // The tail strategy gets the same input term as the head, not the head's result. Example: on
    // term t, if the head yields h and the tail yields list l, the result is a cell with h
    // followed by l.
    PlatformOptionList new_TailconcPlatformOption = (PlatformOptionList) _TailconcPlatformOption.visit(any);
    return ConsconcPlatformOption.make(new_HeadconcPlatformOption, new_TailconcPlatformOption);
  }

  public int visit() {
    // As in visitLight, the tail strategy runs on the original subject, which is put back after
    // the head strategy. A failing sub-strategy's status is returned.
    Visitable any = getEnvironment().getSubject();
    int status = _HeadconcPlatformOption.visit();
    if (status != 0) { return status; }
    PlatformOption new_HeadconcPlatformOption = (PlatformOption) getEnvironment().getSubject();
    // Without this restore, the tail strategy would run on the head's output instead of the
    // original subject.
    getEnvironment().setSubject(any);
    status = _TailconcPlatformOption.visit();
    if (status != 0) { return status; }
    PlatformOptionList new_TailconcPlatformOption = (PlatformOptionList) getEnvironment().getSubject();
    getEnvironment().setSubject(ConsconcPlatformOption.make(new_HeadconcPlatformOption, new_TailconcPlatformOption));
    return 0;
  }

}
