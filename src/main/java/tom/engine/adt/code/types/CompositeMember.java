/*
 * Base of a sort whose values are either a CompositeTL or a CompositeBQTerm. It supplies the
 * default answers that those operators override, conversion from ATerms, strings and streams, and
 * the enumeration of the sort's terms. Every fromString and fromStream overload parses with
 * atermFactory and passes the result to fromTerm(ATerm, ATermConverter), which asks each operator
 * in turn to recognise the converted term. getEnumeration builds the sort's enumeration once, from
 * the operators' funMake functions and the placeholder enumerations of TargetLanguage and BQTerm.
 * It then points this sort's own placeholder at the result.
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
 * Abstract sort with 2 operators. Every is* predicate here answers false and every get/set pair
 * throws UnsupportedOperationException, since each operator carries only its own fields.
 */
public abstract class CompositeMember extends CodeAbstractType  {
  protected CompositeMember() {}
  public boolean isCompositeTL() {return false;}
  public boolean isCompositeBQTerm() {return false;}
  public tom.engine.adt.code.types.TargetLanguage getTl() {throw new UnsupportedOperationException("This CompositeMember has no Tl");}
  public CompositeMember setTl(tom.engine.adt.code.types.TargetLanguage _arg) {throw new UnsupportedOperationException("This CompositeMember has no Tl");}
  public tom.engine.adt.code.types.BQTerm getterm() {throw new UnsupportedOperationException("This CompositeMember has no term");}
  public CompositeMember setterm(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This CompositeMember has no term");}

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

  public static CompositeMember fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static CompositeMember fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static CompositeMember fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static CompositeMember fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<CompositeMember> results = new ArrayList<CompositeMember>();
    CompositeMember tmp;
    // CompositeTL is tried before CompositeBQTerm, so when a term is accepted by both, CompositeTL
    // is the one returned after the warning.
    tmp = tom.engine.adt.code.types.compositemember.CompositeTL.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.compositemember.CompositeBQTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a CompositeMember");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("CompositeMember").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.code.types.CompositeMember" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static CompositeMember fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static CompositeMember fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Unless an operator overrides them, both methods throw IllegalArgumentException naming the
   * runtime class, because this sort is not a list.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public CompositeMember reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Cache for getEnumeration; it stays null until the first call.
   */
  protected static Enumeration<CompositeMember> enumCompositeMember = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a CompositeMember; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<CompositeMember> tmpenumCompositeMember = new Enumeration<CompositeMember>((LazyList<Finite<CompositeMember>>)null);
  public static Enumeration<CompositeMember> getEnumeration() {
    // enumCompositeMember is assigned before the other sorts' getEnumeration calls below. A chain
    // of calls that comes back here then finds it set and returns it instead of recursing again.
    if (enumCompositeMember == null) {
      // The placeholders tmpenumTargetLanguage and tmpenumBQTerm stand in for those sorts'
      // enumerations, so this expression can be built before they exist. The getEnumeration calls
      // that follow give them content, as this method does for tmpenumCompositeMember.
      enumCompositeMember = ((Enumeration)((F)tom.engine.adt.code.types.compositemember.CompositeTL.funMake()).apply(tom.engine.adt.code.types.TargetLanguage.tmpenumTargetLanguage))
        .plus((Enumeration)((F)tom.engine.adt.code.types.compositemember.CompositeBQTerm.funMake()).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm));
      tom.engine.adt.code.types.TargetLanguage.getEnumeration();
      tom.engine.adt.code.types.BQTerm.getEnumeration();
      // The parts are fetched from enumCompositeMember each time _1 runs, so sorts that captured
      // tmpenumCompositeMember earlier see the finished enumeration.
      tmpenumCompositeMember.p1 = new P1<LazyList<Finite<CompositeMember>>>() {
        public LazyList<Finite<CompositeMember>> _1() {
          return enumCompositeMember.parts();
        }
      };
    }
    return enumCompositeMember;
  }

}
