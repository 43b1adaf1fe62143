package tom.library.adt.bytecode.current;

import static org.junit.Assert.*;

import aterm.ATerm;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import tom.SortCheck;
import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.*;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.sl.Visitable;

public class BytecodeSortsTest {
  @Test public void sorts() throws Exception {
    for(Class<?> s : new Class<?>[] { Access.class, FieldDescriptor.class, FieldDescriptorList.class, Instruction.class, OuterClassInfo.class, TypeNode.class }) {
      SortCheck.checkSort(s, 40);
      walk(s, 3);
    }
  }

  /** Every term of the first parts, so that each operator comes up. */
  static void walk(Class<?> sort, int n) throws Exception {
    List<BytecodeAbstractType> all = new ArrayList<BytecodeAbstractType>();
    LazyList<? extends Finite<?>> parts = ((Enumeration<?>) sort.getMethod("getEnumeration").invoke(null)).parts();
    for(int k = 0; k < n && !parts.isEmpty(); k++, parts = parts.tail()) {
      for(BigInteger i = BigInteger.ZERO; i.compareTo(parts.head().card()) < 0 && i.intValue() < 200; i = i.add(BigInteger.ONE)) {
        all.add((BytecodeAbstractType) parts.head().get(i));
      }
    }
    for(BytecodeAbstractType t : all) {
      assertSame(t.toString(), t, sort.getMethod("fromString", String.class).invoke(null, t.toString()));
      assertSame(t.toString(), t, sort.getMethod("fromTerm", ATerm.class).invoke(null, t.toATerm()));
      assertSame(t.toString(), t, t.setChildren(t.getChildren()));
      for(BytecodeAbstractType u : all) {
        if(t != u) {
          assertTrue(t + " " + u, Integer.signum(t.compareTo(u)) == -Integer.signum(u.compareTo(t)) && t.compareTo(u) != 0);
          assertTrue(t + " " + u, Integer.signum(t.compareToLPO(u)) == -Integer.signum(u.compareToLPO(t)) && t.compareToLPO(u) != 0);
          if(t.getClass() == u.getClass()) {
            assertSame(t + " " + u, u, t.setChildren(u.getChildren()));
          }
        }
      }
    }
  }
}
