/*
 * Assembles a MakeBeforeHook whose slot field list and code come from two child strategies applied
 * to the same input, and whose boolean flag is fixed when the object is built. visitLight applies
 * each child through visit(Visitable) and returns the hook. visit() runs both children against the
 * environment's subject and leaves the hook there as the new subject. Both visit wrappers install
 * an environment before calling visit() and throw VisitFailure if it reports a nonzero status.
 */
package tom.gom.adt.objects.strategy.hook;

import tom.gom.adt.code.types.Code;
import tom.gom.adt.objects.types.SlotFieldList;
import tom.gom.adt.objects.types.hook.MakeBeforeHook;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

/**
 * Builds a MakeBeforeHook from two child strategies, hook arguments first, then code, and the
 * HasTomCode flag.
 */
public class Make_MakeBeforeHook implements Strategy {

    protected Environment environment;
    private Strategy _HookArguments;
    private Strategy _Code;
    /**
     * Not a child strategy: getChildCount, getChildAt and getChildren leave it out, so only the
     * constructor sets it and setChildren leaves it as is.
     */
    private boolean _HasTomCode;
    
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
     * Index 0 is the hook arguments strategy and 1 the code strategy; index 2 or higher throws.
     */
    public Visitable getChildAt(int index) {
        switch(index) {
            case 0: return _HookArguments;
            case 1: return _Code;
            default: throw new IndexOutOfBoundsException();
        }
    }

    public Visitable setChildAt(int index, Visitable child) {
        switch(index) {
            case 0: _HookArguments = (Strategy) child; return this;
            case 1: _Code = (Strategy) child; return this;
            default: throw new IndexOutOfBoundsException();
        }
    }

    public Visitable[] getChildren() {
        return new Visitable[]{_HookArguments, _Code};
    }

    /**
     * Reads exactly indexes 0 and 1, so a shorter array throws and a longer one has its extra
     * elements ignored. Elements that are not Strategy objects fail the cast.
     */
    public Visitable setChildren(Visitable[] children) {
        this._HookArguments = (Strategy) children[0];
        this._Code = (Strategy) children[1];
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
     * Replaces the environment field with a new Environment rooted at any and returns that root on
     * success.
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

    public Make_MakeBeforeHook(Strategy _HookArguments, Strategy _Code, boolean _HasTomCode) {
        super();
        this._HookArguments = _HookArguments;
        this._Code = _Code;
        this._HasTomCode = _HasTomCode;
    }
    
    public Visitable visitLight(Visitable any) throws VisitFailure {
        // If the first child throws VisitFailure, the second never runs; a result of the wrong
        // type fails its cast.
        SlotFieldList new_HookArguments = (SlotFieldList) _HookArguments.visit(any);
        Code new_Code = (Code) _Code.visit(any);
        { return MakeBeforeHook.make(new_HookArguments, new_Code, _HasTomCode);}
        
    }

    /**
     * Each child leaves its result as the subject, so the subject is read right after each child,
     * before the next child overwrites it. The second child runs on the original subject. A failing
     * child's status is returned; otherwise this returns 0.
     */
    public int visit() {
        Visitable any = getEnvironment().getSubject();
        int status = this._HookArguments.visit();
        if(status != 0) {
            return status;
        }
        SlotFieldList new_HookArguments = (SlotFieldList) getEnvironment().getSubject();
        getEnvironment().setSubject(any);
        status = this._Code.visit();
        if(status != 0) {
            return status;
        }
        Code new_Code = (Code) getEnvironment().getSubject();
        // _HasTomCode is passed as stored; neither child affects it.
        getEnvironment().setSubject((Visitable) MakeBeforeHook.make(new_HookArguments, new_Code, _HasTomCode));
        return 0;
        
    }

}
