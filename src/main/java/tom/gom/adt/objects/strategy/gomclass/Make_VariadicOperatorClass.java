/*
 * Builds a VariadicOperatorClass term from the results of seven child strategies, one for each
 * argument of VariadicOperatorClass.make, each applied to the same subject. visitLight applies
 * each child through its own visit(Visitable) call, while visit() runs them all on the shared
 * environment and reports success as status 0. visit(Environment) and visit(Visitable) set up the
 * environment, call visit() and turn any non-zero status into VisitFailure. The child accessors
 * expose the seven strategies at indices 0 to 6, in the argument order of make.
 */
package tom.gom.adt.objects.strategy.gomclass;

import tom.gom.adt.objects.types.ClassName;
import tom.gom.adt.objects.types.GomClass;
import tom.gom.adt.objects.types.HookList;
import tom.gom.adt.objects.types.gomclass.VariadicOperatorClass;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_VariadicOperatorClass implements Strategy  {
 
   /**
    * Stays null until setEnvironment or AbstractStrategy.init assigns it; getEnvironment throws a
    * RuntimeException while it is unset.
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
   * Must match the indices handled by getChildAt, setChildAt, getChildren and setChildren, and the
   * constructor's parameters; adding or removing an argument means changing all of them together.
   */
  public int getChildCount() {
    return 7;
  }

  /**
   * Any index outside 0 to 6, negative ones included, reaches the default branch and throws
   * IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ClassName;
      case 1: return _AbstractType;
      case 2: return _Mapping;
      case 3: return _SortName;
      case 4: return _Empty;
      case 5: return _Cons;
      case 6: return _Hooks;

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces the child on this instance and returns this instance; a child that is not a Strategy
   * fails the cast with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _ClassName=(Strategy)child; return this;
      case 1: _AbstractType=(Strategy)child; return this;
      case 2: _Mapping=(Strategy)child; return this;
      case 3: _SortName=(Strategy)child; return this;
      case 4: _Empty=(Strategy)child; return this;
      case 5: _Cons=(Strategy)child; return this;
      case 6: _Hooks=(Strategy)child; return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
      Visitable[] children = new Visitable[7];
      children[0] = (Visitable) _ClassName;
      children[1] = (Visitable) _AbstractType;
      children[2] = (Visitable) _Mapping;
      children[3] = (Visitable) _SortName;
      children[4] = (Visitable) _Empty;
      children[5] = (Visitable) _Cons;
      children[6] = (Visitable) _Hooks;
      return children;
  }

  /**
   * Reads only indices 0 to 6, so a shorter array throws ArrayIndexOutOfBoundsException and any
   * extra entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _ClassName  = (Strategy) children[0];
    _AbstractType  = (Strategy) children[1];
    _Mapping  = (Strategy) children[2];
    _SortName  = (Strategy) children[3];
    _Empty  = (Strategy) children[4];
    _Cons  = (Strategy) children[5];
    _Hooks  = (Strategy) children[6];
    return this;
  }

  /**
   * On success the root is returned, because visit() leaves its new term in the environment.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) return environment.getRoot();
    throw new VisitFailure();
  }

  /**
   * A fresh Environment is created on every call, so a run never sees state from any other
   * environment.
   */
  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this,new tom.library.sl.Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) return getEnvironment().getRoot();
    throw new VisitFailure();
  }

  /**
   * Double dispatch: the forwarding visitor is handed this strategy through its generic
   * visit_Strategy entry.
   */
  public tom.library.sl.Strategy accept(StrategyFwd v) throws tom.library.sl.VisitFailure {
    return v.visit_Strategy(this);
  }
    /**
     * The casts in visitLight and visit require the first four children to yield ClassName, _Empty
     * and _Cons to yield GomClass, and _Hooks to yield HookList.
     */
    private tom.library.sl.Strategy _ClassName;
    private tom.library.sl.Strategy _AbstractType;
    private tom.library.sl.Strategy _Mapping;
    private tom.library.sl.Strategy _SortName;
    private tom.library.sl.Strategy _Empty;
    private tom.library.sl.Strategy _Cons;
    private tom.library.sl.Strategy _Hooks;
    public Make_VariadicOperatorClass(tom.library.sl.Strategy _ClassName,tom.library.sl.Strategy _AbstractType,tom.library.sl.Strategy _Mapping,tom.library.sl.Strategy _SortName,tom.library.sl.Strategy _Empty,tom.library.sl.Strategy _Cons,tom.library.sl.Strategy _Hooks) {
        this._ClassName = _ClassName;
        this._AbstractType = _AbstractType;
        this._Mapping = _Mapping;
        this._SortName = _SortName;
        this._Empty = _Empty;
        this._Cons = _Cons;
        this._Hooks = _Hooks;
    }

  /**
   * Each child gets the same input and works independently; the first VisitFailure propagates and
   * stops the remaining children, and a result of the wrong type throws ClassCastException.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    ClassName new_ClassName = (ClassName) _ClassName.visit(any);
    ClassName new_AbstractType = (ClassName) _AbstractType.visit(any);
    ClassName new_Mapping = (ClassName) _Mapping.visit(any);
    ClassName new_SortName = (ClassName) _SortName.visit(any);
    GomClass new_Empty = (GomClass) _Empty.visit(any);
    GomClass new_Cons = (GomClass) _Cons.visit(any);
    HookList new_Hooks = (HookList) _Hooks.visit(any);
    return VariadicOperatorClass.make(new_ClassName, new_AbstractType, new_Mapping, new_SortName, new_Empty, new_Cons, new_Hooks);
  }

  public int visit() {
    // All children share one environment, and the subject is restored between them. Each child
    // therefore starts from the original subject; a failing child's status is returned.
    ClassName new_ClassName;    ClassName new_AbstractType;    ClassName new_Mapping;    ClassName new_SortName;    GomClass new_Empty;    GomClass new_Cons;    HookList new_Hooks;
    // Worked case: if _ClassName rewrites the subject to some term X, the reset before
    // _AbstractType makes it start from the saved value rather than from X.
    Visitable any = getEnvironment().getSubject();
    int status = _ClassName.visit();
    if(status != 0) return status;
    new_ClassName=(ClassName)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    status = _AbstractType.visit();
    if(status != 0) return status;
    new_AbstractType=(ClassName)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    status = _Mapping.visit();
    if(status != 0) return status;
    new_Mapping=(ClassName)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    status = _SortName.visit();
    if(status != 0) return status;
    new_SortName=(ClassName)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    status = _Empty.visit();
    if(status != 0) return status;
    new_Empty=(GomClass)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    status = _Cons.visit();
    if(status != 0) return status;
    new_Cons=(GomClass)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    status = _Hooks.visit();
    if(status != 0) return status;
    new_Hooks=(HookList)getEnvironment().getSubject();

    // On success the subject is replaced by the new term and 0 is returned; on an early return the
    // subject is left as the failing child set it.
    getEnvironment().setSubject((VariadicOperatorClass.make(new_ClassName, new_AbstractType, new_Mapping, new_SortName, new_Empty, new_Cons, new_Hooks)));    return 0;
  }
}
