/*
 * Builds a FunctionDef node from five sub-strategies producing a TomName, a BQTermList, two
 * TomType values and an Instruction, each run against the same input term. The visit methods route
 * the work through an Environment: each child runs, its resulting subject is type-checked, the
 * original subject is restored, and the new node finally becomes the subject. The visitLight
 * methods bypass the environment, call each child's visitLight directly on the input, and throw
 * VisitFailure at the first result of the wrong type. The child accessors expose the five
 * strategies by index 0 to 4, the order shared by the constructor and FunctionDef.make.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

public class Make_FunctionDef implements tom.library.sl.Strategy  {
  
  protected tom.library.sl.Environment environment;
  public void setEnvironment(tom.library.sl.Environment env) { this.environment =  env; }
  /**
   * The environment-based visit(i) depends on this getter, which throws unless init or
   * setEnvironment has bound an environment.
   */
  public tom.library.sl.Environment getEnvironment() { if(environment!=null) { return (tom.library.sl.Environment) environment; } throw new RuntimeException("environment not initialized"); }
  
  public int getChildCount() {
    // The count of five matches the fields behind indexes 0 to 4 that getChildAt, setChildAt,
    // getChildren and setChildren use.
    return 5;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _AstName;
      case 1: return _ArgumentList;
      case 2: return _Codomain;
      case 3: return _ThrowsType;
      case 4: return _Instruction;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch (index) {
      // The cast throws ClassCastException for a child that is not a Strategy; returning this lets
      // setters be chained.
      case 0: _AstName = (tom.library.sl.Strategy) child; return this;
      case 1: _ArgumentList = (tom.library.sl.Strategy) child; return this;
      case 2: _Codomain = (tom.library.sl.Strategy) child; return this;
      case 3: _ThrowsType = (tom.library.sl.Strategy) child; return this;
      case 4: _Instruction = (tom.library.sl.Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[5];
    array[0] = (tom.library.sl.Visitable) _AstName;
    array[1] = (tom.library.sl.Visitable) _ArgumentList;
    array[2] = (tom.library.sl.Visitable) _Codomain;
    array[3] = (tom.library.sl.Visitable) _ThrowsType;
    array[4] = (tom.library.sl.Visitable) _Instruction;
    return array;
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Exactly five entries are read: a shorter array throws ArrayIndexOutOfBoundsException after
    // the earlier fields have been reassigned, and any later entries are ignored.
    this._AstName = (tom.library.sl.Strategy) children[0];
    this._ArgumentList = (tom.library.sl.Strategy) children[1];
    this._Codomain = (tom.library.sl.Strategy) children[2];
    this._ThrowsType = (tom.library.sl.Strategy) children[3];
    this._Instruction = (tom.library.sl.Strategy) children[4];
    return this;
  }
  public <T extends tom.library.sl.Visitable> T visit(tom.library.sl.Environment envt) throws tom.library.sl.VisitFailure {
    // These shortcuts supply the default VisitableIntrospector to the two-argument visit and
    // visitLight below.
    return (T) visit(envt, tom.library.sl.VisitableIntrospector.getInstance());
  }
  public <T extends tom.library.sl.Visitable> T visit(T any) throws tom.library.sl.VisitFailure {
    return (T) visit(any, tom.library.sl.VisitableIntrospector.getInstance());
  }
  public <T extends tom.library.sl.Visitable> T visitLight(T any) throws tom.library.sl.VisitFailure {
    return (T) visitLight(any, tom.library.sl.VisitableIntrospector.getInstance());
  }
  public Object visit(tom.library.sl.Environment envt,
                      tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // init binds envt to this strategy first; a nonzero status from visit(i) becomes VisitFailure,
    // and otherwise the FunctionDef stored as subject is returned.
    tom.library.sl.AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status != 0) {
      throw new tom.library.sl.VisitFailure();
    }
    return environment.getSubject();
  }
  public <T> T visit(T any, tom.library.sl.Introspector i)throws tom.library.sl.VisitFailure {
        // A new Environment is created per call, with any as its root, and the root is returned
        // afterwards rather than the subject set by visit(i).
        tom.library.sl.AbstractStrategy.init(this, new tom.library.sl.Environment());
        getEnvironment().setRoot(any); 
        int status = visit(i);
        if (status != 0) {
           throw new tom.library.sl.VisitFailure();
        }
        return (T) getEnvironment().getRoot();
    }
   
  
  
  private tom.library.sl.Strategy _AstName;
  private tom.library.sl.Strategy _ArgumentList;
  private tom.library.sl.Strategy _Codomain;
  private tom.library.sl.Strategy _ThrowsType;
  private tom.library.sl.Strategy _Instruction;
  /**
   * Constructor a new strategy
   */
  public Make_FunctionDef(tom.library.sl.Strategy _AstName, tom.library.sl.Strategy _ArgumentList, tom.library.sl.Strategy _Codomain, tom.library.sl.Strategy _ThrowsType, tom.library.sl.Strategy _Instruction) {
    
    this._AstName = _AstName;
    this._ArgumentList = _ArgumentList;
    this._Codomain = _Codomain;
    this._ThrowsType = _ThrowsType;
    this._Instruction = _Instruction;
    
  }
  
  public <T> T visitLight(T any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // Every child is given the same any, so no child depends on another's output.
    Object tmp__AstName = _AstName.visitLight(any, i); if (!(tmp__AstName instanceof tom.engine.adt.tomname.types.TomName)) {
      throw new tom.library.sl.VisitFailure();
    }
    tom.engine.adt.tomname.types.TomName new__AstName = (tom.engine.adt.tomname.types.TomName) tmp__AstName;
    Object tmp__ArgumentList = _ArgumentList.visitLight(any, i); if (!(tmp__ArgumentList instanceof tom.engine.adt.code.types.BQTermList)) {
      throw new tom.library.sl.VisitFailure();
    }
    tom.engine.adt.code.types.BQTermList new__ArgumentList = (tom.engine.adt.code.types.BQTermList) tmp__ArgumentList;
    // _Codomain and _ThrowsType are both checked against TomType, so a strategy that produces a
    // TomType passes in either slot.
    Object tmp__Codomain = _Codomain.visitLight(any, i); if (!(tmp__Codomain instanceof tom.engine.adt.tomtype.types.TomType)) {
      throw new tom.library.sl.VisitFailure();
    }
    tom.engine.adt.tomtype.types.TomType new__Codomain = (tom.engine.adt.tomtype.types.TomType) tmp__Codomain;
    Object tmp__ThrowsType = _ThrowsType.visitLight(any, i); if (!(tmp__ThrowsType instanceof tom.engine.adt.tomtype.types.TomType)) {
      throw new tom.library.sl.VisitFailure();
    }
    tom.engine.adt.tomtype.types.TomType new__ThrowsType = (tom.engine.adt.tomtype.types.TomType) tmp__ThrowsType;
    // A non-Instruction result here throws VisitFailure after four children have already run;
    // their results are simply discarded.
    Object tmp__Instruction = _Instruction.visitLight(any, i); if (!(tmp__Instruction instanceof tom.engine.adt.tominstruction.types.Instruction)) {
      throw new tom.library.sl.VisitFailure();
    }
    tom.engine.adt.tominstruction.types.Instruction new__Instruction = (tom.engine.adt.tominstruction.types.Instruction) tmp__Instruction;
    // make takes the checked values in the field order: name, arguments, codomain, throws type,
    // instruction.
    return (T) tom.engine.adt.tomdeclaration.types.declaration.FunctionDef.make(new__AstName,new__ArgumentList,new__Codomain,new__ThrowsType,new__Instruction);
  }
  /**
   * Returns 1 on the first child that fails or whose resulting subject has the wrong type, and 0
   * after storing the new FunctionDef. The subject is reset between children, so each child starts
   * from the original subject.
   */
  public int visit(tom.library.sl.Introspector i) {
    
    // The incoming subject is kept so that it can be put back before each later child.
    tom.library.sl.Visitable any = getEnvironment().getSubject();
    if(_AstName.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.tomname.types.TomName)) {
      return 1;
    }
    tom.engine.adt.tomname.types.TomName new__AstName = (tom.engine.adt.tomname.types.TomName) getEnvironment().getSubject();
    // This reset makes _ArgumentList start from the original subject instead of the TomName just
    // built. Returns of 1 skip the reset, so a failed visit can leave an intermediate child result
    // as the subject.
    getEnvironment().setSubject(any);
    if(_ArgumentList.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.code.types.BQTermList)) {
      return 1;
    }
    tom.engine.adt.code.types.BQTermList new__ArgumentList = (tom.engine.adt.code.types.BQTermList) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_Codomain.visit(i) != 0) {
      return 1;
    }
    // The codomain must be a TomType; a successful child that leaves another kind of value still
    // causes a return of 1.
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.tomtype.types.TomType)) {
      return 1;
    }
    tom.engine.adt.tomtype.types.TomType new__Codomain = (tom.engine.adt.tomtype.types.TomType) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_ThrowsType.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.tomtype.types.TomType)) {
      return 1;
    }
    tom.engine.adt.tomtype.types.TomType new__ThrowsType = (tom.engine.adt.tomtype.types.TomType) getEnvironment().getSubject();
    // The same reset is repeated before _Instruction, for the same reason as after the first
    // child.
    getEnvironment().setSubject(any);
    if(_Instruction.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.tominstruction.types.Instruction)) {
      return 1;
    }
    tom.engine.adt.tominstruction.types.Instruction new__Instruction = (tom.engine.adt.tominstruction.types.Instruction) getEnvironment().getSubject();
    
    // The subject is replaced only after all five children have passed their status and type
    // checks; the method then reports success with 0.
    getEnvironment().setSubject(tom.engine.adt.tomdeclaration.types.declaration.FunctionDef.make(new__AstName,new__ArgumentList,new__Codomain,new__ThrowsType,new__Instruction));
    return 0;
  }
  
}
