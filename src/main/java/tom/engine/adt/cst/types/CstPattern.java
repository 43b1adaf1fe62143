/*
 * Defines the abstract pattern sort with three forms: Cst_Anti, Cst_Appl and Cst_RecordAppl.
 * Accessors for pattern, headSymbolList, patternList and pairPatternList throw here unless a
 * subclass overrides them. Input parsed by atermFactory goes to fromTerm, which converts it and
 * tries each form in turn. getEnumeration builds the enumeration once. Cst_Anti takes this sort's
 * own placeholder. Cst_Appl takes symbol-list and pattern-list placeholders. Cst_RecordAppl takes
 * symbol-list and pair-pattern-list placeholders. The referenced sorts are then built, and this
 * sort's placeholder is wired to the result.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstpattern.Cst_Anti;
import tom.engine.adt.cst.types.cstpattern.Cst_Appl;
import tom.engine.adt.cst.types.cstpattern.Cst_RecordAppl;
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
public abstract class CstPattern extends tom.engine.adt.cst.CSTAbstractType {

  protected CstPattern() {}

  /*predicates*/
  /** Is this term an instance of Cst_Anti */
  public boolean isCst_Anti() {return false;}
  /** Is this term an instance of Cst_Appl */
  public boolean isCst_Appl() {return false;}
  /** Is this term an instance of Cst_RecordAppl */
  public boolean isCst_RecordAppl() {return false;}

  /** get the slot pattern */
  public CstPattern getpattern() {
    throw new UnsupportedOperationException("This CstPattern has no pattern");
  }
  /** Set the slot pattern */
  public CstPattern setpattern(CstPattern _arg) {
    throw new UnsupportedOperationException("This CstPattern has no pattern");
  }

  /** get the slot headSymbolList */
  public CstSymbolList getheadSymbolList() {
    throw new UnsupportedOperationException("This CstPattern has no headSymbolList");
  }
  /** Set the slot headSymbolList */
  public CstPattern setheadSymbolList(CstSymbolList _arg) {
    throw new UnsupportedOperationException("This CstPattern has no headSymbolList");
  }

  /** get the slot patternList */
  public CstPatternList getpatternList() {
    throw new UnsupportedOperationException("This CstPattern has no patternList");
  }
  /** Set the slot patternList */
  public CstPattern setpatternList(CstPatternList _arg) {
    throw new UnsupportedOperationException("This CstPattern has no patternList");
  }

  /** get the slot pairPatternList */
  public CstPairPatternList getpairPatternList() {
    throw new UnsupportedOperationException("This CstPattern has no pairPatternList");
  }
  /** Set the slot pairPatternList */
  public CstPattern setpairPatternList(CstPairPatternList _arg) {
    throw new UnsupportedOperationException("This CstPattern has no pairPatternList");
  }

  /**
   * Created once in the static block and shared by the overloads that take no converter.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstPattern fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstPattern fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstPattern fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstPattern fromTerm(ATerm trm, ATermConverter atConv) {
    // Each of the three forms below is shown this converted term, not the original.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstPattern> results = new java.util.ArrayList<CstPattern>();
    CstPattern tmp = null;
    // The order Cst_Anti, Cst_Appl, Cst_RecordAppl matters only when several forms accept the
    // term, because the default case then returns the first.
    tmp = Cst_Anti.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_Appl.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_RecordAppl.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // No form matched. The message shows the input term before conversion.
        throw new IllegalArgumentException(trm + " is not a CstPattern");
      default:
        // Ambiguity is logged at WARNING with every candidate, and the first is returned rather
        // than raising an error.
        java.util.logging.Logger.getLogger("CstPattern").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstPattern", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstPattern fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstPattern fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Throws IllegalArgumentException at this level, because this sort is not a list sort.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstPattern reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstPattern> enumCstPattern = null;
  /**
   * Captured by Cst_Anti below and by the list and pair-pattern sorts, so it must exist before any
   * of their enumerations are built.
   */
  public static final Enumeration<CstPattern> tmpenumCstPattern = new Enumeration((LazyList) null);
  public static Enumeration<CstPattern> getEnumeration() {
    if(enumCstPattern == null) {
      // The field is assigned before the calls below. CstPatternList and CstPairPatternList lead
      // back to this method, and the non-null field returns at once instead of recursing.
      enumCstPattern = 
      ((Enumeration)Cst_Anti.funMake().apply(CstPattern.tmpenumCstPattern))
      .plus((Enumeration)((F)Cst_Appl.funMake().apply(CstSymbolList.tmpenumCstSymbolList)).apply(CstPatternList.tmpenumCstPatternList))
      .plus((Enumeration)((F)Cst_RecordAppl.funMake().apply(CstSymbolList.tmpenumCstSymbolList)).apply(CstPairPatternList.tmpenumCstPairPatternList));
      // Makes sure the three placeholders used above get their p1 thunks. Each sort's builder
      // wires its own placeholder.
      CstSymbolList.getEnumeration();
      CstPatternList.getEnumeration();
      CstPairPatternList.getEnumeration();
      // The thunk reads enumCstPattern only when forced, which lets the Cst_Anti branch refer to
      // this sort recursively.
      tmpenumCstPattern.p1 = new P1<LazyList<Finite<CstPattern>>>() {
        public LazyList<Finite<CstPattern>> _1() { return enumCstPattern.parts(); }
      };
    }
    return enumCstPattern;
  }

}
