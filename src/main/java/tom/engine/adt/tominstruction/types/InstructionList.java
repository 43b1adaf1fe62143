/*
 * Abstract base for the instruction-list sort. It supplies refusing defaults for the list
 * predicates and accessors. It builds a value from an ATerm, a string or a stream by trying each
 * list operator's fromTerm on the converted term, and it lazily builds an enumeration of lists.
 * Input flows from string or stream to ATerm through atermFactory, then through the converter,
 * then to the operators; the one-argument overloads use the shared idConv. The enumeration is
 * built against the placeholder tmpenumInstructionList, which is then pointed back at the finished
 * enumeration, so getEnumeration must run before that placeholder's parts are read.
 */
package tom.engine.adt.tominstruction.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * List sort of Instruction. Every is* predicate here answers false and the head and tail accessors throw
 * UnsupportedOperationException; the concInstruction operators override the ones that apply to them.
 */
public abstract class InstructionList extends TomInstructionAbstractType  {
  /**
   * Protected, so instances come only from subclasses such as the list operators.
   */
  protected InstructionList() {}

  public TomInstructionAbstractType accept(tom.engine.adt.tominstruction.TomInstructionVisitor v) throws tom.library.sl.VisitFailure {
    // Double dispatch: the visitor's list-specific method produces the result and may throw
    // VisitFailure.
    return v.visit_InstructionList(this);
  }

  /**
   * Callers can test these before calling the head and tail accessors below to avoid the
   * exception.
   */
  public boolean isConsconcInstruction() {return false;}
  public boolean isEmptyconcInstruction() {return false;}
  public tom.engine.adt.tominstruction.types.Instruction getHeadconcInstruction() {throw new UnsupportedOperationException("This InstructionList has no HeadconcInstruction");}
  public InstructionList setHeadconcInstruction(tom.engine.adt.tominstruction.types.Instruction _arg) {throw new UnsupportedOperationException("This InstructionList has no HeadconcInstruction");}
  public tom.engine.adt.tominstruction.types.InstructionList getTailconcInstruction() {throw new UnsupportedOperationException("This InstructionList has no TailconcInstruction");}
  public InstructionList setTailconcInstruction(tom.engine.adt.tominstruction.types.InstructionList _arg) {throw new UnsupportedOperationException("This InstructionList has no TailconcInstruction");}

  /**
   * Shared by every one-argument fromTerm, fromString and fromStream overload, so those decode the
   * term without rewriting it first.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    // At this level there is no ATerm form, so callers get null unless a subclass overrides this.
    return null;
  }

  public static InstructionList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static InstructionList fromString(String s) {
    // A parse failure from atermFactory surfaces before any operator is tried.
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static InstructionList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static InstructionList fromTerm(ATerm trm, ATermConverter atConv) {
    // The term is converted once and every operator sees the converted form, while the error
    // message below prints the unconverted trm.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<InstructionList> results = new ArrayList<InstructionList>();
    InstructionList tmp;
    // The order of these three attempts decides which result wins when more than one matches.
    tmp = tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instructionlist.EmptyconcInstruction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instructionlist.concInstruction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a InstructionList");
      case 1:
        return results.get(0);
      default:
        // For example, if both ConsconcInstruction and concInstruction accept the term, both are
        // logged and the Cons result is returned.
        Logger.getLogger("InstructionList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tominstruction.types.InstructionList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static InstructionList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static InstructionList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * These throw IllegalArgumentException; the concInstruction operators override them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public InstructionList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public java.util.Collection<tom.engine.adt.tominstruction.types.Instruction> getCollectionconcInstruction() {
    throw new UnsupportedOperationException("This InstructionList cannot be converted into a Collection");
  }

  protected static Enumeration<InstructionList> enumInstructionList = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a InstructionList; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<InstructionList> tmpenumInstructionList = new Enumeration<InstructionList>((LazyList<Finite<InstructionList>>)null);
  public static Enumeration<InstructionList> getEnumeration() {
    if (enumInstructionList == null) {
      // Cons is curried: it takes an Instruction enumeration, then a list enumeration for the
      // tail. Both arguments are placeholders because the Instruction enumeration may not be built
      // yet and the tail refers back to this sort itself. Empty also takes the list placeholder,
      // and plus joins the two alternatives.
      enumInstructionList = ((Enumeration)((F)tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction.funMake().apply(tom.engine.adt.tominstruction.types.Instruction.tmpenumInstruction)).apply(tmpenumInstructionList))
        .plus((Enumeration)tom.engine.adt.tominstruction.types.instructionlist.EmptyconcInstruction.funMake().apply(tmpenumInstructionList));
      // Fills the Instruction placeholder that Cons captured above while it was still empty.
      tom.engine.adt.tominstruction.types.Instruction.getEnumeration();
      // Reading the placeholder's parts now goes lazily through _1 to this enumeration, so list
      // tails draw from the same enumeration that is being defined.
      tmpenumInstructionList.p1 = new P1<LazyList<Finite<InstructionList>>>() {
        public LazyList<Finite<InstructionList>> _1() {
          return enumInstructionList.parts();
        }
      };
    }
    // Every later call returns this cached value without rebuilding it.
    return enumInstructionList;
  }

}
