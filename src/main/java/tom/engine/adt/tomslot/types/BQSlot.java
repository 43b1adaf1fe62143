/*
 * Abstract sort for backquote slots, whose single operator here is PairSlotBQTerm. The static
 * fromTerm, fromString and fromStream entry points all end in fromTerm(ATerm, ATermConverter),
 * which converts the term and lets each operator try to parse it. getEnumeration builds the sort's
 * enumeration once from the TomName and BQTerm enumerations. It then fills the tmpenumBQSlot
 * placeholder, so enumerations of other sorts built on that placeholder see the finished one.
 */
package tom.engine.adt.tomslot.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.TomSlotVisitor;
import tom.engine.adt.tomslot.types.bqslot.PairSlotBQTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort BQSlot: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class BQSlot extends TomSlotAbstractType  {
  protected BQSlot() {}

  /**
   * Double dispatch: the visitor picks its BQSlot handler, and whatever that handler returns
   * becomes the result.
   */
  public TomSlotAbstractType accept(TomSlotVisitor v) throws VisitFailure {
    return v.visit_BQSlot(this);
  }
  public boolean isPairSlotBQTerm() {return false;}
  public TomName getSlotName() {throw new UnsupportedOperationException("This BQSlot has no SlotName");}
  public BQSlot setSlotName(TomName _arg) {throw new UnsupportedOperationException("This BQSlot has no SlotName");}
  public BQTerm getBqterm() {throw new UnsupportedOperationException("This BQSlot has no Bqterm");}
  public BQSlot setBqterm(BQTerm _arg) {throw new UnsupportedOperationException("This BQSlot has no Bqterm");}

  /**
   * Identity converter used by the one-argument fromTerm, fromString and fromStream overloads.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * Returns null; an operator whose toATerm starts from super.toATerm(), as the PairNameDecl
   * operator does, treats null as the signal to build its own term.
   */
  public ATerm toATerm() {
    return null;
  }

  public static BQSlot fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static BQSlot fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static BQSlot fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static BQSlot fromTerm(ATerm trm, ATermConverter atConv) {
    // Conversion is done once here, and each operator's fromTerm converts again with the same
    // converter.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<BQSlot> results = new ArrayList<BQSlot>();
    BQSlot tmp;
    tmp = PairSlotBQTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // With one operator tried, results holds zero or one entry.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a BQSlot");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("BQSlot").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomslot.types.BQSlot" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static BQSlot fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static BQSlot fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Not a list sort, so length and reverse always throw here; list operators override them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public BQSlot reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Null until the first getEnumeration call builds it.
   */
  protected static Enumeration<BQSlot> enumBQSlot = null;
  /**
   * Placeholder with no parts yet: other sorts' enumerations can be built on it before this one
   * exists, and getEnumeration later sets its p1.
   */
  public static final Enumeration<BQSlot> tmpenumBQSlot = new Enumeration<BQSlot>((LazyList<Finite<BQSlot>>)null);
  public static Enumeration<BQSlot> getEnumeration() {
    if (enumBQSlot == null) {
      // The curried funMake is applied to the TomName and BQTerm placeholders, and the two
      // getEnumeration calls that follow fill those placeholders in.
      enumBQSlot = ((Enumeration)((F)PairSlotBQTerm.funMake().apply(TomName.tmpenumTomName)).apply(BQTerm.tmpenumBQTerm));
      tom.engine.adt.tomname.types.TomName.getEnumeration();
      tom.engine.adt.code.types.BQTerm.getEnumeration();
      // From now on the placeholder's parts are read lazily from the built enumeration.
      tmpenumBQSlot.p1 = new P1<LazyList<Finite<BQSlot>>>() {
        public LazyList<Finite<BQSlot>> _1() {
          return enumBQSlot.parts();
        }
      };
    }
    return enumBQSlot;
  }

}
