/*
 * Defines the abstract list sort of ElementaryTransformation values: a visitor hook, head and tail
 * accessors that throw by default, parsing, and a lazily built enumeration. Parsing tries three
 * operator classes on the converted term, Cons, Empty and the concElementaryTransformation form,
 * and keeps the first match. The enumeration is recursive: a list is either Cons of an element and
 * a list, or Empty. It refers to itself through its own placeholder, which is wired after the
 * element sort is built.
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
 * List sort of ElementaryTransformation. Every is* predicate here answers false and the head and tail accessors throw
 * UnsupportedOperationException; the concElementaryTransformation operators override the ones that apply to them.
 */
public abstract class ElementaryTransformationList extends TomSignatureAbstractType  {
  protected ElementaryTransformationList() {}

  /**
   * Double dispatch into the visitor's list callback rather than the element callback.
   */
  public TomSignatureAbstractType accept(tom.engine.adt.tomsignature.TomSignatureVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_ElementaryTransformationList(this);
  }

  public boolean isConsconcElementaryTransformation() {return false;}
  public boolean isEmptyconcElementaryTransformation() {return false;}
  public tom.engine.adt.tomsignature.types.ElementaryTransformation getHeadconcElementaryTransformation() {throw new UnsupportedOperationException("This ElementaryTransformationList has no HeadconcElementaryTransformation");}
  public ElementaryTransformationList setHeadconcElementaryTransformation(tom.engine.adt.tomsignature.types.ElementaryTransformation _arg) {throw new UnsupportedOperationException("This ElementaryTransformationList has no HeadconcElementaryTransformation");}
  public tom.engine.adt.tomsignature.types.ElementaryTransformationList getTailconcElementaryTransformation() {throw new UnsupportedOperationException("This ElementaryTransformationList has no TailconcElementaryTransformation");}
  public ElementaryTransformationList setTailconcElementaryTransformation(tom.engine.adt.tomsignature.types.ElementaryTransformationList _arg) {throw new UnsupportedOperationException("This ElementaryTransformationList has no TailconcElementaryTransformation");}

  /**
   * Identity converter for the overloads without a converter argument.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * There is no term form at sort level, so null is returned.
   */
  public ATerm toATerm() {
    return null;
  }

  public static ElementaryTransformationList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static ElementaryTransformationList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static ElementaryTransformationList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static ElementaryTransformationList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converted term is given to each operator, while the failure message names the term as it
    // was passed in.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<ElementaryTransformationList> results = new ArrayList<ElementaryTransformationList>();
    ElementaryTransformationList tmp;
    // Three candidates are tried in the order Cons, Empty, conc. When more than one matches, that
    // order decides which one is returned, and a warning is logged.
    tmp = tom.engine.adt.tomsignature.types.elementarytransformationlist.ConsconcElementaryTransformation.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomsignature.types.elementarytransformationlist.EmptyconcElementaryTransformation.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomsignature.types.elementarytransformationlist.concElementaryTransformation.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a ElementaryTransformationList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("ElementaryTransformationList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomsignature.types.ElementaryTransformationList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static ElementaryTransformationList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static ElementaryTransformationList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * These throw IllegalArgumentException; the concElementaryTransformation operators override them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public ElementaryTransformationList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * This sort level offers no Collection view and throws UnsupportedOperationException.
   */
  public java.util.Collection<tom.engine.adt.tomsignature.types.ElementaryTransformation> getCollectionconcElementaryTransformation() {
    throw new UnsupportedOperationException("This ElementaryTransformationList cannot be converted into a Collection");
  }

  /**
   * Cache for getEnumeration; it stays null until the first call.
   */
  protected static Enumeration<ElementaryTransformationList> enumElementaryTransformationList = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a ElementaryTransformationList; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<ElementaryTransformationList> tmpenumElementaryTransformationList = new Enumeration<ElementaryTransformationList>((LazyList<Finite<ElementaryTransformationList>>)null);
  /**
   * Cons takes the element placeholder and this sort's own placeholder, which gives the recursion
   * for longer lists; plus joins it with the Empty alternative. The cache is set before
   * ElementaryTransformation.getEnumeration runs, so a call that comes back here finds it
   * non-null.
   */
  public static Enumeration<ElementaryTransformationList> getEnumeration() {
    if (enumElementaryTransformationList == null) {
      enumElementaryTransformationList = ((Enumeration)((F)tom.engine.adt.tomsignature.types.elementarytransformationlist.ConsconcElementaryTransformation.funMake().apply(tom.engine.adt.tomsignature.types.ElementaryTransformation.tmpenumElementaryTransformation)).apply(tmpenumElementaryTransformationList))
        .plus((Enumeration)tom.engine.adt.tomsignature.types.elementarytransformationlist.EmptyconcElementaryTransformation.funMake().apply(tmpenumElementaryTransformationList));
      tom.engine.adt.tomsignature.types.ElementaryTransformation.getEnumeration();
      // Until this runs, the placeholder's p1 is unset. The lazy _1 then reads the cached
      // enumeration's parts at the time they are requested.
      tmpenumElementaryTransformationList.p1 = new P1<LazyList<Finite<ElementaryTransformationList>>>() {
        public LazyList<Finite<ElementaryTransformationList>> _1() {
          return enumElementaryTransformationList.parts();
        }
      };
    }
    return enumElementaryTransformationList;
  }

}
