/*
 * Produces a Cst_ConstantDouble from a string held by the strategy, whatever subject it is run on.
 * visitLight returns the new term directly. visit(Introspector) places it in the environment's
 * subject and always returns 0, so the wrappers that convert a nonzero status into VisitFailure
 * never throw here.
 */
package tom.engine.adt.cst.strategy.cstsymbol;

import tom.engine.adt.cst.types.cstsymbol.Cst_ConstantDouble;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public class Make_Cst_ConstantDouble implements Strategy  { 
/**
 * Only payload; it is published to traversals as child 0 inside a VisitableBuiltin and is the text
 * handed to make.
 */
private String _value;
public  Make_Cst_ConstantDouble(String _value) {
this._value = _value;
}
/**
 * The subject v is never read, and no environment is needed on this path.
 */
public <T> T visitLight(T v,Introspector i) throws VisitFailure {
return (T)  Cst_ConstantDouble.make(_value) ;
}

protected Environment environment;
public void setEnvironment(Environment env) {
    environment = env;
  }
/**
 * An environment must be attached through setEnvironment or AbstractStrategy.init before
 * visit(Introspector) runs; otherwise this throws.
 */
public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
public int getChildCount() {
   return 0 + 1;
  }
public Visitable getChildAt(int index) {
      switch(index) {
      
        // A new wrapper is built per call, so callers get a snapshot of _value; any other index is
        // out of range because there is one child.
        case 0:return   new  VisitableBuiltin<String>(_value) ;
        
        default:
          throw new IndexOutOfBoundsException();
      }
    }
public Visitable setChildAt(int index, Visitable v) {
      switch(index) {
      
        // The child must be a VisitableBuiltin carrying a String, or the casts fail with
        // ClassCastException.
        case 0:_value = (String) ((VisitableBuiltin<String>) v).getBuiltin();
return this; 
        
        default:
          throw new IndexOutOfBoundsException();
      }
    }
public Visitable[] getChildren() {
      Visitable[] stratChildren = new Visitable[1];
      stratChildren[0] =  new  VisitableBuiltin<String>(_value) ;
      return stratChildren;
    }
/**
 * The array is ignored and nothing is replaced.
 */
public Visitable setChildren(Visitable[] children) {
      return this;
    }
public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T) visit(envt,VisitableIntrospector.getInstance());
  }
public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T) visit(any,VisitableIntrospector.getInstance());
  }
public <T extends Visitable> T visitLight(T t) throws VisitFailure {
    return (T) visitLight(t,VisitableIntrospector.getInstance());
}
@SuppressWarnings("unchecked")
public Object visit(Environment envt, Introspector introspector) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(introspector);
    if(status == 0) {
      return environment.getSubject();
    } else {
      throw new VisitFailure();
    }
  }
@SuppressWarnings("unchecked")
public <T> T visit(T any, Introspector introspector) throws VisitFailure {
    // The given term becomes the root of a fresh Environment created for this call alone.
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(introspector);
    if(status == 0) {
      return (T) getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
public int visit(Introspector i) {
	getEnvironment().setSubject( 
  Cst_ConstantDouble.make(_value)
);
return 0;
}
}
