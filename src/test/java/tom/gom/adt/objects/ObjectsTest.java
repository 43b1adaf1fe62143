/*
 * Runs the shared sort check on the objects sorts, then builds directly the strategies the check
 * does not reach by name: the Emptyconc and Consconc strategies of GomClassList, and
 * Make_MakeBeforeHook. konst gives the constant argument strategies for the latter.
 */
package tom.gom.adt.objects;

import static org.junit.Assert.*;

import org.junit.Test;
import tom.SortCheck;
import tom.gom.adt.code.types.Code;
import tom.gom.adt.code.types.code.EmptyCodeList;
import tom.gom.adt.objects.strategy.gomclasslist.Is_ConsconcGomClass;
import tom.gom.adt.objects.strategy.gomclasslist.Is_EmptyconcGomClass;
import tom.gom.adt.objects.strategy.gomclasslist.Make_EmptyconcGomClass;
import tom.gom.adt.objects.strategy.hook.Make_MakeBeforeHook;
import tom.gom.adt.objects.types.*;
import tom.gom.adt.objects.types.hook.MakeBeforeHook;
import tom.gom.adt.objects.types.gomclasslist.EmptyConcGomClass;
import tom.gom.adt.objects.types.slotfieldlist.EmptyconcSlotField;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public class ObjectsTest {
  /**
   * Returns a strategy that yields t for any subject, both from visitLight and, as the environment
   * subject, from visit.
   */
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

  /** Strategies that SortCheck does not find by name: the list ones name Consconc/Emptyconc. */
  @Test
  public void strategies() throws VisitFailure {
    Visitable any = new VisitableBuiltin<Integer>(0);
    GomClassList empty = EmptyConcGomClass.make();
    // Visited on an unrelated subject, Make_EmptyconcGomClass must give the shared empty list.
    assertSame(empty, new Make_EmptyconcGomClass().visit(any));
    assertSame(empty, new Is_EmptyconcGomClass().visit(empty));
    try {
      // An empty list is no Cons cell, so this must throw VisitFailure.
      new Is_ConsconcGomClass().visit(empty);
      fail();
    } catch(VisitFailure expected) {
    }
    SlotFieldList args = EmptyconcSlotField.make();
    Code code = EmptyCodeList.make();
    // The two term arguments come from constant strategies and the boolean is passed as it is; the
    // result must be the same object as MakeBeforeHook.make(args, code, true).
    Visitable t = new Make_MakeBeforeHook(konst(args), konst(code), true).visit(any);
    assertSame(MakeBeforeHook.make(args, code, true), t);
  }
}
