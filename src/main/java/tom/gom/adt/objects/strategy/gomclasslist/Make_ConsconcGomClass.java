/*
 * Builds a ConsConcGomClass cell by running two child strategies on the same input: the first
 * should yield a GomClass head and the second a GomClassList tail. There are two ways in.
 * visitLight calls each child's visit(Visitable) and returns the new cell directly. visit() works
 * through the shared Environment, where each child leaves its result as the subject and the new
 * cell replaces it. The visit(Environment) and visit(Visitable) wrappers run visit() and turn a
 * nonzero status into VisitFailure.
 */
package tom.gom.adt.objects.strategy.gomclasslist;

import tom.gom.adt.objects.types.GomClass;
import tom.gom.adt.objects.types.GomClassList;
import tom.gom.adt.objects.types.gomclasslist.ConsConcGomClass;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ConsconcGomClass implements Strategy {

    /**
     * Set by setEnvironment or by AbstractStrategy.init. getEnvironment throws while it is still
     * null, so visit() needs one of the visit wrappers or setEnvironment to run first.
     */
    protected Environment environment;
    private Strategy _HeadconcGomClass;
    private Strategy _TailconcGomClass;
    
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
        return 2;
    }

    /**
     * Index 0 is the head strategy and 1 the tail; any other index, such as 2, throws.
     */
    public Visitable getChildAt(int index) {
        switch(index) {
            case 0: return _HeadconcGomClass;
            case 1: return _TailconcGomClass;
            default: throw new IndexOutOfBoundsException();
        }
    }

    public Visitable setChildAt(int index, Visitable child) {
        switch(index) {
            case 0: _HeadconcGomClass = (Strategy) child; return this;
            case 1: _TailconcGomClass = (Strategy) child; return this;
            default: throw new IndexOutOfBoundsException();
        }
    }

    public Visitable[] getChildren() {
        return new Visitable[]{_HeadconcGomClass, _TailconcGomClass};
    }

    /**
     * Needs at least two elements: a one-element array throws at children[1], and elements past
     * index 1 are ignored. Each element must be a Strategy or the cast throws.
     */
    public Visitable setChildren(Visitable[] children) {
        this._HeadconcGomClass = (Strategy) children[0];
        this._TailconcGomClass = (Strategy) children[1];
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

    /**
     * Uses a fresh Environment rooted at any, so the result comes from that root and not from an
     * environment the caller supplied.
     */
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

    public Make_ConsconcGomClass(Strategy _HeadconcGomClass, Strategy _TailconcGomClass) {
        super();
        this._HeadconcGomClass = _HeadconcGomClass;
        this._TailconcGomClass = _TailconcGomClass;
        
    }
    
    public Visitable visitLight(Visitable any) throws VisitFailure {
        // A VisitFailure from the head stops the method before the tail runs. A child result of
        // the wrong type fails its cast with ClassCastException.
        GomClass new_HeadconcGomClass = (GomClass) _HeadconcGomClass.visit(any);
        GomClassList new_TailconcGomClass = (GomClassList) _TailconcGomClass.visit(any);
        { return ConsConcGomClass.make(new_HeadconcGomClass, new_TailconcGomClass);}
        
    }

    /**
     * Each child leaves its result as the subject, so the subject is read right after each child,
     * before the next child overwrites it. The tail runs on the original subject. A failing child's
     * status is returned; otherwise this returns 0.
     */
    public int visit() {
        Visitable any = getEnvironment().getSubject();
        int status = this._HeadconcGomClass.visit();
        if(status != 0) {
            return status;
        }
        GomClass new_HeadconcGomClass = (GomClass) getEnvironment().getSubject();
        getEnvironment().setSubject(any);
        status = this._TailconcGomClass.visit();
        if(status != 0) {
            return status;
        }
        GomClassList new_TailconcGomClass = (GomClassList) getEnvironment().getSubject();
        getEnvironment().setSubject((Visitable) ConsConcGomClass.make(new_HeadconcGomClass, new_TailconcGomClass));
        return 0;
        
    }

}
