/*
 * Defines the abstract TargetLanguageType sort with its two operators, TLType and
 * EmptyTargetLanguageType. It has parsing entry points, default predicates and accessors, and a
 * lazily built enumeration of values. Every parse overload funnels into fromTerm with a converter,
 * using the identity converter when none is given. The enumeration refers back to this sort
 * through tmpenumTargetLanguageType, a placeholder whose parts are supplied once getEnumeration
 * has run.
 */
package tom.engine.adt.tomtype.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.TomTypeVisitor;
import tom.engine.adt.tomtype.types.targetlanguagetype.EmptyTargetLanguageType;
import tom.engine.adt.tomtype.types.targetlanguagetype.TLType;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort TargetLanguageType: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class TargetLanguageType extends TomTypeAbstractType  {
  protected TargetLanguageType() {}

  public TomTypeAbstractType accept(TomTypeVisitor v) throws VisitFailure {
    // Double dispatch: the visitor's TargetLanguageType handler receives this term and chooses the
    // result.
    return v.visit_TargetLanguageType(this);
  }
  public boolean isTLType() {return false;}
  public boolean isEmptyTargetLanguageType() {return false;}
  public String getString() {throw new UnsupportedOperationException("This TargetLanguageType has no String");}
  public TargetLanguageType setString(String _arg) {throw new UnsupportedOperationException("This TargetLanguageType has no String");}

  /**
   * Identity converter used by the overloads that take no converter.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    // Default result of null; operator classes can return their own encoding.
    return null;
  }

  public static TargetLanguageType fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TargetLanguageType fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static TargetLanguageType fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static TargetLanguageType fromTerm(ATerm trm, ATermConverter atConv) {
    // The raw trm is kept for the error message; each operator's fromTerm gets the converted term
    // along with the same converter.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TargetLanguageType> results = new ArrayList<TargetLanguageType>();
    TargetLanguageType tmp;
    // TLType is tried before EmptyTargetLanguageType, and that order decides which result is
    // returned when both match.
    tmp = TLType.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyTargetLanguageType.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a TargetLanguageType");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("TargetLanguageType").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomtype.types.TargetLanguageType" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TargetLanguageType fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TargetLanguageType fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * This sort is not a list, so length and reverse always throw IllegalArgumentException.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TargetLanguageType reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<TargetLanguageType> enumTargetLanguageType = null;
  /**
   * Created with null parts so it can be handed to funMake before the real enumeration exists.
   */
  public static final Enumeration<TargetLanguageType> tmpenumTargetLanguageType = new Enumeration<TargetLanguageType>((LazyList<Finite<TargetLanguageType>>)null);
  public static Enumeration<TargetLanguageType> getEnumeration() {
    // Built on the first call only; later calls return the cached enumeration.
    if (enumTargetLanguageType == null) {
      enumTargetLanguageType = ((Enumeration)TLType.funMake().apply(Combinators.makeString()))
        .plus((Enumeration)EmptyTargetLanguageType.funMake().apply(tmpenumTargetLanguageType));
      // Assigned after enumTargetLanguageType is set. The P1 reads that field only when parts are
      // asked for, which lets EmptyTargetLanguageType draw on this same sort.
      tmpenumTargetLanguageType.p1 = new P1<LazyList<Finite<TargetLanguageType>>>() {
        public LazyList<Finite<TargetLanguageType>> _1() {
          return enumTargetLanguageType.parts();
        }
      };
    }
    return enumTargetLanguageType;
  }

}
