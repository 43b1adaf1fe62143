/*
 * Constructs a GreaterOrEqualThan expression whose two operands are computed by sub-strategies
 * from the same subject, and both operands must come out as Expression values. visitLight gives
 * the input value to each operand strategy and throws VisitFailure on a failure or on a result of
 * the wrong type. visit(Introspector) does the same work through the shared Environment, reporting
 * 0 or 1 and leaving the built term as the subject. The other visit overloads attach an
 * environment and delegate to visit(Introspector).
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomexpression.types.expression.GreaterOrEqualThan;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class  Make_GreaterOrEqualThan  implements Strategy    { 
  protected Environment environment;

  public void setEnvironment(Environment env) { this.environment = env; }

  public Environment getEnvironment() {
    // Fails at once when a visit path runs before an environment has been attached.
    if(environment != null) { return environment; } else { throw new RuntimeException("environment not initialized"); }
  }

  public int getChildCount() {
    return  2 ;
    
  }

  /**
   * Index 0 is the left operand strategy and index 1 the right one.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      
        case  0 : return _Arg1;
      
        case  1 : return _Arg2;
      
        default: throw new IndexOutOfBoundsException();
      
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      
        case  0 : 
          // The cast throws ClassCastException for a child that is not a Strategy.
          _Arg1 = ( Strategy ) child;
          return this;
      
        case  1 : 
          _Arg2 = ( Strategy ) child;
          return this;
      
        default: throw new IndexOutOfBoundsException();
      
    }
  }

  public Visitable[] getChildren() {
    Visitable[] childArray = new Visitable[2];
        childArray[ 0 ] = _Arg1;
    childArray[ 1 ] = _Arg2;
    return childArray;
  }

  public Visitable setChildren(Visitable[] childArray) {
    // Expects at least two elements, in the same order getChildren returns them.
    _Arg1 = ( Strategy )childArray[0];
    _Arg2 = ( Strategy )childArray[1];
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
        return (T) visit(envt, VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visit(T any) throws VisitFailure {
        return (T) visit(any, VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
        return (T) visitLight(any, VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // Attaches the caller's environment before visit(i) reads its subject.
    tom.library.sl.AbstractStrategy.init(this,envt);
    int status_ = visit(i);
    if(status_ == 0) { return environment.getSubject(); }
    throw new VisitFailure();
  }

   public <T> T visit(T any, Introspector i) throws VisitFailure {
    // Uses a fresh Environment rooted at the input, and a status of 0 returns that root.
    tom.library.sl.AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status_ = visit(i);
    if(status_ == 0) { return (T) getEnvironment().getRoot(); }
    throw new VisitFailure();
  }

  public  Make_GreaterOrEqualThan (   Strategy  _Arg1  ,   Strategy  _Arg2  )  { 
    this._Arg1 = _Arg1;
    this._Arg2 = _Arg2;
  }

  private   Strategy   _Arg1 ;
  private   Strategy   _Arg2 ;

  public  <T> T visitLight(T v, Introspector i) throws VisitFailure {

    // Both operand strategies receive the same v. If the first result is not an Expression, the
    // second strategy never runs.
    Object tmp_Arg1 = _Arg1.visitLight(v,i);
    if(!(tmp_Arg1 instanceof Expression)) { throw new VisitFailure(); }
    Expression new_Arg1 = ( Expression )tmp_Arg1;
    

        Object tmp_Arg2 = _Arg2.visitLight(v,i);
    if(!(tmp_Arg2 instanceof Expression)) { throw new VisitFailure(); }
    Expression new_Arg2 = ( Expression )tmp_Arg2;
    // Example: Arg1 yields expression a and Arg2 yields expression b; the result is
    // GreaterOrEqualThan(a, b), with the operands in that order.
    return (T) GreaterOrEqualThan.make(new_Arg1, new_Arg2);

  }

  /**
   * Arg2 runs on the original subject, put back once Arg1's result is saved; a non-Expression result
   * returns 1.
   */
  public int visit(Introspector i) {
    
        // Saved because Arg1 replaces the subject with its own result.
        Visitable any = getEnvironment().getSubject();
        if(_Arg1.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof Expression)) { return 1; }
    Expression new_Arg1 = ( Expression )getEnvironment().getSubject();
    

        getEnvironment().setSubject(any);
        if(_Arg2.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof Expression)) { return 1; }
    Expression new_Arg2 = ( Expression )getEnvironment().getSubject();
    // The new term becomes the subject, which is how visit(Environment, Introspector) returns it.
    getEnvironment().setSubject(GreaterOrEqualThan.make(new_Arg1, new_Arg2));
  return 0;
  }

  }
