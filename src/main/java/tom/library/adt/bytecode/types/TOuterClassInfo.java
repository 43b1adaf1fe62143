/*
 * Abstract base for the outer-class-info sort of bytecode terms. It is either a full form with
 * owner, name and method descriptor, or an empty form. fromTerm tries the full form first and then
 * the empty one, and both parsing entry points feed it. Visitors enter through accept. The field
 * accessors throw at this level.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.touterclassinfo.EmptyOuterClassInfo;
import tom.library.adt.bytecode.types.touterclassinfo.OuterClassInfo;
import tom.library.sl.VisitFailure;

public abstract class TOuterClassInfo extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TOuterClassInfo(this);
  }
  public boolean isOuterClassInfo() { return  false; }
  /**
   * Returns false here, like isOuterClassInfo. Because the sort has an empty form, check which
   * test a subclass answers true before reading owner, name or desc.
   */
  public boolean isEmptyOuterClassInfo() { return  false; }

  public String getowner() {
    throw new  UnsupportedOperationException("This TOuterClassInfo has no owner");
  }

  public TOuterClassInfo setowner(String _arg) {
     throw new  UnsupportedOperationException("This TOuterClassInfo has no owner");
  }
  public String getname() {
    throw new  UnsupportedOperationException("This TOuterClassInfo has no name");
  }

  public TOuterClassInfo setname(String _arg) {
     throw new  UnsupportedOperationException("This TOuterClassInfo has no name");
  }
  /**
   * Returns a TMethodDescriptor, the same sort that method info uses for its descriptor, and
   * throws unless a subclass overrides it.
   */
  public TMethodDescriptor getdesc() {
    throw new  UnsupportedOperationException("This TOuterClassInfo has no desc");
  }

  public TOuterClassInfo setdesc(TMethodDescriptor _arg) {
     throw new  UnsupportedOperationException("This TOuterClassInfo has no desc");
  }

  /**
   * Tries OuterClassInfo first and EmptyOuterClassInfo second. A term neither accepts, giving two
   * nulls, ends in IllegalArgumentException including the term.
   */
  public static  TOuterClassInfo fromTerm(ATerm trm) {
    TOuterClassInfo tmp;
    tmp = OuterClassInfo.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = EmptyOuterClassInfo.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    throw new IllegalArgumentException("This is not a TOuterClassInfo " + trm);  
  }

  /**
   * Parses the text with the inherited atermFactory and passes the resulting term to fromTerm, so
   * an unmatched but well-formed term fails there.
   */
  public static TOuterClassInfo fromString(String s) {
    return TOuterClassInfo.fromTerm(atermFactory.parse(s));
  }

  public static TOuterClassInfo fromStream(InputStream stream) throws IOException {
    return TOuterClassInfo.fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws IllegalArgumentException because this sort is not a list.
   */
  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TOuterClassInfo reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TOuterClassInfo
