/*
 * Builds a teq expression from two AbsTerm values, produced by children leftAbst and rightAbst
 * from the same subject. visit() runs leftAbst and keeps its result. It restores the saved
 * subject, runs rightAbst, and installs teq.make of both results as the subject. visitLight does
 * the same on a plain argument without an environment. The two public visit entry points prepare
 * the environment, call visit(), and turn any non-zero status into VisitFailure.
 */
package tom.engine.adt.il.strategy.expr;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_teq implements Strategy  {

  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    // The getter throws instead of returning null, so visit() cannot run until an environment has
    // been set.
    if (this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() { 
    return 2;
  }

  public Visitable getChildAt(int index) { 
    switch (index) {
      // Index 0 is leftAbst and index 1 is rightAbst, matching the argument order of teq.make.
      case 0: return leftAbst;
      case 1: return rightAbst;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) { 
    switch (index) {
      // The cast throws ClassCastException for a non-Strategy child. The node is updated in place,
      // and this is returned.
      case 0: leftAbst = (Strategy) child; return this;
      case 1: rightAbst = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() { 
    Visitable[] array = new Visitable[2];
    array[0] = leftAbst;
    array[1] = rightAbst;
    return array;
  }

  public Visitable setChildren(Visitable[] children) { 
    // Only indexes 0 and 1 are read. A shorter array throws ArrayIndexOutOfBoundsException, and
    // extra entries are ignored.
    leftAbst = (Strategy) children[0];
    rightAbst = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    // visit() returns a failing child's status, which reaches the throw.
    int status = visit();
    if (status == 0) {
      return environment.getRoot();
    } else { 
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    // Every call builds a new environment whose root is any, and the result comes back from that
    // root.
    AbstractStrategy.init(this,new Environment());
    this.getEnvironment().setRoot(any);
    int status = visit();
    if (status == 0) {
      return this.getEnvironment().getRoot();
    } else { 
      throw new VisitFailure();
    }
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure { 
    return (Strategy) v.visit_Strategy(this);
  }

  private Strategy leftAbst;
  private Strategy rightAbst;
  public Make_teq(Strategy leftAbst, Strategy rightAbst) { 
    super();
    this.leftAbst = leftAbst;
    this.rightAbst = rightAbst;
  }
  public Visitable visitLight(Visitable any) throws VisitFailure { 
    // Both children are applied to the same any, independently of each other. A VisitFailure
    // propagates, and a result that is not an AbsTerm fails the cast.
    tom.engine.adt.il.types.AbsTerm _leftAbst_ = (tom.engine.adt.il.types.AbsTerm) leftAbst.visit(any);

    tom.engine.adt.il.types.AbsTerm _rightAbst_ = (tom.engine.adt.il.types.AbsTerm) rightAbst.visit(any);

    return ((tom.engine.adt.il.types.Expr)(tom.engine.adt.il.types.expr.teq.make(_leftAbst_ ,_rightAbst_)));
  }

  // Runs each child strategy in turn and builds the term from the subjects they leave behind
  public int visit() { 

    // rightAbst sees the original subject, put back after leftAbst's result is read.
    Visitable any = getEnvironment().getSubject();
    int status = leftAbst.visit();
    // If leftAbst fails, rightAbst never runs and the subject is left as leftAbst left it.
    if (status != 0) {
      return status;
    }
    tom.engine.adt.il.types.AbsTerm _leftAbst_ = (tom.engine.adt.il.types.AbsTerm)(getEnvironment().getSubject());

    // For example, with subject s, if leftAbst turns s into a, restoring s lets rightAbst turn s,
    // not a, into b, giving teq(a, b).
    getEnvironment().setSubject(any);
    status = rightAbst.visit();
    if (status != 0) {
      return status;
    }
    tom.engine.adt.il.types.AbsTerm _rightAbst_ = (tom.engine.adt.il.types.AbsTerm)(getEnvironment().getSubject());

    // The built term replaces the subject, and the status is 0.
    getEnvironment().setSubject(tom.engine.adt.il.types.expr.teq.make(_leftAbst_ ,_rightAbst_));
    return 0;
  }
}
