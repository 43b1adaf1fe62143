/*
 * Builds an ImportHook around the Code that the single child strategy produces. On the visitLight
 * path the child is applied to the given term through visit(Visitable), and the hook is returned.
 * On the visit() path the child rewrites the environment's subject, which is then read back and
 * replaced by the hook. visit(Environment) and visit(Visitable) both end in visit() and throw
 * VisitFailure on a nonzero status.
 */
package tom.gom.adt.objects.strategy.hook;

import tom.gom.adt.code.types.Code;
import tom.gom.adt.objects.types.hook.ImportHook;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ImportHook implements Strategy {

    protected Environment environment;
    /**
     * Child strategy at index 0; setChildAt and setChildren overwrite this reference.
     */
    private Strategy _Code;
    
    public void setEnvironment(Environment env) {
        this.environment = env;
    }

    public Environment getEnvironment() {
        if(environment != null) {
            return environment;
        } else {
            throw new RuntimeException("environment not initialized");
        }
    }

    public int getChildCount() {
        return 1;
    }

    public Visitable getChildAt(int index) {
        switch(index) {
            case 0: return _Code;
            default: throw new IndexOutOfBoundsException();
        }
    }

    public Visitable setChildAt(int index, Visitable child) {
        switch(index) {
            // A child that is not a Strategy makes this cast throw ClassCastException.
            case 0: _Code = (Strategy) child; return this;
            default: throw new IndexOutOfBoundsException();
        }
    }

    public Visitable[] getChildren() {
        return new Visitable[]{_Code};
    }

    public Visitable setChildren(Visitable[] children) {
        // An empty array throws at children[0]; extra elements are ignored.
        this._Code = (Strategy) children[0];
        return this;
    }

    public Visitable visit(Environment envt) throws VisitFailure {
        AbstractStrategy.init(this, envt);
        int status = visit();
        if(status == 0) {
            return environment.getRoot();
        } else {
            throw new VisitFailure();
        }
    }

    public Visitable visit(Visitable any) throws VisitFailure {
        AbstractStrategy.init(this, new Environment());
        getEnvironment().setRoot(any);
        int status = visit();
        if(status == 0) {
            return getEnvironment().getRoot();
        } else {
            throw new VisitFailure();
        }
    }

    public Strategy accept(StrategyFwd v) throws VisitFailure {
        return v.visit_Strategy(this);
    }

    public Make_ImportHook(Strategy _Code) {
        super();
        this._Code = _Code;
        
    }
    
    public Visitable visitLight(Visitable any) throws VisitFailure {
        // Any VisitFailure from the child goes to the caller, and a result that is not a Code
        // throws ClassCastException.
        Code new_Code = (Code) _Code.visit(any);
        { return ImportHook.make(new_Code);}
        
    }

    /**
     * Reads the child's result from the subject it leaves behind. A failing child's status is
     * returned; otherwise this returns 0.
     */
    public int visit() {
        int status = this._Code.visit();
        if(status != 0) {
            return status;
        }
        Code new_Code = (Code) getEnvironment().getSubject();
        getEnvironment().setSubject((Visitable) ImportHook.make(new_Code));
        return 0;
        
    }

}
