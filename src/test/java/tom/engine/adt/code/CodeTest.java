package tom.engine.adt.code;

import static org.junit.Assert.*;

import java.util.Iterator;
import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.BQTermList;
import tom.engine.adt.code.types.Code;
import tom.engine.adt.code.types.CodeList;
import tom.engine.adt.code.types.CompositeMember;
import tom.engine.adt.code.types.TargetLanguage;
import tom.engine.adt.code.types.bqterm.BQDefault;
import tom.engine.adt.code.types.bqtermlist.EmptyconcBQTerm;
import tom.engine.adt.code.types.bqtermlist.concBQTerm;
import tom.engine.adt.code.types.code.TargetLanguageToCode;
import tom.engine.adt.code.types.codelist.concCode;
import tom.engine.adt.code.types.targetlanguage.ITL;
import tom.engine.adt.code.types.targetlanguage.noTL;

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
    TargetLanguage t = ITL.make("a \"b\"\n\tc\\d");
    assertSame(t, TargetLanguage.fromString(t.toString()));
    assertSame(t, TargetLanguage.fromTerm(t.toATerm()));
  }

  @Test
  public void listsAsCollections() throws Exception {
    BQTerm a = BQDefault.make(), b = (BQTerm) SortCheck.terms(BQTerm.class, 2).get(1);
    concBQTerm l = (concBQTerm) concBQTerm.fromArray(new BQTerm[] {a, b});
    assertEquals(2, l.length());
    assertSame(concBQTerm.fromArray(new BQTerm[] {b, a}), l.reverse());
    assertSame(concBQTerm.fromArray(new BQTerm[] {a, b, a}), l.append(a));
    assertArrayEquals(new Object[] {a, b}, l.toArray());
    assertTrue(l.contains(b) && !EmptyconcBQTerm.make().contains(b));
    Iterator<BQTerm> it = l.iterator();
    assertSame(a, it.next());
    assertSame(b, it.next());
    assertFalse(it.hasNext());

    Code c = TargetLanguageToCode.make(noTL.make()), d = TargetLanguageToCode.make(ITL.make("x"));
    concCode cl = (concCode) concCode.fromArray(new Code[] {c, d});
    assertEquals(2, cl.length());
    assertSame(concCode.fromArray(new Code[] {d, c}), cl.reverse());
    assertSame(concCode.fromArray(new Code[] {c, d, c}), cl.append(c));
    assertArrayEquals(new Code[] {c, d}, cl.toArray(new Code[0]));
    Iterator<Code> it2 = cl.iterator();
    assertSame(c, it2.next());
    assertSame(d, it2.next());
    assertFalse(it2.hasNext());
  }

  @Test
  public void errorPaths() {
    try {
      BQTerm.fromString("noTL()");
      fail("noTL() is no BQTerm");
    } catch(IllegalArgumentException expected) {
    }
    try {
      noTL.make().getCode();
      fail("noTL has no Code");
    } catch(UnsupportedOperationException expected) {
    }
    try {
      BQDefault.make().length();
      fail("a BQTerm is no list");
    } catch(IllegalArgumentException expected) {
    }
  }
}
