/*
 * Runs the shared sort check, each time with 8, on the six slot sorts: Slot, PairNameDecl and
 * BQSlot together with their list sorts. No operator check or hand-built term is used.
 */
package tom.engine.adt.tomslot;

import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.tomslot.types.BQSlot;
import tom.engine.adt.tomslot.types.BQSlotList;
import tom.engine.adt.tomslot.types.PairNameDecl;
import tom.engine.adt.tomslot.types.PairNameDeclList;
import tom.engine.adt.tomslot.types.Slot;
import tom.engine.adt.tomslot.types.SlotList;

public class TomSlotTest {
  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Slot.class, 8);
    SortCheck.checkSort(SlotList.class, 8);
    SortCheck.checkSort(PairNameDecl.class, 8);
    SortCheck.checkSort(PairNameDeclList.class, 8);
    SortCheck.checkSort(BQSlot.class, 8);
    SortCheck.checkSort(BQSlotList.class, 8);
  }
}
