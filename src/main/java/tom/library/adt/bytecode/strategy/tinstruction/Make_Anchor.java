/*
 * Builds an Anchor term whose label is produced by a child strategy. visit() runs the label
 * strategy on the shared environment, takes the TLabel it leaves as subject and replaces it with
 * Anchor.make of that label. visitLight does the same by running the label strategy's visit on the
 * input and wrapping its result. When the label strategy fails, the build fails as well.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.tinstruction.Anchor;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public  class  Make_Anchor  implements  Strategy  { 
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment=env; }
  public Environment getEnvironment() {
    if (this.environment != null) return this.environment;
    else throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() { return 1; }
  public Visitable getChildAt(int index) { switch(index){
      case 0: return _label;
      default: throw new IndexOutOfBoundsException();} }
  public Visitable setChildAt(int index, Visitable child){ switch(index){
      // The cast throws ClassCastException for a child that is not a Strategy; the child is
      // replaced in place and this same object is returned.
      case 0: _label=(  Strategy )child; return this;
      default: throw new IndexOutOfBoundsException();} }
  public Visitable[] getChildren() { Visitable[] args = new Visitable[1]; args[0]=_label; return args; }
  public Visitable setChildren(Visitable[] args) {
    _label=(  Strategy )args[0];
    return this;
  }
  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status == 0) return environment.getRoot();
    throw new VisitFailure();
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) return getEnvironment().getRoot();
    else throw new VisitFailure();
  }
  
public Strategy accept(StrategyFwd v) throws VisitFailure  {
    return v.visit_Strategy(this);
  }

private Strategy  _label;
    public Make_Anchor (Strategy  _label) {
      this._label= _label;
    }

  public Visitable visitLight(Visitable any) throws VisitFailure  {
    // A VisitFailure from the label strategy propagates unchanged, and a result that is not a
    // TLabel throws ClassCastException.
    TLabel new_label = (TLabel) _label.visit(any);
    return Anchor.make(new_label);
  }
  /**
   * Reports 0 on success, or the status returned by the label strategy when it fails.
   */
  public int visit() {
    // the label strategy leaves the built label as the current subject
    int status = _label.visit();
    if (status != 0) return status;
    // Throws ClassCastException if the label strategy left something other than a TLabel as
    // subject.
    TLabel new_label = (TLabel) getEnvironment().getSubject();
    getEnvironment().setSubject(Anchor.make(new_label));
    return 0;
  }

}
