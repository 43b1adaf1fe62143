package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.IlVisitor;
import tom.engine.adt.il.types.substitution.is;
import tom.engine.adt.il.types.substitution.undefsubs;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the il substitutions: is and undefsubs.
 * Each is* test answers false and each slot accessor throws, unless an operator
 * overrides it: check the is* test before calling an accessor.
 */
public abstract class Substitution extends IlAbstractType {

  /**
   * Protected, so instances come only from the operator subclasses.
   */
  protected Substitution() {}

  /**
   * Double dispatch: the visitor's visit_Substitution gets this Substitution and its result is
   * returned; a VisitFailure passes straight to the caller.
   */
  public IlAbstractType accept(IlVisitor v) throws VisitFailure {
    return v.visit_Substitution(this);
  }


/**
* Returns true if this Substitution is a is
*/
  public boolean isis() {return false;}

/**
* Returns true if this Substitution is a undefsubs
*/
  public boolean isundefsubs() {return false;}

/**
* Get the slot Var of this Substitution
*/
  public Variable getVar() {
    // Reached only when the operator has no Var slot. This throws UnsupportedOperationException,
    // while length and reverse below throw IllegalArgumentException.
    throw new UnsupportedOperationException("This Substitution has no Var");
  }

/**
* Set the slot Var of this Substitution
*/
  public Substitution setVar(Variable _arg) {
    throw new UnsupportedOperationException("This Substitution has no Var");
  }

/**
* Get the slot Term of this Substitution
*/
  public Term getTerm() {
    throw new UnsupportedOperationException("This Substitution has no Term");
  }

/**
* Set the slot Term of this Substitution
*/
  public Substitution setTerm(Term _arg) {
    throw new UnsupportedOperationException("This Substitution has no Term");
  }


  // use an IdConverter to parse string
  protected static IdConverter idConv = new IdConverter();

  // ------------------------------------------------------------
  // shared toATerm
  // ------------------------------------------------------------

  public ATerm toATerm() {return null;} 

  // ------------------------------------------------------------
  // Building methods using an IdConverter will be used for parsing
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm
   *
   * @param trm the ATerm to parse
   * @return a Substitution if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Substitution
   */
  public static Substitution fromTerm(ATerm trm) {return fromTerm(trm,idConv);}

  /**
   * Builds an instance from a String representation
   *
   * @param s the string to parse
   * @return a Substitution if the String matches
   * @throws IllegalArgumentException if the String is not a Substitution
   */
  public static Substitution fromString(String s) {return fromTerm(atermFactory.parse(s),idConv);}

  /**
   * Builds an instance from an InputStream
   *
   * @param stream the stream to parse
   * @return a Substitution if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Substitution
   */
  public static Substitution fromStream(InputStream stream) throws IOException {return fromTerm(atermFactory.readFromFile(stream),idConv);}

  // ------------------------------------------------------------
  // Building methods using a given converter
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm using a given converter
   *
   * @param trm the ATerm to parse
   * @param atConv The Converter to uses
   * @return a Substitution if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Substitution
   */
  public static Substitution fromTerm(ATerm trm, ATermConverter atConv) {
    // first apply the converter
    ATerm convertedTerm = atConv.convert(trm);
    // Every builder is tried, so that an ambiguous ATerm is noticed.
    java.util.ArrayList<Substitution> results = new java.util.ArrayList<Substitution>();
    // Builders run in the order is, undefsubs. When both accept the term, is wins.
    Substitution tmp;

    // then try to apply each subtype builder
    tmp = is.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = undefsubs.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }

    // zero matches throws, one returns it, more log a warning and return the first
    switch(results.size()) {
      case 0:
        // The message shows trm as passed in, not the term after the converter.
        throw new IllegalArgumentException(trm + " is not a Substitution");
      case 1:
        // this is the most probable case
        return results.get(0);
      default:
        // An ambiguous term is not an error. A warning goes to the "Substitution" logger, and the
        // first match in builder order is returned.
        Logger.getLogger("Substitution").log(Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
                                     new Object[]{results.toString(),"tom.engine.adt.il.types.Substitution",results.get(0).toString()});
        return results.get(0);
    }
  }
  
  /**
   * Builds an instance from a String representation using a given converter
   *
   * @param s the String to parse
   * @param atConv The Converter to uses
   * @return a Substitution if the String matches
   * @throws IllegalArgumentException if the String is not a Substitution
   */
  public static Substitution fromString(String s, ATermConverter atConv) {return fromTerm(atermFactory.parse(s),atConv);}

  /**
   * Builds an instance from an InputStream using a given converter
   *
   * @param stream the InputStream to parse
   * @param atConv The Converter to uses
   * @return a Substitution if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Substitution
   */
  public static Substitution fromStream(InputStream stream, ATermConverter atConv) throws IOException {return fromTerm(atermFactory.readFromFile(stream),atConv);}


  // ------------------------------------------------------------
  // Methods for manipulating lists
  // ------------------------------------------------------------

  /**
   * return the length of the list
   */
  public int length() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  /**
   * return a reversed list
   */
  public Substitution reverse() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  // ------------------------------------------------------------
  // Enumeration : implementation of definitional enumeration
  // ------------------------------------------------------------
  
  protected static Enumeration<Substitution> enumSubstitution = null;
  /**
   * Forward reference used wherever a constructor takes a Substitution argument. getEnumeration sets its p1,
   * so that its parts are read from enumSubstitution on demand.
   */
  public static final Enumeration<Substitution> tmpenumSubstitution = new Enumeration<Substitution>((LazyList<Finite<Substitution>>) null);
  /**
   * Built once on the first call and cached in enumSubstitution; later calls return the same
   * object.
   */
  public static Enumeration<Substitution> getEnumeration() {
    if(enumSubstitution==null) {
      // is has two arguments, so funMake gives a curried function. The first apply takes the
      // Variable enumeration and returns an F, whose apply takes the Term enumeration. undefsubs
      // takes a Substitution, so it reads this sort's own forward reference.
      enumSubstitution = ((Enumeration) ((F) is.funMake().apply(Variable.tmpenumVariable)).apply(Term.tmpenumTerm))
          .plus((Enumeration) undefsubs.funMake().apply(tmpenumSubstitution));
      // Runs after enumSubstitution is assigned. If the Variable or Term enumerations lead back
      // here, the null check above stops a second build.
      Variable.getEnumeration();
      Term.getEnumeration();
      // Set last. Until this point tmpenumSubstitution has no parts, so undefsubs and any other
      // sort using it can only draw values after this assignment.
      tmpenumSubstitution.p1 = new P1<LazyList<Finite<Substitution>>>() {
        public LazyList<Finite<Substitution>> _1() {return Substitution.enumSubstitution.parts();}
      };
    }
    return enumSubstitution;
  }

}
