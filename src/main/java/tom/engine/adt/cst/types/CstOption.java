/*
 * Abstract base for option terms with two variants, Cst_Label and Cst_OriginTracking, which the
 * two predicates tell apart. The base declares six slots: a name, a file name, and start and end
 * line and column. Each getter and setter throws here, so callers test the matching predicate
 * before reading. fromTerm converts the input and asks both variants to recognise it.
 * getEnumeration builds values from string and int enumerations only, so it needs no other sort's
 * enumeration.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstoption.Cst_Label;
import tom.engine.adt.cst.types.cstoption.Cst_OriginTracking;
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
public abstract class CstOption extends tom.engine.adt.cst.CSTAbstractType {

  protected CstOption() {}

  /*predicates*/
  /** Is this term an instance of Cst_Label */
  public boolean isCst_Label() {return false;}
  /** Is this term an instance of Cst_OriginTracking */
  public boolean isCst_OriginTracking() {return false;}

  /** get the slot name */
  public String getname() {
    // Name slot default. The fileName, startLine, startColumn, endLine and endColumn accessors
    // below all throw the same way, and each setter is declared to return a CstOption.
    throw new UnsupportedOperationException("This CstOption has no name");
  }
  /** Set the slot name */
  public CstOption setname(String _arg) {
    throw new UnsupportedOperationException("This CstOption has no name");
  }

  /** get the slot fileName */
  public String getfileName() {
    throw new UnsupportedOperationException("This CstOption has no fileName");
  }
  /** Set the slot fileName */
  public CstOption setfileName(String _arg) {
    throw new UnsupportedOperationException("This CstOption has no fileName");
  }

  /** get the slot startLine */
  public int getstartLine() {
    throw new UnsupportedOperationException("This CstOption has no startLine");
  }
  /** Set the slot startLine */
  public CstOption setstartLine(int _arg) {
    throw new UnsupportedOperationException("This CstOption has no startLine");
  }

  /** get the slot startColumn */
  public int getstartColumn() {
    throw new UnsupportedOperationException("This CstOption has no startColumn");
  }
  /** Set the slot startColumn */
  public CstOption setstartColumn(int _arg) {
    throw new UnsupportedOperationException("This CstOption has no startColumn");
  }

  /** get the slot endLine */
  public int getendLine() {
    throw new UnsupportedOperationException("This CstOption has no endLine");
  }
  /** Set the slot endLine */
  public CstOption setendLine(int _arg) {
    throw new UnsupportedOperationException("This CstOption has no endLine");
  }

  /** get the slot endColumn */
  public int getendColumn() {
    throw new UnsupportedOperationException("This CstOption has no endColumn");
  }
  /** Set the slot endColumn */
  public CstOption setendColumn(int _arg) {
    throw new UnsupportedOperationException("This CstOption has no endColumn");
  }

  /**
   * Identity converter for the overloads without a converter argument, set once when the class
   * loads.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstOption fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstOption fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstOption fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstOption fromTerm(ATerm trm, ATermConverter atConv) {
    // The two recognisers get the converted term, but the exception message uses the original trm.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstOption> results = new java.util.ArrayList<CstOption>();
    CstOption tmp = null;
    // Cst_Label is tried before Cst_OriginTracking, and each returns null when the term is not of
    // its shape.
    tmp = Cst_Label.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_OriginTracking.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // Neither variant accepted the term.
        throw new IllegalArgumentException(trm + " is not a CstOption");
      default:
        // Both variants matched: a warning is logged and the Cst_Label result is kept, because it
        // was added first.
        java.util.logging.Logger.getLogger("CstOption").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstOption", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstOption fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstOption fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // length and reverse throw IllegalArgumentException on any receiver that does not override
    // them.
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstOption reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstOption> enumCstOption = null;
  /**
   * Placeholder for other sorts to reference, such as CstOptionList's cons builder. It gets its p1
   * thunk at the end of getEnumeration.
   */
  public static final Enumeration<CstOption> tmpenumCstOption = new Enumeration((LazyList) null);
  public static Enumeration<CstOption> getEnumeration() {
    if(enumCstOption == null) {
      // Sum of the two variants. Cst_Label's builder takes one string enumeration.
      // Cst_OriginTracking's builder is curried through five applications: one string, then four
      // ints, each step cast to F.
      enumCstOption = 
      ((Enumeration)Cst_Label.funMake().apply(Combinators.makeString()))
      .plus((Enumeration)((F)((F)((F)((F)Cst_OriginTracking.funMake().apply(Combinators.makeString())).apply(Combinators.makeint())).apply(Combinators.makeint())).apply(Combinators.makeint())).apply(Combinators.makeint()));
      // Links the placeholder to this enumeration's parts, read lazily after enumCstOption has
      // been set.
      tmpenumCstOption.p1 = new P1<LazyList<Finite<CstOption>>>() {
        public LazyList<Finite<CstOption>> _1() { return enumCstOption.parts(); }
      };
    }
    return enumCstOption;
  }

}
