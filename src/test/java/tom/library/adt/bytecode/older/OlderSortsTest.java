/*
 * Builds terms of each T bytecode sort by hand and puts each through check, which tests the
 * is-methods, read-back by fromString and fromTerm, child get and set, self and pairwise ordering,
 * the Is_ and Make_ strategies found by name, and accept through a recording BytecodeVisitor
 * proxy. Sorts with no operator get small leaf classes so the terms above them can be built, and
 * readable keeps such terms out of the read-back step. make rebuilds a term as a tree of Make_
 * strategies by walking its toATerm arguments; builtins and strategyName serve check and
 * checkStrategies.
 */
package tom.library.adt.bytecode.older;

import static org.junit.Assert.*;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;
import aterm.pure.SingletonFactory;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import shared.SharedObject;
import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.TAccess;
import tom.library.adt.bytecode.types.TAccessList;
import tom.library.adt.bytecode.types.TClass;
import tom.library.adt.bytecode.types.TClassInfo;
import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.adt.bytecode.types.TFieldDescriptorList;
import tom.library.adt.bytecode.types.TFieldList;
import tom.library.adt.bytecode.types.THandler;
import tom.library.adt.bytecode.types.TInnerClassInfo;
import tom.library.adt.bytecode.types.TInnerClassInfoList;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.adt.bytecode.types.TInstructionList;
import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.TLabelList;
import tom.library.adt.bytecode.types.TMethod;
import tom.library.adt.bytecode.types.TMethodDescriptor;
import tom.library.adt.bytecode.types.TMethodInfo;
import tom.library.adt.bytecode.types.TMethodList;
import tom.library.adt.bytecode.types.TOuterClassInfo;
import tom.library.adt.bytecode.types.TReturnDescriptor;
import tom.library.adt.bytecode.types.TSignature;
import tom.library.adt.bytecode.types.TStringList;
import tom.library.adt.bytecode.types.TTryCatchBlock;
import tom.library.adt.bytecode.types.TTryCatchBlockList;
import tom.library.adt.bytecode.types.TintList;
import tom.library.adt.bytecode.types.taccess.VOLATILE;
import tom.library.adt.bytecode.types.taccesslist.*;
import tom.library.adt.bytecode.types.tinnerclassinfo.InnerClassInfo;
import tom.library.adt.bytecode.types.tinnerclassinfolist.*;
import tom.library.adt.bytecode.types.tinstruction.*;
import tom.library.adt.bytecode.types.tinstructionlist.*;
import tom.library.adt.bytecode.types.tintlist.*;
import tom.library.adt.bytecode.types.tlabel.Label;
import tom.library.adt.bytecode.types.tlabellist.*;
import tom.library.adt.bytecode.types.tmethoddescriptor.MethodDescriptor;
import tom.library.adt.bytecode.types.tmethodinfo.MethodInfo;
import tom.library.adt.bytecode.types.tmethodlist.*;
import tom.library.adt.bytecode.types.touterclassinfo.*;
import tom.library.adt.bytecode.types.treturndescriptor.ReturnDescriptor;
import tom.library.adt.bytecode.types.tsignature.*;
import tom.library.adt.bytecode.types.tstringlist.*;
import tom.library.adt.bytecode.types.ttrycatchblock.TryCatchBlock;
import tom.library.adt.bytecode.types.ttrycatchblocklist.*;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

/**
 * The older-form T sorts have no enumeration, so their terms are built here by hand and walked
 * through the jobs of tom.SortCheck, plus accept through a BytecodeVisitor.
 */
public class OlderSortsTest {

