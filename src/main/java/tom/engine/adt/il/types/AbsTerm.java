package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.IlVisitor;
import tom.engine.adt.il.types.absterm.absvar;
import tom.engine.adt.il.types.absterm.sl;
import tom.engine.adt.il.types.absterm.st;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the il abstract terms: absvar, sl and st.
 * Each is* test answers false and each slot accessor throws, unless an operator
 * overrides it: check the is* test before calling an accessor.
 */
public abstract class AbsTerm extends IlAbstractType {

  protected AbsTerm() {}

  /**
   * Double dispatch into visit_AbsTerm; an operator may override this to reach a more specific
   * visit.
   */
  public IlAbstractType accept(IlVisitor v) throws VisitFailure {
    return v.visit_AbsTerm(this);
  }


/**
* Returns true if this AbsTerm is a absvar
*/
  public boolean isabsvar() {return false;}

/**
* Returns true if this AbsTerm is a sl
*/
  public boolean issl() {return false;}

/**
* Returns true if this AbsTerm is a st
*/
  public boolean isst() {return false;}

/**
* Get the slot Varname of this AbsTerm
*/
  public Variable getVarname() {
    // Base getters and setters throw. An operator that has the slot overrides them, so call the
    // matching is* test first.
    throw new UnsupportedOperationException("This AbsTerm has no Varname");
  }

/**
* Set the slot Varname of this AbsTerm
*/
  public AbsTerm setVarname(Variable _arg) {
    throw new UnsupportedOperationException("This AbsTerm has no Varname");
  }

/**
* Get the slot Symbol of this AbsTerm
*/
  public Symbol getSymbol() {
    throw new UnsupportedOperationException("This AbsTerm has no Symbol");
  }

/**
* Set the slot Symbol of this AbsTerm
*/
  public AbsTerm setSymbol(Symbol _arg) {
    throw new UnsupportedOperationException("This AbsTerm has no Symbol");
  }

/**
* Get the slot Abst of this AbsTerm
*/
  public AbsTerm getAbst() {
    throw new UnsupportedOperationException("This AbsTerm has no Abst");
  }

/**
* Set the slot Abst of this AbsTerm
*/
  public AbsTerm setAbst(AbsTerm _arg) {
    throw new UnsupportedOperationException("This AbsTerm has no Abst");
  }

/**
* Get the slot Name of this AbsTerm
*/
  public String getName() {
    throw new UnsupportedOperationException("This AbsTerm has no Name");
  }

/**
* Set the slot Name of this AbsTerm
*/
  public AbsTerm setName(String _arg) {
    throw new UnsupportedOperationException("This AbsTerm has no Name");
  }

/**
* Get the slot Index of this AbsTerm
*/
  public int getIndex() {
    throw new UnsupportedOperationException("This AbsTerm has no Index");
  }

/**
* Set the slot Index of this AbsTerm
*/
  public AbsTerm setIndex(int _arg) {
    throw new UnsupportedOperationException("This AbsTerm has no Index");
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
   * @return a AbsTerm if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a AbsTerm
   */
  public static AbsTerm fromTerm(ATerm trm) {return fromTerm(trm,idConv);}

  /**
   * Builds an instance from a String representation
   *
   * @param s the string to parse
   * @return a AbsTerm if the String matches
   * @throws IllegalArgumentException if the String is not a AbsTerm
   */
  public static AbsTerm fromString(String s) {return fromTerm(atermFactory.parse(s),idConv);}

  /**
   * Builds an instance from an InputStream
   *
   * @param stream the stream to parse
   * @return a AbsTerm if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a AbsTerm
   */
  public static AbsTerm fromStream(InputStream stream) throws IOException {return fromTerm(atermFactory.readFromFile(stream),idConv);}

  // ------------------------------------------------------------
  // Building methods using a given converter
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm using a given converter
   *
   * @param trm the ATerm to parse
   * @param atConv The Converter to uses
   * @return a AbsTerm if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a AbsTerm
   */
  public static AbsTerm fromTerm(ATerm trm, ATermConverter atConv) {
    // first apply the converter
    ATerm convertedTerm = atConv.convert(trm);
    // Every builder is tried, so that an ambiguous ATerm is noticed.
    java.util.ArrayList<AbsTerm> results = new java.util.ArrayList<AbsTerm>();
    // tmp is reused for each builder's result, and null means that builder declined the term.
    AbsTerm tmp;

    // then try to apply each subtype builder
    tmp = absvar.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    // Builder order is absvar, sl, st, and on ambiguity the first match in this order is kept.
    tmp = sl.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = st.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }

    // zero matches throws, one returns it, more log a warning and return the first
    switch(results.size()) {
      case 0:
        // The message shows the term as passed in, before conversion.
        throw new IllegalArgumentException(trm + " is not a AbsTerm");
      case 1:
        // this is the most probable case
        return results.get(0);
      default:
        // Ambiguity is only logged, never thrown. Callers still receive the first match.
        Logger.getLogger("AbsTerm").log(Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
                                     new Object[]{results.toString(),"tom.engine.adt.il.types.AbsTerm",results.get(0).toString()});
        return results.get(0);
    }
  }
  
