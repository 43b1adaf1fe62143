/*
 * Abstract sort of the platform options, with PluginOption as its only operator here. Parsing
 * flows from fromString or fromStream through the atermFactory into fromTerm, which converts the
 * term once and offers it to PluginOption.fromTerm, passing the converter on for the children.
 * getEnumeration builds the sort's enumeration from PluginOption's curried constructor over
 * placeholder enumerations. It then builds PlatformValue's enumeration and links this sort's own
 * placeholder, and this order lets sorts that refer to each other be built one at a time.
 */
package tom.platform.adt.platformoption.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;
import tom.platform.adt.platformoption.PlatformOptionAbstractType;
import tom.platform.adt.platformoption.types.platformoption.PluginOption;

/**
 * Abstract sort of the platform options. Every is* predicate answers false and every accessor
 * throws UnsupportedOperationException; each operator overrides its own.
 */
public abstract class PlatformOption extends PlatformOptionAbstractType  {
  protected PlatformOption() {}
  public boolean isPluginOption() {return false;}
  public String getName() {throw new UnsupportedOperationException("This PlatformOption has no Name");}
  public PlatformOption setName(String _arg) {throw new UnsupportedOperationException("This PlatformOption has no Name");}
  public String getAltName() {throw new UnsupportedOperationException("This PlatformOption has no AltName");}
  public PlatformOption setAltName(String _arg) {throw new UnsupportedOperationException("This PlatformOption has no AltName");}
  public String getDescription() {throw new UnsupportedOperationException("This PlatformOption has no Description");}
  public PlatformOption setDescription(String _arg) {throw new UnsupportedOperationException("This PlatformOption has no Description");}
  public PlatformValue getValue() {throw new UnsupportedOperationException("This PlatformOption has no Value");}
  public PlatformOption setValue(PlatformValue _arg) {throw new UnsupportedOperationException("This PlatformOption has no Value");}
  public String getAttrName() {throw new UnsupportedOperationException("This PlatformOption has no AttrName");}
  public PlatformOption setAttrName(String _arg) {throw new UnsupportedOperationException("This PlatformOption has no AttrName");}

  protected static IdConverter idConv = new IdConverter();
  /**
   * Answers null; PluginOption calls it first and builds its own term when it sees null.
   */
  public ATerm toATerm() {
    return null;
  }

  /**
   * The one-argument forms read with the identity converter, so the term is matched as given.
   */
  public static PlatformOption fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static PlatformOption fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static PlatformOption fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static PlatformOption fromTerm(ATerm trm, ATermConverter atConv) {
    // The converted term is what operators see, while the error below names the term as passed in.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<PlatformOption> results = new ArrayList<PlatformOption>();
    PlatformOption tmp;
    // Only PluginOption is tried, so results holds zero or one entries and the default branch is
    // not reached from here.
    tmp = PluginOption.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a PlatformOption");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("PlatformOption").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.platform.adt.platformoption.types.PlatformOption" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static PlatformOption fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static PlatformOption fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Not a list sort: length and reverse throw IllegalArgumentException.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public PlatformOption reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<PlatformOption> enumPlatformOption = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<PlatformOption> tmpenumPlatformOption = new Enumeration<PlatformOption>((LazyList<Finite<PlatformOption>>)null);
  public static Enumeration<PlatformOption> getEnumeration() {
    if (enumPlatformOption == null) {
      // Feeds PluginOption's curried funMake its five slot enumerations in order: strings for
      // name, alternative name and description, PlatformValue's placeholder for the value, and a
      // string for the attribute name. The placeholder is used because PlatformValue's enumeration
      // may not be built yet.
      enumPlatformOption = (Enumeration)((F)((F)((F)((F)PluginOption.funMake().apply(Combinators.makeString())).apply(Combinators.makeString())).apply(Combinators.makeString())).apply(PlatformValue.tmpenumPlatformValue)).apply(Combinators.makeString());
      // Building PlatformValue's enumeration links its placeholder, which the line above captured;
      // before this its parts are null.
      PlatformValue.getEnumeration();
      // Links this sort's placeholder last, for PlatformOptionList, whose Cons part is built from
      // it.
      tmpenumPlatformOption.p1 = new P1<LazyList<Finite<PlatformOption>>>() {
        public LazyList<Finite<PlatformOption>> _1() {
          return enumPlatformOption.parts();
        }
      };
    }
    return enumPlatformOption;
  }

}
