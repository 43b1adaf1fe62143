/*
 * Adds list operations shared by the cons and empty cells; each walks ConsStringList cells through
 * their tails until it reaches a list that is not a cons. fromArray and fromTerm build from the
 * last element back to the first with ConsStringList.make, so the result keeps the input order.
 * reverse builds the same way but in walking order, which flips it. toStringBuffer prints the flat
 * StringList(...) form rather than nested cells.
 */
package tom.library.adt.bytecode.types.tstringlist;

import tom.library.adt.bytecode.types.TStringList;

public abstract class StringList extends tom.library.adt.bytecode.types.TStringList
{
  

  /**
   * Counts cons cells recursively: each cell adds 1 to its tail's length and an EmptyStringList
   * gives 0, so a two-element list gives 2.
   */
  public int length() {
    if(this instanceof tom.library.adt.bytecode.types.tstringlist.ConsStringList ) {
      tom.library.adt.bytecode.types.TStringList tl = ((tom.library.adt.bytecode.types.tstringlist.ConsStringList)this).getTailStringList();
      if(tl instanceof StringList) {
        return 1 + ((StringList)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
    }
  }
  
  
  /**
   * Builds the tail's array first, then copies it one slot to the right behind the head; a list of
   * n elements recurses n deep.
   */
  public String[] toArray() {
    String array[];
    if(this instanceof tom.library.adt.bytecode.types.tstringlist.ConsStringList) {
      String h = ((tom.library.adt.bytecode.types.tstringlist.ConsStringList)this).getHeadStringList();
      TStringList tl = ((tom.library.adt.bytecode.types.tstringlist.ConsStringList)this).getTailStringList();
      if(tl instanceof StringList) {
      String[] tailArray = ((StringList)tl).toArray();
      array = new String[1+tailArray.length];
        array[0] = h;
        for(int i=0 ; i<tailArray.length ;i++) {
          array[i+1] = tailArray[i];
        }
      } else {
        array = new String[1];
        array[0] = h;
      }
    } else {
      array = new String[0];
    }
    return array;
  }
  
  public static TStringList fromArray(String[] array) {
    TStringList res = EmptyStringList.make();
    // Counts down from the last index, so ["x","y"] gives Cons("x", Cons("y", Empty)); an empty
    // array gives the empty list.
    for(int i = array.length ; i>0 ; ) {
      i--;
      res = ConsStringList.make(array[i], res);
    }
    return res;
  }
  public TStringList reverse() {
    if(this instanceof tom.library.adt.bytecode.types.tstringlist.ConsStringList) {
      TStringList rev =  EmptyStringList.make();
      // Prepending each head while walking forward reverses the list, so x,y,z yields z,y,x. A
      // list that is not a cons is returned as is.
      for(TStringList cur =  this; (cur instanceof tom.library.adt.bytecode.types.tstringlist.ConsStringList); cur = ((tom.library.adt.bytecode.types.tstringlist.ConsStringList)cur).getTailStringList()) {
        rev =  ConsStringList.make(((tom.library.adt.bytecode.types.tstringlist.ConsStringList)cur).getHeadStringList(), rev);
      }
      return rev;
    } else {
      return this;
    }
  }
  
  /**
   * Writes the flat form StringList(e1,e2,...), with commas only between elements. The
   * empty list prints StringList().
   */
  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("StringList(");
    if(this instanceof tom.library.adt.bytecode.types.tstringlist.ConsStringList) {
      TStringList cur = this;
      while (cur instanceof tom.library.adt.bytecode.types.tstringlist.ConsStringList) {
        String elem = ((tom.library.adt.bytecode.types.tstringlist.ConsStringList)cur).getHeadStringList();
        cur = ((tom.library.adt.bytecode.types.tstringlist.ConsStringList)cur).getTailStringList();
        buffer.append('"');
        for (char c : elem.toCharArray()) {
          switch (c) {
            case '\n': buffer.append("\\n"); break;
            case '\t': buffer.append("\\t"); break;
            case '\r': buffer.append("\\r"); break;
            case '"': buffer.append("\\\""); break;
            case '\\': buffer.append("\\\\"); break;
            default: buffer.append(c);
          }
        }
        buffer.append('"');
        // The comma goes only between cons elements, so no trailing comma is written.
        if (cur instanceof tom.library.adt.bytecode.types.tstringlist.ConsStringList) { buffer.append(","); }
      }
      // A tail that is neither cons nor empty is printed after a comma, in its own form.
      if(!(cur instanceof tom.library.adt.bytecode.types.tstringlist.EmptyStringList)) {
        buffer.append(",");
        cur.toStringBuffer(buffer);
      }
    }
    buffer.append(")");
  }
  
  public static TStringList fromTerm(final aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      final aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if("StringList".equals(appl.getName())) {
        TStringList res =  EmptyStringList.make();
        aterm.ATerm array[] = appl.getArgumentArray();
        // Reads the arguments from last to first so the built list keeps their order; each
        // argument must be an application whose name is the element.
        for(int i=array.length-1;i>=0;i--) {
          String elem = ((aterm.ATermAppl) array[i]).getName();
          res = ConsStringList.make(elem, res);
        }
        return res;
      }
    }
    return null;
  }
  
}
