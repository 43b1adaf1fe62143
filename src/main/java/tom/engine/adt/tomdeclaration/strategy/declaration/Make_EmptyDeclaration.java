/*
 * Produces an EmptyDeclaration node whatever the input is; the strategy has no children. Both
 * visitLight and visit(i) ignore the current term and build the node with EmptyDeclaration.make.
 * The environment-based visit methods bind an Environment and run visit(i), which always returns
 * 0, so the VisitFailure branch is never taken.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

public class Make_EmptyDeclaration implements tom.library.sl.Strategy  {
  
  protected tom.library.sl.Environment environment;
  public void setEnvironment(tom.library.sl.Environment env) { this.environment =  env; }
  public tom.library.sl.Environment getEnvironment() { if(environment!=null) { return (tom.library.sl.Environment) environment; } throw new RuntimeException("environment not initialized"); }
  
  public int getChildCount() {
    // With no children, getChildAt and setChildAt throw IndexOutOfBoundsException for every index,
    // and setChildren ignores its argument entirely.
    return 0;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[0];
    return array;
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    return this;
  }
  public <T extends tom.library.sl.Visitable> T visit(tom.library.sl.Environment envt) throws tom.library.sl.VisitFailure {
    // These delegate to the two-argument versions with the default VisitableIntrospector.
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
    tom.library.sl.AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status != 0) {
      throw new tom.library.sl.VisitFailure();
    }
    return environment.getSubject();
  }
  public <T> T visit(T any, tom.library.sl.Introspector i)throws tom.library.sl.VisitFailure {
        // The result is read from the new environment's root, not from the subject that visit(i)
        // replaces.
        tom.library.sl.AbstractStrategy.init(this, new tom.library.sl.Environment());
        getEnvironment().setRoot(any); 
        int status = visit(i);
        if (status != 0) {
           throw new tom.library.sl.VisitFailure();
        }
        return (T) getEnvironment().getRoot();
    }
   
  
  
  /**
   * Constructor a new strategy
   */
  public Make_EmptyDeclaration() {
    
  }
  
  public <T> T visitLight(T any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {

    
    // Neither any nor i is used, so this never fails.
    return (T) tom.engine.adt.tomdeclaration.types.declaration.EmptyDeclaration.make();
  }
  public int visit(tom.library.sl.Introspector i) {
    
    
    // getEnvironment throws if no environment was bound, so calling this directly requires
    // setEnvironment or init beforehand.
    getEnvironment().setSubject(tom.engine.adt.tomdeclaration.types.declaration.EmptyDeclaration.make());
    return 0;
  }
  
}
