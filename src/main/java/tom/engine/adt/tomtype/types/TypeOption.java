/*
 * Defines the abstract sort TypeOption, whose only operator tried in fromTerm is WithSymbol, which
 * carries a TomName as the root symbol name. The parsing overloads read text or a stream with the
 * inherited atermFactory and end in fromTerm(ATerm, ATermConverter), which converts the term and
 * either keeps WithSymbol's answer or throws. getEnumeration enumerates the sort as WithSymbol
 * over TomName values and fills tmpenumTypeOption, which TypeOptionList uses for its list
 * elements.
 */
package tom.engine.adt.tomtype.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.TomTypeVisitor;
import tom.engine.adt.tomtype.types.typeoption.WithSymbol;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort TypeOption: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class TypeOption extends TomTypeAbstractType  {
  protected TypeOption() {}

  public TomTypeAbstractType accept(TomTypeVisitor v) throws VisitFailure {
    // Routes a visitor to visit_TypeOption with this object typed as the sort.
    return v.visit_TypeOption(this);
  }
  public boolean isWithSymbol() {return false;}
  public TomName getRootSymbolName() {throw new UnsupportedOperationException("This TypeOption has no RootSymbolName");}
  public TypeOption setRootSymbolName(TomName _arg) {throw new UnsupportedOperationException("This TypeOption has no RootSymbolName");}

  /**
   * Default converter for the overloads that take no ATermConverter argument.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static TypeOption fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TypeOption fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static TypeOption fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static TypeOption fromTerm(ATerm trm, ATermConverter atConv) {
    // The term is converted once; WithSymbol.fromTerm sees the converted term, and null from it
    // means no match.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TypeOption> results = new ArrayList<TypeOption>();
    TypeOption tmp;
    tmp = WithSymbol.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Zero entries throws, with the original, unconverted trm in the message.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a TypeOption");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("TypeOption").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomtype.types.TypeOption" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TypeOption fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TypeOption fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // TypeOption is not a list, so length and reverse throw IllegalArgumentException for any
    // instance whose class does not override them.
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TypeOption reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Null until the first getEnumeration call, then cached.
   */
  protected static Enumeration<TypeOption> enumTypeOption = null;
  /**
   * Placeholder with empty parts that other sorts can capture before this enumeration is built;
   * its p1 is set in getEnumeration.
   */
  public static final Enumeration<TypeOption> tmpenumTypeOption = new Enumeration<TypeOption>((LazyList<Finite<TypeOption>>)null);
  public static Enumeration<TypeOption> getEnumeration() {
    if (enumTypeOption == null) {
      // WithSymbol is applied to TomName's placeholder, which may still be empty at this point;
      // TomName.getEnumeration on the next line builds that sort.
      enumTypeOption = ((Enumeration)WithSymbol.funMake().apply(TomName.tmpenumTomName));
      tom.engine.adt.tomname.types.TomName.getEnumeration();
      // From here on, the placeholder's parts forward lazily to enumTypeOption, so enumerations
      // that captured it, such as TypeOptionList's Cons case, yield real values.
      tmpenumTypeOption.p1 = new P1<LazyList<Finite<TypeOption>>>() {
        public LazyList<Finite<TypeOption>> _1() {
          return enumTypeOption.parts();
        }
      };
    }
    return enumTypeOption;
  }

}
