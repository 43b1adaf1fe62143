/*
 * Builds an ilor expression whose two operands come from two child strategies, left and right, run
 * on the same subject. The environment-based visit() runs left and keeps its result. It then
 * restores the saved subject, runs right, and replaces the subject with ilor.make of both results.
 * visitLight does the same without an environment by passing one argument to both children. The
 * two public visit entry points set up the environment, call visit(), and turn a non-zero status
 * into VisitFailure.
 */
package tom.engine.adt.il.strategy.expr;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ilor implements Strategy  {

  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    // The getter throws instead of returning null, so visit() fails with RuntimeException if it is
    // called before any environment has been set.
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
      case 0: return left;
      case 1: return right;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) { 
    switch (index) {
      // The cast rejects a non-Strategy child with ClassCastException. The node is changed in
      // place, and this is returned rather than a copy.
      case 0: left = (Strategy) child; return this;
      case 1: right = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() { 
    Visitable[] array = new Visitable[2];
    array[0] = left;
    array[1] = right;
    return array;
  }

  public Visitable setChildren(Visitable[] children) { 
    // Only indexes 0 and 1 are read. A shorter array throws ArrayIndexOutOfBoundsException, and
    // extra entries are ignored.
    left = (Strategy) children[0];
    right = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    // visit() returns a failing child's status, which takes the failure branch.
    int status = visit();
    if (status == 0) {
      return environment.getRoot();
    } else { 
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    // Each call creates a fresh environment with any as its root, and the result is read back from
    // that root.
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

  private Strategy left;
  private Strategy right;
  public Make_ilor(Strategy left, Strategy right) { 
    super();
    this.left = left;
    this.right = right;
  }
  public Visitable visitLight(Visitable any) throws VisitFailure { 
    // Both children receive the same any and run independently. A VisitFailure from either one
    // propagates, and a result that is not an Expr fails the cast.
    tom.engine.adt.il.types.Expr _left_ = (tom.engine.adt.il.types.Expr) left.visit(any);

    tom.engine.adt.il.types.Expr _right_ = (tom.engine.adt.il.types.Expr) right.visit(any);

    return ((tom.engine.adt.il.types.Expr)(tom.engine.adt.il.types.expr.ilor.make(_left_ ,_right_)));
  }

  // Runs each child strategy in turn and builds the term from the subjects they leave behind
  public int visit() { 

    // The right child runs on the original subject, put back after the left child's result is read.
    Visitable any = getEnvironment().getSubject();
    int status = left.visit();
    // If left fails, right never runs and the subject is not restored before the status is
    // returned.
    if (status != 0) {
      return status;
    }
    tom.engine.adt.il.types.Expr _left_ = (tom.engine.adt.il.types.Expr)(getEnvironment().getSubject());

    getEnvironment().setSubject(any);
    status = right.visit();
    if (status != 0) {
      return status;
    }
    tom.engine.adt.il.types.Expr _right_ = (tom.engine.adt.il.types.Expr)(getEnvironment().getSubject());

    // For example, with subject s, if left turns s into a and right turns s into b, the subject
    // becomes ilor(a, b) and 0 is returned.
    getEnvironment().setSubject(tom.engine.adt.il.types.expr.ilor.make(_left_ ,_right_));
    return 0;
  }
}
