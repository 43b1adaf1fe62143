/*
 * Builds an iltrue expression from the SubstitutionList produced by a single child strategy,
 * subst. visit() runs subst on the current subject and replaces that subject with iltrue.make of
 * the result. visitLight does the same on a plain argument without an environment. The two public
 * visit entry points set up the environment, call visit(), and map a non-zero status to
 * VisitFailure.
 */
package tom.engine.adt.il.strategy.expr;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_iltrue implements Strategy  {

  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    // The getter throws rather than returning null, so visit() cannot proceed before an
    // environment is set.
    if (this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() { 
    return 1;
  }

  public Visitable getChildAt(int index) { 
    switch (index) {
      // subst is the only child, so any index other than 0 throws.
      case 0: return subst;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) { 
    switch (index) {
      case 0: subst = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() { 
    Visitable[] array = new Visitable[1];
    array[0] = subst;
    return array;
  }

  public Visitable setChildren(Visitable[] children) { 
    // Only index 0 is read. An empty array throws ArrayIndexOutOfBoundsException, and a
    // non-Strategy entry throws ClassCastException.
    subst = (Strategy) children[0];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    // visit() returns the child's status when the child fails, which reaches the throw.
    int status = visit();
    if (status == 0) {
      return environment.getRoot();
    } else { 
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    // A new environment is made for each call, with any as its root.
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

  private Strategy subst;
  public Make_iltrue(Strategy subst) { 
    super();
    this.subst = subst;
  }
  public Visitable visitLight(Visitable any) throws VisitFailure { 
    // A VisitFailure from subst propagates. A result that is not a SubstitutionList fails the
    // cast.
    tom.engine.adt.il.types.SubstitutionList _subst_ = (tom.engine.adt.il.types.SubstitutionList) subst.visit(any);

    return ((tom.engine.adt.il.types.Expr)(tom.engine.adt.il.types.expr.iltrue.make(_subst_)));
  }

  // Runs the child strategy and builds the term from the subject it leaves behind
  public int visit() { 

    // With a single child, there is no subject to save and restore, so subst works on the current
    // subject directly.
    int status = subst.visit();
    if (status != 0) {
      return status;
    }
    // For example, if subst turns subject s into list l, the subject becomes iltrue(l) and 0 is
    // returned.
    tom.engine.adt.il.types.SubstitutionList _subst_ = (tom.engine.adt.il.types.SubstitutionList)(getEnvironment().getSubject());

    getEnvironment().setSubject(tom.engine.adt.il.types.expr.iltrue.make(_subst_));
    return 0;
  }
}
