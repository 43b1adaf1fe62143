/*
 * Runs the shared sort check on the gom Code sort with 16.
 */
package tom.gom.adt.code;

import org.junit.Test;
import tom.SortCheck;
import tom.gom.adt.code.types.Code;

public class CodeTest {
  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Code.class, 16);
  }
}
