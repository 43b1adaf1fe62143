/*
 * Checks the theory sorts with SortCheck. It also checks that the collection view of an empty
 * concElementaryTheory list keeps every element passed to addAll, duplicates included, with a
 * timeout that turns a call that never returns into a failure.
 */
package tom.engine.adt.theory;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collection;
import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.theory.types.ElementaryTheory;
import tom.engine.adt.theory.types.Theory;
import tom.engine.adt.theory.types.elementarytheory.TrueAU;
import tom.engine.adt.theory.types.theory.EmptyconcElementaryTheory;

public class TheoryTest {
  private static final ElementaryTheory AU = TrueAU.make();

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(ElementaryTheory.class, 4);
    SortCheck.checkSort(Theory.class, 8);
  }

  /** addAll on the collection view adds each element, and ends. */
  @Test(timeout = 5000)
  public void viewAddAll() {
    Collection<ElementaryTheory> c = EmptyconcElementaryTheory.make().getCollectionconcElementaryTheory();
    // AU is added twice and both copies are kept, so the size is 2, not 1.
    assertTrue(c.addAll(Arrays.asList(AU, AU)));
    assertEquals(2, c.size());
  }
}
