/*
 * Rebuilds a Tableswitch from two sub-strategies: _dflt must yield a TLabel and _labels a
 * TLabelList, and the results are combined with the _min and _max given to the constructor.
 * visit() works through the environment's subject: it saves the subject, runs _dflt, restores the
 * subject, runs _labels, then stores the new Tableswitch as the subject. Only _dflt and _labels
 * are children, at indexes 0 and 1, so traversal and setChildren can replace them but never the
 * two bounds.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.TLabelList;
import tom.library.adt.bytecode.types.tinstruction.Tableswitch;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public  class  Make_Tableswitch  implements Strategy { 

  protected Environment environment;
  public void setEnvironment(Environment env) {this.environment = env;}
  public Environment getEnvironment() {
    if(this.environment!=null) {
      return this.environment;
    } 
    throw new RuntimeException("environment not initialized"); 
  }
  public int getChildCount() {
      return 2;
  }
  public Visitable getChildAt(int index) { 
    switch(index) {
      case 0: return _dflt;
      case 1: return _labels;
      default: throw new IndexOutOfBoundsException(); 
    }   
  }
  public Visitable setChildAt(int index, Visitable child) { 
    switch(index) {
      // A child that is not a Strategy makes this cast throw ClassCastException.
      case 0: this._dflt = (Strategy) child; return this;
      case 1: this._labels = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException(); 
    }   
  }
  public Visitable[] getChildren() {
    Visitable[] childs = new Visitable[2];
    childs[0] = _dflt;
    childs[1] = _labels;
    return childs;
  }
  public Visitable setChildren(Visitable[] childs) {
     // Only the first two elements are read, and any extra ones are ignored. An array shorter than
     // two throws ArrayIndexOutOfBoundsException.
     this._dflt = (Strategy) childs[0];
     this._labels = (Strategy) childs[1];
     return this;
  }
  // per execution environment
  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) {
      return environment.getRoot();
    } else { throw new VisitFailure(); } 
  }
    // per subject
  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) {
      return getEnvironment().getRoot();
    } else { throw new VisitFailure(); }
  }
  public Strategy accept(StrategyFwd v) throws VisitFailure { return v.visit_Strategy(this); }
  private Strategy _dflt;

  private Strategy _labels;

   /**
    * _min and _max are stored as given and are not reachable through the child accessors.
    */
   public Make_Tableswitch(int _min, int _max, Strategy _dflt, Strategy _labels ) { 
    this._min =_min;
    this._max =_max;
    this._dflt =_dflt;
    this._labels =_labels;
   }
  private int _min;
  private int _max;
  public Visitable visitLight(Visitable any) throws VisitFailure {
    // Both children run on the same input here, as in visit().
    TLabel new_dflt = (TLabel)  _dflt.visit(any);
    // If a child returns a term of another sort, this cast throws ClassCastException rather than
    // VisitFailure.
    TLabelList new_labels = (TLabelList)  _labels.visit(any);
    return Tableswitch.make(_min, _max, new_dflt, new_labels);
  }
  /**
   * _labels runs on the original subject, not on the one left by _dflt. A failing child's status is
   * returned; otherwise this returns 0.
   */
  public int visit() {
    Visitable any = getEnvironment().getSubject();
    int status = this._dflt.visit();
    if(status != 0) {
      return status;
    }
    // Example: with subject s, _dflt leaves label L, then s is put back and _labels leaves list T.
    // The subject becomes Tableswitch(_min, _max, L, T).
    TLabel new_dflt = (TLabel) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = this._labels.visit();
    if(status != 0) {
      return status;
    }
    TLabelList new_labels = (TLabelList) getEnvironment().getSubject();
    getEnvironment().setSubject(Tableswitch.make(_min, _max, new_dflt, new_labels));
    return 0;
  } 
}
