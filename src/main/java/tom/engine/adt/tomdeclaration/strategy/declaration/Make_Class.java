/*
 * Builds a Class declaration node from four sub-strategies, each of which is run against the same
 * input term. There are two ways to compute it. The visit methods work through an Environment:
 * each child runs in turn, the subject it leaves is type-checked, the original subject is
 * restored, and the new node is finally stored as the subject. The visitLight methods skip the
 * environment and call each child's visitLight on the input directly. The child accessors expose
 * the four child strategies by index 0 to 3, in the same order that the constructor and Class.make
 * use.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

public class Make_Class implements tom.library.sl.Strategy  {
  
  protected tom.library.sl.Environment environment;
  public void setEnvironment(tom.library.sl.Environment env) { this.environment =  env; }
  /**
   * The environment-based visit(i) reads all its state through this getter, so it needs init or
   * setEnvironment to have bound an environment first; otherwise it ends in this RuntimeException.
   */
  public tom.library.sl.Environment getEnvironment() { if(environment!=null) { return (tom.library.sl.Environment) environment; } throw new RuntimeException("environment not initialized"); }
  
  public int getChildCount() {
    // This count matches the four strategy fields, and getChildAt, setChildAt, getChildren and
    // setChildren all use indexes 0 to 3 in the same order.
    return 4;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _AstName;
      case 1: return _ExtendsType;
      case 2: return _SuperTerm;
      case 3: return _Declaration;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch (index) {
      // The cast means a Visitable that is not a Strategy fails here with a ClassCastException;
      // returning this allows chained calls.
      case 0: _AstName = (tom.library.sl.Strategy) child; return this;
      case 1: _ExtendsType = (tom.library.sl.Strategy) child; return this;
      case 2: _SuperTerm = (tom.library.sl.Strategy) child; return this;
      case 3: _Declaration = (tom.library.sl.Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[4];
    array[0] = (tom.library.sl.Visitable) _AstName;
    array[1] = (tom.library.sl.Visitable) _ExtendsType;
    array[2] = (tom.library.sl.Visitable) _SuperTerm;
    array[3] = (tom.library.sl.Visitable) _Declaration;
    return array;
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only the first four entries are read. With a shorter array, the fields before the missing
    // index are already replaced when ArrayIndexOutOfBoundsException is thrown, and any extra
    // entries are ignored.
    this._AstName = (tom.library.sl.Strategy) children[0];
    this._ExtendsType = (tom.library.sl.Strategy) children[1];
    this._SuperTerm = (tom.library.sl.Strategy) children[2];
    this._Declaration = (tom.library.sl.Strategy) children[3];
    return this;
  }
  public <T extends tom.library.sl.Visitable> T visit(tom.library.sl.Environment envt) throws tom.library.sl.VisitFailure {
    // These three one-argument entry points pass the default VisitableIntrospector to the
    // two-argument versions below.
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
    // init binds envt to this strategy before visit(i) reads it; a nonzero status becomes
    // VisitFailure, and on success the subject is the newly built Class.
    tom.library.sl.AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status != 0) {
      throw new tom.library.sl.VisitFailure();
    }
    return environment.getSubject();
  }
  public <T> T visit(T any, tom.library.sl.Introspector i)throws tom.library.sl.VisitFailure {
        // A fresh Environment is created on every call, and the result is taken from its root
        // rather than from the subject that visit(i) sets.
        tom.library.sl.AbstractStrategy.init(this, new tom.library.sl.Environment());
        getEnvironment().setRoot(any); 
        int status = visit(i);
        if (status != 0) {
           throw new tom.library.sl.VisitFailure();
        }
        return (T) getEnvironment().getRoot();
    }
   
  
  
  private tom.library.sl.Strategy _AstName;
  private tom.library.sl.Strategy _ExtendsType;
  private tom.library.sl.Strategy _SuperTerm;
  private tom.library.sl.Strategy _Declaration;
  /**
   * Constructor a new strategy
   */
  public Make_Class(tom.library.sl.Strategy _AstName, tom.library.sl.Strategy _ExtendsType, tom.library.sl.Strategy _SuperTerm, tom.library.sl.Strategy _Declaration) {
    
    this._AstName = _AstName;
    this._ExtendsType = _ExtendsType;
    this._SuperTerm = _SuperTerm;
    this._Declaration = _Declaration;
    
  }
  
  public <T> T visitLight(T any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // Every child receives the same input any, not the previous child's output. If a child returns
    // the wrong kind of value, for example a TomType where a TomName is needed, VisitFailure is
    // thrown and the later children are not run.
    Object tmp__AstName = _AstName.visitLight(any, i); if (!(tmp__AstName instanceof tom.engine.adt.tomname.types.TomName)) {
      throw new tom.library.sl.VisitFailure();
    }
    tom.engine.adt.tomname.types.TomName new__AstName = (tom.engine.adt.tomname.types.TomName) tmp__AstName;
    Object tmp__ExtendsType = _ExtendsType.visitLight(any, i); if (!(tmp__ExtendsType instanceof tom.engine.adt.tomtype.types.TomType)) {
      throw new tom.library.sl.VisitFailure();
    }
    tom.engine.adt.tomtype.types.TomType new__ExtendsType = (tom.engine.adt.tomtype.types.TomType) tmp__ExtendsType;
    Object tmp__SuperTerm = _SuperTerm.visitLight(any, i); if (!(tmp__SuperTerm instanceof tom.engine.adt.code.types.BQTerm)) {
      throw new tom.library.sl.VisitFailure();
    }
    tom.engine.adt.code.types.BQTerm new__SuperTerm = (tom.engine.adt.code.types.BQTerm) tmp__SuperTerm;
    Object tmp__Declaration = _Declaration.visitLight(any, i); if (!(tmp__Declaration instanceof tom.engine.adt.tomdeclaration.types.Declaration)) {
      throw new tom.library.sl.VisitFailure();
    }
    tom.engine.adt.tomdeclaration.types.Declaration new__Declaration = (tom.engine.adt.tomdeclaration.types.Declaration) tmp__Declaration;
    // make receives the four checked values in constructor order.
    return (T) tom.engine.adt.tomdeclaration.types.declaration.Class.make(new__AstName,new__ExtendsType,new__SuperTerm,new__Declaration);
  }
  /**
   * Returns 1 when a child fails or leaves a subject of the wrong type, and 0 after storing the new
   * Class as subject. The subject is reset between children, so each child starts from the
   * original subject.
   */
  public int visit(tom.library.sl.Introspector i) {
    
    // The incoming subject is kept so that each later child can start from it again.
    tom.library.sl.Visitable any = getEnvironment().getSubject();
    if(_AstName.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.tomname.types.TomName)) {
      return 1;
    }
    tom.engine.adt.tomname.types.TomName new__AstName = (tom.engine.adt.tomname.types.TomName) getEnvironment().getSubject();
    // Without this reset, _ExtendsType would run on the TomName just produced. An early return of
    // 1 skips the reset, so after a failure the subject may still hold a child's partial result.
    getEnvironment().setSubject(any);
    if(_ExtendsType.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.tomtype.types.TomType)) {
      return 1;
    }
    tom.engine.adt.tomtype.types.TomType new__ExtendsType = (tom.engine.adt.tomtype.types.TomType) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_SuperTerm.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.code.types.BQTerm)) {
      return 1;
    }
    tom.engine.adt.code.types.BQTerm new__SuperTerm = (tom.engine.adt.code.types.BQTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_Declaration.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.tomdeclaration.types.Declaration)) {
      return 1;
    }
    tom.engine.adt.tomdeclaration.types.Declaration new__Declaration = (tom.engine.adt.tomdeclaration.types.Declaration) getEnvironment().getSubject();
    
    // Only when all four children have succeeded with the right types is the subject replaced by
    // the new Class.
    getEnvironment().setSubject(tom.engine.adt.tomdeclaration.types.declaration.Class.make(new__AstName,new__ExtendsType,new__SuperTerm,new__Declaration));
    return 0;
  }
  
}
