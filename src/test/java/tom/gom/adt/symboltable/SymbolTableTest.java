/*
 * Runs the shared sort check on Status with 6 and on StringList with 16.
 */
package tom.gom.adt.symboltable;

import org.junit.Test;
import tom.SortCheck;
import tom.gom.adt.symboltable.types.Status;
import tom.gom.adt.symboltable.types.StringList;

public class SymbolTableTest {
  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Status.class, 6);
    SortCheck.checkSort(StringList.class, 16);
  }
}
