/*
 * Gives the abstract Rule sort its shared defaults: every operator predicate answers false, and
 * every accessor and setter throws. The static fromTerm family turns an ATerm, a string or a
 * stream into a Rule by running each operator's own parser on one converted term. getEnumeration
 * builds, once, an enumeration of rules from the Rule and ConditionalRule constructors over
 * placeholder enumerations of Term and Condition. It then fills its own placeholder so that other
 * sorts can recurse into Rule.
 */
package tom.gom.adt.rule.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.RuleVisitor;
import tom.gom.adt.rule.types.rule.ConditionalRule;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the rules: Rule and ConditionalRule.
 * Each is* test answers false and each slot accessor throws UnsupportedOperationException,
 * unless an operator overrides it: test the is* predicate before using an accessor.
 */
public abstract class Rule extends RuleAbstractType  {
  protected Rule() {}
  /**
   * Hands this to the visitor's Rule case; a VisitFailure raised by the visitor reaches the caller
   * unchanged.
   */
  public RuleAbstractType accept(RuleVisitor v) throws VisitFailure {
    return v.visit_Rule(this);
  }
  public boolean isRule() {return false;}
  public boolean isConditionalRule() {return false;}
  public Term getlhs() {throw new UnsupportedOperationException("This Rule has no lhs");}
  public Rule setlhs(Term _arg) {throw new UnsupportedOperationException("This Rule has no lhs");}
  public Term getrhs() {throw new UnsupportedOperationException("This Rule has no rhs");}
  public Rule setrhs(Term _arg) {throw new UnsupportedOperationException("This Rule has no rhs");}
  public Condition getcond() {throw new UnsupportedOperationException("This Rule has no cond");}
  public Rule setcond(Condition _arg) {throw new UnsupportedOperationException("This Rule has no cond");}

  /**
   * Converter used by the one-argument fromTerm, fromString and fromStream overloads.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static Rule fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static Rule fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static Rule fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the same converted term; null means no match. No match
   * throws IllegalArgumentException, several log a warning and the first is returned.
   */
  public static Rule fromTerm(ATerm trm, ATermConverter atConv) {
    // The term is converted once here, and each operator parser receives the converted term plus
    // the same converter for its arguments.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<Rule> results = new ArrayList<Rule>();
    Rule tmp;
    // Fully qualified because the operator class named Rule would otherwise clash with this
    // abstract Rule; it is tried first, so its result wins if ConditionalRule also matches.
    tmp = tom.gom.adt.rule.types.rule.Rule.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConditionalRule.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // For example, one match is returned directly, while two matches log both and return the Rule
    // operator's result.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a Rule");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("Rule").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.rule.types.Rule" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static Rule fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static Rule fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Rule reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<Rule> enumRule = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<Rule> tmpenumRule = new Enumeration<Rule>((LazyList<Finite<Rule>>)null);
  public static Enumeration<Rule> getEnumeration() {
    // Built on the first call only; enumRule is assigned before Term and Condition are built, so a
    // call that comes back into this method meanwhile returns the existing value instead of
    // building again.
    if (enumRule == null) {
      // The Rule constructor takes two Term enumerations, and ConditionalRule takes two Terms and
      // a Condition; placeholders stand in because those sorts may not be built yet, and plus
      // joins the two alternatives.
      enumRule = ((Enumeration) ((F) tom.gom.adt.rule.types.rule.Rule.funMake().apply(Term.tmpenumTerm)).apply(Term.tmpenumTerm))
          .plus((Enumeration) ((F) ((F) ConditionalRule.funMake().apply(Term.tmpenumTerm)).apply(Term.tmpenumTerm)).apply(Condition.tmpenumCondition));
      // Building Term sets tmpenumTerm.p1, so the Term placeholder used above gets real parts;
      // Condition.getEnumeration is called right after for the other argument sort.
      Term.getEnumeration();
      Condition.getEnumeration();
      // p1 reads Rule.enumRule when it is forced, not now, so sorts that captured tmpenumRule see
      // the finished sum.
      tmpenumRule.p1 = new P1<LazyList<Finite<Rule>>>() {
        public LazyList<Finite<Rule>> _1() {return Rule.enumRule.parts();}
      };
    }
    return enumRule;
  }

}
