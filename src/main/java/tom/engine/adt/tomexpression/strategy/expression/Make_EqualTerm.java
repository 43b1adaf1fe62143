/*
 * Builds an EqualTerm whose parts come from three child strategies applied to one input term: a
 * TomType from child 0, a BQTerm from child 1 and a TomTerm from child 2. The second and third
 * parts are checked against different types, so the two term children are not interchangeable.
 * visitLight returns the built term or throws VisitFailure. visit(Introspector) reads and writes
 * the Environment subject and reports FAILURE as a status. The remaining visit overloads set up
 * the environment, call visit(Introspector) and convert FAILURE into VisitFailure.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.types.expression.EqualTerm;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EqualTerm implements Strategy   {
  
  protected Environment environment;
  public void setEnvironment(Environment env) {
    environment=env;
  }
  /**
   * visit(Introspector) needs a prior setEnvironment or AbstractStrategy.init; otherwise this
   * throws a RuntimeException.
   */
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 3;
  }
  /**
   * The index order 0, 1, 2 matches the constructor parameters and the EqualTerm.make arguments.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return tomType;
      case 1: return kid1;
      case 2: return kid2;
      default: throw new IndexOutOfBoundsException();
    }
  } 
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: tomType = (Strategy) child; return this;
      case 1: kid1 = (Strategy) child; return this;
      case 2: kid2 = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  } 
  public Visitable[] getChildren() {
    return (Visitable[]) new Visitable[] {tomType, kid1, kid2};
  }  
  /**
   * Assigns slots in index order, so an array with fewer than three entries throws after replacing
   * the earlier slots, and an entry that is not a Strategy throws ClassCastException.
   */
  public Visitable setChildren(Visitable[] children) {
    tomType = (Strategy) children[0];
    kid1 = (Strategy) children[1];
    kid2 = (Strategy) children[2];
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
   * The caller's environment is reused; on success its subject holds the new EqualTerm, which is
   * returned.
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
   * Starts from a fresh Environment whose root is the input, then returns the root as that
   * environment reports it after the run.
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
        private Strategy kid1;
        private Strategy kid2;
        public Make_EqualTerm(Strategy tomType, Strategy kid1, Strategy kid2) {
                this.tomType = tomType;
                this.kid1 = kid1;
                this.kid2 = kid2;
        }

  
    /**
     * Each child's visitLight receives the same input. If kid1 yields something other than a
     * BQTerm, such as a TomTerm, VisitFailure is thrown and kid2 is never run.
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
                      
              BQTerm newKid1;
              {
        Object tmp = kid1.visitLight(any, i);
        if (tmp instanceof BQTerm) {
          newKid1 = (BQTerm)tmp;
      } else {
                throw new VisitFailure();
      }
        }
                      
              TomTerm newKid2;
              {
        Object tmp = kid2.visitLight(any, i);
        if (tmp instanceof TomTerm) {
          newKid2 = (TomTerm)tmp;
      } else {
                throw new VisitFailure();
      }
        }
                      return (T) EqualTerm.make(newTomType, newKid1, newKid2);
                }
  /**
   * Each child runs on the original subject and its result is read from the environment subject; a
   * failing child returns FAILURE. On the first mismatch this returns FAILURE without restoring the
   * subject.
   */
  public int visit(Introspector i) {
                  // The original subject is captured here because each child overwrites it with
                  // its own result.
                  Visitable any = getEnvironment().getSubject();
                  TomType newTomType;
      {
          TomType  tmp=null;
          // The first child needs no reset, since nothing has changed the subject yet.
          if (tomType.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
        if (getEnvironment().getSubject() instanceof TomType) {
            tmp = (TomType) getEnvironment().getSubject();
      } else { return Environment.FAILURE; }
          newTomType = (TomType) tmp;
            }
                  BQTerm newKid1;
      {
          BQTerm  tmp=null;
          // Restores the input that tomType replaced with its result.
          getEnvironment().setSubject(any);
          if (kid1.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
        if (getEnvironment().getSubject() instanceof BQTerm) {
            tmp = (BQTerm) getEnvironment().getSubject();
      } else { return Environment.FAILURE; }
          newKid1 = (BQTerm) tmp;
            }
                  TomTerm newKid2;
      {
          TomTerm  tmp=null;
          // Restores the input that kid1 replaced; without it, kid2 would run on a BQTerm.
          getEnvironment().setSubject(any);
          if (kid2.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
        if (getEnvironment().getSubject() instanceof TomTerm) {
            tmp = (TomTerm) getEnvironment().getSubject();
      } else { return Environment.FAILURE; }
          newKid2 = (TomTerm) tmp;
            }
                  // The new term becomes the subject that the environment-based callers return.
                  getEnvironment().setSubject(EqualTerm.make(newTomType, newKid1, newKid2));
                  return Environment.SUCCESS ;
          }

}
