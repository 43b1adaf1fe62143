/*
 * Builds a GetTail expression from two sub-strategies applied to the same subject, one yielding a
 * TomName and the other a BQTerm. visitLight passes the value straight to both and throws
 * VisitFailure when a result has the wrong type. visit(Introspector) goes through the shared
 * Environment and returns 1 on failure, or 0 after making the new term the subject. The remaining
 * visit overloads attach an environment and then delegate to visit(Introspector).
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.types.expression.GetTail;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class  Make_GetTail  implements Strategy    { 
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
   * Index 0 is the name strategy and index 1 the variable strategy, matching the constructor
   * order.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      
        case  0 : return _Opname;
      
        case  1 : return _Variable;
      
        default: throw new IndexOutOfBoundsException();
      
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      
        case  0 : 
          // The cast throws ClassCastException for a child that is not a Strategy.
          _Opname = ( Strategy ) child;
          return this;
      
        case  1 : 
          _Variable = ( Strategy ) child;
          return this;
      
        default: throw new IndexOutOfBoundsException();
      
    }
  }

  public Visitable[] getChildren() {
    Visitable[] childArray = new Visitable[2];
        childArray[ 0 ] = _Opname;
    childArray[ 1 ] = _Variable;
    return childArray;
  }

  public Visitable setChildren(Visitable[] childArray) {
    // Expects at least two elements, in the same order getChildren produces.
    _Opname = ( Strategy )childArray[0];
    _Variable = ( Strategy )childArray[1];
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
    // Attaches the caller's environment so that visit(i) can read and replace its subject.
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

  public  Make_GetTail (   Strategy  _Opname  ,   Strategy  _Variable  )  { 
    this._Opname = _Opname;
    this._Variable = _Variable;
  }

  private   Strategy   _Opname ;
  private   Strategy   _Variable ;

  public  <T> T visitLight(T v, Introspector i) throws VisitFailure {

    // The name strategy runs first. If its result is not a TomName, the variable strategy is never
    // run.
    Object tmp_Opname = _Opname.visitLight(v,i);
    if(!(tmp_Opname instanceof TomName)) { throw new VisitFailure(); }
    TomName new_Opname = ( TomName )tmp_Opname;
    

        Object tmp_Variable = _Variable.visitLight(v,i);
    if(!(tmp_Variable instanceof BQTerm)) { throw new VisitFailure(); }
    BQTerm new_Variable = ( BQTerm )tmp_Variable;
    // Example: the name strategy yields n and the variable strategy yields x; the result is
    // GetTail(n, x).
    return (T) GetTail.make(new_Opname, new_Variable);

  }

  /**
   * The variable strategy runs on the original subject, which is put back once the name has been
   * read out.
   */
  public int visit(Introspector i) {
    
        Visitable any = getEnvironment().getSubject();
        // A non-zero status from the name strategy ends the visit with 1 before the variable
        // strategy runs.
        if(_Opname.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof TomName)) { return 1; }
    TomName new_Opname = ( TomName )getEnvironment().getSubject();
    

        getEnvironment().setSubject(any);
        if(_Variable.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof BQTerm)) { return 1; }
    BQTerm new_Variable = ( BQTerm )getEnvironment().getSubject();
    // Making the new term the subject is how the result reaches the caller.
    getEnvironment().setSubject(GetTail.make(new_Opname, new_Variable));
  return 0;
  }

  }
