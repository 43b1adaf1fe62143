/*
 * Fixes how the constraint module's list constructors normalise. ConsAndConstraint and
 * ConsOrConstraint drop their neutral elements, splice a list head into the result, and keep the
 * last element bare as the tail, which reverse and append preserve. The sorts also pass SortCheck
 * and OpCheck, and the collection view of concConstraint must accept addAll and return. Every list
 * test works from T, F and three Negate terms built over them.
 */
package tom.engine.adt.tomconstraint;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collection;
import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.code.OpCheck;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomconstraint.types.NumericConstraintType;
import tom.engine.adt.tomconstraint.types.constraint.AndConstraint;
import tom.engine.adt.tomconstraint.types.constraint.ConsAndConstraint;
import tom.engine.adt.tomconstraint.types.constraint.ConsOrConstraint;
import tom.engine.adt.tomconstraint.types.constraint.ConsOrConstraintDisjunction;
import tom.engine.adt.tomconstraint.types.constraint.EmptyAndConstraint;
import tom.engine.adt.tomconstraint.types.constraint.EmptyOrConstraint;
import tom.engine.adt.tomconstraint.types.constraint.FalseConstraint;
import tom.engine.adt.tomconstraint.types.constraint.Negate;
import tom.engine.adt.tomconstraint.types.constraint.OrConstraint;
import tom.engine.adt.tomconstraint.types.constraint.OrConstraintDisjunction;
import tom.engine.adt.tomconstraint.types.constraint.TrueConstraint;
import tom.engine.adt.tomconstraint.types.constraintlist.concConstraint;

public class TomConstraintTest {
  private static final Constraint T = TrueConstraint.make(), F = FalseConstraint.make();
  /**
   * Nested Negate terms over T and F give the list elements A, B and C.
   */
  private static final Constraint A = Negate.make(T), B = Negate.make(F), C = Negate.make(A);

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Constraint.class, 24);
    SortCheck.checkSort(ConstraintList.class, 12);
    SortCheck.checkSort(NumericConstraintType.class, 6);
    OpCheck.checkOps(Constraint.class, 8);
  }

  /** TrueConstraint and the empty list are neutral, and a head and-list is spliced in. */
  @Test
  public void andConstraintRule() {
    Constraint ab = ConsAndConstraint.make(A, B);
    assertTrue(ab.isConsAndConstraint());
    // TrueConstraint on either side vanishes: T with A gives A, and A with T gives A.
    assertSame(A, ConsAndConstraint.make(T, A));
    assertSame(A, ConsAndConstraint.make(A, T));
    // An empty and-list as the tail also vanishes, leaving the bare A.
    assertSame(A, ConsAndConstraint.make(A, EmptyAndConstraint.make()));
    // Left-nested [A, B] followed by C must equal the right-nested chain A, B, C.
    assertSame(ConsAndConstraint.make(A, ConsAndConstraint.make(B, C)), ConsAndConstraint.make(ab, C));
    assertSame(ab, AndConstraint.fromArray(new Constraint[] {A, B}));
    // getChildren of the spliced list yields all three elements, not the nested pair.
    assertArrayEquals(new Constraint[] {A, B, C}, ConsAndConstraint.make(ab, C).getChildren());
    // The printed form must parse back to the very same instance.
    assertSame(ab, Constraint.fromString(ab.toString()));
  }

  /** FalseConstraint and the empty list are neutral, the empty or-list is FalseConstraint. */
  @Test
  public void orConstraintRule() {
    Constraint ab = ConsOrConstraint.make(A, B);
    assertTrue(ab.isConsOrConstraint());
    // The empty or-list is the FalseConstraint instance itself.
    assertSame(F, EmptyOrConstraint.make());
    assertSame(A, ConsOrConstraint.make(F, A));
    assertSame(A, ConsOrConstraint.make(A, EmptyOrConstraint.make()));
    // Same splice as for and: [A, B] followed by C is the chain A, B, C.
    assertSame(ConsOrConstraint.make(A, ConsOrConstraint.make(B, C)), ConsOrConstraint.make(ab, C));
    assertSame(ab, OrConstraint.fromArray(new Constraint[] {A, B}));
    assertEquals(3, ((OrConstraint) ConsOrConstraint.make(ab, C)).length());
    assertSame(ab, Constraint.fromString(ab.toString()));
  }

  /** The last element of an and/or-list stands bare as the tail: reverse and append keep its place. */
  @Test
  public void bareLastElement() {
    AndConstraint and = (AndConstraint) ConsAndConstraint.make(A, B);
    // In [A | B], B is the bare tail; reversing gives [B | A], so A becomes the bare tail.
    assertSame(ConsAndConstraint.make(B, A), and.reverse());
    assertSame(AndConstraint.fromArray(new Constraint[] {A, B, C}), and.append(C));
    OrConstraint or = (OrConstraint) ConsOrConstraint.make(A, B);
    assertSame(ConsOrConstraint.make(B, A), or.reverse());
    assertSame(OrConstraint.fromArray(new Constraint[] {A, B, C}), or.append(C));
    OrConstraintDisjunction dis = (OrConstraintDisjunction) ConsOrConstraintDisjunction.make(A, B);
    assertSame(ConsOrConstraintDisjunction.make(B, A), dis.reverse());
    assertSame(OrConstraintDisjunction.fromArray(new Constraint[] {A, B, C}), dis.append(C));
  }

  /** addAll on the collection view adds each element, and ends. */
  @Test(timeout = 5000)
  public void viewAddAll() {
    // A one-element list's view receives B and C, giving three elements; the 5000 ms timeout turns
    // a call that never returns into a failure.
    Collection<Constraint> c = concConstraint.fromArray(new Constraint[] {A}).getCollectionconcConstraint();
    assertTrue(c.addAll(Arrays.asList(B, C)));
    assertEquals(3, c.size());
  }
}
