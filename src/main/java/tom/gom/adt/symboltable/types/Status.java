/*
 * Defines the abstract sort of symbol statuses, whose six operators carry no fields. Every parsing
 * entry point ends in the two-argument fromTerm, which converts the term once and offers it to
 * each operator's parser in a fixed order, collecting the non-null answers. On its first call,
 * getEnumeration builds the sum of the six operators' enumerations, then links the public
 * placeholder tmpenumStatus to that sum, so enumerations built against the placeholder see the
 * finished parts. At this abstract level toATerm returns null and the list operations throw, since
 * a status is not a list.
 */
package tom.gom.adt.symboltable.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.gom.adt.symboltable.SymbolTableAbstractType;
import tom.gom.adt.symboltable.types.status.SInner;
import tom.gom.adt.symboltable.types.status.SNeutral;
import tom.gom.adt.symboltable.types.status.SNone;
import tom.gom.adt.symboltable.types.status.SOuter;
import tom.gom.adt.symboltable.types.status.SPattern;
import tom.gom.adt.symboltable.types.status.SRefreshPoint;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the symbol statuses; its operators have no slots.
 * Each is* test answers false unless the operator overrides it.
 */
public abstract class Status extends SymbolTableAbstractType  {
  protected Status() {}
  public boolean isSInner() {return false;}
  public boolean isSNeutral() {return false;}
  public boolean isSNone() {return false;}
  public boolean isSOuter() {return false;}
  public boolean isSPattern() {return false;}
  public boolean isSRefreshPoint() {return false;}

  /**
   * Static converter shared by the overloads that take no converter of their own.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * Returns null at this abstract level rather than throwing, so a caller holding a plain Status
   * must check the result.
   */
  public ATerm toATerm() {
    return null;
  }

  public static Status fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static Status fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static Status fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the same converted term; null means no match. No match
   * throws IllegalArgumentException, several log a warning and the first is returned.
   */
  public static Status fromTerm(ATerm trm, ATermConverter atConv) {
    // The term is converted here once, and every operator parser below receives both the converted
    // term and the converter.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<Status> results = new ArrayList<Status>();
    Status tmp;
    tmp = SInner.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = SNeutral.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = SNone.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = SOuter.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = SPattern.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = SRefreshPoint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Because the parsers run in declaration order, an ambiguous term resolves to the earliest
    // match, e.g. SInner over SRefreshPoint; reordering the calls above changes which one wins.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a Status");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("Status").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.symboltable.types.Status" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static Status fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static Status fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Both list operations throw IllegalArgumentException at this level, since a status is not a
   * list.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Status reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Cache of the built enumeration: null until the first getEnumeration call, then reused by every
   * later call.
   */
  protected static Enumeration<Status> enumStatus = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<Status> tmpenumStatus = new Enumeration<Status>((LazyList<Finite<Status>>)null);
  public static Enumeration<Status> getEnumeration() {
    // The sum follows the same operator order as fromTerm. Each funMake result is applied to the
    // placeholder rather than to enumStatus, because enumStatus is still being built here.
    if (enumStatus == null) {
      enumStatus = ((Enumeration) SInner.funMake().apply(tmpenumStatus))
          .plus((Enumeration) SNeutral.funMake().apply(tmpenumStatus))
          .plus((Enumeration) SNone.funMake().apply(tmpenumStatus))
          .plus((Enumeration) SOuter.funMake().apply(tmpenumStatus))
          .plus((Enumeration) SPattern.funMake().apply(tmpenumStatus))
          .plus((Enumeration) SRefreshPoint.funMake().apply(tmpenumStatus));
      // Assigned only after enumStatus is set, because the closure reads Status.enumStatus when
      // asked for parts; before this point the placeholder's parts are null.
      tmpenumStatus.p1 = new P1<LazyList<Finite<Status>>>() {
        public LazyList<Finite<Status>> _1() {return Status.enumStatus.parts();}
      };
    }
    return enumStatus;
  }

}
