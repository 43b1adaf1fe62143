/*
 * Represents one non-empty cell of an immutable instruction list, holding a head Instruction and a
 * tail InstructionList. Cells are created only through make. When the head is an AbstractBlock,
 * make splices that block's instructions into the list; otherwise it calls realMake, which fills a
 * shared prototype and lets the factory return the shared instance. The hash is computed once from
 * the two children and then drives hashCode and the first step of compareTo, while equivalent
 * compares children by reference. The other methods convert cells to and from ATerms, expose
 * children for strategy traversal through Visitable, and build curried enumerations of lists.
 */
package tom.engine.adt.tominstruction.types.instructionlist;

import java.util.Arrays;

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
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomconstraint.types.NumericConstraintType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomdeclaration.types.DeclarationList;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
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
 * A cons cell of the concInstruction list sort. Only the private init methods assign its fields:
 * initHashCode runs on the reused prototype and init runs on a fresh copy. No public method
 * changes a cell after it is built; setters and setChildAt return new lists instead.
 */
public  final class ConsconcInstruction extends concInstruction  implements Visitable {
  /**
   * Text that fromTerm compares against the name of an incoming ATerm application; symbolName()
   * returns the same text as a literal.
   */
  private static String symbolName = "ConsconcInstruction";

  /**
   * Cached hash, set by initHashCode through hashFunction or copied from the source cell by init.
   * hashCode returns it without recomputing, so head and tail must stay fixed once it is set.
   */
  private int hashCode;

  /**
   * Private, so instances come only from the static prototype, from duplicate, or through whatever
   * the factory builds from the prototype.
   */
  private  ConsconcInstruction() {}
  /**
   * One reusable instance that realMake overwrites with new children and a new hash on every call
   * before handing it to the factory. A reference to it must never be kept, because the next make
   * call changes its contents.
   */
  private static ConsconcInstruction gomProto = new ConsconcInstruction();

  /**
   * Cache for getChildren. It is null until the first call and is then filled once; callers only
   * ever receive copies of it.
   */
  private Instruction[] children;

  /**
   * The cell's two children. hashFunction calls hashCode on both, so make with a null head or tail
   * fails with a NullPointerException, because instanceof is false for null and the call falls
   * through to realMake.
   */
  private Instruction _HeadconcInstruction;
  private InstructionList _TailconcInstruction;

