package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.IlVisitor;
import tom.engine.adt.il.types.exprlist.ConsconcExpr;
import tom.engine.adt.il.types.exprlist.EmptyconcExpr;
import tom.engine.adt.il.types.exprlist.concExpr;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort for lists of Expr, built from ConsconcExpr, EmptyconcExpr and concExpr.
 * Each is* test answers false and each slot accessor throws, unless an operator
 * overrides it: check the is* test before calling an accessor.
 */
public abstract class ExprList extends IlAbstractType {

  protected ExprList() {}

  /**
   * The visitor chooses the handling for this sort; a VisitFailure it throws reaches the caller
   * unchanged.
   */
  public IlAbstractType accept(IlVisitor v) throws VisitFailure {
    return v.visit_ExprList(this);
  }


/**
* Returns true if this ExprList is a ConsconcExpr
*/
  public boolean isConsconcExpr() {return false;}

/**
* Returns true if this ExprList is a EmptyconcExpr
*/
  public boolean isEmptyconcExpr() {return false;}

/**
* Get the slot HeadconcExpr of this ExprList
*/
  public Expr getHeadconcExpr() {
    throw new UnsupportedOperationException("This ExprList has no HeadconcExpr");
  }

/**
* Set the slot HeadconcExpr of this ExprList
*/
  public ExprList setHeadconcExpr(Expr _arg) {
    throw new UnsupportedOperationException("This ExprList has no HeadconcExpr");
  }

/**
* Get the slot TailconcExpr of this ExprList
*/
  public ExprList getTailconcExpr() {
    throw new UnsupportedOperationException("This ExprList has no TailconcExpr");
  }

/**
* Set the slot TailconcExpr of this ExprList
*/
  public ExprList setTailconcExpr(ExprList _arg) {
    throw new UnsupportedOperationException("This ExprList has no TailconcExpr");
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
   * @return a ExprList if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a ExprList
   */
  public static ExprList fromTerm(ATerm trm) {return fromTerm(trm,idConv);}

  /**
   * Builds an instance from a String representation
   *
   * @param s the string to parse
   * @return a ExprList if the String matches
   * @throws IllegalArgumentException if the String is not a ExprList
   */
  public static ExprList fromString(String s) {return fromTerm(atermFactory.parse(s),idConv);}

  /**
   * Builds an instance from an InputStream
   *
   * @param stream the stream to parse
   * @return a ExprList if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a ExprList
   */
  public static ExprList fromStream(InputStream stream) throws IOException {return fromTerm(atermFactory.readFromFile(stream),idConv);}

  // ------------------------------------------------------------
  // Building methods using a given converter
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm using a given converter
   *
   * @param trm the ATerm to parse
   * @param atConv The Converter to uses
   * @return a ExprList if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a ExprList
   */
  public static ExprList fromTerm(ATerm trm, ATermConverter atConv) {
    // first apply the converter
    ATerm convertedTerm = atConv.convert(trm);
    // Every builder is tried, so that an ambiguous ATerm is noticed.
    java.util.ArrayList<ExprList> results = new java.util.ArrayList<ExprList>();
    // Reused for each builder; a null result means that builder did not match the converted term.
    ExprList tmp;

    // then try to apply each subtype builder
    tmp = ConsconcExpr.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyconcExpr.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = concExpr.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }

    // zero matches throws, one returns it, more log a warning and return the first
    switch(results.size()) {
      case 0:
        // The message shows the term as given, before the converter ran.
        throw new IllegalArgumentException(trm + " is not a ExprList");
      case 1:
        // this is the most probable case
        return results.get(0);
      default:
        Logger.getLogger("ExprList").log(Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
                                     new Object[]{results.toString(),"tom.engine.adt.il.types.ExprList",results.get(0).toString()});
        return results.get(0);
    }
  }
  
  /**
   * Builds an instance from a String representation using a given converter
   *
   * @param s the String to parse
   * @param atConv The Converter to uses
   * @return a ExprList if the String matches
   * @throws IllegalArgumentException if the String is not a ExprList
   */
  public static ExprList fromString(String s, ATermConverter atConv) {return fromTerm(atermFactory.parse(s),atConv);}

  /**
   * Builds an instance from an InputStream using a given converter
   *
   * @param stream the InputStream to parse
   * @param atConv The Converter to uses
   * @return a ExprList if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a ExprList
   */
  public static ExprList fromStream(InputStream stream, ATermConverter atConv) throws IOException {return fromTerm(atermFactory.readFromFile(stream),atConv);}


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
  public ExprList reverse() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  /**
   * Creates a Collection from this ExprList
   */
  public Collection<Expr> getCollectionconcExpr(){
    // This throws UnsupportedOperationException like the slot accessors, whereas length and
    // reverse throw IllegalArgumentException, so one catch clause does not cover both.
    throw new UnsupportedOperationException("This ExprList cannot be converted into a Collection");
  }

  // ------------------------------------------------------------
  // Enumeration : implementation of definitional enumeration
  // ------------------------------------------------------------
  
  protected static Enumeration<ExprList> enumExprList = null;
  /**
   * Forward reference used wherever a constructor takes a ExprList argument. getEnumeration sets its p1,
   * so that its parts are read from enumExprList on demand.
   */
  public static final Enumeration<ExprList> tmpenumExprList = new Enumeration<ExprList>((LazyList<Finite<ExprList>>) null);
  /**
   * Builds the enumeration once and caches it in enumExprList, and later calls return the cached
   * value. Only ConsconcExpr and EmptyconcExpr are enumerated, not concExpr.
   */
  public static Enumeration<ExprList> getEnumeration() {
    if(enumExprList==null) {
      // The field is assigned before Expr.getEnumeration runs. A call that comes back into this
      // method while Expr builds then finds it non-null and returns it at once, instead of
      // building a second enumeration. ConsconcExpr is applied twice: first to the head
      // enumeration (Expr), then to the tail (tmpenumExprList), which matches the slot types.
      enumExprList = ((Enumeration) ((F) ConsconcExpr.funMake().apply(Expr.tmpenumExpr)).apply(tmpenumExprList))
          .plus((Enumeration) EmptyconcExpr.funMake().apply(tmpenumExprList));
      Expr.getEnumeration();
      // This must come after enumExprList is assigned. The P1 reads the static field each time _1
      // is called, so the forward reference used as the tail above sees whatever enumExprList
      // holds at that moment.
      tmpenumExprList.p1 = new P1<LazyList<Finite<ExprList>>>() {
        public LazyList<Finite<ExprList>> _1() {return ExprList.enumExprList.parts();}
      };
    }
    return enumExprList;
  }

}
