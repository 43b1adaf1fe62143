/*
 * Builds a VisitorClass term from one ClassName and two GomClassList results, produced by three
 * child strategies applied to the same subject. visitLight applies each child through its own
 * visit(Visitable); visit() runs them on the shared environment, returning 0 on success or the
 * first non-zero status. The visit overloads taking an Environment or a Visitable prepare the
 * environment and throw VisitFailure when the status is not 0. Children are exposed at indices 0
 * to 2 in the argument order of VisitorClass.make.
 */
package tom.gom.adt.objects.strategy.gomclass;

import tom.gom.adt.objects.types.ClassName;
import tom.gom.adt.objects.types.GomClassList;
import tom.gom.adt.objects.types.gomclass.VisitorClass;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_VisitorClass implements Strategy  {
 
   /**
    * Null until setEnvironment or AbstractStrategy.init runs; getEnvironment throws a
    * RuntimeException while it is null.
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
   * Must agree with both index switches, getChildren, setChildren and the constructor; all of them
   * change together if an argument is added.
   */
  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ClassName;
      case 1: return _SortClasses;
      case 2: return _OperatorClasses;

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces a child on this instance; a non-Strategy argument throws ClassCastException and an
   * index outside 0 to 2 throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _ClassName=(Strategy)child; return this;
      case 1: _SortClasses=(Strategy)child; return this;
      case 2: _OperatorClasses=(Strategy)child; return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
      Visitable[] children = new Visitable[3];
      children[0] = (Visitable) _ClassName;
      children[1] = (Visitable) _SortClasses;
      children[2] = (Visitable) _OperatorClasses;
      return children;
  }

  public Visitable setChildren(Visitable[] children) {
    _ClassName  = (Strategy) children[0];
    _SortClasses  = (Strategy) children[1];
    _OperatorClasses  = (Strategy) children[2];
    return this;
  }

  /**
   * The root is returned because visit() writes the built term into the environment before
   * reporting 0.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) return environment.getRoot();
    throw new VisitFailure();
  }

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
    /**
     * The casts require _ClassName to yield a ClassName and the other two children to yield
     * GomClassList values.
     */
    private tom.library.sl.Strategy _ClassName;
    private tom.library.sl.Strategy _SortClasses;
    private tom.library.sl.Strategy _OperatorClasses;
    public Make_VisitorClass(tom.library.sl.Strategy _ClassName,tom.library.sl.Strategy _SortClasses,tom.library.sl.Strategy _OperatorClasses) {
        this._ClassName = _ClassName;
        this._SortClasses = _SortClasses;
        this._OperatorClasses = _OperatorClasses;
    }

  /**
   * The three children share no environment; the first VisitFailure or bad cast propagates and the
   * remaining children are not applied.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    ClassName new_ClassName = (ClassName) _ClassName.visit(any);
    GomClassList new_SortClasses = (GomClassList) _SortClasses.visit(any);
    GomClassList new_OperatorClasses = (GomClassList) _OperatorClasses.visit(any);
    return VisitorClass.make(new_ClassName, new_SortClasses, new_OperatorClasses);
  }

  public int visit() {
    // Children run in sequence on the shared subject, which is reset before each later child, so
    // each one starts from the original subject. A failing child's status is returned.
    ClassName new_ClassName;    GomClassList new_SortClasses;    GomClassList new_OperatorClasses;
    // Saved so that the later resets can undo the result _ClassName leaves in the subject.
    Visitable any = getEnvironment().getSubject();
    int status = _ClassName.visit();
    if(status != 0) return status;
    new_ClassName=(ClassName)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    status = _SortClasses.visit();
    if(status != 0) return status;
    new_SortClasses=(GomClassList)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    status = _OperatorClasses.visit();
    if(status != 0) return status;
    new_OperatorClasses=(GomClassList)getEnvironment().getSubject();

    // Only reached when all three children return 0; an earlier return leaves the subject as the
    // failing child set it.
    getEnvironment().setSubject((VisitorClass.make(new_ClassName, new_SortClasses, new_OperatorClasses)));    return 0;
  }
}
