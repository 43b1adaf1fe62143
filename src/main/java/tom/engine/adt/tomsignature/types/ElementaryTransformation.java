/*
 * Defines the abstract ElementaryTransformation sort: a visitor hook, default field accessors that
 * throw, parsing from ATerm text, streams or terms, and a lazily built enumeration of its values.
 * Parsing converts the term once and asks the single operator class to recognize it. The
 * enumeration is assembled from placeholders of the four field sorts. Those sorts are then built,
 * and finally this sort's own placeholder is pointed at the result.
 */
package tom.engine.adt.tomsignature.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort with 1 operators. Every is* predicate here answers false and every get/set pair
 * throws UnsupportedOperationException, since each operator carries only its own fields.
 */
public abstract class ElementaryTransformation extends TomSignatureAbstractType  {
  protected ElementaryTransformation() {}

  /**
   * Double dispatch: the visitor's ElementaryTransformation callback decides the result, which may
   * be a different node.
   */
  public TomSignatureAbstractType accept(tom.engine.adt.tomsignature.TomSignatureVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_ElementaryTransformation(this);
  }

  public boolean isElementaryTransformation() {return false;}
  public tom.engine.adt.tomname.types.TomName getETName() {throw new UnsupportedOperationException("This ElementaryTransformation has no ETName");}
  public ElementaryTransformation setETName(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This ElementaryTransformation has no ETName");}
  public tom.engine.adt.code.types.BQTerm getTraversal() {throw new UnsupportedOperationException("This ElementaryTransformation has no Traversal");}
  public ElementaryTransformation setTraversal(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This ElementaryTransformation has no Traversal");}
  public tom.engine.adt.tominstruction.types.RuleInstructionList getAstRuleInstructionList() {throw new UnsupportedOperationException("This ElementaryTransformation has no AstRuleInstructionList");}
  public ElementaryTransformation setAstRuleInstructionList(tom.engine.adt.tominstruction.types.RuleInstructionList _arg) {throw new UnsupportedOperationException("This ElementaryTransformation has no AstRuleInstructionList");}
  public tom.engine.adt.tomoption.types.OptionList getOptions() {throw new UnsupportedOperationException("This ElementaryTransformation has no Options");}
  public ElementaryTransformation setOptions(tom.engine.adt.tomoption.types.OptionList _arg) {throw new UnsupportedOperationException("This ElementaryTransformation has no Options");}

  /**
   * Identity converter used by the overloads without a converter argument, so terms are parsed as
   * given.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * At sort level there is no term form, so null is returned.
   */
  public ATerm toATerm() {
    return null;
  }

  public static ElementaryTransformation fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static ElementaryTransformation fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static ElementaryTransformation fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static ElementaryTransformation fromTerm(ATerm trm, ATermConverter atConv) {
    // The term is converted once and that converted form is given to the operator. The error
    // message below reports the term as it was passed in.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<ElementaryTransformation> results = new ArrayList<ElementaryTransformation>();
    ElementaryTransformation tmp;
    // Only one operator is tried, so the result list holds zero or one entry.
    tmp = tom.engine.adt.tomsignature.types.elementarytransformation.ElementaryTransformation.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a ElementaryTransformation");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("ElementaryTransformation").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomsignature.types.ElementaryTransformation" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static ElementaryTransformation fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static ElementaryTransformation fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * ElementaryTransformation is not a list sort, so both list operations throw
   * IllegalArgumentException naming the runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public ElementaryTransformation reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Cache for getEnumeration; it stays null until the first call builds it.
   */
  protected static Enumeration<ElementaryTransformation> enumElementaryTransformation = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a ElementaryTransformation; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<ElementaryTransformation> tmpenumElementaryTransformation = new Enumeration<ElementaryTransformation>((LazyList<Finite<ElementaryTransformation>>)null);
  /**
   * The curried funMake is applied to the placeholders of TomName, BQTerm, RuleInstructionList and
   * OptionList, in the same order as the accessors above. The cache is assigned before the field
   * sorts' getEnumeration calls. So if one of those calls reaches back here, the non-null check
   * returns the cached value instead of starting again.
   */
  public static Enumeration<ElementaryTransformation> getEnumeration() {
    if (enumElementaryTransformation == null) {
      enumElementaryTransformation = ((Enumeration)((F)((F)((F)((F)tom.engine.adt.tomsignature.types.elementarytransformation.ElementaryTransformation.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tominstruction.types.RuleInstructionList.tmpenumRuleInstructionList)).apply(tom.engine.adt.tomoption.types.OptionList.tmpenumOptionList));
      tom.engine.adt.tomname.types.TomName.getEnumeration();
      tom.engine.adt.code.types.BQTerm.getEnumeration();
      tom.engine.adt.tominstruction.types.RuleInstructionList.getEnumeration();
      tom.engine.adt.tomoption.types.OptionList.getEnumeration();
      // p1 is evaluated lazily, so the placeholder reads the built enumeration's parts only when
      // something asks for them.
      tmpenumElementaryTransformation.p1 = new P1<LazyList<Finite<ElementaryTransformation>>>() {
        public LazyList<Finite<ElementaryTransformation>> _1() {
          return enumElementaryTransformation.parts();
        }
      };
    }
    return enumElementaryTransformation;
  }

}
