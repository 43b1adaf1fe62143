package tom.engine.adt.code.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.code.CodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * List sort of BQTerm. Every is* predicate here answers false and the head and tail accessors throw
 * UnsupportedOperationException; the concBQTerm operators override the ones that apply to them.
 */
public abstract class BQTermList extends CodeAbstractType  {
  /**
   * Only the concBQTerm operator classes construct instances.
   */
  protected BQTermList() {}
  /**
   * A cons and an empty list each override only their own predicate.
   */
  public boolean isConsconcBQTerm() {return false;}
  public boolean isEmptyconcBQTerm() {return false;}
  public tom.engine.adt.code.types.BQTerm getHeadconcBQTerm() {throw new UnsupportedOperationException("This BQTermList has no HeadconcBQTerm");}
  public BQTermList setHeadconcBQTerm(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This BQTermList has no HeadconcBQTerm");}
  public tom.engine.adt.code.types.BQTermList getTailconcBQTerm() {throw new UnsupportedOperationException("This BQTermList has no TailconcBQTerm");}
  public BQTermList setTailconcBQTerm(tom.engine.adt.code.types.BQTermList _arg) {throw new UnsupportedOperationException("This BQTermList has no TailconcBQTerm");}

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  /**
   * The overloads without a converter all pass the shared idConv.
   */
  public static BQTermList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static BQTermList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static BQTermList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static BQTermList fromTerm(ATerm trm, ATermConverter atConv) {
    // Converted once; each operator gets the converted term and the converter.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<BQTermList> results = new ArrayList<BQTermList>();
    BQTermList tmp;
    // The order here decides which candidate is returned when more than one matches.
    tmp = tom.engine.adt.code.types.bqtermlist.ConsconcBQTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqtermlist.EmptyconcBQTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqtermlist.concBQTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        // Reports the term before conversion.
        throw new IllegalArgumentException(trm +" is not a BQTermList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("BQTermList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.code.types.BQTermList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static BQTermList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static BQTermList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * These throw IllegalArgumentException; the concBQTerm operators override them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public BQTermList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * Unlike length and reverse, this throws UnsupportedOperationException, so the two failures need
   * different handlers.
   */
  public java.util.Collection<tom.engine.adt.code.types.BQTerm> getCollectionconcBQTerm() {
    throw new UnsupportedOperationException("This BQTermList cannot be converted into a Collection");
  }

  /**
   * Built on the first call to getEnumeration and reused afterwards.
   */
  protected static Enumeration<BQTermList> enumBQTermList = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a BQTermList; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<BQTermList> tmpenumBQTermList = new Enumeration<BQTermList>((LazyList<Finite<BQTermList>>)null);
  public static Enumeration<BQTermList> getEnumeration() {
    if (enumBQTermList == null) {
      // The cons alternative draws its head from BQTerm's placeholder and its tail from this
      // sort's placeholder, since neither enumeration exists yet.
      enumBQTermList = ((Enumeration)((F)tom.engine.adt.code.types.bqtermlist.ConsconcBQTerm.funMake().apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tmpenumBQTermList))
        .plus((Enumeration)tom.engine.adt.code.types.bqtermlist.EmptyconcBQTerm.funMake().apply(tmpenumBQTermList));
      // Called after enumBQTermList is assigned, so BQTerm's own call back into this method
      // returns at once instead of recursing.
      tom.engine.adt.code.types.BQTerm.getEnumeration();
      // Set last; the supplier reads enumBQTermList lazily, so the placeholder yields the finished
      // enumeration.
      tmpenumBQTermList.p1 = new P1<LazyList<Finite<BQTermList>>>() {
        public LazyList<Finite<BQTermList>> _1() {
          return enumBQTermList.parts();
        }
      };
    }
    return enumBQTermList;
  }

}
