/*
 * Builds a ConsConcHookDecl list cell from two child strategies applied to the same input term:
 * the first must produce the head HookDecl, the second the tail HookDeclList. If either child
 * fails, no cell is built. It runs standalone through visitLight or visit(Visitable), or inside a
 * shared Environment through visit(Environment), where the new cell becomes the subject. The two
 * strategies are its generic children at indexes 0 and 1.
 */
package tom.gom.adt.gom.strategy.hookdecllist;

import tom.gom.adt.gom.types.HookDecl;
import tom.gom.adt.gom.types.HookDeclList;
import tom.gom.adt.gom.types.hookdecllist.ConsConcHookDecl;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ConsconcHookDecl implements Strategy {
  protected Environment environment;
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

  /**
   * Child index 0; its result is cast to HookDecl, so a result of any other type throws
   * ClassCastException.
   */
  private Strategy _HeadconcHookDecl;
  /**
   * Child index 1; its result is cast to HookDeclList.
   */
  private Strategy _TailconcHookDecl;

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadconcHookDecl;
      case 1: return _TailconcHookDecl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replacing a child changes this strategy in place and returns this; a child that is not a
   * Strategy throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0:
        _HeadconcHookDecl = (Strategy) child;
        return this;
      case 1:
        _TailconcHookDecl = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] args = new Visitable[2];
    args[0] = _HeadconcHookDecl;
    args[1] = _TailconcHookDecl;
    return args;
  }

  /**
   * Reads only args[0] and args[1]; a shorter array throws ArrayIndexOutOfBoundsException, and
   * extra entries are ignored.
   */
  public Visitable setChildren(Visitable[] args) {
    _HeadconcHookDecl = (Strategy) args[0];
    _TailconcHookDecl = (Strategy) args[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    // Binds this strategy to envt through AbstractStrategy.init before visit() reads the subject;
    // on SUCCESS the environment's root is returned, otherwise VisitFailure is thrown.
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status ==  Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
 }

  public Visitable visit(Visitable any) throws VisitFailure {
    // A fresh Environment rooted at any lets this run with no prior context.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status ==  Environment.SUCCESS) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Strategy  accept( StrategyFwd v ) throws VisitFailure {
    return v.visit_Strategy( this );
  }
  public Make_ConsconcHookDecl(Strategy _HeadconcHookDecl, Strategy _TailconcHookDecl) {
    this._HeadconcHookDecl = _HeadconcHookDecl;
    this._TailconcHookDecl = _TailconcHookDecl;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // Both children receive the original any; a VisitFailure from either one propagates before
    // make is called.
    HookDecl new_HeadconcHookDecl = (HookDecl) _HeadconcHookDecl.visit(any);
    HookDeclList new_TailconcHookDecl = (HookDeclList) _TailconcHookDecl.visit(any);
return  ConsConcHookDecl.make(new_HeadconcHookDecl,new_TailconcHookDecl);
  }

  /**
   * The head's result is read from the subject before the tail runs, because the tail overwrites
   * it. The tail runs on the original subject; a failing child's status is returned as is.
   */
  public int visit() {
    Visitable any = getEnvironment().getSubject();
    int status = _HeadconcHookDecl.visit();
    if(status != Environment.SUCCESS) {
      return status;
    }
    HookDecl new_HeadconcHookDecl = (HookDecl) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _TailconcHookDecl.visit();
    if(status != Environment.SUCCESS) {
      return status;
    }
    HookDeclList new_TailconcHookDecl = (HookDeclList) getEnvironment().getSubject();
getEnvironment().setSubject( ConsConcHookDecl.make(new_HeadconcHookDecl,new_TailconcHookDecl));
    return Environment.SUCCESS;
  }
}
