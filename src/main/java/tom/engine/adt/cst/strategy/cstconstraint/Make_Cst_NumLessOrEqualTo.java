/*
 * Builds a Cst_NumLessOrEqualTo constraint from the results of two child strategies, so the
 * constraint can be made inside a strategy expression. Both the left and the right child run on
 * the same input, each result must be a CstTerm, and the two results are joined with
 * Cst_NumLessOrEqualTo.make. visit(Introspector) works through the shared Environment subject,
 * which AbstractStrategy.init or setEnvironment must set up first. visitLight passes values
 * directly and signals failure by throwing VisitFailure. The two children are also exposed as the
 * strategy's visitable children, so traversal code can read or replace them.
 */
package tom.engine.adt.cst.strategy.cstconstraint;

import tom.engine.adt.cst.types.CstTerm;
import tom.engine.adt.cst.types.cstconstraint.Cst_NumLessOrEqualTo;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Cst_NumLessOrEqualTo implements Strategy  {

    protected Environment environment;
    public void setEnvironment(Environment env) {
        this.environment = env;
    }
    public Environment getEnvironment() {
        // Throws a RuntimeException rather than returning null, so running visit(Introspector)
        // before any environment is bound fails at once.
        if(this.environment != null) {
            return this.environment;
        } else {
            throw new RuntimeException("environment not initialized");
        }
    }

        /**
         * Strategy whose result becomes the first argument of the built constraint; it is child
         * index 0.
         */
        private  Strategy _lefthand;

        /**
         * Strategy whose result becomes the second argument; it is child index 1.
         */
        private  Strategy _righthand;

    /*
     * get the number of children and the child at the given position
     */
    public int getChildCount() {
        return 2;
    }
    public Visitable getChildAt(int index) {
        // Only indices 0 and 1 are valid, matching getChildCount; any other index throws
        // IndexOutOfBoundsException.
        switch(index) {
        case 0:
            return (Visitable) _lefthand  ;
        case 1:
            return (Visitable) _righthand  ;
        default:
            throw new IndexOutOfBoundsException();
        }
    }
    /*
     * set a child
     */
    public Visitable setChildAt(int index, Visitable child) {
        switch(index) {
        case 0:
            // The cast throws ClassCastException when child is not a Strategy; this same object is
            // changed and returned.
            _lefthand  = (Strategy)child;
            return this;
        case 1:
            _righthand  = (Strategy)child;
            return this;
        default:
            throw new IndexOutOfBoundsException();
        }
    }

        /*
         * get all the children of a term
         */
    public Visitable[] getChildren() {
        // A new array is built on each call, so writing into it leaves the fields unchanged;
        // setChildren is the way to replace them.
        Visitable[] stratChildren = {
            (Visitable) _lefthand  
            , (Visitable) _righthand  
        };
        return stratChildren;
    }
        /*
         * set the children of a term
         */
    public Visitable setChildren(Visitable[] children) {
        // Needs at least two elements, otherwise ArrayIndexOutOfBoundsException; any extra
        // elements are ignored.
        _lefthand  = (Strategy) children[0];
        _righthand  = (Strategy) children[1];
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
        // Binds the caller's environment, so the value returned is the subject left in that same
        // environment.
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
        // Runs in a fresh environment rooted at the input, and on success returns the
        // environment's root rather than its subject.
        AbstractStrategy.init(this, new Environment());
        getEnvironment().setRoot(any);
        int status = visit(i);
        if(status == Environment.SUCCESS) {
            return (T) getEnvironment().getRoot();
        } else {
            throw new VisitFailure();
        }
    }


  

  public Make_Cst_NumLessOrEqualTo(
      Strategy _lefthand   , 
      Strategy _righthand   ) {
    
  this._lefthand = _lefthand  ;
  this._righthand = _righthand  ;
  }

  public < T> T visitLight(T v, Introspector i)
    throws VisitFailure {
    
    // Both children get the same v; the left result is not fed to the right child. If the left
    // child yields a and the right child yields b, the result is Cst_NumLessOrEqualTo.make(a, b).
    Object tmp_lefthand = (Object) this._lefthand.visitLight(v, i);
    // instanceof is false for null, so a null or non-CstTerm result fails the whole build.
    if(!(tmp_lefthand instanceof CstTerm)) {
      throw new VisitFailure(); 
    }
    CstTerm new_lefthand = (CstTerm) tmp_lefthand;
    Object tmp_righthand = (Object) this._righthand.visitLight(v, i);
    if(!(tmp_righthand instanceof CstTerm)) {
      throw new VisitFailure(); 
    }
    CstTerm new_righthand = (CstTerm) tmp_righthand;
    return (T) Cst_NumLessOrEqualTo.make(new_lefthand  , new_righthand  );
  }

  public int  visit(Introspector i) {

    // The left child rewrites the subject in place, so the original subject is put back before the
    // right child runs. A failing child stops the build.
    Visitable any = getEnvironment().getSubject();
    // If the left child does not succeed, the right child never runs.
    if(this._lefthand.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    // A child that succeeds but leaves a subject that is not a CstTerm still counts as failure; on
    // this path the subject is not set back to the input.
    if(!(getEnvironment().getSubject() instanceof CstTerm)) {
      return Environment.FAILURE;
    }
    CstTerm new_lefthand = (CstTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(this._righthand.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    if(!(getEnvironment().getSubject() instanceof CstTerm)) {
      return Environment.FAILURE;
    }
    CstTerm new_righthand = (CstTerm) getEnvironment().getSubject();
    // The new constraint replaces the subject. The input subject serves only as input to the two
    // children.
    getEnvironment().setSubject(Cst_NumLessOrEqualTo.make(new_lefthand  , new_righthand  ));
    return Environment.SUCCESS;
  }

}
