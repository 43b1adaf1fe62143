/*
 * Serves as the common superclass of the symbol-table sorts. It holds the two process-wide
 * factories, stores the integer identifier required by SharedObjectWithID, and derives toString
 * from the subclass's toStringBuilder. Each static convertATermTo* helper first runs the given
 * converter on a term, then unpacks one Java value from the expected ATerm kind. When the kind
 * does not fit, it throws IllegalArgumentException naming the term, so parsers built on these
 * helpers can treat that exception as a failed match.
 */
package tom.gom.adt.symboltable;

import aterm.AFun;
import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermFactory;
import aterm.ATermInt;
import aterm.ATermLong;
import aterm.ATermReal;
import aterm.pure.SingletonFactory;

import shared.SharedObjectFactory;
import shared.SharedObjectWithID;
import shared.SingletonSharedObjectFactory;

import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Base of the generated symboltable sorts; subclasses supply the ATerm form, the symbol name,
 * printing and ordering.
 */
public abstract class SymbolTableAbstractType
  implements SharedObjectWithID, Visitable, Comparable {

  /**
   * Protected and empty, so instances come only from subclasses; the unique identifier stays 0
   * until setUniqueIdentifier is called.
   */
  protected SymbolTableAbstractType() {}


  //------ Abstract methods to implement ----------------------------------------

  /**
   * @return this object as a ATerm expression
   */
  public abstract aterm.ATerm toATerm();

  /**
   * @return the symbol name corresponding to this class
   */
  public abstract String symbolName();

  //-----------------------------------------------------------------------------
  /**
   * Field <code>factory</code> the unique SingletonSharedObjectFactory instance
   */
  protected static final SharedObjectFactory factory = SingletonSharedObjectFactory.getInstance();

  /**
   * Field <code>atermFactory</code> the unique SingletonFactory instance
   */
  protected static final ATermFactory atermFactory = SingletonFactory.getInstance();

  //------ Implementation of Visitable ------------------------------------------

  private int uniqueID;

  /**
   * Collects the text in one buffer, so subclasses implement only toStringBuilder and nested
   * values append into the same buffer instead of concatenating strings.
   */
  public String toString() {
    StringBuilder buffer = new StringBuilder();
    toStringBuilder(buffer);
    return buffer.toString();
  }

  public abstract void toStringBuilder(java.lang.StringBuilder buffer);

  public abstract int compareTo(Object o);

  public abstract int compareToLPO(Object o);

  /**
   * Accepts only a quoted constant, an application whose function symbol is quoted and has arity
   * 0, and returns that symbol's name; an unquoted constant or any application with arguments is
   * rejected.
   */
  protected static String convertATermToString(ATerm at, ATermConverter atConv){
    at = atConv.convert(at);
    if (at instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) at;
      AFun fun = appl.getAFun();
      if(fun.isQuoted() && fun.getArity()==0){
        return fun.getName();
      }
    }
    throw new IllegalArgumentException("Not a String : "+at);
  }

  protected static int convertATermToInt(ATerm at, ATermConverter atConv){
    at = atConv.convert(at);
    if (at instanceof ATermInt) {
      ATermInt atint = (ATermInt) at;
      return atint.getInt();
    }
    throw new IllegalArgumentException("Not an Int : "+at);
  }

  /**
   * Narrows the stored double to float, so digits beyond float precision are dropped.
   */
  protected static float convertATermToFloat(ATerm at, ATermConverter atConv){
    at = atConv.convert(at);
    if (at instanceof ATermReal) {
      ATermReal atfloat = (ATermReal) at;
      return (float) atfloat.getReal();
    }
    throw new IllegalArgumentException("Not a Float : "+at);
  }

  protected static double convertATermToDouble(ATerm at, ATermConverter atConv){
    at = atConv.convert(at);
    if (at instanceof ATermReal) {
      ATermReal atdouble = (ATermReal) at;
      return atdouble.getReal();
    }
    throw new IllegalArgumentException("Not a Double : "+at);
  }

  protected static long convertATermToLong(ATerm at, ATermConverter atConv){
    at = atConv.convert(at);
    if (at instanceof ATermLong) {
      ATermLong atlong = (ATermLong) at;
      return atlong.getLong();
    }
    throw new IllegalArgumentException("Not a Long : "+at);
  }

  /**
   * Reads a boolean from an integer term: 0 gives false and every other value gives true, e.g. 2
   * gives true.
   */
  protected static boolean convertATermToBoolean(ATerm at, ATermConverter atConv){
    at = atConv.convert(at);
    if (at instanceof ATermInt) {
      ATermInt atint = (ATermInt) at;
      return atint.getInt() != 0;
    }
    throw new IllegalArgumentException("Not a Boolean : "+at);
  }

  protected static char convertATermToChar(ATerm at, ATermConverter atConv){
    at = atConv.convert(at);
    if (at instanceof ATermInt) {
      int atint = ((ATermInt) at).getInt();
      // Treats the integer as an offset from the digit zero: 5 becomes code 53, the character '5',
      // and 17 becomes code 65, the character 'A'.
      atint += (int) '0';
      return (char) atint;
    }
    throw new IllegalArgumentException("Not a Char : "+at);
  }

  /**
   * Returns the identifier last stored by setUniqueIdentifier, or 0 if none was stored.
   */
  public int getUniqueIdentifier() {
    return uniqueID;
  }

  public void setUniqueIdentifier(int uniqueID) {
    this.uniqueID = uniqueID;
  }

  
}
