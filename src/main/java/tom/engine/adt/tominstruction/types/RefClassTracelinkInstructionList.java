/*
 * Abstract base for the list sort of RefClassTracelinkInstruction values. The list predicates
 * answer false and the head, tail and collection accessors throw until a list operator overrides
 * them. Decoding goes from string or stream to ATerm through atermFactory, through a converter
 * (idConv when none is given), then tries the Cons, Empty and concRefClassTracelinkInstruction
 * operators in that order and keeps the first match. getEnumeration builds, once, an enumeration
 * of lists: either Empty, or a Cons of an element and a tail. The tail is drawn back through this
 * sort's own placeholder, and the element enumeration is built along the way, so the placeholder
 * is usable only after this method has run.
 */
package tom.engine.adt.tominstruction.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * List sort of RefClassTracelinkInstruction. Every is* predicate here answers false and the head and tail accessors throw
 * UnsupportedOperationException; the concRefClassTracelinkInstruction operators override the ones that apply to them.
 */
public abstract class RefClassTracelinkInstructionList extends TomInstructionAbstractType  {
  /**
   * Protected, so only subclasses create instances.
   */
  protected RefClassTracelinkInstructionList() {}

  public TomInstructionAbstractType accept(tom.engine.adt.tominstruction.TomInstructionVisitor v) throws tom.library.sl.VisitFailure {
    // Double dispatch: the visitor's method for this list sort decides the result and may throw
    // VisitFailure.
    return v.visit_RefClassTracelinkInstructionList(this);
  }

  /**
   * Testing these first lets callers avoid the exceptions thrown by the head and tail accessors
   * below.
   */
  public boolean isConsconcRefClassTracelinkInstruction() {return false;}
  public boolean isEmptyconcRefClassTracelinkInstruction() {return false;}
  public tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction getHeadconcRefClassTracelinkInstruction() {throw new UnsupportedOperationException("This RefClassTracelinkInstructionList has no HeadconcRefClassTracelinkInstruction");}
  /**
   * Setters return a list value rather than void, so the caller must keep the returned value.
   */
  public RefClassTracelinkInstructionList setHeadconcRefClassTracelinkInstruction(tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction _arg) {throw new UnsupportedOperationException("This RefClassTracelinkInstructionList has no HeadconcRefClassTracelinkInstruction");}
  public tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList getTailconcRefClassTracelinkInstruction() {throw new UnsupportedOperationException("This RefClassTracelinkInstructionList has no TailconcRefClassTracelinkInstruction");}
  public RefClassTracelinkInstructionList setTailconcRefClassTracelinkInstruction(tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList _arg) {throw new UnsupportedOperationException("This RefClassTracelinkInstructionList has no TailconcRefClassTracelinkInstruction");}

  /**
   * Shared by the one-argument overloads, so those decode the term without rewriting it first.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    // At this level there is no ATerm form, so null is returned unless a subclass overrides this.
    return null;
  }

  public static RefClassTracelinkInstructionList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static RefClassTracelinkInstructionList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static RefClassTracelinkInstructionList fromStream(InputStream stream) throws IOException {
    // An IOException from reading the stream propagates before any operator is tried.
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static RefClassTracelinkInstructionList fromTerm(ATerm trm, ATermConverter atConv) {
    // Every operator below sees the converted term; the error message prints the unconverted trm.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<RefClassTracelinkInstructionList> results = new ArrayList<RefClassTracelinkInstructionList>();
    RefClassTracelinkInstructionList tmp;
    // Cons is tried first, so it is the one returned whenever it matches together with another
    // operator.
    tmp = tom.engine.adt.tominstruction.types.refclasstracelinkinstructionlist.ConsconcRefClassTracelinkInstruction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.refclasstracelinkinstructionlist.EmptyconcRefClassTracelinkInstruction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // The third attempt can overlap with the first two, and any overlap ends in the logged default
    // branch below.
    tmp = tom.engine.adt.tominstruction.types.refclasstracelinkinstructionlist.concRefClassTracelinkInstruction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        // Reached when all three operators return null.
        throw new IllegalArgumentException(trm +" is not a RefClassTracelinkInstructionList");
      case 1:
        return results.get(0);
      default:
        // For example, with two matches the log lists both candidates and the first, in Cons,
        // Empty, conc order, is returned.
        Logger.getLogger("RefClassTracelinkInstructionList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static RefClassTracelinkInstructionList fromString(String s, ATermConverter atConv) {
    // Same pipeline as the one-argument form, but with the caller's converter in place of idConv.
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static RefClassTracelinkInstructionList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * These throw IllegalArgumentException; the concRefClassTracelinkInstruction operators override them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public RefClassTracelinkInstructionList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public java.util.Collection<tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction> getCollectionconcRefClassTracelinkInstruction() {
    // Throws UnsupportedOperationException rather than the IllegalArgumentException used by length
    // and reverse, so callers handling both must catch both.
    throw new UnsupportedOperationException("This RefClassTracelinkInstructionList cannot be converted into a Collection");
  }

  /**
   * Stays null until the first getEnumeration call and serves as the build-once test.
   */
  protected static Enumeration<RefClassTracelinkInstructionList> enumRefClassTracelinkInstructionList = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a RefClassTracelinkInstructionList; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<RefClassTracelinkInstructionList> tmpenumRefClassTracelinkInstructionList = new Enumeration<RefClassTracelinkInstructionList>((LazyList<Finite<RefClassTracelinkInstructionList>>)null);
  public static Enumeration<RefClassTracelinkInstructionList> getEnumeration() {
    if (enumRefClassTracelinkInstructionList == null) {
      // Cons is curried: first the element enumeration, then the tail enumeration. Both are
      // placeholders, because the element enumeration may not exist yet and the tail is this very
      // sort. Empty also takes the list placeholder, and plus joins the two cases.
      enumRefClassTracelinkInstructionList = ((Enumeration)((F)tom.engine.adt.tominstruction.types.refclasstracelinkinstructionlist.ConsconcRefClassTracelinkInstruction.funMake().apply(tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction.tmpenumRefClassTracelinkInstruction)).apply(tmpenumRefClassTracelinkInstructionList))
        .plus((Enumeration)tom.engine.adt.tominstruction.types.refclasstracelinkinstructionlist.EmptyconcRefClassTracelinkInstruction.funMake().apply(tmpenumRefClassTracelinkInstructionList));
      // Fills the element placeholder, which in turn builds TomName's enumeration through that
      // sort's own getEnumeration.
      tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction.getEnumeration();
      // Closes the recursion: reading this placeholder's parts now yields the finished
      // enumeration's parts, evaluated only when _1 is called.
      tmpenumRefClassTracelinkInstructionList.p1 = new P1<LazyList<Finite<RefClassTracelinkInstructionList>>>() {
        public LazyList<Finite<RefClassTracelinkInstructionList>> _1() {
          return enumRefClassTracelinkInstructionList.parts();
        }
      };
    }
    // Every later call returns the cached value without rebuilding it.
    return enumRefClassTracelinkInstructionList;
  }

}
