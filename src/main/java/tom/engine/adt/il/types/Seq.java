package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.IlVisitor;
import tom.engine.adt.il.types.seq.dedexpr;
import tom.engine.adt.il.types.seq.dedterm;
import tom.engine.adt.il.types.seq.seq;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the il sequents: dedexpr, dedterm and seq.
 * Each is* test answers false and each slot accessor throws, unless an operator
 * overrides it: check the is* test before calling an accessor.
 */
public abstract class Seq extends IlAbstractType {

  /**
   * Protected, so instances come only from the operator subclasses.
   */
  protected Seq() {}

  /**
   * Double dispatch: the visitor's visit_Seq gets this Seq and its result is returned; a
   * VisitFailure passes straight to the caller.
   */
  public IlAbstractType accept(IlVisitor v) throws VisitFailure {
    return v.visit_Seq(this);
  }


/**
* Returns true if this Seq is a dedexpr
*/
  public boolean isdedexpr() {return false;}

/**
* Returns true if this Seq is a dedterm
*/
  public boolean isdedterm() {return false;}

/**
* Returns true if this Seq is a seq
*/
  public boolean isseq() {return false;}

/**
* Get the slot Exprs of this Seq
*/
  public ExprList getExprs() {
    // Reached only when the operator has no Exprs slot. This throws UnsupportedOperationException,
    // while length and reverse below throw IllegalArgumentException.
    throw new UnsupportedOperationException("This Seq has no Exprs");
  }

/**
* Set the slot Exprs of this Seq
*/
  public Seq setExprs(ExprList _arg) {
    throw new UnsupportedOperationException("This Seq has no Exprs");
  }

/**
* Get the slot Terms of this Seq
*/
  public TermList getTerms() {
    throw new UnsupportedOperationException("This Seq has no Terms");
  }

/**
* Set the slot Terms of this Seq
*/
  public Seq setTerms(TermList _arg) {
    throw new UnsupportedOperationException("This Seq has no Terms");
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
   * @return a Seq if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Seq
   */
  public static Seq fromTerm(ATerm trm) {return fromTerm(trm,idConv);}

  /**
   * Builds an instance from a String representation
   *
   * @param s the string to parse
   * @return a Seq if the String matches
   * @throws IllegalArgumentException if the String is not a Seq
   */
  public static Seq fromString(String s) {return fromTerm(atermFactory.parse(s),idConv);}

  /**
   * Builds an instance from an InputStream
   *
   * @param stream the stream to parse
   * @return a Seq if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Seq
   */
  public static Seq fromStream(InputStream stream) throws IOException {return fromTerm(atermFactory.readFromFile(stream),idConv);}

  // ------------------------------------------------------------
  // Building methods using a given converter
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm using a given converter
   *
   * @param trm the ATerm to parse
   * @param atConv The Converter to uses
   * @return a Seq if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Seq
   */
  public static Seq fromTerm(ATerm trm, ATermConverter atConv) {
    // first apply the converter
    ATerm convertedTerm = atConv.convert(trm);
    // Every builder is tried, so that an ambiguous ATerm is noticed.
    java.util.ArrayList<Seq> results = new java.util.ArrayList<Seq>();
    // Builders run in the order dedexpr, dedterm, seq. When more than one accepts the term, this
    // order decides which result is returned.
    Seq tmp;

    // then try to apply each subtype builder
    tmp = dedexpr.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = dedterm.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = seq.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }

    // zero matches throws, one returns it, more log a warning and return the first
    switch(results.size()) {
      case 0:
        // The message shows trm as passed in, not the term after the converter.
        throw new IllegalArgumentException(trm + " is not a Seq");
      case 1:
        // this is the most probable case
        return results.get(0);
      default:
        // An ambiguous term is not an error. A warning goes to the "Seq" logger, and the first
        // match in builder order is returned.
        Logger.getLogger("Seq").log(Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
                                     new Object[]{results.toString(),"tom.engine.adt.il.types.Seq",results.get(0).toString()});
        return results.get(0);
    }
  }
  
  /**
   * Builds an instance from a String representation using a given converter
   *
   * @param s the String to parse
   * @param atConv The Converter to uses
   * @return a Seq if the String matches
   * @throws IllegalArgumentException if the String is not a Seq
   */
  public static Seq fromString(String s, ATermConverter atConv) {return fromTerm(atermFactory.parse(s),atConv);}

  /**
   * Builds an instance from an InputStream using a given converter
   *
   * @param stream the InputStream to parse
   * @param atConv The Converter to uses
   * @return a Seq if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Seq
   */
  public static Seq fromStream(InputStream stream, ATermConverter atConv) throws IOException {return fromTerm(atermFactory.readFromFile(stream),atConv);}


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
  public Seq reverse() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  // ------------------------------------------------------------
  // Enumeration : implementation of definitional enumeration
  // ------------------------------------------------------------
  
  protected static Enumeration<Seq> enumSeq = null;
  /**
   * Forward reference used wherever a constructor takes a Seq argument. getEnumeration sets its p1,
   * so that its parts are read from enumSeq on demand.
   */
  public static final Enumeration<Seq> tmpenumSeq = new Enumeration<Seq>((LazyList<Finite<Seq>>) null);
  /**
   * Built once on the first call and cached in enumSeq; later calls return the same object.
   */
  public static Enumeration<Seq> getEnumeration() {
    if(enumSeq==null) {
      // The sort is the sum of its three operators. Each argument is a forward reference whose
      // parts are read only on demand. That lets seq take tmpenumSeq before enumSeq exists, and no
      // recursion is unfolded here.
      enumSeq = ((Enumeration) dedexpr.funMake().apply(ExprList.tmpenumExprList))
          .plus((Enumeration) dedterm.funMake().apply(TermList.tmpenumTermList))
          .plus((Enumeration) seq.funMake().apply(tmpenumSeq));
      // Runs after enumSeq is assigned. If the ExprList or TermList enumerations lead back here,
      // the null check above stops Seq from being built a second time.
      ExprList.getEnumeration();
      TermList.getEnumeration();
      // Set last. Until this point tmpenumSeq has no parts, so nothing may be drawn from the
      // enumeration before the first getEnumeration call returns.
      tmpenumSeq.p1 = new P1<LazyList<Finite<Seq>>>() {
        public LazyList<Finite<Seq>> _1() {return Seq.enumSeq.parts();}
      };
    }
    return enumSeq;
  }

}
