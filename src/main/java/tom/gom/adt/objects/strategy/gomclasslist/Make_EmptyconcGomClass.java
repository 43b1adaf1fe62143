/*
 * Produces the empty concGomClass list whatever the input. visitLight returns
 * EmptyConcGomClass.make(), and visit() puts it in the environment as the subject and always
 * returns status 0. There are no child strategies, so the child accessors report none and
 * setChildren ignores its argument.
 */
package tom.gom.adt.objects.strategy.gomclasslist;

import tom.gom.adt.objects.types.gomclasslist.EmptyConcGomClass;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_EmptyconcGomClass implements Strategy {

    protected Environment environment;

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
        return 0;
    }

    /**
     * Every index is out of range here, 0 included.
     */
    public Visitable getChildAt(int index) {
        throw new IndexOutOfBoundsException();
    }

    public Visitable setChildAt(int index, Visitable child) {
        throw new IndexOutOfBoundsException();
    }

    public Visitable[] getChildren() {
        return new Visitable[0];
    }

    public Visitable setChildren(Visitable[] children) {
        return this;
    }

    /**
     * Only stores the environment, since there are no child strategies to set up. Because visit()
     * always returns 0, this path returns the root and never throws VisitFailure.
     */
    public Visitable visit(Environment envt) throws VisitFailure {
        setEnvironment(envt);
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

    public Make_EmptyconcGomClass() {
        super();
        
    }
    
    public Visitable visitLight(Visitable any) throws VisitFailure {
        
        { return EmptyConcGomClass.make();}
        
    }

    public int visit() {
        // The current subject is replaced without being read.
        getEnvironment().setSubject((Visitable) EmptyConcGomClass.make());
        return 0;
        
    }

}
