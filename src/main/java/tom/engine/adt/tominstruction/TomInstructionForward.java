/*
 * Wraps a strategy and passes each visit of a Tom engine value on to it unchanged, so that one
 * object can stand as the visitor for the instruction module and for the modules it imports.
 * visitLight is the entry point. It picks the first listed abstract type that the value belongs to
 * and calls that type's accept with this object. Any value that matches none of them goes straight
 * to the wrapped strategy. Each visit_ method hands its argument to the wrapped strategy's
 * visitLight and casts the result back to the argument's sort. The only state is the wrapped
 * strategy, which is set at construction and read by these methods.
 */
package tom.engine.adt.tominstruction;

import tom.engine.adt.theory.TheoryAbstractType;
import tom.engine.adt.theory.TheoryVisitor;
import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.TomConstraintVisitor;
import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.TomDeclarationVisitor;
import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.TomExpressionVisitor;
import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.TomNameVisitor;
import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.TomOptionVisitor;
import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.TomSignatureVisitor;
import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.TomSlotVisitor;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.TomTermVisitor;
import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.TomTypeVisitor;
import tom.library.sl.Strategy;

/**
 * This class provides a Forward implementation for tominstruction and types declared in this module.
 */
public  class TomInstructionForward implements TomInstructionVisitor,TomTypeVisitor,TomSignatureVisitor,TheoryVisitor,TomNameVisitor,TomDeclarationVisitor,TomExpressionVisitor,TomConstraintVisitor,TomOptionVisitor,TomTermVisitor,TomSlotVisitor {

  /**
   * Receives each forwarded value. It is protected, so a subclass can read it or swap in another
   * strategy. It is assigned only in the constructor here, and no method checks it for null, so
   * with a null strategy any call that reaches any.visitLight throws NullPointerException.
   */
  protected Strategy any;
  /**
   * Stores s by reference, with no copy and no null check. The same strategy instance is then
   * shared by every later call on this object, so any state kept inside s carries across all of
   * them.
   */
  public TomInstructionForward(Strategy s) {
    this.any = s;
  }

  /**
   * Routes v by its runtime type. The result is whatever accept or the wrapped strategy returns,
   * and a VisitFailure from either passes up to the caller unchanged.
   */
  public tom.library.sl.Visitable visitLight(tom.library.sl.Visitable v) throws tom.library.sl.VisitFailure {
    // The tests run in this fixed order and the first match returns. A value belonging to more
    // than one of these abstract types would go through the earliest one, so reordering these
    // lines changes which accept runs for such a value.
    if(v instanceof TomInstructionAbstractType) {return ((TomInstructionAbstractType) v).accept(this);}
    if(v instanceof TomTypeAbstractType) {return ((TomTypeAbstractType) v).accept(this);}
    if(v instanceof TomSignatureAbstractType) {return ((TomSignatureAbstractType) v).accept(this);}
    // Sorts from the other modules are dispatched the same way as instruction sorts. This is why
    // the class implements each of those modules' visitor interfaces, so that this can be passed
    // to their accept methods.
    if(v instanceof TheoryAbstractType) {return ((TheoryAbstractType) v).accept(this);}
    if(v instanceof TomNameAbstractType) {return ((TomNameAbstractType) v).accept(this);}
    if(v instanceof TomDeclarationAbstractType) {return ((TomDeclarationAbstractType) v).accept(this);}
    if(v instanceof TomExpressionAbstractType) {return ((TomExpressionAbstractType) v).accept(this);}
    if(v instanceof TomConstraintAbstractType) {return ((TomConstraintAbstractType) v).accept(this);}
    if(v instanceof TomOptionAbstractType) {return ((TomOptionAbstractType) v).accept(this);}
    if(v instanceof TomTermAbstractType) {return ((TomTermAbstractType) v).accept(this);}
    if(v instanceof TomSlotAbstractType) {return ((TomSlotAbstractType) v).accept(this);}
    // Fallback for any value that none of the tests above match. This includes null, since
    // instanceof is false for null. Such a value skips accept and is handed to any.visitLight
    // exactly as given.
    return any.visitLight(v);
  }