  // Leaves of the sorts that have no operator, so that the terms above them can be built.
  static ATerm leaf(String n) { return SingletonFactory.getInstance().parse(n); }
  /**
   * Default members for a term with no children, mixed into each leaf class so that only the
   * sort-specific methods are left to write.
   */
  interface Leaf extends Visitable, SharedObject {
    default int getChildCount() { return 0; }
    default Visitable getChildAt(int i) { throw new IndexOutOfBoundsException(); }
    default Visitable setChildAt(int i, Visitable v) { throw new IndexOutOfBoundsException(); }
    default Visitable[] getChildren() { return new Visitable[0]; }
    /**
     * There are no children to replace, so setChildren returns the leaf itself.
     */
    default Visitable setChildren(Visitable[] c) { return this; }
    default SharedObject duplicate() { return this; }
    /**
     * Equivalence is identity, so two leaves of one class are never equivalent.
     */
    default boolean equivalent(SharedObject o) { return o == this; }
  }
  /**
   * A THandler leaf whose ATerm is the constant H; Desc, Descs, Meth, Info and Fields follow the
   * same pattern, each with its own letter.
   */
  static final class Handler extends THandler implements Leaf {
    public ATerm toATerm() { return leaf("H"); }
    public String symbolName() { return "H"; }
    public void toStringBuffer(StringBuffer b) { b.append("H"); }
    /**
     * 0 only for itself and 1 for anything else, so two different leaves would both answer 1,
     * which the pairwise check in check rejects; each check call therefore passes at most one leaf
     * of a class.
     */
    public int compareTo(Object o) { return o == this ? 0 : 1; }
    public int compareToLPO(Object o) { return compareTo(o); }
  }
  static final class Desc extends TFieldDescriptor implements Leaf {
    public ATerm toATerm() { return leaf("D"); }
    public String symbolName() { return "D"; }
    public void toStringBuffer(StringBuffer b) { b.append("D"); }
    public int compareTo(Object o) { return o == this ? 0 : 1; }
    public int compareToLPO(Object o) { return compareTo(o); }
  }
  static final class Descs extends TFieldDescriptorList implements Leaf {
    public ATerm toATerm() { return leaf("Ds"); }
    public String symbolName() { return "Ds"; }
    public void toStringBuffer(StringBuffer b) { b.append("Ds"); }
    public int compareTo(Object o) { return o == this ? 0 : 1; }
    public int compareToLPO(Object o) { return compareTo(o); }
  }
  static final class Meth extends TMethod implements Leaf {
    public ATerm toATerm() { return leaf("M"); }
    public String symbolName() { return "M"; }
    public void toStringBuffer(StringBuffer b) { b.append("M"); }
    public int compareTo(Object o) { return o == this ? 0 : 1; }
    public int compareToLPO(Object o) { return compareTo(o); }
  }
  static final class Info extends TClassInfo implements Leaf {
    public ATerm toATerm() { return leaf("I"); }
    public String symbolName() { return "I"; }
    public void toStringBuffer(StringBuffer b) { b.append("I"); }
    public int compareTo(Object o) { return o == this ? 0 : 1; }
    public int compareToLPO(Object o) { return compareTo(o); }
  }
  static final class Fields extends TFieldList implements Leaf {
    public ATerm toATerm() { return leaf("F"); }
    public String symbolName() { return "F"; }
    public void toStringBuffer(StringBuffer b) { b.append("F"); }
    public int compareTo(Object o) { return o == this ? 0 : 1; }
    public int compareToLPO(Object o) { return compareTo(o); }
  }

  /**
   * Labels 1 and 2, and LL, the list [L1, L2] built from Cons cells.
   */
  static final TLabel L1 = Label.make(1), L2 = Label.make(2);
  static final TLabelList LL = ConsLabelList.make(L1, ConsLabelList.make(L2, EmptyLabelList.make()));
  /**
   * An access list holding a single VOLATILE.
   */
  static final TAccessList AL = ConsAccessList.make(VOLATILE.make(), EmptyAccessList.make());
  /**
   * The first string holds a double quote, a backslash and a newline, which printing must carry
   * through for the read-back to give the same term; the second is the plain a.
   */
  static final TStringList SL = ConsStringList.make("b\"q\\\n", ConsStringList.make("a", EmptyStringList.make()));
  static final TInnerClassInfo ICI = InnerClassInfo.make("n", "o", "i", AL);
  /**
   * A method descriptor whose argument list is a Descs leaf, so MD and every term holding it skip
   * the read-back.
   */
  static final TMethodDescriptor MD = MethodDescriptor.make(new Descs(), tom.library.adt.bytecode.types.treturndescriptor.Void.make());
  /**
   * Holds the Handler leaf, so TCB is not read back either.
   */
  static final TTryCatchBlock TCB = TryCatchBlock.make(L1, L2, new Handler());

