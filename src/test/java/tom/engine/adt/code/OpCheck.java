/*
 * Walks the compiled operator classes in a sort's package. For each concrete class with its own
 * funMake, it builds that operator's enumeration by applying funMake's result once per make
 * parameter. It skips the operator when none of the first nine parts has terms, and otherwise runs
 * SortCheck with OpCheck itself as the class. The static fields current and sort are set just
 * before that call and are read by getEnumeration, fromString and fromTerm, so two checkOps runs
 * must not overlap.
 */
package tom.engine.adt.code;

import aterm.ATerm;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import tom.SortCheck;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;

/**
 * Runs SortCheck on each operator of a sort apart, through the enumeration that the operator's own
 * funMake builds, so that operators the sort's first terms miss are walked too.
 */
public final class OpCheck {
  /**
   * Enumeration of the operator being checked, replaced for each operator in turn.
   */
  private static Enumeration<?> current;
  private static Class<?> sort;

  public static Enumeration<?> getEnumeration() {
    return current;
  }

  /**
   * Resolves through the sort that checkOps recorded, so it parses any term of that sort, not only
   * terms of the current operator.
   */
  public static Object fromString(String s) throws Exception {
    return sort.getMethod("fromString", String.class).invoke(null, s);
  }

  public static Object fromTerm(ATerm t) throws Exception {
    return sort.getMethod("fromTerm", ATerm.class).invoke(null, t);
  }

  /** Every operator class of the sort (its package types/<sort>/) that has a funMake. */
  public static void checkOps(Class<?> s, int n) throws Exception {
    // Example: tom.engine.adt.code.types.BQTerm gives tom.engine.adt.code.types.bqterm, the
    // package that holds its operator classes.
    String pkg = s.getName().replaceFirst("\\.types\\..*", ".types.") + s.getSimpleName().toLowerCase();
    // The relative resource name resolves inside the sort's own package, and new File(URI) needs a
    // file: URI, so the classes must lie in a directory.
    File dir = new File(s.getResource(s.getSimpleName().toLowerCase()).toURI());
    for(String f : dir.list()) {
      // Skips files that are not classes and nested or anonymous classes, which have $ in the
      // name.
      if(!f.endsWith(".class") || f.contains("$")) {
        continue;
      }
      Class<?> op = Class.forName(pkg + "." + f.replace(".class", ""));
      Method fm = null;
      for(Method m : op.getMethods()) {
        // Only a funMake declared on op itself counts, not one inherited from the sort.
        if(m.getName().equals("funMake") && m.getDeclaringClass() == op) {
          fm = m;
        }
      }
      if(Modifier.isAbstract(op.getModifiers()) || fm == null) {
        continue;
      }
      Object e = fm.invoke(null);
      Method make = null;
      for(Method m : op.getMethods()) {
        if(m.getName().equals("make") && Modifier.isStatic(m.getModifiers()) && m.getDeclaringClass() == op) {
          make = m;
        }
      }
      Class<?>[] args = make.getParameterTypes();
      // With no parameters, the funMake result still takes one application, over the sort's own
      // enumeration.
      if(args.length == 0) {
        e = ((F) e).apply(s.getMethod("getEnumeration").invoke(null));
      }
      for(Class<?> a : args) {
        // Parameters are applied left to right: int and String get the library's built-in
        // enumerations, and any other type gets its own static getEnumeration.
        Object ae = a == int.class ? Combinators.makeint() : a == String.class ? Combinators.makeString() : a.getMethod("getEnumeration").invoke(null);
        e = ((F) e).apply(ae);
      }
      current = (Enumeration<?>) e;
      sort = s;
      tom.library.enumerator.LazyList<?> parts = current.parts();
      // Example: if parts 0 to 2 have cardinality zero and part 3 has some, the loop stops with
      // part 3 at the head; at most 8 parts are dropped.
      for(int size = 0; size < 8 && !parts.isEmpty() && ((tom.library.enumerator.Finite<?>) parts.head()).card().signum() == 0; size++) {
        parts = parts.tail();
      }
      if(parts.isEmpty() || ((tom.library.enumerator.Finite<?>) parts.head()).card().signum() == 0) {
        continue; // a child sort without terms
      }
      try {
        // Rethrows any failure with the operator's simple name in front, so the report tells which
        // operator broke.
        SortCheck.checkSort(OpCheck.class, n);
      } catch(Throwable t) {
        throw new AssertionError(op.getSimpleName() + ": " + t, t);
      }
    }
  }
}
