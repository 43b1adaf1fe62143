/*
 * Runs the shared sort and operator checks on the instruction sorts, then checks that consing an
 * AbstractBlock onto a concInstruction list, or setting one as its head, splices the block's
 * instructions in place of the block.
 */
package tom.engine.adt.tominstruction;

import static org.junit.Assert.*;

import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.code.OpCheck;
import tom.engine.adt.tomexpression.types.expression.FalseTL;
import tom.engine.adt.tomexpression.types.expression.Integer;
import tom.engine.adt.tominstruction.types.ConstraintInstruction;
import tom.engine.adt.tominstruction.types.ConstraintInstructionList;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.InstructionList;
import tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction;
import tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList;
import tom.engine.adt.tominstruction.types.RuleInstructionList;
import tom.engine.adt.tominstruction.types.instruction.AbstractBlock;
import tom.engine.adt.tominstruction.types.instruction.ExpressionToInstruction;
import tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction;
import tom.engine.adt.tominstruction.types.instructionlist.EmptyconcInstruction;
import tom.engine.adt.tominstruction.types.instructionlist.concInstruction;

public class TomInstructionTest {
  /**
   * Two instructions built from different expressions, so the order of list elements can be told
   * apart.
   */
  private static final Instruction I1 = ExpressionToInstruction.make(FalseTL.make());
  private static final Instruction I2 = ExpressionToInstruction.make(Integer.make(1));

  /**
   * Builds a concInstruction list holding the given instructions in argument order.
   */
  private static InstructionList list(Instruction... is) {
    return concInstruction.fromArray(is);
  }

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Instruction.class, 40);
    SortCheck.checkSort(InstructionList.class, 16);
    SortCheck.checkSort(ConstraintInstruction.class, 8);
    SortCheck.checkSort(ConstraintInstructionList.class, 8);
    SortCheck.checkSort(RefClassTracelinkInstruction.class, 8);
    SortCheck.checkSort(RefClassTracelinkInstructionList.class, 8);
    SortCheck.checkSort(RuleInstructionList.class, 4);
    OpCheck.checkOps(Instruction.class, 8);
    OpCheck.checkOps(ConstraintInstruction.class, 8);
    OpCheck.checkOps(RefClassTracelinkInstruction.class, 8);
  }

  /** An AbstractBlock head is spliced into the list as its instructions. */
  @Test
  public void blockHeadIsFlattened() {
    Instruction block = AbstractBlock.make(list(I1, I2));
    // Block [I1, I2] consed onto [I1] gives [I1, I2, I1]: the block's contents come first, then
    // the tail.
    assertSame(list(I1, I2, I1), ConsconcInstruction.make(block, list(I1)));
    // A block of no instructions vanishes, leaving the tail [I1] as it was.
    assertSame(list(I1), ConsconcInstruction.make(AbstractBlock.make(EmptyconcInstruction.make()), list(I1)));
    // On [I2], setting the block as head drops the old head I2 and puts I1, I2 before the empty
    // tail, giving [I1, I2].
    assertSame(list(I1, I2), list(I2).setHeadconcInstruction(block));
  }
}
