/*
 * Builds an IsEmptyArray expression from the results of three child strategies, each run on the
 * same input term. The first child must yield a TomName, and the second and third must each yield
 * a BQTerm. The children are held as Strategy fields and exposed in that order for traversal, so
 * they can be swapped through setChildAt or setChildren. visit(Environment) and visit(Object) set
 * up an environment and delegate to visit(Introspector), which passes results through the shared
 * subject. visitLight calls each child's visitLight directly and throws VisitFailure on a wrong
 * type.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.types.expression.IsEmptyArray;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_IsEmptyArray implements Strategy  {

  /**
   * Call Factory make method inside a visitor
   */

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


  public int getChildCount() {
    return 3;
  }


  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Opname;
      case 1: return _Variable;
      case 2: return _Index;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        // Each slot holds a Strategy; a child of any other type throws ClassCastException here,
        // and the slot order 0, 1, 2 matches getChildAt and the constructor.
        _Opname = (Strategy) child;
        return this;
      case 1:
        _Variable = (Strategy) child;
        return this;
      case 2:
        _Index = (Strategy) child;
        return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[3];
    children[0] = _Opname;
    children[1] = _Variable;
    children[2] = _Index;
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
    // children needs at least three entries in the same slot order, or this throws
    // ArrayIndexOutOfBoundsException.
    _Opname = (Strategy) children[0];
    _Variable = (Strategy) children[1];
    _Index = (Strategy) children[2];
    return this;
  }

  /**
   * Method call when entering in an Abstract Strategy
   */
  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T) visit(envt, VisitableIntrospector.getInstance());
  }

  /**
   * Method call when entering in an Abstract Strategy
   */
  public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T) visit(any, VisitableIntrospector.getInstance());
  }

  /**
   * Method call when entering in an Abstract Strategy
   */
  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T) visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * Method call when entering in an Abstract Strategy
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {

    // init binds this strategy to envt, so the children run against the caller's current subject
    // and the built node is left there as well as returned.
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return this.environment.getSubject();
    } else {
      throw new VisitFailure();
    }

  }  

  /**
   * Method call when entering in an Abstract Strategy
   */
  public <T> T visit(T any, Introspector i) throws VisitFailure {

    // With a fresh Environment rooted at any, the result is what the root holds once visit(i)
    // returns SUCCESS; any other status becomes a VisitFailure.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);

    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return (T) getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }  

  /* attribute */
  private Strategy _Opname;
  private Strategy _Variable;
  private Strategy _Index;

  public Make_IsEmptyArray(Strategy _Opname, Strategy _Variable, Strategy _Index) {

    this._Opname = _Opname;
    this._Variable = _Variable;
    this._Index = _Index;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure {

    // Children run in the order Opname, Variable, Index, all on the same any; the first one that
    // throws or returns the wrong type raises VisitFailure before the rest run.
    Object tmp_Opname = (Object) _Opname.visitLight(any,i);
    if(!(tmp_Opname instanceof TomName)) {
      throw new VisitFailure();
    }
    TomName new_Opname = (TomName) tmp_Opname;
    Object tmp_Variable = (Object) _Variable.visitLight(any,i);
    if(!(tmp_Variable instanceof BQTerm)) {
      throw new VisitFailure();
    }
    BQTerm new_Variable = (BQTerm) tmp_Variable;
    Object tmp_Index = (Object) _Index.visitLight(any,i);
    if(!(tmp_Index instanceof BQTerm)) {
      throw new VisitFailure();
    }
    BQTerm new_Index = (BQTerm) tmp_Index;
    // For example, children yielding TomName n, BQTerm a and BQTerm k give IsEmptyArray.make(n, a,
    // k).
    return (T) IsEmptyArray.make(new_Opname,new_Variable,new_Index);
  }

  public int visit(Introspector i) {
    // The child's return status and the subject it leaves in the shared environment are both
    // checked. Children run one after another on that environment, each from the original
    // subject, which is put back before the next one.
    Visitable any = getEnvironment().getSubject();
    // On any FAILURE return below, the subject is not put back, so it holds what the failing child
    // left.
    if(_Opname.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
    if(!(getEnvironment().getSubject() instanceof TomName)) { return Environment.FAILURE; }
    TomName new_Opname = (TomName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_Variable.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
    if(!(getEnvironment().getSubject() instanceof BQTerm)) { return Environment.FAILURE; }
    BQTerm new_Variable = (BQTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_Index.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
    if(!(getEnvironment().getSubject() instanceof BQTerm)) { return Environment.FAILURE; }
    BQTerm new_Index = (BQTerm) getEnvironment().getSubject();
    // The subject is replaced by the new node only after all three children succeed; the calling
    // visit then returns it or leaves it in the caller's environment.
    getEnvironment().setSubject(IsEmptyArray.make(new_Opname,new_Variable,new_Index));
    return Environment.SUCCESS;
  }

}
