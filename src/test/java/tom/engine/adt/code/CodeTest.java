/*
 * Checks the code module's sorts: six sorts go through SortCheck.checkSort, each with its own
 * count. Four of them are also checked operator by operator through OpCheck. One target-language
 * string is read back from both its printed form and its ATerm form.
 */
package tom.engine.adt.code;

import static org.junit.Assert.*;

import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.BQTermList;
import tom.engine.adt.code.types.Code;
import tom.engine.adt.code.types.CodeList;
import tom.engine.adt.code.types.CompositeMember;
import tom.engine.adt.code.types.TargetLanguage;
import tom.engine.adt.code.types.targetlanguage.ITL;

public class CodeTest {
  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(BQTerm.class, 40);
    SortCheck.checkSort(BQTermList.class, 16);
    SortCheck.checkSort(Code.class, 24);
    SortCheck.checkSort(CodeList.class, 16);
    SortCheck.checkSort(CompositeMember.class, 16);
    SortCheck.checkSort(TargetLanguage.class, 16);
    OpCheck.checkOps(BQTerm.class, 8);
    OpCheck.checkOps(Code.class, 8);
    OpCheck.checkOps(CompositeMember.class, 8);
    OpCheck.checkOps(TargetLanguage.class, 8);
  }

  /** A string slot prints quoted and escaped, and reads back. */
  @Test
  public void stringSlotReadsBack() {
    // The text holds a quote, a newline, a tab and a backslash, and assertSame requires the very
    // same instance t back, not just an equal term.
    TargetLanguage t = ITL.make("a \"b\"\n\tc\\d");
    assertSame(t, TargetLanguage.fromString(t.toString()));
    assertSame(t, TargetLanguage.fromTerm(t.toATerm()));
  }
}
