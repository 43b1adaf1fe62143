/*
 * Abstract sort for rule conditions: the binary comparison operators over two Terms, CondMethod,
 * CondTerm, and the CondOr list built from ConsCondOr and EmptyCondOr. Parsing goes through
 * fromTerm, which lets each operator read the same converted term. The string and stream variants
 * first parse with the shared ATerm factory, and the one-argument forms use an identity converter.
 * getEnumeration lazily builds a combinator enumeration of all conditions, tied to Term's through
 * placeholder enumerations so the two mutually recursive sorts can refer to each other before
 * either is complete.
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
import tom.gom.adt.rule.types.condition.CondEquals;
import tom.gom.adt.rule.types.condition.CondGreaterEquals;
import tom.gom.adt.rule.types.condition.CondGreaterThan;
import tom.gom.adt.rule.types.condition.CondLessEquals;
import tom.gom.adt.rule.types.condition.CondLessThan;
import tom.gom.adt.rule.types.condition.CondMethod;
import tom.gom.adt.rule.types.condition.CondNotEquals;
import tom.gom.adt.rule.types.condition.CondOr;
import tom.gom.adt.rule.types.condition.CondTerm;
import tom.gom.adt.rule.types.condition.ConsCondOr;
import tom.gom.adt.rule.types.condition.EmptyCondOr;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the rule conditions.
 * Each is* test answers false and each slot accessor throws UnsupportedOperationException,
 * unless an operator overrides it: test the is* predicate before using an accessor.
 */
public abstract class Condition extends RuleAbstractType  {
  protected Condition() {}
  /**
   * Double dispatch: the visitor's visit_Condition result is returned, and its VisitFailure
   * propagates.
   */
  public RuleAbstractType accept(RuleVisitor v) throws VisitFailure {
    return v.visit_Condition(this);
  }
  public boolean isCondEquals() {return false;}
  public boolean isCondGreaterEquals() {return false;}
  public boolean isCondGreaterThan() {return false;}
  public boolean isCondLessEquals() {return false;}
  public boolean isCondLessThan() {return false;}
  public boolean isCondMethod() {return false;}
  public boolean isCondNotEquals() {return false;}
  public boolean isCondTerm() {return false;}
  public boolean isConsCondOr() {return false;}
  public boolean isEmptyCondOr() {return false;}
  public Term gett1() {throw new UnsupportedOperationException("This Condition has no t1");}
  public Condition sett1(Term _arg) {throw new UnsupportedOperationException("This Condition has no t1");}
  public Term gett2() {throw new UnsupportedOperationException("This Condition has no t2");}
  public Condition sett2(Term _arg) {throw new UnsupportedOperationException("This Condition has no t2");}
  public String getname() {throw new UnsupportedOperationException("This Condition has no name");}
  public Condition setname(String _arg) {throw new UnsupportedOperationException("This Condition has no name");}
  public Term gett() {throw new UnsupportedOperationException("This Condition has no t");}
  public Condition sett(Term _arg) {throw new UnsupportedOperationException("This Condition has no t");}
  public Condition getHeadCondOr() {throw new UnsupportedOperationException("This Condition has no HeadCondOr");}
  public Condition setHeadCondOr(Condition _arg) {throw new UnsupportedOperationException("This Condition has no HeadCondOr");}
  public Condition getTailCondOr() {throw new UnsupportedOperationException("This Condition has no TailCondOr");}
  public Condition setTailCondOr(Condition _arg) {throw new UnsupportedOperationException("This Condition has no TailCondOr");}

