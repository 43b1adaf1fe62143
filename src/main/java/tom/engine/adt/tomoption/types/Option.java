/*
 * Root type of the Option sort: it answers false to every operator test, refuses every field
 * accessor, and sends visitors to visit_Option. Reading a term goes through fromTerm, which asks
 * each operator class in turn whether the converted term is one of its instances and then picks a
 * single answer. getEnumeration builds, once, a lazy enumeration of Option values by summing one
 * enumeration per operator. Operators whose arguments are Options themselves are fed a forward
 * reference, which is tied to the finished enumeration afterwards.
 */
package tom.engine.adt.tomoption.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.theory.types.Theory;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.TomOptionVisitor;
import tom.engine.adt.tomoption.types.option.ACSymbol;
import tom.engine.adt.tomoption.types.option.Debug;
import tom.engine.adt.tomoption.types.option.DeclarationToOption;
import tom.engine.adt.tomoption.types.option.DefinedSymbol;
import tom.engine.adt.tomoption.types.option.MatchingTheory;
import tom.engine.adt.tomoption.types.option.OriginalText;
import tom.engine.adt.tomoption.types.option.TomNameToOption;
import tom.engine.adt.tomoption.types.option.TomTermToOption;
import tom.engine.adt.tomoption.types.option.noOption;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort Option: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class Option extends TomOptionAbstractType  {
  protected Option() {}

  /**
   * Double dispatch: the visitor's Option callback receives this node, and its result is returned
   * as the base type.
   */
  public TomOptionAbstractType accept(TomOptionVisitor v) throws VisitFailure {
    return v.visit_Option(this);
  }
  public boolean isACSymbol() {return false;}
  public boolean isDebug() {return false;}
  public boolean isDeclarationToOption() {return false;}
  public boolean isDefinedSymbol() {return false;}
  public boolean isMatchingTheory() {return false;}
  public boolean isOriginalText() {return false;}
  public boolean isTomNameToOption() {return false;}
  public boolean isTomTermToOption() {return false;}
  public boolean isnoOption() {return false;}
  /**
   * Accessors for fields that not every operator carries; on this base type each one throws, so
   * test the node's form with an is* predicate before calling.
   */
  public TomName getAstName() {throw new UnsupportedOperationException("This Option has no AstName");}
  public Option setAstName(TomName _arg) {throw new UnsupportedOperationException("This Option has no AstName");}
  public Declaration getAstDeclaration() {throw new UnsupportedOperationException("This Option has no AstDeclaration");}
  public Option setAstDeclaration(Declaration _arg) {throw new UnsupportedOperationException("This Option has no AstDeclaration");}
  public Theory getTheory() {throw new UnsupportedOperationException("This Option has no Theory");}
  public Option setTheory(Theory _arg) {throw new UnsupportedOperationException("This Option has no Theory");}
  public TomTerm getAstTerm() {throw new UnsupportedOperationException("This Option has no AstTerm");}
  public Option setAstTerm(TomTerm _arg) {throw new UnsupportedOperationException("This Option has no AstTerm");}

  protected static IdConverter idConv = new IdConverter();
  /**
   * This base version yields null rather than a term.
   */
  public ATerm toATerm() {
    return null;
  }

  public static Option fromTerm(ATerm trm) {
    // The single-argument readers pass the shared idConv instance as the converter.
    return fromTerm(trm, idConv);
  }
  public static Option fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static Option fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static Option fromTerm(ATerm trm, ATermConverter atConv) {
    // The term is converted once here, and that converted form goes to every operator together
    // with atConv itself.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<Option> results = new ArrayList<Option>();
    Option tmp;
    // The order of these attempts sets priority: if both ACSymbol and noOption accepted the term,
    // ACSymbol's result would be the one returned.
    tmp = ACSymbol.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Debug.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = DeclarationToOption.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = DefinedSymbol.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = MatchingTheory.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = OriginalText.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = TomNameToOption.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = TomTermToOption.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = noOption.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // With zero results, this throws and the message shows the unconverted term. With one result,
    // that result is returned. With two or more, say three, all three candidates are logged at
    // WARNING and the first one tried is returned.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a Option");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("Option").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomoption.types.Option" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static Option fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static Option fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * In this base type every Option is treated as not a list, so length and reverse throw
   * IllegalArgumentException naming the runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Option reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<Option> enumOption = null;
  /**
   * Forward reference with no parts yet. ACSymbol, DefinedSymbol and noOption are applied to it
   * before enumOption exists, and it is wired to enumOption at the end of getEnumeration.
   */
  public static final Enumeration<Option> tmpenumOption = new Enumeration<Option>((LazyList<Finite<Option>>)null);
  public static Enumeration<Option> getEnumeration() {
    // Built on the first call and cached in enumOption; later calls return the same object.
    if (enumOption == null) {
      enumOption = ((Enumeration)ACSymbol.funMake().apply(tmpenumOption))
        .plus((Enumeration)Debug.funMake().apply(TomName.tmpenumTomName))
        .plus((Enumeration)DeclarationToOption.funMake().apply(Declaration.tmpenumDeclaration))
        .plus((Enumeration)DefinedSymbol.funMake().apply(tmpenumOption))
        .plus((Enumeration)MatchingTheory.funMake().apply(Theory.tmpenumTheory))
        .plus((Enumeration)OriginalText.funMake().apply(TomName.tmpenumTomName))
        .plus((Enumeration)TomNameToOption.funMake().apply(TomName.tmpenumTomName))
        .plus((Enumeration)TomTermToOption.funMake().apply(TomTerm.tmpenumTomTerm))
        .plus((Enumeration)noOption.funMake().apply(tmpenumOption));
      // Calls getEnumeration on each argument sort so their enumerations are built as well; the
      // sum above only captured their tmpenum fields.
      tom.engine.adt.tomname.types.TomName.getEnumeration();
      tom.engine.adt.tomdeclaration.types.Declaration.getEnumeration();
      tom.engine.adt.theory.types.Theory.getEnumeration();
      tom.engine.adt.tomterm.types.TomTerm.getEnumeration();
      // This ties the knot: the forward reference reads its parts from enumOption lazily, only
      // when asked, so the three self-referencing operators enumerate nested Options from the
      // finished sum. Without this assignment those three would see null parts.
      tmpenumOption.p1 = new P1<LazyList<Finite<Option>>>() {
        public LazyList<Finite<Option>> _1() {
          return enumOption.parts();
        }
      };
    }
    return enumOption;
  }

}
