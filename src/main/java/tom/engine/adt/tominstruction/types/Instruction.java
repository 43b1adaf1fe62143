/*
 * Serves as the abstract sort Instruction: operator classes override their own test and the
 * accessors for the fields they carry, while the defaults here answer false or throw. Parsing
 * enters through the fromTerm, fromString and fromStream overloads, which all end in fromTerm with
 * a converter. That method asks the operators' parsers in a fixed order and keeps every match.
 * getEnumeration builds the union of operator enumerations once and caches it. It also wires the
 * placeholder tmpenumInstruction, so recursive operators such as If can refer to Instruction terms
 * before the full enumeration exists.
 */
package tom.engine.adt.tominstruction.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort with 18 operators. Every is* predicate here answers false and every get/set pair
 * throws UnsupportedOperationException, since each operator carries only its own fields.
 */
public abstract class Instruction extends TomInstructionAbstractType  {
  protected Instruction() {}

  /**
   * The visitor receives the term through visit_Instruction, typed as its sort.
   */
  public TomInstructionAbstractType accept(tom.engine.adt.tominstruction.TomInstructionVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_Instruction(this);
  }

  /**
   * Operator tests default to false; an operator class overrides its own test to answer true, so
   * callers can branch without instanceof.
   */
  public boolean isTargetLanguageToInstruction() {return false;}
  public boolean isExpressionToInstruction() {return false;}
  public boolean isBQTermToInstruction() {return false;}
  public boolean isCodeToInstruction() {return false;}
  public boolean isIf() {return false;}
  public boolean isDoWhile() {return false;}
  public boolean isWhileDo() {return false;}
  public boolean isLetRef() {return false;}
  public boolean isLetAssign() {return false;}
  public boolean isLet() {return false;}
  public boolean isAssignArray() {return false;}
  public boolean isReturn() {return false;}
  public boolean isAbstractBlock() {return false;}
  public boolean isUnamedBlock() {return false;}
  public boolean isCompiledPattern() {return false;}
  public boolean isTypedAction() {return false;}
  public boolean isTracelink() {return false;}
  public boolean isTracelinkPopulateResolve() {return false;}
  /**
   * Field accessors default to UnsupportedOperationException, so asking an operator for a field it
   * lacks fails at once instead of returning null; setters return an Instruction, the sort and not
   * the operator class.
   */
  public tom.engine.adt.code.types.TargetLanguage getTl() {throw new UnsupportedOperationException("This Instruction has no Tl");}
  public Instruction setTl(tom.engine.adt.code.types.TargetLanguage _arg) {throw new UnsupportedOperationException("This Instruction has no Tl");}
  public tom.engine.adt.tomexpression.types.Expression getExpr() {throw new UnsupportedOperationException("This Instruction has no Expr");}
  public Instruction setExpr(tom.engine.adt.tomexpression.types.Expression _arg) {throw new UnsupportedOperationException("This Instruction has no Expr");}
  public tom.engine.adt.code.types.BQTerm getTom() {throw new UnsupportedOperationException("This Instruction has no Tom");}
  public Instruction setTom(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Instruction has no Tom");}
  public tom.engine.adt.code.types.Code getCode() {throw new UnsupportedOperationException("This Instruction has no Code");}
  public Instruction setCode(tom.engine.adt.code.types.Code _arg) {throw new UnsupportedOperationException("This Instruction has no Code");}
  /**
   * Each field name is declared once here with one type, so any operator that uses such a name,
   * for example Condition or Variable, must override with this type or a subtype.
   */
  public tom.engine.adt.tomexpression.types.Expression getCondition() {throw new UnsupportedOperationException("This Instruction has no Condition");}
  public Instruction setCondition(tom.engine.adt.tomexpression.types.Expression _arg) {throw new UnsupportedOperationException("This Instruction has no Condition");}
  public tom.engine.adt.tominstruction.types.Instruction getSuccesInst() {throw new UnsupportedOperationException("This Instruction has no SuccesInst");}
  public Instruction setSuccesInst(tom.engine.adt.tominstruction.types.Instruction _arg) {throw new UnsupportedOperationException("This Instruction has no SuccesInst");}
  public tom.engine.adt.tominstruction.types.Instruction getFailureInst() {throw new UnsupportedOperationException("This Instruction has no FailureInst");}
  public Instruction setFailureInst(tom.engine.adt.tominstruction.types.Instruction _arg) {throw new UnsupportedOperationException("This Instruction has no FailureInst");}
  public tom.engine.adt.tominstruction.types.Instruction getDoInst() {throw new UnsupportedOperationException("This Instruction has no DoInst");}
  public Instruction setDoInst(tom.engine.adt.tominstruction.types.Instruction _arg) {throw new UnsupportedOperationException("This Instruction has no DoInst");}
  public tom.engine.adt.code.types.BQTerm getVariable() {throw new UnsupportedOperationException("This Instruction has no Variable");}
  public Instruction setVariable(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Instruction has no Variable");}
  public tom.engine.adt.tomexpression.types.Expression getSource() {throw new UnsupportedOperationException("This Instruction has no Source");}
  public Instruction setSource(tom.engine.adt.tomexpression.types.Expression _arg) {throw new UnsupportedOperationException("This Instruction has no Source");}
  public tom.engine.adt.tominstruction.types.Instruction getAstInstruction() {throw new UnsupportedOperationException("This Instruction has no AstInstruction");}
  public Instruction setAstInstruction(tom.engine.adt.tominstruction.types.Instruction _arg) {throw new UnsupportedOperationException("This Instruction has no AstInstruction");}
  public tom.engine.adt.code.types.BQTerm getIndex() {throw new UnsupportedOperationException("This Instruction has no Index");}
  public Instruction setIndex(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Instruction has no Index");}
  public tom.engine.adt.code.types.BQTerm getTerm() {throw new UnsupportedOperationException("This Instruction has no Term");}
  public Instruction setTerm(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Instruction has no Term");}
  public tom.engine.adt.tominstruction.types.InstructionList getInstList() {throw new UnsupportedOperationException("This Instruction has no InstList");}
  public Instruction setInstList(tom.engine.adt.tominstruction.types.InstructionList _arg) {throw new UnsupportedOperationException("This Instruction has no InstList");}
  public tom.engine.adt.tomconstraint.types.Constraint getContraint() {throw new UnsupportedOperationException("This Instruction has no Contraint");}
  public Instruction setContraint(tom.engine.adt.tomconstraint.types.Constraint _arg) {throw new UnsupportedOperationException("This Instruction has no Contraint");}
  public tom.engine.adt.tominstruction.types.Instruction getAutomataInst() {throw new UnsupportedOperationException("This Instruction has no AutomataInst");}
  public Instruction setAutomataInst(tom.engine.adt.tominstruction.types.Instruction _arg) {throw new UnsupportedOperationException("This Instruction has no AutomataInst");}
  public tom.engine.adt.tomterm.types.Pattern getPositivePattern() {throw new UnsupportedOperationException("This Instruction has no PositivePattern");}
  public Instruction setPositivePattern(tom.engine.adt.tomterm.types.Pattern _arg) {throw new UnsupportedOperationException("This Instruction has no PositivePattern");}
  public tom.engine.adt.tomterm.types.PatternList getNegativePatternList() {throw new UnsupportedOperationException("This Instruction has no NegativePatternList");}
  public Instruction setNegativePatternList(tom.engine.adt.tomterm.types.PatternList _arg) {throw new UnsupportedOperationException("This Instruction has no NegativePatternList");}
  /**
   * getType here returns a TomName, not a TomType, and an overriding operator must keep that
   * return type.
   */
  public tom.engine.adt.tomname.types.TomName getType() {throw new UnsupportedOperationException("This Instruction has no Type");}
  public Instruction setType(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This Instruction has no Type");}
  public tom.engine.adt.tomname.types.TomName getName() {throw new UnsupportedOperationException("This Instruction has no Name");}
  public Instruction setName(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This Instruction has no Name");}
  public tom.engine.adt.tomname.types.TomName getElementaryTransfoName() {throw new UnsupportedOperationException("This Instruction has no ElementaryTransfoName");}
  public Instruction setElementaryTransfoName(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This Instruction has no ElementaryTransfoName");}
  public tom.engine.adt.tomoption.types.Option getOrgTrack() {throw new UnsupportedOperationException("This Instruction has no OrgTrack");}
  public Instruction setOrgTrack(tom.engine.adt.tomoption.types.Option _arg) {throw new UnsupportedOperationException("This Instruction has no OrgTrack");}
  public tom.engine.adt.tomname.types.TomName getRefClassName() {throw new UnsupportedOperationException("This Instruction has no RefClassName");}
  public Instruction setRefClassName(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This Instruction has no RefClassName");}
  public tom.engine.adt.tomname.types.TomNameList getTracedLinks() {throw new UnsupportedOperationException("This Instruction has no TracedLinks");}
  public Instruction setTracedLinks(tom.engine.adt.tomname.types.TomNameList _arg) {throw new UnsupportedOperationException("This Instruction has no TracedLinks");}
  public tom.engine.adt.code.types.BQTerm getCurrent() {throw new UnsupportedOperationException("This Instruction has no Current");}
  public Instruction setCurrent(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Instruction has no Current");}
  public tom.engine.adt.code.types.BQTerm getLink() {throw new UnsupportedOperationException("This Instruction has no Link");}
  public Instruction setLink(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Instruction has no Link");}

  /**
   * Shared default converter for the overloads that take none.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * The sort itself yields no ATerm; the null lets an operator's toATerm that first asks super, as
   * IsSort does, go on to build its own form.
   */
  public ATerm toATerm() {
    return null;
  }

  /**
   * The single-argument overloads each obtain an ATerm, by parsing, reading or taking it directly,
   * and hand it to fromTerm with idConv.
   */
  public static Instruction fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static Instruction fromString(String s) {
    // The text is parsed into an ATerm first, so operator matching sees only the parsed term.
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static Instruction fromStream(InputStream stream) throws IOException {
    // Reads an ATerm from the stream; any IOException from reading propagates to the caller.
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
    // Converted once here, and each operator below receives both the converted term and atConv, so
    // it can apply the converter again to its own input and its children.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<Instruction> results = new ArrayList<Instruction>();
    Instruction tmp;
    // Every operator is tried even after a match, so that ambiguous input can be detected below;
    // the order of these calls decides which match is returned.
    tmp = tom.engine.adt.tominstruction.types.instruction.TargetLanguageToInstruction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.ExpressionToInstruction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.BQTermToInstruction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.CodeToInstruction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.If.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.DoWhile.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.WhileDo.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.LetRef.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.LetAssign.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.Let.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.AssignArray.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.Return.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.AbstractBlock.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.UnamedBlock.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.CompiledPattern.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.TypedAction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.Tracelink.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tominstruction.types.instruction.TracelinkPopulateResolve.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a Instruction");
      case 1:
        // A single match is the expected case and is returned without logging.
        return results.get(0);
      default:
        // With several matches, the warning lists all of them and the one chosen, which is the
        // first in the order tried above, so, for example, TargetLanguageToInstruction outranks
        // every later operator.
        Logger.getLogger("Instruction").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tominstruction.types.Instruction" , results.get(0).toString()});
        return results.get(0);
    }
  }
  /**
   * Same as fromString, but with a converter supplied by the caller.
   */
  public static Instruction fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  /**
   * Same as fromStream, but the caller's converter is used for matching.
   */
  public static Instruction fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Instruction is not a list sort, so length and reverse throw IllegalArgumentException naming
   * the concrete class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Instruction reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Cache of the full enumeration; it stays null until the first getEnumeration call fills it.
   */
  protected static Enumeration<Instruction> enumInstruction = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a Instruction; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<Instruction> tmpenumInstruction = new Enumeration<Instruction>((LazyList<Finite<Instruction>>)null);
  /**
   * Construction happens once; later calls return the cached object without rebuilding.
   */
  public static Enumeration<Instruction> getEnumeration() {
    if (enumInstruction == null) {
      // The operators listed take the placeholders of their child sorts instead of full
      // enumerations, which may not exist yet, and their enumerations are joined with plus in the
      // order shown; recursive positions, such as the condition branches of If or the body of
      // WhileDo, use tmpenumInstruction itself.
      enumInstruction = ((Enumeration)((F)tom.engine.adt.tominstruction.types.instruction.TargetLanguageToInstruction.funMake()).apply(tom.engine.adt.code.types.TargetLanguage.tmpenumTargetLanguage))
        .plus((Enumeration)((F)tom.engine.adt.tominstruction.types.instruction.ExpressionToInstruction.funMake()).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression))
        .plus((Enumeration)((F)tom.engine.adt.tominstruction.types.instruction.BQTermToInstruction.funMake()).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm))
        .plus((Enumeration)((F)tom.engine.adt.tominstruction.types.instruction.CodeToInstruction.funMake()).apply(tom.engine.adt.code.types.Code.tmpenumCode))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tominstruction.types.instruction.If.funMake()).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tmpenumInstruction)).apply(tmpenumInstruction))
        .plus((Enumeration)((F)((F)tom.engine.adt.tominstruction.types.instruction.DoWhile.funMake()).apply(tmpenumInstruction)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression))
        .plus((Enumeration)((F)((F)tom.engine.adt.tominstruction.types.instruction.WhileDo.funMake()).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tmpenumInstruction))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tominstruction.types.instruction.LetRef.funMake()).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tmpenumInstruction))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tominstruction.types.instruction.LetAssign.funMake()).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tmpenumInstruction))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tominstruction.types.instruction.Let.funMake()).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tmpenumInstruction))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tominstruction.types.instruction.AssignArray.funMake()).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression))
        .plus((Enumeration)((F)tom.engine.adt.tominstruction.types.instruction.Return.funMake()).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm))
        .plus((Enumeration)((F)tom.engine.adt.tominstruction.types.instruction.AbstractBlock.funMake()).apply(tom.engine.adt.tominstruction.types.InstructionList.tmpenumInstructionList))
        .plus((Enumeration)((F)tom.engine.adt.tominstruction.types.instruction.UnamedBlock.funMake()).apply(tom.engine.adt.tominstruction.types.InstructionList.tmpenumInstructionList))
        .plus((Enumeration)((F)((F)tom.engine.adt.tominstruction.types.instruction.CompiledPattern.funMake()).apply(tom.engine.adt.tomconstraint.types.Constraint.tmpenumConstraint)).apply(tmpenumInstruction))
        .plus((Enumeration)((F)((F)((F)((F)((F)tom.engine.adt.tominstruction.types.instruction.Tracelink.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.tominstruction.types.instruction.TracelinkPopulateResolve.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomname.types.TomNameList.tmpenumTomNameList)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm));
      // The child sorts' enumerations are built only after enumInstruction is set, so their
      // placeholders get filled; if one of them calls back into this method, the non-null cache
      // ends the recursion.
      tom.engine.adt.code.types.TargetLanguage.getEnumeration();
      tom.engine.adt.tomexpression.types.Expression.getEnumeration();
      tom.engine.adt.code.types.BQTerm.getEnumeration();
      tom.engine.adt.code.types.Code.getEnumeration();
      tom.engine.adt.tominstruction.types.InstructionList.getEnumeration();
      tom.engine.adt.tomconstraint.types.Constraint.getEnumeration();
      tom.engine.adt.tomname.types.TomName.getEnumeration();
      tom.engine.adt.tomoption.types.Option.getEnumeration();
      tom.engine.adt.tomname.types.TomNameList.getEnumeration();
      // The placeholder is tied last to the finished enumeration: its p1 reads
      // enumInstruction.parts() each time _1 is called, so every enumeration that captured
      // tmpenumInstruction above sees the full Instruction enumeration.
      tmpenumInstruction.p1 = new P1<LazyList<Finite<Instruction>>>() {
        public LazyList<Finite<Instruction>> _1() {
          return enumInstruction.parts();
        }
      };
    }
    // The same object is returned on every call once it is built.
    return enumInstruction;
  }

}
