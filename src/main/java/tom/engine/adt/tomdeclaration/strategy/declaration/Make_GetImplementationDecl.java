/*
 * Strategy that builds a GetImplementationDecl node from the results of three sub-strategies, one
 * for each slot: variable, instruction and OrgTrack option. Each sub-strategy runs against the
 * same input subject, and its result is cast to the slot's sort before make assembles the node.
 * The three sub-strategies are also exposed as this strategy's own children, so generic traversal
 * can read and replace them. The environment must be set, through visit(Environment),
 * visit(Visitable) or setEnvironment, before the no-argument visit runs.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.tomdeclaration.types.declaration.GetImplementationDecl;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.code.types.BQTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public  class Make_GetImplementationDecl implements Strategy {
  protected Environment environment;

  /**
   * set the current environment
   */
  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  /**
   * return the current environment
   */
  public Environment getEnvironment() {
    // Reading an unset environment fails at once instead of returning null.
    if (environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  private Strategy _Variable;
  private Strategy _Instr;
  private Strategy _OrgTrack;
  public  int getChildCount() {

    return 3;
  }

  public  Visitable getChildAt(int index) {

    switch (index) {
      case 0: return this._Variable;
      case 1: return this._Instr;
      case 2: return this._OrgTrack;
      default: throw new IndexOutOfBoundsException();

    }
  }


  /**
   * Unlike the node's own setChildAt, this mutates the strategy in place and returns this; a child
   * that is not a Strategy fails the cast with ClassCastException.
   */
  public  Visitable setChildAt(int index, Visitable child) {

    switch (index) {
      case 0: this._Variable=(Strategy) child; return this;
      case 1: this._Instr=(Strategy) child; return this;
      case 2: this._OrgTrack=(Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();

    }
  }

  public  Visitable[] getChildren() {
    Visitable[] array = { this._Variable, this._Instr, this._OrgTrack};
    return array;
  }

  /**
   * Reads only the first three entries and casts each one to Strategy.
   */
  public  Visitable setChildren(Visitable[] children) {
    this._Variable= (Strategy) children[0];
    this._Instr= (Strategy) children[1];
    this._OrgTrack= (Strategy) children[2];
    return this;
  }

  /**
   * starts visitor
   */
  public Visitable visit(Environment envt) throws tom.library.sl.VisitFailure {
    // A non-zero status from the no-argument visit becomes a VisitFailure; on success the
    // environment's root is returned, not just the current subject.
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status != 0)  { 
      throw new VisitFailure();
    }  else {
      return environment.getRoot();
    }
  }

  public Visitable visit(Visitable any) throws tom.library.sl.VisitFailure {
    // A fresh Environment is created with any as its root, so no state from an earlier call
    // carries over.
    AbstractStrategy.init(this, new Environment());
    this.getEnvironment().setRoot(any);
    int status = visit();
    if(status != 0)  { 
      throw new VisitFailure();
    }  else {
      return this.getEnvironment().getRoot();
    }
  }

  /**
   * accept a visitor
   */
  public  Strategy accept(StrategyFwd v) throws tom.library.sl.VisitFailure {
    return v.visit_Strategy(this);
  }

  public  Make_GetImplementationDecl(Strategy _Variable, Strategy _Instr, Strategy _OrgTrack) {

    this._Variable=_Variable;
    this._Instr=_Instr;
    this._OrgTrack=_OrgTrack;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // A VisitFailure from any sub-strategy propagates, and the sub-strategies after it do not run;
    // a result of the wrong sort fails the cast with ClassCastException.
    BQTerm new_Variable = (BQTerm) this._Variable.visit(any);
    Instruction new_Instr = (Instruction) this._Instr.visit(any);
    Option new_OrgTrack = (Option) this._OrgTrack.visit(any);
    return GetImplementationDecl.make(new_Variable, new_Instr, new_OrgTrack)  ;
  }
  /**
   * Children run in slot order, and each one sees the original subject, put back in the environment
   * before it runs. This method returns the first non-zero status of a child, or 0 on success.
   */
  public int visit(){
    Visitable any = this.getEnvironment().getSubject();
    int status = this._Variable.visit();
    if (status != 0) { return status; }
    BQTerm new_Variable = (BQTerm) this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(any);
    status = this._Instr.visit();
    if (status != 0) { return status; }
    Instruction new_Instr = (Instruction) this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(any);
    status = this._OrgTrack.visit();
    if (status != 0) { return status; }
    Option new_OrgTrack = (Option) this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(GetImplementationDecl.make(new_Variable, new_Instr, new_OrgTrack)) ;
    return 0;
  }

}
