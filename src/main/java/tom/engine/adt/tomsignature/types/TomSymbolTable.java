/*
 * Defines the abstract sort for a symbol table, and Table, which carries a TomEntryList, is the
 * only variant it decodes. fromTerm, fromString and fromStream convert their input and ask that
 * one variant to decode it. getEnumeration builds a cached enumeration of tables from the
 * entry-list enumeration. The accessors here are defaults that throw, so isTable should be checked
 * before getEntryList or setEntryList.
 */
package tom.engine.adt.tomsignature.types;

public abstract class TomSymbolTable extends tom.engine.adt.tomsignature.TomSignatureAbstractType {

  protected TomSymbolTable() {}

  public tom.engine.adt.tomsignature.TomSignatureAbstractType accept(tom.engine.adt.tomsignature.TomSignatureVisitor v) throws tom.library.sl.VisitFailure {
    // Double dispatch to the visitor's TomSymbolTable method, whose result is returned unchanged.
    return v.visit_TomSymbolTable(this);
  }

  /**
   * The default is false; only an overriding variant reports that it is a Table.
   */
  public boolean isTable() { return false;}

  /**
   * Throws unless overridden, so test isTable before calling it.
   */
  public  TomEntryList getEntryList() { 
     throw new UnsupportedOperationException("This TomSymbolTable has no EntryList");}
  public TomSymbolTable setEntryList( TomEntryList _arg) { 
     throw new UnsupportedOperationException("This TomSymbolTable has no EntryList");}

  /**
   * Shared converter used by the overloads that take no converter argument.
   */
  protected static tom.library.utils.IdConverter idConv = new tom.library.utils.IdConverter();

  public aterm.ATerm toATerm() {return null;}

  public static TomSymbolTable fromTerm(aterm.ATerm trm) {
    return TomSymbolTable.fromTerm(trm,TomSymbolTable.idConv);
  }

  public static TomSymbolTable fromString(String s) {
    return TomSymbolTable.fromTerm(atermFactory.parse(s),TomSymbolTable.idConv);
  }

  public static TomSymbolTable fromStream(java.io.InputStream stream)
      throws java.io.IOException {
    return TomSymbolTable.fromTerm(atermFactory.readFromFile(stream),TomSymbolTable.idConv);
  }

  public static TomSymbolTable fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Converted once; the decoding below works on convertedTerm only.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<TomSymbolTable> results = new java.util.ArrayList<TomSymbolTable>();
    TomSymbolTable tmp;
      // Table is the only variant tried, so results holds at most one entry and the warning branch
      // is not reached from this method.
      tmp = tom.engine.adt.tomsignature.types.tomsymboltable.Table.fromTerm(convertedTerm,atConv);
      if(tmp != null) {
        results.add(tmp);
      }

    switch(results.size()) {
      case 0:
        // The message quotes the original trm, not the converted one.
        throw new IllegalArgumentException(trm+" is not a TomSymbolTable");
      case 1:
        return results.get(0);
      default:
        java.util.logging.Logger.getLogger("TomSymbolTable").log(java.util.logging.Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",new Object[]{results.toString(),"tom.engine.adt.tomsignature.types.TomSymbolTable",results.get(0).toString()});
        return results.get(0);
    }
  }

  public static TomSymbolTable fromString(String s, tom.library.utils.ATermConverter atConv) {
    return TomSymbolTable.fromTerm(atermFactory.parse(s),atConv);
  }

  public static TomSymbolTable fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv)
      throws java.io.IOException {
    return TomSymbolTable.fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * A table is not a list sort, so both length and reverse throw IllegalArgumentException unless a
   * variant overrides them.
   */
  public int length() {
    throw new IllegalArgumentException("This "+this.getClass().getName()+" is not a list");
  }

  public TomSymbolTable reverse() {
    throw new IllegalArgumentException("This "+this.getClass().getName()+" is not a list");
  }

  /* ENUMERATION */
  protected static tom.library.enumerator.Enumeration<TomSymbolTable> enumTomSymbolTable = null;
  public final static tom.library.enumerator.Enumeration<TomSymbolTable> tmpenumTomSymbolTable = new tom.library.enumerator.Enumeration<TomSymbolTable>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TomSymbolTable>>) null);
  public static tom.library.enumerator.Enumeration<TomSymbolTable> getEnumeration () {
    if(enumTomSymbolTable==null) {
      // Tables are enumerated by applying Table's make function to
      // TomEntryList.tmpenumTomEntryList, which can be referenced before the entry-list
      // enumeration is built.
      enumTomSymbolTable = tom.engine.adt.tomsignature.types.tomsymboltable.Table.funMake().apply(tom.engine.adt.tomsignature.types.TomEntryList.tmpenumTomEntryList);
      // Called after enumTomSymbolTable is set, so a call that cycles back here returns the cached
      // value instead of recursing.
      tom.engine.adt.tomsignature.types.TomEntryList.getEnumeration();
      // Gives tmpenumTomSymbolTable its parts by deferring to enumTomSymbolTable, read only when
      // the parts are requested.
      tmpenumTomSymbolTable.p1 = new tom.library.enumerator.P1<tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TomSymbolTable>>>() { 
        public tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TomSymbolTable>> _1() {
            return enumTomSymbolTable.parts();
        }
      };
    }
    return enumTomSymbolTable;
  }


}
