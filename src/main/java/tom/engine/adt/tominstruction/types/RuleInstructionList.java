package tom.engine.adt.tominstruction.types;

import aterm.ATerm;

import java.util.Collection;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.ruleinstructionlist.ConsconcRuleInstruction;
import tom.engine.adt.tominstruction.types.ruleinstructionlist.EmptyconcRuleInstruction;
import tom.engine.adt.tominstruction.types.ruleinstructionlist.concRuleInstruction;

/**
 * Abstract sort for lists of RuleInstruction. Every query and accessor here fails or answers
 * false; the list constructors below override the ones that apply to them.
 */
public abstract class RuleInstructionList extends TomInstructionAbstractType {

  protected RuleInstructionList() {}

  public tom.engine.adt.tominstruction.TomInstructionAbstractType accept(tom.engine.adt.tominstruction.TomInstructionVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_RuleInstructionList(this);
  }

  /**
   * Returns true if this RuleInstructionList is a ConsconcRuleInstruction.
   * @return true if this RuleInstructionList is a ConsconcRuleInstruction.
   */
  public boolean isConsconcRuleInstruction() { return false; }

  /**
   * Returns true if this RuleInstructionList is a EmptyconcRuleInstruction.
   * @return true if this RuleInstructionList is a EmptyconcRuleInstruction.
   */
  public boolean isEmptyconcRuleInstruction() { return false; }

 /**
  * Returns the tail of this RuleInstructionList, which should be a
  * RuleInstructionList. Only call <code>getTailconcRuleInstruction</code>
  * on terms where <code>isConsconcRuleInstruction</code> holds.
  *
  * @return a RuleInstructionList corresponding to the tail of this RuleInstructionList
  */
  public  RuleInstructionList  getTailconcRuleInstruction() {
    // Head and tail exist only on a cons cell, so calling this on any other term fails at run time
    // rather than returning null.
    throw new UnsupportedOperationException("This RuleInstructionList has no TailconcRuleInstruction");
  }

  /**
   * Returns a new RuleInstructionList where the tail has been replaced with the
   * given RuleInstructionList argument. Only call <code>setTailconcRuleInstruction</code>
   * on terms where <code>isConsconcRuleInstruction</code> holds.
   *
   * @param arg a RuleInstructionList
   * @return a new RuleInstructionList with the given tail
   */
  public  RuleInstructionList  setTailconcRuleInstruction(RuleInstructionList arg) {
    // Terms are immutable, so a setter builds a new term. Here there is no tail to replace, so it
    // throws.
    throw new UnsupportedOperationException("This RuleInstructionList has no TailconcRuleInstruction");
  }

 /**
  * Returns the head of this RuleInstructionList, which should be a
  * RuleInstruction. Only call <code>getHeadconcRuleInstruction</code>
  * on terms where <code>isConsconcRuleInstruction</code> holds.
  *
  * @return a RuleInstruction corresponding to the head of this RuleInstructionList
  */
  public  RuleInstruction  getHeadconcRuleInstruction() {
    throw new UnsupportedOperationException("This RuleInstructionList has no HeadconcRuleInstruction");
  }

  /**
   * Returns a new RuleInstructionList where the head has been replaced with the
   * given RuleInstruction argument. Only call <code>setHeadconcRuleInstruction</code>
   * on terms where <code>isConsconcRuleInstruction</code> holds.
   *
   * @param arg a RuleInstruction
   * @return a new RuleInstructionList with the given head
   */
  public  RuleInstructionList  setHeadconcRuleInstruction(RuleInstruction arg) {
    throw new UnsupportedOperationException("This RuleInstructionList has no HeadconcRuleInstruction");
  }

  /**
   * Returns a ATerm representation of this term.
   *
   * @return a ATerm representation of this term.
   */
  public ATerm toATerm() {
    // A null result tells an overriding toATerm that no generic encoding applies and it must build
    // its own.
    return null;
  }
  /**
   * Shared default converter, used when the caller passes none.
   */
  protected static tom.library.utils.IdConverter idConv = new tom.library.utils.IdConverter();

