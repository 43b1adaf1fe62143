/*
 * Defines the abstract list sort whose operators are ConsconcTomType, EmptyconcTomType and
 * concTomType, giving default answers that those operator classes override. Text and stream input
 * is parsed by the inherited atermFactory and sent to fromTerm(ATerm, ATermConverter), which
 * converts the term once and asks each operator to recognise it. getEnumeration builds a recursive
 * enumeration of lists from an empty case and a cons case over TomType. It closes the recursion
 * through the public placeholder tmpenumTomTypeList.
 */
package tom.engine.adt.tomtype.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.TomTypeVisitor;
import tom.engine.adt.tomtype.types.tomtypelist.ConsconcTomType;
import tom.engine.adt.tomtype.types.tomtypelist.EmptyconcTomType;
import tom.engine.adt.tomtype.types.tomtypelist.concTomType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort TomTypeList: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class TomTypeList extends TomTypeAbstractType  {
  protected TomTypeList() {}

  public TomTypeAbstractType accept(TomTypeVisitor v) throws VisitFailure {
    // Double dispatch: the visitor's visit_TomTypeList receives this object typed as the sort,
    // whatever operator subclass it is.
    return v.visit_TomTypeList(this);
  }
  public boolean isConsconcTomType() {return false;}
  public boolean isEmptyconcTomType() {return false;}
  public TomType getHeadconcTomType() {throw new UnsupportedOperationException("This TomTypeList has no HeadconcTomType");}
  public TomTypeList setHeadconcTomType(TomType _arg) {throw new UnsupportedOperationException("This TomTypeList has no HeadconcTomType");}
  public TomTypeList getTailconcTomType() {throw new UnsupportedOperationException("This TomTypeList has no TailconcTomType");}
  public TomTypeList setTailconcTomType(TomTypeList _arg) {throw new UnsupportedOperationException("This TomTypeList has no TailconcTomType");}

  /**
   * Default converter passed by the fromTerm, fromString and fromStream overloads that take no
   * ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static TomTypeList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TomTypeList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static TomTypeList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static TomTypeList fromTerm(ATerm trm, ATermConverter atConv) {
    // Conversion happens once here, and every operator's fromTerm gets the converted term. The
    // error message below still reports the original trm.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TomTypeList> results = new ArrayList<TomTypeList>();
    TomTypeList tmp;
    // The call order is the tie-break order: a Cons match outranks Empty, which outranks conc.
    tmp = ConsconcTomType.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyconcTomType.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = concTomType.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a TomTypeList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("TomTypeList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomtype.types.TomTypeList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TomTypeList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TomTypeList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // At sort level, length and reverse throw IllegalArgumentException, not the
    // UnsupportedOperationException the accessors throw, so callers catching failures must expect
    // both types.
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TomTypeList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Collection<TomType> getCollectionconcTomType() {
    throw new UnsupportedOperationException("This TomTypeList cannot be converted into a Collection");
  }

  /**
   * Null until the first getEnumeration call; the null check there means the enumeration is
   * assembled only on that first call.
   */
  protected static Enumeration<TomTypeList> enumTomTypeList = null;
  /**
   * Placeholder with no parts yet, handed to the constructor combinators (including as this sort's
   * own Cons tail) before the real enumeration exists. getEnumeration later sets its p1.
   */
  public static final Enumeration<TomTypeList> tmpenumTomTypeList = new Enumeration<TomTypeList>((LazyList<Finite<TomTypeList>>)null);
  public static Enumeration<TomTypeList> getEnumeration() {
    if (enumTomTypeList == null) {
      // Union of the empty-list case and Cons, which is applied first to TomType's placeholder for
      // the head, then to this sort's placeholder for the tail; this is what makes the enumeration
      // recursive.
      enumTomTypeList = ((Enumeration)EmptyconcTomType.funMake().apply(tmpenumTomTypeList))
        .plus((Enumeration)((F)ConsconcTomType.funMake().apply(TomType.tmpenumTomType)).apply(tmpenumTomTypeList));
      // Builds TomType's enumeration too, whose placeholder the Cons case captured just above.
      tom.engine.adt.tomtype.types.TomType.getEnumeration();
      // Ties the knot: asking the placeholder for its parts now forwards to the finished
      // enumeration, evaluated only when _1() is called.
      tmpenumTomTypeList.p1 = new P1<LazyList<Finite<TomTypeList>>>() {
        public LazyList<Finite<TomTypeList>> _1() {
          return enumTomTypeList.parts();
        }
      };
    }
    return enumTomTypeList;
  }

}
