/*
 * Runs one child strategy and wraps the Variable it yields in an absvar node. visitLight and
 * visit(Visitable) each start from a given value, visit(Environment) works on a supplied
 * environment, and the no-argument visit does the work on whichever environment init has attached.
 * The child strategy is exposed as the only child, so traversals can read or replace it.
 */
package tom.engine.adt.il.strategy.absterm;

import tom.engine.adt.il.types.Variable;
import tom.engine.adt.il.types.absterm.absvar;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_absvar implements Strategy {
  protected Environment environment;

   /**
    * AbstractStrategy.init sets this before the no-argument visit runs; until then getEnvironment
    * throws RuntimeException.
    */
   public void setEnvironment(Environment environment) {this.environment = environment;}
  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() { return 1; }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Varname;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _Varname=(Strategy)child; return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] output = new Visitable[1];
    output[0]=_Varname;

    return output;
  }

  public Visitable setChildren(Visitable[] children) {
    // Only the first element is read, so an empty array throws ArrayIndexOutOfBoundsException and
    // a non-Strategy element throws ClassCastException.
    _Varname=(Strategy)children[0];

    return this;
  }

  public Visitable visit(Environment environment) throws VisitFailure {
    AbstractStrategy.init(this, environment);
    int status = visit();
    if (status == tom.library.sl.Environment.SUCCESS) {
      return this.environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  public Visitable visit(Visitable v) throws VisitFailure{
    // Each call gets a fresh environment rooted at v, and any non-SUCCESS status is turned into a
    // VisitFailure.
    AbstractStrategy.init(this, new Environment());
    this.getEnvironment().setRoot(v);
    int status = visit();
    if (status == tom.library.sl.Environment.SUCCESS) {
      return this.getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  public Strategy accept(StrategyFwd introspector) throws VisitFailure {
    return introspector.visit_Strategy(this);
  }
  private Strategy _Varname;

  public Make_absvar(Strategy _Varname) {
    this._Varname=_Varname;
  }

  public Visitable visitLight(Visitable v) throws VisitFailure {
    // The child runs with its own fresh environment, and a non-Variable result makes the cast
    // throw ClassCastException.
    Variable new_Varname = (Variable) _Varname.visit(v);
    return absvar.make(new_Varname);
  }

  /**
   * Reports the child's status when the child fails; otherwise wraps the child's result.
   */
  public int visit() {
    int status = Environment.SUCCESS;

    status = _Varname.visit();
    if (status != Environment.SUCCESS) {
      return status;
    }
    // After a successful child visit the subject holds the child's result; it must be a Variable,
    // and it is replaced in place by the absvar that wraps it.
    Variable new_Varname = ((Variable)this.getEnvironment().getSubject());
    this.getEnvironment().setSubject(absvar.make(new_Varname));

    return status;
  }

}
