/*
 * Produces an EmptyConcSort value whatever the input term is, as a Strategy with no children.
 * visitLight returns the value directly. visit() writes it into the environment's subject and
 * always reports SUCCESS, so neither visit overload reaches its VisitFailure branch.
 */
package tom.gom.adt.gom.strategy.sortlist;

import tom.gom.adt.gom.types.sortlist.EmptyConcSort;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_EmptyconcSort implements Strategy  {

  
  protected Environment environment;
  public void setEnvironment(Environment env) {
    environment = env;
  }
  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  
  public int getChildCount() {
    return 0;
  }

  /**
   * With no children, every index is out of range.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[0];
    return children;
  }

  /**
   * Ignores the array, since there are no children to replace.
   */
  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  /**
   * Installs the given environment with setEnvironment and returns its root once visit() has
   * replaced the subject.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    setEnvironment(envt);
    int status = visit();
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
     AbstractStrategy.init(this,new Environment());
     getEnvironment().setRoot(any);
     int status = visit();
     if(status == Environment.SUCCESS) {
       return getEnvironment().getRoot();
     } else {
       throw new VisitFailure();
     }
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return (Strategy) v.visit_Strategy(this);
  }




  public Make_EmptyconcSort(){
   
  }

  

  /**
   * The input is never inspected, so any term, null included, gives the same result.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {  
  
    return EmptyConcSort.make();
  }

  public int visit() {
  
    getEnvironment().setSubject(EmptyConcSort.make());
    return Environment.SUCCESS;
  }

}
