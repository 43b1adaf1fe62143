/*
 * Base type for lists of PatternInstruction, built from three operators: a cons cell with a head
 * and a tail, the empty list, and the variadic concPatternInstruction form. Here both predicates
 * answer false and the head and tail accessors throw. Length, reverse and the Collection view fail
 * as well, so the operator classes must give them meaning. All readers reach the two-argument
 * fromTerm, which converts the term once and offers it to the Cons, Empty and conc parsers in a
 * fixed order.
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
import tom.engine.adt.tomterm.types.patterninstructionlist.ConsconcPatternInstruction;
import tom.engine.adt.tomterm.types.patterninstructionlist.EmptyconcPatternInstruction;
import tom.engine.adt.tomterm.types.patterninstructionlist.concPatternInstruction;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort PatternInstructionList: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class PatternInstructionList extends TomTermAbstractType  {
  protected PatternInstructionList() {}

  /**
   * Routes the visitor to its PatternInstructionList case; a VisitFailure it throws reaches the
   * caller.
   */
  public TomTermAbstractType accept(TomTermVisitor v) throws VisitFailure {
    return v.visit_PatternInstructionList(this);
  }
  public boolean isConsconcPatternInstruction() {return false;}
  public boolean isEmptyconcPatternInstruction() {return false;}
  /**
   * Head and tail exist only on a cons cell, so test isConsconcPatternInstruction before calling
   * them; at this level they throw.
   */
  public PatternInstruction getHeadconcPatternInstruction() {throw new UnsupportedOperationException("This PatternInstructionList has no HeadconcPatternInstruction");}
  public PatternInstructionList setHeadconcPatternInstruction(PatternInstruction _arg) {throw new UnsupportedOperationException("This PatternInstructionList has no HeadconcPatternInstruction");}
  public PatternInstructionList getTailconcPatternInstruction() {throw new UnsupportedOperationException("This PatternInstructionList has no TailconcPatternInstruction");}
  public PatternInstructionList setTailconcPatternInstruction(PatternInstructionList _arg) {throw new UnsupportedOperationException("This PatternInstructionList has no TailconcPatternInstruction");}

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static PatternInstructionList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static PatternInstructionList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static PatternInstructionList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static PatternInstructionList fromTerm(ATerm trm, ATermConverter atConv) {
    // Converted once so that all three parsers see the same term; the error text below still
    // quotes the unconverted trm.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<PatternInstructionList> results = new ArrayList<PatternInstructionList>();
    PatternInstructionList tmp;
    // Order matters: if more than one parser accepts the term, the warning branch returns the
    // earliest. So Cons wins over Empty, and both win over conc.
    tmp = ConsconcPatternInstruction.fromTerm(convertedTerm);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyconcPatternInstruction.fromTerm(convertedTerm);
    if(tmp != null) {
      results.add(tmp);
    }
    // The conc parser accepts either an application named concPatternInstruction or a plain ATerm
    // list. It rebuilds either one as a chain of cons cells ending in the empty list.
    tmp = concPatternInstruction.fromTerm(convertedTerm);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a PatternInstructionList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("PatternInstructionList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomterm.types.PatternInstructionList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static PatternInstructionList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static PatternInstructionList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public PatternInstructionList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * Overridden by concPatternInstruction, whose version returns a wrapper that accepts additions.
   */
  public Collection<PatternInstruction> getCollectionconcPatternInstruction() {
    throw new UnsupportedOperationException("This PatternInstructionList cannot be converted into a Collection");
  }

}
