/*
 * Checks how the Cons constructors of two variadic Expression operators, OrConnector and
 * OrExpressionDisjunction, normalise their arguments, alongside the shared sort and operator
 * checks on Expression.
 */
package tom.engine.adt.tomexpression;

import static org.junit.Assert.*;

import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.code.OpCheck;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomexpression.types.expression.ConsOrConnector;
import tom.engine.adt.tomexpression.types.expression.ConsOrExpressionDisjunction;
import tom.engine.adt.tomexpression.types.expression.EmptyOrConnector;
import tom.engine.adt.tomexpression.types.expression.EmptyOrExpressionDisjunction;
import tom.engine.adt.tomexpression.types.expression.FalseTL;
import tom.engine.adt.tomexpression.types.expression.Integer;
import tom.engine.adt.tomexpression.types.expression.OrConnector;
import tom.engine.adt.tomexpression.types.expression.OrExpressionDisjunction;

public class TomExpressionTest {
  /**
   * Three distinct expressions, so the order of the elements in a built list shows in each
   * comparison.
   */
  private static final Expression A = Integer.make(1), B = Integer.make(2), C = FalseTL.make();

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Expression.class, 48);
    OpCheck.checkOps(Expression.class, 8);
  }

  /** Cons of a variadic operator splices a list head, drops an empty head, and wraps a plain tail. */
  @Test
  public void variadicOperatorsAreNormalised() {
    Expression ab = OrConnector.fromArray(new Expression[] {A, B});
    // assertSame demands the very object fromArray built, so equal terms must come back as one
    // shared instance.
    assertSame(ab, ConsOrConnector.make(A, B));
    // An empty list as head disappears, leaving only the tail B.
    assertSame(B, ConsOrConnector.make(EmptyOrConnector.make(), B));
    // A list head [A, B] is spliced in front of the tail, giving the flat [A, B, C] rather than a
    // nested list.
    assertSame(OrConnector.fromArray(new Expression[] {A, B, C}), ConsOrConnector.make(ab, C));
    // The same three cases for the second operator.
    Expression ed = OrExpressionDisjunction.fromArray(new Expression[] {A, B});
    assertSame(ed, ConsOrExpressionDisjunction.make(A, B));
    assertSame(B, ConsOrExpressionDisjunction.make(EmptyOrExpressionDisjunction.make(), B));
    assertSame(OrExpressionDisjunction.fromArray(new Expression[] {A, B, C}), ConsOrExpressionDisjunction.make(ed, C));
  }
}
