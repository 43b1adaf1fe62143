/*
 * Forwards every visit of an IL tree node to one wrapped strategy, so that a visitor-shaped object
 * can stand in front of a generic strategy. visitLight sends IL values to their own accept method
 * with this forwarder and hands any other value straight to the strategy. Each typed visit_ method
 * passes its argument to that same strategy and casts the result back to the argument's type. The
 * wrapped strategy is the only state, and the constructor sets it.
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
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class  IlForward implements IlVisitor {

  /**
   * This is the strategy that does the real work for every node; because the field is protected
   * and not final, subclasses may read or replace it.
   */
  protected Strategy any;
  public IlForward(Strategy any) {
    this.any = any;
  }

  public Visitable visitLight(Visitable v) throws VisitFailure {
    // IL values go through accept so that a type-specific visit_ method can be chosen; anything
    // else skips this dispatch.
    if(v instanceof IlAbstractType) {
      return ((IlAbstractType)v).accept(this);
    } else {
      return any.visitLight(v);
    }
  }

  public Deriv visit_Deriv(Deriv arg) throws VisitFailure {
    // The cast throws ClassCastException if the strategy returns a value of another sort, and a
    // VisitFailure from the strategy propagates unchanged.
    return (Deriv) any.visitLight(arg);
  }

  public Expr visit_Expr(Expr arg) throws VisitFailure {
    return (Expr) any.visitLight(arg);
  }

  public Variable visit_Variable(Variable arg) throws VisitFailure {
    return (Variable) any.visitLight(arg);
  }

  public Environment visit_Environment(Environment arg) throws VisitFailure {
    return (Environment) any.visitLight(arg);
  }

  public InstrList visit_InstrList(InstrList arg) throws VisitFailure {
    return (InstrList) any.visitLight(arg);
  }

  public ExprList visit_ExprList(ExprList arg) throws VisitFailure {
    return (ExprList) any.visitLight(arg);
  }

  public Substitution visit_Substitution(Substitution arg) throws VisitFailure {
    return (Substitution) any.visitLight(arg);
  }

  public Symbol visit_Symbol(Symbol arg) throws VisitFailure {
    return (Symbol) any.visitLight(arg);
  }

  public Seq visit_Seq(Seq arg) throws VisitFailure {
    return (Seq) any.visitLight(arg);
  }

  public SubstitutionList visit_SubstitutionList(SubstitutionList arg) throws VisitFailure {
    return (SubstitutionList) any.visitLight(arg);
  }

  public Term visit_Term(Term arg) throws VisitFailure {
    return (Term) any.visitLight(arg);
  }

  public TermList visit_TermList(TermList arg) throws VisitFailure {
    return (TermList) any.visitLight(arg);
  }

  public Instr visit_Instr(Instr arg) throws VisitFailure {
    return (Instr) any.visitLight(arg);
  }

  public AbsTerm visit_AbsTerm(AbsTerm arg) throws VisitFailure {
    return (AbsTerm) any.visitLight(arg);
  }

  public DerivTree visit_DerivTree(DerivTree arg) throws VisitFailure {
    return (DerivTree) any.visitLight(arg);
  }

}
