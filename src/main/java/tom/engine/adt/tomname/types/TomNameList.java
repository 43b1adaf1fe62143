/*
 * Abstract sort of TomName lists with three operators: ConsconcTomName, EmptyconcTomName and
 * concTomName. fromTerm runs all three matchers on the converted term and keeps the first success
 * in that order, warning when more than one matched. getEnumeration sums the empty list with a
 * cons of a TomName head and a TomNameList tail. The tail refers back to this sort's own
 * placeholder, so lists of any length are reached lazily.
 */
package tom.engine.adt.tomname.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.TomNameVisitor;
import tom.engine.adt.tomname.types.tomnamelist.ConsconcTomName;
import tom.engine.adt.tomname.types.tomnamelist.EmptyconcTomName;
import tom.engine.adt.tomname.types.tomnamelist.concTomName;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the TomName lists. Every predicate answers false and the head and tail
 * accessors throw UnsupportedOperationException; ConsconcTomName overrides them.
 */
public abstract class TomNameList extends TomNameAbstractType  {
  protected TomNameList() {}

  /**
   * Double dispatch to the visitor's TomNameList method.
   */
  public TomNameAbstractType accept(TomNameVisitor v) throws VisitFailure {
    return v.visit_TomNameList(this);
  }
  public boolean isConsconcTomName() {return false;}
  public boolean isEmptyconcTomName() {return false;}
  /**
   * Setters are typed to return a TomNameList, so an override can hand back a newly made term the
   * way PositionName.setNumberList does; on this base class all four throw.
   */
  public TomName getHeadconcTomName() {throw new UnsupportedOperationException("This TomNameList has no HeadconcTomName");}
  public TomNameList setHeadconcTomName(TomName _arg) {throw new UnsupportedOperationException("This TomNameList has no HeadconcTomName");}
  public TomNameList getTailconcTomName() {throw new UnsupportedOperationException("This TomNameList has no TailconcTomName");}
  public TomNameList setTailconcTomName(TomNameList _arg) {throw new UnsupportedOperationException("This TomNameList has no TailconcTomName");}

  /**
   * Converter used by the fromTerm, fromString and fromStream overloads that take no
   * ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * Null tells an operator's toATerm to build its own application, as PositionName.toATerm does
   * after calling super.
   */
  public ATerm toATerm() {
    return null;
  }

  public static TomNameList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TomNameList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static TomNameList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static TomNameList fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TomNameList> results = new ArrayList<TomNameList>();
    TomNameList tmp;
    // The order of these three tries decides ambiguous terms: if ConsconcTomName matches it wins,
    // and if only EmptyconcTomName and concTomName match, EmptyconcTomName is returned.
    tmp = ConsconcTomName.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyconcTomName.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = concTomName.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a TomNameList");
      case 1:
        return results.get(0);
      default:
        // The warning lists every candidate and the chosen first one; parsing still succeeds with
        // that first result.
        Logger.getLogger("TomNameList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomname.types.TomNameList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TomNameList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TomNameList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * These base versions always throw; only an operator class that overrides them answers length,
   * reverse or a Collection view.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TomNameList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Collection<TomName> getCollectionconcTomName() {
    throw new UnsupportedOperationException("This TomNameList cannot be converted into a Collection");
  }

  protected static Enumeration<TomNameList> enumTomNameList = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<TomNameList> tmpenumTomNameList = new Enumeration<TomNameList>((LazyList<Finite<TomNameList>>)null);
  public static Enumeration<TomNameList> getEnumeration() {
    if (enumTomNameList == null) {
      // EmptyconcTomName.funMake is given the placeholder as its argument. ConsconcTomName.funMake
      // is curried: applied to TomName's placeholder it gives an F, and applying that F to
      // tmpenumTomNameList enumerates conses whose tail is again drawn from this sort.
      enumTomNameList = ((Enumeration)EmptyconcTomName.funMake().apply(tmpenumTomNameList))
        .plus((Enumeration)((F)ConsconcTomName.funMake().apply(TomName.tmpenumTomName)).apply(tmpenumTomNameList));
      // Called after enumTomNameList is set so that TomName's placeholder, which supplies the cons
      // heads, gets filled.
      TomName.getEnumeration();
      // p1 is evaluated lazily, so enumTomNameList.parts() is read only when the enumeration is
      // consumed, after the self-reference above is in place.
      tmpenumTomNameList.p1 = new P1<LazyList<Finite<TomNameList>>>() {
        public LazyList<Finite<TomNameList>> _1() {
          return enumTomNameList.parts();
        }
      };
    }
    return enumTomNameList;
  }

}
