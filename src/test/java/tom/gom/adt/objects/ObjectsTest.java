package tom.gom.adt.objects;

import static org.junit.Assert.*;

import java.util.Iterator;
import org.junit.Test;
import tom.SortCheck;
import tom.gom.adt.code.types.Code;
import tom.gom.adt.code.types.code.CodeList;
import tom.gom.adt.code.types.code.EmptyCodeList;
import tom.gom.adt.objects.strategy.gomclasslist.Is_ConsconcGomClass;
import tom.gom.adt.objects.strategy.gomclasslist.Is_EmptyconcGomClass;
import tom.gom.adt.objects.strategy.gomclasslist.Make_EmptyconcGomClass;
import tom.gom.adt.objects.strategy.hook.Make_MakeBeforeHook;
import tom.gom.adt.objects.types.*;
import tom.gom.adt.objects.types.hook.BlockHook;
import tom.gom.adt.objects.types.hook.MakeBeforeHook;
import tom.gom.adt.objects.types.gomclasslist.EmptyConcGomClass;
import tom.gom.adt.objects.types.hook.MappingHook;
import tom.gom.adt.objects.types.hooklist.concHook;
import tom.gom.adt.objects.types.slotfieldlist.EmptyconcSlotField;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public class ObjectsTest {
  static Strategy konst(final Visitable t) {
    return new AbstractStrategy() {
      { initSubterm(); }
      public Visitable visitLight(Visitable any) {
        return t;
      }
      public int visit() {
        getEnvironment().setSubject(t);
        return 0;
      }
    };
  }

  /** ClassName and SlotField have no operator, so GomClass and the lists of them hold no element. */
  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(ClassNameList.class, 4);
    SortCheck.checkSort(GomClassList.class, 4);
    SortCheck.checkSort(Hook.class, 20);
    SortCheck.checkSort(HookList.class, 16);
    SortCheck.checkSort(SlotFieldList.class, 4);
  }

  @Test
  public void noSuchTerm() throws Exception {
    Class<?>[] sorts = {ClassName.class, ClassNameList.class, GomClass.class, GomClassList.class, Hook.class,
        HookList.class, SlotField.class, SlotFieldList.class};
    for(Class<?> s : sorts) {
      try {
        s.getMethod("fromString", String.class).invoke(null, "NoSuch(1)");
        fail(s.getSimpleName() + " read NoSuch(1)");
      } catch(java.lang.reflect.InvocationTargetException e) {
        assertTrue(s.getSimpleName() + " " + e.getCause(), e.getCause() instanceof IllegalArgumentException);
      }
    }
    try {
      MappingHook.make().getCode();
      fail();
    } catch(UnsupportedOperationException expected) {
    }
  }

  /** The older-form ConsconcHook and EmptyconcHook, joined to HookList. */
  @Test
  public void hookListAsCollection() {
    Hook a = MappingHook.make(), b = BlockHook.make(EmptyCodeList.make()), c = BlockHook.make(CodeList.fromArray(new Code[] {EmptyCodeList.make()}));
    concHook l = (concHook) concHook.fromArray(new Hook[] {a, b});
    assertEquals(2, l.length());
    assertSame(concHook.fromArray(new Hook[] {b, a}), l.reverse());
    assertSame(concHook.fromArray(new Hook[] {a, b, c}), l.append(c));
    assertArrayEquals(new Object[] {a, b}, l.toArray());
    Iterator<Hook> it = l.iterator();
    assertSame(a, it.next());
    assertSame(b, it.next());
    assertFalse(it.hasNext());
    assertSame(l, HookList.fromString(l.toString()));
    assertSame(l, HookList.fromTerm(l.toATerm()));
    java.util.Collection<Hook> coll = l.getCollectionconcHook();
    coll.add(c);
    assertEquals(3, coll.size());
  }

  /** Strategies that SortCheck does not find by name: the list ones name Consconc/Emptyconc. */
  @Test
  public void strategies() throws VisitFailure {
    Visitable any = new VisitableBuiltin<Integer>(0);
    GomClassList empty = EmptyConcGomClass.make();
    assertSame(empty, new Make_EmptyconcGomClass().visit(any));
    assertSame(empty, new Is_EmptyconcGomClass().visit(empty));
    try {
      new Is_ConsconcGomClass().visit(empty);
      fail();
    } catch(VisitFailure expected) {
    }
    SlotFieldList args = EmptyconcSlotField.make();
    Code code = EmptyCodeList.make();
    Visitable t = new Make_MakeBeforeHook(konst(args), konst(code), true).visit(any);
    assertSame(MakeBeforeHook.make(args, code, true), t);
  }
}
