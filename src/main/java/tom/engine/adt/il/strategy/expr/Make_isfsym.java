/*
 * Builds an isfsym expression from a Term produced by child t and a Symbol produced by child
 * symbol, both run against the same subject. visit() runs t and keeps its result. It then puts the
 * saved subject back, runs symbol, and stores isfsym.make of both results as the new subject.
 * visitLight gives one argument to both children without an environment. The public visit entry
 * points initialise the environment, call visit(), and raise VisitFailure on a non-zero status.
 */
package tom.engine.adt.il.strategy.expr;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_isfsym implements Strategy  {

  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    // The getter throws when no environment is set, so visit() needs one first.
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
      // Index 0 is t and index 1 is symbol, the same order used by the constructor and by
      // isfsym.make.
      case 0: return t;
      case 1: return symbol;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) { 
    switch (index) {
      // A non-Strategy child throws ClassCastException. The update happens in place on this node.
      case 0: t = (Strategy) child; return this;
      case 1: symbol = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() { 
    Visitable[] array = new Visitable[2];
    array[0] = t;
    array[1] = symbol;
    return array;
  }

  public Visitable setChildren(Visitable[] children) { 
    // Only the first two entries are used. Fewer than two throws ArrayIndexOutOfBoundsException.
    t = (Strategy) children[0];
    symbol = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    // visit() returns a failing child's status, and VisitFailure is thrown here for it.
    int status = visit();
    if (status == 0) {
      return environment.getRoot();
    } else { 
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    // A fresh environment rooted at any is created on every call.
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

  private Strategy t;
  private Strategy symbol;
  public Make_isfsym(Strategy t, Strategy symbol) { 
    super();
    this.t = t;
    this.symbol = symbol;
  }
  public Visitable visitLight(Visitable any) throws VisitFailure { 
    // t and symbol each see the same any. A VisitFailure from either propagates, and a result of
    // the wrong type fails its cast.
    tom.engine.adt.il.types.Term _t_ = (tom.engine.adt.il.types.Term) t.visit(any);

    tom.engine.adt.il.types.Symbol _symbol_ = (tom.engine.adt.il.types.Symbol) symbol.visit(any);

    return ((tom.engine.adt.il.types.Expr)(tom.engine.adt.il.types.expr.isfsym.make(_t_ ,_symbol_)));
  }

  // Runs each child strategy in turn and builds the term from the subjects they leave behind
  public int visit() { 

    // symbol runs on the original subject, put back after t's result is read.
    Visitable any = getEnvironment().getSubject();
    int status = t.visit();
    // If t fails, symbol never runs and the subject is left as t left it.
    if (status != 0) {
      return status;
    }
    tom.engine.adt.il.types.Term _t_ = (tom.engine.adt.il.types.Term)(getEnvironment().getSubject());

    getEnvironment().setSubject(any);
    status = symbol.visit();
    if (status != 0) {
      return status;
    }
    tom.engine.adt.il.types.Symbol _symbol_ = (tom.engine.adt.il.types.Symbol)(getEnvironment().getSubject());

    // For example, with subject s, if t yields term x and symbol yields f, the subject becomes
    // isfsym(x, f) and 0 is returned.
    getEnvironment().setSubject(tom.engine.adt.il.types.expr.isfsym.make(_t_ ,_symbol_));
    return 0;
  }
}
