/*
 * Base class for the two list node types, with list operations that follow ConsInnerClassInfoList
 * tails until they reach a node that is not Cons. length and toArray recurse on the tail, while
 * reverse and toStringBuffer loop. fromArray and fromTerm build lists from the back with make, so
 * each element keeps its position.
 */
package tom.library.adt.bytecode.types.tinnerclassinfolist;

import tom.library.adt.bytecode.types.TInnerClassInfo;
import tom.library.adt.bytecode.types.TInnerClassInfoList;

public abstract class InnerClassInfoList extends tom.library.adt.bytecode.types.TInnerClassInfoList
{
  

  /**
   * Counts Cons nodes by recursing on the tail, one stack frame per element; an empty list gives
   * 0.
   */
  public int length() {
    if(this instanceof tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList ) {
      tom.library.adt.bytecode.types.TInnerClassInfoList tl = ((tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList)this).getTailInnerClassInfoList();
      if(tl instanceof InnerClassInfoList) {
        return 1 + ((InnerClassInfoList)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }
  
  
  /**
   * Converts the tail first, then copies that array one slot to the right behind the head. For a
   * list of three elements, arrays of 0, 1, 2 and 3 slots are built on the way back.
   */
  public TInnerClassInfo[] toArray() {
    TInnerClassInfo array[];
    if(this instanceof tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList) {
      TInnerClassInfo h = ((tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList)this).getHeadInnerClassInfoList();
      TInnerClassInfoList tl = ((tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList)this).getTailInnerClassInfoList();
      if(tl instanceof InnerClassInfoList) {
      TInnerClassInfo[] tailArray = ((InnerClassInfoList)tl).toArray();
      array = new TInnerClassInfo[1+tailArray.length];
        array[0] = h;
        for(int i=0 ; i<tailArray.length ;i++) {
          array[i+1] = tailArray[i];
        }
      } else {
        array = new TInnerClassInfo[1];
        array[0] = h;
      }
    } else {
      array = new TInnerClassInfo[0];
    }
    return array;
  }
  
  /**
   * Walks from the last index down, so consing each element onto res leaves array[0] at the head.
   * For {x, y} it makes Cons(y, Empty) and then Cons(x, Cons(y, Empty)).
   */
  public static TInnerClassInfoList fromArray(TInnerClassInfo[] array) {
    TInnerClassInfoList res = EmptyInnerClassInfoList.make();
    for(int i = array.length ; i>0 ; ) {
      i--;
      res = ConsInnerClassInfoList.make(array[i], res);
    }
    return res;
  }
  /**
   * Pushes each head onto a new list while walking forward, so the first element ends up last; the
   * empty list returns itself.
   */
  public TInnerClassInfoList reverse() {
    if(this instanceof tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList) {
      TInnerClassInfoList rev =  EmptyInnerClassInfoList.make();
      for(TInnerClassInfoList cur =  this; (cur instanceof tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList); cur = ((tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList)cur).getTailInnerClassInfoList()) {
        rev =  ConsInnerClassInfoList.make(((tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList)cur).getHeadInnerClassInfoList(), rev);
      }
      return rev;
    } else {
      return this;
    }
  }
  
  /**
   * Writes the flat form InnerClassInfoList(e1,e2,...), with commas only between elements. The
   * empty list prints InnerClassInfoList().
   */
  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("InnerClassInfoList(");
    if(this instanceof tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList) {
      TInnerClassInfoList cur = this;
      while (cur instanceof tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList) {
        TInnerClassInfo elem = ((tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList)cur).getHeadInnerClassInfoList();
        cur = ((tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList)cur).getTailInnerClassInfoList();
        elem.toStringBuffer(buffer);
        if (cur instanceof tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList) { buffer.append(","); }
      }
      // A tail that is neither Cons nor Empty is printed after a comma as its own text.
      if(!(cur instanceof tom.library.adt.bytecode.types.tinnerclassinfolist.EmptyInnerClassInfoList)) {
        buffer.append(",");
        cur.toStringBuffer(buffer);
      }
    }
    buffer.append(")");
  }
  
  /**
   * Accepts the flat form named InnerClassInfoList and conses its arguments from the last one
   * back, decoding each through TInnerClassInfo.fromTerm. Any other term gives null.
   */
  public static TInnerClassInfoList fromTerm(final aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      final aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if("InnerClassInfoList".equals(appl.getName())) {
        TInnerClassInfoList res =  EmptyInnerClassInfoList.make();
        aterm.ATerm array[] = appl.getArgumentArray();
        for(int i=array.length-1;i>=0;i--) {
          TInnerClassInfo elem = TInnerClassInfo.fromTerm(array[i]);
          res = ConsInnerClassInfoList.make(elem, res);
        }
        return res;
      }
    }
    return null;
  }
  
}
