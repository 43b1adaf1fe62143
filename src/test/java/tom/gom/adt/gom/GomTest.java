/*
 * Tests the gom module: the shared sort check on the sorts whose enumeration yields terms, the
 * read-back of an OptionList through string and ATerm, the addAll of two list collection views,
 * and the list strategies found by reflection under their Consconc and Emptyconc names. konst
 * builds a constant strategy and op an OperatorDecl with no children, for the terms no enumeration
 * supplies.
 */
package tom.gom.adt.gom;

import static org.junit.Assert.*;

import java.util.Collection;
import org.junit.Test;
import tom.SortCheck;
import tom.gom.adt.gom.types.*;
import tom.gom.adt.gom.types.decl.CutOperator;
import tom.gom.adt.gom.types.hookdecl.MappingHookDecl;
import tom.gom.adt.gom.types.hookdecllist.EmptyConcHookDecl;
import tom.gom.adt.gom.types.operatordecllist.EmptyConcOperator;
import tom.gom.adt.gom.types.option.Details;
import tom.gom.adt.gom.types.option.OptionList;
import tom.gom.adt.gom.types.option.Origin;
import tom.gom.adt.gom.types.production.AtomDecl;
import tom.gom.adt.gom.types.productionlist.ConcProduction;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public class GomTest {
  /** A strategy that gives back t, whatever its subject. */
  static Strategy konst(final Visitable t) {
    // initSubterm runs in the instance initializer, so it is done when the strategy is
    // constructed, before either visit method is called.
    return new AbstractStrategy() {
      { initSubterm(); }
      // Ignores the subject, so a Make_ strategy given konst(t) as an argument receives t.
      public Visitable visitLight(Visitable any) {
        return t;
      }
      public int visit() {
        // The environment form puts t in the subject rather than returning it.
        getEnvironment().setSubject(t);
        return 0;
      }
    };
  }

  /**
   * The sorts whose enumeration has terms. The others are built from sorts that no operator of
   * the module builds (GomType, SortDecl, ModuleDecl, ...), so they enumerate nothing.
   */
  @Test
  public void sorts() throws Exception {
    // Seventeen sorts, each passed 16.
    Class<?>[] sorts = {FieldList.class, Future.class, HookDeclList.class, HookKind.class, IdKind.class,
        ModuleDeclList.class, ModuleList.class, OperatorDeclList.class, Option.class, Pair.class, Production.class,
        ProductionList.class, SectionList.class, SlotList.class, SortDeclList.class, SortList.class, TypedProduction.class};
    for(Class<?> s : sorts) {
      SortCheck.checkSort(s, 16);
    }
  }

  /** Option holds its own list operator, which its enumeration leaves out. */
  @Test
  public void optionList() {
    // A two-element OptionList holding a negative int and a string, built directly because the
    // enumeration does not provide it.
    Option o = OptionList.fromArray(new Option[] {Origin.make(-3), Details.make("d")});
    // toString then fromString, and toATerm then fromTerm, must each return the same shared object
    // o.
    assertSame(o, Option.fromString(o.toString()));
    assertSame(o, Option.fromTerm(o.toATerm()));
  }

  /** A stand-in OperatorDecl: no operator of the module builds one. */
  static OperatorDecl op() {
    // Each call makes a new instance; equivalent holds only for itself, and compareTo always
    // returns 0.
    return new OperatorDecl() {
      public String symbolName() { return "Op"; }
      public int compareTo(Object o) { return 0; }
      public int compareToLPO(Object o) { return 0; }
      public void toStringBuilder(StringBuilder b) {}
      public shared.SharedObject duplicate() { return this; }
      public boolean equivalent(shared.SharedObject o) { return o == this; }
      public int getChildCount() { return 0; }
      // No children: getChildAt answers null for any index, and setChildAt returns the term
      // unchanged.
      public Visitable getChildAt(int i) { return null; }
      public Visitable setChildAt(int i, Visitable v) { return this; }
      public Visitable[] getChildren() { return new Visitable[0]; }
      public Visitable setChildren(Visitable[] c) { return this; }
    };
  }

  /** addAll on a collection view adds each element, and ends. */
  @Test(timeout = 5000)
  public void viewAddAll() {
    // Two separate op() instances go into the view of an empty ConcOperator list.
    Collection<OperatorDecl> c = EmptyConcOperator.make().getCollectionConcOperator();
    assertTrue(c.addAll(java.util.Arrays.asList(op(), op())));
    assertEquals(2, c.size());
    // A hook declaration over a CutOperator of op() with an empty code list, so that there is a
    // HookDecl to add.
    HookDecl h = MappingHookDecl.make(CutOperator.make(op()), tom.gom.adt.code.types.code.EmptyCodeList.make());
    Collection<HookDecl> d = EmptyConcHookDecl.make().getCollectionConcHookDecl();
    // The same h is added twice and the size is 2, so the view keeps duplicates.
    assertTrue(d.addAll(java.util.Arrays.asList(h, h)));
    assertEquals(2, d.size());
  }

  /** The list strategies name the operators Consconc<X>/Emptyconc<X>, which are ConsConc<X>/EmptyConc<X>. */
  @Test
  public void concStrategies() throws Exception {
    // Subject for the Make_ strategies; the assertions expect the empty list whatever the subject
    // is.
    Visitable any = new VisitableBuiltin<Integer>(0);
    for(String x : new String[] {"Production", "Section", "Slot", "Sort", "HookDecl"}) {
      // Package of the strategies for x, e.g. tom.gom.adt.gom.strategy.productionlist. for
      // Production.
      String st = "tom.gom.adt.gom.strategy." + x.toLowerCase() + "list.";
      // Calls the static make of EmptyConc<X> by reflection to get the empty list of that sort.
      Visitable empty = (Visitable) Class.forName("tom.gom.adt.gom.types." + x.toLowerCase() + "list.EmptyConc" + x)
          .getMethod("make").invoke(null);
      // Make_Emptyconc<X> must build the empty list from the unrelated subject.
      assertSame(empty, ((Strategy) Class.forName(st + "Make_Emptyconc" + x).newInstance()).visit(any));
      // Is_Emptyconc<X> accepts the empty list and returns it.
      assertSame(empty, ((Strategy) Class.forName(st + "Is_Emptyconc" + x).newInstance()).visit(empty));
      try {
        ((Strategy) Class.forName(st + "Is_Consconc" + x).newInstance()).visit(empty);
        fail(x);
      } catch(VisitFailure expected) {
      }
    }
    Production a = AtomDecl.make("a");
    // The head strategy konst(a) and the tail strategy Make_EmptyconcProduction give the
    // one-element list [a].
    Visitable l = new tom.gom.adt.gom.strategy.productionlist.Make_ConsconcProduction(konst(a),
        new tom.gom.adt.gom.strategy.productionlist.Make_EmptyconcProduction()).visit(any);
    assertSame(ConcProduction.fromArray(new Production[] {a}), l);
    // Is_ConsconcProduction accepts the list just built.
    assertSame(l, new tom.gom.adt.gom.strategy.productionlist.Is_ConsconcProduction().visit(l));
  }
}
