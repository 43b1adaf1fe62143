/*
 * Constructs a GetSlot expression from a codomain type, a name, a fixed slot-name string and a
 * variable term. Three sub-strategies compute the TomType, TomName and BQTerm from the same
 * subject. The slot name is a plain String held by this strategy and copied unchanged into every
 * result. visitLight works on a value and throws VisitFailure on a result of the wrong type.
 * visit(Introspector) works through the shared Environment, restoring the input subject before
 * each sub-strategy and reporting 0 or 1.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.types.expression.GetSlot;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public  class  Make_GetSlot  implements Strategy    { 
  protected Environment environment;

  public void setEnvironment(Environment env) { this.environment = env; }

  public Environment getEnvironment() {
    // Fails at once when a visit path runs before an environment has been attached.
    if(environment != null) { return environment; } else { throw new RuntimeException("environment not initialized"); }
  }

  public int getChildCount() {
    // Four children although only three are strategies, because the slot name counts as child 2.
    return  4 ;
    
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      
        case  0 : return _Codomain;
      
        case  1 : return _AstName;
      
        // Each call wraps the string in a new VisitableBuiltin, so child 2 is never the same
        // object twice. Setting it back through setChildAt unwraps the string.
        case  2 : return new VisitableBuiltin<String>( _SlotNameString );
      
        case  3 : return _Variable;
      
        default: throw new IndexOutOfBoundsException();
      
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      
        case  0 : 
          _Codomain = ( Strategy ) child;
          return this;
      
        case  1 : 
          _AstName = ( Strategy ) child;
          return this;
      
        case  2 : 
          // The child must be a VisitableBuiltin holding a String; anything else throws
          // ClassCastException.
          _SlotNameString =  ( String ) ((VisitableBuiltin) child).getBuiltin() ;
          return this;
      
        case  3 : 
          _Variable = ( Strategy ) child;
          return this;
      
        default: throw new IndexOutOfBoundsException();
      
    }
  }

  public Visitable[] getChildren() {
    Visitable[] childArray = new Visitable[4];
        childArray[ 0 ] = _Codomain;
    childArray[ 1 ] = _AstName;
    childArray[ 2 ] =  new VisitableBuiltin<String>( _SlotNameString ) ;
    childArray[ 3 ] = _Variable;
    return childArray;
  }

  public Visitable setChildren(Visitable[] childArray) {
    _Codomain = ( Strategy )childArray[0];
    _AstName = ( Strategy )childArray[1];
    // same layout as getChildren: the slot name is the builtin at index 2
    _SlotNameString = ( String ) ((VisitableBuiltin) childArray[2]).getBuiltin();
    _Variable = ( Strategy )childArray[3];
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
    // Uses a fresh Environment whose root is the input, and a status of 0 returns that root.
    tom.library.sl.AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status_ = visit(i);
    if(status_ == 0) { return (T) getEnvironment().getRoot(); }
    throw new VisitFailure();
  }

  public  Make_GetSlot (   Strategy  _Codomain  ,   Strategy  _AstName  , String  _SlotNameString  ,   Strategy  _Variable  )  { 
    this._Codomain = _Codomain;
    this._AstName = _AstName;
    this._SlotNameString = _SlotNameString;
    this._Variable = _Variable;
  }

  private   Strategy   _Codomain ;
  private   Strategy   _AstName ;
  /**
   * Never visited or rewritten by any visit path; it only changes through setChildAt or
   * setChildren.
   */
  private  String _SlotNameString ;
  private   Strategy   _Variable ;

  public  <T> T visitLight(T v, Introspector i) throws VisitFailure {

    // The slot name is not visited. The three strategies run on v in the order codomain, name,
    // variable, and the first result of the wrong type throws VisitFailure.
    Object tmp_Codomain = _Codomain.visitLight(v,i);
    if(!(tmp_Codomain instanceof TomType)) { throw new VisitFailure(); }
    TomType new_Codomain = ( TomType )tmp_Codomain;
    

        Object tmp_AstName = _AstName.visitLight(v,i);
    if(!(tmp_AstName instanceof TomName)) { throw new VisitFailure(); }
    TomName new_AstName = ( TomName )tmp_AstName;
    

        Object tmp_Variable = _Variable.visitLight(v,i);
    if(!(tmp_Variable instanceof BQTerm)) { throw new VisitFailure(); }
    BQTerm new_Variable = ( BQTerm )tmp_Variable;
    // Example: the codomain yields type T, the name yields n and the variable yields x; the result
    // is GetSlot(T, n, _SlotNameString, x).
    return (T) GetSlot.make(new_Codomain, new_AstName, _SlotNameString, new_Variable);

  }

  public int visit(Introspector i) {
    
        // Kept so that each strategy after the first starts from the input and not from the
        // previous result.
        Visitable any = getEnvironment().getSubject();
        if(_Codomain.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof TomType)) { return 1; }
    TomType new_Codomain = ( TomType )getEnvironment().getSubject();
    

        // Without this reset the name strategy would run on the TomType just built.
        getEnvironment().setSubject(any);
        if(_AstName.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof TomName)) { return 1; }
    TomName new_AstName = ( TomName )getEnvironment().getSubject();
    

        getEnvironment().setSubject(any);
        if(_Variable.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof BQTerm)) { return 1; }
    BQTerm new_Variable = ( BQTerm )getEnvironment().getSubject();
    // The stored slot-name string goes into the term as it is, with no strategy applied to it.
    getEnvironment().setSubject(GetSlot.make(new_Codomain, new_AstName, _SlotNameString, new_Variable));
  // The failure paths above return 1 and may leave the subject as a sub-strategy's result.
  return 0;
  }

  }
