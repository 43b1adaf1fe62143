/*
 * Forwards every visit to the wrapped strategy any, while sending tomname nodes through their
 * accept method with this object as visitor. Each visit_ method passes its argument to any and
 * casts the result back to that sort.
 */
package tom.engine.adt.tomname;

import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class TomNameForward implements TomNameVisitor {
  protected Strategy any;

  public TomNameForward(Strategy v) {
    this.any = v;
  }

  /**
   * Nodes of the tomname abstract type go to accept with this visitor; any other value goes
   * straight to any.visitLight.
   */
  public Visitable visitLight(Visitable v) throws VisitFailure {
    if(v instanceof TomNameAbstractType) {
      return ((TomNameAbstractType) v).accept(this);
    }
    return any.visitLight(v);
  }

  public tom.engine.adt.tomname.types.TomNumber visit_TomNumber(tom.engine.adt.tomname.types.TomNumber arg) throws VisitFailure {
    // A strategy returning another sort makes this cast throw ClassCastException; VisitFailure
    // from any passes through unchanged.
    return (tom.engine.adt.tomname.types.TomNumber) any.visitLight(arg);
  }

  public tom.engine.adt.tomname.types.TomNumberList visit_TomNumberList(tom.engine.adt.tomname.types.TomNumberList arg) throws VisitFailure {
    return (tom.engine.adt.tomname.types.TomNumberList) any.visitLight(arg);
  }

  public tom.engine.adt.tomname.types.TomNameList visit_TomNameList(tom.engine.adt.tomname.types.TomNameList arg) throws VisitFailure {
    return (tom.engine.adt.tomname.types.TomNameList) any.visitLight(arg);
  }

  public tom.engine.adt.tomname.types.TomName visit_TomName(tom.engine.adt.tomname.types.TomName arg) throws VisitFailure {
    return (tom.engine.adt.tomname.types.TomName) any.visitLight(arg);
  }

}
