package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.IlVisitor;
import tom.engine.adt.il.types.environment.env;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the il environments: env. Not tom.library.sl.Environment.
 * Each is* test answers false and each slot accessor throws, unless an operator
 * overrides it: check the is* test before calling an accessor.
 */
public abstract class Environment extends IlAbstractType {

  protected Environment() {}

  public IlAbstractType accept(IlVisitor v) throws VisitFailure {
    // Dispatches to visit_Environment, so one visitor method sees every operator of this sort.
    return v.visit_Environment(this);
  }


/**
* Returns true if this Environment is a env
*/
  public boolean isenv() {return false;}

/**
* Get the slot Subs of this Environment
*/
  public SubstitutionList getSubs() {
    throw new UnsupportedOperationException("This Environment has no Subs");
  }

/**
* Set the slot Subs of this Environment
*/
  public Environment setSubs(SubstitutionList _arg) {
    // The setter throws rather than returning this, so a Subs value set on an operator without
    // that slot is never silently dropped.
    throw new UnsupportedOperationException("This Environment has no Subs");
  }

/**
* Get the slot I of this Environment
*/
  public Instr getI() {
    throw new UnsupportedOperationException("This Environment has no I");
  }

/**
* Set the slot I of this Environment
*/
  public Environment setI(Instr _arg) {
    throw new UnsupportedOperationException("This Environment has no I");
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
   * @return a Environment if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Environment
   */
  public static Environment fromTerm(ATerm trm) {return fromTerm(trm,idConv);}

  /**
   * Builds an instance from a String representation
   *
   * @param s the string to parse
   * @return a Environment if the String matches
   * @throws IllegalArgumentException if the String is not a Environment
   */
  public static Environment fromString(String s) {return fromTerm(atermFactory.parse(s),idConv);}

  /**
   * Builds an instance from an InputStream
   *
   * @param stream the stream to parse
   * @return a Environment if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Environment
   */
  public static Environment fromStream(InputStream stream) throws IOException {return fromTerm(atermFactory.readFromFile(stream),idConv);}

  // ------------------------------------------------------------
  // Building methods using a given converter
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm using a given converter
   *
   * @param trm the ATerm to parse
   * @param atConv The Converter to uses
   * @return a Environment if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Environment
   */
  public static Environment fromTerm(ATerm trm, ATermConverter atConv) {
    // first apply the converter
    ATerm convertedTerm = atConv.convert(trm);
    // Every builder is tried, so that an ambiguous ATerm is noticed.
    java.util.ArrayList<Environment> results = new java.util.ArrayList<Environment>();
    // Reused per builder. A builder answers null when the term is not its operator.
    Environment tmp;

    // then try to apply each subtype builder
    tmp = env.fromTerm(convertedTerm,atConv);
    // Only real matches are collected, so the switch below counts them.
    if (tmp != null) {
      results.add(tmp);
    }

    // zero matches throws, one returns it, more log a warning and return the first
    switch(results.size()) {
      case 0:
        // The message quotes trm as the caller passed it, not convertedTerm.
        throw new IllegalArgumentException(trm + " is not a Environment");
      case 1:
        // this is the most probable case
        return results.get(0);
      // With env as the only builder, results never exceeds one element, so this branch runs only
      // if more builders are tried above.
      default:
        Logger.getLogger("Environment").log(Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
                                     new Object[]{results.toString(),"tom.engine.adt.il.types.Environment",results.get(0).toString()});
        return results.get(0);
    }
  }
  
  /**
   * Builds an instance from a String representation using a given converter
   *
   * @param s the String to parse
   * @param atConv The Converter to uses
   * @return a Environment if the String matches
   * @throws IllegalArgumentException if the String is not a Environment
   */
  public static Environment fromString(String s, ATermConverter atConv) {return fromTerm(atermFactory.parse(s),atConv);}

  /**
   * Builds an instance from an InputStream using a given converter
   *
   * @param stream the InputStream to parse
   * @param atConv The Converter to uses
   * @return a Environment if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Environment
   */
  public static Environment fromStream(InputStream stream, ATermConverter atConv) throws IOException {return fromTerm(atermFactory.readFromFile(stream),atConv);}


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
  public Environment reverse() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  // ------------------------------------------------------------
  // Enumeration : implementation of definitional enumeration
  // ------------------------------------------------------------
  
  protected static Enumeration<Environment> enumEnvironment = null;
  /**
   * Forward reference used wherever a constructor takes a Environment argument. getEnumeration sets its p1,
   * so that its parts are read from enumEnvironment on demand.
   */
  public static final Enumeration<Environment> tmpenumEnvironment = new Enumeration<Environment>((LazyList<Finite<Environment>>) null);
  /**
   * Built once and cached in enumEnvironment. Later calls return the same object.
   */
  public static Enumeration<Environment> getEnumeration() {
    if(enumEnvironment==null) {
      // env takes a SubstitutionList and an Instr, both given through their forward references
      // because their enumerations may not be built yet.
      enumEnvironment = ((Enumeration) ((F) env.funMake().apply(SubstitutionList.tmpenumSubstitutionList)).apply(Instr.tmpenumInstr));
      // Called only after enumEnvironment is assigned, so a chain that comes back to
      // Environment.getEnumeration returns the cached value instead of recursing.
      SubstitutionList.getEnumeration();
      Instr.getEnumeration();
      // This is what Deriv's ebs line depends on. Until p1 is set, tmpenumEnvironment cannot
      // deliver parts. The P1 reads Environment.enumEnvironment when called, so it must be
      // non-null by then, which holds because it is set above.
      tmpenumEnvironment.p1 = new P1<LazyList<Finite<Environment>>>() {
        public LazyList<Finite<Environment>> _1() {return Environment.enumEnvironment.parts();}
      };
    }
    return enumEnvironment;
  }

}
