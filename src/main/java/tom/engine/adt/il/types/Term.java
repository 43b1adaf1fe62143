package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.IlVisitor;
import tom.engine.adt.il.types.term.appSubsT;
import tom.engine.adt.il.types.term.repr;
import tom.engine.adt.il.types.term.slot;
import tom.engine.adt.il.types.term.subterm;
import tom.engine.adt.il.types.term.tau;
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
 * Abstract sort for the five Term constructors tau, repr, subterm, slot and appSubsT. Here every
 * is* test answers false and every slot accessor throws. A subclass overrides only those for its
 * own slots, so check the matching is* test before calling an accessor.
 */
public abstract class Term extends IlAbstractType {

  protected Term() {}

  public IlAbstractType accept(IlVisitor v) throws VisitFailure {
    return v.visit_Term(this);
  }


/**
* Returns true if this Term is a tau
*/
  public boolean istau() {return false;}

/**
* Returns true if this Term is a repr
*/
  public boolean isrepr() {return false;}

/**
* Returns true if this Term is a subterm
*/
  public boolean issubterm() {return false;}

/**
* Returns true if this Term is a slot
*/
  public boolean isslot() {return false;}

/**
* Returns true if this Term is a appSubsT
*/
  public boolean isappSubsT() {return false;}

/**
* Get the slot Index of this Term
*/
  public int getIndex() {
    // This runs for any constructor that does not override getIndex. The setters below follow the
    // same rule and never return a changed copy from this class.
    throw new UnsupportedOperationException("This Term has no Index");
  }

/**
* Set the slot Index of this Term
*/
  public Term setIndex(int _arg) {
    throw new UnsupportedOperationException("This Term has no Index");
  }

/**
* Get the slot Name of this Term
*/
  public String getName() {
    throw new UnsupportedOperationException("This Term has no Name");
  }

/**
* Set the slot Name of this Term
*/
  public Term setName(String _arg) {
    throw new UnsupportedOperationException("This Term has no Name");
  }

/**
* Get the slot T of this Term
*/
  public Term getT() {
    throw new UnsupportedOperationException("This Term has no T");
  }

/**
* Set the slot T of this Term
*/
  public Term setT(Term _arg) {
    throw new UnsupportedOperationException("This Term has no T");
  }

/**
* Get the slot Abst of this Term
*/
  public AbsTerm getAbst() {
    throw new UnsupportedOperationException("This Term has no Abst");
  }

/**
* Set the slot Abst of this Term
*/
  public Term setAbst(AbsTerm _arg) {
    throw new UnsupportedOperationException("This Term has no Abst");
  }

/**
* Get the slot Term of this Term
*/
  public String getTerm() {
    throw new UnsupportedOperationException("This Term has no Term");
  }

/**
* Set the slot Term of this Term
*/
  public Term setTerm(String _arg) {
    throw new UnsupportedOperationException("This Term has no Term");
  }

/**
* Get the slot Symbol of this Term
*/
  public Symbol getSymbol() {
    throw new UnsupportedOperationException("This Term has no Symbol");
  }

/**
* Set the slot Symbol of this Term
*/
  public Term setSymbol(Symbol _arg) {
    throw new UnsupportedOperationException("This Term has no Symbol");
  }

/**
* Get the slot Subs of this Term
*/
  public SubstitutionList getSubs() {
    throw new UnsupportedOperationException("This Term has no Subs");
  }

/**
* Set the slot Subs of this Term
*/
  public Term setSubs(SubstitutionList _arg) {
    throw new UnsupportedOperationException("This Term has no Subs");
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
   * @return a Term if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Term
   */
  public static Term fromTerm(ATerm trm) {return fromTerm(trm,idConv);}

  /**
   * Builds an instance from a String representation
   *
   * @param s the string to parse
   * @return a Term if the String matches
   * @throws IllegalArgumentException if the String is not a Term
   */
  public static Term fromString(String s) {return fromTerm(atermFactory.parse(s),idConv);}

  /**
   * Builds an instance from an InputStream
   *
   * @param stream the stream to parse
   * @return a Term if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Term
   */
  public static Term fromStream(InputStream stream) throws IOException {return fromTerm(atermFactory.readFromFile(stream),idConv);}

  // ------------------------------------------------------------
  // Building methods using a given converter
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm using a given converter
   *
   * @param trm the ATerm to parse
   * @param atConv The Converter to uses
   * @return a Term if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Term
   */
  public static Term fromTerm(ATerm trm, ATermConverter atConv) {
    // first apply the converter
    ATerm convertedTerm = atConv.convert(trm);
    // Every builder is tried, even after a match, so an ambiguous ATerm is noticed instead of
    // silently taking the first hit.
    java.util.ArrayList<Term> results = new java.util.ArrayList<Term>();
    Term tmp;

    // then try to apply each subtype builder
    tmp = tau.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    // The call order tau, repr, subterm, slot, appSubsT sets the priority, because on ambiguity
    // the earliest match is returned.
    tmp = repr.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = subterm.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = slot.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = appSubsT.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }

    // With zero matches this throws, with one it returns that match, and with two or more it logs
    // a warning and returns the first. For example, if both repr and slot accepted the term,
    // results holds two entries and the repr one is used.
    switch(results.size()) {
      case 0:
        // The message shows the ATerm before conversion, which may differ from what the builders
        // saw.
        throw new IllegalArgumentException(trm + " is not a Term");
      case 1:
        // this is the most probable case
        return results.get(0);
      default:
        Logger.getLogger("Term").log(Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
                                     new Object[]{results.toString(),"tom.engine.adt.il.types.Term",results.get(0).toString()});
        return results.get(0);
    }
  }
  
