/*
 * Declares one visit_ method per sort that a visitor of these syntax sorts must handle; each takes
 * a node of that sort and returns a node of the same sort, and may throw VisitFailure. The set
 * reaches beyond the tomtype package: it also covers instruction, signature, theory, name,
 * declaration, expression, constraint, option, term and slot sorts, plus TargetLanguage from the
 * code package. TomTypeForward implements it by passing each node to a wrapped strategy and
 * casting the result back.
 */
package tom.engine.adt.tomtype;

/**
 * Because each method returns the argument's own sort rather than Visitable, an implementation
 * cannot replace a node with one of another sort without a compile error or a failing cast.
 */
public interface TomTypeVisitor  {
  /**
   * Instruction sorts come first, ahead of the tomtype sorts themselves; the order has no effect
   * on dispatch, since each method has its own name and parameter type.
   */
  public tom.engine.adt.tominstruction.types.Instruction visit_Instruction(tom.engine.adt.tominstruction.types.Instruction arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tominstruction.types.InstructionList visit_InstructionList(tom.engine.adt.tominstruction.types.InstructionList arg) throws tom.library.sl.VisitFailure;
  /**
   * TomTypeList, TomType, TomTypeDefinition and TomForwardType are the tomtype sorts in this
   * block; the remaining three tomtype sorts are declared at the end.
   */
  public tom.engine.adt.tomtype.types.TomTypeList visit_TomTypeList(tom.engine.adt.tomtype.types.TomTypeList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomtype.types.TomType visit_TomType(tom.engine.adt.tomtype.types.TomType arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomtype.types.TomTypeDefinition visit_TomTypeDefinition(tom.engine.adt.tomtype.types.TomTypeDefinition arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomtype.types.TomForwardType visit_TomForwardType(tom.engine.adt.tomtype.types.TomForwardType arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TomSymbolList visit_TomSymbolList(tom.engine.adt.tomsignature.types.TomSymbolList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TomVisit visit_TomVisit(tom.engine.adt.tomsignature.types.TomVisit arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TomStructureTable visit_TomStructureTable(tom.engine.adt.tomsignature.types.TomStructureTable arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.Position visit_Position(tom.engine.adt.tomsignature.types.Position arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TomEntry visit_TomEntry(tom.engine.adt.tomsignature.types.TomEntry arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TomEntryList visit_TomEntryList(tom.engine.adt.tomsignature.types.TomEntryList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TomVisitList visit_TomVisitList(tom.engine.adt.tomsignature.types.TomVisitList arg) throws tom.library.sl.VisitFailure;
  /**
   * The only sort here taken from the code package; implementors must handle it even though
   * TomTypeForward.visitLight has no test for it.
   */
  public tom.engine.adt.code.types.TargetLanguage visit_TargetLanguage(tom.engine.adt.code.types.TargetLanguage arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TomSymbolTable visit_TomSymbolTable(tom.engine.adt.tomsignature.types.TomSymbolTable arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TomSymbol visit_TomSymbol(tom.engine.adt.tomsignature.types.TomSymbol arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.KeyEntry visit_KeyEntry(tom.engine.adt.tomsignature.types.KeyEntry arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.theory.types.ElementaryTheory visit_ElementaryTheory(tom.engine.adt.theory.types.ElementaryTheory arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.theory.types.Theory visit_Theory(tom.engine.adt.theory.types.Theory arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomname.types.TomNumber visit_TomNumber(tom.engine.adt.tomname.types.TomNumber arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomname.types.TomNumberList visit_TomNumberList(tom.engine.adt.tomname.types.TomNumberList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomname.types.TomNameList visit_TomNameList(tom.engine.adt.tomname.types.TomNameList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomname.types.TomName visit_TomName(tom.engine.adt.tomname.types.TomName arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomdeclaration.types.DeclarationList visit_DeclarationList(tom.engine.adt.tomdeclaration.types.DeclarationList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomdeclaration.types.Declaration visit_Declaration(tom.engine.adt.tomdeclaration.types.Declaration arg) throws tom.library.sl.VisitFailure;
  /**
   * Each method declares VisitFailure, so an implementation can report that it did not apply to a
   * node by throwing it.
   */
  public tom.engine.adt.tomexpression.types.Expression visit_Expression(tom.engine.adt.tomexpression.types.Expression arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomconstraint.types.Constraint visit_Constraint(tom.engine.adt.tomconstraint.types.Constraint arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomconstraint.types.ConstraintList visit_ConstraintList(tom.engine.adt.tomconstraint.types.ConstraintList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomoption.types.Option visit_Option(tom.engine.adt.tomoption.types.Option arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomoption.types.OptionList visit_OptionList(tom.engine.adt.tomoption.types.OptionList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomterm.types.PatternInstructionList visit_PatternInstructionList(tom.engine.adt.tomterm.types.PatternInstructionList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomterm.types.PatternInstruction visit_PatternInstruction(tom.engine.adt.tomterm.types.PatternInstruction arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomterm.types.Pattern visit_Pattern(tom.engine.adt.tomterm.types.Pattern arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomterm.types.TomList visit_TomList(tom.engine.adt.tomterm.types.TomList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomterm.types.TomTerm visit_TomTerm(tom.engine.adt.tomterm.types.TomTerm arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomterm.types.PatternList visit_PatternList(tom.engine.adt.tomterm.types.PatternList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomslot.types.PairNameDecl visit_PairNameDecl(tom.engine.adt.tomslot.types.PairNameDecl arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomslot.types.PairNameDeclList visit_PairNameDeclList(tom.engine.adt.tomslot.types.PairNameDeclList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomslot.types.SlotList visit_SlotList(tom.engine.adt.tomslot.types.SlotList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomslot.types.Slot visit_Slot(tom.engine.adt.tomslot.types.Slot arg) throws tom.library.sl.VisitFailure;
  /**
   * The last three tomtype sorts; any class implementing this interface, TomTypeForward included,
   * must provide every method here unless it is abstract.
   */
  public tom.engine.adt.tomtype.types.TargetLanguageType visit_TargetLanguageType(tom.engine.adt.tomtype.types.TargetLanguageType arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomtype.types.TypeOption visit_TypeOption(tom.engine.adt.tomtype.types.TypeOption arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomtype.types.TypeOptionList visit_TypeOptionList(tom.engine.adt.tomtype.types.TypeOptionList arg) throws tom.library.sl.VisitFailure;
}
