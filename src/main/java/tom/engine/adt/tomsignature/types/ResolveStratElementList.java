/*
 * Defines the abstract list sort over ResolveStratElement, whose values are built by the
 * concResolveStratElement operator classes, with visitor dispatch, ATerm parsing and a lazily
 * built enumeration. Input from a string or stream becomes an ATerm through atermFactory and
 * reaches fromTerm, which converts it and lets each operator's fromTerm try to recognise it.
 * Because the list refers to itself, getEnumeration builds the Cons and Empty enumerations against
 * the static placeholder tmpenumResolveStratElementList. Afterwards it points that placeholder's
 * p1 at the result. It also calls ResolveStratElement.getEnumeration so the element placeholder
 * used for heads gets its p1 set.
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
 * List sort of ResolveStratElement. Every is* predicate here answers false and the head and tail accessors throw
 * UnsupportedOperationException; the concResolveStratElement operators override the ones that apply to them.
 */
public abstract class ResolveStratElementList extends TomSignatureAbstractType  {
  /**
   * Protected, so instances only come from subclasses, such as the operator classes tried in
   * fromTerm.
   */
  protected ResolveStratElementList() {}

  /**
   * Double dispatch to the visitor's visit_ResolveStratElementList; a VisitFailure thrown there
   * reaches the caller unchanged.
   */
  public TomSignatureAbstractType accept(tom.engine.adt.tomsignature.TomSignatureVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_ResolveStratElementList(this);
  }

  public boolean isConsconcResolveStratElement() {return false;}
  public boolean isEmptyconcResolveStratElement() {return false;}
  public tom.engine.adt.tomsignature.types.ResolveStratElement getHeadconcResolveStratElement() {throw new UnsupportedOperationException("This ResolveStratElementList has no HeadconcResolveStratElement");}
  public ResolveStratElementList setHeadconcResolveStratElement(tom.engine.adt.tomsignature.types.ResolveStratElement _arg) {throw new UnsupportedOperationException("This ResolveStratElementList has no HeadconcResolveStratElement");}
  public tom.engine.adt.tomsignature.types.ResolveStratElementList getTailconcResolveStratElement() {throw new UnsupportedOperationException("This ResolveStratElementList has no TailconcResolveStratElement");}
  public ResolveStratElementList setTailconcResolveStratElement(tom.engine.adt.tomsignature.types.ResolveStratElementList _arg) {throw new UnsupportedOperationException("This ResolveStratElementList has no TailconcResolveStratElement");}

  /**
   * Default converter used by the fromTerm, fromString and fromStream overloads that take no
   * ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static ResolveStratElementList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  /**
   * Parses s into an ATerm before matching it with the default converter.
   */
  public static ResolveStratElementList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static ResolveStratElementList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static ResolveStratElementList fromTerm(ATerm trm, ATermConverter atConv) {
    // Matching uses the converted term, while the exception below reports the original trm the
    // caller supplied.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<ResolveStratElementList> results = new ArrayList<ResolveStratElementList>();
    ResolveStratElementList tmp;
    // Candidates are collected in this fixed order, and the first one collected is returned, so
    // order decides ties: if EmptyconcResolveStratElement and concResolveStratElement both return
    // non-null, results has two entries, the warning lists both and the Empty value is returned.
    tmp = tom.engine.adt.tomsignature.types.resolvestratelementlist.ConsconcResolveStratElement.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomsignature.types.resolvestratelementlist.EmptyconcResolveStratElement.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomsignature.types.resolvestratelementlist.concResolveStratElement.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a ResolveStratElementList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("ResolveStratElementList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomsignature.types.ResolveStratElementList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static ResolveStratElementList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static ResolveStratElementList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * These throw IllegalArgumentException; the concResolveStratElement operators override them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public ResolveStratElementList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * Throws UnsupportedOperationException, unlike length and reverse, which throw
   * IllegalArgumentException; callers catching one will not catch the other.
   */
  public java.util.Collection<tom.engine.adt.tomsignature.types.ResolveStratElement> getCollectionconcResolveStratElement() {
    throw new UnsupportedOperationException("This ResolveStratElementList cannot be converted into a Collection");
  }

  protected static Enumeration<ResolveStratElementList> enumResolveStratElementList = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a ResolveStratElementList; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<ResolveStratElementList> tmpenumResolveStratElementList = new Enumeration<ResolveStratElementList>((LazyList<Finite<ResolveStratElementList>>)null);
  /**
   * Built on the first call and cached in enumResolveStratElementList, so every later call returns
   * that same object.
   */
  public static Enumeration<ResolveStratElementList> getEnumeration() {
    if (enumResolveStratElementList == null) {
      // The finished list enumeration is not available yet, so the curried Cons maker takes the
      // element placeholder and then this sort's own placeholder. Empty is likewise applied to the
      // placeholder and combined with plus.
      enumResolveStratElementList = ((Enumeration)((F)tom.engine.adt.tomsignature.types.resolvestratelementlist.ConsconcResolveStratElement.funMake().apply(tom.engine.adt.tomsignature.types.ResolveStratElement.tmpenumResolveStratElement)).apply(tmpenumResolveStratElementList))
        .plus((Enumeration)tom.engine.adt.tomsignature.types.resolvestratelementlist.EmptyconcResolveStratElement.funMake().apply(tmpenumResolveStratElementList));
      // Run for its side effect: it sets p1 on ResolveStratElement.tmpenumResolveStratElement, the
      // placeholder that supplies Cons heads above. As shown, that enumeration is the empty one.
      tom.engine.adt.tomsignature.types.ResolveStratElement.getEnumeration();
      // Ties the knot: forcing the placeholder now returns the parts of the enumeration assigned
      // just above, so recursive tails resolve to the finished enumeration.
      tmpenumResolveStratElementList.p1 = new P1<LazyList<Finite<ResolveStratElementList>>>() {
        public LazyList<Finite<ResolveStratElementList>> _1() {
          return enumResolveStratElementList.parts();
        }
      };
    }
    return enumResolveStratElementList;
  }

}
