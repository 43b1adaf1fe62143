/*
 * Forwards visits from the strategy library to one wrapped strategy, across eleven sort families.
 * visitLight finds the family whose abstract type the node belongs to and calls its accept with
 * this object as the visitor. This works because the class implements each family's visitor
 * interface, and the visit_ methods below are the entry points such an accept can call. Each
 * visit_ method passes its node to the wrapped strategy any and casts the result back to the sort
 * it received. Nodes outside all eleven families go to any directly.
 */
package tom.engine.adt.tomslot;

import tom.engine.adt.theory.TheoryAbstractType;
import tom.engine.adt.theory.TheoryVisitor;
import tom.engine.adt.theory.types.ElementaryTheory;
import tom.engine.adt.theory.types.Theory;
import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.TomConstraintVisitor;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.TomDeclarationVisitor;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomdeclaration.types.DeclarationList;
import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.TomExpressionVisitor;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.TomInstructionVisitor;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.InstructionList;
import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.TomNameVisitor;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNameList;
import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomname.types.TomNumberList;
import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.TomOptionVisitor;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.TomSignatureVisitor;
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
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.TomTermVisitor;
import tom.engine.adt.tomterm.types.Pattern;
import tom.engine.adt.tomterm.types.PatternInstruction;
import tom.engine.adt.tomterm.types.PatternInstructionList;
import tom.engine.adt.tomterm.types.PatternList;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.TomTypeVisitor;
import tom.engine.adt.tomtype.types.TomForwardType;
import tom.engine.adt.tomtype.types.TomType;
import tom.engine.adt.tomtype.types.TomTypeDefinition;
import tom.engine.adt.tomtype.types.TomTypeList;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

/**
 * The class is not abstract, so it must define every method of the eleven interfaces it
 * implements; a sort added to any of them needs a matching forwarding method here before this
 * class compiles.
 */
public class TomSlotForward implements TomSlotVisitor,TomInstructionVisitor,TomTypeVisitor,TomSignatureVisitor,TheoryVisitor,TomNameVisitor,TomDeclarationVisitor,TomExpressionVisitor,TomConstraintVisitor,TomOptionVisitor,TomTermVisitor{

  /**
   * The strategy that every visit_ method and the fallback of visitLight delegate to. It is
   * protected, so a subclass that overrides one visit_ method can still forward through it.
   */
  protected Strategy any;

  /**
   * v is stored without a null check; a null strategy shows up only as a NullPointerException on
   * the first forwarded visit.
   */
  public TomSlotForward(Strategy v) { 
    any = v;
  }

  /**
   * The tests run in a fixed order and the first family that matches wins, so a node is dispatched
   * once. A VisitFailure from accept or from any reaches the caller unchanged.
   */
  public Visitable visitLight(Visitable v) throws VisitFailure {
    // Nodes of this package's own sort family are tested first.
    if(v instanceof tom.engine.adt.tomslot.TomSlotAbstractType) {
      return ((tom.engine.adt.tomslot.TomSlotAbstractType) v).accept(this);
    } 
    if(v instanceof tom.engine.adt.tominstruction.TomInstructionAbstractType) {
      return ((tom.engine.adt.tominstruction.TomInstructionAbstractType) v).accept(this);
    } 
    if(v instanceof tom.engine.adt.tomtype.TomTypeAbstractType) {
      return ((tom.engine.adt.tomtype.TomTypeAbstractType) v).accept(this);
    } 
    if(v instanceof tom.engine.adt.tomsignature.TomSignatureAbstractType) {
      return ((tom.engine.adt.tomsignature.TomSignatureAbstractType) v).accept(this);
    } 
    if(v instanceof tom.engine.adt.theory.TheoryAbstractType) {
      return ((tom.engine.adt.theory.TheoryAbstractType) v).accept(this);
    } 
    if(v instanceof tom.engine.adt.tomname.TomNameAbstractType) {
      return ((tom.engine.adt.tomname.TomNameAbstractType) v).accept(this);
    } 
    if(v instanceof tom.engine.adt.tomdeclaration.TomDeclarationAbstractType) {
      return ((tom.engine.adt.tomdeclaration.TomDeclarationAbstractType) v).accept(this);
    } 
    if(v instanceof tom.engine.adt.tomexpression.TomExpressionAbstractType) {
      return ((tom.engine.adt.tomexpression.TomExpressionAbstractType) v).accept(this);
    } 
    if(v instanceof tom.engine.adt.tomconstraint.TomConstraintAbstractType) {
      return ((tom.engine.adt.tomconstraint.TomConstraintAbstractType) v).accept(this);
    } 
    if(v instanceof tom.engine.adt.tomoption.TomOptionAbstractType) {
      return ((tom.engine.adt.tomoption.TomOptionAbstractType) v).accept(this);
    } 
    // Terms are the last family tested before the fallback.
    if(v instanceof tom.engine.adt.tomterm.TomTermAbstractType) {
      return ((tom.engine.adt.tomterm.TomTermAbstractType) v).accept(this);
    } 
    // The result on this path is returned without a cast, so no sort is enforced for nodes outside
    // the eleven families.
    return any.visitLight(v);
  }



