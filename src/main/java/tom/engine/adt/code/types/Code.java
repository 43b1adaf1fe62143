/*
 * Root class of the Code sort. Each of its six operator subclasses overrides the predicates and
 * accessors that apply to it. The decoders pass a converted ATerm to each operator's decoder in a
 * fixed order and keep the match. Several matches give a logged warning and the first one; none
 * gives IllegalArgumentException. getEnumeration builds a cached enumeration of all Code terms
 * from the operators' constructors applied to the placeholder enumerations of their field sorts,
 * then sets its own placeholder to point at the result.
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
 * Abstract sort with 6 operators. Every is* predicate here answers false and every get/set pair
 * throws UnsupportedOperationException, since each operator carries only its own fields.
 */
public abstract class Code extends CodeAbstractType  {
  protected Code() {}
  public boolean isTargetLanguageToCode() {return false;}
  public boolean isInstructionToCode() {return false;}
  public boolean isDeclarationToCode() {return false;}
  public boolean isBQTermToCode() {return false;}
  public boolean isTom() {return false;}
  public boolean isTomInclude() {return false;}
  /**
   * Accessors throw unless an operator defines the field, so check the matching is* predicate
   * before calling one.
   */
  public tom.engine.adt.code.types.TargetLanguage getTl() {throw new UnsupportedOperationException("This Code has no Tl");}
  public Code setTl(tom.engine.adt.code.types.TargetLanguage _arg) {throw new UnsupportedOperationException("This Code has no Tl");}
  public tom.engine.adt.tominstruction.types.Instruction getAstInstruction() {throw new UnsupportedOperationException("This Code has no AstInstruction");}
  public Code setAstInstruction(tom.engine.adt.tominstruction.types.Instruction _arg) {throw new UnsupportedOperationException("This Code has no AstInstruction");}
  public tom.engine.adt.tomdeclaration.types.Declaration getAstDeclaration() {throw new UnsupportedOperationException("This Code has no AstDeclaration");}
  public Code setAstDeclaration(tom.engine.adt.tomdeclaration.types.Declaration _arg) {throw new UnsupportedOperationException("This Code has no AstDeclaration");}
  public tom.engine.adt.code.types.BQTerm getBq() {throw new UnsupportedOperationException("This Code has no Bq");}
  public Code setBq(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Code has no Bq");}
  public tom.engine.adt.code.types.CodeList getCodeList() {throw new UnsupportedOperationException("This Code has no CodeList");}
  public Code setCodeList(tom.engine.adt.code.types.CodeList _arg) {throw new UnsupportedOperationException("This Code has no CodeList");}

  /**
   * Default converter for the overloads that take no ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static Code fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  /**
   * The text is parsed by the shared atermFactory and decoded with the default converter.
   */
  public static Code fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  /**
   * An IOException from reading the stream propagates.
   */
  public static Code fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static Code fromTerm(ATerm trm, ATermConverter atConv) {
    // Converted once; the original trm is kept only for the error message.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<Code> results = new ArrayList<Code>();
    Code tmp;
    // The operators are tried in this order, and that order decides which one wins when several
    // accept the term.
    tmp = tom.engine.adt.code.types.code.TargetLanguageToCode.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.code.InstructionToCode.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.code.DeclarationToCode.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.code.BQTermToCode.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.code.Tom.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.code.TomInclude.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Zero matches throws, one match returns it, and two or more return the first after logging a
    // warning.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a Code");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("Code").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.code.types.Code" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static Code fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static Code fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Code is not a list sort, so length and reverse throw IllegalArgumentException naming the
   * runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Code reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Null until getEnumeration first runs; later calls return the cached value.
   */
  protected static Enumeration<Code> enumCode = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a Code; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<Code> tmpenumCode = new Enumeration<Code>((LazyList<Finite<Code>>)null);
  public static Enumeration<Code> getEnumeration() {
    if (enumCode == null) {
      // Each operator has one field, so a single apply on its placeholder enumeration is enough.
      // Tom and TomInclude both draw on CodeList, which can hold Code again.
      enumCode = ((Enumeration)((F)tom.engine.adt.code.types.code.TargetLanguageToCode.funMake()).apply(tom.engine.adt.code.types.TargetLanguage.tmpenumTargetLanguage))
        .plus((Enumeration)((F)tom.engine.adt.code.types.code.InstructionToCode.funMake()).apply(tom.engine.adt.tominstruction.types.Instruction.tmpenumInstruction))
        .plus((Enumeration)((F)tom.engine.adt.code.types.code.DeclarationToCode.funMake()).apply(tom.engine.adt.tomdeclaration.types.Declaration.tmpenumDeclaration))
        .plus((Enumeration)((F)tom.engine.adt.code.types.code.BQTermToCode.funMake()).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm))
        .plus((Enumeration)((F)tom.engine.adt.code.types.code.Tom.funMake()).apply(tom.engine.adt.code.types.CodeList.tmpenumCodeList))
        .plus((Enumeration)((F)tom.engine.adt.code.types.code.TomInclude.funMake()).apply(tom.engine.adt.code.types.CodeList.tmpenumCodeList));
      // Fills in the placeholders used above. enumCode is assigned first, so a call back into
      // Code.getEnumeration returns the cached value.
      tom.engine.adt.code.types.TargetLanguage.getEnumeration();
      tom.engine.adt.tominstruction.types.Instruction.getEnumeration();
      tom.engine.adt.tomdeclaration.types.Declaration.getEnumeration();
      tom.engine.adt.code.types.BQTerm.getEnumeration();
      tom.engine.adt.code.types.CodeList.getEnumeration();
      // The thunk reads enumCode lazily, so every reference to tmpenumCode resolves to this full
      // enumeration once parts are requested.
      tmpenumCode.p1 = new P1<LazyList<Finite<Code>>>() {
        public LazyList<Finite<Code>> _1() {
          return enumCode.parts();
        }
      };
    }
    return enumCode;
  }

}
