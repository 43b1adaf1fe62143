/*
 * Abstract base for a list of plain String elements, built as a head string plus a tail list, with
 * an empty form and a third list class as the other candidates. fromTerm tries the three
 * constructor classes in a fixed order, and parsing from text or a stream feeds it. Visitors enter
 * through accept. Head, tail and list operations throw at this level.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.tstringlist.ConsStringList;
import tom.library.adt.bytecode.types.tstringlist.EmptyStringList;
import tom.library.adt.bytecode.types.tstringlist.StringList;
import tom.library.sl.VisitFailure;

public abstract class TStringList extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TStringList(this);
  }
  /**
   * Returns false here. Test these before head or tail access, because an empty list is expected
   * to leave both throwing.
   */
  public boolean isConsStringList() { return  false; }
  public boolean isEmptyStringList() { return  false; }

  /**
   * The head is a Java String, not a term, so it has no accept; visiting the list does not descend
   * into its elements as terms.
   */
  public String getHeadStringList() {
    throw new  UnsupportedOperationException("This TStringList has no HeadStringList");
  }

  public TStringList setHeadStringList(String _arg) {
     throw new  UnsupportedOperationException("This TStringList has no HeadStringList");
  }
  public TStringList getTailStringList() {
    throw new  UnsupportedOperationException("This TStringList has no TailStringList");
  }

  public TStringList setTailStringList(TStringList _arg) {
     throw new  UnsupportedOperationException("This TStringList has no TailStringList");
  }

  /**
   * Tries ConsStringList, then EmptyStringList, then StringList, and the first non-null result
   * wins. Three nulls give an IllegalArgumentException naming the term.
   */
  public static  TStringList fromTerm(ATerm trm) {
    TStringList tmp;
    tmp = ConsStringList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = EmptyStringList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = StringList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    throw new IllegalArgumentException("This is not a TStringList " + trm);  
  }

  public static TStringList fromString(String s) {
    return TStringList.fromTerm(atermFactory.parse(s));
  }

  /**
   * An IOException from reading the stream passes to the caller, while a mismatched term fails
   * inside fromTerm.
   */
  public static TStringList fromStream(InputStream stream) throws IOException {
    return TStringList.fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws here despite the list sort, so length and reverse work only where a subclass overrides
   * them.
   */
  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TStringList reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TStringList
