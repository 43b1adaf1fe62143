/*
 * Runs the shared sort check on Info with 8, and on TypeConstraint and TypeConstraintList with 12
 * each.
 */
package tom.engine.adt.typeconstraints;

import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.typeconstraints.types.Info;
import tom.engine.adt.typeconstraints.types.TypeConstraint;
import tom.engine.adt.typeconstraints.types.TypeConstraintList;

public class TypeConstraintsTest {
  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Info.class, 8);
    SortCheck.checkSort(TypeConstraint.class, 12);
    SortCheck.checkSort(TypeConstraintList.class, 12);
  }
}
