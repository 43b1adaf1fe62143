/*
 * Declares the visitor contract for the instruction module. Each visit_ method takes a value of
 * one sort, returns a value of that same sort, and may throw VisitFailure. The sorts cover
 * instructions and also types, signatures, theories, names, declarations, expressions,
 * constraints, options, terms and slots from neighbouring modules, so an implementing class must
 * supply a method for each of them. TomInstructionForward implements the contract by handing every
 * call to a wrapped strategy.
 */
package tom.engine.adt.tominstruction;

import tom.engine.adt.theory.types.ElementaryTheory;
import tom.engine.adt.theory.types.Theory;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomdeclaration.types.DeclarationList;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.InstructionList;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNameList;
import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomname.types.TomNumberList;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomsignature.types.KeyEntry;
import tom.engine.adt.tomsignature.types.Position;
import tom.engine.adt.code.types.TargetLanguage;
import tom.engine.adt.tomsignature.types.TomEntry;
import tom.engine.adt.tomsignature.types.TomEntryList;
import tom.engine.adt.tomsignature.types.TomStructureTable;
import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.engine.adt.tomsignature.types.TomSymbolList;
import tom.engine.adt.tomsignature.types.TomSymbolTable;
import tom.engine.adt.tomsignature.types.TomVisit;
import tom.engine.adt.tomsignature.types.TomVisitList;
import tom.engine.adt.tomslot.types.PairNameDecl;
import tom.engine.adt.tomslot.types.PairNameDeclList;
import tom.engine.adt.tomslot.types.Slot;
import tom.engine.adt.tomslot.types.SlotList;
import tom.engine.adt.tomterm.types.Pattern;
import tom.engine.adt.tomterm.types.PatternInstruction;
import tom.engine.adt.tomterm.types.PatternInstructionList;
import tom.engine.adt.tomterm.types.PatternList;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomForwardType;
import tom.engine.adt.tomtype.types.TomType;
import tom.engine.adt.tomtype.types.TomTypeDefinition;
import tom.engine.adt.tomtype.types.TomTypeList;

/**
 * An implementation must hand back the argument's sort. TomInstructionForward guarantees this by
 * casting the strategy's result, which turns a wrong sort into a ClassCastException.
 */
public interface TomInstructionVisitor  {
  /**
   * The throws clause is the only checked way for an implementation to signal that the visit
   * failed. The forwarding implementation lets the strategy's VisitFailure pass straight through
   * this method.
   */
  public Instruction visit_Instruction(Instruction arg) throws tom.library.sl.VisitFailure;

  /**
   * List sorts have methods separate from their element sorts, so an implementation can treat a
   * whole InstructionList differently from a single Instruction.
   */
  public InstructionList visit_InstructionList(InstructionList arg) throws tom.library.sl.VisitFailure;

  public TomTypeList visit_TomTypeList(TomTypeList arg) throws tom.library.sl.VisitFailure;

  public TomType visit_TomType(TomType arg) throws tom.library.sl.VisitFailure;

  public TomTypeDefinition visit_TomTypeDefinition(TomTypeDefinition arg) throws tom.library.sl.VisitFailure;

  public TomForwardType visit_TomForwardType(TomForwardType arg) throws tom.library.sl.VisitFailure;

  public TomSymbolList visit_TomSymbolList(TomSymbolList arg) throws tom.library.sl.VisitFailure;

  public TomVisit visit_TomVisit(TomVisit arg) throws tom.library.sl.VisitFailure;

  public TomStructureTable visit_TomStructureTable(TomStructureTable arg) throws tom.library.sl.VisitFailure;

  public Position visit_Position(Position arg) throws tom.library.sl.VisitFailure;

  public TomEntry visit_TomEntry(TomEntry arg) throws tom.library.sl.VisitFailure;

  public TomEntryList visit_TomEntryList(TomEntryList arg) throws tom.library.sl.VisitFailure;

  public TomVisitList visit_TomVisitList(TomVisitList arg) throws tom.library.sl.VisitFailure;

  /**
   * TargetLanguage comes from the code package, which is not among the modules whose visitor
   * interfaces TomInstructionForward also implements. It must still be implemented here like every
   * other method.
   */
  public TargetLanguage visit_TargetLanguage(TargetLanguage arg) throws tom.library.sl.VisitFailure;

