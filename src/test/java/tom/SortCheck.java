package tom;

import static org.junit.Assert.*;

import aterm.ATerm;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Path;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

/**
 * Walks the first terms of a sort's enumeration through the jobs that every generated sort offers:
 * printing and reading back, children read and replaced, ordering, the Is_ and Make_ strategies of
 * each operator (found by their generated names), and the module's Forward.
 */
public final class SortCheck {
  private SortCheck() {}

  /**
   * The first terms of the sort's enumeration, up to about n: at most three of each operator, taken
   * from the smallest sizes, so that every operator that the first sizes reach comes up.
   */
  public static List<Visitable> terms(Class<?> sort, int n) throws Exception {
    // getEnumeration is static, so it is invoked with no receiver.
    Enumeration<?> e = (Enumeration<?>) sort.getMethod("getEnumeration").invoke(null);
    List<Visitable> res = new ArrayList<Visitable>();
    Map<Class<?>, Integer> picks = new HashMap<Class<?>, Integer>();
    LazyList<? extends Finite<?>> parts = e.parts();
    // Each part holds the terms of one size. The scan stops after size 7, at n terms, or when the
    // enumeration runs out.
    for(int size = 0; size < 8 && res.size() < n && !parts.isEmpty(); size++, parts = parts.tail()) {
      Finite<?> part = parts.head();
      // The count is capped at 300 before intValue, so a huge part neither overflows nor crowds
      // out larger sizes.
      int card = part.card().min(BigInteger.valueOf(300)).intValue();
      for(int i = 0; i < card && res.size() < n; i++) {
        Visitable t = (Visitable) part.get(BigInteger.valueOf(i));
        // a list rule may turn two enumerated terms into one
        if(!res.contains(t) && picks.merge(t.getClass(), 1, Integer::sum) <= 3) {
          res.add(t);
        }
      }
    }
    assertFalse("no term enumerated for " + sort.getName(), res.isEmpty());
    return res;
  }

  public static void checkSort(Class<?> sort, int n) throws Exception {
    checkTerms(sort, terms(sort, n).toArray(new Visitable[0]));
  }

  /** The jobs on given terms of the sort. */
  public static void checkTerms(Class<?> sort, Visitable... terms) throws Exception {
    for(Visitable t : terms) {
      String where = sort.getSimpleName() + " " + t;
      // assertSame relies on sharing: a term read back must be the very same object.
      assertSame("fromString " + where, t, sort.getMethod("fromString", String.class).invoke(null, t.toString()));
      ATerm at = (ATerm) t.getClass().getMethod("toATerm").invoke(t);
      assertSame("fromTerm " + where, t, sort.getMethod("fromTerm", ATerm.class).invoke(null, at));
      // a path cell counts no children (a traversal takes the whole path as a constant), so its
      // setChildren takes only an empty array
      if(!(t instanceof Path)) {
        assertSame("setChildren " + where, t, t.setChildren(t.getChildren()));
      }
      for(int i = 0; i < t.getChildCount(); i++) {
        assertSame("setChildAt " + i + " " + where, t, t.setChildAt(i, t.getChildAt(i)));
      }
      assertEquals("compareTo self " + where, 0, ((Comparable) t).compareTo(t));
      checkStrategies(t, terms);
      checkForward(t);
    }
    for(Visitable t : terms) {
      for(Visitable u : terms) {
        if(t == u) {
          continue;
        }
        int c = ((Comparable) t).compareTo(u);
        // Distinct terms must never compare as 0, and swapping the operands must flip the sign.
        assertTrue("compareTo " + t + " " + u, c != 0 && Integer.signum(c) == -Integer.signum(((Comparable) u).compareTo(t)));
        c = lpo(t, u);
        assertTrue("compareToLPO " + t + " " + u, c != 0 && Integer.signum(c) == -Integer.signum(lpo(u, t)));
        if(t.getClass() == u.getClass() && t.getChildCount() == u.getChildCount() && !(t instanceof Path)) {
          assertSame("setChildren " + t + " from " + u, u, t.setChildren(u.getChildren()));
          for(int i = 0; i < t.getChildCount(); i++) {
            assertTrue("setChildAt " + i + " of " + t + " from " + u,
                sameChild(u.getChildAt(i), t.setChildAt(i, u.getChildAt(i)).getChildAt(i)));
          }
        }
      }
    }
  }

