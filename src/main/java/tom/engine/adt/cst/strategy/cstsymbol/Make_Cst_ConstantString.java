/*
 * Makes a Cst_ConstantString from the string it holds, no matter what term the strategy visits.
 * visitLight returns that term directly. visit(Introspector) stores it as the environment's
 * subject and returns 0 unconditionally, so the environment-based visit methods never reach their
 * VisitFailure branch.
 */
package tom.engine.adt.cst.strategy.cstsymbol;

import tom.engine.adt.cst.types.cstsymbol.Cst_ConstantString;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public class Make_Cst_ConstantString implements Strategy  { 
/**
 * Lone payload, handed to make and exposed as child 0 in a VisitableBuiltin.
 */
private String _value;
public  Make_Cst_ConstantString(String _value) {
this._value = _value;
}
/**
 * The argument v is not used and no environment is consulted, so this path needs no
 * initialization.
 */
public <T> T visitLight(T v,Introspector i) throws VisitFailure {
return (T)  Cst_ConstantString.make(_value) ;
}

protected Environment environment;
public void setEnvironment(Environment env) {
    environment = env;
  }
/**
 * Until setEnvironment or AbstractStrategy.init has run, this throws, which also makes
 * visit(Introspector) fail.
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
/**
 * Only index 0 is valid, since getChildCount reports one child; each call wraps _value in a new
 * object.
 */
public Visitable getChildAt(int index) {
      switch(index) {
      
        case 0:return   new  VisitableBuiltin<String>(_value) ;
        
        default:
          throw new IndexOutOfBoundsException();
      }
    }
public Visitable setChildAt(int index, Visitable v) {
      switch(index) {
      
        // Passing anything but a VisitableBuiltin that holds a String makes these casts throw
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
 * The array is not read; _value keeps its current content.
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
    // Running init first lets visit(Introspector) find envt through getEnvironment instead of
    // hitting the uninitialized-environment exception.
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
  Cst_ConstantString.make(_value)
);
return 0;
}
}
