/*
 * Declares five callbacks, one per rule sort, each taking and returning a value of that sort; a
 * callback that cannot apply throws VisitFailure instead of returning.
 */
package tom.gom.adt.rule;

import tom.gom.adt.rule.types.Condition;
import tom.gom.adt.rule.types.Rule;
import tom.gom.adt.rule.types.RuleList;
import tom.gom.adt.rule.types.Term;
import tom.gom.adt.rule.types.TermList;
import tom.library.sl.VisitFailure;

public interface RuleVisitor {
  public Rule visit_Rule(Rule arg) throws VisitFailure;
  public RuleList visit_RuleList(RuleList arg) throws VisitFailure;
  public TermList visit_TermList(TermList arg) throws VisitFailure;
  public Condition visit_Condition(Condition arg) throws VisitFailure;
  public Term visit_Term(Term arg) throws VisitFailure;
}
