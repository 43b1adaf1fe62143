package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.IlVisitor;
import tom.engine.adt.il.types.deriv.ebs;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the il derivation steps: ebs.
 * Each is* test answers false and each slot accessor throws, unless an operator
 * overrides it: check the is* test before calling an accessor.
 */
public abstract class Deriv extends IlAbstractType {

  protected Deriv() {}

  public IlAbstractType accept(IlVisitor v) throws VisitFailure {
    // Each sort dispatches to its own visit_ method, so a visitor sees every operator of Deriv
    // through visit_Deriv.
    return v.visit_Deriv(this);
  }


/**
* Returns true if this Deriv is a ebs
*/
  public boolean isebs() {return false;}

/**
* Get the slot Lhs of this Deriv
*/
  public Environment getLhs() {
    throw new UnsupportedOperationException("This Deriv has no Lhs");
  }

/**
* Set the slot Lhs of this Deriv
*/
  public Deriv setLhs(Environment _arg) {
    // The setter throws rather than returning this, so a set on an operator without Lhs cannot
    // silently drop the value.
    throw new UnsupportedOperationException("This Deriv has no Lhs");
  }

/**
* Get the slot Rhs of this Deriv
*/
  public Environment getRhs() {
    throw new UnsupportedOperationException("This Deriv has no Rhs");
  }

/**
* Set the slot Rhs of this Deriv
*/
  public Deriv setRhs(Environment _arg) {
    throw new UnsupportedOperationException("This Deriv has no Rhs");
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
   * @return a Deriv if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Deriv
   */
  public static Deriv fromTerm(ATerm trm) {return fromTerm(trm,idConv);}

  /**
   * Builds an instance from a String representation
   *
   * @param s the string to parse
   * @return a Deriv if the String matches
   * @throws IllegalArgumentException if the String is not a Deriv
   */
  public static Deriv fromString(String s) {return fromTerm(atermFactory.parse(s),idConv);}

  /**
   * Builds an instance from an InputStream
   *
   * @param stream the stream to parse
   * @return a Deriv if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Deriv
   */
  public static Deriv fromStream(InputStream stream) throws IOException {return fromTerm(atermFactory.readFromFile(stream),idConv);}

  // ------------------------------------------------------------
  // Building methods using a given converter
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm using a given converter
   *
   * @param trm the ATerm to parse
   * @param atConv The Converter to uses
   * @return a Deriv if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Deriv
   */
  public static Deriv fromTerm(ATerm trm, ATermConverter atConv) {
    // first apply the converter
    ATerm convertedTerm = atConv.convert(trm);
    // Every builder is tried, so that an ambiguous ATerm is noticed.
    java.util.ArrayList<Deriv> results = new java.util.ArrayList<Deriv>();
    // Reused for every builder. A builder answers null when the term is not its operator.
    Deriv tmp;

    // then try to apply each subtype builder
    tmp = ebs.fromTerm(convertedTerm,atConv);
    // Only non-null answers are collected, so results.size() counts real matches.
    if (tmp != null) {
      results.add(tmp);
    }

    // zero matches throws, one returns it, more log a warning and return the first
    switch(results.size()) {
      case 0:
        // The message quotes trm as the caller passed it, not convertedTerm.
        throw new IllegalArgumentException(trm + " is not a Deriv");
      case 1:
        // this is the most probable case
        return results.get(0);
      // With ebs as the only builder, results holds at most one element, so this branch is reached
      // only if more builders are tried above.
      default:
        // When several builders match, the first in call order wins, so the order of the fromTerm
        // calls above decides ambiguous terms.
        Logger.getLogger("Deriv").log(Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
                                     new Object[]{results.toString(),"tom.engine.adt.il.types.Deriv",results.get(0).toString()});
        return results.get(0);
    }
  }
  
  /**
   * Builds an instance from a String representation using a given converter
   *
   * @param s the String to parse
   * @param atConv The Converter to uses
   * @return a Deriv if the String matches
   * @throws IllegalArgumentException if the String is not a Deriv
   */
  public static Deriv fromString(String s, ATermConverter atConv) {return fromTerm(atermFactory.parse(s),atConv);}

  /**
   * Builds an instance from an InputStream using a given converter
   *
   * @param stream the InputStream to parse
   * @param atConv The Converter to uses
   * @return a Deriv if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Deriv
   */
  public static Deriv fromStream(InputStream stream, ATermConverter atConv) throws IOException {return fromTerm(atermFactory.readFromFile(stream),atConv);}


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
  public Deriv reverse() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  // ------------------------------------------------------------
  // Enumeration : implementation of definitional enumeration
  // ------------------------------------------------------------
  
  protected static Enumeration<Deriv> enumDeriv = null;
  /**
   * Forward reference used wherever a constructor takes a Deriv argument. getEnumeration sets its p1,
   * so that its parts are read from enumDeriv on demand.
   */
  public static final Enumeration<Deriv> tmpenumDeriv = new Enumeration<Deriv>((LazyList<Finite<Deriv>>) null);
  /**
   * Builds the enumeration once and caches it in enumDeriv, so later calls return the same object.
   */
  public static Enumeration<Deriv> getEnumeration() {
    if(enumDeriv==null) {
      // ebs takes two Environment arguments, both fed through the forward reference
      // tmpenumEnvironment, so the Environment enumeration need not exist yet when this line runs.
      enumDeriv = ((Enumeration) ((F) ebs.funMake().apply(Environment.tmpenumEnvironment)).apply(Environment.tmpenumEnvironment));
      // Runs only after enumDeriv is assigned. If this call chain ever reaches
      // Deriv.getEnumeration again, the null check above returns the cached value instead of
      // recursing. It also sets tmpenumEnvironment.p1, which the line above depends on.
      Environment.getEnumeration();
      // Set last, once enumDeriv is non-null. The anonymous P1 reads Deriv.enumDeriv when _1() is
      // called, not when it is created.
      tmpenumDeriv.p1 = new P1<LazyList<Finite<Deriv>>>() {
        public LazyList<Finite<Deriv>> _1() {return Deriv.enumDeriv.parts();}
      };
    }
    return enumDeriv;
  }

}
