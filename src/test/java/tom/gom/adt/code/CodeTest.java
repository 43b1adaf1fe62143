package tom.gom.adt.code;

import static org.junit.Assert.*;

import java.util.Iterator;
import org.junit.Test;
import tom.SortCheck;
import tom.gom.adt.code.types.Code;
import tom.gom.adt.code.types.code.CodeList;
import tom.gom.adt.code.types.code.EmptyCodeList;

public class CodeTest {
  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Code.class, 16);
  }

  @Test
  public void noSuchTerm() {
    try {
      Code.fromString("NoSuch(1)");
      fail();
    } catch(IllegalArgumentException expected) {
    }
    try {
      EmptyCodeList.make().getOperator();
      fail();
    } catch(UnsupportedOperationException expected) {
    }
  }

  @Test
  public void listsAsCollections() {
    Code e = EmptyCodeList.make();
    Code a = CodeList.fromArray(new Code[] {e}), b = CodeList.fromArray(new Code[] {e, e});
    CodeList l = (CodeList) CodeList.fromArray(new Code[] {a, b});
    assertEquals(2, l.length());
    assertSame(CodeList.fromArray(new Code[] {b, a}), l.reverse());
    assertSame(CodeList.fromArray(new Code[] {a, b, e}), l.append(e));
    assertArrayEquals(new Object[] {a, b}, l.toArray());
    Iterator<Code> it = l.iterator();
    assertSame(a, it.next());
    assertSame(b, it.next());
    assertFalse(it.hasNext());
    assertTrue(l.contains(b));
    assertTrue(((CodeList) e).isEmpty());
    assertEquals(3, l.append(e).getCollectionCodeList().size());
  }
}
