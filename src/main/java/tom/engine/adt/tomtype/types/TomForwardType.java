/*
 * Abstract sort for forward-type terms, whose constructors override the is-predicates and
 * accessors that here return false or throw. fromTerm tries TLForward and then EmptyForward and
 * returns the first non-null match. fromString and fromStream turn text or a stream into an ATerm
 * before handing it to fromTerm.
 */
package tom.engine.adt.tomtype.types;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.TomTypeVisitor;

public abstract class TomForwardType extends tom.engine.adt.tomtype.TomTypeAbstractType {
  
  
  




  public TomTypeAbstractType accept(TomTypeVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_TomForwardType(this);
  }

  public boolean isTLForward() { return false; }
  public boolean isEmptyForward() { return false; }
  
  /**
   * Only a constructor that carries a String overrides this; for any other it throws
   * UnsupportedOperationException, as setString does.
   */
  public String getString() {
    throw new UnsupportedOperationException("This TomForwardType has no String");
  }

  public TomForwardType setString(String _arg) {
    throw new UnsupportedOperationException("This TomForwardType has no String");
  }
  public static TomForwardType fromTerm(aterm.ATerm trm) {
  TomForwardType tmp;
    tmp = tom.engine.adt.tomtype.types.tomforwardtype.TLForward.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = tom.engine.adt.tomtype.types.tomforwardtype.EmptyForward.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    

    throw new IllegalArgumentException("This is not a TomForwardType " + trm);
  }

  public static TomForwardType fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TomForwardType fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * This is not a list sort, so length and reverse throw IllegalArgumentException unless a
   * subclass overrides them.
   */
  public int length() {
    throw new IllegalArgumentException("This " +
    getClass().getName() + " is not a list");
  }
  public TomForwardType reverse() {
    throw new IllegalArgumentException("This " +
    getClass().getName() + " is not a list");
  }

}
