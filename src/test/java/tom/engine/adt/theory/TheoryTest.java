package tom.engine.adt.theory;

import static org.junit.Assert.*;

import aterm.ATerm;
import aterm.pure.SingletonFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.theory.types.ElementaryTheory;
import tom.engine.adt.theory.types.Theory;
import tom.engine.adt.theory.types.elementarytheory.TrueAU;
import tom.engine.adt.theory.types.theory.EmptyconcElementaryTheory;
import tom.engine.adt.theory.types.theory.concElementaryTheory;
import tom.library.utils.ATermConverter;

public class TheoryTest {
  private static final ElementaryTheory AU = TrueAU.make();

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(ElementaryTheory.class, 4);
    SortCheck.checkSort(Theory.class, 8);
  }

  /** TrueAU reads without a converter of its own: the sort applies the converter first. */
  @Test
  public void converterBeforeTrueAU() {
    ATermConverter rename = new ATermConverter() {
      public ATerm convert(ATerm t) {
        return t.toString().equals("AU") ? SingletonFactory.getInstance().parse("TrueAU") : t;
      }
    };
    assertSame(AU, ElementaryTheory.fromTerm(SingletonFactory.getInstance().parse("AU"), rename));
    assertSame(concElementaryTheory.fromArray(new ElementaryTheory[] {AU}), Theory.fromString("[AU]", rename));
  }

  @Test
  public void listAsCollection() {
    concElementaryTheory l = (concElementaryTheory) concElementaryTheory.fromArray(new ElementaryTheory[] {AU, AU});
    assertEquals(2, l.length());
    assertSame(l, l.reverse());
    assertSame(concElementaryTheory.fromArray(new ElementaryTheory[] {AU, AU, AU}), l.append(AU));
    assertArrayEquals(new Object[] {AU, AU}, l.toArray());
    assertArrayEquals(new ElementaryTheory[] {AU, AU}, l.toArray(new ElementaryTheory[0]));
    assertTrue(l.contains(AU) && l.containsAll(Arrays.asList(AU)) && !EmptyconcElementaryTheory.make().contains(AU));
    Iterator<ElementaryTheory> it = l.iterator();
    assertSame(AU, it.next());
    assertSame(AU, it.next());
    assertFalse(it.hasNext());
    try {
      l.add(AU);
      fail("a list is not mutable");
    } catch(UnsupportedOperationException expected) {
    }
    Collection<ElementaryTheory> c = l.getCollectionconcElementaryTheory();
    c.add(AU);
    assertEquals(3, c.size());
    assertEquals(2, l.size());
  }

  /** addAll on the collection view adds each element, and ends. */
  @Test(timeout = 5000)
  public void viewAddAll() {
    Collection<ElementaryTheory> c = EmptyconcElementaryTheory.make().getCollectionconcElementaryTheory();
    assertTrue(c.addAll(Arrays.asList(AU, AU)));
    assertEquals(2, c.size());
  }

  @Test
  public void errorPaths() {
    try {
      ElementaryTheory.fromString("AC()");
      fail("AC() is no ElementaryTheory");
    } catch(IllegalArgumentException expected) {
    }
    try {
      EmptyconcElementaryTheory.make().getHeadconcElementaryTheory();
      fail("the empty list has no head");
    } catch(UnsupportedOperationException expected) {
    }
    try {
      AU.length();
      fail("TrueAU is no list");
    } catch(IllegalArgumentException expected) {
    }
  }
}
