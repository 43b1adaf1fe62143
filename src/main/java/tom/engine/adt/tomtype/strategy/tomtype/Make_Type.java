/*
 * A strategy that builds a Type term from three parts: the result of a type-options sub-strategy,
 * a fixed String, and the result of a target-language-type sub-strategy. Both sub-strategies are
 * applied to the same subject, one after the other, and each result must have the expected sort or
 * the whole step fails. Traversals see the two strategies and the boxed string as its children.
 * visit(Introspector) works through the shared environment, while visitLight calls each
 * sub-strategy's visitLight on the input and throws VisitFailure on a wrong sort.
 */
package tom.engine.adt.tomtype.strategy.tomtype;

import tom.engine.adt.tomtype.types.TargetLanguageType;
import tom.engine.adt.tomtype.types.TypeOptionList;
import tom.engine.adt.tomtype.types.tomtype.Type;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public  class Make_Type implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment = env; }
  public Environment getEnvironment() {
    if(environment != null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public  Make_Type(Strategy _TypeOptions, String _TomType, Strategy _TlType) {
    this._TypeOptions = _TypeOptions;
    this._TomType = _TomType;
    this._TlType = _TlType;
  }
  /**
   * These sub-strategies produce the options slot and the target-language slot of the built Type;
   * only _TomType is held as a plain value.
   */
  private Strategy _TypeOptions;
  private String _TomType;
  private Strategy _TlType;

    
    public  int getChildCount() {
      return 3;
    }
  
    public  Visitable getChildAt(int index) {
      switch(index) {
        case 0: return _TypeOptions;
        case 1: return new VisitableBuiltin<String>(_TomType);
        case 2: return _TlType;
        default: throw new IndexOutOfBoundsException();
      }
    }
  
    /**
     * Slots 0 and 2 take any Strategy, and slot 1 must be a VisitableBuiltin holding a String; a
     * child of the wrong type throws ClassCastException.
     */
    public  Visitable setChildAt(int index, Visitable child) {
      switch(index) {
        case 0: _TypeOptions = (Strategy)child;
          return this;
        case 1: _TomType = ((VisitableBuiltin<String>)child).getBuiltin();
          return this;
        case 2: _TlType = (Strategy)child;
          return this;
        default: throw new IndexOutOfBoundsException();
      }
    }

  public  Visitable[] getChildren() {
    Visitable[] stratChildren = new Visitable[getChildCount()];
    stratChildren[0] = (Visitable)_TypeOptions;
    stratChildren[1] = new VisitableBuiltin<String>(_TomType);
    stratChildren[2] = (Visitable)_TlType;
      return stratChildren;
  }

  /**
   * Reads only slots 0 and 2 of the array, each cast to Strategy; the string is updated through
   * setChildAt(1, ...).
   */
  public  Visitable setChildren(Visitable[] stratChildren) {
    _TypeOptions = (Strategy)stratChildren[0];
    _TlType = (Strategy)stratChildren[2];
      return this;
  }

  @SuppressWarnings("unchecked")
  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T)visit(envt, VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T)visit(any, VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T)visitLight(any, VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public Object visit(Environment envt, Introspector i) throws VisitFailure  {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
	  if (status == Environment.SUCCESS) {
      return environment.getSubject();
    } else {
      throw new VisitFailure();
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T visit(T any, Introspector i) throws VisitFailure  {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = this.visit(i);
    if(status == Environment.SUCCESS) {
      return (T)getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
      // The options strategy runs first on any; a result of another sort ends the call with
      // VisitFailure before the second strategy runs.
      Object tmp_TypeOptions = _TypeOptions.visitLight(any, i);
  TypeOptionList new_TypeOptions;
  if (tmp_TypeOptions instanceof TypeOptionList) {
    new_TypeOptions =  (TypeOptionList)tmp_TypeOptions ;
  } else {
    throw new VisitFailure();
  }
      // The second strategy also gets the original any, not the options result, so both parts are
      // computed from the same input.
      Object tmp_TlType = _TlType.visitLight(any, i);
  TargetLanguageType new_TlType;
  if (tmp_TlType instanceof TargetLanguageType) {
    new_TlType =  (TargetLanguageType)tmp_TlType ;
  } else {
    throw new VisitFailure();
  }
      return (T) Type.make(new_TypeOptions, _TomType, new_TlType);
  }

  public  int visit(Introspector i) {
    // Saved because the options strategy overwrites the subject with its result.
    Visitable any = getEnvironment().getSubject();
    // If either sub-strategy fails, this step fails too and no Type is built.
    if (_TypeOptions.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    if (!( getEnvironment().getSubject() instanceof TypeOptionList) ) {
      return Environment.FAILURE;
    }
    TypeOptionList new_TypeOptions = ( (TypeOptionList) getEnvironment().getSubject());
    // Runs on the original subject, put back after the options strategy.
    getEnvironment().setSubject(any);
    if (_TlType.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    if (!( getEnvironment().getSubject() instanceof TargetLanguageType) ) {
      return Environment.FAILURE;
    }
    TargetLanguageType new_TlType = ( (TargetLanguageType) getEnvironment().getSubject());
    
    // For example, an options list L, the name "int" and a target type T give Type.make(L, "int",
    // T) as the new subject.
    getEnvironment().setSubject(Type.make(new_TypeOptions, _TomType, new_TlType));
        return Environment.SUCCESS;
  }

}
