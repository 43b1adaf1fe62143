/*
 * Abstract sort of option lists, offered to three operators: ConsconcPlatformOption,
 * EmptyconcPlatformOption and concPlatformOption. fromTerm converts the term once and asks each
 * operator in that fixed order. When more than one accepts the term, the Cons result is kept and a
 * warning is logged. getEnumeration defines the lists recursively as Empty plus Cons of an option
 * and a list. The inner list is this sort's own placeholder, linked to the result only after the
 * sum is built.
 */
package tom.platform.adt.platformoption.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;
import tom.platform.adt.platformoption.PlatformOptionAbstractType;
import tom.platform.adt.platformoption.types.platformoptionlist.ConsconcPlatformOption;
import tom.platform.adt.platformoption.types.platformoptionlist.EmptyconcPlatformOption;
import tom.platform.adt.platformoption.types.platformoptionlist.concPlatformOption;

/**
 * Abstract sort of the PlatformOption lists. Every predicate answers false and the head and tail
 * accessors throw UnsupportedOperationException; ConsconcPlatformOption overrides them.
 */
public abstract class PlatformOptionList extends PlatformOptionAbstractType  {
  protected PlatformOptionList() {}
  /**
   * Test isConsconcPlatformOption before the accessors below; on any subclass that keeps these
   * defaults they throw UnsupportedOperationException.
   */
  public boolean isConsconcPlatformOption() {return false;}
  public boolean isEmptyconcPlatformOption() {return false;}
  public PlatformOption getHeadconcPlatformOption() {throw new UnsupportedOperationException("This PlatformOptionList has no HeadconcPlatformOption");}
  public PlatformOptionList setHeadconcPlatformOption(PlatformOption _arg) {throw new UnsupportedOperationException("This PlatformOptionList has no HeadconcPlatformOption");}
  public PlatformOptionList getTailconcPlatformOption() {throw new UnsupportedOperationException("This PlatformOptionList has no TailconcPlatformOption");}
  public PlatformOptionList setTailconcPlatformOption(PlatformOptionList _arg) {throw new UnsupportedOperationException("This PlatformOptionList has no TailconcPlatformOption");}

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static PlatformOptionList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static PlatformOptionList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static PlatformOptionList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static PlatformOptionList fromTerm(ATerm trm, ATermConverter atConv) {
    // Converted once here; each operator also receives atConv for its own children.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<PlatformOptionList> results = new ArrayList<PlatformOptionList>();
    PlatformOptionList tmp;
    // The order of tries decides which match is kept: Cons, then Empty, then concPlatformOption.
    tmp = ConsconcPlatformOption.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyconcPlatformOption.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = concPlatformOption.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Zero matches throw with the original trm in the message; two or three matches log every
    // candidate and keep the first.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a PlatformOptionList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("PlatformOptionList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.platform.adt.platformoption.types.PlatformOptionList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static PlatformOptionList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static PlatformOptionList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public PlatformOptionList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * Throws here; only a subclass that overrides it yields a Collection of the options.
   */
  public Collection<PlatformOption> getCollectionconcPlatformOption() {
    throw new UnsupportedOperationException("This PlatformOptionList cannot be converted into a Collection");
  }

  protected static Enumeration<PlatformOptionList> enumPlatformOptionList = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<PlatformOptionList> tmpenumPlatformOptionList = new Enumeration<PlatformOptionList>((LazyList<Finite<PlatformOptionList>>)null);
  public static Enumeration<PlatformOptionList> getEnumeration() {
    if (enumPlatformOptionList == null) {
      // The sum of two parts: Empty's funMake applied to this sort's placeholder, and Cons applied
      // to PlatformOption's placeholder and then to this sort's own. The self-reference gives
      // lists of every length. It works because the placeholder's parts are read only when forced,
      // after p1 is set below.
      enumPlatformOptionList = ((Enumeration)EmptyconcPlatformOption.funMake().apply(tmpenumPlatformOptionList))
        .plus((Enumeration)((F)ConsconcPlatformOption.funMake().apply(PlatformOption.tmpenumPlatformOption)).apply(tmpenumPlatformOptionList));
      // Links PlatformOption's placeholder, captured by the Cons part above, before anything reads
      // its parts.
      PlatformOption.getEnumeration();
      // Ties the knot: from now on the placeholder inside the Cons part answers the parts of
      // enumPlatformOptionList itself.
      tmpenumPlatformOptionList.p1 = new P1<LazyList<Finite<PlatformOptionList>>>() {
        public LazyList<Finite<PlatformOptionList>> _1() {
          return enumPlatformOptionList.parts();
        }
      };
    }
    return enumPlatformOptionList;
  }

}
