/*
 * Abstract list sort over TomEntry values. fromString and fromStream parse with atermFactory, and
 * every entry point ends in fromTerm(trm, atConv), which tries the ConsconcTomEntry,
 * EmptyconcTomEntry and concTomEntry operators; the overloads without a converter pass the shared
 * idConv. getEnumeration builds the list enumeration once and must run before tmpenumTomEntryList
 * is read, because that placeholder gets its supplier only there.
 */
package tom.engine.adt.tomsignature.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * List sort of TomEntry. Every is* predicate here answers false and the head and tail accessors throw
 * UnsupportedOperationException; the concTomEntry operators override the ones that apply to them.
 */
public abstract class TomEntryList extends TomSignatureAbstractType  {
  protected TomEntryList() {}

  public TomSignatureAbstractType accept(tom.engine.adt.tomsignature.TomSignatureVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_TomEntryList(this);
  }

  public boolean isConsconcTomEntry() {return false;}
  public boolean isEmptyconcTomEntry() {return false;}
  public tom.engine.adt.tomsignature.types.TomEntry getHeadconcTomEntry() {throw new UnsupportedOperationException("This TomEntryList has no HeadconcTomEntry");}
  public TomEntryList setHeadconcTomEntry(tom.engine.adt.tomsignature.types.TomEntry _arg) {throw new UnsupportedOperationException("This TomEntryList has no HeadconcTomEntry");}
  public tom.engine.adt.tomsignature.types.TomEntryList getTailconcTomEntry() {throw new UnsupportedOperationException("This TomEntryList has no TailconcTomEntry");}
  public TomEntryList setTailconcTomEntry(tom.engine.adt.tomsignature.types.TomEntryList _arg) {throw new UnsupportedOperationException("This TomEntryList has no TailconcTomEntry");}

  /**
   * Default converter shared by the overloads that take no ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * At this abstract level no ATerm is produced and the result is null.
   */
  public ATerm toATerm() {
    return null;
  }

  public static TomEntryList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TomEntryList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static TomEntryList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static TomEntryList fromTerm(ATerm trm, ATermConverter atConv) {
    // The term is converted once here, and each operator then gets convertedTerm together with
    // atConv; the error message still shows the unconverted trm.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TomEntryList> results = new ArrayList<TomEntryList>();
    TomEntryList tmp;
    // The order of these calls settles ambiguity: candidates go in as Cons, then Empty, then
    // concTomEntry, and the default branch returns the first. A term matched by both Cons and
    // concTomEntry therefore comes back as the Cons result, with a warning.
    tmp = tom.engine.adt.tomsignature.types.tomentrylist.ConsconcTomEntry.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomsignature.types.tomentrylist.EmptyconcTomEntry.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomsignature.types.tomentrylist.concTomEntry.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Example: if only concTomEntry returns non-null, size is 1 and its value is returned without
    // logging.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a TomEntryList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("TomEntryList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomsignature.types.TomEntryList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TomEntryList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TomEntryList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * These throw IllegalArgumentException; the concTomEntry operators override them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TomEntryList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * Throws at this level, like the head and tail accessors above.
   */
  public java.util.Collection<tom.engine.adt.tomsignature.types.TomEntry> getCollectionconcTomEntry() {
    throw new UnsupportedOperationException("This TomEntryList cannot be converted into a Collection");
  }

  protected static Enumeration<TomEntryList> enumTomEntryList = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a TomEntryList; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<TomEntryList> tmpenumTomEntryList = new Enumeration<TomEntryList>((LazyList<Finite<TomEntryList>>)null);
  public static Enumeration<TomEntryList> getEnumeration() {
    // The enumeration is built only on the first call; later calls return the cached value.
    if (enumTomEntryList == null) {
      // The enumeration is Cons applied to the TomEntry placeholder and to this sort's own
      // placeholder, plus Empty applied to that same placeholder. The placeholders stand in for
      // enumerations that are not assigned yet, and that is what lets the definition refer to
      // itself.
      enumTomEntryList = ((Enumeration)((F)tom.engine.adt.tomsignature.types.tomentrylist.ConsconcTomEntry.funMake().apply(tom.engine.adt.tomsignature.types.TomEntry.tmpenumTomEntry)).apply(tmpenumTomEntryList))
        .plus((Enumeration)tom.engine.adt.tomsignature.types.tomentrylist.EmptyconcTomEntry.funMake().apply(tmpenumTomEntryList));
      // Runs TomEntry's setup so that its placeholder, which the Cons part reads lazily, gets a
      // supplier for its parts.
      tom.engine.adt.tomsignature.types.TomEntry.getEnumeration();
      // The supplier is set only after enumTomEntryList is assigned, so it returns the finished
      // enumeration's parts; until then the placeholder holds null parts.
      tmpenumTomEntryList.p1 = new P1<LazyList<Finite<TomEntryList>>>() {
        public LazyList<Finite<TomEntryList>> _1() {
          return enumTomEntryList.parts();
        }
      };
    }
    return enumTomEntryList;
  }

}
