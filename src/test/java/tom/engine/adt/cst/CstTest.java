/*
 * Tests the concrete-syntax-tree module. Every sort goes through SortCheck. Then every final
 * operator class found on disk is built twice with different arguments and walked through
 * printing, parsing, ATerm conversion, child replacement, equivalence, hashing, ordering and its
 * generated Make_ strategy. Slot values come from value, which mixes plain strings and ints, terms
 * from SortCheck.terms, nested operator builds and cached leaves. A last test fixes how the
 * variadic And and Or constraints flatten and wrap.
 */
package tom.engine.adt.cst;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import shared.SharedObject;
import tom.SortCheck;
import tom.engine.adt.cst.types.*;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public class CstTest {

  @Test
  public void sorts() throws Exception {
    Class<?>[] sorts = {CstBQTermList.class, CstBlock.class, CstConstraint.class,
        CstConstraintActionList.class, CstConstraintList.class, CstName.class, CstNameList.class,
        CstOperatorList.class, CstOption.class, CstOptionList.class, CstPairPattern.class,
        CstPairPatternList.class, CstPairSlotBQTermList.class, CstPattern.class, CstPatternList.class,
        CstSlot.class, CstSlotList.class, CstSymbol.class, CstSymbolList.class, CstTheory.class,
        CstType.class, CstVisit.class, CstVisitList.class, NodeInt.class, NodeString.class};
    for(Class<?> s : sorts) {
      // Every sort gets the same count, 32.
      SortCheck.checkSort(s, 32);
    }
  }

  // No file gives CstBlockList, CstTerm, CstBQTerm or CstPairSlotBQTerm an operator: these
  // test-only terms let the operators over them be built (and CstType has one term only).
  static class Blocks extends CstBlockList { final String n; public Blocks(String n) { this.n = n; } public String symbolName() { return n; } public void toStringBuilder(StringBuilder b) { b.append(n); } public aterm.ATerm toATerm() { return atermFactory.makeAppl(atermFactory.makeAFun(n, 0, false)); } public int compareTo(Object o) { return n.compareTo(((CSTAbstractType) o).symbolName()); } public int compareToLPO(Object o) { return compareTo(o); } public SharedObject duplicate() { return this; } public boolean equivalent(SharedObject o) { return o == this; } public int getChildCount() { return 0; } public Visitable getChildAt(int i) { throw new IndexOutOfBoundsException(); } public Visitable setChildAt(int i, Visitable v) { throw new IndexOutOfBoundsException(); } public Visitable[] getChildren() { return new Visitable[0]; } public Visitable setChildren(Visitable[] c) { return this; } }
  /**
   * Same shape as Blocks, for CstTerm slots.
   */
  static class Term extends CstTerm { final String n; public Term(String n) { this.n = n; } public String symbolName() { return n; } public void toStringBuilder(StringBuilder b) { b.append(n); } public aterm.ATerm toATerm() { return atermFactory.makeAppl(atermFactory.makeAFun(n, 0, false)); } public int compareTo(Object o) { return n.compareTo(((CSTAbstractType) o).symbolName()); } public int compareToLPO(Object o) { return compareTo(o); } public SharedObject duplicate() { return this; } public boolean equivalent(SharedObject o) { return o == this; } public int getChildCount() { return 0; } public Visitable getChildAt(int i) { throw new IndexOutOfBoundsException(); } public Visitable setChildAt(int i, Visitable v) { throw new IndexOutOfBoundsException(); } public Visitable[] getChildren() { return new Visitable[0]; } public Visitable setChildren(Visitable[] c) { return this; } }
  static class BQTerm extends CstBQTerm { final String n; public BQTerm(String n) { this.n = n; } public String symbolName() { return n; } public void toStringBuilder(StringBuilder b) { b.append(n); } public aterm.ATerm toATerm() { return atermFactory.makeAppl(atermFactory.makeAFun(n, 0, false)); } public int compareTo(Object o) { return n.compareTo(((CSTAbstractType) o).symbolName()); } public int compareToLPO(Object o) { return compareTo(o); } public SharedObject duplicate() { return this; } public boolean equivalent(SharedObject o) { return o == this; } public int getChildCount() { return 0; } public Visitable getChildAt(int i) { throw new IndexOutOfBoundsException(); } public Visitable setChildAt(int i, Visitable v) { throw new IndexOutOfBoundsException(); } public Visitable[] getChildren() { return new Visitable[0]; } public Visitable setChildren(Visitable[] c) { return this; } }
  static class PairSlot extends CstPairSlotBQTerm { final String n; public PairSlot(String n) { this.n = n; } public String symbolName() { return n; } public void toStringBuilder(StringBuilder b) { b.append(n); } public aterm.ATerm toATerm() { return atermFactory.makeAppl(atermFactory.makeAFun(n, 0, false)); } public int compareTo(Object o) { return n.compareTo(((CSTAbstractType) o).symbolName()); } public int compareToLPO(Object o) { return compareTo(o); } public SharedObject duplicate() { return this; } public boolean equivalent(SharedObject o) { return o == this; } public int getChildCount() { return 0; } public Visitable getChildAt(int i) { throw new IndexOutOfBoundsException(); } public Visitable setChildAt(int i, Visitable v) { throw new IndexOutOfBoundsException(); } public Visitable[] getChildren() { return new Visitable[0]; } public Visitable setChildren(Visitable[] c) { return this; } }
  /**
   * value checks LEAF before asking SortCheck for terms, so every CstType slot built here gets one
   * of these leaves.
   */
  static class Type extends CstType { final String n; public Type(String n) { this.n = n; } public String symbolName() { return n; } public void toStringBuilder(StringBuilder b) { b.append(n); } public aterm.ATerm toATerm() { return atermFactory.makeAppl(atermFactory.makeAFun(n, 0, false)); } public int compareTo(Object o) { return n.compareTo(((CSTAbstractType) o).symbolName()); } public int compareToLPO(Object o) { return compareTo(o); } public SharedObject duplicate() { return this; } public boolean equivalent(SharedObject o) { return o == this; } public int getChildCount() { return 0; } public Visitable getChildAt(int i) { throw new IndexOutOfBoundsException(); } public Visitable setChildAt(int i, Visitable v) { throw new IndexOutOfBoundsException(); } public Visitable[] getChildren() { return new Visitable[0]; } public Visitable setChildren(Visitable[] c) { return this; } }

  /**
   * Maps each sort class to the leaf class that value instantiates for that sort's slots.
   */
  private static final Map<Class<?>, Class<?>> LEAF = new HashMap<Class<?>, Class<?>>();
  /**
   * Holds leaves by name, so value returns the same leaf instance each time a name comes up again;
   * this matters because leaves are equivalent only to themselves.
   */
  private static final Map<String, Object> LEAVES = new HashMap<String, Object>();
  static {
    LEAF.put(CstBlockList.class, Blocks.class);
    LEAF.put(CstTerm.class, Term.class);
    LEAF.put(CstBQTerm.class, BQTerm.class);
    LEAF.put(CstPairSlotBQTerm.class, PairSlot.class);
    LEAF.put(CstType.class, Type.class);
  }

  /** The k-th value of a slot type; different k give different values where the type has them. */
  private static Object value(Class<?> type, int k) throws Exception {
    // Example: value(String.class, 3) is "s3" and value(int.class, 3) is 3.
    if(type == String.class) {
      return "s" + k;
    }
    if(type == int.class) {
      return k;
    }
    if(LEAF.containsKey(type)) {
      // Example: CstType with k = 2 gives the leaf named LeafCstType2; walk looks for the text
      // Leaf to skip parse round-trips of terms that hold such leaves.
      String name = "Leaf" + type.getSimpleName() + k;
      if(!LEAVES.containsKey(name)) {
        LEAVES.put(name, LEAF.get(type).getConstructor(String.class).newInstance(name));
      }
      return LEAVES.get(name);
    }
    try {
      // Uses index (k + 1) mod size: with 5 terms, k = 0 and k = 1 pick indexes 1 and 2, while a
      // sort with only one term gives the same value for every k.
      List<Visitable> ts = SortCheck.terms(type, 16);
      return ts.get((k + 1) % ts.size());
    } catch(AssertionError noTerm) {
      return build(operators(type.getSimpleName().toLowerCase()).get(0), k);
    }
  }

  /**
   * Collects the operator classes of one sort from its lowercase directory under types, for
   * example cstconstraint.
   */
  private static List<Class<?>> operators(String sort) throws Exception {
    List<Class<?>> ops = new ArrayList<Class<?>>();
    File dir = new File(CstTest.class.getClassLoader().getResource("tom/engine/adt/cst/types/" + sort).toURI());
    for(String f : dir.list()) {
      // Class.forName runs before the $ test, so every file in the directory must name a loadable
      // class.
      Class<?> op = Class.forName("tom.engine.adt.cst.types." + sort + "." + f.replace(".class", ""));
      // Only final classes count as operators; names containing $ are nested classes.
      if(!f.contains("$") && Modifier.isFinal(op.getModifiers())) {
        ops.add(op);
      }
    }
    return ops;
  }

  /** The operator's make over the values 2i+k of its slots i. */
  private static Visitable build(Class<?> op, int k) throws Exception {
    // Uses the first static make that getMethods returns.
    for(Method m : op.getMethods()) {
      if(m.getName().equals("make") && Modifier.isStatic(m.getModifiers())) {
        Class<?>[] ps = m.getParameterTypes();
        Object[] args = new Object[ps.length];
        for(int i = 0; i < ps.length; i++) {
          // Slot i gets 2i + k: k = 0 gives 0, 2, 4 and k = 1 gives 1, 3, 5. The two builds
          // therefore differ in each slot, and the slots of one build differ from each other,
          // wherever the slot type has that many values. Example: make(String, int) gets ("s0", 2)
          // for k = 0 and ("s1", 3) for k = 1.
          args[i] = value(ps[i], 2 * i + k);
        }
        return (Visitable) m.invoke(null, args);
      }
    }
    throw new AssertionError("no make in " + op);
  }

  private static Strategy constant(final Visitable v) {
    // Ignores its subject and always yields v; make below wraps term arguments in these before
    // passing them to a Make_ constructor.
    return new AbstractStrategy() {
      { initSubterm(); }
      public Visitable visitLight(Visitable any) {
        return v;
      }
      public int visit() {
        getEnvironment().setSubject(v);
        return Environment.SUCCESS;
      }
    };
  }

  /**
   * Every operator class of the module, two terms each, through the jobs of the checker and a
   * change of one child at a time: this reaches the operators the checker's picks miss and those
   * over the sorts without operators.
   */
  @Test
  public void operators() throws Exception {
    // Each subdirectory of types holds one sort's operator classes.
    File dir = new File(CstTest.class.getClassLoader().getResource("tom/engine/adt/cst/types").toURI());
    int walked = 0;
    for(File sub : dir.listFiles()) {
      if(sub.isDirectory()) {
        for(Class<?> op : operators(sub.getName())) {
          Visitable t = build(op, 0), u = build(op, 1);
          // make may return a term of another class, so only builds that stay instances of op are
          // walked.
          if(t.getClass() == op && u.getClass() == op) {
            walk(t, u);
            walked++;
          }
        }
      }
    }
    // Fails if the scan walks 70 operators or fewer, so the test cannot pass while checking
    // little.
    assertTrue(walked > 70);
  }

  /**
   * Example: a builtin "s0" gives "s0" in double quotes, a builtin 2 gives 2, and a term gives its
   * toString; strings are quoted without escaping.
   */
  private static String text(Visitable child) {
    Object o = child instanceof VisitableBuiltin ? ((VisitableBuiltin<?>) child).getBuiltin() : child;
    return o instanceof String ? "\"" + o + "\"" : o.toString();
  }

  private static void walk(Visitable t, Visitable u) throws Exception {
    String where = t + " / " + u;
    Class<?> sort = t.getClass();
    // Climbs from the operator class to the first superclass whose package ends in .types, which
    // is the sort class that fromString and fromTerm are called on.
    while(!sort.getPackage().getName().endsWith(".types")) {
      sort = sort.getSuperclass();
    }
    CSTAbstractType at = (CSTAbstractType) t;
    // Terms that hold test leaves are not parsed back; every other term must come back as the very
    // same instance, both from its text and from its ATerm.
    if(!where.contains("Leaf")) {
      assertSame("fromString " + where, t, sort.getMethod("fromString", String.class).invoke(null, t.toString()));
      assertSame("fromTerm " + where, t, sort.getMethod("fromTerm", aterm.ATerm.class).invoke(null, at.toATerm()));
    }
    // Leaves Cons and Empty list operators out of the print checks below.
    if(!at.symbolName().matches("(Cons|Empty).*")) {
      // Builds the expected text name(child,child,...) with strings quoted, so a term with slots
      // "s0" and 2 must print as name("s0",2).
      StringBuilder s = new StringBuilder(at.symbolName() + "(");
      for(int i = 0; i < t.getChildCount(); i++) {
        s.append(i == 0 ? "" : ",").append(text(t.getChildAt(i)));
      }
      assertEquals(s + ")", t.toString());
      // Texts that contain Conc are not compared with the ATerm as a whole; the per-argument check
      // below still covers them.
      if(!t.toString().contains("Conc")) {
        assertSame("toATerm " + where, aterm.pure.SingletonFactory.getInstance().parse(t.toString()), at.toATerm());
      }
      // each argument of the ATerm is its child's, also where a list child prints otherwise
      aterm.ATermAppl ap = (aterm.ATermAppl) at.toATerm();
      for(int i = 0; i < t.getChildCount(); i++) {
        Visitable c = t.getChildAt(i);
        // A builtin's expected argument is the ATerm parsed from its quoted text, and a term's
        // expected argument is its own toATerm.
        Object want = c instanceof VisitableBuiltin ? aterm.pure.SingletonFactory.getInstance().parse(text(c)) : ((CSTAbstractType) c).toATerm();
        assertSame("toATerm " + i + " " + where, want, ap.getArgument(i));
      }
    }
    // Replacing the children by themselves, all at once or one at a time, must return the same
    // instance.
    assertSame("setChildren " + where, t, t.setChildren(t.getChildren()));
    assertEquals(0, ((Comparable) t).compareTo(t));
    for(int i = 0; i < t.getChildCount(); i++) {
      assertSame("setChildAt " + i + " " + where, t, t.setChildAt(i, t.getChildAt(i)));
      // u can have fewer children than t; past u's count, only the replacement of a child by
      // itself is checked.
      if(i >= u.getChildCount()) {
        continue;
      }
      // w takes u's child at i, and every other child of w must still print as t's child does.
      CSTAbstractType w = (CSTAbstractType) t.setChildAt(i, u.getChildAt(i));
      for(int j = 0; j < t.getChildCount(); j++) {
        assertEquals("setChildAt " + i + " " + where + ", child " + j, text(j == i ? u.getChildAt(i) : t.getChildAt(j)), text(w.getChildAt(j)));
      }
      assertTrue("duplicate " + where, at.equivalent(at.duplicate()) && at.duplicate().hashCode() == at.hashCode());
      // When the replacement changed the term, w and t must differ under equivalent and hashCode,
      // compareTo must give them opposite signs, and compareToLPO must give them opposite signs
      // and never 0.
      if(w != t) {
        assertFalse("equivalent " + where + " " + w, at.equivalent(w) || w.equivalent(at));
        assertTrue("hashCode " + where + " " + w, w.hashCode() != t.hashCode());
        assertTrue("compareTo " + where + " " + w, Integer.signum(at.compareTo(w)) == -Integer.signum(w.compareTo(t)));
        assertTrue("compareToLPO " + where + " " + w, at.compareToLPO(w) != 0 && Integer.signum(at.compareToLPO(w)) == -Integer.signum(w.compareToLPO(t)));
      }
    }
    Class<?> mk = null;
    try {
      // Example: Cst_NumLessThan, a CstConstraint operator, maps to
      // tom.engine.adt.cst.strategy.cstconstraint.Make_Cst_NumLessThan; if no such class exists,
      // the walk ends here.
      mk = Class.forName(sort.getPackage().getName().replaceFirst("types$", "strategy.") + sort.getSimpleName().toLowerCase() + ".Make_" + t.getClass().getSimpleName());
    } catch(ClassNotFoundException none) {
      return;
    }
    Object[] at0 = args(t), au = args(u);
    // Built over constant strategies for t's arguments, the Make_ must yield t whatever it visits;
    // the builtin 0 serves only as a subject.
    Strategy s = make(mk, at0);
    assertSame("Make_ visit " + where, t, s.visit(new VisitableBuiltin<Integer>(0)));
    assertSame("Make_ visitLight " + where, t, s.visitLight(new VisitableBuiltin<Integer>(0)));
    // the strategy's own children are its arguments: read, and replaced one at a time or all
    assertEquals(mk.getName(), at0.length, s.getChildCount());
    Visitable[] su = make(mk, au).getChildren();
    Object[] mixed = at0.clone();
    for(int i = 0; i < at0.length; i++) {
      Visitable c = s.getChildAt(i);
      assertEquals(mk.getName() + " " + i, text(s.getChildren()[i]), text(c));
      Object[] one = at0.clone();
      one[i] = au[i];
      // mixed keeps t's argument where u's strategy child is a builtin and takes u's argument
      // otherwise; the final check accepts either u or the operator over mixed.
      mixed[i] = su[i] instanceof VisitableBuiltin ? at0[i] : au[i];
      Strategy si = make(mk, at0);
      // si changes only child i, so its result must be the make over t's arguments with u's
      // argument at i.
      si.setChildAt(i, su[i]);
      assertSame(mk.getName() + " setChildAt " + i, op(t, one), si.visit(new VisitableBuiltin<Integer>(0)));
    }
    s.setChildren(su);
    Object all = s.visitLight(new VisitableBuiltin<Integer>(0));
    assertTrue(mk.getName() + " setChildren", all == u || all == op(t, mixed));
  }

  /** The arguments of the operator's make that built t: its children, or head and tail. */
  private static Object[] args(Visitable t) throws Exception {
    // Example: ConsCst_AndConstraint gives getHeadCst_AndConstraint and getTailCst_AndConstraint,
    // because the suffix after Cons names the list.
    String x = t.getClass().getSimpleName();
    if(x.startsWith("Cons")) {
      return new Object[] {t.getClass().getMethod("getHead" + x.substring(4)).invoke(t), t.getClass().getMethod("getTail" + x.substring(4)).invoke(t)};
    }
    // Other operators take their children as arguments, with builtins unwrapped to the raw String
    // or int values that make is called with.
    Object[] a = Arrays.copyOf(t.getChildren(), t.getChildCount(), Object[].class);
    for(int i = 0; i < a.length; i++) {
      a[i] = a[i] instanceof VisitableBuiltin ? ((VisitableBuiltin<?>) a[i]).getBuiltin() : a[i];
    }
    return a;
  }

  private static Strategy make(Class<?> mk, Object[] args) throws Exception {
    // Clones the array so the caller's keeps its raw terms. Terms become constant strategies and
    // builtin values pass unchanged to the first public constructor.
    Object[] a = args.clone();
    for(int i = 0; i < a.length; i++) {
      a[i] = a[i] instanceof Visitable ? constant((Visitable) a[i]) : a[i];
    }
    return (Strategy) mk.getConstructors()[0].newInstance(a);
  }

  private static Object op(Visitable t, Object[] args) throws Exception {
    // Calls the first static make on t's class and returns null if there is none.
    for(Method m : t.getClass().getMethods()) {
      if(m.getName().equals("make") && Modifier.isStatic(m.getModifiers())) {
        return m.invoke(null, args);
      }
    }
    return null;
  }

  /** The variadic And and Or of CstConstraint flatten a list head and wrap a plain tail. */
  @Test
  public void variadicConstraints() throws Exception {
    // Three constraints taken from the k = 0 builds of three operators.
    CstConstraint x = (CstConstraint) build(tom.engine.adt.cst.types.cstconstraint.Cst_NumLessThan.class, 0);
    CstConstraint y = (CstConstraint) build(tom.engine.adt.cst.types.cstconstraint.Cst_NumEqualTo.class, 0);
    CstConstraint z = (CstConstraint) build(tom.engine.adt.cst.types.cstconstraint.Cst_NumDifferent.class, 0);
    CstConstraint xyz = tom.engine.adt.cst.types.cstconstraint.Cst_AndConstraint.fromArray(new CstConstraint[] {x, y, z});
    CstConstraint xy = tom.engine.adt.cst.types.cstconstraint.Cst_AndConstraint.fromArray(new CstConstraint[] {x, y});
    // An and-list head is spliced in: [x, y] followed by z gives [x, y, z].
    assertSame(xyz, tom.engine.adt.cst.types.cstconstraint.ConsCst_AndConstraint.make(xy, z));
    // An empty head leaves the tail list as it is.
    assertSame(xy, tom.engine.adt.cst.types.cstconstraint.ConsCst_AndConstraint.make(tom.engine.adt.cst.types.cstconstraint.EmptyCst_AndConstraint.make(), xy));
    assertEquals(3, xyz.length());
    CstConstraint ory = tom.engine.adt.cst.types.cstconstraint.Cst_OrConstraint.fromArray(new CstConstraint[] {x, y});
    // A plain tail y is wrapped, so make(x, y) is the two-element list.
    assertSame(ory, tom.engine.adt.cst.types.cstconstraint.ConsCst_OrConstraint.make(x, y));
    // An empty tail after an or-list gives back that list.
    assertSame(ory, tom.engine.adt.cst.types.cstconstraint.ConsCst_OrConstraint.make(ory, tom.engine.adt.cst.types.cstconstraint.EmptyCst_OrConstraint.make()));
    assertSame(x, xyz.getHeadCst_AndConstraint());
  }
}
