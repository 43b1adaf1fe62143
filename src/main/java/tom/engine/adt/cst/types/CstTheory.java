/*
 * Defines the abstract theory type, with three forms: Cst_TheoryDEFAULT, Cst_TheoryAU and
 * Cst_TheoryAC. None of them has a slot, so the three is...() predicates are the only way to tell
 * them apart. fromTerm converts a term, offers it to each form, and returns one match or throws.
 * getEnumeration joins one enumeration per form. It links tmpenumCstTheory, which CstSymbol's
 * enumeration uses for the theory of a named symbol.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.csttheory.Cst_TheoryAC;
import tom.engine.adt.cst.types.csttheory.Cst_TheoryAU;
import tom.engine.adt.cst.types.csttheory.Cst_TheoryDEFAULT;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

public abstract class CstTheory extends tom.engine.adt.cst.CSTAbstractType {

  protected CstTheory() {}

  /*predicates*/
  /** Is this term an instance of Cst_TheoryDEFAULT */
  public boolean isCst_TheoryDEFAULT() {return false;}
  /** Is this term an instance of Cst_TheoryAU */
  public boolean isCst_TheoryAU() {return false;}
  /** Is this term an instance of Cst_TheoryAC */
  public boolean isCst_TheoryAC() {return false;}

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

  public static CstTheory fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstTheory fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstTheory fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstTheory fromTerm(ATerm trm, ATermConverter atConv) {
    // The converted term goes to each form; the unconverted trm is used for the error.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstTheory> results = new java.util.ArrayList<CstTheory>();
    CstTheory tmp = null;
    // Order is DEFAULT, AU, AC, and the first match is returned when several accept a term. For
    // example, two matches give a logged warning listing both, and the earlier form is the result.
    tmp = Cst_TheoryDEFAULT.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_TheoryAU.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_TheoryAC.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // None of the three forms accepted the term.
        throw new IllegalArgumentException(trm + " is not a CstTheory");
      default:
        java.util.logging.Logger.getLogger("CstTheory").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstTheory", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstTheory fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstTheory fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    // Same as the default stream overload but with the caller's converter.
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstTheory reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstTheory> enumCstTheory = null;
  public static final Enumeration<CstTheory> tmpenumCstTheory = new Enumeration((LazyList) null);
  public static Enumeration<CstTheory> getEnumeration() {
    if(enumCstTheory == null) {
      enumCstTheory = 
      ((Enumeration)Cst_TheoryDEFAULT.funMake().apply(tmpenumCstTheory))
      .plus((Enumeration)Cst_TheoryAU.funMake().apply(tmpenumCstTheory))
      .plus((Enumeration)Cst_TheoryAC.funMake().apply(tmpenumCstTheory));
      // Links tmpenumCstTheory to the joined enumeration lazily. Values drawn through it,
      // including from CstSymbol, come from enumCstTheory.
      tmpenumCstTheory.p1 = new P1<LazyList<Finite<CstTheory>>>() {
        public LazyList<Finite<CstTheory>> _1() { return enumCstTheory.parts(); }
      };
    }
    return enumCstTheory;
  }

}
