/*
 * Abstract sort offering the usual entry points of these sorts: parsing from an ATerm, a string or
 * a stream, list operations that refuse, and a lazily built enumeration. Every parse route ends in
 * fromTerm(ATerm, ATermConverter), which tries no operator and so throws for any input.
 * getEnumeration builds the enumeration once and then wires the public placeholder to it. That
 * wiring is how PlatformValue can refer to this sort before the enumeration exists.
 */
package tom.platform.adt.platformoption.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;
import tom.platform.adt.platformoption.PlatformOptionAbstractType;

/**
 * Abstract sort of the booleans of an option value. No operator of this module builds it, so
 * fromTerm reads no term and the enumeration has no part.
 */
public abstract class PlatformBoolean extends PlatformOptionAbstractType  {
  protected PlatformBoolean() {}

  /**
   * Identity converter used by the one-argument parse forms, so the term is matched as given.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static PlatformBoolean fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static PlatformBoolean fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static PlatformBoolean fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The term is converted but nothing inspects it, so results stays empty and every call takes
   * case 0, throwing IllegalArgumentException that names the unconverted trm.
   */
  public static PlatformBoolean fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<PlatformBoolean> results = new ArrayList<PlatformBoolean>();
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a PlatformBoolean");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("PlatformBoolean").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.platform.adt.platformoption.types.PlatformBoolean" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static PlatformBoolean fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static PlatformBoolean fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Not a list sort: both list operations throw IllegalArgumentException with the runtime class
   * name.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public PlatformBoolean reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<PlatformBoolean> enumPlatformBoolean = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished enumeration.
   */
  public static final Enumeration<PlatformBoolean> tmpenumPlatformBoolean = new Enumeration<PlatformBoolean>((LazyList<Finite<PlatformBoolean>>)null);
  /**
   * Built on the first call only; later calls return the same object.
   */
  public static Enumeration<PlatformBoolean> getEnumeration() {
    if (enumPlatformBoolean == null) {
      // No operator builds a PlatformBoolean: the enumeration has no part.
      enumPlatformBoolean = new Enumeration<PlatformBoolean>(Enumeration.<PlatformBoolean>singleton(null).parts().tail());
      // Setting p1 makes the placeholder answer the parts of the finished enumeration on demand,
      // so enumerations that captured tmpenumPlatformBoolean earlier see them once their parts are
      // forced.
      tmpenumPlatformBoolean.p1 = new P1<LazyList<Finite<PlatformBoolean>>>() {
        public LazyList<Finite<PlatformBoolean>> _1() {
          return enumPlatformBoolean.parts();
        }
      };
    }
    return enumPlatformBoolean;
  }

}
