/*
 * Abstract sort ConstraintList, covering the list operators ConsconcConstraint and
 * EmptyconcConstraint plus the concConstraint form accepted by parsing. Parsing from a term,
 * string or stream ends in fromTerm with a converter, which collects matches from the three
 * candidates in order and returns the first. getEnumeration builds empty lists plus a head
 * Constraint consed onto a list, reusing the Constraint placeholder for heads and this sort's own
 * placeholder for tails.
 */
package tom.engine.adt.tomconstraint.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.TomConstraintVisitor;
import tom.engine.adt.tomconstraint.types.constraintlist.ConsconcConstraint;
import tom.engine.adt.tomconstraint.types.constraintlist.EmptyconcConstraint;
import tom.engine.adt.tomconstraint.types.constraintlist.concConstraint;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort ConstraintList: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class ConstraintList extends TomConstraintAbstractType  {
  protected ConstraintList() {}

  /**
   * Sends this value to the visitor's ConstraintList method and returns the visitor's result.
   */
  public TomConstraintAbstractType accept(TomConstraintVisitor v) throws VisitFailure {
    return v.visit_ConstraintList(this);
  }
  public boolean isConsconcConstraint() {return false;}
  public boolean isEmptyconcConstraint() {return false;}
  /**
   * At this level the head and tail accessors throw UnsupportedOperationException;
   * isConsconcConstraint tells whether a value is a cons before they are called.
   */
  public Constraint getHeadconcConstraint() {throw new UnsupportedOperationException("This ConstraintList has no HeadconcConstraint");}
  public ConstraintList setHeadconcConstraint(Constraint _arg) {throw new UnsupportedOperationException("This ConstraintList has no HeadconcConstraint");}
  public ConstraintList getTailconcConstraint() {throw new UnsupportedOperationException("This ConstraintList has no TailconcConstraint");}
  public ConstraintList setTailconcConstraint(ConstraintList _arg) {throw new UnsupportedOperationException("This ConstraintList has no TailconcConstraint");}

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  /**
   * Decodes with idConv, the converter used when none is given.
   */
  public static ConstraintList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static ConstraintList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static ConstraintList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static ConstraintList fromTerm(ATerm trm, ATermConverter atConv) {
    // Conversion happens once here, before the candidates are tried; the unconverted trm is kept
    // for the error message.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<ConstraintList> results = new ArrayList<ConstraintList>();
    ConstraintList tmp;
    // When a term is accepted by more than one candidate, the earliest one here wins and a warning
    // is logged.
    tmp = ConsconcConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyconcConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = concConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a ConstraintList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("ConstraintList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomconstraint.types.ConstraintList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static ConstraintList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static ConstraintList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Any call that reaches this level throws IllegalArgumentException naming the runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public ConstraintList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * Throws UnsupportedOperationException unless an operator overrides it.
   */
  public Collection<Constraint> getCollectionconcConstraint() {
    throw new UnsupportedOperationException("This ConstraintList cannot be converted into a Collection");
  }

  /**
   * Caches the finished enumeration, which is built on the first call to getEnumeration.
   */
  protected static Enumeration<ConstraintList> enumConstraintList = null;
  /**
   * Placeholder used wherever a ConstraintList appears inside its own operators, as in the tail of
   * a cons.
   */
  public static final Enumeration<ConstraintList> tmpenumConstraintList = new Enumeration<ConstraintList>((LazyList<Finite<ConstraintList>>)null);
  public static Enumeration<ConstraintList> getEnumeration() {
    if (enumConstraintList == null) {
      // ConsconcConstraint takes two sorts, curried: first the Constraint placeholder for the
      // head, then this sort's placeholder for the tail.
      enumConstraintList = ((Enumeration)EmptyconcConstraint.funMake().apply(tmpenumConstraintList))
        .plus((Enumeration)((F)ConsconcConstraint.funMake().apply(Constraint.tmpenumConstraint)).apply(tmpenumConstraintList));
      // Building the Constraint enumeration sets tmpenumConstraint.p1, so the head placeholder
      // used above gets its parts.
      tom.engine.adt.tomconstraint.types.Constraint.getEnumeration();
      // Links the tail placeholder to this enumeration, which makes lists of any length reachable.
      tmpenumConstraintList.p1 = new P1<LazyList<Finite<ConstraintList>>>() {
        public LazyList<Finite<ConstraintList>> _1() {
          return enumConstraintList.parts();
        }
      };
    }
    return enumConstraintList;
  }

}
