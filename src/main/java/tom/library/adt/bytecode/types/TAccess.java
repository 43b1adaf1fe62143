/*
 * Reads access-flag terms and hands them to visitors. fromString and fromStream first build an
 * ATerm with the inherited atermFactory, then fromTerm lets VOLATILE try it and throws when that
 * yields null. Here isVOLATILE answers false and length and reverse throw, unless a subclass
 * overrides them.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.taccess.VOLATILE;
import tom.library.sl.VisitFailure;

/**
 * Sort for access flags; VOLATILE is its one operator.
 */
public abstract class TAccess extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    // Double dispatch: the visitor's TAccess hook decides the result, and any VisitFailure
    // propagates to the caller.
    return v.visit_TAccess(this);
  }
  public boolean isVOLATILE() { return  false; }


  public static  TAccess fromTerm(ATerm trm) {
    TAccess tmp;
    tmp = VOLATILE.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    throw new IllegalArgumentException("This is not a TAccess " + trm);  
  }

  public static TAccess fromString(String s) {
    return TAccess.fromTerm(atermFactory.parse(s));
  }

  public static TAccess fromStream(InputStream stream) throws IOException {
    return TAccess.fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TAccess reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TAccess
