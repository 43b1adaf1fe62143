/*
 * Produces the empty EmptyCst_OrConstraint term as a leaf strategy with no children, ignoring its
 * input. visit(Introspector) puts a new EmptyCst_OrConstraint.make() result into the Environment
 * subject and always reports SUCCESS. visitLight returns the same kind of value directly, with no
 * environment. The wrapper visit methods bind an environment through AbstractStrategy.init and
 * turn a non-success status into VisitFailure, which does not occur here because
 * visit(Introspector) cannot fail.
 */
package tom.engine.adt.cst.strategy.cstconstraint;

import tom.engine.adt.cst.types.cstconstraint.EmptyCst_OrConstraint;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyCst_OrConstraint implements Strategy  {

    protected Environment environment;
    public void setEnvironment(Environment env) {
        this.environment = env;
    }
    public Environment getEnvironment() {
        // Throws a RuntimeException when no environment has been bound, rather than letting a null
        // be used later.
        if(this.environment != null) {
            return this.environment;
        } else {
            throw new RuntimeException("environment not initialized");
        }
    }

    /*
     * get the number of children and the child at the given position
     */
    public int getChildCount() {
        // A leaf strategy: every index passed to getChildAt or setChildAt throws
        // IndexOutOfBoundsException.
        return 0;
    }
    public Visitable getChildAt(int index) {
        switch(index) {
        default:
            throw new IndexOutOfBoundsException();
        }
    }
    /*
     * set a child
     */
    public Visitable setChildAt(int index, Visitable child) {
        switch(index) {
        default:
            throw new IndexOutOfBoundsException();
        }
    }

        /*
         * get all the children of a term
         */
    public Visitable[] getChildren() {
        Visitable[] stratChildren = {
        };
        return stratChildren;
    }
        /*
         * set the children of a term
         */
    public Visitable setChildren(Visitable[] children) {
        // Whatever array is passed is ignored; this object is returned unchanged.
        return this;
    }

    
    public < T extends Visitable> T visit(Environment envt)
    throws VisitFailure {
        return (T) visit(envt, VisitableIntrospector.getInstance());
    }
    
    public <T extends Visitable> T visit(T any)
    throws VisitFailure {
        return (T) visit((Visitable) any, VisitableIntrospector.getInstance());
    }
    
    public <T extends Visitable> T visitLight(T any) throws VisitFailure {
        return (T) visitLight((Visitable) any, VisitableIntrospector.getInstance());
    }
    

    public Object visit(Environment envt, Introspector i)
    throws VisitFailure {
        AbstractStrategy.init(this, envt);
        int status = visit(i);
        if(status == Environment.SUCCESS) {
            return environment.getSubject();
        } else {
            throw new VisitFailure();
        }
    }

    public <T> T visit(T any, Introspector i)
    throws VisitFailure {
        AbstractStrategy.init(this, new Environment());
        // visit(Introspector) cannot fail, so the root of the new environment is always returned
        // and VisitFailure is never thrown.
        getEnvironment().setRoot(any);
        int status = visit(i);
        if(status == Environment.SUCCESS) {
            return (T) getEnvironment().getRoot();
        } else {
            throw new VisitFailure();
        }
    }

  public < T> T visitLight(T v, Introspector i)
    throws VisitFailure {
    // v and i are unused; the value comes only from EmptyCst_OrConstraint.make.
    return (T) EmptyCst_OrConstraint.make();
  }

  public int  visit(Introspector i) {
    // The current subject is replaced without being inspected, so it may hold any value, including
    // null.
    getEnvironment().setSubject(EmptyCst_OrConstraint.make());
    return Environment.SUCCESS;
  }
}