  public TomSymbolTable visit_TomSymbolTable(TomSymbolTable arg) throws tom.library.sl.VisitFailure;

  public TomSymbol visit_TomSymbol(TomSymbol arg) throws tom.library.sl.VisitFailure;

  public KeyEntry visit_KeyEntry(KeyEntry arg) throws tom.library.sl.VisitFailure;

  public ElementaryTheory visit_ElementaryTheory(ElementaryTheory arg) throws tom.library.sl.VisitFailure;

  public Theory visit_Theory(Theory arg) throws tom.library.sl.VisitFailure;

  public TomNumber visit_TomNumber(TomNumber arg) throws tom.library.sl.VisitFailure;

  public TomNumberList visit_TomNumberList(TomNumberList arg) throws tom.library.sl.VisitFailure;

  public TomNameList visit_TomNameList(TomNameList arg) throws tom.library.sl.VisitFailure;

  public TomName visit_TomName(TomName arg) throws tom.library.sl.VisitFailure;

  public DeclarationList visit_DeclarationList(DeclarationList arg) throws tom.library.sl.VisitFailure;

  public Declaration visit_Declaration(Declaration arg) throws tom.library.sl.VisitFailure;

  public Expression visit_Expression(Expression arg) throws tom.library.sl.VisitFailure;

  public Constraint visit_Constraint(Constraint arg) throws tom.library.sl.VisitFailure;

  public ConstraintList visit_ConstraintList(ConstraintList arg) throws tom.library.sl.VisitFailure;

  public Option visit_Option(Option arg) throws tom.library.sl.VisitFailure;

  public OptionList visit_OptionList(OptionList arg) throws tom.library.sl.VisitFailure;

  public PatternInstructionList visit_PatternInstructionList(PatternInstructionList arg) throws tom.library.sl.VisitFailure;

  public PatternInstruction visit_PatternInstruction(PatternInstruction arg) throws tom.library.sl.VisitFailure;

  public Pattern visit_Pattern(Pattern arg) throws tom.library.sl.VisitFailure;

  public TomList visit_TomList(TomList arg) throws tom.library.sl.VisitFailure;

  public TomTerm visit_TomTerm(TomTerm arg) throws tom.library.sl.VisitFailure;

  public PatternList visit_PatternList(PatternList arg) throws tom.library.sl.VisitFailure;

  public PairNameDecl visit_PairNameDecl(PairNameDecl arg) throws tom.library.sl.VisitFailure;

  public PairNameDeclList visit_PairNameDeclList(PairNameDeclList arg) throws tom.library.sl.VisitFailure;

  public SlotList visit_SlotList(SlotList arg) throws tom.library.sl.VisitFailure;

  public Slot visit_Slot(Slot arg) throws tom.library.sl.VisitFailure;

  /**
   * These methods name their sorts by fully qualified type rather than by import. The sorts still
   * come from this module's own types package and keep the same contract as the methods above.
   */
  public tom.engine.adt.tominstruction.types.ConstraintInstruction visit_ConstraintInstruction(tom.engine.adt.tominstruction.types.ConstraintInstruction arg) throws tom.library.sl.VisitFailure;

  public tom.engine.adt.tominstruction.types.ConstraintInstructionList visit_ConstraintInstructionList(tom.engine.adt.tominstruction.types.ConstraintInstructionList arg) throws tom.library.sl.VisitFailure;

  public tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction visit_RefClassTracelinkInstruction(tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction arg) throws tom.library.sl.VisitFailure;

  public tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList visit_RefClassTracelinkInstructionList(tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList arg) throws tom.library.sl.VisitFailure;

  public tom.engine.adt.tominstruction.types.RuleInstruction visit_RuleInstruction(tom.engine.adt.tominstruction.types.RuleInstruction arg) throws tom.library.sl.VisitFailure;

  /**
   * Last method of the contract. Adding a method here obliges every implementing class,
   * TomInstructionForward included, to add a matching visit_ method before it compiles.
   */
  public tom.engine.adt.tominstruction.types.RuleInstructionList visit_RuleInstructionList(tom.engine.adt.tominstruction.types.RuleInstructionList arg) throws tom.library.sl.VisitFailure;

}
