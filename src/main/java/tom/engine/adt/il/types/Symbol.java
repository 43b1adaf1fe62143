package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.IlVisitor;
import tom.engine.adt.il.types.symbol.fsymbol;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the il symbols: fsymbol.
 * Each is* test answers false and each slot accessor throws, unless an operator
 * overrides it: check the is* test before calling an accessor.
 */
public abstract class Symbol extends IlAbstractType {

  /**
   * Protected, so instances come only from the operator subclasses.
   */
  protected Symbol() {}

  /**
   * Double dispatch: the visitor's visit_Symbol gets this Symbol and its result is returned; a
   * VisitFailure passes straight to the caller.
   */
  public IlAbstractType accept(IlVisitor v) throws VisitFailure {
    return v.visit_Symbol(this);
  }


/**
* Returns true if this Symbol is a fsymbol
*/
  public boolean isfsymbol() {return false;}

/**
* Get the slot Name of this Symbol
*/
  public String getName() {
    // Reached only when the operator has no Name slot. This throws UnsupportedOperationException,
    // while length and reverse below throw IllegalArgumentException.
    throw new UnsupportedOperationException("This Symbol has no Name");
  }

/**
* Set the slot Name of this Symbol
*/
  public Symbol setName(String _arg) {
    throw new UnsupportedOperationException("This Symbol has no Name");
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
   * @return a Symbol if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Symbol
   */
  public static Symbol fromTerm(ATerm trm) {return fromTerm(trm,idConv);}

  /**
   * Builds an instance from a String representation
   *
   * @param s the string to parse
   * @return a Symbol if the String matches
   * @throws IllegalArgumentException if the String is not a Symbol
   */
  public static Symbol fromString(String s) {return fromTerm(atermFactory.parse(s),idConv);}

  /**
   * Builds an instance from an InputStream
   *
   * @param stream the stream to parse
   * @return a Symbol if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Symbol
   */
  public static Symbol fromStream(InputStream stream) throws IOException {return fromTerm(atermFactory.readFromFile(stream),idConv);}

  // ------------------------------------------------------------
  // Building methods using a given converter
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm using a given converter
   *
   * @param trm the ATerm to parse
   * @param atConv The Converter to uses
   * @return a Symbol if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Symbol
   */
  public static Symbol fromTerm(ATerm trm, ATermConverter atConv) {
    // first apply the converter
    ATerm convertedTerm = atConv.convert(trm);
    // Every builder is tried, so that an ambiguous ATerm is noticed.
    java.util.ArrayList<Symbol> results = new java.util.ArrayList<Symbol>();
    // fsymbol is the only builder, so results holds at most one element and the warning branch
    // below is never taken.
    Symbol tmp;

    // then try to apply each subtype builder
    tmp = fsymbol.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }

    // zero matches throws, one returns it, more log a warning and return the first
    switch(results.size()) {
      case 0:
        // The message shows trm as passed in, not the term after the converter.
        throw new IllegalArgumentException(trm + " is not a Symbol");
      case 1:
        // this is the most probable case
        return results.get(0);
      default:
        Logger.getLogger("Symbol").log(Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
                                     new Object[]{results.toString(),"tom.engine.adt.il.types.Symbol",results.get(0).toString()});
        return results.get(0);
    }
  }
  
  /**
   * Builds an instance from a String representation using a given converter
   *
   * @param s the String to parse
   * @param atConv The Converter to uses
   * @return a Symbol if the String matches
   * @throws IllegalArgumentException if the String is not a Symbol
   */
  public static Symbol fromString(String s, ATermConverter atConv) {return fromTerm(atermFactory.parse(s),atConv);}

  /**
   * Builds an instance from an InputStream using a given converter
   *
   * @param stream the InputStream to parse
   * @param atConv The Converter to uses
   * @return a Symbol if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Symbol
   */
  public static Symbol fromStream(InputStream stream, ATermConverter atConv) throws IOException {return fromTerm(atermFactory.readFromFile(stream),atConv);}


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
  public Symbol reverse() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  // ------------------------------------------------------------
  // Enumeration : implementation of definitional enumeration
  // ------------------------------------------------------------
  
  protected static Enumeration<Symbol> enumSymbol = null;
  /**
   * Forward reference used wherever a constructor takes a Symbol argument. getEnumeration sets its p1,
   * so that its parts are read from enumSymbol on demand.
   */
  public static final Enumeration<Symbol> tmpenumSymbol = new Enumeration<Symbol>((LazyList<Finite<Symbol>>) null);
  /**
   * Built once on the first call and cached in enumSymbol; later calls return the same object.
   */
  public static Enumeration<Symbol> getEnumeration() {
    if(enumSymbol==null) {
      // fsymbol's only argument is a String, drawn from Combinators.makeString(). No forward
      // reference is used inside, and no other sort's getEnumeration has to be called first.
      enumSymbol = ((Enumeration) fsymbol.funMake().apply(Combinators.makeString()));
      // The forward reference is still filled so that sorts holding tmpenumSymbol as an argument
      // can read Symbol's parts. Before the first call it has none.
      tmpenumSymbol.p1 = new P1<LazyList<Finite<Symbol>>>() {
        public LazyList<Finite<Symbol>> _1() {return Symbol.enumSymbol.parts();}
      };
    }
    return enumSymbol;
  }

}
