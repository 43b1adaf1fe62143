/*
 * Tests the TomName module: the shared sort check, the splicing of a NameNumber(PositionName) head
 * into a concTomNumber list, setChildAt on each int-holding TomNumber operator, and the
 * java.util.Collection behaviour of concTomName and of its collection view. The helpers nums and
 * name turn int arguments into Position lists and position names.
 */
package tom.engine.adt.tomname;

import static org.junit.Assert.*;

import java.util.Collection;
import java.util.Iterator;
import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNameList;
import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomname.types.TomNumberList;
import tom.engine.adt.tomname.types.tomname.PositionName;
import tom.engine.adt.tomname.types.tomnamelist.EmptyconcTomName;
import tom.engine.adt.tomname.types.tomnamelist.concTomName;
import tom.engine.adt.tomname.types.tomnumber.AbsVar;
import tom.engine.adt.tomname.types.tomnumber.Begin;
import tom.engine.adt.tomname.types.tomnumber.End;
import tom.engine.adt.tomname.types.tomnumber.IndexNumber;
import tom.engine.adt.tomname.types.tomnumber.ListNumber;
import tom.engine.adt.tomname.types.tomnumber.MatchNumber;
import tom.engine.adt.tomname.types.tomnumber.NameNumber;
import tom.engine.adt.tomname.types.tomnumber.PatternNumber;
import tom.engine.adt.tomname.types.tomnumber.Position;
import tom.engine.adt.tomname.types.tomnumber.Save;
import tom.engine.adt.tomname.types.tomnumberlist.ConsconcTomNumber;
import tom.engine.adt.tomname.types.tomnumberlist.EmptyconcTomNumber;
import tom.engine.adt.tomname.types.tomnumberlist.concTomNumber;
import tom.library.sl.VisitableBuiltin;

public class TomNameTest {
  /**
   * Maps each int to a Position and builds a concTomNumber in the given order; with no arguments
   * an empty array is passed.
   */
  private static TomNumberList nums(int... ns) {
    TomNumber[] a = new TomNumber[ns.length];
    for(int i = 0; i < ns.length; i++) {
      a[i] = Position.make(ns[i]);
    }
    return concTomNumber.fromArray(a);
  }

  private static TomName name(int... ns) {
    return PositionName.make(nums(ns));
  }

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(TomName.class, 16);
    SortCheck.checkSort(TomNameList.class, 16);
    SortCheck.checkSort(TomNumber.class, 24);
    SortCheck.checkSort(TomNumberList.class, 16);
  }

  /** A NameNumber(PositionName(l)) head is spliced into the list as the numbers of l. */
  @Test
  public void positionHeadIsFlattened() {
    TomNumber head = NameNumber.make(name(1, 2));
    // The head holds [1, 2]; consed onto [3] it becomes 1, 2, 3 in one flat list.
    assertSame(nums(1, 2, 3), ConsconcTomNumber.make(head, nums(3)));
    // With an empty tail only the spliced numbers remain.
    assertSame(nums(1, 2), ConsconcTomNumber.make(head, EmptyconcTomNumber.make()));
    // name() holds no numbers, so its head adds nothing and [3] comes back as it was.
    assertSame(nums(3), ConsconcTomNumber.make(NameNumber.make(name()), nums(3)));
    // setHead replaces 0, the head of [0, 4], by 1 and 2, giving [1, 2, 4].
    assertSame(nums(1, 2, 4), nums(0, 4).setHeadconcTomNumber(head));
  }

  /** setChildAt on each int operator (the checker meets only some of them twice). */
  @Test
  public void intChildIsReplaced() {
    // All nine int-holding TomNumber operators, each built with 1.
    TomNumber[] ops = {AbsVar.make(1), Begin.make(1), End.make(1), IndexNumber.make(1), ListNumber.make(1),
        MatchNumber.make(1), PatternNumber.make(1), Position.make(1), Save.make(1)};
    for(TomNumber t : ops) {
      // Replacing child 0 with a VisitableBuiltin of 2 must give the same shared term as
      // setInteger(2), so the int is each operator's child 0.
      assertSame(t.setInteger(2), t.setChildAt(0, new VisitableBuiltin<Integer>(2)));
    }
  }

  @Test
  public void listsAsCollections() {
    TomName a = name(1), b = name(2), c = name(3);
    // fromArray returns the sort type; the cast reaches concTomName's list methods.
    concTomName names = (concTomName) concTomName.fromArray(new TomName[] {a, b});
    assertEquals(2, names.length());
    // length() and size() must agree on the two-element list.
    assertEquals(2, names.size());
    assertSame(concTomName.fromArray(new TomName[] {b, a}), names.reverse());
    // append adds c after the last element.
    assertSame(concTomName.fromArray(new TomName[] {a, b, c}), names.append(c));
    assertArrayEquals(new Object[] {a, b}, names.toArray());
    assertArrayEquals(new TomName[] {a, b}, names.toArray(new TomName[0]));
    // containsAll ignores order: [b, a] is contained in [a, b].
    assertTrue(names.contains(b) && !names.contains(c) && names.containsAll(java.util.Arrays.asList(b, a)));
    Iterator<TomName> it = names.iterator();
    assertSame(a, it.next());
    assertSame(b, it.next());
    assertFalse(it.hasNext());
    assertTrue(EmptyconcTomName.make().isEmpty());
    // Lists are immutable terms: add must throw UnsupportedOperationException, and fail reports it
    // if add returns.
    try {
      names.add(c);
      fail("a list is not mutable");
    } catch(UnsupportedOperationException expected) {
    }
    // The collection view does accept add: the view grows to 3 while names stays at 2.
    Collection<TomName> coll = names.getCollectionconcTomName();
    coll.add(c);
    assertEquals(3, coll.size());
    assertEquals(2, names.size());
  }

  /** addAll on a collection view adds each element, and ends. */
  @Test(timeout = 5000)
  public void viewAddAll() {
    // The view of an empty list; the 5000 ms timeout turns an addAll that never returns into a
    // failure instead of a hang.
    Collection<TomName> c = EmptyconcTomName.make().getCollectionconcTomName();
    // addAll returns true because the view changed, and both names end up in it.
    assertTrue(c.addAll(java.util.Arrays.asList(name(1), name(2))));
    assertEquals(2, c.size());
  }
}