  /**
   * Each method below has the same shape: forward to any and cast the result to the argument's
   * sort. If any returns a node of another sort, the cast throws ClassCastException, so a strategy
   * run through this visitor must keep the sort of the node it rewrites.
   */
  public Instruction visit_Instruction(Instruction arg) throws VisitFailure{
    // VisitFailure is not caught, so a failing strategy makes this visit fail as well, and the
    // caller decides whether to recover.
    return (Instruction) any.visitLight(arg);
  }


  /**
   * A list is forwarded as a whole; this method does not descend into elements, which is left to
   * the strategy.
   */
  public InstructionList visit_InstructionList(InstructionList arg) throws VisitFailure{
    return (InstructionList) any.visitLight(arg);
  }


  /**
   * List and element sorts are cast separately: a strategy that replaces a TomTypeList with a
   * single TomType fails the cast here.
   */
  public TomTypeList visit_TomTypeList(TomTypeList arg) throws VisitFailure{
    return (TomTypeList) any.visitLight(arg);
  }


  public TomType visit_TomType(TomType arg) throws VisitFailure{
    return (TomType) any.visitLight(arg);
  }


  public TomTypeDefinition visit_TomTypeDefinition(TomTypeDefinition arg) throws VisitFailure{
    return (TomTypeDefinition) any.visitLight(arg);
  }


  public TomForwardType visit_TomForwardType(TomForwardType arg) throws VisitFailure{
    return (TomForwardType) any.visitLight(arg);
  }


  public TomSymbolList visit_TomSymbolList(TomSymbolList arg) throws VisitFailure{
    return (TomSymbolList) any.visitLight(arg);
  }


  public TomVisit visit_TomVisit(TomVisit arg) throws VisitFailure{
    return (TomVisit) any.visitLight(arg);
  }


  public TomStructureTable visit_TomStructureTable(TomStructureTable arg) throws VisitFailure{
    return (TomStructureTable) any.visitLight(arg);
  }


  /**
   * The cast targets the abstract Position sort, so a strategy may return a different kind of
   * position, such as one with a line and a column, as long as it is still a Position.
   */
  public Position visit_Position(Position arg) throws VisitFailure{
    return (Position) any.visitLight(arg);
  }


  public TomEntry visit_TomEntry(TomEntry arg) throws VisitFailure{
    return (TomEntry) any.visitLight(arg);
  }


  public TomEntryList visit_TomEntryList(TomEntryList arg) throws VisitFailure{
    return (TomEntryList) any.visitLight(arg);
  }


  public TomVisitList visit_TomVisitList(TomVisitList arg) throws VisitFailure{
    return (TomVisitList) any.visitLight(arg);
  }


  /**
   * TargetLanguage comes from the code package, which visitLight does not test for by name; this
   * method is reached only when some accept calls it.
   */
  public TargetLanguage visit_TargetLanguage(TargetLanguage arg) throws VisitFailure{
    return (TargetLanguage) any.visitLight(arg);
  }


  public TomSymbolTable visit_TomSymbolTable(TomSymbolTable arg) throws VisitFailure{
    return (TomSymbolTable) any.visitLight(arg);
  }


  public TomSymbol visit_TomSymbol(TomSymbol arg) throws VisitFailure{
    return (TomSymbol) any.visitLight(arg);
  }


  public KeyEntry visit_KeyEntry(KeyEntry arg) throws VisitFailure{
    return (KeyEntry) any.visitLight(arg);
  }


  public ElementaryTheory visit_ElementaryTheory(ElementaryTheory arg) throws VisitFailure{
    return (ElementaryTheory) any.visitLight(arg);
  }