  /** Every T sort, with a few terms of each; a term that holds a leaf above is not read back. */
  @Test
  public void walkEverySort() throws Exception {
    TReturnDescriptor vd = tom.library.adt.bytecode.types.treturndescriptor.Void.make();
    check(TAccess.class, VOLATILE.make());
    check(TAccessList.class, EmptyAccessList.make(), AL, ConsAccessList.make(VOLATILE.make(), AL));
    check(TLabel.class, L1, L2);
    // LL's tail is [L2], giving the empty, one- and two-element lists.
    check(TLabelList.class, EmptyLabelList.make(), LL.getTailLabelList(), LL);
    check(TintList.class, EmptyintList.make(), ConsintList.make(1, EmptyintList.make()),
        ConsintList.make(-2, ConsintList.make(1, EmptyintList.make())));
    check(TStringList.class, EmptyStringList.make(), SL.getTailStringList(), SL);
    check(TSignature.class, Signature.make("s"), EmptySignature.make());
    check(TInnerClassInfo.class, ICI, InnerClassInfo.make("n", "o", "j", EmptyAccessList.make()));
    check(TInnerClassInfoList.class, EmptyInnerClassInfoList.make(), ConsInnerClassInfoList.make(ICI, EmptyInnerClassInfoList.make()));
    // Ifge, Ifgt, Ifle and Iflt each appear with L1 and with L2: same class and no int or string
    // slot, so the pairwise step sets one's children from the other. Lstore 3 and 4 share a class
    // but differ in their int, so that step skips them.
    check(TInstruction.class, Aaload.make(), Aastore.make(), Aconst_null.make(), Aload.make(1), Anchor.make(L1),
        Anewarray.make("[I"), Areturn.make(), Arraylength.make(), Astore.make(2), Athrow.make(), Baload.make(),
        Bastore.make(), Bipush.make(5), Caload.make(), Castore.make(), Dadd.make(), Daload.make(), Dastore.make(),
        Dcmpg.make(), Ifge.make(L1), Ifge.make(L2), Ifgt.make(L1), Ifgt.make(L2), Ifle.make(L1), Ifle.make(L2),
        Iflt.make(L1), Iflt.make(L2), Laload.make(), Land.make(), Lastore.make(), Lcmp.make(), Lconst_0.make(),
        Lconst_1.make(), Lrem.make(), Lreturn.make(), Lshl.make(), Lshr.make(), Lstore.make(3), Lstore.make(4),
        Lsub.make(), Swap.make(), Tableswitch.make(0, 1, L2, LL));
    check(TInstructionList.class, EmptyInstructionList.make(),
        ConsInstructionList.make(Lrem.make(), ConsInstructionList.make(Aload.make(1), EmptyInstructionList.make())));
    check(TReturnDescriptor.class, vd, ReturnDescriptor.make(new Desc()));
    check(TMethodDescriptor.class, MD);
    check(TOuterClassInfo.class, EmptyOuterClassInfo.make(), OuterClassInfo.make("o", "n", MD));
    check(TMethodInfo.class, MethodInfo.make("o", AL, "n", MD, Signature.make("s"), SL));
    // The second block swaps the labels but reuses TCB's handler, so the two share that child.
    check(TTryCatchBlock.class, TCB, TryCatchBlock.make(L2, L1, TCB.gethandler()));
    check(TTryCatchBlockList.class, EmptyTryCatchBlockList.make(), ConsTryCatchBlockList.make(TCB, EmptyTryCatchBlockList.make()),
        ConsTryCatchBlockList.make(TCB, ConsTryCatchBlockList.make(TCB, EmptyTryCatchBlockList.make())));
    // Meth, Info and Fields are leaves, so these terms skip the read-back but still pass through
    // the child, ordering, strategy and accept checks.
    check(TMethodList.class, EmptyMethodList.make(), ConsMethodList.make(new Meth(), EmptyMethodList.make()));
    check(TClass.class, tom.library.adt.bytecode.types.tclass.Class.make(new Info(), new Fields(), EmptyMethodList.make()));
    check(THandler.class, new Handler());
    check(TFieldDescriptor.class, new Desc());
    check(TFieldDescriptorList.class, new Descs());
    check(TMethod.class, new Meth());
    check(TClassInfo.class, new Info());
    check(TFieldList.class, new Fields());
  }

