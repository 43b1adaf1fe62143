package tom.engine.adt.tomterm;

import static org.junit.Assert.*;

import java.util.Collection;
import java.util.Iterator;
import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomconstraint.types.constraintlist.EmptyconcConstraint;
import tom.engine.adt.tomname.types.tomname.PositionName;
import tom.engine.adt.tomname.types.tomnumber.Position;
import tom.engine.adt.tomname.types.tomnumberlist.concTomNumber;
import tom.engine.adt.tomterm.types.PatternInstructionList;
import tom.engine.adt.tomterm.types.PatternList;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomterm.types.patterninstructionlist.EmptyconcPatternInstruction;
import tom.engine.adt.tomterm.types.patternlist.EmptyconcPattern;
import tom.engine.adt.tomterm.types.tomlist.EmptyconcTomTerm;
import tom.engine.adt.tomterm.types.tomlist.concTomTerm;
import tom.engine.adt.tomoption.types.optionlist.EmptyconcOption;
import tom.engine.adt.tomterm.types.tomterm.AntiTerm;
import tom.engine.adt.tomterm.types.tomterm.FalsePattern;
import tom.engine.adt.tomterm.types.tomterm.IntegerPattern;
import tom.engine.adt.tomterm.types.tomterm.TestVar;
import tom.engine.adt.tomterm.types.tomterm.TruePattern;
import tom.engine.adt.tomterm.types.tomterm.VariableStar;
import tom.engine.adt.tomtype.types.tomtype.EmptyType;
import tom.engine.adt.code.types.code.DeclarationToCode;
import tom.engine.adt.code.types.code.InstructionToCode;
import tom.engine.adt.code.types.targetlanguage.noTL;
import tom.engine.adt.tomdeclaration.types.declaration.EmptyDeclaration;
import tom.engine.adt.tominstruction.types.instruction.TargetLanguageToInstruction;
import tom.engine.adt.tomterm.strategy.tomterm.Is_BackQuoteAppl;
import tom.engine.adt.tomterm.strategy.tomterm.Is_DeclarationToTomTerm;
import tom.engine.adt.tomterm.strategy.tomterm.Is_InstructionToTomTerm;
import tom.engine.adt.tomterm.types.tomterm.BackQuoteAppl;
import tom.engine.adt.tomterm.types.tomterm.TargetLanguageToTomTerm;
import tom.engine.adt.tomterm.types.tomterm.Term;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.SortCheck;

public class TomTermTest {
  private static final TomTerm A = IntegerPattern.make(1), B = IntegerPattern.make(-2), C = TruePattern.make(A);

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(TomTerm.class, 24);
    SortCheck.checkSort(TomList.class, 12);
  }

  private static TomName name(int n) {
    return PositionName.make(concTomNumber.fromArray(new TomNumber[] {Position.make(n)}));
  }

  /** Operators that the first terms of the enumeration miss (TomSymbolToTomTerm needs a TomSymbol: none exists). */
  @Test
  public void otherOperators() throws Exception {
    TomTerm v = VariableStar.make(EmptyconcOption.make(), name(1), EmptyType.make(), EmptyconcConstraint.make());
    SortCheck.checkTerms(TomTerm.class, v, VariableStar.make(EmptyconcOption.make(), name(2), EmptyType.make(), EmptyconcConstraint.make()),
        TestVar.make(v), TestVar.make(A), AntiTerm.make(v), AntiTerm.make(A), C, TruePattern.make(v), FalsePattern.make(v), FalsePattern.make(A));
  }

  /** Pattern has no operator, so only the empty lists of the older-form list sorts exist. */
  @Test
  public void olderForms() throws Exception {
    SortCheck.checkTerms(PatternList.class, EmptyconcPattern.make());
    SortCheck.checkTerms(PatternInstructionList.class, EmptyconcPatternInstruction.make());
    assertEquals(0, EmptyconcPattern.make().length());
    assertFalse(EmptyconcPatternInstruction.make().iterator().hasNext());
  }

  /** Older-form operators outside TomTerm's reader and enumeration, and the Is_ strategies pointed at the code module. */
  @Test
  public void olderOperators() throws Exception {
    TomTerm t = Term.make(A), l = TargetLanguageToTomTerm.make(noTL.make());
    assertSame(t, SortCheck.make(t).visit(A));
    assertSame(l, SortCheck.make(l).visit(A));
    Visitable i = InstructionToCode.make(TargetLanguageToInstruction.make(noTL.make())), d = DeclarationToCode.make(EmptyDeclaration.make());
    isOnly(new Is_BackQuoteAppl(), BackQuoteAppl.make(EmptyconcOption.make(), name(1), EmptyconcTomTerm.make()), t);
    isOnly(new Is_InstructionToTomTerm(), i, d);
    isOnly(new Is_DeclarationToTomTerm(), d, i);
  }

  private static void isOnly(Strategy is, Visitable yes, Visitable no) throws VisitFailure {
    assertSame(yes, is.visit(yes));
    try {
      is.visit(no);
      fail(is + " accepted " + no);
    } catch(VisitFailure expected) {
    }
  }

  @Test
  public void listAsCollection() {
    concTomTerm l = (concTomTerm) concTomTerm.fromArray(new TomTerm[] {A, B});
    assertEquals(2, l.length());
    assertSame(concTomTerm.fromArray(new TomTerm[] {B, A}), l.reverse());
    assertSame(concTomTerm.fromArray(new TomTerm[] {A, B, C}), l.append(C));
    assertArrayEquals(new Object[] {A, B}, l.toArray());
    assertArrayEquals(new TomTerm[] {A, B}, l.toArray(new TomTerm[0]));
    assertTrue(l.contains(B) && !l.contains(C));
    Iterator<TomTerm> it = l.iterator();
    assertSame(A, it.next());
    assertSame(B, it.next());
    assertFalse(it.hasNext());
    try {
      l.add(C);
      fail("a list is not mutable");
    } catch(UnsupportedOperationException expected) {
    }
    Collection<TomTerm> c = l.getCollectionconcTomTerm();
    c.add(C);
    assertEquals(3, c.size());
    assertEquals(2, l.size());
  }

  @Test
  public void errorPaths() {
    try {
      TomTerm.fromString("Foo()");
      fail("Foo() is no TomTerm");
    } catch(IllegalArgumentException expected) {
    }
    try {
      A.getAstName();
      fail("IntegerPattern has no AstName");
    } catch(UnsupportedOperationException expected) {
    }
    try {
      A.reverse();
      fail("a term is no list");
    } catch(IllegalArgumentException expected) {
    }
  }
}
