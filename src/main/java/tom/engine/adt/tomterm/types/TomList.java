/*
 * Represents a list of TomTerm values through the ConsconcTomTerm, EmptyconcTomTerm and
 * concTomTerm variants, and rebuilds such lists from ATerm input. Each fromTerm, fromString and
 * fromStream overload funnels into fromTerm(ATerm, ATermConverter), which asks every variant's
 * parser in a fixed order and keeps the first match. getEnumeration builds a lazily recursive
 * enumeration of lists, wiring the placeholder tmpenumTomList to the finished enumeration and
 * triggering the element type's enumeration so both recursive placeholders are linked.
 */
package tom.engine.adt.tomterm.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.TomTermVisitor;
import tom.engine.adt.tomterm.types.tomlist.ConsconcTomTerm;
import tom.engine.adt.tomterm.types.tomlist.EmptyconcTomTerm;
import tom.engine.adt.tomterm.types.tomlist.concTomTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

public abstract class TomList extends TomTermAbstractType  {
  protected TomList() {}

  public TomTermAbstractType accept(TomTermVisitor v) throws VisitFailure {
    return v.visit_TomList(this);
  }
  /**
   * Defaults for variant tests and field access: the tests answer false, and the head and tail
   * accessors throw UnsupportedOperationException unless the receiver's class overrides them.
   */
  public boolean isConsconcTomTerm() {return false;}
  public boolean isEmptyconcTomTerm() {return false;}
  public TomTerm getHeadconcTomTerm() {throw new UnsupportedOperationException("This TomList has no HeadconcTomTerm");}
  public TomList setHeadconcTomTerm(TomTerm _arg) {throw new UnsupportedOperationException("This TomList has no HeadconcTomTerm");}
  public TomList getTailconcTomTerm() {throw new UnsupportedOperationException("This TomList has no TailconcTomTerm");}
  public TomList setTailconcTomTerm(TomList _arg) {throw new UnsupportedOperationException("This TomList has no TailconcTomTerm");}

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static TomList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TomList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static TomList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Converts the term once, then offers it to the Cons, Empty and conc parsers in that order,
   * keeping each non-null result. No match throws IllegalArgumentException naming the original
   * term; several matches log a warning and return the first, so if both the Cons and conc parsers
   * accept the term, results has size 2 and the Cons result wins.
   */
  public static TomList fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TomList> results = new ArrayList<TomList>();
    TomList tmp;
    tmp = ConsconcTomTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyconcTomTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
  tmp = concTomTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a TomList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("TomList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomterm.types.TomList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TomList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TomList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TomList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Collection<TomTerm> getCollectionconcTomTerm() {
    throw new UnsupportedOperationException("This TomList cannot be converted into a Collection");
  }

  protected static Enumeration<TomList> enumTomList = null;
  public static final Enumeration<TomList> tmpenumTomList = new Enumeration<TomList>((LazyList<Finite<TomList>>)null);
  /**
   * Built once on the first call; the null check relies on enumTomList being assigned before
   * TomTerm.getEnumeration runs, because that call re-enters this method and must return early
   * instead of recursing forever.
   */
  public static Enumeration<TomList> getEnumeration() {
    if (enumTomList == null) {
      // Built from the placeholder tmpenumTomList and TomTerm.tmpenumTomTerm, whose parts are
      // supplied later through their p1 thunks rather than read now.
      enumTomList = ((Enumeration)EmptyconcTomTerm.funMake().apply(tmpenumTomList))
        .plus((Enumeration)((F)ConsconcTomTerm.funMake().apply(TomTerm.tmpenumTomTerm)).apply(tmpenumTomList));
      TomTerm.getEnumeration();
      // Ties the knot: reading the placeholder's parts now defers to the finished enumeration,
      // evaluated only when requested.
      tmpenumTomList.p1 = new P1<LazyList<Finite<TomList>>>() {
        public LazyList<Finite<TomList>> _1() {
          return enumTomList.parts();
        }
      };
    }
    return enumTomList;
  }

}