  /** Lists: length, reverse, toArray/fromArray, and the flat form that toString writes. */
  @Test
  public void listsAsCollections() {
    assertEquals(2, LL.length());
    assertEquals(0, EmptyLabelList.make().length());
    // Reversing [L1, L2] gives the Cons list [L2, L1] as the same shared object.
    assertSame(ConsLabelList.make(L2, ConsLabelList.make(L1, EmptyLabelList.make())), LL.reverse());
    // toArray on LabelList and fromArray back must rebuild LL itself.
    assertSame(LL, LabelList.fromArray(((LabelList) LL).toArray()));
    // toString writes the flat LabelList(...) form, not nested ConsLabelList cells.
    assertEquals("LabelList(Label(1),Label(2))", LL.toString());
    // fromString reads that flat form, a negative int included, and prints it back unchanged.
    assertEquals("intList(-2,1)", TintList.fromString("intList(-2,1)").toString());
    // String elements print in double quotes.
    assertEquals("StringList(\"a\")", SL.getTailStringList().toString());
    // An intList gives its elements as an int[] in list order.
    assertArrayEquals(new int[] {-2, 1}, ((intList) TintList.fromString("intList(-2,1)")).toArray());
    TTryCatchBlock tcb2 = TryCatchBlock.make(L2, L1, TCB.gethandler());
    TTryCatchBlockList tl = ConsTryCatchBlockList.make(TCB, ConsTryCatchBlockList.make(tcb2, EmptyTryCatchBlockList.make()));
    assertEquals(2, tl.length());
    // fromArray of the reversed array must be the same object reverse returns.
    assertSame(TryCatchBlockList.fromArray(new TTryCatchBlock[] {tcb2, TCB}), tl.reverse());
    assertEquals(Arrays.asList(TCB, tcb2), Arrays.asList(((TryCatchBlockList) tl).toArray()));
    assertSame(tl, TryCatchBlockList.fromArray(new TTryCatchBlock[] {TCB, tcb2}));
    // The handler leaf prints as H through its toStringBuffer.
    assertEquals("TryCatchBlockList(TryCatchBlock(Label(1),Label(2),H),TryCatchBlock(Label(2),Label(1),H))", tl.toString());
  }

  // ------------------------------------------------------------------ the jobs, per sort

  static boolean readable(Visitable t) {
    // A term is readable only if no node in its tree is a Leaf: Label(1) is, TryCatchBlock(L1, L2,
    // Handler) is not, because of its handler.
    for(Visitable k : t.getChildren()) {
      if(!readable(k)) {
        return false;
      }
    }
    return !(t instanceof Leaf);
  }

