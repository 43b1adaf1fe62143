/*
 * Defines the abstract symbol-list type, with cons and empty forms and a ConcCstSymbol form that
 * fromTerm also tries. Head, tail, collection, length and reverse all throw in the base type. So
 * callers test isConsConcCstSymbol() or isEmptyConcCstSymbol() before using them. fromTerm
 * converts an ATerm once, tries the three forms in order, and returns one match or throws.
 * getEnumeration builds lists recursively from symbols through tmpenumCstSymbolList.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstsymbollist.ConcCstSymbol;
import tom.engine.adt.cst.types.cstsymbollist.ConsConcCstSymbol;
import tom.engine.adt.cst.types.cstsymbollist.EmptyConcCstSymbol;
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
public abstract class CstSymbolList extends tom.engine.adt.cst.CSTAbstractType {

  protected CstSymbolList() {}

  /*predicates*/
  /** Is this term an instance of ConsConcCstSymbol */
  public boolean isConsConcCstSymbol() {return false;}
  /** Is this term an instance of EmptyConcCstSymbol */
  public boolean isEmptyConcCstSymbol() {return false;}

  /** get the slot HeadConcCstSymbol */
  public CstSymbol getHeadConcCstSymbol() {
    throw new UnsupportedOperationException("This CstSymbolList has no HeadConcCstSymbol");
  }
  /** Set the slot HeadConcCstSymbol */
  public CstSymbolList setHeadConcCstSymbol(CstSymbol _arg) {
    throw new UnsupportedOperationException("This CstSymbolList has no HeadConcCstSymbol");
  }

  /** get the slot TailConcCstSymbol */
  public CstSymbolList getTailConcCstSymbol() {
    throw new UnsupportedOperationException("This CstSymbolList has no TailConcCstSymbol");
  }
  /** Set the slot TailConcCstSymbol */
  public CstSymbolList setTailConcCstSymbol(CstSymbolList _arg) {
    throw new UnsupportedOperationException("This CstSymbolList has no TailConcCstSymbol");
  }

  /**
   * Default converter shared by the overloads that take no ATermConverter.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstSymbolList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstSymbolList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstSymbolList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstSymbolList fromTerm(ATerm trm, ATermConverter atConv) {
    // Matching uses the converted term; the error message shows the caller's original trm.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstSymbolList> results = new java.util.ArrayList<CstSymbolList>();
    CstSymbolList tmp = null;
    // Tried in the order cons, empty, Conc, and the first match wins a tie. For example, a term
    // accepted by both EmptyConcCstSymbol and ConcCstSymbol gives two results: the empty form is
    // returned and a warning is logged.
    tmp = ConsConcCstSymbol.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyConcCstSymbol.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConcCstSymbol.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // No form matched, so an IllegalArgumentException is thrown instead of returning null.
        throw new IllegalArgumentException(trm + " is not a CstSymbolList");
      default:
        // Lists all candidates in the warning, then returns the earliest one.
        java.util.logging.Logger.getLogger("CstSymbolList").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstSymbolList", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstSymbolList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstSymbolList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    // Same as the default stream overload except for the caller's converter.
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstSymbolList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  /**
    * @return a Collection on one of the slot
    */
  public java.util.Collection<CstSymbol> getCollectionConcCstSymbol() {
    // Throws in the base type; callers check the list predicates first.
    throw new UnsupportedOperationException("This CstSymbolList cannot be converted into a Collection");
  }
  
  protected static Enumeration<CstSymbolList> enumCstSymbolList = null;
  public static final Enumeration<CstSymbolList> tmpenumCstSymbolList = new Enumeration((LazyList) null);
  public static Enumeration<CstSymbolList> getEnumeration() {
    if(enumCstSymbolList == null) {
      enumCstSymbolList = 
      ((Enumeration)EmptyConcCstSymbol.funMake().apply(tmpenumCstSymbolList))
      .plus((Enumeration)((F)ConsConcCstSymbol.funMake().apply(CstSymbol.tmpenumCstSymbol)).apply(tmpenumCstSymbolList));
      // Links CstSymbol's forward reference, used as the head enumeration in the cons case.
      CstSymbol.getEnumeration();
      tmpenumCstSymbolList.p1 = new P1<LazyList<Finite<CstSymbolList>>>() {
        // Links the forward reference to the finished enumeration; the recursive use above depends
        // on this being set before parts are drawn.
        public LazyList<Finite<CstSymbolList>> _1() { return enumCstSymbolList.parts(); }
      };
    }
    return enumCstSymbolList;
  }

}
