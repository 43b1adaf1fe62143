/*
 * Defines the abstract symbol type with six forms. One is a named Cst_Symbol carrying a CstTheory;
 * the other five are constant forms for int, long, char, double and string, each built from one
 * String. name and theory belong to the named form, and value to the constants. The base accessors
 * all throw, so callers test the matching is...() predicate first. fromTerm converts a term and
 * tries every form. getEnumeration joins one enumeration per form into a single one.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstsymbol.Cst_ConstantChar;
import tom.engine.adt.cst.types.cstsymbol.Cst_ConstantDouble;
import tom.engine.adt.cst.types.cstsymbol.Cst_ConstantInt;
import tom.engine.adt.cst.types.cstsymbol.Cst_ConstantLong;
import tom.engine.adt.cst.types.cstsymbol.Cst_ConstantString;
import tom.engine.adt.cst.types.cstsymbol.Cst_Symbol;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Slot accessors throw here; test the matching is...() predicate first.
 */
public abstract class CstSymbol extends tom.engine.adt.cst.CSTAbstractType {

  protected CstSymbol() {}

  /*predicates*/
  /** Is this term an instance of Cst_Symbol */
  public boolean isCst_Symbol() {return false;}
  /** Is this term an instance of Cst_ConstantInt */
  public boolean isCst_ConstantInt() {return false;}
  /** Is this term an instance of Cst_ConstantLong */
  public boolean isCst_ConstantLong() {return false;}
  /** Is this term an instance of Cst_ConstantChar */
  public boolean isCst_ConstantChar() {return false;}
  /** Is this term an instance of Cst_ConstantDouble */
  public boolean isCst_ConstantDouble() {return false;}
  /** Is this term an instance of Cst_ConstantString */
  public boolean isCst_ConstantString() {return false;}

  /** get the slot name */
  public String getname() {
    throw new UnsupportedOperationException("This CstSymbol has no name");
  }
  /** Set the slot name */
  public CstSymbol setname(String _arg) {
    throw new UnsupportedOperationException("This CstSymbol has no name");
  }

  /** get the slot theory */
  public CstTheory gettheory() {
    throw new UnsupportedOperationException("This CstSymbol has no theory");
  }
  /** Set the slot theory */
  public CstSymbol settheory(CstTheory _arg) {
    throw new UnsupportedOperationException("This CstSymbol has no theory");
  }

  /** get the slot value */
  public String getvalue() {
    throw new UnsupportedOperationException("This CstSymbol has no value");
  }
  /** Set the slot value */
  public CstSymbol setvalue(String _arg) {
    throw new UnsupportedOperationException("This CstSymbol has no value");
  }

  /**
   * Default converter for overloads called without one.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstSymbol fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstSymbol fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstSymbol fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstSymbol fromTerm(ATerm trm, ATermConverter atConv) {
    // Every form sees the same converted term; trm itself appears only in the error message.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstSymbol> results = new java.util.ArrayList<CstSymbol>();
    CstSymbol tmp = null;
    // Six forms are tried in a fixed order: named symbol, then int, long, char, double and string
    // constants. If several accept the same term, the earliest in that order is returned and a
    // warning lists all of them. For example, if both Cst_ConstantInt and Cst_ConstantLong match,
    // results has two entries and the int form wins.
    tmp = Cst_Symbol.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_ConstantInt.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_ConstantLong.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_ConstantChar.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_ConstantDouble.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_ConstantString.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // Thrown when no form accepts the converted term.
        throw new IllegalArgumentException(trm + " is not a CstSymbol");
      default:
        // Logs every candidate and the chosen one before returning the first.
        java.util.logging.Logger.getLogger("CstSymbol").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstSymbol", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstSymbol fromString(String s, ATermConverter atConv) {
    // Parses the string with the inherited atermFactory, then matches using the given converter.
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstSymbol fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    // IOException from reading the stream reaches the caller unchanged.
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstSymbol reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstSymbol> enumCstSymbol = null;
  public static final Enumeration<CstSymbol> tmpenumCstSymbol = new Enumeration((LazyList) null);
  public static Enumeration<CstSymbol> getEnumeration() {
    if(enumCstSymbol == null) {
      enumCstSymbol = 
      ((Enumeration)((F)Cst_Symbol.funMake().apply(Combinators.makeString())).apply(CstTheory.tmpenumCstTheory))
      .plus((Enumeration)Cst_ConstantInt.funMake().apply(Combinators.makeString()))
      .plus((Enumeration)Cst_ConstantLong.funMake().apply(Combinators.makeString()))
      .plus((Enumeration)Cst_ConstantChar.funMake().apply(Combinators.makeString()))
      .plus((Enumeration)Cst_ConstantDouble.funMake().apply(Combinators.makeString()))
      .plus((Enumeration)Cst_ConstantString.funMake().apply(Combinators.makeString()));
      // Links CstTheory's forward reference, which the named-symbol case above depends on.
      CstTheory.getEnumeration();
      tmpenumCstSymbol.p1 = new P1<LazyList<Finite<CstSymbol>>>() {
        // Read lazily, so tmpenumCstSymbol yields the parts of the joined enumeration once it has
        // been assigned.
        public LazyList<Finite<CstSymbol>> _1() { return enumCstSymbol.parts(); }
      };
    }
    return enumCstSymbol;
  }

}