  /**
   * Returns a RuleInstructionList from a Term.
   *
   * @param trm (<code>ATerm</code>) the Term to be converted into RuleInstructionList
   * @return a RuleInstructionList corresponding to the given Term
   */
  public static RuleInstructionList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  /**
   * Returns a RuleInstructionList from a String.
   *
   * @param  s (<code>String</code>) the String to be converted into RuleInstructionList
   * @return a RuleInstructionList corresponding to the given String
   */
  public static RuleInstructionList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  /**
   * Returns a RuleInstructionList from a stream.
   *
   * @param  stream (<code>InputStream</code>)  the stream to be converted into RuleInstructionList
   * @return a RuleInstructionList corresponding to the given stream
   */
  public static RuleInstructionList fromStream(java.io.InputStream stream)
    throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Returns a RuleInstructionList from a Term.
   *
   * @param trm (<code>ATerm</code>) the Term to be converted into RuleInstructionList
   * @param atConv (<code>ATermConverter</code>)the converter to be applied in order to build the returned term
   * @return a RuleInstructionList corresponding to the given Term
   */
  public static RuleInstructionList fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs once here, and each constructor's fromTerm gets the converted term. Those
    // fromTerm methods may call convert again on it.
    ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<tom.engine.adt.tominstruction.types.RuleInstructionList> results = new java.util.ArrayList<tom.engine.adt.tominstruction.types.RuleInstructionList>();
    // Every list constructor is tried in turn, and each returns null when the term does not match
    // it.
    RuleInstructionList tmp = ConsconcRuleInstruction.fromTerm(convertedTerm,atConv);
    if (null != tmp) {results.add(tmp);}
    tmp = EmptyconcRuleInstruction.fromTerm(convertedTerm,atConv);
    if (null != tmp) {results.add(tmp);}
    tmp = concRuleInstruction.fromTerm(convertedTerm,atConv);
    if (null != tmp) {results.add(tmp);}
    switch (results.size()) {
      // No constructor matched, so the input term is not a RuleInstructionList.
      case 0: throw new IllegalArgumentException(trm + " is not a " + "RuleInstructionList");
      case 1: return results.get(0);
      // More than one constructor accepted the term. The first one tried wins, so the order of the
      // attempts above decides the result, and a warning is logged.
      default: {
        java.util.logging.Logger.getLogger("RuleInstructionList").log(java.util.logging.Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(),"tom.engine.adt.tominstruction.types.RuleInstructionList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  /**
   * Returns a RuleInstructionList from a String.
   *
   * @param  s (<code>String</code>) the String to be converted into RuleInstructionList
   * @param atConv (<code>ATermConverter</code>)the converter to be applied in order to build the returned RuleInstructionList
   * @return a RuleInstructionList corresponding to the given String
   */
  public static RuleInstructionList fromString(String s,tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  /**
   * Returns a RuleInstructionList from a stream.
   *
   * @param  stream (<code>InputStream</code>) the stream to be converted into RuleInstructionList
   * @param atConv (<code>ATermConverter</code>)the converter to be applied in order to build the returned term
   * @return a RuleInstructionList corresponding to the given stream
   */
  public static RuleInstructionList fromStream(java.io.InputStream stream,tom.library.utils.ATermConverter atConv)
    throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * A term that is not a list has no length, so it fails with IllegalArgumentException rather than
   * returning 0.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public RuleInstructionList  reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
 
  public Collection<RuleInstruction> getCollectionconcRuleInstruction() {
    throw new UnsupportedOperationException("This RuleInstructionList cannot be converted into a Collection");
  }

  /**
   * Null until the first getEnumeration call builds and caches the enumeration.
   */
  protected static tom.library.enumerator.Enumeration<tom.engine.adt.tominstruction.types.RuleInstructionList> enumRuleInstructionList = null;
  /**
   * Placeholder enumeration whose lazy part is filled in later. This lets a recursive definition
   * refer to the sort before it is built.
   */
  public static final tom.library.enumerator.Enumeration<tom.engine.adt.tominstruction.types.RuleInstructionList> tmpenumRuleInstructionList = new tom.library.enumerator.Enumeration<tom.engine.adt.tominstruction.types.RuleInstructionList>((tom.library.enumerator.LazyList) null);

  public static tom.library.enumerator.Enumeration<tom.engine.adt.tominstruction.types.RuleInstructionList> getEnumeration() {
    // This is not synchronized, so two threads arriving together can both run the setup.
    if(enumRuleInstructionList == null) {
      enumRuleInstructionList = ((tom.library.enumerator.Enumeration)tom.engine.adt.tominstruction.types.ruleinstructionlist.EmptyconcRuleInstruction.funMake().apply(tmpenumRuleInstructionList))
        .plus((tom.library.enumerator.Enumeration)((tom.library.enumerator.F)tom.engine.adt.tominstruction.types.ruleinstructionlist.ConsconcRuleInstruction.funMake().apply(tom.engine.adt.tominstruction.types.RuleInstruction.tmpenumRuleInstruction)).apply(tmpenumRuleInstructionList));
      tom.engine.adt.tominstruction.types.RuleInstruction.getEnumeration();
      // The lazy thunk reads the static field only when it is forced, so the field must be set by
      // then or a NullPointerException follows.
      tmpenumRuleInstructionList.p1 = new tom.library.enumerator.P1<tom.library.enumerator.LazyList<tom.library.enumerator.Finite<tom.engine.adt.tominstruction.types.RuleInstructionList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.Finite<tom.engine.adt.tominstruction.types.RuleInstructionList>> _1() {
            return RuleInstructionList.enumRuleInstructionList.parts();
          }
        };
    }
    return enumRuleInstructionList;
  }

}
