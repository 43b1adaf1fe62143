/*
 * Declares the typed visit contract for the expression sort: one method per node sort, each taking
 * a node of that sort and returning one of the same sort, or throwing VisitFailure.
 * TomExpressionForward implements it by sending every argument to a wrapped strategy and casting
 * the result back. It also passes itself as the visitor to accept on expression nodes.
 */
package tom.engine.adt.tomexpression;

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
 * Its forty methods cover sorts from the instruction, type, signature, code, theory, name,
 * declaration, constraint, option, term and slot packages, not only Expression. Any implementing
 * class must define every one, even for sorts it never changes.
 */
public interface TomExpressionVisitor {
  /**
   * Because each method returns the same sort it receives, a visit can replace a node, for example
   * one Instruction with another, and the caller keeps its static type.
   */
  public  Instruction visit_Instruction( Instruction arg) throws VisitFailure;
  public  InstructionList visit_InstructionList( InstructionList arg) throws VisitFailure;
  public  TomTypeList visit_TomTypeList( TomTypeList arg) throws VisitFailure;
  public  TomType visit_TomType( TomType arg) throws VisitFailure;
  public  TomTypeDefinition visit_TomTypeDefinition( TomTypeDefinition arg) throws VisitFailure;
  public  TomForwardType visit_TomForwardType( TomForwardType arg) throws VisitFailure;
  public  TomSymbolList visit_TomSymbolList( TomSymbolList arg) throws VisitFailure;
  public  TomVisit visit_TomVisit( TomVisit arg) throws VisitFailure;
  public  TomStructureTable visit_TomStructureTable( TomStructureTable arg) throws VisitFailure;
  public  Position visit_Position( Position arg) throws VisitFailure;
  public  TomEntry visit_TomEntry( TomEntry arg) throws VisitFailure;
  public  TomEntryList visit_TomEntryList( TomEntryList arg) throws VisitFailure;
  public  TomVisitList visit_TomVisitList( TomVisitList arg) throws VisitFailure;
  /**
   * TargetLanguage is the one sort here imported from the code package rather than a tom* package.
   */
  public  TargetLanguage visit_TargetLanguage( TargetLanguage arg) throws VisitFailure;
  public  TomSymbolTable visit_TomSymbolTable( TomSymbolTable arg) throws VisitFailure;
  public  TomSymbol visit_TomSymbol( TomSymbol arg) throws VisitFailure;
  public  KeyEntry visit_KeyEntry( KeyEntry arg) throws VisitFailure;
  public  ElementaryTheory visit_ElementaryTheory( ElementaryTheory arg) throws VisitFailure;
  public  Theory visit_Theory( Theory arg) throws VisitFailure;
  public  TomNumber visit_TomNumber( TomNumber arg) throws VisitFailure;
  public  TomNumberList visit_TomNumberList( TomNumberList arg) throws VisitFailure;
  public  TomNameList visit_TomNameList( TomNameList arg) throws VisitFailure;
  public  TomName visit_TomName( TomName arg) throws VisitFailure;
  public  DeclarationList visit_DeclarationList( DeclarationList arg) throws VisitFailure;
  public  Declaration visit_Declaration( Declaration arg) throws VisitFailure;
  /**
   * The result type is tied to the argument type. An implementation that forwards to an untyped
   * strategy, as TomExpressionForward does, therefore needs a cast at this point.
   */
  public  Expression visit_Expression( Expression arg) throws VisitFailure;
  public  Constraint visit_Constraint( Constraint arg) throws VisitFailure;
  public  ConstraintList visit_ConstraintList( ConstraintList arg) throws VisitFailure;
  public  Option visit_Option( Option arg) throws VisitFailure;
  public  OptionList visit_OptionList( OptionList arg) throws VisitFailure;
  public  PatternInstructionList visit_PatternInstructionList( PatternInstructionList arg) throws VisitFailure;
  public  PatternInstruction visit_PatternInstruction( PatternInstruction arg) throws VisitFailure;
  public  Pattern visit_Pattern( Pattern arg) throws VisitFailure;
  public  TomList visit_TomList( TomList arg) throws VisitFailure;
  public  TomTerm visit_TomTerm( TomTerm arg) throws VisitFailure;
  public  PatternList visit_PatternList( PatternList arg) throws VisitFailure;
  public  PairNameDecl visit_PairNameDecl( PairNameDecl arg) throws VisitFailure;
  public  PairNameDeclList visit_PairNameDeclList( PairNameDeclList arg) throws VisitFailure;
  public  SlotList visit_SlotList( SlotList arg) throws VisitFailure;
  /**
   * This is the last method. Sorts such as ConstraintInstruction and BQSlot, which
   * TomExpressionForward handles with fully qualified names, are not part of this interface.
   */
  public  Slot visit_Slot( Slot arg) throws VisitFailure;
}