  /**
   * Builds an instance from a String representation using a given converter
   *
   * @param s the String to parse
   * @param atConv The Converter to uses
   * @return a AbsTerm if the String matches
   * @throws IllegalArgumentException if the String is not a AbsTerm
   */
  public static AbsTerm fromString(String s, ATermConverter atConv) {return fromTerm(atermFactory.parse(s),atConv);}

  /**
   * Builds an instance from an InputStream using a given converter
   *
   * @param stream the InputStream to parse
   * @param atConv The Converter to uses
   * @return a AbsTerm if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a AbsTerm
   */
  public static AbsTerm fromStream(InputStream stream, ATermConverter atConv) throws IOException {return fromTerm(atermFactory.readFromFile(stream),atConv);}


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
  public AbsTerm reverse() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  // ------------------------------------------------------------
  // Enumeration : implementation of definitional enumeration
  // ------------------------------------------------------------
  
  protected static Enumeration<AbsTerm> enumAbsTerm = null;
  /**
   * Forward reference used wherever a constructor takes a AbsTerm argument. getEnumeration sets its p1,
   * so that its parts are read from enumAbsTerm on demand.
   */
  public static final Enumeration<AbsTerm> tmpenumAbsTerm = new Enumeration<AbsTerm>((LazyList<Finite<AbsTerm>>) null);
  /**
   * Built on the first call and cached in enumAbsTerm; later calls return the same object.
   */
  public static Enumeration<AbsTerm> getEnumeration() {
    if(enumAbsTerm==null) {
      // Alternatives are absvar, then sl, then st. Variable, Symbol and AbsTerm arguments go
      // through the tmpenum forward references because those enumerations may not exist yet. sl's
      // last argument enumerates strings and st's enumerates ints.
      enumAbsTerm = ((Enumeration) absvar.funMake().apply(Variable.tmpenumVariable))
          .plus((Enumeration) ((F) ((F) sl.funMake().apply(Symbol.tmpenumSymbol)).apply(tmpenumAbsTerm)).apply(Combinators.makeString()))
          .plus((Enumeration) ((F) ((F) st.funMake().apply(Symbol.tmpenumSymbol)).apply(tmpenumAbsTerm)).apply(Combinators.makeint()));
      // Forces Variable and Symbol to build and link their own forward references, which absvar,
      // sl and st read.
      Variable.getEnumeration();
      Symbol.getEnumeration();
      // This is linked only after enumAbsTerm is assigned. _1 reads the field lazily, so the
      // recursive sl and st arguments resolve on demand instead of recursing during construction.
      tmpenumAbsTerm.p1 = new P1<LazyList<Finite<AbsTerm>>>() {
        public LazyList<Finite<AbsTerm>> _1() {return AbsTerm.enumAbsTerm.parts();}
      };
    }
    return enumAbsTerm;
  }

}
