/*
 * Runs the shared checks on TomTerm and TomList, then checks operators the TomTerm enumeration
 * does not produce: the strategy SortCheck.make returns must rebuild a Term or a
 * TargetLanguageToTomTerm, and three Is_ strategies must accept one term and reject another.
 */
package tom.engine.adt.tomterm;

import static org.junit.Assert.*;

import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.code.OpCheck;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomterm.types.tomterm.IntegerPattern;
import tom.engine.adt.code.types.code.DeclarationToCode;
import tom.engine.adt.code.types.code.InstructionToCode;
import tom.engine.adt.code.types.targetlanguage.noTL;
import tom.engine.adt.tomdeclaration.types.declaration.EmptyDeclaration;
import tom.engine.adt.tominstruction.types.instruction.TargetLanguageToInstruction;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomname.types.tomname.PositionName;
import tom.engine.adt.tomname.types.tomnumber.Position;
import tom.engine.adt.tomname.types.tomnumberlist.concTomNumber;
import tom.engine.adt.tomoption.types.optionlist.EmptyconcOption;
import tom.engine.adt.tomterm.strategy.tomterm.Is_BackQuoteAppl;
import tom.engine.adt.tomterm.strategy.tomterm.Is_DeclarationToTomTerm;
import tom.engine.adt.tomterm.strategy.tomterm.Is_InstructionToTomTerm;
import tom.engine.adt.tomterm.types.tomlist.EmptyconcTomTerm;
import tom.engine.adt.tomterm.types.tomterm.BackQuoteAppl;
import tom.engine.adt.tomterm.types.tomterm.TargetLanguageToTomTerm;
import tom.engine.adt.tomterm.types.tomterm.Term;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class TomTermTest {
  /**
   * Subject handed to the make strategies; the assertions expect the built term back, not A.
   */
  private static final TomTerm A = IntegerPattern.make(1);

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(TomTerm.class, 24);
    SortCheck.checkSort(TomList.class, 12);
    OpCheck.checkOps(TomTerm.class, 8);
  }

  private static TomName name(int n) {
    // A position name holding the single number n; name(1) names the BackQuoteAppl below.
    return PositionName.make(concTomNumber.fromArray(new TomNumber[] {Position.make(n)}));
  }

  /** Older-form operators outside TomTerm's reader and enumeration, and the Is_ strategies pointed at the code module. */
  @Test
  public void olderOperators() throws Exception {
    TomTerm t = Term.make(A), l = TargetLanguageToTomTerm.make(noTL.make());
    // The strategy SortCheck.make returns for t must build t itself when visited with A.
    assertSame(t, SortCheck.make(t).visit(A));
    assertSame(l, SortCheck.make(l).visit(A));
    // i and d are both Code terms, and each serves as the term the other's strategy must reject.
    Visitable i = InstructionToCode.make(TargetLanguageToInstruction.make(noTL.make())), d = DeclarationToCode.make(EmptyDeclaration.make());
    // Is_BackQuoteAppl must accept a BackQuoteAppl with empty options and arguments, and reject
    // the Term t.
    isOnly(new Is_BackQuoteAppl(), BackQuoteAppl.make(EmptyconcOption.make(), name(1), EmptyconcTomTerm.make()), t);
    isOnly(new Is_InstructionToTomTerm(), i, d);
    isOnly(new Is_DeclarationToTomTerm(), d, i);
  }

  /**
   * Checks that the strategy hands yes back unchanged and throws VisitFailure on no. fail throws
   * an AssertionError, which the catch does not take, so a strategy that accepts no still fails
   * the test with a message naming both.
   */
  private static void isOnly(Strategy is, Visitable yes, Visitable no) throws VisitFailure {
    assertSame(yes, is.visit(yes));
    try {
      is.visit(no);
      fail(is + " accepted " + no);
    } catch(VisitFailure expected) {
    }
  }
}
