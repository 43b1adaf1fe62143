/*
 * Provides list-wide operations shared by the cons and empty instruction list classes: length,
 * conversion to and from arrays, reversal, flat text output and parsing of the flat
 * InstructionList term. Each operation walks the chain of ConsInstructionList cells by testing
 * instanceof and following getTailInstructionList until the chain ends. New lists are built back
 * to front from EmptyInstructionList.make() with ConsInstructionList.make, so each element keeps
 * its position.
 */
package tom.library.adt.bytecode.types.tinstructionlist;

import tom.library.adt.bytecode.types.TInstruction;
import tom.library.adt.bytecode.types.TInstructionList;

public abstract class InstructionList extends tom.library.adt.bytecode.types.TInstructionList
{
  

  /**
   * Counts cells recursively: a list of two instructions gives 1 + 1 + 0 = 2.
   */
  public int length() {
    if(this instanceof tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList ) {
      tom.library.adt.bytecode.types.TInstructionList tl = ((tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList)this).getTailInstructionList();
      if(tl instanceof InstructionList) {
        return 1 + ((InstructionList)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }
  
  
  /**
   * Copies the head, then the tail's array shifted by one. For [i1, i2] the tail gives [i2] and
   * the result is [i1, i2]. The recursion depth equals the list length.
   */
  public TInstruction[] toArray() {
    TInstruction array[];
    if(this instanceof tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList) {
      TInstruction h = ((tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList)this).getHeadInstructionList();
      TInstructionList tl = ((tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList)this).getTailInstructionList();
      if(tl instanceof InstructionList) {
      TInstruction[] tailArray = ((InstructionList)tl).toArray();
      array = new TInstruction[1+tailArray.length];
        array[0] = h;
        for(int i=0 ; i<tailArray.length ;i++) {
          array[i+1] = tailArray[i];
        }
      } else {
        array = new TInstruction[1];
        array[0] = h;
      }
    } else {
      array = new TInstruction[0];
    }
    return array;
  }
  
  /**
   * Walks the array from its last index down so that consing keeps the order: [x, y] builds
   * Cons(y, Empty), then Cons(x, Cons(y, Empty)).
   */
  public static TInstructionList fromArray(TInstruction[] array) {
    TInstructionList res = EmptyInstructionList.make();
    for(int i = array.length ; i>0 ; ) {
      i--;
      res = ConsInstructionList.make(array[i], res);
    }
    return res;
  }
  /**
   * Consing each head onto the result while walking the list reverses it: Cons(a, Cons(b, Empty))
   * gives Cons(a, Empty), then Cons(b, Cons(a, Empty)). The empty list is returned as is.
   */
  public TInstructionList reverse() {
    if(this instanceof tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList) {
      TInstructionList rev =  EmptyInstructionList.make();
      for(TInstructionList cur =  this; (cur instanceof tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList); cur = ((tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList)cur).getTailInstructionList()) {
        rev =  ConsInstructionList.make(((tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList)cur).getHeadInstructionList(), rev);
      }
      return rev;
    } else {
      return this;
    }
  }
  
  /**
   * Writes the flat form InstructionList(e1,e2,...), with commas only between elements. The
   * empty list prints InstructionList().
   */
  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("InstructionList(");
    if(this instanceof tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList) {
      TInstructionList cur = this;
      while (cur instanceof tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList) {
        TInstruction elem = ((tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList)cur).getHeadInstructionList();
        cur = ((tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList)cur).getTailInstructionList();
        elem.toStringBuffer(buffer);
        // A comma follows an element only when another cell comes after it.
        if (cur instanceof tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList) { buffer.append(","); }
      }
      // A chain that ends in neither kind of cell has that tail written after a comma, in the
      // tail's own format.
      if(!(cur instanceof tom.library.adt.bytecode.types.tinstructionlist.EmptyInstructionList)) {
        buffer.append(",");
        cur.toStringBuffer(buffer);
      }
    }
    buffer.append(")");
  }
  
  /**
   * Reads the flat form InstructionList(e1,...,en) starting from its last argument, so e1 ends up
   * at the head. Zero arguments give the empty list, and a term with any other name gives null.
   */
  public static TInstructionList fromTerm(final aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      final aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if("InstructionList".equals(appl.getName())) {
        TInstructionList res =  EmptyInstructionList.make();
        aterm.ATerm array[] = appl.getArgumentArray();
        for(int i=array.length-1;i>=0;i--) {
          TInstruction elem = TInstruction.fromTerm(array[i]);
          res = ConsInstructionList.make(elem, res);
        }
        return res;
      }
    }
    return null;
  }
  
}
