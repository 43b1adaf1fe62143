package tom.engine.adt.tomtype;

import static org.junit.Assert.*;

import java.util.Iterator;
import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.code.types.targetlanguage.ITL;
import tom.engine.adt.code.types.targetlanguage.noTL;
import tom.engine.adt.tomtype.types.TargetLanguageType;
import tom.engine.adt.tomtype.types.TomForwardType;
import tom.engine.adt.tomtype.types.TomType;
import tom.engine.adt.tomtype.types.TomTypeDefinition;
import tom.engine.adt.tomtype.types.TomTypeList;
import tom.engine.adt.tomtype.types.TypeOption;
import tom.engine.adt.tomtype.types.TypeOptionList;
import tom.engine.adt.tomtype.types.tomforwardtype.EmptyForward;
import tom.engine.adt.tomtype.types.tomforwardtype.TLForward;
import tom.engine.adt.tomtype.types.tomtype.EmptyType;
import tom.engine.adt.tomtype.types.tomtype.TLType;
import tom.engine.adt.tomtype.types.tomtype.TomTypeAlone;
import tom.engine.adt.tomtype.types.tomtype.TypeList;
import tom.engine.adt.tomtype.types.tomtype.TypeVar;
import tom.engine.adt.tomtype.types.tomtypedefinition.TypeDefinition;
import tom.engine.adt.tomtype.types.tomtypelist.concTomType;

public class TomTypeTest {
  private static final TomType E = EmptyType.make(), A = TomTypeAlone.make("A"), V = TypeVar.make("T", 2);

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(TomType.class, 20);
    SortCheck.checkSort(TomTypeList.class, 12);
    SortCheck.checkSort(TargetLanguageType.class, 6);
    SortCheck.checkSort(TypeOption.class, 6);
    SortCheck.checkSort(TypeOptionList.class, 8);
  }

  /** Older-form operators, which no enumeration lists, and TomTypeAlone, which its first terms miss. */
  @Test
  public void olderForms() throws Exception {
    TomForwardType tl = TLForward.make("a\"b");
    SortCheck.checkTerms(TomForwardType.class, tl, TLForward.make("c"), EmptyForward.make());
    SortCheck.checkTerms(TomTypeDefinition.class, TypeDefinition.make(A, tl), TypeDefinition.make(E, tl), TypeDefinition.make(A, EmptyForward.make()));
    SortCheck.checkTerms(TomType.class, TypeList.make(concTomType.fromArray(new TomType[] {E, A})), TypeList.make(concTomType.fromArray(new TomType[] {A})), A, TomTypeAlone.make("B"),
        TLType.make(noTL.make()), TLType.make(ITL.make("x")));
  }

  @Test
  public void listAsCollection() {
    concTomType l = (concTomType) concTomType.fromArray(new TomType[] {E, A});
    assertEquals(2, l.length());
    assertSame(concTomType.fromArray(new TomType[] {A, E}), l.reverse());
    assertSame(concTomType.fromArray(new TomType[] {E, A, V}), l.append(V));
    assertArrayEquals(new TomType[] {E, A}, l.toArray(new TomType[0]));
    assertTrue(l.contains(A) && !l.contains(V));
    Iterator<TomType> it = l.iterator();
    assertSame(E, it.next());
    assertSame(A, it.next());
    assertFalse(it.hasNext());
  }

  @Test
  public void errorPaths() {
    try {
      TomType.fromString("Foo()");
      fail("Foo() is no TomType");
    } catch(IllegalArgumentException expected) {
    }
    try {
      TomForwardType.fromString("Foo()");
      fail("Foo() is no TomForwardType");
    } catch(IllegalArgumentException expected) {
    }
    try {
      E.getTlType();
      fail("EmptyType has no TlType");
    } catch(UnsupportedOperationException expected) {
    }
    try {
      V.length();
      fail("a type is no list");
    } catch(IllegalArgumentException expected) {
    }
  }
}
