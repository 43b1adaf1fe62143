package tom.engine.adt.tomconstraint;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.bqterm.BQDefault;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomname.types.tomname.PositionName;
import tom.engine.adt.tomname.types.tomnumber.Position;
import tom.engine.adt.tomname.types.tomnumberlist.concTomNumber;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomconstraint.types.NumericConstraintType;
import tom.engine.adt.tomconstraint.types.constraint.AndConstraint;
import tom.engine.adt.tomconstraint.types.constraint.ConsAndConstraint;
import tom.engine.adt.tomconstraint.types.constraint.ConsOrConstraint;
import tom.engine.adt.tomconstraint.types.constraint.ConsOrConstraintDisjunction;
import tom.engine.adt.tomconstraint.types.constraint.EmptyAndConstraint;
import tom.engine.adt.tomconstraint.types.constraint.EmptyArrayConstraint;
import tom.engine.adt.tomconstraint.types.constraint.EmptyListConstraint;
import tom.engine.adt.tomconstraint.types.constraint.EmptyOrConstraint;
import tom.engine.adt.tomconstraint.types.constraint.FalseConstraint;
import tom.engine.adt.tomconstraint.types.constraint.Negate;
import tom.engine.adt.tomconstraint.types.constraint.NumericConstraint;
import tom.engine.adt.tomconstraint.types.constraint.OrConstraint;
import tom.engine.adt.tomconstraint.types.constraint.OrConstraintDisjunction;
import tom.engine.adt.tomconstraint.types.constraint.TrueConstraint;
import tom.engine.adt.tomconstraint.types.constraintlist.concConstraint;
import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumEqual;
import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumGreaterOrEqualThan;
import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumLessThan;
import tom.SortCheck;

public class TomConstraintTest {
  private static final Constraint T = TrueConstraint.make(), F = FalseConstraint.make();
  private static final Constraint A = Negate.make(T), B = Negate.make(F), C = Negate.make(A);

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Constraint.class, 24);
    SortCheck.checkSort(ConstraintList.class, 12);
    SortCheck.checkSort(NumericConstraintType.class, 6);
  }

  private static TomName name(int n) {
    return PositionName.make(concTomNumber.fromArray(new TomNumber[] {Position.make(n)}));
  }

  /** Operators that the first terms of the enumeration miss. */
  @Test
  public void otherOperators() throws Exception {
    BQTerm d = BQDefault.make();
    SortCheck.checkTerms(NumericConstraintType.class, NumGreaterOrEqualThan.make(), NumLessThan.make(), NumEqual.make());
    SortCheck.checkTerms(Constraint.class, A, B, NumericConstraint.make(d, d, NumLessThan.make()), NumericConstraint.make(d, d, NumEqual.make()),
        EmptyListConstraint.make(name(1), d), EmptyListConstraint.make(name(2), d), EmptyArrayConstraint.make(name(1), d, d),
        EmptyArrayConstraint.make(name(2), d, d));
  }

  /** TrueConstraint and the empty list are neutral, and a head and-list is spliced in. */
  @Test
  public void andConstraintRule() {
    Constraint ab = ConsAndConstraint.make(A, B);
    assertTrue(ab.isConsAndConstraint());
    assertSame(A, ConsAndConstraint.make(T, A));
    assertSame(A, ConsAndConstraint.make(A, T));
    assertSame(A, ConsAndConstraint.make(A, EmptyAndConstraint.make()));
    assertSame(ConsAndConstraint.make(A, ConsAndConstraint.make(B, C)), ConsAndConstraint.make(ab, C));
    assertSame(ab, AndConstraint.fromArray(new Constraint[] {A, B}));
    assertArrayEquals(new Constraint[] {A, B, C}, ConsAndConstraint.make(ab, C).getChildren());
    assertSame(ab, Constraint.fromString(ab.toString()));
  }

  /** FalseConstraint and the empty list are neutral, the empty or-list is FalseConstraint. */
  @Test
  public void orConstraintRule() {
    Constraint ab = ConsOrConstraint.make(A, B);
    assertTrue(ab.isConsOrConstraint());
    assertSame(F, EmptyOrConstraint.make());
    assertSame(A, ConsOrConstraint.make(F, A));
    assertSame(A, ConsOrConstraint.make(A, EmptyOrConstraint.make()));
    assertSame(ConsOrConstraint.make(A, ConsOrConstraint.make(B, C)), ConsOrConstraint.make(ab, C));
    assertSame(ab, OrConstraint.fromArray(new Constraint[] {A, B}));
    assertEquals(3, ((OrConstraint) ConsOrConstraint.make(ab, C)).length());
    assertSame(ab, Constraint.fromString(ab.toString()));
  }

  /** The last element of an and/or-list stands bare as the tail: reverse and append keep its place. */
  @Test
  public void bareLastElement() {
    AndConstraint and = (AndConstraint) ConsAndConstraint.make(A, B);
    assertSame(ConsAndConstraint.make(B, A), and.reverse());
    assertSame(AndConstraint.fromArray(new Constraint[] {A, B, C}), and.append(C));
    OrConstraint or = (OrConstraint) ConsOrConstraint.make(A, B);
    assertSame(ConsOrConstraint.make(B, A), or.reverse());
    assertSame(OrConstraint.fromArray(new Constraint[] {A, B, C}), or.append(C));
    OrConstraintDisjunction dis = (OrConstraintDisjunction) ConsOrConstraintDisjunction.make(A, B);
    assertSame(ConsOrConstraintDisjunction.make(B, A), dis.reverse());
    assertSame(OrConstraintDisjunction.fromArray(new Constraint[] {A, B, C}), dis.append(C));
  }

  @Test(timeout = 5000)
  public void listAsCollection() {
    concConstraint l = (concConstraint) concConstraint.fromArray(new Constraint[] {A, B});
    assertEquals(2, l.length());
    assertSame(concConstraint.fromArray(new Constraint[] {B, A}), l.reverse());
    assertSame(concConstraint.fromArray(new Constraint[] {A, B, C}), l.append(C));
    assertArrayEquals(new Object[] {A, B}, l.toArray());
    assertTrue(l.contains(B) && !l.contains(C));
    Iterator<Constraint> it = l.iterator();
    assertSame(A, it.next());
    assertSame(B, it.next());
    assertFalse(it.hasNext());
    Collection<Constraint> c = l.getCollectionconcConstraint();
    c.add(C);
    assertEquals(3, c.size());
    assertEquals(2, l.size());
    c.addAll(Arrays.asList(A, B));
    assertEquals(5, c.size());
  }

  @Test
  public void errorPaths() {
    try {
      Constraint.fromString("Foo()");
      fail("Foo() is no Constraint");
    } catch(IllegalArgumentException expected) {
    }
    try {
      T.getc();
      fail("TrueConstraint has no c");
    } catch(UnsupportedOperationException expected) {
    }
    try {
      T.length();
      fail("TrueConstraint is no list");
    } catch(IllegalArgumentException expected) {
    }
  }
}