  private static int lpo(Visitable t, Visitable u) throws Exception {
    // Called by reflection because compareToLPO is not declared on Visitable.
    return (Integer) t.getClass().getMethod("compareToLPO", Object.class).invoke(t, u);
  }

  /**
   * Builtin children are rebuilt on each read, so they are compared by value. Other children are
   * compared by identity.
   */
  private static boolean sameChild(Visitable a, Visitable b) {
    if(a instanceof VisitableBuiltin && b instanceof VisitableBuiltin) {
      return ((VisitableBuiltin<?>) a).getBuiltin().equals(((VisitableBuiltin<?>) b).getBuiltin());
    }
    return a == b;
  }

  /**
   * Climbs to the sort class, the first superclass in a package ending in ".types". For example,
   * an IntegerValue term gives
   * tom.platform.adt.platformoption.strategy.platformvalue.Is_IntegerValue.
   */
  private static String strategyName(Visitable t, String prefix) {
    Class<?> op = t.getClass();
    Class<?> sort = op;
    while(!sort.getPackage().getName().endsWith(".types")) {
      sort = sort.getSuperclass();
    }
    String module = sort.getPackage().getName().replaceFirst("\\.types$", "");
    // an operator named like a Java keyword has a class name ending in _
    return module + ".strategy." + sort.getSimpleName().toLowerCase() + "." + prefix + op.getSimpleName().replaceFirst("_$", "");
  }

  /**
   * Gives null when the class is absent, so operators without generated strategies are skipped.
   */
  private static Class<?> find(String name) {
    try {
      return Class.forName(name);
    } catch(ClassNotFoundException e) {
      return null;
    }
  }

  private static Method find(Class<?> c, String name) {
    try {
      return c.getMethod(name);
    } catch(NoSuchMethodException e) {
      return null;
    }
  }

  /** Is_ succeeds on the term and fails on another; Make_ built from the children rebuilds it. */
  private static void checkStrategies(Visitable t, Visitable[] terms) throws Exception {
    Class<?> is = find(strategyName(t, "Is_"));
    if(is != null) {
      Strategy s = (Strategy) is.getConstructor().newInstance();
      assertSame("Is_ visit " + t, t, s.visit(t));
      assertSame("Is_ visitLight " + t, t, s.visitLight(t));
      // Falls back to a builtin when every term shares t's class. Otherwise the last term of
      // another class is used.
      Visitable other = new VisitableBuiltin<Integer>(0);
      for(Visitable u : terms) {
        if(u.getClass() != t.getClass()) {
          other = u;
        }
      }
      try {
        s.visit(other);
        fail(is.getSimpleName() + " accepted " + other);
      } catch(VisitFailure expected) {
      }
      try {
        s.visitLight(other);
        fail(is.getSimpleName() + " accepted " + other);
      } catch(VisitFailure expected) {
      }
    }
    Strategy make = make(t);
    if(make != null) {
      Visitable any = new VisitableBuiltin<Integer>(0);
      assertSame("Make_ visit " + t, t, make.visit(any));
      assertSame("Make_ visitLight " + t, t, make.visitLight(any));
      // on an Environment, every child gets it and runs on the subject, as visitLight does
      Environment env = new Environment();
      env.setRoot(any);
      assertSame("Make_ visit(Environment) " + t, t, make(t, any, new boolean[1]).visit(env));
      // If fail[0] is still set afterwards, no child was built as a strategy, so there is nothing
      // to fail and the check is skipped.
      boolean[] fail = {true};
      Strategy failing = make(t, any, fail);
      if(!fail[0]) {
        try {
          failing.visit(any);
          fail("Make_ with a failing child built " + t);
        } catch(VisitFailure expected) {
        }
      }
    }
  }

  /** The Make_ strategy of the term's operator, given its children as Make_ strategies or values. */
  public static Strategy make(Visitable t) throws Exception {
    return make(t, null, new boolean[1]);
  }

