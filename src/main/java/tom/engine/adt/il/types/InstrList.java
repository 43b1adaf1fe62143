package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.IlVisitor;
import tom.engine.adt.il.types.instrlist.Conssemicolon;
import tom.engine.adt.il.types.instrlist.Emptysemicolon;
import tom.engine.adt.il.types.instrlist.semicolon;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort for lists of Instr, built from Conssemicolon, Emptysemicolon and semicolon.
 * Each is* test answers false and each slot accessor throws, unless an operator
 * overrides it: check the is* test before calling an accessor.
 */
public abstract class InstrList extends IlAbstractType {

  protected InstrList() {}

  /**
   * The visitor chooses the handling for this sort; a VisitFailure it throws reaches the caller
   * unchanged.
   */
  public IlAbstractType accept(IlVisitor v) throws VisitFailure {
    return v.visit_InstrList(this);
  }


/**
* Returns true if this InstrList is a Conssemicolon
*/
  public boolean isConssemicolon() {return false;}

/**
* Returns true if this InstrList is a Emptysemicolon
*/
  public boolean isEmptysemicolon() {return false;}

/**
* Get the slot Headsemicolon of this InstrList
*/
  public Instr getHeadsemicolon() {
    throw new UnsupportedOperationException("This InstrList has no Headsemicolon");
  }

/**
* Set the slot Headsemicolon of this InstrList
*/
  public InstrList setHeadsemicolon(Instr _arg) {
    throw new UnsupportedOperationException("This InstrList has no Headsemicolon");
  }

/**
* Get the slot Tailsemicolon of this InstrList
*/
  public InstrList getTailsemicolon() {
    throw new UnsupportedOperationException("This InstrList has no Tailsemicolon");
  }

/**
* Set the slot Tailsemicolon of this InstrList
*/
  public InstrList setTailsemicolon(InstrList _arg) {
    throw new UnsupportedOperationException("This InstrList has no Tailsemicolon");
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
   * @return a InstrList if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a InstrList
   */
  public static InstrList fromTerm(ATerm trm) {return fromTerm(trm,idConv);}

  /**
   * Builds an instance from a String representation
   *
   * @param s the string to parse
   * @return a InstrList if the String matches
   * @throws IllegalArgumentException if the String is not a InstrList
   */
  public static InstrList fromString(String s) {return fromTerm(atermFactory.parse(s),idConv);}

  /**
   * Builds an instance from an InputStream
   *
   * @param stream the stream to parse
   * @return a InstrList if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a InstrList
   */
  public static InstrList fromStream(InputStream stream) throws IOException {return fromTerm(atermFactory.readFromFile(stream),idConv);}

  // ------------------------------------------------------------
  // Building methods using a given converter
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm using a given converter
   *
   * @param trm the ATerm to parse
   * @param atConv The Converter to uses
   * @return a InstrList if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a InstrList
   */
  public static InstrList fromTerm(ATerm trm, ATermConverter atConv) {
    // first apply the converter
    ATerm convertedTerm = atConv.convert(trm);
    // Every builder is tried, so that an ambiguous ATerm is noticed.
    java.util.ArrayList<InstrList> results = new java.util.ArrayList<InstrList>();
    // Reused for each builder; a null result means that builder did not match the converted term.
    InstrList tmp;

    // then try to apply each subtype builder
    tmp = Conssemicolon.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = Emptysemicolon.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = semicolon.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }

    // zero matches throws, one returns it, more log a warning and return the first
    switch(results.size()) {
      case 0:
        // The message shows the term as given, before the converter ran.
        throw new IllegalArgumentException(trm + " is not a InstrList");
      case 1:
        // this is the most probable case
        return results.get(0);
      default:
        Logger.getLogger("InstrList").log(Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
                                     new Object[]{results.toString(),"tom.engine.adt.il.types.InstrList",results.get(0).toString()});
        return results.get(0);
    }
  }
  
  /**
   * Builds an instance from a String representation using a given converter
   *
   * @param s the String to parse
   * @param atConv The Converter to uses
   * @return a InstrList if the String matches
   * @throws IllegalArgumentException if the String is not a InstrList
   */
  public static InstrList fromString(String s, ATermConverter atConv) {return fromTerm(atermFactory.parse(s),atConv);}

  /**
   * Builds an instance from an InputStream using a given converter
   *
   * @param stream the InputStream to parse
   * @param atConv The Converter to uses
   * @return a InstrList if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a InstrList
   */
  public static InstrList fromStream(InputStream stream, ATermConverter atConv) throws IOException {return fromTerm(atermFactory.readFromFile(stream),atConv);}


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
  public InstrList reverse() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  /**
   * Creates a Collection from this InstrList
   */
  public Collection<Instr> getCollectionsemicolon(){
    // This throws UnsupportedOperationException like the slot accessors, whereas length and
    // reverse throw IllegalArgumentException, so one catch clause does not cover both.
    throw new UnsupportedOperationException("This InstrList cannot be converted into a Collection");
  }

  // ------------------------------------------------------------
  // Enumeration : implementation of definitional enumeration
  // ------------------------------------------------------------
  
  protected static Enumeration<InstrList> enumInstrList = null;
  /**
   * Forward reference used wherever a constructor takes a InstrList argument. getEnumeration sets its p1,
   * so that its parts are read from enumInstrList on demand.
   */
  public static final Enumeration<InstrList> tmpenumInstrList = new Enumeration<InstrList>((LazyList<Finite<InstrList>>) null);
  /**
   * Builds the enumeration once and caches it in enumInstrList, and later calls return the cached
   * value. Only Conssemicolon and Emptysemicolon are enumerated, not semicolon.
   */
  public static Enumeration<InstrList> getEnumeration() {
    if(enumInstrList==null) {
      // The field is assigned before Instr.getEnumeration runs. That method calls
      // InstrList.getEnumeration back, and the inner call returns the field instead of building
      // again. Conssemicolon is applied to the head enumeration (Instr) first and the tail
      // (tmpenumInstrList) second, matching the slot types.
      enumInstrList = ((Enumeration) ((F) Conssemicolon.funMake().apply(Instr.tmpenumInstr)).apply(tmpenumInstrList))
          .plus((Enumeration) Emptysemicolon.funMake().apply(tmpenumInstrList));
      Instr.getEnumeration();
      // This must come after enumInstrList is assigned. _1 reads the static field on every call,
      // so the tail argument of Conssemicolon and the sequence operator in Instr both see the full
      // enumeration.
      tmpenumInstrList.p1 = new P1<LazyList<Finite<InstrList>>>() {
        public LazyList<Finite<InstrList>> _1() {return InstrList.enumInstrList.parts();}
      };
    }
    return enumInstrList;
  }

}
