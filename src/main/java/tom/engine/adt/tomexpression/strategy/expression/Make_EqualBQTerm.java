/*
 * Builds an EqualBQTerm from a TomType and two BQTerm values, each produced by one of three child
 * strategies applied to the same input term. Child index 0 gives the type and indexes 1 and 2 the
 * two terms, an order kept in getChildren, setChildren and the make call. visitLight works on the
 * term directly and throws VisitFailure on any child result of the wrong type. visit(Introspector)
 * runs the children through the shared Environment subject and returns FAILURE instead. The
 * remaining visit methods set up an environment and turn a FAILURE status into VisitFailure.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.types.expression.EqualBQTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EqualBQTerm implements Strategy   {
  
  /**
   * Holds the environment whose subject visit(Introspector) reads and overwrites; it is assigned
   * by setEnvironment or AbstractStrategy.init.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) {
    environment=env;
  }
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 3;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return tomType;
      case 1: return term1;
      case 2: return term2;
      default: throw new IndexOutOfBoundsException();
    }
  } 
  /**
   * The child is cast to Strategy, so a Visitable that is not a Strategy throws ClassCastException
   * before the slot is assigned.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: tomType = (Strategy) child; return this;
      case 1: term1 = (Strategy) child; return this;
      case 2: term2 = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  } 
  public Visitable[] getChildren() {
    return (Visitable[]) new Visitable[] {tomType, term1, term2};
  }  
  /**
   * Reads exactly entries 0 to 2. With an array of length 2, tomType and term1 are replaced and
   * then children[2] throws, leaving the strategy partly updated.
   */
  public Visitable setChildren(Visitable[] children) {
    tomType = (Strategy) children[0];
    term1 = (Strategy) children[1];
    term2 = (Strategy) children[2];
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
   * For example, if term1 yields a subject that is not a BQTerm, visit(Introspector) returns
   * FAILURE and this throws VisitFailure rather than returning that subject.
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
   * Uses a new Environment on each call, so state from earlier runs of this strategy is not seen.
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
  
        private Strategy tomType;
        private Strategy term1;
        private Strategy term2;
        public Make_EqualBQTerm(Strategy tomType, Strategy term1, Strategy term2) {
                this.tomType = tomType;
                this.term1 = term1;
                this.term2 = term2;
        }

  
    /**
     * Children run in index order on the same input, and the first mismatch throws, so later
     * children are never run. A null child result also throws, because instanceof is false for
     * null.
     */
    public <T> T visitLight(T any, Introspector i) throws VisitFailure {
                        
              TomType newTomType;
              {
        Object tmp = tomType.visitLight(any, i);
        if (tmp instanceof TomType) {
          newTomType = (TomType)tmp;
      } else {
                throw new VisitFailure();
      }
        }
                      
              BQTerm newTerm1;
              {
        Object tmp = term1.visitLight(any, i);
        if (tmp instanceof BQTerm) {
          newTerm1 = (BQTerm)tmp;
      } else {
                throw new VisitFailure();
      }
        }
                      
              BQTerm newTerm2;
              {
        Object tmp = term2.visitLight(any, i);
        if (tmp instanceof BQTerm) {
          newTerm2 = (BQTerm)tmp;
      } else {
                throw new VisitFailure();
      }
        }
                      return (T) EqualBQTerm.make(newTomType, newTerm1, newTerm2);
                }
  /**
   * Each child runs on the original subject, its result is taken from the environment subject, and
   * a failing child returns FAILURE. At the first type mismatch this returns FAILURE and leaves the
   * subject as it stands.
   */
  public int visit(Introspector i) {
                  // Kept so that term1 and term2 each start from the original input, not from the
                  // previous child's result.
                  Visitable any = getEnvironment().getSubject();
                  TomType newTomType;
      {
          TomType  tmp=null;
          // tomType runs on the current subject without a reset, because at this point that
          // subject is still the original input.
          if (tomType.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
        if (getEnvironment().getSubject() instanceof TomType) {
            tmp = (TomType) getEnvironment().getSubject();
      } else { return Environment.FAILURE; }
          newTomType = (TomType) tmp;
            }
                  BQTerm newTerm1;
      {
          BQTerm  tmp=null;
          // Needed because tomType left its own result as the subject.
          getEnvironment().setSubject(any);
          if (term1.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
        if (getEnvironment().getSubject() instanceof BQTerm) {
            tmp = (BQTerm) getEnvironment().getSubject();
      } else { return Environment.FAILURE; }
          newTerm1 = (BQTerm) tmp;
            }
                  BQTerm newTerm2;
      {
          BQTerm  tmp=null;
          // Needed because term1 left its own result as the subject.
          getEnvironment().setSubject(any);
          if (term2.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
        if (getEnvironment().getSubject() instanceof BQTerm) {
            tmp = (BQTerm) getEnvironment().getSubject();
      } else { return Environment.FAILURE; }
          newTerm2 = (BQTerm) tmp;
            }
                  // Success is signalled by replacing the subject with the new term; the return
                  // value carries only the status.
                  getEnvironment().setSubject(EqualBQTerm.make(newTomType, newTerm1, newTerm2));
                  return Environment.SUCCESS ;
          }

}
