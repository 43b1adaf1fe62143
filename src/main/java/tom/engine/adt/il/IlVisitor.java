/*
 * Declares one visit_ method per IL sort, each taking a value of that sort and returning a value
 * of the same sort, or throwing VisitFailure when the visit fails. IlForward implements it by
 * forwarding each call to a wrapped strategy, and its visitLight reaches these methods through
 * accept on IL values.
 */
package tom.engine.adt.il;

import tom.engine.adt.il.types.AbsTerm;
import tom.engine.adt.il.types.Deriv;
import tom.engine.adt.il.types.DerivTree;
import tom.engine.adt.il.types.Environment;
import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.ExprList;
import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.InstrList;
import tom.engine.adt.il.types.Seq;
import tom.engine.adt.il.types.Substitution;
import tom.engine.adt.il.types.SubstitutionList;
import tom.engine.adt.il.types.Symbol;
import tom.engine.adt.il.types.Term;
import tom.engine.adt.il.types.TermList;
import tom.engine.adt.il.types.Variable;
import tom.library.sl.VisitFailure;

public interface  IlVisitor  {
  /**
   * Since each method returns the type it receives, an implementation may rebuild a node but
   * cannot hand back a node of another sort.
   */
  public Deriv visit_Deriv(Deriv arg) throws VisitFailure;
  public Expr visit_Expr(Expr arg) throws VisitFailure;
  public Variable visit_Variable(Variable arg) throws VisitFailure;
  public Environment visit_Environment(Environment arg) throws VisitFailure;
  public InstrList visit_InstrList(InstrList arg) throws VisitFailure;
  public ExprList visit_ExprList(ExprList arg) throws VisitFailure;
  public Substitution visit_Substitution(Substitution arg) throws VisitFailure;
  public Symbol visit_Symbol(Symbol arg) throws VisitFailure;
  public Seq visit_Seq(Seq arg) throws VisitFailure;
  public SubstitutionList visit_SubstitutionList(SubstitutionList arg) throws VisitFailure;
  public Term visit_Term(Term arg) throws VisitFailure;
  public TermList visit_TermList(TermList arg) throws VisitFailure;
  public Instr visit_Instr(Instr arg) throws VisitFailure;
  public AbsTerm visit_AbsTerm(AbsTerm arg) throws VisitFailure;
  public DerivTree visit_DerivTree(DerivTree arg) throws VisitFailure;
}
