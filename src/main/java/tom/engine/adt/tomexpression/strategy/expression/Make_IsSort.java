/*
 * Builds an IsSort expression from two child strategies run on the same input term. The first
 * child must yield a TomType and the second a BQTerm. The children are kept as Strategy fields in
 * that order, so traversal code can read or swap them by index. The visit entry points prepare an
 * Environment and then call visit(Introspector), which reads the child results from the shared
 * subject. visitLight calls the children's visitLight directly and throws VisitFailure when a
 * result has the wrong type.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.types.expression.IsSort;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_IsSort implements Strategy  {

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
    return 2;
  }


  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstType;
      case 1: return _Variable;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        // Slot 0 takes the type strategy and slot 1 the variable strategy; a child that is not a
        // Strategy throws ClassCastException.
        _AstType = (Strategy) child;
        return this;
      case 1:
        _Variable = (Strategy) child;
        return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _AstType;
    children[1] = _Variable;
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
    // Fewer than two entries throws ArrayIndexOutOfBoundsException, and entries must follow the
    // slot order of getChildAt.
    _AstType = (Strategy) children[0];
    _Variable = (Strategy) children[1];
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

    // The children run against the caller's current subject, and on success the IsSort node is
    // left there as the subject as well as returned.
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

    // A new Environment rooted at any lets visit(i) run; a non-SUCCESS status is reported as
    // VisitFailure.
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
  private Strategy _AstType;
  private Strategy _Variable;

  public Make_IsSort(Strategy _AstType, Strategy _Variable) {

    this._AstType = _AstType;
    this._Variable = _Variable;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure {

    // The check is against TomType, not TomName as in the sibling builders; _Variable runs only if
    // _AstType yields one.
    Object tmp_AstType = (Object) _AstType.visitLight(any,i);
    if(!(tmp_AstType instanceof TomType)) {
      throw new VisitFailure();
    }
    TomType new_AstType = (TomType) tmp_AstType;
    Object tmp_Variable = (Object) _Variable.visitLight(any,i);
    if(!(tmp_Variable instanceof BQTerm)) {
      throw new VisitFailure();
    }
    BQTerm new_Variable = (BQTerm) tmp_Variable;
    // For example, a TomType s and a BQTerm x give IsSort.make(s, x).
    return (T) IsSort.make(new_AstType,new_Variable);
  }

  public int visit(Introspector i) {
    // The child's status and the type of the subject it leaves are checked. The next child starts
    // from the original subject, not from that one.
    Visitable any = getEnvironment().getSubject();
    // If either child fails, FAILURE is returned and any is not put back, so the subject holds
    // what that child left.
    if(_AstType.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
    if(!(getEnvironment().getSubject() instanceof TomType)) { return Environment.FAILURE; }
    TomType new_AstType = (TomType) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_Variable.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
    if(!(getEnvironment().getSubject() instanceof BQTerm)) { return Environment.FAILURE; }
    BQTerm new_Variable = (BQTerm) getEnvironment().getSubject();
    // The subject becomes the IsSort node only when both children have succeeded with the right
    // types.
    getEnvironment().setSubject(IsSort.make(new_AstType,new_Variable));
    return Environment.SUCCESS;
  }

}
