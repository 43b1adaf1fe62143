/*
 * Declares one typed visit method for each Theory sort. Each method returns a term of the sort it
 * received or throws VisitFailure.
 */
package tom.engine.adt.theory;

import tom.engine.adt.theory.types.ElementaryTheory;
import tom.engine.adt.theory.types.Theory;
import tom.library.sl.VisitFailure;

public interface TheoryVisitor {
  public ElementaryTheory visit_ElementaryTheory(ElementaryTheory arg) throws VisitFailure ;
  public Theory visit_Theory(Theory arg) throws VisitFailure ;
}
