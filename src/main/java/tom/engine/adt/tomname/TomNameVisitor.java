/*
 * Declares one visit method for each of the four tomname sorts, each returning the sort it
 * receives and allowed to fail with VisitFailure.
 */
package tom.engine.adt.tomname;

public interface TomNameVisitor  {
  public tom.engine.adt.tomname.types.TomNumber visit_TomNumber(tom.engine.adt.tomname.types.TomNumber arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomname.types.TomNumberList visit_TomNumberList(tom.engine.adt.tomname.types.TomNumberList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomname.types.TomNameList visit_TomNameList(tom.engine.adt.tomname.types.TomNameList arg) throws tom.library.sl.VisitFailure;
  public tom.engine.adt.tomname.types.TomName visit_TomName(tom.engine.adt.tomname.types.TomName arg) throws tom.library.sl.VisitFailure;

}
