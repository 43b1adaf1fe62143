/*
 * Tests for the platform-option terms: the sorts pass a generic check, a plugin option holding an
 * awkward string survives printing and parsing both as text and as an ATerm, and the BooleanValue
 * strategies build and recognise their term. Results are compared with assertSame, so each round
 * trip must return the same shared instance it started from.
 */
package tom.platform.adt.platformoption;

import static org.junit.Assert.*;

import org.junit.Test;
import shared.SharedObject;
import tom.SortCheck;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.platform.adt.platformoption.strategy.platformvalue.Is_BooleanValue;
import tom.platform.adt.platformoption.strategy.platformvalue.Make_BooleanValue;
import tom.platform.adt.platformoption.types.PlatformBoolean;
import tom.platform.adt.platformoption.types.PlatformOption;
import tom.platform.adt.platformoption.types.PlatformOptionList;
import tom.platform.adt.platformoption.types.PlatformValue;
import tom.platform.adt.platformoption.types.platformoption.PluginOption;
import tom.platform.adt.platformoption.types.platformvalue.BooleanValue;
import tom.platform.adt.platformoption.types.platformvalue.IntegerValue;
import tom.platform.adt.platformoption.types.platformvalue.StringValue;

public class PlatformOptionTest {
  /**
   * Builds a plugin option whose short name is the first letter of the name, e.g. "pretty" gives
   * "p" and the description "the pretty option"; an empty name makes substring throw.
   */
  private static PlatformOption opt(String name, PlatformValue v) {
    return PluginOption.make(name, name.substring(0, 1), "the " + name + " option", v, "");
  }

  // No file gives PlatformBoolean an operator: this test-only term lets a BooleanValue be built.
  static class Bool extends PlatformBoolean { public String symbolName() { return "Bool"; } public void toStringBuilder(StringBuilder b) { b.append("Bool"); } public int compareTo(Object o) { return o == this ? 0 : 1; } public int compareToLPO(Object o) { return compareTo(o); } public SharedObject duplicate() { return this; } public boolean equivalent(SharedObject o) { return o == this; } public int getChildCount() { return 0; } public Visitable getChildAt(int i) { throw new IndexOutOfBoundsException(); } public Visitable setChildAt(int i, Visitable v) { throw new IndexOutOfBoundsException(); } public Visitable[] getChildren() { return new Visitable[0]; } public Visitable setChildren(Visitable[] c) { return this; } }

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(PlatformValue.class, 16);
    SortCheck.checkSort(PlatformOption.class, 16);
    SortCheck.checkSort(PlatformOptionList.class, 16);
  }

  /** Strings with quotes, escapes and blanks print and read back. */
  @Test
  public void stringsReadBack() {
    // The value mixes an escaped quote, a newline, a backslash, a blank and a tab, so printing
    // must escape each one for the parser to rebuild the same string.
    PlatformOption o = opt("pretty", StringValue.make("say \"hi\"\n\\ \tok"));
    assertSame(o, PlatformOption.fromString(o.toString()));
    assertSame(o, PlatformOption.fromTerm(o.toATerm()));
  }

  /**
   * Make_BooleanValue wraps what its child strategy builds, and Is_BooleanValue tells it from
   * another value (the enumeration has no BooleanValue: PlatformBoolean has no term).
   */
  @Test
  public void booleanValue() throws Exception {
    PlatformBoolean b = new Bool();
    // Used as the child strategy; the checks below expect it to give b whatever the subject is.
    Strategy t = SortCheck.constant(b);
    PlatformValue v = BooleanValue.make(b);
    // The IntegerValue subject only feeds the child, and the result is the BooleanValue around b,
    // the same shared term as v.
    assertSame(v, new Make_BooleanValue(t).visit(IntegerValue.make(0)));
    assertSame(v, new Make_BooleanValue(t).visitLight(IntegerValue.make(0)));
    assertSame(v, new Is_BooleanValue().visit(v));
    assertSame(v, new Is_BooleanValue().visitLight(v));
    try {
      // A value of another constructor must raise VisitFailure rather than be returned.
      new Is_BooleanValue().visit(IntegerValue.make(0));
      fail("an IntegerValue is no BooleanValue");
    } catch(VisitFailure expected) {
    }
  }
}
