/*
 * Builds a GetSliceList expression from the results of four sub-strategies, so a strategy can
 * construct that term rather than match it. Each sub-strategy runs on the same input and must
 * yield, in order, a TomName and then three BQTerm values; a sub-strategy failure or a result of
 * any other type makes the whole construction fail. visitLight passes the input value straight to
 * each sub-strategy and throws VisitFailure on a bad result. visit(Introspector) works through the
 * shared Environment instead, putting the input subject back before each sub-strategy and
 * returning 1 on failure or 0 on success. The other visit overloads attach an environment and then
 * delegate to visit(Introspector).
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.types.expression.GetSliceList;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class  Make_GetSliceList  implements Strategy    { 
  /**
   * Shared with the sub-strategies during visit(Introspector). It must be attached by
   * setEnvironment or AbstractStrategy.init before any visit path reads it.
   */
  protected Environment environment;

  public void setEnvironment(Environment env) { this.environment = env; }

  public Environment getEnvironment() {
    // Fails at once when a visit path runs before an environment has been attached.
    if(environment != null) { return environment; } else { throw new RuntimeException("environment not initialized"); }
  }

  public int getChildCount() {
    return  4 ;
    
  }

  /**
   * Index order 0 to 3 follows the constructor arguments, and getChildren, setChildAt and
   * setChildren use the same layout.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      
        case  0 : return _AstName;
      
        case  1 : return _VariableBeginAST;
      
        case  2 : return _VariableEndAST;
      
        case  3 : return _Tail;
      
        default: throw new IndexOutOfBoundsException();
      
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      
        case  0 : 
          // The cast means a child that is not a Strategy throws ClassCastException instead of
          // being stored.
          _AstName = ( Strategy ) child;
          return this;
      
        case  1 : 
          _VariableBeginAST = ( Strategy ) child;
          return this;
      
        case  2 : 
          _VariableEndAST = ( Strategy ) child;
          return this;
      
        case  3 : 
          _Tail = ( Strategy ) child;
          return this;
      
        default: throw new IndexOutOfBoundsException();
      
    }
  }

  public Visitable[] getChildren() {
    Visitable[] childArray = new Visitable[4];
        childArray[ 0 ] = _AstName;
    childArray[ 1 ] = _VariableBeginAST;
    childArray[ 2 ] = _VariableEndAST;
    childArray[ 3 ] = _Tail;
    return childArray;
  }

  public Visitable setChildren(Visitable[] childArray) {
    // Expects an array laid out as getChildren returns it. An array with fewer than four elements
    // throws ArrayIndexOutOfBoundsException partway through, leaving the earlier fields already
    // replaced.
    _AstName = ( Strategy )childArray[0];
    _VariableBeginAST = ( Strategy )childArray[1];
    _VariableEndAST = ( Strategy )childArray[2];
    _Tail = ( Strategy )childArray[3];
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
    // Attaches the caller's environment before visit(i) reads its subject through
    // getEnvironment().
    tom.library.sl.AbstractStrategy.init(this,envt);
    int status_ = visit(i);
    // On success the built term has been left as the environment's subject, so the subject is what
    // gets returned.
    if(status_ == 0) { return environment.getSubject(); }
    throw new VisitFailure();
  }

   public <T> T visit(T any, Introspector i) throws VisitFailure {
    // Uses a fresh Environment with the input as its root, so the result is read back from that
    // root.
    tom.library.sl.AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status_ = visit(i);
    if(status_ == 0) { return (T) getEnvironment().getRoot(); }
    throw new VisitFailure();
  }

  public  Make_GetSliceList (   Strategy  _AstName  ,   Strategy  _VariableBeginAST  ,   Strategy  _VariableEndAST  ,   Strategy  _Tail  )  { 
    this._AstName = _AstName;
    this._VariableBeginAST = _VariableBeginAST;
    this._VariableEndAST = _VariableEndAST;
    this._Tail = _Tail;
  }

  private   Strategy   _AstName ;
  private   Strategy   _VariableBeginAST ;
  private   Strategy   _VariableEndAST ;
  private   Strategy   _Tail ;

  public  <T> T visitLight(T v, Introspector i) throws VisitFailure {

    // All four sub-strategies receive the same v. The checks run in order, and the first result of
    // the wrong type throws VisitFailure, so the later sub-strategies never run.
    Object tmp_AstName = _AstName.visitLight(v,i);
    if(!(tmp_AstName instanceof TomName)) { throw new VisitFailure(); }
    TomName new_AstName = ( TomName )tmp_AstName;
    

        Object tmp_VariableBeginAST = _VariableBeginAST.visitLight(v,i);
    if(!(tmp_VariableBeginAST instanceof BQTerm)) { throw new VisitFailure(); }
    BQTerm new_VariableBeginAST = ( BQTerm )tmp_VariableBeginAST;
    

        Object tmp_VariableEndAST = _VariableEndAST.visitLight(v,i);
    if(!(tmp_VariableEndAST instanceof BQTerm)) { throw new VisitFailure(); }
    BQTerm new_VariableEndAST = ( BQTerm )tmp_VariableEndAST;
    

        Object tmp_Tail = _Tail.visitLight(v,i);
    if(!(tmp_Tail instanceof BQTerm)) { throw new VisitFailure(); }
    BQTerm new_Tail = ( BQTerm )tmp_Tail;
    // Example: the name strategy yields TomName n and the other three yield BQTerms b, e and t;
    // the result is GetSliceList(n, b, e, t).
    return (T) GetSliceList.make(new_AstName, new_VariableBeginAST, new_VariableEndAST, new_Tail);

  }

  public int visit(Introspector i) {
    
        // Saved because each sub-strategy replaces the subject with its own result.
        Visitable any = getEnvironment().getSubject();
        if(_AstName.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof TomName)) { return 1; }
    TomName new_AstName = ( TomName )getEnvironment().getSubject();
    

        // Restores the input so the begin strategy sees the original subject and not the name just
        // built.
        getEnvironment().setSubject(any);
        if(_VariableBeginAST.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof BQTerm)) { return 1; }
    BQTerm new_VariableBeginAST = ( BQTerm )getEnvironment().getSubject();
    

        getEnvironment().setSubject(any);
        if(_VariableEndAST.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof BQTerm)) { return 1; }
    BQTerm new_VariableEndAST = ( BQTerm )getEnvironment().getSubject();
    

        getEnvironment().setSubject(any);
        if(_Tail.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof BQTerm)) { return 1; }
    BQTerm new_Tail = ( BQTerm )getEnvironment().getSubject();
    // The new term is handed back by making it the subject, which visit(Environment, Introspector)
    // then returns.
    getEnvironment().setSubject(GetSliceList.make(new_AstName, new_VariableBeginAST, new_VariableEndAST, new_Tail));
  // Every failure path above returns 1 and may leave the subject holding whatever the last
  // sub-strategy produced.
  return 0;
  }

  }
