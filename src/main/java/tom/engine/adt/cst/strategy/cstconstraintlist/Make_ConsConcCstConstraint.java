/*
 * Builds a ConsConcCstConstraint list cell out of what two child strategies produce from the same
 * subject: the head strategy must yield a CstConstraint and the tail strategy a CstConstraintList.
 * The Environment-based path runs the head, restores the saved subject, runs the tail, and then
 * puts the new cell in as the subject. The visitLight path does the same without an environment
 * and throws VisitFailure when a result has the wrong type.
 */
package tom.engine.adt.cst.strategy.cstconstraintlist;

import tom.engine.adt.cst.types.CstConstraint;
import tom.engine.adt.cst.types.CstConstraintList;
import tom.engine.adt.cst.types.cstconstraintlist.ConsConcCstConstraint;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsConcCstConstraint implements Strategy  {
  /**
   * Bound by AbstractStrategy.init or setEnvironment; visit(Introspector) reads it through
   * getEnvironment, so it must be set before that call.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment = env; }

  public Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  /**
   * Index 0 of the child list; its result becomes the head of the built cell, while the tail field
   * at index 1 supplies the rest of the list.
   */
  private Strategy _HeadConcCstConstraint;
  private Strategy _TailConcCstConstraint;

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcCstConstraint;
      case 1: return _TailConcCstConstraint;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      // The cast means a child that is not a Strategy fails here with ClassCastException rather
      // than later during a visit.
      case 0: _HeadConcCstConstraint = (Strategy) child;
              return this;
      case 1: _TailConcCstConstraint = (Strategy) child;
              return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _HeadConcCstConstraint;
    children[1] = _TailConcCstConstraint;
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
    // Only indices 0 and 1 are read, so an array shorter than two throws
    // ArrayIndexOutOfBoundsException.
    _HeadConcCstConstraint = (Strategy) children[0];
    _TailConcCstConstraint = (Strategy) children[1];
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T) visit(envt,VisitableIntrospector.getInstance());
  }
  public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T) visit(any,VisitableIntrospector.getInstance());
  }
  public <T extends Visitable> T  visitLight(T any) throws VisitFailure {
    return (T) visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // After init the result is read from the environment's subject, not its root.
    tom.library.sl.AbstractStrategy.init(this,envt);
    if(visit(i)==0) {
      return environment.getSubject();
    } else {
      throw new VisitFailure();
    }
  }

  public <T> T visit(T any, Introspector i) throws VisitFailure {
    // A fresh Environment per call makes any the root, and the outcome is read back from that
    // root.
    tom.library.sl.AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    if(this.visit(i)==0) {
      return (T) getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Make_ConsConcCstConstraint(Strategy _HeadConcCstConstraint,Strategy _TailConcCstConstraint) {
    this._HeadConcCstConstraint = _HeadConcCstConstraint;
    this._TailConcCstConstraint = _TailConcCstConstraint;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
    // Both children get the original any, head first; for example, a head giving constraint c and
    // a tail giving list L produce the cell c followed by L.
    Object tmp_HeadConcCstConstraint = _HeadConcCstConstraint.visitLight(any,i);
    if(!(tmp_HeadConcCstConstraint instanceof CstConstraint)) { throw new VisitFailure(); }
    CstConstraint new_HeadConcCstConstraint = (CstConstraint) tmp_HeadConcCstConstraint;
    Object tmp_TailConcCstConstraint = _TailConcCstConstraint.visitLight(any,i);
    if(!(tmp_TailConcCstConstraint instanceof CstConstraintList)) { throw new VisitFailure(); }
    CstConstraintList new_TailConcCstConstraint = (CstConstraintList) tmp_TailConcCstConstraint;
    return (T) ConsConcCstConstraint.make(new_HeadConcCstConstraint,new_TailConcCstConstraint);
  }

  public int visit(Introspector i) {
    // The starting subject is kept so the tail strategy sees the same input as the head.
    Visitable any = getEnvironment().getSubject();
    // Returns 1 as soon as either child fails or yields the wrong type, leaving the subject as
    // that child set it.
    if(_HeadConcCstConstraint.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.cst.types.CstConstraint)) { return 1; }
    CstConstraint  new_HeadConcCstConstraint = (CstConstraint) getEnvironment().getSubject();
    // Without this reset the tail would run on the head's CstConstraint instead of the original
    // subject.
    getEnvironment().setSubject(any);
    if(_TailConcCstConstraint.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.cst.types.CstConstraintList)) { return 1; }
    CstConstraintList  new_TailConcCstConstraint = (CstConstraintList) getEnvironment().getSubject();
    getEnvironment().setSubject(ConsConcCstConstraint.make(new_HeadConcCstConstraint,new_TailConcCstConstraint));
    return 0;
  }

}
