/*
 * Runs SortCheck over fifteen il sorts with count 20, then runs OpCheck over each operator of Expr
 * with count 8.
 */
package tom.engine.adt.il;

import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.code.OpCheck;
import tom.engine.adt.il.types.*;

public class IlTest {
  @Test
  public void sorts() throws Exception {
    Class<?>[] sorts = {AbsTerm.class, Deriv.class, DerivTree.class, Environment.class, Expr.class,
        ExprList.class, Instr.class, InstrList.class, Seq.class, Substitution.class,
        SubstitutionList.class, Symbol.class, Term.class, TermList.class, Variable.class};
    for(Class<?> s : sorts) {
      SortCheck.checkSort(s, 20);
    }
    OpCheck.checkOps(Expr.class, 8);
  }
}
