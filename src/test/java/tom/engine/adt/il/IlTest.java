package tom.engine.adt.il;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.il.types.*;
import tom.engine.adt.il.types.absterm.absvar;
import tom.engine.adt.il.types.expr.eq;
import tom.engine.adt.il.types.expr.ilfalse;
import tom.engine.adt.il.types.expr.iltrue;
import tom.engine.adt.il.types.expr.isfsym;
import tom.engine.adt.il.types.expr.teq;
import tom.engine.adt.il.types.expr.tisfsym;
import tom.engine.adt.il.types.exprlist.concExpr;
import tom.engine.adt.il.types.instr.refuse;
import tom.engine.adt.il.types.instr.accept;
import tom.engine.adt.il.types.instrlist.semicolon;
import tom.engine.adt.il.types.substitution.is;
import tom.engine.adt.il.types.substitutionlist.Emptysubs;
import tom.engine.adt.il.types.substitutionlist.subs;
import tom.engine.adt.il.types.symbol.fsymbol;
import tom.engine.adt.il.types.term.repr;
import tom.engine.adt.il.types.termlist.concTerm;
import tom.engine.adt.il.types.variable.var_;
import tom.library.sl.Strategy;
import tom.library.sl.VisitableBuiltin;

public class IlTest {
  @Test
  public void sorts() throws Exception {
    Class<?>[] sorts = {AbsTerm.class, Deriv.class, DerivTree.class, Environment.class, Expr.class,
        ExprList.class, Instr.class, InstrList.class, Seq.class, Substitution.class,
        SubstitutionList.class, Symbol.class, Term.class, TermList.class, Variable.class};
    for(Class<?> s : sorts) {
      SortCheck.checkSort(s, 20);
    }
  }

  /** The Expr operators that the checker's picks miss: read back, children and Make_ where all exist. */
  @Test
  public void otherExprs() throws Exception {
    Term t = repr.make("a");
    AbsTerm a = absvar.make(var_.make("x"));
    Symbol f = fsymbol.make("f");
    Expr[] es = {eq.make(t, t), isfsym.make(t, f), teq.make(a, a), tisfsym.make(a, f), iltrue.make(Emptysubs.make())};
    for(Expr e : es) {
      assertSame(e, Expr.fromString(e.toString()));
      assertSame(e, Expr.fromTerm(e.toATerm()));
      assertSame(e, e.setChildren(e.getChildren()));
      Strategy make = SortCheck.make(e);
      if(make != null) {
        assertSame(e, make.visit(new VisitableBuiltin<Integer>(0)));
      }
    }
  }

  private static <T> void checkList(Collection<T> ab, Object reversed, Object ba, Object appended, Object abc,
      Collection<T> view, T a, T b, T c) {
    assertEquals(2, ab.size());
    assertSame(ba, reversed);
    assertSame(abc, appended);
    assertArrayEquals(new Object[] {a, b}, ab.toArray());
    assertArrayEquals(new Object[] {a, b}, ab.toArray(new Object[0]));
    assertTrue(ab.contains(b) && !ab.contains(c) && ab.containsAll(Arrays.asList(b, a)));
    Iterator<T> it = ab.iterator();
    assertSame(a, it.next());
    assertSame(b, it.next());
    assertFalse(it.hasNext());
    try {
      ab.add(c);
      fail("a list is not mutable");
    } catch(UnsupportedOperationException expected) {
    }
    assertTrue(view.addAll(Arrays.asList(c, a)));
    assertEquals(4, view.size());
    assertEquals(2, ab.size());
  }

  @Test
  public void listsAsCollections() {
    Expr e1 = ilfalse.make(), e2 = iltrue.make(Emptysubs.make()), e3 = eq.make(repr.make("a"), repr.make("b"));
    concExpr es = (concExpr) concExpr.fromArray(new Expr[] {e1, e2});
    checkList(es, es.reverse(), concExpr.fromArray(new Expr[] {e2, e1}), es.append(e3),
        concExpr.fromArray(new Expr[] {e1, e2, e3}), es.getCollection(), e1, e2, e3);

    Instr i1 = refuse.make(), i2 = accept.make(e1.toATerm(), e2.toATerm()), i3 = accept.make(e2.toATerm(), e1.toATerm());
    semicolon ins = (semicolon) semicolon.fromArray(new Instr[] {i1, i2});
    checkList(ins, ins.reverse(), semicolon.fromArray(new Instr[] {i2, i1}), ins.append(i3),
        semicolon.fromArray(new Instr[] {i1, i2, i3}), ins.getCollection(), i1, i2, i3);

    Substitution s1 = is.make(var_.make("x"), repr.make("a")), s2 = is.make(var_.make("y"), repr.make("a")),
        s3 = is.make(var_.make("z"), repr.make("a"));
    subs ss = (subs) subs.fromArray(new Substitution[] {s1, s2});
    checkList(ss, ss.reverse(), subs.fromArray(new Substitution[] {s2, s1}), ss.append(s3),
        subs.fromArray(new Substitution[] {s1, s2, s3}), ss.getCollection(), s1, s2, s3);

    Term t1 = repr.make("a"), t2 = repr.make("b"), t3 = repr.make("c");
    concTerm ts = (concTerm) concTerm.fromArray(new Term[] {t1, t2});
    checkList(ts, ts.reverse(), concTerm.fromArray(new Term[] {t2, t1}), ts.append(t3),
        concTerm.fromArray(new Term[] {t1, t2, t3}), ts.getCollectionconcTerm(), t1, t2, t3);
  }

  @Test
  public void errorPaths() {
    try {
      Expr.fromString("foo(1)");
      fail("foo(1) is no Expr");
    } catch(IllegalArgumentException expected) {
    }
    try {
      Environment.fromString("ilfalse()");
      fail("ilfalse() is no il Environment");
    } catch(IllegalArgumentException expected) {
    }
    try {
      ilfalse.make().getLeft();
      fail("ilfalse has no Left");
    } catch(UnsupportedOperationException expected) {
    }
    try {
      ilfalse.make().length();
      fail("an Expr is no list");
    } catch(IllegalArgumentException expected) {
    }
  }
}