  /**
   * Runs every job on each term of one sort, then checks each ordered pair of distinct terms
   * against each other.
   */
  static void check(Class<?> sort, Visitable... terms) throws Exception {
    for(Visitable t : terms) {
      String where = sort.getSimpleName() + " " + t;
      assertTrue(where, sort.isInstance(t));
      for(java.lang.reflect.Method m : sort.getMethods()) {
        // For each no-argument boolean is-method of the sort, the answer must be true exactly when
        // the name is "is" plus the term's class name: isAload is true for Aload(1), isAaload
        // false.
        if(m.getName().startsWith("is") && m.getReturnType() == boolean.class && m.getParameterCount() == 0) {
          assertEquals(m.getName() + " " + where, m.getName().equals("is" + t.getClass().getSimpleName()), m.invoke(t));
        }
      }
      // Both the string and the ATerm form must read back as the same shared object.
      if(readable(t)) {
        assertSame("fromString " + where, t, sort.getMethod("fromString", String.class).invoke(null, t.toString()));
        ATerm at = ((BytecodeAbstractType) t).toATerm();
        assertSame("fromTerm " + where, t, sort.getMethod("fromTerm", ATerm.class).invoke(null, at));
      }
      // Giving a term its own children must return the same term, as must setChildAt with its own
      // child at each index.
      assertSame("setChildren " + where, t, t.setChildren(t.getChildren()));
      for(int i = 0; i < t.getChildCount(); i++) {
        assertSame("setChildAt " + i + " " + where, t, t.setChildAt(i, t.getChildAt(i)));
        assertSame("getChildren " + i + " " + where, t.getChildAt(i), t.getChildren()[i]);
      }
      assertEquals("compareTo self " + where, 0, ((Comparable) t).compareTo(t));
      assertEquals("compareToLPO self " + where, 0, ((BytecodeAbstractType) t).compareToLPO(t));
      checkStrategies(t, terms);
      // The proxy records the name of each visitor method called and returns that call's first
      // argument, so accept must hand back t after calling exactly one method, visit_ plus the
      // sort name, e.g. visit_TLabel for Label(1).
      final List<String> calls = new ArrayList<String>();
      BytecodeVisitor v = (BytecodeVisitor) Proxy.newProxyInstance(BytecodeVisitor.class.getClassLoader(),
          new Class<?>[] {BytecodeVisitor.class}, (p, m, a) -> { calls.add(m.getName()); return a[0]; });
      assertSame("accept " + where, t, t.getClass().getMethod("accept", BytecodeVisitor.class).invoke(t, v));
      assertEquals("accept " + where, Arrays.asList("visit_" + sort.getSimpleName()), calls);
    }
    for(Visitable t : terms) {
      for(Visitable u : terms) {
        if(t == u) {
          continue;
        }
        // Each distinct pair must compare non-zero, with opposite signs in the two directions,
        // under both orderings.
        int c = ((Comparable) t).compareTo(u);
        assertTrue("compareTo " + t + " " + u, c != 0 && Integer.signum(c) == -Integer.signum(((Comparable) u).compareTo(t)));
        c = ((BytecodeAbstractType) t).compareToLPO(u);
        assertTrue("compareToLPO " + t + " " + u, c != 0 && Integer.signum(c) == -Integer.signum(((BytecodeAbstractType) u).compareToLPO(t)));
        // A pair with the same class and the same int and string slots differs only in children,
        // so setChildren with u's children must produce u itself, e.g. Ifge(L1) becomes Ifge(L2).
        if(t.getClass() == u.getClass() && builtins(t).equals(builtins(u))) {
          assertSame("setChildren " + t + " from " + u, u, t.setChildren(u.getChildren()));
          for(int i = 0; i < t.getChildCount(); i++) {
            // setChildAt with u's child at i must place exactly that child.
            assertSame("setChildAt " + i + " of " + t + " from " + u, u.getChildAt(i), t.setChildAt(i, u.getChildAt(i)).getChildAt(i));
          }
        }
      }
    }
  }

  /** The int and string slots of a term, which are no children in this form. */
  static List<Object> builtins(Visitable t) {
    // Leaves have no ATerm arguments to read, so they give an empty list.
    List<Object> res = new ArrayList<Object>();
    if(t instanceof Leaf) {
      return res;
    }
    // Keeps the int and quoted-string arguments of toATerm in order: Tableswitch(0, 1, L2, LL)
    // gives [0, 1]. Any other argument must be an application, which the cast needs.
    for(ATerm a : ((ATermAppl) ((BytecodeAbstractType) t).toATerm()).getArgumentArray()) {
      if(a instanceof ATermInt || ((ATermAppl) a).getAFun().isQuoted()) {
        res.add(a);
      }
    }
    return res;
  }

  static String strategyName(Visitable t, String prefix) {
    Class<?> sort = t.getClass();
    // Climbs from the term's class to the first class in a package ending in .types, its sort:
    // Label rises to TLabel. The term's class or a superclass must lie in such a package, or the
    // climb runs past Object.
    while(!sort.getPackage().getName().endsWith(".types")) {
      sort = sort.getSuperclass();
    }
    // For Label(1) with prefix Is_ this gives tom.library.adt.bytecode.strategy.tlabel.Is_Label.
    return "tom.library.adt.bytecode.strategy." + sort.getSimpleName().toLowerCase() + "." + prefix + t.getClass().getSimpleName();
  }

