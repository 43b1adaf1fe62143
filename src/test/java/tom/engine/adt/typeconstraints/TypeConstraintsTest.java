package tom.engine.adt.typeconstraints;

import static org.junit.Assert.*;

import java.util.Collection;
import java.util.Iterator;
import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.tomname.types.tomname.PositionName;
import tom.engine.adt.tomname.types.tomnumberlist.EmptyconcTomNumber;
import tom.engine.adt.tomoption.types.optionlist.EmptyconcOption;
import tom.engine.adt.tomtype.types.tomtype.EmptyType;
import tom.engine.adt.typeconstraints.types.Info;
import tom.engine.adt.typeconstraints.types.TypeConstraint;
import tom.engine.adt.typeconstraints.types.TypeConstraintList;
import tom.engine.adt.typeconstraints.types.info.PairNameOptions;
import tom.engine.adt.typeconstraints.types.typeconstraint.Equation;
import tom.engine.adt.typeconstraints.types.typeconstraint.FalseTypeConstraint;
import tom.engine.adt.typeconstraints.types.typeconstraintlist.EmptyconcTypeConstraint;
import tom.engine.adt.typeconstraints.types.typeconstraintlist.concTypeConstraint;

public class TypeConstraintsTest {
  private static final TypeConstraint F = FalseTypeConstraint.make();
  private static final TypeConstraint E = Equation.make(EmptyType.make(), EmptyType.make(),
      PairNameOptions.make(PositionName.make(EmptyconcTomNumber.make()), EmptyconcOption.make()));

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Info.class, 8);
    SortCheck.checkSort(TypeConstraint.class, 12);
    SortCheck.checkSort(TypeConstraintList.class, 12);
  }

  @Test
  public void listAsCollection() {
    concTypeConstraint l = (concTypeConstraint) concTypeConstraint.fromArray(new TypeConstraint[] {F, E});
    assertEquals(2, l.length());
    assertSame(concTypeConstraint.fromArray(new TypeConstraint[] {E, F}), l.reverse());
    assertSame(concTypeConstraint.fromArray(new TypeConstraint[] {F, E, F}), l.append(F));
    assertArrayEquals(new Object[] {F, E}, l.toArray());
    assertArrayEquals(new TypeConstraint[] {F, E}, l.toArray(new TypeConstraint[0]));
    assertTrue(l.contains(E) && !EmptyconcTypeConstraint.make().contains(E));
    Iterator<TypeConstraint> it = l.iterator();
    assertSame(F, it.next());
    assertSame(E, it.next());
    assertFalse(it.hasNext());
    try {
      l.add(F);
      fail("a list is not mutable");
    } catch(UnsupportedOperationException expected) {
    }
    Collection<TypeConstraint> c = l.getCollectionconcTypeConstraint();
    c.add(F);
    assertEquals(3, c.size());
    assertEquals(2, l.size());
  }

  @Test
  public void errorPaths() {
    try {
      TypeConstraint.fromString("Foo()");
      fail("Foo() is no TypeConstraint");
    } catch(IllegalArgumentException expected) {
    }
    try {
      F.getType1();
      fail("FalseTypeConstraint has no Type1");
    } catch(UnsupportedOperationException expected) {
    }
    try {
      E.reverse();
      fail("an equation is no list");
    } catch(IllegalArgumentException expected) {
    }
  }
}
