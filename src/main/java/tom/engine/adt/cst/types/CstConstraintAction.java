/*
 * Abstract base for the constraint-action term sort, whose only variant, Cst_ConstraintAction, has
 * a constraint, an action block list and an option list. Every slot getter and setter in this base
 * throws, so callers check isCst_ConstraintAction() before reading slots. Strings and streams are
 * parsed by the shared atermFactory and handed to fromTerm, which converts the term and asks the
 * variant to recognise it. getEnumeration lazily builds an enumeration of all values from the
 * enumerations of the three slot sorts, then links this sort's placeholder to it.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstconstraintaction.Cst_ConstraintAction;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Slot accessors throw here; test the matching is...() predicate first.
 */
public abstract class CstConstraintAction extends tom.engine.adt.cst.CSTAbstractType {

  protected CstConstraintAction() {}

  /*predicates*/
  /** Is this term an instance of Cst_ConstraintAction */
  public boolean isCst_ConstraintAction() {return false;}

  /** get the slot constraint */
  public CstConstraint getconstraint() {
    // Default for the constraint slot. The action and optionList getters and setters below follow
    // the same throw-by-default rule, and each setter is declared to return a CstConstraintAction.
    throw new UnsupportedOperationException("This CstConstraintAction has no constraint");
  }
  /** Set the slot constraint */
  public CstConstraintAction setconstraint(CstConstraint _arg) {
    throw new UnsupportedOperationException("This CstConstraintAction has no constraint");
  }

  /** get the slot action */
  public CstBlockList getaction() {
    throw new UnsupportedOperationException("This CstConstraintAction has no action");
  }
  /** Set the slot action */
  public CstConstraintAction setaction(CstBlockList _arg) {
    throw new UnsupportedOperationException("This CstConstraintAction has no action");
  }

  /** get the slot optionList */
  public CstOptionList getoptionList() {
    throw new UnsupportedOperationException("This CstConstraintAction has no optionList");
  }
  /** Set the slot optionList */
  public CstConstraintAction setoptionList(CstOptionList _arg) {
    throw new UnsupportedOperationException("This CstConstraintAction has no optionList");
  }

  /**
   * Shared identity converter, assigned once in the static block and used by the one-argument
   * fromTerm, fromString and fromStream overloads.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstConstraintAction fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstConstraintAction fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstConstraintAction fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstConstraintAction fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter rewrites the input before any recogniser sees it, while the error message
    // below still prints the unconverted trm.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstConstraintAction> results = new java.util.ArrayList<CstConstraintAction>();
    CstConstraintAction tmp = null;
    // A variant's fromTerm gives null when the term is not of its shape. Cst_ConstraintAction is
    // the only candidate here, so results ends with zero or one entry.
    tmp = Cst_ConstraintAction.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // No variant matched, so the input is rejected with an exception instead of a null return.
        throw new IllegalArgumentException(trm + " is not a CstConstraintAction");
      default:
        java.util.logging.Logger.getLogger("CstConstraintAction").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstConstraintAction", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstConstraintAction fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstConstraintAction fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // This is not a list sort, so length and reverse throw IllegalArgumentException on any
    // receiver that does not override them.
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstConstraintAction reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstConstraintAction> enumCstConstraintAction = null;
  /**
   * Final placeholder built on a null LazyList, so other sorts can refer to it before
   * getEnumeration has run. Its p1 is set later.
   */
  public static final Enumeration<CstConstraintAction> tmpenumCstConstraintAction = new Enumeration((LazyList) null);
  public static Enumeration<CstConstraintAction> getEnumeration() {
    if(enumCstConstraintAction == null) {
      // The variant builder is curried and cast to F at each step. It is applied to the
      // constraint, block-list and option-list placeholders, in that order.
      enumCstConstraintAction = 
      ((Enumeration)((F)((F)Cst_ConstraintAction.funMake().apply(CstConstraint.tmpenumCstConstraint)).apply(CstBlockList.tmpenumCstBlockList)).apply(CstOptionList.tmpenumCstOptionList));
      // These calls come after the builder has taken the slot sorts' placeholders. Each call
      // builds that sort's enumeration and links its placeholder.
      CstConstraint.getEnumeration();
      CstBlockList.getEnumeration();
      CstOptionList.getEnumeration();
      // The placeholder's thunk defers to the finished enumeration's parts. It reads
      // enumCstConstraintAction only when forced, which is after the assignment above.
      tmpenumCstConstraintAction.p1 = new P1<LazyList<Finite<CstConstraintAction>>>() {
        public LazyList<Finite<CstConstraintAction>> _1() { return enumCstConstraintAction.parts(); }
      };
    }
    return enumCstConstraintAction;
  }

}
