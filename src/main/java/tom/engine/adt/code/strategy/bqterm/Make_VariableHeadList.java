/*
 * Builds a VariableHeadList node from three child strategies, so that the construction can be
 * composed with other strategies. Each child runs on the same input. _Opname must give a TomName,
 * and _Begin and _End must give BQTerms, which are passed to VariableHeadList.make in that order.
 * visitLight works on values and throws VisitFailure for a bad result, while visit(Introspector)
 * uses the shared Environment and reports SUCCESS or FAILURE. The other visit overloads bind an
 * environment, delegate and convert FAILURE into VisitFailure.
 */
package tom.engine.adt.code.strategy.bqterm;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.bqterm.VariableHeadList;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_VariableHeadList implements Strategy {
  protected Environment environment;
  
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    // Throws rather than returning null, so a visit(Introspector) call made before any environment
    // is bound fails immediately.
    if (environment != null) {return environment;} else {throw new RuntimeException("environment not initialized");}
  }

  public int getChildCount() {
    return 3;
  }
  /**
   * Indices 0, 1 and 2 map to _Opname, _Begin and _End, matching the constructor and the make
   * argument order.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Opname;
      case 1: return _Begin;
      case 2: return _End;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: _Opname = (Strategy) child; return this;
      case 1: _Begin = (Strategy) child; return this;
      case 2: _End = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren()
  {
    return new Visitable[]{_Opname, _Begin, _End};
  }
  /**
   * Expects at least three Strategy elements in index order. A shorter array or a non-Strategy
   * element throws, possibly after earlier slots were replaced.
   */
  public Visitable setChildren(Visitable[] children)
  {
    _Opname = (Strategy) children[0];
    _Begin = (Strategy) children[1];
    _End = (Strategy) children[2];
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T) visit(envt, VisitableIntrospector.getInstance());
  }
  public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T) visit(any, VisitableIntrospector.getInstance());
  }
  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T) visitLight(any,VisitableIntrospector.getInstance());
  }
  /**
   * Uses the caller's environment, so on success the new node remains there as the subject and is
   * also returned.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if (status == Environment.SUCCESS) {
      return environment.getSubject();
    } else {
      throw new VisitFailure();
    }
  }
  public <T> T visit(T any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == Environment.SUCCESS) {
      return (T) getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

private Strategy _Opname;
private Strategy _Begin;
private Strategy _End;
  public Make_VariableHeadList(Strategy _Opname, Strategy _Begin, Strategy _End) {
    this._Opname = _Opname;
    this._Begin = _Begin;
    this._End = _End;
  }

  /**
   * Each child is given the original input. A wrong-sort result throws at once, so for example a
   * BQTerm from _Opname stops _Begin and _End from running.
   */
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
      final Object tmp_Opname = _Opname.visitLight(any, i);
      if (!(tmp_Opname instanceof TomName)) {
        throw new VisitFailure();
      }
      final TomName new_Opname = (TomName) tmp_Opname;
      final Object tmp_Begin = _Begin.visitLight(any, i);
      if (!(tmp_Begin instanceof BQTerm)) {
        throw new VisitFailure();
      }
      final BQTerm new_Begin = (BQTerm) tmp_Begin;
      final Object tmp_End = _End.visitLight(any, i);
      if (!(tmp_End instanceof BQTerm)) {
        throw new VisitFailure();
      }
      final BQTerm new_End = (BQTerm) tmp_End;
    return (T) VariableHeadList.make(new_Opname, new_Begin, new_End);
  }

  public int visit(Introspector i) {
      // Saved so that _Begin and _End start from the original subject rather than the TomName left
      // by _Opname.
      Visitable any = getEnvironment().getSubject();
      if (_Opname.visit(i) != Environment.SUCCESS) {
        return Environment.FAILURE;
      }
      if (!(getEnvironment().getSubject() instanceof TomName)) {
        return Environment.FAILURE;
      }
      final TomName new_Opname = (TomName) getEnvironment().getSubject();
      getEnvironment().setSubject(any);
      if (_Begin.visit(i) != Environment.SUCCESS) {
        return Environment.FAILURE;
      }
      if (!(getEnvironment().getSubject() instanceof BQTerm)) {
        return Environment.FAILURE;
      }
      final BQTerm new_Begin = (BQTerm) getEnvironment().getSubject();
      getEnvironment().setSubject(any);
      if (_End.visit(i) != Environment.SUCCESS) {
        return Environment.FAILURE;
      }
      if (!(getEnvironment().getSubject() instanceof BQTerm)) {
        return Environment.FAILURE;
      }
      final BQTerm new_End = (BQTerm) getEnvironment().getSubject();
    // The built node replaces the last child's result as the subject, so no restore of the saved
    // subject is needed here.
    getEnvironment().setSubject(VariableHeadList.make(new_Opname, new_Begin, new_End));
    return Environment.SUCCESS;
  }

}
