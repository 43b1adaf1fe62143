/*
 * Defines the abstract sort for a visit entry, and VisitTerm is the only variant it decodes. A
 * VisitTerm carries a TomType, a ConstraintInstructionList and an OptionList. The static from*
 * methods convert an ATerm, string or stream and let VisitTerm decode it, throwing if it cannot.
 * Accessors here are throwing defaults, so isVisitTerm must be checked first. getEnumeration
 * combines the three component enumerations into one cached enumeration of visits.
 */
package tom.engine.adt.tomsignature.types;

import tom.engine.adt.tominstruction.types.ConstraintInstructionList;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomtype.types.TomType;

public abstract class TomVisit extends tom.engine.adt.tomsignature.TomSignatureAbstractType {

  protected TomVisit() {}

  public tom.engine.adt.tomsignature.TomSignatureAbstractType accept(tom.engine.adt.tomsignature.TomSignatureVisitor v) throws tom.library.sl.VisitFailure {
    // Double dispatch to the visitor's TomVisit method, whose result is returned unchanged.
    return v.visit_TomVisit(this);
  }

  /**
   * The default is false; only an overriding variant answers true.
   */
  public boolean isVisitTerm() { return false;}

  /**
   * Like the other accessors here, this throws on any receiver that does not override it.
   */
  public  OptionList getOptions() { 
     throw new UnsupportedOperationException("This TomVisit has no Options");}
  public TomVisit setOptions( OptionList _arg) { 
     throw new UnsupportedOperationException("This TomVisit has no Options");}

  public  ConstraintInstructionList getAstConstraintInstructionList() { 
     throw new UnsupportedOperationException("This TomVisit has no AstConstraintInstructionList");}
  public TomVisit setAstConstraintInstructionList( ConstraintInstructionList _arg) { 
     throw new UnsupportedOperationException("This TomVisit has no AstConstraintInstructionList");}

  public  TomType getVNode() { 
     throw new UnsupportedOperationException("This TomVisit has no VNode");}
  public TomVisit setVNode( TomType _arg) { 
     throw new UnsupportedOperationException("This TomVisit has no VNode");}

  /**
   * Default converter for the overloads that take no converter argument.
   */
  protected static tom.library.utils.IdConverter idConv = new tom.library.utils.IdConverter();

  public aterm.ATerm toATerm() {return null;}

  public static TomVisit fromTerm(aterm.ATerm trm) {
    return TomVisit.fromTerm(trm,TomVisit.idConv);
  }

  public static TomVisit fromString(String s) {
    return TomVisit.fromTerm(atermFactory.parse(s),TomVisit.idConv);
  }

  public static TomVisit fromStream(java.io.InputStream stream)
      throws java.io.IOException {
    return TomVisit.fromTerm(atermFactory.readFromFile(stream),TomVisit.idConv);
  }

  public static TomVisit fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs once, and the decoding below sees only its output.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<TomVisit> results = new java.util.ArrayList<TomVisit>();
    TomVisit tmp;
      // VisitTerm is the only variant tried; a null result means the term is not a visit.
      tmp = tom.engine.adt.tomsignature.types.tomvisit.VisitTerm.fromTerm(convertedTerm,atConv);
      if(tmp != null) {
        results.add(tmp);
      }

    switch(results.size()) {
      case 0:
        // Reports the unconverted trm, so the message shows the input as the caller gave it.
        throw new IllegalArgumentException(trm+" is not a TomVisit");
      case 1:
        return results.get(0);
      default:
        java.util.logging.Logger.getLogger("TomVisit").log(java.util.logging.Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",new Object[]{results.toString(),"tom.engine.adt.tomsignature.types.TomVisit",results.get(0).toString()});
        return results.get(0);
    }
  }

  public static TomVisit fromString(String s, tom.library.utils.ATermConverter atConv) {
    return TomVisit.fromTerm(atermFactory.parse(s),atConv);
  }

  public static TomVisit fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv)
      throws java.io.IOException {
    return TomVisit.fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * A visit is not a list sort; length and reverse throw unless overridden.
   */
  public int length() {
    throw new IllegalArgumentException("This "+this.getClass().getName()+" is not a list");
  }

  public TomVisit reverse() {
    throw new IllegalArgumentException("This "+this.getClass().getName()+" is not a list");
  }

  /* ENUMERATION */
  protected static tom.library.enumerator.Enumeration<TomVisit> enumTomVisit = null;
  public final static tom.library.enumerator.Enumeration<TomVisit> tmpenumTomVisit = new tom.library.enumerator.Enumeration<TomVisit>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TomVisit>>) null);
  public static tom.library.enumerator.Enumeration<TomVisit> getEnumeration () {
    if(enumTomVisit==null) {
      // VisitTerm's make function is curried. Applying it in turn to the TomType,
      // ConstraintInstructionList and OptionList enumerations yields the enumeration of visits.
      // Their tmpenum fields are used so each can be referenced before it is built.
      enumTomVisit = tom.engine.adt.tomsignature.types.tomvisit.VisitTerm.funMake().apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType).apply(tom.engine.adt.tominstruction.types.ConstraintInstructionList.tmpenumConstraintInstructionList).apply(tom.engine.adt.tomoption.types.OptionList.tmpenumOptionList);
      // The three dependencies are built only after enumTomVisit is assigned, so a cycle back into
      // this method stops at the null check.
      tom.engine.adt.tomtype.types.TomType.getEnumeration();
      tom.engine.adt.tominstruction.types.ConstraintInstructionList.getEnumeration();
      tom.engine.adt.tomoption.types.OptionList.getEnumeration();
      // From now on, tmpenumTomVisit yields the parts of the finished enumTomVisit, read from the
      // static field only when they are requested.
      tmpenumTomVisit.p1 = new tom.library.enumerator.P1<tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TomVisit>>>() { 
        public tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TomVisit>> _1() {
            return enumTomVisit.parts();
        }
      };
    }
    return enumTomVisit;
  }


}
