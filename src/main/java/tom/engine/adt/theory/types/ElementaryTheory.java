/*
 * Roots the ElementaryTheory sort, whose only operator shown is TrueAU; TrueAU overrides the
 * predicate and builds itself. The fromTerm family parses an ATerm, a string or a stream, using
 * IdConverter as the default converter, and collects every operator parser that accepts the
 * converted term. getEnumeration builds the sort's enumeration once and binds the public
 * placeholder to it, which lets other sorts refer to this sort before it exists.
 */
package tom.engine.adt.theory.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.theory.TheoryAbstractType;
import tom.engine.adt.theory.TheoryVisitor;
import tom.engine.adt.theory.types.elementarytheory.TrueAU;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the elementary theories. Every is* predicate answers false; each operator
 * overrides its own.
 */
public abstract class ElementaryTheory extends TheoryAbstractType  {
  protected ElementaryTheory() {}

  /**
   * Double dispatch: the visitor's ElementaryTheory case receives this term.
   */
  public TheoryAbstractType accept(TheoryVisitor v) throws VisitFailure {
    return v.visit_ElementaryTheory(this);
  }
  public boolean isTrueAU() {return false;}

  protected static IdConverter idConv = new IdConverter();
  /**
   * Null signals that the sort adds no ATerm form of its own.
   */
  public ATerm toATerm() {
    return null;
  }

  public static ElementaryTheory fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static ElementaryTheory fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static ElementaryTheory fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static ElementaryTheory fromTerm(ATerm trm, ATermConverter atConv) {
    // Converted once here; TrueAU.fromTerm then gets the result without the converter.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<ElementaryTheory> results = new ArrayList<ElementaryTheory>();
    ElementaryTheory tmp;
    tmp = TrueAU.fromTerm(convertedTerm);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a ElementaryTheory");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("ElementaryTheory").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.theory.types.ElementaryTheory" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static ElementaryTheory fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static ElementaryTheory fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * This is not a list sort, so length and reverse throw IllegalArgumentException.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public ElementaryTheory reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<ElementaryTheory> enumElementaryTheory = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<ElementaryTheory> tmpenumElementaryTheory = new Enumeration<ElementaryTheory>((LazyList<Finite<ElementaryTheory>>)null);
  public static Enumeration<ElementaryTheory> getEnumeration() {
    // Built on the first call and then cached. p1 reads enumElementaryTheory only when parts are
    // asked for, so any sort that captured the placeholder sees the finished singleton.
    if (enumElementaryTheory == null) {
      enumElementaryTheory = Enumeration.singleton((ElementaryTheory) TrueAU.make());
      tmpenumElementaryTheory.p1 = new P1<LazyList<Finite<ElementaryTheory>>>() {
        public LazyList<Finite<ElementaryTheory>> _1() {
          return enumElementaryTheory.parts();
        }
      };
    }
    return enumElementaryTheory;
  }

}
