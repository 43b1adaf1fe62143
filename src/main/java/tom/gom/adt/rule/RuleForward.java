/*
 * Wraps the strategy held in any so that it can be used as a RuleVisitor. visitLight sends
 * RuleAbstractType values through accept with this visitor, and every other value straight to any.
 * Each visit_ method passes its argument to any.visitLight and casts the result back to its own
 * sort, so a result of a different sort raises ClassCastException.
 */
package tom.gom.adt.rule;

import tom.gom.adt.rule.types.Condition;
import tom.gom.adt.rule.types.Rule;
import tom.gom.adt.rule.types.RuleList;
import tom.gom.adt.rule.types.Term;
import tom.gom.adt.rule.types.TermList;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class RuleForward implements RuleVisitor {
  protected Strategy any;

  public RuleForward(Strategy strategy) {
    this.any = strategy;
  }

  public Visitable visitLight(Visitable v) throws VisitFailure {
    if (v instanceof RuleAbstractType) {
      return (Visitable) ((RuleAbstractType) v).accept((RuleVisitor) this);
    } else {
      return any.visitLight(v);
    }
  }

  public Rule visit_Rule(Rule arg) throws VisitFailure {
    return (Rule)any.visitLight(arg);
  }

  public RuleList visit_RuleList(RuleList arg) throws VisitFailure {
    return (RuleList)any.visitLight(arg);
  }

  public TermList visit_TermList(TermList arg) throws VisitFailure {
    return (TermList)any.visitLight(arg);
  }

  public Condition visit_Condition(Condition arg) throws VisitFailure {
    return (Condition)any.visitLight(arg);
  }

  public Term visit_Term(Term arg) throws VisitFailure {
    return (Term)any.visitLight(arg);
  }

}
