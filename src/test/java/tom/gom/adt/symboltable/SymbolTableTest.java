package tom.gom.adt.symboltable;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import org.junit.Test;
import tom.SortCheck;
import tom.gom.adt.symboltable.types.Status;
import tom.gom.adt.symboltable.types.stringlist.EmptyStringList;
import tom.gom.adt.symboltable.types.StringList;
import tom.gom.adt.symboltable.types.status.SInner;

public class SymbolTableTest {
  private static tom.gom.adt.symboltable.types.stringlist.StringList strings(String... s) {
    return (tom.gom.adt.symboltable.types.stringlist.StringList) tom.gom.adt.symboltable.types.stringlist.StringList.fromArray(s);
  }

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Status.class, 6);
    SortCheck.checkSort(StringList.class, 16);
  }

  @Test
  public void listsAsCollections() {
    tom.gom.adt.symboltable.types.stringlist.StringList l = strings("a", "b \"q\"");
    assertSame(l, StringList.fromString(l.toString()));
    assertEquals(2, l.length());
    assertEquals(2, l.size());
    assertSame(strings("b \"q\"", "a"), l.reverse());
    assertSame(strings("a", "b \"q\"", "c"), l.append("c"));
    assertArrayEquals(new Object[] {"a", "b \"q\""}, l.toArray());
    assertArrayEquals(new String[] {"a", "b \"q\""}, l.toArray(new String[0]));
    assertTrue(l.contains("a") && !l.contains("c") && l.containsAll(Arrays.asList("a")));
    Iterator<String> it = l.iterator();
    assertEquals("a", it.next());
    assertEquals("b \"q\"", it.next());
    assertFalse(it.hasNext());
    assertTrue(EmptyStringList.make().isEmpty());
    try {
      l.add("c");
      fail("a list is not mutable");
    } catch(UnsupportedOperationException expected) {
    }
    Collection<String> coll = l.getCollection();
    assertTrue(coll.addAll(Arrays.asList("c", "d")));
    assertEquals(4, coll.size());
    assertEquals(2, l.size());
  }

  @Test
  public void errorPaths() {
    try {
      Status.fromString("SFoo()");
      fail("SFoo() is no Status");
    } catch(IllegalArgumentException expected) {
    }
    try {
      EmptyStringList.make().getHeadStringList();
      fail("the empty list has no head");
    } catch(UnsupportedOperationException expected) {
    }
    try {
      SInner.make().length();
      fail("a Status is no list");
    } catch(IllegalArgumentException expected) {
    }
  }
}
