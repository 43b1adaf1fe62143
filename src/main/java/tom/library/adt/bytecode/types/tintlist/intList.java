/*
 * Provides list-wide operations for int lists built from ConsintList and EmptyintList cells:
 * length, conversion to and from int arrays, reversal, flat text output and parsing of the flat
 * intList term. Each operation follows getTailintList while the current list is a ConsintList.
 * Lists are built back to front from EmptyintList.make(), so element order is kept.
 */
package tom.library.adt.bytecode.types.tintlist;

import tom.library.adt.bytecode.types.TintList;

public abstract class intList extends tom.library.adt.bytecode.types.TintList
{
  

  /**
   * Counts cells recursively: [4, 9] gives 1 + 1 + 0 = 2.
   */
  public int length() {
    if(this instanceof tom.library.adt.bytecode.types.tintlist.ConsintList ) {
      tom.library.adt.bytecode.types.TintList tl = ((tom.library.adt.bytecode.types.tintlist.ConsintList)this).getTailintList();
      if(tl instanceof intList) {
        return 1 + ((intList)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }
  
  
  /**
   * For [4, 9] the tail yields [9], which is copied after 4 to give [4, 9]. An empty list gives a
   * zero-length array.
   */
  public int[] toArray() {
    int array[];
    if(this instanceof tom.library.adt.bytecode.types.tintlist.ConsintList) {
      int h = ((tom.library.adt.bytecode.types.tintlist.ConsintList)this).getHeadintList();
      TintList tl = ((tom.library.adt.bytecode.types.tintlist.ConsintList)this).getTailintList();
      if(tl instanceof intList) {
      int[] tailArray = ((intList)tl).toArray();
      array = new int[1+tailArray.length];
        array[0] = h;
        for(int i=0 ; i<tailArray.length ;i++) {
          array[i+1] = tailArray[i];
        }
      } else {
        array = new int[1];
        array[0] = h;
      }
    } else {
      array = new int[0];
    }
    return array;
  }
  
  /**
   * Iterates from the last index down: [4, 9] builds Cons(9, Empty), then Cons(4, Cons(9, Empty)).
   */
  public static TintList fromArray(int[] array) {
    TintList res = EmptyintList.make();
    for(int i = array.length ; i>0 ; ) {
      i--;
      res = ConsintList.make(array[i], res);
    }
    return res;
  }
  /**
   * Consing each head onto the accumulator reverses the order, so [1, 2] gives [2, 1]. An empty
   * list is returned unchanged.
   */
  public TintList reverse() {
    if(this instanceof tom.library.adt.bytecode.types.tintlist.ConsintList) {
      TintList rev =  EmptyintList.make();
      for(TintList cur =  this; (cur instanceof tom.library.adt.bytecode.types.tintlist.ConsintList); cur = ((tom.library.adt.bytecode.types.tintlist.ConsintList)cur).getTailintList()) {
        rev =  ConsintList.make(((tom.library.adt.bytecode.types.tintlist.ConsintList)cur).getHeadintList(), rev);
      }
      return rev;
    } else {
      return this;
    }
  }
  
  /**
   * Writes the flat form intList(e1,e2,...), with commas only between elements. The
   * empty list prints intList().
   */
  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("intList(");
    if(this instanceof tom.library.adt.bytecode.types.tintlist.ConsintList) {
      TintList cur = this;
      while (cur instanceof tom.library.adt.bytecode.types.tintlist.ConsintList) {
        int elem = ((tom.library.adt.bytecode.types.tintlist.ConsintList)cur).getHeadintList();
        cur = ((tom.library.adt.bytecode.types.tintlist.ConsintList)cur).getTailintList();
        // Ints are appended as decimal text, so [3, 4] prints intList(3,4).
        buffer.append(elem);
        if (cur instanceof tom.library.adt.bytecode.types.tintlist.ConsintList) { buffer.append(","); }
      }
      if(!(cur instanceof tom.library.adt.bytecode.types.tintlist.EmptyintList)) {
        buffer.append(",");
        cur.toStringBuffer(buffer);
      }
    }
    buffer.append(")");
  }
  
  /**
   * Parses intList(e1,...,en) starting from the last argument. Each argument is cast to ATermInt,
   * so a non-integer argument throws ClassCastException, and a term with a different name gives
   * null.
   */
  public static TintList fromTerm(final aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      final aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if("intList".equals(appl.getName())) {
        TintList res =  EmptyintList.make();
        aterm.ATerm array[] = appl.getArgumentArray();
        for(int i=array.length-1;i>=0;i--) {
          int elem = ((aterm.ATermInt) array[i]).getInt();
          res = ConsintList.make(elem, res);
        }
        return res;
      }
    }
    return null;
  }
  
}
