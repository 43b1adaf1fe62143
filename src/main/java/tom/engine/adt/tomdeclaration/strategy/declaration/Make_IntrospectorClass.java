/*
 * Builds an IntrospectorClass term from two child strategies, one yielding a TomName and one a
 * Declaration. visit(Introspector) runs them one after another on the environment's subject,
 * restoring the original subject between them and reading each result back from it. visitLight
 * calls both children directly on the given term. Either path fails if a child fails or returns
 * the wrong type.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomdeclaration.types.declaration.IntrospectorClass;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_IntrospectorClass implements Strategy {

  /**
  * Attributes
  */
  protected Environment environment;
  /**
   * Child index 0 is _AstName and index 1 is _Declaration, in the accessors and in both make
   * calls.
   */
  private  Strategy _AstName;
  private  Strategy _Declaration;

  /**
   * setEnvironment() - sets the environment.
   */
  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  /**
   * getEnvironment() - Gets the environment.
   *
   * @return the environment.
   */
  public Environment getEnvironment() {
    // The environment must be set before visit(Introspector) runs; otherwise this throws a
    // RuntimeException.
    if (environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }
  
  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    // Only 0 and 1 are valid indices; getChildAt(2) throws IndexOutOfBoundsException.
    switch (index) {

      case 0: return _AstName;
      case 1: return _Declaration;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {

      case 0:
        _AstName =  (Strategy)child;
        return this;
      case 1:
        _Declaration =  (Strategy)child;
        return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stratChilds = new Visitable[getChildCount()];
    stratChilds[0] = _AstName;
    stratChilds[1] = _Declaration;
    return stratChilds;
  }

  /**
   * Needs at least two entries; a one-entry array replaces _AstName and then throws
   * ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] stratChilds) {
    _AstName =  (Strategy) stratChilds[0];
    _Declaration =  (Strategy) stratChilds[1];
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure  {
    return (T) visit(envt,VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visit(T any) throws VisitFailure  {
    return (T) visit(any,VisitableIntrospector.getInstance());
  }

   public <T extends Visitable> T visitLight(T any) throws VisitFailure  {
     return (T) visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * applies the strategy on the subject given in the environment.
   * initializes the strategy with the given environment.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // A zero status from visit(i) means the subject now holds the new IntrospectorClass, which is
    // returned.
    AbstractStrategy.init(this,envt); 
    int status = visit(i);
    if(status != 0) {
      throw new VisitFailure();
    }
    return environment.getSubject();
  }

  /**
   * applies the strategy on the any term.
   * initializes the strategy with a new environment.
   * sets the visited term as the environment root.
   */
  public <T> T visit(T any, Introspector i) throws VisitFailure  {
    //initializes the new environment
    AbstractStrategy.init(this,new Environment());
    //sets the given term as root in the environment
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status != 0) {
      throw new VisitFailure();
    }
    //returns the visited term
    return (T)getEnvironment().getRoot();
  }

  public  Make_IntrospectorClass(Strategy _AstName,Strategy _Declaration) {
    this._AstName = _AstName;
    this._Declaration = _Declaration;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure  {

    // Both children run on the same term any; a result of the wrong type throws VisitFailure and
    // skips the second child.
    Object tmp_AstName =  _AstName.visitLight(any,i);
    if(!(tmp_AstName instanceof TomName)) {
      throw new VisitFailure();
    }
    TomName new_AstName = (TomName)tmp_AstName;

    // The result must be a Declaration; it is not passed through this strategy again.
    Object tmp_Declaration =  _Declaration.visitLight(any,i);
    if(!(tmp_Declaration instanceof Declaration)) {
      throw new VisitFailure();
    }
    Declaration new_Declaration = (Declaration)tmp_Declaration;

    return (T) IntrospectorClass.make(new_AstName,new_Declaration);
  }

  /**
   * returns 0 on success, 1 on failure.
   */
  public int visit(Introspector i) {

    // The subject is saved before _AstName overwrites it with a TomName.
    Visitable any = getEnvironment().getSubject();
    if(_AstName.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof TomName)) {
      return 1;
    }
    TomName new_AstName = (TomName)getEnvironment().getSubject();

    // Restoring the saved subject means _Declaration sees the original term rather than the
    // TomName just built.
    getEnvironment().setSubject(any);
    if(_Declaration.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof Declaration)) {
      return 1;
    }
    Declaration new_Declaration = (Declaration)getEnvironment().getSubject();

    // On success the subject becomes the new term and 0 is returned; on failure it stays as the
    // failing child left it.
    getEnvironment().setSubject(IntrospectorClass.make(new_AstName,new_Declaration));
    return 0;

  }
}
