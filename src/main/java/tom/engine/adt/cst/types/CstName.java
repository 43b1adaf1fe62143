/*
 * Represents a name in the CST as an abstract base with two variants, one carrying a String name
 * and one empty, and converts ATerms into them. All parse entry points lead to fromTerm(ATerm,
 * ATermConverter), which converts the term, lets each variant try it and settles ambiguity by the
 * order of trial. getEnumeration lazily builds an enumeration of names and binds the public
 * placeholder tmpenumCstName, which CstNameList and CstOperator use for their name slots.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstname.Cst_EmptyName;
import tom.engine.adt.cst.types.cstname.Cst_Name;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

public abstract class CstName extends tom.engine.adt.cst.CSTAbstractType {

  protected CstName() {}

  /*predicates*/
  /** Is this term an instance of Cst_Name */
  public boolean isCst_Name() {return false;}
  /** Is this term an instance of Cst_EmptyName */
  public boolean isCst_EmptyName() {return false;}

  /** get the slot name */
  public String getname() {
    // The name slot exists only on a variant that overrides this, so test isCst_Name before
    // reading or setting it.
    throw new UnsupportedOperationException("This CstName has no name");
  }
  /** Set the slot name */
  public CstName setname(String _arg) {
    throw new UnsupportedOperationException("This CstName has no name");
  }

  /**
   * Shared converter for the one-argument overloads, created when the class is initialised.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstName fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstName fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstName fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstName fromTerm(ATerm trm, ATermConverter atConv) {
    // Conversion comes first, so both variant parsers see the converted term, while any error
    // message shows the original trm.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstName> results = new java.util.ArrayList<CstName>();
    CstName tmp = null;
    // Cst_Name is tried before Cst_EmptyName. If both accepted a term, the named form would be
    // returned, with a logged warning.
    tmp = Cst_Name.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_EmptyName.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // No variant accepted the term, so an unchecked exception replaces a null result.
        throw new IllegalArgumentException(trm + " is not a CstName");
      default:
        java.util.logging.Logger.getLogger("CstName").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstName", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstName fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstName fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // This throws IllegalArgumentException, a different type from the
    // UnsupportedOperationException of the name accessors.
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstName reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstName> enumCstName = null;
  public static final Enumeration<CstName> tmpenumCstName = new Enumeration((LazyList) null);
  public static Enumeration<CstName> getEnumeration() {
    if(enumCstName == null) {
      // Named values come from Combinators.makeString(). The empty form is applied to this sort's
      // own placeholder, so it relies on the p1 binding made just below.
      enumCstName = 
      ((Enumeration)Cst_Name.funMake().apply(Combinators.makeString()))
      .plus(
      (Enumeration)Cst_EmptyName.funMake().apply(tmpenumCstName)
);
      // The supplier reads enumCstName when it is called, not when it is created, so it returns
      // the finished enumeration's parts. The null check means this runs once.
      tmpenumCstName.p1 = new P1<LazyList<Finite<CstName>>>() {
        public LazyList<Finite<CstName>> _1() { return enumCstName.parts(); }
      };
    }
    return enumCstName;
  }

}
