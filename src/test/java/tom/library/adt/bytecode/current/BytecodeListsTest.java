/*
 * Runs one body of checks over every path class in PATHS and over several list sorts through
 * reflection. Each path class is driven by its static fromArray and by the static readers of the
 * sort it extends. Results are mostly compared with assertSame, so equal terms are expected to be
 * one shared instance. paths covers path algebra, children, text and ATerm round trips, both
 * orderings and the Collection view; list and listTerms cover round trips, children and order of
 * lists built from sample elements.
 */
package tom.library.adt.bytecode.current;

import static org.junit.Assert.*;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import org.junit.Test;
import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.*;
import tom.library.adt.bytecode.types.access.PathAccess;
import tom.library.adt.bytecode.types.accesslist.PathAccessList;
import tom.library.adt.bytecode.types.fielddescriptor.I;
import tom.library.adt.bytecode.types.fielddescriptor.ObjectType;
import tom.library.adt.bytecode.types.fielddescriptor.PathFieldDescriptor;
import tom.library.adt.bytecode.types.fielddescriptorlist.EmptyPathFieldDescriptorList;
import tom.library.adt.bytecode.types.fielddescriptorlist.PathFieldDescriptorList;
import tom.library.adt.bytecode.types.innerclassinfolist.PathInnerClassInfoList;
import tom.library.adt.bytecode.types.instruction.Dadd;
import tom.library.adt.bytecode.types.instruction.Sipush;
import tom.library.adt.bytecode.types.instructionlist.PathInstructionList;
import tom.library.adt.bytecode.types.labelnodelist.PathLabelNodeList;
import tom.library.adt.bytecode.types.localvariable.PathLocalVariable;
import tom.library.adt.bytecode.types.localvariablelist.PathLocalVariableList;
import tom.library.adt.bytecode.types.methodlist.PathMethodList;
import tom.library.adt.bytecode.types.outerclassinfo.PathOuterClassInfo;
import tom.library.adt.bytecode.types.trycatchblocklist.PathTryCatchBlockList;
import tom.library.sl.Path;
import tom.library.sl.Position;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public class BytecodeListsTest {
  /**
   * The path sorts covered by paths. Each is expected to have a static fromArray(int[]) and to
   * extend its sort.
   */
  static final Class<?>[] PATHS = { PathAccess.class, PathAccessList.class, PathFieldDescriptor.class,
    PathFieldDescriptorList.class, PathInnerClassInfoList.class, PathInstructionList.class, PathLabelNodeList.class,
    PathLocalVariable.class, PathLocalVariableList.class, PathMethodList.class, PathOuterClassInfo.class,
    PathTryCatchBlockList.class };

  /**
   * Calls a static reader of sort by reflection: fromString takes a String, and any other name is
   * looked up with an aterm.ATerm parameter.
   */
  static Object read(Class<?> sort, String how, Object arg) throws Exception {
    return sort.getMethod(how, how.equals("fromString") ? String.class : aterm.ATerm.class).invoke(null, arg);
  }

  @Test(timeout = 20000) public void paths() throws Exception {
    for(Class<?> p : PATHS) {
      Method fromArray = p.getMethod("fromArray", int[].class);
      // The path class extends its sort, and fromString, fromTerm, reverse and the collection
      // getter are looked up there.
      Class<?> sort = p.getSuperclass();
      Path a = (Path) fromArray.invoke(null, new int[] { 1, 2, -2, 3 });
      Path b = (Path) fromArray.invoke(null, new int[] { 1, 3 });
      Path c = (Path) fromArray.invoke(null, new int[] { -3, 4 });
      Path e = (Path) fromArray.invoke(null, new int[0]);
      String where = p.getSimpleName();
      // a = {1,2,-2,3} loses the cancelling pair 2,-2 and must become the same instance as b.
      assertSame(where, b, a.getCanonicalPath());
      assertSame(where, b, ((Path) fromArray.invoke(null, new int[] { 1, 2, 5, -5, -2, 3 })).getCanonicalPath());
      assertSame(where, e, ((Path) fromArray.invoke(null, new int[] { 2, -2 })).getCanonicalPath());
      // {1,3} followed by {-3,4} gives {1,3,-3,4}, which cancels to {1,4}.
      assertSame(where, fromArray.invoke(null, new int[] { 1, 4 }), b.add(c));
      assertSame(where, b, a.add(e));
      assertSame(where, fromArray.invoke(null, new int[] { -3, -1 }), b.inverse());
      // c.inverse() is {-4,3}; followed by b it gives {-4,3,1,3}, where no neighbours cancel.
      assertSame(where, fromArray.invoke(null, new int[] { -4, 3, 1, 3 }), b.sub(c));
      // b.inverse() is {-3,-1}; followed by a it gives {-3,-1,1,2,-2,3}, which cancels entirely.
      assertSame(where, e, a.sub(b));
      assertSame(where, fromArray.invoke(null, new int[] { 1, 3, 5 }), b.conc(5));
      assertArrayEquals(where, new int[] { 1, 3, 5 }, Position.makeFromPath(b).conc(5).toIntArray());
      // compare works on canonical forms, so a and b, both {1,3} once cancelled, are equal.
      assertEquals(where, 0, a.compare(b));
      assertTrue(where, b.compare((Path) fromArray.invoke(null, new int[] { 1, 3, 0 })) < 0);
      // Step by step, -3 < 1 puts c before b, and the empty path precedes b.
      assertTrue(where, c.compare(b) < 0 && b.compare(c) > 0 && e.compare(b) < 0);
      assertArrayEquals(where, new int[] { 1, 2, -2, 3 }, a.toIntArray());
      // Three tails drop 1, 2 and -2, leaving 3 at the head; the stored steps are not cancelled.
      assertEquals(where, 3, a.getTail().getTail().getTail().getHead());
      Path d = (Path) fromArray.invoke(null, new int[] { 2, 3 }), f = (Path) fromArray.invoke(null, new int[] { 1, 4 });
      assertTrue(where, d != b && f != b && d.getHead() == 2 && f.getTail().getHead() == 4);
      // Child 0 of a path is its first step as a VisitableBuiltin; replacing 1 by 2 in {1,3}
      // yields the shared {2,3}.
      assertSame(where, d, ((Visitable) b).setChildAt(0, new VisitableBuiltin<Integer>(2)));
      assertEquals(where, 3, ((VisitableBuiltin<?>) ((Visitable) d).getChildAt(1)).getBuiltin());
      String n = sort.getSimpleName();
      // The text of a cons path nests ConsPath cells named after the sort, down to the matching
      // EmptyPath.
      assertSame(where, b, read(sort, "fromString", "ConsPath" + n + "(1,ConsPath" + n + "(3,EmptyPath" + n + "()))"));
      Path[] all = { a, b, c, d, e, f };
      for(Path t : all) {
        assertSame(where + t, t, read(sort, "fromString", t.toString()));
        Object back = read(sort, "fromTerm", ((BytecodeAbstractType) t).toATerm());
        // [] is also the empty list of a list sort, which may be read first (see listTerms)
        assertTrue(where + t, back == t || t == e && ((Collection<?>) back).isEmpty());
        for(Path u : all) {
          // For each pair, compareTo and compareToLPO must give opposite signs in the two orders,
          // and be nonzero unless the two are the same instance.
          int tu = ((BytecodeAbstractType) t).compareTo(u), ut = ((BytecodeAbstractType) u).compareTo(t);
          assertTrue(where + t + u, t == u ? tu == 0 : tu != 0 && Integer.signum(tu) == -Integer.signum(ut));
          tu = ((BytecodeAbstractType) t).compareToLPO(u);
          ut = ((BytecodeAbstractType) u).compareToLPO(t);
          assertTrue(where + t + u, t == u ? tu == 0 : tu != 0 && Integer.signum(tu) == -Integer.signum(ut));
        }
      }
      // A path is also a read-only Collection of its boxed steps, kept uncancelled, so a has 4.
      Collection<?> col = (Collection<?>) a;
      assertEquals(where, 4, col.size());
      assertTrue(where, col.contains(-2) && !col.contains(7) && !((Collection<?>) e).iterator().hasNext());
      assertArrayEquals(where, new Object[] { 1, 2, -2, 3 }, col.toArray(new Integer[0]));
      // reverse keeps the steps as they are, 2 and -2 included, without cancelling.
      assertSame(where, fromArray.invoke(null, new int[] { 3, -2, 2, 1 }), sort.getMethod("reverse").invoke(a));
      assertSame(where, fromArray.invoke(null, new int[] { 1, 3, 7 }), p.getMethod("append", int.class).invoke(b, 7));
      @SuppressWarnings("unchecked")
      Collection<Integer> view = (Collection<Integer>) sort.getMethod("getCollectionPath" + sort.getSimpleName()).invoke(c);
      view.add(9);
      assertTrue(where, view.addAll(Arrays.asList(7, 8)));
      assertEquals(where, 5, view.size());
      // The view grows to 5 while c keeps its 2 steps, so adding to the view leaves c unchanged.
      assertEquals(where, 2, ((Collection<?>) c).size());
      try {
        ((Collection<Integer>) col).add(1);
        fail(where);
      } catch(UnsupportedOperationException expected) {
      }
    }
  }

  /** A list sort that no enumeration lists, built from two elements x and y: read back, children, order. */
  static void list(Class<?> sort, Class<?> variadic, Class<?> elem, Object x, Object y, boolean readTerm) throws Exception {
    // Array.newInstance(elem, 0).getClass() gives the parameter type elem[], which is int[] when
    // elem is int.class.
    Method fromArray = variadic.getMethod("fromArray", Array.newInstance(elem, 0).getClass());
    // The two arrays hold x and y in opposite orders; yx is the expected result of swapping the
    // children at the end.
    Object xy = Array.newInstance(elem, 2), yx = Array.newInstance(elem, 2);
    Array.set(xy, 0, x); Array.set(xy, 1, y);
    Array.set(yx, 0, y); Array.set(yx, 1, x);
    BytecodeAbstractType l = (BytecodeAbstractType) fromArray.invoke(null, xy);
    BytecodeAbstractType empty = (BytecodeAbstractType) fromArray.invoke(null, Array.newInstance(elem, 0));
    String where = l.toString();
    for(BytecodeAbstractType t : new BytecodeAbstractType[] { l, empty }) {
      assertSame(where, t, read(sort, "fromString", t.toString()));
      if(readTerm) {
        assertSame(where, t, read(sort, "fromTerm", t.toATerm()));
      }
      // Setting a term's own children back must return the same instance.
      assertSame(where, t, t.setChildren(t.getChildren()));
      assertEquals(where, 0, t.compareTo(t));
    }
    // The two-element list and the empty list must compare nonzero, with opposite values.
    assertTrue(where, l.compareTo(empty) == -empty.compareTo(l) && l.compareTo(empty) != 0);
    // setChildAt(0, y) gives [y,y], then setChildAt(1, x) gives [y,x], which must be the shared yx
    // list.
    assertSame(where, fromArray.invoke(null, yx), l.setChildAt(0, l.getChildAt(1)).setChildAt(1, l.getChildAt(0)));
  }

  @Test public void lists() throws Exception {
    list(AccessList.class, tom.library.adt.bytecode.types.accesslist.AccessList.class, Access.class,
        tom.library.adt.bytecode.types.access.PUBLIC.make(), tom.library.adt.bytecode.types.access.STATIC.make(), false);
    list(FieldDescriptorList.class, tom.library.adt.bytecode.types.fielddescriptorlist.FieldDescriptorList.class,
        FieldDescriptor.class, I.make(), ObjectType.make("a"), false);
    list(InstructionList.class, tom.library.adt.bytecode.types.instructionlist.InstructionList.class, Instruction.class,
        Dadd.make(), Sipush.make(3), false);
    // Path values serve as LocalVariable elements: the path {1} and the empty path.
    list(LocalVariableList.class, tom.library.adt.bytecode.types.localvariablelist.LocalVariableList.class,
        LocalVariable.class, PathLocalVariable.fromArray(new int[] { 1 }), PathLocalVariable.fromArray(new int[0]), false);
    // Only IntList takes int elements, and only it also checks the ATerm round trip.
    list(IntList.class, tom.library.adt.bytecode.types.intlist.IntList.class, int.class, 1, 2, true);
  }

  /** A list and its path both give an ATerm list, told apart by their elements; [] reads as the list. */
  @Test public void listTerms() throws Exception {
    Object[][] cases = { { AccessList.class, tom.library.adt.bytecode.types.access.PUBLIC.make(),
        tom.library.adt.bytecode.types.access.STATIC.make() }, { FieldDescriptorList.class, I.make(), ObjectType.make("a") },
        { InstructionList.class, Dadd.make(), Sipush.make(3) }, { LocalVariableList.class,
        PathLocalVariable.fromArray(new int[] { 1 }), PathLocalVariable.fromArray(new int[0]) },
        // no operator builds a LabelNode, Method or TryCatchBlock: only the empty list
        { LabelNodeList.class }, { MethodList.class }, { TryCatchBlockList.class } };
    for(Object[] c : cases) {
      Class<?> sort = (Class<?>) c[0];
      String n = sort.getSimpleName();
      // The element sort is the list sort's name without its List suffix, so AccessList gives
      // Access.
      Class<?> elem = Class.forName(sort.getName().replaceFirst("List$", ""));
      // The elements after the sort fill the array; for the three element-less cases it is empty.
      Object xy = Array.newInstance(elem, c.length - 1);
      for(int i = 1; i < c.length; i++) {
        Array.set(xy, i - 1, c[i]);
      }
      // The class with fromArray sits in a subpackage named by the lowercased sort, as in
      // types.accesslist.AccessList.
      Method fromArray = Class.forName(sort.getPackage().getName() + "." + n.toLowerCase() + "." + n).getMethod("fromArray", xy.getClass());
      for(Object a : new Object[] { xy, Array.newInstance(elem, 0) }) {
        BytecodeAbstractType t = (BytecodeAbstractType) fromArray.invoke(null, a);
        assertSame(n, t, read(sort, "fromString", t.toString()));
        // the first-commit FieldDescriptorList tries its path first, so its [] reads as the empty path
        boolean path = sort == FieldDescriptorList.class && Array.getLength(a) == 0;
        // Every other list, empty or not, must read back as itself.
        assertSame(n, path ? EmptyPathFieldDescriptorList.make() : t, read(sort, "fromTerm", t.toATerm()));
      }
    }
  }
}
