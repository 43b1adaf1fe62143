/*
 * Decodes and enumerates the CstBlock sort, which has seven forms from Cst_MatchConstruct to
 * HOSTBLOCK. The predicates and slot accessors here are defaults: every is...() returns false, and
 * every getter or setter throws UnsupportedOperationException unless a form class overrides it.
 * fromTerm runs the converter once, offers the result to each form's fromTerm in a fixed order,
 * and keeps the single or first acceptance. getEnumeration joins one enumeration per form with
 * plus, each built by feeding placeholder enumerations of the argument sorts to the form's curried
 * constructor, and then calls those sorts' getEnumeration so each placeholder gets linked.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstblock.Cst_MatchConstruct;
import tom.engine.adt.cst.types.cstblock.Cst_OpArrayConstruct;
import tom.engine.adt.cst.types.cstblock.Cst_OpConstruct;
import tom.engine.adt.cst.types.cstblock.Cst_OpListConstruct;
import tom.engine.adt.cst.types.cstblock.Cst_StrategyConstruct;
import tom.engine.adt.cst.types.cstblock.Cst_TypetermConstruct;
import tom.engine.adt.cst.types.cstblock.HOSTBLOCK;
import tom.library.enumerator.Combinators;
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
public abstract class CstBlock extends tom.engine.adt.cst.CSTAbstractType {

  protected CstBlock() {}

  /*predicates*/
  /** Is this term an instance of Cst_MatchConstruct */
  public boolean isCst_MatchConstruct() {return false;}
  /** Is this term an instance of Cst_OpArrayConstruct */
  public boolean isCst_OpArrayConstruct() {return false;}
  /** Is this term an instance of Cst_OpConstruct */
  public boolean isCst_OpConstruct() {return false;}
  /** Is this term an instance of Cst_OpListConstruct */
  public boolean isCst_OpListConstruct() {return false;}
  /** Is this term an instance of Cst_StrategyConstruct */
  public boolean isCst_StrategyConstruct() {return false;}
  /** Is this term an instance of Cst_TypetermConstruct */
  public boolean isCst_TypetermConstruct() {return false;}
  /** Is this term an instance of HOSTBLOCK */
  public boolean isHOSTBLOCK() {return false;}

  /** get the slot optionList */
  public CstOptionList getoptionList() {
    // optionList has the sort CstOptionList, which is the first argument every form receives in
    // getEnumeration below.
    throw new UnsupportedOperationException("This CstBlock has no optionList");
  }
  /** Set the slot optionList */
  public CstBlock setoptionList(CstOptionList _arg) {
    throw new UnsupportedOperationException("This CstBlock has no optionList");
  }

  /** get the slot subjectList */
  public CstBQTermList getsubjectList() {
    // subjectList and constraintActionList have the sorts CstBQTermList and
    // CstConstraintActionList, the same sorts that Cst_MatchConstruct takes after its options in
    // getEnumeration.
    throw new UnsupportedOperationException("This CstBlock has no subjectList");
  }
  /** Set the slot subjectList */
  public CstBlock setsubjectList(CstBQTermList _arg) {
    throw new UnsupportedOperationException("This CstBlock has no subjectList");
  }

  /** get the slot constraintActionList */
  public CstConstraintActionList getconstraintActionList() {
    throw new UnsupportedOperationException("This CstBlock has no constraintActionList");
  }
  /** Set the slot constraintActionList */
  public CstBlock setconstraintActionList(CstConstraintActionList _arg) {
    throw new UnsupportedOperationException("This CstBlock has no constraintActionList");
  }

  /** get the slot codomain */
  public CstType getcodomain() {
    // codomain, ctorName and domain have the sorts CstType, CstName and CstType, matching the
    // second to fourth arguments given to Cst_OpArrayConstruct and Cst_OpListConstruct.
    throw new UnsupportedOperationException("This CstBlock has no codomain");
  }
  /** Set the slot codomain */
  public CstBlock setcodomain(CstType _arg) {
    throw new UnsupportedOperationException("This CstBlock has no codomain");
  }

  /** get the slot ctorName */
  public CstName getctorName() {
    throw new UnsupportedOperationException("This CstBlock has no ctorName");
  }
  /** Set the slot ctorName */
  public CstBlock setctorName(CstName _arg) {
    throw new UnsupportedOperationException("This CstBlock has no ctorName");
  }

  /** get the slot domain */
  public CstType getdomain() {
    throw new UnsupportedOperationException("This CstBlock has no domain");
  }
  /** Set the slot domain */
  public CstBlock setdomain(CstType _arg) {
    throw new UnsupportedOperationException("This CstBlock has no domain");
  }

  /** get the slot operatorList */
  public CstOperatorList getoperatorList() {
    // operatorList is a CstOperatorList, the last argument of the three Op forms and of
    // Cst_TypetermConstruct in the enumeration.
    throw new UnsupportedOperationException("This CstBlock has no operatorList");
  }
  /** Set the slot operatorList */
  public CstBlock setoperatorList(CstOperatorList _arg) {
    throw new UnsupportedOperationException("This CstBlock has no operatorList");
  }

  /** get the slot argumentList */
  public CstSlotList getargumentList() {
    // argumentList is a CstSlotList, the sort Cst_OpConstruct takes in the position where the
    // array and list forms take a second CstType.
    throw new UnsupportedOperationException("This CstBlock has no argumentList");
  }
  /** Set the slot argumentList */
  public CstBlock setargumentList(CstSlotList _arg) {
    throw new UnsupportedOperationException("This CstBlock has no argumentList");
  }

  /** get the slot stratName */
  public CstName getstratName() {
    // stratName, stratArgs, extendsTerm and visitList have the sorts CstName, CstSlotList,
    // CstBQTerm and CstVisitList, in the order Cst_StrategyConstruct receives them after its
    // options.
    throw new UnsupportedOperationException("This CstBlock has no stratName");
  }
  /** Set the slot stratName */
  public CstBlock setstratName(CstName _arg) {
    throw new UnsupportedOperationException("This CstBlock has no stratName");
  }

  /** get the slot stratArgs */
  public CstSlotList getstratArgs() {
    throw new UnsupportedOperationException("This CstBlock has no stratArgs");
  }
  /** Set the slot stratArgs */
  public CstBlock setstratArgs(CstSlotList _arg) {
    throw new UnsupportedOperationException("This CstBlock has no stratArgs");
  }

  /** get the slot extendsTerm */
  public CstBQTerm getextendsTerm() {
    throw new UnsupportedOperationException("This CstBlock has no extendsTerm");
  }
  /** Set the slot extendsTerm */
  public CstBlock setextendsTerm(CstBQTerm _arg) {
    throw new UnsupportedOperationException("This CstBlock has no extendsTerm");
  }

  /** get the slot visitList */
  public CstVisitList getvisitList() {
    throw new UnsupportedOperationException("This CstBlock has no visitList");
  }
  /** Set the slot visitList */
  public CstBlock setvisitList(CstVisitList _arg) {
    throw new UnsupportedOperationException("This CstBlock has no visitList");
  }

  /** get the slot typeName */
  public CstType gettypeName() {
    // typeName and extendsTypeName are both CstType, as are the two type arguments of
    // Cst_TypetermConstruct.
    throw new UnsupportedOperationException("This CstBlock has no typeName");
  }
  /** Set the slot typeName */
  public CstBlock settypeName(CstType _arg) {
    throw new UnsupportedOperationException("This CstBlock has no typeName");
  }

  /** get the slot extendsTypeName */
  public CstType getextendsTypeName() {
    throw new UnsupportedOperationException("This CstBlock has no extendsTypeName");
  }
  /** Set the slot extendsTypeName */
  public CstBlock setextendsTypeName(CstType _arg) {
    throw new UnsupportedOperationException("This CstBlock has no extendsTypeName");
  }

  /** get the slot content */
  public String getcontent() {
    // content is the only String slot, and HOSTBLOCK is the one form enumerated with
    // Combinators.makeString().
    throw new UnsupportedOperationException("This CstBlock has no content");
  }
  /** Set the slot content */
  public CstBlock setcontent(String _arg) {
    throw new UnsupportedOperationException("This CstBlock has no content");
  }

  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstBlock fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstBlock fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstBlock fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstBlock fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs once here, and each form's fromTerm gets the converted term together with
    // the same converter.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstBlock> results = new java.util.ArrayList<CstBlock>();
    CstBlock tmp = null;
    // Attempt order sets precedence. If two forms both accept a term, the one tried earlier is
    // returned and a warning is logged; for example, Cst_OpArrayConstruct wins over
    // Cst_OpListConstruct.
    tmp = Cst_MatchConstruct.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_OpArrayConstruct.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_OpConstruct.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_OpListConstruct.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_StrategyConstruct.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_TypetermConstruct.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = HOSTBLOCK.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // No form accepted the term; the message shows trm as it was before conversion.
        throw new IllegalArgumentException(trm + " is not a CstBlock");
      default:
        java.util.logging.Logger.getLogger("CstBlock").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstBlock", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstBlock fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstBlock fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // length and reverse throw IllegalArgumentException for any CstBlock whose class does not
    // override them.
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstBlock reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstBlock> enumCstBlock = null;
  /**
   * Placeholder with no parts yet, available before enumCstBlock exists so other sorts can build
   * on it; its p1 is filled at the end of getEnumeration.
   */
  public static final Enumeration<CstBlock> tmpenumCstBlock = new Enumeration((LazyList) null);
  public static Enumeration<CstBlock> getEnumeration() {
    if(enumCstBlock == null) {
      // Each funMake() result is curried: every apply supplies one argument enumeration in slot
      // order, and the last apply yields an Enumeration. For example, Cst_MatchConstruct takes the
      // option, BQ term list and constraint-action list enumerations. Placeholders stand in for
      // sorts whose enumerations may not be built yet.
      enumCstBlock = 
      ((Enumeration)((F)((F)Cst_MatchConstruct.funMake().apply(CstOptionList.tmpenumCstOptionList)).apply(CstBQTermList.tmpenumCstBQTermList)).apply(CstConstraintActionList.tmpenumCstConstraintActionList))
      .plus((Enumeration)((F)((F)((F)((F)Cst_OpArrayConstruct.funMake().apply(CstOptionList.tmpenumCstOptionList)).apply(CstType.tmpenumCstType)).apply(CstName.tmpenumCstName)).apply(CstType.tmpenumCstType)).apply(CstOperatorList.tmpenumCstOperatorList))
      .plus((Enumeration)((F)((F)((F)((F)Cst_OpConstruct.funMake().apply(CstOptionList.tmpenumCstOptionList)).apply(CstType.tmpenumCstType)).apply(CstName.tmpenumCstName)).apply(CstSlotList.tmpenumCstSlotList)).apply(CstOperatorList.tmpenumCstOperatorList))
      .plus((Enumeration)((F)((F)((F)((F)Cst_OpListConstruct.funMake().apply(CstOptionList.tmpenumCstOptionList)).apply(CstType.tmpenumCstType)).apply(CstName.tmpenumCstName)).apply(CstType.tmpenumCstType)).apply(CstOperatorList.tmpenumCstOperatorList))
      .plus((Enumeration)((F)((F)((F)((F)Cst_StrategyConstruct.funMake().apply(CstOptionList.tmpenumCstOptionList)).apply(CstName.tmpenumCstName)).apply(CstSlotList.tmpenumCstSlotList)).apply(CstBQTerm.tmpenumCstBQTerm)).apply(CstVisitList.tmpenumCstVisitList))
      .plus((Enumeration)((F)((F)((F)Cst_TypetermConstruct.funMake().apply(CstOptionList.tmpenumCstOptionList)).apply(CstType.tmpenumCstType)).apply(CstType.tmpenumCstType)).apply(CstOperatorList.tmpenumCstOperatorList))
      .plus((Enumeration)((F)HOSTBLOCK.funMake().apply(CstOptionList.tmpenumCstOptionList)).apply(Combinators.makeString()));
      // These calls run after enumCstBlock is assigned, so if one of them leads back into
      // CstBlock.getEnumeration, the non-null field returns at once instead of recursing. The
      // getEnumeration methods shown set their sort's placeholder p1 on the first call, which
      // links each placeholder used above.
      CstOptionList.getEnumeration();
      CstBQTermList.getEnumeration();
      CstConstraintActionList.getEnumeration();
      CstType.getEnumeration();
      CstName.getEnumeration();
      CstOperatorList.getEnumeration();
      CstSlotList.getEnumeration();
      CstBQTerm.getEnumeration();
      CstVisitList.getEnumeration();
      // The link reads enumCstBlock on demand, so it yields the finished enumeration even where
      // the placeholder was captured earlier.
      tmpenumCstBlock.p1 = new P1<LazyList<Finite<CstBlock>>>() {
        public LazyList<Finite<CstBlock>> _1() { return enumCstBlock.parts(); }
      };
    }
    return enumCstBlock;
  }

}
