package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.IlVisitor;
import tom.engine.adt.il.types.termlist.ConsconcTerm;
import tom.engine.adt.il.types.termlist.EmptyconcTerm;
import tom.engine.adt.il.types.termlist.concTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort for lists of Term, built from ConsconcTerm, EmptyconcTerm and concTerm. As in
 * Term, the is* tests answer false and the slot accessors throw unless a subclass overrides them.
 */
public abstract class TermList extends IlAbstractType {

  protected TermList() {}

  public IlAbstractType accept(IlVisitor v) throws VisitFailure {
    return v.visit_TermList(this);
  }


/**
* Returns true if this TermList is a ConsconcTerm
*/
  public boolean isConsconcTerm() {return false;}

/**
* Returns true if this TermList is a EmptyconcTerm
*/
  public boolean isEmptyconcTerm() {return false;}

/**
* Get the slot HeadconcTerm of this TermList
*/
  public Term getHeadconcTerm() {
    // This runs whenever the receiver does not override the head accessor, so test with the is*
    // predicates before reading or setting HeadconcTerm or TailconcTerm.
    throw new UnsupportedOperationException("This TermList has no HeadconcTerm");
  }

/**
* Set the slot HeadconcTerm of this TermList
*/
  public TermList setHeadconcTerm(Term _arg) {
    throw new UnsupportedOperationException("This TermList has no HeadconcTerm");
  }

/**
* Get the slot TailconcTerm of this TermList
*/
  public TermList getTailconcTerm() {
    throw new UnsupportedOperationException("This TermList has no TailconcTerm");
  }

/**
* Set the slot TailconcTerm of this TermList
*/
  public TermList setTailconcTerm(TermList _arg) {
    throw new UnsupportedOperationException("This TermList has no TailconcTerm");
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
   * @return a TermList if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a TermList
   */
  public static TermList fromTerm(ATerm trm) {return fromTerm(trm,idConv);}

  /**
   * Builds an instance from a String representation
   *
   * @param s the string to parse
   * @return a TermList if the String matches
   * @throws IllegalArgumentException if the String is not a TermList
   */
  public static TermList fromString(String s) {return fromTerm(atermFactory.parse(s),idConv);}

  /**
   * Builds an instance from an InputStream
   *
   * @param stream the stream to parse
   * @return a TermList if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a TermList
   */
  public static TermList fromStream(InputStream stream) throws IOException {return fromTerm(atermFactory.readFromFile(stream),idConv);}

  // ------------------------------------------------------------
  // Building methods using a given converter
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm using a given converter
   *
   * @param trm the ATerm to parse
   * @param atConv The Converter to uses
   * @return a TermList if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a TermList
   */
  public static TermList fromTerm(ATerm trm, ATermConverter atConv) {
    // first apply the converter
    ATerm convertedTerm = atConv.convert(trm);
    // All three builders are tried so that more than one match can be reported.
    java.util.ArrayList<TermList> results = new java.util.ArrayList<TermList>();
    TermList tmp;

    // then try to apply each subtype builder
    tmp = ConsconcTerm.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyconcTerm.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    // concTerm is tried last. When it matches together with ConsconcTerm or EmptyconcTerm, the
    // earlier result is the one returned.
    tmp = concTerm.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }

    // Zero matches throws with the unconverted ATerm in the message. More than one match logs a
    // warning under the logger named TermList and returns the first.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a TermList");
      case 1:
        // this is the most probable case
        return results.get(0);
      default:
        Logger.getLogger("TermList").log(Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
                                     new Object[]{results.toString(),"tom.engine.adt.il.types.TermList",results.get(0).toString()});
        return results.get(0);
    }
  }
  
  /**
   * Builds an instance from a String representation using a given converter
   *
   * @param s the String to parse
   * @param atConv The Converter to uses
   * @return a TermList if the String matches
   * @throws IllegalArgumentException if the String is not a TermList
   */
  public static TermList fromString(String s, ATermConverter atConv) {return fromTerm(atermFactory.parse(s),atConv);}

  /**
   * Builds an instance from an InputStream using a given converter
   *
   * @param stream the InputStream to parse
   * @param atConv The Converter to uses
   * @return a TermList if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a TermList
   */
  public static TermList fromStream(InputStream stream, ATermConverter atConv) throws IOException {return fromTerm(atermFactory.readFromFile(stream),atConv);}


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
  public TermList reverse() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  /**
   * Creates a Collection from this TermList
   */
  public Collection<Term> getCollectionconcTerm(){
    // This is the default for any TermList that does not override it, so callers get an exception
    // instead of an empty collection.
    throw new UnsupportedOperationException("This TermList cannot be converted into a Collection");
  }

  // ------------------------------------------------------------
  // Enumeration : implementation of definitional enumeration
  // ------------------------------------------------------------
  
  protected static Enumeration<TermList> enumTermList = null;
  /**
   * Forward reference that other sorts' enumerations use before enumTermList is built. Its parts
   * are read through p1, which getEnumeration sets.
   */
  public static final Enumeration<TermList> tmpenumTermList = new Enumeration<TermList>((LazyList<Finite<TermList>>) null);
  public static Enumeration<TermList> getEnumeration() {
    if(enumTermList==null) {
      enumTermList = ((Enumeration) EmptyconcTerm.funMake().apply(tmpenumTermList))
          .plus((Enumeration) ((F) ConsconcTerm.funMake().apply(Term.tmpenumTerm)).apply(tmpenumTermList));
      Term.getEnumeration();
      tmpenumTermList.p1 = new P1< LazyList<Finite<TermList>> >() {
        public LazyList<Finite<TermList>> _1() {return TermList.enumTermList.parts();}
      };
    }
    return enumTermList;
  }


}
