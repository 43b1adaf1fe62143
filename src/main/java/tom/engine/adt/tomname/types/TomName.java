/*
 * Abstract TomName sort, whose parsing and enumeration use a single operator, PositionName.
 * Strings and streams are parsed by the shared ATermFactory and handed to fromTerm, which applies
 * the converter and lets PositionName.fromTerm decide whether the term matches. getEnumeration
 * builds a lazy enumeration of TomName values over TomNumberList's placeholder and then fills
 * tmpenumTomName, so sorts that referenced TomName before it was built read the finished
 * enumeration later.
 */
package tom.engine.adt.tomname.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.TomNameVisitor;
import tom.engine.adt.tomname.types.tomname.PositionName;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the tomname names. Every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class TomName extends TomNameAbstractType  {
  protected TomName() {}

  /**
   * Double dispatch: the visitor's TomName-specific method receives this term and its result is
   * returned.
   */
  public TomNameAbstractType accept(TomNameVisitor v) throws VisitFailure {
    return v.visit_TomName(this);
  }
  public boolean isPositionName() {return false;}
  public TomNumberList getNumberList() {throw new UnsupportedOperationException("This TomName has no NumberList");}
  public TomName setNumberList(TomNumberList _arg) {throw new UnsupportedOperationException("This TomName has no NumberList");}

  protected static IdConverter idConv = new IdConverter();
  /**
   * Returning null is a signal: PositionName.toATerm calls super.toATerm() and builds its own
   * application only when this answers null.
   */
  public ATerm toATerm() {
    return null;
  }

  public static TomName fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TomName fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static TomName fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static TomName fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TomName> results = new ArrayList<TomName>();
    TomName tmp;
    // PositionName.fromTerm applies atConv again to this already converted term and returns null
    // for anything other than an unquoted application named PositionName.
    tmp = PositionName.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        // The message quotes the original trm rather than the converted one.
        throw new IllegalArgumentException(trm +" is not a TomName");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("TomName").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomname.types.TomName" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TomName fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TomName fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * PositionName does not override length or reverse, so both throw on any TomName built here.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TomName reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<TomName> enumTomName = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<TomName> tmpenumTomName = new Enumeration<TomName>((LazyList<Finite<TomName>>)null);
  /**
   * The order matters: enumTomName is assigned before TomNumberList.getEnumeration runs, and that
   * call reaches TomNumber and then comes back here, where the non-null check returns at once
   * instead of recursing forever. The placeholder's p1 is a thunk, so enumTomName.parts() is read
   * only when something enumerates, after every sort is built.
   */
  public static Enumeration<TomName> getEnumeration() {
    if (enumTomName == null) {
      enumTomName = (Enumeration)PositionName.funMake().apply(TomNumberList.tmpenumTomNumberList);
      TomNumberList.getEnumeration();
      tmpenumTomName.p1 = new P1<LazyList<Finite<TomName>>>() {
        public LazyList<Finite<TomName>> _1() {
          return enumTomName.parts();
        }
      };
    }
    return enumTomName;
  }

}
