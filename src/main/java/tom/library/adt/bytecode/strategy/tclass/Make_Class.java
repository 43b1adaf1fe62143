/*
 * Builds a bytecode Class term from three child strategies that produce its class info, field list
 * and method list. Every child is applied to the same input: visitLight hands the argument to each
 * in turn, while visit() runs each on the environment's subject and puts the original subject back
 * before the next. Generic traversals see the children as indices 0 (info), 1 (fields) and 2
 * (methods). The results are cast to TClassInfo, TFieldList and TMethodList, so a child producing
 * a different sort causes ClassCastException.
 */
package tom.library.adt.bytecode.strategy.tclass;

import tom.library.adt.bytecode.types.TClassInfo;
import tom.library.adt.bytecode.types.TFieldList;
import tom.library.adt.bytecode.types.TMethodList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public  class  Make_Class  implements Strategy {
  protected Environment environment=null;
  public void setEnvironment(Environment env) { this.environment=env; }
  public Environment getEnvironment() {
    if(this.environment!=null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  public int getChildCount() {
    return 3;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._info;
      case 1: return this._fields;
      case 2: return this._methods;
      default: throw new IndexOutOfBoundsException();
    }
  }
    
  /**
   * A non-Strategy child fails the cast with ClassCastException; the value returned is this same
   * object, changed in place.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._info = (Strategy) child; return this;
      case 1: this._fields = (Strategy) child; return this;
      case 2: this._methods = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[3];
    children[0] = this._info;
    children[1] = this._fields;
    children[2] = this._methods;
    return children;
  }

  /**
   * Expects at least three entries; a shorter array throws ArrayIndexOutOfBoundsException after
   * the earlier fields have already been replaced.
   */
  public Visitable setChildren(Visitable[] children) {
    this._info = (Strategy) children[0];
    this._fields = (Strategy) children[1];
    this._methods = (Strategy) children[2];
    return this;
  }
  
  public Visitable visit(Environment envt) throws VisitFailure {
  	  // The children's results are read back from this environment's subject, so init is given the
  	  // same environment the children must write to.
  	  AbstractStrategy.init(this, envt);
      int status = visit();
      if(status == 0) {
      	return environment.getRoot();
      } else {
      	throw new VisitFailure();
      }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(); 
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
 }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }
  private Strategy _info;
  private Strategy _fields;
  private Strategy _methods;
  public  Make_Class (Strategy t0, Strategy t1, Strategy t2) {
    this._info = t0;
    this._fields = t1;
    this._methods = t2;

  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // A VisitFailure from any child propagates at once, so the later children never run.
    TClassInfo new_info = (TClassInfo) _info.visit(any);
    TFieldList new_fields = (TFieldList) _fields.visit(any);
    TMethodList new_methods = (TMethodList) _methods.visit(any);
    return tom.library.adt.bytecode.types.tclass.Class.make(new_info, new_fields, new_methods);
  }

  /**
   * Each child's result is read from the subject before the next child runs on the original subject
   * and overwrites it. The order is info, fields, methods. A failing child's status is returned;
   * otherwise this reports 0.
   */
  public int visit() {
    Visitable any = getEnvironment().getSubject();
    int status = _info.visit();
    if(status != 0) {
      return status;
    }
    	tom.library.adt.bytecode.types.TClassInfo  new_info = (tom.library.adt.bytecode.types.TClassInfo ) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    // Example: if _fields returns 1, _methods is never run, 1 is returned, and the subject is not
    // restored to the original but left as _fields left it.
    status = _fields.visit();
    if(status != 0) {
      return status;
    }
    	tom.library.adt.bytecode.types.TFieldList  new_fields = (tom.library.adt.bytecode.types.TFieldList ) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _methods.visit();
    if(status != 0) {
      return status;
    }
    	tom.library.adt.bytecode.types.TMethodList  new_methods = (tom.library.adt.bytecode.types.TMethodList ) getEnvironment().getSubject();
    	getEnvironment().setSubject(tom.library.adt.bytecode.types.tclass.Class.make(new_info, new_fields, new_methods));
    return 0;
  }

}
