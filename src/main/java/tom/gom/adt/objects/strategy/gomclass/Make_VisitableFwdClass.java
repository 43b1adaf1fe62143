/*
 * Builds a VisitableFwdClass term from the results of two child strategies, _ClassName and _Fwd,
 * each applied to the same subject. visitLight applies each child through its own
 * visit(Visitable), while visit() runs both on the shared environment and returns 0 on success.
 * The wrapping visit overloads initialise the environment and throw VisitFailure for any other
 * status.
 */
package tom.gom.adt.objects.strategy.gomclass;

import tom.gom.adt.objects.types.ClassName;
import tom.gom.adt.objects.types.GomClass;
import tom.gom.adt.objects.types.gomclass.VisitableFwdClass;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_VisitableFwdClass implements Strategy  {
 
   /**
    * Stays null until setEnvironment or AbstractStrategy.init assigns it; getEnvironment then
    * throws a RuntimeException.
    */
   protected Environment environment;
   public void setEnvironment(Environment env) {
      this.environment = env;
   }
   public Environment getEnvironment() {
     if(environment!=null) return environment;
     else throw new RuntimeException("environment not initialized");
   }

  /**
   * Must stay in step with both index switches, getChildren, setChildren and the constructor.
   */
  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ClassName;
      case 1: return _Fwd;

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Mutates this instance; a non-Strategy child throws ClassCastException, and any index other
   * than 0 or 1 throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _ClassName=(Strategy)child; return this;
      case 1: _Fwd=(Strategy)child; return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
      Visitable[] children = new Visitable[2];
      children[0] = (Visitable) _ClassName;
      children[1] = (Visitable) _Fwd;
      return children;
  }

  public Visitable setChildren(Visitable[] children) {
    _ClassName  = (Strategy) children[0];
    _Fwd  = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) return environment.getRoot();
    throw new VisitFailure();
  }

  /**
   * Each call creates a fresh Environment rooted at the argument.
   */
  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this,new tom.library.sl.Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) return getEnvironment().getRoot();
    throw new VisitFailure();
  }

  public tom.library.sl.Strategy accept(StrategyFwd v) throws tom.library.sl.VisitFailure {
    return v.visit_Strategy(this);
  }
    private tom.library.sl.Strategy _ClassName;
    private tom.library.sl.Strategy _Fwd;
    public Make_VisitableFwdClass(tom.library.sl.Strategy _ClassName,tom.library.sl.Strategy _Fwd) {
        this._ClassName = _ClassName;
        this._Fwd = _Fwd;
    }

  /**
   * A failure in _ClassName stops the method before _Fwd runs; results must be a ClassName and a
   * GomClass, or the casts throw.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    ClassName new_ClassName = (ClassName) _ClassName.visit(any);
    GomClass new_Fwd = (GomClass) _Fwd.visit(any);
    return VisitableFwdClass.make(new_ClassName, new_Fwd);
  }

  public int visit() {
    // The subject is restored after _ClassName runs, so _Fwd starts from the original subject.
    ClassName new_ClassName;    GomClass new_Fwd;
    // Kept because _ClassName overwrites the subject with its own result.
    Visitable any = getEnvironment().getSubject();
    int status = _ClassName.visit();
    if(status != 0) return status;
    new_ClassName=(ClassName)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    status = _Fwd.visit();
    if(status != 0) return status;
    new_Fwd=(GomClass)getEnvironment().getSubject();

    // On failure the subject is not restored and stays as the failing child left it.
    getEnvironment().setSubject((VisitableFwdClass.make(new_ClassName, new_Fwd)));    return 0;
  }
}