  /**
   * Builds an instance from a String representation using a given converter
   *
   * @param s the String to parse
   * @param atConv The Converter to uses
   * @return a Term if the String matches
   * @throws IllegalArgumentException if the String is not a Term
   */
  public static Term fromString(String s, ATermConverter atConv) {return fromTerm(atermFactory.parse(s),atConv);}

  /**
   * Builds an instance from an InputStream using a given converter
   *
   * @param stream the InputStream to parse
   * @param atConv The Converter to uses
   * @return a Term if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Term
   */
  public static Term fromStream(InputStream stream, ATermConverter atConv) throws IOException {return fromTerm(atermFactory.readFromFile(stream),atConv);}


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
  public Term reverse() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  // ------------------------------------------------------------
  // Enumeration : implementation of definitional enumeration
  // ------------------------------------------------------------
  
  protected static Enumeration<Term> enumTerm = null;
  /**
   * This is the forward reference used wherever a constructor takes a Term argument. It starts
   * with no parts. getEnumeration later sets p1 so that its parts are read from enumTerm on
   * demand, which lets the recursive definition be written before enumTerm exists.
   */
  public static final Enumeration<Term> tmpenumTerm = new Enumeration<Term>((LazyList<Finite<Term>>) null);
  /**
   * The enumeration is built on the first call and cached in enumTerm afterwards.
   */
  public static Enumeration<Term> getEnumeration() {
    if(enumTerm==null) {
      // This sums one enumeration per constructor, in builder order. Recursive and cross-sort
      // arguments use the tmpenum forward references because the real enumerations may still be
      // unbuilt.
      enumTerm = ((Enumeration) tau.funMake().apply(AbsTerm.tmpenumAbsTerm))
          .plus((Enumeration) repr.funMake().apply(Combinators.makeString()))
          .plus((Enumeration) ((F) ((F) subterm.funMake().apply(Symbol.tmpenumSymbol)).apply(tmpenumTerm)).apply(Combinators.makeint()))
          .plus((Enumeration) ((F) ((F) slot.funMake().apply(Symbol.tmpenumSymbol)).apply(tmpenumTerm)).apply(Combinators.makeString()))
          .plus((Enumeration) ((F) appSubsT.funMake().apply(SubstitutionList.tmpenumSubstitutionList)).apply(tmpenumTerm));
    // These calls run after enumTerm is assigned. If any of them calls back into
    // Term.getEnumeration, it gets the cached value instead of recursing again.
    SubstitutionList.getEnumeration();
Symbol.getEnumeration();
AbsTerm.getEnumeration();
      // _1 reads Term.enumTerm when it is called, not now, so the forward reference follows the
      // finished enumeration.
      tmpenumTerm.p1 = new P1< LazyList<Finite<Term>> >() {
        public LazyList<Finite<Term>> _1() {return Term.enumTerm.parts();}
      };
    }
    return enumTerm;
  }


}