  /**
   * Shared default converter for the overloads that take no converter.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static Condition fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static Condition fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static Condition fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the same converted term; null means no match. No match
   * throws IllegalArgumentException, several log a warning and the first is returned.
   */
  public static Condition fromTerm(ATerm trm, ATermConverter atConv) {
    // Conversion runs once; each operator below gets the converted term plus the converter for its
    // own sub-terms.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<Condition> results = new ArrayList<Condition>();
    Condition tmp;
    // Every candidate is tried even after a match, and the order of these calls decides which
    // match counts as first.
    tmp = CondEquals.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = CondGreaterEquals.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = CondGreaterThan.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = CondLessEquals.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = CondLessThan.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = CondMethod.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = CondNotEquals.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = CondTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConsCondOr.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyCondOr.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = CondOr.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        // The message shows the term as given, before conversion.
        throw new IllegalArgumentException(trm +" is not a Condition");
      case 1:
        return results.get(0);
      default:
        // With several matches, the result is still the first from the call order above; the log
        // lists all of them.
        Logger.getLogger("Condition").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.rule.types.Condition" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static Condition fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static Condition fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * For a Condition that is not a list, length and reverse throw IllegalArgumentException.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Condition reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Collection<Condition> getCollectionCondOr() {
    throw new UnsupportedOperationException("This Condition cannot be converted into a Collection");
  }

  /**
   * Cache filled on the first getEnumeration call and reused afterwards.
   */
  protected static Enumeration<Condition> enumCondition = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<Condition> tmpenumCondition = new Enumeration<Condition>((LazyList<Finite<Condition>>)null);
  public static Enumeration<Condition> getEnumeration() {
    // The guard makes later calls return the cached enumeration without rebuilding it.
    if (enumCondition == null) {
      // CondOr lists end with EmptyCondOr: their enumeration has its own placeholder
      final Enumeration<Condition> tmpenumCondOr = new Enumeration<Condition>((LazyList<Finite<Condition>>) null);
      // The CondOr enumeration sums the EmptyCondOr case and ConsCondOr applied to any condition
      // and to the CondOr placeholder itself.
      final Enumeration<Condition> enumCondOr = ((Enumeration) EmptyCondOr.funMake().apply(tmpenumCondOr))
          .plus((Enumeration) ((F) ConsCondOr.funMake().apply(tmpenumCondition)).apply(tmpenumCondOr));
      // Filling the placeholder only after enumCondOr exists closes the recursion; parts are
      // fetched lazily, so nothing is forced while building.
      tmpenumCondOr.p1 = new P1<LazyList<Finite<Condition>>>() {
        public LazyList<Finite<Condition>> _1() {return enumCondOr.parts();}
      };
      // Each operator's maker is applied, one curried argument at a time, to Term's placeholder;
      // CondMethod also takes a string enumeration in its middle slot.
      enumCondition = ((Enumeration) ((F) CondEquals.funMake().apply(Term.tmpenumTerm)).apply(Term.tmpenumTerm))
          .plus((Enumeration) ((F) CondGreaterEquals.funMake().apply(Term.tmpenumTerm)).apply(Term.tmpenumTerm))
          .plus((Enumeration) ((F) CondGreaterThan.funMake().apply(Term.tmpenumTerm)).apply(Term.tmpenumTerm))
          .plus((Enumeration) ((F) CondLessEquals.funMake().apply(Term.tmpenumTerm)).apply(Term.tmpenumTerm))
          .plus((Enumeration) ((F) CondLessThan.funMake().apply(Term.tmpenumTerm)).apply(Term.tmpenumTerm))
          .plus((Enumeration) ((F) ((F) CondMethod.funMake().apply(Term.tmpenumTerm)).apply(Combinators.makeString())).apply(Term.tmpenumTerm))
          .plus((Enumeration) ((F) CondNotEquals.funMake().apply(Term.tmpenumTerm)).apply(Term.tmpenumTerm))
          .plus((Enumeration) CondTerm.funMake().apply(Term.tmpenumTerm))
          .plus(enumCondOr);
      // enumCondition is already set here, so if building Term's enumeration calls back into this
      // method, it returns the cached value instead of looping.
      Term.getEnumeration();
      // Points the shared placeholder at the finished sum, so any enumeration built on
      // tmpenumCondition now reaches the real condition parts.
      tmpenumCondition.p1 = new P1<LazyList<Finite<Condition>>>() {
        public LazyList<Finite<Condition>> _1() {return Condition.enumCondition.parts();}
      };
    }
    return enumCondition;
  }

}
