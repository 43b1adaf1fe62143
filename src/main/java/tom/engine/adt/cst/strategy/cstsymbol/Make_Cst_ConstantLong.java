/*
 * Yields a Cst_ConstantLong made from a stored string, regardless of the term it is applied to.
 * visitLight returns the built term. visit(Introspector) writes it into the environment's subject
 * and returns 0 in every case, so the callers that map a nonzero status to VisitFailure never
 * throw.
 */
package tom.engine.adt.cst.strategy.cstsymbol;

import tom.engine.adt.cst.types.cstsymbol.Cst_ConstantLong;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public class Make_Cst_ConstantLong implements Strategy  { 
/**
 * The strategy's only data; traversals reach it as child 0 through a VisitableBuiltin wrapper.
 */
private String _value;
public  Make_Cst_ConstantLong(String _value) {
this._value = _value;
}
/**
 * Reads neither v nor any environment, so it needs no setup.
 */
public <T> T visitLight(T v,Introspector i) throws VisitFailure {
return (T)  Cst_ConstantLong.make(_value) ;
}

protected Environment environment;
public void setEnvironment(Environment env) {
    environment = env;
  }
/**
 * visit(Introspector) calls this, so an environment has to be set via setEnvironment or
 * AbstractStrategy.init beforehand.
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
      
        // A new wrapper is created on every call; there is exactly one child, so any other index
        // throws.
        case 0:return   new  VisitableBuiltin<String>(_value) ;
        
        default:
          throw new IndexOutOfBoundsException();
      }
    }
public Visitable setChildAt(int index, Visitable v) {
      switch(index) {
      
        // Casts assume a VisitableBuiltin holding a String; other values cause ClassCastException.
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
 * Does not read the array; the stored value stays as it was.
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
    // A new Environment is created per call and rooted at the given term.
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
  Cst_ConstantLong.make(_value)
);
return 0;
}
}
