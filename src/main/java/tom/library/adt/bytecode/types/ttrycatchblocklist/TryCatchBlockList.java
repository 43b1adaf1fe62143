/*
 * Supplies the list operations shared by the cons cell and the empty list, walking the chain by
 * testing whether the current node is a ConsTryCatchBlockList and following its tail. length and
 * toArray recurse on the tail, while reverse and toStringBuffer loop. fromArray and fromTerm build
 * from the last element back, so the first element ends up at the head. fromTerm reads a flat
 * TryCatchBlockList application whose arguments are the elements, unlike the nested per-cell form
 * that ConsTryCatchBlockList.toATerm writes.
 */
package tom.library.adt.bytecode.types.ttrycatchblocklist;

import tom.library.adt.bytecode.types.TTryCatchBlock;
import tom.library.adt.bytecode.types.TTryCatchBlockList;

public abstract class TryCatchBlockList extends tom.library.adt.bytecode.types.TTryCatchBlockList
{
  

  /**
   * Counts cells with one recursive call per element: Cons(x, Cons(y, Empty)) gives 1 + (1 + 0) =
   * 2, and the empty list gives 0.
   */
  public int length() {
    if(this instanceof tom.library.adt.bytecode.types.ttrycatchblocklist.ConsTryCatchBlockList ) {
      tom.library.adt.bytecode.types.TTryCatchBlockList tl = ((tom.library.adt.bytecode.types.ttrycatchblocklist.ConsTryCatchBlockList)this).getTailTryCatchBlockList();
      if(tl instanceof TryCatchBlockList) {
        return 1 + ((TryCatchBlockList)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }
  
  
  /**
   * Converts the tail first, then allocates one more slot, places the head at index 0 and shifts
   * the tail's elements up by one. The empty list gives a zero-length array.
   */
  public TTryCatchBlock[] toArray() {
    TTryCatchBlock array[];
    if(this instanceof tom.library.adt.bytecode.types.ttrycatchblocklist.ConsTryCatchBlockList) {
      TTryCatchBlock h = ((tom.library.adt.bytecode.types.ttrycatchblocklist.ConsTryCatchBlockList)this).getHeadTryCatchBlockList();
      TTryCatchBlockList tl = ((tom.library.adt.bytecode.types.ttrycatchblocklist.ConsTryCatchBlockList)this).getTailTryCatchBlockList();
      if(tl instanceof TryCatchBlockList) {
      TTryCatchBlock[] tailArray = ((TryCatchBlockList)tl).toArray();
      array = new TTryCatchBlock[1+tailArray.length];
        array[0] = h;
        for(int i=0 ; i<tailArray.length ;i++) {
          array[i+1] = tailArray[i];
        }
      } else {
        array = new TTryCatchBlock[1];
        array[0] = h;
      }
    } else {
      array = new TTryCatchBlock[0];
    }
    return array;
  }
  
  /**
   * Builds from the end so the order is kept: [p,q] becomes Cons(q,Empty) at i=1 and then
   * Cons(p,Cons(q,Empty)) at i=0. An empty array returns the shared empty list.
   */
  public static TTryCatchBlockList fromArray(TTryCatchBlock[] array) {
    TTryCatchBlockList res = EmptyTryCatchBlockList.make();
    for(int i = array.length ; i>0 ; ) {
      i--;
      res = ConsTryCatchBlockList.make(array[i], res);
    }
    return res;
  }
  /**
   * Pushes each head onto an accumulator while walking forward, so [a,b,c] becomes
   * Cons(c,Cons(b,Cons(a,Empty))). A non-cons receiver is returned as is.
   */
  public TTryCatchBlockList reverse() {
    if(this instanceof tom.library.adt.bytecode.types.ttrycatchblocklist.ConsTryCatchBlockList) {
      TTryCatchBlockList rev =  EmptyTryCatchBlockList.make();
      for(TTryCatchBlockList cur =  this; (cur instanceof tom.library.adt.bytecode.types.ttrycatchblocklist.ConsTryCatchBlockList); cur = ((tom.library.adt.bytecode.types.ttrycatchblocklist.ConsTryCatchBlockList)cur).getTailTryCatchBlockList()) {
        rev =  ConsTryCatchBlockList.make(((tom.library.adt.bytecode.types.ttrycatchblocklist.ConsTryCatchBlockList)cur).getHeadTryCatchBlockList(), rev);
      }
      return rev;
    } else {
      return this;
    }
  }
  
  /**
   * Writes the elements separated by commas, e.g. TryCatchBlockList(e1,e2), and the empty list
   * gives TryCatchBlockList(). If the chain ends in a node that is neither a cell nor the empty
   * list, that node is appended after one more comma.
   */
  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("TryCatchBlockList(");
    if(this instanceof tom.library.adt.bytecode.types.ttrycatchblocklist.ConsTryCatchBlockList) {
      TTryCatchBlockList cur = this;
      while (cur instanceof tom.library.adt.bytecode.types.ttrycatchblocklist.ConsTryCatchBlockList) {
        TTryCatchBlock elem = ((tom.library.adt.bytecode.types.ttrycatchblocklist.ConsTryCatchBlockList)cur).getHeadTryCatchBlockList();
        cur = ((tom.library.adt.bytecode.types.ttrycatchblocklist.ConsTryCatchBlockList)cur).getTailTryCatchBlockList();
        elem.toStringBuffer(buffer);
        if (cur instanceof tom.library.adt.bytecode.types.ttrycatchblocklist.ConsTryCatchBlockList) { buffer.append(","); }
      }
      if(!(cur instanceof tom.library.adt.bytecode.types.ttrycatchblocklist.EmptyTryCatchBlockList)) {
        buffer.append(",");
        cur.toStringBuffer(buffer);
      }
    }
    buffer.append(")");
  }
  
  /**
   * Iterates the arguments from last to first and conses each parsed element onto the result, so
   * the first argument becomes the head. Zero arguments give the empty list, and any other name or
   * term kind gives null.
   */
  public static TTryCatchBlockList fromTerm(final aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      final aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if("TryCatchBlockList".equals(appl.getName())) {
        TTryCatchBlockList res =  EmptyTryCatchBlockList.make();
        aterm.ATerm array[] = appl.getArgumentArray();
        for(int i=array.length-1;i>=0;i--) {
          TTryCatchBlock elem = TTryCatchBlock.fromTerm(array[i]);
          res = ConsTryCatchBlockList.make(elem, res);
        }
        return res;
      }
    }
    return null;
  }
  
}
