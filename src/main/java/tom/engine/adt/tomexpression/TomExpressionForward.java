/*
 * Connects the typed accept/visit scheme of the Tom engine's syntax tree sorts to one untyped
 * Strategy held in `any`. visitLight tests the node against eleven abstract sort types in a fixed
 * order. On the first match it calls that node's accept method and passes this object as the
 * visitor. Each typed visit_ method hands its argument straight to any.visitLight and casts the
 * result back to its own sort. A node of no listed sort goes to any.visitLight directly. The
 * strategy set in the constructor is the only state, and every method shares it.
 */
package tom.engine.adt.tomexpression;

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
import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.TomSlotVisitor;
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
 * Implementing all eleven visitor interfaces lets one instance be passed to accept on a node of
 * any sort tested in visitLight. The eleven interfaces match the eleven instanceof branches there,
 * so supporting another sort takes both a new branch and the visit_ methods for its interface.
 */
public class TomExpressionForward implements  TomExpressionVisitor,
  TomInstructionVisitor, TomTypeVisitor, TomSignatureVisitor, TheoryVisitor,
  TomNameVisitor, TomDeclarationVisitor, TomConstraintVisitor, TomOptionVisitor,
  TomTermVisitor, TomSlotVisitor {

  /**
   * Every typed visit ends in this strategy, and nodes of no listed sort go to it as well. Every
   * method dereferences it, so it must be non-null before the first visit. Because it is
   * protected, a subclass can read it or replace it.
   */
  protected Strategy any;
  /**
   * The reference v is stored as given. The same strategy then serves every later call on this
   * instance.
   */
  public TomExpressionForward(Strategy v) {
    this.any = v;
  }

  /**
   * Returns whatever accept returns for the first abstract sort type that v is an instance of. The
   * order of the tests matters only for a node that is an instance of more than one of these
   * types, because the earliest test wins. A null v fails every instanceof test and falls through
   * to the last line. A VisitFailure thrown by accept or by the strategy propagates unchanged.
   */
  public Visitable visitLight(Visitable v) throws VisitFailure {
  if(v instanceof TomExpressionAbstractType) {return ((TomExpressionAbstractType)v).accept(this);}
  if(v instanceof TomInstructionAbstractType) {return ((TomInstructionAbstractType)v).accept(this);}
  if(v instanceof TomTypeAbstractType) {return ((TomTypeAbstractType)v).accept(this);}
  if(v instanceof TomSignatureAbstractType) {return ((TomSignatureAbstractType)v).accept(this);}
  if(v instanceof TheoryAbstractType) {return ((TheoryAbstractType)v).accept(this);}
  if(v instanceof TomNameAbstractType) {return ((TomNameAbstractType)v).accept(this);}
  if(v instanceof TomDeclarationAbstractType) {return ((TomDeclarationAbstractType)v).accept(this);}
  if(v instanceof TomConstraintAbstractType) {return ((TomConstraintAbstractType)v).accept(this);}
  if(v instanceof TomOptionAbstractType) {return ((TomOptionAbstractType)v).accept(this);}
  if(v instanceof TomTermAbstractType) {return ((TomTermAbstractType)v).accept(this);}
  if(v instanceof TomSlotAbstractType) {return ((TomSlotAbstractType)v).accept(this);}
  
    // This is the fallback for a value outside the eleven sorts. The strategy receives it with no
    // typed step, and its result is returned without a cast.
    return any.visitLight(v);
  }

  /**
   * Every typed visit below has this shape: the argument goes to the wrapped strategy, and the
   * result is cast to the argument's own declared type. If the strategy returns an object of
   * another sort, the cast throws ClassCastException. If the strategy fails, VisitFailure leaves
   * this method unchanged.
   */
  public  Instruction visit_Instruction( Instruction arg) throws VisitFailure {
    return (Instruction)any.visitLight(arg);
  }
  public  InstructionList visit_InstructionList( InstructionList arg) throws VisitFailure {
    return (InstructionList)any.visitLight(arg);
  }
  public  TomTypeList visit_TomTypeList( TomTypeList arg) throws VisitFailure {
    return (TomTypeList)any.visitLight(arg);
  }
  /**
   * For example, a TomType given here comes back from the strategy as a Visitable. It is returned
   * only if it is still a TomType; otherwise the cast throws.
   */
  public  TomType visit_TomType( TomType arg) throws VisitFailure {
    return (TomType)any.visitLight(arg);
  }
  public  TomTypeDefinition visit_TomTypeDefinition( TomTypeDefinition arg) throws VisitFailure {
    return (TomTypeDefinition)any.visitLight(arg);
  }
  public  TomForwardType visit_TomForwardType( TomForwardType arg) throws VisitFailure {
    return (TomForwardType)any.visitLight(arg);
  }
  /**
   * The list sorts such as TomSymbolList follow the same one-step path as single nodes. Any walk
   * into the list's elements is left entirely to the strategy.
   */
  public  TomSymbolList visit_TomSymbolList( TomSymbolList arg) throws VisitFailure {
    return (TomSymbolList)any.visitLight(arg);
  }
  public  TomVisit visit_TomVisit( TomVisit arg) throws VisitFailure {
    return (TomVisit)any.visitLight(arg);
  }
  public  TomStructureTable visit_TomStructureTable( TomStructureTable arg) throws VisitFailure {
    return (TomStructureTable)any.visitLight(arg);
  }
  public  Position visit_Position( Position arg) throws VisitFailure {
    return (Position)any.visitLight(arg);
  }
  public  TomEntry visit_TomEntry( TomEntry arg) throws VisitFailure {
    return (TomEntry)any.visitLight(arg);
  }
  public  TomEntryList visit_TomEntryList( TomEntryList arg) throws VisitFailure {
    return (TomEntryList)any.visitLight(arg);
  }
  public  TomVisitList visit_TomVisitList( TomVisitList arg) throws VisitFailure {
    return (TomVisitList)any.visitLight(arg);
  }
  /**
   * TargetLanguage comes from the code package rather than a tom* package. It is still forwarded
   * and cast in the same way.
   */
  public  TargetLanguage visit_TargetLanguage( TargetLanguage arg) throws VisitFailure {
    return (TargetLanguage)any.visitLight(arg);
  }
  public  TomSymbolTable visit_TomSymbolTable( TomSymbolTable arg) throws VisitFailure {
    return (TomSymbolTable)any.visitLight(arg);
  }
  public  TomSymbol visit_TomSymbol( TomSymbol arg) throws VisitFailure {
    return (TomSymbol)any.visitLight(arg);
  }
  public  KeyEntry visit_KeyEntry( KeyEntry arg) throws VisitFailure {
    return (KeyEntry)any.visitLight(arg);
  }
  /**
   * The theory sorts use the same delegation, and no visit here inspects the node's contents or
   * children.
   */
  public  ElementaryTheory visit_ElementaryTheory( ElementaryTheory arg) throws VisitFailure {
    return (ElementaryTheory)any.visitLight(arg);
  }
  public  Theory visit_Theory( Theory arg) throws VisitFailure {
    return (Theory)any.visitLight(arg);
  }
  public  TomNumber visit_TomNumber( TomNumber arg) throws VisitFailure {
    return (TomNumber)any.visitLight(arg);
  }
  public  TomNumberList visit_TomNumberList( TomNumberList arg) throws VisitFailure {
    return (TomNumberList)any.visitLight(arg);
  }
  public  TomNameList visit_TomNameList( TomNameList arg) throws VisitFailure {
    return (TomNameList)any.visitLight(arg);
  }
  public  TomName visit_TomName( TomName arg) throws VisitFailure {
    return (TomName)any.visitLight(arg);
  }
  public  DeclarationList visit_DeclarationList( DeclarationList arg) throws VisitFailure {
    return (DeclarationList)any.visitLight(arg);
  }
  public  Declaration visit_Declaration( Declaration arg) throws VisitFailure {
    return (Declaration)any.visitLight(arg);
  }
  /**
   * Expression, the sort this package is named for, takes the same path as every other sort, with
   * nothing handled specially.
   */
  public  Expression visit_Expression( Expression arg) throws VisitFailure {
    return (Expression)any.visitLight(arg);
  }
  public  Constraint visit_Constraint( Constraint arg) throws VisitFailure {
    return (Constraint)any.visitLight(arg);
  }
  public  ConstraintList visit_ConstraintList( ConstraintList arg) throws VisitFailure {
    return (ConstraintList)any.visitLight(arg);
  }
  public  Option visit_Option( Option arg) throws VisitFailure {
    return (Option)any.visitLight(arg);
  }
  public  OptionList visit_OptionList( OptionList arg) throws VisitFailure {
    return (OptionList)any.visitLight(arg);
  }
  public  PatternInstructionList visit_PatternInstructionList( PatternInstructionList arg) throws VisitFailure {
    return (PatternInstructionList)any.visitLight(arg);
  }
  public  PatternInstruction visit_PatternInstruction( PatternInstruction arg) throws VisitFailure {
    return (PatternInstruction)any.visitLight(arg);
  }
  /**
   * Pattern and the term sorts below can only change if the strategy returns a different node of
   * the same sort. This method adds no transformation of its own.
   */
  public  Pattern visit_Pattern( Pattern arg) throws VisitFailure {
    return (Pattern)any.visitLight(arg);
  }
  public  TomList visit_TomList( TomList arg) throws VisitFailure {
    return (TomList)any.visitLight(arg);
  }
  public  TomTerm visit_TomTerm( TomTerm arg) throws VisitFailure {
    return (TomTerm)any.visitLight(arg);
  }
  public  PatternList visit_PatternList( PatternList arg) throws VisitFailure {
    return (PatternList)any.visitLight(arg);
  }
  public  PairNameDecl visit_PairNameDecl( PairNameDecl arg) throws VisitFailure {
    return (PairNameDecl)any.visitLight(arg);
  }
  public  PairNameDeclList visit_PairNameDeclList( PairNameDeclList arg) throws VisitFailure {
    return (PairNameDeclList)any.visitLight(arg);
  }
  public  SlotList visit_SlotList( SlotList arg) throws VisitFailure {
    return (SlotList)any.visitLight(arg);
  }
  public  Slot visit_Slot( Slot arg) throws VisitFailure {
    return (Slot)any.visitLight(arg);
  }
  /**
   * From here on, parameter and return types are written with fully qualified names because they
   * are not imported at the top. None of these sorts is declared in TomExpressionVisitor. The body
   * is the same delegate-and-cast step.
   */
  public  tom.engine.adt.tominstruction.types.ConstraintInstruction visit_ConstraintInstruction( tom.engine.adt.tominstruction.types.ConstraintInstruction arg) throws VisitFailure {
    return (tom.engine.adt.tominstruction.types.ConstraintInstruction)any.visitLight(arg);
  }
  public  tom.engine.adt.tominstruction.types.ConstraintInstructionList visit_ConstraintInstructionList( tom.engine.adt.tominstruction.types.ConstraintInstructionList arg) throws VisitFailure {
    return (tom.engine.adt.tominstruction.types.ConstraintInstructionList)any.visitLight(arg);
  }
  public  tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction visit_RefClassTracelinkInstruction( tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction arg) throws VisitFailure {
    return (tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction)any.visitLight(arg);
  }
  public  tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList visit_RefClassTracelinkInstructionList( tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList arg) throws VisitFailure {
    return (tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList)any.visitLight(arg);
  }
  public  tom.engine.adt.tominstruction.types.RuleInstruction visit_RuleInstruction( tom.engine.adt.tominstruction.types.RuleInstruction arg) throws VisitFailure {
    return (tom.engine.adt.tominstruction.types.RuleInstruction)any.visitLight(arg);
  }
  public  tom.engine.adt.tominstruction.types.RuleInstructionList visit_RuleInstructionList( tom.engine.adt.tominstruction.types.RuleInstructionList arg) throws VisitFailure {
    return (tom.engine.adt.tominstruction.types.RuleInstructionList)any.visitLight(arg);
  }
  /**
   * The signature-package sorts below are forwarded the same way. A strategy that returns, for
   * example, a TextPosition where an ElementaryTransformation was passed makes the cast throw.
   */
  public  tom.engine.adt.tomsignature.types.ElementaryTransformation visit_ElementaryTransformation( tom.engine.adt.tomsignature.types.ElementaryTransformation arg) throws VisitFailure {
    return (tom.engine.adt.tomsignature.types.ElementaryTransformation)any.visitLight(arg);
  }
  public  tom.engine.adt.tomsignature.types.ElementaryTransformationList visit_ElementaryTransformationList( tom.engine.adt.tomsignature.types.ElementaryTransformationList arg) throws VisitFailure {
    return (tom.engine.adt.tomsignature.types.ElementaryTransformationList)any.visitLight(arg);
  }
  public  tom.engine.adt.tomsignature.types.ResolveStratBlock visit_ResolveStratBlock( tom.engine.adt.tomsignature.types.ResolveStratBlock arg) throws VisitFailure {
    return (tom.engine.adt.tomsignature.types.ResolveStratBlock)any.visitLight(arg);
  }
  public  tom.engine.adt.tomsignature.types.ResolveStratBlockList visit_ResolveStratBlockList( tom.engine.adt.tomsignature.types.ResolveStratBlockList arg) throws VisitFailure {
    return (tom.engine.adt.tomsignature.types.ResolveStratBlockList)any.visitLight(arg);
  }
  public  tom.engine.adt.tomsignature.types.ResolveStratElement visit_ResolveStratElement( tom.engine.adt.tomsignature.types.ResolveStratElement arg) throws VisitFailure {
    return (tom.engine.adt.tomsignature.types.ResolveStratElement)any.visitLight(arg);
  }
  public  tom.engine.adt.tomsignature.types.ResolveStratElementList visit_ResolveStratElementList( tom.engine.adt.tomsignature.types.ResolveStratElementList arg) throws VisitFailure {
    return (tom.engine.adt.tomsignature.types.ResolveStratElementList)any.visitLight(arg);
  }
  public  tom.engine.adt.tomsignature.types.TextPosition visit_TextPosition( tom.engine.adt.tomsignature.types.TextPosition arg) throws VisitFailure {
    return (tom.engine.adt.tomsignature.types.TextPosition)any.visitLight(arg);
  }
  public  tom.engine.adt.tomsignature.types.TransfoStratInfo visit_TransfoStratInfo( tom.engine.adt.tomsignature.types.TransfoStratInfo arg) throws VisitFailure {
    return (tom.engine.adt.tomsignature.types.TransfoStratInfo)any.visitLight(arg);
  }
  public  tom.engine.adt.tomtype.types.TargetLanguageType visit_TargetLanguageType( tom.engine.adt.tomtype.types.TargetLanguageType arg) throws VisitFailure {
    return (tom.engine.adt.tomtype.types.TargetLanguageType)any.visitLight(arg);
  }
  public  tom.engine.adt.tomtype.types.TypeOption visit_TypeOption( tom.engine.adt.tomtype.types.TypeOption arg) throws VisitFailure {
    return (tom.engine.adt.tomtype.types.TypeOption)any.visitLight(arg);
  }
  public  tom.engine.adt.tomtype.types.TypeOptionList visit_TypeOptionList( tom.engine.adt.tomtype.types.TypeOptionList arg) throws VisitFailure {
    return (tom.engine.adt.tomtype.types.TypeOptionList)any.visitLight(arg);
  }
  /**
   * NumericConstraintType goes through the same cast. A strategy that fails on it stops the visit
   * with VisitFailure.
   */
  public  tom.engine.adt.tomconstraint.types.NumericConstraintType visit_NumericConstraintType( tom.engine.adt.tomconstraint.types.NumericConstraintType arg) throws VisitFailure {
    return (tom.engine.adt.tomconstraint.types.NumericConstraintType)any.visitLight(arg);
  }
  public  tom.engine.adt.tomslot.types.BQSlot visit_BQSlot( tom.engine.adt.tomslot.types.BQSlot arg) throws VisitFailure {
    return (tom.engine.adt.tomslot.types.BQSlot)any.visitLight(arg);
  }
  /**
   * This is the last forwarding method. None of them keeps state between calls, so one instance
   * can be reused for as many visits as its wrapped strategy allows.
   */
  public  tom.engine.adt.tomslot.types.BQSlotList visit_BQSlotList( tom.engine.adt.tomslot.types.BQSlotList arg) throws VisitFailure {
    return (tom.engine.adt.tomslot.types.BQSlotList)any.visitLight(arg);
  }
}
