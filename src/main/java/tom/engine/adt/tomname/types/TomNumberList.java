/*
 * Abstract sort of TomNumber lists, with the operators ConsconcTomNumber, EmptyconcTomNumber and
 * concTomNumber. PositionName stores one of these as its only child and parses it through this
 * fromTerm. fromTerm runs all three matchers on the converted term and returns the first success,
 * warning on ties. getEnumeration sums the empty list with conses of a TomNumber head and a tail
 * drawn lazily from this sort's own placeholder.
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
import tom.engine.adt.tomname.types.tomnumberlist.ConsconcTomNumber;
import tom.engine.adt.tomname.types.tomnumberlist.EmptyconcTomNumber;
import tom.engine.adt.tomname.types.tomnumberlist.concTomNumber;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the TomNumber lists. Every predicate answers false and the head and tail
 * accessors throw UnsupportedOperationException; ConsconcTomNumber overrides them.
 */
public abstract class TomNumberList extends TomNameAbstractType  {
  protected TomNumberList() {}

  /**
   * Double dispatch to the visitor's TomNumberList method.
   */
  public TomNameAbstractType accept(TomNameVisitor v) throws VisitFailure {
    return v.visit_TomNumberList(this);
  }
  public boolean isConsconcTomNumber() {return false;}
  public boolean isEmptyconcTomNumber() {return false;}
  /**
   * Setters are typed to return a TomNumberList, so an override can hand back a newly made term as
   * PositionName.setNumberList does; on this base class all four throw.
   */
  public TomNumber getHeadconcTomNumber() {throw new UnsupportedOperationException("This TomNumberList has no HeadconcTomNumber");}
  public TomNumberList setHeadconcTomNumber(TomNumber _arg) {throw new UnsupportedOperationException("This TomNumberList has no HeadconcTomNumber");}
  public TomNumberList getTailconcTomNumber() {throw new UnsupportedOperationException("This TomNumberList has no TailconcTomNumber");}
  public TomNumberList setTailconcTomNumber(TomNumberList _arg) {throw new UnsupportedOperationException("This TomNumberList has no TailconcTomNumber");}

  /**
   * Converter used by the overloads that take no ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * Null tells an operator's toATerm to build its own application, as PositionName.toATerm does
   * after calling super.
   */
  public ATerm toATerm() {
    return null;
  }

  public static TomNumberList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TomNumberList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static TomNumberList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static TomNumberList fromTerm(ATerm trm, ATermConverter atConv) {
    // Converted once here; an operator's fromTerm, like PositionName.fromTerm, applies atConv
    // again to what it receives.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TomNumberList> results = new ArrayList<TomNumberList>();
    TomNumberList tmp;
    // ConsconcTomNumber is tried first, so it wins whenever it matches; EmptyconcTomNumber beats
    // concTomNumber when both of those match.
    tmp = ConsconcTomNumber.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyconcTomNumber.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = concTomNumber.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        // Thrown with the original trm. PositionName.fromTerm calls this method for its child, so
        // a child list that no operator matches makes the whole PositionName parse throw.
        throw new IllegalArgumentException(trm +" is not a TomNumberList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("TomNumberList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomname.types.TomNumberList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TomNumberList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TomNumberList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * These base versions always throw; only an operator class that overrides them answers length,
   * reverse or a Collection view.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TomNumberList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Collection<TomNumber> getCollectionconcTomNumber() {
    throw new UnsupportedOperationException("This TomNumberList cannot be converted into a Collection");
  }

  protected static Enumeration<TomNumberList> enumTomNumberList = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<TomNumberList> tmpenumTomNumberList = new Enumeration<TomNumberList>((LazyList<Finite<TomNumberList>>)null);
  public static Enumeration<TomNumberList> getEnumeration() {
    if (enumTomNumberList == null) {
      // EmptyconcTomNumber's funMake gets the placeholder. ConsconcTomNumber's curried funMake
      // takes TomNumber's placeholder for the head and then tmpenumTomNumberList for the tail, so
      // the enumeration refers to itself for longer lists.
      enumTomNumberList = ((Enumeration)EmptyconcTomNumber.funMake().apply(tmpenumTomNumberList))
        .plus((Enumeration)((F)ConsconcTomNumber.funMake().apply(TomNumber.tmpenumTomNumber)).apply(tmpenumTomNumberList));
      // Runs after enumTomNumberList is set: TomNumber.getEnumeration leads through TomName back
      // into this method, which then returns the cached value instead of recursing.
      TomNumber.getEnumeration();
      // The thunk defers enumTomNumberList.parts() until the enumeration is consumed, so
      // PositionName's enumeration, built over tmpenumTomNumberList, sees the finished sum.
      tmpenumTomNumberList.p1 = new P1<LazyList<Finite<TomNumberList>>>() {
        public LazyList<Finite<TomNumberList>> _1() {
          return enumTomNumberList.parts();
        }
      };
    }
    return enumTomNumberList;
  }

}
