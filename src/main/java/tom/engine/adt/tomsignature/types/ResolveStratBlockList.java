/*
 * Defines the abstract list sort over ResolveStratBlock, whose values are built by the
 * concResolveStratBlock operator classes, with visitor dispatch, ATerm parsing and a lazily built
 * enumeration. Strings and streams are turned into an ATerm by atermFactory and handed to
 * fromTerm, which converts the term and asks each operator's fromTerm to recognise it.
 * getEnumeration builds the Cons and Empty enumerations against the static placeholder
 * tmpenumResolveStratBlockList, because the list is recursive. It then points that placeholder's
 * p1 at the finished enumeration. It also calls ResolveStratBlock.getEnumeration so the element
 * placeholder it borrowed gets its p1 set.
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
 * List sort of ResolveStratBlock. Every is* predicate here answers false and the head and tail accessors throw
 * UnsupportedOperationException; the concResolveStratBlock operators override the ones that apply to them.
 */
public abstract class ResolveStratBlockList extends TomSignatureAbstractType  {
  /**
   * Protected, so instances only come from subclasses, such as the operator classes tried in
   * fromTerm.
   */
  protected ResolveStratBlockList() {}

  /**
   * Double dispatch: the visitor's visit_ResolveStratBlockList receives this value, and any
   * VisitFailure it throws passes straight to the caller.
   */
  public TomSignatureAbstractType accept(tom.engine.adt.tomsignature.TomSignatureVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_ResolveStratBlockList(this);
  }

  public boolean isConsconcResolveStratBlock() {return false;}
  public boolean isEmptyconcResolveStratBlock() {return false;}
  public tom.engine.adt.tomsignature.types.ResolveStratBlock getHeadconcResolveStratBlock() {throw new UnsupportedOperationException("This ResolveStratBlockList has no HeadconcResolveStratBlock");}
  public ResolveStratBlockList setHeadconcResolveStratBlock(tom.engine.adt.tomsignature.types.ResolveStratBlock _arg) {throw new UnsupportedOperationException("This ResolveStratBlockList has no HeadconcResolveStratBlock");}
  public tom.engine.adt.tomsignature.types.ResolveStratBlockList getTailconcResolveStratBlock() {throw new UnsupportedOperationException("This ResolveStratBlockList has no TailconcResolveStratBlock");}
  public ResolveStratBlockList setTailconcResolveStratBlock(tom.engine.adt.tomsignature.types.ResolveStratBlockList _arg) {throw new UnsupportedOperationException("This ResolveStratBlockList has no TailconcResolveStratBlock");}

  /**
   * Default converter handed to fromTerm by the overloads that take no ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static ResolveStratBlockList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  /**
   * The string is parsed into an ATerm first, then matched using the default converter.
   */
  public static ResolveStratBlockList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static ResolveStratBlockList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static ResolveStratBlockList fromTerm(ATerm trm, ATermConverter atConv) {
    // Operators match against the converted term, but the exception below names the original trm,
    // so the message shows the caller's input.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<ResolveStratBlockList> results = new ArrayList<ResolveStratBlockList>();
    ResolveStratBlockList tmp;
    // Order matters, because the first entry added wins when several operators accept the term: if
    // both ConsconcResolveStratBlock and concResolveStratBlock return non-null, results holds two
    // entries, the warning is logged and the Cons value is returned.
    tmp = tom.engine.adt.tomsignature.types.resolvestratblocklist.ConsconcResolveStratBlock.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomsignature.types.resolvestratblocklist.EmptyconcResolveStratBlock.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomsignature.types.resolvestratblocklist.concResolveStratBlock.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a ResolveStratBlockList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("ResolveStratBlockList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomsignature.types.ResolveStratBlockList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static ResolveStratBlockList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static ResolveStratBlockList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * These throw IllegalArgumentException; the concResolveStratBlock operators override them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public ResolveStratBlockList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * Throws UnsupportedOperationException, a different exception type from the one length and
   * reverse throw.
   */
  public java.util.Collection<tom.engine.adt.tomsignature.types.ResolveStratBlock> getCollectionconcResolveStratBlock() {
    throw new UnsupportedOperationException("This ResolveStratBlockList cannot be converted into a Collection");
  }

  protected static Enumeration<ResolveStratBlockList> enumResolveStratBlockList = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a ResolveStratBlockList; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<ResolveStratBlockList> tmpenumResolveStratBlockList = new Enumeration<ResolveStratBlockList>((LazyList<Finite<ResolveStratBlockList>>)null);
  /**
   * Built on the first call and cached in enumResolveStratBlockList, so later calls return the
   * same object.
   */
  public static Enumeration<ResolveStratBlockList> getEnumeration() {
    if (enumResolveStratBlockList == null) {
      // The real list enumeration does not exist yet, so Cons is enumerated by applying funMake's
      // curried function first to the element placeholder and then to this sort's own placeholder.
      // Empty is also applied to the placeholder and joined with plus.
      enumResolveStratBlockList = ((Enumeration)((F)tom.engine.adt.tomsignature.types.resolvestratblocklist.ConsconcResolveStratBlock.funMake().apply(tom.engine.adt.tomsignature.types.ResolveStratBlock.tmpenumResolveStratBlock)).apply(tmpenumResolveStratBlockList))
        .plus((Enumeration)tom.engine.adt.tomsignature.types.resolvestratblocklist.EmptyconcResolveStratBlock.funMake().apply(tmpenumResolveStratBlockList));
      // Called for its side effect of setting p1 on ResolveStratBlock.tmpenumResolveStratBlock,
      // the placeholder used for Cons heads above. As shown, that enumeration is the empty one.
      tom.engine.adt.tomsignature.types.ResolveStratBlock.getEnumeration();
      // Closes the recursion: forcing the placeholder now yields the parts of the finished
      // enumeration, and that enumeration is assigned before this step so _1 does not read null.
      tmpenumResolveStratBlockList.p1 = new P1<LazyList<Finite<ResolveStratBlockList>>>() {
        public LazyList<Finite<ResolveStratBlockList>> _1() {
          return enumResolveStratBlockList.parts();
        }
      };
    }
    return enumResolveStratBlockList;
  }

}
