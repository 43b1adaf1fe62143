/*
 * Runs the shared sort check, with 40 each time, on six bytecode sorts in turn: Access,
 * FieldDescriptor, FieldDescriptorList, Instruction, OuterClassInfo and TypeNode.
 */
package tom.library.adt.bytecode.current;

import org.junit.Test;
import tom.SortCheck;
import tom.library.adt.bytecode.types.*;

public class BytecodeSortsTest {
  @Test public void sorts() throws Exception {
    for(Class<?> s : new Class<?>[] { Access.class, FieldDescriptor.class, FieldDescriptorList.class, Instruction.class, OuterClassInfo.class, TypeNode.class }) {
      SortCheck.checkSort(s, 40);
    }
  }
}
