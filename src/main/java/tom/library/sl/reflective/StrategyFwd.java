package tom.library.sl.reflective;

import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;

/**
 * Forward visitor over strategies seen as terms: a strategy's accept calls visit_Strategy, which
 * hands the strategy to the wrapped one.
 */
public class StrategyFwd {
  protected Strategy any;

  public StrategyFwd(Strategy v) {
    this.any = v;
  }

  public Strategy visit_Strategy(Strategy arg) throws VisitFailure {
    // Applies the wrapped strategy without an environment; its result must be a Strategy or the
    // cast throws.
    return (Strategy) any.visitLight(arg);
  }
}
