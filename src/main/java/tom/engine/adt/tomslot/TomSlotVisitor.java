/*
 * Declares the visitor contract for the slot family: one visit_ method per sort, each taking a
 * node of that sort and returning a node of the same sort, or throwing VisitFailure when the visit
 * does not succeed. It also lists sorts from other packages, such as instructions, types,
 * signatures, names and terms, so an implementation must answer for each of them and not only for
 * slots. TomSlotForward implements it by sending every node to a wrapped strategy.
 */
package tom.engine.adt.tomslot;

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
import tom.library.sl.VisitFailure;

/**
 * Every class that implements this interface must define all of these methods; adding a sort here
 * forces each implementer, such as TomSlotForward, to gain a matching method before it compiles.
 */
public interface TomSlotVisitor {

  /**
   * The return type matches the argument type throughout, which is the rule that keeps a rewritten
   * node in its original sort.
   */
  Instruction visit_Instruction(Instruction arg) throws VisitFailure ;
  InstructionList visit_InstructionList(InstructionList arg) throws VisitFailure ;
  /**
   * List and element sorts have separate methods, as with TomTypeList and TomType, so a visitor
   * can treat a whole list differently from its items.
   */
  TomTypeList visit_TomTypeList(TomTypeList arg) throws VisitFailure ;
  TomType visit_TomType(TomType arg) throws VisitFailure ;
  TomTypeDefinition visit_TomTypeDefinition(TomTypeDefinition arg) throws VisitFailure ;
  TomForwardType visit_TomForwardType(TomForwardType arg) throws VisitFailure ;
  TomSymbolList visit_TomSymbolList(TomSymbolList arg) throws VisitFailure ;
  TomVisit visit_TomVisit(TomVisit arg) throws VisitFailure ;
  TomStructureTable visit_TomStructureTable(TomStructureTable arg) throws VisitFailure ;
  /**
   * Declared on the abstract Position sort, so this single method receives any concrete kind of
   * position that an accept dispatches here.
   */
  Position visit_Position(Position arg) throws VisitFailure ;
  TomEntry visit_TomEntry(TomEntry arg) throws VisitFailure ;
  TomEntryList visit_TomEntryList(TomEntryList arg) throws VisitFailure ;
  TomVisitList visit_TomVisitList(TomVisitList arg) throws VisitFailure ;
  TargetLanguage visit_TargetLanguage(TargetLanguage arg) throws VisitFailure ;
  TomSymbolTable visit_TomSymbolTable(TomSymbolTable arg) throws VisitFailure ;
  TomSymbol visit_TomSymbol(TomSymbol arg) throws VisitFailure ;
  KeyEntry visit_KeyEntry(KeyEntry arg) throws VisitFailure ;
  ElementaryTheory visit_ElementaryTheory(ElementaryTheory arg) throws VisitFailure ;
  Theory visit_Theory(Theory arg) throws VisitFailure ;
  TomNumber visit_TomNumber(TomNumber arg) throws VisitFailure ;
  TomNumberList visit_TomNumberList(TomNumberList arg) throws VisitFailure ;
  TomNameList visit_TomNameList(TomNameList arg) throws VisitFailure ;
  TomName visit_TomName(TomName arg) throws VisitFailure ;
  DeclarationList visit_DeclarationList(DeclarationList arg) throws VisitFailure ;
  Declaration visit_Declaration(Declaration arg) throws VisitFailure ;
  Expression visit_Expression(Expression arg) throws VisitFailure ;
  Constraint visit_Constraint(Constraint arg) throws VisitFailure ;
  ConstraintList visit_ConstraintList(ConstraintList arg) throws VisitFailure ;
  /**
   * VisitFailure is a checked exception, so every caller of these methods must catch or declare
   * it; TomSlotForward lets it propagate.
   */
  Option visit_Option(Option arg) throws VisitFailure ;
  OptionList visit_OptionList(OptionList arg) throws VisitFailure ;
  PatternInstructionList visit_PatternInstructionList(PatternInstructionList arg) throws VisitFailure ;
  PatternInstruction visit_PatternInstruction(PatternInstruction arg) throws VisitFailure ;
  Pattern visit_Pattern(Pattern arg) throws VisitFailure ;
  TomList visit_TomList(TomList arg) throws VisitFailure ;
  TomTerm visit_TomTerm(TomTerm arg) throws VisitFailure ;
  PatternList visit_PatternList(PatternList arg) throws VisitFailure ;
  /**
   * The slot sorts proper, with name and declaration pairs, slots and their lists, come last among
   * the short declarations.
   */
  PairNameDecl visit_PairNameDecl(PairNameDecl arg) throws VisitFailure ;
  PairNameDeclList visit_PairNameDeclList(PairNameDeclList arg) throws VisitFailure ;
  SlotList visit_SlotList(SlotList arg) throws VisitFailure ;
  Slot visit_Slot(Slot arg) throws VisitFailure ;

  /**
   * Interface methods are implicitly public and abstract, so the explicit public here means the
   * same as the unmarked declarations above; BQSlot and BQSlotList complete the slot sorts.
   */
  public tom.engine.adt.tomslot.types.BQSlot visit_BQSlot(tom.engine.adt.tomslot.types.BQSlot arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomslot.types.BQSlotList visit_BQSlotList(tom.engine.adt.tomslot.types.BQSlotList arg) throws tom.library.sl.VisitFailure;
}
