/*
 * Models a constraint constructor with no arguments, a subtype of OrConstraint, as a stateless
 * node that takes part in term traversal, ordering, hashing and ATerm conversion. The public
 * builders (make, fromTerm and the function returned by funMake) all go through make, which
 * delegates to FalseConstraint.make(), so callers get that result rather than an object of this
 * class. The one object this class creates is a prototype built during class initialization
 * through the inherited factory and returned only by realMake. Hash code, arity and symbol name
 * are constants, so equality, ordering and serialization depend on the class alone and never on
 * per-instance state. The long run of tom_equal_term_ and tom_is_sort_ helpers gives equality and
 * membership tests for each sort named in the imports.
 */
package tom.engine.adt.tomconstraint.types.constraint;

import aterm.ATerm;
import aterm.ATermAppl;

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
 * Declares no instance fields, so every object of this class is interchangeable: equivalent
 * accepts any instance, the hash code is one shared constant and the child list is always empty.
 */
public final class EmptyOrConstraint extends OrConstraint implements Visitable
 {
  /**
   * Compared with ATerm application names in fromTerm. It must hold the same text that the
   * symbolName() method returns and that toATerm writes, or a term written by toATerm would no
   * longer be read back by fromTerm.
   */
  private static String symbolName = "EmptyOrConstraint";

  /**
   * Computed once during class initialization by hashFunction and returned by every hashCode()
   * call. It is declared before gomProto, so it is already set when the prototype is built. If the
   * order were reversed, any hashing done during that build would read the default value 0.
   */
  private static int hashCode = hashFunction();

  /**
   * Private, so objects of this class are created only here; the one creation site in this class
   * is the gomProto initializer.
   */
  private EmptyOrConstraint() {super();}
  // ------------------------------------------------------------

  private static  boolean tom_equal_term_char( char t1,  char t2) {return t1 == t2;}

  private static  boolean tom_is_sort_char( char t) {return true;}

  /**
   * Compares strings by content through equals. A null first argument throws NullPointerException,
   * while a null second argument yields false.
   */
  private static  boolean tom_equal_term_String( String t1,  String t2) {return  t1.equals(t2) ;}

  /**
   * instanceof yields false for null, so a null String is reported as outside the sort.
   */
  private static  boolean tom_is_sort_String( String t) {return (t instanceof String);}

  private static  boolean tom_equal_term_int( int t1,  int t2) {return t1 == t2;}

  private static  boolean tom_is_sort_int( int t) {return true;}

  /**
   * From here on, every object sort compares by reference identity, so two distinct objects with
   * identical structure compare unequal. The paired is_sort test is a plain instanceof check that
   * rejects null.
   */
  private static   boolean tom_equal_term_TomSymbolTable( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomSymbolTable( Object t) {return  (t instanceof TomSymbolTable) ;}

  private static   boolean tom_equal_term_TomSymbol( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomSymbol( Object t) {return  (t instanceof TomSymbol) ;}

  private static   boolean tom_equal_term_ElementaryTransformation( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_ElementaryTransformation( Object t) {return  (t instanceof ElementaryTransformation) ;}

  private static   boolean tom_equal_term_TomStructureTable( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomStructureTable( Object t) {return  (t instanceof TomStructureTable) ;}

  private static   boolean tom_equal_term_TextPosition( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TextPosition( Object t) {return  (t instanceof TextPosition) ;}

  private static   boolean tom_equal_term_ResolveStratBlockList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_ResolveStratBlockList( Object t) {return  (t instanceof ResolveStratBlockList) ;}

  private static   boolean tom_equal_term_ElementaryTransformationList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_ElementaryTransformationList( Object t) {return  (t instanceof ElementaryTransformationList) ;}

  private static   boolean tom_equal_term_ResolveStratElement( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_ResolveStratElement( Object t) {return  (t instanceof ResolveStratElement) ;}

  private static   boolean tom_equal_term_TransfoStratInfo( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TransfoStratInfo( Object t) {return  (t instanceof TransfoStratInfo) ;}

  private static   boolean tom_equal_term_TomEntryList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomEntryList( Object t) {return  (t instanceof TomEntryList) ;}

  private static   boolean tom_equal_term_TomVisitList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomVisitList( Object t) {return  (t instanceof TomVisitList) ;}

  private static   boolean tom_equal_term_TomEntry( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomEntry( Object t) {return  (t instanceof TomEntry) ;}

  private static   boolean tom_equal_term_TomSymbolList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomSymbolList( Object t) {return  (t instanceof TomSymbolList) ;}

  private static   boolean tom_equal_term_ResolveStratElementList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_ResolveStratElementList( Object t) {return  (t instanceof ResolveStratElementList) ;}

  private static   boolean tom_equal_term_TomVisit( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomVisit( Object t) {return  (t instanceof TomVisit) ;}

  private static   boolean tom_equal_term_ResolveStratBlock( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_ResolveStratBlock( Object t) {return  (t instanceof ResolveStratBlock) ;}

  private static   boolean tom_equal_term_KeyEntry( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_KeyEntry( Object t) {return  (t instanceof KeyEntry) ;}

  private static   boolean tom_equal_term_TypeConstraint( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TypeConstraint( Object t) {return  (t instanceof TypeConstraint) ;}

  private static   boolean tom_equal_term_TypeConstraintList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TypeConstraintList( Object t) {return  (t instanceof TypeConstraintList) ;}

  private static   boolean tom_equal_term_Info( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_Info( Object t) {return  (t instanceof Info) ;}

  private static   boolean tom_equal_term_Expression( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_Expression( Object t) {return  (t instanceof Expression) ;}

  private static   boolean tom_equal_term_TomList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomList( Object t) {return  (t instanceof TomList) ;}

  private static   boolean tom_equal_term_TomTerm( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomTerm( Object t) {return  (t instanceof TomTerm) ;}

  private static   boolean tom_equal_term_Declaration( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_Declaration( Object t) {return  (t instanceof Declaration) ;}

  private static   boolean tom_equal_term_DeclarationList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_DeclarationList( Object t) {return  (t instanceof DeclarationList) ;}

  private static   boolean tom_equal_term_CodeList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CodeList( Object t) {return  (t instanceof CodeList) ;}

  private static   boolean tom_equal_term_CompositeMember( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CompositeMember( Object t) {return  (t instanceof CompositeMember) ;}

  private static   boolean tom_equal_term_BQTermList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_BQTermList( Object t) {return  (t instanceof BQTermList) ;}

  private static   boolean tom_equal_term_BQTerm( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_BQTerm( Object t) {return  (t instanceof BQTerm) ;}

  private static   boolean tom_equal_term_TargetLanguage( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TargetLanguage( Object t) {return  (t instanceof TargetLanguage) ;}

  private static   boolean tom_equal_term_Code( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_Code( Object t) {return  (t instanceof Code) ;}

  private static   boolean tom_equal_term_TypeOption( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TypeOption( Object t) {return  (t instanceof TypeOption) ;}

  private static   boolean tom_equal_term_TomType( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomType( Object t) {return  (t instanceof TomType) ;}

  private static   boolean tom_equal_term_TomTypeList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomTypeList( Object t) {return  (t instanceof TomTypeList) ;}

  private static   boolean tom_equal_term_TypeOptionList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TypeOptionList( Object t) {return  (t instanceof TypeOptionList) ;}

  private static   boolean tom_equal_term_TargetLanguageType( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TargetLanguageType( Object t) {return  (t instanceof TargetLanguageType) ;}

  private static   boolean tom_equal_term_RuleInstruction( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_RuleInstruction( Object t) {return  (t instanceof RuleInstruction) ;}

  private static   boolean tom_equal_term_ConstraintInstruction( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_ConstraintInstruction( Object t) {return  (t instanceof ConstraintInstruction) ;}

  private static   boolean tom_equal_term_RefClassTracelinkInstruction( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_RefClassTracelinkInstruction( Object t) {return  (t instanceof RefClassTracelinkInstruction) ;}

  private static   boolean tom_equal_term_RefClassTracelinkInstructionList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_RefClassTracelinkInstructionList( Object t) {return  (t instanceof RefClassTracelinkInstructionList) ;}

  private static   boolean tom_equal_term_RuleInstructionList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_RuleInstructionList( Object t) {return  (t instanceof RuleInstructionList) ;}

  private static   boolean tom_equal_term_Instruction( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_Instruction( Object t) {return  (t instanceof Instruction) ;}

  private static   boolean tom_equal_term_InstructionList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_InstructionList( Object t) {return  (t instanceof InstructionList) ;}

  private static   boolean tom_equal_term_ConstraintInstructionList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_ConstraintInstructionList( Object t) {return  (t instanceof ConstraintInstructionList) ;}

  private static   boolean tom_equal_term_CstBQTerm( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstBQTerm( Object t) {return  (t instanceof CstBQTerm) ;}

  private static   boolean tom_equal_term_CstConstraint( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstConstraint( Object t) {return  (t instanceof CstConstraint) ;}

  private static   boolean tom_equal_term_CstSlotList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstSlotList( Object t) {return  (t instanceof CstSlotList) ;}

  private static   boolean tom_equal_term_CstName( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstName( Object t) {return  (t instanceof CstName) ;}

  private static   boolean tom_equal_term_CstBlockList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstBlockList( Object t) {return  (t instanceof CstBlockList) ;}

  private static   boolean tom_equal_term_NodeInt( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_NodeInt( Object t) {return  (t instanceof NodeInt) ;}

  private static   boolean tom_equal_term_CstOperator( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstOperator( Object t) {return  (t instanceof CstOperator) ;}

  private static   boolean tom_equal_term_CstVisit( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstVisit( Object t) {return  (t instanceof CstVisit) ;}

  private static   boolean tom_equal_term_CstPairSlotBQTerm( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstPairSlotBQTerm( Object t) {return  (t instanceof CstPairSlotBQTerm) ;}

  private static   boolean tom_equal_term_CstType( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstType( Object t) {return  (t instanceof CstType) ;}

  private static   boolean tom_equal_term_CstProgram( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstProgram( Object t) {return  (t instanceof CstProgram) ;}

  private static   boolean tom_equal_term_CstPairSlotBQTermList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstPairSlotBQTermList( Object t) {return  (t instanceof CstPairSlotBQTermList) ;}

  private static   boolean tom_equal_term_CstOptionList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstOptionList( Object t) {return  (t instanceof CstOptionList) ;}

  private static   boolean tom_equal_term_CstPatternList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstPatternList( Object t) {return  (t instanceof CstPatternList) ;}

  private static   boolean tom_equal_term_CstNameList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstNameList( Object t) {return  (t instanceof CstNameList) ;}

  private static   boolean tom_equal_term_CstOperatorList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstOperatorList( Object t) {return  (t instanceof CstOperatorList) ;}

  private static   boolean tom_equal_term_CstTermList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstTermList( Object t) {return  (t instanceof CstTermList) ;}

  private static   boolean tom_equal_term_CstBQTermList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstBQTermList( Object t) {return  (t instanceof CstBQTermList) ;}

  private static   boolean tom_equal_term_CstPattern( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstPattern( Object t) {return  (t instanceof CstPattern) ;}

  private static   boolean tom_equal_term_CstConstraintActionList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstConstraintActionList( Object t) {return  (t instanceof CstConstraintActionList) ;}

  private static   boolean tom_equal_term_CstVisitList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstVisitList( Object t) {return  (t instanceof CstVisitList) ;}

  private static   boolean tom_equal_term_NodeString( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_NodeString( Object t) {return  (t instanceof NodeString) ;}

  private static   boolean tom_equal_term_CstOption( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstOption( Object t) {return  (t instanceof CstOption) ;}

  private static   boolean tom_equal_term_CstConstraintAction( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstConstraintAction( Object t) {return  (t instanceof CstConstraintAction) ;}

  private static   boolean tom_equal_term_CstConstraintList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstConstraintList( Object t) {return  (t instanceof CstConstraintList) ;}

  private static   boolean tom_equal_term_CstTerm( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstTerm( Object t) {return  (t instanceof CstTerm) ;}

  private static   boolean tom_equal_term_CstPairPatternList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstPairPatternList( Object t) {return  (t instanceof CstPairPatternList) ;}

  private static   boolean tom_equal_term_CstPairPattern( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstPairPattern( Object t) {return  (t instanceof CstPairPattern) ;}

  private static   boolean tom_equal_term_CstBlock( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstBlock( Object t) {return  (t instanceof CstBlock) ;}

  private static   boolean tom_equal_term_CstSlot( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstSlot( Object t) {return  (t instanceof CstSlot) ;}

  private static   boolean tom_equal_term_CstSymbolList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstSymbolList( Object t) {return  (t instanceof CstSymbolList) ;}

  private static   boolean tom_equal_term_CstTheory( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstTheory( Object t) {return  (t instanceof CstTheory) ;}

  private static   boolean tom_equal_term_CstSymbol( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_CstSymbol( Object t) {return  (t instanceof CstSymbol) ;}

  private static   boolean tom_equal_term_TomNumber( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomNumber( Object t) {return  (t instanceof TomNumber) ;}

  private static   boolean tom_equal_term_TomNameList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomNameList( Object t) {return  (t instanceof TomNameList) ;}

  private static   boolean tom_equal_term_TomNumberList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomNumberList( Object t) {return  (t instanceof TomNumberList) ;}

  private static   boolean tom_equal_term_TomName( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_TomName( Object t) {return  (t instanceof TomName) ;}

  private static   boolean tom_equal_term_Slot( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_Slot( Object t) {return  (t instanceof Slot) ;}

  private static   boolean tom_equal_term_BQSlotList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_BQSlotList( Object t) {return  (t instanceof BQSlotList) ;}

  private static   boolean tom_equal_term_SlotList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_SlotList( Object t) {return  (t instanceof SlotList) ;}

  private static   boolean tom_equal_term_BQSlot( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_BQSlot( Object t) {return  (t instanceof BQSlot) ;}

  private static   boolean tom_equal_term_PairNameDecl( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_PairNameDecl( Object t) {return  (t instanceof PairNameDecl) ;}

  private static   boolean tom_equal_term_PairNameDeclList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_PairNameDeclList( Object t) {return  (t instanceof PairNameDeclList) ;}

  private static   boolean tom_equal_term_OptionList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_OptionList( Object t) {return  (t instanceof OptionList) ;}

  private static   boolean tom_equal_term_Option( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_Option( Object t) {return  (t instanceof Option) ;}

  private static   boolean tom_equal_term_NumericConstraintType( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_NumericConstraintType( Object t) {return  (t instanceof NumericConstraintType) ;}

  private static   boolean tom_equal_term_Constraint( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_Constraint( Object t) {return  (t instanceof Constraint) ;}

  private static   boolean tom_equal_term_ConstraintList( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_ConstraintList( Object t) {return  (t instanceof ConstraintList) ;}

  private static   boolean tom_equal_term_Theory( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_Theory( Object t) {return  (t instanceof Theory) ;}

  private static   boolean tom_equal_term_ElementaryTheory( Object t1,  Object t2) {return t1 == t2;}

  private static   boolean tom_is_sort_ElementaryTheory( Object t) {return  (t instanceof ElementaryTheory) ;}
  /**
   * Builds the FalseConstraint value that make returns in place of an object of this class.
   */
  private static    Constraint  tom_make_FalseConstraint() { return  FalseConstraint.make() ;}

  /**
   * Returns the result of FalseConstraint.make(), not gomProto. Any constraint obtained through
   * this builder, through fromTerm or through funMake is therefore that FalseConstraint value. The
   * cast only restates the static type, because the helper already returns Constraint.
   */
  public static Constraint 
      make() {
    return ( Constraint ) tom_make_FalseConstraint();
  }

  /**
   * The single prototype: a fresh object passed to the inherited factory's build, with the
   * returned object cast back to this class. The constructor runs here during class
   * initialization, after symbolName and hashCode have been assigned.
   */
  private static EmptyOrConstraint gomProto = (EmptyOrConstraint) EmptyOrConstraint.factory.build(new EmptyOrConstraint());

  /**
   * Returns the shared prototype without allocating. This is the only path in this class that
   * yields gomProto; make does not use it.
   */
  private static EmptyOrConstraint realMake() {
    return gomProto;
  }

  // ------------------------------------------------------------
  public String symbolName()
   {
    // Returns the literal directly rather than the static field. compareTo, compareToLPO and
    // toATerm read this method while fromTerm reads the field, so both must spell the same name.
    return "EmptyOrConstraint";
  }

  /**
   * Zero children. The value seeds c in hashFunction and sets the arity of the AFun built by
   * toATerm, so changing it changes both the hash code and the serialized form.
   */
  private static int getArity()
  {return 0;}

  /**
   * Returns the receiver, since the object carries no state that a copy could keep apart.
   */
  public SharedObject duplicate() {
    return this;
  }

  /**
   * Orders by identity first, then by symbol name only. Example: against a node whose symbolName()
   * is FalseConstraint, String.compareTo sees 'E' (69) against 'F' (70) and returns -1. An
   * argument that is not a TomConstraintAbstractType throws ClassCastException, and a null
   * argument throws NullPointerException at the symbolName() call.
   */
  public int compareToLPO(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType)o;
    if(ao == this) {
      return 0;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) {
        return symbCmp;
      } else {
         // Reached only when a distinct object reports the same symbol name; with no children to
         // compare, the tie cannot be broken, so the method throws instead of returning 0.
         throw new RuntimeException("Unable to compare");
      }

    }
  }

  /**
   * Same contract as compareToLPO except that hash codes are compared before names. Identity still
   * short-circuits to 0, and a wrong argument type or null fails the same way.
   */
  public int compareTo(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType)o;
    if(ao == this) {
      return 0;
    }

    // With differing hashes, the lower hash sorts first regardless of names. Two nodes can
    // therefore be ordered differently here than by compareToLPO, which looks at names alone.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode())?-1:1;
    } else {
      // Only equal hashes reach the name test. Because every object of this class shares one hash,
      // two distinct objects of this class would fall through to the exception below.
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) {
        return symbCmp;
      } else {
         throw new RuntimeException("Unable to compare");
      }

    }
  }

  /**
   * Final and constant across all objects of this class, which agrees with equivalent treating
   * them all as equal.
   */
  public final int hashCode() {
    return hashCode;
  }

// ------------------------------------------------------------
  // isXXX
  public final boolean equivalent(SharedObject obj) {
    // Any object of this class is equivalent whatever its identity, because there are no fields to
    // compare. Any other object, including null, gives false.
    if(obj instanceof EmptyOrConstraint) {

      return true;
    }

    return false;}

  /**
   * Constructor test for this variant; answers true without inspecting any state.
   */
  public boolean isEmptyOrConstraint() { return  true; }

  public ATerm toATerm() {
    // The superclass conversion takes precedence: a non-null result from super.toATerm() is
    // returned unchanged, and only a null result leads to the local encoding.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    } else { 
      // Builds an application whose AFun has the name from symbolName(), arity getArity() (0) and
      // quoted flag false, over an empty argument array. The unquoted flag matters because
      // fromTerm rejects quoted names.
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false),new ATerm[] { });
    }
  }

  /**
  * Transforms a shared ATerm into a Tom Constraint.
  * @param trm the shared ATerm
  */
  public static Constraint  fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    // Runs the converter before any test, so the name check applies to the converted term rather
    // than the term passed in.
    trm = atConv.convert(trm);
    // Only an application can match; any other kind of term skips to the null result.
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Tests only the name and the quoted flag, not the arity. An unquoted application named
      // EmptyOrConstraint that carries arguments is accepted as well, while a quoted one with that
      // name is rejected.
      if (symbolName.equals(appl.getName())
        && !appl.getAFun().isQuoted()) {
        // Goes through make, so a match yields the FalseConstraint value rather than gomProto.
        return EmptyOrConstraint.make();
      }
    }
    // null is the no-match result, returned for non-applications and for applications with another
    // name or a quoted name. Callers must check for it before using the value.
    return null;
  }

  /**
   * Derived from getChildren, which is always empty, so the count is always 0.
   */
  public int getChildCount() {
    return this.getChildren().length;
  }

  public Visitable getChildAt(int index) {
    // The child array is empty, so every index, including 0, throws
    // ArrayIndexOutOfBoundsException.
    return this.getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable v) {
    // Throws for every index and every value, since there is no child slot to replace.
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildren(Visitable[] children) {
    // Accepts only an array of length 0 and returns the receiver unchanged. Any other length
    // throws IndexOutOfBoundsException, and a null array throws NullPointerException when its
    // length is read.
    if(children.length == this.getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // Allocates a new empty array on each call, so no caller can affect another through the
    // returned array.
    Visitable[] childArray = { };
    return childArray;
  }

    /**
     * Mixes three 32-bit seeds through nine subtract, subtract and xor-shift steps and returns c.
     * The seeds are a fixed constant, a second fixed constant and the arity. int overflow wraps
     * without error, and >> is an arithmetic shift that copies the sign bit. Since the inputs are
     * all constants, the result is the same on every run and for every object.
     */
    protected static int hashFunction() {
        int a, b, c;
        /* Set up the internal state */
        a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
        b = 1008946432;
        // getArity() returns 0, so c starts at zero. A nonzero arity would change every step that
        // follows and so the final hash.
        c = EmptyOrConstraint.getArity();
      
    
        /*---------------------------------------- handle most of the key */
        a -= b; a -= c; a ^= (c>>13);
        // Each step folds one variable into the others. The left shifts here push bits toward the
        // high end, while the right shifts in the c lines pull them down, so each seed bit can
        // spread across the whole word.
        b -= c; b -= a; b ^= (a<<8);
        c -= a; c -= b; c ^= (b>>13);
        a -= b; a -= c; a ^= (c>>12);
        b -= c; b -= a; b ^= (a<<16);
        c -= a; c -= b; c ^= (b>>5);
        a -= b; a -= c; a ^= (c>>3);
        b -= c; b -= a; b ^= (a<<10);
        // After the third round, c holds the mixed value that is reported. a and b are discarded.
        c -= a; c -= b; c ^= (b>>15);
      
        /*-------------------------------------------- report the result */
        return c;
    }

    /**
     * Wraps make as a function over enumerations. The argument e is ignored because the
     * constructor takes no sub-terms.
     */
    public static F<Enumeration<Constraint>, Enumeration<Constraint>> funMake() {
        return new F<Enumeration<Constraint>, Enumeration<Constraint>>() {
          public Enumeration<Constraint> apply(Enumeration<Constraint> e) {
            // The result is a one-element enumeration holding make()'s result, which is the
            // FalseConstraint value and not gomProto.
            return Enumeration.singleton(EmptyOrConstraint.make());
          }
        };
    }
}
