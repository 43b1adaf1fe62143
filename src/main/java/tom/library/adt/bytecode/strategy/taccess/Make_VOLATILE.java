/*
 * A leaf strategy that ignores its input and produces a new VOLATILE term. It has no child
 * strategies, so the child accessors expose nothing and reject every index. visit() writes the
 * term into the environment's subject and always reports success, while visitLight returns it
 * directly without using any environment.
 */
package tom.library.adt.bytecode.strategy.taccess;

import tom.library.adt.bytecode.types.taccess.VOLATILE;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public  class  Make_VOLATILE  implements Strategy {
  /**
   * Stays null until setEnvironment or one of the visit entry points stores one; getEnvironment
   * throws RuntimeException until then, so visit() cannot run before that setup.
   */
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
    return 0;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
    
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[0];
    
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
    return this;
  }
  
  public Visitable visit(Environment envt) throws VisitFailure {
  	  // Stores the given environment directly; with no children there is nothing else to
  	  // initialise. The caller gets the root back, since visit() only replaces the subject.
  	  setEnvironment(envt);
      int status = visit();
      if(status == 0) {
      	return environment.getRoot();
      } else {
      	throw new VisitFailure();
      }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    // A fresh environment rooted at the argument, so this entry point needs no earlier setup.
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
  public  Make_VOLATILE () {
    

  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return VOLATILE.make();
  }

  public int visit() {
    getEnvironment().setSubject(tom.library.adt.bytecode.types.taccess.VOLATILE .make());
    return 0;
  }

}
