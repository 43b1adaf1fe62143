/*
 * Abstract base for the label sort: isLabel answers false, the id getter and setter throw, and
 * fromTerm accepts only what Label.fromTerm returns as non-null, throwing IllegalArgumentException
 * otherwise. fromString and fromStream parse with the inherited atermFactory and go through that
 * same check.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.tlabel.Label;
import tom.library.sl.VisitFailure;

/**
 * Sort for labels, numbered by id.
 */
public abstract class TLabel extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TLabel(this);
  }
  public boolean isLabel() { return  false; }

  public int getid() {
    throw new  UnsupportedOperationException("This TLabel has no id");
  }

  public TLabel setid(int _arg) {
     throw new  UnsupportedOperationException("This TLabel has no id");
  }

  /**
   * With a single operator there is no ordering choice; a null from Label means the term is
   * rejected.
   */
  public static  TLabel fromTerm(ATerm trm) {
    TLabel tmp;
    tmp = Label.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    throw new IllegalArgumentException("This is not a TLabel " + trm);  
  }

  public static TLabel fromString(String s) {
    return TLabel.fromTerm(atermFactory.parse(s));
  }

  public static TLabel fromStream(InputStream stream) throws IOException {
    return TLabel.fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TLabel reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TLabel