  /**
   * Forwards the instruction and casts the result back to Instruction. If the strategy returns
   * some other sort, the cast throws ClassCastException instead of returning it, so a strategy
   * used here must keep each value within its sort. A subclass can override just this method to
   * act on instructions while every other sort keeps forwarding.
   */
  public  tom.engine.adt.tominstruction.types.Instruction visit_Instruction(tom.engine.adt.tominstruction.types.Instruction arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tominstruction.types.Instruction)any.visitLight(arg);
  }

  /**
   * A list sort is forwarded as one whole value, like any other sort. This method does not step
   * into the elements itself, so whether they get visited depends entirely on the wrapped
   * strategy.
   */
  public  tom.engine.adt.tominstruction.types.InstructionList visit_InstructionList(tom.engine.adt.tominstruction.types.InstructionList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tominstruction.types.InstructionList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomtype.types.TomTypeList visit_TomTypeList(tom.engine.adt.tomtype.types.TomTypeList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomtype.types.TomTypeList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomtype.types.TomType visit_TomType(tom.engine.adt.tomtype.types.TomType arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomtype.types.TomType)any.visitLight(arg);
  }

  public  tom.engine.adt.tomtype.types.TomTypeDefinition visit_TomTypeDefinition(tom.engine.adt.tomtype.types.TomTypeDefinition arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomtype.types.TomTypeDefinition)any.visitLight(arg);
  }

  public  tom.engine.adt.tomtype.types.TomForwardType visit_TomForwardType(tom.engine.adt.tomtype.types.TomForwardType arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomtype.types.TomForwardType)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.TomSymbolList visit_TomSymbolList(tom.engine.adt.tomsignature.types.TomSymbolList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.TomSymbolList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.TomVisit visit_TomVisit(tom.engine.adt.tomsignature.types.TomVisit arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.TomVisit)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.TomStructureTable visit_TomStructureTable(tom.engine.adt.tomsignature.types.TomStructureTable arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.TomStructureTable)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.Position visit_Position(tom.engine.adt.tomsignature.types.Position arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.Position)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.TomEntry visit_TomEntry(tom.engine.adt.tomsignature.types.TomEntry arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.TomEntry)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.TomEntryList visit_TomEntryList(tom.engine.adt.tomsignature.types.TomEntryList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.TomEntryList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.TomVisitList visit_TomVisitList(tom.engine.adt.tomsignature.types.TomVisitList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.TomVisitList)any.visitLight(arg);
  }

  /**
   * visitLight has no instanceof test for a type from the code package. A direct call here still
   * forwards to the wrapped strategy and applies the same cast rule as the other methods.
   */
  public  tom.engine.adt.code.types.TargetLanguage visit_TargetLanguage(tom.engine.adt.code.types.TargetLanguage arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.code.types.TargetLanguage)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.TomSymbolTable visit_TomSymbolTable(tom.engine.adt.tomsignature.types.TomSymbolTable arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.TomSymbolTable)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.TomSymbol visit_TomSymbol(tom.engine.adt.tomsignature.types.TomSymbol arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.TomSymbol)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.KeyEntry visit_KeyEntry(tom.engine.adt.tomsignature.types.KeyEntry arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.KeyEntry)any.visitLight(arg);
  }

  /**
   * Theory sorts forward the same way. A VisitFailure from the strategy is not caught, so a
   * failing strategy makes this call fail rather than fall back to returning arg.
   */
  public  tom.engine.adt.theory.types.ElementaryTheory visit_ElementaryTheory(tom.engine.adt.theory.types.ElementaryTheory arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.theory.types.ElementaryTheory)any.visitLight(arg);
  }

  public  tom.engine.adt.theory.types.Theory visit_Theory(tom.engine.adt.theory.types.Theory arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.theory.types.Theory)any.visitLight(arg);
  }

  public  tom.engine.adt.tomname.types.TomNumber visit_TomNumber(tom.engine.adt.tomname.types.TomNumber arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomname.types.TomNumber)any.visitLight(arg);
  }

  public  tom.engine.adt.tomname.types.TomNumberList visit_TomNumberList(tom.engine.adt.tomname.types.TomNumberList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomname.types.TomNumberList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomname.types.TomNameList visit_TomNameList(tom.engine.adt.tomname.types.TomNameList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomname.types.TomNameList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomname.types.TomName visit_TomName(tom.engine.adt.tomname.types.TomName arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomname.types.TomName)any.visitLight(arg);
  }

  public  tom.engine.adt.tomdeclaration.types.DeclarationList visit_DeclarationList(tom.engine.adt.tomdeclaration.types.DeclarationList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomdeclaration.types.DeclarationList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomdeclaration.types.Declaration visit_Declaration(tom.engine.adt.tomdeclaration.types.Declaration arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomdeclaration.types.Declaration)any.visitLight(arg);
  }

  /**
   * The returned value is the strategy's result, not arg. If the strategy rewrites the expression,
   * the caller receives the new value cast to Expression, and the old one is not kept anywhere
   * here.
   */
  public  tom.engine.adt.tomexpression.types.Expression visit_Expression(tom.engine.adt.tomexpression.types.Expression arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomexpression.types.Expression)any.visitLight(arg);
  }

  public  tom.engine.adt.tomconstraint.types.Constraint visit_Constraint(tom.engine.adt.tomconstraint.types.Constraint arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomconstraint.types.Constraint)any.visitLight(arg);
  }

  public  tom.engine.adt.tomconstraint.types.ConstraintList visit_ConstraintList(tom.engine.adt.tomconstraint.types.ConstraintList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomconstraint.types.ConstraintList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomoption.types.Option visit_Option(tom.engine.adt.tomoption.types.Option arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomoption.types.Option)any.visitLight(arg);
  }

  public  tom.engine.adt.tomoption.types.OptionList visit_OptionList(tom.engine.adt.tomoption.types.OptionList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomoption.types.OptionList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomterm.types.PatternInstructionList visit_PatternInstructionList(tom.engine.adt.tomterm.types.PatternInstructionList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomterm.types.PatternInstructionList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomterm.types.PatternInstruction visit_PatternInstruction(tom.engine.adt.tomterm.types.PatternInstruction arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomterm.types.PatternInstruction)any.visitLight(arg);
  }

  public  tom.engine.adt.tomterm.types.Pattern visit_Pattern(tom.engine.adt.tomterm.types.Pattern arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomterm.types.Pattern)any.visitLight(arg);
  }

  public  tom.engine.adt.tomterm.types.TomList visit_TomList(tom.engine.adt.tomterm.types.TomList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomterm.types.TomList)any.visitLight(arg);
  }

  /**
   * Trace for a term t: with a strategy that returns its argument unchanged, visit_TomTerm(t)
   * returns t itself. With one that returns a TomList for t, the cast to TomTerm throws
   * ClassCastException.
   */
  public  tom.engine.adt.tomterm.types.TomTerm visit_TomTerm(tom.engine.adt.tomterm.types.TomTerm arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomterm.types.TomTerm)any.visitLight(arg);
  }

  public  tom.engine.adt.tomterm.types.PatternList visit_PatternList(tom.engine.adt.tomterm.types.PatternList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomterm.types.PatternList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomslot.types.PairNameDecl visit_PairNameDecl(tom.engine.adt.tomslot.types.PairNameDecl arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomslot.types.PairNameDecl)any.visitLight(arg);
  }

  public  tom.engine.adt.tomslot.types.PairNameDeclList visit_PairNameDeclList(tom.engine.adt.tomslot.types.PairNameDeclList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomslot.types.PairNameDeclList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomslot.types.SlotList visit_SlotList(tom.engine.adt.tomslot.types.SlotList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomslot.types.SlotList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomslot.types.Slot visit_Slot(tom.engine.adt.tomslot.types.Slot arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomslot.types.Slot)any.visitLight(arg);
  }

  /**
   * From here on, the methods cover further sorts from this module's own types package and from
   * its neighbours. Each one follows the same forward-then-cast rule as the methods above.
   */
  public  tom.engine.adt.tominstruction.types.ConstraintInstruction visit_ConstraintInstruction(tom.engine.adt.tominstruction.types.ConstraintInstruction arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tominstruction.types.ConstraintInstruction)any.visitLight(arg);
  }

  public  tom.engine.adt.tominstruction.types.ConstraintInstructionList visit_ConstraintInstructionList(tom.engine.adt.tominstruction.types.ConstraintInstructionList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tominstruction.types.ConstraintInstructionList)any.visitLight(arg);
  }

  public  tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction visit_RefClassTracelinkInstruction(tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction)any.visitLight(arg);
  }

  public  tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList visit_RefClassTracelinkInstructionList(tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList)any.visitLight(arg);
  }

  public  tom.engine.adt.tominstruction.types.RuleInstruction visit_RuleInstruction(tom.engine.adt.tominstruction.types.RuleInstruction arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tominstruction.types.RuleInstruction)any.visitLight(arg);
  }

  public  tom.engine.adt.tominstruction.types.RuleInstructionList visit_RuleInstructionList(tom.engine.adt.tominstruction.types.RuleInstructionList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tominstruction.types.RuleInstructionList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.ElementaryTransformation visit_ElementaryTransformation(tom.engine.adt.tomsignature.types.ElementaryTransformation arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.ElementaryTransformation)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.ElementaryTransformationList visit_ElementaryTransformationList(tom.engine.adt.tomsignature.types.ElementaryTransformationList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.ElementaryTransformationList)any.visitLight(arg);
  }

  /**
   * As with every method here, no result is cached. Calling twice on the same block runs the
   * strategy twice, so a strategy with side effects sees both calls.
   */
  public  tom.engine.adt.tomsignature.types.ResolveStratBlock visit_ResolveStratBlock(tom.engine.adt.tomsignature.types.ResolveStratBlock arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.ResolveStratBlock)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.ResolveStratBlockList visit_ResolveStratBlockList(tom.engine.adt.tomsignature.types.ResolveStratBlockList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.ResolveStratBlockList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.ResolveStratElement visit_ResolveStratElement(tom.engine.adt.tomsignature.types.ResolveStratElement arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.ResolveStratElement)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.ResolveStratElementList visit_ResolveStratElementList(tom.engine.adt.tomsignature.types.ResolveStratElementList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.ResolveStratElementList)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.TextPosition visit_TextPosition(tom.engine.adt.tomsignature.types.TextPosition arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.TextPosition)any.visitLight(arg);
  }

  public  tom.engine.adt.tomsignature.types.TransfoStratInfo visit_TransfoStratInfo(tom.engine.adt.tomsignature.types.TransfoStratInfo arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomsignature.types.TransfoStratInfo)any.visitLight(arg);
  }

  public  tom.engine.adt.tomtype.types.TargetLanguageType visit_TargetLanguageType(tom.engine.adt.tomtype.types.TargetLanguageType arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomtype.types.TargetLanguageType)any.visitLight(arg);
  }

  public  tom.engine.adt.tomtype.types.TypeOption visit_TypeOption(tom.engine.adt.tomtype.types.TypeOption arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomtype.types.TypeOption)any.visitLight(arg);
  }

  public  tom.engine.adt.tomtype.types.TypeOptionList visit_TypeOptionList(tom.engine.adt.tomtype.types.TypeOptionList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomtype.types.TypeOptionList)any.visitLight(arg);
  }

  /**
   * arg is passed on without a null check, so a null argument reaches the strategy's visitLight
   * unchanged. If the strategy then returns null, the cast yields null rather than throwing.
   */
  public  tom.engine.adt.tomconstraint.types.NumericConstraintType visit_NumericConstraintType(tom.engine.adt.tomconstraint.types.NumericConstraintType arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomconstraint.types.NumericConstraintType)any.visitLight(arg);
  }

  public  tom.engine.adt.tomslot.types.BQSlot visit_BQSlot(tom.engine.adt.tomslot.types.BQSlot arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomslot.types.BQSlot)any.visitLight(arg);
  }

  /**
   * Last forwarding method. Because this class is not abstract, adding a sort to any implemented
   * visitor interface requires a matching forwarding method here before the class compiles.
   */
  public  tom.engine.adt.tomslot.types.BQSlotList visit_BQSlotList(tom.engine.adt.tomslot.types.BQSlotList arg) throws tom.library.sl.VisitFailure{
    return (tom.engine.adt.tomslot.types.BQSlotList)any.visitLight(arg);
  }

}
