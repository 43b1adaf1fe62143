/*
 * Declares the visitor used for double dispatch over the tomsignature sorts: a sort's accept
 * passes the node to the matching visit_ method and returns what that method gives back. Because
 * each method returns a value of the same sort it receives, a visitor can hand back the node
 * unchanged or a replacement of that sort.
 */
package tom.engine.adt.tomsignature;

/**
 * One callback per sort of the tomsignature module. accept on a node calls the callback for its
 * sort, and any callback may signal failure with VisitFailure.
 */
public interface TomSignatureVisitor  {
  /**
   * List sorts such as TomSymbolList have their own callbacks, separate from those of their
   * element sorts, so a visitor can treat a whole list differently from each element.
   */
  public tom.engine.adt.tomsignature.types.TomSymbolList visit_TomSymbolList(tom.engine.adt.tomsignature.types.TomSymbolList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TomVisit visit_TomVisit(tom.engine.adt.tomsignature.types.TomVisit arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TomStructureTable visit_TomStructureTable(tom.engine.adt.tomsignature.types.TomStructureTable arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.Position visit_Position(tom.engine.adt.tomsignature.types.Position arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TomEntry visit_TomEntry(tom.engine.adt.tomsignature.types.TomEntry arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TomEntryList visit_TomEntryList(tom.engine.adt.tomsignature.types.TomEntryList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TomVisitList visit_TomVisitList(tom.engine.adt.tomsignature.types.TomVisitList arg) throws tom.library.sl.VisitFailure;
  /**
   * TargetLanguage comes from the code module's types package, yet it is also visited through this
   * interface, so an implementation must handle it alongside the tomsignature sorts.
   */
  public tom.engine.adt.code.types.TargetLanguage visit_TargetLanguage(tom.engine.adt.code.types.TargetLanguage arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TomSymbolTable visit_TomSymbolTable(tom.engine.adt.tomsignature.types.TomSymbolTable arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TomSymbol visit_TomSymbol(tom.engine.adt.tomsignature.types.TomSymbol arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.KeyEntry visit_KeyEntry(tom.engine.adt.tomsignature.types.KeyEntry arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.ElementaryTransformation visit_ElementaryTransformation(tom.engine.adt.tomsignature.types.ElementaryTransformation arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.ElementaryTransformationList visit_ElementaryTransformationList(tom.engine.adt.tomsignature.types.ElementaryTransformationList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.ResolveStratBlock visit_ResolveStratBlock(tom.engine.adt.tomsignature.types.ResolveStratBlock arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.ResolveStratBlockList visit_ResolveStratBlockList(tom.engine.adt.tomsignature.types.ResolveStratBlockList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.ResolveStratElement visit_ResolveStratElement(tom.engine.adt.tomsignature.types.ResolveStratElement arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.ResolveStratElementList visit_ResolveStratElementList(tom.engine.adt.tomsignature.types.ResolveStratElementList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TextPosition visit_TextPosition(tom.engine.adt.tomsignature.types.TextPosition arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomsignature.types.TransfoStratInfo visit_TransfoStratInfo(tom.engine.adt.tomsignature.types.TransfoStratInfo arg) throws tom.library.sl.VisitFailure;

}
