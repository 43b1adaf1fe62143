/*
 * Defines the abstract list sort of ConstraintInstruction values. By default the head and tail
 * accessors throw, and accept dispatches to the visitor's list handler. The factories try three
 * decoders, Cons, Empty and conc, on a converted ATerm, and a fixed order settles ties.
 * getEnumeration builds a recursive enumeration: the Empty case plus a Cons of a
 * ConstraintInstruction and a list. The recursion goes through a placeholder, so lists of any
 * length can be enumerated.
 */
package tom.engine.adt.tominstruction.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.library.utils.ATermConverter;

public abstract class ConstraintInstructionList extends TomInstructionAbstractType {

  protected ConstraintInstructionList() {}

  /**
   * The visitor's list handler always receives this object unless a subtype overrides the method.
   */
  public tom.engine.adt.tominstruction.TomInstructionAbstractType accept(tom.engine.adt.tominstruction.TomInstructionVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_ConstraintInstructionList(this);
  }
  /**
   * Both kind tests default to false, and the head and tail accessors below throw unless a subtype
   * overrides them.
   */
  public boolean isConsconcConstraintInstruction() {return false;}
  public boolean isEmptyconcConstraintInstruction() {return false;}
  
  public ConstraintInstructionList getTailconcConstraintInstruction() {
    throw new UnsupportedOperationException("This ConstraintInstructionList has no TailconcConstraintInstruction");
  }

  public ConstraintInstructionList setTailconcConstraintInstruction(ConstraintInstructionList _arg) {
    throw new UnsupportedOperationException("This ConstraintInstructionList has no TailconcConstraintInstruction");
  }

  public ConstraintInstruction getHeadconcConstraintInstruction() {
    throw new UnsupportedOperationException("This ConstraintInstructionList has no HeadconcConstraintInstruction");
  }

  public ConstraintInstructionList setHeadconcConstraintInstruction(ConstraintInstruction _arg) {
    throw new UnsupportedOperationException("This ConstraintInstructionList has no HeadconcConstraintInstruction");
  }

  /**
   * The one-argument factories use this converter for conversion and for each of the three
   * decoders.
   */
  protected static tom.library.utils.IdConverter idConv = new tom.library.utils.IdConverter();

  public ATerm toATerm() {
    return null;
  }

  public static ConstraintInstructionList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static ConstraintInstructionList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static ConstraintInstructionList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The decoders run in the order Cons, Empty, conc, and every non-null result is kept. No match
   * throws IllegalArgumentException naming the original term, and exactly one match is returned.
   * For several matches a warning lists them all and the first wins. For example, if the Cons and
   * conc decoders both accept a term, results is [cons, conc] and the Cons object is returned.
   */
  public static ConstraintInstructionList fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    java.util.List<ConstraintInstructionList> results = new java.util.ArrayList<ConstraintInstructionList>();
    ConstraintInstructionList tmp;

    tmp = tom.engine.adt.tominstruction.types.constraintinstructionlist.ConsconcConstraintInstruction.fromTerm(convertedTerm, atConv);
    if(tmp!=null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.constraintinstructionlist.EmptyconcConstraintInstruction.fromTerm(convertedTerm, atConv);
    if(tmp!=null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.constraintinstructionlist.concConstraintInstruction.fromTerm(convertedTerm, atConv);
    if(tmp!=null) {
      results.add(tmp);
    }

    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a ConstraintInstructionList");
      case 1:
        return results.get(0);
      default:
        java.util.logging.Logger.getLogger("ConstraintInstructionList").log(java.util.logging.Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tominstruction.types.ConstraintInstructionList", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static ConstraintInstructionList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static ConstraintInstructionList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

/**
 * Unlike the accessors, length and reverse throw IllegalArgumentException, and the message names
 * the runtime class.
 */
public int length() {
	  throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
public ConstraintInstructionList reverse() {
	  throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
/**
 * Conversion to a Collection is refused here and throws UnsupportedOperationException.
 */
public Collection<ConstraintInstruction> getCollectionconcConstraintInstruction() {
	  throw new UnsupportedOperationException("This ConstraintInstructionList cannot be converted into a Collection"); 
  }


  static protected tom.library.enumerator.Enumeration<ConstraintInstructionList> enumConstraintInstructionList = null;

  /**
   * This placeholder has a null part list until getEnumeration sets its p1. Both list cases below
   * use it for the recursive tail.
   */
  public static final tom.library.enumerator.Enumeration<ConstraintInstructionList> tmpenumConstraintInstructionList = new tom.library.enumerator.Enumeration<ConstraintInstructionList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<ConstraintInstructionList>>) null);
  public static tom.library.enumerator.Enumeration<ConstraintInstructionList> getEnumeration() {
    // The enumeration is built once and cached. Later calls skip construction and return the same
    // object.
    if(enumConstraintInstructionList==null) {
      // The Empty maker is applied to the list placeholder. Cons is applied first to the
      // ConstraintInstruction placeholder as head, then to the list placeholder as tail, and plus
      // joins the two cases. Raw casts drop the generic types so apply and plus accept these
      // arguments. Empty gives length 0, and each Cons step adds one head.
      enumConstraintInstructionList = ((tom.library.enumerator.Enumeration)tom.engine.adt.tominstruction.types.constraintinstructionlist.EmptyconcConstraintInstruction.funMake().apply(tmpenumConstraintInstructionList))
        .plus((tom.library.enumerator.Enumeration)((tom.library.enumerator.F)tom.engine.adt.tominstruction.types.constraintinstructionlist.ConsconcConstraintInstruction.funMake().apply(tom.engine.adt.tominstruction.types.ConstraintInstruction.tmpenumConstraintInstruction)).apply(tmpenumConstraintInstructionList));
      // Forcing the element enumeration fills the ConstraintInstruction placeholder that the Cons
      // branch above refers to.
      tom.engine.adt.tominstruction.types.ConstraintInstruction.getEnumeration();
      // the placeholder enumeration lazily delegates to the real one
      tmpenumConstraintInstructionList.p1 = new tom.library.enumerator.P1<tom.library.enumerator.LazyList<tom.library.enumerator.Finite<ConstraintInstructionList>>>() {
        public tom.library.enumerator.LazyList<tom.library.enumerator.Finite<ConstraintInstructionList>> _1() {
          // This is read lazily, when the placeholder is first forced, after
          // enumConstraintInstructionList has been assigned.
          return enumConstraintInstructionList.parts();
        }
      };
    }
    return enumConstraintInstructionList;
  }

}
