/*
 * Forwards visits over Theory terms to a wrapped strategy. A term of TheoryAbstractType is handed
 * to its own accept together with this visitor, and any other term goes straight to the strategy's
 * visitLight. Each typed visit method passes its argument to visitLight and casts the result back
 * to its sort, so a result of another sort throws ClassCastException.
 */
package tom.engine.adt.theory;

import tom.engine.adt.theory.types.ElementaryTheory;
import tom.engine.adt.theory.types.Theory;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class TheoryForward implements TheoryVisitor {

    protected Strategy any;

    public TheoryForward(Strategy v) {
        this.any = v;
    }

    public Visitable visitLight(Visitable v) throws VisitFailure {
        if(v instanceof TheoryAbstractType) {
            return ((TheoryAbstractType) v).accept(this);
        } else {
            return any.visitLight(v);
        }
    }

    public ElementaryTheory visit_ElementaryTheory(ElementaryTheory arg) throws VisitFailure {
        return (ElementaryTheory) any.visitLight(arg);
    }

    public Theory visit_Theory(Theory arg) throws VisitFailure {
        return (Theory) any.visitLight(arg);
    }
}
