package tom.engine.adt.tomoption;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomname.types.tomname.PositionName;
import tom.engine.adt.tomname.types.tomnumber.Position;
import tom.engine.adt.tomname.types.tomnumberlist.concTomNumber;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomoption.types.option.ACSymbol;
import tom.engine.adt.tomoption.types.option.DefinedSymbol;
import tom.engine.adt.tomoption.types.option.OriginalText;
import tom.engine.adt.tomoption.types.option.TomNameToOption;
import tom.engine.adt.tomoption.types.option.TomTermToOption;
import tom.engine.adt.tomoption.types.option.noOption;
import tom.engine.adt.tomoption.types.optionlist.EmptyconcOption;
import tom.engine.adt.tomoption.types.optionlist.concOption;
import tom.engine.adt.tomterm.types.tomterm.IntegerPattern;
import tom.SortCheck;

public class TomOptionTest {
  private static final Option A = ACSymbol.make(), D = DefinedSymbol.make(), N = noOption.make();

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Option.class, 16);
    SortCheck.checkSort(OptionList.class, 12);
  }

  private static TomName name(int n) {
    return PositionName.make(concTomNumber.fromArray(new TomNumber[] {Position.make(n)}));
  }

  /** Operators that the first terms of the enumeration miss. */
  @Test
  public void otherOperators() throws Exception {
    SortCheck.checkTerms(Option.class, OriginalText.make(name(1)), OriginalText.make(name(2)), TomNameToOption.make(name(1)),
        TomNameToOption.make(name(2)), TomTermToOption.make(IntegerPattern.make(1)), TomTermToOption.make(IntegerPattern.make(2)));
  }

  @Test
  public void listAsCollection() {
    concOption l = (concOption) concOption.fromArray(new Option[] {A, D});
    assertEquals(2, l.length());
    assertSame(concOption.fromArray(new Option[] {D, A}), l.reverse());
    assertSame(concOption.fromArray(new Option[] {A, D, N}), l.append(N));
    assertArrayEquals(new Object[] {A, D}, l.toArray());
    assertArrayEquals(new Option[] {A, D}, l.toArray(new Option[0]));
    assertTrue(l.contains(D) && !l.contains(N) && l.containsAll(Arrays.asList(D, A)));
    Iterator<Option> it = l.iterator();
    assertSame(A, it.next());
    assertSame(D, it.next());
    assertFalse(it.hasNext());
    assertTrue(EmptyconcOption.make().isEmpty());
    try {
      l.add(N);
      fail("a list is not mutable");
    } catch(UnsupportedOperationException expected) {
    }
    Collection<Option> c = l.getCollectionconcOption();
    c.add(N);
    assertEquals(3, c.size());
    assertEquals(2, l.size());
  }

  @Test
  public void errorPaths() {
    try {
      Option.fromString("Foo()");
      fail("Foo() is no Option");
    } catch(IllegalArgumentException expected) {
    }
    try {
      OptionList.fromString("noOption()");
      fail("an option is no OptionList");
    } catch(IllegalArgumentException expected) {
    }
    try {
      N.getAstName();
      fail("noOption has no AstName");
    } catch(UnsupportedOperationException expected) {
    }
    try {
      A.length();
      fail("an option is no list");
    } catch(IllegalArgumentException expected) {
    }
  }
}
