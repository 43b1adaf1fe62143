package tom.engine.adt.tomdeclaration;

import static org.junit.Assert.*;

import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.code.OpCheck;
import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomdeclaration.types.declaration.GetImplementationDecl;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomoption.types.Option;

public class TomDeclarationTest {
  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Declaration.class, 48);
    OpCheck.checkOps(Declaration.class, 8);
  }

  /** GetImplementationDecl, of the older form, prints and reads back. */
  @Test
  public void getImplementationDeclReadsBack() throws Exception {
    Declaration d = GetImplementationDecl.make((BQTerm) SortCheck.terms(BQTerm.class, 1).get(0),
        (Instruction) SortCheck.terms(Instruction.class, 1).get(0), (Option) SortCheck.terms(Option.class, 1).get(0));
    assertSame(d, Declaration.fromString(d.toString()));
    assertSame(d, Declaration.fromTerm(d.toATerm()));
  }
}
