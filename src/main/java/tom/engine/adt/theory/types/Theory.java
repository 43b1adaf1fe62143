/*
 * Roots the Theory sort, the lists of ElementaryTheory built from ConsconcElementaryTheory and
 * EmptyconcElementaryTheory. fromTerm and its string and stream forms parse an ATerm by trying
 * three operator parsers on the converted term and keeping the first that matches. getEnumeration
 * builds the recursive list enumeration as empty plus cons of an element and a Theory. The tail
 * refers to the placeholder tmpenumTheory, which is then bound to the finished result.
 */
package tom.engine.adt.theory.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.theory.TheoryAbstractType;
import tom.engine.adt.theory.TheoryVisitor;
import tom.engine.adt.theory.types.theory.ConsconcElementaryTheory;
import tom.engine.adt.theory.types.theory.EmptyconcElementaryTheory;
import tom.engine.adt.theory.types.theory.concElementaryTheory;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the ElementaryTheory lists. Every predicate answers false and the head and tail
 * accessors throw UnsupportedOperationException; ConsconcElementaryTheory overrides them.
 */
public abstract class Theory extends TheoryAbstractType  {
  protected Theory() {}

  /**
   * Double dispatch into the visitor's Theory case.
   */
  public TheoryAbstractType accept(TheoryVisitor v) throws VisitFailure {
    return v.visit_Theory(this);
  }
  public boolean isConsconcElementaryTheory() {return false;}
  public boolean isEmptyconcElementaryTheory() {return false;}
  public ElementaryTheory getHeadconcElementaryTheory() {throw new UnsupportedOperationException("This Theory has no HeadconcElementaryTheory");}
  public Theory setHeadconcElementaryTheory(ElementaryTheory _arg) {throw new UnsupportedOperationException("This Theory has no HeadconcElementaryTheory");}
  public Theory getTailconcElementaryTheory() {throw new UnsupportedOperationException("This Theory has no TailconcElementaryTheory");}
  public Theory setTailconcElementaryTheory(Theory _arg) {throw new UnsupportedOperationException("This Theory has no TailconcElementaryTheory");}

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static Theory fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static Theory fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static Theory fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static Theory fromTerm(ATerm trm, ATermConverter atConv) {
    // The converted term goes to every candidate, and the converter is passed on so each parser
    // can convert the parts.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<Theory> results = new ArrayList<Theory>();
    Theory tmp;
    // The order of these three calls decides which result is returned when more than one parser
    // accepts the term.
    tmp = ConsconcElementaryTheory.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyconcElementaryTheory.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = concElementaryTheory.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a Theory");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("Theory").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.theory.types.Theory" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static Theory fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static Theory fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * This base rejects list operations: length and reverse throw IllegalArgumentException here.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Theory reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * Throws UnsupportedOperationException here; only a subclass that overrides it yields a
   * Collection.
   */
  public Collection<ElementaryTheory> getCollectionconcElementaryTheory() {
    throw new UnsupportedOperationException("This Theory cannot be converted into a Collection");
  }

  protected static Enumeration<Theory> enumTheory = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<Theory> tmpenumTheory = new Enumeration<Theory>((LazyList<Finite<Theory>>)null);
  public static Enumeration<Theory> getEnumeration() {
    if (enumTheory == null) {
      // Tail positions use tmpenumTheory rather than enumTheory, so the recursive definition can
      // be written before it exists. The element part uses ElementaryTheory's placeholder for the
      // same reason.
      enumTheory = ((Enumeration)EmptyconcElementaryTheory.funMake().apply(tmpenumTheory))
        .plus((Enumeration)((F)ConsconcElementaryTheory.funMake().apply(ElementaryTheory.tmpenumElementaryTheory)).apply(tmpenumTheory));
      // Binds ElementaryTheory's placeholder, which the cons part above has already captured.
      ElementaryTheory.getEnumeration();
      // Closes the loop: the placeholder now yields enumTheory's parts, so a cons list reads the
      // list enumeration again for its tail.
      tmpenumTheory.p1 = new P1<LazyList<Finite<Theory>>>() {
        public LazyList<Finite<Theory>> _1() {
          return enumTheory.parts();
        }
      };
    }
    return enumTheory;
  }

}
