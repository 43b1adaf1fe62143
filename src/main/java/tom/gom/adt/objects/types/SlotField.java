/*
 * Abstract base for the SlotField sort, giving the same decoding entry points and lazy enumeration
 * as the other sorts. Each fromString and fromStream variant parses with atermFactory and funnels
 * into the two-argument fromTerm, defaulting to the shared identity converter idConv.
 */
package tom.gom.adt.objects.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort SlotField. No operator of this module builds it, so fromTerm reads no term and the
 * enumeration has no part.
 */
public abstract class SlotField extends ObjectsAbstractType  {
  protected SlotField() {}

  /**
   * Shared identity converter used by the one-argument fromTerm, fromString and fromStream, so
   * callers need not supply one.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }
  public static SlotField fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static SlotField fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static SlotField fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static SlotField fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    // The candidate list is never filled, so each call that gets past the conversion ends in the
    // case 0 branch and throws IllegalArgumentException.
    ArrayList<SlotField> results = new ArrayList<SlotField>();
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a SlotField");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("SlotField").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.objects.types.SlotField" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static SlotField fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static SlotField fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public SlotField reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<SlotField> enumSlotField = null;
  /**
   * Placeholder handed to other sorts' enumerations before this one exists; getEnumeration later
   * points its p1 at the real parts, and SlotFieldList.getEnumeration relies on that.
   */
  public static final Enumeration<SlotField> tmpenumSlotField = new Enumeration<SlotField>((LazyList<Finite<SlotField>>)null);
  public static Enumeration<SlotField> getEnumeration() {
    // Built once on the first call; later calls return the cached enumeration.
    if (enumSlotField == null) {
      // No operator builds a SlotField: the enumeration has no part.
      enumSlotField = new Enumeration<SlotField>(Enumeration.<SlotField>singleton(null).parts().tail());
      // Wired only after enumSlotField is assigned, so the thunk always reads the finished
      // enumeration.
      tmpenumSlotField.p1 = new P1<LazyList<Finite<SlotField>>>() {
        public LazyList<Finite<SlotField>> _1() {
          return enumSlotField.parts();
        }
      };
    }
    return enumSlotField;
  }

}
