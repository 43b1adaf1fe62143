package tom.engine.adt.tomtype;

import static org.junit.Assert.*;

import aterm.ATerm;
import tom.SortCheck;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

/**
 * SortCheck's jobs on given terms of a sort: for operators that no enumeration lists (older form)
 * or that the first terms of the enumeration miss.
 */
public final class TermCheck {
  private TermCheck() {}

  public static void checkTerms(Class<?> sort, Visitable... ts) throws Exception {
    String module = sort.getPackage().getName().replaceFirst("\\.types$", "");
    Strategy id = new AbstractStrategy() {
      { initSubterm(); }
      public Visitable visitLight(Visitable any) {
        return any;
      }
      public int visit() {
        return Environment.SUCCESS;
      }
    };
    Class<?> fc = find(sort.getSuperclass().getName().replaceFirst("AbstractType$", "Forward"));
    Object fwd = fc == null ? null : fc.getConstructor(Strategy.class).newInstance(id);
    for(Visitable t : ts) {
      assertSame(t, sort.getMethod("fromString", String.class).invoke(null, t.toString()));
      assertSame(t, sort.getMethod("fromTerm", ATerm.class).invoke(null, t.getClass().getMethod("toATerm").invoke(t)));
      assertSame(t, t.setChildren(t.getChildren()));
      for(int i = 0; i < t.getChildCount(); i++) {
        assertSame(t, t.setChildAt(i, t.getChildAt(i)));
      }
      assertEquals(0, ((Comparable) t).compareTo(t));
      Class<?> is = find(module + ".strategy." + sort.getSimpleName().toLowerCase() + ".Is_" + t.getClass().getSimpleName());
      if(is != null) {
        Strategy s = (Strategy) is.getConstructor().newInstance();
        assertSame(t, s.visitLight(t));
        try {
          s.visitLight(new VisitableBuiltin<Integer>(0));
          fail(is + " accepted 0");
        } catch(VisitFailure expected) {
        }
      }
      Strategy make = SortCheck.make(t);
      if(make != null) {
        assertSame(t, make.visitLight(new VisitableBuiltin<Integer>(0)));
      }
      if(fwd != null) {
        assertSame(t, fc.getMethod("visitLight", Visitable.class).invoke(fwd, t));
      }
      for(Visitable u : ts) {
        if(u != t) {
          int c = ((Comparable) t).compareTo(u);
          assertTrue(t + " " + u, c != 0 && Integer.signum(c) == -Integer.signum(((Comparable) u).compareTo(t)));
          c = (Integer) t.getClass().getMethod("compareToLPO", Object.class).invoke(t, u);
          assertTrue(t + " " + u, c != 0);
        }
        if(u.getClass() == t.getClass() && u.getChildCount() == t.getChildCount()) {
          assertSame(u, t.setChildren(u.getChildren()));
          for(int i = 0; i < t.getChildCount(); i++) {
            Visitable a = u.getChildAt(i), b = t.setChildAt(i, a).getChildAt(i);
            assertTrue(t + " " + i, a instanceof VisitableBuiltin ? ((VisitableBuiltin<?>) a).getBuiltin().equals(((VisitableBuiltin<?>) b).getBuiltin()) : a == b);
          }
        }
      }
    }
  }

  private static Class<?> find(String name) {
    try {
      return Class.forName(name);
    } catch(ClassNotFoundException e) {
      return null;
    }
  }
}
