/*
 * Abstract sort for type-definition terms with one constructor, TypeDefinition, to which fromTerm
 * delegates; a term that constructor rejects ends in an IllegalArgumentException naming the term.
 * The TomType and Forward accessors throw UnsupportedOperationException here, and isTypeDefinition
 * returns false, leaving the constructor to override them. fromString and fromStream first turn
 * text or a stream into an ATerm through atermFactory.
 */
package tom.engine.adt.tomtype.types;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.TomTypeVisitor;

public abstract class TomTypeDefinition extends tom.engine.adt.tomtype.TomTypeAbstractType {
  
  
  




  public TomTypeAbstractType accept(TomTypeVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_TomTypeDefinition(this);
  }

  public boolean isTypeDefinition() { return false; }
  
  public TomType getTomType() {
    throw new UnsupportedOperationException("This TomTypeDefinition has no TomType");
  }

  /**
   * Returns a TomTypeDefinition rather than void, so an override can give back a new term; here it
   * throws for any class that does not override it.
   */
  public TomTypeDefinition setTomType(TomType _arg) {
    throw new UnsupportedOperationException("This TomTypeDefinition has no TomType");
  }
  public TomForwardType getForward() {
    throw new UnsupportedOperationException("This TomTypeDefinition has no Forward");
  }

  public TomTypeDefinition setForward(TomForwardType _arg) {
    throw new UnsupportedOperationException("This TomTypeDefinition has no Forward");
  }
  public static TomTypeDefinition fromTerm(aterm.ATerm trm) {
  TomTypeDefinition tmp;
    tmp = tom.engine.adt.tomtype.types.tomtypedefinition.TypeDefinition.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    

    throw new IllegalArgumentException("This is not a TomTypeDefinition " + trm);
  }

  public static TomTypeDefinition fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TomTypeDefinition fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " +
    getClass().getName() + " is not a list");
  }
  public TomTypeDefinition reverse() {
    throw new IllegalArgumentException("This " +
    getClass().getName() + " is not a list");
  }

}
