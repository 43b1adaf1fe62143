/*
 * Builds a ConsconcTerm list cell from the results of two child strategies, both applied to the
 * same input: one yields the head Term and the other the tail TermList. visitLight works directly
 * on a term. visit works through the shared Environment, running the head child and then the tail
 * child, and replaces the subject with the new cell. The two Visitable-taking visit methods wrap
 * visit, turn a nonzero status into VisitFailure and otherwise return the environment root.
 */
package tom.engine.adt.il.strategy.termlist;

import tom.engine.adt.il.types.Term;
import tom.engine.adt.il.types.TermList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Make_ConsconcTerm implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment = env; }
  public Environment getEnvironment() {
    if(environment != null) { return this.environment; }
    throw new RuntimeException("environment not initialized");
  }

  /**
   * The child strategies are exposed as index 0 (head) and index 1 (tail). setChildAt and
   * setChildren cast to Strategy, so a child that is not a Strategy throws ClassCastException.
   */
  private Strategy _HeadconcTerm;
  private Strategy _TailconcTerm;

  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadconcTerm;
      case 1: return _TailconcTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: _HeadconcTerm = (Strategy)child;return this;
      case 1: _TailconcTerm = (Strategy)child;return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() { 
    return new Visitable[] { _HeadconcTerm , _TailconcTerm };
  }
  /**
   * Only the first two entries are read, so a shorter array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) { 
    _HeadconcTerm = (Strategy)children[0];
    _TailconcTerm = (Strategy)children[1];
    return this;
  }


  public tom.library.sl.Visitable visit(tom.library.sl.Environment envt) throws tom.library.sl.VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) { return environment.getRoot(); } else { throw new tom.library.sl.VisitFailure ();}
  }
  public tom.library.sl.Visitable visit(tom.library.sl.Visitable any) throws tom.library.sl.VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) { return getEnvironment().getRoot(); } else { throw new tom.library.sl.VisitFailure ();}
  }



  @Override
  public tom.library.sl.Strategy accept(tom.library.sl.reflective.StrategyFwd v) throws tom.library.sl.VisitFailure {
    return v.visit_Strategy(this);
  }

  public Make_ConsconcTerm(Strategy _HeadconcTerm, Strategy _TailconcTerm) {
    this._HeadconcTerm = _HeadconcTerm;
    this._TailconcTerm = _TailconcTerm;
  }



  public Visitable visitLight(Visitable any) throws VisitFailure {
        // Both children receive the original any, not each other's output, and a VisitFailure from
        // either propagates unchanged. A result of the wrong type throws ClassCastException at the
        // cast.
        Term new_HeadconcTerm= (Term)(_HeadconcTerm.visit(any));
        TermList new_TailconcTerm= (TermList)(_TailconcTerm.visit(any));
        return tom.engine.adt.il.types.termlist.ConsconcTerm.make(new_HeadconcTerm,new_TailconcTerm);
  }

  public int visit() {
        Visitable any = getEnvironment().getSubject();
        int status = _HeadconcTerm.visit();
        if(status != 0) { return status; }
        Term new_HeadconcTerm= (Term)getEnvironment().getSubject();
        // The head strategy may have replaced the subject, so the original is restored here. This
        // way the tail strategy starts from the same term the head did, and the head's result is
        // kept in a local until both are combined.
        getEnvironment().setSubject(any);
        status = _TailconcTerm.visit();
        if(status != 0) { return status; }
        TermList new_TailconcTerm= (TermList)getEnvironment().getSubject();
                // The new list replaces the subject, and the status is 0.
                getEnvironment().setSubject(tom.engine.adt.il.types.termlist.ConsconcTerm.make(new_HeadconcTerm,new_TailconcTerm));
                return 0;
  }

}
