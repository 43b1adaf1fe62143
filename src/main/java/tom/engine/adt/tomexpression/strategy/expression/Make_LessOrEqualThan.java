/*
 * Builds a LessOrEqualThan expression from two child strategies run on the same input term, and
 * each child must yield an Expression. The two operands are kept as Strategy fields in argument
 * order, so traversal code can read or replace them by index. The visit entry points set up an
 * Environment and call visit(Introspector), which takes each operand from the shared subject.
 * visitLight applies the children's visitLight and throws VisitFailure when an operand is not an
 * Expression.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomexpression.types.expression.LessOrEqualThan;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_LessOrEqualThan implements Strategy  {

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
      case 0: return _Arg1;
      case 1: return _Arg2;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        // Index 0 is the left operand and index 1 the right; a child that is not a Strategy throws
        // ClassCastException.
        _Arg1 = (Strategy) child;
        return this;
      case 1:
        _Arg2 = (Strategy) child;
        return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _Arg1;
    children[1] = _Arg2;
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
    // The array needs at least two entries, left operand first, or ArrayIndexOutOfBoundsException
    // is thrown.
    _Arg1 = (Strategy) children[0];
    _Arg2 = (Strategy) children[1];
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

    // The operands are computed from the caller's current subject, and the resulting node stays in
    // that environment on success.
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

    // A fresh Environment rooted at any gives visit(i) an environment; any status but SUCCESS
    // becomes VisitFailure.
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
  private Strategy _Arg1;
  private Strategy _Arg2;

  public Make_LessOrEqualThan(Strategy _Arg1, Strategy _Arg2) {

    this._Arg1 = _Arg1;
    this._Arg2 = _Arg2;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure {

    // _Arg1 is evaluated before _Arg2, both on any; if _Arg1 fails or yields a non-Expression,
    // _Arg2 is not run.
    Object tmp_Arg1 = (Object) _Arg1.visitLight(any,i);
    if(!(tmp_Arg1 instanceof Expression)) {
      throw new VisitFailure();
    }
    Expression new_Arg1 = (Expression) tmp_Arg1;
    Object tmp_Arg2 = (Object) _Arg2.visitLight(any,i);
    if(!(tmp_Arg2 instanceof Expression)) {
      throw new VisitFailure();
    }
    Expression new_Arg2 = (Expression) tmp_Arg2;
    // For example, Expression a from _Arg1 and Expression b from _Arg2 give
    // LessOrEqualThan.make(a, b), with the operands kept in that order.
    return (T) LessOrEqualThan.make(new_Arg1,new_Arg2);
  }

  public int visit(Introspector i) {
    // The child's status and the subject it leaves are both checked. Arg2 then runs on the
    // original subject, not on the Expression that Arg1 left.
    Visitable any = getEnvironment().getSubject();
    // A failing operand returns FAILURE without restoring any, leaving the subject as that operand
    // strategy left it.
    if(_Arg1.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
    if(!(getEnvironment().getSubject() instanceof Expression)) { return Environment.FAILURE; }
    Expression new_Arg1 = (Expression) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_Arg2.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
    if(!(getEnvironment().getSubject() instanceof Expression)) { return Environment.FAILURE; }
    Expression new_Arg2 = (Expression) getEnvironment().getSubject();
    // Only once both operands succeed is the subject replaced by the comparison node.
    getEnvironment().setSubject(LessOrEqualThan.make(new_Arg1,new_Arg2));
    return Environment.SUCCESS;
  }

}
