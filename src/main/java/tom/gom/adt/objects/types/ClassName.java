/*
 * Abstract sort ClassName, with parse entry points from a term, a string or a stream, and a lazily
 * built enumeration. Every parsing overload ends in fromTerm(ATerm, ATermConverter), whose list of
 * candidates is never filled, so each of them throws IllegalArgumentException.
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
 * Abstract sort ClassName. No operator of this module builds it, so fromTerm reads no term and the
 * enumeration has no part.
 */
public abstract class ClassName extends ObjectsAbstractType  {
  protected ClassName() {}

  /**
   * Converter used by the overloads that do not take one.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }
  public static ClassName fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static ClassName fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static ClassName fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static ClassName fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<ClassName> results = new ArrayList<ClassName>();
    // results is empty at this point, so case 0 is taken and the exception names the unconverted
    // term. The other cases pick the first candidate and log a warning when there are several.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a ClassName");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("ClassName").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.objects.types.ClassName" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static ClassName fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static ClassName fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // ClassName is not a list sort, so both list operations throw IllegalArgumentException.
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public ClassName reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<ClassName> enumClassName = null;
  /**
   * Public placeholder created with no parts. Once getEnumeration has run, its p1 reads the parts
   * of enumClassName on demand, so code that captured the placeholder earlier sees the same
   * enumeration.
   */
  public static final Enumeration<ClassName> tmpenumClassName = new Enumeration<ClassName>((LazyList<Finite<ClassName>>)null);
  public static Enumeration<ClassName> getEnumeration() {
    // Built on the first call and then cached in the static field, which also sets up the
    // placeholder only once.
    if (enumClassName == null) {
      // No operator builds a ClassName: the enumeration has no part.
      enumClassName = new Enumeration<ClassName>(Enumeration.<ClassName>singleton(null).parts().tail());
      tmpenumClassName.p1 = new P1<LazyList<Finite<ClassName>>>() {
        public LazyList<Finite<ClassName>> _1() {
          return enumClassName.parts();
        }
      };
    }
    return enumClassName;
  }

}