  /**
   * Returns null instead of throwing when no such class exists, so callers skip the strategy
   * checks for an operator without one.
   */
  static Class<?> find(String name) {
    try {
      return Class.forName(name);
    } catch(ClassNotFoundException e) {
      return null;
    }
  }

  static void checkStrategies(Visitable t, Visitable[] terms) throws Exception {
    // The Is_ strategy of the term's own operator, made with its no-argument constructor.
    Class<?> is = find(strategyName(t, "Is_"));
    if(is != null) {
      Strategy s = (Strategy) is.getConstructor().newInstance();
      assertSame("Is_ visit " + t, t, s.visit(t));
      assertSame("Is_ visitLight " + t, t, s.visitLight(t));
      // The rejected term is the last one in terms of another class; if all share the term's
      // class, as the two labels do, the builtin 0 is used.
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
    if(find(strategyName(t, "Make_")) != null) {
      // The Make_ tree for t, with constants at the leaves.
      Strategy make = make(t);
      Visitable any = new VisitableBuiltin<Integer>(0);
      Visitable[] kids = make.getChildren();
      // Ints and strings become constructor values, not children, so the strategy has as many
      // children as the term.
      assertEquals("Make_ children " + t, t.getChildCount(), kids.length);
      for(int i = 0; i < kids.length; i++) {
        // Each child is swapped for a constant and then put back, so the strategy still builds t
        // in the visits below.
        Strategy x = constant(t);
        assertSame("Make_ getChildAt " + t, kids[i], make.getChildAt(i));
        assertSame("Make_ setChildAt " + t, x, make.setChildAt(i, x).getChildAt(i));
        make.setChildAt(i, kids[i]);
      }
      assertArrayEquals("Make_ setChildren " + t, kids, make.setChildren(kids).getChildren());
      // Visited on an unrelated subject, the strategy must build t itself.
      assertSame("Make_ visit " + t, t, make.visit(any));
      assertSame("Make_ visitLight " + t, t, make.visitLight(any));
    }
  }

  /**
   * The Make_ strategy of the term's operator. Its arguments follow the arguments of toATerm: an int
   * or a quoted string is passed as it is, a term as its own Make_ (or a constant for a leaf).
   */
  static Strategy make(Visitable t) throws Exception {
    // With no Make_ class, as for the leaf classes, a constant strategy returning t takes its
    // place.
    Class<?> mk = find(strategyName(t, "Make_"));
    if(mk == null) {
      return constant(t);
    }
    // toATerm arguments, constructor parameters and children must follow one order, and the child
    // counter moves only on term arguments. For MethodInfo("o", AL, "n", MD, ...) the values are
    // "o", make(AL), "n", make(MD) and so on, with AL as child 0 and MD as child 1.
    ATerm[] args = ((ATermAppl) ((BytecodeAbstractType) t).toATerm()).getArgumentArray();
    Object[] vals = new Object[args.length];
    int child = 0;
    for(int i = 0; i < args.length; i++) {
      if(args[i] instanceof ATermInt) {
        vals[i] = ((ATermInt) args[i]).getInt();
      } else if(((ATermAppl) args[i]).getAFun().isQuoted()) {
        vals[i] = ((ATermAppl) args[i]).getName();
      } else {
        vals[i] = make(t.getChildAt(child++));
      }
    }
    // The walk must have used every child of the term.
    assertEquals("children of " + t, t.getChildCount(), child);
    // Ints are boxed as Integer and unboxed again by the reflective call to the first constructor
    // getConstructors lists.
    return (Strategy) mk.getConstructors()[0].newInstance(vals);
  }

  /**
   * A strategy that yields v for any subject; visit puts v in the environment subject and reports
   * SUCCESS.
   */
  static Strategy constant(final Visitable v) {
    return new AbstractStrategy() {
      { initSubterm(); }
      public Visitable visitLight(Visitable any) { return v; }
      public int visit() { getEnvironment().setSubject(v); return Environment.SUCCESS; }
    };
  }
}