  public Theory visit_Theory(Theory arg) throws VisitFailure{
    return (Theory) any.visitLight(arg);
  }


  public TomNumber visit_TomNumber(TomNumber arg) throws VisitFailure{
    return (TomNumber) any.visitLight(arg);
  }


  public TomNumberList visit_TomNumberList(TomNumberList arg) throws VisitFailure{
    return (TomNumberList) any.visitLight(arg);
  }


  public TomNameList visit_TomNameList(TomNameList arg) throws VisitFailure{
    return (TomNameList) any.visitLight(arg);
  }


  public TomName visit_TomName(TomName arg) throws VisitFailure{
    return (TomName) any.visitLight(arg);
  }


  public DeclarationList visit_DeclarationList(DeclarationList arg) throws VisitFailure{
    return (DeclarationList) any.visitLight(arg);
  }


  public Declaration visit_Declaration(Declaration arg) throws VisitFailure{
    return (Declaration) any.visitLight(arg);
  }


  /**
   * Forwarded like the rest; a subclass that overrides this method intercepts expressions while
   * every other sort still reaches any.
   */
  public Expression visit_Expression(Expression arg) throws VisitFailure{
    return (Expression) any.visitLight(arg);
  }


  public Constraint visit_Constraint(Constraint arg) throws VisitFailure{
    return (Constraint) any.visitLight(arg);
  }


  public ConstraintList visit_ConstraintList(ConstraintList arg) throws VisitFailure{
    return (ConstraintList) any.visitLight(arg);
  }


  public Option visit_Option(Option arg) throws VisitFailure{
    return (Option) any.visitLight(arg);
  }


  public OptionList visit_OptionList(OptionList arg) throws VisitFailure{
    return (OptionList) any.visitLight(arg);
  }


  public PatternInstructionList visit_PatternInstructionList(PatternInstructionList arg) throws VisitFailure{
    return (PatternInstructionList) any.visitLight(arg);
  }


  public PatternInstruction visit_PatternInstruction(PatternInstruction arg) throws VisitFailure{
    return (PatternInstruction) any.visitLight(arg);
  }


  public Pattern visit_Pattern(Pattern arg) throws VisitFailure{
    return (Pattern) any.visitLight(arg);
  }


  public TomList visit_TomList(TomList arg) throws VisitFailure{
    return (TomList) any.visitLight(arg);
  }


  /**
   * Returning the argument unchanged from any is allowed, so callers should use the returned node
   * and not assume a fresh one.
   */
  public TomTerm visit_TomTerm(TomTerm arg) throws VisitFailure{
    return (TomTerm) any.visitLight(arg);
  }


  public PatternList visit_PatternList(PatternList arg) throws VisitFailure{
    return (PatternList) any.visitLight(arg);
  }


  public PairNameDecl visit_PairNameDecl(PairNameDecl arg) throws VisitFailure{
    return (PairNameDecl) any.visitLight(arg);
  }


  public PairNameDeclList visit_PairNameDeclList(PairNameDeclList arg) throws VisitFailure{
    return (PairNameDeclList) any.visitLight(arg);
  }


  public SlotList visit_SlotList(SlotList arg) throws VisitFailure{
    return (SlotList) any.visitLight(arg);
  }


  /**
   * Slots of this package are forwarded the same way as any foreign sort; this class adds no
   * slot-specific handling.
   */
  public Slot visit_Slot(Slot arg) throws VisitFailure{
    return (Slot) any.visitLight(arg);
  }


