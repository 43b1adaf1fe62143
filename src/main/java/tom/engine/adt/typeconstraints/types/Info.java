/*
 * Gives the Info sort its shared base: default answers for its operator's predicate and accessors,
 * readers from ATerm text, streams or terms, and a lazily built enumeration of Info values. Every
 * reader funnels into fromTerm(ATerm, ATermConverter), which converts the term once and asks
 * PairNameOptions to recognise it. getEnumeration builds the enumeration on its first call from
 * the TomName and OptionList placeholders. It then fills those sorts' placeholders and its own
 * tmpenumInfo, so that references made before the enumeration existed resolve later.
 */
package tom.engine.adt.typeconstraints.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.typeconstraints.TypeConstraintsAbstractType;
import tom.engine.adt.typeconstraints.types.info.PairNameOptions;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort Info: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class Info extends TypeConstraintsAbstractType  {
  protected Info() {}

  public boolean isPairNameOptions() {return false;}
  public TomName getAstName() {throw new UnsupportedOperationException("This Info has no AstName");}
  public Info setAstName(TomName _arg) {throw new UnsupportedOperationException("This Info has no AstName");}
  public OptionList getOptions() {throw new UnsupportedOperationException("This Info has no Options");}
  public Info setOptions(OptionList _arg) {throw new UnsupportedOperationException("This Info has no Options");}

  /**
   * Default converter shared by the one-argument fromTerm, fromString and fromStream overloads.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    // Null here is the signal that the operator classes test for after calling super.toATerm(); on
    // null they build their own application.
    return null;
  }

  public static Info fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static Info fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static Info fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static Info fromTerm(ATerm trm, ATermConverter atConv) {
    // Matching runs on the converted term, but the error message below prints the original trm.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<Info> results = new ArrayList<Info>();
    Info tmp;
    tmp = PairNameOptions.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Only PairNameOptions is tried, so the list holds at most one entry here.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a Info");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("Info").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.typeconstraints.types.Info" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static Info fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static Info fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Info reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Cached enumeration, null until getEnumeration first runs.
   */
  protected static Enumeration<Info> enumInfo = null;
  /**
   * Placeholder handed to other sorts' constructors before enumInfo exists; its p1 is filled in
   * getEnumeration so its parts are read lazily from enumInfo.
   */
  public static final Enumeration<Info> tmpenumInfo = new Enumeration<Info>((LazyList<Finite<Info>>)null);
  public static Enumeration<Info> getEnumeration() {
    if (enumInfo == null) {
      // enumInfo is assigned before the dependent sorts are initialised, so a call that comes back
      // into this method finds it non-null and returns instead of looping.
      enumInfo = ((Enumeration)((F)PairNameOptions.funMake().apply(TomName.tmpenumTomName)).apply(OptionList.tmpenumOptionList));
      // These calls give the TomName and OptionList placeholders used just above their parts.
      tom.engine.adt.tomname.types.TomName.getEnumeration();
      tom.engine.adt.tomoption.types.OptionList.getEnumeration();
      // Deferred thunk: parts are fetched from enumInfo only when tmpenumInfo is first asked for
      // them.
      tmpenumInfo.p1 = new P1<LazyList<Finite<Info>>>() {
        public LazyList<Finite<Info>> _1() {
          return enumInfo.parts();
        }
      };
    }
    return enumInfo;
  }

}
