package tom.engine.adt.tomslot;

import static org.junit.Assert.*;

import java.util.Collection;
import java.util.Iterator;
import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.tomname.PositionName;
import tom.engine.adt.tomname.types.tomnumber.Position;
import tom.engine.adt.tomname.types.tomnumberlist.concTomNumber;
import tom.engine.adt.tomslot.types.BQSlot;
import tom.engine.adt.tomslot.types.BQSlotList;
import tom.engine.adt.tomslot.types.PairNameDecl;
import tom.engine.adt.tomslot.types.PairNameDeclList;
import tom.engine.adt.tomslot.types.Slot;
import tom.engine.adt.tomslot.types.SlotList;
import tom.engine.adt.tomslot.types.slot.PairSlotAppl;
import tom.engine.adt.tomslot.types.slotlist.EmptyconcSlot;
import tom.engine.adt.tomslot.types.slotlist.concSlot;
import tom.engine.adt.tomterm.types.tomterm.IntegerPattern;

public class TomSlotTest {
  private static TomName name(int n) {
    return PositionName.make(concTomNumber.fromArray(new tom.engine.adt.tomname.types.TomNumber[] {Position.make(n)}));
  }

  private static Slot slot(int n) {
    return PairSlotAppl.make(name(n), IntegerPattern.make(n));
  }

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Slot.class, 8);
    SortCheck.checkSort(SlotList.class, 8);
    SortCheck.checkSort(PairNameDecl.class, 8);
    SortCheck.checkSort(PairNameDeclList.class, 8);
    SortCheck.checkSort(BQSlot.class, 8);
    SortCheck.checkSort(BQSlotList.class, 8);
  }

  @Test
  public void listAsCollection() {
    Slot a = slot(1), b = slot(2), c = slot(3);
    concSlot l = (concSlot) concSlot.fromArray(new Slot[] {a, b});
    assertEquals(2, l.length());
    assertSame(concSlot.fromArray(new Slot[] {b, a}), l.reverse());
    assertSame(concSlot.fromArray(new Slot[] {a, b, c}), l.append(c));
    assertArrayEquals(new Object[] {a, b}, l.toArray());
    assertArrayEquals(new Slot[] {a, b}, l.toArray(new Slot[0]));
    assertTrue(l.contains(b) && !l.contains(c) && !EmptyconcSlot.make().contains(a));
    Iterator<Slot> it = l.iterator();
    assertSame(a, it.next());
    assertSame(b, it.next());
    assertFalse(it.hasNext());
    try {
      l.add(c);
      fail("a list is not mutable");
    } catch(UnsupportedOperationException expected) {
    }
    Collection<Slot> coll = l.getCollectionconcSlot();
    coll.add(c);
    assertEquals(3, coll.size());
    assertEquals(2, l.size());
  }

  @Test
  public void errorPaths() {
    try {
      Slot.fromString("Foo()");
      fail("Foo() is no Slot");
    } catch(IllegalArgumentException expected) {
    }
    try {
      EmptyconcSlot.make().getHeadconcSlot();
      fail("the empty list has no head");
    } catch(UnsupportedOperationException expected) {
    }
    try {
      slot(1).length();
      fail("a slot is no list");
    } catch(IllegalArgumentException expected) {
    }
  }
}
