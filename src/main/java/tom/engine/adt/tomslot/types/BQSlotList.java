/*
 * Abstract sort for lists of backquote slots, with three operator classes: ConsconcBQSlot,
 * EmptyconcBQSlot and concBQSlot. Parsing goes through fromTerm(ATerm, ATermConverter), which asks
 * each operator in turn and keeps every non-null answer. getEnumeration defines lists recursively
 * as empty, or as a BQSlot followed by a list. The recursive part uses the tmpenumBQSlotList
 * placeholder, which is then pointed at the finished enumeration.
 */
package tom.engine.adt.tomslot.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.TomSlotVisitor;
import tom.engine.adt.tomslot.types.bqslotlist.ConsconcBQSlot;
import tom.engine.adt.tomslot.types.bqslotlist.EmptyconcBQSlot;
import tom.engine.adt.tomslot.types.bqslotlist.concBQSlot;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort BQSlotList: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class BQSlotList extends TomSlotAbstractType  {
  protected BQSlotList() {}

  /**
   * Visitor dispatch to visit_BQSlotList; the visitor's result is returned as is.
   */
  public TomSlotAbstractType accept(TomSlotVisitor v) throws VisitFailure {
    return v.visit_BQSlotList(this);
  }
  public boolean isConsconcBQSlot() {return false;}
  public boolean isEmptyconcBQSlot() {return false;}
  public BQSlot getHeadconcBQSlot() {throw new UnsupportedOperationException("This BQSlotList has no HeadconcBQSlot");}
  public BQSlotList setHeadconcBQSlot(BQSlot _arg) {throw new UnsupportedOperationException("This BQSlotList has no HeadconcBQSlot");}
  public BQSlotList getTailconcBQSlot() {throw new UnsupportedOperationException("This BQSlotList has no TailconcBQSlot");}
  public BQSlotList setTailconcBQSlot(BQSlotList _arg) {throw new UnsupportedOperationException("This BQSlotList has no TailconcBQSlot");}

  /**
   * Identity converter used by the one-argument parsing overloads.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * Null here; the concBQSlot operator overrides this to build an ATerm list.
   */
  public ATerm toATerm() {
    return null;
  }

  public static BQSlotList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static BQSlotList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static BQSlotList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static BQSlotList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converted term is handed to all three operators.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<BQSlotList> results = new ArrayList<BQSlotList>();
    BQSlotList tmp;
    tmp = ConsconcBQSlot.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyconcBQSlot.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // concBQSlot.fromTerm accepts both a concBQSlot application and an ATerm list, so it can
    // answer for a term another operator also accepts; the order of these calls decides which
    // answer wins.
    tmp = concBQSlot.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Example: if ConsconcBQSlot and concBQSlot both return a list, a warning names both and the
    // ConsconcBQSlot result is returned.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a BQSlotList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("BQSlotList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomslot.types.BQSlotList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static BQSlotList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static BQSlotList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Overridden by concBQSlot; reaching this means the object is not a list operator.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public BQSlotList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * concBQSlot overrides this with a Collection view over the list.
   */
  public Collection<BQSlot> getCollectionconcBQSlot() {
    throw new UnsupportedOperationException("This BQSlotList cannot be converted into a Collection");
  }

  protected static Enumeration<BQSlotList> enumBQSlotList = null;
  /**
   * Placeholder used for the recursive tail of the list enumeration before the real one exists.
   */
  public static final Enumeration<BQSlotList> tmpenumBQSlotList = new Enumeration<BQSlotList>((LazyList<Finite<BQSlotList>>)null);
  public static Enumeration<BQSlotList> getEnumeration() {
    if (enumBQSlotList == null) {
      // A list is either EmptyconcBQSlot or ConsconcBQSlot of a BQSlot and a list; both branches
      // take tmpenumBQSlotList, so the recursion goes through the placeholder instead of calling
      // this method again.
      enumBQSlotList = ((Enumeration)EmptyconcBQSlot.funMake().apply(tmpenumBQSlotList))
        .plus((Enumeration)((F)ConsconcBQSlot.funMake().apply(BQSlot.tmpenumBQSlot)).apply(tmpenumBQSlotList));
      // Fills BQSlot's placeholder, which the Cons branch above was built on.
      tom.engine.adt.tomslot.types.BQSlot.getEnumeration();
      // Must be set before parts are demanded, since the recursive branch reads its tails through
      // this placeholder.
      tmpenumBQSlotList.p1 = new P1<LazyList<Finite<BQSlotList>>>() {
        public LazyList<Finite<BQSlotList>> _1() {
          return enumBQSlotList.parts();
        }
      };
    }
    return enumBQSlotList;
  }

}
