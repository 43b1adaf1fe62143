/*
 * Runs the shared sort check on Option with 16 and on OptionList with 12; nothing else is tested
 * here.
 */
package tom.engine.adt.tomoption;

import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomoption.types.OptionList;

public class TomOptionTest {
  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Option.class, 16);
    SortCheck.checkSort(OptionList.class, 12);
  }
}
