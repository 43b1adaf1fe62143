package tom.library.sl;

import tom.library.sl.reflective.StrategyFwd;

/**
 * A strategy is itself a Visitable (its children are its sub-strategies). It is applied to a term
 * with visit (in a new Environment rooted at the term), to an Environment with visit(Environment),
 * or directly with visitLight, which needs no environment. The status form visit() and
 * visit(Introspector) works on the subject of the strategy's environment and answers
 * Environment.SUCCESS or Environment.FAILURE. A strategy defines either visit() or
 * visit(Introspector), and either visitLight(T) alone or also visitLight(T, Introspector); the
 * defaults below join each form to the other.
 */
public interface Strategy extends Visitable {
  public void setEnvironment(Environment env);

  public Environment getEnvironment();

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure;

  public <T extends Visitable> T visit(T any) throws VisitFailure;

  public <T extends Visitable> T visitLight(T any) throws VisitFailure;

  /**
   * A strategy that overrides neither visit() nor visit(Introspector) makes these two defaults
   * call each other without end.
   */
  public default int visit() {
    return visit(VisitableIntrospector.getInstance());
  }

  public default int visit(Introspector i) {
    return visit();
  }

  /**
   * Drops the introspector and returns what visit(Environment) gives.
   */
  public default Object visit(Environment envt, Introspector i) throws VisitFailure {
    return visit(envt);
  }

  /**
   * Throws ClassCastException when any is not a Visitable; the introspector is ignored.
   */
  @SuppressWarnings("unchecked")
  public default <T> T visit(T any, Introspector i) throws VisitFailure {
    return (T) visit((Visitable) any);
  }

  @SuppressWarnings("unchecked")
  public default <T> T visitLight(T any, Introspector i) throws VisitFailure {
    return (T) visitLight((Visitable) any);
  }

  /**
   * Double dispatch: the forwarder receives this strategy and applies its own wrapped strategy to
   * it.
   */
  public default Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }
}
