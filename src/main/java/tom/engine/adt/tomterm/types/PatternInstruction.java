/*
 * Base type for the PatternInstruction sort; going by its accessor types, its terms carry a
 * Pattern, an action Instruction and an OptionList. At this level the predicate answers false and
 * every getter and setter throws, so callers must know or test the concrete operator before
 * reading a field. Readers from text, stream or ATerm all reach the two-argument fromTerm. That
 * method converts the term, asks the single operator class to recognise it, and throws when it
 * does not.
 */
package tom.engine.adt.tomterm.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.TomTermVisitor;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort PatternInstruction: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class PatternInstruction extends TomTermAbstractType  {
  protected PatternInstruction() {}

  /**
   * Hands this node to the visitor's PatternInstruction case; a VisitFailure propagates unchanged.
   */
  public TomTermAbstractType accept(TomTermVisitor v) throws VisitFailure {
    return v.visit_PatternInstruction(this);
  }
  public boolean isPatternInstruction() {return false;}
  public Pattern getPattern() {throw new UnsupportedOperationException("This PatternInstruction has no Pattern");}
  public PatternInstruction setPattern(Pattern _arg) {throw new UnsupportedOperationException("This PatternInstruction has no Pattern");}
  public Instruction getAction() {throw new UnsupportedOperationException("This PatternInstruction has no Action");}
  public PatternInstruction setAction(Instruction _arg) {throw new UnsupportedOperationException("This PatternInstruction has no Action");}
  public OptionList getOption() {throw new UnsupportedOperationException("This PatternInstruction has no Option");}
  public PatternInstruction setOption(OptionList _arg) {throw new UnsupportedOperationException("This PatternInstruction has no Option");}

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static PatternInstruction fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  /**
   * Parses the text with the inherited atermFactory and applies the default converter. The result,
   * or the exception, is whatever the two-argument fromTerm gives.
   */
  public static PatternInstruction fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static PatternInstruction fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static PatternInstruction fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs once, before recognition, so the operator sees the converted term while
    // the error message still quotes the original trm.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<PatternInstruction> results = new ArrayList<PatternInstruction>();
    PatternInstruction tmp;
    // The name is fully qualified because the operator class in the patterninstruction package
    // shares this sort's simple name. A null return means the term does not have that operator's
    // shape.
    tmp = tom.engine.adt.tomterm.types.patterninstruction.PatternInstruction.fromTerm(convertedTerm);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a PatternInstruction");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("PatternInstruction").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomterm.types.PatternInstruction" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static PatternInstruction fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static PatternInstruction fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Not a list sort: length and reverse raise IllegalArgumentException, while the accessors above
   * raise UnsupportedOperationException.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public PatternInstruction reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

}
