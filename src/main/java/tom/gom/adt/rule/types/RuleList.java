/*
 * Gives the abstract RuleList sort its shared defaults: operator predicates answer false,
 * accessors throw, and list helpers reject the receiver. fromTerm rebuilds a RuleList from an
 * ATerm, a string or a stream by trying the ConsRuleList, EmptyRuleList and operator-named
 * RuleList parsers on one converted term. getEnumeration builds the enumeration once. ConsRuleList
 * gets a Rule placeholder for heads and this sort's own placeholder for tails. Completing both
 * placeholders makes the recursive tails resolve to this same enumeration.
 */
package tom.gom.adt.rule.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.RuleVisitor;
import tom.gom.adt.rule.types.rulelist.ConsRuleList;
import tom.gom.adt.rule.types.rulelist.EmptyRuleList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort for lists of Rule.
 * Each is* test answers false and each slot accessor throws UnsupportedOperationException,
 * unless an operator overrides it: test the is* predicate before using an accessor.
 */
public abstract class RuleList extends RuleAbstractType  {
  protected RuleList() {}
  /**
   * Sends this to the visitor's RuleList case; any VisitFailure reaches the caller.
   */
  public RuleAbstractType accept(RuleVisitor v) throws VisitFailure {
    return v.visit_RuleList(this);
  }
  public boolean isConsRuleList() {return false;}
  public boolean isEmptyRuleList() {return false;}
  public Rule getHeadRuleList() {throw new UnsupportedOperationException("This RuleList has no HeadRuleList");}
  public RuleList setHeadRuleList(Rule _arg) {throw new UnsupportedOperationException("This RuleList has no HeadRuleList");}
  public RuleList getTailRuleList() {throw new UnsupportedOperationException("This RuleList has no TailRuleList");}
  public RuleList setTailRuleList(RuleList _arg) {throw new UnsupportedOperationException("This RuleList has no TailRuleList");}

  /**
   * Converter used by the one-argument parsing overloads.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static RuleList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static RuleList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static RuleList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the same converted term; null means no match. No match
   * throws IllegalArgumentException, several log a warning and the first is returned.
   */
  public static RuleList fromTerm(ATerm trm, ATermConverter atConv) {
    // Converted once and shared by all three operator parsers below.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<RuleList> results = new ArrayList<RuleList>();
    RuleList tmp;
    // Tried in the order Cons, Empty, then the operator named RuleList; that order decides which
    // result is returned when more than one matches.
    tmp = ConsRuleList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyRuleList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Fully qualified to keep the operator class apart from this abstract RuleList.
    tmp = tom.gom.adt.rule.types.rulelist.RuleList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        // The message shows trm, the term before conversion, not convertedTerm.
        throw new IllegalArgumentException(trm +" is not a RuleList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("RuleList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.rule.types.RuleList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static RuleList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static RuleList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public RuleList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Collection<Rule> getCollectionRuleList() {
    throw new UnsupportedOperationException("This RuleList cannot be converted into a Collection");
  }

  protected static Enumeration<RuleList> enumRuleList = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<RuleList> tmpenumRuleList = new Enumeration<RuleList>((LazyList<Finite<RuleList>>)null);
  public static Enumeration<RuleList> getEnumeration() {
    // Built on the first call only; enumRuleList is set before Rule.getEnumeration runs, so a
    // reentrant call returns at once instead of rebuilding.
    if (enumRuleList == null) {
      // Cons takes a Rule enumeration for the head and a RuleList enumeration for the tail, and
      // Empty is applied to the RuleList placeholder as well. Because tmpenumRuleList is lazy, the
      // self-reference describes lists of any length without looping here.
      enumRuleList = ((Enumeration) ((F) ConsRuleList.funMake().apply(Rule.tmpenumRule)).apply(tmpenumRuleList))
          .plus((Enumeration) EmptyRuleList.funMake().apply(tmpenumRuleList));
      // Sets Rule.tmpenumRule's parts, which the Cons heads above read.
      Rule.getEnumeration();
      // Closes the recursion: forcing the placeholder's parts reads RuleList.enumRuleList at that
      // moment, so the Cons tails range over this very enumeration.
      tmpenumRuleList.p1 = new P1<LazyList<Finite<RuleList>>>() {
        public LazyList<Finite<RuleList>> _1() {return RuleList.enumRuleList.parts();}
      };
    }
    return enumRuleList;
  }

}
