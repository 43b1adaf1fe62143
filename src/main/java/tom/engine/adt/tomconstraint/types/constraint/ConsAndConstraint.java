/*
 * Represents one cell of a conjunction list of constraints: a head constraint, with the rest of
 * the conjunction as its tail, held as a maximally shared term. Construction goes through make,
 * which drops TrueConstraint and empty-conjunction operands and re-associates a conjunction head
 * to the right. Only then does it hand a prototype to the shared-object factory, through realMake,
 * initHashCode and duplicate. The hash computed at construction is cached and feeds hashCode, the
 * factory lookup and the first step of compareTo. The setters, fromTerm and funMake all route new
 * values back through make, so their results keep the same normal form.
 */
package tom.engine.adt.tomconstraint.types.constraint;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.BQTermList;
import tom.engine.adt.code.types.Code;
import tom.engine.adt.code.types.CodeList;
import tom.engine.adt.code.types.CompositeMember;
import tom.engine.adt.code.types.TargetLanguage;
import tom.engine.adt.cst.types.CstBQTerm;
import tom.engine.adt.cst.types.CstBQTermList;
import tom.engine.adt.cst.types.CstBlock;
import tom.engine.adt.cst.types.CstBlockList;
import tom.engine.adt.cst.types.CstConstraint;
import tom.engine.adt.cst.types.CstConstraintAction;
import tom.engine.adt.cst.types.CstConstraintActionList;
import tom.engine.adt.cst.types.CstConstraintList;
import tom.engine.adt.cst.types.CstName;
import tom.engine.adt.cst.types.CstNameList;
import tom.engine.adt.cst.types.CstOperator;
import tom.engine.adt.cst.types.CstOperatorList;
import tom.engine.adt.cst.types.CstOption;
import tom.engine.adt.cst.types.CstOptionList;
import tom.engine.adt.cst.types.CstPairPattern;
import tom.engine.adt.cst.types.CstPairPatternList;
import tom.engine.adt.cst.types.CstPairSlotBQTerm;
import tom.engine.adt.cst.types.CstPairSlotBQTermList;
import tom.engine.adt.cst.types.CstPattern;
import tom.engine.adt.cst.types.CstPatternList;
import tom.engine.adt.cst.types.CstProgram;
import tom.engine.adt.cst.types.CstSlot;
import tom.engine.adt.cst.types.CstSlotList;
import tom.engine.adt.cst.types.CstSymbol;
import tom.engine.adt.cst.types.CstSymbolList;
import tom.engine.adt.cst.types.CstTerm;
import tom.engine.adt.cst.types.CstTermList;
import tom.engine.adt.cst.types.CstTheory;
import tom.engine.adt.cst.types.CstType;
import tom.engine.adt.cst.types.CstVisit;
import tom.engine.adt.cst.types.CstVisitList;
import tom.engine.adt.cst.types.NodeInt;
import tom.engine.adt.cst.types.NodeString;
import tom.engine.adt.theory.types.ElementaryTheory;
import tom.engine.adt.theory.types.Theory;
import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomconstraint.types.NumericConstraintType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomdeclaration.types.DeclarationList;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.types.ConstraintInstruction;
import tom.engine.adt.tominstruction.types.ConstraintInstructionList;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.InstructionList;
import tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction;
import tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList;
import tom.engine.adt.tominstruction.types.RuleInstruction;
import tom.engine.adt.tominstruction.types.RuleInstructionList;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNameList;
import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomname.types.TomNumberList;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomsignature.types.ElementaryTransformation;
import tom.engine.adt.tomsignature.types.ElementaryTransformationList;
import tom.engine.adt.tomsignature.types.KeyEntry;
import tom.engine.adt.tomsignature.types.ResolveStratBlock;
import tom.engine.adt.tomsignature.types.ResolveStratBlockList;
import tom.engine.adt.tomsignature.types.ResolveStratElement;
import tom.engine.adt.tomsignature.types.ResolveStratElementList;
import tom.engine.adt.tomsignature.types.TextPosition;
import tom.engine.adt.tomsignature.types.TomEntry;
import tom.engine.adt.tomsignature.types.TomEntryList;
import tom.engine.adt.tomsignature.types.TomStructureTable;
import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.engine.adt.tomsignature.types.TomSymbolList;
import tom.engine.adt.tomsignature.types.TomSymbolTable;
import tom.engine.adt.tomsignature.types.TomVisit;
import tom.engine.adt.tomsignature.types.TomVisitList;
import tom.engine.adt.tomsignature.types.TransfoStratInfo;
import tom.engine.adt.tomslot.types.BQSlot;
import tom.engine.adt.tomslot.types.BQSlotList;
import tom.engine.adt.tomslot.types.PairNameDecl;
import tom.engine.adt.tomslot.types.PairNameDeclList;
import tom.engine.adt.tomslot.types.Slot;
import tom.engine.adt.tomslot.types.SlotList;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TargetLanguageType;
import tom.engine.adt.tomtype.types.TomType;
import tom.engine.adt.tomtype.types.TomTypeList;
import tom.engine.adt.tomtype.types.TypeOption;
import tom.engine.adt.tomtype.types.TypeOptionList;
import tom.engine.adt.typeconstraints.types.Info;
import tom.engine.adt.typeconstraints.types.TypeConstraint;
import tom.engine.adt.typeconstraints.types.TypeConstraintList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * The head and tail fields are written only by the private init methods, so a built cell keeps
 * them for life. The setters return new terms built through make instead of changing this one.
 */
