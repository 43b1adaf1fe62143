/*
 * Defines the abstract program node, whose one constructor form is Cst_Program with a block list.
 * Every fromTerm, fromString and fromStream overload ends in the two-argument fromTerm. That
 * method runs the term through a converter and asks Cst_Program to match it. getEnumeration lazily
 * builds an enumeration of programs from the block-list enumeration. It then links the public
 * tmpenumCstProgram to that enumeration, so other types can build on it before it is complete.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstprogram.Cst_Program;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Slot accessors throw here; test the matching is...() predicate first.
 */
public abstract class CstProgram extends tom.engine.adt.cst.CSTAbstractType {

  protected CstProgram() {}

  /*predicates*/
  /** Is this term an instance of Cst_Program */
  public boolean isCst_Program() {return false;}

  /** get the slot blocks */
  public CstBlockList getblocks() {
    throw new UnsupportedOperationException("This CstProgram has no blocks");
  }
  /** Set the slot blocks */
  public CstProgram setblocks(CstBlockList _arg) {
    throw new UnsupportedOperationException("This CstProgram has no blocks");
  }

  /**
   * Default converter for every overload that takes no ATermConverter; set once in the static
   * block below.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstProgram fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstProgram fromString(String s) {
    // Parses with the atermFactory inherited from the shared base type, then matches with the
    // default converter.
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstProgram fromStream(InputStream stream) throws IOException {
    // An IOException from reading the stream propagates unchanged to the caller.
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstProgram fromTerm(ATerm trm, ATermConverter atConv) {
    // Matching is done on the converted term, but the error below reports the original trm, so a
    // failure shows what the caller passed.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstProgram> results = new java.util.ArrayList<CstProgram>();
    CstProgram tmp = null;
    // Only one form is tried, so results ends with zero or one entry and the warning branch is not
    // reached here.
    tmp = Cst_Program.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        throw new IllegalArgumentException(trm + " is not a CstProgram");
      default:
        java.util.logging.Logger.getLogger("CstProgram").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstProgram", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstProgram fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstProgram fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstProgram reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstProgram> enumCstProgram = null;
  /**
   * Starts with a null lazy list; getEnumeration fills in its p1 so enumerations already built on
   * it see the real parts.
   */
  public static final Enumeration<CstProgram> tmpenumCstProgram = new Enumeration((LazyList) null);
  public static Enumeration<CstProgram> getEnumeration() {
    if(enumCstProgram == null) {
      // Built on CstBlockList's forward reference rather than its finished enumeration, so
      // building one type does not recurse into the other.
      enumCstProgram = 
      ((Enumeration)Cst_Program.funMake().apply(CstBlockList.tmpenumCstBlockList));
      // Makes sure the block-list forward reference is linked as well before values are drawn.
      CstBlockList.getEnumeration();
      tmpenumCstProgram.p1 = new P1<LazyList<Finite<CstProgram>>>() {
        // Reads enumCstProgram when called, not when created, so it always returns the parts of
        // the finished enumeration.
        public LazyList<Finite<CstProgram>> _1() { return enumCstProgram.parts(); }
      };
    }
    return enumCstProgram;
  }

}
