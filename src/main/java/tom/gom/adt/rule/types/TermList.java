package tom.gom.adt.rule.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.RuleVisitor;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the rule term lists; no operator of it is named.
 */
public abstract class TermList extends RuleAbstractType  {
  protected TermList() {}
  public RuleAbstractType accept(RuleVisitor v) throws VisitFailure {
    return v.visit_TermList(this);
  }

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  /**
   * The overloads without a converter all pass the shared idConv.
   */
  public static TermList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TermList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static TermList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the same converted term; null means no match. No match
   * throws IllegalArgumentException, several log a warning and the first is returned.
   */
  public static TermList fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TermList> results = new ArrayList<TermList>();
    TermList tmp;
    // No operator is tried above, so results is always empty here and every call throws
    // IllegalArgumentException.
    switch(results.size()) {
      case 0:
        // The message shows the term as it was given, before conversion.
        throw new IllegalArgumentException(trm +" is not a TermList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("TermList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.rule.types.TermList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TermList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TermList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // TermList has no list operator, so length and reverse always throw.
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TermList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<TermList> enumTermList = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<TermList> tmpenumTermList = new Enumeration<TermList>((LazyList<Finite<TermList>>)null);
  public static Enumeration<TermList> getEnumeration() {
    // Built once, on the first call; later calls return the same object.
    if (enumTermList == null) {
      // A singleton enumeration keeps its one value in its first part; taking the tail drops that
      // part, so this enumeration yields no TermList at all.
      enumTermList = new Enumeration<TermList>(Enumeration.<TermList>singleton(null).parts().tail());
      // The placeholder then follows this empty enumeration as well.
      tmpenumTermList.p1 = new P1<LazyList<Finite<TermList>>>() {
        public LazyList<Finite<TermList>> _1() {return TermList.enumTermList.parts();}
      };
    }
    return enumTermList;
  }

}
