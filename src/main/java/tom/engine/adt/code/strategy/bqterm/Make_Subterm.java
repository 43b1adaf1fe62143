/*
 * Builds a Subterm node from three child strategies, so that the construction can sit inside a
 * larger strategy. Each child runs on the same input and must yield, in order, a TomName, a
 * TomName and a BQTerm, which become the node's arguments. visitLight works on plain values and
 * throws VisitFailure on a bad child result. visit(Introspector) works through the shared
 * Environment and returns SUCCESS or FAILURE. The other visit overloads bind an environment first,
 * delegate to visit(Introspector) and turn FAILURE into VisitFailure.
 */
package tom.engine.adt.code.strategy.bqterm;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.bqterm.Subterm;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Subterm implements Strategy {
  /**
   * Set by setEnvironment or by AbstractStrategy.init in the visit overloads. visit(Introspector)
   * reads it through getEnvironment, so it must be set before that call.
   */
  protected Environment environment;
  
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    // Throws instead of returning null, so calling visit(Introspector) without a prior
    // setEnvironment fails at once.
    if (environment != null) {return environment;} else {throw new RuntimeException("environment not initialized");}
  }

  public int getChildCount() {
    return 3;
  }
  /**
   * Indices 0, 1 and 2 follow the constructor arguments and the Subterm argument order. Any other
   * index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _AstName;
      case 1: return _SlotName;
      case 2: return _GroundTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: _AstName = (Strategy) child; return this;
      case 1: _SlotName = (Strategy) child; return this;
      case 2: _GroundTerm = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren()
  {
    return new Visitable[]{_AstName, _SlotName, _GroundTerm};
  }
  /**
   * Expects at least three Strategy elements. A shorter array throws
   * ArrayIndexOutOfBoundsException, and a non-Strategy element throws ClassCastException, possibly
   * after earlier slots were already replaced.
   */
  public Visitable setChildren(Visitable[] children)
  {
    _AstName = (Strategy) children[0];
    _SlotName = (Strategy) children[1];
    _GroundTerm = (Strategy) children[2];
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
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if (status == Environment.SUCCESS) {
      return environment.getSubject();
    } else {
      throw new VisitFailure();
    }
  }
  /**
   * Runs on a fresh Environment whose root is the given value. On success it returns that root,
   * not the subject.
   */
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

private Strategy _AstName;
private Strategy _SlotName;
private Strategy _GroundTerm;
  public Make_Subterm(Strategy _AstName, Strategy _SlotName, Strategy _GroundTerm) {
    this._AstName = _AstName;
    this._SlotName = _SlotName;
    this._GroundTerm = _GroundTerm;
  }

  /**
   * Every child gets the original input, not the previous child's output. For example, if _AstName
   * yields a BQTerm instead of a TomName, VisitFailure is thrown before _SlotName ever runs.
   */
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
      final Object tmp_AstName = _AstName.visitLight(any, i);
      if (!(tmp_AstName instanceof TomName)) {
        throw new VisitFailure();
      }
      final TomName new_AstName = (TomName) tmp_AstName;
      final Object tmp_SlotName = _SlotName.visitLight(any, i);
      if (!(tmp_SlotName instanceof TomName)) {
        throw new VisitFailure();
      }
      final TomName new_SlotName = (TomName) tmp_SlotName;
      final Object tmp_GroundTerm = _GroundTerm.visitLight(any, i);
      if (!(tmp_GroundTerm instanceof BQTerm)) {
        throw new VisitFailure();
      }
      final BQTerm new_GroundTerm = (BQTerm) tmp_GroundTerm;
    return (T) Subterm.make(new_AstName, new_SlotName, new_GroundTerm);
  }

  /**
   * Children are run in order on the shared environment, and each one's result is read back from
   * the subject right after it runs. Reordering them would pair the wrong value with a slot. A
   * failing child returns FAILURE, as does a subject of the wrong type.
   */
  public int visit(Introspector i) {
      // Saved so that each later child starts from the original subject rather than the previous
      // child's result.
      Visitable any = getEnvironment().getSubject();
      if (_AstName.visit(i) != Environment.SUCCESS) {
        return Environment.FAILURE;
      }
      if (!(getEnvironment().getSubject() instanceof TomName)) {
        return Environment.FAILURE;
      }
      final TomName new_AstName = (TomName) getEnvironment().getSubject();
      getEnvironment().setSubject(any);
      if (_SlotName.visit(i) != Environment.SUCCESS) {
        return Environment.FAILURE;
      }
      if (!(getEnvironment().getSubject() instanceof TomName)) {
        return Environment.FAILURE;
      }
      final TomName new_SlotName = (TomName) getEnvironment().getSubject();
      getEnvironment().setSubject(any);
      if (_GroundTerm.visit(i) != Environment.SUCCESS) {
        return Environment.FAILURE;
      }
      if (!(getEnvironment().getSubject() instanceof BQTerm)) {
        return Environment.FAILURE;
      }
      final BQTerm new_GroundTerm = (BQTerm) getEnvironment().getSubject();
    // No restore is needed after the last child, because the subject is overwritten with the built
    // node.
    getEnvironment().setSubject(Subterm.make(new_AstName, new_SlotName, new_GroundTerm));
    return Environment.SUCCESS;
  }

}
