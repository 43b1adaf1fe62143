/*
 * Builds a DoWhileExpression term from the results of two child strategies, within the
 * tom.library.sl strategy framework. Both children are applied to the same input term, each must
 * yield an Expression, and the two results become the first and second arguments of
 * DoWhileExpression.make in child-index order. visitLight does this directly on a term and reports
 * a mismatch by throwing VisitFailure. visit(Introspector) works through the shared Environment
 * subject and reports a mismatch as a FAILURE status. The other public visit entry points set up
 * an environment and then delegate to visit(Introspector).
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomexpression.types.expression.DoWhileExpression;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_DoWhileExpression implements Strategy   {
  
  /**
   * Shared traversal state, assigned by setEnvironment or AbstractStrategy.init;
   * visit(Introspector) reads and overwrites its subject.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) {
    environment=env;
  }
  /**
   * Every environment-based path needs this to be set first; calling visit(Introspector) on a
   * fresh instance without init reaches the exception below.
   */
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 2;
  }
  /**
   * Indexes 0 and 1 follow the constructor and make argument order; any other index, negative ones
   * included, throws.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return endExpression;
      case 1: return loopCondition;
      default: throw new IndexOutOfBoundsException();
    }
  } 
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: endExpression = (Strategy) child; return this;
      case 1: loopCondition = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  } 
  public Visitable[] getChildren() {
    return (Visitable[]) new Visitable[] {endExpression, loopCondition};
  }  
  /**
   * Only the first two entries are read. A shorter array throws ArrayIndexOutOfBoundsException,
   * extra entries are ignored, and a non-Strategy entry fails the cast.
   */
  public Visitable setChildren(Visitable[] children) {
    endExpression = (Strategy) children[0];
    loopCondition = (Strategy) children[1];
    return this;
  }
  
  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T) visit(envt,(Introspector)VisitableIntrospector.getInstance());
  }
  
  public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T) visit(any,(Introspector)VisitableIntrospector.getInstance());
  }
  
  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T) visitLight(any,(Introspector)VisitableIntrospector.getInstance());
  }

  /**
   * Runs against the caller's environment and returns the subject left there, which on success is
   * the newly built DoWhileExpression; a FAILURE status becomes a VisitFailure.
   */
  public Object visit(Environment envt,Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return (Object) environment.getSubject();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * Creates a private Environment rooted at the given term, so no earlier state is shared; the
   * result is whatever that environment reports as its root after the run.
   */
  public <T> T visit(T any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return (T) getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  
        private Strategy endExpression;
        private Strategy loopCondition;
        public Make_DoWhileExpression(Strategy endExpression, Strategy loopCondition) {
                this.endExpression = endExpression;
                this.loopCondition = loopCondition;
        }

  
    /**
     * Needs no environment, since each child's visitLight gets the same input. A result that is
     * not an Expression aborts with VisitFailure before the second child runs, and so does null,
     * because instanceof rejects it.
     */
    public <T> T visitLight(T any, Introspector i) throws VisitFailure {
                        
              Expression newEndExpression;
              {
        Object tmp = endExpression.visitLight(any, i);
        if (tmp instanceof Expression) {
          newEndExpression = (Expression)tmp;
      } else {
                throw new VisitFailure();
      }
        }
                      
              Expression newLoopCondition;
              {
        Object tmp = loopCondition.visitLight(any, i);
        if (tmp instanceof Expression) {
          newLoopCondition = (Expression)tmp;
      } else {
                throw new VisitFailure();
      }
        }
                      return (T) DoWhileExpression.make(newEndExpression, newLoopCondition);
                }
  /**
   * Each child's result is read back from the environment subject, and a child's failing status
   * is returned as FAILURE. On a non-Expression subject this returns FAILURE without restoring the earlier
   * subject.
   */
  public int visit(Introspector i) {
                  // Saved so that the second child sees the original input rather than the first
                  // child's output.
                  Visitable any = getEnvironment().getSubject();
                  Expression newEndExpression;
      {
          Expression  tmp=null;
          if (endExpression.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
        if (getEnvironment().getSubject() instanceof Expression) {
            tmp = (Expression) getEnvironment().getSubject();
      } else { return Environment.FAILURE; }
          newEndExpression = (Expression) tmp;
            }
                  Expression newLoopCondition;
      {
          Expression  tmp=null;
          // Without this reset, loopCondition would run on newEndExpression, which the first child
          // left as the subject.
          getEnvironment().setSubject(any);
          if (loopCondition.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
        if (getEnvironment().getSubject() instanceof Expression) {
            tmp = (Expression) getEnvironment().getSubject();
      } else { return Environment.FAILURE; }
          newLoopCondition = (Expression) tmp;
            }
                  // The built term replaces the subject, so callers read the result from the
                  // environment rather than from a return value.
                  getEnvironment().setSubject(DoWhileExpression.make(newEndExpression, newLoopCondition));
                  return Environment.SUCCESS ;
          }

}
