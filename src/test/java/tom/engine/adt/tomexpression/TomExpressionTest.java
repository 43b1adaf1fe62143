package tom.engine.adt.tomexpression;

import static org.junit.Assert.*;

import java.util.Iterator;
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
    assertSame(ab, ConsOrConnector.make(A, B));
    assertSame(B, ConsOrConnector.make(EmptyOrConnector.make(), B));
    assertSame(OrConnector.fromArray(new Expression[] {A, B, C}), ConsOrConnector.make(ab, C));
    Expression ed = OrExpressionDisjunction.fromArray(new Expression[] {A, B});
    assertSame(ed, ConsOrExpressionDisjunction.make(A, B));
    assertSame(B, ConsOrExpressionDisjunction.make(EmptyOrExpressionDisjunction.make(), B));
    assertSame(OrExpressionDisjunction.fromArray(new Expression[] {A, B, C}), ConsOrExpressionDisjunction.make(ed, C));
  }

  @Test
  public void listsAsCollections() {
    OrConnector l = (OrConnector) OrConnector.fromArray(new Expression[] {A, B});
    assertEquals(2, l.length());
    assertSame(OrConnector.fromArray(new Expression[] {B, A}), l.reverse());
    assertSame(OrConnector.fromArray(new Expression[] {A, B, C}), l.append(C));
    assertArrayEquals(new Object[] {A, B}, l.toArray());
    assertTrue(l.contains(B) && !l.contains(C));
    Iterator<Expression> it = l.iterator();
    assertSame(A, it.next());
    assertSame(B, it.next());
    assertFalse(it.hasNext());
    OrExpressionDisjunction d = (OrExpressionDisjunction) OrExpressionDisjunction.fromArray(new Expression[] {A, B});
    assertEquals(2, d.length());
    assertSame(OrExpressionDisjunction.fromArray(new Expression[] {B, A}), d.reverse());
    assertSame(OrExpressionDisjunction.fromArray(new Expression[] {A, B, C}), d.append(C));
    assertArrayEquals(new Expression[] {A, B}, d.toArray(new Expression[0]));
  }

  @Test
  public void errorPaths() {
    try {
      Expression.fromString("Foo(1)");
      fail("Foo(1) is no Expression");
    } catch(IllegalArgumentException expected) {
    }
    try {
      A.getArg1();
      fail("Integer has no Arg1");
    } catch(UnsupportedOperationException expected) {
    }
    try {
      C.reverse();
      fail("FalseTL is no list");
    } catch(IllegalArgumentException expected) {
    }
  }
}
