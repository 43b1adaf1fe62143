package tom.platform.adt.platformoption;

import static org.junit.Assert.*;

import java.util.Collection;
import java.util.Iterator;
import org.junit.Test;
import tom.SortCheck;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.Visitable;
import tom.platform.adt.platformoption.strategy.platformvalue.Make_BooleanValue;
import tom.platform.adt.platformoption.types.PlatformBoolean;
import tom.platform.adt.platformoption.types.PlatformOption;
import tom.platform.adt.platformoption.types.PlatformOptionList;
import tom.platform.adt.platformoption.types.PlatformValue;
import tom.platform.adt.platformoption.types.platformboolean.True;
import tom.platform.adt.platformoption.types.platformoption.PluginOption;
import tom.platform.adt.platformoption.types.platformoptionlist.concPlatformOption;
import tom.platform.adt.platformoption.types.platformvalue.BooleanValue;
import tom.platform.adt.platformoption.types.platformvalue.IntegerValue;
import tom.platform.adt.platformoption.types.platformvalue.StringValue;

public class PlatformOptionTest {
  private static PlatformOption opt(String name, PlatformValue v) {
    return PluginOption.make(name, name.substring(0, 1), "the " + name + " option", v, "");
  }

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(PlatformBoolean.class, 4);
    SortCheck.checkSort(PlatformValue.class, 16);
    SortCheck.checkSort(PlatformOption.class, 16);
    SortCheck.checkSort(PlatformOptionList.class, 16);
  }

  /** Strings with quotes, escapes and blanks print and read back. */
  @Test
  public void stringsReadBack() {
    PlatformOption o = opt("pretty", StringValue.make("say \"hi\"\n\\ \tok"));
    assertSame(o, PlatformOption.fromString(o.toString()));
    assertSame(o, PlatformOption.fromTerm(o.toATerm()));
  }

  /** Make_BooleanValue wraps what its child strategy builds (no Make_ strategy builds a boolean). */
  @Test
  public void makeBooleanValue() throws Exception {
    Strategy t = new AbstractStrategy() {
      { initSubterm(); }
      public Visitable visitLight(Visitable any) {
        return True.make();
      }
      public int visit() {
        getEnvironment().setSubject(True.make());
        return Environment.SUCCESS;
      }
    };
    PlatformValue v = BooleanValue.make(True.make());
    assertSame(v, new Make_BooleanValue(t).visit(IntegerValue.make(0)));
    assertSame(v, new Make_BooleanValue(t).visitLight(IntegerValue.make(0)));
  }

  @Test
  public void listAsCollection() {
    PlatformOption a = opt("verbose", BooleanValue.make(True.make())), b = opt("level", IntegerValue.make(3));
    PlatformOption c = opt("out", StringValue.make("x"));
    concPlatformOption l = (concPlatformOption) concPlatformOption.fromArray(new PlatformOption[] {a, b});
    assertEquals(2, l.length());
    assertSame(concPlatformOption.fromArray(new PlatformOption[] {b, a}), l.reverse());
    assertSame(concPlatformOption.fromArray(new PlatformOption[] {a, b, c}), l.append(c));
    assertArrayEquals(new Object[] {a, b}, l.toArray());
    assertArrayEquals(new PlatformOption[] {a, b}, l.toArray(new PlatformOption[0]));
    assertTrue(l.contains(b) && !l.contains(c));
    Iterator<PlatformOption> it = l.iterator();
    assertSame(a, it.next());
    assertSame(b, it.next());
    assertFalse(it.hasNext());
    try {
      l.add(c);
      fail("a list is not mutable");
    } catch(UnsupportedOperationException expected) {
    }
    Collection<PlatformOption> coll = l.getCollectionconcPlatformOption();
    coll.add(c);
    assertEquals(3, coll.size());
    assertEquals(2, l.size());
  }

  @Test
  public void errorPaths() {
    try {
      PlatformValue.fromString("PluginOption(\"a\",\"b\",\"c\",IntegerValue(1),\"d\")");
      fail("an option is no PlatformValue");
    } catch(IllegalArgumentException expected) {
    }
    try {
      IntegerValue.make(1).getStringValue();
      fail("IntegerValue has no StringValue");
    } catch(UnsupportedOperationException expected) {
    }
    try {
      True.make().length();
      fail("True is no list");
    } catch(IllegalArgumentException expected) {
    }
  }
}
