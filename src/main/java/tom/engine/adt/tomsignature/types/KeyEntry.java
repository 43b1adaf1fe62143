/*
 * Defines the abstract KeyEntry sort with two operators: UsedSymbolDestructor, built over a
 * TomSymbol, and UsedType, built over a TomType. Parsing converts the term, tries both operator
 * classes in that order and keeps the first match. The lazily built enumeration joins the two
 * cases with plus, using the TomSymbol and TomType placeholders, and then wires its own
 * placeholder.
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
 * Abstract sort with 2 operators. Every is* predicate here answers false and every get/set pair
 * throws UnsupportedOperationException, since each operator carries only its own fields.
 */
public abstract class KeyEntry extends TomSignatureAbstractType  {
  protected KeyEntry() {}

  /**
   * Double dispatch into the visitor's KeyEntry callback, whose return value is the result.
   */
  public TomSignatureAbstractType accept(tom.engine.adt.tomsignature.TomSignatureVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_KeyEntry(this);
  }

  public boolean isUsedSymbolDestructor() {return false;}
  public boolean isUsedType() {return false;}
  /**
   * The enumeration below builds UsedSymbolDestructor from a TomSymbol and UsedType from a
   * TomType. At this level both accessor pairs throw.
   */
  public tom.engine.adt.tomsignature.types.TomSymbol getSymbol() {throw new UnsupportedOperationException("This KeyEntry has no Symbol");}
  public KeyEntry setSymbol(tom.engine.adt.tomsignature.types.TomSymbol _arg) {throw new UnsupportedOperationException("This KeyEntry has no Symbol");}
  public tom.engine.adt.tomtype.types.TomType getTypedef() {throw new UnsupportedOperationException("This KeyEntry has no Typedef");}
  public KeyEntry setTypedef(tom.engine.adt.tomtype.types.TomType _arg) {throw new UnsupportedOperationException("This KeyEntry has no Typedef");}

  /**
   * Identity converter for the overloads without a converter argument.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static KeyEntry fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static KeyEntry fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static KeyEntry fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static KeyEntry fromTerm(ATerm trm, ATermConverter atConv) {
    // The term is converted once and that form is offered to each operator. The failure message
    // names the term as it was passed in.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<KeyEntry> results = new ArrayList<KeyEntry>();
    KeyEntry tmp;
    // UsedSymbolDestructor is tried first, so if both operators recognize a term, it wins and a
    // warning lists both.
    tmp = tom.engine.adt.tomsignature.types.keyentry.UsedSymbolDestructor.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomsignature.types.keyentry.UsedType.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a KeyEntry");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("KeyEntry").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomsignature.types.KeyEntry" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static KeyEntry fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static KeyEntry fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * KeyEntry is not a list sort, so both list operations throw IllegalArgumentException.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public KeyEntry reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Cache for getEnumeration; it stays null until first built.
   */
  protected static Enumeration<KeyEntry> enumKeyEntry = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a KeyEntry; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<KeyEntry> tmpenumKeyEntry = new Enumeration<KeyEntry>((LazyList<Finite<KeyEntry>>)null);
  /**
   * The cache is assigned before TomSymbol and TomType build theirs, so if either leads back here,
   * the non-null check returns it instead of rebuilding. The lazy p1 then lets sorts holding a
   * KeyEntry read this enumeration's parts on demand.
   */
  public static Enumeration<KeyEntry> getEnumeration() {
    if (enumKeyEntry == null) {
      enumKeyEntry = ((Enumeration)((F)tom.engine.adt.tomsignature.types.keyentry.UsedSymbolDestructor.funMake()).apply(tom.engine.adt.tomsignature.types.TomSymbol.tmpenumTomSymbol))
        .plus((Enumeration)((F)tom.engine.adt.tomsignature.types.keyentry.UsedType.funMake()).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType));
      tom.engine.adt.tomsignature.types.TomSymbol.getEnumeration();
      tom.engine.adt.tomtype.types.TomType.getEnumeration();
      tmpenumKeyEntry.p1 = new P1<LazyList<Finite<KeyEntry>>>() {
        public LazyList<Finite<KeyEntry>> _1() {
          return enumKeyEntry.parts();
        }
      };
    }
    return enumKeyEntry;
  }

}
