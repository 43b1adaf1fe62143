/*
 * Builds an st node from the Symbol produced by one child strategy, the AbsTerm produced by a
 * second, and an int index fixed at construction. It works like Make_sl with the int index in
 * place of the name: both children start from the same subject, and the status of the first
 * failing child is returned. The public visit methods convert a non-SUCCESS status into
 * VisitFailure.
 */
package tom.engine.adt.il.strategy.absterm;

import tom.engine.adt.il.types.AbsTerm;
import tom.engine.adt.il.types.Symbol;
import tom.engine.adt.il.types.absterm.st;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_st implements Strategy {
  protected Environment environment;

   public void setEnvironment(Environment environment) {this.environment = environment;}
  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  /**
   * The index is not a child, so generic traversals see and replace only the two strategies.
   */
  public int getChildCount() { return 2; }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Symbol;
      case 1: return _Abst;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _Symbol=(Strategy)child; return this;
      case 1: _Abst=(Strategy)child; return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] output = new Visitable[2];
    output[0]=_Symbol;
    output[1]=_Abst;

    return output;
  }

  public Visitable setChildren(Visitable[] children) {
    _Symbol=(Strategy)children[0];
    _Abst=(Strategy)children[1];

    return this;
  }

  /**
   * Attaches this strategy to the given environment and works on its current subject; on success
   * it returns the environment's root.
   */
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
  private Strategy _Symbol;
  private Strategy _Abst;
  /**
   * The index is stored unchanged and passed to every st node built, and no range is checked.
   */
  private int _Index;

  public Make_st(Strategy _Symbol, Strategy _Abst, int _Index) {
    this._Symbol=_Symbol;
    this._Abst=_Abst;
    this._Index=_Index;
  }

  public Visitable visitLight(Visitable v) throws VisitFailure {
    // As in Make_sl, each child gets a fresh environment on v. A VisitFailure from either child
    // propagates, and a result of the wrong sort fails the cast with ClassCastException.
    Symbol new_Symbol = (Symbol) _Symbol.visit(v);
    AbsTerm new_Abst = (AbsTerm) _Abst.visit(v);
    return st.make(new_Symbol,new_Abst,_Index);
  }

  /**
   * As in visitLight, _Abst runs on the original subject, restored after _Symbol has run.
   */
  public int visit() {
    int status = Environment.SUCCESS;

    // The subject is saved before _Symbol replaces it with its own result, so that _Abst can start
    // again from it below.
    Visitable any = this.getEnvironment().getSubject();
    status = _Symbol.visit();
    if (status != Environment.SUCCESS) {
      return status;
    }
    Symbol new_Symbol = ((Symbol)this.getEnvironment().getSubject());
    this.getEnvironment().setSubject(any);
    status = _Abst.visit();
    // On failure the subject stays as _Abst left it and no st node is built.
    if (status != Environment.SUCCESS) {
      return status;
    }
    AbsTerm new_Abst = ((AbsTerm)this.getEnvironment().getSubject());
    this.getEnvironment().setSubject(st.make(new_Symbol,new_Abst,_Index));

    return status;
  }

}
