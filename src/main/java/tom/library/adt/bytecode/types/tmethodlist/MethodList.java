/*
 * Holds the list operations shared by the empty and cons method-list classes, written as type
 * tests on this rather than as overrides. Each operation walks the chain of cons cells through
 * getTailMethodList until it reaches a tail that is not a cons cell. Lists are built back to front
 * with ConsMethodList.make, starting from EmptyMethodList.make, so the element order follows the
 * input. fromTerm reads the flat MethodList(...) form that toStringBuffer writes; the nested cons
 * form is read by ConsMethodList.fromTerm.
 */
package tom.library.adt.bytecode.types.tmethodlist;

import tom.library.adt.bytecode.types.TMethod;
import tom.library.adt.bytecode.types.TMethodList;

public abstract class MethodList extends tom.library.adt.bytecode.types.TMethodList
{
  

  /**
   * Recurses once per cons cell, so a list of three methods gives 1+1+1+0 = 3. Very long lists
   * deepen the call stack by the same amount.
   */
  public int length() {
    if(this instanceof tom.library.adt.bytecode.types.tmethodlist.ConsMethodList ) {
      tom.library.adt.bytecode.types.TMethodList tl = ((tom.library.adt.bytecode.types.tmethodlist.ConsMethodList)this).getTailMethodList();
      if(tl instanceof MethodList) {
        return 1 + ((MethodList)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }
  
  
  /**
   * Builds the tail's array first, then copies it one slot to the right behind the head. The empty
   * list gives a zero-length array.
   */
  public TMethod[] toArray() {
    TMethod array[];
    if(this instanceof tom.library.adt.bytecode.types.tmethodlist.ConsMethodList) {
      TMethod h = ((tom.library.adt.bytecode.types.tmethodlist.ConsMethodList)this).getHeadMethodList();
      TMethodList tl = ((tom.library.adt.bytecode.types.tmethodlist.ConsMethodList)this).getTailMethodList();
      if(tl instanceof MethodList) {
      TMethod[] tailArray = ((MethodList)tl).toArray();
      array = new TMethod[1+tailArray.length];
        array[0] = h;
        for(int i=0 ; i<tailArray.length ;i++) {
          array[i+1] = tailArray[i];
        }
      } else {
        array = new TMethod[1];
        array[0] = h;
      }
    } else {
      array = new TMethod[0];
    }
    return array;
  }
  
  public static TMethodList fromArray(TMethod[] array) {
    TMethodList res = EmptyMethodList.make();
    // Walks from the last index down so each new cell goes in front. For example [m0, m1] gives
    // Cons(m0, Cons(m1, Empty)), and an empty array returns the empty list.
    for(int i = array.length ; i>0 ; ) {
      i--;
      res = ConsMethodList.make(array[i], res);
    }
    return res;
  }
  public TMethodList reverse() {
    if(this instanceof tom.library.adt.bytecode.types.tmethodlist.ConsMethodList) {
      TMethodList rev =  EmptyMethodList.make();
      // Pushing each head onto rev inverts the order, so (m0, m1, m2) yields (m2, m1, m0).
      for(TMethodList cur =  this; (cur instanceof tom.library.adt.bytecode.types.tmethodlist.ConsMethodList); cur = ((tom.library.adt.bytecode.types.tmethodlist.ConsMethodList)cur).getTailMethodList()) {
        rev =  ConsMethodList.make(((tom.library.adt.bytecode.types.tmethodlist.ConsMethodList)cur).getHeadMethodList(), rev);
      }
      return rev;
    } else {
      // The empty list is its own reverse, so this is returned unchanged.
      return this;
    }
  }
  
  /**
   * Writes the flat form MethodList(e1,e2,...), with commas only between elements. The
   * empty list prints MethodList().
   */
  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("MethodList(");
    if(this instanceof tom.library.adt.bytecode.types.tmethodlist.ConsMethodList) {
      TMethodList cur = this;
      while (cur instanceof tom.library.adt.bytecode.types.tmethodlist.ConsMethodList) {
        TMethod elem = ((tom.library.adt.bytecode.types.tmethodlist.ConsMethodList)cur).getHeadMethodList();
        cur = ((tom.library.adt.bytecode.types.tmethodlist.ConsMethodList)cur).getTailMethodList();
        elem.toStringBuffer(buffer);
        if (cur instanceof tom.library.adt.bytecode.types.tmethodlist.ConsMethodList) { buffer.append(","); }
      }
      // A tail that is neither cons nor empty is printed after a comma with its own
      // toStringBuffer.
      if(!(cur instanceof tom.library.adt.bytecode.types.tmethodlist.EmptyMethodList)) {
        buffer.append(",");
        cur.toStringBuffer(buffer);
      }
    }
    buffer.append(")");
  }
  
  public static TMethodList fromTerm(final aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      final aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if("MethodList".equals(appl.getName())) {
        TMethodList res =  EmptyMethodList.make();
        aterm.ATerm array[] = appl.getArgumentArray();
        // Reads the arguments from last to first, as fromArray does, so MethodList(a,b) becomes
        // Cons(a, Cons(b, Empty)). Zero arguments give the empty list.
        for(int i=array.length-1;i>=0;i--) {
          TMethod elem = TMethod.fromTerm(array[i]);
          res = ConsMethodList.make(elem, res);
        }
        return res;
      }
    }
    return null;
  }
  
}
