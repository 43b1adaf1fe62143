/*
 * Builds an empty slot list whatever term it is given. It has no sub-strategies, so visitLight
 * just returns a fresh EmptyConcSlot. visit() replaces the environment's subject with an
 * EmptyConcSlot and always reports success. The child accessors reflect the empty child list, and
 * the two visit overloads wrap visit() and turn a non-success status into VisitFailure.
 */
package tom.gom.adt.gom.strategy.slotlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_EmptyconcSlot implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    if(environment!=null) { return environment; }
    else { throw new RuntimeException("environment not initialized");}
  }
public int getChildCount() {
    return 0;
  }
  /**
   * With no children, every index throws IndexOutOfBoundsException.
   */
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
    return new Visitable[] {
    };
  }
  /**
   * There is nothing to store, so the array's contents and length are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    
         return this;
  }

  

public Visitable visit(tom.library.sl.Environment envt) throws VisitFailure {
    // Attaches the given environment so that visit() can replace its subject.
    this.setEnvironment(envt);
    int status = visit();
    if(status == tom.library.sl.Environment.SUCCESS) {
	return environment.getRoot();
    } else {
	throw new VisitFailure();
    }
  }
public Visitable visit(Visitable any) throws VisitFailure {
  AbstractStrategy.init(this,new tom.library.sl.Environment());
    this.getEnvironment().setRoot(any);
    int status = visit();
    if(status == tom.library.sl.Environment.SUCCESS) {
	return this.getEnvironment().getRoot();
    } else {
	throw new VisitFailure();
    }
  }
  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  /**
   * The input term is ignored, so the result depends only on this builder.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
      return  tom.gom.adt.gom.types.slotlist.EmptyConcSlot.make();
  }

public int visit() {
      getEnvironment().setSubject( tom.gom.adt.gom.types.slotlist.EmptyConcSlot.make());

      return environment.SUCCESS;
  }
}
