/*
 * Base type for lists of Pattern, built from cons cells, an empty list and the variadic
 * concPattern form. At this level both predicates answer false. The head and tail accessors,
 * length, reverse and the Collection view all throw, so only the operator subclasses give them
 * meaning. Text and stream readers parse with the inherited atermFactory and, like the ATerm
 * readers, reach the two-argument fromTerm. That method converts the term and tries the three
 * operator parsers in order.
 */
package tom.engine.adt.tomterm.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.TomTermVisitor;
import tom.engine.adt.tomterm.types.patternlist.ConsconcPattern;
import tom.engine.adt.tomterm.types.patternlist.EmptyconcPattern;
import tom.engine.adt.tomterm.types.patternlist.concPattern;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort PatternList: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class PatternList extends TomTermAbstractType  {
  protected PatternList() {}

  /**
   * Dispatches to visit_PatternList; a VisitFailure from the visitor propagates.
   */
  public TomTermAbstractType accept(TomTermVisitor v) throws VisitFailure {
    return v.visit_PatternList(this);
  }
  public boolean isConsconcPattern() {return false;}
  public boolean isEmptyconcPattern() {return false;}
  /**
   * These throw unless overridden; test isConsconcPattern before calling them.
   */
  public Pattern getHeadconcPattern() {throw new UnsupportedOperationException("This PatternList has no HeadconcPattern");}
  public PatternList setHeadconcPattern(Pattern _arg) {throw new UnsupportedOperationException("This PatternList has no HeadconcPattern");}
  public PatternList getTailconcPattern() {throw new UnsupportedOperationException("This PatternList has no TailconcPattern");}
  public PatternList setTailconcPattern(PatternList _arg) {throw new UnsupportedOperationException("This PatternList has no TailconcPattern");}

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static PatternList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static PatternList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static PatternList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static PatternList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter is applied once: the parsers get the converted term and the failure message
    // quotes the original.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<PatternList> results = new ArrayList<PatternList>();
    PatternList tmp;
    // A null result means that parser rejects the term; each accepted result is collected in try
    // order.
    tmp = ConsconcPattern.fromTerm(convertedTerm);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyconcPattern.fromTerm(convertedTerm);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = concPattern.fromTerm(convertedTerm);
    if(tmp != null) {
      results.add(tmp);
    }
    // Zero candidates throw IllegalArgumentException and one is returned. More than one logs a
    // WARNING to the PatternList logger and returns the first, so the try order above decides
    // ties.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a PatternList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("PatternList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomterm.types.PatternList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static PatternList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static PatternList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * These raise IllegalArgumentException here, not UnsupportedOperationException; concPattern
   * overrides both.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public PatternList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Collection<Pattern> getCollectionconcPattern() {
    throw new UnsupportedOperationException("This PatternList cannot be converted into a Collection");
  }

}
