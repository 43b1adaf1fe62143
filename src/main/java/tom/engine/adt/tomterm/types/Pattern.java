/*
 * Base type for the Pattern sort of the tomterm tree. It sends visitors to visit_Pattern. Its
 * static readers turn text, a stream or an ATerm into a Pattern along one path. The string and
 * stream readers parse with the inherited atermFactory. Every reader then reaches the two-argument
 * fromTerm, which applies the converter and picks its result by how many candidates were
 * collected. The one-argument readers pass the shared default converter idConv.
 */
package tom.engine.adt.tomterm.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.TomTermVisitor;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort Pattern: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class Pattern extends TomTermAbstractType  {
  protected Pattern() {}

  /**
   * Double dispatch: the visitor picks the Pattern case, and any VisitFailure it raises passes
   * straight to the caller.
   */
  public TomTermAbstractType accept(TomTermVisitor v) throws VisitFailure {
    return v.visit_Pattern(this);
  }

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static Pattern fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static Pattern fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  /**
   * Errors from reading the stream surface as IOException from readFromFile before any conversion
   * happens.
   */
  public static Pattern fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static Pattern fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<Pattern> results = new ArrayList<Pattern>();
    Pattern tmp;
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a Pattern");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("Pattern").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomterm.types.Pattern" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static Pattern fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static Pattern fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * List operations fail here with IllegalArgumentException, not the UnsupportedOperationException
   * named in the class comment, so a caller that catches only the latter will not catch these.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Pattern reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

}
