/*
 * Builds a SymbolOf node from one child strategy whose result must be a BQTerm, so that the
 * construction can be composed with other strategies. visitLight runs the child directly on a
 * value and throws VisitFailure on a bad result. visit(Introspector) runs it on the shared
 * Environment and returns a status. The other visit overloads bind an environment and delegate to
 * visit(Introspector), mapping FAILURE to VisitFailure.
 */
package tom.engine.adt.code.strategy.bqterm;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.bqterm.SymbolOf;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_SymbolOf implements Strategy {
  protected Environment environment;
  
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    // Throws when no environment was bound, so visit(Introspector) needs setEnvironment or
    // AbstractStrategy.init first.
    if (environment != null) {return environment;} else {throw new RuntimeException("environment not initialized");}
  }

  /**
   * There is a single child, at index 0. getChildAt and setChildAt reject every other index with
   * IndexOutOfBoundsException.
   */
  public int getChildCount() {
    return 1;
  }
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _GroundTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: _GroundTerm = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren()
  {
    return new Visitable[]{_GroundTerm};
  }
  /**
   * Only the first element is read, and extra elements are ignored. An empty array throws
   * ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children)
  {
    _GroundTerm = (Strategy) children[0];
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
   * Uses the caller's environment, so on success the built SymbolOf stays there as the subject and
   * is also returned.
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
  /**
   * Creates a new Environment with the input as root, so no earlier environment state carries
   * over. The root is what is returned on success.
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

private Strategy _GroundTerm;
  public Make_SymbolOf(Strategy _GroundTerm) {
    this._GroundTerm = _GroundTerm;
  }

  /**
   * A VisitFailure from the child itself propagates unchanged. A result that is not a BQTerm
   * raises a new VisitFailure.
   */
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
      final Object tmp_GroundTerm = _GroundTerm.visitLight(any, i);
      if (!(tmp_GroundTerm instanceof BQTerm)) {
        throw new VisitFailure();
      }
      final BQTerm new_GroundTerm = (BQTerm) tmp_GroundTerm;
    return (T) SymbolOf.make(new_GroundTerm);
  }

  /**
   * A failing child or a non-BQTerm subject makes this return FAILURE, and in that case the
   * subject is left unchanged.
   */
  public int visit(Introspector i) {
      // With a single child there is nothing to save or restore. The child's result is read
      // straight from the subject it leaves behind.
      if (_GroundTerm.visit(i) != Environment.SUCCESS) {
        return Environment.FAILURE;
      }
      if (!(getEnvironment().getSubject() instanceof BQTerm)) {
        return Environment.FAILURE;
      }
      final BQTerm new_GroundTerm = (BQTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(SymbolOf.make(new_GroundTerm));
    return Environment.SUCCESS;
  }

}
