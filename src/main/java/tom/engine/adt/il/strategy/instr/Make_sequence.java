/*
 * Builds a sequence instruction around an instruction list produced by a single child strategy.
 * The in-place visit runs that child on the current subject and wraps whatever list it leaves
 * there; the light visit wraps the child's return value. A failure from the child stops the build
 * in both paths.
 */
package tom.engine.adt.il.strategy.instr;

import tom.engine.adt.il.types.InstrList;
import tom.engine.adt.il.types.instr.sequence;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_sequence implements Strategy {

  protected Environment environment;

  /**
   * Child 0; its result is cast to InstrList, so a child yielding anything else causes
   * ClassCastException.
   */
  private Strategy _Instrlist;

  public void setEnvironment(Environment env) { this.environment = env; }
  public Environment getEnvironment() {
    if(environment!=null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() { return 1; }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Instrlist;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._Instrlist = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    return new Visitable[] {_Instrlist};
  }
  public Visitable setChildren(Visitable[] children) {
    this._Instrlist = (Strategy) children[0];
    return this;
  }


  /**
   * Initializes on the caller's environment and maps a nonzero status to VisitFailure, otherwise
   * returning the root.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status==0) { return environment.getRoot(); }
    throw new VisitFailure();
  }

  public Visitable visit(Visitable any) throws VisitFailure  {
    AbstractStrategy.init(this, new Environment());
    this.getEnvironment().setRoot(any);
    int status = visit();
    if(status==0) { return this.getEnvironment().getRoot(); }
    throw new VisitFailure();
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  public Make_sequence(Strategy _Instrlist) {

    this._Instrlist = _Instrlist;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // THE VISITED ARGUMENTS
    InstrList new_Instrlist = (InstrList) _Instrlist.visit(any);
    return (Visitable) sequence.make(new_Instrlist);
  }

  public int visit() {
    // A failing child's status is returned, and no sequence is built.
    int status = this._Instrlist.visit();
    if(status!=0) { return status; }
    InstrList new_Instrlist = (InstrList) this.getEnvironment().getSubject();
    // CREATE NEW TERM  
    this.getEnvironment().setSubject(sequence.make(new_Instrlist));
    return 0;
  }

}