public final class ConsAndConstraint extends tom.engine.adt.tomconstraint.types.constraint.AndConstraint implements Visitable {

  /**
   * Name matched against ATermAppl function names in fromTerm; it is the same text that
   * symbolName() returns and that toATerm writes as the function symbol.
   */
  private static String symbolName = "ConsAndConstraint";

  /**
   * hashCode caches the result of hashFunction so that hashCode() and compareTo never recompute
   * it. gomProto is one reusable prototype: realMake overwrites its fields and passes it to the
   * factory, which returns an equivalent existing cell or keeps a copy made by duplicate.
   */
  private int hashCode; private static ConsAndConstraint gomProto = new ConsAndConstraint();

    /**
     * Filled lazily by getChildren from toArray and then reused; getChildren hands out copies, so
     * this array itself is never exposed to callers.
     */
    private tom.engine.adt.tomconstraint.types.Constraint[] children;

  /**
   * Private so that cells come only from realMake, through the prototype, and from duplicate.
   */
  private ConsAndConstraint() {}
  /**
   * Matching helpers. The tom_equal_term_ functions compare primitives by value, String with
   * equals and every object sort by reference, which relies on terms being shared instances. The
   * tom_is_sort_ functions test membership with instanceof and accept any char or int.
   */
  private static boolean tom_equal_term_char(char t1, char t2) {return t1 == t2;}
  private static boolean tom_is_sort_char(char t) { return true; }
  private static boolean tom_equal_term_String(String t1, String t2) {return t1.equals(t2);}
  private static boolean tom_is_sort_String(String t) { return  t instanceof String ; }
  private static boolean tom_equal_term_int(int t1, int t2) {return t1 == t2;}
  private static boolean tom_is_sort_int(int t) { return true; }
  private static boolean tom_equal_term_TomSymbolTable(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomSymbolTable(Object t) { return  t instanceof TomSymbolTable ; }
  private static boolean tom_equal_term_TomSymbol(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomSymbol(Object t) { return  t instanceof TomSymbol ; }
  private static boolean tom_equal_term_ElementaryTransformation(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_ElementaryTransformation(Object t) { return  t instanceof ElementaryTransformation ; }
  private static boolean tom_equal_term_TomStructureTable(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomStructureTable(Object t) { return  t instanceof TomStructureTable ; }
  private static boolean tom_equal_term_TextPosition(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TextPosition(Object t) { return  t instanceof TextPosition ; }
  private static boolean tom_equal_term_ResolveStratBlockList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_ResolveStratBlockList(Object t) { return  t instanceof ResolveStratBlockList ; }
  private static boolean tom_equal_term_ElementaryTransformationList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_ElementaryTransformationList(Object t) { return  t instanceof ElementaryTransformationList ; }
  private static boolean tom_equal_term_ResolveStratElement(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_ResolveStratElement(Object t) { return  t instanceof ResolveStratElement ; }
  private static boolean tom_equal_term_TransfoStratInfo(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TransfoStratInfo(Object t) { return  t instanceof TransfoStratInfo ; }
  private static boolean tom_equal_term_TomEntryList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomEntryList(Object t) { return  t instanceof TomEntryList ; }
  private static boolean tom_equal_term_TomVisitList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomVisitList(Object t) { return  t instanceof TomVisitList ; }
  private static boolean tom_equal_term_TomEntry(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomEntry(Object t) { return  t instanceof TomEntry ; }
  private static boolean tom_equal_term_TomSymbolList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomSymbolList(Object t) { return  t instanceof TomSymbolList ; }
  private static boolean tom_equal_term_ResolveStratElementList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_ResolveStratElementList(Object t) { return  t instanceof ResolveStratElementList ; }
  private static boolean tom_equal_term_TomVisit(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomVisit(Object t) { return  t instanceof TomVisit ; }
  private static boolean tom_equal_term_ResolveStratBlock(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_ResolveStratBlock(Object t) { return  t instanceof ResolveStratBlock ; }
  private static boolean tom_equal_term_KeyEntry(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_KeyEntry(Object t) { return  t instanceof KeyEntry ; }
  private static boolean tom_equal_term_TypeConstraint(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TypeConstraint(Object t) { return  t instanceof TypeConstraint ; }
  private static boolean tom_equal_term_TypeConstraintList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TypeConstraintList(Object t) { return  t instanceof TypeConstraintList ; }
  private static boolean tom_equal_term_Info(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_Info(Object t) { return  t instanceof Info ; }
  private static boolean tom_equal_term_Expression(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_Expression(Object t) { return  t instanceof Expression ; }
  private static boolean tom_equal_term_TomList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomList(Object t) { return  t instanceof TomList ; }
  private static boolean tom_equal_term_TomTerm(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomTerm(Object t) { return  t instanceof TomTerm ; }
  private static boolean tom_equal_term_Declaration(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_Declaration(Object t) { return  t instanceof Declaration ; }
  private static boolean tom_equal_term_DeclarationList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_DeclarationList(Object t) { return  t instanceof DeclarationList ; }
  private static boolean tom_equal_term_CodeList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CodeList(Object t) { return  t instanceof CodeList ; }
  private static boolean tom_equal_term_CompositeMember(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CompositeMember(Object t) { return  t instanceof CompositeMember ; }
  private static boolean tom_equal_term_BQTermList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_BQTermList(Object t) { return  t instanceof BQTermList ; }
  private static boolean tom_equal_term_BQTerm(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_BQTerm(Object t) { return  t instanceof BQTerm ; }
  private static boolean tom_equal_term_TargetLanguage(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TargetLanguage(Object t) { return  t instanceof TargetLanguage ; }
  private static boolean tom_equal_term_Code(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_Code(Object t) { return  t instanceof Code ; }
  private static boolean tom_equal_term_TypeOption(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TypeOption(Object t) { return  t instanceof TypeOption ; }
  private static boolean tom_equal_term_TomType(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomType(Object t) { return  t instanceof TomType ; }
  private static boolean tom_equal_term_TomTypeList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomTypeList(Object t) { return  t instanceof TomTypeList ; }
  private static boolean tom_equal_term_TypeOptionList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TypeOptionList(Object t) { return  t instanceof TypeOptionList ; }
  private static boolean tom_equal_term_TargetLanguageType(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TargetLanguageType(Object t) { return  t instanceof TargetLanguageType ; }
  private static boolean tom_equal_term_RuleInstruction(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_RuleInstruction(Object t) { return  t instanceof RuleInstruction ; }
  private static boolean tom_equal_term_ConstraintInstruction(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_ConstraintInstruction(Object t) { return  t instanceof ConstraintInstruction ; }
  private static boolean tom_equal_term_RefClassTracelinkInstruction(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_RefClassTracelinkInstruction(Object t) { return  t instanceof RefClassTracelinkInstruction ; }
  private static boolean tom_equal_term_RefClassTracelinkInstructionList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_RefClassTracelinkInstructionList(Object t) { return  t instanceof RefClassTracelinkInstructionList ; }
  private static boolean tom_equal_term_RuleInstructionList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_RuleInstructionList(Object t) { return  t instanceof RuleInstructionList ; }
  private static boolean tom_equal_term_Instruction(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_Instruction(Object t) { return  t instanceof Instruction ; }
  private static boolean tom_equal_term_InstructionList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_InstructionList(Object t) { return  t instanceof InstructionList ; }
  private static boolean tom_equal_term_ConstraintInstructionList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_ConstraintInstructionList(Object t) { return  t instanceof ConstraintInstructionList ; }
  private static boolean tom_equal_term_CstBQTerm(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstBQTerm(Object t) { return  t instanceof CstBQTerm ; }
  private static boolean tom_equal_term_CstConstraint(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstConstraint(Object t) { return  t instanceof CstConstraint ; }
  private static boolean tom_equal_term_CstSlotList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstSlotList(Object t) { return  t instanceof CstSlotList ; }
  private static boolean tom_equal_term_CstName(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstName(Object t) { return  t instanceof CstName ; }
  private static boolean tom_equal_term_CstBlockList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstBlockList(Object t) { return  t instanceof CstBlockList ; }
  private static boolean tom_equal_term_NodeInt(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_NodeInt(Object t) { return  t instanceof NodeInt ; }
  private static boolean tom_equal_term_CstOperator(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstOperator(Object t) { return  t instanceof CstOperator ; }
  private static boolean tom_equal_term_CstVisit(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstVisit(Object t) { return  t instanceof CstVisit ; }
  private static boolean tom_equal_term_CstPairSlotBQTerm(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstPairSlotBQTerm(Object t) { return  t instanceof CstPairSlotBQTerm ; }
  private static boolean tom_equal_term_CstType(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstType(Object t) { return  t instanceof CstType ; }
  private static boolean tom_equal_term_CstProgram(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstProgram(Object t) { return  t instanceof CstProgram ; }
  private static boolean tom_equal_term_CstPairSlotBQTermList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstPairSlotBQTermList(Object t) { return  t instanceof CstPairSlotBQTermList ; }
  private static boolean tom_equal_term_CstOptionList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstOptionList(Object t) { return  t instanceof CstOptionList ; }
  private static boolean tom_equal_term_CstPatternList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstPatternList(Object t) { return  t instanceof CstPatternList ; }
  private static boolean tom_equal_term_CstNameList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstNameList(Object t) { return  t instanceof CstNameList ; }
  private static boolean tom_equal_term_CstOperatorList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstOperatorList(Object t) { return  t instanceof CstOperatorList ; }
  private static boolean tom_equal_term_CstTermList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstTermList(Object t) { return  t instanceof CstTermList ; }
  private static boolean tom_equal_term_CstBQTermList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstBQTermList(Object t) { return  t instanceof CstBQTermList ; }
  private static boolean tom_equal_term_CstPattern(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstPattern(Object t) { return  t instanceof CstPattern ; }
  private static boolean tom_equal_term_CstConstraintActionList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstConstraintActionList(Object t) { return  t instanceof CstConstraintActionList ; }
  private static boolean tom_equal_term_CstVisitList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstVisitList(Object t) { return  t instanceof CstVisitList ; }
  private static boolean tom_equal_term_NodeString(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_NodeString(Object t) { return  t instanceof NodeString ; }
  private static boolean tom_equal_term_CstOption(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstOption(Object t) { return  t instanceof CstOption ; }
  private static boolean tom_equal_term_CstConstraintAction(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstConstraintAction(Object t) { return  t instanceof CstConstraintAction ; }
  private static boolean tom_equal_term_CstConstraintList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstConstraintList(Object t) { return  t instanceof CstConstraintList ; }
  private static boolean tom_equal_term_CstTerm(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstTerm(Object t) { return  t instanceof CstTerm ; }
  private static boolean tom_equal_term_CstPairPatternList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstPairPatternList(Object t) { return  t instanceof CstPairPatternList ; }
  private static boolean tom_equal_term_CstPairPattern(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstPairPattern(Object t) { return  t instanceof CstPairPattern ; }
  private static boolean tom_equal_term_CstBlock(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstBlock(Object t) { return  t instanceof CstBlock ; }
  private static boolean tom_equal_term_CstSlot(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstSlot(Object t) { return  t instanceof CstSlot ; }
  private static boolean tom_equal_term_CstSymbolList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstSymbolList(Object t) { return  t instanceof CstSymbolList ; }
  private static boolean tom_equal_term_CstTheory(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstTheory(Object t) { return  t instanceof CstTheory ; }
  private static boolean tom_equal_term_CstSymbol(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_CstSymbol(Object t) { return  t instanceof CstSymbol ; }
  private static boolean tom_equal_term_TomNumber(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomNumber(Object t) { return  t instanceof TomNumber ; }
  private static boolean tom_equal_term_TomNameList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomNameList(Object t) { return  t instanceof TomNameList ; }
  private static boolean tom_equal_term_TomNumberList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomNumberList(Object t) { return  t instanceof TomNumberList ; }
  private static boolean tom_equal_term_TomName(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_TomName(Object t) { return  t instanceof TomName ; }
  private static boolean tom_equal_term_Slot(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_Slot(Object t) { return  t instanceof Slot ; }
  private static boolean tom_equal_term_BQSlotList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_BQSlotList(Object t) { return  t instanceof BQSlotList ; }
  private static boolean tom_equal_term_SlotList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_SlotList(Object t) { return  t instanceof SlotList ; }
  private static boolean tom_equal_term_BQSlot(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_BQSlot(Object t) { return  t instanceof BQSlot ; }
  private static boolean tom_equal_term_PairNameDecl(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_PairNameDecl(Object t) { return  t instanceof PairNameDecl ; }
  private static boolean tom_equal_term_PairNameDeclList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_PairNameDeclList(Object t) { return  t instanceof PairNameDeclList ; }
  private static boolean tom_equal_term_OptionList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_OptionList(Object t) { return  t instanceof OptionList ; }
  private static boolean tom_equal_term_Option(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_Option(Object t) { return  t instanceof Option ; }
  private static boolean tom_equal_term_NumericConstraintType(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_NumericConstraintType(Object t) { return  t instanceof NumericConstraintType ; }
  private static boolean tom_equal_term_Constraint(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_Constraint(Object t) { return  t instanceof Constraint ; }
  private static boolean tom_equal_term_ConstraintList(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_ConstraintList(Object t) { return  t instanceof ConstraintList ; }
  private static boolean tom_equal_term_Theory(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_Theory(Object t) { return  t instanceof Theory ; }
  private static boolean tom_equal_term_ElementaryTheory(Object t1, Object t2) {return t1 == t2;}
  private static boolean tom_is_sort_ElementaryTheory(Object t) { return  t instanceof ElementaryTheory ; }

  /**
   * Gives the TrueConstraint value that make compares against with ==. The test therefore holds
   * only when TrueConstraint.make() yields the same shared instance on every call.
   */
  private static tom.engine.adt.tomconstraint.types.Constraint tom_make_TrueConstraint() { return tom.engine.adt.tomconstraint.types.constraint.TrueConstraint.make(); }

  /**
   * Normalizing constructor. A TrueConstraint or empty conjunction on either side is dropped and
   * the other side is returned, so the result may not be a ConsAndConstraint at all. A head that
   * is itself a cons is flattened to the right: with h = Cons(a, b), make(h, c) becomes make(a,
   * make(b, c)). When a, b and c are ordinary constraints, that gives Cons(a, Cons(b, c)). Only a
   * non-trivial, non-cons head with a non-trivial tail reaches realMake.
   */
  public static tom.engine.adt.tomconstraint.types.Constraint make(tom.engine.adt.tomconstraint.types.Constraint _HeadAndConstraint, tom.engine.adt.tomconstraint.types.Constraint _TailAndConstraint) {
  // True is the neutral element of conjunction, so make(True, x) returns x unchanged, even when x
  // is not a conjunction.
  if((_HeadAndConstraint) == (tom_make_TrueConstraint())) {
    return _TailAndConstraint;
  } else if ((_TailAndConstraint) == (tom_make_TrueConstraint())) {
    return _HeadAndConstraint;
  } else if(_HeadAndConstraint.isEmptyAndConstraint() ) {
    return _TailAndConstraint;
  } else if (_TailAndConstraint.isEmptyAndConstraint()){
    return _HeadAndConstraint;
  } else if(_HeadAndConstraint.isConsAndConstraint()) {
    return make(_HeadAndConstraint.getHeadAndConstraint(), make(_HeadAndConstraint.getTailAndConstraint(), _TailAndConstraint));
  }else {return realMake(_HeadAndConstraint, _TailAndConstraint);}
}

  /**
   * Loads the shared prototype with the children and their hash, then asks the inherited factory
   * for the canonical cell. The cast holds because equivalent accepts only ConsAndConstraint
   * peers, and otherwise the factory keeps a duplicate of this prototype.
   */
  private static  ConsAndConstraint realMake(tom.engine.adt.tomconstraint.types.Constraint _HeadAndConstraint, tom.engine.adt.tomconstraint.types.Constraint _TailAndConstraint) {
    gomProto.initHashCode( _HeadAndConstraint, _TailAndConstraint);
    return (ConsAndConstraint) factory.build(gomProto);

  }

  /**
   * Sets the fields with a hash that is already known, so duplicate can copy a cell without
   * running hashFunction again.
   */
  private void init(tom.engine.adt.tomconstraint.types.Constraint _HeadAndConstraint, tom.engine.adt.tomconstraint.types.Constraint _TailAndConstraint, int hashCode) {
    this._HeadAndConstraint = _HeadAndConstraint;
    this._TailAndConstraint = _TailAndConstraint;
    this.hashCode = hashCode;
    return ;
  }

 	/**
 	 * The children must be stored before hashFunction runs, because it reads both of them. The
 	 * hash then describes exactly the pair that the factory looks up.
 	 */
 	private void initHashCode(tom.engine.adt.tomconstraint.types.Constraint _HeadAndConstraint, tom.engine.adt.tomconstraint.types.Constraint _TailAndConstraint) {
    this._HeadAndConstraint = _HeadAndConstraint;
    this._TailAndConstraint = _TailAndConstraint;
    this.hashCode = hashFunction();
    return ;
  }

   /**
    * Fixed operator name, used by both comparison methods to order different constructors before
    * their children are examined.
    */
   public String symbolName() {
      return "ConsAndConstraint";
    }

   /**
    * Two children, head and tail. This is the AFun arity in toATerm and the starting value of c in
    * hashFunction.
    */
   private int getArity() {
      return 2;
    }

   /**
    * Copies the prototype's head, tail and cached hash into a fresh cell. This is the object the
    * factory keeps, so later reuse of gomProto for other pairs does not alter stored cells.
    */
   public SharedObject duplicate() {
    ConsAndConstraint clone = new ConsAndConstraint() ;
    clone.init(_HeadAndConstraint, _TailAndConstraint, hashCode) ;
    return clone ;
  }

   /**
    * Orders first by symbol name, then by head, then by tail, each child compared recursively with
    * compareToLPO. For example, against any constructor whose name sorts after ConsAndConstraint
    * it returns a negative value without looking at children. If both children compare equal but
    * the objects differ, no order is found and the method throws.
    */
   public int compareToLPO(Object o) {
    // The cast throws ClassCastException when o is not a term of this signature.
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
    if (ao == this) {
      return 0;
    }
    int symbCmp = (this.symbolName()).compareTo(ao.symbolName());
    if (symbCmp!= 0) {
      return symbCmp;
    } else {
      // Reached only when the names are equal, which is taken to mean that ao is the same
      // constructor class, so the cast holds.
      tom.engine.adt.tomconstraint.types.constraint.ConsAndConstraint tco = (tom.engine.adt.tomconstraint.types.constraint.ConsAndConstraint) ao;
      int _HeadAndConstraintCmp = _HeadAndConstraint.compareToLPO(tco._HeadAndConstraint);
      if (_HeadAndConstraintCmp!= 0) {
        return _HeadAndConstraintCmp;
      } else {
        int _TailAndConstraintCmp = _TailAndConstraint.compareToLPO(tco._TailAndConstraint);
        if (_TailAndConstraintCmp!= 0) {
          return _TailAndConstraintCmp;
        }
      }
    }
    // Reached only when the names and both children compare equal while ao is a different object.
    throw new RuntimeException("Unable to compare");

  }

   /**
    * Unlike compareToLPO, this order is driven by the cached hash first, so it is cheap but
    * unrelated to term structure. A cell with hash 5 sorts before one with hash 9, whatever their
    * children. Name and children break ties only between equal hashes.
    */
   public int compareTo(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
    if (ao == this) {
      return 0;
    }
    // Hashes are compared with < rather than subtracted, which avoids overflow when the two values
    // have opposite signs.
    if (this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = (this.symbolName()).compareTo(ao.symbolName());
    if (symbCmp!= 0) {
      return symbCmp;
    } else {
      tom.engine.adt.tomconstraint.types.constraint.ConsAndConstraint tco = (tom.engine.adt.tomconstraint.types.constraint.ConsAndConstraint) ao;
      int _HeadAndConstraintCmp = _HeadAndConstraint.compareTo(tco._HeadAndConstraint);
      if (_HeadAndConstraintCmp!= 0) {
        return _HeadAndConstraintCmp;
      } else {
        int _TailAndConstraintCmp = _TailAndConstraint.compareTo(tco._TailAndConstraint);
        if (_TailAndConstraintCmp!= 0) {
          return _TailAndConstraintCmp;
        }
      }
    }
    // As in compareToLPO, equal hash, name and children on distinct objects end in an exception.
    throw new RuntimeException("Unable to compare");

  }

  /**
   * Returns the value fixed at construction. It agrees with equivalent because equal children give
   * the same input to hashFunction.
   */
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Used by the factory to find an existing cell. Children are compared by reference, which acts
   * as a structural test because the children are themselves shared terms.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsAndConstraint) {
      ConsAndConstraint peer = (ConsAndConstraint) obj ;
      return _HeadAndConstraint == peer._HeadAndConstraint && _TailAndConstraint == peer._TailAndConstraint;
    } else {
      return false;
    }

  }

   public boolean isConsAndConstraint() {
    return true;
  }

   /**
    * First conjunct. When the cell is built through make, it is never True, an empty conjunction
    * or another cons cell.
    */
   private tom.engine.adt.tomconstraint.types.Constraint _HeadAndConstraint;

   public tom.engine.adt.tomconstraint.types.Constraint getHeadAndConstraint() {
    return _HeadAndConstraint;
  }

   /**
    * Rebuilds through make rather than copying, so normalization applies. Setting the head to
    * TrueConstraint returns the tail alone, and setting it to a cons splices that list in front of
    * the tail.
    */
   public tom.engine.adt.tomconstraint.types.Constraint setHeadAndConstraint(tom.engine.adt.tomconstraint.types.Constraint set_arg) {
     return make(set_arg, _TailAndConstraint) ;
  }

   /**
    * Rest of the conjunction. Through make it is never True or an empty conjunction, but it may be
    * a single constraint or another cons cell.
    */
   private tom.engine.adt.tomconstraint.types.Constraint _TailAndConstraint;

   public tom.engine.adt.tomconstraint.types.Constraint getTailAndConstraint() {
    return _TailAndConstraint;
  }

   /**
    * Also goes through make, so a TrueConstraint or empty tail leaves just the head as the result.
    */
   public tom.engine.adt.tomconstraint.types.Constraint setTailAndConstraint(tom.engine.adt.tomconstraint.types.Constraint set_arg) {
     return make(_HeadAndConstraint, set_arg) ;
  }

  /**
   * The inherited toATerm gets the first chance. Only if it returns null is the generic form
   * built: an unquoted application named ConsAndConstraint, with the head and tail converted
   * recursively as its two arguments.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if (res!= null) {
      return res;
    }
    // The AFun is made with quoted set to false, which is the form fromTerm checks for.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] { this.getHeadAndConstraint().toATerm(), this.getTailAndConstraint().toATerm()});
  }

  /**
   * Inverse of toATerm. The converter runs first and may rewrite the term before it is inspected.
   * A match needs an ATermAppl whose name equals symbolName and whose AFun is unquoted; the
   * argument count is not checked here. Both arguments go through Constraint.fromTerm, and the
   * pair goes through make, so the rebuilt value is normalized. Any other term yields null.
   */
  public static tom.engine.adt.tomconstraint.types.Constraint fromTerm(aterm.ATerm trm,tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // A quoted function symbol with the same name is rejected, matching the unquoted form that
      // toATerm writes.
      if (symbolName.equals(appl.getName())&&!appl.getAFun().isQuoted()) {
        return make(Constraint.fromTerm(appl.getArgument(0), atConv), Constraint.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  /**
   * Counts the array from getChildren, so it follows toArray rather than getArity.
   */
  public int getChildCount() {
    return getChildren().length;
  }

  /**
   * Indexes a fresh copy of the children; an index outside that array throws
   * ArrayIndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Copies all children into a Constraint array, replaces the one at index and rebuilds with
   * fromArray, leaving this cell untouched. Each child and v must be a Constraint, or the casts
   * throw ClassCastException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    tom.library.sl.Visitable[] children = getChildren();
    // A typed array is needed because fromArray takes Constraint elements, while getChildren
    // returns Visitable.
    tom.engine.adt.tomconstraint.types.Constraint[] new_children = new tom.engine.adt.tomconstraint.types.Constraint[children.length];
    for(int i = 0; i < children.length; i++) {
      new_children[i] = (tom.engine.adt.tomconstraint.types.Constraint) children[i];
    }
    new_children[index] = (tom.engine.adt.tomconstraint.types.Constraint) v;
    return ConsAndConstraint.fromArray(new_children);
  }

  /**
   * Accepts only an array of the same length as getChildCount; any other length throws
   * IndexOutOfBoundsException. The elements are cast to Constraint and the whole set is rebuilt
   * with fromArray.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if(children.length == getChildCount()) {
      tom.engine.adt.tomconstraint.types.Constraint[] typed_children = new tom.engine.adt.tomconstraint.types.Constraint[children.length];
      for(int i = 0; i < children.length; i++) {
        typed_children[i] = (tom.engine.adt.tomconstraint.types.Constraint) children[i];
      }
      return ConsAndConstraint.fromArray(typed_children);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * The first call fills the cache from toArray, and later calls reuse it.
   */
  public tom.library.sl.Visitable[] getChildren() {
    if(children == null) {
      children = toArray(new tom.engine.adt.tomconstraint.types.Constraint[0]);
    }
    // The copy is shallow: the array is new, so callers who modify it cannot corrupt the cache,
    // but the elements are the same shared terms.
    return Arrays.copyOf(children, children.length);
  }

  /**
   * Mixes the two child hashes and the arity into one int. The head hash is shifted left by 8
   * before the tail hash is added into a, so swapping head and tail generally changes the input.
   * Three rounds of subtract and xor-shift steps then spread the bits among a, b and c. The
   * arithmetic wraps on int overflow, which only affects the mixing.
   */
  protected int hashFunction() {
    int a, b, c;
    // Fixed starting values. Changing them changes every cached hash, and therefore the order that
    // compareTo produces.
    a = 0x9e3779b9;
    b = -1992744960;
    c = getArity();
    a += (_HeadAndConstraint.hashCode() << 8);// c is reserved for the arity
a += (_TailAndConstraint.hashCode());

    // Each line below is one mixing step. Their order matters, since each step uses values just
    // updated by the line above.
    a -= b; a -= c; a ^= (c >> 13); 
    b -= c; b -= a; b ^= (a << 8); 
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12); 
    b -= c; b -= a; b ^= (a << 16); 
    c -= a; c -= b; c ^= (b >> 5); 
    a -= b; a -= c; a ^= (c >> 3); 
    b -= c; b -= a; b ^= (a << 10); 
    c -= a; c -= b; c ^= (b >> 15);
    // Only c is returned; a and b serve as mixing state.
    return c;
  }

  /**
   * Builds a curried function over enumerations. Given an enumeration of heads t1 and one of tails
   * t2, it applies a singleton enumeration holding the curried make first to t1 and then to t2.
   * Each produced value is make(head, tail) and is normalized like any other construction. pay()
   * is called on the combined enumeration before it is returned.
   */
  public static F<Enumeration<Constraint>, F<Enumeration<Constraint>, Enumeration<Constraint>>> funMake() {
    return new F<Enumeration<Constraint>, F<Enumeration<Constraint>, Enumeration<Constraint>>>() { public F<Enumeration<Constraint>, Enumeration<Constraint>> apply(final Enumeration<Constraint> t1) {
        return new F<Enumeration<Constraint>, Enumeration<Constraint>>() { public Enumeration<Constraint> apply(final Enumeration<Constraint> t2) {
            // The inner t1 and t2 shadow the outer enumeration parameters; here they are single
            // Constraint values passed to make.
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Constraint, F<Constraint, Constraint>>() { public F<Constraint, Constraint> apply(final Constraint t1) {
                return new F<Constraint, Constraint>() { public Constraint apply(final Constraint t2) {
                    return ConsAndConstraint.make(t1, t2);
                  }};
              }}), t1), t2).pay();
          }};
      }};
  }

}
