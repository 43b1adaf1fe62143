/*
 * Base of a sort with four alternatives: TL, ITL, Comment and noTL. It supplies the default false
 * predicates and the throwing accessors for a code string and for start and end positions, which
 * the operators override. All parsing entry points lead to fromTerm(ATerm, ATermConverter), which
 * offers the converted term to each operator in a fixed order and keeps the matches.
 * getEnumeration assembles the enumeration of all four alternatives once, drawing strings from
 * Combinators.makeString and positions from the TextPosition placeholder. It then makes
 * tmpenumTargetLanguage delegate to that enumeration.
 */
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
 * Abstract sort with 4 operators. Every is* predicate here answers false and every get/set pair
 * throws UnsupportedOperationException, since each operator carries only its own fields.
 */
public abstract class TargetLanguage extends CodeAbstractType  {
  protected TargetLanguage() {}
  public boolean isTL() {return false;}
  public boolean isITL() {return false;}
  public boolean isComment() {return false;}
  public boolean isnoTL() {return false;}
  /**
   * On an operator that does not override one of these accessors, the call fails with a message
   * naming the field, for example "This TargetLanguage has no Start".
   */
  public String getCode() {throw new UnsupportedOperationException("This TargetLanguage has no Code");}
  public TargetLanguage setCode(String _arg) {throw new UnsupportedOperationException("This TargetLanguage has no Code");}
  public tom.engine.adt.tomsignature.types.TextPosition getStart() {throw new UnsupportedOperationException("This TargetLanguage has no Start");}
  public TargetLanguage setStart(tom.engine.adt.tomsignature.types.TextPosition _arg) {throw new UnsupportedOperationException("This TargetLanguage has no Start");}
  public tom.engine.adt.tomsignature.types.TextPosition getEnd() {throw new UnsupportedOperationException("This TargetLanguage has no End");}
  public TargetLanguage setEnd(tom.engine.adt.tomsignature.types.TextPosition _arg) {throw new UnsupportedOperationException("This TargetLanguage has no End");}

  /**
   * Converter used by the overloads that take no ATermConverter, so every entry point reaches the
   * same two-argument fromTerm.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * No ATerm is built at this abstract level; the result is null.
   */
  public ATerm toATerm() {
    return null;
  }

  public static TargetLanguage fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TargetLanguage fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static TargetLanguage fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static TargetLanguage fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TargetLanguage> results = new ArrayList<TargetLanguage>();
    TargetLanguage tmp;
    // Attempts run in the order TL, ITL, Comment, noTL, and the earliest match wins. For example,
    // if ITL and Comment both accept a term, the warning lists both and the ITL term is returned.
    tmp = tom.engine.adt.code.types.targetlanguage.TL.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.targetlanguage.ITL.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.targetlanguage.Comment.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.targetlanguage.noTL.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a TargetLanguage");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("TargetLanguage").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.code.types.TargetLanguage" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TargetLanguage fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TargetLanguage fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Unless an operator overrides them, length and reverse throw IllegalArgumentException naming
   * the runtime class, because this sort is not a list.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TargetLanguage reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Cache for getEnumeration; it stays null until the first call.
   */
  protected static Enumeration<TargetLanguage> enumTargetLanguage = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a TargetLanguage; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<TargetLanguage> tmpenumTargetLanguage = new Enumeration<TargetLanguage>((LazyList<Finite<TargetLanguage>>)null);
  public static Enumeration<TargetLanguage> getEnumeration() {
    // enumTargetLanguage is assigned before TextPosition.getEnumeration is called. A chain of
    // calls that returns here then gets the cached value rather than recursing again.
    if (enumTargetLanguage == null) {
      // TL's curried constructor receives three enumerations in turn: strings first, then the
      // TextPosition placeholder for each of its two positions. ITL and Comment each take a string
      // enumeration, and noTL's funMake is applied to this sort's own placeholder. The plus calls
      // merge the four alternatives into one enumeration.
      enumTargetLanguage = ((Enumeration)((F)((F)((F)tom.engine.adt.code.types.targetlanguage.TL.funMake()).apply(tom.library.enumerator.Combinators.makeString())).apply(tom.engine.adt.tomsignature.types.TextPosition.tmpenumTextPosition)).apply(tom.engine.adt.tomsignature.types.TextPosition.tmpenumTextPosition))
        .plus((Enumeration)((F)tom.engine.adt.code.types.targetlanguage.ITL.funMake()).apply(tom.library.enumerator.Combinators.makeString()))
        .plus((Enumeration)((F)tom.engine.adt.code.types.targetlanguage.Comment.funMake()).apply(tom.library.enumerator.Combinators.makeString()))
        .plus((Enumeration)tom.engine.adt.code.types.targetlanguage.noTL.funMake().apply(tmpenumTargetLanguage));
      // This call comes after the expression above so that the TextPosition placeholder used there
      // gets its content. Strings need no such call, because makeString already returns an
      // enumeration.
      tom.engine.adt.tomsignature.types.TextPosition.getEnumeration();
      // _1 reads enumTargetLanguage.parts() at call time, so holders of the placeholder reach the
      // finished enumeration.
      tmpenumTargetLanguage.p1 = new P1<LazyList<Finite<TargetLanguage>>>() {
        public LazyList<Finite<TargetLanguage>> _1() {
          return enumTargetLanguage.parts();
        }
      };
    }
    return enumTargetLanguage;
  }

}
