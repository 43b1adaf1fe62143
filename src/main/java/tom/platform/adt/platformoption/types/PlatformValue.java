/*
 * Abstract sort of option values with three operators: BooleanValue, IntegerValue and StringValue.
 * fromTerm converts the term once and offers it to each operator in that order, keeping the first
 * match and logging a warning when several accept it. getEnumeration sums the three operator
 * enumerations. It draws booleans from PlatformBoolean's placeholder, ints from
 * Combinators.makeint and strings from Combinators.makeString. It then builds PlatformBoolean's
 * enumeration and links its own placeholder, which fills PluginOption's value slot.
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
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;
import tom.platform.adt.platformoption.PlatformOptionAbstractType;
import tom.platform.adt.platformoption.types.platformvalue.BooleanValue;
import tom.platform.adt.platformoption.types.platformvalue.IntegerValue;
import tom.platform.adt.platformoption.types.platformvalue.StringValue;

/**
 * Abstract sort of the option values. Every is* predicate answers false and every accessor
 * throws UnsupportedOperationException; each operator overrides its own.
 */
public abstract class PlatformValue extends PlatformOptionAbstractType  {
  protected PlatformValue() {}
  /**
   * Defaults for a value of none of the kinds: every predicate false and every accessor throwing
   * UnsupportedOperationException, so read an accessor only after its predicate answers true.
   */
  public boolean isBooleanValue() {return false;}
  public boolean isIntegerValue() {return false;}
  public boolean isStringValue() {return false;}
  public PlatformBoolean getBooleanValue() {throw new UnsupportedOperationException("This PlatformValue has no BooleanValue");}
  public PlatformValue setBooleanValue(PlatformBoolean _arg) {throw new UnsupportedOperationException("This PlatformValue has no BooleanValue");}
  /**
   * Throws rather than answering a default such as 0.
   */
  public int getIntegerValue() {throw new UnsupportedOperationException("This PlatformValue has no IntegerValue");}
  public PlatformValue setIntegerValue(int _arg) {throw new UnsupportedOperationException("This PlatformValue has no IntegerValue");}
  public String getStringValue() {throw new UnsupportedOperationException("This PlatformValue has no StringValue");}
  public PlatformValue setStringValue(String _arg) {throw new UnsupportedOperationException("This PlatformValue has no StringValue");}

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static PlatformValue fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static PlatformValue fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static PlatformValue fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static PlatformValue fromTerm(ATerm trm, ATermConverter atConv) {
    // The converted term goes to the operators; the error message below shows trm as passed in.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<PlatformValue> results = new ArrayList<PlatformValue>();
    PlatformValue tmp;
    // Tried in a fixed order, Boolean, Integer, String; the first non-null answer is the one the
    // switch below returns.
    tmp = BooleanValue.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = IntegerValue.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = StringValue.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Case 0 throws IllegalArgumentException; with two or more matches every candidate is logged
    // and the first kept.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a PlatformValue");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("PlatformValue").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.platform.adt.platformoption.types.PlatformValue" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static PlatformValue fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static PlatformValue fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Not a list: length and reverse throw with the runtime class name.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public PlatformValue reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<PlatformValue> enumPlatformValue = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<PlatformValue> tmpenumPlatformValue = new Enumeration<PlatformValue>((LazyList<Finite<PlatformValue>>)null);
  public static Enumeration<PlatformValue> getEnumeration() {
    if (enumPlatformValue == null) {
      // Three parts joined with plus. The Boolean part takes PlatformBoolean's placeholder, not
      // its enumeration, so this line does not depend on PlatformBoolean being built first.
      enumPlatformValue = ((Enumeration)BooleanValue.funMake().apply(PlatformBoolean.tmpenumPlatformBoolean))
        .plus((Enumeration)IntegerValue.funMake().apply(Combinators.makeint()))
        .plus((Enumeration)StringValue.funMake().apply(Combinators.makeString()));
      // Links the PlatformBoolean placeholder used above; until then its parts are null.
      PlatformBoolean.getEnumeration();
      // Links this sort's placeholder, which PlatformOption feeds to PluginOption's value slot.
      tmpenumPlatformValue.p1 = new P1<LazyList<Finite<PlatformValue>>>() {
        public LazyList<Finite<PlatformValue>> _1() {
          return enumPlatformValue.parts();
        }
      };
    }
    return enumPlatformValue;
  }

}
