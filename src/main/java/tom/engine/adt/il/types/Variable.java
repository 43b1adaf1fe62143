package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.IlVisitor;
import tom.engine.adt.il.types.variable.var_;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort with the single constructor var_, which carries a Name. Here isvar answers false
 * and the Name accessors throw unless var_ overrides them.
 */
public abstract class Variable extends IlAbstractType {

  protected Variable() {}

  public IlAbstractType accept(IlVisitor v) throws VisitFailure {
    return v.visit_Variable(this);
  }


/**
* Returns true if this Variable is a var
*/
  public boolean isvar() {return false;}

/**
* Get the slot Name of this Variable
*/
  public String getName() {
    // Callers should test isvar before reading or setting Name on an arbitrary Variable.
    throw new UnsupportedOperationException("This Variable has no Name");
  }

/**
* Set the slot Name of this Variable
*/
  public Variable setName(String _arg) {
    throw new UnsupportedOperationException("This Variable has no Name");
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
   * @return a Variable if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Variable
   */
  public static Variable fromTerm(ATerm trm) {return fromTerm(trm,idConv);}

  /**
   * Builds an instance from a String representation
   *
   * @param s the string to parse
   * @return a Variable if the String matches
   * @throws IllegalArgumentException if the String is not a Variable
   */
  public static Variable fromString(String s) {return fromTerm(atermFactory.parse(s),idConv);}

  /**
   * Builds an instance from an InputStream
   *
   * @param stream the stream to parse
   * @return a Variable if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Variable
   */
  public static Variable fromStream(InputStream stream) throws IOException {return fromTerm(atermFactory.readFromFile(stream),idConv);}

  // ------------------------------------------------------------
  // Building methods using a given converter
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm using a given converter
   *
   * @param trm the ATerm to parse
   * @param atConv The Converter to uses
   * @return a Variable if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Variable
   */
  public static Variable fromTerm(ATerm trm, ATermConverter atConv) {
    // first apply the converter
    ATerm convertedTerm = atConv.convert(trm);
    // Only var_ is tried. A failed match falls through to the exception below.
    java.util.ArrayList<Variable> results = new java.util.ArrayList<Variable>();
    Variable tmp;

    // then try to apply each subtype builder
    tmp = var_.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }

    switch(results.size()) {
      case 0:
        // The message shows the ATerm as passed in, before the converter ran.
        throw new IllegalArgumentException(trm + " is not a Variable");
      case 1:
        // this is the most probable case
        return results.get(0);
      default:
        Logger.getLogger("Variable").log(Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
                                     new Object[]{results.toString(),"tom.engine.adt.il.types.Variable",results.get(0).toString()});
        return results.get(0);
    }
  }
  
  /**
   * Builds an instance from a String representation using a given converter
   *
   * @param s the String to parse
   * @param atConv The Converter to uses
   * @return a Variable if the String matches
   * @throws IllegalArgumentException if the String is not a Variable
   */
  public static Variable fromString(String s, ATermConverter atConv) {return fromTerm(atermFactory.parse(s),atConv);}

  /**
   * Builds an instance from an InputStream using a given converter
   *
   * @param stream the InputStream to parse
   * @param atConv The Converter to uses
   * @return a Variable if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Variable
   */
  public static Variable fromStream(InputStream stream, ATermConverter atConv) throws IOException {return fromTerm(atermFactory.readFromFile(stream),atConv);}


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
  public Variable reverse() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  // ------------------------------------------------------------
  // Enumeration : implementation of definitional enumeration
  // ------------------------------------------------------------
  
  protected static Enumeration<Variable> enumVariable = null;
  /**
   * Forward reference for enumerations of other sorts that take a Variable. getEnumeration sets
   * its p1 so that its parts come from enumVariable on demand.
   */
  public static final Enumeration<Variable> tmpenumVariable = new Enumeration<Variable>((LazyList<Finite<Variable>>) null);
  public static Enumeration<Variable> getEnumeration() {
    // The enumeration is built on the first call and cached.
    if(enumVariable==null) {
      // This applies var_ to the string enumeration. No Variable argument is involved, so the
      // definition does not need tmpenumVariable itself.
      enumVariable = (Enumeration) var_.funMake().apply(Combinators.makeString());
      // p1 is set after enumVariable is assigned. _1 reads the field at call time, so any earlier
      // use of tmpenumVariable resolves to the finished enumeration.
      tmpenumVariable.p1 = new P1< LazyList<Finite<Variable>> >() {
        public LazyList<Finite<Variable>> _1() {return Variable.enumVariable.parts();}
      };
    }
    return enumVariable;
  }


}
