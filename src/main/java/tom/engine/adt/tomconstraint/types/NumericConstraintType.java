/*
 * Abstract sort NumericConstraintType for six comparison kinds: equal, different, less than, less
 * or equal, greater than and greater or equal. Its predicates default to false, and all parsing
 * funnels into fromTerm, which tries the six operators in that order and keeps the first match.
 * getEnumeration joins the six operators into one lazily cached enumeration; it uses only this
 * sort's own placeholder and calls no other sort's getEnumeration.
 */
package tom.engine.adt.tomconstraint.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.TomConstraintVisitor;
import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumDifferent;
import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumEqual;
import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumGreaterOrEqualThan;
import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumGreaterThan;
import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumLessOrEqualThan;
import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumLessThan;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort NumericConstraintType: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class NumericConstraintType extends TomConstraintAbstractType  {
  protected NumericConstraintType() {}

  /**
   * Sends this value to the visitor's NumericConstraintType method and returns the visitor's
   * result.
   */
  public TomConstraintAbstractType accept(TomConstraintVisitor v) throws VisitFailure {
    return v.visit_NumericConstraintType(this);
  }
  /**
   * A comparison kind is identified through these tests, e.g. isNumLessThan, rather than through
   * class checks.
   */
  public boolean isNumEqual() {return false;}
  public boolean isNumDifferent() {return false;}
  public boolean isNumLessThan() {return false;}
  public boolean isNumLessOrEqualThan() {return false;}
  public boolean isNumGreaterThan() {return false;}
  public boolean isNumGreaterOrEqualThan() {return false;}

  /**
   * Converter passed by the overloads that take no converter.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  /**
   * Shortcut for fromTerm with idConv; it throws IllegalArgumentException when none of the six
   * operators accepts the term.
   */
  public static NumericConstraintType fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  /**
   * Parses the text with the shared ATerm factory before decoding it.
   */
  public static NumericConstraintType fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  /**
   * Reads one term from the stream; an IOException from reading propagates to the caller.
   */
  public static NumericConstraintType fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static NumericConstraintType fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs once before the trials, and the original trm is kept for the error
    // message.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<NumericConstraintType> results = new ArrayList<NumericConstraintType>();
    NumericConstraintType tmp;
    // Trial order fixes which result wins when several operators accept the same term.
    tmp = NumEqual.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = NumDifferent.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = NumLessThan.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = NumLessOrEqualThan.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = NumGreaterThan.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = NumGreaterOrEqualThan.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // No match throws with the original term, one match is returned, and two or more log a warning
    // listing all matches and return the first, e.g. NumEqual's result over NumDifferent's if both
    // matched.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a NumericConstraintType");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("NumericConstraintType").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomconstraint.types.NumericConstraintType" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static NumericConstraintType fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static NumericConstraintType fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * This sort is not a list, so length and reverse throw IllegalArgumentException naming the
   * runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public NumericConstraintType reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Caches the finished enumeration, which is built on the first call to getEnumeration.
   */
  protected static Enumeration<NumericConstraintType> enumNumericConstraintType = null;
  /**
   * Placeholder handed to each operator's funMake; it has no parts until getEnumeration links it.
   */
  public static final Enumeration<NumericConstraintType> tmpenumNumericConstraintType = new Enumeration<NumericConstraintType>((LazyList<Finite<NumericConstraintType>>)null);
  public static Enumeration<NumericConstraintType> getEnumeration() {
    if (enumNumericConstraintType == null) {
      // The six alternatives are joined with plus in the same order as the parsing trials.
      enumNumericConstraintType = ((Enumeration)NumEqual.funMake().apply(tmpenumNumericConstraintType))
        .plus((Enumeration)NumDifferent.funMake().apply(tmpenumNumericConstraintType))
        .plus((Enumeration)NumLessThan.funMake().apply(tmpenumNumericConstraintType))
        .plus((Enumeration)NumLessOrEqualThan.funMake().apply(tmpenumNumericConstraintType))
        .plus((Enumeration)NumGreaterThan.funMake().apply(tmpenumNumericConstraintType))
        .plus((Enumeration)NumGreaterOrEqualThan.funMake().apply(tmpenumNumericConstraintType));
      // The placeholder's parts come lazily from the finished enumeration, through an anonymous P1
      // evaluated only when the parts are needed.
      tmpenumNumericConstraintType.p1 = new P1<LazyList<Finite<NumericConstraintType>>>() {
        public LazyList<Finite<NumericConstraintType>> _1() {
          return enumNumericConstraintType.parts();
        }
      };
    }
    // Later calls return the cached enumeration unchanged.
    return enumNumericConstraintType;
  }

}
