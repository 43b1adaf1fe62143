/*
 * Builds a ConsconcPattern whose head and tail come from two child strategies, each applied to the
 * same input term. visitLight works on a plain term. visit works on the shared environment: it
 * runs the head strategy, restores the subject, runs the tail strategy, and then replaces the
 * subject with the new cons node. The two child strategies are also exposed as children 0 and 1,
 * so generic traversals can read or replace them.
 */
package tom.engine.adt.tomterm.strategy.patternlist;

import tom.engine.adt.tomterm.types.Pattern;
import tom.engine.adt.tomterm.types.PatternList;
import tom.engine.adt.tomterm.types.patternlist.ConsconcPattern;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Make_ConsconcPattern implements Strategy {public Make_ConsconcPattern(
    Strategy _HeadconcPattern, Strategy _TailconcPattern) {
  this._HeadconcPattern = _HeadconcPattern;
this._TailconcPattern = _TailconcPattern;
}
  /**
   * Both children see the original input, not each other's output. A child result that is not a
   * Pattern or a PatternList fails here with ClassCastException.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    Pattern new_HeadconcPattern = (Pattern) _HeadconcPattern.visit(any);
    
    PatternList new_TailconcPattern = (PatternList) _TailconcPattern.visit(any);
    
    
    return  ConsconcPattern.make(new_HeadconcPattern,new_TailconcPattern);
  }
  public int visit() {
    
// The subject is saved before the head runs, because the head strategy may overwrite it in the
// environment.
Visitable any = getEnvironment().getSubject();
int status = _HeadconcPattern.visit();
    // If the head fails, the tail never runs and its status is passed up. The subject may then
    // still hold whatever the head left there.
    if(status != tom.library.sl.Environment.SUCCESS) {
      return status;
    }
    Pattern new_HeadconcPattern = (Pattern) getEnvironment().getSubject();
    
    // Restoring the subject makes the tail work on the input term rather than on the head's
    // result.
    getEnvironment().setSubject(any);
    status = _TailconcPattern.visit();
    if(status != tom.library.sl.Environment.SUCCESS) {
      return status;
    }
    PatternList new_TailconcPattern = (PatternList) getEnvironment().getSubject();
    
    
    // The built term replaces the subject, and the status returned is 0.
    getEnvironment().setSubject(ConsconcPattern.make(new_HeadconcPattern,new_TailconcPattern));
    return  0;
  }
  
protected Environment environment;
  public void setEnvironment(Environment env) { this.environment=env; } 
  /**
   * Throws RuntimeException instead of returning null, so calling visit() before any environment
   * is set fails loudly here.
   */
  public Environment getEnvironment() { 
    if(environment!=null){
      return environment;
    }else {
      throw new RuntimeException("environment not initialized");
    }
  }
  
  private Strategy _HeadconcPattern;
  private Strategy _TailconcPattern;
  
  public int getChildCount() {
  return 2;
}
  /**
   * Index 0 is the head strategy and index 1 is the tail strategy. Any other index throws
   * IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
  switch(index) {
    case 0: return _HeadconcPattern;
    case 1: return _TailconcPattern;
    
    default: throw new IndexOutOfBoundsException();
  }
}
  public Visitable setChildAt(int index, Visitable child) {
  switch(index) {
    case 0: _HeadconcPattern = (Strategy) child; break;
    
case 1: _TailconcPattern = (Strategy) child; break;
    
    
    
    default: throw new IndexOutOfBoundsException();
  }
  return  this;
}
  public Visitable[] getChildren() {
  Visitable[] args = {_HeadconcPattern,_TailconcPattern};
  return  args;
}
  public Visitable setChildren(Visitable[] children) {
  // Needs at least two elements, and both must be Strategy instances, or indexing and the casts
  // throw.
  _HeadconcPattern = (Strategy) children[0];_TailconcPattern = (Strategy) children[1];
  return  this;
}
  public  Visitable visit(Environment envt) throws VisitFailure {
      // Binds this strategy to the caller's environment. On success it returns that environment's
      // root, which now holds the built term in place of the subject.
      AbstractStrategy.init(this, envt);
      int status = visit();
      if(status == tom.library.sl.Environment.SUCCESS) {
        return environment.getRoot();
      } else {
        throw new VisitFailure();
      }
  
    }  
  public  Visitable visit(Visitable any) throws VisitFailure {
      // Uses a fresh environment rooted at any, so this call shares no position or state with
      // other visits.
      AbstractStrategy.init(this, new Environment());
      this.getEnvironment().setRoot(any);
      int status = visit();
      if(status == tom.library.sl.Environment.SUCCESS) {
        return this.getEnvironment().getRoot();
      } else {
        throw new VisitFailure();
      }
  
    }  
  public tom.library.sl.Strategy accept(
    tom.library.sl.reflective.StrategyFwd v) throws VisitFailure {
  return  v.visit_Strategy(this);
}
}
