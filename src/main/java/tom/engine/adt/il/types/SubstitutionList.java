package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.IlVisitor;
import tom.engine.adt.il.types.substitutionlist.Conssubs;
import tom.engine.adt.il.types.substitutionlist.Emptysubs;
import tom.engine.adt.il.types.substitutionlist.subs;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort for lists of Substitution, built from Conssubs, Emptysubs and subs.
 * Each is* test answers false and each slot accessor throws, unless an operator
 * overrides it: check the is* test before calling an accessor.
 */
public abstract class SubstitutionList extends IlAbstractType {

  /**
   * Protected, so instances come only from the operator subclasses.
   */
  protected SubstitutionList() {}

  /**
   * Double dispatch: the visitor's visit_SubstitutionList gets this list and its result is
   * returned; a VisitFailure passes straight to the caller.
   */
  public IlAbstractType accept(IlVisitor v) throws VisitFailure {
    return v.visit_SubstitutionList(this);
  }


/**
* Returns true if this SubstitutionList is a Conssubs
*/
  public boolean isConssubs() {return false;}

/**
* Returns true if this SubstitutionList is a Emptysubs
*/
  public boolean isEmptysubs() {return false;}

/**
* Get the slot Headsubs of this SubstitutionList
*/
  public Substitution getHeadsubs() {
    // Reached only when the operator has no Headsubs slot. This throws
    // UnsupportedOperationException, while length and reverse below throw
    // IllegalArgumentException.
    throw new UnsupportedOperationException("This SubstitutionList has no Headsubs");
  }

/**
* Set the slot Headsubs of this SubstitutionList
*/
  public SubstitutionList setHeadsubs(Substitution _arg) {
    throw new UnsupportedOperationException("This SubstitutionList has no Headsubs");
  }

/**
* Get the slot Tailsubs of this SubstitutionList
*/
  public SubstitutionList getTailsubs() {
    // The same rule holds for Tailsubs: only an operator that overrides this getter has a tail to
    // return.
    throw new UnsupportedOperationException("This SubstitutionList has no Tailsubs");
  }

/**
* Set the slot Tailsubs of this SubstitutionList
*/
  public SubstitutionList setTailsubs(SubstitutionList _arg) {
    throw new UnsupportedOperationException("This SubstitutionList has no Tailsubs");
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
   * @return a SubstitutionList if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a SubstitutionList
   */
  public static SubstitutionList fromTerm(ATerm trm) {return fromTerm(trm,idConv);}

  /**
   * Builds an instance from a String representation
   *
   * @param s the string to parse
   * @return a SubstitutionList if the String matches
   * @throws IllegalArgumentException if the String is not a SubstitutionList
   */
  public static SubstitutionList fromString(String s) {return fromTerm(atermFactory.parse(s),idConv);}

  /**
   * Builds an instance from an InputStream
   *
   * @param stream the stream to parse
   * @return a SubstitutionList if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a SubstitutionList
   */
  public static SubstitutionList fromStream(InputStream stream) throws IOException {return fromTerm(atermFactory.readFromFile(stream),idConv);}

  // ------------------------------------------------------------
  // Building methods using a given converter
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm using a given converter
   *
   * @param trm the ATerm to parse
   * @param atConv The Converter to uses
   * @return a SubstitutionList if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a SubstitutionList
   */
  public static SubstitutionList fromTerm(ATerm trm, ATermConverter atConv) {
    // first apply the converter
    ATerm convertedTerm = atConv.convert(trm);
    // Every builder is tried, so that an ambiguous ATerm is noticed.
    java.util.ArrayList<SubstitutionList> results = new java.util.ArrayList<SubstitutionList>();
    // Builders run in the order Conssubs, Emptysubs, subs. When several accept the term, the
    // earliest in this order is returned.
    SubstitutionList tmp;

    // then try to apply each subtype builder
    tmp = Conssubs.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = Emptysubs.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = subs.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }

    // zero matches throws, one returns it, more log a warning and return the first
    switch(results.size()) {
      case 0:
        // The message shows trm as passed in, not the term after the converter.
        throw new IllegalArgumentException(trm + " is not a SubstitutionList");
      case 1:
        // this is the most probable case
        return results.get(0);
      default:
        // An ambiguous term is not an error. A warning goes to the "SubstitutionList" logger, and
        // the first match in builder order is returned.
        Logger.getLogger("SubstitutionList").log(Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
                                     new Object[]{results.toString(),"tom.engine.adt.il.types.SubstitutionList",results.get(0).toString()});
        return results.get(0);
    }
  }
  
  /**
   * Builds an instance from a String representation using a given converter
   *
   * @param s the String to parse
   * @param atConv The Converter to uses
   * @return a SubstitutionList if the String matches
   * @throws IllegalArgumentException if the String is not a SubstitutionList
   */
  public static SubstitutionList fromString(String s, ATermConverter atConv) {return fromTerm(atermFactory.parse(s),atConv);}

  /**
   * Builds an instance from an InputStream using a given converter
   *
   * @param stream the InputStream to parse
   * @param atConv The Converter to uses
   * @return a SubstitutionList if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a SubstitutionList
   */
  public static SubstitutionList fromStream(InputStream stream, ATermConverter atConv) throws IOException {return fromTerm(atermFactory.readFromFile(stream),atConv);}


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
  public SubstitutionList reverse() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  /**
   * Creates a Collection from this SubstitutionList
   */
  public Collection<Substitution> getCollectionsubs(){
    // At this level no list can be turned into a Collection. Only an operator that overrides this
    // method returns one.
    throw new UnsupportedOperationException("This SubstitutionList cannot be converted into a Collection");
  }

  // ------------------------------------------------------------
  // Enumeration : implementation of definitional enumeration
  // ------------------------------------------------------------
  
  protected static Enumeration<SubstitutionList> enumSubstitutionList = null;
  /**
   * Forward reference used wherever a constructor takes a SubstitutionList argument. getEnumeration sets its p1,
   * so that its parts are read from enumSubstitutionList on demand.
   */
  public static final Enumeration<SubstitutionList> tmpenumSubstitutionList = new Enumeration<SubstitutionList>((LazyList<Finite<SubstitutionList>>) null);
  /**
   * Built once on the first call and cached in enumSubstitutionList; later calls return the same
   * object.
   */
  public static Enumeration<SubstitutionList> getEnumeration() {
    if(enumSubstitutionList==null) {
      // Conssubs is curried. The first apply takes the head enumeration from Substitution's
      // forward reference, and the second takes the tail from this sort's own forward reference,
      // which makes the list recursive. Emptysubs is applied to the list's forward reference too.
      // The sum has just these two operators.
      enumSubstitutionList = ((Enumeration) ((F) Conssubs.funMake().apply(Substitution.tmpenumSubstitution)).apply(tmpenumSubstitutionList))
          .plus((Enumeration) Emptysubs.funMake().apply(tmpenumSubstitutionList));
      // Runs after enumSubstitutionList is assigned, so Substitution is built without recursing
      // into an unfinished list enumeration.
      Substitution.getEnumeration();
      // Set last. Until this point tmpenumSubstitutionList has no parts, so the Conssubs tail and
      // Emptysubs can only yield values after this assignment.
      tmpenumSubstitutionList.p1 = new P1<LazyList<Finite<SubstitutionList>>>() {
        public LazyList<Finite<SubstitutionList>> _1() {return SubstitutionList.enumSubstitutionList.parts();}
      };
    }
    return enumSubstitutionList;
  }

}
