/*
 * Adds list operations shared by ConsLabelList and EmptyLabelList: length, array conversion,
 * reversal, flat printing, and reading the flat LabelList(...) ATerm form. The instance methods
 * walk from the front through getTailLabelList while the current node is a ConsLabelList. The
 * static builders instead prepend from the back, and every list returned is built through the make
 * factories.
 */
package tom.library.adt.bytecode.types.tlabellist;

import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.TLabelList;

public abstract class LabelList extends tom.library.adt.bytecode.types.TLabelList
{
  

  /**
   * Recursive, one level per cell; for Cons(a, Cons(b, Empty)) it returns 1 + (1 + 0) = 2.
   */
  public int length() {
    if(this instanceof tom.library.adt.bytecode.types.tlabellist.ConsLabelList ) {
      tom.library.adt.bytecode.types.TLabelList tl = ((tom.library.adt.bytecode.types.tlabellist.ConsLabelList)this).getTailLabelList();
      if(tl instanceof LabelList) {
        return 1 + ((LabelList)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }
  
  
  /**
   * Puts the head in slot 0 and copies the recursively built tail array after it; an empty list
   * gives a zero-length array.
   */
  public TLabel[] toArray() {
    TLabel array[];
    if(this instanceof tom.library.adt.bytecode.types.tlabellist.ConsLabelList) {
      TLabel h = ((tom.library.adt.bytecode.types.tlabellist.ConsLabelList)this).getHeadLabelList();
      TLabelList tl = ((tom.library.adt.bytecode.types.tlabellist.ConsLabelList)this).getTailLabelList();
      if(tl instanceof LabelList) {
      TLabel[] tailArray = ((LabelList)tl).toArray();
      array = new TLabel[1+tailArray.length];
        array[0] = h;
        for(int i=0 ; i<tailArray.length ;i++) {
          array[i+1] = tailArray[i];
        }
      } else {
        array = new TLabel[1];
        array[0] = h;
      }
    } else {
      array = new TLabel[0];
    }
    return array;
  }
  
  /**
   * Builds from the last element backwards so that prepending keeps array order. For {x, y}, i
   * goes to 1 and then 0, giving Cons(y, Empty) and then Cons(x, Cons(y, Empty)). A null array
   * throws NullPointerException.
   */
  public static TLabelList fromArray(TLabel[] array) {
    TLabelList res = EmptyLabelList.make();
    for(int i = array.length ; i>0 ; ) {
      i--;
      res = ConsLabelList.make(array[i], res);
    }
    return res;
  }
  /**
   * Prepends each head while walking forward, so Cons(a, Cons(b, Empty)) becomes Cons(b, Cons(a,
   * Empty)); an empty list is returned as is.
   */
  public TLabelList reverse() {
    if(this instanceof tom.library.adt.bytecode.types.tlabellist.ConsLabelList) {
      TLabelList rev =  EmptyLabelList.make();
      for(TLabelList cur =  this; (cur instanceof tom.library.adt.bytecode.types.tlabellist.ConsLabelList); cur = ((tom.library.adt.bytecode.types.tlabellist.ConsLabelList)cur).getTailLabelList()) {
        rev =  ConsLabelList.make(((tom.library.adt.bytecode.types.tlabellist.ConsLabelList)cur).getHeadLabelList(), rev);
      }
      return rev;
    } else {
      return this;
    }
  }
  
  /**
   * Writes the flat form LabelList(e1,e2,...), with commas only between elements. The
   * empty list prints LabelList().
   */
  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("LabelList(");
    if(this instanceof tom.library.adt.bytecode.types.tlabellist.ConsLabelList) {
      TLabelList cur = this;
      while (cur instanceof tom.library.adt.bytecode.types.tlabellist.ConsLabelList) {
        TLabel elem = ((tom.library.adt.bytecode.types.tlabellist.ConsLabelList)cur).getHeadLabelList();
        cur = ((tom.library.adt.bytecode.types.tlabellist.ConsLabelList)cur).getTailLabelList();
        elem.toStringBuffer(buffer);
        // cur already points past elem here, so the comma is written only if another cell follows;
        // Label(1) then Label(2) prints as LabelList(Label(1),Label(2)).
        if (cur instanceof tom.library.adt.bytecode.types.tlabellist.ConsLabelList) { buffer.append(","); }
      }
      if(!(cur instanceof tom.library.adt.bytecode.types.tlabellist.EmptyLabelList)) {
        buffer.append(",");
        cur.toStringBuffer(buffer);
      }
    }
    buffer.append(")");
  }
  
  public static TLabelList fromTerm(final aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      final aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if("LabelList".equals(appl.getName())) {
        TLabelList res =  EmptyLabelList.make();
        aterm.ATerm array[] = appl.getArgumentArray();
        // Walks the arguments from last to first, for the same reason as fromArray, so the list
        // keeps argument order.
        for(int i=array.length-1;i>=0;i--) {
          TLabel elem = TLabel.fromTerm(array[i]);
          res = ConsLabelList.make(elem, res);
        }
        return res;
      }
    }
    return null;
  }
  
}