  /**
   * With a subject on, the children that no Make_ builds give their term only on that subject; while
   * fail[0] is set, the first child strategy fails instead, and fail[0] is cleared.
   */
  private static Strategy make(Visitable t, Visitable on, boolean[] fail) throws Exception {
    Class<?> mk = find(strategyName(t, "Make_"));
    if(mk == null) {
      return null;
    }
    Object[] kids = t.getChildren();
    String op = t.getClass().getSimpleName();
    // substring(4) drops the "Cons" prefix to name the head and tail getters.
    if(op.startsWith("Cons") && find(t.getClass(), "getHead" + op.substring(4)) != null) {
      // a list cell is built from its head and its tail, whatever its children are
      kids = new Object[] {find(t.getClass(), "getHead" + op.substring(4)).invoke(t), find(t.getClass(), "getTail" + op.substring(4)).invoke(t)};
    }
    // The first constructor whose arity matches the children is used.
    for(Constructor<?> c : mk.getConstructors()) {
      Class<?>[] types = c.getParameterTypes();
      if(types.length != kids.length) {
        continue;
      }
      Object[] args = new Object[kids.length];
      for(int i = 0; i < kids.length; i++) {
        if(kids[i] instanceof VisitableBuiltin) {
          args[i] = ((VisitableBuiltin<?>) kids[i]).getBuiltin();
        } else if(!(kids[i] instanceof Visitable)) {
          args[i] = kids[i];
        } else if(fail[0]) {
          fail[0] = false;
          args[i] = FAIL;
        } else {
          args[i] = make((Visitable) kids[i], on, fail);
          if(args[i] == null) {
            // A child with no Make_ of its own becomes a constant strategy.
            args[i] = constantOn((Visitable) kids[i], on);
          }
        }
      }
      return (Strategy) c.newInstance(args);
    }
    fail("no constructor of " + mk.getName() + " for " + t);
    return null;
  }

  /** A strategy that gives t whatever its subject. */
  public static Strategy constant(final Visitable t) {
    return constantOn(t, null);
  }

  /** A strategy that gives t on the subject on (any subject if on is null), and fails on another. */
  private static Strategy constantOn(final Visitable t, final Visitable on) {
    return new AbstractStrategy() {
      { initSubterm(); }
      public Visitable visitLight(Visitable any) throws VisitFailure {
        // Identity, not equals, decides the subject, because terms are shared.
        if(on != null && any != on) {
          throw new VisitFailure();
        }
        return t;
      }
      public int visit() {
        if(on != null && environment.getSubject() != on) {
          return Environment.FAILURE;
        }
        environment.setSubject(t);
        return Environment.SUCCESS;
      }
    };
  }

  private static final Strategy FAIL = new AbstractStrategy() {
    { initSubterm(); }
    public Visitable visitLight(Visitable any) throws VisitFailure {
      throw new VisitFailure();
    }
    public int visit() {
      return Environment.FAILURE;
    }
  };

  /** The module's Forward around a strategy that returns its subject gives the term back. */
  private static void checkForward(Visitable t) throws Exception {
    Class<?> at = t.getClass();
    // Climbs to the module's AbstractType class. The Forward class name is derived from it by
    // replacing that suffix.
    while(at != null && !at.getSimpleName().endsWith("AbstractType")) {
      at = at.getSuperclass();
    }
    Class<?> fwd = at == null ? null : find(at.getName().replaceFirst("AbstractType$", "Forward"));
    if(fwd == null) {
      return;
    }
    // A one-cell array lets the anonymous strategy count its calls.
    final int[] calls = {0};
    Strategy id = new AbstractStrategy() {
      { initSubterm(); }
      public Visitable visitLight(Visitable any) {
        calls[0]++;
        return any;
      }
      public int visit() {
        return Environment.SUCCESS;
      }
    };
    Object f = fwd.getConstructor(Strategy.class).newInstance(id);
    Method vl = fwd.getMethod("visitLight", Visitable.class);
    try {
      assertSame("Forward " + t, t, vl.invoke(f, t));
    } catch(InvocationTargetException e) {
      // Unwraps the reflection wrapper so the failure inside Forward is the reported cause.
      throw new AssertionError("Forward " + t, e.getCause());
    }
    assertEquals("Forward calls the strategy once " + t, 1, calls[0]);
  }
}