  /**
   * From here on the methods use fully qualified names instead of imports; they behave exactly
   * like those above.
   */
  public tom.engine.adt.tomslot.types.BQSlot visit_BQSlot(tom.engine.adt.tomslot.types.BQSlot arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tomslot.types.BQSlot) any.visitLight(arg);
  }
  public tom.engine.adt.tomslot.types.BQSlotList visit_BQSlotList(tom.engine.adt.tomslot.types.BQSlotList arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tomslot.types.BQSlotList) any.visitLight(arg);
  }
  public tom.engine.adt.tomtype.types.TargetLanguageType visit_TargetLanguageType(tom.engine.adt.tomtype.types.TargetLanguageType arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tomtype.types.TargetLanguageType) any.visitLight(arg);
  }
  public tom.engine.adt.tomtype.types.TypeOption visit_TypeOption(tom.engine.adt.tomtype.types.TypeOption arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tomtype.types.TypeOption) any.visitLight(arg);
  }
  public tom.engine.adt.tomtype.types.TypeOptionList visit_TypeOptionList(tom.engine.adt.tomtype.types.TypeOptionList arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tomtype.types.TypeOptionList) any.visitLight(arg);
  }
  public tom.engine.adt.tomconstraint.types.NumericConstraintType visit_NumericConstraintType(tom.engine.adt.tomconstraint.types.NumericConstraintType arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tomconstraint.types.NumericConstraintType) any.visitLight(arg);
  }
  /**
   * Instruction sorts beyond Instruction and InstructionList are cast to their own types, so a
   * strategy cannot turn one of them into a plain Instruction here.
   */
  public tom.engine.adt.tominstruction.types.ConstraintInstruction visit_ConstraintInstruction(tom.engine.adt.tominstruction.types.ConstraintInstruction arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tominstruction.types.ConstraintInstruction) any.visitLight(arg);
  }
  public tom.engine.adt.tominstruction.types.ConstraintInstructionList visit_ConstraintInstructionList(tom.engine.adt.tominstruction.types.ConstraintInstructionList arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tominstruction.types.ConstraintInstructionList) any.visitLight(arg);
  }
  public tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction visit_RefClassTracelinkInstruction(tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction) any.visitLight(arg);
  }
  public tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList visit_RefClassTracelinkInstructionList(tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList) any.visitLight(arg);
  }
  public tom.engine.adt.tominstruction.types.RuleInstruction visit_RuleInstruction(tom.engine.adt.tominstruction.types.RuleInstruction arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tominstruction.types.RuleInstruction) any.visitLight(arg);
  }
  public tom.engine.adt.tominstruction.types.RuleInstructionList visit_RuleInstructionList(tom.engine.adt.tominstruction.types.RuleInstructionList arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tominstruction.types.RuleInstructionList) any.visitLight(arg);
  }
  /**
   * Transformation sorts are cast to their own types in the same way, so the sort rule holds for
   * them too.
   */
  public tom.engine.adt.tomsignature.types.ElementaryTransformation visit_ElementaryTransformation(tom.engine.adt.tomsignature.types.ElementaryTransformation arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tomsignature.types.ElementaryTransformation) any.visitLight(arg);
  }
  public tom.engine.adt.tomsignature.types.ElementaryTransformationList visit_ElementaryTransformationList(tom.engine.adt.tomsignature.types.ElementaryTransformationList arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tomsignature.types.ElementaryTransformationList) any.visitLight(arg);
  }
  public tom.engine.adt.tomsignature.types.ResolveStratBlock visit_ResolveStratBlock(tom.engine.adt.tomsignature.types.ResolveStratBlock arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tomsignature.types.ResolveStratBlock) any.visitLight(arg);
  }
  public tom.engine.adt.tomsignature.types.ResolveStratBlockList visit_ResolveStratBlockList(tom.engine.adt.tomsignature.types.ResolveStratBlockList arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tomsignature.types.ResolveStratBlockList) any.visitLight(arg);
  }
  public tom.engine.adt.tomsignature.types.ResolveStratElement visit_ResolveStratElement(tom.engine.adt.tomsignature.types.ResolveStratElement arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tomsignature.types.ResolveStratElement) any.visitLight(arg);
  }
  public tom.engine.adt.tomsignature.types.ResolveStratElementList visit_ResolveStratElementList(tom.engine.adt.tomsignature.types.ResolveStratElementList arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tomsignature.types.ResolveStratElementList) any.visitLight(arg);
  }
  /**
   * The argument type is the TextPosition in the types package, not the class of the same name in
   * types.position; the cast targets the former.
   */
  public tom.engine.adt.tomsignature.types.TextPosition visit_TextPosition(tom.engine.adt.tomsignature.types.TextPosition arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tomsignature.types.TextPosition) any.visitLight(arg);
  }
  /**
   * Last forwarding method; a new sort in any implemented interface needs a method of this same
   * shape added here.
   */
  public tom.engine.adt.tomsignature.types.TransfoStratInfo visit_TransfoStratInfo(tom.engine.adt.tomsignature.types.TransfoStratInfo arg) throws tom.library.sl.VisitFailure {
    return (tom.engine.adt.tomsignature.types.TransfoStratInfo) any.visitLight(arg);
  }

}