  /**
   * The char, int and String helpers compare by value. Every object-sort helper below compares by
   * reference, which relies on equal terms being represented by one shared object, the same rule
   * that equivalent uses.
   */
  private static boolean tom_equal_term_char(char t1, char t2) {
    return t1==t2;
  }
  /**
   * Sort tests on primitives always hold. The object versions are instanceof checks, so they
   * return false for null.
   */
  private static boolean tom_is_sort_char(char t) {
    return true;
  }
  /**
   * Uses String.equals, so a null first argument throws rather than returning false.
   */
  private static boolean tom_equal_term_String(String t1, String t2) {
    return t1.equals(t2);
  }
  private static boolean tom_is_sort_String(String t) {
    return t instanceof String;
  }
  private static boolean tom_equal_term_int(int t1, int t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_int(int t) {
    return true;
  }
  private static boolean tom_equal_term_TomSymbolTable(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomSymbolTable(Object t) {
    return t instanceof TomSymbolTable;
  }
  private static boolean tom_equal_term_TomSymbol(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomSymbol(Object t) {
    return t instanceof TomSymbol;
  }
  private static boolean tom_equal_term_ElementaryTransformation(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_ElementaryTransformation(Object t) {
    return t instanceof ElementaryTransformation;
  }
  private static boolean tom_equal_term_TomStructureTable(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomStructureTable(Object t) {
    return t instanceof TomStructureTable;
  }
  private static boolean tom_equal_term_TextPosition(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TextPosition(Object t) {
    return t instanceof TextPosition;
  }
  private static boolean tom_equal_term_ResolveStratBlockList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_ResolveStratBlockList(Object t) {
    return t instanceof ResolveStratBlockList;
  }
  private static boolean tom_equal_term_ElementaryTransformationList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_ElementaryTransformationList(Object t) {
    return t instanceof ElementaryTransformationList;
  }
  private static boolean tom_equal_term_ResolveStratElement(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_ResolveStratElement(Object t) {
    return t instanceof ResolveStratElement;
  }
  private static boolean tom_equal_term_TransfoStratInfo(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TransfoStratInfo(Object t) {
    return t instanceof TransfoStratInfo;
  }
  private static boolean tom_equal_term_TomEntryList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomEntryList(Object t) {
    return t instanceof TomEntryList;
  }
  private static boolean tom_equal_term_TomVisitList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomVisitList(Object t) {
    return t instanceof TomVisitList;
  }
  private static boolean tom_equal_term_TomEntry(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomEntry(Object t) {
    return t instanceof TomEntry;
  }
  private static boolean tom_equal_term_TomSymbolList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomSymbolList(Object t) {
    return t instanceof TomSymbolList;
  }
  private static boolean tom_equal_term_ResolveStratElementList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_ResolveStratElementList(Object t) {
    return t instanceof ResolveStratElementList;
  }
  private static boolean tom_equal_term_TomVisit(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomVisit(Object t) {
    return t instanceof TomVisit;
  }
  private static boolean tom_equal_term_ResolveStratBlock(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_ResolveStratBlock(Object t) {
    return t instanceof ResolveStratBlock;
  }
  private static boolean tom_equal_term_KeyEntry(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_KeyEntry(Object t) {
    return t instanceof KeyEntry;
  }
  private static boolean tom_equal_term_TypeConstraint(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TypeConstraint(Object t) {
    return t instanceof TypeConstraint;
  }
  private static boolean tom_equal_term_TypeConstraintList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TypeConstraintList(Object t) {
    return t instanceof TypeConstraintList;
  }
  private static boolean tom_equal_term_Info(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_Info(Object t) {
    return t instanceof Info;
  }
  private static boolean tom_equal_term_Expression(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_Expression(Object t) {
    return t instanceof Expression;
  }
  private static boolean tom_equal_term_TomList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomList(Object t) {
    return t instanceof TomList;
  }
  private static boolean tom_equal_term_TomTerm(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomTerm(Object t) {
    return t instanceof TomTerm;
  }
  private static boolean tom_equal_term_Declaration(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_Declaration(Object t) {
    return t instanceof Declaration;
  }
  private static boolean tom_equal_term_DeclarationList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_DeclarationList(Object t) {
    return t instanceof DeclarationList;
  }
  private static boolean tom_equal_term_TypeOption(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TypeOption(Object t) {
    return t instanceof TypeOption;
  }
  private static boolean tom_equal_term_TomType(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomType(Object t) {
    return t instanceof TomType;
  }
  private static boolean tom_equal_term_TomTypeList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomTypeList(Object t) {
    return t instanceof TomTypeList;
  }
  private static boolean tom_equal_term_TypeOptionList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TypeOptionList(Object t) {
    return t instanceof TypeOptionList;
  }
  private static boolean tom_equal_term_TargetLanguageType(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TargetLanguageType(Object t) {
    return t instanceof TargetLanguageType;
  }
  private static boolean tom_equal_term_CodeList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CodeList(Object t) {
    return t instanceof CodeList;
  }
  private static boolean tom_equal_term_CompositeMember(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CompositeMember(Object t) {
    return t instanceof CompositeMember;
  }
  private static boolean tom_equal_term_BQTermList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_BQTermList(Object t) {
    return t instanceof BQTermList;
  }
  private static boolean tom_equal_term_BQTerm(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_BQTerm(Object t) {
    return t instanceof BQTerm;
  }
  private static boolean tom_equal_term_TargetLanguage(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TargetLanguage(Object t) {
    return t instanceof TargetLanguage;
  }
  private static boolean tom_equal_term_Code(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_Code(Object t) {
    return t instanceof Code;
  }
  private static boolean tom_equal_term_RuleInstruction(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_RuleInstruction(Object t) {
    return t instanceof RuleInstruction;
  }
  private static boolean tom_equal_term_ConstraintInstruction(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_ConstraintInstruction(Object t) {
    return t instanceof ConstraintInstruction;
  }
  private static boolean tom_equal_term_RefClassTracelinkInstruction(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_RefClassTracelinkInstruction(Object t) {
    return t instanceof RefClassTracelinkInstruction;
  }
  private static boolean tom_equal_term_RefClassTracelinkInstructionList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_RefClassTracelinkInstructionList(Object t) {
    return t instanceof RefClassTracelinkInstructionList;
  }
  private static boolean tom_equal_term_RuleInstructionList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_RuleInstructionList(Object t) {
    return t instanceof RuleInstructionList;
  }
  private static boolean tom_equal_term_Instruction(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_Instruction(Object t) {
    return t instanceof Instruction;
  }
  private static boolean tom_equal_term_InstructionList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_InstructionList(Object t) {
    return t instanceof InstructionList;
  }
  private static boolean tom_equal_term_ConstraintInstructionList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_ConstraintInstructionList(Object t) {
    return t instanceof ConstraintInstructionList;
  }
  private static boolean tom_equal_term_CstBQTerm(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstBQTerm(Object t) {
    return t instanceof CstBQTerm;
  }
  private static boolean tom_equal_term_CstConstraint(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstConstraint(Object t) {
    return t instanceof CstConstraint;
  }
  private static boolean tom_equal_term_CstSlotList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstSlotList(Object t) {
    return t instanceof CstSlotList;
  }
  private static boolean tom_equal_term_CstName(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstName(Object t) {
    return t instanceof CstName;
  }
  private static boolean tom_equal_term_CstBlockList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstBlockList(Object t) {
    return t instanceof CstBlockList;
  }
  private static boolean tom_equal_term_NodeInt(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_NodeInt(Object t) {
    return t instanceof NodeInt;
  }
  private static boolean tom_equal_term_CstOperator(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstOperator(Object t) {
    return t instanceof CstOperator;
  }
  private static boolean tom_equal_term_CstVisit(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstVisit(Object t) {
    return t instanceof CstVisit;
  }
  private static boolean tom_equal_term_CstPairSlotBQTerm(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstPairSlotBQTerm(Object t) {
    return t instanceof CstPairSlotBQTerm;
  }
  private static boolean tom_equal_term_CstType(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstType(Object t) {
    return t instanceof CstType;
  }
  private static boolean tom_equal_term_CstProgram(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstProgram(Object t) {
    return t instanceof CstProgram;
  }
  private static boolean tom_equal_term_CstPairSlotBQTermList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstPairSlotBQTermList(Object t) {
    return t instanceof CstPairSlotBQTermList;
  }
  private static boolean tom_equal_term_CstOptionList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstOptionList(Object t) {
    return t instanceof CstOptionList;
  }
  private static boolean tom_equal_term_CstPatternList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstPatternList(Object t) {
    return t instanceof CstPatternList;
  }
  private static boolean tom_equal_term_CstNameList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstNameList(Object t) {
    return t instanceof CstNameList;
  }
  private static boolean tom_equal_term_CstOperatorList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstOperatorList(Object t) {
    return t instanceof CstOperatorList;
  }
  private static boolean tom_equal_term_CstTermList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstTermList(Object t) {
    return t instanceof CstTermList;
  }
  private static boolean tom_equal_term_CstBQTermList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstBQTermList(Object t) {
    return t instanceof CstBQTermList;
  }
  private static boolean tom_equal_term_CstPattern(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstPattern(Object t) {
    return t instanceof CstPattern;
  }
  private static boolean tom_equal_term_CstConstraintActionList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstConstraintActionList(Object t) {
    return t instanceof CstConstraintActionList;
  }
  private static boolean tom_equal_term_CstVisitList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstVisitList(Object t) {
    return t instanceof CstVisitList;
  }
  private static boolean tom_equal_term_NodeString(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_NodeString(Object t) {
    return t instanceof NodeString;
  }
  private static boolean tom_equal_term_CstOption(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstOption(Object t) {
    return t instanceof CstOption;
  }
  private static boolean tom_equal_term_CstConstraintAction(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstConstraintAction(Object t) {
    return t instanceof CstConstraintAction;
  }
  private static boolean tom_equal_term_CstConstraintList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstConstraintList(Object t) {
    return t instanceof CstConstraintList;
  }
  private static boolean tom_equal_term_CstTerm(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstTerm(Object t) {
    return t instanceof CstTerm;
  }
  private static boolean tom_equal_term_CstPairPatternList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstPairPatternList(Object t) {
    return t instanceof CstPairPatternList;
  }
  private static boolean tom_equal_term_CstPairPattern(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstPairPattern(Object t) {
    return t instanceof CstPairPattern;
  }
  private static boolean tom_equal_term_CstBlock(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstBlock(Object t) {
    return t instanceof CstBlock;
  }
  private static boolean tom_equal_term_CstSlot(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstSlot(Object t) {
    return t instanceof CstSlot;
  }
  private static boolean tom_equal_term_CstSymbolList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstSymbolList(Object t) {
    return t instanceof CstSymbolList;
  }
  private static boolean tom_equal_term_CstTheory(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstTheory(Object t) {
    return t instanceof CstTheory;
  }
  private static boolean tom_equal_term_CstSymbol(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_CstSymbol(Object t) {
    return t instanceof CstSymbol;
  }
  private static boolean tom_equal_term_TomNumber(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomNumber(Object t) {
    return t instanceof TomNumber;
  }
  private static boolean tom_equal_term_TomNameList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomNameList(Object t) {
    return t instanceof TomNameList;
  }
  private static boolean tom_equal_term_TomNumberList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomNumberList(Object t) {
    return t instanceof TomNumberList;
  }
  private static boolean tom_equal_term_TomName(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_TomName(Object t) {
    return t instanceof TomName;
  }
  private static boolean tom_equal_term_Slot(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_Slot(Object t) {
    return t instanceof Slot;
  }
  private static boolean tom_equal_term_BQSlotList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_BQSlotList(Object t) {
    return t instanceof BQSlotList;
  }
  private static boolean tom_equal_term_SlotList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_SlotList(Object t) {
    return t instanceof SlotList;
  }
  private static boolean tom_equal_term_BQSlot(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_BQSlot(Object t) {
    return t instanceof BQSlot;
  }
  private static boolean tom_equal_term_PairNameDecl(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_PairNameDecl(Object t) {
    return t instanceof PairNameDecl;
  }
  private static boolean tom_equal_term_PairNameDeclList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_PairNameDeclList(Object t) {
    return t instanceof PairNameDeclList;
  }
  private static boolean tom_equal_term_OptionList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_OptionList(Object t) {
    return t instanceof OptionList;
  }
  private static boolean tom_equal_term_Option(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_Option(Object t) {
    return t instanceof Option;
  }
  private static boolean tom_equal_term_NumericConstraintType(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_NumericConstraintType(Object t) {
    return t instanceof NumericConstraintType;
  }
  private static boolean tom_equal_term_Constraint(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_Constraint(Object t) {
    return t instanceof Constraint;
  }
  private static boolean tom_equal_term_ConstraintList(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_ConstraintList(Object t) {
    return t instanceof ConstraintList;
  }
  private static boolean tom_equal_term_Theory(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_Theory(Object t) {
    return t instanceof Theory;
  }
  private static boolean tom_equal_term_ElementaryTheory(Object t1, Object t2) {
    return t1==t2;
  }
  private static boolean tom_is_sort_ElementaryTheory(Object t) {
    return t instanceof ElementaryTheory;
  }
  /**
   * True only when the instruction is an AbstractBlock; make uses this test to decide whether to
   * splice the block's contents instead of storing the block as an element.
   */
  private static boolean tom_is_fun_sym_AbstractBlock(tom.engine.adt.tominstruction.types.Instruction  t) {
    return t instanceof tom.engine.adt.tominstruction.types.instruction.AbstractBlock;
  }

  /**
   * Reads the block's inner instruction list. It is called only after tom_is_fun_sym_AbstractBlock
   * has confirmed the constructor, so getInstList is defined on the argument.
   */
  private static  tom.engine.adt.tominstruction.types.InstructionList  tom_get_slot_AbstractBlock_InstList(tom.engine.adt.tominstruction.types.Instruction  t) {
    return  t.getInstList() ;
  }
  /**
   * Accepts both list constructors, cons and empty, so any InstructionList built from these two
   * classes counts as a concInstruction list.
   */
  private static boolean tom_is_fun_sym_concInstruction(tom.engine.adt.tominstruction.types.InstructionList  t) {
    return t instanceof tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction ||t instanceof tom.engine.adt.tominstruction.types.instructionlist.EmptyconcInstruction;
  }
  /**
   * The empty list value. make passes it as the second argument of the inner append so that the
   * tail comes back unchanged.
   */
  private static tom.engine.adt.tominstruction.types.InstructionList tom_empty_list_concInstruction() {
    return  tom.engine.adt.tominstruction.types.instructionlist.EmptyconcInstruction.make() ;
  }
  /**
   * Goes through make rather than realMake, so an AbstractBlock given as an element is spliced
   * into the list and is not stored as a single element.
   */
  private static tom.engine.adt.tominstruction.types.InstructionList tom_cons_list_concInstruction(tom.engine.adt.tominstruction.types.Instruction  e, tom.engine.adt.tominstruction.types.InstructionList  l) {
    return  tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction.make(e,l) ;
  }
  /**
   * Head and tail accessors used by append and slice; they call the list's own getters, so the
   * list passed in must be a cons cell for the result to be meaningful.
   */
  private static tom.engine.adt.tominstruction.types.Instruction  tom_get_head_concInstruction_InstructionList(tom.engine.adt.tominstruction.types.InstructionList  l) {
    return  l.getHeadconcInstruction() ;
  }
  private static tom.engine.adt.tominstruction.types.InstructionList tom_get_tail_concInstruction_InstructionList(tom.engine.adt.tominstruction.types.InstructionList  l) {
    return  l.getTailconcInstruction() ;
  }
  private static boolean tom_is_empty_concInstruction_InstructionList(tom.engine.adt.tominstruction.types.InstructionList  l) {
    return  l.isEmptyconcInstruction() ;
  }
  /**
   * Concatenates l1 and l2 by re-consing l1's cells in front of l2, which is shared and not
   * copied. For example, append(conc(a,b), conc(c)) becomes make(a, append(conc(b), conc(c))),
   * which is make(a, make(b, conc(c))), giving conc(a,b,c). If either list is empty, the other is
   * returned as it stands, so its elements are not passed through make again. Recursion depth
   * equals the length of l1.
   */
  private static tom.engine.adt.tominstruction.types.InstructionList tom_append_list_concInstruction(tom.engine.adt.tominstruction.types.InstructionList l1, tom.engine.adt.tominstruction.types.InstructionList l2) {
    if( l1.isEmptyconcInstruction() ) {
      return l2;
    } else if( l2.isEmptyconcInstruction() ) {
      return l1;     
    } else if(  l1.getTailconcInstruction() .isEmptyconcInstruction() ) {
      return  tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction.make(l1.getHeadconcInstruction(),l2) ;
    } else {
      return  tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction.make(l1.getHeadconcInstruction(),tom_append_list_concInstruction( l1.getTailconcInstruction() ,l2)) ;
    }
  }
  /**
   * Returns the cells from begin up to, but not including, end, followed by tail. begin must reach
   * end by following tails. For example, with begin=conc(a,b,c), end set to the suffix conc(c),
   * and tail T, the result is make(a, make(b, T)).
   */
  private static tom.engine.adt.tominstruction.types.InstructionList tom_get_slice_concInstruction(tom.engine.adt.tominstruction.types.InstructionList  begin, tom.engine.adt.tominstruction.types.InstructionList  end,tom.engine.adt.tominstruction.types.InstructionList  tail) {
    // Reference equality is enough here because end is expected to be the very suffix object
    // reached while walking begin's tails.
    if( begin==end ){
      return tail;
    } else if( end==tail && ( end.isEmptyconcInstruction() ||  end== tom_empty_list_concInstruction() )) {
      return begin;
    }
    return  tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction.make(begin.getHeadconcInstruction(),tom_get_slice_concInstruction(begin.getTailconcInstruction(),end,tail)) ;
  }

  /**
   * Public constructor for cons cells. An AbstractBlock head is replaced by its inner instructions
   * placed before the tail. For example, make(AbstractBlock(conc(x,y)), conc(z)) gives
   * conc(x,y,z), and an empty block gives just the tail. Any other head goes to realMake. The
   * result is therefore typed as InstructionList and is not always a ConsconcInstruction.
   */
  public static InstructionList make( tom.engine.adt.tominstruction.types.Instruction  _HeadconcInstruction, tom.engine.adt.tominstruction.types.InstructionList  _TailconcInstruction) {
    // an AbstractBlock head is flattened into the list
    if(tom_is_sort_Instruction(_HeadconcInstruction)) {
      if(tom_is_sort_Instruction(_HeadconcInstruction)) {
        if(tom_is_fun_sym_AbstractBlock(_HeadconcInstruction)) {
          // The inner append of the tail onto the empty list returns the tail itself. The outer
          // append then puts the block's instructions in front of it, re-consing each of them
          // through make when the tail is not empty.
          return tom_append_list_concInstruction(tom_get_slot_AbstractBlock_InstList(_HeadconcInstruction),tom_append_list_concInstruction(_TailconcInstruction,tom_empty_list_concInstruction()));
        }
      }
    }
    // Heads that are not AbstractBlocks are stored as they are in a new or shared cell.
    return realMake(_HeadconcInstruction, _TailconcInstruction);
  }
  /**
   * The prototype must get both children and its hash before build is called, because the factory
   * works from that filled prototype. The returned object is cast back to this class.
   */
  private static ConsconcInstruction realMake( tom.engine.adt.tominstruction.types.Instruction  _HeadconcInstruction, tom.engine.adt.tominstruction.types.InstructionList  _TailconcInstruction) {
    // fills the prototype and lets the factory return the shared instance
    gomProto.initHashCode( _HeadconcInstruction,  _TailconcInstruction);
    return (ConsconcInstruction) factory.build(gomProto);

  }
  /**
   * Sets both children and takes a hash that is already known instead of recomputing it. duplicate
   * uses this, since the source cell's hash is already correct for the same children.
   */
  private void init( tom.engine.adt.tominstruction.types.Instruction  _HeadconcInstruction, tom.engine.adt.tominstruction.types.InstructionList  _TailconcInstruction, int hashCode) { 
    this._HeadconcInstruction = _HeadconcInstruction;
    this._TailconcInstruction = _TailconcInstruction;
    this.hashCode = hashCode;
  }
  /**
   * Assigns the children before hashing because hashFunction reads the two fields. Hashing first
   * would mix in the children left over from the prototype's previous use.
   */
  private void initHashCode( tom.engine.adt.tominstruction.types.Instruction  _HeadconcInstruction, tom.engine.adt.tominstruction.types.InstructionList  _TailconcInstruction) { 
    this._HeadconcInstruction = _HeadconcInstruction;
    this._TailconcInstruction = _TailconcInstruction;
    this.hashCode = hashFunction();
  }

  /*
   * abstract term methods
   */

  @Override
public String symbolName() {
    // Fixed constructor name. compareTo and compareToLPO use it as the first tie-break, and
    // toATerm uses it as the function symbol.
    return "ConsconcInstruction";
  }


  /**
   * The two children are head and tail. This value seeds c in hashFunction and is the AFun arity
   * in toATerm.
   */
  private int getArity() {
    return 2;
  }
  /**
   * Returns a duplicate of the current object.
   * If instances of this class implement <code>shared.SharedObject</code>,
   * this method must be redefined to create a new instance of the same object
   * without duplicating the references to the subterms.
   *
   * @return a new <code>SharedObject</code> which is strictly equivalent
   *         to the current object
   */
  public shared.SharedObject duplicate() {
    // Builds a fresh object with the same children and stored hash. The copy does not depend on
    // gomProto, so later realMake calls do not affect it.
    ConsconcInstruction clone = new ConsconcInstruction();
    clone.init( _HeadconcInstruction,  _TailconcInstruction, hashCode);
    return clone;
  }


  /**
   * Compares this term with the specified object.
   * This method is used during short-cut evaluation.
   *
   * @return an int &lt;0 or 0 or &gt;0 ; 
   *         an unspecified value if <code>o</code> is not a <code>SharedObject</code>
   *
   * @param o the <code>Object</code> to be compared.
   */
  public int compareToLPO(Object o) {
    // Orders lexicographically: first by symbol name, then by head, then by tail, each child
    // compared with compareToLPO recursively. The cast throws ClassCastException when o is not a
    // TomInstructionAbstractType.
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) { 
        return symbCmp;
      } 
      // Equal symbol names are taken to mean the other term is also a ConsconcInstruction, so its
      // children can be read directly.
      tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction tco = (tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction) ao;
      
      int _HeadconcInstructionCmp = _HeadconcInstruction.compareToLPO(tco._HeadconcInstruction);
      if (_HeadconcInstructionCmp != 0) { 
        return _HeadconcInstructionCmp;
      } 
      
      int _TailconcInstructionCmp = _TailconcInstruction.compareToLPO(tco._TailconcInstruction);
      if (_TailconcInstructionCmp != 0) { 
        return _TailconcInstructionCmp;
      } else {
        // Reached when the objects are not the same reference but both head and tail compare as 0.
        // In that case no order is returned and an exception is thrown instead.
        throw new RuntimeException("Unable to compare");
      }

    }
  }

  /**
   * Orders mainly by the cached hash and only falls back to structure when the hashes are equal.
   * The resulting order can therefore differ from compareToLPO on the same pair.
   */
  public int compareTo(Object o) {
    TomInstructionAbstractType ao =(TomInstructionAbstractType)o;
    if(ao == this) {
      return 0;
    }
    // For example, if this hash is 5 and the other is 9, the result is -1 without looking at names
    // or children.
    if(this.hashCode() != ao.hashCode()) {
      return this.hashCode() < ao.hashCode() ? -1 : 1;
    } else {
      // Only on a hash tie are the symbol name, then the head, then the tail compared, each by its
      // own compareTo.
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) { 
        return symbCmp;
      } 
      tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction tco = (tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction) ao;
      
      int _HeadconcInstructionCmp = _HeadconcInstruction.compareTo(tco._HeadconcInstruction);
      if (_HeadconcInstructionCmp != 0) { 
        return _HeadconcInstructionCmp;
      } 
      
      int _TailconcInstructionCmp = _TailconcInstruction.compareTo(tco._TailconcInstruction);
      if (_TailconcInstructionCmp != 0) { 
        return _TailconcInstructionCmp;
      } else {
        // Same outcome as in compareToLPO: distinct objects whose head and tail both compare as 0
        // cause an exception instead of an order.
        throw new RuntimeException("Unable to compare");
      }

    }
  }
  /**
   * Returns a hash code value for the object.
   * If instances of this class implement <code>shared.SharedObject</code>,
   * this method must be redefined to ensure that two equivalent terms
   * have the same hashCode
   *
   * @return  a hash code value for this object.
   * @see     java.lang.Object#equals(java.lang.Object)
   * @see     java.util.Hashtable
   */
  @Override
  public final int hashCode() {
    // Returns the value stored at construction. It is never recomputed, so it is only valid while
    // the children keep the values they were hashed with.
    return hashCode;
  }
  /**
   * Compares the specified object with this <code>SharedObject</code> for equivalence.
   * If instances of this class implement <code>shared.SharedObject</code>,
   * this method must be redefined to ensure that:
   * equivalent(t1,t2) iff (t1==t2)
   *
   * @return         <code>true</code> if the objects are equivalent;
   *                 <code>false</code> otherwise.
   * @param  obj     the object to compare with this object.
   */
  public final boolean equivalent(shared.SharedObject obj) {
    // Non-cons lists, including the empty list, are never equivalent to a cell.
    if(obj instanceof ConsconcInstruction) {
      ConsconcInstruction peer = (ConsconcInstruction) obj;
      // Compares children by reference. Two cells are equivalent only when they hold the very same
      // head object and the very same tail object, which follows the javadoc's rule that
      // equivalence means identity of subterms.
      return   (this._HeadconcInstruction == peer._HeadconcInstruction)  && (this._TailconcInstruction == peer._TailconcInstruction) ;
    } else {
      return false;
    }
  }

  /*
   * generic functions
   */

  
  public boolean isConsconcInstruction() {
    // Always true here, which tells a cons cell apart from the empty list without an instanceof
    // test.
    return true;
  }

  /*
   * accessors to subterms 
   */
  
  public tom.engine.adt.tominstruction.types.Instruction getHeadconcInstruction()  {
    return  _HeadconcInstruction ;
  }
  public tom.engine.adt.tominstruction.types.InstructionList setHeadconcInstruction(tom.engine.adt.tominstruction.types.Instruction set_arg) {
    // Builds a new list through make and leaves the receiver unchanged. If set_arg is an
    // AbstractBlock, its instructions are spliced in front of the tail, so the result need not
    // have set_arg as its head.
    return  make(set_arg, _TailconcInstruction) ;
  }
  public tom.engine.adt.tominstruction.types.InstructionList getTailconcInstruction()  {
    return  _TailconcInstruction ;
  }
  public tom.engine.adt.tominstruction.types.InstructionList setTailconcInstruction(tom.engine.adt.tominstruction.types.InstructionList set_arg) {
    // Also returns a new list through make while keeping the current head. If the current head is
    // an AbstractBlock, its contents are spliced in again.
    return  make( _HeadconcInstruction, set_arg) ;
  }
  /**
   * Transforms a Shared ATerm Instruction (SATerm) into a BAF structure
   *
   * @return a Anonymous Flat Form ATerm
   */
   public aterm.ATerm toATerm() {
    // The inherited conversion is tried first, and its result is used whenever it is not null.
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    } else {
      // Builds an unquoted function application named after the constructor, with arity 2 and the
      // arguments head then tail. fromTerm expects exactly this shape, since it rejects quoted
      // functions.
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
          new aterm.ATerm[] { (aterm.ATerm) (getHeadconcInstruction().toATerm()) ,(aterm.ATerm) (getTailconcInstruction().toATerm())  });
    }
  }

  /**
   * Transforms a BAF term into a SATerm Instruction term
   *
   * @param trm a ATerm that uses the Anonymous Flat Form
   * @return the corresponding ATerm Instruction with the Shared Form
   */
  public static tom.engine.adt.tominstruction.types.InstructionList fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    // The converter is applied before any test, so the name checks below see the converted term
    // and not the raw input.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Both the name and the unquoted flag must match; any other ATerm, including non-application
      // terms, falls through.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {

        // Argument 0 is read as the head and argument 1 as the tail, each through its sort's own
        // fromTerm. The cell is rebuilt through make, so an AbstractBlock head is spliced on
        // import as well.
        return   make( tom.engine.adt.tominstruction.types.Instruction.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.tominstruction.types.InstructionList.fromTerm(appl.getArgument(1), atConv))  ;
      }
    }
    // Signals that the term is not a cons cell of this list; callers must check for null before
    // using the result.
    return null;
  }

  
  public int getChildCount() {
    // Uses the length of the array returned by getChildren, so each call allocates a copy of the
    // cached children. The count can differ from getArity, which is always 2.
    return getChildren().length;
  }

  
  public tom.library.sl.Visitable getChildAt(int index) {
    // Copies the whole array and then indexes it. An index outside 0 to getChildCount()-1 throws
    // ArrayIndexOutOfBoundsException.
    return getChildren()[index];
  }

  
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    // Works on a copy, so the cache of this cell is never changed.
    tom.library.sl.Visitable[] children = getChildren();
    Instruction[] new_children = new Instruction[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (Instruction) children[i];
    }
    // v must be an Instruction, or the cast throws ClassCastException; a bad index throws before
    // anything is built.
    new_children[index] = (Instruction) v;
    // The edited array is turned back into a list by fromArray, giving a new list and leaving this
    // cell unchanged.
    return fromArray(new_children);
  }

  
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // The replacement array must have exactly getChildCount() entries; any other length throws
    // IndexOutOfBoundsException before any element is cast.
    if (children.length == getChildCount()) {
      Instruction[] typed_children = new Instruction[children.length];

      for (int i = 0; i < children.length; i++) {
        // Each entry must be an Instruction; a different Visitable makes the cast throw
        // ClassCastException.
        typed_children[i] = (Instruction) children[i];
      }
      return fromArray(typed_children);
    } else { 
      throw new IndexOutOfBoundsException(); 
    }
  }

  
  public tom.library.sl.Visitable[] getChildren() {
    // the children are the list elements, cached on first use
    if(children==null) {
      // Filled once per cell. This is safe to reuse because the cell's children never change after
      // construction.
      children = toArray(new Instruction[0]);
    } 
    // Callers receive a copy, so writing into the returned array cannot change the cache or later
    // results.
    return Arrays.copyOf(children, children.length);
  }

  /**
   * Implements a hash function for ConsconcInstruction from its arity
   * and its subterms.
   */
  protected int hashFunction() {
    // Mixes the children's hashes into three integer registers. a starts at a fixed seed plus the
    // head hash shifted left by 8 plus the tail hash, b is a fixed constant, and c is the arity 2.
    // Nine rounds of subtract, subtract and shifted xor follow, and c is the result. Because only
    // the children's hashCode values are read, cells with the same head and tail objects always
    // get the same hash.
    int a, b, c;
    a = 0x9e3779b9;
    b = 750896640;
    c = getArity();
    a += (this._HeadconcInstruction.hashCode() << 8);
    a += this._TailconcInstruction.hashCode();
    a -=b;a -=c;a ^=(c >>13);
    b -=c;b -=a;b ^=(a << 8);
    c -=a;c -=b;c ^=(b >>13);
    a -=b;a -=c;a ^=(c >>12);
    b -=c;b -=a;b ^=(a << 16);
    c -=a;c -=b;c ^=(b >>5);
    a -=b;a -=c;a ^=(c >>3);
    b -=c;b -=a;b ^=(a << 10);
    c -=a;c -=b;c ^=(b >>15);

    return c;
  }

  
  /**
   * Curried constructor over enumerations: given an enumeration of heads, it returns a function
   * that takes an enumeration of tails and yields an enumeration of lists.
   */
  public static F<Enumeration<Instruction>,F<Enumeration<InstructionList>,Enumeration<InstructionList>>> funMake(){
    return new F<Enumeration<Instruction>,F<Enumeration<InstructionList>,Enumeration<InstructionList>>>(){
      @Override
      public F<Enumeration<InstructionList>, Enumeration<InstructionList>> apply(final  Enumeration<Instruction> t1){
        return new F<Enumeration<InstructionList>,Enumeration<InstructionList>>(){
          @Override
          public Enumeration<InstructionList> apply(final Enumeration<InstructionList> t2){
            // A singleton enumeration holding the curried make is applied first to the heads and
            // then to the tails, so each produced list comes from make(head, tail). AbstractBlock
            // heads are therefore spliced here too. pay() is called on the combined enumeration
            // before it is returned.
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Instruction,F<InstructionList,InstructionList>>(){
              @Override
              public F<InstructionList,InstructionList> apply(final  Instruction t1){
                return new F<InstructionList,InstructionList>(){
                  @Override
                  public InstructionList apply(final InstructionList t2){
                    return make(t1,t2);
                  }
                };
              }
            }),t1),t2).pay();
          }
        };
      }
    };
  }
}
