/*
 * List operations shared by the access list terms, which are chains of ConsAccessList cells ending
 * in EmptyAccessList. Each method tests the concrete subclass with instanceof and walks head and
 * tail through the Cons getters. length and toArray recurse, while reverse and toStringBuffer
 * loop. fromArray and fromTerm prepend from the last element so the input order is kept.
 */
package tom.library.adt.bytecode.types.taccesslist;

import tom.library.adt.bytecode.types.TAccess;
import tom.library.adt.bytecode.types.TAccessList;

public abstract class AccessList extends tom.library.adt.bytecode.types.TAccessList
{
  

  /**
   * Adds one per Cons cell through one recursive call each, and EmptyAccessList gives 0; for
   * Cons(a,Cons(b,Empty)) that is 1+1+0 = 2.
   */
  public int length() {
    if(this instanceof tom.library.adt.bytecode.types.taccesslist.ConsAccessList ) {
      tom.library.adt.bytecode.types.TAccessList tl = ((tom.library.adt.bytecode.types.taccesslist.ConsAccessList)this).getTailAccessList();
      if(tl instanceof AccessList) {
        return 1 + ((AccessList)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }
  
  
  public TAccess[] toArray() {
    TAccess array[];
    if(this instanceof tom.library.adt.bytecode.types.taccesslist.ConsAccessList) {
      TAccess h = ((tom.library.adt.bytecode.types.taccesslist.ConsAccessList)this).getHeadAccessList();
      TAccessList tl = ((tom.library.adt.bytecode.types.taccesslist.ConsAccessList)this).getTailAccessList();
      if(tl instanceof AccessList) {
      // The tail is converted first and copied in after the head, so Cons(a,Cons(b,Empty)) gives
      // [b], then [a,b].
      TAccess[] tailArray = ((AccessList)tl).toArray();
      array = new TAccess[1+tailArray.length];
        array[0] = h;
        for(int i=0 ; i<tailArray.length ;i++) {
          array[i+1] = tailArray[i];
        }
      } else {
        array = new TAccess[1];
        array[0] = h;
      }
    } else {
      array = new TAccess[0];
    }
    return array;
  }
  
  public static TAccessList fromArray(TAccess[] array) {
    TAccessList res = EmptyAccessList.make();
    // Counts down from the end so each element is prepended to what is already built; [x,y] gives
    // Cons(y,Empty), then Cons(x,Cons(y,Empty)). An empty array returns EmptyAccessList.
    for(int i = array.length ; i>0 ; ) {
      i--;
      res = ConsAccessList.make(array[i], res);
    }
    return res;
  }
  public TAccessList reverse() {
    if(this instanceof tom.library.adt.bytecode.types.taccesslist.ConsAccessList) {
      TAccessList rev =  EmptyAccessList.make();
      for(TAccessList cur =  this; (cur instanceof tom.library.adt.bytecode.types.taccesslist.ConsAccessList); cur = ((tom.library.adt.bytecode.types.taccesslist.ConsAccessList)cur).getTailAccessList()) {
        // Prepending each head while walking forward reverses the order: (a,b,c) builds (a), then
        // (b,a), then (c,b,a).
        rev =  ConsAccessList.make(((tom.library.adt.bytecode.types.taccesslist.ConsAccessList)cur).getHeadAccessList(), rev);
      }
      return rev;
    } else {
      return this;
    }
  }
  
  /**
   * Writes the flat form AccessList(e1,e2,...), with commas only between elements. The
   * empty list prints AccessList().
   */
  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("AccessList(");
    if(this instanceof tom.library.adt.bytecode.types.taccesslist.ConsAccessList) {
      TAccessList cur = this;
      while (cur instanceof tom.library.adt.bytecode.types.taccesslist.ConsAccessList) {
        TAccess elem = ((tom.library.adt.bytecode.types.taccesslist.ConsAccessList)cur).getHeadAccessList();
        cur = ((tom.library.adt.bytecode.types.taccesslist.ConsAccessList)cur).getTailAccessList();
        elem.toStringBuffer(buffer);
        // A comma follows an element only when another Cons cell comes after it.
        if (cur instanceof tom.library.adt.bytecode.types.taccesslist.ConsAccessList) { buffer.append(","); }
      }
      if(!(cur instanceof tom.library.adt.bytecode.types.taccesslist.EmptyAccessList)) {
        buffer.append(",");
        cur.toStringBuffer(buffer);
      }
    }
    buffer.append(")");
  }
  
  public static TAccessList fromTerm(final aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      final aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if("AccessList".equals(appl.getName())) {
        TAccessList res =  EmptyAccessList.make();
        aterm.ATerm array[] = appl.getArgumentArray();
        // Reading arguments from last to first and prepending each one keeps their order in the
        // built list.
        for(int i=array.length-1;i>=0;i--) {
          TAccess elem = TAccess.fromTerm(array[i]);
          res = ConsAccessList.make(elem, res);
        }
        return res;
      }
    }
    return null;
  }
  
}
