/*
 * Wraps the result of one child strategy, which must produce an ImportList, into an Imports
 * section. visitLight applies the child to a plain term and builds the section directly. visit
 * goes through the environment subject and returns a status code, which the two visit overloads
 * turn into the root term or a VisitFailure. The child is exposed as the single child at index 0.
 */
package tom.gom.adt.gom.strategy.section;

import tom.gom.adt.gom.types.ImportList;
import tom.gom.adt.gom.types.section.Imports;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_Imports implements Strategy {

  /**
   * Null until setEnvironment or AbstractStrategy.init runs, and getEnvironment throws a
   * RuntimeException before that.
   */
  protected Environment environment;
  private Strategy _ImportList;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  
  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
       case 0: return _ImportList;
       default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
       case 0: _ImportList = (Strategy) child ; return this;
       default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[1];
    children[0] = _ImportList;
    return children;
  }

  /**
   * Reads only children[0]. An empty array throws ArrayIndexOutOfBoundsException, and a
   * non-strategy entry throws ClassCastException.
   */
  public Visitable setChildren(Visitable[] children) {
    _ImportList = (Strategy) children[0];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * A fresh Environment rooted at the argument is created on each call, so no subject from a
   * previous visit remains.
   */
  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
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

  public Make_Imports(Strategy _ImportList) {
    super();

    this._ImportList = _ImportList;
  }

  /**
   * A VisitFailure from the child propagates unchanged, and a result that is not an ImportList
   * fails the cast with ClassCastException.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {

    ImportList new_ImportList = (ImportList) _ImportList.visit(any);
  
    return Imports.make(new_ImportList);
   
  }

  public int visit() {

    // A failing child's status is returned. Otherwise its result is read back from the environment
    // subject, and this method reports success.
    int status = _ImportList.visit();
    if(status != 0) {
      return status;
    }
    ImportList new_ImportList = (ImportList) getEnvironment().getSubject();
  
    getEnvironment().setSubject(Imports.make(new_ImportList));
  
    return 0;
   
  }

}
