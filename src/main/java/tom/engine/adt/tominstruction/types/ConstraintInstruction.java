/*
 * Defines the abstract ConstraintInstruction sort. By default every field accessor and mutator
 * throws, and accept sends visitors to their ConstraintInstruction handler. The static factories
 * parse a string or stream into an ATerm, run it through a converter and try one decoder.
 * getEnumeration lazily builds and caches an enumeration from the Constraint, Instruction and
 * OptionList enumerations. A public placeholder enumeration lets other sorts refer to this one
 * before it exists.
 */
package tom.engine.adt.tominstruction.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tomoption.types.OptionList;
import tom.library.utils.ATermConverter;

public abstract class ConstraintInstruction extends TomInstructionAbstractType {

  protected ConstraintInstruction() {}

  /**
   * Double dispatch: an instance that inherits this method always reaches
   * visit_ConstraintInstruction, and the visitor's result is returned unchanged.
   */
  public tom.engine.adt.tominstruction.TomInstructionAbstractType accept(tom.engine.adt.tominstruction.TomInstructionVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_ConstraintInstruction(this);
  }
  /**
   * This kind test defaults to false here, and the accessors below throw
   * UnsupportedOperationException unless a subtype overrides them, so test the kind before reading
   * a field.
   */
  public boolean isConstraintInstruction() {return false;}
  
  public Instruction getAction() {
    throw new UnsupportedOperationException("This ConstraintInstruction has no Action");
  }

  public ConstraintInstruction setAction(Instruction _arg) {
    throw new UnsupportedOperationException("This ConstraintInstruction has no Action");
  }

  public OptionList getOptions() {
    throw new UnsupportedOperationException("This ConstraintInstruction has no Options");
  }

  public ConstraintInstruction setOptions(OptionList _arg) {
    throw new UnsupportedOperationException("This ConstraintInstruction has no Options");
  }

  public Constraint getConstraint() {
    throw new UnsupportedOperationException("This ConstraintInstruction has no Constraint");
  }

  public ConstraintInstruction setConstraint(Constraint _arg) {
    throw new UnsupportedOperationException("This ConstraintInstruction has no Constraint");
  }

  /**
   * The one-argument factories share this converter, and they pass it both to the conversion step
   * and to the decoder.
   */
  protected static tom.library.utils.IdConverter idConv = new tom.library.utils.IdConverter();

  public ATerm toATerm() {
    return null;
  }

  public static ConstraintInstruction fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static ConstraintInstruction fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static ConstraintInstruction fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Matches are collected in a list, but only one decoder is tried here. No match throws
   * IllegalArgumentException naming the original term, not the converted one. One match is
   * returned. The default branch logs a warning and keeps the first match.
   */
  public static ConstraintInstruction fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    java.util.List<ConstraintInstruction> results = new java.util.ArrayList<ConstraintInstruction>();
    ConstraintInstruction tmp;

    tmp = tom.engine.adt.tominstruction.types.constraintinstruction.ConstraintInstruction.fromTerm(convertedTerm, atConv);
    if(tmp!=null) {
      results.add(tmp);
    }

    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a ConstraintInstruction");
      case 1:
        return results.get(0);
      default:
        java.util.logging.Logger.getLogger("ConstraintInstruction").log(java.util.logging.Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tominstruction.types.ConstraintInstruction", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static ConstraintInstruction fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static ConstraintInstruction fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

/**
 * Unlike the accessors above, length and reverse throw IllegalArgumentException, and the message
 * names the runtime class.
 */
public int length() {
	  throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
public ConstraintInstruction reverse() {
	  throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }


  static protected tom.library.enumerator.Enumeration<ConstraintInstruction> enumConstraintInstruction = null;

  /**
   * The placeholder starts with a null part list, so enumerations of other sorts can hold a
   * reference to it before getEnumeration runs. Its p1 is set below.
   */
  public static final tom.library.enumerator.Enumeration<ConstraintInstruction> tmpenumConstraintInstruction = new tom.library.enumerator.Enumeration<ConstraintInstruction>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<ConstraintInstruction>>) null);
  public static tom.library.enumerator.Enumeration<ConstraintInstruction> getEnumeration() {
    // The enumeration is built once and cached, and later calls return the same object.
    if(enumConstraintInstruction==null) {
      // The curried maker is fed the placeholders of Constraint, Instruction and OptionList in
      // that order, so it works even if those sorts are not yet built.
      enumConstraintInstruction = tom.engine.adt.tominstruction.types.constraintinstruction.ConstraintInstruction.funMake().apply(tom.engine.adt.tomconstraint.types.Constraint.tmpenumConstraint).apply(tom.engine.adt.tominstruction.types.Instruction.tmpenumInstruction).apply(tom.engine.adt.tomoption.types.OptionList.tmpenumOptionList);
      // Forcing the three field enumerations fills in their placeholders, which the maker above
      // already holds.
      tom.engine.adt.tomoption.types.OptionList.getEnumeration();
      tom.engine.adt.tomconstraint.types.Constraint.getEnumeration();
      tom.engine.adt.tominstruction.types.Instruction.getEnumeration();
      // the placeholder enumeration lazily delegates to the real one
      tmpenumConstraintInstruction.p1 = new tom.library.enumerator.P1<tom.library.enumerator.LazyList<tom.library.enumerator.Finite<ConstraintInstruction>>>() {
        public tom.library.enumerator.LazyList<tom.library.enumerator.Finite<ConstraintInstruction>> _1() {
          // This runs only when the placeholder is first forced, and by then
          // enumConstraintInstruction has been assigned.
          return enumConstraintInstruction.parts();
        }
      };
    }
    return enumConstraintInstruction;
  }

}
